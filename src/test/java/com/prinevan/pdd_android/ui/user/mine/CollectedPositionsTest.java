/*
 * Checks the seeker's collected and chatted-about position lists, both reached from the mine tab,
 * and the mine tab's pull-to-refresh. jobs() creates a recruiter with one full-time and one
 * part-time job, then a new seeker, and stores both accounts and both job ids in fields. The
 * collected test toggles collection through the API, checks row order and fields, then closes a
 * job as the recruiter and checks the closed mark, and finally checks the empty view after
 * uncollecting. The third test points the app's base URL at an unreachable address to make the
 * refresh fail, then destroys the main screen while an answer is pending.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.followKeeping;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.seekerMine;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The positions a seeker collected or chatted about, reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectedPositionsTest {

    /**
     * Incremented on each jobs() call and formatted into the phone numbers, so successive calls
     * build different accounts.
     */
    private static int accounts;
    /**
     * Phone numbers from the latest jobs() call, used with Harness.signIn to switch between
     * recruiter and seeker.
     */
    private String hr;
    private String seeker;
    /**
     * Ids of the two posted jobs, told apart in jobs() by nature_cn.
     */
    private String fullTime;
    private String partTime;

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
    public void collectedPositionsShowClosedJobsUntilUncollected() {
        jobs();
        // Collected as the seeker with the full-time job first, which makes the part-time job the
        // latest one.
        Harness.call("postCollectPosition", "id", fullTime);
        Harness.call("postCollectPosition", "id", partTime);
        UserMainActivity main = seekerMine();
        assertEquals("2", text(main, R.id.txv_favoritesNum));
        click(main, R.id.ll_favorites);
        // followKeeping returns a controller, so the list can later be paused and resumed to
        // reload it.
        ActivityController<CollectPositionActivity> list = followKeeping(CollectPositionActivity.class);
        // the latest collected first
        View full = row(list.get(), R.id.lv_, 1);
        assertEquals("8k-12k", text(full, R.id.txv_salary));
        // The full-time info line joins city, county, experience and education with " I ", while
        // the part-time row below shows headcount and pay period in their place.
        assertEquals("西安市 I 雁塔区 I 1-3年 I 本科", text(full, R.id.txv_info));
        // An open job's status mark is hidden.
        assertEquals(View.GONE, full.findViewById(R.id.txv_status).getVisibility());
        View part = row(list.get(), R.id.lv_, 0);
        assertEquals("100元-200元", text(part, R.id.txv_salary));
        assertEquals("西安市 I 雁塔区 I 5人 I 日结", text(part, R.id.txv_info));
        // Tapping the row starts the detail page with this job's id as its extra.
        click(full);
        assertEquals(fullTime, detailOpened());

        Harness.signIn(hr);
        // The recruiter closes the full-time job and the seeker signs back in; the pause and
        // resume then make the list fetch again.
        Harness.call("postClosePosition", "id", fullTime);
        Harness.signIn(seeker);
        list.pause().resume();
        Harness.settle();
        // A closed job stays in the collected list, now with its status mark visible.
        assertEquals("closed job not marked", View.VISIBLE, row(list.get(), R.id.lv_, 1).findViewById(R.id.txv_status).getVisibility());

        // Calling collect again on jobs that are already collected removes them, as the empty list
        // below shows.
        Harness.call("postCollectPosition", "id", fullTime);
        Harness.call("postCollectPosition", "id", partTime);
        list.pause().resume();
        Harness.settle();
        assertEquals(0, count(list.get()));
        // With no rows left, the no-data view is shown.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void communicatedPositionsListTheJobsChattedAbout() {
        jobs();
        // One chat-history record for the part-time job makes the communicate count read 1.
        Harness.call("postAddChatHistory", "id", partTime);
        UserMainActivity main = seekerMine();
        assertEquals("1", text(main, R.id.txv_connectNum));
        click(main, R.id.ll_communicate);
        ActivityController<CommunicatePositionActivity> list = followKeeping(CommunicatePositionActivity.class);
        assertEquals(1, count(list.get()));
        View row = row(list.get(), R.id.lv_, 0);
        assertEquals("零售促销员", text(row, R.id.txv_position));
        // A part-time job carries the bracketed job-type label.
        assertEquals("【兼职】", text(row, R.id.txv_jobType));
        click(row);
        assertEquals(partTime, detailOpened());
    }

    @Test
    public void mineTabRefreshEndsWhenItFailsAndAnAnswerAfterLeavingIsDropped() {
        Harness.seeker("13971189902", "孙八");
        // The main activity is built through a controller here, not through seekerMine, so the
        // test can destroy it later.
        ActivityController<UserMainActivity> main = Harness.opened(Robolectric.buildActivity(UserMainActivity.class).setup());
        click(main.get(), R.id.txv_mine);
        SwipyRefreshLayout refresh = Harness.fragment(main.get(), MineFragment.class).getView().findViewById(R.id.srl_);
        // The saved base URL is put back at the end so later calls reach the test server again;
        // the replacement URL makes the request fail.
        String base = CommonStorage.getHttpUrl();
        CommonStorage.setHttpUrl("http://127.0.0.1:9/");
        // Refreshing is set to true first, so the assertion below shows that the failure path
        // turned it off and showed the network error toast.
        refresh.setRefreshing(true);
        Harness.refreshFromTop(refresh);
        Harness.settle();
        assertFalse(refresh.isRefreshing());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        CommonStorage.setHttpUrl(base);

        // the refreshed user info answers only after the main screen has gone
        synchronized (server.store()) {
            Harness.refreshFromTop(refresh);
            main.pause().stop().destroy();
        }
        Harness.settle();
    }

    // ---- setting up ----

    /** A recruiter posts a full-time and a part-time job; a new seeker is signed in. */
    private void jobs() {
        accounts++;
        // With accounts at 3, the format gives "03", so the recruiter and seeker numbers differ
        // only in their last two digits, 01 versus 02.
        hr = "1397118" + String.format("%02d", accounts) + "01";
        Harness.recruiter(hr, "云帆商贸" + accounts);
        // Harness.postJob posts the full-time job; the part-time job goes straight to postAddJob
        // with nature 0 and its own pay fields.
        Harness.postJob("测试工程师", "province", "陕西省", "city", "西安市", "county", "雁塔区", "district_cn", "陕西西安雁塔区");
        Harness.call("postAddJob", "nature", "0", "nature_cn", "兼职", "functions", "111", "functions_cn", "促销",
                "jobs_name", "零售促销员", "amount", "5", "province", "陕西省", "city", "西安市", "county", "雁塔区",
                "year_money_min", "100", "year_money_max", "200", "minwage", "10", "maxwage", "20",
                "pay", "1", "pay_cn", "日结", "bucket", "1", "bucket_cn", "长期", "contents", "周末促销",
                "aging", "1", "aging_cn", "长期", "district_cn", "陕西西安雁塔区");
        // Ids are assigned by nature_cn while scanning the recruiter's job list, so the order in
        // which the server returns the jobs does not matter.
        JsonArray posted = Harness.call("postJobList").getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data");
        for (int i = 0; i < posted.size(); i++) {
            String id = posted.get(i).getAsJsonObject().get("id").getAsString();
            if ("兼职".equals(posted.get(i).getAsJsonObject().get("nature_cn").getAsString())) {
                partTime = id;
            } else {
                fullTime = id;
            }
        }
        seeker = "1397118" + String.format("%02d", accounts) + "02";
        Harness.seeker(seeker, "钱七");
    }

    // ---- the seeker's screens ----

    private static String detailOpened() {
        // Returns the id extra of the next started activity after checking that it is the position
        // detail.
        Intent next = Harness.nextStarted();
        assertEquals(PositionDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("id");
    }

    /**
     * Number of rows in the activity's lv_ list.
     */
    private static int count(Activity activity) {
        return ((ListView) activity.findViewById(R.id.lv_)).getAdapter().getCount();
    }
}
