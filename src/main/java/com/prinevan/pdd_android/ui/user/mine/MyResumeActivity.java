/*
 * Shows the signed-in user's resume and lets them edit it, preview it, share it and spend paid
 * actions (top pin, group send, headhunter send). Each onResume fetches the resume with
 * postMyResume, stores it in resultDto and redraws the header, video block, job-intention list and
 * three experience lists through setViewData. Every click handler reads resultDto, so they all
 * assume a load has already succeeded. Paid actions check the remaining counts, then open a
 * confirmation dialog in clickBtn, whose confirm button either pins the resume through
 * postResumeTop or opens a group-selection screen. Sharing runs from checkPermission to daShare,
 * which fetches share text, builds shareDialog and reports results to mUMShareListener.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.PopMenuMore;
import com.prinevan.pdd_android.dialog.PopMenuMoreItem;
import com.prinevan.pdd_android.dialog.ShareDialog;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.WDJLQZYXListAdapter;
import com.prinevan.pdd_android.ui.info.HighInputActivity;
import com.prinevan.pdd_android.ui.user.UserHuiYuanActivity;
import com.prinevan.pdd_android.ui.user.record.RecordActivity;
import com.prinevan.pdd_android.ui.user.video.PlayerChildFragment;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.king.app.dialog.AppDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the player listener lets mVodPlayer report playback and network events back to this
 * activity once initPlayVod registers it.
 */
public class MyResumeActivity extends BaseActivity implements ITXVodPlayListener {
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_jobIntention)
    LinearLayout ll_jobIntention;
    @BindView(R.id.ll_selfIntroduce)
    LinearLayout ll_selfIntroduce;
    @BindView(R.id.ll_addJobUndergo)
    LinearLayout ll_addJobUndergo;
    @BindView(R.id.ll_addProjectUndergo)
    LinearLayout ll_addProjectUndergo;
    @BindView(R.id.ll_addTeachUndergo)
    LinearLayout ll_addTeachUndergo;
    @BindView(R.id.btn_resumePreview)
    Button btn_resumePreview;
    @BindView(R.id.VideoView)
    TXCloudVideoView VideoView;
    @BindView(R.id.imv_play)
    ImageView imv_play;
    @BindView(R.id.imv_cover)
    ImageView imv_cover;
    @BindView(R.id.imv_more)
    ImageView imv_more;
    @BindView(R.id.imv_noVideo)
    ImageView imv_noVideo;
    @BindView(R.id.txv_video_title)
    TextView txv_video_title;
    @BindView(R.id.rll_video)
    RelativeLayout rll_video;


    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_info)
    TextView txv_info;
    @BindView(R.id.lv_jobUndergo)
    ListViewForScrollView lv_jobUndergo;
    @BindView(R.id.lv_projectUndergo)
    ListViewForScrollView lv_projectUndergo;
    @BindView(R.id.lv_teachUndergo)
    ListViewForScrollView lv_teachUndergo;

    /**
     * Created once in getData and released through stopPlayVod in onDestroy; initPlayVod attaches
     * it to VideoView.
     */
    private TXVodPlayer mVodPlayer = null;
    /**
     * Becomes false when initPlayVod starts playback and true again when onPlayEvent sees the
     * finish event.
     */
    private boolean startPlay = true;
    /**
     * Set to true when a tap on VideoView pauses a playing video.
     */
    private boolean pausePlay = false;
    /**
     * Last resume loaded from the server, replaced by every successful postMyResume or
     * postMyResume1 response; it holds the counts, lists and ids that the click handlers and
     * dialogs read.
     */
    private ResultDto resultDto;
    private PopMenuMore mMenu;
    /**
     * Intent extra read in initView; when it equals "fu", setViewData warns the user about missing
     * resume sections.
     */
    private String sfwsjl;
    /**
     * Feeds the RecyclerView with the job-intention list; it starts empty and is filled by
     * setViewData.
     */
    private WDJLQZYXListAdapter wdjlqzyxListAdapter;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.btn_resumePreview2)
    Button btnResumePreview2;
    @BindView(R.id.btn_resumePreview3)
    Button btnResumePreview3;
    @BindView(R.id.btn_resumePreview4)
    Button btnResumePreview4;
    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.card_text1)
    LinearLayout cardText1;
    @BindView(R.id.card_text2)
    LinearLayout cardText2;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    /**
     * Filled asynchronously by postUserInfo; it stays 0 until that response arrives, and initMenu
     * treats 0 as not VIP.
     */
    public int is_vip;
    /**
     * Rebuilt on each clickBtn call with the help text that matches the dialog type.
     */
    private SpannableString spanString;
    /**
     * Created lazily in daShare and reused afterward; mUMShareListener dismisses it once a share
     * succeeds.
     */
    private ShareDialog shareDialog;
    /**
     * The share callbacks only log and toast, except a successful result, which also closes
     * shareDialog.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            Log.e("TAG", "onResult: 开始分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 分享成功");
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("TAG", "onResult: 分享失败" + throwable.getMessage());
            // An error message containing "2008" gets the 'app not installed' toast; any other
            // message gets the generic share-failed toast.
            if (throwable.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };
    /**
     * One listener shared by every view wired in initView(); it dispatches on the view id, and
     * every case except the editing screens and RecordActivity reads resultDto.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.ll_info:
                    // The add and edit screens are opened without data here, unlike the list rows
                    // in setViewData, which pass the clicked Data item.
                    Intent intent = new Intent(MyResumeActivity.this, UserPersonalInfoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_jobIntention:
                    intent = new Intent(MyResumeActivity.this, JobIntentionActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_addJobUndergo:
                    startActivity(new Intent(MyResumeActivity.this, AddJobUndergoActivity.class));
                    break;
                case R.id.ll_addProjectUndergo:
                    startActivity(new Intent(MyResumeActivity.this, AddProjectUndergoActivity.class));
                    break;
                case R.id.ll_addTeachUndergo:
                    startActivity(new Intent(MyResumeActivity.this, AddTeachUndergoActivity.class));
                    break;
                case R.id.btn_resumePreview:
                    intent = new Intent(MyResumeActivity.this, ResumePreviewActivity.class);
                    // Passes the whole loaded ResultDto to the preview screen as an Intent extra.
                    intent.putExtra("data", resultDto);
                    startActivity(intent);
                    break;
                case R.id.ll_selfIntroduce:
                    // Opens the text editor pre-filled with the current specialty, using 119 both
                    // as the "type" extra and as the request code.
                    intent = new Intent(MyResumeActivity.this, HighInputActivity.class);
                    intent.putExtra("input_type", resultDto.info.specialty);
                    intent.putExtra("type", 119);
                    startActivityForResult(intent, 119);
                    break;
                case R.id.VideoView:
                    // Only pauses; a second tap while paused does nothing, and playback is
                    // restarted from imv_play instead.
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        imv_play.setVisibility(View.VISIBLE);
                        pausePlay = true;
                    }
                    break;
                case R.id.btn_resumePreview2:
                    // Checks run in a fixed order: a zero or negative top-pin count first sends
                    // the user to the membership screen, then an empty intention list blocks with
                    // a toast, and only then does the type-1 dialog open. For example, resume_top
                    // 0 never reaches clickBtn.
                    if (resultDto.members.resume_top <= 0) {
                        showToast("你的置顶次数不足");
                        startActivity(new Intent(MyResumeActivity.this, UserHuiYuanActivity.class));
                        return;
                    }
                    if (resultDto.intention_job_list.size() < 1) {
                        showToast("请先去完善求职意向");
                        return;
                    }
                    clickBtn(1);

                    break;
                case R.id.btn_resumePreview3:
                    // Group send follows the same order as top pin but checks resume_group and
                    // opens the type-2 dialog.
                    if (resultDto.members.resume_group <= 0) {
                        showToast("你的群发次数不足");
                        startActivity(new Intent(MyResumeActivity.this, UserHuiYuanActivity.class));
                        return;
                    }
                    if (resultDto.intention_job_list.size() < 1) {
                        showToast("请先去完善求职意向");
                        return;
                    }
                    clickBtn(2);

                    break;
                case R.id.btn_resumePreview4:
                    // The headhunter card is checked against resume_group, while the type-3 dialog
                    // it opens shows the headhunt count.
                    if (resultDto.members.resume_group <= 0) {
                        showToast("你的群发次数不足");
                        startActivity(new Intent(MyResumeActivity.this, UserHuiYuanActivity.class));
                        return;
                    }
                    if (resultDto.intention_job_list.size() < 1) {
                        showToast("请先去完善求职意向");
                        return;
                    }
                    clickBtn(3);

                    break;
                case R.id.imv_noVideo:
                    startActivity(new Intent(getApplication(), RecordActivity.class));
                    break;
                case R.id.imv_play:
                    // Plays the uploaded video full screen in a fragment overlay, using video_info
                    // for both the stream and the cover.
                    playFullScreen(resultDto.video_info.video_url, resultDto.video_info.video_cover);
                    break;
                case R.id.imv_more:
                    // The more icon goes straight to the permission and share flow.
                    checkPermission();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; every view field stays null until this call returns.
        ButterKnife.bind(this);
    }

    public MyResumeActivity() {
        // Hands the layout id to BaseActivity, which inflates it.
        super(R.layout.activity_my_resume);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // The null check keeps one player instance if this method runs more than once.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The resume itself is loaded in onResume rather than here, so it also reloads after
        // returning from any edit screen; this method only fetches the VIP flag.
        sfwsjl = getIntent().getStringExtra("sfwsjl");
        // The RxPermissions instance must exist before checkPermission can run.
        rxPermissions = new RxPermissions(this);
        initNoDataView();
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        setToolbarTitle("我的简历");
        initView();
        postUserInfo();
    }

    private void initView() {
        ll_info.setOnClickListener(onClick);
        ll_jobIntention.setOnClickListener(onClick);
        ll_addJobUndergo.setOnClickListener(onClick);
        ll_addProjectUndergo.setOnClickListener(onClick);
        ll_addTeachUndergo.setOnClickListener(onClick);
        btn_resumePreview.setOnClickListener(onClick);
        ll_selfIntroduce.setOnClickListener(onClick);
        VideoView.setOnClickListener(onClick);
        imv_play.setOnClickListener(onClick);
        imv_more.setOnClickListener(onClick);
        imv_noVideo.setOnClickListener(onClick);
        btnResumePreview2.setOnClickListener(onClick);
        btnResumePreview3.setOnClickListener(onClick);
        btnResumePreview4.setOnClickListener(onClick);
        // The adapter starts empty and is filled with setNewData once the resume arrives.
        wdjlqzyxListAdapter = new WDJLQZYXListAdapter();
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(wdjlqzyxListAdapter);

    }

    private void initPlayVod() {
        // Order matters: the view and listener are set before startPlay, so the first events reach
        // onPlayEvent and autoplay renders into VideoView.
        mVodPlayer.setPlayerView(VideoView);
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setVodListener(this);
        mVodPlayer.setAutoPlay(true);
        String pathUrl = "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4";
        // Falls back to a fixed sample URL when the resume has no video or no video URL.
        if (resultDto.video_info != null && resultDto.video_info.video_url != null) {
            pathUrl = resultDto.video_info.video_url;
        }
        mVodPlayer.startPlay(pathUrl);
        startPlay = false;
        // Both overlays are hidden once playback starts; onPlayEvent shows the play icon again on
        // finish or error.
        imv_play.setVisibility(View.GONE);
        imv_cover.setVisibility(View.GONE);
    }

    private void stopPlayVod() {
        if (mVodPlayer != null) {
            // The listener is cleared before stopping so no further events reach onPlayEvent
            // during or after the stop.
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
            // imv_play is checked for null because this method also runs from onDestroy.
            if (imv_play != null) {
                imv_play.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer p, Bundle status) {
    }

    @Override
    public void onPlayEvent(TXVodPlayer p, int event, Bundle b) {
        // -2301: network disconnected, -2303: playback error
        if (event == -2301 || event == -2303) {
            // Stops the player and shows the player's own message from the EVT_MSG entry of the
            // event bundle.
            stopPlayVod();
            ToastManage.s(this, b.getString("EVT_MSG"));
        }
        // 2006: playback finished
        if (event == 2006) {
            // Showing the play icon again and resetting startPlay marks the video as ready for a
            // fresh start.
            imv_play.setVisibility(View.VISIBLE);
            startPlay = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the screen current after the user edits a section
        // elsewhere.
        postMyResume();
    }

    /**
     * Every list field and members are dereferenced without null checks, so the server response
     * must always include them, even if some are empty.
     */
    private void setViewData(ResultDto result) {
        if (sfwsjl != null && sfwsjl.equals("fu")) {
            // Only a toast is shown: any one of work, education or intention lists being empty
            // triggers it, and nothing is blocked.
            if (result.resume_workList.size() < 1 || result.resume_educationList.size() < 1 || result.intention_job_list.size() < 1) {
                showToast("完成求职意向、工作经历以及教育经历既可投递简历");

            }
        }
        // A non-null video_info shows the video block with its title and cover (app icon as
        // placeholder); otherwise the record button replaces it.
        if (result.video_info != null) {
            rll_video.setVisibility(View.VISIBLE);
            imv_noVideo.setVisibility(View.GONE);
            txv_video_title.setText(result.video_info.title);
            BaseApplication.getInstance().displayImage(result.video_info.video_cover, imv_cover, R.mipmap.app_icon2);
        } else {
            rll_video.setVisibility(View.GONE);
            imv_noVideo.setVisibility(View.VISIBLE);
        }
        // These cards are only ever made visible here; a later load with no specialty or an empty
        // list leaves them as they were.
        if (result.info.specialty != null) {
            cardText2.setVisibility(View.VISIBLE);
            tvText2.setText(result.info.specialty);
        }
        // Intentions only replace the adapter data when the list is non-empty, so an emptied list
        // keeps the old rows.
        if (result.intention_job_list.size() > 0) {
            cardText1.setVisibility(View.VISIBLE);
            wdjlqzyxListAdapter.setNewData(result.intention_job_list);
        }

        txv_name.setText(result.members.realname);
        // sex 0 gets one placeholder avatar, and any other value gets the other, while head_img
        // loads.
        if (result.members.sex == 0) {
            BaseApplication.getInstance().displayImage(result.members.head_img, cimv_head, R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(result.members.head_img, cimv_head, R.mipmap.nan);
        }
        // Joins five member fields with " I " separators into one summary line, with a years unit
        // after the age.
        txv_info.setText(result.members.sex_cn + " I " +
                result.members.age + "岁 I " +
                result.members.education_cn + " I " +
                result.members.experience_cn + " I " +
                result.members.district_cn);
        // A new adapter is set on every load, so each onResume rebuilds all three lists from fresh
        // data.
        lv_jobUndergo.setAdapter(new BaseListAdapter<Data>(result.resume_workList, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row view is inflated only when there is no recycled view to reuse; the click
                // listener is reattached on every bind so it always points at the current item.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.common_undergo_item, null);
                Data o = (Data) getItem(position);
                TextView txv_left = BaseViewHolder.get(convertView, R.id.txv_left);
                TextView txv_right = BaseViewHolder.get(convertView, R.id.txv_right);

                txv_left.setText(o.companyname);
                // An endyear of "0" marks an ongoing entry: the start year.month is followed by a
                // 'to now' suffix, otherwise start and end year.month pairs are joined by a dash.
                if ("0".equals(o.endyear)) {
                    txv_right.setText(o.startyear + "." + o.startmonth + "-至今");
                } else {
                    txv_right.setText(o.startyear + "." + o.startmonth + "-" + o.endyear + "." + o.endmonth);
                }
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(MyResumeActivity.this, AddJobUndergoActivity.class);
                        // The tapped Data item is passed so the add screen opens in edit mode for
                        // that entry.
                        intent.putExtra("data", o);
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        });
        // Project rows show only the agency field; the right-hand text is hidden.
        lv_projectUndergo.setAdapter(new BaseListAdapter<Data>(result.resume_productList, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.common_undergo_item, null);
                Data o = (Data) getItem(position);
                TextView txv_left = BaseViewHolder.get(convertView, R.id.txv_left);
                TextView txv_right = BaseViewHolder.get(convertView, R.id.txv_right);

                txv_left.setText(o.agency);
                txv_right.setVisibility(View.GONE);
                convertView.setOnClickListener(v -> {
                    Intent intent = new Intent(MyResumeActivity.this, AddProjectUndergoActivity.class);
                    intent.putExtra("data", o);
                    startActivity(intent);
                });
                return convertView;
            }
        });
        // Education rows use a separate layout with four text fields: school, speciality, degree
        // and the date range.
        lv_teachUndergo.setAdapter(new BaseListAdapter<Data>(result.resume_educationList, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.common_undergo_item1, null);
                Data o = (Data) getItem(position);
                TextView txv_left = BaseViewHolder.get(convertView, R.id.txv_left);
                TextView txv_right = BaseViewHolder.get(convertView, R.id.txv_right);
                TextView txv_left1 = BaseViewHolder.get(convertView, R.id.txv_left1);
                TextView txv_right1 = BaseViewHolder.get(convertView, R.id.txv_right1);

                txv_left.setText(o.school);
                txv_left1.setText(o.speciality);
                txv_right1.setText(o.education_cn);
                if ("0".equals(o.endyear)) {
                    txv_right.setText(o.startyear + "." + o.startmonth + "-至今");
                } else {
                    txv_right.setText(o.startyear + "." + o.startmonth + "-" + o.endyear + "." + o.endmonth);
                }
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(MyResumeActivity.this, AddTeachUndergoActivity.class);
                        intent.putExtra("data", o);
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        });
    }

    private void postMyResume() {
        // The true flag requests the loading indicator; errors go to setCheckError, and success
        // hides the no-data view before redrawing.
        Network.getInstance().postMyResume(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }

            @Override
            public void onResponse(Bean bean) {
                int resume_top = bean.data.result.members.resume_top;
                int resume_group = bean.data.result.members.resume_group;
                v_noData.setVisibility(View.GONE);
                // resultDto must be assigned before setViewData, because later clicks read it
                // rather than the bean.
                resultDto = bean.data.result;

                setViewData(resultDto);

            }
        });
    }

    /**
     * Refreshes only resultDto, with no redraw and ignored errors, so dialogs and menus see the
     * new counts while the screen updates on the next onResume.
     */
    private void postMyResume1() {
        Network.getInstance().postMyResume(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean bean) {
                resultDto = bean.data.result;

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch only matches requestCode -1, and the value read there is kept in a local.
        switch (requestCode) {
            case -1:
                String input_type = data.getStringExtra("input_type");
                break;
        }
    }

    private void playFullScreen(String videoPlayUrl, String videoImageUrl) {
        // Adds the player fragment over the whole content area without a back-stack entry;
        // commitAllowingStateLoss avoids the exception a normal commit throws after the state is
        // saved.
        PlayerChildFragment playerChildFragment = PlayerChildFragment.newInstance(videoPlayUrl, videoImageUrl);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pager_enter_animation, R.anim.pager_exit_animation);
        fragmentTransaction.add(android.R.id.content, playerChildFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds the popup each time it is shown, with the current group-send and top-pin counts in
     * the labels; item ids 0, 1 and 2 select share, group send and top pin.
     */
    private void initMenu() {
        mMenu = new PopMenuMore(this);
        List<PopMenuMoreItem> items = new ArrayList<>();
        items.add(new PopMenuMoreItem(0, "分享"));
        items.add(new PopMenuMoreItem(1, "群发(" + resultDto.members.resume_group + ")"));
        items.add(new PopMenuMoreItem(2, "置顶(" + resultDto.members.resume_top + ")"));
        mMenu.addItems(items);
        mMenu.setOnItemSelectedListener((parent, item, position) -> {
            switch (item.id) {
                case 0:
                    //分享
                    checkPermission();
                    break;
                case 1:
                    //群发
                    Intent intent = new Intent(MyResumeActivity.this, SelectGroupActivity.class);
                    intent.putExtra("id", resultDto.info.intention_jobs_id);
                    startActivity(intent);
                    break;
                case 2:
                    //置顶
                    if (is_vip == 0) {
                        showToast("你还不是VIP,请先购买VIP");
                        return;
                    } else {
                        if (resultDto.members.resume_top <= 0) {
                            showToast("你的置顶次数不足");
                            startActivity(new Intent(MyResumeActivity.this, UserHuiYuanActivity.class));
                            return;
                        } else {
                            postResumeTop();
                        }
                    }

                    break;

            }
        });
        mMenu.showAsDropDown(imv_more);
    }

    /**
     * type selects the card: 1 top pin, 2 resume group send, 3 headhunter group send. The shown
     * title, the remaining count and the confirm action all follow it.
     */
    private void clickBtn(int type) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom1, null);
        TextView tv_qr = view.findViewById(R.id.tv_qr);
        ImageView iv_gb = view.findViewById(R.id.iv_gb);
        TextView tv_zpgw = view.findViewById(R.id.tv_zpgw);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_title1 = view.findViewById(R.id.tv_title1);
        TextView tv_sl = view.findViewById(R.id.tv_sl);
        if (type == 1) {
            //置顶
            tv_title1.setText("简历置顶卡");
            tv_title1.setVisibility(View.VISIBLE);
            tv_title1.setTextSize(15);
            // The count line says one card will be used and shows the current remaining resume_top
            // count from resultDto.
            tv_sl.setText("将使用1张/目前剩余" + resultDto.members.resume_top + "张");
            spanString = new SpannableString("分享好友注册或购买VIP套餐即可获得【简历置顶卡】。或联系你的专属招聘顾问：000-12345678");
        } else if (type == 2) {
            tv_title1.setText("简历群发卡");
            tv_title1.setTextSize(15);
            tv_title1.setVisibility(View.VISIBLE);
            tv_sl.setText("将使用1张/目前剩余" + resultDto.members.resume_group + "张");
            spanString = new SpannableString("分享好友注册或购买VIP套餐即可获得【简历群发卡】。或联系你的专属招聘顾问：000-12345678");
        } else {
            tv_title1.setText("猎头群发卡");
            tv_title1.setTextSize(15);
            tv_title1.setVisibility(View.VISIBLE);
            tv_sl.setText("将使用1张/目前剩余" + resultDto.members.headhunt + "张");
            spanString = new SpannableString("分享好友注册或购买VIP套餐即可获得【猎头群发卡】。或联系你的专属招聘顾问：000-12345678");
        }

        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.BLUE);
        spanString.setSpan(span1,
                tv_zpgw.getText().toString().trim().length() - 12,
                tv_zpgw.getText().toString().trim().length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_zpgw.setText(spanString);
        // Tapping the help text asks for CALL_PHONE through PermissionX and dials the advisor
        // number only if it is granted.
        tv_zpgw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PermissionX.init(MyResumeActivity.this).permissions(Manifest.permission.CALL_PHONE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    CommonUtils.callPhone(MyResumeActivity.this, "000-12345678");
                                } else {
                                    Toast.makeText(MyResumeActivity.this, "请授权打电话权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppDialog is a shared singleton, so dismissing it closes the dialog opened at
                // the end of this method.
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        tv_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm pins the resume for type 1; for types 2 and 3 it opens a different
                // group-selection screen, passing the intention job id and the city. The dialog is
                // dismissed in every case.
                if (type == 1) {
                    postResumeTop();
                } else if (type == 2) {
                    Intent intent = new Intent(MyResumeActivity.this, SelectGroupActivity.class);
                    intent.putExtra("id", resultDto.info.intention_jobs_id);
                    intent.putExtra("city", resultDto.info.district_cn);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyResumeActivity.this, SelectGroupActivity1.class);
                    intent.putExtra("id", resultDto.info.intention_jobs_id);
                    intent.putExtra("city", resultDto.info.district_cn);
                    startActivity(intent);
                }
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        // The listeners above are all set before the dialog is shown.
        AppDialog.INSTANCE.showDialog(this, view);
    }

    private void postUserInfo() {
        // Runs without a loading indicator and ignores errors, so is_vip keeps its previous value
        // on failure.
        Network.getInstance().postUserInfo(MyResumeActivity.this, false, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
            }

            @Override
            public void onResponse(Bean bean) {
                is_vip = (bean.data.result.members_info.is_vip);
            }
        });
    }

    //置顶
    private void postResumeTop() {
        // Errors go to setCheckError. On success, only resultDto is refreshed (postMyResume1), not the
        // views.
        Network.getInstance().postResumeTop(MyResumeActivity.this, false, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }

            @Override
            public void onResponse(Bean bean) {
                // The toast appears before the counts are reloaded.
                showToast("置顶成功");
                postMyResume1();
            }
        });
    }

    private RxPermissions rxPermissions;

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // requestEach is asked for this whole list on every tap, so results arrive once per entry.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
        // requestEach emits one result per requested permission; only the first granted entry
        // calls daShare, so one tap shares once. The toast appears only for denials that still allow a
        // rationale; permanent denials show nothing.
        final boolean[] shared = {false};
        rxPermissions.requestEach(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (!shared[0]) {
                            shared[0] = true;
                            daShare();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝授予权限
                        ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");
                    }
                });


    }

    //分享简历
    @SuppressLint("CheckResult")
    private void daShare() {

        // Fetches the share title, description and image; the shared link itself is built from
        // resultDto.info.id, so a resume must already be loaded.
        Network.getInstance().shareJjianli(MyResumeActivity.this, false, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }

            @Override
            public void onResponse(Bean bean) {
                ResultDto result = bean.data.result;
                // A response without a result stops here, and no dialog is created or shown.
                if (result == null) {
                    ToastManage.s(getApplicationContext(), "获取分享信息错误");
                    return;
                }
                // The dialog is created on the first successful response and reused later; its
                // callbacks keep the result captured at creation, so later titles and images come
                // from that first response.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(MyResumeActivity.this, type -> {
                        // Types 1 to 3 share the same web link to three different platforms
                        // through ShareHelper, and type 4 copies that link to the clipboard.
                        switch (type) {
                            case 1: {
                                ShareHelper.shareWithWeb(MyResumeActivity.this, SHARE_MEDIA.WEIXIN /*指定分享平台，SHARE_MEDIA.WEIXIN_CIRCLE/SHARE_MEDIA.QQ/SHARE_MEDIA.QZONE等*/
                                        , "https://api.example/app/home/vedioResume?id=" + resultDto.info.id, result.title, result.description, result.img, mUMShareListener);
                            }
                            break;
                            case 2: {
                                ShareHelper.shareWithWeb(
                                        MyResumeActivity.this,
                                        SHARE_MEDIA.WEIXIN_CIRCLE,
                                        "https://api.example/app/home/vedioResume?id=" + resultDto.info.id
                                        , result.title,
                                        result.description,
                                        result.img,
                                        mUMShareListener);
                            }
                            break;
                            case 3: {
                                ShareHelper.shareWithWeb(MyResumeActivity.this, SHARE_MEDIA.QQ, "https://api.example/app/home/vedioResume?id=" + resultDto.info.id, result.title, result.description, result.img, mUMShareListener);
                            }
                            break;
                            case 4: {
                                CommonUtils.copy(BaseApplication.getInstance(), "https://api.example/app/home/vedioResume?id=" + resultDto.info.id);
                            }
                            break;
                        }
                    });
                }else {
                    // On later calls only the existing dialog is shown again.
                    shareDialog.show();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here clears the player listener and halts playback when the activity is
        // destroyed.
        stopPlayVod();
    }
}
