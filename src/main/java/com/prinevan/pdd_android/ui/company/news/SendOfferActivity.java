/*
 * Collects the terms of a job offer for one candidate and submits them to the server. getData
 * reads the candidate record, a mode string and ids from the launching Intent, and initView fills
 * the header and wires every row to one click listener. Salary and address come back from input
 * screens through onActivityResult, arrival time through onDateSet, and probation from a wheel
 * dialog, all landing in TextViews. Sending validates those TextViews and posts a form map to one
 * of two endpoints chosen by the mode string, then finishes the screen on success.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.HighInputActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送Offer
 */

public class SendOfferActivity extends BaseActivity implements OnDateSetListener {

    /**
     * Candidate record from the "data" extra; supplies the header name and, outside "jlk" mode,
     * both the job name and the did sent with the offer.
     */
    private ResultDto dto;

    /**
     * Arrival time in epoch milliseconds. It starts at the moment the extras are read, so the
     * picker opens on now, and onDateSet overwrites it. It is sent divided by 1000 as offer_data.
     */
    private long dialogStartTime;

    @BindView(R.id.txv_name)
    TextView txv_name;

    @BindView(R.id.txv_position)
    TextView txv_position;

    @BindView(R.id.ll_salary)
    LinearLayout ll_salary;

    @BindView(R.id.txv_salary)
    TextView txv_salary;

    @BindView(R.id.ll_arrivalTime)
    LinearLayout ll_arrivalTime;

    @BindView(R.id.txv_arrivalTime)
    TextView txv_arrivalTime;

    @BindView(R.id.ll_probation)
    LinearLayout ll_probation;

    @BindView(R.id.txv_probation)
    TextView txv_probation;

    @BindView(R.id.ll_jobAddress)
    LinearLayout ll_jobAddress;

    @BindView(R.id.txv_jobAddress)
    TextView txv_jobAddress;

    @BindView(R.id.edt_content)
    EditText edt_content;

    @BindView(R.id.btn_send)
    Button btn_send;

    /**
     * Mode from the "type" extra. The value "jlk" switches both the position text and the send
     * endpoint, and it must be non-null because it is compared with types.equals.
     */
    private String types;

    private String jobname;

    /**
     * Value of the "id" extra, used as did only on the "jlk" path.
     */
    private String ids;

    /**
     * Probation wheel dialog, created on the first tap and kept for reuse.
     */
    private JobDataWheelDialog recruitTypeDialog;

    private List<Data> trade = new ArrayList<>();

    public SendOfferActivity() {
        super(R.layout.activity_send_offer);
    }

    @Override
    protected void getData(Bundle extras) {
        // initView and the send methods read these fields, and initView dereferences dto and types
        // without null checks.
        dto = (ResultDto) getIntent().getSerializableExtra("data");
        dialogStartTime = System.currentTimeMillis();
        types = getIntent().getStringExtra("type");
        jobname = getIntent().getStringExtra("jobname");
        ids = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.tffcc41);
        setToolbarTitle("发offer");
        initView();
    }

    private void initView() {
        // Entries are appended each time this method runs, so the list holds seven choices only if
        // it runs once.
        trade.add(new Data("无试用期"));
        trade.add(new Data("一个月"));
        trade.add(new Data("二个月"));
        trade.add(new Data("三个月"));
        trade.add(new Data("四个月"));
        trade.add(new Data("五个月"));
        trade.add(new Data("六个月"));
        txv_name.setText("给" + dto.members.realname + "发送offer");
        // In "jlk" mode the job name comes from the "jobname" extra; otherwise it comes from the
        // candidate's application record.
        if (types.equals("jlk")) {
            txv_position.setText(jobname);
        } else {
            txv_position.setText(dto.personal_jobs_apply.jobs_name);
        }
        ll_salary.setOnClickListener(onClick);
        ll_arrivalTime.setOnClickListener(onClick);
        ll_probation.setOnClickListener(onClick);
        ll_jobAddress.setOnClickListener(onClick);
        btn_send.setOnClickListener(onClick);
        CommonUtils.setEditViewLimit(edt_content, 200);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {


            switch (view.getId()) {
                // Request code 112 is also passed as the "type" extra, along with the current
                // salary text for the input screen to start from. onActivityResult maps 112 back
                // to txv_salary.
                case R.id.ll_salary://Offer薪资
                    Intent intent = new Intent(SendOfferActivity.this, InputActivity.class);
                    intent.putExtra("type", 112);
                    intent.putExtra("input_type", txv_salary.getText().toString());
                    startActivityForResult(intent, 112);
                    break;
                case R.id.ll_arrivalTime://到岗日期
                    // The allowed range is now through now plus 30 days. The 1000L forces long
                    // arithmetic, since 30*1000*60*60*24 = 2,592,000,000 exceeds the int maximum
                    // of 2,147,483,647. The picker opens on dialogStartTime and reports through
                    // onDateSet.
                    new TimePickerDialog.Builder()
                            .setCallBack(SendOfferActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("到岗日期")
                            .setYearText("年")
                            .setMonthText("月")
                            .setDayText("日")
                            .setHourText("时")
                            .setMinuteText("分")
                            .setCyclic(false)
                            .setMinMillseconds(System.currentTimeMillis())
                            .setMaxMillseconds(System.currentTimeMillis() + (30 * 1000L * 60 * 60 * 24))
                            .setCurrentMillseconds(dialogStartTime)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.MONTH_DAY_HOUR_MIN)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build()
                            .show(getSupportFragmentManager(), "");
                    break;
                case R.id.ll_probation://试用期
                    if (recruitTypeDialog == null) {
                        // Built with the probation text current at the first tap as its
                        // preselection. Its callback writes the chosen Data value into
                        // txv_probation.
                        recruitTypeDialog = new JobDataWheelDialog(SendOfferActivity.this, "试用期", trade, txv_probation.getText().toString().trim(), new JobDataWheelDialog.OnCustomListener() {
                            @Override
                            public void value(Data data) {
                                txv_probation.setText(data.value);
                            }

                        });


                    } else {
                        recruitTypeDialog.show();
                    }
                    break;
                case R.id.ll_jobAddress://工作地址
                    // The address uses HighInputActivity with request code 110, which
                    // onActivityResult routes to txv_jobAddress.
                    intent = new Intent(SendOfferActivity.this, HighInputActivity.class);
                    intent.putExtra("type", 110);
                    intent.putExtra("input_type", txv_jobAddress.getText().toString());
                    startActivityForResult(intent, 110);
                    break;
                case R.id.btn_send://发送
                    // Both paths send the same form. "jlk" mode sends the ids extra to
                    // postfaofferdownload; any other mode sends the application's did to
                    // postSendOffer.
                    if (types.equals("jlk"))
                        postSendOffer1();
                    else
                        postSendOffer();

                    break;
            }
        }
    };

    private void postSendOffer() {
        // Checks run in screen order and stop at the first empty field, so only one toast shows
        // per tap. The note in edt_content is optional.
        if (isStrEmpty(txv_salary.getText().toString())) {
            showToast("请填写offer薪资");
            return;
        }
        if (isStrEmpty(txv_arrivalTime.getText().toString())) {
            showToast("请选择到岗日期");
            return;
        }
        if (isStrEmpty(txv_probation.getText().toString())) {
            showToast("请填写试用期");
            return;
        }
        if (isStrEmpty(txv_jobAddress.getText().toString())) {
            showToast("请填写工作地址");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("did", dto.personal_jobs_apply.did);
        map.put("offer_jobs", txv_position.getText().toString().trim());
        map.put("offer_xinzi", txv_salary.getText().toString());
        // The value is in seconds: integer division drops the remainder, so for example 90,500 ms
        // becomes "90".
        map.put("offer_data", "" + dialogStartTime / 1000);
        map.put("period", txv_probation.getText().toString());
        map.put("address", txv_jobAddress.getText().toString());
        map.put("content", edt_content.getText().toString());

        Network.getInstance().postSendOffer(map, SendOfferActivity.this, true, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean result) {
                // On success this raises the shared isResume flag, confirms, and closes. The error
                // handler is empty, so on failure the screen stays open with its fields intact.
                BaseApplication.isResume = true;
                showToast("发送成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Same validation and fields as postSendOffer; only the did source and the endpoint differ, so
     * a change to one form should be mirrored in the other.
     */
    private void postSendOffer1() {
        if (isStrEmpty(txv_salary.getText().toString())) {
            showToast("请填写offer薪资");
            return;
        }
        if (isStrEmpty(txv_arrivalTime.getText().toString())) {
            showToast("请选择到岗日期");
            return;
        }
        if (isStrEmpty(txv_probation.getText().toString())) {
            showToast("请填写试用期");
            return;
        }
        if (isStrEmpty(txv_jobAddress.getText().toString())) {
            showToast("请填写工作地址");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("did", ids);
        map.put("offer_jobs", txv_position.getText().toString().trim());
        map.put("offer_xinzi", txv_salary.getText().toString());
        map.put("offer_data", "" + dialogStartTime / 1000);
        map.put("period", txv_probation.getText().toString());
        map.put("address", txv_jobAddress.getText().toString());
        map.put("content", edt_content.getText().toString());

        Network.getInstance().postfaofferdownload(map, SendOfferActivity.this, true, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean result) {
                BaseApplication.isResume = true;
                showToast("发送成功");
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
        // Cancelled returns are ignored and leave the row unchanged. On RESULT_OK the reply's
        // "input_type" extra carries the entered text.
        if (resultCode == RESULT_OK) {
            String inputType = data.getStringExtra("input_type");

            switch (requestCode) {
                case 110:
                    txv_jobAddress.setText(inputType);
                    break;
                case 112:
                    txv_salary.setText(inputType);
                    break;
                case 122:
                    txv_probation.setText(inputType);
                    break;
            }

        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Stores the raw milliseconds for sending and shows a formatted copy. stampToDate takes
        // seconds as a string, hence the division by 1000.
        dialogStartTime = millseconds;
        txv_arrivalTime.setText(CommonUtils.stampToDate(dialogStartTime / 1000 + "", "yyyy-MM-dd HH:mm"));
    }
}
