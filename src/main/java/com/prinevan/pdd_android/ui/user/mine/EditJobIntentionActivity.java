/*
 * Lets a job seeker add or edit one job intention: position nature, expected position, city,
 * salary and industries. On start it fills its fields from the Data passed in the "data" extra and
 * wires each row to a picker. It also fires four independent requests that load the picker lists,
 * so a picker opened before its list arrives gets whatever that list holds at that moment. Each
 * picker writes both the shown text and the matching name and id fields. The save button checks
 * that every name field is set and then posts all fields in one map; on success it sets
 * BaseApplication.QZYX and closes the screen.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog1;
import com.prinevan.pdd_android.dialog.SelectPositionDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditJobIntentionActivity extends BaseActivity {

    @BindView(R.id.ll_positionNature)
    LinearLayout ll_positionNature;
    @BindView(R.id.txv_positionNature)
    TextView txv_positionNature;
    @BindView(R.id.ll_expectPosition)
    LinearLayout ll_expectPosition;
    @BindView(R.id.txv_expectPosition)
    TextView txv_expectPosition;
    @BindView(R.id.ll_expectAddress)
    LinearLayout ll_expectAddress;
    @BindView(R.id.txv_expectAddress)
    TextView txv_expectAddress;
    @BindView(R.id.ll_salaryRequire)
    LinearLayout ll_salaryRequire;
    @BindView(R.id.txv_salaryRequire)
    TextView txv_salaryRequire;
    @BindView(R.id.btn_keep)
    Button btn_keep;
    @BindView(R.id.ll_industry)
    LinearLayout ll_industry;
    @BindView(R.id.txv_industry)
    TextView txv_industry;


    /**
     * Option lists for the pickers start empty and are replaced when each request returns, so a
     * picker opened before its response arrives gets an empty list.
     */
    private List<Data> functionTypeList = new ArrayList<>();
    private List<Data> industryList = new ArrayList<>();//行业
    private List<Data> natureList = new ArrayList<>();
    private List<Data> wageList = new ArrayList<>();
    /**
     * Holds the last response body from the nature and wage request; it is read only inside that
     * callback.
     */
    private Data data;// 网络数据直接接收字段
    private String nature_cn;// 性质(中文)
    private String nature;// 性质id
    private String district_cn;// 期望城市(中文)
    private String district;// 期望城市id
    private String wage_cn;// 工资(中文)
    private String wage;// 工资id
    private String intention_jobs;// 意向职位(中文)
    private String intention_jobs_id;// 意向职位id
    /**
     * Empty for a new intention; setViewData copies the existing id so the save request carries
     * it.
     */
    private String intention_id = "";
    private Data info;
    private String trade_cn = "";
    private String trade = "";
    /**
     * Industry names of the existing intention, split on commas; set in setViewData and used when
     * the industry list arrives, to pre-mark those entries.
     */
    private String[] split;

    public EditJobIntentionActivity() {
        super(R.layout.activity_edit_job_intention);
    }

    @Override
    protected void getData(Bundle bundle) {
        // Null when no "data" extra is given; setViewData then returns at once and every field
        // stays unset.
        info = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Requires the "name" extra, since equals on a missing one throws; "add" gives the add
        // title and any other value the edit title.
        String str = getIntent().getStringExtra("name");
        if (str.equals("add")) {
            setToolbarTitle("添加求职意向");
        } else {
            setToolbarTitle("编辑求职意向");
        }
        // setViewData runs before postCompanyDate is sent, so split is already set when the
        // industry callback reads it.
        initView();
        postGetJobIntentionData();
        getFunctionType();
        setViewData();
        postCompanyDate();
    }

    private void setViewData() {
        if (info == null) {
            return;
        }

        // Copies both display names and ids, so saving without touching a row resends the stored
        // values.
        intention_id=info.id;
        nature_cn = info.nature_cn;// 性质(中文)
        nature = info.nature;
        intention_jobs=info.intention_jobs;
        intention_jobs_id=info.intention_jobs_id;

        district_cn=info.district_cn;
        district=info.district;

        wage_cn=info.wage_cn;
        wage=info.wage;

        trade_cn=info.trade_cn;
        trade=info.trade;



        txv_positionNature.setText(info.nature_cn);
        txv_expectPosition.setText(info.intention_jobs);
        txv_expectAddress.setText(info.district_cn);
        txv_salaryRequire.setText(info.wage_cn);
        // A stored "A,B," splits to ["A","B"] because Java drops trailing empty strings; a null
        // trade_cn would throw here.
        split = info.trade_cn.split(",");
        txv_industry.setText(info.trade_cn);
    }

    private void initView() {
        ll_positionNature.setOnClickListener(onClick);
        ll_expectPosition.setOnClickListener(onClick);
        ll_expectAddress.setOnClickListener(onClick);
        ll_salaryRequire.setOnClickListener(onClick);
        btn_keep.setOnClickListener(onClick);
        ll_industry.setOnClickListener(onClick);
    }

    /**
     * One handler for every row and the save button, chosen by view id; each picker callback
     * updates the label and also the name and id fields that the save reads.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_keep:
                    postEditJobIntention();
                    break;
                case R.id.ll_positionNature:// 职位性质
                    // The current label is passed as the preselected value; on submit value
                    // becomes nature_cn and id becomes nature.
                    JobDataWheelDialog positionNatureDialog = new JobDataWheelDialog(EditJobIntentionActivity.this, "职位性质", natureList, txv_positionNature.getText().toString().trim(), new JobDataWheelDialog.OnBtnSubmitClick() {
                        @Override
                        public void OnBtnSubmit(Data data) {
                            txv_positionNature.setText(data.value);
                            nature_cn = data.value;
                            nature = data.id;
                        }
                    });
                    positionNatureDialog.show();

                    break;
                case R.id.ll_expectPosition:// 期望职位
                    // Picks from functionTypeList and stores the categoryname as the position
                    // name, together with its id.
                    new SelectPositionDialog(EditJobIntentionActivity.this, functionTypeList, new SelectPositionDialog.OnBtnSubmitClick() {
                        @Override
                        public void OnBtnSubmit(Data data) {
                            intention_jobs = data.categoryname;
                            intention_jobs_id = data.id;
                            txv_expectPosition.setText(data.categoryname);
                        }
                    }).show();


                    break;
                case R.id.ll_expectAddress:// 期望地址
                    List<HotCity> hotCities = new ArrayList<>();
                    hotCities.add(new HotCity("北京", "北京", "101010100"));
                    hotCities.add(new HotCity("上海", "上海", "101020100"));
                    hotCities.add(new HotCity("广州", "广东", "101280101"));
                    hotCities.add(new HotCity("深圳", "深圳", "101280601"));
                    hotCities.add(new HotCity("西安", "西安", ""));
                    hotCities.add(new HotCity("重庆", "重庆", ""));
                    hotCities.add(new HotCity("成都", "成都", ""));
                    // Preselects the current label and shows the city from CommonStorage as the
                    // located city. A pick changes only district_cn; district keeps its earlier
                    // value.
                    CityPicker.from(EditJobIntentionActivity.this).enableAnimation(false).setXZCity(txv_expectAddress.getText().toString().trim()).setLocatedCity(new LocatedCity(CommonStorage.getCity(), CommonStorage.getCity(), "")).setHotCities(hotCities).setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City city) {
                            txv_expectAddress.setText(city.getName());
                            // Picking "全国" shows it on screen but clears district_cn, so a later
                            // save stops at the city prompt.
                            if (city.getName().equals("全国")) {
                                district_cn = "";
                            } else {
                                district_cn = city.getName();
                            }

                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLocate() {
                            // On a locate request it waits 3000 ms, then reports the stored city
                            // again as the located one.
                            int locateTime = 3000;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker.from(EditJobIntentionActivity.this)
                                            .locateComplete(new LocatedCity(CommonStorage.getCity(), CommonStorage.getCity(), ""), 132);
                                }
                            }, locateTime);
                        }
                    }).show();


                    break;
                case R.id.ll_salaryRequire:// 薪资要求
                    JobDataWheelDialog salDialogRequire = new JobDataWheelDialog(EditJobIntentionActivity.this, "薪资要求", wageList, txv_salaryRequire.getText().toString().trim(), new JobDataWheelDialog.OnBtnSubmitClick() {
                        @Override
                        public void OnBtnSubmit(Data data) {
                            txv_salaryRequire.setText(data.value);
                            // The "不限薪资" entry is the one inserted by postGetJobIntentionData and
                            // has no id, so an empty wage is sent instead.
                            if (data.value.equals("不限薪资")) {
                                wage_cn = data.value;
                                wage = "";
                            } else {
                                wage_cn = data.value;
                                wage = data.id;
                            }
                        }
                    });
                    salDialogRequire.show();

                    break;
                case R.id.ll_industry:
                    // Both strings are rebuilt by appending on each submit, so they are cleared
                    // when a submit starts; if no submit follows the earlier values stay.
                    JobDataWheelDialog1 industryDialog = new JobDataWheelDialog1(EditJobIntentionActivity.this, "期望行业", industryList, txv_industry.getText().toString().trim(), new JobDataWheelDialog1.OnBtnSubmitClick1() {
                        @Override
                        public void OnBtnSubmit1(List<Data> dataList) {
                            trade_cn = "";
                            trade = "";
                            // Only entries flagged isxz are kept, each followed by a comma:
                            // ticking A (id 3) and B (id 7) gives trade_cn "A,B," and trade
                            // "3,7,".
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).isxz == true) {
                                    trade_cn = trade_cn + dataList.get(i).value + ",";
                                    trade = trade + dataList.get(i).id + ",";
                                }
                            }
                            txv_industry.setText(trade_cn);

                        }
                    });
                    industryDialog.show();

                    break;
            }
        }
    };


    /**
     * 编辑 求职意向
     */
    private void postEditJobIntention() {

        // Checks run in screen order and stop at the first empty name field; ids are not checked.
        if (isStrEmpty(nature_cn)) {
            showToast("请选择职位性质");
            return;
        }

        if (isStrEmpty(intention_jobs)) {
            showToast("请选择期望职位");
            return;
        }
        if (isStrEmpty(district_cn)) {
            showToast("请选择期望城市");
            return;
        }
        if (isStrEmpty(wage_cn)) {
            showToast("请选择期望薪资");
            return;
        }
        if (isStrEmpty(trade_cn)) {
            showToast("请选择期望行业");
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("intention_id", intention_id);
        map.put("nature", nature);
        map.put("nature_cn", nature_cn);
        map.put("trade_cn", trade_cn);
        map.put("trade", trade);
        map.put("wage_cn", wage_cn);
        map.put("wage", wage);
        map.put("district_cn", district_cn);
        map.put("district", district);
        map.put("intention_jobs", intention_jobs);
        map.put("intention_jobs_id", intention_jobs_id);
        // Only success is handled; on error the screen stays open and nothing changes.
        Network.getInstance().postEditJobIntention(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                BaseApplication.QZYX="xg";
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 找工作-获取职位性质和薪资待遇
     */
    private void postGetJobIntentionData() {

        Network.getInstance().postGetJobIntentionData(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                data = bean.data;
                // Both lists are replaced as a whole by the response.
                natureList = data.result.natureList;
                wageList = data.result.wageList;


                // Overwrites the first wage entry with a "不限薪资" item that has no id; this needs a
                // non-empty wageList, since set on an empty list throws.
                Data data1 = new Data();
                data1.value = "不限薪资";
                wageList.set(0, data1);

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 获取职能
     */
    private void getFunctionType() {
        Network.getInstance().getFunctionType(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Replaces the list that the expected-position dialog reads the next time it
                // opens.
                functionTypeList = bean.data.result.dataList;

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 获取行业
     */
    private void postCompanyDate() {
        Network.getInstance().postCompanyDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                industryList = bean.data.result.trade;

                // For each stored name, sets isxz on every industry whose value matches, so the
                // industry dialog opens with those entries ticked; split ["A","B"] marks the
                // entries A and B.
                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < industryList.size(); j++) {
                            if (industryList.get(j).value.equals(split[i])) {
                                industryList.get(j).isxz = true;
                            }

                        }
                    }
                    industryList.remove(0);

                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /*
     * 解析返回的数据
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // strResult is null when no Intent came back.
            String strResult = data == null ? null : data.getStringExtra("input_type");
            // 期望职位
            if (requestCode == 103) {
                // This result sets only the position name; intention_jobs_id keeps its previous
                // value.
                intention_jobs = strResult;
                txv_expectPosition.setText(strResult);

            }

            // 期望工作地址
            if (requestCode == 10098 && data != null) {
                if (data.getExtras() == null)//getExtras()：返回附加信息
                    return;
                // Reads the "xzcs" extra into district_cn; district is left unchanged.
                district_cn = data.getExtras().getString("xzcs");
                txv_expectAddress.setText(district_cn);


            }


        }
    }
}
