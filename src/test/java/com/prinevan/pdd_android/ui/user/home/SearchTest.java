/*
 * Drives job search from the seeker's home tab under Robolectric. The first test posts eleven jobs
 * that share a title prefix, then opens search through openSearch. It checks hot words,
 * suggestions for typed text, paging of ten results followed by one, and the end-of-list toast,
 * then reopens search to reuse and clear the stored history. The second test switches the GPS
 * provider off and checks that both the home screen and the search entry show the location dialog,
 * and that cancelling it still leads to search. askingForLocation finds that dialog by its title.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.SearchResult2Activity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.layout;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static com.prinevan.pdd_android.ui.user.home.HomeFeedTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job search from the home feed: hot words, suggestions, history, results with paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void searchByWordThenFromHistory() {
        Harness.recruiter("13966000101", "金算盘财务");
        // Eleven jobs make a full first page of ten plus a second page of one, matching the counts
        // asserted later.
        for (int i = 1; i <= 11; i++) {
            HomeFeedTest.postJob("出纳岗位" + i, "422", "出纳", "1", "76", "上海市", "5k", "7k");
        }
        Harness.seeker("13966000102", "周七");
        UserMainActivity main = launch(UserMainActivity.class);
        SearchActivity search = openSearch(main);

        // a hot word fills the box and brings suggestions
        RecyclerView hot = search.findViewById(R.id.rcy_hotSearch);
        // layout lays the RecyclerView out so that view holders exist when
        // findViewHolderForAdapterPosition is called below.
        layout(hot);
        assertEquals(6, hot.getAdapter().getItemCount());
        // Position 4 of the six hot words is the one whose text the next line expects to see in
        // the search box.
        click(hot.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.txv_));
        assertEquals("会计", ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
        RecyclerView suggestions = search.findViewById(R.id.recycle_mhss);
        assertEquals(View.VISIBLE, suggestions.getVisibility());

        // a typed word's suggestion opens the results
        type(search, R.id.edt_search, "出纳");
        // settle runs before row 0 is read, so the suggestion list reflects the typed word.
        settle();
        click(row(suggestions, 0));
        SearchResult2Activity result = follow(SearchResult2Activity.class);
        // The first page holds ten results, and each of them is one of the posted jobs.
        assertEquals(10, names(result).size());
        for (String name : names(result)) {
            assertTrue(name, name.startsWith("出纳岗位"));
        }
        SmartRefreshLayout srl = result.findViewById(R.id.srl_);
        // autoLoadMore requests the next page; once settled, the eleventh job has been appended.
        srl.autoLoadMore();
        settle();
        assertEquals(11, names(result).size());
        // past the last page: told so, and nothing is added, however often it is pulled
        for (int i = 0; i < 2; i++) {
            // Each of the two extra pulls shows the toast and leaves the count at eleven.
            srl.autoLoadMore();
            settle();
            assertEquals("已经拉到最底啦", ShadowToast.getTextOfLatestToast());
            assertEquals(11, names(result).size());
        }

        // the searched word is in the history next time; one tap searches again
        search = openSearch(main);
        ListView history = search.findViewById(R.id.lv_);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("出纳", history.getAdapter().getItem(0));
        // getView builds the history row and clicks it, which searches again and opens a first
        // page of ten.
        click(history.getAdapter().getView(0, null, history));
        assertEquals(10, names(follow(SearchResult2Activity.class)).size());

        // clearing asks first, then empties it
        click(search, R.id.txv_clean);
        // Confirming empties the list on screen; launchedSearchHistory then opens search again to
        // show that the clearing was stored too.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, launchedSearchHistory(main));
    }

    @Test
    public void withLocationOffTheAppAsksFirstThenSearches() {
        Harness.seeker("13966000111", "冯二");
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is disabled on the shadow LocationManager before launch, so the app
        // finds location off from its start.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        UserMainActivity main = launch(UserMainActivity.class);
        // The main screen asks on launch; cancelling there starts no activity.
        click(askingForLocation().findViewById(R.id.btn_cancel));
        assertNull(nextStarted());

        click(main, R.id.ll_search);
        // The search box asks again; cancelling this time still goes on to SearchActivity.
        click(askingForLocation().findViewById(R.id.btn_cancel));
        SearchActivity search = follow(SearchActivity.class);
        // With no location the city label keeps its prompt text.
        assertEquals("选择城市", text(search, R.id.txv_city));
    }

    /**
     * Walks every dialog shown so far and returns the first one still showing whose title matches
     * the location prompt. Dialogs without a title view are skipped, and finding none fails the
     * test.
     */
    private static Dialog askingForLocation() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.txv_title);
            if (d.isShowing() && title != null && "未开启位置访问".equals(title.getText().toString())) {
                return d;
            }
        }
        throw new AssertionError("not asked to turn location on");
    }

    /** Taps the home search box (location is on, so it goes straight to the search). */
    private static SearchActivity openSearch(UserMainActivity main) {
        click(main, R.id.ll_search);
        // follow picks up the SearchActivity that the tap started.
        return follow(SearchActivity.class);
    }

    /**
     * Opens a new search screen and returns its history row count, which shows whether a cleared
     * history stayed empty.
     */
    private static int launchedSearchHistory(UserMainActivity main) {
        ListView history = openSearch(main).findViewById(R.id.lv_);
        return history.getAdapter().getCount();
    }
}
