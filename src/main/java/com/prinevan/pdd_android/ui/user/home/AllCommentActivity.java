/*
 * Lists interview reviews of one company and shows a header built from a ResultDto passed in the
 * launching intent. getData reads that extra. initView binds the list adapter, prepares the
 * no-data view, requests the first page of comments and fills the header; each of these reads
 * resultDto, so the extra must be present. postCompanyComment tracks the inherited page counter
 * and either replaces or extends the shared list, and the adapter renders each review by its
 * anonymity, rating and photo rules. Tapping the header opens CompanyDetailsActivity for the same
 * company.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseImageAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论
 */

public class AllCommentActivity extends BaseActivity {

    @BindView(R.id.lv_)
    ListViewForScrollView lv_;
    @BindView(R.id.imv_logo)
    ImageView imv_logo;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_info)
    TextView txv_info;
    @BindView(R.id.txv_comprehensive)
    TextView txv_comprehensive;

    /**
     * Company summary from the intent; its info.id keys both the comment request and the details
     * screen.
     */
    private ResultDto resultDto;
    private List<Data> list = new ArrayList<>();
    private BaseAdapter adapter;

    public AllCommentActivity() {
        super(R.layout.activity_all_comment);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        resultDto = (ResultDto) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setListData();
        initNoDataView();
        postCompanyComment(false, true);

        setViewData();
    }

    /**
     * 设置view的数据
     */
    private void setViewData() {
        BaseApplication.getInstance().displayImage(resultDto.info.logo, imv_logo, R.mipmap.app_icon2);
        txv_companyName.setText(resultDto.info.companyname);
        // Stage, scale and trade are joined by " I ", so "A", "B" and "C" show as "A I B I C".
        txv_info.setText(resultDto.info.com_stage_cn + " I " + resultDto.info.scale_cn + " I " + resultDto.info.trade_cn);
        // The overall score is shown with the 分 suffix appended.
        txv_comprehensive.setText(resultDto.comoms_pf + "分");

        //查看企业面板
        findViewById(R.id.ll_info).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(AllCommentActivity.this, CompanyDetailsActivity.class);
                intent.putExtra("id", resultDto.info.id);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置列表数据
     */
    private void setListData() {
        lv_.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.company_comment_item, null);
                }
                Data data = (Data) getItem(position);
                CircleImageView cimv_head = BaseViewHolder.get(convertView, R.id.cimv_head);
                TextView txv_name = BaseViewHolder.get(convertView, R.id.txv_name);
                TextView txv_position = BaseViewHolder.get(convertView, R.id.txv_position);
                TextView txv_content = BaseViewHolder.get(convertView, R.id.txv_content);
                GridView gv_ = BaseViewHolder.get(convertView, R.id.gv_);//图片列表
                TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);
                RatingBar rb_hr = BaseViewHolder.get(convertView, R.id.rb_hr);//评星

                // tube sets the star count on a bar that stays visible only for passed interviews.
                rb_hr.setRating(data.tube);

                // Named reviews load head_img; anonymous ones show "***" and pass an empty URL
                // instead of head_img, with the gender image nv for 0 and nan otherwise.
                if (data.is_relname == 0) { //个人信息是否匿名  0不匿名  1匿名
                    txv_name.setText(data.realname);

                    if (data.sex == 0) {//性别 男1 女0

                        BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nv);
                    } else {
                        BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nan);
                    }

                } else {
                    txv_name.setText("***");

                    if (data.sex == 0) {//性别 男1 女0
                        BaseApplication.getInstance().displayImage("", cimv_head, R.mipmap.nv);
                    } else {
                        BaseApplication.getInstance().displayImage("", cimv_head, R.mipmap.nan);
                    }
                }

                txv_position.setText("面试：" + data.jobs);
                txv_content.setText(data.interview_resome);

                if (data.interview_status == 1) {//面试结果 0 未通过 1 通过
                    rb_hr.setVisibility(View.VISIBLE);
                } else {
                    rb_hr.setVisibility(View.GONE);
                }

                // Photos show only when cover is non-empty and the interview passed; a failed
                // review with photos still hides them.
                if (isStrEmpty(data.cover) || data.interview_status != 1) {
                    gv_.setVisibility(View.GONE);
                } else {
                    gv_.setVisibility(View.VISIBLE);
                    gv_.setNumColumns(3);
                    // Each visible grid gets a fresh adapter built from cover, three per row, so a
                    // recycled row does not keep earlier photos.
                    gv_.setAdapter(new BaseImageAdapter(CommonUtils.getImageList(data.cover, -1), AllCommentActivity.this));
                }

                txv_time.setText(data.addtime);
                return convertView;
            }
        });
    }

    /**
     * 获取企业的评论
     *
     * @param isLoadMore
     */
    private void postCompanyComment(final boolean isLoadMore, boolean isShowLoad) {
        // A fresh load restarts at page 1; load more keeps the current page, which the last
        // success already advanced.
        if (!isLoadMore) {
            page = 1;
        }
        Network.getInstance().postCompanyComment(page, resultDto.info.id, this, isShowLoad, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors go to setCheckError; page and list are left unchanged.
                setCheckError(error);
            }

            @Override
            public void onResponse(Bean json) {
                // page is advanced first and rolled back when load more returns nothing: from page
                // 2, an empty load more goes to 3 and back to 2, so the next attempt asks for page
                // 2 again.
                page++;
                if (isLoadMore) {
                    if (json.data.result.list.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // Only a fresh load clears the list; load more appends below what is already
                    // shown.
                    list.clear();
                }

                // The count is of this response's list alone, so after a load more it shows that
                // page's size, not the total.
                setToolbarTitle("评论（" + json.data.result.list.size() + "）");
                list.addAll(json.data.result.list);
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }
        });
    }
}
