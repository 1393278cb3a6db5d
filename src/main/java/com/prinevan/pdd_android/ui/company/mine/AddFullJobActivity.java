/*
 * Builds the form an employer uses to publish a new full-time or internship job, or to edit an
 * existing one passed in as a ResultDto. On start it loads option lists from the server. The
 * job-data request then triggers a company-profile request that preselects the position category.
 * Each form row opens a wheel, address, salary or position dialog, or a child activity whose
 * result comes back through onActivityResult. The chosen ids and display texts are kept in fields,
 * and postAddJob checks them in a fixed order before sending one map to the server.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.dialog.SelectAddressDialog;
import com.prinevan.pdd_android.dialog.SelectPositionDialog;
import com.prinevan.pdd_android.dialog.SelectSalaryDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Address;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.InputActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form screen for a job post; the base class is given the layout, and its getData/initView hooks
 * drive setup.
 */
public class AddFullJobActivity extends BaseActivity {

    @BindView(R.id.ll_positionCategory)
    LinearLayout ll_positionCategory;
    @BindView(R.id.txv_positionCategory)
    TextView txv_positionCategory;
    @BindView(R.id.ll_functionType)
    LinearLayout ll_functionType;
    @BindView(R.id.txv_functionType)
    TextView txv_functionType;
    @BindView(R.id.ll_positionName)
    LinearLayout ll_positionName;
    @BindView(R.id.txv_positionName)
    TextView txv_positionName;
    @BindView(R.id.ll_jobAddress)
    LinearLayout ll_jobAddress;
    @BindView(R.id.txv_jobAddress)
    TextView txv_jobAddress;
    @BindView(R.id.ll_salary)
    LinearLayout ll_salary;
    @BindView(R.id.txv_salary)
    TextView txv_salary;
    @BindView(R.id.ll_experience)
    LinearLayout ll_experience;
    @BindView(R.id.txv_experience)
    TextView txv_experience;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.txv_education)
    TextView txv_education;
    @BindView(R.id.ll_welfare)
    LinearLayout ll_welfare;
    @BindView(R.id.txv_welfare)
    TextView txv_welfare;
    @BindView(R.id.ll_describe)
    LinearLayout ll_describe;
    @BindView(R.id.txv_describe)
    TextView txv_describe;
    @BindView(R.id.btn_keep)
    Button btn_keep;
    @BindView(R.id.btn_select)
    Button btn_select;


    /**
     * Each picked option is kept as an id plus a display text (the _cn twin); postAddJob sends
     * both forms.
     */
    private String functions;
    private String functions_cn;
    private String zhiweileibie;
    private String zhiweileibie_cn;
    private String contents;
    private String year_money_min;
    private String year_money_max;
    private String education;
    private String education_cn;
    private String experience;
    private String experience_cn;
    private String nature;
    private String nature_cn;
    private String tag;
    private String tag_cn;
    private String province;
    private String city;
    private String county;
    /**
     * Raw "Type" extra; it is sent as nature, and "1" also selects the full-time label.
     */
    private String mType;

    //福利标签
    private List<Data> jobtag = new ArrayList<>();
    /**
     * Filled by appending to this same list instance, so a position dialog built later sees
     * whatever has arrived by then.
     */
    private List<Data> functionTypeList = new ArrayList<>();
    private List<Data> zhiweileibieList = new ArrayList<>();
    private List<Data> experienceList = new ArrayList<>();
    private List<Data> educationList = new ArrayList<>();
    /**
     * Last job-data response, kept to read the option lists from.
     */
    private ResultDto resultDto;

    /**
     * Existing job when editing; null means a new post, and postAddJob adds an id only when this
     * is set.
     */
    private ResultDto data;

    public AddFullJobActivity() {
        super(R.layout.activity_add_full_job);
    }

    /**
     * Reads the extras before initView runs, so data and mType are ready when the form is set up.
     */
    @Override
    protected void getData(Bundle bundle) {
        data = (ResultDto) getIntent().getSerializableExtra("data");
        mType = getIntent().getStringExtra("Type");
    }

    /**
     * Order: wire clicks, request option lists, fill fields for an edit, set the title, then
     * request function types; both requests finish later and asynchronously.
     */
    @Override
    protected void initView(Bundle bundle) {
        initView();
        postJobsDate();
        // Editing fills every field from data so that postAddJob validates and resends the stored
        // values unchanged unless the user picks new ones.
        if (data != null) {
            setViewData();
            setToolbarTitle("编辑职位");
        } else {
            setToolbarTitle("发布职位");
        }
        // Request errors are ignored here and below, so a failed load leaves the matching list
        // empty.
        getFunctionType();
    }

    private void getFunctionType() {
        Network.getInstance().getFunctionType(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Appends rather than replaces, so calling this twice would duplicate the entries.
                functionTypeList.addAll(bean.data.result.dataList);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Copies both the ids and the display texts from data; nature is copied but postAddJob sends
     * mType instead.
     */
    private void setViewData() {
        nature = data.nature;
        nature_cn = data.nature_cn;
        zhiweileibie = data.zhiweileibie;
        zhiweileibie_cn = data.zhiweileibie_cn;
        txv_positionCategory.setText(data.zhiweileibie_cn);
        functions = data.functions;
        functions_cn = data.functions_cn;
        txv_functionType.setText(data.functions_cn);
        txv_positionName.setText(data.jobs_name);
        province = data.province;
        city = data.city;
        county = data.county;
        // Shown as province-city-county, the same shape the address dialog writes.
        txv_jobAddress.setText(data.province + "-" + data.city + "-" + data.county);
        year_money_min = data.year_money_min;
        year_money_max = data.year_money_max;
        txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
        experience = data.experience;
        experience_cn = data.experience_cn;
        txv_experience.setText(data.experience_cn);
        education = data.education;
        education_cn = data.education_cn;
        txv_education.setText(data.education_cn);
        tag = data.tag;
        tag_cn = data.tag_cn;
        txv_welfare.setText(data.tag_cn);
        contents = data.contents;
        txv_describe.setText(data.contents);
    }

    /**
     * Replaces the option-list fields with the server's lists; dialogs read the fields when
     * clicked, so a click before this returns shows the empty initial lists.
     */
    private void postJobsDate() {
        Network.getInstance().postJobsDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                resultDto = bean.data.result;
                //福利标签
                jobtag = resultDto.jobtag;
                zhiweileibieList = resultDto.zhiweileibieList;
                // Drops the first category entry; postMineCompany later picks index 0 or 1 of what
                // remains.
                zhiweileibieList.remove(0);
                experienceList = resultDto.experienceList;
                educationList = resultDto.educationList;
                // Same for education: the first entry never reaches the wheel.
                educationList.remove(0);
                // Chained here because postMineCompany indexes zhiweileibieList, which must
                // already be loaded and trimmed.
                postMineCompany();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * All rows and both buttons share one listener that switches on the view id.
     */
    private void initView() {
        ll_positionCategory.setOnClickListener(onClick);
        ll_functionType.setOnClickListener(onClick);
        ll_positionName.setOnClickListener(onClick);
        ll_jobAddress.setOnClickListener(onClick);
        ll_salary.setOnClickListener(onClick);
        ll_experience.setOnClickListener(onClick);
        ll_education.setOnClickListener(onClick);
        ll_welfare.setOnClickListener(onClick);
        ll_describe.setOnClickListener(onClick);
        btn_keep.setOnClickListener(onClick);
        btn_select.setOnClickListener(onClick);
        // The rules checkbox starts ticked; postAddJob refuses to send while it is unticked.
        btn_select.setSelected(true);
    }

    /**
     * Each row opens its picker; the pickers write the id field, the display field and the
     * TextView together.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_positionCategory:
                    //职位类别
                    new JobDataWheelDialog(AddFullJobActivity.this, "职位类别", zhiweileibieList, txv_positionCategory.getText().toString().trim(), new JobDataWheelDialog.SubmitCallBack() {
                        @Override
                        public void SubmitCallBack(Data data) {
                            txv_positionCategory.setText(data.value);
                            zhiweileibie_cn = data.value;
                            // The picked Data's id becomes the code sent to the server, and its
                            // value becomes the display text.
                            zhiweileibie = data.id;

                        }
                    }).show();
                    break;
                case R.id.ll_functionType:
                    //职能类型
                    new SelectPositionDialog(AddFullJobActivity.this, functionTypeList, new SelectPositionDialog.SubmitCallBack() {
                        @Override
                        public void SubmitCallBack(Data data) {
                            functions_cn = data.categoryname;
                            functions = data.id;
                            txv_functionType.setText(data.categoryname);
                        }
                    }).show();
                    break;
                case R.id.ll_positionName:
                    //职位名称
                    Intent intentCompany = new Intent(AddFullJobActivity.this, InputActivity.class);
                    // Request code 103 matches the case in onActivityResult that writes the name
                    // back.
                    intentCompany.putExtra("type", 103);
                    intentCompany.putExtra("input_type", txv_positionName.getText().toString());
                    startActivityForResult(intentCompany, 103);
                    break;
                case R.id.ll_jobAddress:
                    //工作地点
                    new SelectAddressDialog(AddFullJobActivity.this, new SelectAddressDialog.SubmitCallBack() {
                        @Override
                        public void SubmitCallBack(Address provinceAddress, Address cityAddress, Address countyAddress) {
                            txv_jobAddress.setText(provinceAddress.label + "-" + cityAddress.label + "-" + countyAddress.label);
                            province = provinceAddress.label;
                            city = cityAddress.label;
                            county = countyAddress.label;
                        }
                    }).show();
                    break;
                case R.id.ll_salary:
                    //薪资范围
                    new SelectSalaryDialog(AddFullJobActivity.this, new SelectSalaryDialog.SubmitCallBack() {
                        @Override
                        public void SubmitCallBack(String min, String max) {
                            txv_salary.setText(min + "-" + max);
                            year_money_min = min;
                            year_money_max = max;
                        }
                    }).show();
                    break;
                case R.id.ll_experience:
                    //职位经验
                    new JobDataWheelDialog(AddFullJobActivity.this, "经验要求", experienceList, txv_experience.getText().toString().trim(), new JobDataWheelDialog.SubmitCallBack() {
                        @Override
                        public void SubmitCallBack(Data data) {
                            txv_experience.setText(data.value);
                            experience_cn = data.value;
                            experience = data.id;
                        }
                    }).show();
                    break;
                case R.id.ll_education:
                    //学历要求
                    new JobDataWheelDialog(AddFullJobActivity.this, "学历要求", educationList, txv_education.getText().toString().trim(), new JobDataWheelDialog.SubmitCallBack() {
                        @Override
                        public void SubmitCallBack(Data data) {
                            txv_education.setText(data.value);
                            education_cn = data.value;
                            education = data.id;
                        }
                    }).show();
                    break;
                case R.id.ll_welfare:
                    //福利诱惑
                    Intent intent = new Intent(AddFullJobActivity.this, JobWelfareActivity.class);
                    // Hands over the whole tag list with its selection flags, and the welfare
                    // screen sends it back under the same key.
                    intent.putExtra("list", (Serializable) jobtag);
                    intent.putExtra("id", tag);
                    intent.putExtra("data", tag_cn);
                    // Codes 111 and 113 route the results to the welfare and description cases in
                    // onActivityResult.
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_describe:
                    //职位描述
                    Intent intentDescribe = new Intent(AddFullJobActivity.this, JobDescribeActivity.class);
                    // The current description is passed in under "type" so it can be edited in
                    // place.
                    intentDescribe.putExtra("type", txv_describe.getText().toString());
                    startActivityForResult(intentDescribe, 113);
                    break;
                case R.id.btn_keep:
                    //保存
                    postAddJob();
                    break;
                case R.id.btn_select:
                    //同意发布信息规则
                    if (btn_select.isSelected()) {
                        btn_select.setSelected(false);
                    } else {
                        btn_select.setSelected(true);
                    }
                    break;
            }
        }
    };

    /**
     * Validates the fields in form order and stops at the first empty one with a toast, so only
     * one message shows per tap.
     */
    private void postAddJob() {
        // Name and welfare are checked through their TextViews, the others through fields; salary
        // is checked only on its minimum.
        if (isStrEmpty(zhiweileibie_cn)) {
            showToast("请选择职位类别");
            return;
        }
        if (isStrEmpty(functions_cn)) {
            showToast("请选择职能类型");
            return;
        }
        if (isStrEmpty(txv_positionName.getText().toString().trim())) {
            showToast("请填写职位名称");
            return;
        }
        if (isStrEmpty(city)) {
            showToast("请选择工作地点");
            return;
        }
        if (isStrEmpty(year_money_min)) {
            showToast("请选择薪资范围");
            return;
        }
        if (isStrEmpty(experience_cn)) {
            showToast("请选择经验要求");
            return;
        }
        if (isStrEmpty(education_cn)) {
            showToast("请选择学历要求");
            return;
        }
        if (isStrEmpty(txv_welfare.getText().toString())) {
            showToast("请选择福利诱惑");
            return;
        }
        if (isStrEmpty(contents)) {
            showToast("请填写职位描述");
            return;
        }
        // The rules button must still be selected; it starts selected in initView.
        if (!btn_select.isSelected()) {
            showToast("请恪守规则");
            return;
        }

        // A local data shadows the field here; the id is added only in edit mode, which tells the
        // server to update.
        Map<String, String> map = new HashMap<>();
        ResultDto data = this.data;
        if (data != null) {
            map.put("id", data.id);
        }

        // nature comes from the launching Type extra, not from the edited record.
        map.put("nature", mType);
        // "1" maps to the full-time label, and any other value, null included, maps to the
        // internship label.
        map.put("nature_cn", "1".equals(mType) ? "全职" : "实习");
        map.put("zhiweileibie", zhiweileibie);
        map.put("zhiweileibie_cn", zhiweileibie_cn);
        map.put("functions", functions);
        map.put("functions_cn", functions_cn);
        map.put("jobs_name", txv_positionName.getText().toString());
        map.put("year_money_min", year_money_min);
        map.put("year_money_max", year_money_max);
        // The last character is cut off for the numeric wage, e.g. "8K" gives minwage "8"; the
        // full strings still go as year_money_min/max.
        map.put("minwage", year_money_min.substring(0, year_money_min.length() - 1));
        map.put("maxwage", year_money_max.substring(0, year_money_max.length() - 1));
        map.put("experience", experience);
        map.put("experience_cn", experience_cn);
        map.put("education", education);
        map.put("education_cn", education_cn);
        map.put("tag", tag);
        map.put("tag_cn", tag_cn);
        map.put("contents", contents);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        // Removes every "市" from province and city, then appends the county, e.g. 北京市/北京市/朝阳区
        // gives 北京北京朝阳区.
        map.put("district_cn", province.replace("市", "") + city.replace("市", "") + county);
        Log.e("dsadsadsfd", "postAddJob: " + new Gson().toJson(map));
        // The request runs only after all checks pass; errors are ignored, so the screen stays
        // open on failure.
        Network.getInstance().postAddJob(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                showToast(bean.msg);
                // Sets the shared isResume flag on BaseApplication, then closes this screen.
                BaseApplication.isResume = true;
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

    }

    /**
     * The Intent parameter shadows the data field inside this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns are ignored, so the fields keep their previous values.
        if (resultCode == RESULT_OK) {
            // Every child screen returns its text under "input_type"; the welfare screen adds its
            // list too.
            String inputData = data.getStringExtra("input_type");
            switch (requestCode) {
                case 103:
                    //职位名称
                    txv_positionName.setText(inputData);
                    break;
                case 112:
                    txv_salary.setText(inputData);
                    break;
                case 111:
                    //福利标签
                    tag_cn = "";
                    tag = "";
                    // Replaces jobtag with the returned list, so reopening the screen shows the
                    // new selection.
                    jobtag = (List<Data>) data.getSerializableExtra("list");
                    // Joins the selected tags with commas, e.g. selected {3,A} and {5,B} give tag
                    // "3,5" and tag_cn "A,B".
                    for (Data i : jobtag) {
                        if (i.isSelect) {
                            if (isStrEmpty(tag_cn)) {
                                tag_cn += i.value;
                                tag += i.id;
                            } else {
                                tag_cn += "," + i.value;
                                tag += "," + i.id;
                            }
                        }
                    }
                    // Custom text is added only to tag_cn, with a comma only if tags exist, so "C"
                    // gives "A,B,C" while tag stays "3,5".
                    if (!isStrEmpty(inputData) && !isStrEmpty(tag_cn)) {
                        tag_cn += "," + inputData;
                    } else if (!isStrEmpty(inputData) && isStrEmpty(tag_cn)) {
                        tag_cn += inputData;
                    }
                    // postAddJob checks this TextView, so a custom text alone is enough to pass
                    // the welfare check.
                    txv_welfare.setText(tag_cn);
                    break;
                case 113:
                    //职位描述
                    contents = inputData;
                    txv_describe.setText(inputData);
                    break;
            }
        }
    }

    /**
     * Picks the default position category from the company profile; it runs only after
     * postJobsDate has loaded and trimmed the list.
     */
    private void postMineCompany() {
        Network.getInstance().postMineCompany(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                Log.e("dsadsadsasda", "onResponse: " + bean.data.result.company_profile);
                // A company whose recruitment_cn equals "企业" gets entry 0 of the trimmed list, any
                // other gets entry 1.
                if (bean.data.result.company_profile.recruitment_cn.equals("企业")) {
                    // This also overwrites a category that setViewData loaded for an edit, and it
                    // shows the new value.
                    zhiweileibie_cn = zhiweileibieList.get(0).value;
                    zhiweileibie = zhiweileibieList.get(0).id;
                    txv_positionCategory.setText(zhiweileibie_cn);
                } else {
                    zhiweileibie_cn = zhiweileibieList.get(1).value;
                    zhiweileibie = zhiweileibieList.get(1).id;
                    txv_positionCategory.setText(zhiweileibie_cn);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
