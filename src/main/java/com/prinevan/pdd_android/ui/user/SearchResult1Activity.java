/*
 * Shows a paged list of entries from postPersonList, filtered by city, keyword, job subclass, wage
 * and other criteria that arrive in the launching Intent and change through the two sort tabs, a
 * city picker and a filter screen. Each filter is held in a String field. Any change rewrites
 * those fields and calls getListData with isLoadMore false, which resets the page and replaces
 * homeList. Pull-to-refresh and load-more on srl_ drive the same method, and collecting or
 * uncollecting a row reloads the list through autoRefresh. onResume reads an authentication status
 * into isAuthentication, which gates the publish controls built in initEmptyView.
 */
package com.prinevan.pdd_android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.TalentsAdapter;
import com.prinevan.pdd_android.ui.company.CompanyScreenActivity;
import com.prinevan.pdd_android.ui.company.mine.AddFullJobActivity;
import com.prinevan.pdd_android.ui.company.mine.AddPartJobActivity;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.luck.picture.lib.tools.ToastManage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ** 搜索结果二级页
 */
public class SearchResult1Activity extends BaseActivity {

    @BindView(R.id.activity_common_toolbar)
    Toolbar activityCommonToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.tv_jh)
    TextView tvJh;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.ll_sb)
    LinearLayout llSb;
    @BindView(R.id.rcy_jobList)
    RecyclerView rcyJobList;
    @BindView(R.id.srl_)
    SmartRefreshLayout srl_;

    /**
     * Query filters; those named in getListData are sent as request parameters, and any not set
     * from the Intent, the tabs or the filter screen stay null.
     */
    String xzitem, district_cn, intention_jobs, current, wage, subclass, education, experience, keywords, orderby, sex, age_min, age_max;

    private TalentsAdapter mAdapter;
    /**
     * Rows gathered across pages. A refresh clears it and each successful response appends its
     * rows, and the adapter is handed this same list every time.
     */
    private List<Data> homeList = new ArrayList<>();
    /**
     * Row last tapped; doCollect and doCollect1 read its ids, so it must be set before either one
     * runs.
     */
    private Data mData;
    /**
     * Filled by the response in onResume and 0 until then; the value 2 makes every publish control
     * in the empty view show a toast instead of acting.
     */
    int isAuthentication;
    @BindView(R.id.rl_sx)
    RelativeLayout rlSx;

    public SearchResult1Activity() {
        super(R.layout.activity_search_result1);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
    }


    /**
     * Rows of the most recent successful response, replaced on each success.
     */
    private List<Data> dataList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        district_cn = getIntent().getStringExtra("xzcs");
        // The extras are crossed over: extra "xzitem" feeds keywords, and the city extra "xzcs"
        // (read above) feeds district_cn.
        keywords = getIntent().getStringExtra("xzitem");
        intention_jobs = getIntent().getStringExtra("intention_jobs");
        wage = getIntent().getStringExtra("wage");
         setToolbarTitle("搜索");
        // The label keeps the raw city text before it is blanked below, so the tab and filter
        // handlers can later rebuild district_cn from the label.
        tvJh.setText(district_cn);
        // An empty district_cn means no city filter, and both labels checked here map to it.
        if (district_cn.equals("选择城市") || district_cn.equals("全国")) {
            district_cn = "";
        }

        mAdapter = new TalentsAdapter();
        rcyJobList.setLayoutManager(new LinearLayoutManager(this));
        rcyJobList.setAdapter(mAdapter);

        // A child tap toggles collection: a row with is_collect 1 is removed through doCollect1,
        // and a row with any other value is added through doCollect.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mData = (Data) adapter.getData().get(position);
            if (mData.is_collect==1){
                doCollect1();
            }else {
                doCollect();
            }

        });

        // Opens the detail page for the tapped row, passing the flags as strings, e.g. is_collect
        // 1 becomes "1".
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            mData = (Data) adapter.getData().get(position);
            Intent intent1 = new Intent(SearchResult1Activity.this, CompanyResumeDetailsActivity.class);
            intent1.putExtra("id", mData.id);
            intent1.putExtra("UID", mData.uid);
            intent1.putExtra("sczt", String.valueOf(mData.is_collect));
            intent1.putExtra("sfjy", String.valueOf(mData.is_cream));
            intent1.putExtra("yonghukanyonghu", "");
            // The tapped row goes along as "datelist".
            if (homeList.size() > position)
                intent1.putExtra("datelist", homeList.get(position));
            startActivity(intent1);
        }));

        // Starts the first load; the refresh listener set below routes it into getListData(false,
        // ...).
        srl_.autoRefresh();
        srl_.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Keeps the layout so the tab, picker and filter handlers can pass it to
                // getListData later.
                refreshLayouts = refreshLayout;
                getListData(false, refreshLayout);
            }
        });
        srl_.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayouts = refreshLayout;
                getListData(true, refreshLayout);
            }
        });
        initEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the authentication status on every resume, so a change made on another screen
        // applies on return; an error leaves the previous value.
        Network.getInstance().postCompanyMaster(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                isAuthentication = bean.data.result.is_idcard;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private View mEmptyView;

    /**
     * Builds a view with three mutually exclusive job-type buttons, part-time preselected, and a
     * release button that opens the add-job screen for the selected type.
     */
    private void initEmptyView() {
        mEmptyView = getLayoutInflater().inflate(R.layout.fragment_company_talent_empty, rcyJobList, false);
        RadioButton rbtnPartjob = (RadioButton) mEmptyView.findViewById(R.id.rbtn_Partjob);
        RadioButton rbtnAlljob = (RadioButton) mEmptyView.findViewById(R.id.rbtn_Alljob);
        RadioButton rbtnPracticejob = (RadioButton) mEmptyView.findViewById(R.id.rbtn_Practicejob);
        Button btnRelease = (Button) mEmptyView.findViewById(R.id.btn_release);
        // Selection is tracked with setSelected rather than checked state, and the release handler
        // reads it back with isSelected.
        rbtnPartjob.setSelected(true);
        rbtnPartjob.setOnClickListener(view -> {
            if (isAuthentication==2){
                ToastManage.s(BaseApplication.getInstance(), "暂不能发布职位，认证未通过");
            }else {
                rbtnPartjob.setSelected(true);
                rbtnAlljob.setSelected(false);
                rbtnPracticejob.setSelected(false);
            }
        });
        rbtnAlljob.setOnClickListener(view -> {
            if (isAuthentication==2){
                ToastManage.s(BaseApplication.getInstance(), "暂不能发布职位，认证未通过");
            }else {
                rbtnPartjob.setSelected(false);
                rbtnAlljob.setSelected(true);
                rbtnPracticejob.setSelected(false);
            }
        });
        rbtnPracticejob.setOnClickListener(view -> {
            if (isAuthentication==2){
                ToastManage.s(BaseApplication.getInstance(), "暂不能发布职位，认证未通过");
            }else {
                rbtnPartjob.setSelected(false);
                rbtnAlljob.setSelected(false);
                rbtnPracticejob.setSelected(true);
            }

        });
        btnRelease.setOnClickListener(v -> {
            if (isAuthentication==2){
                ToastManage.s(BaseApplication.getInstance(), "暂不能发布职位，认证未通过");
            }else {
                Intent intent;
                // Part-time goes to AddPartJobActivity; the other two types share
                // AddFullJobActivity and are told apart by Type "1" or "2".
                if (rbtnPartjob.isSelected()) {
                    intent = new Intent(SearchResult1Activity.this, AddPartJobActivity.class);
                } else if (rbtnAlljob.isSelected()) {
                    intent = new Intent(SearchResult1Activity.this, AddFullJobActivity.class);
                    intent.putExtra("Type", "1");
                } else {
                    intent = new Intent(SearchResult1Activity.this, AddFullJobActivity.class);
                    intent.putExtra("Type", "2");
                }
                startActivity(intent);
            }

        });
    }

    //取消收藏简历
    private void doCollect1() {
        Log.e(SimpleClickListener.TAG, "取消doCollect1: " + mData.did + "-----------" + mData.uid);
        // Removal is keyed by the row's aid, while adding in doCollect uses uid. On success the
        // list reloads from page 1 through autoRefresh so the is_collect flags update, and
        // failures are ignored.
        Network.getInstance().postRemoveCompanyMineCollect(mData.aid, this, true, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(Bean bean) {
                mPage = 1;
                srl_.autoRefresh();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 简历收藏
     */
    private void doCollect() {
        // Adds the row by uid; success reloads the list the same way as in doCollect1.
        Network.getInstance().postCompanyFavorites(mData.uid, this, true, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(Bean bean) {
                mPage = 1;
                srl_.autoRefresh();
                Log.i(SimpleClickListener.TAG, "getListData:doCollect zhixinglelelele");
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Next page to request. A refresh asks for page 1 and leaves 2. A load-more then asks for 2
     * and leaves 3. A load-more that returns no rows leaves it where it was.
     */
    int mPage = 1;
    RefreshLayout refreshLayouts;

    /**
     * A refresh (isLoadMore false) requests page 1 and rebuilds homeList, and a load-more requests
     * mPage and appends. The layout passed in is the one whose refresh or load-more indicator gets
     * finished.
     */
    private void getListData(boolean isLoadMore, RefreshLayout refreshLayout) {
        if (!isLoadMore)
            mPage = 1;
        Map<String, String> param = new HashMap<>();
        // The intention_jobs key is sent empty, and the value from the Intent goes under subclass
        // instead.
        param.put("intention_jobs", "");
        param.put("subclass", intention_jobs);
        param.put("district_cn", district_cn);
        param.put("current", current);
        param.put("wage", wage);
        param.put("education", education);
        param.put("experience", experience);
        param.put("keyword", keywords);
        param.put("orderby", orderby);
        param.put("sex", sex);
        param.put("age_min", age_min);
        param.put("age_max", age_max);
        Log.e(SimpleClickListener.TAG, "getHOMEListData_cty: " + "--" + "职能类型：" + intention_jobs + "----" + "城市：" + district_cn + "----" + current + "---" + wage + "---" + education + "----" + experience + "---keywords" + keywords);

        Network.getInstance().postPersonList(mPage, param, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                dataList = bean.data.result.dataList;
                // Advances on every success; an empty load-more undoes it below, so repeated pulls
                // at the end keep asking for the same page.
                mPage++;
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                    if (bean.data.result.dataList.size() == 0) {
                        mPage--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }

                } else {
                    refreshLayout.finishRefresh();
                    // Clearing only on refresh means a refresh replaces the rows while a load-more
                    // appends to them.
                    homeList.clear();
                }
                homeList.addAll(bean.data.result.dataList);
                mAdapter.setNewData(homeList);
                // Visibility follows the combined list, so a refresh that returns no rows hides
                // the list.
                if (homeList.size() == 0) {
                    rcyJobList.setVisibility(View.GONE);
                } else {
                    rcyJobList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Finishes with the failure flag so the layout shows a failed state; mPage and the
                // rows stay as they were.
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // SearchResult1Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    private String[] split;

    @OnClick({R.id.tv_tj, R.id.tv_zx, R.id.tv_jh, R.id.tv_sx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tj:
                tvTj.setTextColor(getResources().getColor(R.color.color_4d));
                tvZx.setTextColor(getResources().getColor(R.color.color_53));
                tvTj.setTextSize(16);
                tvZx.setTextSize(12);
                orderby = "0";
                // district_cn is rebuilt from the label so the query matches the city the user
                // sees.
                if (tvJh.getText().toString().trim().equals("选择城市") || tvJh.getText().toString().trim().equals("全国")) {
                    district_cn = "";
                } else {
                    district_cn = tvJh.getText().toString().trim();
                }
                getListData(false, refreshLayouts);
                break;
            case R.id.tv_zx:
                tvTj.setTextColor(getResources().getColor(R.color.color_53));
                tvZx.setTextColor(getResources().getColor(R.color.color_4d));
                tvTj.setTextSize(12);
                tvZx.setTextSize(16);
                orderby = "1";
                if (tvJh.getText().toString().trim().equals("选择城市") || tvJh.getText().toString().trim().equals("全国")) {
                    district_cn = "";
                } else {
                    district_cn = tvJh.getText().toString().trim();
                }

                getListData(false, refreshLayouts);
                break;
            case R.id.tv_jh:
                List<HotCity> hotCities = new ArrayList<>();
                // The first hot city stands for no city filter; onPick turns it into an empty
                // district_cn.
                hotCities.add(new HotCity("全国", "全国", ""));
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "深圳", "101280601"));
                hotCities.add(new HotCity("西安", "西安", ""));
                hotCities.add(new HotCity("重庆", "重庆", ""));
                hotCities.add(new HotCity("成都", "成都", ""));
                CityPicker.from(SearchResult1Activity.this)
                        .enableAnimation(false)
                        .setLocatedCity(new LocatedCity(TextUtils.isEmpty(CommonStorage.getCity()) ? "定位未开启" : CommonStorage.getCity(), !TextUtils.isEmpty(CommonStorage.getCity()) ? CommonStorage.getCity() : "定位未开启", ""))
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                tvJh.setText(data.getName().equals("定位未开启") ? "全国" : data.getName());
                                if (data.getName().equals("全国") || data.getName().equals("定位未开启")) {
                                    district_cn = "";
                                } else {
                                    district_cn = data.getName();
                                }
                                getListData(false, refreshLayouts);
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLocate() {
                                // After 3000 ms the picker is told that locating has finished,
                                // with the stored city and the status code shown.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(SearchResult1Activity.this).locateComplete(new LocatedCity(CommonStorage.getCity(), CommonStorage.getCity(), ""), 132);

                                    }
                                }, 3000);

                            }
                        })
                        .show();
                break;
            case R.id.tv_sx:
                Intent intentsx = new Intent(SearchResult1Activity.this, CompanyScreenActivity.class);
                // Request code 10099 is matched in onActivityResult.
                startActivityForResult(intentsx, 10099);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10099) {
            //职位筛选
            if (resultCode == RESULT_OK && data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                String xzsx0 = data.getExtras().getString("xzsx0");
                String xzsx1 = data.getExtras().getString("xzsx1");
                String xzsx2 = data.getExtras().getString("xzsx2");
                String minage = data.getExtras().getString("minage");
                String maxage = data.getExtras().getString("maxage");
                String sex = data.getExtras().getString("sex");
                education = xzsx0;
                if (!TextUtils.isEmpty(xzsx1)) {
                    // Drops the last two characters, and a range "A~B" then becomes "A,B"; e.g.
                    // "1000~2000" followed by two more characters gives wage "1000,2000".
                    String trimmedWage = xzsx1.substring(0, xzsx1.length() - 2);
                    if (trimmedWage.contains("~")) {
                        split = trimmedWage.split("~");
                        wage = split[0] + "," + split[1];
                    } else if (xzsx1.contains("月以上")) {
                        wage = xzsx1.substring(0, xzsx1.length() - 4);
                    } else {
                        wage = xzsx1;
                    }
                } else {
                    wage = xzsx1;
                }
                current =xzsx2;
                // this.sex is needed because the local variable sex hides the field.
                this.sex = sex;
                age_min = minage;
                age_max = maxage;
                // The plain background marks no active filter; the sex check reads
                // BaseApplication.sx_sex, not the sex extra received above.
                if (xzsx0.equals("") && xzsx1.equals("")  && xzsx2.equals("") && TextUtils.isEmpty(BaseApplication.sx_sex)) {
                    rlSx.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
                } else {
                    rlSx.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
                }

                if (tvJh.getText().toString().trim().equals("选择城市") || tvJh.getText().toString().trim().equals("全国")) {
                    district_cn = "";
                } else {
                    district_cn = tvJh.getText().toString().trim();
                }
                getListData(false, refreshLayouts);
            }
        } else if (requestCode == 10098 && data != null) {
            if (data.getExtras() == null) {
                return;
            }
            String xzcs = data.getExtras().getString("xzcs");
            if (xzcs.equals("选择城市") || xzcs.equals("全国")) {
                district_cn = "";
            } else {
                district_cn = xzcs;
            }
            tvJh.setText(xzcs);
            getListData(false, refreshLayouts);
        }
    }
}
