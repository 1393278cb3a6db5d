/*
 * Collects a user's profile (avatar, name, sex, birthday, work start, city, education, email and
 * phone), checks it, submits it through Network, and on success opens WorkUndergoActivity. At
 * start it requests the experience list and the education list, and the education response
 * preselects the entry whose value is 本科. Each row's click opens a time picker, a wheel or address
 * dialog, or InputActivity. Their results come back through onDateSet, onActivityResult or the
 * dialog lambdas into the TextViews and the education and experience fields. postPerfectUserInfo
 * reads that shared state and sends only once every field passes its check.
 */
package com.prinevan.pdd_android.ui.info.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.dialog.SelectAddressDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseUpLoadActivity implements View.OnClickListener, OnDateSetListener, BaseUpLoadActivity.HandlePicListener {

    @BindView(R.id.ll_jobTime)
    LinearLayout ll_jobTime;
    @BindView(R.id.txv_jobTime)
    TextView txv_jobTime;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.txv_address)
    TextView txv_address;
    @BindView(R.id.rll_head)
    RelativeLayout rll_head;
    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.txv_email)
    TextView txv_email;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.txv_phone)
    TextView txv_phone;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_man)
    Button btn_man;
    @BindView(R.id.btn_woman)
    Button btn_woman;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.txv_birthday)
    TextView txv_birthday;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.txv_education)
    TextView txv_education;
    /**
     * Server url of the uploaded avatar, set only by getBeanPicLost; submitting is refused while
     * it is empty, even if a preview is already shown.
     */
    private String headImgStr;
    /**
     * Id and label sent as education and education_cn; set first by the 本科 default from
     * postJobsDate, then overwritten by any choice in the education wheel.
     */
    private String education;
    private String education_cn;
    /**
     * Set only by onDateSet for the work-time picker, so they stay null until that picker is
     * confirmed.
     */
    private String experience;
    private String experience_cn;

    /**
     * Where the birthday picker opens: the latest allowed birthday at first, then the last
     * confirmed birthday.
     */
    private long dialogStartTime;
    /**
     * Subtracted from the current time to give the earliest date either picker allows.
     */
    private final long START_TIME = 1576800000000L;
    /**
     * Subtracted from the current time to give both the latest selectable birthday and the
     * birthday picker's first position.
     */
    private final long END_TIME = 504576000000L;
    /**
     * Replaced wholesale by the postUserInfo response.
     */
    private List<Data> experienceList = new ArrayList<>();
    /**
     * Handed to the education wheel; it stays empty until postJobsDate answers, so a wheel opened
     * before then shows nothing.
     */
    private List<Data> educationList = new ArrayList<>();
    public UserInfoActivity() {
        super(R.layout.activity_user_info);
    }

    @Override
    protected void getData(Bundle bundle) {
        // The bundle is ignored; only the birthday picker's starting point is computed here.
        dialogStartTime = System.currentTimeMillis() - END_TIME;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("个人信息");
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        // Listeners are wired and the phone prefilled before both requests start; their responses
        // arrive later and overwrite the list fields.
        initView();
        postUserInfo();
        postJobsDate();
    }

    private void initView() {
        rll_head.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        ll_email.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        btn_man.setOnClickListener(this);
        btn_woman.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        ll_birthday.setOnClickListener(this);
        ll_jobTime.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_education.setOnClickListener(this);
        // Prefilling from CommonStorage means the phone check in postPerfectUserInfo passes
        // without the user touching this row, unless storage holds no phone.
        txv_phone.setText(CommonStorage.getPhone());
    }

    /**
     * 获取个人信息中的工作经历列表
     */
    private void postUserInfo() {
        // The response replaces experienceList; failures are ignored and leave the list empty.
        Network.getInstance().postUserInfo(this, true, new VolleyHttpClient.ResponseListener() {
            public void onResponse(Bean bean) {
                experienceList = bean.data.result.experienceList;
            }

            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 获取学历数据，默认选中本科
     */
    private void postJobsDate() {
        Network.getInstance().postJobsDate(this, false, new VolleyHttpClient.ResponseListener() {
            public void onResponse(Bean bean) {
                educationList = bean.data.result.educationList;
                // The loop has no break, so if several entries read 本科 the last one wins; if none
                // do, education and education_cn stay null and are sent as null. Only the fields
                // are set, not txv_education, so the user must still pick from the wheel to pass
                // validation.
                for (int i = 0; i < educationList.size(); i++) {
                    if (educationList.get(i).value.equals("本科")) {
                        education = educationList.get(i).id;
                        education_cn = educationList.get(i).value;
                    }
                }
            }

            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 性别
            case R.id.btn_man:
                // Tapping either button always leaves exactly one selected: tapping the selected
                // one flips the choice, tapping the other selects it.
                if (btn_man.isSelected()) {
                    btn_woman.setSelected(true);
                    btn_man.setSelected(false);
                } else {
                    btn_woman.setSelected(false);
                    btn_man.setSelected(true);
                }
                break;
            case R.id.btn_next:
                postPerfectUserInfo();
                break;
            case R.id.btn_woman:
                if (btn_woman.isSelected()) {
                    btn_woman.setSelected(false);
                    btn_man.setSelected(true);
                } else {
                    btn_woman.setSelected(true);
                    btn_man.setSelected(false);
                }
                break;
            // 所在城市
            case R.id.ll_address:
                // The city is shown as province-city-area labels, e.g. A-B-C, and that joined text
                // is sent as district_cn.
                new SelectAddressDialog(this, (province, city, area) -> {
                    txv_address.setText(province.label + "-" + city.label + "-" + area.label);
                }).show();
                break;
            // 选择出生年月
            case R.id.ll_birthday:
                // Birthdays range from now minus START_TIME to now minus END_TIME, year and month
                // only; the "birthday" tag is what onDateSet uses to tell this picker apart.
                new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("出生年月")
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
                        .show(getSupportFragmentManager(), "birthday");
                break;
            // 最高学历
            case R.id.ll_education:
                // The current label is passed as the preselection; a choice updates the text and
                // both education fields together.
                new JobDataWheelDialog(this, "", educationList, txv_education.getText().toString().trim(), data -> {
                    txv_education.setText(data.value);
                    education = data.id;
                    education_cn = data.value;
                }).show();
                break;
            // 填写邮箱
            case R.id.ll_email:
                // The request code matches the type extra so onActivityResult can route the reply;
                // the current text goes out and the edited text returns under the same input_type
                // key.
                Intent intent101 = new Intent(this, InputActivity.class);
                intent101.putExtra("type", 101);
                intent101.putExtra("input_type", txv_email.getText().toString());
                startActivityForResult(intent101, 101);
                break;
            // 选择工作年限
            case R.id.ll_jobTime:
                // Work start ranges from now minus START_TIME up to now and opens at now; its tag
                // is "jobTime", so onDateSet handles it in the else branch.
                new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("工作年限")
                        .setYearText("年")
                        .setMonthText("月")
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
            // 填写姓名
            case R.id.ll_name:
                Intent intent100 = new Intent(this, InputActivity.class);
                intent100.putExtra("type", 100);
                intent100.putExtra("input_type", txv_name.getText().toString());
                startActivityForResult(intent100, 100);
                break;
            // 绑定手机号
            case R.id.ll_phone:
                Intent intent106 = new Intent(this, InputActivity.class);
                intent106.putExtra("type", 106);
                intent106.putExtra("input_type", txv_phone.getText().toString());
                startActivityForResult(intent106, 106);
                break;
            // 上传头像
            case R.id.rll_head:
                // The avatar picker opens only if both camera and storage are granted; any denial
                // does nothing and shows no message.
                PermissionX.init(this)
                        .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    showPop();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 校验并提交个人信息
     */
    private void postPerfectUserInfo() {
        // Checks run in form order and stop at the first failure with a toast; only emptiness is
        // checked, not the format of email or phone.
        if (isStrEmpty(headImgStr)) {
            showToast("请上传头像");
            return;
        }
        if (isStrEmpty(txv_name.getText().toString())) {
            showToast("请填写姓名");
            return;
        }
        if(!btn_woman.isSelected() && !btn_man.isSelected()){
            showToast("请选择性别");
            return;
        }
        // Man maps to "1" and woman to "0"; the earlier check guarantees one of them is selected,
        // so sex is never sent empty.
        String sex="";
        if(btn_man.isSelected()){
            sex="1";
        }
        if(btn_woman.isSelected()){
            sex="0";
        }
        if (isStrEmpty(txv_birthday.getText().toString())) {
            showToast("请选择出生年月");
            return;
        }
        if (isStrEmpty(txv_jobTime.getText().toString())) {
            showToast("请选择工作时间");
            return;
        }
        if (isStrEmpty(txv_address.getText().toString())) {
            showToast("请选择所在城市");
            return;
        }
        if (isStrEmpty(txv_education.getText().toString())) {
            showToast("请选择最高学历");
            return;
        }
        if (isStrEmpty(txv_email.getText().toString())) {
            showToast("请填写邮箱");
            return;
        }
        if (isStrEmpty(txv_phone.getText().toString())) {
            showToast("请填写绑定手机号");
            return;
        }
        // Name, birthday, city, email and phone come from the displayed text, while experience and
        // education come from the fields set by the pickers.
        Map<String, String> map = new HashMap<>();
        map.put("head_img",headImgStr);
        map.put("realname",txv_name.getText().toString());
        map.put("sex",sex);
        map.put("birthday",txv_birthday.getText().toString());
        map.put("experience",experience);
        map.put("experience_cn",experience_cn);
        map.put("district_cn",txv_address.getText().toString());
        map.put("email",txv_email.getText().toString());
        map.put("phone",txv_phone.getText().toString());
        map.put("education",education);
        map.put("education_cn",education_cn);
        // Only a successful response moves on to WorkUndergoActivity, and this activity is not
        // finished; errors leave the user on the form with no message from this listener.
        Network.getInstance().postPerfectUserInfo(map, this, true, new VolleyHttpClient.ResponseListener() {
            public void onResponse(Bean bean) {
                goToWorkUndergo();
            }

            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void goToWorkUndergo() {
        startActivity(new Intent(this, WorkUndergoActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled InputActivity leaves the displayed text
        // unchanged.
        if (resultCode == -1) {
            String type = data.getStringExtra("input_type");
            switch (requestCode) {
                // 邮箱
                case 101:
                    txv_email.setText(type);
                    break;
                // 姓名
                case 100:
                    txv_name.setText(type);
                    break;
                // 手机号
                case 106:
                    txv_phone.setText(type);
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        //        选择年月
        if ("birthday".equals(timePickerView.getTag())) {
            // Remembering the choice makes the birthday picker reopen on it.
            dialogStartTime = millseconds;
            // stampToDate receives seconds as a string, e.g. 1600000000000 ms becomes
            // "1600000000", formatted as yyyy-MM.
            txv_birthday.setText(CommonUtils.stampToDate(millseconds / 1000 + "", "yyyy-MM"));
        } else {
            // A picked time later than now is treated as no experience; both experience fields and
            // the label are set before returning.
            if (millseconds > System.currentTimeMillis()) {
                experience = "0";
                experience_cn = "无经验";
                txv_jobTime.setText("无经验");
                return;
            }
            txv_jobTime.setText(CommonUtils.stampToDate(millseconds / 1000 + "", "yyyy-MM"));
            // The experience id is "0" on both branches; only experience_cn differs, holding the
            // yyyy-MM text or 无经验.
            experience = "0";
            experience_cn = txv_jobTime.getText().toString();
        }
    }

    @Override
    public void getBeanPicLost(List<Bean> result) {
        // Only the last entry of the upload result is kept as the avatar url.
        headImgStr = result.get(result.size() - 1).url;
    }

    @Override
    public void getPicLost(List<LocalMedia> selectList) {
        // The preview shows the compressed file of the last selected item, separately from the
        // uploaded url used on submit.
        cimv_head.setImageURI(Uri.fromFile(new File(selectList.get(selectList.size() - 1).getCompressPath())));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("----key", "" + keyCode);
        // 返回键或者HOME键
        if (keyCode == 3 || keyCode == 4) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
