/*
 * Checks what choosing or switching an identity does. It looks at the stored user type, which
 * reads 1 after recruiter and 2 after seeker, at the chat account JMessageClient is logged into,
 * and at which screen opens next. The first test picks seeker and then recruiter on the same
 * SelectIdenActivity. The second switches an account holding both identities back and forth
 * through SwitchIdenActivity, with a restart in between. The third switches a seeker with no
 * company into recruiter onboarding.
 */
package com.prinevan.pdd_android.ui.start;

import android.content.Intent;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.info.company.CompanyMineInfoActivity;
import com.prinevan.pdd_android.ui.info.user.UserInfoActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.android.api.JMessageClient;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;

/** Choosing an identity after the first login, and switching it later from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void choiceLogsInThatChatAccountAndOpensItsOnboarding() {
        Harness.signIn("13971000101");
        SelectIdenActivity select = launch(SelectIdenActivity.class);
        click(select, R.id.btn_seeker);
        follow(UserInfoActivity.class);
        assertEquals(2, CommonStorage.getUType());
        assertEquals(CommonStorage.getJpImUser(), chatUser());

        // Back from the seeker's form, the person picks recruiter instead.
        click(select, R.id.btn_recruiter);
        // The same SelectIdenActivity is still open after follow, so its recruiter button can be
        // tapped directly and its intent inspected.
        Intent next = nextStarted();
        assertEquals(CompanyMineInfoActivity.class.getName(), next.getComponent().getClassName());
        // The recruiter profile screen must receive Type 1; the default of 0 would mean the extra
        // was not set.
        assertEquals(1, next.getIntExtra("Type", 0));
        assertEquals(1, CommonStorage.getUType());
        assertEquals(CommonStorage.getJpImCompany(), chatUser());
    }

    @Test
    public void switchingIdentityIsStoredAndKeptAcrossRestart() {
        Harness.seeker("13971000102", "钱多");
        Harness.recruiter("13971000102", "钱多科技");
        // The recruiter identity is created last on the same phone, so type 1 is stored and the
        // company main screen is the one launched.
        assertEquals(1, CommonStorage.getUType());

        CompanyMainActivity company = launch(CompanyMainActivity.class);
        click(company, R.id.txv_mine);
        click(company, R.id.txv_qhsf);
        SwitchIdenActivity toSeeker = follow(SwitchIdenActivity.class);
        assertEquals("您当前的身份为“企业”", text(toSeeker, R.id.txv_type));
        click(toSeeker, R.id.btn_type);
        UserMainActivity seeker = follow(UserMainActivity.class);
        assertEquals(2, CommonStorage.getUType());
        assertEquals(CommonStorage.getJpImUser(), chatUser());

        // The next start opens the identity switched to.
        launch(StartActivity.class);
        // StartActivity routes by what is stored, so after the switch it must forward to
        // UserMainActivity.
        follow(UserMainActivity.class);

        // The seeker main screen opened before the restart is used for the switch back.
        click(seeker, R.id.txv_mine);
        click(seeker, R.id.txv_qhsf);
        SwitchIdenActivity toCompany = follow(SwitchIdenActivity.class);
        assertEquals("您当前的身份为“求职者”", text(toCompany, R.id.txv_type));
        click(toCompany, R.id.btn_type);
        follow(CompanyMainActivity.class);
        assertEquals(1, CommonStorage.getUType());
        assertEquals(CommonStorage.getJpImCompany(), chatUser());
    }

    @Test
    public void seekerWithoutCompanySwitchesIntoRecruiterOnboarding() {
        Harness.seeker("13971000103", "孙简");
        // A seeker with no company is sent to the recruiter profile form rather than a company
        // main screen, and type 1 is already stored by then.
        SwitchIdenActivity switchIden = launch(SwitchIdenActivity.class);
        click(switchIden, R.id.btn_type);
        Intent next = nextStarted();
        assertEquals(CompanyMineInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Type", 0));
        assertEquals(1, CommonStorage.getUType());
    }

    private static String chatUser() {
        // The logged-in chat user's name is compared with the stored chat ids to tell which
        // identity's account is active.
        return JMessageClient.getMyInfo().getUserName();
    }
}
