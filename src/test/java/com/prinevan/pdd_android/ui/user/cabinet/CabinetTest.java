/*
 * Exercises the seeker's smart-cabinet screens, with location and camera permissions granted up
 * front. A cabinet is opened by typing a code on the scan screen and handing its result intent
 * back by hand, then ended, and the usage appears as a wallet record. A second test opens from the
 * home tab and scans another cabinet while one is in use. The map test sets a last-known GPS fix
 * and reads markers out of AMap fields by reflection. The last test walks customer service, the
 * fault report and the manual unlock request, checking the stored records through last.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.common.CabinetMapActivity;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.home.ScanActivity;
import com.prinevan.pdd_android.ui.user.mine.CabinetRecordActivity;
import com.prinevan.pdd_android.ui.user.mine.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import appserver.Rec;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.confirmDialog;
import static com.prinevan.pdd_android.Harness.dialogMessage;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.last;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static com.prinevan.pdd_android.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart cabinet from the home tab: open and end a cabinet, find one, customer service. */
@RunWith(RobolectricTestRunner.class)
public class CabinetTest {

    @Before
    public void setUp() {
        Harness.setUp();
        // Granted before any screen opens, so the map and the scan screen find their permissions
        // already in place.
        Harness.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void openCabinetByTypedCodeEndItAndSeeTheRecord() {
        UserMainActivity main = userMain("13987003001");
        CabinetActivity cabinet = cabinet(main);
        // Before a cabinet is opened only the scan panel shows; ll_scan and ll_use swap visibility
        // as a pair in the checks below.
        assertEquals(View.VISIBLE, cabinet.findViewById(R.id.ll_scan).getVisibility());
        assertEquals(View.GONE, cabinet.findViewById(R.id.ll_use).getVisibility());

        click(cabinet, R.id.ll_scan);
        Intent scanIntent = nextStarted();
        // The scan screen is launched from the very intent the cabinet started, so its result can
        // later be routed back to that request.
        ScanActivity scan = launch(ScanActivity.class, scanIntent);
        type(scan, R.id.edt_code, "A01");
        click(scan, R.id.btn_input);
        assertTrue(scan.isFinishing());
        // Robolectric does not pass results between activities by itself, so the scan's result
        // intent is delivered to the cabinet here; the login prompt is checked only after this.
        shadowOf(cabinet).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("是否登录当前柜体？", dialogMessage());
        confirmDialog(R.id.btn_confirm);
        assertEquals(View.VISIBLE, cabinet.findViewById(R.id.ll_use).getVisibility());
        assertEquals(View.GONE, cabinet.findViewById(R.id.ll_scan).getVisibility());
        // The use timer fills its label later, so the test waits for the 已使用 text instead of
        // asserting at once.
        waitUntil("the use clock", () -> text(cabinet, R.id.txv_useTime).startsWith("已使用"));

        click(cabinet, R.id.btn_end);
        confirmDialog(R.id.btn_confirm);
        assertEquals(View.VISIBLE, cabinet.findViewById(R.id.ll_scan).getVisibility());
        assertEquals(View.GONE, cabinet.findViewById(R.id.ll_use).getVisibility());

        // The cabinet screen is closed first, so the following taps reach the main screen's Mine
        // tab and wallet.
        cabinet.finish();
        click(main, R.id.txv_mine);
        click(main, R.id.txv_myWallet);
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        click(wallet, R.id.txv_cabinetRecord);
        CabinetRecordActivity record = follow(CabinetRecordActivity.class);
        ListView lv = record.findViewById(R.id.lv_);
        // Exactly one record exists for the session just ended, named after code A01 and charged 2
        // points.
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("NO：A01柜体", text(row, R.id.txv_code));
        assertEquals("花费2点券", text(row, R.id.txv_money));
    }

    @Test
    public void scanFromHomeOpensTheCabinetAndASecondScanKeepsItEndable() {
        UserMainActivity main = userMain("13987003004");
        scanFromHome(main, "B02");
        // Scanning from home confirms the login on the main screen, and the cabinet screen then
        // opens already in use.
        CabinetActivity cabinet = follow(CabinetActivity.class);
        assertEquals(View.VISIBLE, cabinet.findViewById(R.id.ll_use).getVisibility());

        // another cabinet while this one is in use: refused, and this one can still be ended
        pause();
        scanFromHome(main, "A01");
        // The screen opened by the second scan still shows the first cabinet in use, and ending
        // from it brings back the scan panel.
        CabinetActivity again = follow(CabinetActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_use).getVisibility());
        click(again, R.id.btn_end);
        confirmDialog(R.id.btn_confirm);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_scan).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ll_use).getVisibility());
    }

    @Test
    public void cabinetMarkersAndSearchLeadToTheCabinetOnTheMap() throws Exception {
        // The fix is placed before the cabinet screen opens. The first cabinet is at the same
        // latitude, 0.01° further east. At latitude 39.9 that is about 111.3 km × cos 39.9° × 0.01
        // ≈ 0.85 km, hence the 距离 0.8 prefix expected later.
        setLastKnownLocation(39.9087, 116.3875);
        CabinetActivity cabinet = cabinet(userMain("13987003002"));
        AMap map = ((MapView) cabinet.findViewById(R.id.map_view)).getMap();
        // Markers are read from AMap's private list because there is no renderer to inspect; two
        // cabinets are expected.
        List<Marker> markers = field(map, "markers");
        assertEquals(2, markers.size());
        Marker first = markers.get(0);
        assertEquals("人才市场一楼大厅", first.getTitle());
        assertEquals(39.9087, first.getPosition().latitude, 1e-6);
        assertEquals(116.3975, first.getPosition().longitude, 1e-6);

        // a tap on the first marker
        AMap.OnMarkerClickListener tap = field(map, "markerClickListener");
        // Calling the listener the app registered has the same effect as a tap on that marker, and
        // it opens the map screen for that cabinet.
        tap.onMarkerClick(first);
        CabinetMapActivity onMap = follow(CabinetMapActivity.class);
        assertEquals("人才市场一楼大厅", text(onMap, R.id.txv_address));
        waitUntil("the distance", () -> text(onMap, R.id.txv_distance).startsWith("距离 0.8"));

        click(cabinet, R.id.ll_search);
        SearchCabinetActivity search = follow(SearchCabinetActivity.class);
        ListView lv = search.findViewById(R.id.lv_);
        assertEquals(2, lv.getAdapter().getCount());
        EditText keyword = search.findViewById(R.id.edt_search);
        // The keyword 科技园 narrows the two cabinets to one, and tapping its row opens that
        // cabinet's map screen.
        keyword.setText("科技园");
        click(search, R.id.btn_search);
        assertEquals(1, lv.getAdapter().getCount());
        click(lv.getAdapter().getView(0, null, lv));
        CabinetMapActivity second = follow(CabinetMapActivity.class);
        assertEquals("科技园服务中心", text(second, R.id.txv_address));
        // Only the prefix is checked, so any digits after 距离 1 pass.
        waitUntil("the distance", () -> text(second, R.id.txv_distance).startsWith("距离 1"));
    }

    @Test
    public void customerServiceLinksFaultReportAndUndecodableCode() {
        CabinetActivity cabinet = cabinet(userMain("13987003003"));
        click(cabinet, R.id.imb_customerService);
        CustomerServiceActivity service = follow(CustomerServiceActivity.class);
        click(service, R.id.txv_cabinetTreaty);
        assertEquals("用柜规则", text(follow(UserTreatyActivity.class), R.id.toolbar_title));
        // The customer-service tabs relabel their links in place: after txv_capital the first link
        // reads 余额退还 and the second opens 充值问题. After txv_invite the second link is hidden.
        click(service, R.id.txv_capital);
        assertEquals("余额退还", text(service, R.id.txv_cabinetTreaty));
        click(service, R.id.txv_userTreaty);
        assertEquals("充值问题", text(follow(UserTreatyActivity.class), R.id.toolbar_title));
        click(service, R.id.txv_invite);
        assertEquals(View.GONE, service.findViewById(R.id.txv_userTreaty).getVisibility());

        click(service, R.id.txv_cabinetFault);
        CabinetFaultActivity fault = follow(CabinetFaultActivity.class);
        assertEquals("柜门关不上", text(fault, R.id.txv_fault2));
        click(fault, R.id.txv_fault2);
        assertTrue(!fault.findViewById(R.id.btn_submit).isSelected());
        type(fault, R.id.edt_cabinetCode, "B02");
        type(fault, R.id.edt_content, "门锁卡住");
        click(fault, R.id.btn_submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fault.isFinishing());
        // last("fault") yields the newest fault record on the server; the report must carry c_id
        // 412 and the typed cabinet code.
        Rec report = last("fault");
        assertEquals("412", report.s("c_id"));
        assertEquals("B02", report.s("cabinet_num"));

        click(service, R.id.txv_notDecode);
        NotDecodeActivity notDecode = follow(NotDecodeActivity.class);
        assertEquals("无法解码说明", text(notDecode, R.id.toolbar_title));
        assertTrue(shadowOf((WebView) notDecode.findViewById(R.id.wb_webView)).getLastLoadDataWithBaseURL().data.contains("输入柜门上的编号"));
        // Submitting with no code is refused with a toast, and the code is typed only afterwards.
        click(notDecode, R.id.btn_submit);
        assertEquals("请填写柜子编码", ShadowToast.getTextOfLatestToast());
        type(notDecode, R.id.edt_code, "A01");
        pause();
        click(notDecode, R.id.btn_submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The accepted request is stored in the unlock table with the typed code.
        assertEquals("A01", last("unlock").s("code"));
    }

    /**
     * Signs in a seeker with the given mobile number and opens the seeker main screen, so each
     * test uses a different member.
     */
    private static UserMainActivity userMain(String mobile) {
        Harness.seeker(mobile, "用柜人");
        return launch(UserMainActivity.class);
    }

    /** The home tab's scan: the code typed on the scan screen, then the login confirmed. */
    private static void scanFromHome(UserMainActivity main, String code) {
        click(main, R.id.imb_scan);
        Intent scanIntent = nextStarted();
        ScanActivity scan = launch(ScanActivity.class, scanIntent);
        type(scan, R.id.edt_code, code);
        click(scan, R.id.btn_input);
        // Here the result goes to the main screen because it started the scan, unlike the
        // cabinet-screen flow in the first test.
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("是否登录当前柜体？", dialogMessage());
        confirmDialog(R.id.btn_confirm);
    }

    /**
     * Opens the cabinet screen through the home tab's cabinet button.
     */
    private static CabinetActivity cabinet(UserMainActivity main) {
        click(main, R.id.imb_cabinet);
        return follow(CabinetActivity.class);
    }

    /**
     * Puts a GPS fix into Robolectric's shadow LocationManager as the last known location, stamped
     * with the current time.
     */
    private static void setLastKnownLocation(double lat, double lon) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** What the map keeps without a renderer (its markers, the tap listener the app set). */
    @SuppressWarnings("unchecked")
    private static <T> T field(AMap map, String name) throws Exception {
        // Reads a declared field of AMap by reflection. The cast to T is unchecked, so a wrong
        // expected type fails only where the caller uses the value.
        Field f = AMap.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(map);
    }
}
