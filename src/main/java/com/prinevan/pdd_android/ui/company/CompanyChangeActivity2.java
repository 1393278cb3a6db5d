/*
 * Lists the company's people, lets the user tick one, and submits that person as the new company
 * owner. initView wires a single-choice handler that stores the ticked item's uid in referUid,
 * then loads the list. The next button requires a referUid before calling postchangeCompanyOwner.
 * On success it calls showToast, brings MineCompanyActivity forward with CLEAR_TOP, and finishes
 * this screen.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.CompanyMHSOAdapter1;
import com.prinevan.pdd_android.ui.company.mine.MineCompanyActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyChangeActivity2 extends BaseActivity {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private List<Data> mhss;
    private CompanyMHSOAdapter1 mhsoAdapter;
    /**
     * Holds the uid of the ticked person; it stays null until a row is ticked, and that is what
     * the next button checks.
     */
    private String referUid;

    public CompanyChangeActivity2() {
        super(R.layout.activity_company_change2);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("招聘者信息");
        mhss = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(mLayoutManager);
        mhsoAdapter = new CompanyMHSOAdapter1(this);
        recycle.setAdapter(mhsoAdapter);

        mhsoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_check:
                        // Tapping position 1 of 3 sets isxz only on item 1 and copies its uid, and
                        // items 0 and 2 are cleared.
                        for (int i = 0; i < mhss.size(); i++) {
                            if (i == position) {
                                mhss.get(i).setIsxz(true);
                                referUid=mhss.get(i).uid;
                            } else {
                                mhss.get(i).setIsxz(false);
                            }
                        }
                        mhsoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        postDataList();

    }

    private void postDataList() {
        Network.getInstance().postCompanyPersonList(CompanyChangeActivity2.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(final Bean response) {
                // Logs the item count, or 0 when dataList is null.
                Log.i("onResponse", "onResponseddddddddd: " + (response.data.result.dataList == null ? 0 : response.data.result.dataList.size()));
                mhss.clear();
                // A null dataList becomes an empty list, and every item starts unticked, so
                // referUid can be set only by a tap.
                mhss.addAll(response.data.result.dataList == null ? new ArrayList<Data>() : response.data.result.dataList);
                for (int i = 0; i < mhss.size(); i++) {
                    mhss.get(i).setIsxz(false);
                }
                mhsoAdapter.setNewData(mhss);
            }
        });
    }


    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.recycle, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The recycler itself is bound for clicks, but nothing happens for its id; selection
            // comes from the row checkboxes.
            case R.id.recycle:
                break;
            case R.id.tv_next:
                // TextUtils.isEmpty treats null and "" alike, so pressing next before any tick
                // only shows the prompt.
                if (TextUtils.isEmpty(referUid)){
                    showToast("至少选择一个选项");
                         return;
                    }
                postchangeCompanyOwner(referUid);
                break;
        }
    }


    /**
     * 更换主体
     */
    private void postchangeCompanyOwner(String referUid) {
        Network.getInstance().postchangeCompanyOwner(referUid, CompanyChangeActivity2.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(final Bean response) {

                showToast("更换主体成功");
                Intent intent = new Intent(CompanyChangeActivity2.this, MineCompanyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }


}
