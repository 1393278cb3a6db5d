/*
 * Lets a company schedule an interview, video or in person, for one application. getData reads the
 * interview type and application id and immediately requests the company's master record, whose
 * contact name, phone and address prefill the form when the reply arrives. Rows open a date-time
 * picker or text input screens, whose results return through onDateSet and onActivityResult.
 * Confirming validates the form and posts it, closing the screen on success.
 */
package com.prinevan.pdd_android.ui.company.news;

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
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送面试
 */

public class SendingInterviewActivity extends BaseActivity implements OnDateSetListener {
    /**
     * Address row; hidden for video interviews, in which case the address sent is whatever the
     * company record supplied.
     */
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.txv_time)
    TextView txv_time;

    @BindView(R.id.ll_contacts)
    LinearLayout ll_contacts;

    @BindView(R.id.txv_contacts)
    TextView txv_contacts;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;

    @BindView(R.id.txv_phone)
    TextView txv_phone;

    @BindView(R.id.txv_address)
    TextView txvAddress;
    @BindView(R.id.edt_input)
    EditText edt_input;

    /**
     * Live count of characters typed into edt_input.
     */
    @BindView(R.id.txv_number)
    TextView txv_number;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Interview kind from the "type" extra, defaulting to 0. The value 1 means video and any other
     * value is treated as in person; the number is sent as interview_types.
     */
    private int type;
    private ResultDto dto;

    /**
     * Chosen interview time in epoch milliseconds. It starts at now and positions the picker when
     * it opens.
     */
    private long dialogStartTime;

    /**
     * Application id from the "id" extra, sent as did.
     */
    private String id;

    public SendingInterviewActivity() {
        super(R.layout.activity_sending_interview);
    }

    @Override
    protected void getData(Bundle extras) {
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        dialogStartTime = System.currentTimeMillis();
        // The request starts as soon as the extras are read, and its reply handler writes straight
        // into the bound views.
        postCompanyMaster();
    }

    private void postCompanyMaster() {
        Network.getInstance().postCompanyMaster(SendingInterviewActivity.this, false, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean result) {
                // Each reply overwrites contact, phone and address with the company record,
                // including any text already entered. A failed request leaves the rows as they
                // are.
                dto = result.data.result;
                txv_contacts.setText(dto.realname);
                txv_phone.setText(dto.phone);
                txvAddress.setText(dto.address);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.tffcc41);
        // Only type 1 hides the address row; every other value keeps it and uses the in-person
        // title.
        if (1 == type) {
            setToolbarTitle("视频面试");
            llAddress.setVisibility(View.GONE);
        } else {
            setToolbarTitle("线下面试");
        }
        initView();
        CommonUtils.setEditViewLimit(edt_input, 100);
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the length after each change; for example, typing "abc" shows 3.
                txv_number.setText(charSequence.length() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void initView() {
        ll_time.setOnClickListener(onClick);
        ll_contacts.setOnClickListener(onClick);
        ll_phone.setOnClickListener(onClick);
        btn_confirm.setOnClickListener(onClick);
        llAddress.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.ll_time://面试时间
                    // The allowed range is now through now plus 365 days, which is
                    // 365*1000L*60*60*24 = 31,536,000,000 ms and needs long arithmetic. Type.ALL
                    // adds a year column that the offer screen's picker lacks.
                    new TimePickerDialog.Builder()
                            .setCallBack(SendingInterviewActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("面试时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setDayText("日")
                            .setHourText("时")
                            .setMinuteText("分")
                            .setCyclic(false)
                            .setMinMillseconds(System.currentTimeMillis())
                            .setMaxMillseconds(System.currentTimeMillis() + (365 * 1000L * 60 * 60 * 24))
                            .setCurrentMillseconds(dialogStartTime)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.ALL)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build()
                            .show(getSupportFragmentManager(), "");


                    break;
                case R.id.ll_contacts://联系人
                    // Each input row passes its request code as "type" and its current text as
                    // "input_type". onActivityResult maps 124, 125 and 110 back to contact, phone
                    // and address.
                    intent = new Intent(SendingInterviewActivity.this, InputActivity.class);
                    intent.putExtra("type", 124);
                    intent.putExtra("input_type", txv_contacts.getText().toString());
                    startActivityForResult(intent, 124);
                    break;
                case R.id.ll_phone://联系电话
                    intent = new Intent(SendingInterviewActivity.this, InputActivity.class);
                    intent.putExtra("type", 125);
                    intent.putExtra("input_type", txv_phone.getText().toString());
                    startActivityForResult(intent, 125);
                    break;
                case R.id.btn_confirm://确认
                    postSendingInterview();
                    break;
                case R.id.ll_address://面试地址
                    intent = new Intent(SendingInterviewActivity.this, InputActivity.class);
                    intent.putExtra("type", 110);
                    intent.putExtra("input_type", txvAddress.getText().toString());
                    startActivityForResult(intent, 110);
                    break;
            }
        }
    };

    private void postSendingInterview() {

        // Time, contact and phone are required and checked in that order. The address and notes
        // are not checked, since a video interview hides the address row.
        if (isStrEmpty(txv_time.getText().toString())) {
            showToast("请选择面试时间");
            return;
        }

        if (isStrEmpty(txv_contacts.getText().toString())) {
            showToast("请填写联系人");
            return;
        }

        if (isStrEmpty(txv_phone.getText().toString())) {
            showToast("请填写联系电话");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("did", id);
        map.put("interview_types", "" + type);
        // Sent as the displayed "yyyy-MM-dd HH:mm" text rather than as a numeric timestamp, unlike
        // offer_data on the offer screen.
        map.put("interview_time", txv_time.getText().toString());
        map.put("contact", txv_contacts.getText().toString());
        map.put("telephone", txv_phone.getText().toString());
        map.put("notes", edt_input.getText().toString());
        map.put("address", txvAddress.getText().toString().trim());

        Network.getInstance().postSendingInterview(map, SendingInterviewActivity.this, true, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean result) {
                // On success this raises the shared isResume flag and closes without a toast. The
                // error handler is empty, so the form stays open.
                BaseApplication.isResume = true;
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
        // Only RESULT_OK replies update a row; the entered text comes back in the "input_type"
        // extra.
        if (resultCode == RESULT_OK) {
            String inputType = data.getStringExtra("input_type");

            switch (requestCode) {
                case 124:
                    txv_contacts.setText(inputType);
                    break;
                case 125:
                    txv_phone.setText(inputType);
                    break;
                case 110:
                    txvAddress.setText(inputType);
                    break;
            }

        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        dialogStartTime = millseconds;
        // Keeps the raw milliseconds and displays a formatted copy; stampToDate is given seconds
        // as a string.
        txv_time.setText(CommonUtils.stampToDate(dialogStartTime / 1000 + "", "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
