/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: the message's extras as the messaging
 * host hands them over, with its notification part.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        return new Notification();
    }

    public class Notification {
        public String getBody() {
            return data.getString("gcm.notification.body");
        }
    }
}
