/*
 * Turns each incoming push message that carries a notification payload into a system notification
 * that opens the home screen when tapped. onMessageReceived takes the body, and sendNotification
 * sets up the channel, the tap intent and the notification itself.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * The channel created on Android 8.0 and later and the builder must use this same id.
     */
    String NOTIFICATION_CHANNEL_ID = "ChannelId1";

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        // Data-only messages have no notification part and produce nothing here.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String notifyBody = remoteMessage.getNotification().getBody();
        sendNotification(notifyBody);
    }

    private void sendNotification(String body) {

        NotificationManager mNotifyMgr;

        try {

            mNotifyMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(this, MainActivity.class);
            // If the home screen is already in the task, the screens above it are closed rather
            // than a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 is the same for every notification, so with FLAG_UPDATE_CURRENT they
            // all share one PendingIntent, updated by the latest.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Creating a channel with an id that already exists adds no second channel, so
                // running this for each message keeps a single channel.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Betting Kings", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Betting Kings Update");
                // From Android 8.0 the channel's settings control sound, so the builder's sound
                // set below takes effect only on earlier versions.
                notificationChannel.setSound(null,null);
                mNotifyMgr.createNotificationChannel(notificationChannel);
            }


            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.drawable.picuo);
            notificationBuilder.setContentTitle("Betting Kings Update");
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);

            // The id is the current time cast to int, which keeps the low 32 bits; distinct ids
            // stop a new message from replacing earlier ones.
            mNotifyMgr.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        }
        catch (Exception e){
            // Any failure while building or posting drops this notification after the stack trace
            // is printed.
            e.printStackTrace();
        }
    }
}
