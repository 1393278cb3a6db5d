/*
 * Plays one video with TXVodPlayer and, when built from a Data item, surrounds it with the
 * uploader's name, praise, follow, comment and forward controls. With a Data argument, initView
 * calls getVideoInfo: its first successful response fills the views through setPlayer, starts
 * playback and loads comments, and later responses only refresh counters and selected states. With
 * only a video URL and cover path, the info bar is hidden, a back button is shown and playback
 * starts at once. Play events drive a loading dialog and the cover image. The share listener,
 * isSharing and a stop counter together decide when a forward is recorded, and the avatar tap
 * scores a resume record fetched on every onResume.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.dialog.SharePW;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.dialog.VideoCommentPW;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.expand.VideoUploadDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

/**
 * Acts as its own player listener and as the comment popup's callback, so player events and new
 * comments come back into this instance.
 */
public class PlayerChildFragment extends BaseFragment implements ITXVodPlayListener, VideoCommentPW.OnCommentListener {

    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.txv_attention)
    TextView txvAttention;
    @BindView(R.id.txv_comment)
    TextView txvComment;
    @BindView(R.id.txv_intransit)
    TextView txvIntransit;
    @BindView(R.id.txv_contents)
    AppCompatTextView txvContents;
    @BindView(R.id.imv_avatar)
    CircleImageView imvAvatar;
    @BindView(R.id.rll_info)
    RelativeLayout rllInfo;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.imv_cover)
    ImageView imvCover;
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.rll_player)
    RelativeLayout rllPlayer;
    @BindView(R.id.txv_follow)
    TextView mTvFollow;
    @BindView(R.id.imv_back)
    ImageView imvBack;

    /**
     * Item passed to newInstance(Data); it is null in URL-only mode, and initView tests it to
     * choose between the two modes.
     */
    private Data mVideoData;
    /**
     * Latest video info response, set by getVideoInfo and read by follow, share, forward, the
     * comment popup and the avatar dialog, so those need at least one successful info response
     * first.
     */
    private ResultDto mResult;
    private VideoUploadDialog mVideoUploadDialog;
    private RxPermissions rxPermissions;
    private TXVodPlayer mVodPlayer = null;//视频播放器
    private VideoCommentPW mVideoCommentPW;
    private SharePW mSharePW;
    private boolean isPause = false;
    /**
     * Passed to the info and comment requests; true only until the first successful info response.
     */
    private boolean isShowing = true;
    /**
     * Set by the share listener's onStart and cleared by onResult or onResume; while it is set,
     * the stop counter paths treat the share as finished.
     */
    private boolean isSharing;
    /**
     * Cleared on the first successful info response, so later responses take the refresh branch
     * instead of setting up playback again.
     */
    private boolean isFrist = true;
    private List<Data> mCommentData;
    private String realname;
    /**
     * Counts onStop calls since the last onResume: onResume acts on 1, onStop acts when it reaches
     * 2, and onResume resets it to 0.
     */
    private int stopCount = 0;
    /**
     * Comes from the arguments in URL mode or from mResult.video_url in setPlayer; null selects
     * the fallback address in startPlayVod.
     */
    private String mPlayUrl = "";
    private String mCoverUrl = "";

    /**
     * Resume data from postResumePerfect, refreshed on every onResume; the avatar tap does nothing
     * while it is null.
     */
    private ResultDto dto;

    public PlayerChildFragment() {
        super(R.layout.fragment_player_child);
    }

    /**
     * Info mode: only the data key is set, so getData leaves the URL and cover fields null until
     * setPlayer fills the URL.
     */
    public static PlayerChildFragment newInstance(Data data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        PlayerChildFragment playerChildFragment = new PlayerChildFragment();
        playerChildFragment.setArguments(bundle);
        return playerChildFragment;
    }

    /**
     * URL mode: no data key is set, so initView hides the info bar and plays videoUrl directly.
     */
    public static PlayerChildFragment newInstance(String videoUrl, String coverPath) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("video_url", videoUrl);
        bundle.putSerializable("cover_path", coverPath);
        PlayerChildFragment playerChildFragment = new PlayerChildFragment();
        playerChildFragment.setArguments(bundle);
        return playerChildFragment;
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Missing keys read as null, replacing the empty-string defaults of the URL and cover
        // fields.
        if (getArguments() != null) {
            mVideoData = (Data) getArguments().getSerializable("data");
            mPlayUrl = getArguments().getString("video_url");
            mCoverUrl = getArguments().getString("cover_path");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exactly one stop with a share still flagged means the share is handled here: close the
        // popup and record the forward.
        if (stopCount == 1) {
            if (isSharing) {
                mSharePW.dismiss();
                shareSuccess();
            }
        }
        // Reset so the next stop cycle counts from zero and the same share is not reported again.
        stopCount = 0;
        isSharing = false;
        // A player that is already playing needs no loading dialog; resume then continues playback
        // that onPause paused.
        if (mVodPlayer.isPlaying()) {
            mVideoUploadDialog.dismiss();
        }
        mVodPlayer.resume();

        // Refetched on each resume so the avatar dialog sees changes made in the resume screens it
        // opens.
        postResumePerfect();
    }

    private void postResumePerfect() {
        Network.getInstance().postResumePerfect(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Errors are ignored, leaving dto at its last value, which is null before the
                // first success.
                dto = bean.data.result;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // RxPermissions is bound to the host activity; requireNonNull throws if the fragment has
        // no activity yet.
        rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        // Stays disabled until getComments succeeds, so the comment popup is first built with a
        // loaded list.
        txvComment.setEnabled(false);
        // Every clickable view shares mClickListener, which routes by view id.
        txvComment.setOnClickListener(mClickListener);
        txvIntransit.setOnClickListener(mClickListener);
        txvAttention.setOnClickListener(mClickListener);
        mPlayerView.setOnClickListener(mClickListener);
        imvPlay.setOnClickListener(mClickListener);
        mTvFollow.setOnClickListener(mClickListener);
        imvBack.setOnClickListener(mClickListener);
        imvAvatar.setOnClickListener(mClickListener);
        txvName.setOnClickListener(mClickListener);
        txvContents.setOnClickListener(mClickListener);
        // The player is built once per instance with the application context and released in
        // onDestroy.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(BaseApplication.getInstance());
        }
        if (mVideoData == null) {
            rllInfo.setVisibility(View.GONE);
            imvBack.setVisibility(View.VISIBLE);
            startPlayVod();//播放视频
        } else {
            getVideoInfo();
        }
    }

    private void getVideoInfo() {
        //获取视频信息
        Network.getInstance().postVideoInfo(mVideoData.vod_id, getActivity(), isShowing, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (bean.getStatus() == 1) {
                    mResult = bean.data.result;
                    realname = mResult.realname;
                    if (isFrist) {
                        //第一次获取视频信息
                        isShowing = false;
                        isFrist = false;
                        // setPlayer runs first to set mPlayUrl and start playback; the comment
                        // request then goes out with isShowing already false.
                        setPlayer();
                        getComments();
                    } else {
                        //点赞、关注后刷新的视频信息
                        txvName.setText("@" + mResult.realname);
                        // praise_num must parse as an integer; 1000 or more shows as 999+, so
                        // "1200" shows 999+ and "57" shows 57.
                        txvAttention.setText(Integer.parseInt(mResult.praise_num) >= 1000 ? "999+" : mResult.praise_num);
                        txvIntransit.setText(mResult.forward);
                        txvAttention.setSelected(mResult.is_praise == 1);
                        mTvFollow.setSelected(mResult.is_followed == 1);
                        mTvFollow.setText(mResult.is_followed == 1 ? "已关注" : "+关注");
                    }
                } else {
                    ToastManage.s(BaseApplication.getInstance(), bean.msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", error.toString());
            }
        });
    }

    /**
     * Scores resume completeness from 0 to 10: 0 unless all member fields and at least one job
     * intention are present, then 6 plus one each for non-empty work, product and education lists
     * and a present video. Example: work and education entries only give 6 + 1 + 1 = 8, shown as
     * 80%.
     */
    private int getResumePerfect(ResultDto rdto) {
        int number = 0;
        if (isMembers(rdto.members) && isInfo(rdto.intention_job_list)) {
            number = 6;
            if (rdto.resume_workList.size() > 0) {
                number = number + 1;
            }
            if (rdto.resume_productList.size() > 0) {
                number = number + 1;
            }
            if (rdto.resume_educationList.size() > 0) {
                number = number + 1;
            }
            if (rdto.video_info != null) {
                number = number + 1;
            }
        }
        return number;
    }

    private boolean isMembers(Data members) {
        // Each listed string must pass isStrEmpty as non-empty, while district_cn only needs to be
        // non-null.
        return !isStrEmpty(members.head_img) && !isStrEmpty(members.realname)
                && !isStrEmpty(members.birthday) && members.district_cn != null
                && !isStrEmpty(members.experience_cn) && !isStrEmpty(members.education_cn)
                && !isStrEmpty(members.email) && !isStrEmpty(members.phone)
                && !isStrEmpty(members.sex_cn);
    }


    private boolean isInfo(List<Data> data) {
        // Null and empty lists both count as missing.
        return data != null && !data.isEmpty();
    }

    private void getComments() {
        // Also rerun through onComment after a post; the same response supplies the count text and
        // the list pushed into an existing popup.
        Network.getInstance().postVideoCommentList(mVideoData.vod_id, getActivity(), isShowing, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                mCommentData = bean.data.result.dataList;
                txvComment.setText(bean.data.result.count);
                txvComment.setEnabled(true);
                // The popup exists only after the first comment tap; before that, mCommentData
                // holds the list for its constructor.
                if (mVideoCommentPW != null) {
                    mVideoCommentPW.setCommentData(bean.data.result);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", error.toString());
            }
        });
    }

    private void doPraise() {
        // A successful praise refetches video info, so the count and selected state come from the
        // server instead of being toggled locally.
        Network.getInstance().postVideoPraise(mVideoData.vod_id, getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (bean.status.equals("1")) {
                    getVideoInfo();
                } else {
                    ToastManage.s(BaseApplication.getInstance(), bean.msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Tag", error.toString());
            }
        });
    }

    private void doFollow() {
        // Follows the uploader by mResult.uid; success refetches info to update the follow label.
        Network.getInstance().postVideoFollowed(mResult.uid, getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (bean.status.equals("1")) {
                    getVideoInfo();
                } else {
                    ToastManage.s(BaseApplication.getInstance(), bean.msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Tag", error.toString());
            }
        });
    }

    /**
     * Tapping the video or play icon pauses and shows the icon; resume happens only once isPause
     * has been set here or by onPause.
     */
    private void switchPlay() {
        if (mVodPlayer.isPlaying()) {
            isPause = true;
            imvPlay.setVisibility(View.VISIBLE);
            mVodPlayer.pause();
        } else if (isPause) {
            mVodPlayer.resume();
            imvPlay.setVisibility(View.GONE);
        }
    }

    private void setPlayer() {
        // sex 0 gets one placeholder avatar, and any other value gets the other.
        if (mResult.sex == 0) {
            BaseApplication.getInstance().displayImage(mResult.head_img, imvAvatar, R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(mResult.head_img, imvAvatar, R.mipmap.nan);
        }
        BaseApplication.getInstance().displayImage(mResult.video_cover, imvCover, R.drawable.bg_empty_f5);
        txvName.setText("@" + mResult.realname);
        txvAttention.setText(Integer.parseInt(mResult.praise_num) >= 1000 ? "999+" : mResult.praise_num);
        txvComment.setText(mResult.comment_num);
        txvIntransit.setText(mResult.forward);
        txvContents.setText(mResult.introduction);
        txvAttention.setSelected(mResult.is_praise == 1);
        mTvFollow.setSelected(mResult.is_followed == 1);
        mTvFollow.setText(mResult.is_followed == 1 ? "已关注" : "+关注");
        // The play icon is hidden because autoplay starts right away.
        imvPlay.setVisibility(View.GONE);
        // startPlayVod falls back to its fixed address if the response URL is null.
        mPlayUrl = mResult.video_url;
        startPlayVod();//播放视频
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // Storage write permission gates sharing; requestEach emits one result for this
        // permission.
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)   //用来保存映像、语音、视频、缓存等
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Granted opens the share popup, denied with a rationale shows a toast,
                        // and a permanent denial falls through with no message.
                        if (permission.granted) {
                            // Always true pre-M
                            daShare();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //拒绝但未单选询问时
                            // Denied permission without ask never again
                            ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");

                        }
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }

    }

    @SuppressLint("CheckResult")
    private void daShare() {
        // Built once and reused; the listener reads mResult and realname at click time, so shares
        // use the latest info.
        if (mSharePW == null) {
            mSharePW = SharePW.getInstance(getActivity(), new SharePW.OnShareClickListener() {
                @Override
                public void OnShareClick(int type) {
                    // Types 1 to 3 share the video URL as a web link to WEIXIN, WEIXIN_CIRCLE and
                    // QQ with the same title, text and cover; type 4 passes the URL to
                    // CommonUtils.copy and records no forward; other values do nothing.
                    switch (type) {
                        case 1:
                            ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN, mResult.video_url, realname + "在聘多多上发了自我介绍的视频，帮我瞧瞧吧！", "年轻人都在用的直聘社交神器：聘多多！", mResult.video_cover, mUMShareListener);
                            break;
                        case 2:
                            ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, mResult.video_url, realname + "在聘多多上发了自我介绍的视频，帮我瞧瞧吧！", "年轻人都在用的直聘社交神器：聘多多！", mResult.video_cover, mUMShareListener);
                            break;
                        case 3:
                            ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.QQ, mResult.video_url, realname + "在聘多多上发了自我介绍的视频，帮我瞧瞧吧！", "年轻人都在用的直聘社交神器：聘多多！", mResult.video_cover, mUMShareListener);
                            break;
                        case 4:
                            CommonUtils.copy(BaseApplication.getInstance(), mResult.video_url);
                            break;

                    }
                }
            });
        }
        mSharePW.show(rllPlayer);
    }

    private void shareSuccess() {
        // Records a forward with the video id and URL, and success refetches info so the forward
        // count updates. It is called from onResult, onResume or onStop, each after dismissing the
        // share popup.
        Network.getInstance().postVideoForward(mResult.id, mResult.video_url, getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (bean.status.equals("1")) {
                    getVideoInfo();
                } else {
                    ToastManage.s(BaseApplication.getInstance(), bean.msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManage.s(BaseApplication.getInstance(), error.getMessage());
            }
        });
    }

    /**
     * Maps player event codes onto the loading dialog and cover. Codes 2013 and 2014 hide both
     * first, -2301 and -2303 toast the event message and stop playback, 2006 restarts playback,
     * 2007 and 2103 show the dialog, and 2003 and 2004 hide dialog and cover. Other codes are
     * ignored.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        // player event codes are the raw values reported by TXVodPlayer
        if (i == 2013 || i == 2014) {
            mVideoUploadDialog.dismiss();
            imvCover.setVisibility(View.GONE);
        }
        if (i == -2301
                || i == -2303) {
            ToastManage.s(BaseApplication.getInstance(), bundle.getString("EVT_MSG"));
            // Stopping also removes this fragment as listener; only a new startPlayVod sets it
            // again.
            stopPlayVod();
            mVideoUploadDialog.dismiss();
            if (imvCover != null) {
                imvCover.setVisibility(View.GONE);
            }
        } else if (i == 2006) {
            // Runs the whole startPlayVod setup again on the same mPlayUrl, which also rebuilds
            // the dialog and shows the cover.
            startPlayVod();
        } else if (i == 2004) {
            mVideoUploadDialog.dismiss();
            if (imvCover != null) {
                imvCover.setVisibility(View.GONE);
            }
        } else if (i == 2007) {
            mVideoUploadDialog.show();
        } else if (i == 2103) {
            mVideoUploadDialog.show();
        } else if (i == 2003) {
            mVideoUploadDialog.dismiss();
            if (imvCover != null) {
                imvCover.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Callback from VideoCommentPW; refetches the list so the count and the open popup update.
     */
    @Override
    public void onComment() {
        getComments();
    }

    private void startPlayVod() {
        // The dialog is obtained and configured on every start; play events or onResume dismiss
        // it.
        mVideoUploadDialog = VideoUploadDialog.getInstance();
        mVideoUploadDialog.setCancelable(true);
        mVideoUploadDialog.createLoadingDialog(getActivity(), "");
        mVideoUploadDialog.setCanceledOnTouchOutside(false);
        // The cover stays up until a play event hides it; in info mode mCoverUrl is null, so the
        // cover image set by setPlayer is kept.
        imvCover.setVisibility(View.VISIBLE);
        if (mCoverUrl != null) {
            BaseApplication.getInstance().displayImage(mCoverUrl, imvCover, R.drawable.bg_empty_f5);
        }
        // View, listener and options are reapplied before each start because stopPlayVod clears
        // the listener.
        mVodPlayer.setPlayerView(mPlayerView);
        mVodPlayer.setRenderMode(0);
        mVodPlayer.setVodListener(this);
        mVodPlayer.setAutoPlay(true);
        mVodPlayer.enableHardwareDecode(true);
        mVodPlayer.startPlay(mPlayUrl == null ? "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4" : mPlayUrl); // Play URL
    }

    private void stopPlayVod() {
        // Null once onDestroy has released the player.
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases in order: the dialog, then the player (stopped, detached and nulled so later
        // null checks skip it), the video view, and the comment popup.
        if (mVideoUploadDialog != null) {
            mVideoUploadDialog.dismiss();
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer.setVodListener(null);
            mVodPlayer = null;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        if (mVideoCommentPW != null) {
            mVideoCommentPW.dismiss();
            mVideoCommentPW = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting isPause lets switchPlay resume later, and onResume calls resume.
        if (mVodPlayer != null) {
            mVodPlayer.pause();
            isPause = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // At two stops since the last onResume with a share still flagged, the share is handled
        // here. onResume then resets both flags without repeating it, because stopCount is 2, not
        // 1.
        stopCount++;
        if (stopCount == 2) {
            if (isSharing) {
                mSharePW.dismiss();
                shareSuccess();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results to UMShareAPI so share flows that return through an activity result reach
        // mUMShareListener.
        UMShareAPI.get(BaseApplication.getInstance()).onActivityResult(requestCode, resultCode, data);
    }

    private PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.imv_back:
                    // Removes this fragment with commitAllowingStateLoss so the removal does not
                    // throw after state is saved, and clears the host's mFragment reference when
                    // the host is CompanyResumeDetailsActivity.
                    FragmentTransaction mFragmentTransaction1 = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                    mFragmentTransaction1.remove(PlayerChildFragment.this);
                    mFragmentTransaction1.commitAllowingStateLoss();
                    if (getActivity() instanceof CompanyResumeDetailsActivity) {
                        ((CompanyResumeDetailsActivity) getActivity()).mFragment = null;
                    }
                    break;
                case R.id.txv_follow:
                    doFollow();
                    break;
                case R.id.txv_attention:
                    doPraise();
                    break;
                case R.id.txv_comment:
                    // Built on the first tap with the current mResult and comment list; later
                    // lists arrive through setCommentData.
                    if (mVideoCommentPW == null) {
                        mVideoCommentPW = new VideoCommentPW(getActivity(), mResult, mCommentData, PlayerChildFragment.this);
                    }
                    mVideoCommentPW.show(rllPlayer);
                    break;
                case R.id.txv_intransit:
                    // The forward button asks for storage permission and then opens the share
                    // popup.
                    checkPermission();
                    break;
                case R.id.imv_play:
                case R.id.video_view:
                    switchPlay();
                    break;
                case R.id.imv_avatar:
                    // Nothing happens until postResumePerfect has filled dto.
                    if (dto == null) {
                        break;
                    }
                    // By score: below 8, confirm opens MyResumeActivity1 with the sfwsjl extra. At
                    // 8 or 9, confirm opens CompanyResumeDetailsActivity for mResult.uid and
                    // cancel opens MyResumeActivity1. At 10, confirm opens
                    // CompanyResumeDetailsActivity and cancel does nothing.
                    TipsDialog mTipsDialog = new TipsDialog(getActivity(), new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            if (getResumePerfect(dto) < 8) {
                                Intent intent = new Intent(getContext(), MyResumeActivity1.class);
                                intent.putExtra("sfwsjl", "fu");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), CompanyResumeDetailsActivity.class);
                                intent.putExtra("UID", mResult.uid);
                                intent.putExtra("yonghukanyonghu", "yonghukanyonghu");
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelListener() {
                            if (getResumePerfect(dto) >= 8 && getResumePerfect(dto) < 10) {
                                Intent intent = new Intent(getActivity(), MyResumeActivity1.class);
                                startActivity(intent);
                            }
                        }
                    });

                    // The texts follow the same score bands; the 8 to 9 band prints score * 10, so
                    // 9 shows 90%.
                    if (getResumePerfect(dto) < 8) {

                        mTipsDialog.setTitle("简历不完善");
                        mTipsDialog.setMessage("您的简历完善度未达到80%，请先完善简历后再进行投递");
                        mTipsDialog.setCancelText("稍后再说");
                        mTipsDialog.setConfirmText("去完善");
                    } else {
                        if (getResumePerfect(dto) < 10) {
                            mTipsDialog.setTitle("简历不完善");
                            mTipsDialog.setMessage("简历完善度"+getResumePerfect(dto) * 10+"%,是否投递当前简历？");
                            mTipsDialog.setCancelText("去完善");
                            mTipsDialog.setConfirmText("继续投递");
                        } else {
                            mTipsDialog.setTitle("简历投递");
                            mTipsDialog.setMessage("是否投递当前简历？");
                            mTipsDialog.setCancelText("取消");
                            mTipsDialog.setConfirmText("投递");

                        }
                    }
                    mTipsDialog.show();
                    break;
            }
        }
    };

    private void tiaozhuan() {

    }

    /**
     * onStart sets isSharing and onResult clears it and records the forward; errors and cancels
     * leave it set, so the stop counter paths in onStop and onResume decide the outcome.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            isSharing = true;
            Log.e("TAG", "onResult: 开始分享...");
        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 分享成功");
            isSharing = false;
            mSharePW.dismiss();
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            Log.e("TAG", "onResult: 分享失败" + throwable.getMessage());
            // An error message containing 2008 gets the not-installed toast; any other error gets
            // the generic failure toast.
            if (throwable.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };

}
