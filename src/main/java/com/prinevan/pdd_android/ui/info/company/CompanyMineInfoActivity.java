/*
 * Lets a company user fill in their own profile: avatar, name, email, company name, position and
 * WeChat ID. Each text row opens InputActivity for editing, with a request code that
 * onActivityResult uses to write the returned text back into the matching TextView. The avatar
 * goes through the upload flow of BaseUpLoadActivity: getPicLost shows the chosen local image, and
 * getBeanPicLost stores the uploaded URL in headImgStr. The Next button checks the required
 * fields, posts them to the server, and on success opens CompanyChangeActivity1 with the company
 * name.
 */
package com.prinevan.pdd_android.ui.info.company;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity1;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyMineInfoActivity extends BaseUpLoadActivity implements View.OnClickListener, BaseUpLoadActivity.HandlePicListener {

    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_email)
    TextView txv_email;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.ll_companyName)
    LinearLayout ll_companyName;
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.ll_position)
    LinearLayout ll_position;
    @BindView(R.id.ll_wechart)
    LinearLayout ll_wechart;
    @BindView(R.id.txv_wechart)
    TextView txv_wechart;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Read from the "Type" extra in getData, and -1 when the caller did not set it.
     */
    private int mType;
    // 头像
    public String headImgStr;


    /**
     * The layout resource is handed to the base constructor rather than being set in onCreate
     * here.
     */
    public CompanyMineInfoActivity() {
        super(R.layout.activity_company_mine_info);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("Type", -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("我的信息");
        // Calls the private no-argument overload; this override only sets the title first.
        initView();
    }

    /**
     * This activity is the one click listener for every row and the Next button, and onClick tells
     * them apart by view id.
     */
    private void initView() {

        //头像
        ll_head.setOnClickListener(this);

        //  姓名
        ll_name.setOnClickListener(this);

        // 邮箱
        ll_email.setOnClickListener(this);


        // 公司名称
        ll_companyName.setOnClickListener(this);

        //  职位
        ll_position.setOnClickListener(this);

        // 微信号
        ll_wechart.setOnClickListener(this);

        // 下一步
        btn_next.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("----key", keyCode + "");
        // Back, or any HOME key event that reaches here, closes the screen and consumes the event;
        // all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                // 头像
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    showPop();
                                }
                            }
                        });

                break;

            // Each text row sends the same number as the "type" extra and as the request code,
            // plus the current text under "input_type" so the editor can start from it. For
            // example, the name row sends 100, and a result with code 100 is written back into
            // txv_name.
            case R.id.ll_name:
                //  姓名
                Intent intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 100);
                intent.putExtra("input_type", txv_name.getText().toString());
                startActivityForResult(intent, 100);
                break;

            case R.id.ll_email:
                // 邮箱
                Intent email = new Intent(this, InputActivity.class);
                email.putExtra("type", 101);
                email.putExtra("input_type", txv_email.getText().toString());
                startActivityForResult(email, 101);
                break;

            case R.id.ll_companyName:
                // 公司名称
                Intent companyName = new Intent(this, InputActivity.class);
                companyName.putExtra("type", 102);
                companyName.putExtra("input_type", txv_companyName.getText().toString());
                startActivityForResult(companyName, 102);
                break;

            case R.id.ll_position:
                //  职位
                Intent position = new Intent(this, InputActivity.class);
                position.putExtra("type", 103);
                position.putExtra("input_type", txv_position.getText().toString());
                startActivityForResult(position, 103);
                break;

            case R.id.ll_wechart:
                // 微信号
                Intent wechart = new Intent(this, InputActivity.class);
                // WeChat uses 126 rather than continuing from 103, so the case in onActivityResult
                // must stay 126 too.
                wechart.putExtra("type", 126);
                wechart.putExtra("input_type", txv_wechart.getText().toString());
                startActivityForResult(wechart, 126);
                break;


            case R.id.btn_next:
                // 下一步
                postPerfectCompanyMineInfo();

                break;
            default:
                break;
        }
    }


    /**
     *  保存-企业-个人信息
     */
    private void postPerfectCompanyMineInfo() {
        // Checks run in this order: avatar, name, email, company name, position. The first empty
        // one shows a toast and stops the save. The avatar counts only once the upload callback
        // has set headImgStr; a local preview alone is not enough. WeChat is not checked, so it
        // may be sent as an empty string.
        if (isStrEmpty(headImgStr)) {
            showToast("请上传头像");
            return;
        }

        if (isStrEmpty(txv_name.getText().toString())) {
            showToast("请填写姓名");
            return;
        }

        if (isStrEmpty(txv_email.getText().toString())) {
            showToast("请填写邮箱");
            return;
        }

        if (isStrEmpty(txv_companyName.getText().toString())) {
            showToast("请填写公司全称");
            return;
        }

        if (isStrEmpty(txv_position.getText().toString())) {
            showToast("请填写职位");
            return;
        }

        // These map keys are the form field names posted to the server.
        Map<String, String> map = new HashMap<>();
        map.put("head_img", headImgStr);
        map.put("realname", txv_name.getText().toString());
        map.put("email", txv_email.getText().toString());
        map.put("companyname", txv_companyName.getText().toString());
        map.put("position", txv_position.getText().toString());
        // The phone number comes from local storage, not from this screen.
        map.put("phone", CommonStorage.getPhone());
        map.put("wechat", txv_wechart.getText().toString());
        // On success the next screen gets the trimmed company name and type "firest", and this
        // activity stays on the back stack. On failure the callback does nothing here, so the user
        // stays on the form.
        Network.getInstance().postPerfectCompanyMineInfo(map, this,true,new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                Intent intent = new Intent(CompanyMineInfoActivity.this, CompanyChangeActivity1.class);
                intent.putExtra("name", txv_companyName.getText().toString().trim());
                intent.putExtra("type", "firest");
                startActivity(intent);
            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates a field, so a cancelled edit leaves the old text. Request codes
        // with no case here are ignored.
        if (resultCode == RESULT_OK) {
            // The editor returns its text under the same "input_type" key that was used to send
            // the starting value.
            String str = data.getStringExtra("input_type");
            switch (requestCode) {
                case 100:
                    // 姓名
                    txv_name.setText(str);
                    break;

                case 101:
                    // 邮箱
                    txv_email.setText(str);
                    break;

                case 102:
                    // 公司名称
                    txv_companyName.setText(str);
                    break;

                case 103:
                    // 职位
                    txv_position.setText(str);
                    break;

                case 126:
                    // 微信号
                    txv_wechart.setText(str);
                    break;
            }
        }
    }

    @Override
    public void getPicLost(List<LocalMedia> result) {
        // Shows the compressed local file of the last selected item as a preview; this does not
        // set headImgStr.
        cimv_head.setImageURI(Uri.fromFile(new File(result.get(result.size() - 1).getCompressPath())));
    }

    @Override
    public void getBeanPicLost(List<Bean> result) {
        // Keeps the URL of the last uploaded item, which is the value the save check requires and
        // posts as "head_img".
        headImgStr = result.get(result.size() - 1).url;
    }
}
