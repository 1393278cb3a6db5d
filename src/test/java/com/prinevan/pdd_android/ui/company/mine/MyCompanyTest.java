/*
 * Covers the recruiter's mine tab and the screens behind it: company details, picture uploads, the
 * recruiter profile, licence certification, handing a company over or changing to another, and
 * favourite talents. Accounts and data are prepared through Harness.call against the test server
 * and the screens are driven with Harness helpers. Each test checks the outcome both on screen and
 * by reading the server back. Where a sub-screen's result must reach its caller, the test takes
 * the started intent with nextStarted, launches the sub-screen itself and delivers its result with
 * receiveResult.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity1;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity2;
import com.prinevan.pdd_android.ui.company.CompanyInfo2Activity;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.followKeeping;
import static com.prinevan.pdd_android.Harness.input;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.pickImage;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fifth tab, the company page and its edits, the recruiter profile, company change, favourites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCompanyTest {

    @Before
    public void setUp() {
        Harness.setUp();
        Harness.grant(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void mineTabCountsAndTheCompanyPageEditReachTheServer() throws IOException {
        String hr = "13977300001";
        Harness.seeker("13977300002", "陈一");
        // The uid is read right after Harness.seeker, while the seeker is still signed in, because
        // the recruiter sign-in on the next line replaces the session.
        String seekerUid = CommonStorage.getUid();
        Harness.recruiter(hr, "云帆网络");
        // One job and one favourite are created through the API, and the mine tab must show them
        // as counts of 1 for jobs, 0 for resumes and 1 for favourites.
        Harness.call("postAddJob", "nature", "1", "jobs_name", "测试工程师", "functions", "111", "year_money_min", "6k",
                "year_money_max", "9k", "city", "西安市");
        Harness.call("postCompanyFavorites", "id", seekerUid);

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        assertEquals("王经理", text(main, R.id.txv_userName));
        assertEquals("云帆网络", text(main, R.id.txv_companyName));
        assertEquals("1", text(main, R.id.tv_zwsl));
        assertEquals("0", text(main, R.id.tv_jlsl));
        assertEquals("1", text(main, R.id.tv_scsl));

        click(main, R.id.txv_mineCompany);
        MineCompanyActivity company = follow(MineCompanyActivity.class);
        assertEquals("云帆网络", text(company, R.id.txv_companyName));
        assertEquals("审核通过", text(company, R.id.txv_status));
        assertEquals(View.GONE, company.findViewById(R.id.btn_authentication).getVisibility());

        click(company, R.id.ll_companyInfo);
        CompanyInfo2Activity info = follow(CompanyInfo2Activity.class);
        assertEquals("云帆网络", text(info, R.id.tv_name1));
        assertEquals("已上传", text(info, R.id.tv_name4));
        input(info, R.id.ll_name10, InputActivity.class, "科技路88号");
        input(info, R.id.ll_name11, InputActivity.class, "www.yunfan.example");
        click(info, R.id.ll_name7);
        // The scale picker is confirmed unchanged, which gives its preset value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_confirm));
        assertEquals("20人以下", text(info, R.id.tv_name7));
        // The wheel in this dialog is set directly to position 1 before confirming, and that
        // position is later saved on the server as recruitment "2".
        click(info, R.id.ll_name5);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wlv_)).setSelection(1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_confirm));
        assertEquals("猎头", text(info, R.id.tv_name5));

        // 企业风采: one picture uploaded and saved
        click(info, R.id.ll_name13);
        // The culture screen's intent is taken and launched by hand, so the same request intent
        // can later carry its result back to info.
        Intent cultureRequest = nextStarted();
        CompanyCultureActivity culture = launch(CompanyCultureActivity.class, cultureRequest);
        click(culture, R.id.card_);
        pickImage(culture);
        // One picked image gives one row in the culture list.
        assertEquals(1, ((ListView) culture.findViewById(R.id.lv_)).getAdapter().getCount());
        click(culture, R.id.txv_finish);
        shadowOf(info).receiveResult(cultureRequest, shadowOf(culture).getResultCode(), shadowOf(culture).getResultIntent());
        assertEquals("已上传", text(info, R.id.tv_name13));

        click(info, R.id.btn_keep);
        assertTrue(info.isFinishing());
        JsonObject saved = Harness.call("postMineCompany").getAsJsonObject("data").getAsJsonObject("result");
        JsonObject profile = saved.getAsJsonObject("company_profile");
        assertEquals("www.yunfan.example", profile.get("website").getAsString());
        assertEquals("20人以下", profile.get("scale_cn").getAsString());
        assertEquals("2", profile.get("recruitment").getAsString());
        // The saved address is the entered street added after the district text already stored for
        // the company.
        assertEquals("西安市高新区科技路88号", profile.get("address").getAsString());
        assertEquals(1, saved.getAsJsonArray("img_list").size());
        // A fresh launch reloads the company page, and the website appears in the txv_email view.
        company = launch(MineCompanyActivity.class);
        assertEquals("www.yunfan.example", text(company, R.id.txv_email));
    }

    @Test
    public void recruiterProfileEditShowsOnReturn() throws IOException {
        Harness.recruiter("13977300011", "青禾咨询");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.txv_recruitersInfo);
        // followKeeping keeps the controller so the profile screen can be paused and resumed
        // later, as happens when the user comes back from the edit screen.
        ActivityController<RecruitersInfoActivity> controller = followKeeping(RecruitersInfoActivity.class);
        RecruitersInfoActivity profile = controller.get();
        assertEquals("个人认证", text(profile, R.id.txv_status));
        assertEquals("人事 I 青禾咨询", text(profile, R.id.txv_info));

        click(profile, R.id.ll_info);
        EditRecruitersInfoActivity edit = follow(EditRecruitersInfoActivity.class);
        input(edit, R.id.ll_name, InputActivity.class, "李经理");
        click(edit, R.id.btn_woman);
        // a wrong e-mail is refused by the input screen and changes nothing
        click(edit, R.id.ll_email);
        // The e-mail input screen is launched by hand from its intent, and no result from it is
        // ever returned to edit.
        InputActivity email = launch(InputActivity.class, nextStarted());
        Harness.type(email, R.id.edt_input, "not-an-email");
        click(email, R.id.txv_finish);
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        // The refused input screen stays open, and the server's e-mail later still holds the value
        // set up by the harness.
        assertFalse(email.isFinishing());
        click(edit, R.id.ll_head);
        pickImage(edit);
        click(edit, R.id.btn_keep);
        assertTrue(edit.isFinishing());

        // Pausing and resuming the profile screen stands for coming back to it; settle lets the
        // screen finish reloading before the name is read.
        controller.pause().resume();
        Harness.settle();
        assertEquals("李经理", text(profile, R.id.txv_name));
        JsonObject master = Harness.call("postCompanyMaster").getAsJsonObject("data").getAsJsonObject("result");
        // btn_woman is saved as sex "0".
        assertEquals("0", master.get("sex").getAsString());
        assertEquals("hr@example.com", master.get("email").getAsString());
        assertFalse(master.get("head_img").getAsString().isEmpty());
    }

    @Test
    public void companyWithoutLicenceIsCertifiedByUploadingOne() throws IOException {
        // The account signs in without the recruiter setup, and the company is created without a
        // licence, so it starts as not certified.
        Harness.signIn("13977300021");
        Harness.call("postPerfectCompanyMineInfo", "realname", "刘经理", "position", "老板", "email", "boss@example.com");
        Harness.call("postPerfectCompanyInfo", "companyname", "无照小店", "address", "西安市碑林区", "district_cn", "西安");
        MineCompanyActivity company = launch(MineCompanyActivity.class);
        assertEquals("未认证", text(company, R.id.txv_status));
        click(company, R.id.btn_authentication);
        UploadLicenseActivity licence = follow(UploadLicenseActivity.class);
        // Tapping next without an image is refused with a toast.
        click(licence, R.id.btn_next);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        click(licence, R.id.imv_);
        pickImage(licence);
        click(licence, R.id.btn_next);
        assertTrue(licence.isFinishing());

        company = launch(MineCompanyActivity.class);
        // Here an uploaded licence is enough for the status to read approved and for the certify
        // button to be hidden.
        assertEquals("审核通过", text(company, R.id.txv_status));
        assertEquals(View.GONE, company.findViewById(R.id.btn_authentication).getVisibility());
    }

    @Test
    public void ownerHandsTheCompanyOverThenChangesToAnother() throws IOException {
        String owner = "13977300031";
        String member = "13977300032";
        // Three accounts are used: one owns the company being changed to, the owner hands its own
        // company over, and the member joins the owner's company.
        Harness.recruiter("13977300033", "乙方建筑");
        Harness.recruiter(owner, "甲方设计");
        // The company id is read while the owner is signed in.
        String companyId = Harness.call("postCompanyMaster").getAsJsonObject("data").getAsJsonObject("result")
                .get("company_id").getAsString();
        Harness.signIn(member);
        Harness.call("postPerfectCompanyMineInfo", "realname", "马设计", "position", "设计师", "email", "ma@example.com");
        // The member joins the owner's company with a certificate image name, which gives the
        // owner someone to hand the company over to.
        Harness.call("postreferCompany", "company_id", companyId, "certificate_img", "licence.png");

        Harness.signIn(owner);
        MineCompanyActivity company = launch(MineCompanyActivity.class);
        // With another member present, the change-company button first leads to the hand-over
        // screen, along with a toast about changing the administrator.
        click(company, R.id.btn_ghgs);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("更换管理员"));
        CompanyChangeActivity2 handOver = follow(CompanyChangeActivity2.class);
        click(handOver, R.id.tv_next);
        // Tapping next without a choice is refused. The first row, the only other member, is then
        // checked.
        assertEquals("至少选择一个选项", ShadowToast.getTextOfLatestToast());
        click(row((RecyclerView) handOver.findViewById(R.id.recycle), 0).findViewById(R.id.cb_check));
        click(handOver, R.id.tv_next);
        follow(MineCompanyActivity.class);

        // After the hand-over, the same button leads into the company-change flow.
        click(company, R.id.btn_ghgs);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        CompanyChangeActivity change = follow(CompanyChangeActivity.class);
        input(change, R.id.ll_gsqc, InputActivity.class, "乙方建筑");
        click(change, R.id.btn_keep);
        CompanyChangeActivity1 pick = follow(CompanyChangeActivity1.class);
        RecyclerView companies = pick.findViewById(R.id.recycle);
        // Searching by the other company's full name must give exactly one row.
        assertEquals(1, companies.getAdapter().getItemCount());
        click(row(companies, 0).findViewById(R.id.cb_check));
        click(pick, R.id.tv_next);
        // The licence screen is launched by hand so its result can be fed back to pick, which then
        // opens the page of the new company.
        Intent licenceRequest = nextStarted();
        UploadLicenseActivity licence = launch(UploadLicenseActivity.class, licenceRequest);
        click(licence, R.id.imv_);
        pickImage(licence);
        click(licence, R.id.btn_next);
        shadowOf(pick).receiveResult(licenceRequest, shadowOf(licence).getResultCode(), shadowOf(licence).getResultIntent());
        company = follow(MineCompanyActivity.class);
        assertEquals("乙方建筑", text(company, R.id.txv_companyName));

        // the member left behind now owns 甲方设计 and may leave it
        Harness.signIn(member);
        company = launch(MineCompanyActivity.class);
        assertEquals("甲方设计", text(company, R.id.txv_companyName));
        // Leaving the company succeeds and closes the page.
        click(company, R.id.btn_lkgs);
        assertEquals("离开公司成功", ShadowToast.getTextOfLatestToast());
        assertTrue(company.isFinishing());
    }

    @Test
    public void favouriteTalentsAreListedAndRemoved() {
        Harness.seeker("13977300042", "褚二");
        String seekerUid = CommonStorage.getUid();
        Harness.recruiter("13977300041", "收藏家居");
        Harness.call("postCompanyFavorites", "id", seekerUid);

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.txv_mineCollect);
        CompanyMineCollectActivity collect = follow(CompanyMineCollectActivity.class);
        ListView list = collect.findViewById(R.id.lv_);
        assertEquals(1, list.getAdapter().getCount());
        // getView builds a row detached from the list, and its cancel button still acts on the
        // list's data.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("褚二", text(row, R.id.txv_name));
        click(row.findViewById(R.id.btn_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // After the removal is confirmed, both the on-screen list and the server's collection page
        // are empty.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, Harness.call("postCompanyMineCollect", "page", "1").getAsJsonObject("data")
                .getAsJsonObject("result").getAsJsonArray("data").size());
    }
}
