/*
 * Runs a search screen that combines hot search terms, saved search history and live fuzzy
 * job-name suggestions, all leading to a result screen for the chosen term and city.
 * postHostSearch fills a 4-column grid with hot terms. The text watcher on edt_search sends fuzzy
 * queries through getmhss. searchList is the in-memory copy of the history kept by CommonStorage,
 * and each change to it is written back and followed by an adapter refresh. Suggestion taps and
 * history taps both end in goToSearchResult, which picks the result activity by user type and
 * passes along the text of the city label.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.Interface.XuanZhongItem;
import com.prinevan.pdd_android.ui.adpater.HostSearchAdapter;
import com.prinevan.pdd_android.ui.adpater.MHSOAdapter;
import com.prinevan.pdd_android.ui.company.CompanyScreenActivity;
import com.prinevan.pdd_android.ui.company.SearchResult2Activity;
import com.prinevan.pdd_android.ui.user.SearchResult1Activity;
import com.prinevan.pdd_android.ui.user.UserScreenActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, XuanZhongItem {
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.rcy_hotSearch)
    RecyclerView rcy_hotSearch;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.txv_city)
    TextView txvCity;
    /**
     * City name chosen for the search. It is set from the intent extra, from the city picker, or
     * from a result with request code 10098, and it is empty when the nationwide or no-location
     * entry is picked.
     */
    private String xzcity;
    @BindView(R.id.ll_top)
    View viewRole;
    @BindView(R.id.txv_clean)
    TextView txv_clean;

    HostSearchAdapter adapter;
    /**
     * Hot search items. The postHostSearch response replaces this list, and the span lookup reads
     * c_name from it by position.
     */
    private List<Data> list = new ArrayList<>();
    /**
     * Backing list of searchAdapter, so any change to it must be followed by notifyDataSetChanged
     * and usually by CommonStorage.setSearchHistoryList.
     */
    private List<String> searchList = new ArrayList<>();
    private List<Data> locationList = new ArrayList<>();
    private BaseListAdapter<String> searchAdapter;

    private String xzitem;
    private RecyclerView recycle_mhss;
    private MHSOAdapter mhsoAdapter;
    /**
     * Latest fuzzy results. The suggestion click handler indexes this list by position, so it must
     * be the same list that was handed to mhsoAdapter.
     */
    private List<Data> mhss;
    private String city;
    private Intent intent;

    public SearchActivity() {
        super(R.layout.activity_search, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The caller must supply the "city" extra, since the check further down calls equals on it
        // without a null check.
        city = getIntent().getStringExtra("city");
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        btn_cancel.setOnClickListener(v -> {
            finish();
        });
        // The request is asynchronous, so the hot-search grid is only built once the response
        // arrives.
        postHostSearch();
        recycle_mhss = findViewById(R.id.recycle_mhss);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a fuzzy query, while emptying the box hides the
                // suggestion list instead.
                if (!TextUtils.isEmpty(s.toString())) {
                    getmhss(s.toString());
                } else {
                    recycle_mhss.setVisibility(View.GONE);
                }
            }
        });
        mhss = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle_mhss.setLayoutManager(manager);
        mhsoAdapter = new MHSOAdapter(this);
        recycle_mhss.setAdapter(mhsoAdapter);
        mhsoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked name is appended to history without a duplicate check and saved.
                // Clearing the box then fires afterTextChanged with empty text, which hides the
                // suggestions before navigating.
                searchList.add(mhss.get(position).position_name);
                edt_search.setText("");
                CommonStorage.setSearchHistoryList(searchList);
                goToSearchResult(mhss.get(position).position_name);
            }
        });
        // Creates searchAdapter, which onResume and the clean dialog later refresh.
        setSearchHistoryListViewData();
        // Both branches consume the editor action, and blank input only shows a toast.
        edt_search.setOnEditorActionListener((v, actionId, event) -> {
            if (isStrEmpty(edt_search.getText().toString().trim())) {
                showToast("请输入搜索内容");
                return true;
            }
            return true;
        });
        // The clean label is only visible while there is history to clear.
        txv_clean.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
        txv_clean.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TipsDialog dialog = new TipsDialog(SearchActivity.this, new TipsDialog.OnCustomListener() {
                    @Override
                    public void onConfirmListener() {
                        // Clears storage and the in-memory list together so that the next onResume
                        // reload matches the list on screen.
                        CommonStorage.setSearchHistoryList(new ArrayList<>());
                        searchList.clear();
                        searchAdapter.notifyDataSetChanged();
                        txv_clean.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onCancelListener() {

                    }
                });
                dialog.setMessage("是否清除历史搜索？");
                dialog.show();
            }
        });

        // "全国" is only displayed and leaves xzcity unset, while any other city is both displayed
        // and stored in xzcity.
        if(city.equals("全国")){
            txvCity.setText("全国");
        }else {
            txvCity.setText(city);
            xzcity = city;
        }
        // onClick reacts only to the txv_city id.
        txvCity.setOnClickListener(this);
    }

    /**
     * 获取模糊搜索
     */
    private void getmhss(String str) {
        // Sends the stored user type with the query text.
        int uType = CommonStorage.getUType();
        Log.i("getmhss", "getmhss: " + uType);
        Network.getInstance().getCategoryJobsSearch(str, uType, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Replies can arrive out of order, so a reply for stale text is dropped. For
                // example, after typing "a" then "ab", a late reply for "a" is ignored because the
                // box holds "ab".
                if (!str.equals(edt_search.getText().toString())) {
                    return;
                }
                recycle_mhss.setVisibility(View.VISIBLE);
                // Assigns the response list by reference, so the click handler indexes exactly
                // what the adapter shows.
                mhss = response.data.result.dataList;
                mhsoAdapter.setNewData(mhss);
            }

            // Errors leave the previous suggestions as they were.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private PerfectClickListener mOnClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on every resume so entries added from a suggestion tap are shown on
        // return. A null stored list leaves the current in-memory list unchanged.
        if (CommonStorage.getSearchHistoryList() != null) {
            searchList.clear();
            searchList.addAll(CommonStorage.getSearchHistoryList());
            searchAdapter.notifyDataSetChanged();
        }
        txv_clean.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 跳转至搜索结果页面
     */
    private void goToSearchResult(String xzitem) {
        // User type 1 opens SearchResult1Activity and resets CompanyScreenActivity.arr. Any other
        // type opens SearchResult2Activity and resets UserScreenActivity.arr. Both receive the
        // trimmed city label as "xzcs" and the term as "xzitem", with null becoming "".
        if (1 == CommonStorage.getUType()) {
            Intent intent = new Intent(this, SearchResult1Activity.class);
            intent.putExtra("xzcs",txvCity.getText().toString().trim());
            intent.putExtra("xzitem", TextUtils.isEmpty(xzitem) ? "" : xzitem);
            CompanyScreenActivity.arr = null;
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SearchResult2Activity.class);
            intent.putExtra("xzcs",txvCity.getText().toString().trim());
            intent.putExtra("xzitem", TextUtils.isEmpty(xzitem) ? "" : xzitem);
            UserScreenActivity.arr = null;
            startActivity(intent);
        }
    }

    /**
     * 绑定历史记录数据
     */
    private void setSearchHistoryListViewData() {
        // The adapter is assigned inline so that onResume and the clean dialog can refresh it.
        lv_.setAdapter(searchAdapter = new BaseListAdapter<String>(searchList, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.search_history_item, null);
                }
                final String item = (String) getItem(position);
                TextView txvContent = (TextView) BaseViewHolder.get(convertView, R.id.txv_content);
                ImageView imvRemove = (ImageView) BaseViewHolder.get(convertView, R.id.imv_remove);
                // The listener captures the position at bind time. notifyDataSetChanged rebinds
                // the rows, so later taps use the updated positions.
                imvRemove.setOnClickListener(v -> {
                    searchList.remove(position);
                    CommonStorage.setSearchHistoryList(searchList);
                    notifyDataSetChanged();
                });
                txvContent.setText(item);
                // Opening a history entry goes straight to the results and does not add the entry
                // to history again.
                convertView.setOnClickListener(v -> {
                    goToSearchResult(item);
                });
                return convertView;
            }
        });
    }

    private void postHostSearch() {
        Network.getInstance().postHostSearch(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // The list must be assigned before setRecyclerView, because the span lookup reads
                // it.
                list = response.data.result.dataList;
                setRecyclerView();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void setRecyclerView() {
        // The grid has 4 spans per row. A name longer than 9 characters takes 3 spans and any
        // other takes 1, so a 10-character name leaves room for only one short name beside it.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (list.get(position).c_name.length() > 9) {
                    return 3;
                } else {
                    return 1;
                }

            }
        });
        rcy_hotSearch.setLayoutManager(manager);
        adapter = new HostSearchAdapter(this, list, this);
        rcy_hotSearch.setAdapter(adapter);
        // Hot-term taps call setitemclick on this activity.
        adapter.setXuanZhongItem(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10098 is handled: its "xzcs" extra becomes the city, and a result
        // without extras is ignored.
        if (requestCode == 10098) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                xzcity = data.getExtras().getString("xzcs");
                txvCity.setText(xzcity);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txv_city:
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("全国", "全国", ""));
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "深圳", "101280601"));
                hotCities.add(new HotCity("西安", "西安", ""));
                hotCities.add(new HotCity("重庆", "重庆", ""));
                hotCities.add(new HotCity("成都", "成都", ""));

                // The located entry shows the stored city, or a placeholder when none is stored.
                CityPicker.from(this)
                        .enableAnimation(false)
                        .setLocatedCity(new LocatedCity(TextUtils.isEmpty(CommonStorage.getCity()) ? "定位未开启" : CommonStorage.getCity(), !TextUtils.isEmpty(CommonStorage.getCity()) ? CommonStorage.getCity() : "定位未开启", ""))
                        .setHotCities(hotCities)//指定热门城市
                        .setOnPickListener(new OnPickListener() {

                            @Override
                            public void onPick(int position, City data) {
                            // Picking the placeholder shows "全国", and either of them clears
                            // xzcity.
                            txvCity.setText(data.getName().equals("定位未开启") ? "全国" : data.getName());
                                if (data.getName().equals("全国") || data.getName().equals("定位未开启")) {
                                    xzcity = "";
                                } else {
                                    xzcity = data.getName();
                                }
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLocate() {
                                // Waits 3000 ms, then reports the stored city back to the picker
                                // as the located city.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(SearchActivity.this).locateComplete(new LocatedCity(CommonStorage.getCity(), CommonStorage.getCity(), ""), 132);
                                    }
                                }, 3000);
                            }
                        })
                        .show();
                break;

        }
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * Setting the text fires afterTextChanged, so tapping a hot term also sends a fuzzy query for
     * it.
     */
    @Override
    public void setitemclick(String item) {
        this.xzitem = item;
        edt_search.setText(this.xzitem);
    }
}
