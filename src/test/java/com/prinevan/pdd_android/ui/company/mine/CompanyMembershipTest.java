/*
 * Checks the company membership screen using the test AppServer kept from Harness.setUp, whose
 * store lets a test read and change a member record directly. The first test goes through the pay
 * dialog, first without and then with a payment app installed, and checks that the server keeps
 * the company unpaid. The second test writes membership fields into the store and launches the
 * screen again to read them back.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.CompanyHuiYuanActivity;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.Rec;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The company membership screen; buying never completes, a paid membership (set by the test) shows. */
@RunWith(RobolectricTestRunner.class)
public class CompanyMembershipTest {

    /**
     * Returned by Harness.setUp so tests can reach member records through server.store().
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
    public void buyingAPlanLeavesTheCompanyUnpaid() {
        Harness.recruiter("13977310001", "会员测试");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.txv_huiyuan);
        CompanyHuiYuanActivity vip = follow(CompanyHuiYuanActivity.class);
        // The name shown comes from the recruiter set up by the harness. With no plan bought, the
        // status text and the count show their unopened values.
        assertEquals("王经理", text(vip.findViewById(R.id.tv_name)));
        assertEquals("暂未开通VIP", text(vip.findViewById(R.id.tv_viptext)));
        assertEquals("0次", text(vip.findViewById(R.id.ll_name1).findViewById(R.id.tv_name1)));
        RecyclerView plans = vip.findViewById(R.id.recyclerView);
        assertEquals(3, plans.getAdapter().getItemCount());

        // without WeChat on the phone nothing is ordered
        click(row(plans, 0));
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.txv_weChat));
        click(pay.findViewById(R.id.btn_buy));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // with Alipay the order is made, and the payment answers unpaid
        PackageInfo alipay = new PackageInfo();
        // Registering a package with this name in the shadow package manager makes the app see
        // that payment app as installed. No payment option is tapped this time.
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        click(row(plans, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy));
        // The wait needs a dialog other than the pay dialog whose message equals the failure text,
        // so the earlier dialog cannot satisfy it.
        Harness.waitUntil("payment answer", () -> ShadowDialog.getLatestDialog() != pay
                && "支付失败".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.txv_message))));
        // The newest order is the first entry on page 1, and it must be recorded as not paid.
        JsonObject order = Harness.call("postSetMealList", "page", "1").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("未支付", order.get("content").getAsString());
        // is_vip in the store stays "0" after the failed payment.
        assertEquals("0", server.store().member("13977310001").s("is_vip"));
    }

    @Test
    public void paidMembershipShowsItsEndDateAndCards() {
        Harness.recruiter("13977310011", "已付费企业");
        // The record is changed in place in the server's store before the screen launches, so the
        // first load already sees a paid member.
        Rec member = server.store().member("13977310011");
        member.put("is_vip", "1");
        member.put("setmeal_unixtime", "1924963200");
        member.put("setmeal_time", "2031-01-01");
        member.put("job_top", "10");
        CompanyHuiYuanActivity vip = launch(CompanyHuiYuanActivity.class);
        // The end text is setmeal_time with a suffix, and the card count is job_top with a 次
        // suffix.
        assertEquals("2031-01-01到期", text(vip.findViewById(R.id.tv_viptext)));
        assertEquals("10次", text(vip.findViewById(R.id.ll_name1).findViewById(R.id.tv_name1)));

        // a membership without an end time counts as not opened
        member.put("setmeal_unixtime", "0");
        // The screen is launched fresh because the changed record is only read when the screen
        // loads.
        vip = launch(CompanyHuiYuanActivity.class);
        assertEquals("暂未开通VIP", text(vip.findViewById(R.id.tv_viptext)));
    }
}
