/*
 * Collects one education entry (school, major, start and end month, degree, and a note of up to
 * 200 characters) and posts it, or lets the user skip. School and major come back from two picker
 * screens through onActivityResult. The degree comes from a wheel dialog whose list is loaded by a
 * config request started during setup. Both dates use one month picker callback, onDateSet, which
 * fills the start or end fields depending on the isStart flag set by the tapped view. Submitting
 * or skipping sets the user attest flag to 1 and opens UserVoidWSActivity; on submit this happens
 * only in the success callback.
 */
package com.prinevan.pdd_android.ui.info.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.user.UserVoidWSActivity;
import com.prinevan.pdd_android.ui.user.mine.SchoolMHSSActivity;
import com.prinevan.pdd_android.ui.user.mine.ZhuanYeMHSSActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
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
 * 完善教育经历
 */

public class TeachUndergoActivity extends BaseActivity implements View.OnClickListener, OnDateSetListener {

    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.btn_skip)
    Button btn_skip;

    @BindView(R.id.ll_schoolName)
    LinearLayout ll_schoolName;
    @BindView(R.id.ll_major)
    LinearLayout ll_major;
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

    /**
     * Whole config payload from postJobsDate; only its educationList is read here.
     */
    private Data data;

    /**
     * Set by the start or end time view just before its picker opens, so the shared onDateSet
     * callback knows which fields to write.
     */
    private boolean isStart = true;
    /**
     * Unix seconds as decimal strings, derived from the picker's milliseconds in onDateSet; they
     * stay null until a date is picked, which the submit checks rely on.
     */
    private String startTime,endTime;
    /**
     * Subtracted from the current time to give the earliest selectable moment in both pickers.
     */
    private final long START_TIME = 1576800000000L;
    /**
     * Being 0, now minus this value is simply the current time, which is the latest selectable
     * moment and the fallback initial position.
     */
    private final long END_TIME = 0;

    private long dialogStartTime;// 时间选择器，滚轮选择开始时间
    /**
     * Degree id and label sent on submit, preset to the 本科 entry when the config loads and
     * replaced by the wheel dialog's pick.
     */
    private String education,education_cn;
    /**
     * End date parts sent on submit; they stay "0" until a past end date is picked, and year and
     * month return to "0" when the pick is later than now.
     */
    private String endyear = "0";
    private String endmonth = "0";
    private String endday = "0";
    private Data jobsData;
    /**
     * Starts empty and is replaced by the server list, so the degree dialog has nothing to offer
     * until postJobsDate succeeds.
     */
    private List<Data> educationList = new ArrayList<>();

    private JobDataWheelDialog jobDataWheelDialog;// 学历

    /**
     * Hands the layout id to BaseActivity.
     */
    public TeachUndergoActivity() {
        super(R.layout.activity_teach_undergo);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("教育经历");
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        // Wires listeners first, then requests the degree list, so a config response always finds
        // the views ready.
        initView();
        postJobsDate();
    }

    private void initView() {

        btn_finish.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        ll_schoolName.setOnClickListener(this);
        ll_major.setOnClickListener(this);
        txv_startTime.setOnClickListener(this);
        txv_endTime.setOnClickListener(this);
        ll_education.setOnClickListener(this);

        // Caps the note at 200 characters; the watcher below shows the current length in
        // txv_number, so the counter never exceeds the cap.
        CommonUtils.setEditViewLimit(edt_input, 200);
        edt_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 输入后再次修改后触发
                txv_number.setText(s.length() + "");

            }

            /**
             * 输入之前
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入之前触发

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入完毕触发
            }
        });
    }

    /**
     * 完善教育经历
     */
    private void postPerfectTeachUndergo() {
        // Checks run in form order and stop at the first failure, so only one toast shows at a
        // time.
        if (isStrEmpty(txv_schoolName.getText().toString())) {
            showToast("请填写学校名称");
            return;
        }
        if (isStrEmpty(txv_major.getText().toString())) {
            showToast("请填写所学专业");
            return;
        }
        if (isStrEmpty(startTime)) {
            showToast("请选择开始时间");
            return;
        }
        if (isStrEmpty(endTime)) {
            showToast("请选择结束时间");
            return;
        }

        // Both values are whole seconds, and equal values pass. A "至今" end is stored as a moment
        // later than now, so it passes against any chosen start.
        if (StrParseUtil.parseLong(startTime) > StrParseUtil.parseLong(endTime)) {
            showToast("开始时间需小于结束时间");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("school", txv_schoolName.getText().toString());
        map.put("speciality", txv_major.getText().toString());
        // Start parts are recomputed from startTime here, while the end parts come from the fields
        // that onDateSet already split, which may still be "0".
        map.put("startyear", CommonUtils.stampToDate(startTime, "yyyy"));
        map.put("startmonth", CommonUtils.stampToDate(startTime, "MM"));
        map.put("startday", CommonUtils.stampToDate(startTime, "dd"));
        map.put("endyear", endyear);
        map.put("endmonth", endmonth);
        map.put("endday", endday);
        map.put("education", education);
        map.put("education_cn", education_cn);
        // The note is trimmed, so a note made only of spaces is sent as an empty string.
        map.put("school_experience", edt_input.getText().toString().trim());

        Network.getInstance().postPerfectTeachUndergo(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // 完善教育经历成功
                // 设置完善资料成功
                CommonStorage.setUserAttest(1);
                // Reached only on a successful response; onErrorResponse leaves the form as it
                // was.
                startActivity(new Intent(TeachUndergoActivity.this, UserVoidWSActivity.class));
            }

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
    }


    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish: // 完成
                // 完善教育经历
                postPerfectTeachUndergo();

                break;
            case R.id.btn_skip: // 跳过，设置完善资料成功
                // Skipping marks the profile as completed with the same flag as a successful
                // submit, without sending anything.
                CommonStorage.setUserAttest(1);

                startActivity(new Intent(TeachUndergoActivity.this, UserVoidWSActivity.class));
                break;
            case R.id.ll_schoolName: // 学校名称
                // Request code 104 is matched in onActivityResult, which reads the "schoolname"
                // extra.
                startActivityForResult(new Intent(TeachUndergoActivity.this, SchoolMHSSActivity.class), 104);
                break;
            case R.id.ll_major: // 专业
                // Request code 105 is matched in onActivityResult, which reads the "zhuanye"
                // extra.
                startActivityForResult(new Intent(TeachUndergoActivity.this, ZhuanYeMHSSActivity.class), 105);
                break;
            case R.id.txv_startTime: // 开始时间
                isStart = true;

                if (!isStrEmpty(startTime)) {
                    // startTime is in seconds, so it is multiplied by 1000 to reopen the picker at
                    // the month picked before; with no earlier pick, the picker opens at the
                    // current time.
                    dialogStartTime = StrParseUtil.parseLong(startTime) * 1000;
                } else {
                    dialogStartTime = System.currentTimeMillis() - END_TIME;
                }

                // Year-month picker bounded from now minus START_TIME up to now; the chosen time
                // arrives in onDateSet.
                new TimePickerDialog.Builder()
                        .setCallBack(TeachUndergoActivity.this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("开始时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                        .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                        .setCurrentMillseconds(dialogStartTime)
                        .setThemeColor(getResources().getColor(R.color.t80000000))
                        .setType(Type.YEAR_MONTH)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build()
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.txv_endTime: // 结束时间
                isStart = false;

                if (!isStrEmpty(endTime)) {
                    // Same as the start picker: stored seconds go back to milliseconds, for
                    // example "1600000000" becomes 1600000000000.
                    dialogStartTime = StrParseUtil.parseLong(endTime) * 1000;
                } else {
                    dialogStartTime = System.currentTimeMillis() - END_TIME;
                }

                new TimePickerDialog.Builder()
                        .setCallBack(TeachUndergoActivity.this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("结束时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setCyclic(false)
                        .setTargetText("至今")
                        .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                        .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                        .setCurrentMillseconds(dialogStartTime)
                        .setThemeColor(getResources().getColor(R.color.t80000000))
                        .setType(Type.YEAR_MONTH)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build()
                        .show(getSupportFragmentManager(), "");
                break;

            case R.id.ll_education:
                // The dialog is built on the first tap after the list is set and reused after that. It gets the
                // educationList reference that exists at that moment, plus the current label as
                // the initial pick.
                if (jobDataWheelDialog == null) {
                    // The list is passed only when the dialog is built; postJobsDate nulls this
                    // field so that a later tap builds a new dialog with the fresh list.
                    jobDataWheelDialog = new JobDataWheelDialog(TeachUndergoActivity.this, "学历",
                            educationList, txv_education.getText().toString().trim(), new JobDataWheelDialog.ConfirmListener() {
                        @Override
                        public void confirm(Data da) {
                            // The picked entry supplies both the id sent to the server and the
                            // label shown and sent as education_cn.
                            jobsData = da;
                            txv_education.setText(jobsData.value);
                            education = jobsData.id;
                            education_cn = jobsData.value;
                        }
                    });
                } else {
                    jobDataWheelDialog.show();
                }
                break;
        }
    }

    /**
     * 加载配置信息
     */
    private void postJobsDate() {
        Network.getInstance().postJobsDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                data = bean.data;
                educationList = data.result.educationList;
                // The old dialog holds the previous list reference, so it is dropped here to make
                // the next tap rebuild it.
                jobDataWheelDialog = null;
                // Drops the first server entry before use, so the dialog shows every item after
                // it.
                educationList.remove(0);
                for (int i = 0; i < educationList.size(); i++) {
                    // Presets the submitted degree to the 本科 entry; if several match, the last one
                    // wins. txv_education is not changed here.
                    if (educationList.get(i).value.equals("本科")) {
                        education = educationList.get(i).id;
                        education_cn = educationList.get(i).value;
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the labels untouched.
        if (resultCode == RESULT_OK) {
            data.getStringExtra("input_type");
            if (requestCode == 104) {
                String schoolname = data.getStringExtra("schoolname");
                txv_schoolName.setText(schoolname);
            } else if (requestCode == 105) {
                String zhuanye = data.getStringExtra("zhuanye");
                txv_major.setText(zhuanye);
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if (isStart) {
            // Example: a pick of 1600000000000 ms is stored as "1600000000"; integer division
            // drops any milliseconds.
            startTime = millseconds / 1000 + "";
            txv_startTime.setText(CommonUtils.stampToDate(startTime, "yyyy-MM"));
        } else {
            endTime = millseconds / 1000 + "";
            // A pick later than the current time is treated as ongoing: it shows "至今" and sends
            // year and month as "0", while endTime keeps the raw seconds for the order check.
            if (millseconds > System.currentTimeMillis()) {
                endyear = "0";
                endmonth = "0";
                txv_endTime.setText("至今");
            } else {
                endyear = CommonUtils.stampToDate(endTime, "yyyy");
                endmonth = CommonUtils.stampToDate(endTime, "MM");
                endday = CommonUtils.stampToDate(endTime, "dd");
                txv_endTime.setText(CommonUtils.stampToDate(endTime, "yyyy-MM"));
            }
        }
    }
}
