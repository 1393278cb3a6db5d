/*
 * Collects one work-history entry (company, position, job description, start and end month), posts
 * it through Network, and then opens TeachUndergoActivity; the skip button opens that screen
 * without posting. Company and position text come back from InputActivity through
 * startActivityForResult with request codes 102 and 103 and land in onActivityResult. Both dates
 * come from one year-month picker whose single callback, onDateSet, uses the shared isStart flag
 * to decide which field the picked time fills. postPerfectWorkUndergo reads those fields,
 * validates them in a fixed order and builds the form map, so the pickers must have filled
 * startTime (and optionally the end parts) before saving.
 */
package com.prinevan.pdd_android.ui.info.user;

import android.app.Activity;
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
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.StrParseUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.HashMap;
import java.util.Map;

public class WorkUndergoActivity extends BaseActivity implements View.OnClickListener, OnDateSetListener {
    @BindView(R.id.btn_preserve)
    Button btn_preserve;
    @BindView(R.id.btn_skip)
    Button btn_skip;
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
    /**
     * Records which picker was opened last; onClick sets it just before showing a dialog and
     * onDateSet reads it, because both pickers share this activity as their callback.
     */
    private boolean isStart = true;

    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    /**
     * 50*365*24*60 = 26,280,000 still fits in an int, and the trailing L makes the last multiply a
     * long, giving 1,576,800,000,000 ms, about 50 years with leap days ignored; it is subtracted
     * from the current time to get the picker minimum.
     */
    private final long START_TIME = 50 * 365 * 24 * 60 * 60000L;   //50年内
    private final long END_TIME = 0; //最晚为当前
    /**
     * Stay "0" until a real end month is picked, and are reset to "0" for the "至今" case, so "0" is
     * what gets posted whenever no past end date is chosen.
     */
    private String endyear = "0", endmonth = "0", endday = "0";//结束时间三项

    public WorkUndergoActivity() {
        super(R.layout.activity_work_undergo);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("工作经历");
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        initView();
    }

    /**
     * Every clickable view is routed to the one onClick switch below.
     */
    private void initView() {
        btn_preserve.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        ll_companyName.setOnClickListener(this);
        ll_position.setOnClickListener(this);
        txv_startTime.setOnClickListener(this);
        txv_endTime.setOnClickListener(this);
        edt_jobContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count of the job description after each edit.
                txv_number.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        CommonUtils.setEditViewLimit(edt_jobContent,200);
    }

    /**
     * Checks run company, start time, end time, position; the first failure shows a toast and
     * returns, so nothing is posted.
     */
    private void postPerfectWorkUndergo() {
        if (isStrEmpty(txv_companyName.getText().toString())) {
            showToast("请填写公司名称");
            return;
        }
        if (isStrEmpty(startTime)) {
            showToast("选择工作开始时间");
            return;
        }
        // With no end chosen, the current time in seconds becomes endTime so the order check is
        // skipped, while endyear/endmonth/endday stay "0"; the stored value also becomes the end
        // picker's initial position next time.
        if (isStrEmpty(endTime)) {
            endTime =  System.currentTimeMillis()/1000+"";
        } else if (StrParseUtil.parseLong(startTime) > StrParseUtil.parseLong(endTime)) {
            showToast("开始时间需小于结束时间");
            return;
        }
        if (isStrEmpty(txv_position.getText().toString())) {
            showToast("请填写你的职位");
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put("companyname", txv_companyName.getText().toString());

        // Start parts are derived at send time from the seconds string; the end parts below were
        // already split out in onDateSet.
        map.put("startyear", CommonUtils.stampToDate(startTime, "yyyy"));
        map.put("startmonth", CommonUtils.stampToDate(startTime, "MM"));
        map.put("startday", CommonUtils.stampToDate(startTime, "dd"));

        map.put("endyear", endyear);
        map.put("endmonth", endmonth);
        map.put("endday", endday);

        map.put("jobs",txv_position.getText().toString());
        map.put("content", edt_jobContent.getText().toString());
        // Only the success callback moves on to the next screen; this activity is not finished, so
        // back returns to it.
        Network.getInstance().postPerfectWorkUndergo(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                startActivity(new Intent(WorkUndergoActivity.this, TeachUndergoActivity.class));
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the two input rows use request codes that onActivityResult
        // matches, and the two time rows share one picker setup apart from title and isStart.
        switch (v.getId()) {
            case R.id.btn_preserve:
                postPerfectWorkUndergo();
                break;
            case R.id.btn_skip:
                startActivity(new Intent(WorkUndergoActivity.this, TeachUndergoActivity.class));
                break;
            case R.id.ll_companyName:
                // The request code is also sent as the "type" extra, and the current text goes out
                // under "input_type", the same key onActivityResult reads back.
                Intent companyName = new Intent(WorkUndergoActivity.this, InputActivity.class);
                companyName.putExtra("type", 102);
                companyName.putExtra("input_type", txv_companyName.getText().toString());
                startActivityForResult(companyName, 102);
                break;
            case R.id.ll_position:
                Intent position = new Intent(WorkUndergoActivity.this, InputActivity.class);
                position.putExtra("type", 103);
                position.putExtra("input_type", txv_position.getText().toString());
                startActivityForResult(position, 103);
                break;
            case R.id.txv_startTime:
                // Must be set before the dialog shows so onDateSet stores the result as the start
                // time.
                isStart = true;
                // Range runs from 50 years ago to now; the initial wheel position is the saved
                // start converted from seconds to ms (×1000), or now if none is saved.
                TimePickerDialog.Builder dialogBuilderStart = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("开始时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                        .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                        .setCurrentMillseconds(startTime != null && !startTime.isEmpty() ? Long.parseLong(startTime) * 1000L : System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.t80000000))
                        .setType(Type.YEAR_MONTH)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12);
                dialogBuilderStart.build().show(getSupportFragmentManager(), "");
                break;
            case R.id.txv_endTime:
                isStart = false;
                // Same range as the start picker, plus the "至今" target text; onDateSet treats any
                // returned time later than the current moment as "至今".
                TimePickerDialog.Builder dialogBuilderEnd = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("结束时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setCyclic(false)
                        .setTargetText("至今")
                        .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                        .setMaxMillseconds(System.currentTimeMillis() - END_TIME)
                        .setCurrentMillseconds(endTime != null && !endTime.isEmpty() ? Long.parseLong(endTime) * 1000L : System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.t80000000))
                        .setType(Type.YEAR_MONTH)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12);
                dialogBuilderEnd.build().show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only on RESULT_OK; data is then read without a null check.
        if (Activity.RESULT_OK == resultCode) {
            String input_type = data.getStringExtra("input_type");
            switch (requestCode) {
                case 102:
                    txv_companyName.setText(input_type);
                    break;
                case 103:
                    txv_position.setText(input_type);
                    break;
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Times are kept as seconds strings, e.g. 1514764800000 ms becomes "1514764800", and are
        // converted back to ms when reopening a picker.
        if (isStart) {
            startTime = millseconds / 1000 + "";//以秒为单位
            txv_startTime.setText(CommonUtils.stampToDate(startTime, "yyyy-MM-dd"));
        } else {
            endTime = millseconds / 1000 + "";//以秒为单位
            // A time past now means "至今": the parts reset to "0" and the label shows "至今",
            // although endTime still holds that later second value.
            if (millseconds > System.currentTimeMillis()) {
                endyear = "0";
                endmonth = "0";
                endday = "0";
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
