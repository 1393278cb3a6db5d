/*
 * Lets a company user schedule an interview for a candidate. It reads the candidate and job
 * identifiers from the launching intent and prefills the contact name, phone and address from a
 * company profile request. The user can change each of those three fields through InputActivity
 * and can pick a time in a date-time picker. InputActivity results come back by request code into
 * the matching text view, and the picked time is kept both as displayed text and as
 * dialogStartTime. Submitting checks the required fields, posts every value as a string map, and
 * on success returns to CompanyJLKActivity.
 */
package com.prinevan.pdd_android.ui.company;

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

public class SendingInterviewActivity1 extends BaseActivity implements OnDateSetListener {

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
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.txv_number)
    TextView txv_number;
    @BindView(R.id.txv_address)
    TextView txvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Interview kind from the intent, defaulting to 0; 1 selects the video-interview title, and
     * whatever value is held is sent as interview_types.
     */
    private int type;
    private String id;
    private String jobs_id, jobs_name;
    /**
     * Millisecond timestamp the picker opens on; it starts at the moment the intent data is read
     * and is replaced by each confirmed pick, so reopening the picker shows the last choice.
     */
    private long dialogStartTime;
    /**
     * Profile result stored once postCompanyMaster's response arrives; it stays null until then.
     */
    private ResultDto dto;

    public SendingInterviewActivity1() {
        super(R.layout.activity_sending_interview);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        this.id = getIntent().getStringExtra("id");
        this.jobs_id = getIntent().getStringExtra("jobs_id");
        this.jobs_name = getIntent().getStringExtra("jobs_name");
        this.dialogStartTime = System.currentTimeMillis();
        // The profile request is asynchronous, so the contact, phone and address views are filled
        // only when its response arrives.
        postCompanyMaster();
    }

    /**
     * 查询企业资料接口
     */
    private void postCompanyMaster() {
        Network.getInstance().postCompanyMaster(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Profile values overwrite whatever the contact, phone and address views show at
                // the time the response arrives.
                dto = bean.data.result;
                txv_contacts.setText(bean.data.result.realname);
                txv_phone.setText(bean.data.result.phone);
                txvAddress.setText(bean.data.result.address);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.tffcc41);
        if (1 == type) {
            setToolbarTitle("视频面试");
        } else {
            setToolbarTitle("线下面试");
        }
        initView();
        // Passes the notes field and the value 100 to CommonUtils; the watcher below keeps
        // txv_number in step with the field.
        CommonUtils.setEditViewLimit(edt_input, 100);
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length after each change, e.g. typing "abc" shows 3.
                txv_number.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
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

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {

        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_confirm://提交
                    postSendingInterview();
                    break;
                case R.id.ll_time://面试时间
                    // The picker allows times from now up to one year ahead and opens on
                    // dialogStartTime; a confirmed value arrives in onDateSet. The 365L forces
                    // long arithmetic: a year is 31,536,000,000 ms, which is beyond int range.
                    TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                            .setCallBack(SendingInterviewActivity1.this)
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
                            .setMaxMillseconds(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000)
                            .setCurrentMillseconds(dialogStartTime)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.ALL)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build();

                    mDialogAll.show(getSupportFragmentManager(), "");
                    break;
                case R.id.ll_contacts://联系人
                    Intent intent = new Intent(SendingInterviewActivity1.this, InputActivity.class);
                    // The request code matches the type extra (124 contacts, 125 phone, 110
                    // address). The current text is sent as input_type so the editor starts with
                    // it, and onActivityResult maps the code back to the view.
                    intent.putExtra("type", 124);
                    intent.putExtra("input_type", txv_contacts.getText().toString());
                    startActivityForResult(intent, 124);
                    break;
                case R.id.ll_phone://联系电话
                    Intent intent3 = new Intent(SendingInterviewActivity1.this, InputActivity.class);
                    intent3.putExtra("type", 125);
                    intent3.putExtra("input_type", txv_phone.getText().toString());
                    startActivityForResult(intent3, 125);
                    break;
                case R.id.ll_address://地址
                    Intent intent1 = new Intent(SendingInterviewActivity1.this, InputActivity.class);
                    intent1.putExtra("type", 110);
                    intent1.putExtra("input_type", txvAddress.getText().toString());
                    startActivityForResult(intent1, 110);
                    break;
            }
        }
    };

    /**
     * 企业下载简历并申请面试接口
     */
    private void postSendingInterview() {

        // Checks run in the order time, contacts, phone; the first empty one shows its toast and
        // stops the submission. Notes and address are not checked and may be sent empty.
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

        // id, jobs_id and jobs_name come straight from the intent extras and are null if those
        // extras were absent.
        map.put("did", id);
        map.put("interview_types", type + "");
        map.put("interview_time", txv_time.getText().toString());
        map.put("contact", txv_contacts.getText().toString());
        map.put("telephone", txv_phone.getText().toString());
        map.put("notes", edt_input.getText().toString());
        map.put("jobs_id", jobs_id);
        map.put("jobs_name", jobs_name);
        // Only the address is trimmed; the other fields are sent exactly as displayed.
        map.put("address", txvAddress.getText().toString().trim());

        Network.getInstance().postCompanydownloadinterviewapply(map, this,
                true, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        // Sets the shared application flag before navigating away.
                        BaseApplication.isResume = true;
                        Intent intent = new Intent(SendingInterviewActivity1.this, CompanyJLKActivity.class);
                        // With CLEAR_TOP, if CompanyJLKActivity is already in the task, the
                        // activities above it are removed and it is brought forward instead of a
                        // new copy being stacked; finish then closes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled editor leaves the fields unchanged. The
        // returned text is read from the same input_type extra that was sent.
        if (resultCode == RESULT_OK) {
            String str = data.getStringExtra("input_type");
            switch (requestCode) {
                case 124://联系人
                    txv_contacts.setText(str);
                    break;
                case 125://联系电话
                    txv_phone.setText(str);
                    break;
                case 110://地址
                    txvAddress.setText(str);
                    break;
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        dialogStartTime = millseconds;
        // Milliseconds are divided down to whole seconds and passed as a string with the format
        // pattern, e.g. 1700000000123 becomes "1700000000".
        txv_time.setText(CommonUtils.stampToDate( millseconds/1000 + "","yyyy-MM-dd HH:mm"));
    }
}
