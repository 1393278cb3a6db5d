/*
 * Shows the signed-in member's profile and saves each edit back to the server. On setup, every row
 * gets the same click listener and postUserInfo fetches the profile; its response fills the cached
 * string fields, the education and experience choice lists, and the views. Each edit path (text
 * input screen, date picker, wheel dialog, address dialog, sex buttons, uploaded head image)
 * updates one cached field or view and then calls postUpdateMemberInfo. That call sends the whole
 * profile each time, so the cached fields and the address and birthday text views are shared
 * state. Until the first response arrives, the cached fields are null.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.dialog.SelectAddressDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPersonalInfoActivity extends BaseUpLoadActivity implements OnDateSetListener, BaseUpLoadActivity.HandlePicListener {

    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_birthday)
    TextView txv_birthday;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.txv_address)
    TextView txv_address;
    @BindView(R.id.txv_jobTime)
    TextView txv_jobTime;
    @BindView(R.id.txv_education)
    TextView txv_education;
    @BindView(R.id.txv_email)
    TextView txv_email;
    @BindView(R.id.txv_phone)
    TextView txv_phone;


    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.btn_man)
    Button btn_man;
    @BindView(R.id.btn_woman)
    Button btn_woman;
    @BindView(R.id.ll_jobTime)
    LinearLayout ll_jobTime;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;


    /**
     * Fifty 365-day years in milliseconds (1,576,800,000,000). The 1000L literal makes the product
     * long, so it does not overflow int. It sets the earliest date offered by both pickers.
     */
    private final long START_TIME = 1000L * 60 * 60 * 24 * 365 * 50;
    /**
     * Sixteen 365-day years in milliseconds (504,576,000,000). The birthday picker's latest date
     * is now minus this amount.
     */
    private final long END_TIME = 1000L * 60 * 60 * 24 * 365 * 16;
    /**
     * Date the birthday picker opens on. It starts sixteen years back and then follows the last
     * birthday picked, so reopening the picker shows the previous choice.
     */
    private long dialogStartTime;

    private Data data;
    /**
     * Cached profile values that postUpdateMemberInfo sends. Each code (education, experience,
     * sex) is kept next to its display label (the _cn field).
     */
    private String headImgStr,realname,education,education_cn,experience,experience_cn,sex,sex_cn,email,phone;

    private List<Data> experienceList = new ArrayList<>();
    private List<Data> educationList = new ArrayList<>();

    public UserPersonalInfoActivity() {
        super(R.layout.activity_user_personal_info);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Opens the first birthday picker at the latest allowed date, which matches the picker's
        // maximum.
        dialogStartTime = System.currentTimeMillis() - END_TIME;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("个人信息");
        initView();
        // Listeners are attached before the fetch, so rows are tappable while the request is still
        // pending.
        postUserInfo();
    }

    private void postUserInfo(){
        Network.getInstance().postUserInfo(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // A successful response replaces the profile and both choice lists. On error,
                // nothing changes and the lists stay empty.
                data = bean.data.result.members_info;
                experienceList = bean.data.result.experienceList;
                educationList = bean.data.result.educationList;
                setViewData(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {}
        });
    }


    private void initView() {
        ll_head.setOnClickListener(onClick);
        ll_name.setOnClickListener(onClick);
        ll_email.setOnClickListener(onClick);
        ll_phone.setOnClickListener(onClick);
        ll_birthday.setOnClickListener(onClick);
        btn_man.setOnClickListener(onClick);
        btn_woman.setOnClickListener(onClick);
        ll_jobTime.setOnClickListener(onClick);
        ll_education.setOnClickListener(onClick);
        ll_address.setOnClickListener(onClick);
    }

    /**
     * Copies the server profile into the cached fields and views. Address and birthday are only
     * shown in views, because postUpdateMemberInfo reads those two back from the text views.
     */
    private void setViewData(Data data) {
        headImgStr = data.head_img;
        realname = data.realname;
        // The numeric sex is turned into text by concatenation, e.g. 1 becomes "1", to match the
        // string map sent on update.
        sex = data.sex+"";
        sex_cn = data.sex_cn;
        education = data.education;
        education_cn = data.education_cn;
        experience = data.experience;
        experience_cn = data.experience_cn;
        email = data.email;
        phone = data.phone;

        // The placeholder image depends on the numeric sex, while the button state below depends
        // on the sex label.
        if (data.sex==0){
            BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nv);
        }else{
            BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nan);
        }

        txv_name.setText(data.realname);

        // Any label other than "女", including null, selects the man button.
        if ("女".equals(data.sex_cn)) {
            btn_man.setSelected(false);
            btn_woman.setSelected(true);
        } else {
            btn_man.setSelected(true);
            btn_woman.setSelected(false);
        }
        txv_jobTime.setText(data.experience_cn);
        txv_birthday.setText(data.birthday);
        txv_education.setText(data.education_cn);
        txv_email.setText(data.email);
        txv_phone.setText(data.phone);
        txv_address.setText(data.district_cn);
    }

    // 保存返回给服务器的信息
    private void postUpdateMemberInfo(boolean boo) {
        // Every field is sent on each update, not only the changed one. Each edit handler must
        // therefore update its cached field or view before calling this.
        Map<String, String> map = new HashMap<>();
        map.put("head_img", headImgStr);
        map.put("realname", realname);
        map.put("education", education);
        map.put("education_cn", education_cn);
        map.put("experience", experience);
        map.put("experience_cn", experience_cn);
        map.put("sex", sex);
        map.put("sex_cn", sex_cn);
        map.put("email", email);
        // District and birthday have no cached field, so the current view text is the value saved.
        map.put("district_cn", txv_address.getText().toString());
        map.put("phone", phone);
        map.put("birthday", txv_birthday.getText().toString());
        // Both callbacks are empty, so the UI keeps the edited value whether or not the save
        // succeeds.
        Network.getInstance().postUpdateMemberInfo(map, this, boo, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {}

            @Override
            public void onErrorResponse(VolleyError error) {}
        });
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_head:
                    showPop();
                    break;
                case R.id.ll_name:
                    // The request codes 100, 101 and 106 here must match the cases in
                    // onActivityResult. The current text goes along under "input_type", which is
                    // the same key the result is read from.
                    startActivityForResult(new Intent(UserPersonalInfoActivity.this, InputActivity.class).putExtra("type", 100).putExtra("input_type", txv_name.getText().toString()), 100);
                    break;
                case R.id.ll_email:
                    startActivityForResult(new Intent(UserPersonalInfoActivity.this, InputActivity.class).putExtra("type", 101).putExtra("input_type", txv_email.getText().toString()), 101);
                    break;
                case R.id.ll_phone:
                    startActivityForResult(new Intent(UserPersonalInfoActivity.this, InputActivity.class).putExtra("type", 106).putExtra("input_type", txv_phone.getText().toString()), 106);
                    break;
                case R.id.ll_birthday:
                    // The tag "birthday" passed to show() is how onDateSet tells this picker apart
                    // from the job-time picker. Its range runs from 50 to 16 years before now.
                    new TimePickerDialog.Builder()
                            .setCallBack(UserPersonalInfoActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("出生年月")
                            .setYearText("年").setMonthText("月")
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
                            .show(getSupportFragmentManager(), "birthday");
                    break;
                case R.id.btn_man:
                    // A tap on the already-selected button does nothing, so no duplicate update is
                    // sent.
                    if (!btn_man.isSelected()) {
                        btn_woman.setSelected(false);
                        btn_man.setSelected(true);
                        sex = "1";
                        sex_cn = "男";
                        postUpdateMemberInfo(true);
                    }
                    break;
                case R.id.btn_woman:
                    if (!btn_woman.isSelected()) {
                        btn_woman.setSelected(true);
                        btn_man.setSelected(false);
                        sex = "0";
                        sex_cn = "女";
                        postUpdateMemberInfo(true);
                    }
                    break;
                case R.id.ll_jobTime:
                    // Tagged "jobTime", so onDateSet handles its result in the non-birthday
                    // branch. The maximum is the current time.
                    new TimePickerDialog.Builder()
                            .setCallBack(UserPersonalInfoActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("工作年限")
                            .setYearText("年").setMonthText("月")
                            .setCyclic(false)
                            .setTargetText("无经验")
                            .setMinMillseconds(System.currentTimeMillis() - START_TIME)
                            .setMaxMillseconds(System.currentTimeMillis())
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.YEAR_MONTH)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build()
                            .show(getSupportFragmentManager(), "jobTime");
                    break;
                case R.id.ll_education:
                    // The current label is passed to the wheel dialog along with the server's
                    // education list. The lambda's data parameter is the chosen item and hides the
                    // data field; its id becomes the code and its value becomes the label.
                    new JobDataWheelDialog(UserPersonalInfoActivity.this, "最高学历", educationList,
                            txv_education.getText().toString().trim(), data -> {
                        txv_education.setText(data.value);
                        education = data.id;
                        education_cn = data.value;
                        postUpdateMemberInfo(true);
                    }).show();
                    break;
                case R.id.ll_address:
                    new SelectAddressDialog(UserPersonalInfoActivity.this, (items1, items2, items3) -> {
                        // The three chosen labels are joined with dashes, e.g. "A-B-C". No field
                        // holds this value; the update reads it back from txv_address.
                        txv_address.setText(items1.label + "-" + items2.label + "-" + items3.label);
                        postUpdateMemberInfo(true);
                    }).show();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request codes outside 100, 101 and 106 get no handling
        // here beyond the super call.
        if (resultCode == RESULT_OK) {
            String input_type = data.getStringExtra("input_type");
            switch (requestCode) {
                case 100:
                    txv_name.setText(input_type);
                    realname = input_type;
                    postUpdateMemberInfo(true);
                    break;
                case 101:
                    txv_email.setText(input_type);
                    email = input_type;
                    postUpdateMemberInfo(true);
                    break;
                case 106:
                    txv_phone.setText(input_type);
                    phone = input_type;
                    postUpdateMemberInfo(true);
                    break;
            }
        }
    }

    @Override
    public void getBeanPicLost(List<Bean> paths) {
        // Only the last uploaded entry's url is used as the head image. An empty list throws
        // IndexOutOfBoundsException, because the index becomes -1.
        headImgStr = paths.get(paths.size() - 1).url;
        postUpdateMemberInfo(true);
    }

    @Override
    public void getPicLost(List<LocalMedia> paths) {
        // Shows the last picked image's compressed local file right away. The server is only
        // updated once getBeanPicLost receives the uploaded url.
        cimv_head.setImageURI(Uri.fromFile(new File(paths.get(paths.size() - 1).getCompressPath())));
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The tag given to show() picks the branch, and every other tag is treated as job time.
        // The timestamp is passed on as whole seconds in string form, e.g. 946684800000 ms becomes
        // "946684800".
        if ("birthday".equals(timePickerView.getTag())) {
            dialogStartTime = millseconds;
            txv_birthday.setText(CommonUtils.stampToDate(millseconds / 1000 + "", "yyyy-MM"));
        } else {
            // A time later than now is stored as the no-experience label.
            if (millseconds > System.currentTimeMillis()) {
                experience = "0";
                experience_cn = "无经验";
                txv_jobTime.setText("无经验");
            } else {
                txv_jobTime.setText(CommonUtils.stampToDate(millseconds / 1000 + "", "yyyy-MM"));
                // Both branches set the experience code to "0". Here the label is the formatted
                // start month read back from the view.
                experience = "0";
                experience_cn = txv_jobTime.getText().toString();
            }
        }
        // Runs after either picker, so every confirmed date is saved immediately.
        postUpdateMemberInfo(true);
    }
}
