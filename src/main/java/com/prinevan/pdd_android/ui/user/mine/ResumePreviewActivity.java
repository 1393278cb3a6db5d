/*
 * Shows a résumé preview: initView fetches the résumé over the network, and setViewData fills in
 * the header, the video area, the attachment list and four list sections, hiding any section whose
 * list is empty. The "data" intent extra is kept separately in dto, and the share link id and the
 * video URLs are read from it. Tapping share first requests runtime permissions, then fetches
 * share metadata and offers WeChat, Moments, QQ or copy-link targets through a ShareDialog. A
 * TXVodPlayer created in getData handles inline video, the play button opens a full-screen
 * fragment, and onDestroy stops the player.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.ShareDialog;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.JLFJAdapter;
import com.prinevan.pdd_android.ui.user.video.PlayerChildFragment;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITXVodPlayListener so that it can register itself with mVodPlayer and receive
 * playback events in onPlayEvent.
 */
public class ResumePreviewActivity extends BaseActivity implements ITXVodPlayListener {

    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_info)
    TextView txv_info;
    @BindView(R.id.lv_Jobs)
    ListViewForScrollView lv_Jobs;
    @BindView(R.id.lv_jobUndergo)
    ListViewForScrollView lv_jobUndergo;
    @BindView(R.id.lv_projectUndergo)
    ListViewForScrollView lv_projectUndergo;
    @BindView(R.id.txv_specialty)
    TextView txv_specialty;
    @BindView(R.id.lv_teachUndergo)
    ListViewForScrollView lv_teachUndergo;
    @BindView(R.id.imv_share)
    ImageView imv_share;
    @BindView(R.id.VideoView)
    TXCloudVideoView VideoView;
    @BindView(R.id.imv_play)
    ImageView imv_play;
    @BindView(R.id.imv_cover)
    ImageView imv_cover;
    @BindView(R.id.rll_video)
    RelativeLayout rll_video;
    @BindView(R.id.imv_noVideo)
    ImageView imv_noVideo;
    @BindView(R.id.rl_view1)
    RelativeLayout rlView1;
    @BindView(R.id.ll_view1)
    LinearLayout llView1;
    @BindView(R.id.ll_view2)
    LinearLayout llView2;
    @BindView(R.id.ll_view3)
    LinearLayout llView3;
    @BindView(R.id.ll_view4)
    LinearLayout llView4;
    @BindView(R.id.ll_fjjl)
    LinearLayout llFjjl;
    @BindView(R.id.recycle_fj)
    RecyclerView recycleFj;

    /**
     * Result of the most recent postMyResume1 call, filled only on a successful response.
     */
    private ResultDto resultDto;
    /**
     * Rebuilt as a fresh list on each setViewData call, then filled with the attachment entries.
     */
    private List<Data> fujianlist;
    private JLFJAdapter jlfjAdapter;
    private ShareDialog shareDialog;
    private RxPermissions rxPermissions;
    /**
     * Résumé passed in the launching intent, distinct from resultDto; the share link id and both
     * video URLs come from here.
     */
    private ResultDto dto;

    /**
     * Created once in getData, so a repeated getData call keeps the existing player.
     */
    private TXVodPlayer mVodPlayer = null;
    /**
     * Cleared when inline playback starts and set again when the finished event arrives.
     */
    private boolean startPlay = true;
    /**
     * Set when a tap on the video surface pauses playback.
     */
    private boolean pausePlay = false;


    public ResumePreviewActivity() {
        // Hands the layout resource to BaseActivity instead of calling setContentView here.
        super(R.layout.activity_resume_preview);
    }

    @Override
    protected void getData(Bundle bundle) {
        // getSerializableExtra returns null when the extra is absent, so dto can be null.
        dto = (ResultDto) getIntent().getSerializableExtra("data");
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        setToolbarTitle("简历预览");
        rxPermissions = new RxPermissions(this);
        VideoView.setOnClickListener(onClick);
        imv_play.setOnClickListener(onClick);
        imv_share.setOnClickListener(onClick);

        // setViewData uses jlfjAdapter, which is created below, so this relies on the response
        // being delivered after initView has returned.
        postMyResume1();

        jlfjAdapter = new JLFJAdapter("gr");
        recycleFj.setLayoutManager(new LinearLayoutManager(this));
        recycleFj.setAdapter(jlfjAdapter);
    }

    /**
     * Adds the fragment on top of android.R.id.content, the activity's root content container, so
     * it overlays the page without replacing it; commitAllowingStateLoss lets the commit go ahead
     * even after state has been saved.
     */
    private void playFullScreen(String url, String cover) {
        PlayerChildFragment fragment = PlayerChildFragment.newInstance(url, cover);
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.setCustomAnimations(R.anim.pager_enter_animation, R.anim.pager_exit_animation);
        mTransaction.add(android.R.id.content, fragment);
        mTransaction.commitAllowingStateLoss();
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // requestEach emits one result per requested permission; only the first granted one runs
        // daShare, so it runs once overall. A denial without rationale, such as "never ask
        // again", shows no message.
        final boolean[] shared = {false};
        // Each name is requested at runtime, and the subscriber below receives one result per
        // entry.
        rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CALL_PHONE",
                "android.permission.READ_LOGS",
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.SET_DEBUG_APP",
                "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.GET_ACCOUNTS",
                "android.permission.WRITE_APN_SETTINGS").subscribe(permission -> {
            if (permission.granted) {
                if (!shared[0]) {
                    shared[0] = true;
                    daShare();
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Any other denial leaves the user with no message.
                ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void daShare() {
        // Fetches the share metadata whose title, description and image are used for the web
        // share.
        Network.getInstance().shareJjianli(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean mBean) {
                ResultDto bean = mBean.data.result;
                if (dto == null) {
                    ToastManage.s(getApplicationContext(), "获取分享信息错误");
                    return;
                }

                // The dialog is built only once and kept; later responses call show on the kept
                // instance, and its type callback keeps using the bean captured from the first
                // response.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(ResumePreviewActivity.this, (type) -> {
                        // Types 1 to 3 share the same web link to different platforms through
                        // ShareHelper with mUMShareListener; any other value does nothing.
                        switch (type) {
                            case 1:
                                //"微信"
                                ShareHelper.shareWithWeb(ResumePreviewActivity.this, SHARE_MEDIA.WEIXIN, "https://resume.example/app/home/vedioResume?id=" + dto.info.id, bean.title, bean.description, bean.img, mUMShareListener);
                                break;
                            case 2:
                                //微信朋友圈"
                                ShareHelper.shareWithWeb(ResumePreviewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "https://resume.example/app/home/vedioResume?id=" + dto.info.id, bean.title, bean.description, bean.img, mUMShareListener);
                                break;
                            case 3:
                                //"QQ"
                                ShareHelper.shareWithWeb(ResumePreviewActivity.this, SHARE_MEDIA.QQ, "https://resume.example/app/home/vedioResume?id=" + dto.info.id, bean.title, bean.description, bean.img, mUMShareListener);
                                break;
                            case 4:
                                //"链接"
                                CommonUtils.copy(BaseApplication.getInstance(), "https://resume.example/app/home/vedioResume?id=" + dto.info.id);
                                break;
                        }

                    });
                } else
                    shareDialog.show();
            }

            // A failed share request shows a toast.
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManage.s(getApplicationContext(), "获取分享信息错误");
            }
        });
    }

    /**
     * Binds the player to VideoView and routes its events to this activity, then starts playback;
     * when dto has no video info or no URL, it falls back to the fixed URL below.
     */
    private void initPlayVod() {
        mVodPlayer.setPlayerView(VideoView);
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setVodListener(this);
        mVodPlayer.setAutoPlay(true);

        String url = "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4";
        if (dto.video_info != null && dto.video_info.video_url != null)
            url = dto.video_info.video_url;
        mVodPlayer.startPlay(url);
        startPlay = false;
        // Once playback has begun, the play button and the cover are hidden so the video surface
        // shows through.
        imv_play.setVisibility(View.GONE);
        imv_cover.setVisibility(View.GONE);
    }


    /**
     * Detaches the listener before stopping, so no further events reach onPlayEvent; afterwards
     * the play button is shown again.
     */
    private void stopPlayVod() {
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
            // Checked because this also runs from onDestroy after super.onDestroy, when the view
            // fields may already have been cleared.
            if (imv_play != null) {
                imv_play.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One handler shared by the video surface, the play button and the share button, which
     * dispatches on the view id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.imv_play:
                    // Reads dto.video_info, not resultDto, so full-screen playback uses the video
                    // attached to the intent's résumé.
                    playFullScreen(dto.video_info.video_url, dto.video_info.video_cover);
                    break;
                case R.id.imv_share:
                    checkPermission();
                    break;
                case R.id.VideoView:
                    // A tap only pauses; no branch here resumes playback, so the play button is
                    // shown for the user to continue.
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        imv_play.setVisibility(View.VISIBLE);
                        pausePlay = true;
                    }
                    break;
            }
        }
    };

    /**
     * Calls size() on each list and reads members and info directly, so the response must carry
     * non-null lists, members and info.
     */
    private void setViewData(ResultDto resultDto) {
        fujianlist = new ArrayList<>();

        //视频
        if (resultDto.video_info != null) {
            rll_video.setVisibility(View.VISIBLE);
            imv_noVideo.setVisibility(View.GONE);
            BaseApplication.getInstance().displayImage(resultDto.video_info.video_cover, imv_cover, R.mipmap.app_icon2);
        } else {
            rll_video.setVisibility(View.GONE);
            imv_noVideo.setVisibility(View.VISIBLE);
            // Without a video, rlView1 is also hidden, in addition to the video area itself.
            rlView1.setVisibility(View.GONE);
        }

        //附件简历
        if (resultDto.resume_file.size() > 0) {
            llFjjl.setVisibility(View.VISIBLE);
            fujianlist.clear();
            fujianlist.addAll(resultDto.resume_file);
            jlfjAdapter.setNewData(resultDto.resume_file);
        } else {
            llFjjl.setVisibility(View.GONE);
        }

        //头像
        if (resultDto.members.sex == 0)
            BaseApplication.getInstance().displayImage(resultDto.members.head_img, cimv_head, R.mipmap.nv);
        else
            BaseApplication.getInstance().displayImage(resultDto.members.head_img, cimv_head, R.mipmap.nan);

        //姓名
        txv_name.setText(resultDto.members.realname);

        //信息
        txv_info.setText(resultDto.members.sex_cn + " I " + resultDto.members.age + " I " + resultDto.members.education_cn + " I " + resultDto.members.experience_cn + " I " + resultDto.members.district_cn);

        txv_specialty.setText(resultDto.info.specialty);

        //求职期望
        if (resultDto.intention_job_list.size() > 0) {
            // Each getView call reuses the recycled row when one is given and inflates
            // job_expect_item only when view is null.
            lv_Jobs.setAdapter(new BaseListAdapter<Data>(resultDto.intention_job_list, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.job_expect_item, null);
                    Data bean = getItem(i);
                    TextView txv_position = BaseViewHolder.get(view, R.id.txv_position);  //职位
                    TextView txv_salary = BaseViewHolder.get(view, R.id.txv_salary);  //薪资
                    TextView txv_city = BaseViewHolder.get(view, R.id.txv_city);  //城市
                    TextView txv_trade = BaseViewHolder.get(view, R.id.txv_trade);  //行业

                    txv_position.setText(bean.intention_jobs);

                    // Wages containing "k" are shown as they are; otherwise every "/" becomes
                    // "元/", so "5000/月" is shown as "5000元/月".
                    if (bean.wage_cn.contains("k"))
                        txv_salary.setText(bean.wage_cn);
                    else
                        txv_salary.setText(bean.wage_cn.replace("/", "元/"));

                    txv_city.setText(bean.district_cn);
                    txv_trade.setText(bean.trade_cn);
                    return view;
                }
            });
        } else {
            llView1.setVisibility(View.GONE);
        }


        //工作经历
        if (resultDto.resume_workList.size() > 0) {
            lv_jobUndergo.setAdapter(new BaseListAdapter<Data>(resultDto.resume_workList, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.job_undergo_item, null);
                    Data bean = getItem(i);
                    TextView txv_name = BaseViewHolder.get(view, R.id.txv_name);  //公司
                    TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);  //时间
                    TextView txv_position = BaseViewHolder.get(view, R.id.txv_position);  //职位
                    TextView txv_content = BaseViewHolder.get(view, R.id.txv_content);  //内容

                    txv_name.setText(bean.companyname);
                    //时间
                    if ("0".equals(bean.endyear))
                        txv_time.setText(bean.startyear + "." + bean.startmonth + "-至今");
                    else
                        txv_time.setText(bean.startyear + "." + bean.startmonth + "-" + bean.endyear + "." + bean.endmonth);

                    txv_position.setText(bean.jobs);
                    txv_content.setText(bean.content);
                    return view;
                }
            });
        } else {
            llView2.setVisibility(View.GONE);
        }


        //项目经历
        if (resultDto.resume_productList.size() > 0) {
            // Reuses the work-experience row layout and makes the URL line visible for every
            // project row.
            lv_projectUndergo.setAdapter(new BaseListAdapter<Data>(resultDto.resume_productList, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.job_undergo_item, null);
                    Data bean = getItem(i);
                    TextView txv_name = BaseViewHolder.get(view, R.id.txv_name);  //项目
                    TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);  //时间
                    TextView txv_position = BaseViewHolder.get(view, R.id.txv_position);  //职责
                    TextView txv_content = BaseViewHolder.get(view, R.id.txv_content);  //内容
                    TextView txv_itemUrl = BaseViewHolder.get(view, R.id.txv_itemUrl);  //项目网址
                    txv_itemUrl.setVisibility(View.VISIBLE);

                    txv_name.setText(bean.agency);
                    //时间
                    if ("0".equals(bean.endyear))
                        txv_time.setText(bean.startyear + "." + bean.startmonth + "-至今");
                    else
                        txv_time.setText(bean.startyear + "." + bean.startmonth + "-" + bean.endyear + "." + bean.endmonth);

                    txv_position.setText(bean.product_duty);
                    txv_content.setText(bean.content);

                    // An empty project URL shows "无" (none) after the label.
                    if (isStrEmpty(bean.product_url))
                        txv_itemUrl.setText("项目链接：无");
                    else
                        txv_itemUrl.setText("项目链接：" + bean.product_url);

                    return view;
                }
            });
        } else {
            llView3.setVisibility(View.GONE);
        }


        //教育经历
        if (resultDto.resume_educationList.size() > 0) {
            lv_teachUndergo.setAdapter(new BaseListAdapter<Data>(resultDto.resume_educationList, this) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null)
                        view = inflater.inflate(R.layout.teach_undergo_item, null);
                    Data bean = getItem(i);
                    TextView txv_name = BaseViewHolder.get(view, R.id.txv_name);  //学校
                    TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);  //时间
                    TextView txv_info = BaseViewHolder.get(view, R.id.txv_info);  //内容

                    txv_name.setText(bean.school);
                    //时间
                    if ("0".equals(bean.endyear))
                        txv_time.setText(bean.startyear + "." + bean.startmonth + "-至今");
                    else
                        txv_time.setText(bean.startyear + "." + bean.startmonth + "-" + bean.endyear + "." + bean.endmonth);

                    // Shows the major and the education level joined with " I ".
                    txv_info.setText(bean.speciality + " I " + bean.education_cn);

                    return view;
                }
            });
        } else {
            llView4.setVisibility(View.GONE);
        }
    }

    /**
     * On success the result is kept in resultDto and rendered. Errors show a toast and leave the
     * screen unfilled.
     */
    private void postMyResume1() {
        // On success the result is stored in resultDto and rendered; on error a toast appears and
        // the page stays unfilled.
        Network.getInstance().postMyResume(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean mBean) {
                resultDto = mBean.data.result;
                setViewData(resultDto);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManage.s(getApplicationContext(), "获取简历失败");
            }
        });
    }

    /**
     * Logs every share stage; only success closes the dialog.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 开始分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 分享成功");
            // shareDialog is non-null here because shares start only from that dialog.
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("TAG", "onResult: 分享失败" + throwable.getMessage());
            // An error whose message contains "2008" gets its own toast text, and any other error
            // gets the generic failure toast.
            if (throwable.getMessage().contains("2008"))
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            else ToastManage.s(BaseApplication.getInstance(), "分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };

    /**
     * Error events stop playback and show the player's EVT_MSG text; the finished event puts the
     * play button back and resets startPlay.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // playback error events
        if (event == -2301 || event == -2303) {
            stopPlayVod();
            ToastManage.s(this, bundle.getString("EVT_MSG"));
        }

        // playback finished
        if (event == 2006) {
            imv_play.setVisibility(View.VISIBLE);
            startPlay = true;
        }
    }

    /**
     * Network status updates are ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here releases playback and detaches the listener when the page closes.
        stopPlayVod();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated views; any use of those fields needs this to
        // have run first.
        ButterKnife.bind(this);
    }
}
