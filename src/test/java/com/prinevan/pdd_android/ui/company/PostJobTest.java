/*
 * Drives the recruiter's job-posting forms end to end under Robolectric, then reads the saved job
 * back from the seeker side through the server API. The full-time test enters the form from the
 * talent tab and the part-time test from the post tab. In each, every picker dialog is confirmed
 * unchanged, sub-screen results are handed back to the form with returnResult, and the job is read
 * back with seekersFeedJob. The third test creates a company through the API without any licence
 * image and checks that each tried entry point to the forms is blocked.
 */
package com.prinevan.pdd_android.ui.company;

import android.app.Dialog;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.mine.AddFullJobActivity;
import com.prinevan.pdd_android.ui.company.mine.AddPartJobActivity;
import com.prinevan.pdd_android.ui.company.mine.JobDescribeActivity;
import com.prinevan.pdd_android.ui.company.mine.JobWelfareActivity;
import com.prinevan.pdd_android.ui.company.mine.PositionManageActivity;
import com.prinevan.pdd_android.ui.company.mine.RecruitTypeActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.confirmDialog;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.input;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.returnResult;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recruiter posts jobs through the app's forms; a company without a licence may not. */
@RunWith(RobolectricTestRunner.class)
public class PostJobTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void fullTimeJobPostedFromTheTalentTabReachesSeekers() {
        Harness.recruiter("13924001101", "戊科技");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        // tv_jh opens the recruit-type chooser, and its post button leads to the full-time form.
        click(main, R.id.tv_jh);
        click(follow(RecruitTypeActivity.class), R.id.btn_post);
        AddFullJobActivity form = follow(AddFullJobActivity.class);
        click(form, R.id.ll_functionType);
        // Each picker dialog is confirmed without a change, so the job takes the picker's preset
        // values; only the typed fields are specific to this test.
        confirmDialog(R.id.tv_confirm);
        input(form, R.id.ll_positionName, InputActivity.class, "安卓开发工程师");
        click(form, R.id.ll_jobAddress);
        confirmDialog(R.id.tv_confirm);
        click(form, R.id.ll_salary);
        confirmDialog(R.id.tv_confirm);
        click(form, R.id.ll_experience);
        confirmDialog(R.id.txv_confirm);
        click(form, R.id.ll_education);
        confirmDialog(R.id.txv_confirm);
        click(form, R.id.ll_welfare);
        JobWelfareActivity welfare = follow(JobWelfareActivity.class);
        GridView tags = welfare.findViewById(R.id.gv_);
        // The first tag of the welfare grid is clicked through a view the adapter builds on
        // request; the later tag_cn assertion depends on this being the first tag.
        click(tags.getAdapter().getView(0, null, tags));
        click(welfare, R.id.btn_);
        returnResult(form, welfare);
        click(form, R.id.ll_describe);
        JobDescribeActivity describe = follow(JobDescribeActivity.class);
        type(describe, R.id.edt_input, "负责安卓客户端开发");
        click(describe, R.id.btn_);
        returnResult(form, describe);

        // btn_select toggles. After one tap the save is refused with a toast and the form stays
        // open; after a second tap the same save succeeds and the form finishes.
        click(form, R.id.btn_select);
        click(form, R.id.btn_keep);
        assertEquals("请恪守规则", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        click(form, R.id.btn_select);
        click(form, R.id.btn_keep);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // A mobile of its own is used so the lookup runs as a seeker rather than as the recruiter
        // who posted.
        JsonObject job = seekersFeedJob("13924001201", "安卓开发工程师");
        assertEquals("全职", job.get("nature_cn").getAsString());
        assertEquals("企业直招", job.get("zhiweileibie_cn").getAsString());
        assertEquals("五险一金", job.get("tag_cn").getAsString());
        assertEquals("负责安卓客户端开发", job.get("contents").getAsString());
    }

    @Test
    public void partTimeJobFromThePostTabChecksItsSalaryRange() {
        Harness.recruiter("13924001102", "己餐饮");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        // On the post tab the part-time radio button is chosen before btn_post, so the part-time
        // form opens.
        click(main, R.id.txv_jiahao);
        click(main, R.id.rbtn_part);
        click(main, R.id.btn_post);
        AddPartJobActivity form = follow(AddPartJobActivity.class);
        click(form, R.id.ll_functionType);
        confirmDialog(R.id.tv_confirm);
        input(form, R.id.ll_positionName, InputActivity.class, "周末店员");
        type(form, R.id.edt_number, "3");
        click(form, R.id.ll_jobAddress);
        confirmDialog(R.id.tv_confirm);
        // A minimum of 150 above a maximum of 100 makes the first save fail on purpose; only
        // edt_max is retyped afterwards, which gives the range 150 to 200.
        type(form, R.id.edt_min, "150");
        type(form, R.id.edt_max, "100");
        click(form, R.id.ll_settleStyle);
        confirmDialog(R.id.txv_confirm);
        click(form, R.id.ll_timeType);
        confirmDialog(R.id.txv_confirm);
        click(form, R.id.ll_describe);
        JobDescribeActivity describe = follow(JobDescribeActivity.class);
        type(describe, R.id.edt_input, "收银理货");
        click(describe, R.id.btn_);
        returnResult(form, describe);

        click(form, R.id.btn_keep);
        assertEquals("最小薪资不能大于最大薪资", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        type(form, R.id.edt_max, "200");
        // a second tap on the same button within a second is ignored (PerfectClickListener)
        pause();
        click(form, R.id.btn_keep);
        assertTrue(form.isFinishing());

        JsonObject job = seekersFeedJob("13924001202", "周末店员");
        assertEquals("兼职", job.get("nature_cn").getAsString());
        assertEquals("长期", job.get("aging_cn").getAsString());
        assertEquals("日结", job.get("pay_cn").getAsString());
        // amount, minwage and maxwage come back as the exact strings typed, so the form sends the
        // numbers unchanged.
        assertEquals("3", job.get("amount").getAsString());
        assertEquals("150", job.get("minwage").getAsString());
        assertEquals("200", job.get("maxwage").getAsString());
    }

    @Test
    public void companyWithoutALicenceIsStoppedAtEveryWayIn() {
        // The company is created through the API with a name and an address but no licence image,
        // and the account signs in again before the main screen launches.
        Harness.signIn("13924001103");
        Harness.call("postPerfectCompanyMineInfo", "realname", "陈经理", "position", "人事", "email", "hr@example.com");
        Harness.call("postPerfectCompanyInfo", "companyname", "庚无照", "short_name", "庚无照", "address", "西安市", "district_cn", "西安");
        Harness.signIn("13924001103");
        CompanyMainActivity main = launch(CompanyMainActivity.class);

        // Three entry points are tried: the talent-tab shortcut only shows a toast, while the post
        // tab and the position-management route each show the review notice dialog.
        click(main, R.id.tv_jh);
        assertEquals("招聘者身份未认证，不能操作", ShadowToast.getTextOfLatestToast());
        click(main, R.id.txv_jiahao);
        click(main, R.id.btn_post);
        assertNotice();
        click(main, R.id.txv_mine);
        click(main, R.id.txv_positionManage);
        PositionManageActivity manage = follow(PositionManageActivity.class);
        click(manage, R.id.btn_post);
        click(follow(RecruitTypeActivity.class), R.id.btn_post);
        assertNotice();
        // None of these taps may have started an activity; a form that got through would leave a
        // pending intent here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The job with this name in a new seeker's home feed, as its detail page gets it. */
    private static JsonObject seekersFeedJob(String seekerMobile, String name) {
        // Harness.seeker replaces the current session, so the feed and detail calls run as that
        // seeker. The keyword must match exactly one job, which is why each test uses its own job
        // name.
        Harness.seeker(seekerMobile, "求职者");
        JsonArray feed = Harness.call("postHome", "page", "1", "keyword", name)
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data");
        assertEquals(1, feed.size());
        // The id from the feed row is looked up again with postJobDetail, because the fields being
        // checked come from the detail result.
        return Harness.call("postJobDetail", "id", feed.get(0).getAsJsonObject().get("id").getAsString())
                .getAsJsonObject("data").getAsJsonObject("result");
    }

    /**
     * Checks that the latest dialog is the not-yet-reviewed notice, then dismisses it with tv_qx
     * so the next entry point starts with no dialog showing.
     */
    private static void assertNotice() {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(text(notice, R.id.tv_conter).contains("尚未通过审核"));
        click(notice.findViewById(R.id.tv_qx));
        assertFalse(notice.isShowing());
    }
}
