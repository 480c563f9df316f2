/*
 * Shows either the privacy policy URL or a terms page fetched from the API inside a WebView,
 * depending on the intent's data URI. onCreate reads the flag, configures the WebView and its
 * client, then picks the source. The WebView client keeps the view hidden behind a progress layout
 * until a page finishes loading. The vTerms callback turns the JSON reply into a title and HTML
 * content.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import com.SelveRex.BettingKing.volley.VolleyJsonParser;

import java.util.HashMap;

import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {
    String title,content;
    WebView webview1;
    Toolbar mToolbar;
    private ProgressBar progressBar;
    private LinearLayout layoutProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        progressBar = findViewById(R.id.progressBar);
        layoutProgress = findViewById(R.id.layoutProgress);

        // Stays empty when the intent has no data URI, because getData() then returns null and the
        // exception is caught, which selects the terms path.
        String flag = "";

        try {
            flag = getIntent().getData().getSchemeSpecificPart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webview1 = findViewById(R.id.webview1);
        // Hidden until onPageFinished, so the progress layout is shown in place of a blank page.
        webview1.setVisibility(View.GONE);

        WebSettings webSettings = webview1.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        webview1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same WebView rather than handing it to another
                // app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reveals the page and drops the spinner. This runs for the policy URL and for the
                // HTML loaded from the terms reply alike.
                webview1.setVisibility(View.VISIBLE);
                layoutProgress.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                layoutProgress.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                super.onPageStarted(view, url, favicon);
            }

        });




        // The comparison ignores case; any other value, including an empty one, fetches the terms
        // page.
        if (flag.equalsIgnoreCase("//privacypolicy")) {
            webview1.loadUrl(Constants.PRIVACY_POLICY);
            setTitle("Privacy Policy");
        } else {
            getTerms();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requests a fixed page id without a loading dialog; the progress layout inside the WebView
     * client stands in for it.
     */
    private void getTerms() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.GET_PAGE);
        params.put(Constants.ID, "176");
        new VolleyJsonParser(WebActivity.this).makeStringReqWithoutDialog(Constants.BASE_API, params, vTerms);
    }

    VolleyJsonParser.VolleyCallback vTerms= new VolleyJsonParser.VolleyCallback() {


        @Override
        public void onSuccess(String result) {
            if (result != null) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    JSONObject jsonObject=jobj.getJSONObject("result");

                    title=jsonObject.getString("title");
                    content=jsonObject.getString("content");
                    setTitle(title);
                    // Loads the content as an HTML string with no base URL; finishing it triggers
                    // onPageFinished, which shows the view.
                    webview1.loadDataWithBaseURL(null,content,"text/html","utf-8",null);


                } catch (Exception e) {
                    e.printStackTrace();
                    layoutProgress.setVisibility(View.GONE);
                    Utilities.toast(WebActivity.this, getString(R.string.msg_error));
                }

            }

        }

        @Override
        public void onFailure(String result) {

            Log.e("TAG", "onFailure: " + result);
            layoutProgress.setVisibility(View.GONE);
            Utilities.toast(WebActivity.this, getString(R.string.msg_error));

        }
    };

    /**
     * Takes a String, so calls with a String argument pick this method over
     * Activity.setTitle(CharSequence) and set the support action bar title. Any exception, such as
     * when no support action bar is set, is printed and ignored.
     */
    public void setTitle(String title){
        try {
            getSupportActionBar().setTitle(title);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
