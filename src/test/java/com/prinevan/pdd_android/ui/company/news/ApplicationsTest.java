package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.CompanyJLKActivity;
import com.prinevan.pdd_android.ui.company.CompanyJLKymsActivity;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.SendingInterviewActivity1;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.ui.info.HighInputActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.ui.user.mine.RefuseOfferActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.input;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.pickTime;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The recruiter handles an application on screen, from the new resume to the answered offer. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void resumeInterviewOfferAndAnswerReachBothSides() {
        String hr = "13977280001";
        String seeker = "13977280002";
        String did = applied(hr, "嘉禾科技", seeker, "赵六", "Java开发");

        // the recruiter opens 简历管理 from the fifth tab: one new resume
        Harness.signIn(hr);
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.tv_jlgl);
        ResumeManageActivity manage = follow(ResumeManageActivity.class);
        ListView list = manage.findViewById(R.id.lv_);
        assertEquals(1, list.getAdapter().getCount());
        click(row(list, 0));

        // the resume, then an on-site interview invitation
        ResumeDetailActivity detail = follow(ResumeDetailActivity.class);
        assertEquals("赵六", text(detail, R.id.txv_name));
        click(detail, R.id.btn_invite);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        SendingInterviewActivity interview = follow(SendingInterviewActivity.class);
        assertEquals("线下面试", text(interview, R.id.toolbar_title));
        pickTime(interview, R.id.ll_time);
        click(interview, R.id.btn_confirm);
        assertTrue(interview.isFinishing());

        // the seeker has the invitation and accepts it
        Harness.signIn(seeker);
        JsonObject invited = only(Harness.call("postInterview", "type", "1", "page", "1"));
        assertEquals("3", invited.get("is_reply").getAsString());
        assertEquals("2", invited.getAsJsonObject("interview_time_arr").get("interview_types").getAsString());
        Harness.call("postCompanyInterviewPersonalTypes", "did", did, "num", "7", "interview_id", did);

        // the recruiter finds it under 面试 and sends the offer
        Harness.signIn(hr);
        click(manage, R.id.rll_interview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("面试已接受", text(row(list, 0), R.id.txv_deliverTime));
        click(row(list, 0));
        detail = follow(ResumeDetailActivity.class);
        assertEquals("发offer", text(detail, R.id.btn_invite));
        click(detail, R.id.btn_invite);
        SendOfferActivity offer = follow(SendOfferActivity.class);
        input(offer, R.id.ll_salary, InputActivity.class, "9000");
        // arrival in 20 days: month and day wheels only (a January day picked in December is next year's)
        click(offer, R.id.ll_arrivalTime);
        Calendar arrival = Calendar.getInstance();
        arrival.add(Calendar.DAY_OF_MONTH, 20);
        View picker = ((DialogFragment) offer.getSupportFragmentManager().findFragmentByTag("")).getView();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(arrival.get(Calendar.MONTH) + 1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(arrival.get(Calendar.DAY_OF_MONTH));
        click(Harness.withText(picker, "确定"));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(arrival.getTime());
        assertTrue(text(offer, R.id.txv_arrivalTime).startsWith(day));
        click(offer, R.id.ll_probation);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_confirm));
        input(offer, R.id.ll_jobAddress, HighInputActivity.class, "高新区软件园");
        click(offer, R.id.btn_send);
        assertTrue(offer.isFinishing());

        // the seeker has the offer and accepts it
        Harness.signIn(seeker);
        JsonObject offered = only(Harness.call("postInterview", "type", "2", "page", "1"));
        assertEquals("4", offered.get("is_reply").getAsString());
        assertEquals("9000", offered.getAsJsonObject("offer_info").get("offer_xinzi").getAsString());
        Harness.call("postCompanyInterviewPersonalTypes", "did", did, "num", "8", "interview_id", did);

        // the recruiter sees the accepted offer, and from it the resume again
        Harness.signIn(hr);
        click(manage, R.id.rll_offer);
        assertEquals("offer已接受", text(row(list, 0), R.id.txv_deliverTime));
        click(row(list, 0));
        OfferAcceptActivity accepted = follow(OfferAcceptActivity.class);
        assertEquals("薪资：9000", text(accepted, R.id.txv_offerSalary));
        click(accepted, R.id.ll_info);
        detail = follow(ResumeDetailActivity.class);
        assertEquals("赵六", text(detail, R.id.txv_name));
        assertFalse(detail.findViewById(R.id.btn_invite).isEnabled());
    }

    @Test
    public void viewedResumeWaitsForContactThenUnsuitableReachesTheSeeker() {
        String hr = "13977280011";
        String seeker = "13977280012";
        applied(hr, "禾丰物流", seeker, "钱七", "调度员");
        Harness.signIn(hr);
        ResumeManageActivity manage = launch(ResumeManageActivity.class);
        ListView list = manage.findViewById(R.id.lv_);
        click(row(list, 0));
        ResumeDetailActivity detail = follow(ResumeDetailActivity.class);

        // a viewed resume moves to 待沟通
        click(manage, R.id.rll_waitingConnect);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("待沟通", text(row(list, 0), R.id.txv_deliverTime));

        click(detail, R.id.btn_improper);
        RefuseOfferActivity refuse = follow(RefuseOfferActivity.class);
        ListView reasons = refuse.findViewById(R.id.lv_);
        click(row(reasons, 0).findViewById(R.id.txv_));
        click(refuse, R.id.btn_);
        assertTrue(refuse.isFinishing());

        click(manage, R.id.rll_inappropriate);
        assertEquals("简历不合适", text(row(list, 0), R.id.txv_deliverTime));
        Harness.signIn(seeker);
        assertEquals("1", only(Harness.call("postDeliveredPosition", "type", "4", "page", "1")).get("is_reply").getAsString());
    }

    @Test
    public void refusedInterviewShowsTheReasonAndCanBeSentAgainAsVideo() {
        String hr = "13977280021";
        String seeker = "13977280022";
        String did = applied(hr, "明德教育", seeker, "孙八", "语文教师");
        Harness.signIn(hr);
        Harness.call("postCompanyResumeDetail", "id", did);
        Harness.call("postSendingInterview", "did", did, "interview_types", "2", "interview_time", "2030-01-02 10:00",
                "contact", "王经理", "telephone", "13977280021", "notes", "", "address", "明德路1号");
        Harness.signIn(seeker);
        Harness.call("postRefuseOffer", "did", did, "interview_id", did, "num", "6", "interview_refuse_id", "311",
                "interview_refuse", "时间不合适", "interview_other_refuse", "");

        Harness.signIn(hr);
        ResumeManageActivity manage = launch(ResumeManageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ResumeManageActivity.class).putExtra("type", "3"));
        ListView list = manage.findViewById(R.id.lv_);
        assertEquals("面试被拒绝", text(row(list, 0), R.id.txv_deliverTime));
        click(row(list, 0));
        InterCancelActivity refused = follow(InterCancelActivity.class);
        assertEquals("应聘者拒绝了您发出的面试邀请", text(refused, R.id.txv_status));
        assertEquals("原因:时间不合适", text(refused, R.id.txv_refuse));

        click(refused, R.id.tv_jxyq);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        SendingInterviewActivity again = follow(SendingInterviewActivity.class);
        assertEquals("视频面试", text(again, R.id.toolbar_title));
        assertEquals(View.GONE, again.findViewById(R.id.ll_address).getVisibility());
        pickTime(again, R.id.ll_time);
        click(again, R.id.btn_confirm);

        Harness.signIn(seeker);
        JsonObject invited = only(Harness.call("postInterview", "type", "1", "page", "1"));
        assertEquals("3", invited.get("is_reply").getAsString());
        assertEquals("1", invited.getAsJsonObject("interview_time_arr").get("interview_types").getAsString());
    }

    @Test
    public void waitingInterviewOpensTheResumeAndAnExpiredVideoOneCanBeCancelled() {
        String hr = "13977280091";
        String seeker = "13977280092";
        String did = applied(hr, "博文书店", seeker, "蒋四", "店员");
        Harness.signIn(hr);
        Harness.call("postCompanyResumeDetail", "id", did);
        Harness.call("postSendingInterview", "did", did, "interview_types", "2", "interview_time", "2030-01-02 10:00",
                "contact", "王经理", "telephone", "13977280091", "notes", "", "address", "书店街3号");
        Intent interviews = new Intent(RuntimeEnvironment.getApplication(), ResumeManageActivity.class).putExtra("type", "3");
        ListView list = launch(ResumeManageActivity.class, interviews).findViewById(R.id.lv_);
        assertEquals("面试邀请中", text(row(list, 0), R.id.txv_deliverTime));
        click(row(list, 0));
        WaitInterviewActivity waiting = follow(WaitInterviewActivity.class);
        assertEquals("— 等待面试 —", text(waiting, R.id.toolbar_title));
        assertEquals("2030-01-02 10:00", text(waiting, R.id.txv_time));
        assertEquals("书店街3号", text(waiting, R.id.txv_address));
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_accept).getVisibility());
        click(waiting, R.id.ll_info);
        ResumeDetailActivity detail = follow(ResumeDetailActivity.class);
        assertEquals("蒋四", text(detail, R.id.txv_name));
        assertFalse(detail.findViewById(R.id.btn_invite).isEnabled());

        // a video interview whose time has passed
        Harness.call("postSendingInterview", "did", did, "interview_types", "1", "interview_time", "2020-01-02 10:00",
                "contact", "王经理", "telephone", "13977280091", "notes", "", "address", "");
        list = launch(ResumeManageActivity.class, interviews).findViewById(R.id.lv_);
        assertEquals("面试已过期", text(row(list, 0), R.id.txv_deliverTime));
        click(row(list, 0));
        waiting = follow(WaitInterviewActivity.class);
        assertEquals("— 面试过期 —", text(waiting, R.id.toolbar_title));
        click(waiting, R.id.btn_accept);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(waiting.isFinishing());
        Harness.signIn(seeker);
        assertEquals("11", only(Harness.call("postDeliveredPosition", "type", "2", "page", "1")).get("is_reply").getAsString());
    }

    @Test
    public void refusedOfferShowsTheSeekersWords() {
        String hr = "13977280031";
        String seeker = "13977280032";
        String did = applied(hr, "远航贸易", seeker, "周九", "外贸专员");
        Harness.signIn(hr);
        Harness.call("postCompanyResumeDetail", "id", did);
        Harness.call("postSendOffer", "did", did, "offer_jobs", "外贸专员", "offer_xinzi", "7000", "offer_data", "1900000000",
                "period", "三个月", "address", "远航大厦", "content", "");
        Harness.signIn(seeker);
        Harness.call("postRefuseOffer", "did", did, "interview_id", did, "num", "9", "offer_member_status", "1",
                "offer_member_offer", "301", "offer_member_resome", "薪资偏低", "offer_status", "1");

        Harness.signIn(hr);
        ResumeManageActivity manage = launch(ResumeManageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ResumeManageActivity.class).putExtra("type", "4"));
        ListView list = manage.findViewById(R.id.lv_);
        assertEquals("offer被拒绝", text(row(list, 0), R.id.txv_deliverTime));
        click(row(list, 0));
        OfferRefuseActivity refused = follow(OfferRefuseActivity.class);
        assertEquals("薪资偏低", text(refused, R.id.txv_refuse));
        assertEquals("薪资：7000", text(refused, R.id.txv_offerSalary));
    }

    @Test
    public void formsSendNothingWhileARequiredFieldIsEmpty() {
        String hr = "13977280041";
        String seeker = "13977280042";
        String did = applied(hr, "青松医疗", seeker, "吴十", "护士");
        Harness.signIn(hr);
        SendingInterviewActivity interview = launch(SendingInterviewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SendingInterviewActivity.class).putExtra("id", did).putExtra("type", 2));
        click(interview, R.id.btn_confirm);
        assertEquals("请选择面试时间", ShadowToast.getTextOfLatestToast());
        assertFalse(interview.isFinishing());

        Harness.call("postSendingInterview", "did", did, "interview_types", "2", "interview_time", "2030-01-02 10:00",
                "contact", "王经理", "telephone", "13977280041", "notes", "", "address", "");
        Harness.signIn(seeker);
        Harness.call("postCompanyInterviewPersonalTypes", "did", did, "num", "7", "interview_id", did);
        Harness.signIn(hr);
        ResumeDetailActivity detail = launch(ResumeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ResumeDetailActivity.class).putExtra("id", did).putExtra("type", ""));
        click(detail, R.id.btn_invite);
        SendOfferActivity offer = follow(SendOfferActivity.class);
        assertEquals("护士", text(offer, R.id.txv_position));
        input(offer, R.id.ll_salary, InputActivity.class, "6000");
        click(offer, R.id.btn_send);
        assertEquals("请选择到岗日期", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());
        Harness.signIn(seeker);
        assertEquals("7", only(Harness.call("postInterview", "type", "1", "page", "1")).get("is_reply").getAsString());
    }

    @Test
    public void resumeLibraryInvitesForAChosenJobAndOffersAfterAcceptance() {
        String hr = "13977280051";
        String seeker = "13977280052";
        String job = "仓库主管";
        applied(hr, "顺达仓储", null, null, job);
        Harness.seeker(seeker, "郑一");
        String seekerUid = CommonStorage.getUid();
        // the talent page opens the resume, which puts it in the library
        Harness.signIn(hr);
        Harness.call("postCompanyResumeDetail", "id", seekerUid);

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.tv_jlk);
        CompanyJLKActivity library = follow(CompanyJLKActivity.class);
        ListView list = library.findViewById(R.id.lv_);
        assertEquals(1, list.getAdapter().getCount());
        // back and forth between the tabs, then the new resume
        click(library, R.id.rll_interview);
        assertEquals(0, list.getAdapter().getCount());
        click(library, R.id.rll_newResume);
        assertEquals(1, list.getAdapter().getCount());
        click(row(list, 0));
        ResumeDetailActivity detail = follow(ResumeDetailActivity.class);
        assertEquals("郑一", text(detail, R.id.txv_name));
        click(detail, R.id.btn_invite);
        CompanyJLKymsActivity jobs = follow(CompanyJLKymsActivity.class);
        ListView jobList = jobs.findViewById(R.id.lv_);
        assertEquals(1, jobList.getAdapter().getCount());
        click(row(jobList, 0).findViewById(R.id.cb_check));
        click(jobs, R.id.btn_post);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        SendingInterviewActivity1 interview = follow(SendingInterviewActivity1.class);
        pickTime(interview, R.id.ll_time);
        click(interview, R.id.btn_confirm);
        follow(CompanyJLKActivity.class);

        Harness.signIn(seeker);
        JsonObject invited = only(Harness.call("postInterview", "type", "1", "page", "1"));
        assertEquals(job, invited.get("jobs_name").getAsString());
        String did = invited.get("did").getAsString();
        Harness.call("postcompanyinterviewdownloadpersonaltypes", "did", did, "num", "7", "interview_id", did);

        Harness.signIn(hr);
        click(library, R.id.rll_interview);
        click(row(list, 0));
        detail = follow(ResumeDetailActivity.class);
        click(detail, R.id.btn_invite);
        SendOfferActivity offer = follow(SendOfferActivity.class);
        assertEquals(job, text(offer, R.id.txv_position));
        input(offer, R.id.ll_salary, InputActivity.class, "8000");
        pickTime(offer, R.id.ll_arrivalTime);
        click(offer, R.id.ll_probation);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_confirm));
        input(offer, R.id.ll_jobAddress, HighInputActivity.class, "顺达物流园");
        click(offer, R.id.btn_send);
        assertTrue(offer.isFinishing());

        Harness.signIn(seeker);
        assertEquals("8000", only(Harness.call("postInterview", "type", "2", "page", "1"))
                .getAsJsonObject("offer_info").get("offer_xinzi").getAsString());
    }

    @Test
    public void libraryInviteWithoutOpenJobsShowsTheEmptyView() {
        String hr = "13977280061";
        Harness.seeker("13977280062", "王二");
        String seekerUid = CommonStorage.getUid();
        Harness.recruiter(hr, "空白工作室");
        Harness.call("postCompanyResumeDetail", "id", seekerUid);
        String did = only(Harness.call("postResumeJLK", "page", "1", "is_reply", "0")).get("did").getAsString();

        CompanyJLKymsActivity jobs = launch(CompanyJLKymsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CompanyJLKymsActivity.class).putExtra("id", did));
        assertEquals(0, ((ListView) jobs.findViewById(R.id.lv_)).getAdapter().getCount());
        assertEquals(View.VISIBLE, jobs.findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void whoViewedListsSeekersWhoOpenedAJob() {
        String hr = "13977280071";
        String seeker = "13977280072";
        applied(hr, "星河传媒", null, null, "剪辑师");
        String jobId = only(Harness.call("postJobList", "jobs_name", "剪辑师", "audit", "1")).get("id").getAsString();
        Harness.seeker(seeker, "冯三");
        Harness.call("postJobDetail", "id", jobId);

        Harness.signIn(hr);
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_news);
        click(main, R.id.ll_whoSee);
        WhoSeeActivity who = follow(WhoSeeActivity.class);
        ListView list = who.findViewById(R.id.lv_);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("冯三", text(row(list, 0), R.id.txv_name));
        assertEquals("查看了【剪辑师】", text(row(list, 0), R.id.txv_position));
        click(row(list, 0));
        Intent resume = nextStarted();
        assertEquals(CompanyResumeDetailsActivity.class.getName(), resume.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheApplicationListsShowTheNoNetworkView() throws Exception {
        Harness.recruiter("13977280081", "断网科技");
        try (ServerSocket closed = new ServerSocket(0)) {
            CommonStorage.setHttpUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        ResumeManageActivity manage = launch(ResumeManageActivity.class);
        Harness.waitUntil("no-data view", () -> manage.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        CompanyJLKActivity library = launch(CompanyJLKActivity.class);
        Harness.waitUntil("no-data view", () -> library.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
    }

    // ---- setting up and steps ----

    /** A recruiter with one job, and a seeker who applied to it; answers the application's id. */
    private static String applied(String hr, String company, String seeker, String name, String job) {
        Harness.recruiter(hr, company);
        Harness.postJob(job, "contents", "负责后端开发", "province", "陕西省", "city", "西安市", "county", "雁塔区",
                "district_cn", "陕西省西安雁塔区");
        JsonObject posted = only(Harness.call("postJobList", "jobs_name", job, "nature", "", "zhiweileibie", "", "audit", "1"));
        if (seeker == null) {
            return null;
        }
        Harness.seeker(seeker, name);
        Harness.call("postSendOutResume", "id", posted.get("id").getAsString(), "companyid", posted.get("company_id").getAsString());
        JsonObject apply = only(Harness.call("postDeliveredPosition", "type", "0", "page", "1"));
        return apply.get("did").getAsString();
    }

    private static JsonObject only(JsonObject answer) {
        JsonArray list = answer.getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data");
        assertEquals(answer.toString(), 1, list.size());
        return list.get(0).getAsJsonObject();
    }
}
