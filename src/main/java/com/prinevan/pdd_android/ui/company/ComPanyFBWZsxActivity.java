/*
 * Shows a job list with live search. The full list loads on start, typing a keyword requests
 * matching jobs and shows them in a second list, and clearing the text hides that list and reloads
 * the full one. Every request raises searchSeq and keeps its own copy of the new value, so a reply
 * that comes back after a newer request has been sent is dropped. Both adapters are fed from the
 * one mhss list. Tapping a row in either list opens SearchResult1Activity with that row's
 * function, city and wage range.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.prinevan.pdd_android.ui.adpater.ChoseJobAdapter;
import com.prinevan.pdd_android.ui.adpater.MHSOAdapter1;
import com.prinevan.pdd_android.ui.user.SearchResult1Activity;

import java.util.ArrayList;
import java.util.List;

public class ComPanyFBWZsxActivity extends BaseActivity {

    @BindView(R.id.rcy_choseJob)
    RecyclerView rcyChoseJob;
    @BindView(R.id.rcy_choseJob1)
    RecyclerView rcyChoseJob1;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.txv_jobMaster)
    TextView txvJobMaster;
    private ChoseJobAdapter jobAdapter;
    /**
     * Backing list for both adapters. Each accepted reply clears and refills it, and both click
     * handlers index into it by row position, so the rows on screen must come from this list.
     */
    private List<Data> mhss;
    private MHSOAdapter1 mhsoAdapter;
    /**
     * Number of the latest request sent. A reply may touch the lists only while the number it
     * captured still equals this value.
     */
    private int searchSeq;

    public ComPanyFBWZsxActivity() {
        super(R.layout.activity_com_pany_fbwzsx);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("职位管理");
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text runs a keyword search through getmhss. Empty text hides the
                // search-result list and reloads the unfiltered list by sending an empty keyword.
                if (!TextUtils.isEmpty(s.toString())) {
                    getmhss(s.toString());
                } else {
                    rcyChoseJob1.setVisibility(View.GONE);
                    // Example: typing "a" then "ab" quickly sends requests numbered 3 and 4, and
                    // clearing the box sends 5. Only the reply numbered 5 is applied, whatever
                    // order the replies arrive in.
                    final int seq = ++searchSeq;
                    Network.getInstance().postJobsListName("", ComPanyFBWZsxActivity.this, true, new VolleyHttpClient.ResponseListener() {
                        @Override
                        public void onErrorResponse(VolleyError e) {

                        }

                        @Override
                        public void onResponse(Bean bean) {
                            if (seq != searchSeq) {
                                return;
                            }
                            mhss.clear();
                            mhss.addAll(bean.data.result.dataList);
                            jobAdapter.setNewData(mhss);
                        }
                    });
                }
            }
        });
        // Closes this screen first, then calls setOnClick on the activity held in
        // CompanyMainActivity's static activity field.
        txvJobMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                CompanyMainActivity.activity.setOnClick();
            }
        });
        // mhss is created before any request is sent, because the reply handlers clear and refill
        // it.
        mhss = new ArrayList<>();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rcyChoseJob1.setLayoutManager(linearLayoutManager1);
        mhsoAdapter = new MHSOAdapter1(this);
        rcyChoseJob1.setAdapter(mhsoAdapter);
        mhsoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // replace strips every 市 from the city, e.g. 杭州市 becomes 杭州. The wage is joined as
                // "min,max", so 5000 and 8000 give "5000,8000".
                goToSearchResult(mhss.get(position).jobs_name, mhss.get(position).functions,
                        mhss.get(position).city.replace("市", ""), mhss.get(position).minwage + "," + mhss.get(position).maxwage);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcyChoseJob.setLayoutManager(linearLayoutManager);
        jobAdapter = new ChoseJobAdapter();
        rcyChoseJob.setAdapter(jobAdapter);
        jobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same lookup as the search list, except the wage string is built from
                // year_money_min and year_money_max rather than minwage and maxwage.
                goToSearchResult(mhss.get(position).jobs_name, mhss.get(position).functions,
                        mhss.get(position).city.replace("市", ""), mhss.get(position).year_money_min + "," + mhss.get(position).year_money_max);
            }
        });
        // The initial load takes a request number like any search, so text typed before this reply
        // arrives makes the reply obsolete.
        final int initSeq = ++searchSeq;
        Network.getInstance().postJobsListName("", this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

            }

            @Override
            public void onResponse(Bean bean) {
                if (initSeq != searchSeq) {
                    return;
                }
                mhss.clear();
                mhss.addAll(bean.data.result.dataList);
                jobAdapter.setNewData(mhss);
            }
        });
    }

    /**
     * The target screen receives the city under xzcs, the function under intention_jobs and the
     * "min,max" wage string under wage.
     */
    private void goToSearchResult(String name, String xzzw, String state, String wageStr) {
        Intent intent = new Intent(ComPanyFBWZsxActivity.this, SearchResult1Activity.class);
        intent.putExtra("xzcs", state);
        intent.putExtra("intention_jobs", xzzw);
        intent.putExtra("wage", wageStr);
        ComPanyFBWZsxActivity.this.startActivity(intent);
    }

    /**
     * Sends a keyword search. If its number is still current, the reply replaces mhss, with a null
     * dataList treated as an empty list, makes the search list visible and pushes the same data
     * into both adapters.
     */
    private void getmhss(String text) {
        final int seq = ++searchSeq;
        Network.getInstance().postJobsListName(text, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

            }

            @Override
            public void onResponse(Bean bean) {
                if (seq != searchSeq) {
                    return;
                }
                Log.i("onResponse", "onResponseddddddddd: " + (bean.data.result.dataList == null ? 0 : bean.data.result.dataList.size()));
                mhss.clear();
                mhss.addAll(bean.data.result.dataList == null ? new ArrayList<>() : bean.data.result.dataList);
                if (text != null) {
                    rcyChoseJob1.setVisibility(View.VISIBLE);
                } else {
                    rcyChoseJob1.setVisibility(View.GONE);
                }
                mhsoAdapter.setNewData(mhss);
                jobAdapter.setNewData(mhss);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
