/*
 * Collects a company's verification details on one form and submits them. Tapping a row either
 * opens an input, map or licence-upload screen, whose reply comes back through onActivityResult
 * keyed by request code, or opens a wheel picker. Each picker is filled from option lists that two
 * requests, started in initView, load into fields, and each choice lands in a Data field. The
 * finish button checks every required value in a fixed order and posts them all as one map. On
 * success, confirming the tip dialog records the company as attested and starts the company home
 * screen as a fresh task.
 */
package com.prinevan.pdd_android.ui.info.company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.dialog.TipsDialog2;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.mine.UploadLicenseActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****
 *
 *
 * 个人公司信息填写
 *
 */

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txv_companyAllName)
    TextView txv_companyAllName;
    @BindView(R.id.ll_companyName)
    LinearLayout ll_companyName;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.ll_recruitType)
    LinearLayout ll_recruitType;
    @BindView(R.id.txv_recruitType)
    TextView txv_recruitType;
    @BindView(R.id.ll_industryField)
    LinearLayout ll_industryField;
    @BindView(R.id.txv_industryField)
    TextView txv_industryField;
    @BindView(R.id.ll_enterpriseScale)
    LinearLayout ll_enterpriseScale;
    @BindView(R.id.txv_enterpriseScale)
    TextView txv_enterpriseScale;
    @BindView(R.id.ll_developStage)
    LinearLayout ll_developStage;
    @BindView(R.id.txv_developStage)
    TextView txv_developStage;
    @BindView(R.id.ll_companyAddress)
    LinearLayout ll_companyAddress;
    @BindView(R.id.txv_companyAddress)
    TextView txv_companyAddress;
    @BindView(R.id.btn_finish)
    Button btn_finish;

    @BindView(R.id.tv_xydm)
    TextView tvXydm;
    @BindView(R.id.ll_xydm)
    LinearLayout llXydm;
    @BindView(R.id.tv_yyzz)
    TextView tvYyzz;
    @BindView(R.id.ll_yyzz)
    LinearLayout llYyzz;


    /**
     * Last options response, kept so its result lists can be pulled apart in postCompanyDate.
     */
    private Data data;
    /**
     * Wheel dialogs are cached per row; the load callbacks set them back to null so the next tap
     * rebuilds them over the freshly loaded list.
     */
    private JobDataWheelDialog recruitTypeDialog;
    /**
     * Stays null until a picker choice is made; postPerfectCompanyInfo refuses to submit while any
     * of the four picker values is null, and sends each one's id and value.
     */
    private Data recruitmentData;  // 招聘类型
    private JobDataWheelDialog industryFieldDialog;
    private Data tradeData;  // 行业领域
    private JobDataWheelDialog enterpriseScaleDialog;
    private Data scaleData; // 企业规模
    private JobDataWheelDialog developStageDialog;
    private Data developStageData;  // 发展阶段
    /**
     * Replaced wholesale by getCompanyStage; if that request fails it stays empty, so the stage
     * picker has no entries.
     */
    private List<Data> stageList = new ArrayList<>();
    private List<Data> tradeList = new ArrayList<>();

    /**
     * Set only from the map result: map_x gets the latitude and map_y the longitude, each as a
     * decimal string such as "31.23".
     */
    private String map_x;
    private String map_y;
    /**
     * Address text as shown in the row; while it is empty the address step counts as not done.
     */
    private String map_address;
    /**
     * Replaced by postCompanyDate; a picker built before that response arrives is built over an
     * empty list.
     */
    private List<Data> recruitment_type = new ArrayList<>();
    private List<Data> trade = new ArrayList<>();
    private List<Data> scale = new ArrayList<>();
    private String types;



    /**
     * Licence picture string returned by the upload screen under "pic"; while it is null or empty,
     * submission is blocked.
     */
    private String yyzz_pic;

    /**
     * Hands the layout resource to BaseActivity.
     */
    public CompanyInfoActivity() {
        super(R.layout.activity_company_info);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ButterKnife looks the annotated fields up in the activity's content view, so the binding
        // has to follow whatever sets that view.
        ButterKnife.bind(this);
    }

    @Override
    protected void getData(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        setToolbarTitle("公司信息");
        txv_companyAllName.setText(getIntent().getStringExtra("company"));
        types = getIntent().getStringExtra("type");
        // Both option requests start here without waiting on each other. A row tapped before its
        // response arrives builds a dialog over an empty list, and the response then drops that
        // dialog.
        initView();
        postCompanyDate();
        getCompanyStage();
    }


    /**
     * Routes all eight rows and the finish button to onClick.
     */
    private void initView() {
        ll_companyName.setOnClickListener(this);
        ll_recruitType.setOnClickListener(this);
        ll_industryField.setOnClickListener(this);
        ll_enterpriseScale.setOnClickListener(this);
        ll_developStage.setOnClickListener(this);
        ll_companyAddress.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        llXydm.setOnClickListener(this);
        llYyzz.setOnClickListener(this);
    }





    // 获取下拉
    private void postCompanyDate() {
        // Each result list has its first entry dropped before use; remove(0) on an empty list
        // would throw IndexOutOfBoundsException inside this callback.
        Network.getInstance().postCompanyDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                data = bean.data;
                recruitment_type = data.result.recruitment_type;
                recruitment_type.remove(0);
                trade = data.result.trade;
                trade.remove(0);
                scale = data.result.scale;
                scale.remove(0);
                // Clearing the cached dialogs makes the next tap build new ones over the lists
                // just assigned, since a dialog built earlier was given the earlier list object.
                recruitTypeDialog = null;
                industryFieldDialog = null;
                enterpriseScaleDialog = null;
            }

            // Failures are ignored, so the lists keep whatever they held before.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    // 完善公司信息
    private void postPerfectCompanyInfo() {
        // Checks run in form order and stop at the first gap, so each tap shows one toast. For
        // example, with the short name and code filled but no licence, only the licence prompt
        // appears.
        if (isStrEmpty(txv_companyName.getText().toString())) {
            showToast("请填写公司简称");
            return;
        }
        if (isStrEmpty(tvXydm.getText().toString())) {
            showToast("请填写统一社会信用代码");
            return;
        }
        if (TextUtils.isEmpty(yyzz_pic)) {
            showToast("请上传公司营业执照");
            return;
        }
        if (recruitmentData == null) {
            showToast("请选择招聘类型");
            return;
        }
        if (tradeData == null) {
            showToast("请选择行业领域");
            return;
        }
        if (scaleData == null) {
            showToast("请选择行业规模");
            return;
        }
        if (developStageData == null) {
            showToast("请选择发展阶段");
            return;
        }
        if (isStrEmpty(map_address)) {
            showToast("请选择公司地址");
            return;
        }
        // The four picker values go out as an id plus a display value, the coordinates as the
        // strings saved from the map result, and the credit code under the key id_card.
        Map params = new HashMap<>();
        params.put("scale", scaleData.id);
        params.put("scale_cn", scaleData.value);
        params.put("trade", tradeData.id);
        params.put("trade_cn", tradeData.value);
        params.put("recruitment", recruitmentData.id);
        params.put("recruitment_cn", recruitmentData.value);
        params.put("short_name", txv_companyName.getText().toString());
        params.put("companyname", txv_companyAllName.getText().toString());
        params.put("com_stage", developStageData.id);
        params.put("com_stage_cn", developStageData.value);
        params.put("map_x", map_x);
        params.put("map_y", map_y);
        params.put("address", map_address);
        params.put("id_card", tvXydm.getText().toString());
        params.put("certificate_img", yyzz_pic);

        // Logs the whole parameter map, address and credit code included, at error level.
        Log.e("postPerfectCompanyInfo", "postPerfectCompanyInfo: " + params.toString());
        // 网络请求
        Network.getInstance().postPerfectCompanyInfo(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Only the confirm handler moves on; cancel leaves the user on this form with
                // every entry intact.
                TipsDialog2 sendFeedbackDialog = new TipsDialog2(CompanyInfoActivity.this,
                        new TipsDialog2.OnCustomListener() {
                            @Override
                            public void onConfirmListener() {
                                // Records 1 as the company attest value in CommonStorage before
                                // navigating away.
                                CommonStorage.setCompanyAttest(1);
                                Intent intent = new Intent(CompanyInfoActivity.this, CompanyMainActivity.class);
                                intent.putExtra("isfirst","1");
                                // CLEAR_TASK takes effect only together with NEW_TASK. Together
                                // they remove this form and every other activity in the task, so
                                // back cannot return here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            @Override
                            public void onCancelListener() {
                            }
                        });
                sendFeedbackDialog.setTitle("温馨提示");
                sendFeedbackDialog.setMessage("企业认证已提交成功！若24小时工作日内未通过审核，请添加客服微信号：100-0000-0000 或 请拨打客服电话：000-00000000");
                sendFeedbackDialog.show();
            }

            // A failed submission does nothing here and leaves the form as filled.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Only RESULT_OK replies are handled, so a cancelled screen leaves the form unchanged. The
     * request code tells which launcher in onClick the reply belongs to.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Text screens return their value under the same input_type key that onClick used to
            // pass the current text in.
            String string = data.getStringExtra("input_type");
            switch (requestCode) {
                case 107:
                    txv_companyAllName.setText(string);
                    break;
                case 108:
                    txv_companyName.setText(string);
                    break;
                case 110:
                    String value = data.getStringExtra("address");
                    PoiItem poiItem = data.getParcelableExtra("data");
                    // The row shows, and map_address keeps, the returned address followed directly
                    // by the POI snippet with no separator; for example "Main St" and "No. 5" give
                    // "Main StNo. 5".
                    txv_companyAddress.setText(value + poiItem.getSnippet());
                    map_address = value + poiItem.getSnippet();
                    map_y = "" + poiItem.getLatLonPoint().getLongitude();
                    map_x = "" + poiItem.getLatLonPoint().getLatitude();
                    break;
                //返回信用代码
                case 203:
                    tvXydm.setText(string);
                    break;
                //返回营业执照照片
                case 213:
                    // yyzz_pic is overwritten either way, so an upload that returns an empty
                    // string also discards the earlier picture and resets the label.
                    yyzz_pic = data.getExtras().getString("pic");
                    if (!TextUtils.isEmpty(yyzz_pic)){
                        tvYyzz.setText("已上传");
                    }else {
                        tvYyzz.setText("请上传");
                    }
                    break;
            }
        }
    }




    // 获取发展阶段
    private void getCompanyStage() {
        // Same pattern as postCompanyDate: drops the first entry, replaces stageList and clears
        // the cached stage dialog; errors are ignored.
        Network.getInstance().getCompanyStage(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                stageList = bean.data.result.dataList;
                stageList.remove(0);
                developStageDialog = null;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_companyName:
                // 108 goes out both as the type extra and as the request code, matching case 108
                // in onActivityResult.
                Intent intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 108);
                intent.putExtra("input_type", txv_companyName.getText().toString());
                startActivityForResult(intent, 108);
                break;
            case R.id.ll_recruitType:
                // The dialog is built on the first tap, and again on the next tap after the options
                // load, from the list field as it is at that moment, with the current label as the
                // preselection. Other taps only show that same instance.
                if (recruitTypeDialog == null) {
                    recruitTypeDialog = new JobDataWheelDialog(this, "招聘类型", recruitment_type, txv_recruitType.getText().toString().trim(),
                            data -> {
                                this.recruitmentData = data;
                                txv_recruitType.setText(data.value);
                            });
                } else {
                    recruitTypeDialog.show();
                }
                break;
            // Same build-or-show rule as the recruitment row, here over trade; the scale and stage
            // rows below follow it over scale and stageList.
            case R.id.ll_industryField:
                if (industryFieldDialog == null) {
                    industryFieldDialog = new JobDataWheelDialog(this, "行业领域", trade, txv_industryField.getText().toString().trim(),
                            data -> {
                                this.tradeData = data;
                                txv_industryField.setText(data.value);
                            });
                } else {
                    industryFieldDialog.show();
                }
                break;
            case R.id.ll_enterpriseScale:
                if (enterpriseScaleDialog == null) {
                    enterpriseScaleDialog = new JobDataWheelDialog(this, "企业规模", scale, txv_enterpriseScale.getText().toString().trim(),
                            data -> {
                                this.scaleData = data;
                                txv_enterpriseScale.setText(data.value);
                            });
                } else {
                    enterpriseScaleDialog.show();
                }
                break;
            case R.id.ll_developStage:
                if (developStageDialog == null) {
                    developStageDialog = new JobDataWheelDialog(this, "发展阶段", stageList, txv_developStage.getText().toString().trim(),
                            data -> {
                                this.developStageData = data;
                                txv_developStage.setText(data.value);
                            });
                } else {
                    developStageDialog.show();
                }
                break;
            case R.id.ll_companyAddress:
                // With location services off, the map screen never opens and the address stays
                // unset.
                if (!CommonUtils.isLocServiceEnable(this)) {
                    showToast("请打开定位服务");
                    return;
                }
                Intent intent1 = new Intent(this, SignMapActivity.class);
                // The reply arrives as case 110, with an address string and a PoiItem under
                // "data".
                startActivityForResult(intent1, 110);
                break;
            case R.id.btn_finish:
                postPerfectCompanyInfo();
                break;
            //统一社会信用代码
            case R.id.ll_xydm:
                Intent intent2 = new Intent(this, InputActivity.class);
                intent2.putExtra("type", 203);
                intent2.putExtra("input_type", tvXydm.getText().toString());
                // Same pattern as the short-name row, with 203 as both type and request code.
                startActivityForResult(intent2, 203);
                break;
            //营业执照
            case R.id.ll_yyzz:
                // Storage and camera must both be granted. If either is denied, the callback does
                // nothing and no upload screen opens.
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    Intent intent3 = new Intent(CompanyInfoActivity.this, UploadLicenseActivity.class);
                                    // Its reply is handled as case 213.
                                    startActivityForResult(intent3, 213);
                                }
                            }
                        });
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("----key", keyCode + "");
        // Back or home finishes the form and consumes the event, so the superclass key handling
        // never sees it, and anything entered is dropped.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
