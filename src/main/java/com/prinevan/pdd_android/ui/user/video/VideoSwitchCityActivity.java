/*
 * Lets the user pick a city and returns it to the caller. The left list shows provinces parsed
 * from a bundled JSON file. Tapping one fills the three-column grid on the right with that
 * province's cities. The "开放城市" header row, and the grid's initial empty state, show a panel with
 * the current city and a fixed default list. A pick from any of the three grids is added to the
 * persisted list of chosen locations and sent back as the "city" extra with RESULT_OK.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.Location;
import com.prinevan.pdd_android.ui.adpater.CityListAdapter;
import com.prinevan.pdd_android.ui.adpater.ProvinceListAdapter;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表 切换城市Activity
 *
 */

public class VideoSwitchCityActivity extends BaseActivity {

    @BindView(R.id.rcy_province)
    RecyclerView rcyProvince;
    @BindView(R.id.rcy_city)
    RecyclerView rcyCity;

    private CityListAdapter mAdapter;
    private String mCityChecked = "";
    private Location mLocation;
    private View mUsualView;

    public VideoSwitchCityActivity() {
        super(R.layout.activity_video_switch_city);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        String loc = CommonUtils.getJsonFile("省市区", getApplicationContext());
        mLocation = new Gson().fromJson(loc, Location.class);
        // This replaces the "" default with the caller's extra. getStringExtra returns null when
        // that extra is absent.
        mCityChecked = getIntent().getStringExtra("city");
        // locList is declared further down, but its initializer runs at construction, before
        // getData, so the list already exists here.
        locList.addAll(CommonStorage.getLocChosed());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("切换城市");

        initProvinceList();

        initCityList();
    }

    private void initProvinceList() {
        // The parent is passed only for layout parameters. With attachToRoot false the view is not
        // attached, and addHeaderView inserts it.
        View headerView = getLayoutInflater().inflate(R.layout.activity_video_switch_city_province_item, (ViewGroup) rcyProvince.getParent(), false);
        ((TextView) headerView.findViewById(R.id.txv_province)).setText("开放城市");
        headerView.findViewById(R.id.view).setVisibility(View.VISIBLE);
        headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        rcyProvince.setLayoutManager(new LinearLayoutManager(this));
        ProvinceListAdapter adapter = new ProvinceListAdapter(mLocation.data);
        rcyProvince.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        // BaseQuickAdapter reports the position without the header, so 0 is the first province and
        // indexes mLocation.data directly. mAdapter is only created in initCityList, which
        // initView runs afterwards, before any click can arrive.
        adapter.setOnItemClickListener((a, view, position) -> {
            List<Location.DataBean.ChildrenBeanX> children = mLocation.data.get(position).children;
            mAdapter.setNewData(children);
        });
        headerView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clearing the data makes the grid empty, so the common-cities panel shows as its
                // empty view.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(mUsualView);
            }
        });
    }

    private void initCityList() {
        rcyCity.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new CityListAdapter(mCityChecked);
        rcyCity.setAdapter(mAdapter);
        // A blank TextView is a placeholder that is replaced by mUsualView at the end of this
        // method. Because the grid starts with no data, the panel is what shows first.
        mAdapter.setEmptyView(new TextView(this));
        mAdapter.setOnItemChildClickListener(mOnItemClickListener);

        // 城市列表为空时显示常用城市和默认列表

        // 常用城市
        mUsualView = getLayoutInflater().inflate(R.layout.activity_video_switch_city_usual, (ViewGroup) rcyCity.getParent(), false);
        RecyclerView rcyUsual = (RecyclerView) mUsualView.findViewById(R.id.rcy_usual);
        rcyUsual.setLayoutManager(new GridLayoutManager(this, 3));
        CityListAdapter usualAdapter = new CityListAdapter(mCityChecked);
        usualAdapter.setOnItemChildClickListener(mOnItemClickListener);
        rcyUsual.setAdapter(usualAdapter);
        List<Location.DataBean.ChildrenBeanX> usualList = new ArrayList<>();
        // A single entry: the stored current city, or "西安" when nothing is stored.
        usualList.add(new Location.DataBean.ChildrenBeanX("6101", CommonStorage.getCurrentCity().isEmpty() ? "西安":CommonStorage.getCurrentCity(),null));
        usualAdapter.setNewData(usualList);

        // 默认列表
        RecyclerView rcyUsualList = (RecyclerView) mUsualView.findViewById(R.id.rcy_usualList);
        rcyUsualList.setLayoutManager(new GridLayoutManager(this, 3));
        CityListAdapter usualListAdapter = new CityListAdapter("default");
        usualListAdapter.setOnItemChildClickListener(mOnItemClickListener);
        rcyUsualList.setAdapter(usualListAdapter);
        List<Location.DataBean.ChildrenBeanX> defaultList = new ArrayList<>();
        defaultList.add(new Location.DataBean.ChildrenBeanX("6101", "北京",null));
        defaultList.add(new Location.DataBean.ChildrenBeanX("6101", "上海",null));
        defaultList.add(new Location.DataBean.ChildrenBeanX("6101", "广州",null));
        defaultList.add(new Location.DataBean.ChildrenBeanX("6101", "深圳",null));
        defaultList.add(new Location.DataBean.ChildrenBeanX("6101", "西安",null));
        usualListAdapter.setNewData(defaultList);
        // Set only after both inner lists are filled, so the panel is complete when it first
        // appears.
        mAdapter.setEmptyView(mUsualView);
    }

    /**
     * Seeded in getData from storage and extended on each pick.
     */
    private List<String> locList = new ArrayList<>();
    private BaseQuickAdapter.OnItemChildClickListener mOnItemClickListener = (a, view, position) -> {
        // a is whichever of the three adapters was tapped. All three hold ChildrenBeanX items, so
        // the cast works for each.
        Location.DataBean.ChildrenBeanX data = (Location.DataBean.ChildrenBeanX) a.getData().get(position);
        // The contains check keeps values unique. With a stored [A], picking A leaves [A], while
        // picking B gives [A, B].
        if (!locList.contains(data.value)) {
            locList.add(data.value);
        }

        // The whole list is written back even when the pick was already in it.
        CommonStorage.setLocChosed(locList);
        //视频列表  切换城市
        Intent intent = new Intent();
        // The result uses the same "city" key that getData reads from the incoming intent.
        intent.putExtra("city", data.value);
        setResult(RESULT_OK, intent);
        finish();
    };
}
