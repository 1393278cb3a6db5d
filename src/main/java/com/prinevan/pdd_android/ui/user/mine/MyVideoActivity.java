/*
 * Shows the user's own video resume and lets them toggle its visibility, delete it, re-record it
 * or watch it full screen. initView wires the clickable views to one shared listener and shows the
 * empty-state panel. postMineVideo then fetches the record, stores it in resultDto, and
 * setViewData switches to the data panel when the record has a video URL. Click handlers, network
 * callbacks and the player listener all read resultDto and toggle the same two panels, so that
 * field is the state they share. Inline playback uses a TXVodPlayer created in getData,
 * full-screen viewing adds a PlayerChildFragment over the content, and onDestroy stops the player.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.user.record.RecordActivity;
import com.prinevan.pdd_android.ui.user.video.PlayerChildFragment;
import com.luck.picture.lib.tools.ToastManage;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ITXVodPlayListener lets the player report to onPlayEvent and onNetStatus on this
 * activity once it is registered as listener.
 */
public class MyVideoActivity extends BaseActivity implements ITXVodPlayListener {

    /**
     * Empty-state panel; its visibility is always set opposite to ll_data.
     */
    @BindView(R.id.rll_noData)
    RelativeLayout rll_noData;

    /**
     * Panel with title, cover, player and actions; made visible only when a video URL is present.
     */
    @BindView(R.id.ll_data)
    LinearLayout ll_data;

    @BindView(R.id.tx_noVideo)
    TextView tx_noVideo;

    @BindView(R.id.iv_noData)
    ImageView iv_noData;

    /**
     * Its selected state mirrors the server's is_display flag and decides which value the toggle
     * sends next.
     */
    @BindView(R.id.txv_isShowVideo)
    TextView txv_isShowVideo;

    @BindView(R.id.txv_delete)
    TextView txv_delete;

    @BindView(R.id.txv_remake)
    TextView txv_remake;

    @BindView(R.id.txv_video_title)
    TextView txv_video_title;

    @BindView(R.id.VideoView)
    TXCloudVideoView VideoView;

    @BindView(R.id.imv_play)
    ImageView imv_play;//播放图

    @BindView(R.id.imv_cover)
    ImageView imv_cover;

    /**
     * Latest video record from postMineVideo; null until that response arrives, and read by
     * setViewData, the click handlers and the delete request.
     */
    private ResultDto resultDto;

    /**
     * Created in getData and reused; stopPlayVod detaches its listener and stops it.
     */
    private TXVodPlayer mVodPlayer = null;
    private boolean isShowing =true;//播放图是否显示
    /**
     * True while no playback is running: initPlayVod clears it and the play-end event sets it
     * again.
     */
    private boolean startPlay =true;
    private boolean pausePlay =false;

    /**
     * Hands the layout id activity_my_video to BaseActivity.
     */
    public MyVideoActivity() {
        super(R.layout.activity_my_video);
    }

    @Override
    protected void getData(Bundle bundle) {
        // The null check keeps a single player instance if getData runs more than once.
        if(mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        setToolbarTitle("我的视频");
        // Views are wired and set to the empty state before the request, so that state is on
        // screen while the response is pending.
        initView();
        postMineVideo();
    }

    private void initView(){
        rll_noData.setVisibility(View.VISIBLE);
        ll_data.setVisibility(View.GONE);
        txv_isShowVideo.setOnClickListener(onClick);
        txv_delete.setOnClickListener(onClick);
        txv_remake.setOnClickListener(onClick);
        // All seven views share one PerfectClickListener, which dispatches on view id.
        VideoView.setOnClickListener(onClick);
        imv_play.setOnClickListener(onClick);
        iv_noData.setOnClickListener(onClick);
        tx_noVideo.setOnClickListener(onClick);
    }

    /**
     * Picks one of the two panels: a null dto, or a video_url that isStrEmpty reports as empty,
     * shows rll_noData; otherwise ll_data is filled with the title, the cover and the visibility
     * state.
     */
    private void setViewData(ResultDto dto){
        if(dto!=null){
            if(isStrEmpty(dto.video_url)){//无视频设置
                rll_noData.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }else{
                rll_noData.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                txv_video_title.setText(dto.title);
                // Cover and visibility are read from resultDto rather than dto; when called from
                // postMineVideo both refer to the same object.
                BaseApplication.getInstance().displayImage(resultDto.video_cover,imv_cover,R.mipmap.app_icon2);//设置视频封面

                // Only the exact string "1" selects the toggle; null or any other value leaves it
                // unselected.
                if("1".equals(resultDto.is_display)){
                    txv_isShowVideo.setSelected(true);
                }else{
                    txv_isShowVideo.setSelected(false);
                }
            }
        }else{
            rll_noData.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
        }
    }

    /***
     *初始化视频播放器
     * */
    private void initPlayVod(){

        // Attaches the player to the on-screen VideoView and registers this activity for play
        // events before playback starts.
        mVodPlayer.setPlayerView(VideoView);
        mVodPlayer.setRenderMode(1);//非全屏播放
        mVodPlayer.setVodListener(this);
        // With auto-play on, startPlay begins playback as soon as the source is ready, so the play
        // and cover images are hidden straight after the call.
        mVodPlayer.setAutoPlay(true);

        // Uses the record's URL when both the record and its URL are non-null; otherwise it uses a
        // fixed fallback address.
        mVodPlayer.startPlay(resultDto!=null&&resultDto.video_url!=null?resultDto.video_url:"http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4");
        startPlay = false;
        imv_play.setVisibility(View.GONE);
        imv_cover.setVisibility(View.GONE);
    }

    /***
     *停止播放
     * */
    private void stopPlayVod(){
        // Does nothing when no player has been created.
        if (mVodPlayer != null) {
            // The listener is removed before stopping, so this activity receives no further play
            // events from this player.
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
            // imv_play is checked because this also runs from onDestroy, where bound views may
            // already be null.
            if (imv_play != null) {
                imv_play.setVisibility(View.VISIBLE);//播放图显示
            }
        }
    }

    /**
     * Taps arrive in onNoDoubleClick; each case below handles one of the views wired in initView.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.VideoView:
                    // A tap pauses only a playing video and brings back imv_play, whose own tap
                    // opens full-screen playback rather than resuming inline.
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        imv_play.setVisibility(View.VISIBLE);//播放图显示
                        pausePlay =true;
                    }
                    break;
                case R.id.imv_play://播放大图
                    // Full-screen playback takes the URL and cover from resultDto, so it depends
                    // on the record having been loaded.
                    playFullScreen(resultDto.video_url,resultDto.video_cover);//播发全屏视频
                    break;
                // Both empty-state views fall through to the same recording launch.
                case R.id.tx_noVideo:
                case R.id.iv_noData://跳转录制
                    // While permissions are missing, checkPermission requests them and returns
                    // false, so after granting them the user must tap again to reach
                    // RecordActivity.
                    if(checkPermission()){
                        startActivity(new Intent(getApplication(),RecordActivity.class));
                    }else{
                        ToastManage.s(MyVideoActivity.this,"未获取到相关权限,无法进行录制");
                    }
                    break;
                case R.id.txv_isShowVideo://设置视频是否显示
                    // Sends the opposite of the current state; the view itself flips only in the
                    // success callback.
                    if(txv_isShowVideo.isSelected()){
                        postVideoDisplay("0");//0隐藏视频
                    }else{
                        postVideoDisplay("1");
                    }
                    break;
                // Deletion runs only on dialog confirm; cancel does nothing.
                case R.id.txv_delete: {//删除
                    TipsDialog dialog = new TipsDialog(MyVideoActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            postDeleteVideo();//删除当前视频
                        }
                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialog.setMessage("是否删除当前视频？");
                    dialog.show();
                    break;
                }
                // Re-recording asks for confirmation, then takes the same permission path as the
                // empty-state views; the current video is not deleted here.
                case R.id.txv_remake: {//重新录制
                    TipsDialog dialog = new TipsDialog(MyVideoActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            if(checkPermission()){
                                startActivity(new Intent(getApplication(),RecordActivity.class));
                            }else{
                                ToastManage.s(MyVideoActivity.this,"未获取到相关权限,无法进行录制");
                            }
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialog.setMessage("是否重新录制视频？");
                    dialog.show();
                    break;
                }
            }
        }

    };



    /***
     * 请求修改视频显示
     * */
    private void postVideoDisplay(String isDis){
        // On success the selection is inverted rather than set from isDis; on error the toggle
        // keeps its state.
        Network.getInstance().postVideoDisplay(isDis,this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                txv_isShowVideo.setSelected(!txv_isShowVideo.isSelected());
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    /***
     *播放视频全屏
     * */
    private void playFullScreen(String url,String imageUrl){
        // Stacks the player fragment over android.R.id.content with custom enter and exit
        // animations, so the activity stays underneath.
        PlayerChildFragment playerFragment = PlayerChildFragment.newInstance(url,imageUrl);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.pager_enter_animation,
                R.anim.pager_exit_animation);
        transaction.add(android.R.id.content, playerFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved; in that case the transaction can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Below API 23 it returns true at once. Otherwise it collects whichever of storage-write and
     * phone-state are not granted, requests them with code 100 and returns false; for example,
     * only READ_PHONE_STATE missing gives a one-element request and false.
     */
    private boolean checkPermission() {//检测存储和手机状态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        (String[]) permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    /***
     *请求删除视频
     * */
    private void postDeleteVideo(){
        // Deletes by resultDto.id; on success only the panels switch to the empty state, and
        // errors change nothing.
        Network.getInstance().postDeleteVideo(resultDto.id,this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                rll_noData.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /***
     *请求我的视频简历
     * */
    private void postMineVideo(){
        // The record is stored before rendering because setViewData reads fields from resultDto as
        // well as from its argument.
        Network.getInstance().postMineVideo(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                // A null result.data.result reaches setViewData, which shows the empty panel for
                // it.
                resultDto = result.data.result;
                setViewData(resultDto);

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // The two error events stop playback, detach the listener and show the player's EVT_MSG
        // text in a toast.
        if (event == -2301 || event == -2303) {//播放出错
            stopPlayVod();
            ToastManage.s(MyVideoActivity.this, param.getString("EVT_MSG"));
        }
        // On the end event the play image reappears and startPlay returns to true.
        if (event == 2006) {//播放结束
            imv_play.setVisibility(View.VISIBLE);
            startPlay = true;
        }
    }

    /***
     *当前activiy关闭
     * */
    @Override
    protected void onDestroy() {
        // Stopping here detaches this activity from the player when the screen closes.
        super.onDestroy();
        stopPlayVod();
    }

    /**
     * Network status callbacks are ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }
}
