/*
 * Shows the signed-in user's own resume and sends each section to its editing screen. On every
 * onResume it requests the resume, its completeness score and the attachment list from Network.
 * The resume response is stored in resultDto and drawn by setViewData, while fujianlist is shared
 * with the attachment adapter so row positions map to the same entries. Click handlers, the share
 * flow and the card dialog in clickBtn all read counters and ids from resultDto, so they depend on
 * that first response. Video playback goes through a TXVodPlayer created in getData, and this
 * activity receives its events.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.PopMenuMore;
import com.prinevan.pdd_android.dialog.PopMenuMoreItem;
import com.prinevan.pdd_android.dialog.ShareDialog;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.TbsActivity;
import com.prinevan.pdd_android.ui.adpater.JLFJAdapter;
import com.prinevan.pdd_android.ui.adpater.WDJLQZYXListAdapter;
import com.prinevan.pdd_android.ui.info.HighInputActivity;
import com.prinevan.pdd_android.ui.user.FuJianUploadActivity;
import com.prinevan.pdd_android.ui.user.UserHuiYuanActivity;
import com.prinevan.pdd_android.ui.user.record.RecordActivity;
import com.prinevan.pdd_android.ui.user.video.PlayerChildFragment;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.HProgressBar;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.king.app.dialog.AppDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITXVodPlayListener so that onPlayEvent and onNetStatus receive callbacks from
 * mVodPlayer once initPlayVod registers this activity as its listener.
 */
public class MyResumeActivity1 extends BaseActivity implements ITXVodPlayListener {

    /**
     * Cover image over the video area; setViewData loads the video cover into it and initPlayVod
     * hides it once playback starts.
     */
    @BindView(R.id.imv_cover)
    ImageView imv_cover;
    @BindView(R.id.VideoView)
    TXCloudVideoView VideoView;

    //更多
    @BindView(R.id.imv_more)
    ImageView imv_more;
    @BindView(R.id.imv_play)
    ImageView imv_play;
    //个人信息
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.txv_name)
    TextView txv_name;
    /**
     * Completeness panel; only the first branch of postResumePerfect makes it visible, and nothing
     * here hides it again.
     */
    @BindView(R.id.ll_wsd)
    LinearLayout llWsd;
    @BindView(R.id.cimv_head)

    CircleImageView cimv_head;
    @BindView(R.id.txv_info)
    TextView txv_info;
    //求职意向
    @BindView(R.id.ll_jobIntention)
    LinearLayout ll_jobIntention;
    /**
     * Opens the preview screen with the whole resultDto passed as an extra.
     */
    @BindView(R.id.btn_resumePreview)
    Button btn_resumePreview;
    //自我介绍
    @BindView(R.id.card_text2)
    LinearLayout cardText2;
    @BindView(R.id.ll_selfIntroduce)
    LinearLayout ll_selfIntroduce;
    /**
     * Spends a top card through clickBtn type 1 after resume_top is checked.
     */
    @BindView(R.id.btn_resumePreview2)
    Button btnResumePreview2;
    /**
     * Spends a group card through clickBtn type 2 after resume_group is checked.
     */
    @BindView(R.id.btn_resumePreview3)
    Button btnResumePreview3;
    /**
     * Spends a headhunt card through clickBtn type 3 after headhunt is checked.
     */
    @BindView(R.id.btn_resumePreview4)
    Button btnResumePreview4;
    //个人视频
    @BindView(R.id.rll_video)
    RelativeLayout rll_video;
    @BindView(R.id.txv_video_title)
    TextView txv_video_title;
    /**
     * Shown instead of rll_video when the resume has no video_info; tapping it opens the recording
     * screen.
     */
    @BindView(R.id.imv_noVideo)
    ImageView imv_noVideo;
    //求职意向说明
    @BindView(R.id.card_text1)
    LinearLayout cardText1;
    /**
     * Lists the job intentions from resultDto.intention_job_list through wdjlqzyxListAdapter.
     */
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private WDJLQZYXListAdapter wdjlqzyxListAdapter;
    /**
     * Attachment list; its adapter is fed from fujianlist, which both postList and setViewData
     * overwrite.
     */
    @BindView(R.id.recycle_fj)
    RecyclerView recycleFj;
    private JLFJAdapter jlfjAdapter;
    //工作经历
    @BindView(R.id.ll_addJobUndergo)
    LinearLayout ll_addJobUndergo;

    /**
     * Work history rows; setViewData replaces this adapter on every resume response.
     */
    @BindView(R.id.lv_jobUndergo)
    ListViewForScrollView lv_jobUndergo;
    //项目经历
    @BindView(R.id.ll_addProjectUndergo)
    LinearLayout ll_addProjectUndergo;

    @BindView(R.id.lv_projectUndergo)
    ListViewForScrollView lv_projectUndergo;
    //教育经历
    @BindView(R.id.ll_addTeachUndergo)
    LinearLayout ll_addTeachUndergo;

    @BindView(R.id.lv_teachUndergo)
    ListViewForScrollView lv_teachUndergo;

    /**
     * Created once in getData and reused afterwards; stopPlayVod stops playback when the activity
     * is destroyed.
     */
    private TXVodPlayer mVodPlayer = null;
    /**
     * Cleared when initPlayVod starts playback and set again when PLAY_EVT_PLAY_END arrives.
     */
    private boolean startPlay = true;
    /**
     * Completeness response, kept apart from resultDto; only postResumePerfect reads it.
     */
    private ResultDto dto;
    /**
     * Set when a tap on the video view pauses playback.
     */
    private boolean pausePlay = false;
    private List<String> id = new ArrayList<>();
    /**
     * Backing list for jlfjAdapter. The item and child click handlers index it by adapter
     * position, so it has to hold exactly what the adapter shows.
     */
    private List<Data> fujianlist;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    /**
     * Progress bar that postResumePerfect sets to the score times ten.
     */
    @BindView(R.id.hprogress_bar_register)
    HProgressBar hprogressBarRegister;
    /**
     * Percentage label written by postResumePerfect in both of its branches.
     */
    @BindView(R.id.tv_wsd)
    TextView tvWsd;
    @BindView(R.id.tv_wsd1)
    TextView tvWsd1;
    @BindView(R.id.tv_wsd2)
    TextView tvWsd2;
    @BindView(R.id.ll_fjjl)
    LinearLayout llFjjl;

    /**
     * One listener serves all section cards, buttons and video views, dispatching on the view id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_info:
                    Intent intent = new Intent(MyResumeActivity1.this, UserPersonalInfoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_jobIntention: //求职意向
                    Intent intent1 = new Intent(MyResumeActivity1.this, JobIntentionActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.ll_selfIntroduce://自我介绍
                    Intent intent5 = new Intent(MyResumeActivity1.this, HighInputActivity.class);
                    // 119 is both the type extra for HighInputActivity and the request code that
                    // onActivityResult will receive.
                    int input_text = 119;
                    intent5.putExtra("input_type", resultDto.info.specialty);
                    intent5.putExtra("type", input_text);
                    startActivityForResult(intent5, input_text);
                    break;
                case R.id.ll_addJobUndergo://工作经历
                    startActivity(new Intent(MyResumeActivity1.this, AddJobUndergoActivity.class));
                    break;
                case R.id.ll_addProjectUndergo://项目经历
                    startActivity(new Intent(MyResumeActivity1.this, AddProjectUndergoActivity.class));
                    break;
                case R.id.ll_addTeachUndergo://教育经历
                    startActivity(new Intent(MyResumeActivity1.this, AddTeachUndergoActivity1.class));
                    break;

                case R.id.btn_resumePreview://简历预览
                    if (resultDto == null) break;
                    Intent intent3 = new Intent(MyResumeActivity1.this, ResumePreviewActivity.class);
                    intent3.putExtra("data", resultDto);
                    startActivity(intent3);
                    break;
                case R.id.btn_resumePreview2://简历置顶
                    if (resultDto == null) break;
                    // Each card button checks its own counter first. Zero or less sends the user
                    // to the membership screen, an empty intention list only shows a toast, and
                    // otherwise clickBtn opens the confirmation with the matching type.
                    if (resultDto.members.resume_top <= 0) {
                        showToast("你的置顶次数不足");
                        startActivity(new Intent(MyResumeActivity1.this, UserHuiYuanActivity.class));
                    } else if (resultDto.intention_job_list.size() < 1) {
                        showToast("请先去完善求职意向");
                    } else {
                        clickBtn(1);
                    }
                    break;
                case R.id.btn_resumePreview3://简历群发
                    if (resultDto == null) break;
                    if (resultDto.members.resume_group <= 0) {
                        showToast("你的群发次数不足");
                        startActivity(new Intent(MyResumeActivity1.this, UserHuiYuanActivity.class));
                    } else if (resultDto.intention_job_list.size() < 1) {
                        showToast("请先去完善求职意向");
                    } else {
                        clickBtn(2);
                    }
                    break;
                case R.id.btn_resumePreview4://猎头群发简历
                    if (resultDto == null) break;
                    // Uses the headhunt counter, but shows the same shortage toast as the group
                    // case.
                    if (resultDto.members.headhunt <= 0) {
                        showToast("你的群发次数不足");
                        startActivity(new Intent(MyResumeActivity1.this, UserHuiYuanActivity.class));
                    } else if (resultDto.intention_job_list.size() < 1) {
                        showToast("请先去完善求职意向");
                    } else {
                        clickBtn(3);
                    }


                    break;
                // The more icon goes straight to the share permission check; the PopMenuMore built
                // in initMenu offers the same share entry.
                case R.id.imv_more://更多
                    checkPermission();
                    break;
                // Plays the video full screen in a fragment, not in the embedded VideoView.
                case R.id.imv_play://播放
                    playFullScreen(resultDto.video_info.video_url, resultDto.video_info.video_cover);
                    break;
                case R.id.VideoView://播放视频
                    // Only pauses playback; the play icon that becomes visible opens the
                    // full-screen fragment.
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        imv_play.setVisibility(View.VISIBLE);
                        pausePlay = true;
                    }
                    break;
                case R.id.imv_noVideo:      //无视频点击事件
                    startActivity(new Intent(getApplication(), RecordActivity.class));
                    break;

                case R.id.ll_fjjl:
                    startActivity(new Intent(MyResumeActivity1.this, FuJianUploadActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Filled by postUserInfo. It stays 0 until that response arrives, so until then the menu's top
     * entry treats the user as non-VIP.
     */
    public int is_vip;

    /**
     * Read from the launching intent; when it equals "fu", setViewData warns if intentions, work
     * or education are missing.
     */
    private String sfwsjl;

    /**
     * Hands the layout id to BaseActivity.
     */
    public MyResumeActivity1() {
        super(R.layout.activity_my_resume1);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Creates the player only when none exists yet, so repeated calls keep the same instance.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sfwsjl = getIntent().getStringExtra("sfwsjl");
        // rxPermissions must exist before checkPermission can run from the more icon or the menu.
        rxPermissions = new RxPermissions(this);
        initNoDataView();
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        setToolbarTitle("我的简历");
        initView();
        // Fetches is_vip once per creation; the resume itself is loaded in onResume.
        postUserInfo();
    }


    private void initView() {
        //个人信息
        ll_info.setOnClickListener(onClick);
        //求职意向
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

        llFjjl.setOnClickListener(onClick);

        // The intention adapter starts empty; setViewData hands it data only when the list is
        // non-empty.
        wdjlqzyxListAdapter = new WDJLQZYXListAdapter();
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(wdjlqzyxListAdapter);


        fujianlist = new ArrayList<>();
        jlfjAdapter = new JLFJAdapter("gr");
        recycleFj.setLayoutManager(new LinearLayoutManager(this));
        recycleFj.setAdapter(jlfjAdapter);
        // Opens the attachment in TbsActivity using the img and title of the entry at the tapped
        // position in fujianlist.
        jlfjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(MyResumeActivity1.this, TbsActivity.class);
                intent1.putExtra("offers", fujianlist.get(position).img);
                intent1.putExtra("title", fujianlist.get(position).title);

                startActivity(intent1);
            }
        });
        // A child tap asks for confirmation, then deletes the attachment by the id of the entry at
        // that position.
        jlfjAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TipsDialog dialog = new TipsDialog(MyResumeActivity1.this, new TipsDialog.OnCustomListener() {
                    @Override
                    public void onConfirmListener() {
                        deltitem(fujianlist.get(position).id);
                    }

                    @Override
                    public void onCancelListener() {

                    }
                });

                dialog.setMessage("是否删除该附件简历？");
                dialog.setTitle("");
                dialog.show();
            }
        });
    }

    private void deltitem(String id) {
        // After the server confirms, postList reloads the attachments so the removed row
        // disappears; an error response leaves the list unchanged.
        Network.getInstance().postResumefiledelete(id, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                showToast("删除成功");
                postList();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Binds the player to VideoView, registers this activity for events and starts at once with
     * autoplay. Without a video URL it plays a fixed fallback address. Both overlay images are
     * hidden so the video shows through.
     */
    private void initPlayVod() {
        mVodPlayer.setPlayerView(VideoView);
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setVodListener(this);
        mVodPlayer.setAutoPlay(true);
        mVodPlayer.startPlay(resultDto.video_info != null && resultDto.video_info.video_url != null ? resultDto.video_info.video_url : "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4");
        startPlay = false;
        imv_play.setVisibility(View.GONE);
        imv_cover.setVisibility(View.GONE);
    }

    /**
     * Removes the listener before stopping, so no later events reach onPlayEvent. Does nothing
     * when mVodPlayer is null.
     */
    private void stopPlayVod() {
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
            if (imv_play != null)
                imv_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the three loads on every return to this screen, so edits made in the child screens
        // appear without a manual refresh. They are separate requests and may finish in any order.
        postMyResume();
        postResumePerfect();
        postList();
    }

    private void postList() {
        // Replaces the contents of fujianlist instead of the list itself, so the adapter and the
        // click handlers keep sharing one instance.
        Network.getInstance().postResumefileinfo(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                fujianlist.clear();
                fujianlist.addAll(response.data.result.dataList);
                jlfjAdapter.setNewData(fujianlist);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Draws every section from one resume response. The video section is toggled both ways, but
     * the self-introduction and intention cards are only ever made visible here.
     */
    private void setViewData(ResultDto result) {
        if (sfwsjl != null) {
            if (sfwsjl.equals("fu")) {
                // Any one of the three lists being empty triggers the warning; for example, a
                // resume with intentions and work history but no education still shows it.
                if (result.resume_workList.size() < 1 || result.resume_educationList.size() < 1 || result.intention_job_list.size() < 1) {
                    showToast("完成求职意向、工作经历以及教育经历既可投递简历");
                }
            }
        }
        //个人视频
        if (result.video_info != null) {
            rll_video.setVisibility(View.VISIBLE);
            imv_noVideo.setVisibility(View.GONE);
            txv_video_title.setText(result.video_info.title);
            BaseApplication.getInstance().displayImage(result.video_info.video_cover, imv_cover, R.mipmap.app_icon2);
        } else {
            rll_video.setVisibility(View.GONE);
            imv_noVideo.setVisibility(View.VISIBLE);
        }

        //自我介绍
        if (result.info.specialty != null) {
            cardText2.setVisibility(View.VISIBLE);
            tvText2.setText(result.info.specialty);
        }

        //求职意向
        if (result.intention_job_list.size() > 0) {
            cardText1.setVisibility(View.VISIBLE);
            wdjlqzyxListAdapter.setNewData(result.intention_job_list);
        }
        // Attachments also arrive with the resume, so fujianlist is refilled here as well as in
        // postList; whichever response lands last decides what the list shows.
        fujianlist.clear();
        fujianlist.addAll(result.resume_file);
        jlfjAdapter.setNewData(result.resume_file);


        //个人信息
        txv_name.setText(result.members.realname);
        // A sex of 0 uses R.mipmap.nv as the placeholder image; any other value uses R.mipmap.nan.
        if (result.members.sex == 0) {
            BaseApplication.getInstance().displayImage(result.members.head_img, cimv_head, R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(result.members.head_img, cimv_head, R.mipmap.nan);
        }

        // Joins sex, age, education, experience and district into one line separated by " I ".
        txv_info.setText(result.members.sex_cn + " I " + result.members.age + "岁 I "
                + result.members.education_cn + " I " + result.members.experience_cn + " I " + result.members.district_cn);
        // A new adapter is built on each response. Each row opens AddJobUndergoActivity with its
        // Data item so that entry can be edited.
        lv_jobUndergo.setAdapter(new BaseListAdapter<Data>(result.resume_workList, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.common_undergo_item, null);
                }
                final Data item = (Data) getItem(position);
                TextView txv_left = BaseViewHolder.get(convertView, R.id.txv_left);
                TextView txv_right = BaseViewHolder.get(convertView, R.id.txv_right);

                txv_left.setText(item.companyname);
                // An endyear of "0" marks an ongoing entry: startyear 2018 and startmonth 3 give
                // "2018.3-至今", while endyear 2020 and endmonth 7 would give "2018.3-2020.7".
                if ("0".equals(item.endyear)) {
                    txv_right.setText(item.startyear + "." + item.startmonth + "-至今");
                } else {
                    txv_right.setText(item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                }

                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(MyResumeActivity1.this, AddJobUndergoActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        });
        // Project rows show only the agency field; the date column is hidden.
        lv_projectUndergo.setAdapter(new BaseListAdapter<Data>(result.resume_productList, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.common_undergo_item, null);
                }
                final Data item = (Data) getItem(position);
                TextView txv_left = BaseViewHolder.get(convertView, R.id.txv_left);
                TextView txv_right = BaseViewHolder.get(convertView, R.id.txv_right);

                txv_left.setText(item.agency);
                txv_right.setVisibility(View.GONE);

                convertView.setOnClickListener(v -> {
                    Intent intent = new Intent(MyResumeActivity1.this, AddProjectUndergoActivity.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                });
                return convertView;
            }
        });

        // Education rows use a four-field layout with school, speciality and education level.
        // Tapping a row opens AddTeachUndergoActivity, while the add card opens
        // AddTeachUndergoActivity1.
        lv_teachUndergo.setAdapter(new BaseListAdapter<Data>(result.resume_educationList, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.common_undergo_item1, null);
                }
                final Data item = (Data) getItem(position);
                TextView txv_left = BaseViewHolder.get(convertView, R.id.txv_left);
                TextView txv_right = BaseViewHolder.get(convertView, R.id.txv_right);
                TextView txv_left1 = BaseViewHolder.get(convertView, R.id.txv_left1);
                TextView txv_right1 = BaseViewHolder.get(convertView, R.id.txv_right1);
                txv_left.setText(item.school);
                txv_left1.setText(item.speciality);
                txv_right1.setText(item.education_cn);
                if ("0".equals(item.endyear)) {
                    txv_right.setText(item.startyear + "." + item.startmonth + "-至今");
                } else {
                    txv_right.setText(item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                }

                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(MyResumeActivity1.this, AddTeachUndergoActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        });
    }

    /**
     * The latest full resume: null until the first postMyResume response, then replaced by each
     * later one.
     */
    private ResultDto resultDto;

    /**
     * 查询个人简历信息
     */
    private void postMyResume() {
        // A successful response hides the empty-state view and redraws the page; errors go to
        // setCheckError.
        Network.getInstance().postMyResume(MyResumeActivity1.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                int resumeTop = response.data.result.members.resume_top;
                int resumeGroup = response.data.result.members.resume_group;
                v_noData.setVisibility(View.GONE);
                // resultDto stays null until this first response arrives. The card and preview
                // buttons ignore taps until then; other handlers, the menu and clickBtn
                // dereference it without a check.
                resultDto = response.data.result;
                setViewData(resultDto);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setCheckError(error);
            }
        });
    }

    //获取简历详细
    private void postMyResume1() {
        // Refreshes only resultDto and does not call setViewData. Counters read by later clicks
        // are updated, while the views keep their previous content.
        Network.getInstance().postMyResume(MyResumeActivity1.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                resultDto = response.data.result;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Activity.RESULT_OK) {
            data.getStringExtra("input_type");
        }
    }

    /**
     * Adds the player fragment over the whole content area. commitAllowingStateLoss lets the
     * commit go through even after the activity state has been saved.
     */
    private void playFullScreen(String video_url, String video_cover) {
        PlayerChildFragment playerChildFragment = PlayerChildFragment.newInstance(video_url, video_cover);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pager_enter_animation, R.anim.pager_exit_animation);
        transaction.add(android.R.id.content, playerChildFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Rebuilt on each initMenu call, with counts taken from resultDto.
     */
    private PopMenuMore mMenu;

    /**
     * 初始化 更多菜单
     */
    private void initMenu() {
        // Each call creates a new menu whose group and top labels show the current counters; for
        // example, resume_group 3 gives "群发(3)".
        mMenu = new PopMenuMore(this);
        List<PopMenuMoreItem> list = new ArrayList<>();
        list.add(new PopMenuMoreItem(0, "分享"));
        list.add(new PopMenuMoreItem(1, "群发(" + resultDto.members.resume_group + ")"));
        list.add(new PopMenuMoreItem(2, "置顶(" + resultDto.members.resume_top + ")"));
        mMenu.addItems(list);
        mMenu.setOnItemSelectedListener((view, item, position) -> {
            switch (item.id) {
                case 0: //分享
                    checkPermission();
                    break;
                case 1://群发
                    Intent intent = new Intent(MyResumeActivity1.this, SelectGroupActivity.class);
                    intent.putExtra("id", resultDto.info.intention_jobs_id);
                    startActivity(intent);
                    break;
                case 2://简历置顶
                    // is_vip comes from postUserInfo. A VIP account still needs resume_top above
                    // zero before postResumeTop runs.
                    if (is_vip == 0) {
                        showToast("你还不是VIP,请先购买VIP");
                    } else {
                        if (resultDto.members.resume_top <= 0) {
                            showToast("你的置顶次数不足");
                            startActivity(new Intent(MyResumeActivity1.this, UserHuiYuanActivity.class));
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
     * android6。0 以上 动态获取权限
     */
    private RxPermissions rxPermissions;

    /**
     * Reassigned by every clickBtn call before its span is set.
     */
    private SpannableString spanString;

    /**
     * 置顶卡、群发卡、猎头群发卡 确认弹框
     *
     * @param type 1 置顶，2 群发，其他 猎头群发
     */
    private void clickBtn(int type) {
        // Builds the bottom confirmation from dialog_bottom1. type picks the title, the
        // remaining-count line and the promotion text, and the same type later decides what the
        // confirm tap does.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom1, null);

        TextView sure = contentView.findViewById(R.id.tv_qr);
        ImageView iv_gb = contentView.findViewById(R.id.iv_gb);
        TextView tv_zpgw = contentView.findViewById(R.id.tv_zpgw);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_title1 = contentView.findViewById(R.id.tv_title1);
        TextView tv_sl = contentView.findViewById(R.id.tv_sl);
        if (type == 1) {
            tv_title1.setText("简历置顶卡");
            tv_title1.setVisibility(View.VISIBLE);
            tv_title1.setTextSize(15);
            // For example, resume_top 2 shows "将使用1张/目前剩余2张".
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

        // The range of the blue span comes from the trimmed text already in tv_zpgw: it ends at
        // that length and starts 12 characters before it.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLUE);
        spanString.setSpan(redSpan, tv_zpgw.getText().toString().trim().length() - 12, tv_zpgw.getText().toString().trim().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_zpgw.setText(spanString);
        tv_zpgw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for CALL_PHONE at tap time. Only a full grant dials; otherwise a toast asks
                // for the permission.
                PermissionX.init(MyResumeActivity1.this)
                        .permissions(Manifest.permission.CALL_PHONE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {

                                    CommonUtils.callPhone(MyResumeActivity1.this, "000-12345678");
                                } else {
                                    Toast.makeText(MyResumeActivity1.this, "请授权打电话权限", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
            }
        });

        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is held by the AppDialog singleton, so closing goes through that
                // singleton rather than a local reference.
                AppDialog.INSTANCE.dismissDialog();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 tops the resume directly. Type 2 opens SelectGroupActivity and any other
                // type opens SelectGroupActivity1, both with the intention id and district. The
                // dialog is dismissed after every path.
                if (type == 1) {
                    postResumeTop();

                } else if (type == 2) {
                    Intent intent = new Intent(MyResumeActivity1.this, SelectGroupActivity.class);
                    intent.putExtra("id", resultDto.info.intention_jobs_id);
                    intent.putExtra("city", resultDto.info.district_cn);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(MyResumeActivity1.this, SelectGroupActivity1.class);
                    intent.putExtra("id", resultDto.info.intention_jobs_id);
                    intent.putExtra("city", resultDto.info.district_cn);
                    startActivity(intent);
                }
                AppDialog.INSTANCE.dismissDialog();

            }
        });

        AppDialog.INSTANCE.showDialog(this, contentView);

    }

    /**
     * 获取用户信息
     */
    private void postUserInfo() {
        // Keeps only is_vip from the response; an error leaves it at 0.
        Network.getInstance().postUserInfo(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                is_vip = response.data.result.members_info.is_vip;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 置顶 按钮
     */
    private void postResumeTop() {
        // On success resultDto is refreshed through postMyResume1, so the next counter check sees
        // the spent card.
        Network.getInstance().postResumeTop(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                showToast("置顶成功");

                postMyResume1();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("置顶失败");
            }
        });

    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // requestEach emits one result per listed permission; only the first granted entry runs
        // daShare. Denials without a rationale flag produce no message.
        final boolean[] shared = {false};
        // shared is a one-element array because the lambda can capture only an effectively final
        // local, yet it must record that sharing has already started.
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (!shared[0]) {
                            shared[0] = true;
                            daShare();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");
                    }
                });
    }

    private ShareDialog shareDialog;

    @SuppressLint("CheckResult")
    private void daShare() {
        // Fetches the title, description and image for the share card. The first successful
        // response creates the ShareDialog, whose callback keeps that response's dto; later
        // responses show the existing dialog. Each link is the fixed base path followed by
        // resultDto.info.id.
        Network.getInstance().shareJjianli(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                ResultDto dto = response.data.result;
                if (dto == null) {
                    ToastManage.s(getApplicationContext(), "获取分享信息错误");
                    return;
                }

                if (shareDialog == null) {
                    // Types 1 to 3 share a web link to the matching SHARE_MEDIA target, and 4
                    // copies the link to the clipboard; other values do nothing.
                    shareDialog = new ShareDialog(MyResumeActivity1.this, type -> {
                        switch (type) {
                            case 1: //微信 好友
                                ShareHelper.shareWithWeb(MyResumeActivity1.this, SHARE_MEDIA.WEIXIN, "https://pdd.api.example/app" + "/home/vedioResume?id=" + resultDto.info.id, dto.title, dto.description, dto.img, mUMShareListener);
                                break;
                            case 2://朋友圈
                                ShareHelper.shareWithWeb(MyResumeActivity1.this, SHARE_MEDIA.WEIXIN_CIRCLE, "https://pdd.api.example/app" + "/home/vedioResume?id=" + resultDto.info.id, dto.title, dto.description, dto.img, mUMShareListener);
                                break;
                            case 3://QQ
                                ShareHelper.shareWithWeb(MyResumeActivity1.this, SHARE_MEDIA.QQ, "https://pdd.api.example/app" + "/home/vedioResume?id=" + resultDto.info.id, dto.title, dto.description, dto.img, mUMShareListener);
                                break;
                            case 4://复制路径
                                CommonUtils.copy(BaseApplication.getInstance(), "https://pdd.api.example/app" + "/home/vedioResume?id=" + resultDto.info.id);
                                break;
                        }

                    });
                } else {
                    shareDialog.show();

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManage.s(getApplicationContext(), "获取分享信息错误");
            }
        });
    }


    /**
     * Shared by all share targets: success dismisses shareDialog, and failures show a toast.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 开始分享...");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享成功");
            shareDialog.dismiss();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("TAG", "onResult: 分享失败" + t.getMessage());
            // Errors whose message contains "2008" get their own toast; every other failure gets
            // the generic one.
            if (t.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // A network disconnect or a missing file stops playback and shows the player's own event
        // description.
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
            stopPlayVod();
            ToastManage.s(this, bundle.getString(TXLiveConstants.EVT_DESCRIPTION));
        }
        //播放结束
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // At the end of playback the play icon comes back and startPlay is set again.
            imv_play.setVisibility(View.VISIBLE);
            startPlay = true;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and drops the listener, so the player no longer calls back into this
        // activity.
        stopPlayVod();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns; fields marked @BindView stay null
        // until then.
        ButterKnife.bind(this);
    }

    /**
     * Scores the resume from 0 to 10. It gives 6 when member details and intentions are both
     * present, then 1 each for work, project and education lists and for a video. For example,
     * complete details with work and education but no project or video score 8; missing details
     * score 0 whatever else exists.
     */
    private int getResumePerfect(ResultDto result) {
        int sum = 0;
        if (result != null) {
            if (isMembers(result.members)) {
                isInfo(result.intention_job_list);
            }
            if (isMembers(result.members) && isInfo(result.intention_job_list)) {
                sum += 6;
                if (result.resume_workList.size() > 0) {
                    sum += 1;
                }
                if (result.resume_productList.size() > 0) {
                    sum += 1;
                }
                if (result.resume_educationList.size() > 0) {
                    sum += 1;
                }
                if (result.video_info != null) {
                    sum += 1;
                }
            }
        }
        return sum;
    }

    /**
     * Every listed text field must pass isStrEmpty as non-empty, while district_cn is rejected
     * only when null. Any failing field makes the result false.
     */
    private boolean isMembers(Data members) {

        if (members == null || isStrEmpty(members.realname) || isStrEmpty(members.birthday) ||

                members.district_cn == null ||
                isStrEmpty(members.experience_cn) ||
                isStrEmpty(members.education_cn) ||
                isStrEmpty(members.email) ||
                isStrEmpty(members.phone) ||
                isStrEmpty(members.sex_cn)) {
            return false;
        }
        return true;
    }

    /**
     * Shows a toast each time it finds a null or empty list, so a caller triggers the message just
     * by checking.
     */
    private boolean isInfo(List<Data> intention_job_list) {
        if (intention_job_list == null || intention_job_list.isEmpty()) {
            showToast("求职意向为空，无法发送简历！");
            return false;
        }
        return true;
    }

    //简历完善度接口
    private void postResumePerfect() {
        // percent is counted in tenths: 7 shows "70%" and a bar at 70. When is_register_send is 1
        // or percent is at least 9, the panel is shown and its labels are set. Otherwise the label
        // shows 90 minus the score; for example, percent 4 gives "50%" while the bar still shows
        // 40.
        Network.getInstance().postResumePerfect(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                dto = response.data.result;
                Log.e("是否领取过奖励", "onResponse: " + dto.members.is_register_send);
                if (dto.members.is_register_send == 1 || dto.percent >= 9) {
                    llWsd.setVisibility(View.VISIBLE);
                    tvWsd1.setText("简历完善度");
                    tvWsd2.setText("");
                    tvWsd.setText(dto.percent * 10 + "%");
                    hprogressBarRegister.setProgress(dto.percent * 10);
                } else {
                    tvWsd.setText(90 - dto.percent * 10 + "%");
                    hprogressBarRegister.setProgress(dto.percent * 10);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
