/*
 * Lets a company pick candidates from a list and send to all of them at once. The id from the
 * launching intent loads the list through postperson_about, and the same id is sent with the
 * picked ids to postperson_qunfa. Selection is kept in two places that must stay in step: each
 * row's Data.isSelect and the idList of ids. The size of idList decides whether the send button is
 * enabled and whether the toggle reads 全选 or 取消全选. Each onResume also fetches the user's own
 * resume into a header row, which initView keeps hidden.
 */
package com.prinevan.pdd_android.ui.company;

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
import com.prinevan.pdd_android.ui.adpater.TalentsAdapter;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.ui.user.mine.JobIntentionActivity;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComPanySelectGroupActivity extends BaseActivity {

    @BindView(R.id.iv_zwsj)
    ImageView ivZwsj;

    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.txv_position)
    TextView txv_position;

    @BindView(R.id.txv_info)
    TextView txv_info;

    @BindView(R.id.txv_salary)
    TextView txv_salary;

    @BindView(R.id.txv_addSelect)
    TextView txv_addSelect;

    @BindView(R.id.lv_)
    ListView lv_;

    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;

    @BindView(R.id.btn_send)
    Button btn_send;

    /**
     * Last resume result from postMyResume, shown in the header views.
     */
    private Data info;

    /**
     * The "id" extra from the launching intent. It is sent both when loading the candidate list
     * and when sending to the selection.
     */
    private String id;
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;
    
    /**
     * Ids of the selected rows, added and removed together with each Data.isSelect flag. Its size
     * drives the send button state and the toggle label.
     */
    private List<String> idList = new ArrayList<>();
    
    public ComPanySelectGroupActivity() {
        super(R.layout.activity_select_group);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("职位群发");

        // The list adapter is assigned before the first load is sent, because the reply handler
        // calls adapter.notifyDataSetChanged.
        setListData();
        initView();
        postJobsAbout(id, false, true);
        // A top pull clears every selection before reloading, so idList never keeps ids from rows
        // the new list may not contain. A bottom pull does nothing.
        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                txv_addSelect.setText("全选");
                btn_send.setSelected(false);
                btn_send.setEnabled(false);
                idList.clear();
                for (Data data : list) {
                    data.isSelect = false;
                }
                adapter.notifyDataSetChanged();
                
                postJobsAbout(id, false, true);
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {

            }
        });
        
        // The header row is hidden, even though postMyResume still fills its text views.
        ll_info.setVisibility(View.GONE);
    }

    /**
     * Overload with no arguments, called from initView(Bundle). Send and the select-all toggle
     * share one onClick listener, and the header row opens JobIntentionActivity.
     */
    private void initView() {
        btn_send.setOnClickListener(onClick);
        txv_addSelect.setOnClickListener(onClick);
        
        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComPanySelectGroupActivity.this.startActivity(new Intent(ComPanySelectGroupActivity.this, JobIntentionActivity.class));
            }
        });
    }

    /**
     * Runs on every return to this screen, so the header reflects any change made in
     * JobIntentionActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        postMyResume();
        Log.i("rtrererewrew", "totototototototpostJobsAbout");
    }

    /**
     * The position line is the intended job followed by the district in 【】 brackets.
     */
    private void setViewData(Data data) {
        txv_position.setText(data.intention_jobs + "【" + data.district_cn + "】");
        txv_info.setText(data.nature_cn + " I ");
        txv_salary.setText(data.wage_cn);
    }

    private void setListData() {
        // convertView is reused when the list passes one in. Every view state is therefore set on
        // each call, so a recycled row never shows another row's selection, badge or time.
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_select_group_item1, null);
                }
                Data item = getItem(position);
                ImageButton imb_select = BaseViewHolder.get(convertView, R.id.imbtn_select);
                TextView txv_name = BaseViewHolder.get(convertView, R.id.txv_name);
                ImageView avatar = BaseViewHolder.get(convertView, R.id.imv_avatar);
                TextView txv_workInfo = BaseViewHolder.get(convertView, R.id.txv_workInfo);
                TextView txv_company = BaseViewHolder.get(convertView, R.id.txv_company);
                TextView tv_jysj = BaseViewHolder.get(convertView, R.id.tv_jysj);
                TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);
                TextView txv_jobName = BaseViewHolder.get(convertView, R.id.txv_jobName);
                TextView btn_collect = BaseViewHolder.get(convertView, R.id.btn_collect);
                ImageView iv_sfjy = BaseViewHolder.get(convertView, R.id.iv_sfjy);
                // The select button state comes from item.isSelect, which the click handlers and
                // the select-all toggle change.
                imb_select.setSelected(item.isSelect);
                btn_collect.setVisibility(View.GONE);
                LinearLayout ll_position = BaseViewHolder.get(convertView, R.id.ll_position);
                // Only is_cream equal to 2 shows the iv_sfjy badge. Both branches set visibility,
                // because the row may be recycled.
                if (item.is_cream == 2) {
                    iv_sfjy.setVisibility(View.VISIBLE);
                } else {
                    iv_sfjy.setVisibility(View.GONE);
                }
                txv_name.setText(item.realname);
                // A sex value of 0 passes R.mipmap.nv to displayImage, and any other value passes
                // R.mipmap.nan.
                if (item.sex == 0) {
                    BaseApplication.getInstance().displayImage(item.head_img, avatar, R.mipmap.nv);
                } else {
                    BaseApplication.getInstance().displayImage(item.head_img, avatar, R.mipmap.nan);
                }
                // When district_cn contains "-", only the second segment is shown, e.g. "A-B"
                // shows "B" and "A-B-C" also shows "B".
                if (CommonUtils.isContainStr(item.district_cn, "-")) {
                    txv_workInfo.setText(item.sex_cn + " | " + item.district_cn.split("-")[1] + " | " + AppUtils.countExperience(item.experience_cn) + " | " + item.education_cn);
                } else {
                    txv_workInfo.setText(item.sex_cn + " | " + item.district_cn + " | " + AppUtils.countExperience(item.experience_cn) + " | " + item.education_cn);
                }
                txv_company.setText(item.companyname + " · " + item.jobs);
                // Cleared first, so a row whose dates fail to parse shows no duration instead of a
                // recycled row's old one.
                txv_time.setText("");
                // An endyear of "0" marks an ongoing period, shown as "start-至今" and measured to
                // the current time. The month count is split into years and months, so 27 gives
                // 2年3个月.
                if ("0".equals(item.endyear)) {
                    tv_jysj.setText(item.startyear + "." + item.startmonth + "-至今");
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM");
                    try {
                        // "yyyy-MM" also parses a one-digit month, so 2019 and 3 parse as
                        // "2019-3". On a parse failure, txv_time stays empty for this row.
                        Date myDate = simpleDateFormat1.parse(item.startyear + "-" + item.startmonth);
                        Date nowD = new Date(System.currentTimeMillis());
                        long difference = TalentsAdapter.getDifferMonth(myDate, nowD);
                        txv_time.setText(difference / 12 + "年" + difference % 12 + "个月");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A closed period shows both ends, e.g. 2015, 1, 2017 and 6 give
                    // "2015.1-2017.6", and is measured between the two parsed dates.
                    tv_jysj.setText(item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM");
                    try {
                        Date myDate = simpleDateFormat1.parse(item.startyear + "-" + item.startmonth);
                        Date nowD = simpleDateFormat1.parse(item.endyear + "-" + item.endmonth);
                        long difference = TalentsAdapter.getDifferMonth(myDate, nowD);
                        txv_time.setText(difference / 12 + "年" + difference % 12 + "个月");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                txv_jobName.setText(item.school + " · " + item.speciality);

                // item is the row's own Data object, captured anew on each getView. A tap flips
                // item.isSelect and adds or removes item.id to match, then redraws all rows.
                imb_select.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (item.isSelect) {
                           item.isSelect = false;  
                           idList.remove(item.id);
                        } else {
                            item.isSelect = true;
                            idList.add(item.id);
                        }
                        notifyDataSetChanged();

                        // Send is enabled only while at least one id is picked.
                        if (idList.size() == 0) {
                            btn_send.setSelected(false);
                            btn_send.setEnabled(false);
                        } else {
                            btn_send.setSelected(true);
                            btn_send.setEnabled(true);
                        }
                        // The label becomes 取消全选 once the number of picked ids equals the number
                        // of rows.
                        if (idList.size() == list.size()) {
                            txv_addSelect.setText("取消全选");
                        } else {
                            txv_addSelect.setText("全选");
                        }
                    }
                });

                // Tapping the row's position area opens CompanyResumeDetailsActivity for that
                // candidate's id.
                ll_position.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToPositionDetail(item.id);
                    }
                });

                return convertView;
            }
        });
    }

    private void goToPositionDetail(String id) {
        Intent intent = new Intent(this, CompanyResumeDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Shared by the send button and the select-all toggle, told apart by view id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send:
                    postResumeGroupSend();
                    break;
                case R.id.txv_addSelect:
                    // The label decides the action. 全选 rebuilds idList from every row. On an empty
                    // list nothing is picked, so the button stays disabled and the label stays 全选.
                    if ("全选".equals(txv_addSelect.getText().toString())) {
                        idList.clear();
                        for (Data data : list) {
                            data.isSelect = true;
                            idList.add(data.id);
                        }
                        if (idList.size() > 0) {
                        btn_send.setSelected(true);
                        btn_send.setEnabled(true);
                        adapter.notifyDataSetChanged();
                        txv_addSelect.setText("取消全选");
                        }
                    } else {
                        // Any other label clears every selection and disables send.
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
            }
        }
    };

    /**
     * Any call that is not a load-more resets the inherited page counter to 1.
     */
    private void postJobsAbout(String id, boolean isLoadMore, boolean isRefresh) {
        if (!isLoadMore) {
            page = 1;
        }
        Network.getInstance().postperson_about(id, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                srl_.setRefreshing(false);
                // On a load-more that returns no rows, page is stepped back so the same page is
                // asked for again next time. A normal load replaces the list instead of appending
                // to it.
                if (isLoadMore) {
                    if (bean.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    list.clear();
                }
                list.addAll(bean.data.result.dataList);
                adapter.notifyDataSetChanged();
                // The empty-state image shows only when the list ends up with no rows.
                if (list.size() == 0) {
                    ivZwsj.setVisibility(View.VISIBLE);
                } else {
                    ivZwsj.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                // The spinner is stopped on failure too, so a failed refresh does not leave it
                // running.
                srl_.setRefreshing(false);
                setCheckError(e);
            }
        });
    }

    /**
     * Returns without sending when nothing is picked. Otherwise it sends the page id and idList
     * encoded by Gson as a JSON array of strings, e.g. ["12","34"].
     */
    private void postResumeGroupSend() {
        if (idList.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        Network.getInstance().postperson_qunfa(id, gson.toJson(idList), this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                showToast("群发成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                showToast("群发失败");
            }
        });
    }

    /**
     * Stores the user's own resume in info and writes it into the header views.
     */
    private void postMyResume() {
        Network.getInstance().postMyResume(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                info = bean.data.result.info;
                setViewData(info);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
