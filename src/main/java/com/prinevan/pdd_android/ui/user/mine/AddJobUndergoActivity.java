/*
 * Lets the user add a work-experience entry, or edit one passed in as the "data" extra. Company
 * name and position come back from InputActivity through onActivityResult. Start and end months
 * come from year-month picker dialogs through onDateSet. The save button checks the fields, posts
 * them through Network and closes the screen on success. When editing, the entry fills the form
 * and a delete icon appears, which asks for confirmation and then posts a delete. Each date is
 * kept as an epoch-second string for comparing and as separate year, month and day strings for
 * sending.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 新增，编辑 工作经历
 */
public class AddJobUndergoActivity extends BaseActivity implements  OnDateSetListener {

    @BindView(R.id.btn_preserve)
    Button btn_preserve;
    @BindView(R.id.ll_companyName)
    LinearLayout ll_companyName;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.ll_position)
    LinearLayout ll_position;
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.edt_jobContent)
    EditText edt_jobContent;
    @BindView(R.id.txv_number)
    TextView txv_number;
    @BindView(R.id.txv_startTime)
    TextView txv_startTime;
    @BindView(R.id.txv_endTime)
    TextView txv_endTime;
    @BindView(R.id.imv_delete)
    ImageView imv_delete;

    /**
     * Set just before a picker opens and read in onDateSet. Both pickers share that one callback,
     * so this flag decides which date the picked value belongs to.
     */
    private boolean isStart = true;
    /**
     * Epoch seconds as a string. It stays empty until a date is picked or loaded, and
     * postPerfectWorkUndergo treats empty as not chosen.
     */
    private String startTime;
    private String endTime;
    //可选最早时间距今的毫秒数
    private final long START_TIME = 1576800000 * 1000l;
    //可选最晚时间距今的毫秒数
    private final long END_TIME = 0 * 1000l;

    private String startyear;
    private String startmonth;
    private String startday;
    /**
     * "0" in all three end fields marks a job that is still ongoing ("至今"). setViewData and
     * onDateSet use the same marker.
     */
    private String endyear = "0";
    private String endmonth = "0";
    private String endday = "0";

    /**
     * Null for a new entry. Non-null means edit mode, which shows the delete icon and adds "id" to
     * the save request.
     */
    private Data data;

    public AddJobUndergoActivity() {
        super(R.layout.activity_add_job_undergo);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

        data = (Data)getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("工作经历");


        // setViewData runs before initView() attaches the text watcher, so loading the content
        // text does not update the counter by itself.
        if (null != data) {
            setViewData();
            imv_delete.setVisibility(View.VISIBLE);
        } else {
            imv_delete.setVisibility(View.GONE);
        }
        initView();
    }

    private void initView() {

        btn_preserve.setOnClickListener(onClick);
        ll_companyName.setOnClickListener(onClick);
        ll_position.setOnClickListener(onClick);
        txv_startTime.setOnClickListener(onClick);
        txv_endTime.setOnClickListener(onClick);
        imv_delete.setOnClickListener(onClick);

        //简介输入框限制输入字数
        edt_jobContent.addTextChangedListener(new TextWatcher() {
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
        CommonUtils.setEditViewLimit(edt_jobContent, 200);
        // Brings the counter in line with text already loaded by setViewData; for example, 35
        // characters of existing content shows "35".
        txv_number.setText(edt_jobContent.length() + "");
    }

    private void setViewData() {

        txv_companyName.setText(data.companyname);

        startyear = data.startyear;
        startmonth = data.startmonth;
        startday = data.startday;
        txv_startTime.setText(data.startyear + "-" + data.startmonth);

        // Turns the shown "yyyy-MM" text back into a stamp, so the start/end check on save also
        // works for loaded entries.
        startTime = CommonUtils.dateToStamp(txv_startTime.getText().toString(),"yyyy-MM");

        endyear = data.endyear;
        endmonth = data.endmonth;
        endday = data.endday;
        // The same marker that onDateSet uses: an end year of "0" is shown as "至今" instead of a
        // date.
        if ("0".equals(endyear)) {
            txv_endTime.setText("至今");
        } else {
            txv_endTime.setText(data.endyear + "-" + data.endmonth);
        }

        endTime = CommonUtils.dateToStamp(txv_endTime.getText().toString(),"yyyy-MM");

        txv_position.setText(data.jobs);
        edt_jobContent.setText(data.content);
    }

    //New, edit work experience
    private void postPerfectWorkUndergo() {

        // Checks run in form order and stop at the first failure with a toast: company, start
        // time, date order, then position.
        if (isStrEmpty(txv_companyName.getText().toString())) {
            showToast("请填写公司名称");
            return;
        }

        if (isStrEmpty(startTime)) {
            showToast("选择工作开始时间");
            return;
        }

        // With no end chosen, the end becomes the current second, and year, month and day are
        // derived from it, so the request never carries empty end fields.
        if (isStrEmpty(endTime)) {
            endTime = (System.currentTimeMillis()/1000) + "";
            endyear = CommonUtils.stampToDate(endTime, "yyyy");
            endmonth = CommonUtils.stampToDate(endTime, "MM");
            endday = CommonUtils.stampToDate(endTime, "dd");
        } else {
            // Compared as whole seconds: start 1600000000 against end 1500000000 is rejected,
            // while equal values pass.
            if (StrParseUtil.parseLong(startTime) > StrParseUtil.parseLong(endTime)) {
                showToast("开始时间需小于结束时间");
                return;
            }
        }

        if (isStrEmpty(txv_position.getText().toString())) {
            showToast("请填写你的职位");
            return;
        }

        Map<String,String> map = new HashMap<>();
        // "id" is sent only in edit mode.
        if (null != data) map.put("id",data.id);
        map.put("companyname",txv_companyName.getText().toString());
        map.put("startyear",startyear);
        map.put("startmonth",startmonth);
        map.put("startday",startday);
        map.put("endyear",endyear);
        map.put("endmonth",endmonth);
        map.put("endday",endday);
        map.put("jobs",txv_position.getText().toString());
        map.put("content",edt_jobContent.getText().toString());

        Network.getInstance().postPerfectWorkUndergo(map
                , AddJobUndergoActivity.this, true
                , new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean response) {

                        // The screen closes only on success; on error it stays open with the
                        // entered values.
                        finish();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_preserve:

                    postPerfectWorkUndergo();
                    break;
                case R.id.imv_delete:

                    // imv_delete is visible only when data is non-null, so data.id is available by
                    // the time this dialog is confirmed.
                    TipsDialog dialog = new TipsDialog(AddJobUndergoActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {

                            Network.getInstance().postDeleteUndergo(data.id,"3"
                                    , AddJobUndergoActivity.this, true
                                    , new VolleyHttpClient.ResponseListener() {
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
                    dialog.setMessage("是否删除工作经历？");
                    dialog.show();
                    break;
                case R.id.ll_companyName:

                    Intent intent = new Intent(AddJobUndergoActivity.this, InputActivity.class);
                    // Request codes 102 and 103 match the cases in onActivityResult. The current
                    // text is passed along so the input screen starts with it.
                    intent.putExtra("type", 102);
                    intent.putExtra("input_type", txv_companyName.getText().toString());
                    startActivityForResult(intent, 102);
                    break;
                case R.id.ll_position:

                    intent = new Intent(AddJobUndergoActivity.this, InputActivity.class);
                    intent.putExtra("type", 103);
                    intent.putExtra("input_type", txv_position.getText().toString());
                    startActivityForResult(intent, 103);
                    break;
                case R.id.txv_startTime:

                    isStart = true;
                    // The range runs from START_TIME milliseconds before now up to now, because
                    // END_TIME is zero, and the minimum is recomputed each time a picker opens.
                    // START_TIME's int literal 1,576,800,000 is below Integer.MAX_VALUE, and the
                    // 1000l factor makes the product a long: 1,576,800,000,000 ms.
                    new TimePickerDialog.Builder()
                            .setCallBack(AddJobUndergoActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("开始时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setCyclic(false)
                            .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                            .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                            .setCurrentMillseconds(System.currentTimeMillis())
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
                    // Only the end picker gets the "至今" target text. onDateSet treats any picked
                    // moment later than now as that choice.
                    new TimePickerDialog.Builder()
                            .setCallBack(AddJobUndergoActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("结束时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setCyclic(false)
                            .setTargetText("至今")
                            .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                            .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.YEAR_MONTH)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build()
                            .show(getSupportFragmentManager(), "");
                    break;
            }
        }
    };



    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

        if (isStart) {
            // Milliseconds are cut down to whole seconds, so 1600000000999 becomes "1600000000",
            // the unit every stamp here uses.
            startTime = "" + millseconds / 1000;
            startyear = CommonUtils.stampToDate(startTime, "yyyy");
            startmonth = CommonUtils.stampToDate(startTime, "MM");
            startday = CommonUtils.stampToDate(startTime, "dd");
            txv_startTime.setText(CommonUtils.stampToDate(startTime,"yyyy-MM"));
        } else {

            endTime = "" + millseconds / 1000;
            // A moment later than now sets the "0" markers, while endTime still holds the picked
            // seconds, so the date-order check still has a number.
            if (millseconds > System.currentTimeMillis()) {

                endyear = "0";
                endmonth = "0";
                endday = "0";
                txv_endTime.setText("至今");
            } else {

                endyear = CommonUtils.stampToDate(endTime, "yyyy");
                endmonth = CommonUtils.stampToDate(endTime, "MM");
                endday = CommonUtils.stampToDate(endTime, "dd");
                txv_endTime.setText(CommonUtils.stampToDate(endTime,"yyyy-MM"));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries a value, so a cancelled input leaves the field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Here data is the result Intent, which hides the field of the same name.
            String type = data.getStringExtra("input_type");
            switch (requestCode) {
                case 102:

                    txv_companyName.setText(type);
                    break;
                case 103:

                    txv_position.setText(type);
                    break;
            }
        }
    }
}
