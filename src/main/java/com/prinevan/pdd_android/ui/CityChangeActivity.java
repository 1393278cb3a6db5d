/*
 * Lets the user pick a city and returns it to the calling activity as the "xzcs" extra with
 * RESULT_OK. initView starts two network requests. postOpenCity fills a three-column grid whose
 * items can be chosen, and postLocalCity fills a vertical list whose items only show a toast. Each
 * response replaces its adapter's data, and the current city from CommonStorage is shown on top
 * and can be returned the same way.
 */
package com.prinevan.pdd_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.CITY1Adapter;
import com.prinevan.pdd_android.ui.adpater.CITYAdapter;
import com.prinevan.pdd_android.utils.CommonStorage;

import java.util.ArrayList;
import java.util.List;

public class CityChangeActivity extends BaseActivity {


    @BindView(R.id.tv_dwcs)
    TextView tvDwcs;
    @BindView(R.id.rcy_city1)
    RecyclerView rcyCity1;
    @BindView(R.id.rcy_city2)
    RecyclerView rcyCity2;
    @BindView(R.id.txv_province)
    TextView txvProvince;

    private CITYAdapter cityAdapter;
    private CITY1Adapter cityAdapter1;

    private   LinearLayoutManager layoutManager;
    private List<Data> citylist;
    private List<Data> citylist1;
    /**
     * Intent extra read in initView; when it equals "bianji", no 全国 entry is added to the grid.
     */
    private  String bianji;

    public CityChangeActivity(){super(R.layout.activity_city_change);}

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before the requests start so that the response handler can test it.
        bianji = getIntent().getStringExtra("bianji");
        geiopencity();
        geiopencity1();
        cityAdapter = new CITYAdapter();
        GridLayoutManager layoutManager1=new GridLayoutManager(this,3);
        rcyCity2.setLayoutManager(layoutManager1);
        rcyCity2.setAdapter(cityAdapter);
        cityAdapter.setNewData(citylist);

        cityAdapter1 = new CITY1Adapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyCity1.setLayoutManager(layoutManager);
        rcyCity1.setAdapter(cityAdapter1);
        cityAdapter1.setNewData(citylist1);

        // Returns the tapped entry's city_name; position indexes citylist, which holds the 全国
        // entry at 0 when it was added.
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("xzcs", citylist.get(position).city_name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Entries from postLocalCity cannot be chosen; a tap only shows a toast and the activity
        // stays open.
        cityAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showToast("您所选择的城市暂未开放，请选择已开放的城市");
            }
        });

        tvDwcs.setText(CommonStorage.getCity());
        // Returns the stored current city under the same "xzcs" key as grid taps, so callers read
        // one extra either way.
        tvDwcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("xzcs",CommonStorage.getCity());
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    /*
   * 获取开通城市
   * */
    private void geiopencity() {
        Network.getInstance().postOpenCity(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                // Each response rebuilds the list from scratch rather than appending to it.
                citylist = new ArrayList<>();
                citylist.clear();
                if(bianji!=null && bianji.equals("bianji") ){
                    citylist.addAll(result.data.result.dataList);
                    cityAdapter.setNewData(citylist);
                }else {
                    Data data1 = new Data();
                    data1.setCity_name("全国");
                    citylist.add(0, data1);
                    citylist.addAll(result.data.result.dataList);
                    cityAdapter.setNewData(citylist);
                }
            }

            // Failures are ignored, and the grid keeps whatever data it had.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
    private void geiopencity1() {
         Network.getInstance().postLocalCity(this, true, new VolleyHttpClient.ResponseListener() {
             @Override
             public void onResponse(Bean result) {
                 citylist1 = new ArrayList<>();
                 citylist1.clear();
                 citylist1.addAll(result.data.result.dataList);
                 cityAdapter1.setNewData(citylist1);

             }

             // On failure the list likewise keeps its current data.
             @Override
             public void onErrorResponse(VolleyError error) {
             }
         });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields after super.onCreate; the views must exist by then for the
        // lookups to succeed.
        ButterKnife.bind(this);


    }

    /**
     * Nothing to load here; both lists are requested from initView.
     */
    @Override
    protected void getData(Bundle savedInstanceState) {

    }
}
