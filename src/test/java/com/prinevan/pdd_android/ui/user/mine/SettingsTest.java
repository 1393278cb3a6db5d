/*
 * Drives the settings-related screens end to end under Robolectric against the AppServer returned
 * by Harness.setUp, checking both what the UI shows and what the server store records. Each test
 * reaches a screen by clicking real views and following the activity that was started, so every
 * step depends on the one before it having opened the right screen. Several tests change a server
 * record and then relaunch a screen, which shows that the screen reads the value from the server
 * again rather than keeping an earlier one. Each test uses its own phone number, and records in
 * the store are looked up by that number.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.start.CodeLoginActivity;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import appserver.AppServer;
import appserver.Rec;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.confirmDialog;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.grant;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.seekerMine;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.type;
import static com.prinevan.pdd_android.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (cache, ringer, logout), about/contact/agreements, phone change, privacy, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The store behind this server is what the assertions read, and what tests edit to set up
     * server-side state before a screen is launched.
     */
    private AppServer server;

    @Before
    public void setUp() {
        // A new harness and server are created before every test, and Harness.tearDown runs after
        // every test.
        server = Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void clearCacheThenLogoutBackToCodeLoginWithSessionCleared() throws IOException {
        UserMainActivity main = seekerMine("13987001001", "设置君");
        // The cache is otherwise empty, so 1048576 bytes shows as "1.00M": the size is divided by
        // 1024*1024 and printed with two decimals. A divisor of 1,000,000 would show "1.05M"
        // instead.
        File cached = new File(main.getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        SettingActivity settings = settings(main);
        assertEquals("1.00M", text(settings, R.id.txv_cache));
        // A job seeker never sees the ringer row; the recruiter test below checks that it is
        // visible for a company account.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_voice).getVisibility());

        // Clearing only happens after the dialog's confirm button is pressed. After that, the
        // label reads 0.00M and the file itself is gone.
        click(settings, R.id.ll_cleanCache);
        confirmDialog(R.id.btn_confirm);
        assertEquals("0.00M", text(settings, R.id.txv_cache));
        assertFalse(cached.exists());

        // Logout also needs confirming. It then starts the code login screen, finishes settings,
        // and leaves the token and uid empty with user type 0.
        click(settings, R.id.btn_logout);
        confirmDialog(R.id.btn_confirm);
        follow(CodeLoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", CommonStorage.getToken());
        assertEquals("", CommonStorage.getUid());
        assertEquals(0, CommonStorage.getUType());
    }

    @Test
    public void recruiterRingerSwitchSetsRingerModeAndIsKept() {
        // A recruiter session is prepared here and the company main activity is launched directly,
        // because seekerMine only covers seekers.
        Harness.recruiter("13987001002", "铃声科技");
        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_mine);
        click(main, R.id.imv_setting);
        SettingActivity settings = follow(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_voice).getVisibility());
        Switch voice = settings.findViewById(R.id.sw_voice);
        // The switch starts off because "sysz" has not been stored as "1". The ringer is first set
        // to vibrate so that the change to normal can be observed.
        assertFalse(voice.isChecked());
        AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        // Turning the switch on sets the ringer to normal, stores "1" under "sysz" and starts the
        // notification policy access settings screen; nextStarted takes that intent.
        click(voice);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals("1", SPUtils.getString("sysz", "0"));
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextStarted().getAction());
        // Turning it off sets silent rather than restoring the earlier vibrate mode, and stores
        // "0".
        click(voice);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals("0", SPUtils.getString("sysz", "0"));

        // On launch, the switch's state comes from the stored "sysz" value.
        SPUtils.putString("sysz", "1");
        settings = launch(SettingActivity.class);
        assertTrue(((Switch) settings.findViewById(R.id.sw_voice)).isChecked());
    }

    @Test
    public void weChatBindingShownFromServerAndRefusedWithoutWeChat() {
        SettingActivity settings = settings(seekerMine("13987001008", "设置君"));
        // With no union id on the server the row reads unbound. Tapping it fails with a toast that
        // begins with "失败：", and the server field stays empty.
        assertEquals("未绑定", text(settings, R.id.tv_bdwx));
        click(settings, R.id.ll_bdwx);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败："));
        assertEquals("", server.store().member("13987001008").s("wx_union_id"));

        // Once the server holds a union id, a relaunch shows the account as bound and disables the
        // row, so it cannot be tapped again.
        server.store().member("13987001008").put("wx_union_id", "wx-union-8");
        settings = launch(SettingActivity.class);
        assertEquals("已绑定", text(settings, R.id.tv_bdwx));
        assertFalse(settings.findViewById(R.id.ll_bdwx).isEnabled());
    }

    @Test
    public void aboutUsAgreementAndContactUsComeFromServer() {
        SettingActivity settings = settings(seekerMine("13987001003", "设置君"));
        click(settings, R.id.txv_aboutUs);
        AboutUsActivity about = follow(AboutUsActivity.class);
        // webData returns the HTML handed to loadDataWithBaseURL, so these checks look at page
        // content and not at a URL.
        assertTrue(webData(about).contains("连接求职者与招聘企业"));
        click(about, R.id.txv_userTreaty);
        UserTreatyActivity treaty = follow(UserTreatyActivity.class);
        assertEquals("用户协议", text(treaty, R.id.toolbar_title));
        assertTrue(webData(treaty).contains("注册即表示您同意"));

        click(settings, R.id.txv_contactUs);
        ContactUsActivity contact = follow(ContactUsActivity.class);
        assertEquals("400-000-0000", text(contact, R.id.txv_phone));
        // CALL_PHONE is granted before the tap. Confirming the dialog, which shows the number,
        // then starts an intent whose data is a tel: URI of that number.
        grant(Manifest.permission.CALL_PHONE);
        click(contact, R.id.ll_phone);
        assertEquals("400-000-0000", text(ShadowDialog.getLatestDialog(), R.id.txv_message));
        confirmDialog(R.id.btn_confirm);
        assertEquals("tel:400-000-0000", nextStarted().getDataString());
    }

    @Test
    public void modifyPhoneChecksNumberAndMovesAccountWithSmsCode() {
        UserMainActivity main = seekerMine("13987001004", "设置君");
        // before the account's details have loaded, the entry does nothing
        String base = CommonStorage.getHttpUrl();
        // With the base URL pointed elsewhere, the account details never load, so tapping modify
        // phone starts nothing. The real URL is restored before the entry is tried again.
        CommonStorage.setHttpUrl("http://127.0.0.1:9/");
        click(settings(main), R.id.txv_modifyPhone);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        CommonStorage.setHttpUrl(base);
        pause();
        SettingActivity settings = settings(main);
        Rec me = server.store().member("13987001004");
        click(settings, R.id.txv_modifyPhone);
        ModifyPhoneActivity modify = follow(ModifyPhoneActivity.class);
        // The current number is shown masked: 13987001004 keeps its first three and last four
        // digits and becomes "139 xxxx 1004".
        assertEquals("139 xxxx 1004", text(modify, R.id.txv_phone));

        // A seven-digit number is refused with a toast before any code is sent.
        type(modify, R.id.edt_phone, "1398700");
        click(modify, R.id.btn_code);
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        // An eleven-digit number gets an SMS code, which the test reads back from the server. The
        // send button is disabled once the code has gone out.
        type(modify, R.id.edt_phone, "13987001094");
        pause();
        click(modify, R.id.btn_code);
        String code = AppServer.lastSmsCode("13987001094");
        assertNotNull(code);
        assertFalse(modify.findViewById(R.id.btn_code).isEnabled());
        type(modify, R.id.edt_code, code);
        click(modify, R.id.btn_modifyPhone);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // assertSame shows that the very same member record is now found under the new number, so
        // the account was moved and not duplicated.
        assertSame(me, server.store().member("13987001094"));
    }

    @Test
    public void privacySwitchesPostAndVideoNeedsARecordedVideo() {
        UserMainActivity main = seekerMine("13987001005", "设置君");
        click(main, R.id.txv_privacySetting);
        PrivacySettingActivity privacy = follow(PrivacySettingActivity.class);
        Switch phone = privacy.findViewById(R.id.sw_phone);
        Switch video = privacy.findViewById(R.id.sw_video);
        // By default the phone is visible and the video is off.
        assertTrue(phone.isChecked());
        assertFalse(video.isChecked());

        // Turning the phone switch off posts to the server, which stores "0" in mobile_audit.
        click(phone);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.store().member("13987001005").s("mobile_audit"));
        // When no video has been recorded, a toast asks for one and the switch ends up off again.
        // The test waits for that rather than checking at once.
        click(video);
        assertTrue(ShadowToast.showedToast("当前没有视频，请先录制视频简历"));
        waitUntil("the video switch turned back off", () -> !video.isChecked());
    }

    @Test
    public void feedbackIsSentOnlyWithText() {
        UserMainActivity main = seekerMine("13987001006", "设置君");
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.txv_feedback);
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        // Pressing submit with nothing typed sends no feedback at all.
        click(feedback, R.id.btn_);
        assertNoFeedback("13987001006");
        // Text made only of spaces counts as empty and gets the fill-in toast.
        type(feedback, R.id.edt_, "   ");
        pause();
        click(feedback, R.id.btn_);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.edt_, "希望增加夜班岗位");
        pause();
        click(feedback, R.id.btn_);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // This member's feedback row is found by uid. If several rows match, the last one wins.
        String uid = server.store().member("13987001006").id();
        Rec sent = null;
        for (Rec r : server.store().table("feedback")) {
            if (r.s("uid").equals(uid)) {
                sent = r;
            }
        }
        assertEquals("希望增加夜班岗位", sent.s("feedback"));
    }

    @Test
    public void weChatNoticePromptOpensNoticeScreenUntilNoticesAreAccepted() {
        // The stored wxtz value is reset to 0 and the server's is_accept_message is set to "0"
        // before the Mine tab opens, so the prompt dialog appears.
        CommonStorage.setwxtz(0);
        Harness.seeker("13987001007", "设置君");
        Rec me = server.store().member("13987001007");
        me.put("is_accept_message", "0");
        UserMainActivity main = seekerMine();
        // The prompt is the showing dialog that contains tv_qr; if more than one matches, the last
        // one found is kept.
        Dialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_qr) != null) {
                prompt = d;
            }
        }
        // Tapping tv_qr closes the prompt and opens the notice screen.
        click(prompt.findViewById(R.id.tv_qr));
        assertFalse(prompt.isShowing());
        WeCharTZtActivity notice = follow(WeCharTZtActivity.class);
        assertEquals("立即开启", text(notice, R.id.tv_next));
        click(notice, R.id.tv_next);
        // Tapping "立即开启" changes nothing by itself: settings still reads off, because the server
        // has not accepted yet.
        assertEquals("未开启", text(settings(main), R.id.tv_wxtz));

        // accepted in the WeChat mini program: the next visit of the Mine tab stores it
        me.put("is_accept_message", "1");
        // Opening the Mine tab again picks up the accepted flag. Settings then shows it as on, and
        // the notice screen's button shows the same.
        UserMainActivity again = seekerMine();
        SettingActivity settings = settings(again);
        assertEquals("已开启", text(settings, R.id.tv_wxtz));
        click(settings, R.id.ll_wxtz);
        assertEquals("已开启", text(follow(WeCharTZtActivity.class), R.id.tv_next));
    }

    /**
     * Fails if any feedback row carries this member's uid, and passes when the table is empty.
     */
    private void assertNoFeedback(String mobile) {
        String uid = server.store().member(mobile).id();
        for (Rec r : server.store().table("feedback")) {
            assertFalse(r.s("uid").equals(uid));
        }
    }

    /**
     * Opens settings through the gear icon of the given main activity and returns the
     * SettingActivity that was started. The icon must be on screen in that activity.
     */
    private static SettingActivity settings(UserMainActivity main) {
        click(main, R.id.imv_setting);
        return follow(SettingActivity.class);
    }

    private static String webData(android.app.Activity activity) {
        // Reads the data of the last loadDataWithBaseURL call on the screen's wb_webView.
        WebView web = activity.findViewById(R.id.wb_webView);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
