/*
 * Robolectric tests for the three promotion buttons on the my-resume screen, each of which spends
 * a counter on the member record: resume_top for topping, resume_group for the group send and
 * headhunt for the headhunter send. Tests write counters straight into the AppServer store, tap a
 * button, confirm the card dialog, then check the toast, the next screen, the counter and the
 * apply table. Without a card each button shows a shortage toast and opens the membership screen.
 * With a card but no intention, a prompt appears and nothing starts.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.user.UserHuiYuanActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.Rec;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.openResume;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Promoting the resume with top, group-send and headhunter cards from "my resume". */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * Kept from setUp so tests can set member counters and read the apply table directly.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = Harness.setUp();
        Harness.grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void withoutCardsEachPromotionLeadsToMembership() {
        Harness.seeker("13916000001", "郑一");
        // An intention is seeded so that the missing-intention check does not stop the buttons.
        intention();
        MyResumeActivity1 resume = openResume().get();

        click(resume, R.id.btn_resumePreview2);
        assertEquals("你的置顶次数不足", ShadowToast.getTextOfLatestToast());
        follow(UserHuiYuanActivity.class);
        click(resume, R.id.btn_resumePreview3);
        assertEquals("你的群发次数不足", ShadowToast.getTextOfLatestToast());
        follow(UserHuiYuanActivity.class);
        // The headhunter button reports the same group-send shortage text as the group button.
        click(resume, R.id.btn_resumePreview4);
        assertEquals("你的群发次数不足", ShadowToast.getTextOfLatestToast());
        follow(UserHuiYuanActivity.class);
    }

    @Test
    public void topCardTopsTheResumeOnce() {
        Harness.seeker("13916000002", "王二");
        intention();
        // One top card is written into the member record, so the dialog offers one card out of one
        // left.
        member("13916000002").put("resume_top", "1");
        MyResumeActivity1 resume = openResume().get();

        click(resume, R.id.btn_resumePreview2);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("将使用1张/目前剩余1张", text(card, R.id.tv_sl));
        click(card.findViewById(R.id.tv_qr));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // Confirming spends the card on the server at once, taking resume_top from 1 to 0.
        assertEquals(0, member("13916000002").i("resume_top"));
        // the used card is seen at once: the next tap goes to membership
        pause();
        // The second tap must already see the count of 0 without the resume screen being reopened.
        click(resume, R.id.btn_resumePreview2);
        assertEquals("你的置顶次数不足", ShadowToast.getTextOfLatestToast());
        follow(UserHuiYuanActivity.class);
    }

    @Test
    public void cardWithoutIntentionAsksForOne() {
        Harness.seeker("13916000003", "冯三");
        member("13916000003").put("resume_group", "1");
        MyResumeActivity1 resume = openResume().get();
        click(resume, R.id.btn_resumePreview3);
        assertEquals("请先去完善求职意向", ShadowToast.getTextOfLatestToast());
        // nextStarted returning null shows that the tap opened no screen.
        assertNull(Harness.nextStarted());
    }

    @Test
    public void groupAndHeadhunterSendsApplyToMatchingJobs() {
        Harness.recruiter("13916000010", "长安软件");
        // The recruiter posts one job of each kind before the seeker signs in, so each send screen
        // should list exactly the one job of its own kind.
        String direct = postJob("汉中Java工程师", "334");
        String hunted = postJob("汉中Java架构师", "335");
        Harness.seeker("13916000004", "陈四");
        intention();
        member("13916000004").put("resume_group", "1");
        member("13916000004").put("headhunt", "1");
        MyResumeActivity1 resume = openResume().get();

        click(resume, R.id.btn_resumePreview3);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr));
        SelectGroupActivity group = follow(SelectGroupActivity.class);
        ListView jobs = group.findViewById(R.id.lv_);
        // The group-send list holds only the direct-hire job; txv_addSelect selects it before
        // sending.
        assertEquals(1, jobs.getAdapter().getCount());
        assertEquals("汉中Java工程师", text(jobs.getAdapter().getView(0, null, jobs), R.id.txv_position));
        click(group, R.id.txv_addSelect);
        click(group, R.id.btn_send);
        assertEquals("群发成功", ShadowToast.getTextOfLatestToast());
        assertTrue(group.isFinishing());
        // applied finds an apply record for the job under the signed-in uid, and the group counter
        // has dropped to 0.
        assertTrue(applied(direct));
        assertEquals(0, member("13916000004").i("resume_group"));

        // The headhunter send runs from the same resume screen; here the row's own select button
        // is tapped.
        click(resume, R.id.btn_resumePreview4);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr));
        SelectGroupActivity1 headhunter = follow(SelectGroupActivity1.class);
        jobs = headhunter.findViewById(R.id.lv_);
        assertEquals(1, jobs.getAdapter().getCount());
        View row = jobs.getAdapter().getView(0, null, jobs);
        assertEquals("汉中Java架构师", text(row, R.id.txv_position));
        click(row.findViewById(R.id.imbtn_select));
        click(headhunter, R.id.btn_send);
        assertEquals("群发成功", ShadowToast.getTextOfLatestToast());
        // The headhunter job now has an apply record and the headhunt counter is spent.
        assertTrue(applied(hunted));
        assertEquals(0, member("13916000004").i("headhunt"));
    }

    @Test
    public void lostConnectionWhileRefreshingJobsShowsNoNetwork() {
        Harness.seeker("13916000005", "褚五");
        intention();
        member("13916000005").put("resume_group", "1");
        member("13916000005").put("headhunt", "1");
        MyResumeActivity1 resume = openResume().get();
        click(resume, R.id.btn_resumePreview3);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr));
        SelectGroupActivity group = follow(SelectGroupActivity.class);
        click(resume, R.id.btn_resumePreview4);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr));
        SelectGroupActivity1 headhunter = follow(SelectGroupActivity1.class);

        // The base URL is switched to a loopback address so the refresh request cannot reach the
        // server; the finally block restores it for the rest of the run.
        String base = CommonStorage.getHttpUrl();
        CommonStorage.setHttpUrl("http://127.0.0.1:9/");
        try {
            // Both send screens are opened before the URL switch, then refreshed in turn, and each
            // must show its no-data view with the no-network image.
            for (Activity screen : new Activity[]{group, headhunter}) {
                SwipyRefreshLayout refresh = screen.findViewById(R.id.srl_);
                // The layout is put in the refreshing state before Harness.refreshFromTop is
                // called.
                refresh.setRefreshing(true);
                Harness.refreshFromTop(refresh);
                // The request fails off the main thread, so the test polls until the no-data view
                // becomes visible.
                Harness.waitUntil("no-network image", () -> screen.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
                assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_noData).getVisibility());
            }
        } finally {
            CommonStorage.setHttpUrl(base);
        }
    }

    private Rec member(String mobile) {
        // Returns the member record the server reads, so a put here changes what the app is told
        // next.
        return server.store().member(mobile);
    }

    private boolean applied(String jobId) {
        // Scans every apply row for one that matches both the job id and the signed-in uid; an
        // empty table gives false.
        for (Rec a : server.store().table("apply")) {
            if (a.s("jobs_id").equals(jobId) && a.s("uid").equals(CommonStorage.getUid())) {
                return true;
            }
        }
        return false;
    }

    private static void intention() {
        // Seeds one Java development intention in 汉中, the city where postJob places its jobs.
        Harness.call("postEditJobIntention", "intention_id", "", "nature", "1", "nature_cn", "全职",
                "intention_jobs", "Java开发", "intention_jobs_id", "111", "district_cn", "汉中", "district", "",
                "wage", "82", "wage_cn", "3000-5000", "trade", "1,", "trade_cn", "互联网,");
    }

    /** Posts a Java job in Hanzhong as the signed-in recruiter; 334 is a direct hire, 335 a headhunter's. */
    private static String postJob(String name, String kind) {
        // Any kind other than 335 gets the direct-hire label; the returned id is later matched
        // against apply rows.
        return Harness.postJob(name, "zhiweileibie", kind, "zhiweileibie_cn", "335".equals(kind) ? "猎头" : "企业直招",
                "contents", name + "：负责开发", "province", "陕西省", "city", "汉中市", "county", "汉台区",
                "district_cn", "汉中汉台区");
    }
}
