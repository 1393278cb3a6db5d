/*
 * Splash screen that plays a raw audio clip when it opens and, after a fixed 4000 ms delay, sends
 * the user to the next screen based on stored login and identity data. onCreate creates the player
 * and schedules a one-shot Timer task that calls goToMain. goToMain reads CommonStorage, starts
 * one activity and finishes this one. onDestroy cancels the timer and releases the player, so
 * leaving the splash before the delay ends means no navigation happens.
 */
package com.prinevan.pdd_android.ui.start;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends AppCompatActivity {

    private Handler handler;
    private List<String> deniedList;
    private MediaPlayer mediaPlayer;
    private Boolean isdisplay = true;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        mediaPlayer = MediaPlayer.create(this, R.raw.chinazhiren);
        // The flag is cleared after the first start, so this instance starts the clip at most
        // once.
        if (isdisplay) {
            isdisplay = false;
            mediaPlayer.start();
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                goToMain();
            }
        };
        timer = new Timer();
        // Fires once after 4000 ms, on the Timer's own thread rather than the main thread.
        timer.schedule(timerTask, 4000);
    }

    /**
     * The checks run in order. An empty or null token goes to code login. With a token, both
     * attest values at 0 go to identity selection. Otherwise UType 1 opens the company home and
     * any other value opens the job seeker home. Each branch finishes the splash so Back does not
     * return to it.
     */
    private void goToMain() {
        if (TextUtils.isEmpty(CommonStorage.getToken())) {
            startActivity(new Intent(this, CodeLoginActivity.class));
            this.finish();
        } else {
            if (CommonStorage.getUserAttest() == 0 && CommonStorage.getCompanyAttest() == 0) {
                startActivity(new Intent(this, SelectIdenActivity.class));
                this.finish();
            } else {
                if (CommonStorage.getUType() == 1) {
                    startActivity(new Intent(this, CompanyMainActivity.class));
                    this.finish();
                } else {
                    startActivity(new Intent(this, UserMainActivity.class));
                    this.finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        // MediaPlayer.create returns null when the clip cannot be prepared, so the player is
        // checked before stopping and releasing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
