package com.SelveRex.BettingKing.SelveRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SelveRex.BettingKing.volley.AppController;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import site.ApiServer;

/** Runs the app on the site's stand-in, pointed at by Constants.BASE_API, from its home screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTestBase {
    ApiServer site;

    @Before
    public void startSite() throws Exception {
        site = ApiServer.start();
        Constants.BASE_API = site.apiUrl();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void logInAsKing() {
        AppController.putBoolean(Constants.IS_LOGIN, true);
        AppController.putString(Constants.PREFS_USER_ID, "1");
        AppController.putString(Constants.PREFS_USER_NAME, "king");
        AppController.putString(Constants.PREFS_PASSWORD, "crown123");
    }

    /** Clicks the view showing text, as a user presses a button of the layout. */
    static void press(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the activity that from asked for, as the system would, and checks its class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Awaits the alert that answers a post (past the progress dialog) and gives its message. */
    static String alertMessage() throws InterruptedException {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Runs the main looper, where Volley answers, until condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
