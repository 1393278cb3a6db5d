/*
 * Shows one job posting to a job seeker and carries out the actions offered on it. The posting is
 * loaded with postJobDetail using the id read in getData, so getData must run before initView
 * starts that request. setViewData fills every view from the response and keeps it in resultDto.
 * Collect, share, report, company, recruiter, map, phone, chat and resume-sending clicks all read
 * resultDto, so they are ignored until a load has succeeded. Collect and resume-send responses
 * update the page through setCollectView and setSentView, the same methods the initial load uses.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.ShareDialog;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.LookAtLookAdapter1;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.common.AddressMapActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位详情（求职者）：由 "id" 取职位（postJobDetail），可收藏、分享、举报、投递简历、和招聘者聊天，
 * 查看公司、招聘者和地图。"jobsname" 只用作加载前的标题。
 */
public class PositionDetailActivity extends BaseActivity {
    @BindView(R.id.imb_collect)
    ImageButton imb_collect;
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.txv_type)
    TextView txv_type;
    @BindView(R.id.txv_salary)
    TextView txv_salary;
    @BindView(R.id.txv_address)
    TextView txv_address;
    @BindView(R.id.txv_workYear)
    TextView txv_workYear;
    @BindView(R.id.txv_education)
    TextView txv_education;
    @BindView(R.id.txv_type2)
    TextView txv_type2;
    @BindView(R.id.txv_explain)
    TextView txv_explain;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_companySpecs)
    TextView txv_companySpecs;
    @BindView(R.id.txv_companyAddress)
    TextView txv_companyAddress;
    @BindView(R.id.txv_positionDetail)
    TextView txv_positionDetail;
    @BindView(R.id.cimv_issuerHead)
    CircleImageView cimv_issuerHead;
    @BindView(R.id.txv_issuerName)
    TextView txv_issuerName;
    @BindView(R.id.txv_issuerPosition)
    TextView txv_issuerPosition;
    @BindView(R.id.txv_activeTime)
    TextView txv_activeTime;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.ll_hr)
    LinearLayout ll_hr;
    @BindView(R.id.imv_logo)
    ImageView imv_logo;
    /**
     * Both this button and the view bound at R.id.imb_collect's neighbour iv_sc are kept in the
     * same collected state by setCollectView; this one is disabled once a resume has been sent.
     */
    @BindView(R.id.btn_sendOutResume)
    Button btn_sendOutResume;
    //分享
    @BindView(R.id.imbt_more)
    ImageButton imbt_more;
    @BindView(R.id.ll_part)
    LinearLayout ll_part;
    @BindView(R.id.txv_partTime)
    TextView txv_partTime;
    //福利标签
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    //收藏、分享、举报
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.iv_fx)
    ImageView ivFx;
    @BindView(R.id.iv_jb)
    ImageView ivJb;
    //看了又看（该公司其他职位）
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.btn_chat)
    Button btn_chat;
    @BindView(R.id.txv_report)
    TextView txv_report;
    @BindView(R.id.txv_partTimeType)
    TextView txv_partTimeType;
    //拨打电话
    @BindView(R.id.tv_cdh)
    TextView tv_cdh;
    //联系电话
    @BindView(R.id.tv_dh)
    TextView tv_dh;
    //邮箱
    @BindView(R.id.tv_yx)
    TextView tv_yx;
    //急聘标识
    @BindView(R.id.iv_test)
    ImageView iv_test;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    /**
     * Job id from the launching intent. It is sent with the detail, collect, report, resume-send
     * and chat calls, forms the share link, and is used to drop this same job from the
     * related-jobs list.
     */
    private String id;
    /**
     * Used only as the toolbar title while loading; setViewData replaces it with a fixed title.
     */
    private String jobsname;
    /**
     * Null until postJobDetail succeeds; the click listener checks it before any action that needs
     * posting data.
     */
    private ResultDto resultDto;
    private boolean isCollect;
    /**
     * Built on the first share() call and kept for later calls.
     */
    private ShareDialog shareDialog;
    private BaseQuickAdapter<String, BaseViewHolder> tagAdapter;
    private LookAtLookAdapter1 lookAdapter;

    /**
     * Hands the layout to BaseActivity, which inflates it.
     */
    public PositionDetailActivity() {
        super(R.layout.activity_position_detail);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        jobsname = getIntent().getStringExtra("jobsname");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        // Falls back to the fixed title when the caller passed no job name.
        setToolbarTitle(isStrEmpty(jobsname) ? "职位详情" : jobsname);

        tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_position_tag) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        // Welfare tags are laid out four per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(tagAdapter);

        lookAdapter = new LookAtLookAdapter1();
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(lookAdapter);
        // A related job opens a new instance of this same activity on top of the current one, with
        // the extras this activity itself expects.
        lookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Data data = (Data) adapter.getData().get(position);
                Intent intent = new Intent(PositionDetailActivity.this, PositionDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("jobsname", data.jobs_name);
                startActivity(intent);
            }
        });

        // One listener serves every clickable view and routes by view id. The paired views (the
        // two collect views, the two share views, and the two report views) trigger the same
        // action.
        imb_collect.setOnClickListener(onClick);
        ivSc.setOnClickListener(onClick);
        imbt_more.setOnClickListener(onClick);
        ivFx.setOnClickListener(onClick);
        ivJb.setOnClickListener(onClick);
        txv_report.setOnClickListener(onClick);
        ll_company.setOnClickListener(onClick);
        ll_hr.setOnClickListener(onClick);
        ll_address.setOnClickListener(onClick);
        tv_cdh.setOnClickListener(onClick);
        btn_chat.setOnClickListener(onClick);
        btn_sendOutResume.setOnClickListener(onClick);
        v_noData.setOnClickListener(onClick);

        // 招聘者身份查看时不能投递、沟通
        if (CommonStorage.getUType() == 1) {
            // Hiding this row removes the chat and resume-send buttons for that user type.
            ll_btn.setVisibility(View.GONE);
        }
        // The request starts at once; the views are filled in its callback.
        postJobDetail();
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // The retry on the no-data view is handled before the resultDto check, so a failed
                // first load can still be retried.
                case R.id.noDataView:
                    postJobDetail();
                    return;
            }
            // 以下操作都需要职位数据
            if (resultDto == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.imb_collect:
                case R.id.iv_sc:
                    postCollectPosition();
                    break;
                case R.id.imbt_more:
                case R.id.iv_fx:
                    share();
                    break;
                case R.id.iv_jb:
                case R.id.txv_report:
                    // Report uses the intent id, not a field of the loaded posting.
                    intent = new Intent(PositionDetailActivity.this, ReportActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    break;
                case R.id.ll_company:
                    intent = new Intent(PositionDetailActivity.this, CompanyDetailsActivity.class);
                    intent.putExtra("id", resultDto.company_id);
                    startActivity(intent);
                    break;
                case R.id.ll_hr:
                    intent = new Intent(PositionDetailActivity.this, HrDetailsActivity.class);
                    // The recruiter page is opened with the publisher's uid, not the job id.
                    intent.putExtra("id", resultDto.uid);
                    startActivity(intent);
                    break;
                case R.id.ll_address:
                    intent = new Intent(PositionDetailActivity.this, AddressMapActivity.class);
                    // Passes the text address and both map coordinates to the map screen.
                    intent.putExtra("address", resultDto.address);
                    intent.putExtra("map_x", resultDto.map_x);
                    intent.putExtra("map_y", resultDto.map_y);
                    startActivity(intent);
                    break;
                case R.id.tv_cdh:
                    if (isStrEmpty(resultDto.phone)) {
                        showToast("暂无联系电话");
                    } else {
                        CommonUtils.callPhone(PositionDetailActivity.this, resultDto.phone);
                    }
                    break;
                case R.id.btn_chat:
                    goToChat();
                    break;
                case R.id.btn_sendOutResume:
                    postResumePerfect();
                    break;
            }
        }
    };

    private void postJobDetail() {
        Network.getInstance().postJobDetail(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean object) {
                // An empty result shows the placeholder and leaves resultDto as it was, which is
                // null on a first load.
                if (object.data == null || object.data.result == null) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                    return;
                }
                resultDto = object.data.result;
                setViewData(resultDto);
                // Hides the placeholder once data is shown, which covers a successful retry.
                v_noData.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }
        });
    }

    private void setViewData(ResultDto bean) {
        // Replaces the job-name title that was set before loading.
        setToolbarTitle("职位详情");
        txv_position.setText(bean.jobs_name);
        txv_type.setText("【" + bean.nature_cn + "】");
        txv_address.setText(bean.city);
        tv_dh.setText(bean.phone);
        tv_yx.setText(bean.email);
        // Part-time postings reuse the experience and education views for headcount and pay
        // settlement, each with its own icon. For min 100 and max 200, the salary reads
        // "100元-200元" here and "100-200" for other job types.
        if ("兼职".equals(bean.nature_cn)) {
            // 兼职：薪资带"元"，显示人数、结算方式和兼职时效
            txv_salary.setText(bean.year_money_min + "元-" + bean.year_money_max + "元");
            Drawable drawable = getResources().getDrawable(R.drawable.zhiweixiangqing_renyuanshuliang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txv_workYear.setText(bean.amount + "人");
            txv_workYear.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable1 = getResources().getDrawable(R.drawable.zhiweixiangqing_gongzi);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            txv_education.setText(bean.pay_cn);
            txv_education.setCompoundDrawables(drawable1, null, null, null);
            ll_part.setVisibility(View.VISIBLE);
            txv_partTimeType.setText("兼职时效：" + bean.aging_cn);
            // A long-term part-time job hides the time-slot line; any other duration shows
            // bucket_cn.
            if ("长期".equals(bean.aging_cn)) {
                txv_partTime.setVisibility(View.GONE);
            } else {
                txv_partTime.setVisibility(View.VISIBLE);
                txv_partTime.setText("兼职时间: " + bean.bucket_cn);
            }
        } else {
            txv_salary.setText(bean.year_money_min + "-" + bean.year_money_max);
            ll_part.setVisibility(View.GONE);
            txv_workYear.setText(bean.experience_cn);
            txv_education.setText(bean.education_cn);
        }
        txv_type2.setText(bean.nature_cn);
        txv_explain.setText(bean.tag_cn);
        // 福利标签，逗号分隔
        List<String> tags = new ArrayList<>();
        if (!isStrEmpty(bean.tag_cn)) {
            for (String tag : bean.tag_cn.split(",")) {
                if (!isStrEmpty(tag.trim())) {
                    tags.add(tag.trim());
                }
            }
        }
        tagAdapter.setNewData(tags);
        recyclerview.setVisibility(tags.size() > 0 ? View.VISIBLE : View.GONE);
        // 与职位列表一致：职位类别 335 显示标识
        iv_test.setVisibility("335".equals(bean.zhiweileibie) ? View.VISIBLE : View.GONE);

        txv_companyName.setText(bean.companyname);
        // Combines company size and industry into one line separated by " I ".
        txv_companySpecs.setText(bean.scale_cn + " I " + bean.trade_cn);
        txv_companyAddress.setText(bean.address);
        txv_positionDetail.setText(bean.contents);
        // A sex value of 0 uses the R.mipmap.nv placeholder for the avatar; any other value uses
        // R.mipmap.nan.
        if (bean.sex == 0) {
            BaseApplication.getInstance().displayImage(bean.head_img, cimv_issuerHead, R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(bean.head_img, cimv_issuerHead, R.mipmap.nan);
        }
        txv_issuerName.setText(bean.realname);
        txv_issuerPosition.setText(bean.position);
        // An empty update time leaves the line blank instead of showing the prefix alone.
        txv_activeTime.setText(isStrEmpty(bean.updatetime) ? "" : "更新于 " + bean.updatetime);
        BaseApplication.getInstance().displayImage(bean.logo, imv_logo, R.mipmap.app_icon2);

        // Only is_collect == 1 counts as collected; any other value shows the uncollected state.
        setCollectView(bean.is_collect == 1);
        // 已投递过不能再投
        if (bean.is_Jobs_Apply == 1) {
            setSentView();
        }
        // 看了又看
        List<Data> jobs = new ArrayList<>();
        if (bean.jobsList != null) {
            for (Data data : bean.jobsList) {
                // Entries with a null id, and the job being viewed, are left out of the related
                // list; the list is hidden when nothing remains.
                if (data.id != null && !data.id.equals(id)) {
                    jobs.add(data);
                }
            }
        }
        lookAdapter.setNewData(jobs);
        recycle.setVisibility(jobs.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps isCollect, the selected state of imb_collect and the icon of ivSc in step. It is
     * called after a load and after each collect response.
     */
    private void setCollectView(boolean collect) {
        isCollect = collect;
        imb_collect.setSelected(collect);
        ivSc.setImageResource(collect ? R.mipmap.ysc : R.mipmap.sc);
    }

    /**
     * Used both when the loaded posting shows a past application and after a successful send.
     */
    private void setSentView() {
        btn_sendOutResume.setText("已投递");
        btn_sendOutResume.setEnabled(false);
    }

    /**
     * 收藏/取消收藏职位，按返回的 favorite_cancel 显示（0 未收藏）。
     */
    private void postCollectPosition() {
        Network.getInstance().postCollectPosition(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                // When status is anything other than "1", the server's message is shown and the
                // collected state is left unchanged.
                if (!"1".equals(data.status)) {
                    showToast(data.msg);
                    return;
                }
                // The server decides the new state: favorite_cancel 0 means the job is now
                // uncollected, and any other value means it is collected.
                if (data.data.result.favorite_cancel == 0) {
                    setCollectView(false);
                    showToast("已取消收藏");
                } else {
                    setCollectView(true);
                    showToast("收藏成功");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 与招聘者聊天（与 ChatPageActivity 的求职者入口相同的参数）。
     */
    private void goToChat() {
        // Without the recruiter's IM account there is no one to chat with, so the chat screen is
        // not opened.
        if (isStrEmpty(resultDto.jpush_im_company)) {
            showToast("暂时无法联系该招聘者");
            return;
        }
        UserInfo myInfo = JMessageClient.getMyInfo();
        Intent intent = new Intent(this, ChatPageActivity.class);
        // A null current IM user gives an empty app key instead of a failed lookup.
        intent.putExtra("chat_app_key", myInfo == null ? "" : myInfo.getAppKey());
        intent.putExtra("chat_user_id", resultDto.jpush_im_company);
        intent.putExtra("id", id);
        intent.putExtra("type", "zhudong");
        intent.putExtra("tx", resultDto.head_img);
        intent.putExtra("nc", resultDto.realname);
        startActivity(intent);
    }

    /**
     * 先取简历完善度（percent，十分制），再按 ChatPageActivity 的规则提示投递。
     */
    private void postResumePerfect() {
        Network.getInstance().postResumePerfect(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                // A missing result is treated as completeness 0, which leads to the must-complete
                // branch of the dialog.
                showSendDialog(data.data.result == null ? 0 : data.data.result.percent);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Completeness is on a ten-point scale and falls into three bands. Below 8, Confirm opens the
     * resume editor with sfwsjl "fu", and Cancel only closes. At 8 or 9, Confirm sends and Cancel
     * opens the editor. At 10 or more, Confirm sends and Cancel only closes. For example, percent
     * 9 shows "简历完善度90%".
     */
    private void showSendDialog(final int percent) {
        TipsDialog dialog = new TipsDialog(this, new TipsDialog.OnCustomListener() {
            @Override
            public void onConfirmListener() {
                if (percent < 8) {
                    Intent intent = new Intent(PositionDetailActivity.this, MyResumeActivity1.class);
                    intent.putExtra("sfwsjl", "fu");
                    startActivity(intent);
                } else {
                    postSendOutResume();
                }
            }

            @Override
            public void onCancelListener() {
                // Only the middle band turns Cancel into "go complete"; in the other bands Cancel
                // does nothing more.
                if (percent >= 8 && percent < 10) {
                    startActivity(new Intent(PositionDetailActivity.this, MyResumeActivity1.class));
                }
            }
        });
        if (percent < 8) {
            dialog.setTitle("简历不完善");
            dialog.setMessage("您的简历完善度未达到80%，请先完善简历后再进行投递");
            dialog.setCancelText("稍后再说");
            dialog.setConfirmText("去完善");
        } else if (percent < 10) {
            dialog.setTitle("简历不完善");
            // Scales the ten-point value to a percentage, so 8 becomes 80.
            dialog.setMessage("简历完善度" + percent * 10 + "%,是否投递当前简历？");
            dialog.setCancelText("去完善");
            dialog.setConfirmText("继续投递");
        } else {
            dialog.setTitle("简历投递");
            dialog.setMessage("是否投递当前简历？");
            dialog.setCancelText("取消");
            dialog.setConfirmText("投递");
        }
        dialog.show();
    }

    private void postSendOutResume() {
        // Sends this job's id together with the company_id from the loaded posting.
        Network.getInstance().postSendOutResume(id, resultDto.company_id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                // 职位已关闭、已投递过等：提示原因
                if (!"1".equals(data.status)) {
                    showToast(data.msg);
                    return;
                }
                showToast("投递成功");
                // Disables the send button so the same resume is not sent twice from this page.
                setSentView();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 分享职位链接，链接走当前接口地址。
     */
    private void share() {
        // The link is the current API base address plus positionShare with this job's id.
        final String url = VolleyHttpClient.baseUrl() + "app/home/positionShare?id=" + id;
        if (shareDialog == null) {
            // Types 1 to 3 share a web link with the job name, company name and logo through the
            // matching platform; type 4 copies the link to the clipboard.
            shareDialog = new ShareDialog(this, type -> {
                switch (type) {
                    case 1: //微信好友
                        ShareHelper.shareWithWeb(PositionDetailActivity.this, SHARE_MEDIA.WEIXIN, url, resultDto.jobs_name, resultDto.companyname, resultDto.logo, mUMShareListener);
                        break;
                    case 2: //朋友圈
                        ShareHelper.shareWithWeb(PositionDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, url, resultDto.jobs_name, resultDto.companyname, resultDto.logo, mUMShareListener);
                        break;
                    case 3: //QQ
                        ShareHelper.shareWithWeb(PositionDetailActivity.this, SHARE_MEDIA.QQ, url, resultDto.jobs_name, resultDto.companyname, resultDto.logo, mUMShareListener);
                        break;
                    case 4: //复制链接
                        CommonUtils.copy(BaseApplication.getInstance(), url);
                        break;
                }
            });
        } else {
            shareDialog.show();
        }
    }

    /**
     * Only errors reach the user as a toast; start, success and cancel are only logged.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 开始分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // 2008：没有安装对应应用
            if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
                showToast("没有安装应用");
            } else {
                showToast("分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };
}
