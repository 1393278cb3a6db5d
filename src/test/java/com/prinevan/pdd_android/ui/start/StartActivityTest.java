/*
 * Checks where the splash screen sends the user, based only on the session stored in CommonStorage
 * before launch. The cases are no token, a token with both attest values at zero, and a recruiter
 * or seeker session set up through Harness. Harness.setUp and tearDown wrap every test, so stored
 * state does not carry over between tests.
 */
package com.prinevan.pdd_android.ui.start;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;

/** The splash routes by the stored session once its 4-second timer fires. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void withoutTokenGoesToCodeLogin() {
        launch(StartActivity.class);
        follow(CodeLoginActivity.class);
    }

    @Test
    public void tokenWithoutIdentityGoesToIdentityChoice() {
        // A non-empty token with both attest values at 0 is a signed-in session with no identity
        // chosen yet.
        CommonStorage.setToken("t");
        CommonStorage.setUserAttest(0);
        CommonStorage.setCompanyAttest(0);
        launch(StartActivity.class);
        follow(SelectIdenActivity.class);
    }

    @Test
    public void recruiterGoesToCompanyMainAndSeekerToUserMain() {
        Harness.recruiter("13900000101", "启明科技");
        launch(StartActivity.class);
        follow(CompanyMainActivity.class);

        // Switching the stored session and launching the splash again shows that routing is
        // re-read on each launch.
        Harness.seeker("13900000102", "李四");
        launch(StartActivity.class);
        follow(UserMainActivity.class);
    }
}
