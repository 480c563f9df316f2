/*
 * Runs the two Firebase services under Robolectric. The first test feeds
 * MyFirebaseMessagingService a messaging intent with a notification body. It checks that exactly
 * one notification is posted, with the app's title, that body as text, and MainActivity as the tap
 * target. The second test starts MyFirebaseInstanceIDService and checks that it logs the current
 * token.
 */
package com.SelveRex.BettingKing.SelveRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    @Test
    public void pushMessagePostsNotificationThatOpensHome() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.body", "New plays of the day are up");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Betting Kings Update", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New plays of the day are up", notification.extras.getString(Notification.EXTRA_TEXT));
        // The pending intent's saved intent names the component that a tap on the notification
        // opens.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshLogsToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The log tag ends with a space and must be matched with it.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService ").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token: " + token)));
    }
}
