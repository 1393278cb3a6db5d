/*
 * Drives both task-centre screens against the in-process AppServer that Harness.setUp returns, and
 * asserts on both on-screen text and the server's stored records. The seeker reaches
 * CompanyRWZXActivity from the Mine tab and signs in. The reward is then traced into the balance
 * label, the member record and the wallet detail list. A second seeker test checks where each task
 * row leads. The recruiter test posts a job before opening UserRWZXActivity, then follows rows
 * that close the centre and switch a tab of CompanyMainActivity.
 */
package com.prinevan.pdd_android.ui.user;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.CompanyRWZXActivity;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;
import com.prinevan.pdd_android.ui.user.mine.MyVideoActivity1;
import com.prinevan.pdd_android.ui.user.mine.MyWalletActivity;
import com.prinevan.pdd_android.ui.user.mine.WalletDetailedActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.seekerMine;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The task centres (seeker: CompanyRWZXActivity from Mine; recruiter: UserRWZXActivity). */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    /**
     * Kept from setUp so a test can read the server's store directly, such as the member's money
     * after signing in.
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
    public void seekerSignsInOnceADayForFivePoints() {
        UserMainActivity main = seekerMine("13987002001", "任务达人");
        click(main, R.id.iv_rwzx);
        CompanyRWZXActivity tasks = follow(CompanyRWZXActivity.class);
        // A new seeker starts at 0 points, while the tv_view22 row already reads 已完成 before
        // anything is tapped.
        assertEquals("0点券", text(tasks, R.id.tv_dj));
        assertEquals("已完成", text(tasks, R.id.tv_view22));

        click(tasks, R.id.tv_view1);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(tasks, R.id.tv_view1));
        assertFalse(tasks.findViewById(R.id.tv_view1).isEnabled());
        assertEquals("5点券", text(tasks, R.id.tv_dj));
        // The 5 points must reach the stored member record under money, not only the label,
        // because the wallet screen below reads the balance back.
        assertEquals(5, server.store().member("13987002001").i("money"));

        // Finishing and relaunching shows that the signed-in state comes back on a fresh screen,
        // with the button still disabled so it cannot be tapped a second time that day.
        tasks.finish();
        CompanyRWZXActivity again = launch(CompanyRWZXActivity.class);
        assertEquals("已签到", text(again, R.id.tv_view1));
        assertFalse(again.findViewById(R.id.tv_view1).isEnabled());
        click(main, R.id.txv_myWallet);
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        assertEquals("5", text(wallet, R.id.txv_money));
        click(wallet, R.id.txv_detailed);
        WalletDetailedActivity detail = follow(WalletDetailedActivity.class);
        ListView lv = detail.findViewById(R.id.lv_);
        // Exactly one wallet entry exists: the sign-in, shown as +5 points at a cost of 0 yuan.
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("每日签到 +5点券", text(row, R.id.txv_code));
        assertEquals("花费0元", text(row, R.id.txv_money));
    }

    @Test
    public void seekerTaskRowsOpenTheirScreensShareOrGoHome() {
        UserMainActivity main = seekerMine("13987002002", "任务达人");
        click(main, R.id.iv_rwzx);
        CompanyRWZXActivity tasks = follow(CompanyRWZXActivity.class);
        // Precondition: the video task is not done yet, so tapping it must lead to the video
        // screen.
        assertNotEquals("已完成", text(tasks, R.id.tv_view21));
        click(tasks, R.id.tv_view21);
        // Only the started intent's target class is checked; the video screen itself is never
        // launched here.
        assertEquals(MyVideoActivity1.class.getName(), nextStarted().getComponent().getClassName());
        click(tasks, R.id.tv_view43);
        assertEquals(MyResumeActivity1.class.getName(), nextStarted().getComponent().getClassName());

        // tv_view41 opens a share dialog. Tapping WeChat in it ends in the 没有安装应用 toast in this
        // environment.
        click(tasks, R.id.tv_view41);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.txv_weChat));
        assertEquals("没有安装应用", ShadowToast.getTextOfLatestToast());
        click(tasks, R.id.tv_view31);
        // The link option copies a registration URL whose tail is registerShare?id= plus the
        // stored uid; a uid of 42 would give ...registerShare?id=42.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_link));
        ClipboardManager clip = (ClipboardManager) tasks.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("registerShare?id=" + CommonStorage.getUid()));

        // This row closes the task centre and leaves the home tab selected on the seeker main
        // screen underneath.
        click(tasks, R.id.tv_view42);
        assertTrue(tasks.isFinishing());
        assertTrue(main.findViewById(R.id.txv_home).isSelected());
    }

    @Test
    public void recruiterTaskStatesFollowPostedJobs() {
        Harness.recruiter("13987002003", "任务科技");
        // Posting one job before opening the centre is what makes tv_view11 read 已完成 while
        // tv_view12 and tv_view13 stay open.
        Harness.call("postAddJob", "nature", "1", "nature_cn", "全职", "jobs_name", "前端工程师", "minwage", "8",
                "maxwage", "12", "contents", "负责前端开发", "district_cn", "北京北京海淀区");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.iv_rwzx);
        UserRWZXActivity tasks = follow(UserRWZXActivity.class);
        assertEquals("已完成", text(tasks, R.id.tv_view11));
        assertNotEquals("已完成", text(tasks, R.id.tv_view12));
        assertNotEquals("已完成", text(tasks, R.id.tv_view13));

        // tv_view14 starts ResumeManageActivity and finishes the centre at the same time.
        click(tasks, R.id.tv_view14);
        assertEquals(ResumeManageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(tasks.isFinishing());

        pause();
        click(main, R.id.iv_rwzx);
        tasks = follow(UserRWZXActivity.class);
        // tv_view13 and, further down, tv_view34 both finish the centre and select the talent tab.
        // The Mine tab is reselected between them so that each switch is seen on its own.
        click(tasks, R.id.tv_view13);
        assertTrue(tasks.isFinishing());
        assertTrue(main.findViewById(R.id.txv_talent).isSelected());

        click(main, R.id.txv_mine);
        click(main, R.id.iv_rwzx);
        tasks = follow(UserRWZXActivity.class);
        click(tasks, R.id.tv_view34);
        assertTrue(tasks.isFinishing());
        assertTrue(main.findViewById(R.id.txv_talent).isSelected());
    }
}
