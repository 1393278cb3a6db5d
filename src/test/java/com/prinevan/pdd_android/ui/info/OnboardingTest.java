/*
 * Walks both kinds of user through first-time setup on the real screens, from SelectIdenActivity
 * to the seeker's or recruiter's main screen. It then checks that each main tab shows data seeded
 * beforehand. Each test first uses Harness to create other accounts and their jobs, videos,
 * intentions or chats, and signs the person under test in last. Only then does it launch screens,
 * chaining them with follow for started activities, or with nextStarted, launch and returnResult
 * for screens opened for a result. The private helpers at the end operate forms and date pickers
 * the way a person would.
 */
package com.prinevan.pdd_android.ui.info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity1;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.CompanyZhiWeiFragment;
import com.prinevan.pdd_android.ui.company.mine.CompanyMineFragment;
import com.prinevan.pdd_android.ui.company.mine.UploadLicenseActivity;
import com.prinevan.pdd_android.ui.company.news.CompanyNewsFragment;
import com.prinevan.pdd_android.ui.info.company.CompanyInfoActivity;
import com.prinevan.pdd_android.ui.info.company.CompanyMineInfoActivity;
import com.prinevan.pdd_android.ui.info.company.SignMapActivity;
import com.prinevan.pdd_android.ui.info.user.TeachUndergoActivity;
import com.prinevan.pdd_android.ui.info.user.UserInfoActivity;
import com.prinevan.pdd_android.ui.info.user.WorkUndergoActivity;
import com.prinevan.pdd_android.ui.start.CodeLoginActivity;
import com.prinevan.pdd_android.ui.start.SelectIdenActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.UserVoidWSActivity;
import com.prinevan.pdd_android.ui.user.mine.SchoolMHSSActivity;
import com.prinevan.pdd_android.ui.user.mine.ZhuanYeMHSSActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import appserver.AppServer;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.confirmDialog;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.fragment;
import static com.prinevan.pdd_android.Harness.input;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.pickImage;
import static com.prinevan.pdd_android.Harness.returnResult;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static com.prinevan.pdd_android.Harness.videoPage;
import static com.prinevan.pdd_android.Harness.waitUntil;
import static com.prinevan.pdd_android.Harness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seeker and recruiter onboarding from the identity choice to the main screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest {

    /**
     * Kept from Harness.setUp so a test can point a video URL at a file on the test server through
     * baseUrl().
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = Harness.setUp();
        // Storage, camera, location and phone-state permissions are granted up front, so the image
        // picks and the map step run without permission requests.
        Harness.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void seekerOnboardsToMainWhoseTabsLoad() {
        // What others made before: a recruiter's job, another seeker's video, a recruiter's chat.
        String seekerIm = Harness.signIn("13971000201").get("jpush_im_user").getAsString();
        // The seeker chat id read from signIn's result just above is kept as the target of the
        // recruiter's chat below.
        Harness.recruiter("13971000202", "远航科技");
        // The job is added while this recruiter is signed in. Each coded field is sent together
        // with its matching _cn display text.
        Harness.call("postAddJob", "jobs_name", "安卓工程师", "nature", "1", "nature_cn", "全职", "functions", "111",
                "functions_cn", "Java开发", "experience", "76", "experience_cn", "1-3年", "education", "69",
                "education_cn", "本科", "year_money_min", "8k", "year_money_max", "12k", "city", "西安市",
                "district_cn", "西安");
        // This chat gives the seeker's news tab the single contact checked near the end.
        Harness.call("addChart", "jobs_id", "0", "u_username", CommonStorage.getJpImCompany(), "refers_username", seekerIm);
        Harness.seeker("13971000203", "张影");
        // The video file is served by the test server, and its title is what the video tab is
        // later searched for.
        Harness.call("postVideoAdd", "title", "张影的自我介绍", "video_url", server.baseUrl() + "files/intro.mp4",
                "cover_url", "", "content", "五年经验");
        // The person under test is signed in again last, so the onboarding screens act for that
        // account.
        Harness.signIn("13971000201");

        SelectIdenActivity select = launch(SelectIdenActivity.class);
        click(select, R.id.btn_seeker);
        UserInfoActivity info = follow(UserInfoActivity.class);
        fillSeekerProfile(info, "赵新");
        click(info, R.id.btn_next);

        // Work experience: the company name and position are entered through InputActivity, and a
        // start year is picked before saving.
        WorkUndergoActivity work = follow(WorkUndergoActivity.class);
        input(work, R.id.ll_companyName, InputActivity.class, "西安软件园");
        input(work, R.id.ll_position, InputActivity.class, "测试");
        click(work, R.id.txv_startTime);
        pickDate(work, 2019);
        click(work, R.id.btn_preserve);

        TeachUndergoActivity teach = follow(TeachUndergoActivity.class);
        click(teach, R.id.ll_schoolName);
        // The school chooser is started for a result. Its intent is taken and launched by hand, a
        // row is chosen and confirmed, and returnResult hands the chooser's result back to
        // TeachUndergoActivity.
        Intent schoolRequest = nextStarted();
        SchoolMHSSActivity school = launch(SchoolMHSSActivity.class, schoolRequest);
        click(row((RecyclerView) school.findViewById(R.id.recycle_mhss), 1));
        click(school, R.id.btn_cancel);
        returnResult(teach, school);
        click(teach, R.id.ll_major);
        Intent majorRequest = nextStarted();
        ZhuanYeMHSSActivity major = launch(ZhuanYeMHSSActivity.class, majorRequest);
        // The major chooser has two lists; one row is picked in each, and the choice is confirmed
        // with btn_cancel1.
        click(row((RecyclerView) major.findViewById(R.id.recycle_mhss1), 0));
        click(row((RecyclerView) major.findViewById(R.id.recycle_mhss2), 1));
        click(major, R.id.btn_cancel1);
        returnResult(teach, major);
        // The school and major appear on the form only once the returned results are applied, so
        // these checks show both results arrived.
        assertEquals("清华大学", text(teach, R.id.txv_schoolName));
        assertEquals("软件工程", text(teach, R.id.txv_major));
        click(teach, R.id.txv_startTime);
        pickDate(teach, 2014);
        click(teach, R.id.txv_endTime);
        pickDate(teach, 2018);
        click(teach, R.id.btn_finish);

        UserVoidWSActivity video = follow(UserVoidWSActivity.class);
        // Skipping the video step must still lead to the seeker's main screen.
        click(video, R.id.btn_skip);
        UserMainActivity main = follow(UserMainActivity.class);

        ListView jobs = main.findViewById(R.id.lv_);
        // A non-empty job list depends on the job the recruiter posted during setup.
        assertTrue(jobs.getAdapter().getCount() > 0);
        click(main, R.id.txv_video);
        // videoPage gives the fragment at page index 1. Its adapter data is searched by title for
        // the other seeker's video.
        RecyclerView videos = videoPage(main, 1).getView().findViewById(R.id.rv_video);
        assertTrue(items(videos).stream().anyMatch(v -> "张影的自我介绍".equals(v.title)));
        click(main, R.id.txv_news);
        RecyclerView contacts = main.findViewById(R.id.recycle);
        // One contact, from the recruiter's addChart during setup.
        assertEquals(1, contacts.getAdapter().getItemCount());
        click(main, R.id.txv_mine);
        assertEquals("赵新", text(main, R.id.txv_userName));
        assertEquals(1, CommonStorage.getUserAttest());
    }

    @Test
    public void seekerWhoSkipsWorkAndEducationIsStillASeekerAtNextLogin() {
        Harness.signIn("13971000211");
        SelectIdenActivity select = launch(SelectIdenActivity.class);
        click(select, R.id.btn_seeker);
        UserInfoActivity info = follow(UserInfoActivity.class);
        // Tapping next on an empty form is refused with the upload-avatar toast, so the avatar is
        // what gets reported missing first.
        click(info, R.id.btn_next);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        fillSeekerProfile(info, "孙跳");
        click(info, R.id.btn_next);
        // Work and education are skipped and the video screen is closed with finish, the shortest
        // way to the main screen.
        click(follow(WorkUndergoActivity.class), R.id.btn_skip);
        click(follow(TeachUndergoActivity.class), R.id.btn_skip);
        click(follow(UserVoidWSActivity.class), R.id.btn_finish);
        follow(UserMainActivity.class);

        // Clearing the token forces a new code login for the same phone. Type 2, which choosing
        // seeker stores, must still be there afterwards.
        CommonStorage.setToken("");
        CodeLoginActivity login = launch(CodeLoginActivity.class);
        type(login, R.id.et_sjh, "13971000211");
        click(login, R.id.tv_yzm);
        // The get-code text ending in "s" is taken as the countdown having started after the code
        // was sent. lastSmsCode then reads the code the test server recorded for that number.
        waitUntil("code sent", () -> text(login, R.id.tv_yzm).endsWith("s"));
        type(login, R.id.et_yzm, AppServer.lastSmsCode("13971000211"));
        click(login, R.id.tv_dl);
        follow(UserMainActivity.class);
        assertEquals(2, CommonStorage.getUType());
    }

    @Test
    public void recruiterCreatesCompanyToMainWhoseTabsLoad() {
        // jpush_im_company from signIn's result is the recruiter-side chat id of the person under
        // test, used as the chat target below.
        String recruiterIm = Harness.signIn("13971000301").get("jpush_im_company").getAsString();
        Harness.seeker("13971000302", "钱求职");
        // The other seeker's intention names the district that is later stored as the city, and
        // the talent tab is later expected to list this seeker.
        Harness.call("postEditJobIntention", "intention_jobs", "Java开发", "intention_jobs_id", "111",
                "district_cn", "安康", "wage", "84", "wage_cn", "8000-12000", "nature", "1", "nature_cn", "全职");
        // This chat gives the recruiter's news tab its single contact.
        Harness.call("addChart", "jobs_id", "0", "u_username", CommonStorage.getJpImUser(), "refers_username", recruiterIm);
        Harness.signIn("13971000301");
        CommonStorage.setCity("安康");

        SelectIdenActivity select = launch(SelectIdenActivity.class);
        click(select, R.id.btn_recruiter);
        CompanyMineInfoActivity mine = follow(CompanyMineInfoActivity.class);
        fillRecruiterProfile(mine, "王招", "秦岭新创科技有限公司");
        click(mine, R.id.btn_next);

        CompanyChangeActivity1 pick = follow(CompanyChangeActivity1.class);
        // No company exists yet under this name, so the pick list starts empty, and tv_xjgs is
        // used to create a new company.
        assertEquals(0, ((RecyclerView) pick.findViewById(R.id.recycle)).getAdapter().getItemCount());
        click(pick, R.id.tv_xjgs);
        CompanyInfoActivity company = follow(CompanyInfoActivity.class);
        // The full company name typed on the profile form is carried over into the new company
        // form.
        assertEquals("秦岭新创科技有限公司", text(company, R.id.txv_companyAllName));
        input(company, R.id.ll_companyName, InputActivity.class, "秦岭新创");
        input(company, R.id.ll_xydm, InputActivity.class, "91610000MA6TXC0001");
        click(company, R.id.ll_yyzz);
        // The licence screen is started for a result. After an image is picked and confirmed,
        // returnResult marks the licence as uploaded on the company form.
        Intent licenceRequest = nextStarted();
        UploadLicenseActivity licence = launch(UploadLicenseActivity.class, licenceRequest);
        click(licence, R.id.imv_);
        pickImage(licence);
        click(licence, R.id.btn_next);
        returnResult(company, licence);
        assertEquals("已上传", text(company, R.id.tv_yyzz));
        // Each of the four choice fields opens a dialog that is confirmed as shown, without
        // scrolling.
        click(company, R.id.ll_recruitType);
        confirmDialog(R.id.txv_confirm);
        click(company, R.id.ll_industryField);
        confirmDialog(R.id.txv_confirm);
        click(company, R.id.ll_enterpriseScale);
        confirmDialog(R.id.txv_confirm);
        click(company, R.id.ll_developStage);
        confirmDialog(R.id.txv_confirm);

        // A GPS fix is simulated before the map opens, and the address confirmed there must then
        // contain the fix's latitude.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.684);
        here.setLongitude(109.029);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        click(company, R.id.ll_companyAddress);
        Intent mapRequest = nextStarted();
        SignMapActivity map = launch(SignMapActivity.class, mapRequest);
        click(map, R.id.tv_confirm);
        returnResult(company, map);
        assertTrue(text(company, R.id.txv_companyAddress).contains("32.684"));
        click(company, R.id.btn_finish);
        // Finishing asks for confirmation in a dialog, and btn_confirm completes the creation.
        confirmDialog(R.id.btn_confirm);

        CompanyMainActivity main = follow(CompanyMainActivity.class);
        assertEquals(1, CommonStorage.getCompanyAttest());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll_top).getVisibility());
        click(main, R.id.txv_talent);
        // The talent tab's adapter data must include the seeker created during setup, matched by
        // realname.
        RecyclerView talents = main.findViewById(R.id.rcy_jobList);
        assertTrue(items(talents).stream().anyMatch(t -> "钱求职".equals(t.realname)));
        click(main, R.id.txv_zhiwei);
        // No job has been posted, so the jobs tab shows its no-data view.
        assertEquals(View.VISIBLE, fragment(main, CompanyZhiWeiFragment.class).getView().findViewById(R.id.noDataView).getVisibility());
        click(main, R.id.txv_news);
        View news = fragment(main, CompanyNewsFragment.class).getView();
        assertEquals(1, ((RecyclerView) news.findViewById(R.id.recycle)).getAdapter().getItemCount());
        // The tab has one contact from setup but, with no job views, keeps the no-new-messages
        // tip.
        assertEquals("暂无新消息", text(news, R.id.txv_tips));
        click(main, R.id.txv_mine);
        View mineTab = fragment(main, CompanyMineFragment.class).getView();
        assertEquals("王招", text(mineTab, R.id.txv_userName));
        assertEquals("秦岭新创科技有限公司", text(mineTab, R.id.txv_companyName));
    }

    @Test
    public void recruiterJoinsAnExistingCompanyWithALicence() {
        // An existing recruiter's company is registered under a full name. The person under test
        // then types only part of that name, and the pick list must show that one company.
        Harness.recruiter("13971000311", "汉江物流有限公司");
        Harness.signIn("13971000312");
        SelectIdenActivity select = launch(SelectIdenActivity.class);
        click(select, R.id.btn_recruiter);
        CompanyMineInfoActivity mine = follow(CompanyMineInfoActivity.class);
        fillRecruiterProfile(mine, "李加", "汉江物流");
        click(mine, R.id.btn_next);

        CompanyChangeActivity1 pick = follow(CompanyChangeActivity1.class);
        // Next with no company checked is refused with a toast.
        click(pick, R.id.tv_next);
        assertEquals("请选择公司", ShadowToast.getTextOfLatestToast());
        RecyclerView companies = pick.findViewById(R.id.recycle);
        assertEquals(1, companies.getAdapter().getItemCount());
        // The company is chosen through the row's checkbox, not by clicking the row itself.
        click(row(companies, 0).findViewById(R.id.cb_check));
        click(pick, R.id.tv_next);
        Intent licenceRequest = nextStarted();
        UploadLicenseActivity licence = launch(UploadLicenseActivity.class, licenceRequest);
        click(licence, R.id.btn_next);
        // Confirming without an image is refused with a toast.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        click(licence, R.id.imv_);
        pickImage(licence);
        click(licence, R.id.btn_next);
        // Here the licence result goes back to the company picker, which then opens the
        // recruiter's main screen.
        returnResult(pick, licence);

        follow(CompanyMainActivity.class);
        assertEquals(1, CommonStorage.getCompanyAttest());
        // postMineCompany is called directly, and its response must name the existing company in
        // full, showing the account joined it.
        assertTrue(Harness.call("postMineCompany").toString().contains("汉江物流有限公司"));
    }

    // ---- what a person does on the pickers and input screens ----

    /** Fills every field of the seeker's profile form as a person would. */
    private static void fillSeekerProfile(UserInfoActivity info, String name) {
        // The avatar is set first; an empty avatar is what next refuses on an empty form.
        click(info, R.id.rll_head);
        pickImage(info);
        input(info, R.id.ll_name, InputActivity.class, name);
        click(info, R.id.btn_man);
        click(info, R.id.ll_birthday);
        // Birthday and the start of work each open a date picker, and only the year is changed.
        pickDate(info, 1996);
        click(info, R.id.ll_jobTime);
        pickDate(info, 2019);
        click(info, R.id.ll_address);
        // The address dialog confirms with tv_confirm, while the education dialog uses
        // txv_confirm.
        confirmDialog(R.id.tv_confirm);
        click(info, R.id.ll_education);
        confirmDialog(R.id.txv_confirm);
        input(info, R.id.ll_email, InputActivity.class, "seeker@example.com");
    }

    /** Fills the recruiter's own profile form (picture, name, email, company, position). */
    private static void fillRecruiterProfile(CompanyMineInfoActivity mine, String name, String company) {
        click(mine, R.id.ll_head);
        pickImage(mine);
        input(mine, R.id.ll_name, InputActivity.class, name);
        input(mine, R.id.ll_email, InputActivity.class, "hr@example.com");
        input(mine, R.id.ll_companyName, InputActivity.class, company);
        input(mine, R.id.ll_position, InputActivity.class, "人事经理");
    }

    /** Sets the year wheel of the open date picker (month stays) and taps its confirm text. */
    private static void pickDate(FragmentActivity screen, int year) {
        // If more than one added TimePickerDialog is found, the last one in the fragment list
        // wins, because the loop keeps overwriting picker.
        TimePickerDialog picker = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TimePickerDialog && f.isAdded()) {
                picker = (TimePickerDialog) f;
            }
        }
        assertNotNull("no date picker", picker);
        View root = picker.getView();
        // The NumberPicker returned by find is treated as the year wheel, and the other wheels
        // keep their values.
        NumberPicker yearWheel = find(root, NumberPicker.class);
        yearWheel.setValue(year);
        // The confirm control is found by its text, not by an id.
        click(withText(root, "确定"));
    }

    @SuppressWarnings("unchecked")
    private static List<Data> items(RecyclerView list) {
        // The cast assumes a BaseQuickAdapter over Data; any other adapter class fails here with a
        // ClassCastException.
        return ((BaseQuickAdapter<Data, ?>) list.getAdapter()).getData();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // type::isInstance is the match handed to Harness.first, and type.cast narrows its View
        // result to T; a null result stays null.
        return type.cast(Harness.first(view, type::isInstance));
    }
}
