/*
 * Screen for adding or editing one education record: school, major, education level, start and end
 * month, and a free-text in-school experience. When a Data record arrives in the intent extra
 * "data", setViewData fills the form and the delete icon is shown; otherwise the form starts
 * empty. School and major come back from two picker activities through onActivityResult. The level
 * list is fetched by postJobsDate and offered in a wheel dialog. Both dates arrive through one
 * shared onDateSet callback, steered by isStart, and the finish button validates the form, posts
 * it as a string map and closes the screen on success.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.StrParseUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnDateSetListener so the start and end pickers both report to the same onDateSet
 * method.
 */
public class AddTeachUndergoActivity1 extends BaseActivity implements OnDateSetListener {

    /**
     * Tells onDateSet which date the last opened picker belongs to; each picker click sets it
     * before its dialog is shown.
     */
    private boolean isStart = true;
    /**
     * Chosen start as epoch seconds in string form; the pickers multiply it by 1000 to preset
     * their wheel, and postPerfectTeachUndergo compares it with endTime.
     */
    private String startTime;
    /**
     * Subtracted from the current time to give the earliest selectable date in both pickers.
     */
    private final long START_TIME = 1576800000000L;
    /**
     * Subtracted from the current time to give the latest selectable date; being zero, that latest
     * date is now.
     */
    private final long END_TIME = 0;
    /**
     * End counterpart of startTime, also in seconds; it still holds a value when the end is shown
     * as 至今, so the order check can run.
     */
    private String endTime;

    /**
     * Date parts sent to the server as strings; an end of "0", "0", "0" marks an ongoing entry
     * shown as 至今.
     */
    private String startyear, endyear;
    private String startmonth, endmonth;
    private String startday, endday;
    /**
     * education is the id and education_cn the label of the chosen level, set from the wheel
     * dialog or from data; only education_cn is checked before posting.
     */
    private String education, education_cn;
    /**
     * Built lazily on the first level tap, and reset to null when a new level list arrives.
     */
    private JobDataWheelDialog jobDataWheelDialog;
    /**
     * Empty until postJobsDate replaces it with the server list.
     */
    private List<Data> educationList = new ArrayList<>();
    /**
     * Record being edited, or null when adding; it decides whether the delete icon shows, whether
     * an id is sent on save, and which id is deleted.
     */
    private Data data;

    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.ll_schoolName)
    LinearLayout ll_schoolName;//学校名称
    @BindView(R.id.ll_major)
    LinearLayout ll_major;//专业
    @BindView(R.id.txv_major)
    TextView txv_major;
    @BindView(R.id.txv_schoolName)
    TextView txv_schoolName;
    @BindView(R.id.txv_startTime)
    TextView txv_startTime;
    @BindView(R.id.txv_endTime)
    TextView txv_endTime;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.txv_education)
    TextView txv_education;
    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.txv_number)
    TextView txv_number;
    @BindView(R.id.imv_delete)
    ImageView imv_delete;

    /**
     * Passes this screen's layout resource to BaseActivity.
     */
    public AddTeachUndergoActivity1() {
        super(R.layout.activity_add_teach_undergo1);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Null when the screen is opened to add a new entry; when present, the extra is cast to
        // Data.
        data = (Data) intent.getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("教育经历");
        // Delete is offered only for an existing record, which is what keeps data.id available in
        // the delete handler.
        if (data != null) {
            setViewData();
            imv_delete.setVisibility(View.VISIBLE);
        } else {
            imv_delete.setVisibility(View.GONE);
        }
        // Attaches the shared click listener and the character counter.
        initView();
        // The level list is requested each time the view is set up; until it arrives, the wheel
        // dialog is built from an empty list.
        postJobsDate();
    }

    private void initView() {
        btn_finish.setOnClickListener(onClick);
        ll_schoolName.setOnClickListener(onClick);
        ll_major.setOnClickListener(onClick);
        txv_startTime.setOnClickListener(onClick);
        txv_endTime.setOnClickListener(onClick);
        ll_education.setOnClickListener(onClick);
        imv_delete.setOnClickListener(onClick);
        // Caps the experience text at 200 through CommonUtils. The watcher below mirrors the
        // current length in txv_number, so typing 15 characters shows 15.
        CommonUtils.setEditViewLimit(edt_input, 200);
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                txv_number.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: school, major,
     * level, start, end, date order, then non-blank experience. Only when every check passes is
     * the map built and posted; an error response leaves the screen open with the input intact.
     */
    private void postPerfectTeachUndergo() {
        if (isStrEmpty(txv_schoolName.getText().toString())) {
            showToast("请填写学校名称");
            return;
        } else if (isStrEmpty(txv_major.getText().toString())) {
            showToast("请填写所学专业");
            return;
        } else if (isStrEmpty(education_cn)) {
            showToast("请选择学历");
            return;
        } else if (isStrEmpty(startyear)) {
            showToast("请选择开始时间");
            return;
        } else if (isStrEmpty(endyear)) {
            showToast("请选择结束时间");
            return;
        } else if (StrParseUtil.parseLong(startTime) > StrParseUtil.parseLong(endTime)) {
            showToast("开始时间需小于结束时间");
            return;
        } else if (isStrEmpty(edt_input.getText().toString().trim())) {
            showToast("请填写在校经验");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The id is sent only when an existing record was passed in.
        if (data != null) {
            map.put("id", data.id);
        }
        map.put("school", txv_schoolName.getText().toString());
        map.put("speciality", txv_major.getText().toString());
        map.put("startyear", startyear);
        map.put("startmonth", startmonth);
        map.put("startday", startday);
        map.put("endyear", endyear);
        map.put("endmonth", endmonth);
        map.put("endday", endday);
        map.put("education", education);
        map.put("education_cn", education_cn);
        // The text is trimmed both for the blank check and for the value sent.
        map.put("school_experience", edt_input.getText().toString().trim());
        Log.e("postPerfectTeachUndergo", "postPerfectTeachUndergo: " + new Gson().toJson(map));
        Network.getInstance().postPerfectTeachUndergo(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Closing the screen is the only reaction to success; the response body is not
                // read.
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Copies the record into the visible labels and into the fields that postPerfectTeachUndergo
     * sends, so saving without changes resends the same values. Dates are shown as year-month
     * only, while startTime and endTime are rebuilt from the full year-month-day string for the
     * order check and the picker preset.
     */
    private void setViewData() {
        txv_schoolName.setText(data.school);
        txv_major.setText(data.speciality);
        education = data.education;
        education_cn = data.education_cn;
        txv_education.setText(data.education_cn);
        startyear = data.startyear;
        startmonth = data.startmonth;
        startday = data.startday;
        txv_startTime.setText(data.startyear + "-" + data.startmonth);
        startTime = CommonUtils.dateToStamp(data.startyear + "-" + data.startmonth + "-" + data.startday, "yyyy-MM-dd") + "";
        endyear = data.endyear;
        endmonth = data.endmonth;
        endday = data.endday;
        // An end year of "0" marks an ongoing entry; endTime then becomes the current time in
        // seconds, so any past start passes the order check.
        if ("0".equals(data.endyear)) {
            txv_endTime.setText("至今");
            endTime = (System.currentTimeMillis() / 1000) + "";
        } else {
            txv_endTime.setText(data.endyear + "-" + data.endmonth);
            endTime = CommonUtils.dateToStamp(data.endyear + "-" + data.endmonth + "-" + data.endday, "yyyy-MM-dd") + "";
        }
    }

    //岗位数据
    private void postJobsDate() {
        // Only educationList is taken from the response; a failed request is ignored and the
        // earlier list stays in use.
        Network.getInstance().postJobsDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // A JobDataWheelDialog already built with the old list is dropped, so the next
                // tap rebuilds it with this one.
                educationList = response.data.result.educationList;
                // Drops the first entry of the server list before it is offered in the dialog.
                educationList.remove(0);
                jobDataWheelDialog = null;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Shared by all seven clickable views and dispatched by view id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {

            switch (v.getId()) {
                case R.id.imv_delete:
                    // Asks before deleting; the delete request is sent only on confirm, and the
                    // screen closes when it succeeds.
                    TipsDialog dialog = new TipsDialog(AddTeachUndergoActivity1.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            Network.getInstance().postDeleteUndergo(data.id, "2", AddTeachUndergoActivity1.this, true, new
                                    VolleyHttpClient.ResponseListener() {
                                        @Override
                                        public void onResponse(Bean response) {
                                            finish();
                                        }

                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                        }
                                    });
                        }

                        @Override
                        public void onCancelListener() {
                        }
                    });
                    dialog.setTitle("提示");
                    dialog.setMessage("是否删除教育经历？");
                    dialog.show();
                    break;
                case R.id.ll_education:
                    // When no dialog exists, one is built from the current list, preselecting the
                    // label now shown; otherwise the existing dialog is shown. The selection
                    // callback stores both the id and the label.
                    if (jobDataWheelDialog == null) {
                        jobDataWheelDialog = new JobDataWheelDialog(AddTeachUndergoActivity1.this, "学历", educationList, txv_education.getText().toString().trim(), item -> {
                            txv_education.setText(item.value);
                            education = item.id;
                            education_cn = item.value;
                        });
                    } else {
                        jobDataWheelDialog.show();
                    }
                    break;
                case R.id.btn_finish:
                    postPerfectTeachUndergo();
                    break;
                case R.id.ll_schoolName:
                    Intent intent = new Intent(AddTeachUndergoActivity1.this, SchoolMHSSActivity.class);
                    // Request codes 104 and 105 are matched in onActivityResult to route the
                    // returned name to school or major.
                    startActivityForResult(intent, 104);
                    break;
                case R.id.ll_major:
                    Intent intent6 = new Intent(AddTeachUndergoActivity1.this, ZhuanYeMHSSActivity.class);
                    startActivityForResult(intent6, 105);
                    break;
                case R.id.txv_startTime:
                    // Set before the dialog opens so that onDateSet writes to the start fields.
                    isStart = true;
                    // Year-month picker ranging from now minus START_TIME up to now. It opens on
                    // the saved start, converted from seconds back to milliseconds, or on the
                    // current time if no start is set.
                    TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                            .setCallBack(AddTeachUndergoActivity1.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("开始时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setCyclic(false)
                            .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                            .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                            .setCurrentMillseconds((startTime == null || startTime.isEmpty()) ? System.currentTimeMillis() : Long.parseLong(startTime) * 1000)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.YEAR_MONTH)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build();
                    mDialogAll.show(getSupportFragmentManager(), "");
                    break;
                case R.id.txv_endTime:
                    // Set before the dialog opens so that onDateSet writes to the end fields.
                    isStart = false;
                    // Same range as the start picker plus a 至今 target text; it opens on the saved
                    // end or on the current time.
                    TimePickerDialog DialogAll1 = new TimePickerDialog.Builder()
                            .setCallBack(AddTeachUndergoActivity1.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("结束时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setCyclic(false)
                            .setTargetText("至今")
                            .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                            .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                            .setCurrentMillseconds((endTime == null || endTime.isEmpty()) ? System.currentTimeMillis() : Long.parseLong(endTime) * 1000)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.YEAR_MONTH)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build();
                    DialogAll1.show(getSupportFragmentManager(), "");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the fields unchanged.
        if (resultCode == RESULT_OK) {
            data.getStringExtra("input_type");

            switch (requestCode) {
                case 104://学校
                    // The extra key differs per request code: "schoolname" for 104 and "zhuanye"
                    // for 105.
                    String name = data.getStringExtra("schoolname");
                    txv_schoolName.setText(name);
                    break;

                case 105://专业
                    String major = data.getStringExtra("zhuanye");
                    txv_major.setText(major);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Splits the picked time into year, month and day strings for the server, while the label
     * shows only year-month.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if (isStart) {
            // Milliseconds are truncated to seconds, so 1600000000999 becomes "1600000000".
            startTime = (millseconds / 1000) + "";
            startyear = CommonUtils.stampToDate(startTime, "yyyy");
            startmonth = CommonUtils.stampToDate(startTime, "MM");
            startday = CommonUtils.stampToDate(startTime, "dd");
            txv_startTime.setText(CommonUtils.stampToDate(startTime, "yyyy-MM"));
        } else {
            endTime = (millseconds / 1000) + "";
            // A pick later than now means the entry is ongoing: the parts become "0", the label
            // shows 至今, and the return skips the date formatting below, while endTime keeps the
            // picked seconds.
            if (millseconds > System.currentTimeMillis()) {
                endyear = "0";endmonth = "0";endday = "0";
                txv_endTime.setText("至今");
                return;
            }
            endyear = CommonUtils.stampToDate(endTime, "yyyy");
            endmonth = CommonUtils.stampToDate(endTime, "MM");
            endday = CommonUtils.stampToDate(endTime, "dd");
            txv_endTime.setText(CommonUtils.stampToDate(endTime, "yyyy-MM"));
        }
    }
}
