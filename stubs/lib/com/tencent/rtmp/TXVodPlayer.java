// Stand-in for Tencent LiteAV (com.tencent.rtmp.TXVodPlayer): the player is a device/renderer,
// so nothing is decoded or drawn. It keeps its state: startPlay remembers the URL and reports
// PLAY_EVT_PLAY_BEGIN to the listener on the main thread; pause/resume/stopPlay keep the
// playing flag.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private boolean playing;
    private String url;
    /** 每次 startPlay/stopPlay 加一，过期的开播事件不再发出 */
    private int session;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /**
     * The mode is ignored in this stub; the real player uses it to fit or fill the video inside
     * its view.
     */
    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        url = playUrl;
        playing = autoPlay;
        final int current = ++session;
        if (playing) {
            // Only this start event is ever sent here, unlike the real player, which also reports
            // progress, end and error events.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (current != session || listener == null) {
                        return;
                    }
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_DESCRIPTION, "视频播放开始");
                    listener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        playing = false;
        url = null;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null) {
            playing = true;
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
