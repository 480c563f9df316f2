/*
 * Checks the contact form's field and captcha checks, and that a message reaches the site only
 * when the sum is right. Also checks that About us and Plays of the day load their fixed URLs.
 * Last, it checks that the join screen's two links open WebActivity, with the terms page as inline
 * HTML and the privacy policy as a URL.
 */
package com.SelveRex.BettingKing.SelveRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class PagesTest extends SiteTestBase {

    @Test
    public void contactFormChecksFieldsAndCaptchaThenSends() throws Exception {
        MainActivity home = home();
        press(home, "Contact us");
        ContactUsNativeActivity contact = next(home, ContactUsNativeActivity.class);
        // Nothing is filled in, so the name check fires first.
        contact.submitBtn.performClick();
        assertEquals(contact.getString(R.string.no_name), ShadowToast.getTextOfLatestToast());

        type(contact, R.id.nameET, "Sam");
        type(contact, R.id.emailET, "sam@example.com");
        type(contact, R.id.messageET, "Tips for Sunday?");
        // The captcha answer is the sum of the two numbers shown on screen; with 3 and 4 the
        // answer is 7, so 8 is refused.
        int sum = Integer.parseInt(text(contact, R.id.random1)) + Integer.parseInt(text(contact, R.id.random2));
        type(contact, R.id.verifyCaptchaET, "" + (sum + 1));
        contact.submitBtn.performClick();
        assertEquals(contact.getString(R.string.valid_captcha), ShadowToast.getTextOfLatestToast());
        // A wrong sum must stop the request, so the site has no message stored yet.
        assertTrue(site.contactMessages.isEmpty());

        type(contact, R.id.verifyCaptchaET, "" + sum);
        contact.submitBtn.performClick();
        await(contact::isFinishing);
        assertEquals("Tips for Sunday?", site.contactMessages.get(0).get("message"));
    }

    @Test
    public void aboutUsAndPlaysOfTheDayLoadTheirPages() {
        MainActivity home = home();
        press(home, "About us");
        // Each page screen calls loadPage from onCreate, so its URL is loaded without waiting for
        // the site.
        assertEquals(Constants.ABOUTUS_URL, shadowOf(next(home, AboutUs.class).webview1).getLastLoadedUrl());
        press(home, "Plays of the day");
        assertEquals(Constants.FREEADVICE_URL, shadowOf(next(home, payof.class).webview1).getLastLoadedUrl());
    }

    @Test
    public void joinNowLinksShowTermsAndPrivacyPolicy() throws Exception {
        MainActivity home = home();
        press(home, "Join now");
        RegisterNative join = next(home, RegisterNative.class);

        press(join, "Terms");
        WebActivity terms = next(join, WebActivity.class);
        ShadowWebView page = shadowOf(terms.webview1);
        // The terms page comes back as HTML data after a request, so wait for it; the privacy
        // policy is a plain URL load and needs no wait.
        await(() -> page.getLastLoadDataWithBaseURL() != null);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("<h1>Terms and Conditions</h1>"));
        assertEquals("Terms and Conditions", terms.getSupportActionBar().getTitle().toString());

        press(join, "Privacy policy");
        assertEquals(Constants.PRIVACY_POLICY, shadowOf(next(join, WebActivity.class).webview1).getLastLoadedUrl());
    }
}
