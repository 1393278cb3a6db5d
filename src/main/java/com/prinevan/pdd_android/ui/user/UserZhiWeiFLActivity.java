/*
 * Presents a three-level job category picker in three vertical lists. The left list comes from
 * postPositionList; picking a left entry loads the middle list through postCategoryJobs with that
 * entry's position_id, and picking a middle entry loads the right list the same way. Each level
 * keeps its entries in its own field and marks one chosen row with the isxz flag of Data, clearing
 * the flag on the other rows on every click. The reset button reloads the first two levels and
 * empties the third, while the confirm button returns the chosen right-hand row to the caller and
 * closes.
 */
package com.prinevan.pdd_android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.prinevan.pdd_android.ui.adpater.zwflAdapter;
import com.prinevan.pdd_android.ui.adpater.zwflAdapter1;
import com.prinevan.pdd_android.ui.adpater.zwflAdapter2;
import com.prinevan.pdd_android.ui.user.home.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class UserZhiWeiFLActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_search_gw)
    LinearLayout ll_search_gw;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.tv_titles1)
    TextView tvTitles1;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.tv_qc)
    TextView tvQc;
    @BindView(R.id.tv_qd)
    TextView tvQd;

    /**
     * The three adapters each show one level; the single layoutManager field is reassigned for
     * every list, so afterwards it holds only the third list's manager.
     */
    private zwflAdapter zwflAdapter;
    private zwflAdapter1 zwflAdapter1;
    private zwflAdapter2 adapter2;
    private LinearLayoutManager layoutManager;

    /**
     * Backing lists for the left, middle and right columns; each stays null until its first
     * successful response and is replaced by a new list on every later one.
     */
    private List<Data> leftlist;
    private List<Data> rightlist;
    private List<Data> rightlist1;


    public UserZhiWeiFLActivity() {
        super(R.layout.activity_user_zhi_wei_fl);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * Loads the middle column for the given parent id: on success the list is rebuilt from
     * response.data.result.dataList and handed to zwflAdapter1, and on error nothing changes, so
     * the previous entries stay on screen.
     */
    private void getrightdate(String xzdata) {
        Network.getInstance().postCategoryJobs(xzdata, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean response) {
                rightlist = new ArrayList<>();
                rightlist.clear();
                rightlist.addAll(response.data.result.dataList);
                zwflAdapter1.setNewData(rightlist);
            }
        });
    }

    /**
     * Same flow as getrightdate, but it fills the right column through rightlist1 and adapter2.
     */
    private void getrightdate1(String xzdata) {
        Network.getInstance().postCategoryJobs(xzdata, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean response) {
                rightlist1 = new ArrayList<>();
                rightlist1.clear();
                rightlist1.addAll(response.data.result.dataList);
                adapter2.setNewData(rightlist1);
            }
        });
    }

    /**
     * Loads the left column without a parent id and preselects its first entry so one row shows as
     * chosen; an empty result leaves nothing selected.
     */
    private void getliftdate() {
        Network.getInstance().postPositionList(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean response) {
                leftlist = new ArrayList<>();
                leftlist.clear();
                leftlist.addAll(response.data.result.dataList);
                if (!leftlist.isEmpty()) {
                    leftlist.get(0).setIsxz(true);
                }
                zwflAdapter.setNewData(leftlist);
            }
        });
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("职位分类");

        // Both columns are requested here, the middle one with the fixed parent id "1"; their
        // callbacks fill the adapters created below by calling setNewData on them.
        getliftdate();
        getrightdate("1");

        zwflAdapter = new zwflAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        //添加适配器
        recyclerView1.setAdapter(zwflAdapter);
        // The list fields hold whatever the callbacks have stored so far, null before any
        // response, and the callbacks call setNewData again once data arrives.
        zwflAdapter.setNewData(leftlist);

        zwflAdapter1 = new zwflAdapter1(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager);
        //添加适配器
        recyclerView2.setAdapter(zwflAdapter1);
        zwflAdapter1.setNewData(rightlist);

        adapter2 = new zwflAdapter2(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView3.setLayoutManager(layoutManager);
        //添加适配器
        recyclerView3.setAdapter(adapter2);
        adapter2.setNewData(rightlist1);

        // A left click requests that row's middle column, makes the row the only selected one,
        // redraws the left list and clears the right column's title and entries, which belonged to
        // the previous choice. For example, with three rows and a click on position 1, row 1 gets
        // isxz true and rows 0 and 2 get false.
        zwflAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getrightdate(leftlist.get(position).position_id);
                leftlist.get(position).setIsxz(true);
                for (int i = 0; i < leftlist.size(); i++) {
                    if (position != i) {
                        leftlist.get(i).setIsxz(false);
                    }
                }
                zwflAdapter.notifyDataSetChanged();
                tvTitles1.setText("");
                // rightlist1 is null until the right column has loaded once, so this check skips
                // the clearing before then.
                if (rightlist1 != null) {
                    rightlist1.clear();
                    adapter2.setNewData(rightlist1);
                }
            }
        });

        // A middle click selects that row alone and requests its right column, which replaces the
        // right list and its selection when the response comes back.
        zwflAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightlist.get(position).setIsxz(true);
                getrightdate1(rightlist.get(position).position_id);
                for (int i = 0; i < rightlist.size(); i++) {
                    if (position != i) {
                        rightlist.get(i).setIsxz(false);
                    }
                }
                zwflAdapter1.notifyDataSetChanged();
            }
        });

        // Right-column clicks only move the selection and send no request; this flag is what the
        // confirm button reads.
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightlist1.get(position).setIsxz(true);
                for (int i = 0; i < rightlist1.size(); i++) {
                    if (position != i) {
                        rightlist1.get(i).setIsxz(false);
                    }
                }
                adapter2.notifyDataSetChanged();
            }
        });

        ll_search_gw.setOnClickListener(this);
        tvQc.setOnClickListener(this);
        tvQd.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields remain null until this call fills them from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_gw:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("city", "全国");
                startActivity(intent);
                break;
            // Reset reloads the left column, which reselects its first row, and the middle column
            // for "1", then empties the right column.
            case R.id.tv_qc:
                getliftdate();
                getrightdate("1");
                if (rightlist1 != null) {
                    rightlist1.clear();
                    adapter2.setNewData(rightlist1);
                    adapter2.notifyDataSetChanged();
                }
                break;
            // Confirm scans every right-column row and writes the extras for each flagged one, so
            // a single selected row returns its position_id as "xzzw" and position_name as
            // "xzzwname". When nothing is selected or the column never loaded, the result intent
            // carries no extras.
            case R.id.tv_qd:
                Intent intent1 = new Intent();
                if (rightlist1 != null) {
                    for (int e = 0; e < rightlist1.size(); e++) {
                        if (rightlist1.get(e).isxz) {
                            intent1.putExtra("xzzw",rightlist1.get(e).position_id);
                            intent1.putExtra("xzzwname",rightlist1.get(e).position_name);
                        }
                    }
                }
                // -1 equals Activity.RESULT_OK, so the caller gets a success result even when no
                // extras were set.
                setResult(-1, intent1);
                finish();
                break;
        }
    }
}
