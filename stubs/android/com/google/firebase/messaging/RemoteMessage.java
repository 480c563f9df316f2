/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: the message's extras as the messaging
 * host hands them over, with its notification part, which a data-only message lacks.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        for (String key : data.keySet()) {
            if (key.startsWith("gcm.notification.")) {
                return new Notification();
            }
        }
        return null;
    }

    public class Notification {
        public String getBody() {
            return data.getString("gcm.notification.body");
        }
    }
}
