/*
 * Sends the user's resume to a chosen set of job postings in one request. On startup the activity
 * reads the "id" extra, and postMyResume then fetches the user's first job intention, shows it in
 * the header and uses its district as the city for postJobsAbout, which fills the list. Row check
 * buttons and the select-all label add and remove jobs_id values in idList, and the send button is
 * enabled only while that list is non-empty. Sending posts idList as JSON. Picking another
 * intention through ll_info, or pulling down to refresh, clears the selection and reloads the
 * list.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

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

/***
 * 简历群发
 */
public class SelectGroupActivity extends BaseActivity {

    @BindView(R.id.txv_addSelect)
    TextView txv_addSelect;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.txv_info)
    TextView txv_info;
    @BindView(R.id.txv_salary)
    TextView txv_salary;
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.iv_zwsj)
    ImageView ivZwsj;

    /**
     * Backing rows of the adapter; each Data carries its own isSelect flag, and the rows draw
     * their check state from it.
     */
    private List<Data> list = new ArrayList<>();
    /**
     * Holds the jobs_id values of the checked rows in the order they were added; this is what gets
     * sent.
     */
    private List<String> idList = new ArrayList<>();
    private BaseListAdapter<Data> adapter;
    /**
     * Id passed to postJobsAbout; it starts as the "id" extra and is replaced by the id returned
     * from the intention picker.
     */
    private String id;
    /**
     * Set only by setViewData or by the intention picker result, so it stays null until one of
     * them runs.
     */
    private String city;
    private Data info;

    public SelectGroupActivity() {
        super(R.layout.activity_select_group);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        setToolbarTitle("简历群发");

        setListData();
        initView();

        // Only a pull from the top is handled: it resets the label and send button, drops the
        // selection and reloads page 1 for the current id and city.
        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                txv_addSelect.setText("全选");
                btn_send.setSelected(false);
                btn_send.setEnabled(false);
                idList.clear();
                postJobsAbout(id, city, false, true);
            }

        });

        // The first list load happens inside this request's callback, because setViewData supplies
        // the city and then calls postJobsAbout.
        postMyResume();

    }

    private void initView() {
        btn_send.setOnClickListener(onClick);

        txv_addSelect.setOnClickListener(onClick);

        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGroupActivity.this, JobIntentionActivity.class);
                intent.putExtra("xuanze","xz");
                // 10098 is the request code that onActivityResult matches to read the picked
                // intention.
                startActivityForResult(intent,10098);
            }
        });
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.txv_addSelect:
                    // The label doubles as state: "全选" means the next tap selects every row, and
                    // any other text means the tap clears them.
                    if ("全选".equals(txv_addSelect.getText().toString())) {
                        idList.clear();
                        for (Data data : list) {
                            data.isSelect = true;
                            idList.add(data.jobs_id);
                        }
                        // With an empty list nothing gets selected, so the button and label are
                        // left as they were.
                        if (idList.size() > 0) {
                            btn_send.setSelected(true);
                            btn_send.setEnabled(true);
                            adapter.notifyDataSetChanged();
                            txv_addSelect.setText("取消全选");
                        }

                    } else {
                        for (Data data : list) {
                            data.isSelect = false;
                            idList.clear();
                        }
                        btn_send.setSelected(false);
                        btn_send.setEnabled(false);
                        adapter.notifyDataSetChanged();
                        txv_addSelect.setText("全选");
                    }
                    break;
                case R.id.btn_send:
                    postResumeGroupSend();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("rtrererewrew", "totototototototpostJobsAbout");
    }

    private void setViewData(Data info) {
        city = info.district_cn;
        // For example, intention_jobs "Cashier" and district_cn "Area A" are shown as
        // "Cashier【Area A】".
        txv_position.setText(info.intention_jobs + "【" + info.district_cn + "】");
        txv_info.setText(info.nature_cn + " I ");
        txv_salary.setText(info.wage_cn);
        // Uses the id field rather than a value from info, so the query pairs the current id with
        // this intention's district.
        postJobsAbout(id, city, false, true);
    }

    private void setListData() {
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    // A recycled row is reused as it is; only new rows are inflated.
                    view = inflater.inflate(R.layout.activity_select_group_item, null);
                }
                Data data = (Data) getItem(i);

                final ImageButton imbtn_select = BaseViewHolder.get(view, R.id.imbtn_select);
                TextView txv_position = BaseViewHolder.get(view, R.id.txv_position);
                TextView txv_jobType = BaseViewHolder.get(view, R.id.txv_jobType);
                TextView txv_salary = BaseViewHolder.get(view, R.id.txv_salary);
                TextView txv_address = BaseViewHolder.get(view, R.id.txv_address);
                TextView txv_companyName = BaseViewHolder.get(view, R.id.txv_companyName);
                TextView txv_companyInfo = BaseViewHolder.get(view, R.id.txv_companyInfo);
                TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);
                ImageView imv_logo = BaseViewHolder.get(view, R.id.imv_logo);

                LinearLayout ll_view = BaseViewHolder.get(view, R.id.ll_position);

                txv_position.setText(data.jobs_name);
                txv_jobType.setText("【" + data.nature_cn + "】");
                txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
                imbtn_select.setSelected(data.isSelect);
                // Full-time postings ("全职") show experience and education; any other nature shows
                // head count and pay instead.
                if ("全职".equals(data.nature_cn)) {
                    txv_address.setText(data.city + " I " + data.county + " I " + data.experience_cn + " I " + data.education_cn);
                } else {
                    txv_address.setText(data.city + " I " + data.county + " I " + data.amount + "人 I " + data.pay_cn);
                }
                txv_companyName.setText(data.companyname);
                txv_companyInfo.setText(data.scale_cn + " I " + data.trade_cn);
                txv_time.setText(data.addtime);
                BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);

                // The listeners are set again on every bind so that a recycled row acts on the
                // Data it now shows.
                imbtn_select.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (data.isSelect) {
                            data.isSelect = false;
                            // remove(Object) drops the first equal string from idList.
                            idList.remove(data.jobs_id);
                        } else {
                            data.isSelect = true;
                            idList.add(data.jobs_id);
                        }
                        notifyDataSetChanged();
                        // The send button stays enabled exactly while at least one row is checked.
                        if (idList.size() == 0) {
                            btn_send.setSelected(false);
                            btn_send.setEnabled(false);
                        } else {
                            btn_send.setSelected(true);
                            btn_send.setEnabled(true);
                        }

                        // For example, with 3 rows, checking the third brings idList to 3 and the
                        // label to "取消全选"; unchecking any one of them brings it back to "全选".
                        if (idList.size() == list.size()) {
                            txv_addSelect.setText("取消全选");
                        } else {
                            txv_addSelect.setText("全选");
                        }
                    }
                });

                ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToPositionDetail(data.jobs_id);
                    }
                });

                return view;
            }
        });
    }

    /**
     * 职位详情
     */
    private void goToPositionDetail(String id) {
        Intent intent = new Intent(this, PositionDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * 查询职位
     */
    private void postJobsAbout(String id, String city, boolean isLoadMore, boolean showLoading) {
        // A fresh load restarts at page 1; page is inherited, not declared in this class.
        if (!isLoadMore)
            page = 1;
        // The id is wrapped in brackets, so "12" is sent as "[12]".
        Network.getInstance().postJobsAbout("[" + id + "]", city, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                srl_.setRefreshing(false);
                // After a fresh load page becomes 2; when a load-more comes back empty, the
                // decrement undoes the step so the same page is requested next time.
                page++;
                if (isLoadMore) {
                    if (response.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // A fresh load replaces the rows, while a load-more appends to them.
                    list.clear();
                }
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
                // The empty-state image is shown only when no rows remain after the merge.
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

    /**
     * 简历投递
     */
    private void postResumeGroupSend() {
        // Nothing is sent when no row is checked.
        if (idList.isEmpty())  return;
        Gson gson = new Gson();
        // idList is sent as a JSON array such as ["5","9"]; on success the screen closes.
        Network.getInstance().postResumeGroupSend(gson.toJson(idList), "1", this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                showToast("群发成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }
        });
    }

    /**
     * 我的简历
     */
    private void postMyResume() {
        Network.getInstance().postMyResume(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                List<Data> infoList = response.data.result.intention_job_list;
                // With no intentions the header stays blank and no list is loaded.
                if (infoList != null && !infoList.isEmpty()) {
                    setViewData(infoList.get(0));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10098) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A result with no extras is ignored.
                    if (data.getExtras() == null) {
                        return;
                    }
                    // The picker returns the intention under "date" and the job id and city under
                    // "id" and "city"; these become the new id and city for later refreshes.
                    info = (Data) data.getSerializableExtra("date");
                    String jobId = data.getStringExtra("id");
                    String cityName = data.getStringExtra("city");
                    id = jobId;
                    city = cityName;
                    // The selection is reset before the reload, because the old checked ids belong
                    // to the previous list.
                    idList.clear();
                    txv_addSelect.setText("全选");
                    btn_send.setSelected(false);
                    btn_send.setEnabled(false);
                    postJobsAbout(jobId, cityName, false, true);

                    txv_position.setText(info.intention_jobs + "【" + info.district_cn + "】");
                    txv_info.setText(info.nature_cn + " I ");
                    txv_salary.setText(info.wage_cn);
                }
            }
        }
    }
}
