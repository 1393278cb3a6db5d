/*
 * Edits a profile: avatar, name, position, sex, company, email and phone. A ResultDto from the
 * launching intent fills the views. Each text row opens InputActivity with its current text and a
 * request code, and onActivityResult writes the reply back into the matching view. The sex buttons
 * and the picture callbacks update the fields that live outside the views. Saving posts everything
 * through Network.postUpdateMaster and closes the screen on success. The five text values live
 * only in their TextViews, while head_img, sex and sex_cn hold the rest of the pending edit.
 */
package com.prinevan.pdd_android.ui.company.mine;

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
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditRecruitersInfoActivity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener{

    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;

    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.txv_name)
    TextView txv_name;

    @BindView(R.id.ll_position)
    LinearLayout ll_position;
    @BindView(R.id.txv_position)
    TextView txv_position;

    @BindView(R.id.btn_man)
    Button btn_man;
    @BindView(R.id.btn_woman)
    Button btn_woman;

    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.txv_company)
    TextView txv_company;

    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.txv_email)
    TextView txv_email;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.txv_phone)
    TextView txv_phone;

    @BindView(R.id.btn_keep)
    Button btn_keep;

    /**
     * Avatar URL to save: it starts as the loaded value and only getBeanPicLost replaces it, so
     * saving without picking a picture resends the original URL.
     */
    private String head_img;
    /**
     * The sex buttons change sex and sex_cn as a pair, "1" with "男" or "0" with "女", and
     * postUpdateMaster sends both as they are.
     */
    private String sex;
    private String sex_cn;

    /**
     * Profile read from the "data" intent extra; setViewData dereferences it, so the launching
     * intent must carry it.
     */
    private ResultDto data;

    public EditRecruitersInfoActivity() {
        super(R.layout.activity_edit_recruiters_info);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        data = (ResultDto) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("");

        initView();

        // setViewData reads data, so it relies on getData having already run for this activity.
        setViewData();
    }

    private void initView(){
        ll_head.setOnClickListener(onClick);
        ll_name.setOnClickListener(onClick);
        ll_position.setOnClickListener(onClick);
        btn_man.setOnClickListener(onClick);
        btn_woman.setOnClickListener(onClick);
        ll_company.setOnClickListener(onClick);
        ll_email.setOnClickListener(onClick);
        ll_phone.setOnClickListener(onClick);
        btn_keep.setOnClickListener(onClick);
    }

    private void setViewData(){
        head_img = data.head_img;
        // The numeric sex becomes the string form that the update request sends, e.g. 1 gives "1".
        sex = data.sex+"";
        sex_cn = data.sex_cn;

        // The placeholder avatar follows the numeric sex, while the buttons below follow sex_cn. A
        // 0 picks R.mipmap.nv and any other number picks R.mipmap.nan.
        if(data.sex == 0){//女
            BaseApplication.getInstance().displayImage(data.head_img,cimv_head, R.mipmap.nv);
        }else{
            BaseApplication.getInstance().displayImage(data.head_img,cimv_head, R.mipmap.nan);
        }

        txv_name.setText(data.realname);

        // Only sex_cn equal to "女" selects the woman button. Any other text, null included,
        // selects man, e.g. "男" or an absent value gives btn_man selected.
        if ("女".equals(data.sex_cn)){
            btn_man.setSelected(false);
            btn_woman.setSelected(true);
        }else{
            btn_man.setSelected(true);
            btn_woman.setSelected(false);
        }

        txv_position.setText(data.position);
        txv_company.setText(data.companyname);
        txv_email.setText(data.email);
        txv_phone.setText(data.phone);
    }

    /**
     * Handles all nine rows and buttons registered in initView.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_head://头像
                    showPop();
                    break;
                case R.id.ll_name://姓名
                    // Each text row passes its current text under "input_type" and uses one number
                    // for both the "type" extra and the request code, so onActivityResult can
                    // match the reply: 100 name, 101 email, 102 company, 103 position, 106 phone.
                    Intent intent_name = new Intent(EditRecruitersInfoActivity.this, InputActivity.class);
                    intent_name.putExtra("type",100);
                    intent_name.putExtra("input_type",txv_name.getText().toString());
                    startActivityForResult(intent_name,100);
                    break;
                case R.id.ll_position://职位
                    Intent intent_position = new Intent(EditRecruitersInfoActivity.this, InputActivity.class);
                    intent_position.putExtra("type",103);
                    intent_position.putExtra("input_type",txv_position.getText().toString());
                    startActivityForResult(intent_position,103);
                    break;
                case R.id.btn_man://男
                    // Tapping the already selected button does nothing. Otherwise the selection
                    // and both sex fields switch together, so the request never mixes a code and a
                    // label.
                    if(!btn_man.isSelected()){
                        btn_woman.setSelected(false);
                        btn_man.setSelected(true);
                        sex = "1";
                        sex_cn = "男";
                    }
                    break;
                case R.id.btn_woman://女
                    if(!btn_woman.isSelected()){
                        btn_woman.setSelected(true);
                        btn_man.setSelected(false);
                        sex = "0";
                        sex_cn = "女";
                    }
                    break;
                case R.id.ll_company://公司
                    Intent intent_company = new Intent(EditRecruitersInfoActivity.this, InputActivity.class);
                    intent_company.putExtra("type",102);
                    intent_company.putExtra("input_type",txv_company.getText().toString());
                    startActivityForResult(intent_company,102);
                    break;
                case R.id.ll_email://邮箱
                    Intent intent_email = new Intent(EditRecruitersInfoActivity.this, InputActivity.class);
                    intent_email.putExtra("type",101);
                    intent_email.putExtra("input_type",txv_email.getText().toString());
                    startActivityForResult(intent_email,101);
                    break;
                case R.id.ll_phone://手机
                    Intent intent_phone = new Intent(EditRecruitersInfoActivity.this, InputActivity.class);
                    intent_phone.putExtra("type",106);
                    intent_phone.putExtra("input_type",txv_phone.getText().toString());
                    startActivityForResult(intent_phone,106);
                    break;
                case R.id.btn_keep:
                    postUpdateMaster();
                    break;
                default:
                    break;
            }
        }
    };

    //保存修改后的数据
    private void postUpdateMaster() {
        // Text values are read from the views at save time, so replies from InputActivity are
        // included without any separate fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("head_img", head_img);
        params.put("realname", txv_name.getText().toString());
        params.put("sex", sex);
        params.put("sex_cn", sex_cn);
        params.put("position", txv_position.getText().toString());
        params.put("companyname", txv_company.getText().toString());
        params.put("email", txv_email.getText().toString());
        params.put("phone", txv_phone.getText().toString());
        Network.getInstance().postUpdateMaster(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // On success BaseApplication.isResume is set before finishing. On error nothing
                // happens, so the screen stays open with the edits.
                BaseApplication.isResume = true;
                showToast("修改成功");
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
        // Only RESULT_OK replies are applied, so a cancelled input leaves the text unchanged. Here
        // data is the reply intent, which hides the profile field of the same name, and its text
        // is read under the same "input_type" key used when launching.
        if (resultCode == RESULT_OK) {
            String string = data.getStringExtra("input_type");
            switch (requestCode) {
                case 100://姓名
                    txv_name.setText(string);
                    break;
                case 101:
                    txv_email.setText(string);
                    break;
                case 102:
                    txv_company.setText(string);
                    break;
                case 103:
                    txv_position.setText(string);
                    break;
                case 106:
                    txv_phone.setText(string);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void getBeanPicLost(List<Bean> list) {
        // Takes the URL of the last list entry as the avatar to save; the list must not be empty.
        head_img = list.get(list.size() - 1).url;
    }

    @Override
    public void getPicLost(List<LocalMedia> list) {
        // Shows the last picked picture's compressed local file at once. It does not touch
        // head_img, which only getBeanPicLost changes.
        cimv_head.setImageURI(Uri.fromFile(new File(list.get(list.size() - 1).getCompressPath())));

    }
}
