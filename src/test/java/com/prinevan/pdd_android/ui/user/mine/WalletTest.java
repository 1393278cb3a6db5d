/*
 * Exercises the wallet, recharge and membership screens under Robolectric against the harness's
 * AppServer, and checks the orders written to its store, while no payment ever succeeds. Payment
 * apps are simulated by registering package records with the package manager shadow, so the app's
 * checks for installed apps pass, yet each payment ends in a failure dialog. The orders helper
 * filters the store's order table by member uid, and buy drives the membership grid and its pay
 * dialog.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity;
import com.prinevan.pdd_android.ui.user.UserHuiYuanActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import appserver.AppServer;
import appserver.Rec;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.dialogMessage;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.seekerMine;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, recharge and membership from the Mine tab; nothing is ever paid. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Store of this server is where orders and member fields are read and set.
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
    public void alipayRechargeIsAnsweredUnpaidAndListedAsOrder() {
        UserMainActivity main = seekerMine("13987000001", "钱多多");
        click(main, R.id.txv_myWallet);
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        // A new member's balance shows "0".
        assertEquals("0", text(wallet.findViewById(R.id.txv_money)));

        click(wallet, R.id.btn_balanceRecharge);
        BalanceRechargeActivity recharge = follow(BalanceRechargeActivity.class);
        GridView grid = recharge.findViewById(R.id.gv_);
        // The recharge grid holds three packages. Clicking the view that getView builds for
        // position 1 selects the second package.
        assertEquals(3, grid.getAdapter().getCount());
        click(grid.getAdapter().getView(1, null, grid));
        // Without this package registered, paying stops with the "未安装支付宝" toast, as the next test
        // shows.
        installApp("com.eg.android.AlipayGphone");
        click(recharge, R.id.btn_pay);
        // Paying ends in a failure dialog, and the test waits until that dialog's message appears.
        waitUntil("the pay result", () -> "支付失败".equals(dialogMessage()));

        // An order is still recorded: exactly one recharge order, with paid "0".
        List<Rec> orders = orders("13987000001");
        assertEquals(1, orders.size());
        assertEquals("recharge", orders.get(0).s("kind"));
        assertEquals("0", orders.get(0).s("paid"));

        recharge.finish();
        click(wallet, R.id.txv_detailed);
        WalletDetailedActivity detail = follow(WalletDetailedActivity.class);
        // The package tab lists that one order, priced "花费50元", while the member's money stays 0
        // because nothing was paid.
        click(detail, R.id.rll_setMeal);
        ListView lv = detail.findViewById(R.id.lv_);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("花费50元", text(row.findViewById(R.id.txv_money)));
        assertEquals(0, server.store().member("13987000001").i("money"));
    }

    @Test
    public void rechargeStopsWithoutPackageOrPayApp() {
        UserMainActivity main = seekerMine("13987000002", "钱多多");
        click(main, R.id.txv_myWallet);
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        click(wallet, R.id.btn_balanceRecharge);
        BalanceRechargeActivity recharge = follow(BalanceRechargeActivity.class);

        // Paying before a package is chosen shows a toast and goes no further.
        click(recharge, R.id.btn_pay);
        assertEquals("请选择充值套餐", ShadowToast.getTextOfLatestToast());
        GridView grid = recharge.findViewById(R.id.gv_);
        click(grid.getAdapter().getView(0, null, grid));
        pause();
        // Once a package is chosen, paying with no Alipay app gives a toast, so Alipay is the
        // default pay way.
        click(recharge, R.id.btn_pay);
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        // After switching to WeChat, a missing WeChat app gives its own toast. None of the three
        // attempts creates an order.
        click(recharge, R.id.txv_weChat);
        pause();
        click(recharge, R.id.btn_pay);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders("13987000002").size());

        // The recharge agreement reuses UserTreatyActivity, titled "充值协议".
        click(recharge, R.id.txv_userTreaty);
        assertEquals("充值协议", text(follow(UserTreatyActivity.class), R.id.toolbar_title));
    }

    @Test
    public void membershipPurchaseStaysUnpaidOnBothPayWays() {
        UserMainActivity main = seekerMine("13987000003", "钱多多");
        click(main, R.id.txv_myMember);
        UserHuiYuanActivity vip = follow(UserHuiYuanActivity.class);
        assertEquals("您还没有开通会员", text(vip.findViewById(R.id.tv_viptext)));
        RecyclerView grid = vip.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());

        installApp("com.eg.android.AlipayGphone");
        // The second membership package paid through Alipay also ends in the failure dialog.
        buy(grid, 1, R.id.txv_alipay);
        waitUntil("the pay result", () -> "支付失败".equals(dialogMessage()));

        installApp("com.tencent.mm");
        // Orders come back in table order, so index 1 is the later WeChat purchase. It is a vip
        // order with pay_way "wxpay" and stays unpaid, and the member does not become a VIP.
        buy(grid, 0, R.id.txv_weChat);
        List<Rec> orders = orders("13987000003");
        assertEquals(2, orders.size());
        assertEquals("vip", orders.get(1).s("kind"));
        assertEquals("wxpay", orders.get(1).s("pay_way"));
        assertEquals("0", orders.get(1).s("paid"));
        assertFalse(server.store().member("13987000003").is("is_vip"));
    }

    @Test
    public void paidMemberSeesExpiryAndBadge() {
        Harness.seeker("13987000004", "钱多多");
        Rec me = server.store().member("13987000004");
        // VIP status and its expiry are set on the server before the Mine tab opens, so the tab
        // shows the badge.
        me.put("is_vip", "1");
        me.put("setmeal_time", "2030-01-01");
        UserMainActivity main = seekerMine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.imv_vip).getVisibility());
        click(main, R.id.txv_myMember);
        UserHuiYuanActivity vip = follow(UserHuiYuanActivity.class);
        assertEquals("2030-01-01到期", text(vip.findViewById(R.id.tv_viptext)));
        // Index 2 of getCompoundDrawables is the right-hand drawable, the member badge beside the
        // name.
        assertNotNull(((TextView) vip.findViewById(R.id.tv_name)).getCompoundDrawables()[2]);
    }

    @Test
    public void cabinetRecordWithoutUseShowsNoData() {
        UserMainActivity main = seekerMine("13987000005", "钱多多");
        click(main, R.id.txv_myWallet);
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        click(wallet, R.id.txv_cabinetRecord);
        CabinetRecordActivity record = follow(CabinetRecordActivity.class);
        ListView lv = record.findViewById(R.id.lv_);
        // With no cabinet use the list is empty and the no-data image is shown.
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, record.findViewById(R.id.iv_noData).getVisibility());
    }

    /** Taps a package of the membership grid, picks the pay way in the dialog and buys. */
    private static void buy(RecyclerView grid, int position, int payWay) {
        // A RecyclerView only creates view holders during layout, so the grid is measured 720 wide
        // with unbounded height and laid out. Without this step findViewHolderForAdapterPosition
        // could return null for an item.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        click(grid.findViewHolderForAdapterPosition(position).itemView);
        // Tapping a package opens the pay dialog, which is the most recent dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(payWay));
        click(dialog.findViewById(R.id.btn_buy));
        // settle runs after buying so that the caller can read the resulting orders.
        settle();
    }

    /**
     * Returns the member's orders in the store's iteration order, or an empty list when there are
     * none.
     */
    private List<Rec> orders(String mobile) {
        String uid = server.store().member(mobile).id();
        List<Rec> out = new java.util.ArrayList<>();
        for (Rec o : server.store().table("order")) {
            if (o.s("uid").equals(uid)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Installs an app of that package, signed (with a signature that is not the maker's). */
    private static void installApp(String packageName) {
        // A bare PackageInfo carrying one signature is registered through the package manager
        // shadow, so later lookups by this package name find it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("3082")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
