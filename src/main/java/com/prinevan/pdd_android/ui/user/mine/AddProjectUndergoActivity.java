/*
 * Shows a form for one project-experience entry and creates it, or edits or deletes it when a Data
 * object arrives in the "data" intent extra. Text rows are filled by launching InputActivity or
 * HighInputActivity and reading the "input_type" string back in onActivityResult, keyed by request
 * codes 115 to 118. Start and end months come from a year-month TimePickerDialog, and isStart
 * records which label opened it so that onDateSet writes the right fields. postAddProjectUndergo
 * validates the form in a fixed order, sends it through Network and closes the screen on success.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.prinevan.pdd_android.ui.info.HighInputActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.StrParseUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.HashMap;
import java.util.Map;

public class AddProjectUndergoActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.btn_keep)
    Button btn_keep;
    @BindView(R.id.imv_delete)
    ImageView imv_delete;
    @BindView(R.id.ll_projectDuty)
    LinearLayout ll_projectDuty;
    @BindView(R.id.ll_projectLink)
    LinearLayout ll_projectLink;
    @BindView(R.id.ll_projectName)
    LinearLayout ll_projectName;
    @BindView(R.id.ll_projectSketch)
    LinearLayout ll_projectSketch;
    @BindView(R.id.ll_projectTime)
    LinearLayout ll_projectTime;
    @BindView(R.id.txv_endTime)
    TextView txv_endTime;
    @BindView(R.id.txv_projectDuty)
    TextView txv_projectDuty;
    @BindView(R.id.txv_projectLink)
    TextView txv_projectLink;
    @BindView(R.id.txv_projectName)
    TextView txv_projectName;
    @BindView(R.id.txv_projectSketch)
    TextView txv_projectSketch;
    @BindView(R.id.txv_startTime)
    TextView txv_startTime;

    //0代表至今
    private String startyear;
    private String startmonth;
    private String endyear;
    private String endmonth;
    /**
     * Numeric strings compared in postAddProjectUndergo. onDateSet fills them with whole seconds;
     * setViewData fills them with dateToStamp results or the current millisecond clock.
     */
    private String startTime;
    private String endTime;

    /**
     * Set just before a picker is shown, because both pickers report to the same onDateSet, which
     * reads this flag to decide whether the chosen time is the start or the end.
     */
    private boolean isStart = true;

    /**
     * The oldest selectable time is now minus this span: 50 × 365 days = 1,576,800,000,000 ms,
     * with leap days not counted.
     */
    private final long START_TIME = 50L * 365 * 24 * 60 * 60 * 1000;//50年前
    /**
     * Subtracted from now to give the picker's upper bound, so the latest time that can be picked
     * is the current time.
     */
    private final long END_TIME = 0l;//现在

    /**
     * The entry being edited, or null when adding. Whether it is null decides if the delete icon
     * shows and if "id" is sent on save.
     */
    private Data data;

    public AddProjectUndergoActivity() {
        super(R.layout.activity_add_project_undergo);
    }


    @Override
    protected void getData(Bundle saveInstanceState) {
        // A missing extra leaves data null, which puts the screen in add mode.
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        setToolbarTitle("项目经历");

        initView();

        // The delete icon is visible only in edit mode, so data is non-null whenever the delete
        // click handler runs.
        if (data != null) {
            setViewData();
            imv_delete.setVisibility(View.VISIBLE);
        } else {
            imv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * ll_projectTime gets the listener but has no case in the switch, so tapping that row does
     * nothing; only the start and end labels open pickers.
     */
    private void initView() {
        ll_projectName.setOnClickListener(onClick);
        ll_projectDuty.setOnClickListener(onClick);
        ll_projectTime.setOnClickListener(onClick);
        ll_projectLink.setOnClickListener(onClick);
        ll_projectSketch.setOnClickListener(onClick);
        imv_delete.setOnClickListener(onClick);
        btn_keep.setOnClickListener(onClick);
        txv_startTime.setOnClickListener(onClick);
        txv_endTime.setOnClickListener(onClick);
    }

    private void setViewData() {

        txv_projectName.setText(data.agency);
        txv_projectDuty.setText(data.course);
        // Copying the saved year and month parts lets an unchanged entry pass validation without
        // reopening the pickers.
        startyear = data.startyear;
        startmonth = data.startmonth;
        endyear = data.endyear;
        endmonth = data.endmonth;
        txv_startTime.setText(data.startyear + "-" + data.startmonth);
        startTime = CommonUtils.dateToStamp(txv_startTime.getText().toString(), "yyyy-MM");
        // An end year of "0" marks an ongoing project. endTime then takes the current clock so the
        // start-before-end check has a value to compare.
        if ("0".equals(data.endyear)) {
            txv_endTime.setText("至今");
            endTime = System.currentTimeMillis() + "";
        } else {
            txv_endTime.setText(data.endyear + "-" + data.endmonth);
            // Includes endday, so this stamp has day precision while the label shows only year and
            // month.
            endTime = CommonUtils.dateToStamp(data.endyear + "-" + data.endmonth + "-" + data.endday, "yyyy-MM-dd") + "";
        }

        txv_projectLink.setText(data.product_url);
        // Replaces the course value set on txv_projectDuty above, so product_duty is what the form
        // shows and later sends.
        txv_projectDuty.setText(data.product_duty);
        txv_projectSketch.setText(data.content);
    }


    /**
     * Single handler for every clickable view, dispatching on view id. Each text row passes its
     * current text as "input_type" so the editor opens prefilled. It uses the same number for the
     * "type" extra and for the request code that onActivityResult matches.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_projectName://项目名称
                    Intent intent2 = new Intent(AddProjectUndergoActivity.this, InputActivity.class);
                    intent2.putExtra("type", 115);
                    intent2.putExtra("input_type", txv_projectName.getText().toString());
                    startActivityForResult(intent2, 115);
                    break;

                case R.id.ll_projectDuty://项目职责
                    Intent intent4 = new Intent(AddProjectUndergoActivity.this, InputActivity.class);
                    intent4.putExtra("type", 116);
                    intent4.putExtra("input_type", txv_projectDuty.getText().toString());
                    startActivityForResult(intent4, 116);
                    break;

                case R.id.ll_projectLink://产品链接
                    Intent intent5 = new Intent(AddProjectUndergoActivity.this, InputActivity.class);
                    intent5.putExtra("type", 117);
                    intent5.putExtra("input_type", txv_projectLink.getText().toString());
                    startActivityForResult(intent5, 117);
                    break;

                case R.id.ll_projectSketch://项目简述
                    Intent intent6 = new Intent(AddProjectUndergoActivity.this, HighInputActivity.class);
                    intent6.putExtra("type", 118);
                    intent6.putExtra("input_type", txv_projectSketch.getText().toString());
                    startActivityForResult(intent6, 118);
                    break;

                case R.id.imv_delete:
                    TipsDialog dialog = new TipsDialog(AddProjectUndergoActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // Sends the entry's id for deletion. The screen closes only on
                            // success; on error this code leaves it open and shows nothing.
                            Network.getInstance().postDeleteUndergo(data.id, "1", AddProjectUndergoActivity.this, true, new VolleyHttpClient.ResponseListener() {
                                @Override
                                public void onResponse(Bean result) {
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
                    dialog.setMessage("是否删除项目经历？");
                    dialog.show();

                    break;

                case R.id.btn_keep:
                    postAddProjectUndergo();
                    break;

                case R.id.txv_startTime:
                    // Must be set before the dialog is shown, since onDateSet is the shared
                    // callback for both pickers.
                    isStart = true;
                    new TimePickerDialog.Builder()
                            .setCallBack(AddProjectUndergoActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("开始时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setDayText("日")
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
                    // This picker also gets the "至今" target text; onDateSet treats any returned
                    // time later than now as ongoing.
                    isStart = false;
                    new TimePickerDialog.Builder()
                            .setCallBack(AddProjectUndergoActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("结束时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setDayText("日")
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

    /**
     * Checks run in the order name, duty, start, end, start not after end, sketch. The first
     * failure shows a toast and returns before anything is sent. The product link is optional.
     * Equal start and end times pass, because the check is strictly greater-than.
     */
    private void postAddProjectUndergo() {
        Map<String, String> params = new HashMap<>();

        // Only edit mode puts the entry's id into the request.
        if (data != null) {
            params.put("id", data.id);
        }

        if (isStrEmpty(txv_projectName.getText().toString())) {
            showToast("请填写项目名称");
            return;
        } else if (isStrEmpty(txv_projectDuty.getText().toString())) {
            showToast("请填写项目项目职责");
            return;
        } else if (isStrEmpty(startyear)) {
            showToast("请选择项目开始时间");
            return;
        } else if (isStrEmpty(endyear)) {
            showToast("请选择项目结束时间");
            return;
        } else if (StrParseUtil.parseLong(startTime) > StrParseUtil.parseLong(endTime)) {
            showToast("开始时间需小于结束时间");
            return;
        } else if (isStrEmpty(txv_projectSketch.getText().toString())) {
            showToast("请填写项目简述");
            return;
        }


        params.put("agency", txv_projectName.getText().toString());
        params.put("content", txv_projectSketch.getText().toString());
        params.put("startyear", startyear);
        params.put("startmonth", startmonth);
        // These are "0" when the entry was marked ongoing in onDateSet or loaded that way.
        params.put("endyear", endyear);
        params.put("endmonth", endmonth);
        params.put("product_url", txv_projectLink.getText().toString());
        params.put("product_duty", txv_projectDuty.getText().toString());

        // finish runs only on a successful response; on error the form stays open with its
        // contents.
        Network.getInstance().postAddProjectUndergo(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the labels untouched, and unknown request codes fall through
        // the switch without effect.
        if (resultCode == Activity.RESULT_OK) {
            String getData = data.getStringExtra("input_type");
            switch (requestCode) {
                case 115:
                    txv_projectName.setText(getData);
                    break;

                case 116:
                    txv_projectDuty.setText(getData);
                    break;

                case 117:
                    txv_projectLink.setText(getData);
                    break;
                case 118:
                    txv_projectSketch.setText(getData);
                    break;
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if (isStart) {
            // The picker returns milliseconds, which are stored as whole seconds. For example,
            // 1,600,000,000,123 ms becomes "1600000000", and that string is then formatted into
            // the year, the month and the label.
            startTime = millseconds / 1000 + "";
            startyear = CommonUtils.stampToDate(startTime, "yyyy");
            startmonth = CommonUtils.stampToDate(startTime, "MM");
            txv_startTime.setText(CommonUtils.stampToDate(startTime, "yyyy-MM"));

        } else {
            endTime = millseconds / 1000 + "";
            // A time past the current clock marks the project as ongoing. Year and month become
            // "0", the same marker that setViewData checks for.
            if (millseconds > System.currentTimeMillis()) {
                endyear = "0";
                endmonth = "0";
                txv_endTime.setText("至今");
            } else {
                endyear = CommonUtils.stampToDate(endTime, "yyyy");
                endmonth = CommonUtils.stampToDate(endTime, "MM");
                txv_endTime.setText(CommonUtils.stampToDate(endTime, "yyyy-MM"));
            }
        }
    }
}
