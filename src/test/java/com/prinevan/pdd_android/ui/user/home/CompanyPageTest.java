/*
 * Builds one company with two posted jobs and three interview comments on one of them, then walks
 * a seeker through the company page reached from a job detail. Each comment comes from its own
 * seeker, who applies first so postAddComment has an apply id to refer to. The page is then
 * checked for its counts, the overview fragment, the full comment list, the comment entry and its
 * job list. A follow toggle is confirmed against the server's follow table.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.CompanyPJActivity;
import com.prinevan.pdd_android.ui.user.home.fragment.CompanySurveyFragment;
import com.prinevan.pdd_android.ui.user.home.fragment.HotTrickFragment;
import com.prinevan.pdd_android.ui.user.mine.InterviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.fragment;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.openJob;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;

/** The company page reached from a position: overview with comments, its jobs, follow, comment entry. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageTest {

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
    public void companyPageFromAPosition() {
        Harness.recruiter("13966000301", "北辰网络");
        HomeFeedTest.postJob("北辰Android开发", "122", "Android开发", "1", "76", "北京市", "15k", "25k");
        HomeFeedTest.postJob("北辰iOS开发", "123", "iOS开发", "1", "76", "北京市", "15k", "25k");
        // The comments attach to the iOS job, found in the job table by name because postJob
        // returns nothing.
        String job = server.store().table("job").stream().filter(j -> j.s("jobs_name").equals("北辰iOS开发"))
                .findFirst().get().id();
        comment("13966000311", job, "面试官很专业", "2");
        comment("13966000312", job, "流程很快", "1");
        comment("13966000313", job, "环境不错", "2");
        // The viewing seeker signs in last, so the page is seen by a member who left no comment.
        Harness.seeker("13966000302", "钱一");

        CompanyDetailsActivity company = openCompany("北辰iOS开发");
        assertEquals("北辰网络", text(company, R.id.txv_companyName));
        // (2) counts the company's two posted jobs, and 3评价 counts all three comments whatever
        // their relname value.
        assertEquals("(2)", text(company, R.id.txv_hotTrickNum));
        assertEquals("3评价", text(company, R.id.txv_commentNum));

        // overview: address, score and the first two of three comments, then all of them
        CompanySurveyFragment survey = fragment(company, CompanySurveyFragment.class);
        View overview = survey.getView();
        assertEquals("西安市高新区", text(overview, R.id.txv_address));
        // Every comment rates each of its three scores 4.0, so the company score shows 4.0.
        assertEquals("4.0", text(overview, R.id.txv_score));
        // The overview lists only two of the three comments, and txv_isAll opens the full list.
        assertEquals(2, ((ListView) overview.findViewById(R.id.lv_)).getAdapter().getCount());
        click(overview.findViewById(R.id.txv_isAll));
        AllCommentActivity all = follow(AllCommentActivity.class);
        ListView comments = all.findViewById(R.id.lv_);
        assertEquals(3, comments.getAdapter().getCount());
        // One of the three comments was sent with is_relname 1, and exactly one row shows its
        // author as ***.
        assertEquals(1, countNamed(comments, "***"));

        // write a comment: only after an interview, so it leads to my interviews
        click(overview.findViewById(R.id.tv_pj));
        CompanyPJActivity pj = follow(CompanyPJActivity.class);
        click(pj, R.id.btn_goComment);
        // The comment entry does not open a form directly; it leads to the seeker's interviews.
        assertEquals(InterviewActivity.class.getName(), nextStarted().getComponent().getClassName());

        // its jobs
        click(company, R.id.rll_hotTrick);
        ListView jobs = fragment(company, HotTrickFragment.class).getView().findViewById(R.id.lv_);
        assertEquals(2, jobs.getAdapter().getCount());
        click(jobs.getAdapter().getView(0, null, jobs));
        Intent position = nextStarted();
        assertEquals(PositionDetailActivity.class.getName(), position.getComponent().getClassName());

        // follow, and unfollow
        click(company, R.id.txv_follow);
        assertEquals("已关注", text(company, R.id.txv_follow));
        String me = server.store().member("13966000302").id();
        // The follow is counted in the follow table by this seeker's id: one row after following,
        // none after unfollowing.
        assertEquals(1, server.store().table("follow").stream().filter(f -> f.s("uid").equals(me)).count());
        pause();
        click(company, R.id.txv_follow);
        assertEquals("+关注", text(company, R.id.txv_follow));
        assertEquals(0, server.store().table("follow").stream().filter(f -> f.s("uid").equals(me)).count());
    }

    /** A seeker who applied to the job and commented on the interview (as CommentCompanyActivity sends it: 2 named, 1 anonymous). */
    private void comment(String mobile, String job, String text, String relname) {
        Harness.seeker(mobile, "评价人");
        // Applying creates the apply record whose id the comment sends as interview_id; companyid
        // is sent empty.
        Harness.call("postSendOutResume", "id", job, "companyid", "");
        String me = server.store().member(mobile).id();
        // findFirst takes the first apply belonging to this seeker, who has just applied to the
        // job.
        String apply = server.store().table("apply").stream().filter(a -> a.s("uid").equals(me)).findFirst().get().id();
        Harness.call("postAddComment", "interview_id", apply, "interview_status", "1", "is_relname", relname,
                "tube", "4.0", "environment", "4.0", "compliance", "4.0", "img_list", "[]", "interview_resome", text);
    }

    /**
     * Opens the job detail by name and taps its company block to reach the company page.
     */
    private static CompanyDetailsActivity openCompany(String jobName) {
        click(openJob(jobName), R.id.ll_company);
        return follow(CompanyDetailsActivity.class);
    }

    /**
     * Renders each row from the adapter and counts those whose txv_name equals name exactly.
     */
    private static int countNamed(ListView list, String name) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(text(row, R.id.txv_name))) {
                n++;
            }
        }
        return n;
    }
}
