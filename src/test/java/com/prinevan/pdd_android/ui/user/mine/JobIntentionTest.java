/*
 * Robolectric tests that drive the job-intention screens through the Harness helpers and check
 * both the visible rows and the resume the server returns for postMyResume. The first test adds an
 * intention by confirming each picker at its default, edits its salary, then changes the
 * job-search status from the list screen. The second seeds two intentions through the server call
 * and deletes until only one remains. Each test starts from Harness.setUp with camera and storage
 * permissions granted and ends with Harness.tearDown.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.confirmDialog;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.followKeeping;
import static com.prinevan.pdd_android.Harness.openResume;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeker's job intentions, added, edited and their job-search status changed. */
@RunWith(RobolectricTestRunner.class)
public class JobIntentionTest {

    @Before
    public void setUp() {
        Harness.setUp();
        Harness.grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void addEditIntentionAndChangeStatus() {
        Harness.seeker("13915000001", "周九");
        // openIntentions hands back the controller, not only the activity, so the test can pause
        // and resume the list screen later and make it reload.
        ActivityController<JobIntentionActivity> screen = openIntentions();
        JobIntentionActivity intentions = screen.get();

        click(intentions, R.id.btn_add);
        EditJobIntentionActivity edit = follow(EditJobIntentionActivity.class);
        // Each picker is confirmed without turning a wheel, so the form takes the pickers' default
        // choices.
        click(edit, R.id.ll_positionNature);
        confirmDialog(R.id.txv_confirm);
        click(edit, R.id.ll_expectPosition);
        // The position dialog's confirm view has its own id, tv_confirm, unlike the txv_confirm of
        // the other pickers.
        confirmDialog(R.id.tv_confirm);
        click(edit, R.id.ll_expectAddress);
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(cities).clickOnItem(5); // 西安 among the hot cities
        // settle lets the city choice reach the form before the next row is tapped.
        settle();
        click(edit, R.id.ll_salaryRequire);
        confirmDialog(R.id.txv_confirm);
        click(edit, R.id.ll_industry);
        Dialog industries = ShadowDialog.getLatestDialog();
        // The industry dialog holds a RecyclerView rather than a wheel; tapping its second row
        // selects an industry before confirming.
        click(row((RecyclerView) industries.findViewById(R.id.recycle), 1));
        click(industries.findViewById(R.id.txv_confirm));
        // The chosen position depends on the picker's default, so it is read from the form here
        // and reused in the row title check below.
        String position = text(edit, R.id.txv_expectPosition);
        assertEquals("西安", text(edit, R.id.txv_expectAddress));
        click(edit, R.id.btn_keep);
        // The latest toast is the failure message, so a refused save reports its reason instead of
        // a bare false.
        assertTrue(ShadowToast.getTextOfLatestToast(), edit.isFinishing());

        // After the reload exactly one row must show, titled with the position followed by the
        // city in 【】 brackets.
        screen.pause().resume();
        settle();
        RecyclerView list = intentions.findViewById(R.id.rcyJobs);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(position + "【西安】", text(row, R.id.txv_position));

        // edit: another salary
        click(row.findViewById(R.id.layout_content));
        // Tapping the row's content area opens the same edit screen, filled with the saved
        // intention.
        EditJobIntentionActivity change = follow(EditJobIntentionActivity.class);
        click(change, R.id.ll_salaryRequire);
        Dialog wages = ShadowDialog.getLatestDialog();
        com.wx.wheelview.widget.WheelView<?> wheel = wages.findViewById(R.id.wlv_);
        // Clicking the view for index 2 selects the third salary option, which the next assertion
        // expects to read 3000-5000.
        wheel.performItemClick(wheel.getAdapter().getView(2, null, wheel), 2, 2);
        click(wages.findViewById(R.id.txv_confirm));
        String wage = text(change, R.id.txv_salaryRequire);
        assertEquals("3000-5000", wage);
        click(change, R.id.btn_keep);
        assertTrue(ShadowToast.getTextOfLatestToast(), change.isFinishing());
        // Reading the resume back from the server shows the edit replaced the entry rather than
        // adding a second one, and kept the city.
        JsonArray saved = resume().getAsJsonArray("intention_job_list");
        assertEquals(1, saved.size());
        assertEquals(wage, saved.get(0).getAsJsonObject().get("wage_cn").getAsString());
        assertEquals("西安", saved.get(0).getAsJsonObject().get("district_cn").getAsString());

        // job-search status
        click(intentions, R.id.ll_status);
        // The status wheel opens from the list screen itself; index 2 must appear both on screen
        // and in the resume's info.current_cn.
        Dialog status = ShadowDialog.getLatestDialog();
        com.wx.wheelview.widget.WheelView<?> states = status.findViewById(R.id.wlv_);
        states.performItemClick(states.getAdapter().getView(2, null, states), 2, 2);
        click(status.findViewById(R.id.txv_confirm));
        assertEquals("在职-考虑机会", text(intentions, R.id.txv_status));
        assertEquals("在职-考虑机会", resume().getAsJsonObject("info").get("current_cn").getAsString());
    }

    @Test
    public void deletingKeepsAtLeastOneIntention() {
        Harness.seeker("13915000002", "吴十");
        // Both intentions are created straight through the server call, bypassing the form, so the
        // list opens with two rows.
        intention("Java开发", "西安");
        intention("安卓开发", "成都");
        JobIntentionActivity intentions = openIntentions().get();
        RecyclerView list = intentions.findViewById(R.id.rcyJobs);
        assertEquals(2, list.getAdapter().getItemCount());

        click(row(list, 0).findViewById(R.id.tv_delete));
        // Deletion asks for confirmation; after the first delete both the list and the stored
        // array drop to one entry.
        confirmDialog(R.id.btn_confirm);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, resume().getAsJsonArray("intention_job_list").size());

        // Deleting the last intention is refused with a toast, and the stored count stays at 1.
        click(row(list, 0).findViewById(R.id.tv_delete));
        confirmDialog(R.id.btn_confirm);
        assertEquals("至少保留一条求职意向", ShadowToast.getTextOfLatestToast());
        assertEquals(1, resume().getAsJsonArray("intention_job_list").size());
    }

    /**
     * Sends an empty intention_id, which in these tests creates a new entry; nature, wage and
     * trade are fixed so only the job and the city vary.
     */
    private static void intention(String job, String city) {
        Harness.call("postEditJobIntention", "intention_id", "", "nature", "1", "nature_cn", "全职",
                "intention_jobs", job, "intention_jobs_id", "", "district_cn", city, "district", "",
                "wage", "82", "wage_cn", "3000-5000", "trade", "1,", "trade_cn", "互联网,");
    }

    /**
     * Unwraps data.result, the level that holds intention_job_list and info.
     */
    private static JsonObject resume() {
        return Harness.call("postMyResume").getAsJsonObject("data").getAsJsonObject("result");
    }

    /**
     * Reaches the list the way a user does, from the job-intention row of the resume screen.
     */
    private static ActivityController<JobIntentionActivity> openIntentions() {
        click(openResume().get(), R.id.ll_jobIntention);
        return followKeeping(JobIntentionActivity.class);
    }
}
