/*
 * Works the recruiter's own job screens against the Harness server, reading its store directly to
 * check cards, job flags and notices. Jobs are created with the local postJob helper, which posts
 * over the API as the signed-in recruiter. seekersFeed signs in as a seeker to count what the home
 * feed shows, so the tests sign the recruiter in again before acting on the job screens.
 * followKeeping returns an ActivityController, which lets a test pause and resume the detail page
 * around an edit.
 */
package com.prinevan.pdd_android.ui.company;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.company.mine.AddFullJobActivity;
import com.prinevan.pdd_android.ui.company.mine.JobDetailActivity;
import com.prinevan.pdd_android.ui.company.mine.PositionManageActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.Rec;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.followKeeping;
import static com.prinevan.pdd_android.Harness.input;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recruiter's own jobs: list, detail, edit, close and reopen, top, mass-send, share. */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest {

    /**
     * Kept for direct store access: member card counts, job rows and notice rows.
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
    public void jobIsEditedClosedAndReopenedFromTheJobsTab() {
        Harness.recruiter("13924002101", "辛科技");
        postJob("测试工程师", "131");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_job);
        // The jobs tab first opens ComPanyFBWZsxActivity; its txv_jobMaster button leads to the
        // list shown in main's lv_.
        click(follow(ComPanyFBWZsxActivity.class), R.id.txv_jobMaster);
        ListView jobs = main.findViewById(R.id.lv_);
        assertEquals(1, jobs.getAdapter().getCount());
        click(jobs.getAdapter().getView(0, null, jobs));
        // The controller is kept so the detail page can be paused while the edit page runs and
        // resumed afterwards.
        ActivityController<JobDetailActivity> detail = followKeeping(JobDetailActivity.class);
        assertEquals("测试工程师", text(detail.get(), R.id.txv_position));

        click(detail.get(), R.id.btn_editPosition);
        detail.pause();
        AddFullJobActivity edit = follow(AddFullJobActivity.class);
        input(edit, R.id.ll_positionName, InputActivity.class, "高级测试工程师");
        click(edit, R.id.btn_keep);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Resuming makes the detail page reload and show the new name.
        detail.resume();
        settle();
        assertEquals("高级测试工程师", text(detail.get(), R.id.txv_position));
        // seekersFeed leaves a seeker signed in, so the recruiter signs in again before acting.
        assertEquals(1, seekersFeed("13924002201", "高级测试工程师"));

        Harness.signIn("13924002101");
        click(detail.get(), R.id.btn_closePosition);
        // Confirming the close finishes the detail page, and the job leaves the seeker's feed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(detail.get().isFinishing());
        assertEquals(0, seekersFeed("13924002201", "高级测试工程师"));

        Harness.signIn("13924002101");
        click(jobs.getAdapter().getView(0, null, jobs));
        ActivityController<JobDetailActivity> closed = followKeeping(JobDetailActivity.class);
        // A closed job's edit button reads 开启职位 and the close button is disabled. Saving through
        // the edit page unchanged reopens the job.
        assertEquals("开启职位", text(closed.get(), R.id.btn_editPosition));
        assertFalse(closed.get().findViewById(R.id.btn_closePosition).isEnabled());
        click(closed.get(), R.id.btn_editPosition);
        click(follow(AddFullJobActivity.class), R.id.btn_keep);
        assertEquals(1, seekersFeed("13924002201", "高级测试工程师"));
    }

    @Test
    public void topAndMassSendSpendCardsAndWithoutCardsLeadToMembership() {
        Harness.seeker("13924002202", "吴测试");
        // The intention uses function id 132, the same as both jobs posted below; the group screen
        // then lists exactly one talent.
        Harness.call("postEditJobIntention", "intention_jobs", "自动化测试", "intention_jobs_id", "132", "district_cn", "西安");
        Harness.recruiter("13924002102", "壬软件");
        postJob("功能测试工程师", "132");
        postJob("自动化测试工程师", "132");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_zhiwei);
        ListView jobs = main.findViewById(R.id.lv_);
        // The row is found by name because the list order is not fixed by the test.
        int at = 0;
        while (!"自动化测试工程师".equals(((Data) jobs.getAdapter().getItem(at)).jobs_name)) {
            at++;
        }
        click(jobs.getAdapter().getView(at, null, jobs));
        JobDetailActivity detail = followKeeping(JobDetailActivity.class).get();

        // With no cards, both top and mass-send show a toast and open CompanyHuiYuanActivity.
        click(detail, R.id.btn_zwzd);
        assertEquals("你的职位置顶次数不足", ShadowToast.getTextOfLatestToast());
        assertEquals(CompanyHuiYuanActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        click(detail, R.id.btn_zwqf);
        assertEquals("你的职位群发次数不足", ShadowToast.getTextOfLatestToast());
        assertEquals(CompanyHuiYuanActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());

        // the cards a paid membership would give
        Rec me = server.store().member("13924002102");
        // Cards are set on the store's member row directly, and the page is relaunched so it loads
        // the new counts.
        me.put("job_top", "1");
        me.put("job_group", "1");
        detail = launch(JobDetailActivity.class, detail.getIntent());
        click(detail, R.id.btn_zwzd);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // One top card is spent: the member's job_top drops from 1 to 0, and the job row's job_top
        // becomes "1".
        assertEquals("0", me.s("job_top"));
        assertEquals("1", server.store().table("job").stream()
                .filter(j -> "自动化测试工程师".equals(j.s("jobs_name"))).findFirst().get().s("job_top"));

        click(detail, R.id.btn_zwqf);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr));
        ComPanySelectGroupActivity group = follow(ComPanySelectGroupActivity.class);
        assertFalse(group.findViewById(R.id.txv_position).isShown());
        ListView talents = group.findViewById(R.id.lv_);
        assertEquals(1, talents.getAdapter().getCount());
        // Sending with no talent selected keeps the screen open; after txv_addSelect the send
        // succeeds and spends the group card.
        click(group, R.id.btn_send);
        assertFalse(group.isFinishing());
        click(group, R.id.txv_addSelect);
        click(group, R.id.btn_send);
        assertEquals("群发成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", me.s("job_group"));
        String seekerUid = server.store().member("13924002202").s("id");
        // The seeker receives a notice whose content names the job in 【】.
        assertTrue(server.store().table("notice").stream().anyMatch(n -> seekerUid.equals(n.s("uid"))
                && n.s("content").contains("【自动化测试工程师】")));
    }

    @Test
    public void sharedPosterCopiesTheJobsLink() {
        Harness.recruiter("13924002103", "癸传媒");
        postJob("新媒体运营", "211");
        // The share flow runs with write-storage permission granted.
        Harness.grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_zhiwei);
        ListView jobs = main.findViewById(R.id.lv_);
        click(jobs.getAdapter().getView(0, null, jobs));
        JobDetailActivity detail = followKeeping(JobDetailActivity.class).get();
        click(detail, R.id.imbt_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.txv_link));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with positionShare?id= followed by the job id from the detail
        // page's intent.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("positionShare?id=" + detail.getIntent().getStringExtra("id")));
    }

    @Test
    public void positionManageFiltersByStatusAndName() {
        Harness.recruiter("13924002104", "子物流");
        postJob("仓库管理员", "211");
        postJob("配送司机", "211");
        // Finds the driver job's id by name and closes it over the API (status "4"), leaving one
        // open and one closed job.
        String driver = Harness.call("postJobsListName", "keyword", "配送司机")
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        Harness.call("postClosePosition", "id", driver, "status", "4");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.txv_positionManage);
        PositionManageActivity manage = follow(PositionManageActivity.class);
        ListView jobs = manage.findViewById(R.id.lv_);
        assertEquals(2, jobs.getAdapter().getCount());

        click(manage, R.id.btn_allStatus);
        // The status options sit in a popup window; the loop clicks the row labelled 已关闭.
        ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_);
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            View row = states.getAdapter().getView(i, null, states);
            if ("已关闭".equals(text(row, R.id.txv_))) {
                click(row);
            }
        }
        assertEquals("已关闭", ((Button) manage.findViewById(R.id.btn_allStatus)).getText().toString());
        assertEquals(1, jobs.getAdapter().getCount());
        // With the filter on, only the closed job remains, and its row reads 关闭职位.
        assertEquals("关闭职位", text(jobs.getAdapter().getView(0, null, jobs), R.id.txv_status));

        type(manage, R.id.edt_search, "仓库");
        settle();
        // The keyword "仓库" only matches the open job, so with the closed filter still on the list
        // is empty and noDataView shows.
        assertEquals(0, jobs.getAdapter().getCount());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.noDataView).getVisibility());
    }

    /** A full-time job posted as the signed-in recruiter would have posted it earlier. */
    private static void postJob(String name, String function) {
        // Every field is fixed except the name and the function id; functions_cn reuses the name.
        Harness.call("postAddJob", "jobs_name", name, "nature", "1", "nature_cn", "全职", "functions", function,
                "functions_cn", name, "zhiweileibie", "334", "zhiweileibie_cn", "企业直招", "province", "陕西省",
                "city", "西安市", "county", "雁塔区", "year_money_min", "8K", "year_money_max", "12K", "minwage", "8",
                "maxwage", "12", "education", "69", "education_cn", "本科", "experience", "76", "experience_cn", "1-3年",
                "tag", "101", "tag_cn", "五险一金", "contents", "职责");
    }

    /** How many jobs with this name a seeker's home feed shows (the seeker is signed in after). */
    private static int seekersFeed(String seekerMobile, String name) {
        Harness.seeker(seekerMobile, "求职者");
        // Counts only the rows on page 1 of the home feed for the name used as the keyword.
        JsonArray feed = Harness.call("postHome", "page", "1", "keyword", name)
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data");
        return feed.size();
    }
}
