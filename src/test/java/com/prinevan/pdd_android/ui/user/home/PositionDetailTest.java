/*
 * Drives the position detail screen under Robolectric against the server that Harness.setUp
 * returns. It covers three flows: the page's side actions, resume sending that depends on resume
 * completeness, and sending after the recruiter has closed the job. Each test creates a recruiter
 * who posts a job through HomeFeedTest.postJob, then creates a seeker, and opens the job by its
 * title. Later steps act on that same detail activity, switching accounts with Harness.signIn
 * wherever the recruiter must act. Assertions read toasts, the latest dialog, started intents and
 * the server's store, while completeResume fills the resume through direct API calls.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.common.AddressMapActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.openJob;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A position's page opened from the home feed: collect, share, report, send resume, chat, company, HR, map. */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailTest {

    /**
     * Returned by Harness.setUp; tests read its store to check the member and apply records that
     * the app's calls produced.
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
    public void positionPageActions() {
        // The recruiter and its job come first; the seeker is the last account created, and the
        // steps that follow act as that seeker.
        Harness.recruiter("13966000201", "广州明日");
        HomeFeedTest.postJob("广州UI设计师", "221", "UI设计师", "1", "76", "广州市", "9k", "14k");
        Harness.seeker("13966000202", "孙八");
        PositionDetailActivity detail = openJob("广州UI设计师");
        assertEquals("广州UI设计师", text(detail, R.id.txv_position));
        assertEquals("9k-14k", text(detail, R.id.txv_salary));
        assertEquals("广州明日", text(detail, R.id.txv_companyName));
        // The issuer name is not among the arguments passed to Harness.recruiter above, so it
        // comes from whatever Harness sets up for the recruiter.
        assertEquals("王经理", text(detail, R.id.txv_issuerName));

        // collect, then take it back
        click(detail, R.id.imb_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.imb_collect).isSelected());
        // The server's collect list for the signed-in seeker holds exactly one entry after the
        // first tap, so the toast reflects a stored change and not only a UI toggle.
        assertEquals(1, Harness.call("postCollectPositionList").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonArray("data").size());
        pause();
        // A second tap on the same button reverses the collect: the cancel toast appears and the
        // selected state clears.
        click(detail, R.id.imb_collect);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.imb_collect).isSelected());

        // share: copy the link
        click(detail, R.id.iv_fx);
        // The link entry in the share dialog puts text on the system clipboard; only the
        // positionShare?id= part is checked, not the full value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_link));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("positionShare?id="));

        // report: a reason must be chosen first
        click(detail, R.id.iv_jb);
        // follow returns the ReportActivity that the click started, so the form can be driven
        // directly.
        ReportActivity report = follow(ReportActivity.class);
        type(report, R.id.edt_input, "职位信息与实际不符");
        click(report, R.id.txv_submit);
        // With text typed but no category chosen, submit is refused with a toast asking for a
        // category.
        assertEquals("请选择举报分类", ShadowToast.getTextOfLatestToast());
        ListView reasons = report.findViewById(R.id.lv_);
        // The reason list has five entries; getView(0, null, reasons) builds the first row so that
        // its click handler can be triggered.
        assertEquals(5, reasons.getAdapter().getCount());
        click(reasons.getAdapter().getView(0, null, reasons));
        pause();
        click(report, R.id.txv_submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // With a reason and text given, submit succeeds and the report screen finishes itself.
        assertTrue(report.isFinishing());

        // chat with the recruiter
        click(detail, R.id.btn_chat);
        Intent chat = nextStarted();
        assertEquals(ChatPageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is the recruiter's jpush_im_company value from the store, passed as the
        // chat_user_id extra.
        assertEquals(server.store().member("13966000201").s("jpush_im_company"), chat.getStringExtra("chat_user_id"));

        // company, recruiter and map
        click(detail, R.id.ll_company);
        Intent company = nextStarted();
        // Company details is checked only through its started intent, while the HR and map screens
        // are followed and inspected.
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        click(detail, R.id.ll_hr);
        HrDetailsActivity hr = follow(HrDetailsActivity.class);
        assertEquals("王经理", text(hr, R.id.txv_hrName));
        assertEquals("广州明日", text(hr, R.id.txv_companyName));
        // The HR page lists one position, the single job this recruiter posted.
        assertEquals(1, ((ListView) hr.findViewById(R.id.lv_)).getAdapter().getCount());
        click(detail, R.id.ll_address);
        AddressMapActivity map = follow(AddressMapActivity.class);
        // The map address is not among the postJob arguments, so it is set by something other than
        // this test.
        assertEquals("西安市高新区", text(map, R.id.txv_address));
    }

    @Test
    public void sendingResumeNeedsAnEightyPercentResume() {
        Harness.recruiter("13966000211", "上海星火");
        HomeFeedTest.postJob("上海测试工程师", "131", "测试工程师", "1", "76", "上海市", "10k", "15k");
        Harness.seeker("13966000212", "吴九");
        // The seeker is new, so the resume is incomplete when the send button is first pressed.
        PositionDetailActivity detail = openJob("上海测试工程师");

        // an incomplete resume is sent to be completed first
        click(detail, R.id.btn_sendOutResume);
        // An incomplete resume produces a titled dialog; confirming it starts MyResumeActivity1
        // instead of sending.
        assertEquals("简历不完善", text(ShadowDialog.getLatestDialog(), R.id.txv_title));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Intent resume = nextStarted();
        assertEquals(MyResumeActivity1.class.getName(), resume.getComponent().getClassName());

        // 90%: asked once more, then sent
        completeResume("13966000212");
        pause();
        click(detail, R.id.btn_sendOutResume);
        // The confirmation now reports 90% and asks whether to send; confirming it performs the
        // send.
        assertEquals("简历完善度90%,是否投递当前简历？", text(ShadowDialog.getLatestDialog(), R.id.txv_message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("投递成功", ShadowToast.getTextOfLatestToast());
        Button send = detail.findViewById(R.id.btn_sendOutResume);
        // A successful send relabels the button and disables it, so the page offers no second
        // application.
        assertEquals("已投递", send.getText().toString());
        assertFalse(send.isEnabled());
        String seeker = server.store().member("13966000212").id();
        // Exactly one apply row carries this seeker's uid, which shows that the confirm produced a
        // single application.
        assertEquals(1, server.store().table("apply").stream().filter(a -> a.s("uid").equals(seeker)).count());
    }

    @Test
    public void sendingToAPositionClosedMeanwhileSaysSo() {
        Harness.recruiter("13966000221", "杭州远山");
        HomeFeedTest.postJob("广州运维工程师", "114", "Go开发", "1", "76", "广州市", "10k", "15k");
        Harness.seeker("13966000222", "郑十");
        // Completing the resume before the page opens lets the send get past the completeness
        // check and reach the server.
        completeResume("13966000222");
        PositionDetailActivity detail = openJob("广州运维工程师");

        Harness.signIn("13966000221");
        // The job id is the id extra that opened the detail page; the recruiter closes the job
        // while the page stays open.
        Harness.call("postClosePosition", "id", detail.getIntent().getStringExtra("id"));
        Harness.signIn("13966000222");
        click(detail, R.id.btn_sendOutResume);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The server's refusal appears as a toast, and the button keeps its enabled state and
        // original label.
        assertEquals("职位已关闭", ShadowToast.getTextOfLatestToast());
        Button send = detail.findViewById(R.id.btn_sendOutResume);
        assertTrue(send.isEnabled());
        assertFalse("已投递".equals(send.getText().toString()));
    }

    /** What the seeker fills in on the resume screens: a 90% resume. */
    private static void completeResume(String mobile) {
        // Acts as the account currently signed in, so callers must have the seeker signed in;
        // mobile is used only as the phone field.
        Harness.call("postUpdateMemberInfo", "head_img", "head.png", "email", "me@example.com", "phone", mobile,
                "experience_cn", "3年", "education_cn", "本科");
        // Adds one job intention with its nature, job, district, wage and trade fields.
        Harness.call("postEditJobIntention", "intention_id", "", "nature", "1", "nature_cn", "全职",
                "intention_jobs", "测试工程师", "intention_jobs_id", "131", "district_cn", "上海市", "district", "2",
                "wage", "84", "wage_cn", "8000-12000", "trade", "1", "trade_cn", "互联网/IT");
        // One work experience; without it and the project below the resume would carry fewer parts
        // than the tests expect.
        Harness.call("postPerfectWorkUndergo", "companyname", "某软件公司", "jobs", "测试", "starttime", "2018-07",
                "endtime", "2021-07", "achievements", "功能测试");
        // One project experience, the last of the four calls that make up the resume the tests
        // rely on.
        Harness.call("postAddProjectUndergo", "projectname", "支付系统", "agency", "某软件公司", "role", "测试",
                "starttime", "2019-01", "endtime", "2020-01", "description", "接口测试");
    }
}
