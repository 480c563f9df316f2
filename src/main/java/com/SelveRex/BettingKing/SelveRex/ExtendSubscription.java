/*
 * Replaces the URL load with an api request for the current user's membership confirmation. The
 * answer's result object supplies the screen title and an HTML body, which the WebView shows from
 * data rather than from a URL.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.util.Log;

import com.SelveRex.BettingKing.volley.AppController;
import com.SelveRex.BettingKing.volley.VolleyJsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The subscribe screen, opened when the account has no membership or its end date is past: shows
 * the site's page on the account's membership.
 */
public class ExtendSubscription extends AboutUs {

    @Override
    void loadPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.MEMBERSHIP_CONFIRMATION);
        // getString gives an empty string when no user id is stored, so the request is still sent.
        params.put(Constants.USER_ID, AppController.getString(Constants.PREFS_USER_ID));
        new VolleyJsonParser(this).makeStringReq(Constants.BASE_API, params, vMembership);
    }

    VolleyJsonParser.VolleyCallback vMembership = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            try {
                // A missing key or unparsable JSON lands in the catch, so only the stack trace is
                // printed and nothing is loaded.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                setTitle(jsonObject.getString("title"));
                webview1.loadDataWithBaseURL(null, jsonObject.getString("content"), "text/html", "utf-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e("TAG", "onFailure: " + result);
        }
    };
}
