package com.SelveRex.BettingKing.SelveRex;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseMsgService ";

    @Override
    public void onTokenRefresh() {
        //Method when FCM token will be refresh.
        String refreshedTokenID = FirebaseInstanceId.getInstance().getToken();

        // If you want to send messages to this application instance or
        // manage this app's subscriptions on the server side, send the
        // FCM registration token to your app server.
        Log.d(TAG, "Refreshed token: " + refreshedTokenID);
        sendRegistrationToServer(refreshedTokenID);

    }
    private void sendRegistrationToServer(String token) {
    }

}
