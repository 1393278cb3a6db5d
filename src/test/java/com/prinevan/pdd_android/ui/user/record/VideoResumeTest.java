/*
 * Robolectric tests for the seeker's video resume. noVideoYet creates a seeker and opens the empty
 * "my video" screen; its tv_splz button starts RecordActivity. Recording time passes only as fast
 * as idle() advances the main looper's clock, so the time limits can be tested without waiting. A
 * recording is confirmed into VideoReleaseActivity, and the result is checked both on screen and
 * through the server's postMineVideo record. Permissions are granted before each test, and one
 * test revokes the camera again to cover refusal.
 */
package com.prinevan.pdd_android.ui.user.record;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.mine.MyVideoActivity;
import com.prinevan.pdd_android.ui.user.mine.MyVideoActivity1;
import com.prinevan.pdd_android.ui.user.video.PlayerChildFragment;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.seekerMine;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record a video resume, publish it, then show/hide and delete it from "my video". */
@RunWith(RobolectricTestRunner.class)
public class VideoResumeTest {

    @Before
    public void setUp() {
        Harness.setUp();
        // Granted up front so that opening the recorder meets no permission request; the
        // refused-camera test revokes CAMERA after this grant.
        Harness.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    /**
     * The full path: record past the minimum, publish with a title and text, open the published
     * video, hide it, then delete it.
     */
    @Test
    public void recordPublishHideAndDelete() {
        click(noVideoYet("13913000001", "王五"), R.id.tv_splz);

        RecordActivity record = follow(RecordActivity.class);
        click(record, R.id.btn_compose_record);
        // Sixteen seconds is past the fifteen-second minimum, which is why confirm becomes
        // enabled.
        idle(16);
        assertTrue(record.findViewById(R.id.imv_confirm).isEnabled());
        click(record, R.id.imv_confirm);

        VideoReleaseActivity release = follow(VideoReleaseActivity.class);
        type(release, R.id.edt_title, "我的视频简历");
        type(release, R.id.edt_content, "请多关照");
        click(release, R.id.btn_release);
        // Publishing finishes asynchronously, so the test waits for the release screen to finish
        // before reading the toast.
        Harness.waitUntil("published", release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject mine = Harness.call("postMineVideo").getAsJsonObject("data").getAsJsonObject("result");
        assertEquals("我的视频简历", mine.get("title").getAsString());
        // The stored URL points at the loopback address, so the upload went to the local test
        // server.
        assertTrue(mine.get("video_url").getAsString().startsWith("http://127.0.0.1:"));

        // the "my video" entry now opens the published video
        UserMainActivity main = launch(UserMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.txv_myVideo);
        MyVideoActivity video = follow(MyVideoActivity.class);
        assertEquals("我的视频简历", text(video, R.id.txv_video_title));
        // full-screen playback over the screen, closed with its back arrow
        click(video, R.id.imv_play);
        // The player is added straight into android.R.id.content, so it is found by that container
        // id, not by a tag.
        PlayerChildFragment player = (PlayerChildFragment) video.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(player.isAdded());
        click(player.getView().findViewById(R.id.imv_back));
        assertFalse(player.isAdded());

        View shown = video.findViewById(R.id.txv_isShowVideo);
        // The selected state means the video is displayed; tapping clears it, and the server's
        // is_display becomes "0".
        assertTrue(shown.isSelected());
        click(shown);
        assertFalse(shown.isSelected());
        assertEquals("0", Harness.call("postMineVideo").getAsJsonObject("data").getAsJsonObject("result")
                .get("is_display").getAsString());

        click(video, R.id.txv_delete);
        // Delete asks for confirmation first, and only the dialog's confirm button removes the
        // video.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_confirm));
        assertEquals(View.VISIBLE, video.findViewById(R.id.rll_noData).getVisibility());
        // After deletion the server keeps the record with an empty video_url, and the screen
        // switches to its no-data layout.
        assertEquals("", Harness.call("postMineVideo").getAsJsonObject("data").getAsJsonObject("result")
                .get("video_url").getAsString());
        settle();
    }

    /**
     * Checks the recording limits: five seconds can't be confirmed, a deleted part resets the
     * timer, and thirty seconds end the recording by themselves.
     */
    @Test
    public void recordingNeedsFifteenSecondsAndStopsAtThirty() {
        click(noVideoYet("13913000002", "马六"), R.id.tv_splz);
        RecordActivity record = follow(RecordActivity.class);

        // five seconds are too short to confirm
        click(record, R.id.btn_compose_record);
        idle(5);
        assertFalse(record.findViewById(R.id.imv_confirm).isEnabled());
        // pause, then drop that part: the first tap marks it, the second deletes it
        click(record, R.id.btn_compose_record);
        // The first tap on delete-last-part only marks the paused part; the second tap, a second
        // later, removes it and the timer goes back to "00:00".
        click(record, R.id.imv_delete_last_part);
        idle(1);
        click(record, R.id.imv_delete_last_part);
        assertEquals("00:00", text(record, R.id.txv_progress_time));
        assertFalse(record.findViewById(R.id.imv_confirm).isEnabled());

        // resumed, the recording stops by itself at thirty seconds and goes on to publishing
        click(record, R.id.btn_compose_record);
        // Thirty-one seconds runs one second past the thirty-second cap, enough for the recorder
        // to stop and finish on its own.
        idle(31);
        assertTrue(record.isFinishing());
        VideoReleaseActivity release = follow(VideoReleaseActivity.class);
        click(release, R.id.btn_release);
        // Both fields are left empty, so publishing is refused with a toast and the release screen
        // stays open.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
    }

    @Test
    public void withoutTheServersSignatureTheRecorderClosesAndSaysSo() {
        MyVideoActivity1 empty = noVideoYet("13913000003", "牛七");
        // Points the app's HTTP base at a loopback port the test expects to refuse, so the
        // recorder's signature request fails.
        CommonStorage.setHttpUrl("http://127.0.0.1:9/");
        click(empty, R.id.tv_splz);
        RecordActivity record = follow(RecordActivity.class);
        // Lets the failed request complete before the toast and the finishing state are checked.
        settle();
        assertEquals("获取服务器签名失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(record.isFinishing());
    }

    @Test
    public void aRefusedCameraClosesTheRecorderRatherThanAskingAgain() {
        MyVideoActivity1 empty = noVideoYet("13913000004", "杨八");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(empty, R.id.tv_splz);
        RecordActivity record = follow(RecordActivity.class);
        // The permission result is delivered by hand, with the request code the test passes and a
        // denial; the recorder then finishes instead of asking again.
        record.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(record.isFinishing());
    }

    /** A new seeker's "my video" screen, opened from the mine tab before any video is published. */
    private static MyVideoActivity1 noVideoYet(String mobile, String name) {
        Harness.seeker(mobile, name);
        click(seekerMine(), R.id.txv_myVideo);
        return follow(MyVideoActivity1.class);
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by that many seconds and runs every task due in that
        // time, which is what drives the recorder's timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
