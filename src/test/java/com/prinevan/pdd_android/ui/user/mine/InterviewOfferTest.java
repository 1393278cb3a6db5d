/*
 * Walks a seeker through the application lifecycle that a recruiter drives through direct API
 * calls: invitation, interview answer, offer, cancellation, rejection and rating. Setup helpers
 * create new accounts, apply, read back the application id did, and switch sign-in to the
 * recruiter for each recruiter call and back to the seeker afterwards. The seeker's lists are
 * opened from the mine tab and kept as controllers, so pause and resume reload them after a status
 * change. Each test checks the status text, the screen a row opens and, in some tests, what the
 * recruiter side reads back.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.confirmDialog;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.followKeeping;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.seekerMine;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The seeker answers an interview invite and an offer, then rates the company. */
@RunWith(RobolectricTestRunner.class)
public class InterviewOfferTest {

    /**
     * Incremented on each accounts() call and formatted into the phone numbers, so every call
     * makes new accounts.
     */
    private static int accounts;
    private String hr;
    private String seeker;
    /**
     * The seeker's uid, read from CommonStorage right after the seeker is created; the resume
     * library test opens it as the recruiter.
     */
    private String seekerUid;
    private String job;
    private String company;
    /**
     * Application id taken from the recruiter's list; the invite, offer and status calls all
     * target it.
     */
    private String did;

    @Before
    public void setUp() {
        Harness.setUp();
        // BaseApplication.isResume is reset before every test, so each test starts with it false.
        BaseApplication.isResume = false;
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void acceptInterviewAndOfferThenRateCompany() {
        apply();
        // The invite time lies in the future, unlike the 2020 time that another test uses for an
        // interview already past.
        invite("2030-05-06 10:00");
        ActivityController<DeliveredPositionActivity> list = delivered();
        // A new invite shows as received on the first row of the delivered list.
        assertEquals("收到面试邀请", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        InterviewInviteActivity invite = follow(InterviewInviteActivity.class);
        assertEquals("2030-05-06 10:00", text(invite, R.id.txv_time));
        // Tapping btn_refuse and then the dialog's confirm button leads to the accepted status
        // asserted after the reload; in the refusal test it is btn_accept that opens the reason
        // screen.
        click(invite, R.id.btn_refuse);
        confirmDialog(R.id.btn_confirm);
        assertTrue(invite.isFinishing());
        // Pausing and resuming the kept list reloads it after the invite screen has finished.
        list.pause().resume();
        Harness.settle();
        assertEquals("面试已接受", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        UserWaitInterActivity wait = follow(UserWaitInterActivity.class);
        assertEquals("2030-05-06 10:00", text(wait, R.id.txv_time));

        offer();
        list.pause().resume();
        // After the offer arrives, the list is reloaded and rll_offer switches it to the offer
        // tab.
        click(list.get(), R.id.rll_offer);
        assertEquals("收到offer邀请", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        OfferInviteActivity offer = follow(OfferInviteActivity.class);
        // The offer salary appears after a label; 10k is the offer_xinzi value that offer() sent.
        assertEquals("薪资：10k", text(offer, R.id.txv_offerSalary));
        // btn_right followed by confirm accepts the offer.
        click(offer, R.id.btn_right);
        confirmDialog(R.id.btn_confirm);
        assertTrue(offer.isFinishing());
        list.pause().resume();
        Harness.settle();
        assertEquals("offer已接受", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        assertEquals("应聘职位：测试工程师", text(follow(UserOfferAcceptActivity.class), R.id.txv_offerPosition));

        UserMainActivity main = seekerMine();
        // Back on the mine tab, the counters show one delivery and one interview.
        assertEquals("1", text(main, R.id.txv_deliveredNum));
        assertEquals("1", text(main, R.id.txv_interviewNum));
        click(main, R.id.ll_interview);
        ActivityController<InterviewActivity> interviews = followKeeping(InterviewActivity.class);
        // rll_pj switches to the rating tab, where the interview first shows as not rated.
        click(interviews.get(), R.id.rll_pj);
        assertEquals("未评价", text(row(interviews.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(interviews.get(), R.id.lv_, 0));
        InterviewNoEvaluatedActivity pending = follow(InterviewNoEvaluatedActivity.class);
        // On the pending-rating screen, btn_refuse opens the comment form.
        click(pending, R.id.btn_refuse);
        CommentCompanyActivity comment = follow(CommentCompanyActivity.class);
        ((RatingBar) comment.findViewById(R.id.rb_hr)).setRating(4);
        Harness.type(comment, R.id.edt_input, "面试官很专业");
        click(comment, R.id.btn_submit);
        assertTrue(comment.isFinishing());
        interviews.pause().resume();
        Harness.settle();
        assertEquals("已评价", text(row(interviews.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(interviews.get(), R.id.lv_, 0));
        InterviewEvaluatedActivity rated = follow(InterviewEvaluatedActivity.class);
        assertEquals("面试官很专业", text(rated, R.id.txv_commentContent));
        // A zero tolerance works because 4 is exact as a float.
        assertEquals(4f, ((RatingBar) rated.findViewById(R.id.rb_)).getRating(), 0f);
    }

    @Test
    public void refusingAnInterviewNeedsAReasonThatReachesTheRecruiter() {
        apply();
        invite("2030-05-06 10:00");
        ActivityController<DeliveredPositionActivity> list = delivered();
        click(row(list.get(), R.id.lv_, 0));
        InterviewInviteActivity invite = follow(InterviewInviteActivity.class);
        // On the invite screen, btn_accept opens RefuseOfferActivity, the reason screen.
        click(invite, R.id.btn_accept);
        RefuseOfferActivity refuse = follow(RefuseOfferActivity.class);
        assertEquals("时间不合适", text(row(refuse, R.id.lv_, 0), R.id.txv_));
        click(refuse, R.id.btn_);
        // Sending with no reason picked leaves the screen open.
        assertFalse("sent without a reason", refuse.isFinishing());
        // Picks the second reason and adds free text to it.
        pick(refuse, 1);
        Harness.type(refuse, R.id.edt_input, "下周出差");
        pause();
        click(refuse, R.id.btn_);
        assertTrue(refuse.isFinishing());
        // Sending the refusal also finishes the invite screen beneath it.
        assertTrue("invite screen left open", invite.isFinishing());
        list.pause().resume();
        Harness.settle();
        assertEquals("面试已拒绝", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        assertEquals("— 面试已拒绝 —", text(follow(UserInterCancelActivity.class), R.id.toolbar_title));

        Harness.signIn(hr);
        // As the recruiter, the first managed application now carries is_reply 6, the text of the
        // picked second reason and the typed note.
        JsonObject seen = list(Harness.call("postResumeManage")).get(0).getAsJsonObject();
        assertEquals("6", seen.get("is_reply").getAsString());
        assertEquals("已找到工作", seen.get("interview_refuse").getAsString());
        assertEquals("下周出差", seen.get("interview_other_refuse").getAsString());
    }

    @Test
    public void refusedOfferShowsAsRefused() {
        apply();
        invite("2030-05-06 10:00");
        offer();
        ActivityController<DeliveredPositionActivity> list = delivered();
        click(row(list.get(), R.id.lv_, 0));
        // btn_left on the offer screen opens the reason screen for refusing the offer.
        click(follow(OfferInviteActivity.class), R.id.btn_left);
        RefuseOfferActivity refuse = follow(RefuseOfferActivity.class);
        // A picked reason alone is enough; no text is typed.
        pick(refuse, 0);
        click(refuse, R.id.btn_);
        assertTrue(refuse.isFinishing());
        list.pause().resume();
        Harness.settle();
        assertEquals("offer已拒绝", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        UserOfferRefuseActivity refused = follow(UserOfferRefuseActivity.class);
        // The probation shown is the period that offer() sent.
        assertEquals("试用期：3个月", text(refused, R.id.txv_probation));
    }

    @Test
    public void acceptedInterviewCanBeCancelledUntilItsTime() {
        apply();
        invite("2030-05-06 10:00");
        // Called while the seeker is signed in, with did passed both as did and as interview_id;
        // afterwards the row opens UserWaitInterActivity directly.
        Harness.call("postCompanyInterviewPersonalTypes", "did", did, "num", "7", "interview_id", did);
        ActivityController<DeliveredPositionActivity> list = delivered();
        click(row(list.get(), R.id.lv_, 0));
        UserWaitInterActivity wait = follow(UserWaitInterActivity.class);
        click(wait, R.id.txv_cancelInter);
        RefuseOfferActivity cancel = follow(RefuseOfferActivity.class);
        // The same RefuseOfferActivity serves cancellation, with its own title.
        assertEquals("取消原因", text(cancel, R.id.toolbar_title));
        pick(cancel, 0);
        click(cancel, R.id.btn_);
        assertTrue(cancel.isFinishing());
        // The wait screen finishes together with the reason screen.
        assertTrue("wait screen left open", wait.isFinishing());
        list.pause().resume();
        Harness.settle();
        assertEquals("面试已取消", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        assertEquals("— 面试已取消 —", text(follow(UserInterCancelActivity.class), R.id.toolbar_title));

        // apply() creates new accounts, so the delivered list again has one row, this time for an
        // invite dated in the past.
        apply();
        invite("2020-01-02 09:30");
        Harness.call("postCompanyInterviewPersonalTypes", "did", did, "num", "7", "interview_id", did);
        list = delivered();
        click(row(list.get(), R.id.lv_, 0));
        // For a past interview the ll_qxms cancel area is hidden.
        assertEquals("past interview still cancellable", View.GONE,
                follow(UserWaitInterActivity.class).findViewById(R.id.ll_qxms).getVisibility());
    }

    @Test
    public void rejectedResumeAndFailedInterviewShowTheRecruitersReason() {
        apply();
        Harness.signIn(hr);
        // As the recruiter, is_reply 1 with a refusal reason moves the application under the
        // seeker's rll_inappropriate tab, shown with the status text asserted below.
        Harness.call("postCompanyJobsApplyUpdate", "did", did, "is_reply", "1", "interview_refuse_id", "321",
                "interview_refuse", "经验不符合", "interview_other_refuse", "");
        Harness.signIn(seeker);
        ActivityController<DeliveredPositionActivity> list = delivered();
        click(list.get(), R.id.rll_inappropriate);
        assertEquals("简历不合适", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        MyImproperActivity improper = follow(MyImproperActivity.class);
        assertEquals("您的简历未通过筛选", text(improper, R.id.txv_tips));
        // The recruiter's reason text appears after a prefix.
        assertEquals("原因:经验不符合", text(improper, R.id.txv_refuse));

        // A second round with new accounts: the application is invited first, then updated with
        // is_reply 10, which gives the failed-interview tips and title.
        apply();
        invite("2030-05-06 10:00");
        Harness.signIn(hr);
        Harness.call("postCompanyJobsApplyUpdate", "did", did, "is_reply", "10", "interview_refuse_id", "333",
                "interview_refuse", "技能不匹配", "interview_other_refuse", "");
        Harness.signIn(seeker);
        list = delivered();
        click(list.get(), R.id.rll_inappropriate);
        assertEquals("面试未通过", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        improper = follow(MyImproperActivity.class);
        assertEquals("您的面试未通过", text(improper, R.id.txv_tips));
        assertEquals("—面试未通过 —", text(improper, R.id.toolbar_title));
    }

    @Test
    public void viewedTabListsOnlyApplicationsTheRecruiterOpened() {
        apply();
        ActivityController<DeliveredPositionActivity> list = delivered();
        // Before the recruiter opens the resume, the row shows the plain delivered status and the
        // viewed tab is empty.
        assertEquals("已投递", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(list.get(), R.id.rll_beViewed);
        assertEquals(0, ((ListView) list.get().findViewById(R.id.lv_)).getAdapter().getCount());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.noDataView).getVisibility());

        Harness.signIn(hr);
        // Calling the resume detail API as the recruiter with did is what puts the application in
        // the viewed tab.
        Harness.call("postCompanyResumeDetail", "id", did);
        Harness.signIn(seeker);
        // Tapping the tab again reloads it without a pause and resume.
        click(list.get(), R.id.rll_beViewed);
        assertEquals("待反馈", text(row(list.get(), R.id.lv_, 0), R.id.txv_status));
        click(row(list.get(), R.id.lv_, 0));
        Intent detail = Harness.nextStarted();
        assertEquals(PositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A viewed row opens the job's detail page, carrying the job id set in accounts().
        assertEquals(job, detail.getStringExtra("id"));
    }

    @Test
    public void ratingWithoutInterviewNeedsTextAndReasonAndMayBeAnonymous() {
        apply();
        invite("2030-05-06 10:00");
        Harness.call("postCompanyInterviewPersonalTypes", "did", did, "num", "7", "interview_id", did);
        ActivityController<InterviewActivity> interviews = interviews();
        click(interviews.get(), R.id.rll_pj);
        click(row(interviews.get(), R.id.lv_, 0));
        click(follow(InterviewNoEvaluatedActivity.class), R.id.btn_refuse);
        CommentCompanyActivity comment = follow(CommentCompanyActivity.class);
        click(comment, R.id.btn_submit);
        // An empty submit asks for comment text first.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        // rll_noInterview switches to the no-interview form, which then also requires a reason.
        click(comment, R.id.rll_noInterview);
        Harness.type(comment, R.id.edt_input, "临时有事");
        click(comment, R.id.btn_submit);
        assertEquals("请选择未面试原因", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
        // Picking the second reason and turning on anonymous lets the submit go through.
        click(row(comment, R.id.lv_, 1));
        click(comment, R.id.txv_anonymous);
        click(comment, R.id.btn_submit);
        assertTrue(comment.isFinishing());

        // Read back by company id, the stored comment has interview_status 0, is_relname 1 and an
        // anonymous display name.
        JsonObject stored = Harness.call("postCompanyComment", "id", company).getAsJsonObject("data")
                .getAsJsonObject("result").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("0", stored.get("interview_status").getAsString());
        assertEquals("1", stored.get("is_relname").getAsString());
        assertEquals("匿名用户", stored.get("realname").getAsString());
        interviews.pause().resume();
        Harness.settle();
        click(row(interviews.get(), R.id.lv_, 0));
        InterviewEvaluatedActivity rated = follow(InterviewEvaluatedActivity.class);
        assertEquals("临时有事", text(rated, R.id.txv_commentContent));
        // Without an interview, the rated screen hides the star bar.
        assertEquals(View.GONE, rated.findViewById(R.id.rb_).getVisibility());
    }

    @Test
    public void resumeLibraryInterviewIsAnsweredFromTheInterviewList() {
        // No application is made here: the recruiter opens the seeker's resume by uid, and the
        // first entry of the resume library list supplies did.
        accounts();
        Harness.signIn(hr);
        Harness.call("postCompanyResumeDetail", "id", seekerUid);
        did = list(Harness.call("postResumeJLK")).get(0).getAsJsonObject().get("did").getAsString();
        // An invite from the library goes through its own API and also carries the job id and
        // name.
        Harness.call("postCompanydownloadinterviewapply", "did", did, "interview_types", "0", "interview_time", "2030-05-06 10:00",
                "contact", "王经理", "telephone", "02988886666", "notes", "", "jobs_id", job, "jobs_name", "测试工程师",
                "address", "西安市高新区");
        Harness.signIn(seeker);
        ActivityController<InterviewActivity> interviews = interviews();
        click(row(interviews.get(), R.id.lv_, 0));
        InterviewInviteActivity invite = follow(InterviewInviteActivity.class);
        click(invite, R.id.btn_accept);
        RefuseOfferActivity refuse = follow(RefuseOfferActivity.class);
        // Here, submitting with no reason picked finishes the reason screen.
        click(refuse, R.id.btn_);
        assertTrue(refuse.isFinishing());
        interviews.pause().resume();
        Harness.settle();
        // After the refusal, the interview list is empty, and the delivered list has no row for
        // the library entry.
        assertEquals("refused invite still waiting", 0, ((ListView) interviews.get().findViewById(R.id.lv_)).getAdapter().getCount());
        ActivityController<DeliveredPositionActivity> delivered = delivered();
        assertEquals("library entry listed as an application", 0,
                ((ListView) delivered.get().findViewById(R.id.lv_)).getAdapter().getCount());
    }

    // ---- setting up: what the recruiter side does ----

    /** A recruiter with a posted job, and a new seeker. */
    private void accounts() {
        accounts++;
        // Uses the same %02d counter scheme as the other test class with another prefix, so the
        // two numbers differ only in their last two digits.
        hr = "1397117" + String.format("%02d", accounts) + "01";
        seeker = "1397117" + String.format("%02d", accounts) + "02";
        Harness.recruiter(hr, "远航科技" + accounts);
        // Harness.postJob returns the new job's id.
        job = Harness.postJob("测试工程师", "province", "陕西省", "city", "西安市", "county", "雁塔区",
                "district_cn", "陕西西安雁塔区");
        // The company id is read from the first job in the recruiter's list, the only job this
        // recruiter has.
        company = list(Harness.call("postJobList")).get(0).getAsJsonObject().get("company_id").getAsString();
        Harness.seeker(seeker, "赵六");
        // Read right after Harness.seeker, so it is the new seeker's uid.
        seekerUid = CommonStorage.getUid();
    }

    /** The seeker applies to the job; did is the application. */
    private void apply() {
        accounts();
        // Sent as the seeker; the new recruiter has a single job and a single applicant, so index
        // 0 below is this application.
        Harness.call("postSendOutResume", "id", job);
        Harness.signIn(hr);
        did = list(Harness.call("postResumeManage")).get(0).getAsJsonObject().get("did").getAsString();
        Harness.signIn(seeker);
    }

    /** The fields SendingInterviewActivity sends. */
    private void invite(String time) {
        Harness.signIn(hr);
        // Sent as the recruiter against did; like offer(), it signs the seeker back in before
        // returning.
        Harness.call("postSendingInterview", "did", did, "interview_types", "0", "interview_time", time,
                "contact", "王经理", "telephone", "02988886666", "notes", "带上作品", "address", "西安市高新区");
        Harness.signIn(seeker);
    }

    /** The fields SendOfferActivity sends. */
    private void offer() {
        Harness.signIn(hr);
        // The offer_jobs, offer_xinzi and period values are the ones the accepted and refused
        // offer screens are checked against.
        Harness.call("postSendOffer", "did", did, "offer_jobs", "测试工程师", "offer_xinzi", "10k", "offer_data", "1904000000",
                "period", "3个月", "address", "西安市高新区", "content", "欢迎加入");
        Harness.signIn(seeker);
    }

    // ---- the seeker's screens ----

    private ActivityController<DeliveredPositionActivity> delivered() {
        // Taps the delivered entry on the mine tab and keeps the list's controller so it can be
        // reloaded.
        click(seekerMine(), R.id.ll_delivered);
        return followKeeping(DeliveredPositionActivity.class);
    }

    private ActivityController<InterviewActivity> interviews() {
        click(seekerMine(), R.id.ll_interview);
        return followKeeping(InterviewActivity.class);
    }

    /** Taps a reason in RefuseOfferActivity's list. */
    private static void pick(Activity activity, int position) {
        // Taps the txv_ label inside the row rather than the row view itself.
        click(row(activity, R.id.lv_, position).findViewById(R.id.txv_));
    }

    private static JsonArray list(JsonObject answer) {
        // Unwraps data.result.data from a server answer.
        return answer.getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data");
    }
}
