/*
 * Drives the app's push receiver with broadcasts shaped like the push service's own, against the
 * local app server that Harness.setUp returns. Each test first builds server-side state through
 * Harness calls. It then sends a NOTIFICATION_RECEIVED or NOTIFICATION_OPENED intent whose JSON
 * payload carries an "extra" code. Finally it checks which screen starts, what CommonStorage now
 * holds, and what the server's room table records. The push helper settles the main looper after
 * every broadcast, so each assertion sees the receiver's effects. The videoInterview helper ends
 * with the seeker signed in, which is the side the call pushes are received on.
 */
package com.prinevan.pdd_android.base;

import android.app.Application;
import android.content.Intent;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.chat.VideoChatViewActivity;
import com.prinevan.pdd_android.ui.chat.VideoWaitActivity;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.user.UserHuiYuanActivity;
import com.prinevan.pdd_android.ui.user.mine.DeliveredPositionActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import appserver.Rec;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes reach base.JPushServer as broadcasts; a video interview call rings, is answered and hung up. */
@RunWith(RobolectricTestRunner.class)
public class JPushServerTest {

    /**
     * Arrival action. The tests expect an arrival to start at most the ringing screen and
     * otherwise only to change stored state.
     */
    private static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /**
     * Tap action. assertOpens pairs a tapped code with the screen and "type" extra it must start.
     */
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /**
     * Returned by Harness.setUp and read only by room() to look up rows of the room table.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void videoInterviewCallIsAnsweredAndHungUp() {
        // The application id doubles as the room id, so both house_id and did in the pushes carry
        // it.
        String did = videoInterview("13933000301", "远山科技", "13933000302", "视频面试工程师");

        // Arrival code 1011 rings. The waiting screen shows realname and jobs_name from the
        // payload; head_img is left empty.
        push(RECEIVED, "{\"extra\":1011,\"house_id\":\"" + did + "\",\"did\":\"" + did
                + "\",\"head_img\":\"\",\"realname\":\"王经理\",\"jobs_name\":\"视频面试工程师\"}");
        VideoWaitActivity wait = follow(VideoWaitActivity.class);
        assertEquals("王经理", text(wait, R.id.txv_name));
        assertEquals("视频面试工程师", text(wait, R.id.txv_jobName));

        // Answering finishes the waiting screen and opens the call page with the room id under
        // "id".
        click(wait, R.id.imbt_connect);
        VideoChatViewActivity call = follow(VideoChatViewActivity.class);
        assertTrue(wait.isFinishing());
        assertEquals(did, call.getIntent().getStringExtra("id"));
        assertEquals("视频面试中  房间号：" + did, text(call, R.id.txv_room));
        // The server marks the room connected asynchronously, so the test polls instead of
        // asserting at once.
        Harness.waitUntil("the room is connected", () -> "1".equals(room(did).s("connected")));

        click(call, R.id.imbt_hangUp);
        assertTrue(call.isFinishing());
        // Hanging up clears the stored video status flag before the server marks the room ended.
        assertFalse(CommonStorage.getVideoStatus());
        Harness.waitUntil("the room is ended", () -> "1".equals(room(did).s("ended")));
    }

    @Test
    public void endedCallClosesTheRingingScreenAndOtherArrivalsStoreState() {
        String did = videoInterview("13933000311", "近水科技", "13933000312", "视频面试专员");
        push(RECEIVED, "{\"extra\":1011,\"house_id\":\"" + did + "\",\"did\":\"" + did
                + "\",\"head_img\":\"\",\"realname\":\"王经理\",\"jobs_name\":\"视频面试专员\"}");
        VideoWaitActivity wait = follow(VideoWaitActivity.class);

        // Code 1012 for the same room ends the call while it is still ringing: the flag is cleared
        // and the waiting screen closes.
        push(RECEIVED, "{\"extra\":1012,\"house_id\":\"" + did + "\",\"did\":\"" + did + "\"}");
        assertFalse(CommonStorage.getVideoStatus());
        Harness.waitUntil("the ringing screen closes", wait::isFinishing);
        Harness.waitUntil("the room is ended", () -> "1".equals(room(did).s("ended")));

        // Code 1009 with empty ids only stores the cabinet status "结束".
        push(RECEIVED, "{\"extra\":1009,\"house_id\":\"\",\"did\":\"\"}");
        assertEquals("结束", CommonStorage.getCabinetStatus());

        // The stored id is blanked first, so the equality below proves that the REGISTRATION
        // broadcast wrote it.
        CommonStorage.setRegistrationID("");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", JPushInterface.getRegistrationID(app)));
        settle();
        assertEquals(JPushInterface.getRegistrationID(app), CommonStorage.getRegistrationID());
        // Nothing is left in the started-activity queue: the later arrivals and the registration
        // opened no screen.
        assertNull("arrivals open nothing else", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tappedNotificationsOpenTheScreenOfTheirCode() {
        Harness.seeker("13933000321", "林一");
        // Arguments are the code, the expected screen and the expected "type" extra; for example
        // 1002 and 3006 both give DeliveredPositionActivity with type "2".
        assertOpens(1002, DeliveredPositionActivity.class, "2");
        assertOpens(1004, DeliveredPositionActivity.class, "4");
        assertOpens(3006, DeliveredPositionActivity.class, "2");
        assertOpens(2002, UserHuiYuanActivity.class, null);
        // For a seeker, tapping 1011 or the unknown code 4242 starts nothing, which the null check
        // below confirms.
        tap(1011);
        tap(4242);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // After switching to a recruiter, other codes map to the company screens.
        Harness.recruiter("13933000322", "林海科技");
        assertOpens(1001, CompanyMainActivity.class, null);
        assertOpens(1005, ResumeManageActivity.class, "1");
        assertOpens(1008, ResumeManageActivity.class, "5");
        assertOpens(3005, ResumeManageActivity.class, "3");
    }

    @Test
    public void tappedNotificationOfTheOtherSideSwitchesIdentity() {
        Harness.seeker("13933000331", "林二");
        // Captured before any switch, so it can be compared with the IM login after the switch.
        String companyIm = CommonStorage.getJpImCompany();
        assertEquals(2, CommonStorage.getUType());

        // A seeker tapping 1006 opens CompanyMainActivity, sets UType from 2 to 1 and logs IM in
        // as the company account.
        assertOpens(1006, CompanyMainActivity.class, "3");
        assertEquals(1, CommonStorage.getUType());
        assertEquals(companyIm, JMessageClient.getMyInfo().getUserName());

        // Code 1003 switches back: UType returns to 2 and the IM user becomes the seeker account.
        assertOpens(1003, com.prinevan.pdd_android.ui.user.UserMainActivity.class, "3");
        assertEquals(2, CommonStorage.getUType());
        assertEquals(CommonStorage.getJpImUser(), JMessageClient.getMyInfo().getUserName());
    }

    /**
     * A recruiter posts a job, the seeker applies and is invited to a video interview; the seeker
     * stays signed in. The application's id (the interview room).
     */
    private static String videoInterview(String recruiter, String company, String seeker, String jobName) {
        Harness.recruiter(recruiter, company);
        String jobId = Harness.postJob(jobName);
        Harness.seeker(seeker, "孙八");
        // As the seeker, apply to the new job so the recruiter has exactly one application.
        Harness.call("postSendOutResume", "id", jobId, "companyid", "");
        Harness.signIn(recruiter);
        // Takes the first row of page 1, which relies on this recruiter having only the one
        // application just made.
        String did = Harness.call("postResumeManage", "page", "1", "personal_look", "", "is_reply", "")
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("did").getAsString();
        // as SendingInterviewActivity sends a video interview (type 1)
        Harness.call("postSendingInterview", "did", did, "interview_types", "1", "interview_time", "2030-01-01 10:00",
                "contact", "王经理", "telephone", recruiter, "notes", "", "address", "");
        // The seeker signs in last because the interview pushes are handled on the seeker's side.
        Harness.signIn(seeker);
        return did;
    }

    /** A push broadcast as the push service sends it, with its JSON payload. */
    private static void push(String action, String payload) {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package makes the broadcast reach only this app's receivers, and the payload
        // goes under the push SDK's extra key.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", payload));
        // Runs the queued main-thread work so the receiver's effects are visible to the caller's
        // next assertion.
        settle();
    }

    private static void tap(int code) {
        // Tap payloads carry empty ids; only the code differs between taps.
        push(OPENED, "{\"extra\":" + code + ",\"house_id\":\"\",\"did\":\"\"}");
    }

    private static void assertOpens(int code, Class<?> screen, String type) {
        tap(code);
        Intent next = Harness.nextStarted();
        // Each message names the code, so a failure shows which mapping broke.
        assertEquals("code " + code, screen.getName(), next.getComponent().getClassName());
        assertEquals("code " + code, type, next.getStringExtra("type"));
    }

    /**
     * Scans the room table linearly for a row whose house_id equals did. When there is none it
     * returns an empty Rec instead of null, so the polling lambdas can call s() before the room
     * exists.
     */
    private Rec room(String did) {
        for (Rec r : server.store().table("room")) {
            if (did.equals(r.s("house_id"))) {
                return r;
            }
        }
        return new Rec();
    }
}
