/*
 * Lets the user search cabinet locations by text and open a chosen one on a map. initView binds
 * the list adapter, then runs a first search with whatever the field holds; later searches come
 * from the keyboard action or the search button. Each response replaces the shared list, refreshes
 * the adapter and toggles the no-data view. Tapping a row starts CabinetMapActivity with that
 * row's address and coordinates.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.common.CabinetMapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索柜子地址
 */

public class SearchCabinetActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.lv_)
    ListView lv_;

    @BindView(R.id.btn_search)
    Button btn_search;

    /**
     * Backing list for the adapter; only the search response changes it, by clearing and refilling
     * it.
     */
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;

    public SearchCabinetActivity() {
        super(R.layout.activity_search_cabinet);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Called before the first search, whose response shows or hides the no-data view.
        initNoDataView();

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action triggers a search, and returning true consumes it.
                postSearchWorkStationList();
                return true;
            }
        });
        // The search button searches what is typed, as the keyboard's search key does.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSearchWorkStationList();
            }
        });

        // The adapter must exist before a response can arrive, since onResponse notifies it.
        setListData();
        postSearchWorkStationList();
    }

    /**
     * 搜索柜子地址
     */
    private void postSearchWorkStationList() {
        Network.getInstance().postSearchWorkStationList(edt_search.getText().toString(), this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures go to setCheckError and leave the previous results in place.
                setCheckError(error);
            }

            @Override
            public void onResponse(Bean json) {
                // Results replace rather than append: searching "a" then "ab" leaves only the "ab"
                // matches.
                list.clear();
                list.addAll(json.data.result.dataList);
                adapter.notifyDataSetChanged();

                if (list.size() == 0) {
                    // An empty result shows the placeholder image; a non-empty one hides the same
                    // view, so a placeholder left by an earlier empty search goes away.
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置列表数据
     */
    private void setListData() {
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Rows are inflated without a parent and reused when the list hands back
                    // convertView.
                    convertView = inflater.inflate(R.layout.activity_search_cabinet_item, null);
                }
                final Data data = (Data) getItem(position);
                TextView txv_name = BaseViewHolder.get(convertView, R.id.txv_name);
                TextView txv_address = BaseViewHolder.get(convertView, R.id.txv_address);
                txv_name.setText(data.workstation_cn);
                txv_address.setText(data.cabinet_address);

                // The listener is replaced on every call, so a recycled row always opens the item
                // it currently shows, not the one it first displayed.
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(SearchCabinetActivity.this, CabinetMapActivity.class);
                        intent.putExtra("address", data.cabinet_address);
                        intent.putExtra("map_x", data.lat);//纬度
                        intent.putExtra("map_y", data.lon);//经度
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        });
    }
}
