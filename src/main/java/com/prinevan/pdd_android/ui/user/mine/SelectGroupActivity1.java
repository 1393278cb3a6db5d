/*
 * Shows the user's resume intention in a header, loads a list of related jobs, lets the user pick
 * jobs one by one or all at once, and sends the resume to the picked jobs. Loading happens in a
 * chain: postMyResume fills the header and sets city, then postJobsAbout loads the jobs using id
 * and city. The list items and idList are shared state and must agree: each item's isSelect flag
 * matches whether its jobs_id is in idList. Pull-to-refresh and a successful return from the
 * intention screen both reload the list, and any non-load-more reload clears the selection.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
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
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历群发选择职位页面
 * */
public class SelectGroupActivity1 extends BaseActivity {

    /**
     * Resume data shown in the header; comes from postMyResume, or from the intention screen via
     * onActivityResult.
     */
    private Data info;
    private BaseListAdapter<Data> adapter;
    /**
     * Backs the adapter; each item's isSelect flag drives its row's select button.
     */
    private List<Data> list = new ArrayList<>();
    private String id;
    /**
     * jobs_id values currently selected and later sent as a JSON array; select-all clears it
     * before refilling, so it holds no duplicates.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Filled from the resume's district_cn or from the returned intent, and passed with id to
     * every job reload.
     */
    private String city;

    @BindView(R.id.txv_position)
    TextView txv_position;//目标职位
    @BindView(R.id.txv_info)
    TextView txv_info;//职位信息
    @BindView(R.id.iv_zwsj)
    ImageView ivZwsj;
    @BindView(R.id.ll_info)
    LinearLayout ll_info; //修改意向
    @BindView(R.id.txv_salary)
    TextView txv_salary; //期望薪资
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    @BindView(R.id.btn_send)
    Button btn_send; //群发
    @BindView(R.id.txv_addSelect)
    TextView txv_addSelect; //全选

    public SelectGroupActivity1() {
        super(R.layout.activity_select_group);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Raw id from the launching intent; postJobsAbout wraps it in brackets before sending.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        setToolbarTitle("猎头群发");
        // The adapter must exist before any response arrives, because the job-list callback calls
        // adapter.notifyDataSetChanged.
        setListData();
        initView();

        //下拉刷新
        srl_.setOnRefreshListener(direction -> {
            // Only the top direction is handled; the reload clears idList, so the label and send
            // button are reset to the nothing-selected state first.
            if (direction == SwipyRefreshLayoutDirection.TOP) {//刷新
                txv_addSelect.setText("全选");
                btn_send.setSelected(false);
                btn_send.setEnabled(false);
                postJobsAbout(id, city, false, true);
            }
        });

        // Starts the chain that fills the header and then loads the job list.
        postMyResume();
    }


    private void initView() {
        btn_send.setOnClickListener(onClick);
        txv_addSelect.setOnClickListener(onClick);
        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ito = new Intent(SelectGroupActivity1.this, JobIntentionActivity.class);
                ito.putExtra("xuanze","xz");
                // Request code 10098 is matched in onActivityResult to reload with the chosen
                // intention.
                startActivityForResult(ito, 10098);
            }
        });
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send://群发
                    postResumeGroupSend();
                    break;
                case R.id.txv_addSelect://全选
                    // The label text doubles as the select-all state. For example, with 3 jobs
                    // loaded, tapping "全选" puts 3 ids in idList, enables send and switches the
                    // label; with no jobs, idList stays empty and nothing else changes.
                    if ("全选".equals(txv_addSelect.getText().toString())) {
                        idList.clear();
                        for (Data item : list) {
                            item.isSelect = true;
                            idList.add(item.jobs_id);
                        }

                        if (idList.size() > 0) {
                            btn_send.setSelected(true);
                            btn_send.setEnabled(true);

                            adapter.notifyDataSetChanged();
                            txv_addSelect.setText("取消全选");
                        }
                    } else {
                        // Deselecting clears every flag and empties idList, so send is disabled.
                        for (Data item : list) {
                            item.isSelect = false;
                            idList.clear();
                        }

                        btn_send.setSelected(false);
                        btn_send.setEnabled(false);

                        adapter.notifyDataSetChanged();
                        txv_addSelect.setText("全选");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化数据
    private void setViewData(Data resultInfo) {
        // Kept so that pull-to-refresh reuses the same city.
        city = resultInfo.district_cn;
        txv_position.setText(resultInfo.intention_jobs + "【" + resultInfo.district_cn + "】");
        txv_info.setText(resultInfo.nature_cn + " I ");
        txv_salary.setText(resultInfo.wage_cn);

        // The job list is requested only after the resume arrives, because city comes from it.
        postJobsAbout(id, city, false, true);
    }

    //设置数据
    private void setListData() {
        adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused, and child views are looked up through BaseViewHolder on every
                // bind, so every field must be set here to overwrite values from a recycled row.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_select_group_item2, null);
                }
                Data data = (Data) getItem(position);

                ImageButton imbtn_select = BaseViewHolder.get(convertView, R.id.imbtn_select);
                TextView txv_position = BaseViewHolder.get(convertView, R.id.txv_position);
                TextView txv_jobType = BaseViewHolder.get(convertView, R.id.txv_jobType);
                TextView txv_salary = BaseViewHolder.get(convertView, R.id.txv_salary);
                TextView txv_address = BaseViewHolder.get(convertView, R.id.txv_address);
                TextView txv_companyName = BaseViewHolder.get(convertView, R.id.txv_companyName);
                TextView txv_companyInfo = BaseViewHolder.get(convertView, R.id.txv_companyInfo);
                TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);
                ImageView imv_logo = BaseViewHolder.get(convertView, R.id.imv_logo);

                LinearLayout ll_position = BaseViewHolder.get(convertView, R.id.ll_position);

                //设置数据
                txv_position.setText(data.jobs_name);
                txv_jobType.setText("【" + data.nature_cn + "】");
                txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
                imbtn_select.setSelected(data.isSelect);
                // Full-time jobs show experience and education; other kinds show headcount and pay
                // instead.
                if ("全职".equals(data.nature_cn)){
                    txv_address.setText(data.city + " I " + data.county + " I " + data.experience_cn + " I "+ data.education_cn);
                }else {
                    txv_address.setText(data.city + " I " + data.county + " I " + data.amount + "人 I "+ data.pay_cn);
                }
                txv_companyName.setText(data.companyname);
                txv_companyInfo.setText(data.scale_cn + " I " + data.trade_cn);
                txv_time.setText(data.addtime);
                BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);

                // A new listener is attached on each bind so that it acts on the item now shown in
                // this reused row.
                imbtn_select.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Flips the flag and keeps idList in step with it; remove takes the
                        // jobs_id string, not an index.
                        if (data.isSelect) {
                            data.isSelect = false;
                            idList.remove(data.jobs_id);
                        } else {
                            data.isSelect = true;
                            idList.add(data.jobs_id);
                        }

                        adapter.notifyDataSetChanged();
                        if (idList.size() == 0) {
                            btn_send.setSelected(false);
                            btn_send.setEnabled(false);
                        } else {
                            btn_send.setSelected(true);
                            btn_send.setEnabled(true);
                        }

                        // Keeps the select-all label in step with manual picks. For example, with
                        // 4 jobs, picking the fourth makes 4 == 4 and shows "取消全选"; dropping one
                        // gives 3 != 4 and shows "全选" again.
                        if (idList.size() == SelectGroupActivity1.this.list.size()) {
                            txv_addSelect.setText("取消全选");
                        } else {
                            txv_addSelect.setText("全选");
                        }
                    }
                });
                ll_position.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToPositionDetail(data.jobs_id);
                    }
                });
                return convertView;
            }
        };
        lv_.setAdapter(adapter);
    }

    //跳转职位详情页面
    private void goToPositionDetail(String jobs_id) {
        Intent intent = new Intent(this, PositionDetailActivity.class);
        intent.putExtra("id", jobs_id);
        startActivity(intent);
    }


    /**
     * 获取猎头相关职位列表
     * */
    private void postJobsAbout(String ids, String city, boolean isLoadMore, boolean isRefresh) {
        // Any call that is not a load-more starts again from page 1; page is declared outside this
        // class.
        if (!isLoadMore) {
            page = 1;
        }
        // The id is sent as a bracketed list, for example "12" becomes "[12]".
        Network.getInstance().postjobs_lietou_about("[" + ids + "]", city, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean info) {
                srl_.setRefreshing(false);
                // On load-more, an empty page moves page back by one and reports the end of the
                // list.
                if (isLoadMore) {
                    if (info.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // A fresh load replaces the list and drops the old selection, so idList cannot
                    // keep ids of jobs that are no longer shown.
                    list.clear();
                    idList.clear();
                }
                list.addAll(info.data.result.dataList);
                adapter.notifyDataSetChanged();

                // The empty-state image shows only when no jobs are loaded.
                if (list.size() == 0) {
                    ivZwsj.setVisibility(View.VISIBLE);
                } else {
                    ivZwsj.setVisibility(View.GONE);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }


    //----------------------------------
    //简历群发
    //----------------------------------
    private void postResumeGroupSend() {
        // Returns early with nothing selected; the send button is also disabled in that state.
        if (idList.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        // idList becomes a JSON array such as ["5","9"]; the "2" argument is passed through
        // unchanged.
        Network.getInstance().postResumeGroupSend(gson.toJson(idList), "2", this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean info) {
                showToast("群发成功");
                // Closes the screen once the send succeeds.
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }
        });
    }

    /**
     * 个人简历信息
     * */
    private void postMyResume() {
        Network.getInstance().postMyResume(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Stores the resume result for the header, then continues the chain into the job
                // list load.
                info = bean.data.result.info;
                setViewData(info);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }
        });
    }

    //---------------父类方法------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the intention screen's request code with RESULT_OK; a result with no extras
        // is ignored.
        if (requestCode == 10098 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if(data.getExtras() == null){
                    return;
                }
                // The intention data comes back under the key "date".
                info = (Data) data.getSerializableExtra("date");
                // The reload uses the returned id and city, which are also kept in the id and
                // city fields for later pull-to-refresh.
                id = data.getStringExtra("id");
                city = data.getStringExtra("city");
                postJobsAbout(id,city,false,true);
                // Refreshes the header from the returned data, using the same layout as
                // setViewData.
                txv_position.setText(info.intention_jobs + "【" + info.district_cn + "】");
                txv_info.setText(info.nature_cn + " I ");
                txv_salary.setText(info.wage_cn);
            }
        }
    }
}
