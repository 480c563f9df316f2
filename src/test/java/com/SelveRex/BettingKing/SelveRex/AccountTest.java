/*
 * Checks the account flow through the real screens, using helpers inherited from SiteTestBase. It
 * checks which home buttons show when logged out and when logged in, that logout clears the login
 * flag, and that login refuses an empty name and a wrong password before it stores the account. It
 * also checks that join now refuses a malformed email and a second account with the same name.
 */
package com.SelveRex.BettingKing.SelveRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.SelveRex.BettingKing.volley.AppController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends SiteTestBase {

    /**
     * The first value is for join now and login, the second for training test and logout, the
     * third for the bottom bar. When logged out the bar is INVISIBLE rather than GONE, so it keeps
     * its space.
     */
    private static void assertButtons(MainActivity home, int loggedOut, int loggedIn, int bottom) {
        assertEquals(loggedOut, home.joinNow.getVisibility());
        assertEquals(loggedOut, home.login.getVisibility());
        assertEquals(loggedIn, home.traTest.getVisibility());
        assertEquals(loggedIn, home.logout.getVisibility());
        assertEquals(bottom, home.linear_bottom.getVisibility());
    }

    @Test
    public void homeShowsLoggedOutButtons() {
        MainActivity home = home();
        assertButtons(home, View.VISIBLE, View.GONE, View.INVISIBLE);
        assertEquals(View.VISIBLE, home.contactus.getVisibility());
    }

    @Test
    public void logoutShowsLoggedOutButtons() {
        // Must come before home(), because the next assertion expects the logged-in buttons on a
        // newly built screen.
        logInAsKing();
        MainActivity home = home();
        assertButtons(home, View.GONE, View.VISIBLE, View.VISIBLE);
        press(home, "Logout");
        assertFalse(AppController.getBoolean(Constants.IS_LOGIN));
        // Same screen with no restart: logout updates the buttons at once.
        assertButtons(home, View.VISIBLE, View.GONE, View.INVISIBLE);
    }

    @Test
    public void loginRefusesEmptyFieldAndWrongPasswordThenLogsIn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        press(controller.get(), "Login");
        LoginNativeActivity login = next(controller.get(), LoginNativeActivity.class);

        // Both fields are empty, and only the user name toast appears because the checks stop at
        // the first failure.
        login.loginBtn.performClick();
        assertEquals(login.getString(R.string.no_username), ShadowToast.getTextOfLatestToast());

        type(login, R.id.usernameET, "king");
        type(login, R.id.passwordET, "wrong");
        login.loginBtn.performClick();
        // The wrong password reaches the site and comes back as its message in an alert, and the
        // flag stays false.
        assertEquals("Invalid user name or password", alertMessage());
        assertFalse(AppController.getBoolean(Constants.IS_LOGIN));

        type(login, R.id.passwordET, "crown123");
        login.loginBtn.performClick();
        // Login finishes only after the answer arrives, so wait before reading the stored id.
        await(login::isFinishing);
        assertEquals("1", AppController.getString(Constants.PREFS_USER_ID));
        // The home buttons change only after the screen is paused and resumed, as happens when
        // login closes over it.
        controller.pause().resume();
        assertButtons(controller.get(), View.GONE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void joinNowMakesAccountAndRefusesTakenName() throws Exception {
        MainActivity home = home();
        // Two identical rounds: the first creates queen, and the second must be refused because
        // that name now exists, leaving the screen open.
        for (int attempt = 0; attempt < 2; attempt++) {
            press(home, "Join now");
            RegisterNative join = next(home, RegisterNative.class);
            type(join, R.id.usernameET, "queen");
            type(join, R.id.emailET, "queen@");
            type(join, R.id.passwordET, "tiara");
            join.submitBtn.performClick();
            // queen@ fails the email pattern, so no request is sent for it.
            assertEquals(join.getString(R.string.valid_email), ShadowToast.getTextOfLatestToast());

            type(join, R.id.emailET, "queen@example.com");
            join.submitBtn.performClick();
            if (attempt == 0) {
                await(join::isFinishing);
            } else {
                assertTrue(alertMessage().contains("taken"));
                assertFalse(join.isFinishing());
            }
        }
    }
}
