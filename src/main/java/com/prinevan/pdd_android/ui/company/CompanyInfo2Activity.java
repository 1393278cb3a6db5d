/*
 * Shows and edits a company profile, which getData fills from the ResultDto passed in the "data"
 * extra, and on save posts every field through postUpdateCompany. Each row click opens an input,
 * map, upload or wheel-picker screen, and onActivityResult or the picker's confirm callback writes
 * the result back into a TextView and the matching id field. The option lists for the four pickers
 * load asynchronously from the constructor; each response drops the list's first entry and nulls
 * the matching dialog so the next click rebuilds it with the new list. The logo comes through the
 * BaseUpLoadActivity picture callbacks: one shows the local file and the other stores the uploaded
 * url that is later saved.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.mine.CompanyCultureActivity;
import com.prinevan.pdd_android.ui.company.mine.MineCompanyActivity;
import com.prinevan.pdd_android.ui.company.mine.UploadLicenseActivity;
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

/**
 * Implements HandlePicListener so the base class's image picking and upload report back through
 * getPicLost and getBeanPicLost.
 */
public class CompanyInfo2Activity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener {
    /**
     * When true, setViewData refreshes only the two upload status rows and skips text, logo,
     * coordinates, ids and the completeness count; being static, its value is shared by every
     * instance in the process.
     */
    public static boolean upImage;
    @BindView(R.id.imv_logo)
    ImageView imvLogo;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.ll_name1)
    LinearLayout llName1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.ll_name2)
    LinearLayout llName2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    @BindView(R.id.ll_name3)
    LinearLayout llName3;
    @BindView(R.id.tv_name4)
    TextView tv_name4;
    @BindView(R.id.ll_name4)
    LinearLayout llName4;
    @BindView(R.id.ll_gxmc)
    LinearLayout llGxmc;
    @BindView(R.id.tv_name5)
    TextView tv_name5;
    @BindView(R.id.ll_name5)
    LinearLayout llName5;
    @BindView(R.id.tv_name6)
    TextView tv_name6;
    @BindView(R.id.ll_name6)
    LinearLayout llName6;
    @BindView(R.id.tv_name7)
    TextView tv_name7;
    @BindView(R.id.ll_name7)
    LinearLayout llName7;
    @BindView(R.id.tv_name8)
    TextView tv_name8;
    @BindView(R.id.ll_name8)
    LinearLayout llName8;
    @BindView(R.id.tv_name9)
    TextView tv_name9;
    @BindView(R.id.ll_name9)
    LinearLayout llName9;
    @BindView(R.id.tv_name10)
    TextView tv_name10;
    @BindView(R.id.ll_name10)
    LinearLayout llName10;
    @BindView(R.id.btn_keep)
    Button btnKeep;
    @BindView(R.id.tv_name11)
    TextView tv_name11;
    @BindView(R.id.ll_name11)
    LinearLayout llName11;
    @BindView(R.id.tv_name12)
    TextView tv_name12;
    @BindView(R.id.ll_name12)
    LinearLayout llName12;
    @BindView(R.id.tv_name13)
    TextView tv_name13;
    @BindView(R.id.ll_name13)
    LinearLayout llName13;
    private Data data;
    /**
     * Compared with "update" after a successful save: "update" just finishes, any other value
     * opens MineCompanyActivity instead.
     */
    private String type;
    /**
     * Profile handed in by the caller; its img_list decides the culture-images status and is
     * forwarded to CompanyCultureActivity.
     */
    private ResultDto data1;
    private JobDataWheelDialog recruitTypeDialog;     // 招聘类型
    private JobDataWheelDialog industryFieldDialog;   // 行业领域
    private JobDataWheelDialog enterpriseScaleDialog; // 企业规模
    private JobDataWheelDialog developStageDialog;    // 发展阶段
    /**
     * Last item confirmed in each picker; the ids actually sent on save are kept separately in
     * redid, indid, scid and devid.
     */
    private Data recruitmentData;       // 招聘类型数据
    private Data tradeData;             // 行业领域数据
    private Data scaleData;             // 企业规模数据
    private Data developStageData;      // 发展阶段数据
    /**
     * Business licence image; seeded from the profile, replaced by the upload screen's result, and
     * required before saving.
     */
    private String yyzz_pic;
    private String yyzz;
    /**
     * Start empty and are replaced by the server lists, so a dialog created before a response
     * arrives has no options until the callback nulls it.
     */
    private List<Data> recruitment_type = new ArrayList<>();
    private List<Data> trade = new ArrayList<>();
    private List<Data> scale = new ArrayList<>();
    private List<Data> stageList = new ArrayList<>();
    /**
     * Ids posted on save, seeded from the profile and overwritten by picker confirms; devid starts
     * from data.nature but is sent as com_stage.
     */
    private String redid;
    private String indid;
    private String devid;
    private String scid;
    /**
     * Count of filled profile fields, each worth 10 percent in tv_wsd.
     */
    private int jd = 0;
    @BindView(R.id.tv_wsd)
    TextView tv_wsd;
    private Intent intent;
    private String map_address;
    /**
     * map_x receives the latitude and map_y the longitude of the picked map point.
     */
    private String map_x;
    private String map_y;
    /**
     * Logo url sent on save; taken from the profile, then replaced by the last uploaded picture.
     */
    private String logo;

    /**
     * Both option requests start here, when the activity object is created, and their results
     * arrive later through the listeners.
     */
    public CompanyInfo2Activity() {
        super(R.layout.activity_company_info2);
        postCompanyDate();
        getCompanyStage();
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // If the extra is missing, nothing is filled and the rows keep their layout text while
        // logo, ids and coordinates stay null.
        data1 = (ResultDto) getIntent().getSerializableExtra("data");
        if (data1 != null) {
            setViewData(data1.company_profile);
        }
    }

    private void setViewData(Data data) {
        // The two upload status rows are set before the upImage check, so they update even when
        // the other fields are skipped.
        if (TextUtils.isEmpty(data.certificate_img)) {
            tv_name4.setText("请上传");
        } else {
            tv_name4.setText("已上传");
        }
        if (data1.img_list.size() > 0) {
            tv_name13.setText("已上传");
        } else {
            tv_name13.setText("请上传");
        }
        if (!upImage) {
            logo = data.logo;
            // String concatenation turns a null field into the text "null", for the coordinates
            // here and for each row filled below.
            map_x = "" + data.map_x;
            map_y = "" + data.map_y;
            BaseApplication.getInstance().displayImage(data.logo, imvLogo, R.mipmap.app_icon2);
            tv_name1.setText("" + data.companyname);
            tv_name2.setText("" + data.short_name);
            tv_name3.setText("" + data.id_card);
            tv_name5.setText("" + data.recruitment_cn);
            tv_name6.setText("" + data.trade_cn);
            tv_name7.setText("" + data.scale_cn);
            tv_name8.setText("" + data.com_stage_cn);
            if (!TextUtils.isEmpty(data.address)) {
                // Limit 2 splits only at the first "区": "A市B区C路1号" gives row 9 "A市B区" and row 10
                // "C路1号"; "X路" has no "区", so row 9 shows "X路区" and row 10 is empty.
                String[] ss = data.address.split("区", 2);
                tv_name9.setText(ss[0] + "区");
                // 地址以"区"结尾或不含"区"时没有详细地址部分
                tv_name10.setText(ss.length > 1 ? "" + ss[1] : "");
            }
            tv_name11.setText("" + data.website);
            tv_name12.setText("" + data.contents);
            yyzz_pic = data.certificate_img;
            // Ids come straight from the profile, so saving without touching a picker resends the
            // stored values.
            redid = data.recruitment;
            indid = data.trade;
            devid = data.nature;
            scid = data.scale;
            // Ten fields are checked (short name and scale are not counted), so a full profile
            // shows 100%; with seven filled, jd is 7 and tv_wsd shows "70%".
            if (!TextUtils.isEmpty(data.logo)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.companyname)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.id_card)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.recruitment_cn)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.trade_cn)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.com_stage_cn)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.address)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.website)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.contents)) {
                jd++;
            }
            if (!TextUtils.isEmpty(data.certificate_img)) {
                jd++;
            }
            // jd is never reset, so this relies on setViewData running once per activity.
            tv_wsd.setText((jd * 10) + "%");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("公司信息");
        // Read before any save can run, because postUpdateCompany's success branch depends on it.
        type = getIntent().getStringExtra("type");
    }

    /**
     * 获取公司发展阶段接口
     */
    private void getCompanyStage() {
        Network.getInstance().getCompanyStage(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Replaces the list, drops its first entry, then nulls the dialog so the next
                // click builds a new one over the updated list.
                stageList = bean.data.result.dataList;
                stageList.remove(0);
                developStageDialog = null;
            }

            // Failures are ignored, leaving the previous list and dialog in place.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 公司信息需要的接口
     */
    private void postCompanyDate() {
        Network.getInstance().postCompanyDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Recruitment type, trade and scale all come from one response and are trimmed and
                // reset the same way as the stage list.
                data = bean.data;
                recruitment_type = data.result.recruitment_type;
                recruitment_type.remove(0);
                trade = data.result.trade;
                trade.remove(0);
                scale = data.result.scale;
                scale.remove(0);
                recruitTypeDialog = null;
                industryFieldDialog = null;
                enterpriseScaleDialog = null;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * ll_logo is bound but does nothing; only tapping the image itself opens the picture chooser.
     */
    @OnClick({R.id.ll_logo, R.id.imv_logo, R.id.btn_keep, R.id.ll_name1, R.id.ll_name2, R.id.ll_name3, R.id.ll_name4, R.id.ll_name5, R.id.ll_name6, R.id.ll_name7, R.id.ll_name8, R.id.ll_name9, R.id.ll_name10, R.id.ll_name11, R.id.ll_name12, R.id.ll_name13})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_logo:
                break;
            case R.id.imv_logo:           // 头像
                showPop();
                break;
            case R.id.ll_name1:             // 公司全称

                // The request code doubles as the "type" extra, and the current row text goes out
                // under "input_type", the key onActivityResult reads the edited value back from.
                intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 201);
                intent.putExtra("input_type", tv_name1.getText().toString());
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_name2:             // 公司简称

                intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 202);
                intent.putExtra("input_type", tv_name2.getText().toString());
                startActivityForResult(intent, 202);
                break;
            case R.id.ll_name3:             // 社会统一信用代码

                intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 203);
                intent.putExtra("input_type", tv_name3.getText().toString());
                startActivityForResult(intent, 203);
                break;
            case R.id.ll_name4:             // 营业执照

                // The current licence url is passed so the upload screen gets the existing
                // picture; its answer comes back under request code 213.
                intent = new Intent(this, UploadLicenseActivity.class);
                intent.putExtra("pic", yyzz_pic);
                startActivityForResult(intent, 213);
                break;
            case R.id.ll_name5:             // 招聘类型
                // 首次点击只创建弹窗
                Log.e("onViewClicked", "onViewClicked: 点击了！！！！！！");
                // First click only builds the dialog with the current list and the row text as the
                // preselected value; later clicks show the same instance.
                if (recruitTypeDialog == null) {
                    // The dialog keeps whichever list this field holds at first click and is
                    // reused afterwards. When the list is replaced, the dialog is dropped and rebuilt.
                    recruitTypeDialog = new JobDataWheelDialog(this, "招聘类型", recruitment_type, tv_name5.getText().toString().trim(), new JobDataWheelDialog.ConfirmDataListener() {
                        @Override
                        public void confirm(Data data) {
                            recruitmentData = data;
                            redid = data.id;
                            tv_name5.setText(data.value);
                        }
                    });
                } else {
                    recruitTypeDialog.show();
                }
                break;
            case R.id.ll_name6: // 行业领域
                if (industryFieldDialog == null) {
                    // Same build-once pattern; a confirm stores the picked item, its id for saving
                    // and its text for the row.
                    industryFieldDialog = new JobDataWheelDialog(this, "行业领域", trade, tv_name6.getText().toString().trim(), new JobDataWheelDialog.ConfirmDataListener() {
                        @Override
                        public void confirm(Data data) {
                            tradeData = data;
                            indid = data.id;
                            tv_name6.setText(data.value);
                        }
                    });
                } else {
                    industryFieldDialog.show();
                }
                break;
            case R.id.ll_name7: // 企业规模
                if (enterpriseScaleDialog == null) {
                    // Same pattern for company scale, writing scid.
                    enterpriseScaleDialog = new JobDataWheelDialog(this, "企业规模", scale, tv_name7.getText().toString().trim(), new JobDataWheelDialog.ConfirmDataListener() {
                        @Override
                        public void confirm(Data data) {
                            scaleData = data;
                            scid = data.id;
                            tv_name7.setText(data.value);
                        }
                    });
                } else {
                    enterpriseScaleDialog.show();
                }
                break;
            case R.id.ll_name8: // 发展阶段
                if (developStageDialog == null) {
                    // Same pattern for the stage list, writing devid, which is sent as com_stage.
                    developStageDialog = new JobDataWheelDialog(this, "发展阶段", stageList, tv_name8.getText().toString().trim(), new JobDataWheelDialog.ConfirmDataListener() {
                        @Override
                        public void confirm(Data data) {
                            developStageData = data;
                            devid = data.id;
                            tv_name8.setText(data.value);
                        }
                    });
                } else {
                    developStageDialog.show();
                }
                break;
            case R.id.btn_keep: // 保存

                // Checks run in order and the first empty required field shows its toast and
                // returns, so the user sees one message at a time and nothing is posted.
                if (TextUtils.isEmpty(tv_name1.getText().toString().trim())) {
                    showToast("公司全称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(yyzz_pic)) {
                    showToast("营业执照不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tv_name9.getText().toString().trim())) {
                    showToast("公司地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tv_name10.getText().toString().trim())) {
                    showToast("详细地址不能为空");
                    return;
                }
                Log.e("Https", "onViewClicked: " + yyzz_pic);
                postUpdateCompany();
                break;
            case R.id.ll_name9: // 公司地址
                // Without location services the map screen is not opened at all.
                if (!CommonUtils.isLocServiceEnable(this)) {
                    showToast("请打开定位服务");
                    return;
                }
                startActivityForResult(new Intent(this, SignMapActivity.class), 110);
                break;
            case R.id.ll_name10: // 详细地址

                intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 210);
                intent.putExtra("input_type", tv_name10.getText().toString());
                startActivityForResult(intent, 210);
                break;
            case R.id.ll_name11:

                intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 211);
                intent.putExtra("input_type", tv_name11.getText().toString());
                startActivityForResult(intent, 211);
                break;
            case R.id.ll_name12:

                intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 212);
                intent.putExtra("input_type", tv_name12.getText().toString());
                startActivityForResult(intent, 212);
                break;
            case R.id.ll_name13:

                // Declares a local Intent that shadows the field for this case only.
                Intent intent = new Intent(this, CompanyCultureActivity.class);
                intent.putExtra("type", 123);
                // The cast means the list's runtime type must be serializable to go into the
                // extra.
                intent.putExtra("list", (Serializable) data1.img_list);
                startActivityForResult(intent, 123);
                break;
        }
    }

    /**
     * 修改公司信息或者 提交信息
     */
    private void postUpdateCompany() {
        // Keys are the server's field names; the short name goes out as "shortname" and the stage
        // id as "com_stage".
        Map<String, String> map = new HashMap<>();
        map.put("logo", logo);
        map.put("companyname", tv_name1.getText().toString());
        map.put("shortname", tv_name2.getText().toString());
        map.put("id_card", tv_name3.getText().toString());
        map.put("certificate_img", yyzz_pic);
        // Row 9 plus row 10 rejoins the address split in setViewData, e.g. "A市B区" + "C路1号" gives
        // back "A市B区C路1号".
        map.put("address", tv_name9.getText().toString() + tv_name10.getText().toString());
        map.put("contents", tv_name12.getText().toString());
        map.put("website", tv_name11.getText().toString());
        map.put("scale", scid);
        map.put("scale_cn", tv_name7.getText().toString());
        map.put("trade", indid);
        map.put("trade_cn", tv_name6.getText().toString());
        map.put("recruitment", redid);
        map.put("recruitment_cn", tv_name5.getText().toString());
        map.put("com_stage", devid);
        map.put("com_stage_cn", tv_name8.getText().toString());
        map.put("map_x", map_x);
        map.put("map_y", map_y);

        Log.e("Https", "postUpdateCompany: " + map.toString());
        Network.getInstance().postUpdateCompany(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (type.equals("update")) {
                    showToast("修改成功");
                    // Sets the application-wide isResume flag before closing this screen.
                    BaseApplication.isResume = true;
                    finish();
                } else {
                    // 提交信息
                    Intent intent = new Intent(CompanyInfo2Activity.this, MineCompanyActivity.class);
                    // CLEAR_TOP removes activities stacked above an existing MineCompanyActivity
                    // instead of adding another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results change nothing; input_type is read for
        // every code and is only used by the text-input cases.
        if (resultCode == -1) {
            String input_type = data.getStringExtra("input_type");
            switch (requestCode) {
                case 110:
                    // 地图
                    PoiItem result = data.getParcelableExtra("data");
                    String address = data.getStringExtra("address");
                    Log.e("onActivityResult", "onActivityResult: " + address + "---------" + result.getAdName() + result.getCityName() + result.getProvinceName());
                    tv_name9.setText(address);
                    // map_address joins the address with the point's snippet, while row 9 shows
                    // only the address.
                    map_address = address + result.getSnippet();
                    // These coordinates replace the profile's values and are sent as map_x and
                    // map_y on save.
                    map_y = "" + result.getLatLonPoint().getLongitude();
                    map_x = "" + result.getLatLonPoint().getLatitude();
                    break;
                case 213:
                    // 营业执照
                    yyzz_pic = data.getExtras().getString("pic");
                    if (!TextUtils.isEmpty(yyzz_pic)) {
                        tv_name4.setText("已上传");
                    } else {
                        tv_name4.setText("请上传");
                    }
                    break;
                case 123:
                    // 公司文化
                    String size = data.getStringExtra("size");
                    String asize = data.getExtras().getString("size");
                    Log.e("onActivityResult: ", "onActivityResult: " + asize + "---" + size);
                    // Integer.valueOf turns "3" into 3, which marks the row "已上传", while "0" marks
                    // it "请上传".
                    int isize = Integer.valueOf(asize);
                    if (isize > 0) {
                        tv_name13.setText("已上传");
                    } else {
                        tv_name13.setText("请上传");
                    }
                    break;
                case 201:
                    // 公司名字
                    tv_name1.setText(input_type);
                    break;
                case 202:
                    // 公司简称
                    tv_name2.setText(input_type);
                    break;
                case 203:
                    // 信用代码
                    tv_name3.setText(input_type);
                    break;
                case 210:
                    // 公司详细地址
                    tv_name10.setText(input_type);
                    break;
                case 211:
                    // 网站
                    tv_name11.setText(input_type);
                    break;
                case 212:
                    // 公司简介
                    tv_name12.setText(input_type);
                    break;
            }
        }
    }

    @Override
    public void getPicLost(List<LocalMedia> list) {
        // Only the last picked item's compressed file is shown, so picking several keeps just the
        // final one.
        imvLogo.setImageURI(Uri.fromFile(new File(list.get(list.size() - 1).getCompressPath())));
    }

    @Override
    public void getBeanPicLost(List<Bean> list) {

        // The last uploaded picture's url becomes logo, which postUpdateCompany sends.
        logo = list.get(list.size() - 1).url;

    }
}
