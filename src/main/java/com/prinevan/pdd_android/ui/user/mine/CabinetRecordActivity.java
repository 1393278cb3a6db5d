/*
 * Shows the user's cabinet usage records in a list, one row per record with its time, cabinet
 * number and cost in 点券. initView sets up the adapter and the no-data view before firing the
 * request, because the response callbacks use both. A successful response replaces the list and
 * shows the placeholder when the list is empty. A failed response shows a toast and turns the
 * placeholder into a tap-to-retry button.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;

import java.util.ArrayList;
import java.util.List;

public class CabinetRecordActivity extends BaseActivity {

    @BindView(R.id.lv_)
    ListView lv_;


    /**
     * Rows backing the adapter, refilled in place by each successful response.
     */
    private List<Data> list = new ArrayList<>();

    private BaseListAdapter<Data> adapter;

    public CabinetRecordActivity() {
        super(R.layout.activity_cabinet_record);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("使用记录");

        setListData();
        initNoDataView();
        postCabinetRecord();

    }


    private void postCabinetRecord() {
        Network.getInstance().postCabinetRecord(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                list.clear();
                list.addAll(response.data.result.dataList);
                // An empty result shows the placeholder image; otherwise any placeholder left by
                // an earlier failure is hidden.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(VolleyError exception) {
                Toast.makeText(CabinetRecordActivity.this, "加载失败，点击重试", Toast.LENGTH_SHORT).show();
                showNoDataView(R.mipmap.bg_zanwushuju);
                v_noData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is removed before retrying, so further taps do nothing
                        // while the request runs; if the retry fails, onErrorResponse attaches it
                        // again.
                        v_noData.setOnClickListener(null);
                        postCabinetRecord();
                    }
                });
            }
        });
    }

    private void setListData() {
        adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.activity_cabinet_record_item, null);

                Data data = getItem(position);

                TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);
                TextView txv_code = BaseViewHolder.get(convertView, R.id.txv_code);
                TextView txv_money = BaseViewHolder.get(convertView, R.id.txv_money);

                txv_time.setText(data.addtime);
                // For example, cabinet 12 with price 3 renders as NO：12柜体 and 花费3点券.
                txv_code.setText("NO：" + data.cabinet + "柜体");
                txv_money.setText("花费" + data.price + "点券");

                return convertView;
            }
        };

        lv_.setAdapter(adapter);

    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }
}
