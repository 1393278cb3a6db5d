/*
 * Edits a company profile: it loads the current profile and the option lists for recruitment type,
 * industry, scale and stage, then lets the user change each field and submits them all. initView
 * wires the click listener and starts three independent requests whose responses may arrive in any
 * order. Each picker dialog is built lazily from the list field that the matching response
 * replaces. Text edits and the map location come back through onActivityResult, keyed by request
 * codes 107, 108 and 110. postPerfectCompanyInfo then reads the shared id fields and the on-screen
 * texts into a single form map.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.ui.info.company.SignMapActivity;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目描述：编辑公司信息
 */
public class MineCompanyInfoUpdateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_companyAllName)
    LinearLayout llCompanyAllName;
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
    /**
     * Holds the raw response of the option request; only its result lists are read, right after
     * assignment.
     */
    private Data data;
    /**
     * Last item chosen in each picker; the submit step reads the matching *Dataid string instead
     * of these.
     */
    private Data developStageData;
    private Data tradeData;
    private Data recruitmentData;
    private Data scaleData;

    /**
     * Lazily built pickers: null means the next tap builds a new one from the current list.
     */
    private JobDataWheelDialog developStageDialog;
    private JobDataWheelDialog industryFieldDialog;
    private JobDataWheelDialog enterpriseScaleDialog;
    private JobDataWheelDialog recruitTypeDialog;

    /**
     * Start empty so a picker opened before its response arrives is given an empty list rather
     * than null.
     */
    private List<Data> stageList = new ArrayList<>();
    private List<Data> tradeList = new ArrayList<>();
    private List<Data> recruitment_type = new ArrayList<>();
    private List<Data> trade = new ArrayList<>();
    private List<Data> scale = new ArrayList<>();


    private ResultDto info;

    /**
     * map_x holds latitude and map_y longitude, matching onActivityResult; the four *Dataid fields
     * start from the loaded profile and are overwritten by picker choices.
     */
    private String map_address, map_x, map_y, scaleDataid, tradeDataid, recruitmentDataid, developStageDataid;//经纬度坐标

    public MineCompanyInfoUpdateActivity() {
        // Passes the layout id to BaseActivity, which owns inflating the content view.
        super(R.layout.activity_mine_company_info_update);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated
        // MineCompanyInfoUpdateActivity_ViewBinding, so none of those views may be used before
        // this call.
        ButterKnife.bind(MineCompanyInfoUpdateActivity.this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("公司信息");
        // Listeners go on first, then the option lists and the profile are requested; none of the
        // three requests waits for another.
        initView();
        postCompanyDate();
        getCompanyStage();
        postMineCompany();
    }

    private void initView() {
        ll_companyName.setOnClickListener(this);
        ll_industryField.setOnClickListener(this);
        ll_recruitType.setOnClickListener(this);
        ll_developStage.setOnClickListener(this);
        ll_companyAddress.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        ll_enterpriseScale.setOnClickListener(this);
        llCompanyAllName.setOnClickListener(this);
    }

    @Override
    protected void getData(Bundle extras) {

    }


    //招聘类型、行业领域、企业规模
    private void postCompanyDate() {
        // The boolean differs from the profile request, which passes true; the listener reacts to
        // success only, and on failure the lists keep their previous contents.
        Network.getInstance().postCompanyDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                data = response.data;

                recruitment_type = data.result.recruitment_type;
                // Each list loses its first element before it reaches a picker, so every list must
                // hold at least one entry or remove(0) throws IndexOutOfBoundsException.
                recruitment_type.remove(0);

                trade = data.result.trade;
                trade.remove(0);

                scale = data.result.scale;
                scale.remove(0);

                // A dialog built before this response was built on the old list, so it is dropped
                // to force a rebuild with the new one.
                recruitTypeDialog = null;
                industryFieldDialog = null;
                enterpriseScaleDialog = null;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    //发展阶段
    private void getCompanyStage() {
        Network.getInstance().getCompanyStage(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Same rule as the other lists: the first entry is dropped and the existing stage
                // dialog is discarded.
                stageList = response.data.result.dataList;
                stageList.remove(0);
                developStageDialog = null;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    //获取我的公司信息
    private void postMineCompany() {
        // The profile fills both the visible texts and the hidden ids, so an unchanged field is
        // resubmitted with its stored id and label.
        Network.getInstance().postMineCompany(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                info = response.data.result;

                txv_companyAllName.setText(info.company_profile.companyname);

                txv_companyName.setText(info.company_profile.short_name);

                txv_recruitType.setText(info.company_profile.recruitment_cn);

                // Codes are kept apart from the *_cn labels shown on screen; both are sent back on
                // submit.
                scaleDataid = info.company_profile.scale;
                tradeDataid = info.company_profile.trade;
                recruitmentDataid = info.company_profile.recruitment;
                developStageDataid = info.company_profile.com_stage;

                txv_recruitType.setText(info.company_profile.recruitment_cn);
                txv_industryField.setText(info.company_profile.trade_cn);
                txv_enterpriseScale.setText(info.company_profile.scale_cn);
                txv_developStage.setText(info.company_profile.com_stage_cn);

                txv_companyAddress.setText(info.company_profile.address);
                // Address and coordinates come from the stored profile, so the address can be
                // submitted without opening the map.
                map_address = info.company_profile.address;
                map_x = info.company_profile.map_x;
                map_y = info.company_profile.map_y;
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
                // The current short name goes along as "input_type" so the input screen can start
                // with it; the result returns under request code 108.
                Intent intent = new Intent(MineCompanyInfoUpdateActivity.this, InputActivity.class);
                intent.putExtra("type", 108);
                intent.putExtra("input_type", txv_companyName.getText().toString());
                startActivityForResult(intent, 108);
                break;
            //选择招聘类型
            case R.id.ll_recruitType:
                // On the first tap the current label is passed as the initial choice, and the
                // callback updates the id, the stored item and the label together.
                if (recruitTypeDialog == null) {
                    // The dialog is built once and reused; when a response replaces the list the
                    // dialog is dropped, so the next tap rebuilds it with the new list.
                    recruitTypeDialog = new JobDataWheelDialog(this, "招聘类型", recruitment_type, txv_recruitType.getText().toString().trim(), new JobDataWheelDialog.OnWeightSelect() {
                        @Override
                        public void setRegionWeight(Data regionWeight) {
                            recruitmentData = regionWeight;
                            recruitmentDataid = regionWeight.id;
                            txv_recruitType.setText(regionWeight.value);
                        }
                    });
                } else {
                    recruitTypeDialog.show();
                }
                break;
            //选择所属行业
            case R.id.ll_industryField:
                if (industryFieldDialog == null) {
                    // Same pattern as the recruitment picker, using the trade list and
                    // tradeDataid.
                    industryFieldDialog = new JobDataWheelDialog(this, "行业领域", trade, txv_industryField.getText().toString().trim(), new JobDataWheelDialog.OnWeightSelect() {
                        @Override
                        public void setRegionWeight(Data regionWeight) {
                            tradeData = regionWeight;
                            tradeDataid = regionWeight.id;
                            txv_industryField.setText(regionWeight.value);
                        }
                    });
                } else {
                    industryFieldDialog.show();
                }
                break;
            //选择企业规模
            case R.id.ll_enterpriseScale:
                if (enterpriseScaleDialog == null) {
                    // Same pattern, using the scale list and scaleDataid.
                    enterpriseScaleDialog = new JobDataWheelDialog(this, "企业规模", scale, txv_enterpriseScale.getText().toString().trim(), new JobDataWheelDialog.OnWeightSelect() {
                        @Override
                        public void setRegionWeight(Data regionWeight) {
                            scaleData = regionWeight;
                            scaleDataid = regionWeight.id;
                            txv_enterpriseScale.setText(regionWeight.value);
                        }
                    });
                } else {
                    enterpriseScaleDialog.show();
                }
                break;
            //选择发展阶段
            case R.id.ll_developStage:
                if (developStageDialog == null) {
                    // Same pattern, using the stage list and developStageDataid.
                    developStageDialog = new JobDataWheelDialog(this, "发展阶段", stageList, txv_developStage.getText().toString().trim(), new JobDataWheelDialog.OnWeightSelect() {
                        @Override
                        public void setRegionWeight(Data regionWeight) {
                            developStageData = regionWeight;
                            developStageDataid = regionWeight.id;
                            txv_developStage.setText(regionWeight.value);
                        }
                    });
                } else {
                    developStageDialog.show();
                }
                break;
            //选择公司地址
            case R.id.ll_companyAddress:
                // Returns before starting the map screen when location services are off, so code
                // 110 is only issued with location enabled.
                if (!CommonUtils.isLocServiceEnable(this)) {
                    showToast("请打开定位服务");
                    return;
                }
                startActivityForResult(new Intent(MineCompanyInfoUpdateActivity.this, SignMapActivity.class), 110);
                break;
            case R.id.btn_finish:
                postPerfectCompanyInfo();
                break;

            case R.id.ll_companyAllName:
                // Reuses the intent variable declared in the companyName case; the full name is
                // edited under request code 107.
                intent = new Intent(MineCompanyInfoUpdateActivity.this, InputActivity.class);
                intent.putExtra("type", 107);
                intent.putExtra("input_type", txv_companyAllName.getText().toString());
                startActivityForResult(intent, 107);
                break;
        }
    }

    //完成编辑
    private void postPerfectCompanyInfo() {
        // Checks run top to bottom, so only the first empty field produces a toast; the full
        // company name is not among them.
        if (isStrEmpty(txv_companyName.getText().toString())) {
            showToast("请填写公司简称");
            return;
        }
        if (isStrEmpty(txv_recruitType.getText().toString())) {
            showToast("请选择招聘类型");
            return;
        }
        if (isStrEmpty(txv_industryField.getText().toString())) {
            showToast("请选择行业领域");
            return;
        }
        if (isStrEmpty(txv_enterpriseScale.getText().toString())) {
            showToast("请选择行业规模");
            return;
        }
        if (isStrEmpty(txv_developStage.getText().toString())) {
            showToast("请选择发展阶段");
            return;
        }
        if (isStrEmpty(txv_companyAddress.getText().toString())) {
            showToast("请选择公司地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Each code is paired with its label: codes come from the *Dataid fields, labels are
        // trimmed from the screen, and the two name fields are sent untrimmed.
        params.put("scale", scaleDataid);
        params.put("scale_cn", txv_enterpriseScale.getText().toString().trim());
        params.put("trade", tradeDataid);
        params.put("trade_cn", txv_industryField.getText().toString().trim());
        params.put("recruitment", recruitmentDataid);
        params.put("recruitment_cn", txv_recruitType.getText().toString().trim());
        params.put("short_name", txv_companyName.getText().toString());
        params.put("com_stage", developStageDataid);
        params.put("com_stage_cn", txv_developStage.getText().toString().trim());
        params.put("map_x", map_x);
        params.put("map_y", map_y);
        params.put("address", map_address);
        params.put("companyname", txv_companyAllName.getText().toString());

        Network.getInstance().postPerfectCompanyInfo(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // After a successful save this screen is closed and a fresh MineCompanyActivity is
                // opened; on error nothing happens and the screen stays open.
                showToast("修改成功");
                finish();
                startActivity(new Intent(MineCompanyInfoUpdateActivity.this, MineCompanyActivity.class));
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled results are ignored, leaving every field as it was.
        if (resultCode == RESULT_OK) {
            // Read for every request code, though only 107 and 108 use it; the map result carries
            // its data in "data" and "address".
            String text = intent.getStringExtra("input_type");
            switch (requestCode) {
                case 107:
                    txv_companyAllName.setText(text);
                    break;
                case 108:
                    txv_companyName.setText(text);
                    break;
                case 110://我的地址返回
                    PoiItem result = intent.getParcelableExtra("data");
                    String province = intent.getStringExtra("address");

                    // The shown address is the "address" extra followed by the POI snippet, e.g.
                    // "Shanghai" plus "Nanjing Road 1" gives "ShanghaiNanjing Road 1".
                    txv_companyAddress.setText(province + result.getSnippet());
                    map_address = province + result.getSnippet();
                    // Latitude 31.2 and longitude 121.5 give map_x "31.2" and map_y "121.5", which
                    // is the order sent as map_x and map_y on submit.
                    map_y = "" + result.getLatLonPoint().getLongitude();
                    map_x = "" + result.getLatLonPoint().getLatitude();
                    break;
            }
        }
    }


}
