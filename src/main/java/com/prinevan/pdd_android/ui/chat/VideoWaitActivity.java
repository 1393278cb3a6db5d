/*
 * Rings for a pending video chat: it shows the caller's head image, name and job from the "extra"
 * JSON, plays a sound, vibrates in a loop and checks a condition once a second. Accepting calls
 * postHouseIsExist; on a response that calls postConnectVideoChat; on a response to that it opens
 * VideoChatViewActivity with did and house_id. Hanging up, the stored video status reading false,
 * or 90 timer ticks each post postEndVideoChat and close the screen. The timer is cancelled in
 * onPause and onStop and created again in onResume, but the tick count in time is kept across
 * those calls.
 */
package com.prinevan.pdd_android.ui.chat;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonStorage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoWaitActivity extends BaseActivity {
    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.imbt_connect)
    ImageButton imbt_connect;
    @BindView(R.id.imbt_hangUp)
    ImageButton imbt_hangUp;
    private String extra;
    private String did;
    private String head_img;
    private String house_id;
    private MediaPlayer mMediaPlayer;//音频播放对象
    private Vibrator mVibrator;//手机震动
    /**
     * mTimer and mTask are set and cleared together, so both are null exactly when no timer is
     * running.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Counts one-second ticks and is never reset, so the 90-tick limit counts all time on screen,
     * including time before a pause.
     */
    private long time = 0;
    @BindView(R.id.txv_jobName)
    TextView txv_jobName;
    private String realname;
    private String jobs_name;

    public VideoWaitActivity() {
        super(R.layout.activity_video_wait, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        extra = getIntent().getStringExtra("extra");
        // Sets the flag that every timer tick reads, so the screen stays open until the stored
        // status turns false.
        CommonStorage.setVideoStatus(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A null or empty extra skips parsing. All caller fields then stay null, and the views
        // show empty text and the default head image.
        if (!TextUtils.isEmpty(extra)) {
            try {
                // getString throws on the first missing key, so every field after that key stays
                // null, while setViewData still runs.
                JSONObject jsonObject = new JSONObject(extra);
                head_img = jsonObject.getString("head_img");
                house_id = jsonObject.getString("house_id");
                did = jsonObject.getString("did");
                realname = jsonObject.getString("realname");
                jobs_name = jsonObject.getString("jobs_name");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        setViewData();

        // MediaPlayer.create returns a player that is already prepared. No looping is set, so the
        // sound plays once.
        mMediaPlayer = MediaPlayer.create(this, R.raw.hello);
        mMediaPlayer.start();
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        long[] pattern = {500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000};  //震动说明
        // The values alternate wait and vibrate times in milliseconds, starting with a wait. A
        // repeat index of 0 loops the whole pattern until cancel() in onPause or onStop.
        mVibrator.vibrate(pattern, 0); //从下标0开始循环震动
        // onResume calls startTimer as well, and the null guard there stops a second timer from
        // starting.
        startTimer();
        imbt_connect.setOnClickListener(onClick);
        imbt_hangUp.setOnClickListener(onClick);
    }

    private void setViewData() {
        BaseApplication.getInstance().displayImage(head_img, cimv_head, R.mipmap.nan);
        txv_name.setText(realname);
        txv_jobName.setText(jobs_name);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Buttons are told apart by view id; both go through the same listener.
            switch (v.getId()) {

                case R.id.imbt_connect:
                    // ----接通请求----
                    postHouseIsExist();
                    break;
                case R.id.imbt_hangUp:
                    // The end request runs without waiting: finish() runs at once, and both
                    // callbacks are empty.
                    postEndVideoChat();
                    finish();
                    break;

            }

        }
    };

    /**
     * 可以通话
     *
     * @param did
     * @param roomId
     */
    private void goToVideoChat(String did, String roomId) {
        Intent intent = new Intent(this, VideoChatViewActivity.class);
        intent.putExtra("id", did);
        intent.putExtra("room_id", roomId);
        startActivity(intent);
        // finish() takes the ringing screen off the stack, so Back from the chat does not return
        // here.
        finish();
    }

    private void postEndVideoChat() {
        Network.getInstance().postEndVideoChat(house_id, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean bean) {

            }
        });
    }


    private void postHouseIsExist() {
        Network.getInstance().postHouseIsExist(house_id, this, false, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(Bean bean) {
                // Any response moves on without the bean being checked. Errors are ignored, so a
                // failed request leaves the screen ringing.
                postConnectVideoChat();

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    private void postConnectVideoChat() {
        Network.getInstance().postConnectVideoChat(house_id, this, false, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(Bean bean) {
                // house_id is sent as the room_id extra.
                goToVideoChat(did, house_id);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Timer.cancel is permanent. onResume schedules a new timer after a pause or stop.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mMediaPlayer.release();

    }


    @Override
    protected void onStop() {
        super.onStop();
        // onResume restarts only the timer. After a pause or stop, neither sound nor vibration
        // comes back.
        mMediaPlayer.stop();
        mVibrator.cancel();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaPlayer.pause();
        mVibrator.cancel();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    private void startTimer() {
        // Both fields must be null. That holds on the first call and after onPause or onStop
        // clears them.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the count and finish() are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time++;
                            // With delay 0 and a period of 1000 ms, the first tick sets time to 1
                            // at once. Without pauses, time reaches 90 about 89 seconds later.
                            if (!CommonStorage.getVideoStatus() | time >= 90) {
                                finish();
                                postEndVideoChat();
                            }
                        }
                    });
                }
            };
            mTimer.schedule(mTask, 0, 1000);
        }
    }

}
