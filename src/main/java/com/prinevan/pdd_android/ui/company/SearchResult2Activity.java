/*
 * Shows a paged list of job search results for a keyword and a city passed in through the
 * launching intent, with sort, category, city and screening filters. Pull-to-refresh and load-more
 * both go through postHome, which builds a request from the filter fields and posts it through
 * Network. The response either replaces or extends homeList, which the anonymous BaseListAdapter
 * renders. The filter fields are shared state: onClick and onActivityResult change them and then
 * start a new first-page request, so every request reflects the latest selections.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.QZYXAdapter;
import com.prinevan.pdd_android.ui.user.UserScreenActivity;
import com.prinevan.pdd_android.ui.user.UserZhiWeiFLActivity;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.view.NestedListView;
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

public class SearchResult2Activity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.activity_common_toolbar)
    Toolbar activityCommonToolbar;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.tv_zwfl)
    TextView tvZwfl;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.iv_noData)
    ImageView ivNoData;
    @BindView(R.id.srl_)
    SmartRefreshLayout srl_;
    @BindView(R.id.rl_sx)
    RelativeLayout rlSx;
    @BindView(R.id.lv_)
    NestedListView lv_;

    /**
     * City name sent as district_cn; the labels 全国 and 选择城市 are turned into an empty string
     * wherever this is set, while tvDz keeps showing the label.
     */
    private String xzcity;
    /**
     * Position category id taken from the result of the category picker (request 10099).
     */
    private String subclass;
    private String trade;
    private String nature;
    /**
     * This and the other filters below stay null until the screening screen returns results
     * (request 10096), and are sent as they stand.
     */
    private String zhiweileibie;
    private String experience;
    private String education;
    private String wage;
    private String scale;
    private String district;
    /**
     * Sort order sent to the server: "0" after tapping tvTj, "1" after tapping tvZx, null until
     * either is tapped.
     */
    private String orderby;

    private Intent intent;
    private QZYXAdapter qzyxAdapter;
    /**
     * Backing list for the adapter; a refresh clears it and a load-more appends to it, so the
     * adapter must only be notified after those changes.
     */
    private List<Data> homeList = new ArrayList<>();
    BaseListAdapter<Data> adapter;
    /**
     * Refresh layout last handed to a refresh or load-more callback, reused by onClick so that a
     * re-sort can close the same indicator.
     */
    private RefreshLayout refreshLayouts;
    private String keywords;
    /**
     * Always passed to postHome as "0"; nothing in this class changes it.
     */
    private String functions = "0";
    private LocationManager locationManager;
    private String locationProvider;
    private String city;


    /**
     * The layout id is handed to BaseActivity instead of being set in onCreate.
     */
    public SearchResult2Activity() {
        super(R.layout.activity_search_result2);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated SearchResult2Activity_ViewBinding, so
        // the views are only usable after this call.
        ButterKnife.bind(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The xzcs extra must be present, because equals is called on it a few lines below.
        xzcity = getIntent().getStringExtra("xzcs");
        keywords = getIntent().getStringExtra("xzitem");// 得到关键字
        setToolbarTitle("搜索");
        initNoDataView();
        initView();
        setListViewData();

        // The label is shown first and xzcity is emptied afterwards, so the toolbar shows 全国 while
        // the query sends an empty city.
        tvDz.setText(xzcity);
        if (xzcity.equals("全国") || xzcity.equals("选择城市")) {
            xzcity = "";
        }
    }


    /**
     * Wires homeList to the list view with an inline adapter that builds one job row per Data item
     * and opens its detail page on tap.
     */
    private void setListViewData() {
        adapter = new BaseListAdapter<Data>(homeList, this) {
            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                // Reuses a recycled row when one is given, and inflates only when none is.
                if (view == null) {
                    view = inflater.inflate(R.layout.common_position_item, null);
                }
                Data dataBean = getItem(position);
                TextView txvPosition = BaseViewHolder.get(view,
                        R.id.txv_position);
                TextView txvJobType = BaseViewHolder.get(view, R.id.txv_jobType);
                TextView txvSalary = BaseViewHolder.get(view, R.id.txv_salary);
                TextView txvAddress = BaseViewHolder.get(view, R.id.txv_address);
                TextView txvCompanyName = BaseViewHolder.get(view,
                        R.id.txv_companyName);
                TextView txvCompanyInfo = BaseViewHolder.get(view,
                        R.id.txv_companyInfo);
                TextView txvTime = BaseViewHolder.get(view, R.id.txv_time);
                ImageView imvLogo = BaseViewHolder.get(view, R.id.imv_logo);
                ImageView imvType = BaseViewHolder.get(view, R.id.imv_type);

                txvPosition.setText(dataBean.jobs_name);
                // Part-time rows add 元 after each bound: min 100 and max 200 give "100元-200元",
                // while other rows give "100-200".
                txvJobType.setText("【" + dataBean.nature_cn + "】");

                if ("兼职".equals(dataBean.nature_cn)) {
                    txvSalary.setText(dataBean.year_money_min + "元" + "-"
                            + dataBean.year_money_max + "元");
                } else {
                    txvSalary.setText(dataBean.year_money_min + "-"
                            + dataBean.year_money_max);
                }

                // The type icon is shown only for rows whose zhiweileibie equals "335", and hidden
                // for every other value, including null.
                if (!"335".equals(dataBean.zhiweileibie)) {
                    imvType.setVisibility(View.GONE);
                } else {
                    imvType.setVisibility(View.VISIBLE);
                }

                // Part-time rows show headcount and pay type; other rows show experience and
                // education. Both join their parts with " I ".
                if ("兼职".equals(dataBean.nature_cn)) {
                    txvAddress.setText(dataBean.city + " I " + dataBean.county
                            + " I " + dataBean.amount + "人" + " I "
                            + dataBean.pay_cn + " I " + "兼职");
                } else {
                    txvAddress.setText(dataBean.city + " I " + dataBean.county
                            + " I " + dataBean.experience_cn + " I "
                            + dataBean.education_cn + " I " + "全职");
                }

                txvCompanyName.setText(dataBean.short_name);
                txvCompanyInfo.setText(dataBean.scale_cn + " I "
                        + dataBean.trade_cn);
                txvTime.setText(dataBean.addtime);
                BaseApplication.getInstance().displayImage(dataBean.logo,
                        imvLogo, R.mipmap.app_icon2);
                // The listener is set again on each bind, so a recycled row always opens the item
                // it currently shows.
                view.setOnClickListener(v -> goToPositionDetail(dataBean.id, dataBean.jobs_name));
                return view;
            }
        };
        lv_.setAdapter(adapter);
    }

    /**
     * Opens PositionDetailActivity, passing the job id and name as the id and jobsname extras.
     */
    private void goToPositionDetail(String id, String jobsname) {
        Intent intent = new Intent(this, PositionDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("jobsname", jobsname);
        startActivity(intent);
    }

    /**
     * Registers this activity as the click handler for the five filter views, and attaches the
     * refresh, load-more and empty-view handlers.
     */
    private void initView() {
        tvTj.setOnClickListener(this);
        tvZx.setOnClickListener(this);
        tvZwfl.setOnClickListener(this);
        tvDz.setOnClickListener(this);
        tvSx.setOnClickListener(this);

        // Starts a refresh so the first page is requested without the user having to pull.
        srl_.autoRefresh();// 第一次进入触发自动刷新
        srl_.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 请求数据
                refreshLayouts = refreshLayout;// 刷新时记录
                // 下拉刷新默认只加载一次并且用为刷新第一页数据
                postHome(false, refreshLayout, functions);
            }
        });

        srl_.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 请求数据
                refreshLayouts = refreshLayout;// 加载时记录
                postHome(true, refreshLayout, functions);
            }
        });
        // Tapping the empty view starts a refresh again; PerfectClickListener passes the tap on
        // through onNoDoubleClick.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                srl_.autoRefresh();
            }
        });
    }

    /**
     * Requests one page with the current filters. A refresh resets page to 1, and every successful
     * response moves page forward. For example, a refresh asks for 1 and leaves page at 2, and a
     * load-more then asks for 2 and leaves it at 3.
     */
    private void postHome(final boolean isLoadMore,
                          final RefreshLayout refreshLayout, String functions) {
        // 刷新默认第一页
        if (!isLoadMore) {
            page = 1;
        }

        // A key whose field is still null is put into the map with a null value.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("keyword", keywords);
        params.put("zhiweileibie", zhiweileibie);// 职位类别
        params.put("district", district);
        params.put("subclass", subclass);
        params.put("nature", nature);
        params.put("district_cn", xzcity);
        params.put("functions", functions);
        params.put("orderby", orderby);
        params.put("trade", trade);
        params.put("nature", nature);
        params.put("zhiweileibie", zhiweileibie);
        params.put("experience", experience);
        params.put("education", education);
        params.put("wage", wage);
        params.put("scale", scale);

        Log.e("TXLivePlayer", "postHome1: " + page + "-------" + experience + "-------" + zhiweileibie + "------" + district + "----" + xzcity + "-----" + subclass + "------" + nature+ "-----"+keywords+"-----functions" + functions);
        Network.getInstance().postHome1(page, params, this, false,
                new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        // The counter is advanced before the list is checked, so that the
                        // empty-page branch can step it back.
                        page++;
                        if (isLoadMore) {
                            refreshLayout.finishLoadMore();// 传入false表示加载失败
                            // The response is read as bean.data.result.dataList and is expected to
                            // be non-null. An empty load-more page steps page back, so the next
                            // pull asks for the same page again.
                            if (bean.data.result.dataList.size() == 0) {
                                page--;
                                showToast("已经拉到最底啦");
                            }else {
                                showToast("已加载更多");
                            }
                        } else {
                            refreshLayout.finishRefresh();// 传入false表示刷新失败
                            // Clearing here, before addAll, makes a refresh replace the list
                            // instead of appending to it.
                            homeList.clear();// 刷新之后清空
                        }
                        homeList.addAll(bean.data.result.dataList);
                        adapter.notifyDataSetChanged();
                        // The empty image appears only when the whole list is empty after this
                        // response. An empty load-more page on a list that already has rows keeps
                        // the rows and only shows a toast.
                        if (homeList.size() == 0) {
                            showNoDataView(R.mipmap.bg_zanwushuju);
                        } else {
                            v_noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The page counter is left unchanged on failure, so retrying asks for the
                        // same page again.
                        if (isLoadMore) {
                            refreshLayout.finishLoadMore(false);// 传入false表示加载失败
                        } else {
                            refreshLayout.finishRefresh(false);// 传入false表示刷新失败
                        }
                        setCheckError(error);
                    }
                });
    }

    /**
     * Dispatches taps on the filter bar. The two sort tabs re-query at once, the city tab opens a
     * picker, and the category and screening tabs open screens whose results arrive in
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tj:
                // Highlights tvTj and dims tvZx by colour and text size (16 against 12); the tv_zx
                // case does the reverse.
                tvTj.setTextColor(getResources().getColor(R.color.color_4d));
                tvZx.setTextColor(getResources().getColor(R.color.color_53));
                tvTj.setTextSize(16);
                tvZx.setTextSize(12);
                orderby = "0";

                // Reads the city again from the visible label, so the query matches what tvDz
                // shows.
                if (tvDz.getText().toString().trim().equals("选择城市") || tvDz.getText().toString().trim().equals("全国")) {
                    xzcity = "";
                } else {
                    xzcity = tvDz.getText().toString().trim();
                }
                // Only the category label is reset to its default text here; subclass keeps its
                // last value.
                tvZwfl.setText("职位分类");
                // This sends a first-page request directly instead of calling autoRefresh. It
                // passes refreshLayouts, which is only set after a refresh or load-more callback
                // has run, and postHome closes that layout when the response arrives.
                postHome(false, refreshLayouts, functions);
                break;
            case R.id.tv_zx:
                tvTj.setTextColor(getResources().getColor(R.color.color_53));
                tvZx.setTextColor(getResources().getColor(R.color.color_4d));
                tvTj.setTextSize(12);
                tvZx.setTextSize(16);
                orderby = "1";
                if (tvDz.getText().toString().trim().equals("选择城市") || tvDz.getText().toString().trim().equals("全国")) {
                    xzcity = "";
                } else {
                    xzcity = tvDz.getText().toString().trim();
                }
                tvZwfl.setText("职位分类");
                postHome(false, refreshLayouts, functions);
                break;
            case R.id.tv_zwfl:
                intent = new Intent(this, UserZhiWeiFLActivity.class);
                // The chosen category comes back in onActivityResult under request code 10099.
                startActivityForResult(intent, 10099);
                break;
            case R.id.tv_dz: //全国  北京  上海  广州  深圳  西安  重庆 成都
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("全国", "全国", ""));
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "深圳", "101280601"));
                hotCities.add(new HotCity("西安", "西安", ""));
                hotCities.add(new HotCity("重庆", "重庆", ""));
                hotCities.add(new HotCity("成都", "成都", ""));
                CityPicker.from(this)
                                .enableAnimation(false)
                                .setLocatedCity(new LocatedCity(TextUtils.isEmpty(CommonStorage.getCity()) ? "定位未开启" : CommonStorage.getCity(),
                                        TextUtils.isEmpty(CommonStorage.getCity()) ? "定位未开启" : CommonStorage.getCity(), ""))
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener()
                        {
                            @Override
                            public void onPick(int position, City city)
                            {
                                // Picking the placeholder 定位未开启 displays 全国; both labels leave
                                // xzcity empty, and any other pick uses the city name. The refresh
                                // then sends the new city.
                                tvDz.setText(city.getName().equals("定位未开启")?"全国":city.getName());
                                if(city.getName().equals("全国")||city.getName().equals("定位未开启")){
                                    xzcity = "";
                                }else {
                                    xzcity = city.getName();
                                }
                                srl_.autoRefresh();
                            }

                            @Override
                            public void onCancel()
                            {
                                Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLocate() {
                                // After a 3000 ms delay, reports the stored city to the picker as
                                // the located result.
                                new Handler().postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run() {
                                        CityPicker.from(SearchResult2Activity.this).locateComplete(
                                                new LocatedCity(CommonStorage.getCity(), CommonStorage.getCity(), ""), 132);
                                    }
                                }, 3000);
                            }
                        })
                        .show();
                break;

            case R.id.tv_sx:
                intent = new Intent(this, UserScreenActivity.class);
                // The screening choices come back in onActivityResult under request code 10096.
                startActivityForResult(intent, 10096);
                // 筛选

                break;
            default:
                break;
        }
    }

    /**
     * Applies the result of a picker screen to the filter fields and starts a refresh. A result
     * with no data or no extras is ignored and leaves the filters as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10099) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                String xzzw = data.getExtras().getString("xzzw"); // 选中职位ID
                String xzzwname = data.getExtras().getString("xzzwname"); // 选中职位名
                subclass = xzzw;

                // Names longer than four characters are cut to their first three plus "...":
                // "Engineer" becomes "Eng...", while a four-character name stays whole.
                if (xzzwname.length() > 4) {
                    xzzwname = xzzwname.substring(0, 3) + "...";
                }
                tvZwfl.setText(xzzwname);
                srl_.autoRefresh();
            }
        } else if (requestCode == 10098) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                // The city from xzcs is shown first and then read back from tvDz, so the two
                // placeholder labels become an empty filter.
                xzcity = data.getExtras().getString("xzcs"); // 选中城市名
                tvDz.setText(xzcity);
                if (tvDz.getText().toString().trim().equals("选择城市") || tvDz.getText().toString().trim().equals("全国")) {
                    xzcity = "";
                } else {
                    xzcity = tvDz.getText().toString().trim();
                }
                srl_.autoRefresh();
            }
        } else if (requestCode == 10096) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                // The screening screen must return all seven extras, because equals is called on
                // each; they map in order to trade, nature, zhiweileibie, experience, education,
                // wage and scale.
                String xzsx1 = data.getExtras().getString("xzsx1");
                String xzsx2 = data.getExtras().getString("xzsx2");
                String xzsx3 = data.getExtras().getString("xzsx3");
                String xzsx4 = data.getExtras().getString("xzsx4");
                String xzsx5 = data.getExtras().getString("xzsx5");
                String xzsx6 = data.getExtras().getString("xzsx6");
                String xzsx7 = data.getExtras().getString("xzsx7");
                trade = xzsx1;
                nature = xzsx2;
                zhiweileibie = xzsx3;
                experience = xzsx4;
                education = xzsx5;
                wage = xzsx6;
                scale = xzsx7;
                // The screening button keeps its plain background only when all seven choices are
                // empty. If any choice is set, it switches to the selected background.
                if (xzsx1.equals("") && xzsx2.equals("") && xzsx3.equals("") && xzsx4.equals("") && xzsx5.equals("") && xzsx6.equals("") && xzsx7.equals("")) {
                    rlSx.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
                } else {
                    rlSx.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
                }
                srl_.autoRefresh();
            }
        }
    }


}
