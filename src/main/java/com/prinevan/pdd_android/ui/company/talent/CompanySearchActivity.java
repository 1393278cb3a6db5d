/*
 * Runs a company search screen with four parts: a text box, a list of past search terms kept in
 * CommonStorage, a grid of recommended terms fetched from the server, and a city label that opens
 * a city picker. There are three ways to search: submitting the text box, tapping a history entry,
 * or tapping a recommended term. Each one moves the term to the end of searchList, saves that list
 * to CommonStorage and starts CompanySearchResultActivity with the term under the "type" extra.
 * getData loads the stored city and history, initView wires the listeners and requests the
 * recommendations, and onResume reloads the history from storage.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.SearchHistoryAdapter;
import com.prinevan.pdd_android.ui.adpater.SearchRecommendAdapter;
import com.prinevan.pdd_android.ui.user.video.VideoSwitchCityActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.luck.picture.lib.tools.ToastManage;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchActivity extends BaseActivity {


    /**
     * The history panel. It is hidden or shown according to whether searchList is empty, at
     * initView, at onResume and after each removal.
     */
    @BindView(R.id.rll_history)
    RelativeLayout relativeLayout;

    @BindView(R.id.txv_city)
    TextView txvCity;
    @BindView(R.id.txv_cancel)
    TextView txvCancel;
    @BindView(R.id.txv_clear)
    TextView txvClear;

    @BindView(R.id.rcy_search)
    RecyclerView rcySearch;
    @BindView(R.id.rcy_recm)
    RecyclerView rcyRecm;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.ll_top)
    View viewRole;

    private SearchHistoryAdapter mSHAdapter;
    /**
     * Fallback city name, used until getData reads the stored city or the picker returns a new
     * one.
     */
    private String mLocalCity = "西安";

    private List<Data> locationList = new ArrayList<>();
    private List<Data> recmlist = new ArrayList<>();
    /**
     * Search history, oldest first. Every search removes the term and appends it again, so the
     * latest search is always last. The whole list is written back to CommonStorage after each
     * change.
     */
    private List<String> searchList = new ArrayList<>();

    public CompanySearchActivity() {
        super(R.layout.activity_company_search, false);
    }

    /**
     * Clears searchList before refilling it from storage, so the entries getData added are not
     * doubled. History saved while this screen was away also shows up. This needs mSHAdapter,
     * which initHistory creates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        searchList.clear();
        if (CommonStorage.getSearchCpyHistoryList() != null) {
            searchList.addAll(CommonStorage.getSearchCpyHistoryList());
        }

        relativeLayout.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
        mSHAdapter.setNewData(searchList);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

        // A stored city that is an empty string falls back to the same default as the field
        // initializer.
        mLocalCity = CommonStorage.getCurrentCity().isEmpty() ? "西安" : CommonStorage.getCurrentCity();
        if (CommonStorage.getSearchCpyHistoryList() != null) {
            searchList.addAll(CommonStorage.getSearchCpyHistoryList());
        }

        locationList.add(new Data("北京"));
        locationList.add(new Data("上海"));
        locationList.add(new Data("广州"));
        locationList.add(new Data("深圳"));
        locationList.add(new Data("西安"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The label and the panel's visibility come from mLocalCity and searchList as they stand
        // when this runs.
        txvCity.setText(mLocalCity);

        txvCancel.setOnClickListener(mClickListener);
        txvClear.setOnClickListener(mClickListener);
        txvCity.setOnClickListener(mClickListener);

        relativeLayout.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);

        //搜索历史记录
        initHistory();

        //热搜推荐
        Network.getInstance().postHostSearch(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean responseData) {
                recmlist = responseData.data.result.dataList;
                initRecommend();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManage.s(CompanySearchActivity.this, error.getMessage());
            }
        });

    }


    /**
     * One listener serves the cancel, clear and city views, choosing its action by view id.
     */
    private PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.txv_cancel:
                    finish();
                    break;
                case R.id.txv_city:
                    Intent intent1 = new Intent(CompanySearchActivity.this, VideoSwitchCityActivity.class);
                    intent1.putExtra("city", mLocalCity);
                    // 125 is the request code that onActivityResult matches to accept the picked
                    // city.
                    startActivityForResult(intent1, 125);
                    break;
                case R.id.txv_clear:
                    // The emptied list is also saved to storage, so the next onResume does not
                    // bring back the old terms.
                    searchList.clear();
                    CommonStorage.setSearchCpyHistoryList(searchList);
                    mSHAdapter.setNewData(searchList);
                    relativeLayout.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    };

    private void initHistory() {
        rcySearch.setLayoutManager(new LinearLayoutManager(this));
        mSHAdapter = new SearchHistoryAdapter();
        rcySearch.setAdapter(mSHAdapter);

        // The input is trimmed first, and blank input is consumed by returning true without
        // searching. Otherwise the term is moved to the end of the history. For example, history
        // [a, b] becomes [b, a] when "a" is submitted.
        edtSearch.setOnEditorActionListener((view, actionId, event) -> {

            String type = edtSearch.getText().toString().trim();
            if (type.isEmpty()) {
                return true;
            }

            //历史记录
            searchList.remove(type);
            searchList.add(type);
            mSHAdapter.notifyDataSetChanged();
            CommonStorage.setSearchCpyHistoryList(searchList);

            //搜索
            goToSearchResult(type);
            return true;
        });

        // The position is used both to read the term and to remove it. txv_content runs that
        // term's search, and imv_remove deletes it from the history and saves the change.
        mSHAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String type = (String) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.txv_content:
                    //查看模糊搜索结果
                    goToSearchResult(type);
                    break;
                case R.id.imv_remove:
                    //移除指定记录
                    searchList.remove(position);
                    CommonStorage.setSearchCpyHistoryList(searchList);
                    mSHAdapter.notifyDataSetChanged();
                    relativeLayout.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
                    break;
            }
        });
    }

    /**
     * 搜索
     */
    private void goToSearchResult(String type) {
        // Moves the term to the end again, which changes nothing if it is already last. It then
        // saves the history, opens the result screen and finishes this one, so going back skips
        // the search screen.
        searchList.remove(type);
        searchList.add(type);
        mSHAdapter.notifyDataSetChanged();
        CommonStorage.setSearchCpyHistoryList(searchList);
        Intent intent = new Intent(this, CompanySearchResultActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    private void initRecommend() {
        // Three columns. A name longer than 9 characters takes all 3 spans and gets a row to
        // itself, while a 4-character name takes 1 span and shares its row with up to two others.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return recmlist.get(position).c_name.length() > 9 ? 3 : 1;
            }
        });

        rcyRecm.setLayoutManager(manager);

        SearchRecommendAdapter adapter = new SearchRecommendAdapter(recmlist);
        rcyRecm.setAdapter(adapter);

        // Records the tapped term in the history and opens the result screen the same way as
        // goToSearchResult, but it does not finish this screen.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            searchList.remove(recmlist.get(position).c_name);
            searchList.add(recmlist.get(position).c_name);
            mSHAdapter.notifyDataSetChanged();
            CommonStorage.setSearchCpyHistoryList(searchList);
            Intent intent = new Intent(this, CompanySearchResultActivity.class);
            intent.putExtra("type", recmlist.get(position).c_name);
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 125 is handled. The chosen city is also saved as the
        // current city, so getData reads it on a later visit.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            mLocalCity = data.getStringExtra("city");
            txvCity.setText(mLocalCity);
            CommonStorage.setCurrentCity(mLocalCity);
        }
    }
}
