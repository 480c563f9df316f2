/*
 * Both public entry points end in post. It builds a POST StringRequest whose getParams returns the
 * given map as the form body, turns caching off and queues the request on AppController's shared
 * queue. makeStringReq first shows a dialog held in pDialog. Both listeners hide the dialog before
 * calling the callback, so a callback may open an alert or finish the screen. Callers create a new
 * instance for each request.
 */
package com.SelveRex.BettingKing.volley;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Posts a form to the site's API and hands the answer's body, or the error's text, to a
 * VolleyCallback on the main thread.
 */
public class VolleyJsonParser {

    public interface VolleyCallback {
        void onSuccess(String result);

        void onFailure(String result);
    }

    private Context mContext;
    private ProgressDialog pDialog;

    public VolleyJsonParser(Context context) {
        mContext = context;
    }

    /**
     * Posts with a progress dialog shown until the answer comes.
     */
    public void makeStringReq(String url, Map<String, String> params, VolleyCallback callback) {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot leave or tap again until the answer or the error
        // comes.
        pDialog.setCancelable(false);
        pDialog.show();
        post(url, params, callback);
    }

    public void makeStringReqWithoutDialog(String url, Map<String, String> params, VolleyCallback callback) {
        post(url, params, callback);
    }

    private void post(String url, final Map<String, String> params, final VolleyCallback callback) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialog();
                        // The callback gets the VolleyError's toString text, not a response body.
                        callback.onFailure(error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it encodes the body, so the map is read then, not when
                // post is called.
                return params;
            }
        };
        // Every call reaches the site rather than a stored answer.
        request.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(request);
    }

    private void hideDialog() {
        // Covers makeStringReqWithoutDialog, where pDialog was never made, and a dialog that is
        // already dismissed.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
