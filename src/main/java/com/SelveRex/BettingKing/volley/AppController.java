package com.SelveRex.BettingKing.volley;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.SelveRex.BettingKing.SelveRex.Constants;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's Application: holds the one Volley request queue and reads and writes the shared
 * preferences named Constants.PREF.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built by hand: Volley.newRequestQueue needs org.apache.http classes that newer
            // Android versions lack.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    private static SharedPreferences getPrefs() {
        return mInstance.getSharedPreferences(Constants.PREF, Context.MODE_PRIVATE);
    }

    /**
     * Gives "" for a key never set, since callers post the value and Volley refuses a null one.
     */
    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }
}
