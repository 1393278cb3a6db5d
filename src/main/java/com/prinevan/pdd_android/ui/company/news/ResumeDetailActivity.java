package com.prinevan.pdd_android.ui.company.news;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.SendOutInterviewDialog;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.TbsActivity;
import com.prinevan.pdd_android.ui.adpater.JLFJAdapter;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.company.CompanyJLKymsActivity;
import com.prinevan.pdd_android.ui.user.mine.RefuseOfferActivity;
import com.prinevan.pdd_android.ui.user.video.PlayerChildFragment;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.luck.picture.lib.tools.ToastManage;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ResumeDetailActivity extends BaseActivity implements ITXVodPlayListener {
    @BindView(R.id.btn_chat)
    Button btn_chat;
    @BindView(R.id.btn_improper)
    Button btn_improper;
    @BindView(R.id.btn_invite)
    Button btn_invite;
    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ll_view1)
    LinearLayout llView1;
    @BindView(R.id.ll_view2)
    LinearLayout llView2;
    @BindView(R.id.ll_view3)
    LinearLayout llView3;
    @BindView(R.id.ll_view4)
    LinearLayout llView4;
    @BindView(R.id.ll_view5)
    LinearLayout llView5;
    @BindView(R.id.ll_view6)
    LinearLayout llView6;
    @BindView(R.id.lv_Jobs)
    ListViewForScrollView lv_Jobs;
    @BindView(R.id.lv_jobUndergo)
    ListViewForScrollView lv_jobUndergo;
    @BindView(R.id.lv_projectUndergo)
    ListViewForScrollView lv_projectUndergo;
    @BindView(R.id.lv_teachUndergo)
    ListViewForScrollView lv_teachUndergo;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txv_email)
    TextView txv_email;
    @BindView(R.id.txv_info)
    TextView txv_info;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_phone)
    TextView txv_phone;
    @BindView(R.id.txv_specialty)
    TextView txv_specialty;
    @BindView(R.id.txv_status)
    TextView txv_status;
    @BindView(R.id.txv_statusType)
    TextView txv_statusType;
    @BindView(R.id.ll_noDataView)
    LinearLayout ll_noDataView;
    @BindView(R.id.recycle_fj)
    RecyclerView recycleFj;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rll_video)
    RelativeLayout rll_video;
    @BindView(R.id.VideoView)
    TXCloudVideoView VideoView;
    @BindView(R.id.imv_cover)
    ImageView imv_cover;
    @BindView(R.id.imv_play)
    ImageView imv_play;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    private ResultDto dto;
    private TXVodPlayer mVodPlayer = null;
    private String id;
    private JLFJAdapter jlfjAdapter;
    /**
     * Mirrors the attachment adapter's data so a click position indexes the same entry. Update it
     * together with jlfjAdapter.setNewData, or clicks open the wrong file.
     */
    private List<Data> fujianlist;
    private String types,jobname;
    private String ids;
    public PlayerChildFragment mFragment;

    public ResumeDetailActivity() {
        super(R.layout.activity_resume_detail);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        useThemeStatusBarColor = false;// 是否使用特殊的标题栏背景颜色
        id = getIntent().getStringExtra("id");
        types = getIntent().getStringExtra("type");
        // Reads the same "id" extra as id, so ids and id always hold the same value here.
        ids = getIntent().getStringExtra("id");
        jobname = getIntent().getStringExtra("jobname");
        // One player per activity. The null check keeps an existing player if getData runs again.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView field is null until this call, so any code touching views must run after
        // it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.tffcc41));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.tffcc41));// 设置状态栏背景颜色
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        fujianlist = new ArrayList<>();
        // "gs" is passed to the adapter as it stands. Row clicks open the file in TbsActivity with
        // its img and title.
        jlfjAdapter = new JLFJAdapter("gs");
        recycleFj.setLayoutManager(new LinearLayoutManager(this));
        recycleFj.setAdapter(jlfjAdapter);
        jlfjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ResumeDetailActivity.this, TbsActivity.class);
                intent.putExtra("offers", fujianlist.get(position).img);
                intent.putExtra("title", fujianlist.get(position).title);
                startActivity(intent);
            }
        });

        // types picks the endpoint: "jlk" loads through postCompanyResumedownloaddetail, anything
        // else through postCompanyResumeDetail. The same value later picks the button flows.
        if ("jlk".equals(types)){
            postCompanyResumeDetail1();
        }else {
            postCompanyResumeDetail();
        }

    }
    /**
     * The fragment is added over android.R.id.content so it covers the whole window.
     * commitAllowingStateLoss avoids the exception a plain commit throws after the activity state
     * is saved.
     */
    private void playFullScreen(String videoUrl, String coverUrl) {
        mFragment = PlayerChildFragment.newInstance(videoUrl, coverUrl);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pager_enter_animation, R.anim.pager_exit_animation);
        transaction.add(android.R.id.content, mFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        txv_statusType.setVisibility(View.GONE);
        btn_improper.setOnClickListener(onClick);
        btn_invite.setOnClickListener(onClick);
        btn_chat.setOnClickListener(onClick);
        VideoView.setOnClickListener(onClick);
        imv_play.setOnClickListener(onClick);
    }

    /**
     * startPlay is true until initPlayVod starts a video and again after playback ends. pausePlay
     * records a user pause.
     */
    private boolean startPlay = true;
    private boolean pausePlay = false;

    /**
     * Falls back to the fixed URL when the response has no video URL. The play icon and cover are
     * hidden as soon as playback starts.
     */
    private void initPlayVod() {
        mVodPlayer.setPlayerView(VideoView);                // 关联 View
        mVodPlayer.setRenderMode(1);              // 设置填充模式
        mVodPlayer.setVodListener(this);                    // 设置点播回调
        mVodPlayer.setAutoPlay(true);
        String url = "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4";
        if (dto.video_info != null && dto.video_info.video_url != null)
            url = dto.video_info.video_url;
        mVodPlayer.startPlay(url);
        startPlay = false;
        imv_play.setVisibility(View.GONE);
        imv_cover.setVisibility(View.GONE);
    }

    /**
     * The listener is detached before stopping so no further play events reach this activity. The
     * imv_play check covers calls made while views are unbound.
     */
    private void stopPlayVod() {
        if (null != mVodPlayer) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true); // true是清除画面
            if (null != imv_play)
                imv_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int type, Bundle bundle) {
        // playback error
        if (type == -2301 || type == -2303) {
            // Stops and detaches the player first, then shows the player's own message from
            // EVT_MSG.
            stopPlayVod();
            ToastManage.s(ResumeDetailActivity.this, bundle.getString("EVT_MSG"));
        }
        // playback finished
        if (type == 2006) {
            // Re-shows the play icon and marks that the next start is a fresh play.
            imv_play.setVisibility(View.VISIBLE);
            startPlay = true;
        }
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                // Tapping the inline video only pauses it, and only while playing. Nothing on this
                // screen resumes from pausePlay.
                case R.id.VideoView:
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        imv_play.setVisibility(View.VISIBLE);
                        pausePlay = true;
                    }
                    break;
                case R.id.btn_chat:
                    // The chat page gets the signed-in user's JMessage app key, but its target is
                    // the resume owner's IM account. type "zhudong" is passed as it stands.
                    if (dto == null)
                        break;
                    String appKey = JMessageClient.getMyInfo().getAppKey();
                    Intent intent = new Intent(ResumeDetailActivity.this, ChatPageActivity.class);
                    intent.putExtra("chat_app_key", appKey);
                    intent.putExtra("chat_user_id", dto.members.jpush_im_user);
                    intent.putExtra("did", dto.members.resume_id);
                    intent.putExtra("id", dto.members.uid);
                    intent.putExtra("type", "zhudong");
                    startActivity(intent);
                    break;
                // In the "jlk" flow RefuseOfferActivity always gets type 3 and the caller's types.
                // Otherwise it gets an empty types, with type 4 when is_reply is "7" and 3 for
                // every other code.
                case R.id.btn_improper:
                    if(types.equals("jlk")){
                        Intent deintent = new Intent(ResumeDetailActivity.this, RefuseOfferActivity.class);
                        deintent.putExtra("id", id);
                        deintent.putExtra("type", 3);
                        deintent.putExtra("types", types);
                        startActivity(deintent);
                    }else {
                        if (dto == null)
                            break;
                        Intent deintent = new Intent(ResumeDetailActivity.this, RefuseOfferActivity.class);
                        deintent.putExtra("id", id);
                    deintent.putExtra("types", "");
                    if (TextUtils.equals("7", dto.personal_jobs_apply.is_reply))
                        deintent.putExtra("type", 4);
                    else
                        deintent.putExtra("type", 3);

                    startActivity(deintent);
                    }
                    break;
                // The "jlk" flow has three paths for is_reply: "7" sends an offer with jobname and
                // ids, "0" opens CompanyJLKymsActivity, and any other code asks through the
                // interview dialog. The other flow has no "0" path, so "0" falls to the dialog
                // there.
                case R.id.btn_invite:
                    if (dto == null)
                        break;
                    if(types.equals("jlk")){
                    switch (dto.personal_jobs_apply.is_reply) {
                        case "7":
                            Intent intentt = new Intent(ResumeDetailActivity.this, SendOfferActivity.class);
                            intentt.putExtra("data", dto);
                            intentt.putExtra("jobname", jobname);
                            intentt.putExtra("id", ids);
                            intentt.putExtra("type", "jlk");
                            startActivity(intentt);
                            break;
                        case "0":
                            Intent in = new Intent(ResumeDetailActivity.this, CompanyJLKymsActivity.class);
                            in.putExtra("id", id);
                            startActivity(in);
                            break;
                        default:
                            // Both dialog choices open SendingInterviewActivity with the same id.
                            // Only the type differs: right passes 2, left passes 1.
                            SendOutInterviewDialog.OnCustomListener listener = new SendOutInterviewDialog.OnCustomListener() {
                                @Override
                                public void onRightListener() {
                                    Intent intent = new Intent(ResumeDetailActivity.this, SendingInterviewActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                }

                                @Override
                                public void onLeftListener() {
                                    Intent intent = new Intent(ResumeDetailActivity.this, SendingInterviewActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }
                            };
                            new SendOutInterviewDialog(ResumeDetailActivity.this, listener).show();
                            break;
                    }
                    }else {
                    switch (dto.personal_jobs_apply.is_reply) {
                        case "7":
                            Intent intentt = new Intent(ResumeDetailActivity.this, SendOfferActivity.class);
                            intentt.putExtra("data", dto);
                            intentt.putExtra("type", "");
                            startActivity(intentt);
                            break;
                        default:
                            SendOutInterviewDialog.OnCustomListener listener = new SendOutInterviewDialog.OnCustomListener() {
                                @Override
                                public void onRightListener() {
                                    Intent intent = new Intent(ResumeDetailActivity.this, SendingInterviewActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                }

                                @Override
                                public void onLeftListener() {
                                    Intent intent = new Intent(ResumeDetailActivity.this, SendingInterviewActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }
                            };
                            new SendOutInterviewDialog(ResumeDetailActivity.this, listener).show();
                            break;
                    }
                    }

                    break;
                // The play icon opens the full-screen fragment rather than the inline player,
                // using the video_info of the loaded resume.
                case R.id.imv_play:
                    if (dto == null)
                        break;
                    playFullScreen(dto.video_info.video_url, dto.video_info.video_cover);
                    break;

            }
        }
    };

    /**
     * Fills every section from one detail response. Each list on data must be non-null; an empty
     * list hides its whole section, and a section is never re-shown here once hidden.
     */
    private void setViewData(ResultDto data) {
        String uid = data.members.uid;
        // Viewing one's own resume hides the action bar, so a user cannot chat with, reject or
        // invite themselves.
        if (CommonStorage.getUid().equals(uid))
            ll_btn.setVisibility(View.GONE);
        if (data.video_info != null) {
            // The video block needs both a URL and is_display exactly "1"; a null video_info or
            // any other flag hides it.
            if (data.video_info.video_url != null && data.video_info.is_display.equals("1")) {
                rlVideo.setVisibility(View.VISIBLE);
                tvVideoTitle.setText(data.video_info.title);
            } else
                rlVideo.setVisibility(View.GONE);
        } else
            rlVideo.setVisibility(View.GONE);
        BaseApplication.getInstance().displayImage(data.members.head_img, cimv_head, R.mipmap.app_icon2);
        txv_name.setText(data.members.realname);
        // Any sex_cn other than "男", including null, puts the name view in its selected state, so
        // that state carries the gender styling.
        if (!"男".equals(data.members.sex_cn))
            txv_name.setSelected(true);
        else
            txv_name.setSelected(false);
        // Fields are joined with " I ". For example age "25", district "北京" and education "本科"
        // give "25岁 I 北京 I 本科 I " followed by the countExperience result.
        txv_info.setText(data.members.age + "岁 I " + data.members.district_cn + " I " + data.members.education_cn + " I " + AppUtils.countExperience(data.members.experience_cn));
        txv_status.setText(data.info.current_cn);
        // A missing telephone hides both contact lines, even when an email is present.
        if (isStrEmpty(data.info.telephone)) {
            txv_phone.setText("手机号码：手机号不可见");
            txv_email.setText("联系邮箱：邮箱不可见");
        } else {
            txv_phone.setText("手机号码：" + data.info.telephone);
            txv_email.setText("联系邮箱：" + data.info.email);
        }
        if (data.intention_job_list.size() > 0) {
            lv_Jobs.setAdapter(new BaseListAdapter<Data>(data.intention_job_list, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.job_expect_item, null);
                    Data item = getItem(i);
                    TextView txv_position = BaseViewHolder.get(view, R.id.txv_position);
                    TextView txv_salary = BaseViewHolder.get(view, R.id.txv_salary);
                    TextView txv_city = BaseViewHolder.get(view, R.id.txv_city);
                    TextView txv_trade = BaseViewHolder.get(view, R.id.txv_trade);
                    txv_position.setText("" + item.intention_jobs);
                    // Wages containing "k" are shown as sent. Otherwise the first unit slash gets
                    // the yuan sign, e.g. "5000/月" becomes "5000元/月".
                    txv_salary.setText(item.wage_cn.contains("k") ? item.wage_cn : item.wage_cn.replace("/", "元/"));
                    txv_city.setText("" + item.district_cn);
                    txv_trade.setText("" + item.trade_cn);
                    return view;
                }
            });
        } else
            llView2.setVisibility(View.GONE);

        if (data.resume_workList.size() > 0) {
            lv_jobUndergo.setAdapter(new BaseListAdapter<Data>(data.resume_workList, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.job_undergo_item, null);
                    Data item = getItem(i);
                    TextView txv_name = BaseViewHolder.get(view, R.id.txv_name);
                    TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);
                    TextView txv_position = BaseViewHolder.get(view, R.id.txv_position);
                    TextView txv_content = BaseViewHolder.get(view, R.id.txv_content);
                    txv_name.setText(item.companyname);
                    // An endyear of "0" marks an ongoing entry. Start 2018 month 3 shows
                    // "2018.3-至今"; an end of 2020 month 7 shows "2018.3-2020.7". The project and
                    // education lists use the same rule.
                    if ("0".equals(item.endyear))
                        txv_time.setText(item.startyear + "." + item.startmonth + "-至今");
                    else
                        txv_time.setText(item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                    txv_position.setText(item.jobs);
                    txv_content.setText(item.content);
                    return view;
                }
            });
        } else
            llView3.setVisibility(View.GONE);
        if (data.resume_productList.size() > 0) {
            // Project rows reuse the work-experience layout and reveal its otherwise hidden link
            // line.
            lv_projectUndergo.setAdapter(new BaseListAdapter<Data>(data.resume_productList, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.job_undergo_item, null);
                    Data item = getItem(i);
                    TextView txv_name = BaseViewHolder.get(view, R.id.txv_name);
                    TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);
                    TextView txv_position = BaseViewHolder.get(view, R.id.txv_position);
                    TextView txv_content = BaseViewHolder.get(view, R.id.txv_content);
                    TextView txv_itemUrl = BaseViewHolder.get(view, R.id.txv_itemUrl);
                    txv_itemUrl.setVisibility(View.VISIBLE);
                    txv_name.setText(item.agency);
                    if ("0".equals(item.endyear))
                        txv_time.setText(item.startyear + "." + item.startmonth + "-至今");
                    else
                        txv_time.setText(item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                    txv_position.setText(item.product_duty);
                    txv_content.setText(item.content);
                    if (isStrEmpty(item.product_url))
                        txv_itemUrl.setText("项目链接：无");
                    else
                        txv_itemUrl.setText("项目链接：" + item.product_url);
                    return view;
                }
            });
        } else
            llView4.setVisibility(View.GONE);
        if (data.resume_educationList.size() > 0) {
            lv_teachUndergo.setAdapter(new BaseListAdapter<Data>(data.resume_educationList, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.teach_undergo_item, null);
                    Data item = getItem(i);
                    TextView txv_name = BaseViewHolder.get(view, R.id.txv_name);
                    TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);
                    TextView txv_info = BaseViewHolder.get(view, R.id.txv_info);
                    txv_name.setText(item.school);
                    if ("0".equals(item.endyear))
                        txv_time.setText(item.startyear + "." + item.startmonth + "-至今");
                    else
                        txv_time.setText(item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                    txv_info.setText(item.speciality + " I " + item.education_cn);
                    return view;
                }
            });
        } else
            llView5.setVisibility(View.GONE);
        if (data.info.specialty == null || TextUtils.isEmpty(data.info.specialty))
            llView6.setVisibility(View.GONE);
        else
            txv_specialty.setText(data.info.specialty);

        // Only the is_reply code drives the two action buttons. "0", "2" and unknown codes leave
        // them enabled with their layout labels. "7" relabels them but keeps them enabled. "4",
        // "8", "9", "10" and "11" relabel and disable both. "1", "3", "5" and "6" disable both
        // without relabelling, and "1" also reveals txv_statusType.
        switch (data.personal_jobs_apply.is_reply) {
            case "0":
                break;
            case "11":
                btn_improper.setText("未通过");
                btn_invite.setText("发offer");
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            case "1":
                txv_statusType.setVisibility(View.VISIBLE);
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            case "2":
                break;
            case "3":
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            case "4":
                btn_improper.setText("未通过");
                btn_invite.setText("发offer");
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            case "5":
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            case "6":
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            case "7":
                btn_improper.setText("未通过");
                btn_invite.setText("发offer");
                break;
            case "8":
                btn_improper.setText("未通过");
                btn_invite.setText("发offer");
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            case "9":
                btn_improper.setText("未通过");
                btn_invite.setText("发offer");
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            case "10":
                btn_improper.setText("未通过");
                btn_invite.setText("发offer");
                btn_improper.setSelected(true);
                btn_improper.setEnabled(false);
                btn_invite.setSelected(true);
                btn_invite.setEnabled(false);
                break;
            default:
                break;
        }

    }

    private void postCompanyResumeDetail() {
        Network.getInstance().postCompanyResumeDetail(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // dto is set before setViewData, because the button handlers read it later.
                dto = bean.data.result;
                setViewData(dto);
                ll_noDataView.setVisibility(View.GONE);
                // When resume_file is null the previous attachment entries are kept. Only a
                // non-null list replaces them, and fujianlist and the adapter are refreshed
                // together.
                if (bean.data.result.resume_file != null) {
                    fujianlist.clear();
                    fujianlist.addAll(bean.data.result.resume_file);
                    jlfjAdapter.setNewData(bean.data.result.resume_file);
                }
                // The attachment section shows only for a non-empty list; null and empty both hide
                // it.
                if (bean.data.result.resume_file != null && bean.data.result.resume_file.size() > 0) {
                    llView1.setVisibility(View.VISIBLE);
                } else {
                    llView1.setVisibility(View.GONE);
                }
            }

            // A failed load shows the no-data view and leaves dto unset.
            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
                ll_noDataView.setVisibility(View.VISIBLE);
            }
        });
    }
    private void postCompanyResumeDetail1() {
        Network.getInstance().postCompanyResumedownloaddetail(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                dto = bean.data.result;
                setViewData(dto);
                ll_noDataView.setVisibility(View.GONE);
                if (bean.data.result.resume_file != null) {
                    fujianlist.clear();
                    fujianlist.addAll(bean.data.result.resume_file);
                    jlfjAdapter.setNewData(bean.data.result.resume_file);
                }
                if (bean.data.result.resume_file != null && bean.data.result.resume_file.size() > 0) {
                    llView1.setVisibility(View.VISIBLE);
                } else {
                    llView1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
                ll_noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and detaches the listener, so no player events arrive after destruction.
        stopPlayVod();
    }
}
