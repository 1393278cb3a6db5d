/*
 * Exercises the recruiter's talent feed, filter screen, collect button and talent search against
 * the test server. Seekers are created through the API with seeker(), each test in its own city
 * and with its own mobiles. The recruiter is then signed in, and CommonStorage.setCity narrows the
 * feed before CompanyMainActivity launches. List contents are read with names(), which lays the
 * RecyclerView out and reads each row's name, and rows are picked by the text they show with
 * rowShowing(). Filter choices travel from CompanyScreenActivity back to the screen that opened it
 * through returnResult.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.ui.user.SearchResult1Activity;
import com.prinevan.pdd_android.ui.user.home.SearchActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.drag;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.layout;
import static com.prinevan.pdd_android.Harness.returnResult;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The talent feed and talent search, as a recruiter. Each test's seekers live in a city of
 * their own, which the recruiter's stored city (or search) narrows the feed to.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void feedFiltersByEducationOpensTheResumeAndCollectsIt() {
        // Both seekers share a city and an intention and differ only in education, so the 本科
        // filter must leave exactly one.
        seeker("13924000001", "张本科", "榆林", "69", "本科", "Java开发", "111");
        seeker("13924000002", "李大专", "榆林", "68", "大专", "Java开发", "111");
        Harness.recruiter("13924000101", "甲科技");
        CommonStorage.setCity("榆林");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        RecyclerView list = main.findViewById(R.id.rcy_jobList);
        // The names are compared as sets because the feed order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("张本科", "李大专")), new HashSet<>(names(list)));

        click(main, R.id.tv_sx);
        CompanyScreenActivity screen = follow(CompanyScreenActivity.class);
        // tv_qungchu clears the filter screen before any choice is made, so no earlier state
        // carries into the result.
        click(screen, R.id.tv_qungchu);
        RecyclerView groups = layout(screen.findViewById(R.id.recyclerView1));
        // The filter screen nests its lists. Row 0 of the outer recyclerView1 holds its own
        // recyclerView1 of options, and the 本科 option is found in it by its text.
        click(rowShowing(groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView1), "本科"));
        click(screen, R.id.tv_queding);
        returnResult(main, screen);
        assertEquals(Collections.singletonList("张本科"), names(list));

        // The one remaining row is opened, and its detail screen must show the same seeker.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        CompanyResumeDetailsActivity resume = follow(CompanyResumeDetailsActivity.class);
        assertEquals("张本科", text(resume, R.id.txv_name));
        click(resume, R.id.iv_sc);
        // The collect on the detail screen is checked on the server by listing page 1 of the
        // recruiter's collection.
        assertTrue(Harness.call("postCompanyMineCollect", "page", "1").toString().contains("张本科"));
    }

    @Test
    public void clearedFilterAndPullingPastTheEndKeepTheFeedAsItIs() {
        seeker("13924000003", "王一", "延安", "69", "本科", "产品经理", "211");
        seeker("13924000004", "王二", "延安", "68", "大专", "产品经理", "211");
        Harness.recruiter("13924000102", "乙人才");
        CommonStorage.setCity("延安");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        RecyclerView list = main.findViewById(R.id.rcy_jobList);

        click(main, R.id.tv_sx);
        CompanyScreenActivity screen = follow(CompanyScreenActivity.class);
        // Clearing and confirming with nothing chosen must bring back the full list of two, not an
        // empty one.
        click(screen, R.id.tv_qungchu);
        click(screen, R.id.tv_queding);
        returnResult(main, screen);
        assertEquals(2, names(list).size());

        SmartRefreshLayout refresh = main.findViewById(R.id.srl_);
        ScrollView page = (ScrollView) refresh.getChildAt(0);
        // The pull runs twice. Each pull past the last page must show the end toast and must
        // neither drop nor duplicate rows, which is why both the set and the size are checked.
        for (int i = 0; i < 2; i++) {
            // The page is first scrolled to its bottom so the upward drag comes as a pull at the
            // end of the content.
            page.scrollTo(0, page.getChildAt(0).getHeight());
            drag(refresh, -200);
            assertEquals("已经拉到最底啦", ShadowToast.getTextOfLatestToast());
            assertEquals(new HashSet<>(Arrays.asList("王一", "王二")), new HashSet<>(names(list)));
            assertEquals(2, names(list).size());
        }
        // a seeker who came later shows after a drag down at the top of the page
        seeker("13924000011", "王三", "延安", "69", "本科", "产品经理", "211");
        // seeker() switched the session to the new seeker, so the recruiter signs in again before
        // the feed is refreshed.
        Harness.signIn("13924000102");
        page.scrollTo(0, 0);
        // With the page back at the top, a downward drag refreshes the feed, and the third seeker
        // must appear.
        drag(refresh, 200);
        assertEquals(3, names(list).size());
    }

    @Test
    public void collectFromTheListTogglesOnTheServer() {
        seeker("13924000005", "赵收藏", "商洛", "69", "本科", "UI设计师", "221");
        Harness.recruiter("13924000103", "丙设计");
        CommonStorage.setCity("商洛");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        RecyclerView list = main.findViewById(R.id.rcy_jobList);

        // The first tap on the row's collect button adds the seeker and the second removes it.
        // Each state is checked both on the button label and in the server's collection list.
        click(row(list, 0).findViewById(R.id.btn_collect));
        assertEquals("已收藏", collectLabel(list));
        assertTrue(Harness.call("postCompanyMineCollect", "page", "1").toString().contains("赵收藏"));

        click(row(list, 0).findViewById(R.id.btn_collect));
        assertEquals("+收藏", collectLabel(list));
        assertFalse(Harness.call("postCompanyMineCollect", "page", "1").toString().contains("赵收藏"));
    }

    @Test
    public void searchFindsSeekersByIntentionAndByTheRecruitersOwnJob() {
        seeker("13924000006", "孙后端", "宝鸡", "69", "本科", "Java开发", "111");
        seeker("13924000007", "周产品", "宝鸡", "69", "本科", "产品经理", "211");
        Harness.recruiter("13924000104", "丁软件");
        // The recruiter's own job is added directly through the API with functions 111, the same
        // id as the Java seeker's intention. The other seeker has 211, so only one seeker should
        // match.
        Harness.call("postAddJob", "jobs_name", "后端工程师", "nature", "1", "nature_cn", "全职", "functions", "111",
                "functions_cn", "Java开发", "province", "陕西省", "city", "宝鸡市", "county", "渭滨区",
                "year_money_min", "8K", "year_money_max", "12K", "minwage", "8", "maxwage", "12", "contents", "后端");
        CommonStorage.setCity("宝鸡");
        CompanyMainActivity main = launch(CompanyMainActivity.class);

        click(main, R.id.imv_search);
        SearchActivity search = follow(SearchActivity.class);
        type(search, R.id.edt_search, "Java");
        // settle lets the suggestions for the typed keyword appear before the row showing Java开发
        // is looked up.
        settle();
        click(rowShowing(search.findViewById(R.id.recycle_mhss), "Java开发"));
        SearchResult1Activity found = follow(SearchResult1Activity.class);
        assertEquals(Collections.singletonList("孙后端"), names(found.findViewById(R.id.rcy_jobList)));
        // pulling up past the last page, twice, keeps the one result once
        for (int i = 0; i < 2; i++) {
            // The drag goes to the result screen's own refresh layout, not to the main screen's.
            drag(found.findViewById(R.id.srl_), -200);
            assertEquals("已经拉到最底啦", ShadowToast.getTextOfLatestToast());
            assertEquals(Collections.singletonList("孙后端"), names(found.findViewById(R.id.rcy_jobList)));
        }

        // The job route starts again from the main screen object that was kept earlier.
        click(main, R.id.txv_job);
        ComPanyFBWZsxActivity jobs = follow(ComPanyFBWZsxActivity.class);
        // Rows in the own-job chooser show the job name and its function together. Picking one
        // searches by that job and must give the same single seeker.
        click(rowShowing(jobs.findViewById(R.id.rcy_choseJob), "后端工程师(Java开发)"));
        SearchResult1Activity matching = follow(SearchResult1Activity.class);
        assertEquals(Collections.singletonList("孙后端"), names(matching.findViewById(R.id.rcy_jobList)));

        // Typing in the chooser's search box fills the second list, rcy_choseJob1, whose row shows
        // the job name alone.
        type(jobs, R.id.edt_search, "后端");
        settle();
        click(rowShowing(jobs.findViewById(R.id.rcy_choseJob1), "后端工程师"));
        matching = follow(SearchResult1Activity.class);
        assertEquals(Collections.singletonList("孙后端"), names(matching.findViewById(R.id.rcy_jobList)));
    }

    @Test
    public void searchResultsFilterBySexAndAgeRange() {
        seeker("13924000008", "钱女", "铜川", "69", "本科", "Java开发", "111");
        // Each postPerfectUserInfo call comes right after its seeker(), so it updates that seeker;
        // moving a call would edit the wrong profile.
        Harness.call("postPerfectUserInfo", "sex", "0", "birthday", "2000-03");
        seeker("13924000009", "郑男", "铜川", "69", "本科", "Java开发", "111");
        Harness.call("postPerfectUserInfo", "sex", "1", "birthday", "2000-03");
        seeker("13924000010", "冯年长", "铜川", "69", "本科", "Java开发", "111");
        Harness.call("postPerfectUserInfo", "sex", "0", "birthday", "1980-03");
        Harness.recruiter("13924000105", "戊猎聘");
        CommonStorage.setCity("铜川");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.imv_search);
        SearchActivity search = follow(SearchActivity.class);
        type(search, R.id.edt_search, "Java");
        settle();
        click(rowShowing(search.findViewById(R.id.recycle_mhss), "Java开发"));
        SearchResult1Activity found = follow(SearchResult1Activity.class);
        RecyclerView list = found.findViewById(R.id.rcy_jobList);
        // All three seekers share a city and an intention, so the unfiltered search shows three.
        assertEquals(3, names(list).size());

        click(found, R.id.tv_sx);
        CompanyScreenActivity screen = follow(CompanyScreenActivity.class);
        click(screen, R.id.tv_qungchu);
        click(screen, R.id.tv_sex_nv);
        // A minimum of 40 above a maximum of 35 must be refused with a toast, and the screen stays
        // open. Only the minimum is retyped after that, so the kept maximum of 35 gives the range
        // 18 to 35.
        type(screen, R.id.et_min_age, "40");
        type(screen, R.id.et_max_age, "35");
        click(screen, R.id.tv_queding);
        assertEquals("输入的最小年龄不能大于最大年龄", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        type(screen, R.id.et_min_age, "18");
        click(screen, R.id.tv_queding);
        returnResult(found, screen);
        // Two seekers have sex 0, which matches the tv_sex_nv choice. Only one of those two has
        // the later birthday that falls inside 18 to 35, which leaves one row.
        assertEquals(Collections.singletonList("钱女"), names(list));

        // the same filter on the main screen's talent feed
        click(main, R.id.tv_sx);
        screen = follow(CompanyScreenActivity.class);
        click(screen, R.id.tv_qungchu);
        click(screen, R.id.tv_sex_nv);
        type(screen, R.id.et_min_age, "18");
        type(screen, R.id.et_max_age, "35");
        click(screen, R.id.tv_queding);
        returnResult(main, screen);
        assertEquals(Collections.singletonList("钱女"), names(main.findViewById(R.id.rcy_jobList)));

        // 清除 lifts the sex and age filter again
        click(main, R.id.tv_sx);
        screen = follow(CompanyScreenActivity.class);
        click(screen, R.id.tv_qungchu);
        // Clearing and confirming with nothing chosen must restore all three.
        click(screen, R.id.tv_queding);
        returnResult(main, screen);
        assertEquals(3, names(main.findViewById(R.id.rcy_jobList)).size());
    }

    /** A seeker with a profile and one job intention in the given city. */
    private static void seeker(String mobile, String name, String city, String education, String educationCn,
            String job, String jobId) {
        // Harness.seeker leaves this seeker signed in, so the two profile calls that follow apply
        // to it. Education and the intention id drive the filters, and district_cn places the
        // seeker in its city.
        Harness.seeker(mobile, name);
        Harness.call("postPerfectUserInfo", "education", education, "education_cn", educationCn);
        Harness.call("postEditJobIntention", "intention_jobs", job, "intention_jobs_id", jobId, "district_cn", city,
                "wage", "84", "wage_cn", "8000-12000", "nature", "1", "nature_cn", "全职");
    }

    private static String collectLabel(RecyclerView list) {
        // This helper always reads row 0, so it suits lists that hold one seeker.
        return text(row(list, 0), R.id.btn_collect);
    }

    private static List<String> names(RecyclerView list) {
        // The list is laid out first because findViewHolderForAdapterPosition returns null for
        // positions that have not been laid out. Each row's txv_name is then read in adapter
        // order.
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.txv_name));
        }
        return out;
    }

    /** The row of a list whose views show the text. */
    private static View rowShowing(RecyclerView list, String text) {
        // Uses the same layout step as names(). It returns the first row in which Harness.withText
        // finds a view showing the text, and fails the test with an AssertionError if no row does.
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (Harness.withText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
