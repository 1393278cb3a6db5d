/*
 * Shows and edits the company profile returned by postMineCompany. Start-up fires three requests:
 * one fills the scale options, one the development-stage options, and one loads the profile into
 * the text views and into the fields that later form the save request. Edits come back through
 * picker dialogs, child screens started for a result, and the image callbacks of
 * HandlePicListener; each updates a text view and, where needed, the matching code or coordinate
 * field. Saving posts those fields and text views, sets the shared resume flag and closes the
 * screen.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.HighInputActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.ui.info.company.SignMapActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCompanyInfoActivity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener {

    @BindView(R.id.txv_companyAllName)
    TextView txv_companyAllName;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_recruitType)
    TextView txv_recruitType;
    @BindView(R.id.txv_industryField)
    TextView txv_industryField;
    @BindView(R.id.imv_logo)
    ImageView imv_logo;
    @BindView(R.id.txv_enterpriseScale)
    TextView txv_enterpriseScale;
    @BindView(R.id.txv_developStage)
    TextView txv_developStage;
    @BindView(R.id.txv_companyIntroduce)
    TextView txv_companyIntroduce;
    @BindView(R.id.txv_email)
    TextView txv_email;
    @BindView(R.id.txv_companyAddress)
    TextView txv_companyAddress;
    @BindView(R.id.ll_companyAddress)
    LinearLayout ll_companyAddress;
    @BindView(R.id.btn_keep)
    Button btn_keep;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.ll_companyIntroduce)
    LinearLayout ll_companyIntroduce;
    @BindView(R.id.ll_enterpriseScale)
    LinearLayout ll_enterpriseScale;
    @BindView(R.id.ll_developStage)
    LinearLayout ll_developStage;
    @BindView(R.id.ll_logo)
    LinearLayout ll_logo;
    @BindView(R.id.ll_companyCulture)
    LinearLayout ll_companyCulture;
    @BindView(R.id.ll_gxmc)
    LinearLayout ll_gxmc;
    @BindView(R.id.txv_companyCulture)
    TextView txv_companyCulture;
    /**
     * These code/label pairs, the logo URL and the coordinates are seeded from the profile,
     * replaced by edits, and read only when saving.
     */
    private String com_stage;
    private String com_stage_cn;
    /**
     * Both option lists start empty and are swapped for the server lists when their requests
     * return; a dialog opened before that receives the empty list.
     */
    private List<Data> stageList = new ArrayList<Data>();
    private List<Data> scales = new ArrayList<>();
    private String scale_cn;
    private String scale;
    private String logo;
    private String map_x;
    private String map_y;
    /**
     * Holds the whole response of the scale request; only its scale list is used here.
     */
    private Data data;
    /**
     * Holds the latest profile result; it stays null until the first postMineCompany response.
     */
    private ResultDto info;
    /**
     * Static, so it is shared across instances and reachable from other classes; getData resets it
     * to false, and while it is true setViewData leaves the editable fields and their views as
     * they are.
     */
    public static boolean upImage;

    public MineCompanyInfoActivity() {
        super(R.layout.activity_mine_company_info);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        upImage = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("公司信息");
        initView();
        postCompanyDate();
        getCompanyStage();
        postMineCompany();
    }

    /**
     * Stores the result in info and renders it; on error nothing changes, so the screen keeps its
     * previous values.
     */
    private void postMineCompany() {
        Network.getInstance()
                .postMineCompany(this, true,
                        new VolleyHttpClient.ResponseListener() {
                            @Override
                            public void onResponse(Bean successResponse) {
                                info = successResponse.data.result;
                                setViewData(info);
                            }

                            @Override
                            public void onErrorResponse(VolleyError errorResponse) {
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.isResume) {
            BaseApplication.isResume = false;
            postMineCompany();
        }
    }

    /**
     * All rows share one listener, which dispatches on the view id.
     */
    private void initView() {
        ll_companyAddress.setOnClickListener(onClick);
        btn_keep.setOnClickListener(onClick);
        ll_email.setOnClickListener(onClick);
        ll_companyIntroduce.setOnClickListener(onClick);
        ll_enterpriseScale.setOnClickListener(onClick);
        ll_developStage.setOnClickListener(onClick);
        ll_logo.setOnClickListener(onClick);
        ll_companyCulture.setOnClickListener(onClick);
        ll_gxmc.setOnClickListener(onClick);
    }

    /**
     * The culture label reflects only whether img_list is non-empty. Profile values are copied in
     * only while upImage is false; map_x and map_y become strings by concatenation, e.g. 31.2
     * becomes "31.2". The stored logo URL and the displayed logo both come from the profile, with
     * app_icon2 as the placeholder image.
     */
    private void setViewData(ResultDto info) {
        if (info.img_list.size() != 0) {
            txv_companyCulture.setText("已上传");
        } else
            txv_companyCulture.setText("");
        if (!upImage) {
            logo = info.company_profile.logo;
            scale_cn = info.company_profile.scale_cn;
            scale = info.company_profile.scale;
            com_stage_cn = info.company_profile.com_stage_cn;
            com_stage = info.company_profile.com_stage;
            map_x = info.company_profile.map_x + "";
            map_y = info.company_profile.map_y + "";

            txv_companyAllName.setText(info.company_profile.companyname);
            txv_companyName.setText(info.company_profile.short_name);
            txv_recruitType.setText(info.company_profile.recruitment_cn);
            txv_industryField.setText(info.company_profile.trade_cn);
            BaseApplication.getInstance().displayImage(info.company_profile.logo, imv_logo, R.mipmap.app_icon2);
            txv_enterpriseScale.setText(info.company_profile.scale_cn);
            txv_developStage.setText(info.company_profile.com_stage_cn);
            txv_companyAddress.setText(info.company_profile.address);

            txv_companyIntroduce.setText(info.company_profile.contents);
            // The website value is shown in the email row, and postUpdateCompany sends that row's
            // text back under the key website.
            txv_email.setText(info.company_profile.website);
        }
    }

    private void postCompanyDate() {
        Network.getInstance()
                .postCompanyDate(this, false,
                        new VolleyHttpClient.ResponseListener() {
                            @Override
                            public void onResponse(Bean successResponse) {
                                // Keeps the whole response and takes its scale list, then removes
                                // the list's first element, so a server list of five entries
                                // offers four in the scale dialog.
                                data = successResponse.data;
                                scales = data.result.scale;
                                scales.remove(0);
                            }

                            @Override
                            public void onErrorResponse(VolleyError errorResponse) {
                            }
                        });
    }

    private void getCompanyStage() {
        Network.getInstance()
                .getCompanyStage(this, false,
                        new VolleyHttpClient.ResponseListener() {
                            @Override
                            public void onResponse(Bean successResponse) {
                                // Same pattern for stages: the first entry is removed before the
                                // list reaches the stage dialog.
                                stageList = successResponse.data.result.dataList;
                                stageList.remove(0);
                            }

                            @Override
                            public void onErrorResponse(VolleyError errorResponse) {
                            }
                        });
    }

    private void postUpdateCompany() {
        // Values come from two places: the code, label, coordinate and logo fields, and the text
        // currently shown in the address, introduction and website rows. Fields still null because
        // no profile has loaded go into the map as null.
        Map<String, String> as = new HashMap<String, String>();
        as.put("logo", logo);
        as.put("address", txv_companyAddress.getText().toString());
        as.put("contents", txv_companyIntroduce.getText().toString());
        as.put("website", txv_email.getText().toString());
        as.put("map_x", map_x);
        as.put("map_y", map_y);
        as.put("scale_cn", scale_cn);
        as.put("scale", scale);
        as.put("com_stage_cn", com_stage_cn);
        as.put("com_stage", com_stage);
        Network.getInstance()
                .postUpdateCompany(as, this, true,
                        new VolleyHttpClient.ResponseListener() {
                            // On success the shared flag is set before finishing, so a
                            // MineCompanyInfoActivity that resumes afterwards refetches; on
                            // failure nothing is shown and the screen stays open.
                            @Override
                            public void onResponse(Bean successResponse) {
                                showToast("修改成功");
                                BaseApplication.isResume = true;
                                finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError errorResponse) {
                            }
                        });
    }

    /**
     * Dispatches row taps by view id; request codes 110, 120 and 121 started here are handled in
     * onActivityResult.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(final View v) {
            switch (v.getId()) {
                case R.id.ll_companyAddress:
                    // The map picker opens only when location services are on; otherwise a toast
                    // asks for them and nothing starts.
                    if (CommonUtils.isLocServiceEnable(MineCompanyInfoActivity.this)) {
                        startActivityForResult(new Intent(MineCompanyInfoActivity.this, SignMapActivity.class), 110);
                    } else
                        MineCompanyInfoActivity.this.showToast("请打开定位服务");
                    break;
                case R.id.ll_email:
                    // Text editors receive the current text as input_type and a type code equal to
                    // the request code; onActivityResult reads the edited text back from that same
                    // key.
                    Intent intent = new Intent(MineCompanyInfoActivity.this, InputActivity.class);
                    intent.putExtra("type", 121);
                    intent.putExtra("input_type", txv_email.getText().toString());
                    startActivityForResult(intent, 121);
                    break;
                case R.id.ll_companyIntroduce:
                    intent = new Intent(MineCompanyInfoActivity.this, HighInputActivity.class);
                    intent.putExtra("type", 120);
                    intent.putExtra("input_type", txv_companyIntroduce.getText().toString());
                    startActivityForResult(intent, 120);
                    break;
                case R.id.ll_enterpriseScale:
                    // The dialog gets the option list and the row's trimmed current text. On
                    // confirm the label goes to the view and scale_cn and the id goes to scale;
                    // nothing is sent until save.
                    new JobDataWheelDialog(MineCompanyInfoActivity.this, "企业规模", scales, txv_enterpriseScale.getText().toString().trim(), new JobDataWheelDialog.OnCustomListener() {
                        @Override
                        public void confirm(Data data) {
                            txv_enterpriseScale.setText(data.value);
                            scale_cn = data.value;
                            scale = data.id;
                        }
                    }).show();
                    break;
                case R.id.ll_developStage:
                    // Same flow for the development stage, writing com_stage_cn and com_stage.
                    new JobDataWheelDialog(MineCompanyInfoActivity.this, "发展阶段", stageList, txv_developStage.getText().toString().trim(), new JobDataWheelDialog.OnCustomListener() {
                        @Override
                        public void confirm(Data data) {
                            txv_developStage.setText(data.value);
                            com_stage_cn = data.value;
                            com_stage = data.id;
                        }
                    }).show();
                    break;
                case R.id.ll_logo:
                    showPop();
                    break;
                case R.id.btn_keep:
                        // Saving posts whatever is in the fields and views at this moment,
                        // including edits made in dialogs and child screens.
                        postUpdateCompany();
                    break;
                case R.id.ll_companyCulture:
                    if (info == null)
                        break;
                    intent = new Intent(MineCompanyInfoActivity.this, CompanyCultureActivity.class);
                    intent.putExtra("type", 123);
                    // info stays null until postMineCompany returns, so a click before that
                    // is ignored. The cast also requires img_list's runtime list type to be
                    // Serializable.
                    intent.putExtra("list", (Serializable) info.img_list);
                    startActivityForResult(intent, 123);
                    break;
                case R.id.ll_gxmc:
                    // Started without a result; changes made there reach this screen only through
                    // the onResume refetch when BaseApplication.isResume is set.
                    startActivity(new Intent(MineCompanyInfoActivity.this, MineCompanyInfoUpdateActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. str is read for every request but used only by the two
        // text editors.
        if (resultCode == Activity.RESULT_OK) {
            String str = data.getStringExtra("input_type");
            switch (requestCode) {
                case 110:
                    // The map result gives a PoiItem plus an address string. The shown address is
                    // that string followed by the POI snippet; latitude goes to map_x and
                    // longitude to map_y, e.g. 39.9 and 116.4 give map_x "39.9" and map_y "116.4".
                    PoiItem mPosition = data.getParcelableExtra("data");
                    String address = data.getStringExtra("address");
                    txv_companyAddress.setText(address + mPosition.getSnippet());
                    map_y = mPosition.getLatLonPoint().getLongitude() + "";
                    map_x = mPosition.getLatLonPoint().getLatitude() + "";
                    break;
                case 121:
                    txv_email.setText(str);
                    break;
                case 120:
                    txv_companyIntroduce.setText(str);
                    break;
            }
        }
    }

    @Override
    public void getBeanPicLost(List<Bean> data) {
        // Of the beans received, only the last one's url becomes the logo, which is sent on the
        // next save.
        logo = data.get(data.size() - 1).url;
    }

    @Override
    public void getPicLost(List<LocalMedia> photo) {
        // Shows the last picked photo's compressed local file at once, before any save; the logo
        // URL that is saved comes separately through getBeanPicLost.
        imv_logo.setImageURI(Uri.fromFile(new File(photo.get(photo.size() - 1).getCompressPath())));
    }
}
