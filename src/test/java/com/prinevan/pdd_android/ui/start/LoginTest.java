/*
 * Covers signing in: a code login started from StartActivity, refusals for an empty phone and a
 * wrong code, and password login after a password is set through the settings screens. It also
 * covers binding a phone from WXBDphoneActivity, which brings back an existing recruiter account.
 * Each SMS code is read from the test server through AppServer.lastSmsCode, after askCode has seen
 * the countdown begin. Successful paths are checked through what CommonStorage holds afterwards
 * and, where the chat login matters, through JMessageClient's current user.
 */
package com.prinevan.pdd_android.ui.start;

import android.app.Activity;
import android.widget.TextView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.WXBDphoneActivity;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.mine.SettingActivity;
import com.prinevan.pdd_android.ui.user.mine.SettingPwdActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import cn.jpush.im.android.api.JMessageClient;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.pause;
import static com.prinevan.pdd_android.Harness.seekerMine;
import static com.prinevan.pdd_android.Harness.type;
import static com.prinevan.pdd_android.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Code login from the start, refusals, password login after setting one, phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void codeLoginFromStartLandsOnIdentityChoice() {
        launch(StartActivity.class);
        CodeLoginActivity login = follow(CodeLoginActivity.class);
        askCode(login, "13971000001");
        type(login, R.id.et_yzm, AppServer.lastSmsCode("13971000001"));
        click(login, R.id.tv_dl);

        // A number with no identity yet lands on the identity choice, with its token, phone and
        // seeker chat id stored.
        follow(SelectIdenActivity.class);
        assertFalse(CommonStorage.getToken().isEmpty());
        assertEquals("13971000001", CommonStorage.getPhone());
        assertFalse(CommonStorage.getJpImUser().isEmpty());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        CodeLoginActivity login = launch(CodeLoginActivity.class);
        click(login, R.id.tv_dl);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());

        askCode(login, "13971000002");
        String code = AppServer.lastSmsCode("13971000002");
        // The typed code always differs from the real one: if the real code is "000000", "111111"
        // is typed instead.
        type(login, R.id.et_yzm, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_dl);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No screen is started and no token is stored after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", CommonStorage.getToken());
    }

    @Test
    public void passwordLoginAfterSettingPassword() {
        Harness.seeker("13971000003", "周密");
        UserMainActivity main = seekerMine();
        click(main, R.id.imv_setting);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting, R.id.txv_settingPwd);
        SettingPwdActivity setPwd = follow(SettingPwdActivity.class);
        type(setPwd, R.id.edt_one, "abc123");
        type(setPwd, R.id.edt_two, "abc123");
        click(setPwd, R.id.btn_finish);

        // Saving a password ends the session; the password login opens and the stored token is
        // empty.
        PwdLoginActivity pwdLogin = follow(PwdLoginActivity.class);
        assertEquals("", CommonStorage.getToken());
        type(pwdLogin, R.id.et_sjh, "13971000003");
        type(pwdLogin, R.id.edt_pwd, "abc999");
        click(pwdLogin, R.id.tv_dl);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        // the login buttons ignore a second tap within a second
        pause();
        // pause lets that interval pass before the correct password is tried; without it the
        // second tap would be ignored.
        type(pwdLogin, R.id.edt_pwd, "abc123");
        click(pwdLogin, R.id.tv_dl);
        follow(UserMainActivity.class);
        assertFalse(CommonStorage.getToken().isEmpty());
        // Password login also logs into the seeker chat account.
        assertEquals(CommonStorage.getJpImUser(), JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void bindingPhoneAfterWeChatStoresTheLogin() {
        Harness.recruiter("13971000004", "绑定科技");
        // The uid is kept to show that binding brings back the same account.
        String uid = CommonStorage.getUid();
        // Token, type and chat login are cleared, so the binding screen starts from a signed-out
        // state.
        CommonStorage.setToken("");
        CommonStorage.setUType(0);
        JMessageClient.logout();
        WXBDphoneActivity bind = launch(WXBDphoneActivity.class);
        askCode(bind, "13971000004");
        type(bind, R.id.et_yzm, AppServer.lastSmsCode("13971000004"));
        click(bind, R.id.tv_dl);

        // Binding the recruiter's phone must restore the same uid, type 1, a token and the company
        // chat account.
        follow(CompanyMainActivity.class);
        assertEquals(1, CommonStorage.getUType());
        assertEquals(uid, CommonStorage.getUid());
        assertFalse(CommonStorage.getToken().isEmpty());
        assertEquals(CommonStorage.getJpImCompany(), JMessageClient.getMyInfo().getUserName());
    }

    /** Types the mobile, taps "get code" and waits for the countdown that follows the code sent. */
    private static void askCode(Activity screen, String mobile) {
        type(screen, R.id.et_sjh, mobile);
        click(screen, R.id.tv_yzm);
        // The button is looked up once, and the wait condition reads its current text on each
        // check.
        TextView codeButton = screen.findViewById(R.id.tv_yzm);
        // A text ending in "s" is taken as the countdown having started after the code was sent.
        waitUntil("SMS code for " + mobile, () -> codeButton.getText().toString().endsWith("s"));
    }
}
