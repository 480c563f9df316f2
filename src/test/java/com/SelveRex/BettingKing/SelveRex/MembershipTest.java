/*
 * Checks where the Kings Club and Training test buttons lead for each account state. A guest goes
 * to login. A logged-in account with no membership, or with a past end date, goes to the subscribe
 * screen. One with a future end date opens the Kings Club page.
 */
package com.SelveRex.BettingKing.SelveRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class MembershipTest extends SiteTestBase {

    private <T extends Activity> T pressAndAwait(String button, Class<T> expected) throws Exception {
        MainActivity home = home();
        press(home, button);
        // The button may start its screen only after an answer comes back, so wait for a started
        // activity before taking it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, expected);
    }

    private static String subscribePage(ExtendSubscription subscribe) throws Exception {
        ShadowWebView page = shadowOf(subscribe.webview1);
        // The subscribe page arrives as data, not as a URL, so check loadDataWithBaseURL; the
        // title is set in the same callback.
        await(() -> page.getLastLoadDataWithBaseURL() != null);
        assertEquals("Kings Club membership", subscribe.getTitle().toString());
        return page.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void kingsClubSendsGuestToLogin() throws Exception {
        pressAndAwait("Kings Club", LoginNativeActivity.class);
    }

    @Test
    public void nonMemberIsSentToSubscribe() throws Exception {
        logInAsKing();
        ExtendSubscription subscribe = pressAndAwait("Kings Club", ExtendSubscription.class);
        assertTrue(subscribePage(subscribe).contains("no Kings Club membership"));
    }

    @Test
    public void memberPastEndDateIsSentToSubscribe() throws Exception {
        logInAsKing();
        // Changes the account on the site before the button is pressed: membership id 1 with an
        // end date already past.
        site.setMembership("king", 1, "2020-01-31 00:00:00");
        ExtendSubscription subscribe = pressAndAwait("Training test", ExtendSubscription.class);
        assertTrue(subscribePage(subscribe).contains("ended on 2020-01-31"));
    }

    @Test
    public void memberBeforeEndDateOpensKingsClub() throws Exception {
        logInAsKing();
        site.setMembership("king", 1, "2099-12-31 00:00:00");
        Register club = pressAndAwait("Kings Club", Register.class);
        assertEquals(Constants.KINGSCLUB_URL, shadowOf(club.webview1).getLastLoadedUrl());
    }
}
