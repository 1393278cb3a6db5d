/*
 * Screen for adding a new education-history entry or editing or deleting an existing one,
 * depending on whether a "data" extra arrives. getData reads that extra, and initView uses it to
 * pre-fill the fields and decide whether the delete icon shows. initView also wires the clicks and
 * fetches the list of education levels. School and major come back from InputActivity through
 * onActivityResult, and the level comes from a wheel dialog. Start and end months come from a
 * year-month picker whose single onDateSet callback is routed by the isStart flag. The finish
 * button validates these fields, posts them as a string map, and closes the screen on success.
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
import com.prinevan.pdd_android.ui.info.InputActivity;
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
 * 添加教育经历
 */
public class AddTeachUndergoActivity extends BaseActivity implements OnDateSetListener {
    @BindView(R.id.ll_schoolName)
    LinearLayout ll_schoolName;
    @BindView(R.id.ll_major)
    LinearLayout ll_major;
    @BindView(R.id.txv_schoolName)
    TextView txv_schoolName;
    @BindView(R.id.txv_major)
    TextView txv_major;
    @BindView(R.id.txv_education)
    TextView txv_education;
    @BindView(R.id.txv_startTime)
    TextView txv_startTime;
    @BindView(R.id.txv_endTime)
    TextView txv_endTime;
    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.txv_number)
    TextView txv_number;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.imv_delete)
    ImageView imv_delete;
    /**
     * Entry being edited, taken from the intent; null means a new entry, and several branches
     * below key off that.
     */
    private Data data;
    private JobDataWheelDialog jobDataWheelDialog;
    /**
     * Set by the click on a time field just before its picker opens, so the shared onDateSet
     * callback knows whether to fill the start or the end fields.
     */
    private boolean isStart = true;
    /**
     * startTime and endTime hold epoch seconds as decimal strings; the year, month and day strings
     * are the values posted to the server, and endyear/endmonth/endday become "0" for an ongoing
     * ("至今") entry.
     */
    private String startTime,endTime,education_cn,education,startyear,
            startmonth,startday,endyear,endmonth,endday;
    // 时间选择器可选范围相对当前时间的偏移（毫秒）
    private final long START_TIME = 1576800000000L;
    /**
     * Subtracted from the current time for the picker's upper bound; being zero, the latest
     * selectable moment is now.
     */
    private final long END_TIME = 0L;
    /**
     * Replaced by the server list in postJobsDate; until that returns, the wheel dialog is built
     * from this empty list.
     */
    private List<Data> educationList = new ArrayList<>();


    public AddTeachUndergoActivity() {
        super(R.layout.activity_add_teach_undergo);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // May be null when the screen is opened to add a new entry.
        data = (Data) getIntent().getSerializableExtra("data"); 
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("教育经历");
         // Filling the fields from data before initView means startTime, endTime and the level are
         // already set when the pickers and the level dialog first open.
         if (data != null){
             setViewData();
             imv_delete.setVisibility(View.VISIBLE);
         }else {
             imv_delete.setVisibility(View.GONE);
         }
        initView();
        // Fetches education levels asynchronously; its callback discards any cached level dialog
        // so the next click rebuilds it with the fetched list.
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
        if (data != null) {
            edt_input.setText(data.school_experience);
            // Shows the initial character count for pre-filled text; the watcher below only
            // updates it on later edits.
            txv_number.setText(edt_input.length()+"");
        }
        // The 200-character cap is applied after the pre-fill above, so it governs further edits
        // rather than the text already set.
        CommonUtils.setEditViewLimit(edt_input, 200);  //限制发布内容200字
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the full current text length, not the size of the change, so deletions
                // lower the counter too.
                txv_number.setText(s.length()+"");//显示已输入字数。
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * One listener serves every clickable view and dispatches by view id; each case either opens
     * an input screen or dialog, submits, or deletes.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            Intent intent ;
            switch (v.getId()){
                case R.id.ll_schoolName:
                      intent = new Intent(AddTeachUndergoActivity.this, InputActivity.class);
                      // The same number is used as the request code, and onActivityResult matches
                      // on it to know which field to fill; the current text is passed so the input
                      // screen can start from it.
                      intent.putExtra("type", 104);
                      intent.putExtra("input_type", txv_schoolName.getText().toString());
                    startActivityForResult(intent, 104);
                    break;
                case R.id.ll_major:
                     intent = new Intent(AddTeachUndergoActivity.this, InputActivity.class);
                    intent.putExtra("type", 105);
                    intent.putExtra("input_type", txv_major.getText().toString());
                    startActivityForResult(intent, 105);
                    break;
                case R.id.txv_startTime:
                    // Must be set before the picker opens, because the picker reports back only
                    // through onDateSet.
                    isStart = true;
                    // Selectable range runs from now minus START_TIME up to now. The wheel starts
                    // at the saved start in milliseconds, e.g. startTime "1234567890" opens at
                    // 1234567890000, or at now if nothing is chosen yet.
                    new TimePickerDialog.Builder()
                            .setCallBack(AddTeachUndergoActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("开始时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setCyclic(false)
                            .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                            .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                            .setCurrentMillseconds((startTime==null || startTime.isEmpty())?System.currentTimeMillis():Long.parseLong(startTime) * 1000)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.YEAR_MONTH)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build()
                            .show(getSupportFragmentManager(), "");
                    break;
                case R.id.txv_endTime:
                    isStart = false;
                    // Same picker as for the start time, plus a "至今" option; onDateSet treats a
                    // returned time later than now as that option.
                    new TimePickerDialog.Builder()
                            .setCallBack(AddTeachUndergoActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("结束时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setCyclic(false)
                            .setTargetText("至今")
                            .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                            .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                            .setCurrentMillseconds((endTime==null || endTime.isEmpty())?System.currentTimeMillis():Long.parseLong(endTime) * 1000)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.YEAR_MONTH)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build()
                            .show(getSupportFragmentManager(), "");
                    break;
                case R.id.ll_education:
                    // The dialog is created once and reused; postJobsDate nulls it so the next
                    // click rebuilds it with the fetched level list. The lambda stores both the
                    // level id and its display text.
                    if (jobDataWheelDialog == null) {
                        jobDataWheelDialog = new JobDataWheelDialog(AddTeachUndergoActivity.this, "学历", educationList, txv_education.getText().toString().trim(), data -> {
                            txv_education.setText(data.value);
                            // education is the id posted to the server, while education_cn is the
                            // label that validation checks.
                            education = data.id;
                            education_cn = data.value;
                        });
                    } else {
                        jobDataWheelDialog.show();
                    }
                    break;
                case R.id.btn_finish:
                    postPerfectTeachUndergo();
                    break;
                case R.id.imv_delete:
                    // Deletion asks for confirmation first; the delete icon is only visible when
                    // data is non-null, so data.id is available here.
                    TipsDialog dialog = new TipsDialog(AddTeachUndergoActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            Network.getInstance().postDeleteUndergo(data.id, "2", AddTeachUndergoActivity.this, true, new VolleyHttpClient.ResponseListener() {
                                @Override
                                public void onResponse(Bean bean) {
                                    // Only a successful response closes the screen; on error
                                    // nothing happens and the user stays here.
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
            }
        }
    };

    /**
     * 修改/添加教育经历
     */
    private void postPerfectTeachUndergo() {
        // Checks run in screen order, and the first missing field shows its toast and stops the
        // submit. The start and end years stand in for the whole date because onDateSet and
        // setViewData fill all three parts together.
        if (isStrEmpty(txv_schoolName.getText().toString())){
            showToast("请填写学校名称");
            return;
        }
        if (isStrEmpty(txv_major.getText().toString())){
            showToast("请填写所学专业");
            return;
        }
        if (isStrEmpty(education_cn)){
            showToast("请选择学历");
            return;
        }
        if (isStrEmpty(startyear)){
            showToast("请选择开始时间");
            return;
        }
        if (isStrEmpty(endyear)){
            showToast("请选择结束时间");
            return;
        }
        // Compares the stored values as numbers; an ongoing end gets the current time as endTime,
        // so any past start passes.
        if (StrParseUtil.parseLong(startTime) > StrParseUtil.parseLong(endTime)){
            showToast("开始时间需小于结束时间");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The id is sent only when editing an existing entry, so a request without it describes a
        // new one.
        if(data != null){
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
        // Free-text experience is trimmed before sending, while school and major are sent exactly
        // as displayed.
        map.put("school_experience", edt_input.getText().toString().trim());
        Log.e("postPerfectTeachUndergo", "postPerfectTeachUndergo: " + new Gson().toJson(map) );
        Network.getInstance().postPerfectTeachUndergo(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Copies the stored entry into both the visible fields and the state fields that validation
     * and the request map read, so an untouched edit can be resubmitted as is.
     */
    private void setViewData(){
      txv_schoolName.setText(data.school);
        txv_major.setText(data.speciality);
        education = data.education;
        education_cn = data.education_cn;
        txv_education.setText(data.education_cn);
        startyear  = data.startyear;
        startmonth = data.startmonth;
        startday = data.startday;
        txv_startTime.setText(data.startyear + "-" + data.startmonth);
        // Rebuilds a timestamp from the stored year, month and day, so the start picker opens at
        // the saved month and the order check has a value to compare.
        startTime = CommonUtils.dateToStamp(data.startyear + "-" + data.startmonth+ "-" + data.startday, "yyyy-MM-dd") + "";
        endyear    = data.endyear;
        endmonth   = data.endmonth;
        endday    = data.endday;
        // An end year of "0" marks an ongoing entry; endTime is then set to the current epoch
        // seconds so the start-before-end check still works.
        if ("0".equals( data.endyear)){
            txv_endTime.setText("至今");
            endTime = (System.currentTimeMillis() / 1000) + "";
        }else {
            txv_endTime.setText(data.endyear  + "-" + data.endmonth);
            endTime =  CommonUtils.dateToStamp(data.endyear + "-" + data.endmonth+ "-" + data.endday, "yyyy-MM-dd") + "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled input screens leave the fields unchanged; the Intent parameter here shadows
        // the data field.
        if (resultCode == RESULT_OK){
            String content = data.getStringExtra("input_type");
            switch (requestCode){
                case 104: //学校名称
                    txv_schoolName.setText(content);
                    break;
                case 105: //所修专业
                    txv_major.setText(content);
                    break;
            }
        }
    }

    /**
     * 获取学历
     */
    private void postJobsDate() {
        Network.getInstance().postJobsDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Replaces the level list with the server's list and drops its first element
                // before use.
                educationList = bean.data.result.educationList;
                educationList.remove(0);
                // Forces the level dialog to be rebuilt with the new list on its next opening.
                jobDataWheelDialog = null;

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picker returns milliseconds, and they are stored as seconds, e.g. 1234567890123
        // becomes "1234567890". Year, month and day are then derived from that string.
        if (isStart){
            startTime = (millseconds / 1000) + "";
            startyear = CommonUtils.stampToDate(startTime, "yyyy");
            startmonth = CommonUtils.stampToDate(startTime,  "MM");
            startday = CommonUtils.stampToDate(startTime,  "dd");
            txv_startTime.setText(CommonUtils.stampToDate(startTime, "yyyy-MM"));
        }else {
            endTime = (millseconds / 1000) + "";
            // A time later than now can only come from the "至今" option, since the picker's maximum
            // is now. endTime keeps the raw value, so the order check still passes, and the date
            // parts become "0".
            if (millseconds > System.currentTimeMillis()){//至今
                endyear = "0";
                endmonth = "0";
                endday = "0";
                txv_endTime.setText("至今");
            }else {
                endyear = CommonUtils.stampToDate(endTime, "yyyy");
                endmonth = CommonUtils.stampToDate(endTime,  "MM");
                endday = CommonUtils.stampToDate(endTime,  "dd");
                txv_endTime.setText(CommonUtils.stampToDate(endTime, "yyyy-MM"));
            }
        }
    }
}
