/*
 * Shows one job seeker's resume and lets the viewer favourite it, share it, report it, chat, phone
 * or play its video. getData reads the intent extras. initView wires the lists and listeners and
 * then requests the resume. The response is kept in dto and spread over the cards by setViewData,
 * and each card is hidden when its part of the data is empty. Every click action except the retry
 * view does nothing until dto is set. The favourite state lives in sczt, which setCollectView
 * keeps in step with the icon, and a full-screen video fragment is tracked in mFragment so the
 * back key closes it first.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.ShareDialog;
import com.prinevan.pdd_android.expand.DroidAlignTextView;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.TbsActivity;
import com.prinevan.pdd_android.ui.adpater.JLFJAdapter;
import com.prinevan.pdd_android.ui.adpater.JobEduExpAdapter;
import com.prinevan.pdd_android.ui.adpater.LookAtLookAdapter;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.user.home.ReportActivity;
import com.prinevan.pdd_android.ui.user.video.PlayerChildFragment;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import www.linwg.org.lib.LCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 人才简历详情（招聘者查看）。"id" 为简历 id，"UID" 为求职者 uid，"sczt" 为收藏状态（"1" 已收藏），
 * "sfjy" 为精英标识（is_cream，2 为精英），"yonghukanyonghu" 非空表示求职者在视频里查看另一位求职者
 * （此时不显示收藏和沟通），"datelist" 为列表里点的那条（未使用）。
 * 简历由 postCompanyResumeDetail 获取；没有 "id" 时以 "UID" 查询。
 */
public class CompanyResumeDetailsActivity extends BaseActivity {
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.imv_avatar)
    CircleImageView imvAvatar;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.imv_sex)
    ImageView imvSex;
    @BindView(R.id.txv_jobInfo)
    TextView txvJobInfo;
    @BindView(R.id.VideoView)
    TXCloudVideoView VideoView;
    @BindView(R.id.txv_statesInfo)
    TextView txvStatesInfo;
    @BindView(R.id.txv_phoneNumbner)
    TextView txvPhoneNumbner;
    @BindView(R.id.txv_email)
    TextView txvEmail;
    @BindView(R.id.txv_intention)
    TextView txvIntention;
    @BindView(R.id.lv_Jobs)
    ListViewForScrollView lv_Jobs;
    @BindView(R.id.lv_Experience)
    ListViewForScrollView lv_Experience;
    @BindView(R.id.rcy_project)
    RecyclerView rcyProject;
    @BindView(R.id.rcy_education)
    RecyclerView rcyEducation;
    @BindView(R.id.txv_introduceInfo)
    DroidAlignTextView txvIntroduceInfo;
    @BindView(R.id.cdv_introduce)
    LCardView cdvIntroduce;
    @BindView(R.id.cdv_project)
    LCardView cdv_project;
    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.imv_cover)
    ImageView imvCover;
    @BindView(R.id.tv_call)
    TextView tvCall;
    //看了又看
    @BindView(R.id.recyclerlook)
    RecyclerView recyclerlook;
    //收藏、分享、举报
    @BindView(R.id.iv_sc)
    ImageView Ivsc;
    @BindView(R.id.iv_fx)
    ImageView Ivfx;
    @BindView(R.id.iv_jb)
    ImageView Ivjb;
    //精英标识
    @BindView(R.id.imv_sex1)
    ImageView imvsex1;
    @BindView(R.id.cdv_player)
    LCardView cdv_player;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.recycle_fj)
    RecyclerView recycleFj;
    @BindView(R.id.cdv_states)
    LCardView cdvStates;
    @BindView(R.id.cdv_jlfj)
    LCardView cdvJlfj;
    @BindView(R.id.cdv_intention)
    LCardView cdvIntention;
    @BindView(R.id.cdv_experience)
    LCardView cdvExperience;
    @BindView(R.id.cdv_education)
    LCardView cdvEducation;
    @BindView(R.id.ll_noDataView)
    LinearLayout ll_noDataView;
    //沟通、电话
    @BindView(R.id.ll_sfxzjl)
    LinearLayout ll_sfxzjl;

    /**
     * 全屏播放视频的 Fragment，PlayerChildFragment 关闭时把它置空。
     */
    public PlayerChildFragment mFragment;

    /**
     * Resume id from the extras. The request uses it when it is present, and getResumeId falls
     * back to it when the response has no resume_id.
     */
    private String id;
    /**
     * Job seeker uid from the extras. The request uses it only when id is empty, and getUid falls
     * back to it.
     */
    private String uid;
    /**
     * "1" means favourited, and any other value, null included, counts as not favourited.
     * setCollectView rewrites it to "1" or "0" after each successful add or remove.
     */
    private String sczt;
    /**
     * Only the value "2" shows the elite badge imvsex1.
     */
    private String sfjy;
    /**
     * Any non-empty value hides the favourite icon and the chat/call bar. It is also passed on to
     * every resume opened from the "look again" list.
     */
    private String yonghukanyonghu;
    /**
     * Null until a response with non-null members arrives, so once set its members is never null.
     * goToChat and share rely on that.
     */
    private ResultDto dto;
    private JLFJAdapter jlfjAdapter;
    private JobEduExpAdapter projectAdapter;
    private JobEduExpAdapter educationAdapter;
    private LookAtLookAdapter lookAdapter;
    /**
     * Attachment list shown by jlfjAdapter. The click handler indexes into it by adapter position,
     * so it must stay the same list object that is handed to the adapter.
     */
    private List<Data> fujianlist = new ArrayList<>();
    private ShareDialog shareDialog;

    public CompanyResumeDetailsActivity() {
        super(R.layout.activity_comopany_resume_details, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        useThemeStatusBarColor = false;
        id = getIntent().getStringExtra("id");
        uid = getIntent().getStringExtra("UID");
        sczt = getIntent().getStringExtra("sczt");
        sfjy = getIntent().getStringExtra("sfjy");
        yonghukanyonghu = getIntent().getStringExtra("yonghukanyonghu");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Scrim and status bar get the same colour so the collapsed toolbar blends into the status
        // bar. setStatusBarColor exists only from Lollipop on, hence the version check.
        collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.tffcc41));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.tffcc41));
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        jlfjAdapter = new JLFJAdapter("gs");
        recycleFj.setLayoutManager(new LinearLayoutManager(this));
        recycleFj.setAdapter(jlfjAdapter);
        jlfjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CompanyResumeDetailsActivity.this, TbsActivity.class);
                // The position comes from jlfjAdapter, which is given fujianlist itself in
                // setViewData, so it indexes the same entries.
                intent.putExtra("offers", fujianlist.get(position).img);
                intent.putExtra("title", fujianlist.get(position).title);
                startActivity(intent);
            }
        });
        projectAdapter = new JobEduExpAdapter(R.layout.activity_comopany_resume_details_exp_item);
        rcyProject.setLayoutManager(new LinearLayoutManager(this));
        rcyProject.setAdapter(projectAdapter);
        educationAdapter = new JobEduExpAdapter(R.layout.activity_comopany_resume_details_edu_item);
        rcyEducation.setLayoutManager(new LinearLayoutManager(this));
        rcyEducation.setAdapter(educationAdapter);
        lookAdapter = new LookAtLookAdapter();
        recyclerlook.setLayoutManager(new LinearLayoutManager(this));
        recyclerlook.setAdapter(lookAdapter);
        lookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Data data = (Data) adapter.getData().get(position);
                // Opens a fresh copy of this screen for the tapped resume. is_collect and is_cream
                // are turned into strings because sczt and sfjy are compared as the strings "1"
                // and "2".
                Intent intent = new Intent(CompanyResumeDetailsActivity.this, CompanyResumeDetailsActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("UID", data.uid);
                intent.putExtra("sczt", String.valueOf(data.is_collect));
                intent.putExtra("sfjy", String.valueOf(data.is_cream));
                // Passing yonghukanyonghu along keeps the favourite and chat restrictions on every
                // resume reached from here.
                intent.putExtra("yonghukanyonghu", yonghukanyonghu);
                startActivity(intent);
            }
        });

        // For example, sfjy "2" shows the badge, while "1" or null hides it.
        imvsex1.setVisibility("2".equals(sfjy) ? View.VISIBLE : View.GONE);
        // Sets the icon and normalises sczt to "1" or "0" before any tap can read it.
        setCollectView("1".equals(sczt));
        // 求职者看求职者：不能收藏、沟通
        if (!isStrEmpty(yonghukanyonghu)) {
            // These are hidden before the data loads, and nothing later sets them visible again,
            // so the restriction holds after loading.
            Ivsc.setVisibility(View.GONE);
            ll_sfxzjl.setVisibility(View.GONE);
        }

        Ivsc.setOnClickListener(onClick);
        Ivfx.setOnClickListener(onClick);
        Ivjb.setOnClickListener(onClick);
        btnChat.setOnClickListener(onClick);
        btnCall.setOnClickListener(onClick);
        tvCall.setOnClickListener(onClick);
        imvPlay.setOnClickListener(onClick);
        imvCover.setOnClickListener(onClick);
        ll_noDataView.setOnClickListener(onClick);
        // First load. If it fails, ll_noDataView is shown and tapping it runs the request again.
        postCompanyResumeDetail();
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // The retry view is handled before the dto check because it appears when loading
            // failed, which is when dto can still be null.
            if (v.getId() == R.id.ll_noDataView) {
                postCompanyResumeDetail();
                return;
            }
            // 以下操作都需要简历数据
            if (dto == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_sc:
                    // Chooses by sczt: "1" removes, anything else adds. sczt only changes when the
                    // server call succeeds, so a failed call leaves both the icon and the next
                    // tap's choice unchanged.
                    if ("1".equals(sczt)) {
                        removeCollect();
                    } else {
                        addCollect();
                    }
                    break;
                case R.id.iv_fx:
                    share();
                    break;
                case R.id.iv_jb:
                    Intent intent = new Intent(CompanyResumeDetailsActivity.this, ReportActivity.class);
                    // The report screen gets the id from getResumeId, which prefers the server's
                    // resume_id over the extra.
                    intent.putExtra("id", getResumeId());
                    startActivity(intent);
                    break;
                case R.id.btn_chat:
                    goToChat();
                    break;
                case R.id.btn_call:
                case R.id.tv_call:
                    // The number is dialled only when info and telephone are both present.
                    // Otherwise the same "not visible" text shown on the card is toasted.
                    if (dto.info == null || isStrEmpty(dto.info.telephone)) {
                        showToast("手机号不可见");
                    } else {
                        CommonUtils.callPhone(CompanyResumeDetailsActivity.this, dto.info.telephone);
                    }
                    break;
                case R.id.imv_play:
                case R.id.imv_cover:
                    // Playback here needs only a non-empty URL. setViewData separately hides the
                    // player card when is_display is not "1".
                    if (dto.video_info != null && !isStrEmpty(dto.video_info.video_url)) {
                        playFullScreen(dto.video_info.video_url, dto.video_info.video_cover);
                    }
                    break;
            }
        }
    };

    /**
     * 简历 id：优先用返回的 members.resume_id。
     */
    private String getResumeId() {
        // For example, a returned resume_id "88" wins over the extra id. An empty or missing
        // resume_id falls back to the extra, which may be null when only UID was passed.
        if (dto != null && dto.members != null && !isStrEmpty(dto.members.resume_id)) {
            return dto.members.resume_id;
        }
        return id;
    }

    private String getUid() {
        // Same preference for the uid: the server's members.uid first, else the UID extra.
        if (dto != null && dto.members != null && !isStrEmpty(dto.members.uid)) {
            return dto.members.uid;
        }
        return uid;
    }

    private void postCompanyResumeDetail() {
        // Sends id when present, else uid, so a caller may open this screen with either one.
        Network.getInstance().postCompanyResumeDetail(isStrEmpty(id) ? uid : id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // A response without members counts as no data. The retry view appears and dto
                // keeps whatever it held before.
                if (bean.data == null || bean.data.result == null || bean.data.result.members == null) {
                    ll_noDataView.setVisibility(View.VISIBLE);
                    return;
                }
                dto = bean.data.result;
                setViewData(dto);
                ll_noDataView.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Request errors also show the retry view. Earlier data, if any, stays in dto.
                ll_noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setViewData(ResultDto data) {
        Data members = data.members;
        // 查看自己的简历时不显示沟通、电话
        if (!isStrEmpty(members.uid) && members.uid.equals(CommonStorage.getUid())) {
            // When the resume's uid equals CommonStorage.getUid() the chat/call bar is hidden, and
            // nothing in this method shows it again.
            ll_sfxzjl.setVisibility(View.GONE);
        }
        collapsingToolbarLayout.setTitle(members.realname);
        // Sex 0 selects the nv placeholder and icon. Any other value gets nan.
        if (members.sex == 0) {
            BaseApplication.getInstance().displayImage(members.head_img, imvAvatar, R.mipmap.nv);
            imvSex.setImageResource(R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(members.head_img, imvAvatar, R.mipmap.nan);
            imvSex.setImageResource(R.mipmap.nan);
        }
        txvName.setText(members.realname);
        // For example, age 25, district "北京" and education "本科" give "25岁 I 北京 I 本科 I " followed
        // by what AppUtils.countExperience returns for experience_cn.
        txvJobInfo.setText(members.age + "岁 I " + members.district_cn + " I " + members.education_cn + " I " + AppUtils.countExperience(members.experience_cn));

        // 视频简历：有地址且 is_display 为 "1" 才显示
        if (data.video_info != null && !isStrEmpty(data.video_info.video_url) && "1".equals(data.video_info.is_display)) {
            // The card is shown only when video_info exists, has a URL and has is_display equal to
            // "1". Any other is_display hides it.
            cdv_player.setVisibility(View.VISIBLE);
            tvVideoTitle.setText(data.video_info.title);
            BaseApplication.getInstance().displayImage(data.video_info.video_cover, imvCover, R.mipmap.shiping_wushipingtu);
        } else {
            cdv_player.setVisibility(View.GONE);
        }

        // 求职状态、联系方式
        Data info = data.info;
        if (info != null) {
            txvStatesInfo.setText(info.current_cn);
            // An empty telephone replaces the phone, the email and the call text with the "not
            // visible" labels. A present telephone shows all three as returned.
            if (isStrEmpty(info.telephone)) {
                txvPhoneNumbner.setText("手机号码：手机号不可见");
                txvEmail.setText("联系邮箱：邮箱不可见");
                tvCall.setText("手机号不可见");
            } else {
                txvPhoneNumbner.setText("手机号码：" + info.telephone);
                txvEmail.setText("联系邮箱：" + info.email);
                tvCall.setText(info.telephone);
            }
            // The self-introduction card is shown only when specialty is non-empty.
            if (isStrEmpty(info.specialty)) {
                cdvIntroduce.setVisibility(View.GONE);
            } else {
                cdvIntroduce.setVisibility(View.VISIBLE);
                txvIntroduceInfo.setText(info.specialty);
            }
        } else {
            // Without info, both the status card and the introduction card are hidden.
            cdvStates.setVisibility(View.GONE);
            cdvIntroduce.setVisibility(View.GONE);
        }

        // 求职意向
        List<Data> intentions = data.intention_job_list == null ? new ArrayList<Data>() : data.intention_job_list;
        // A null list is treated as empty, which hides the card. Otherwise the header shows the
        // count, for example three intentions give 求职意向（3）.
        if (intentions.size() > 0) {
            cdvIntention.setVisibility(View.VISIBLE);
            txvIntention.setText("求职意向（" + intentions.size() + "）");
            lv_Jobs.setAdapter(new BaseListAdapter<Data>(intentions, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    // A row layout is inflated only when the list offers no view to reuse.
                    if (view == null)
                        view = inflater.inflate(R.layout.job_expect_item, null);
                    Data item = getItem(i);
                    TextView txv_position = BaseViewHolder.get(view, R.id.txv_position);
                    TextView txv_salary = BaseViewHolder.get(view, R.id.txv_salary);
                    TextView txv_city = BaseViewHolder.get(view, R.id.txv_city);
                    TextView txv_trade = BaseViewHolder.get(view, R.id.txv_trade);
                    txv_position.setText("" + item.intention_jobs);
                    if (item.wage_cn == null) {
                        txv_salary.setText("");
                    } else {
                        // For example, "3000-5000/月" becomes "3000-5000元/月". A value containing
                        // "k", such as "5k-8k", is kept unchanged.
                        txv_salary.setText(item.wage_cn.contains("k") ? item.wage_cn : item.wage_cn.replace("/", "元/"));
                    }
                    txv_city.setText("" + item.district_cn);
                    txv_trade.setText("" + item.trade_cn);
                    return view;
                }
            });
        } else {
            cdvIntention.setVisibility(View.GONE);
        }

        // 工作经历
        List<Data> works = data.resume_workList == null ? new ArrayList<Data>() : data.resume_workList;
        if (works.size() > 0) {
            cdvExperience.setVisibility(View.VISIBLE);
            lv_Experience.setAdapter(new BaseListAdapter<Data>(works, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.activity_comopany_resume_details_jobs_item, null);
                    Data item = getItem(i);
                    TextView txv_companyName = BaseViewHolder.get(view, R.id.txv_companyName);
                    TextView txv_jobName = BaseViewHolder.get(view, R.id.txv_jobName);
                    TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);
                    TextView txv_jobContent = BaseViewHolder.get(view, R.id.txv_jobContent);
                    txv_companyName.setText(item.companyname);
                    txv_jobName.setText(item.jobs);
                    // endyear "0" marks a job still held: start year 2018 and month 3 give
                    // "2018.3-至今". Otherwise the text reads like "2018.3-2020.6".
                    if ("0".equals(item.endyear))
                        txv_time.setText(item.startyear + "." + item.startmonth + "-至今");
                    else
                        txv_time.setText(item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                    txv_jobContent.setText(item.content);
                    return view;
                }
            });
        } else {
            cdvExperience.setVisibility(View.GONE);
        }

        // 项目经历
        if (data.resume_productList != null && data.resume_productList.size() > 0) {
            cdv_project.setVisibility(View.VISIBLE);
            // Project and education reuse the adapters built in initView. A null or empty list
            // only hides the card and does not reset the adapter.
            projectAdapter.setNewData(data.resume_productList);
        } else {
            cdv_project.setVisibility(View.GONE);
        }

        // 教育经历
        if (data.resume_educationList != null && data.resume_educationList.size() > 0) {
            cdvEducation.setVisibility(View.VISIBLE);
            educationAdapter.setNewData(data.resume_educationList);
        } else {
            cdvEducation.setVisibility(View.GONE);
        }

        // 附件简历
        fujianlist.clear();
        // A null resume_file leaves the list empty, which hides the attachment card below.
        if (data.resume_file != null) {
            fujianlist.addAll(data.resume_file);
        }
        // The same fujianlist object is handed over on every load, which the attachment click
        // handler depends on.
        jlfjAdapter.setNewData(fujianlist);
        cdvJlfj.setVisibility(fujianlist.size() > 0 ? View.VISIBLE : View.GONE);

        // 看了又看
        List<Data> looks = new ArrayList<>();
        if (data.dataList != null) {
            // Entries whose uid equals the viewed person's are dropped so the list does not link
            // back to this resume. Entries with no uid are kept.
            for (Data item : data.dataList) {
                if (item.uid == null || !item.uid.equals(members.uid)) {
                    looks.add(item);
                }
            }
        }
        lookAdapter.setNewData(looks);
        // Only the list itself is hidden when nothing remains after filtering.
        recyclerlook.setVisibility(looks.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void setCollectView(boolean collect) {
        // Writes sczt as well as the icon, so the value the click handler reads always matches
        // what is shown.
        sczt = collect ? "1" : "0";
        Ivsc.setImageResource(collect ? R.mipmap.ysc : R.mipmap.sc);
    }

    /**
     * 收藏简历（与聊天页相同：按求职者 uid 收藏）。
     */
    private void addCollect() {
        // Adding is keyed by the job seeker's uid, while removing is keyed by the resume id. The
        // icon flips only on a successful response, and errors leave everything as it was.
        Network.getInstance().postCompanyFavorites(getUid(), this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                setCollectView(true);
                showToast("收藏成功");
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 取消收藏（与聊天页相同：按简历 id 取消）。
     */
    private void removeCollect() {
        Network.getInstance().postRemoveCompanyMineCollect(getResumeId(), this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                setCollectView(false);
                showToast("已取消收藏");
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 与求职者聊天（与 ResumeDetailActivity 的参数相同）。
     */
    private void goToChat() {
        // dto.members is non-null here because dto is only set when members exists. Without a
        // messaging user id no chat is opened.
        if (isStrEmpty(dto.members.jpush_im_user)) {
            showToast("暂时无法联系该求职者");
            return;
        }
        UserInfo myInfo = JMessageClient.getMyInfo();
        Intent intent = new Intent(this, ChatPageActivity.class);
        // When JMessageClient has no current user info, an empty app key is passed instead.
        intent.putExtra("chat_app_key", myInfo == null ? "" : myInfo.getAppKey());
        intent.putExtra("chat_user_id", dto.members.jpush_im_user);
        intent.putExtra("did", getResumeId());
        intent.putExtra("id", getUid());
        intent.putExtra("type", "zhudong");
        startActivity(intent);
    }

    /**
     * 全屏播放视频简历，覆盖整个窗口。
     */
    private void playFullScreen(String videoUrl, String coverUrl) {
        mFragment = PlayerChildFragment.newInstance(videoUrl, coverUrl);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pager_enter_animation, R.anim.pager_exit_animation);
        // Added on top of android.R.id.content so it covers the whole window.
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved.
        transaction.add(android.R.id.content, mFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // 正在全屏播放时先关闭播放
        if (mFragment != null) {
            // Removing the fragment and clearing mFragment means the next back press leaves the
            // screen normally.
            getSupportFragmentManager().beginTransaction().remove(mFragment).commitAllowingStateLoss();
            mFragment = null;
            return;
        }
        super.onBackPressed();
    }

    /**
     * 分享简历链接（与我的简历分享相同的页面），链接走当前接口地址。
     */
    private void share() {
        // The link uses the info id when info exists, else the resume id. For example, info id 7
        // gives baseUrl() + "app/home/vedioResume?id=7".
        final String url = VolleyHttpClient.baseUrl() + "app/home/vedioResume?id=" + (dto.info == null ? getResumeId() : dto.info.id);
        final String title = dto.members.realname + "的简历";
        final String desc = TextUtils.isEmpty(dto.members.education_cn) ? "" : dto.members.education_cn;
        // The dialog and its callback are built on the first share and reused on later taps.
        if (shareDialog == null) {
            // Types 1 to 3 send the same web link, title, description and avatar to different
            // targets through ShareHelper. Type 4 copies the link.
            shareDialog = new ShareDialog(this, type -> {
                switch (type) {
                    case 1: //微信好友
                        ShareHelper.shareWithWeb(CompanyResumeDetailsActivity.this, SHARE_MEDIA.WEIXIN, url, title, desc, dto.members.head_img, mUMShareListener);
                        break;
                    case 2: //朋友圈
                        ShareHelper.shareWithWeb(CompanyResumeDetailsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, desc, dto.members.head_img, mUMShareListener);
                        break;
                    case 3: //QQ
                        ShareHelper.shareWithWeb(CompanyResumeDetailsActivity.this, SHARE_MEDIA.QQ, url, title, desc, dto.members.head_img, mUMShareListener);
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
            // An error whose message contains "2008" gets the not-installed toast. Any other
            // error, or one with no message, gets the generic failure toast.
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
