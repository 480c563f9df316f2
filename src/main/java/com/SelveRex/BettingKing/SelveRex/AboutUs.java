/*
 * Sets up a WebView screen with JavaScript on and a progress layout that is hidden once a page
 * finishes loading. It calls loadPage as the last step of onCreate, so a subclass that overrides
 * only loadPage gets a view that is already wired. The home button closes the screen.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Shows a page of the site in a WebView, links opening inside it; this one loads the about page,
 * and payof, Register and ExtendSubscription load theirs through loadPage.
 */
public class AboutUs extends AppCompatActivity {
    WebView webview1;
    private LinearLayout layoutProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        layoutProgress = findViewById(R.id.layoutProgress);
        webview1 = findViewById(R.id.webview1);
        webview1.getSettings().setJavaScriptEnabled(true);
        webview1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every followed link inside
                // the app rather than handing it to a browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                layoutProgress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        // Must stay after findViewById and setWebViewClient, because every override of loadPage
        // uses webview1, which is null before that.
        loadPage();
    }

    /**
     * Package-private hook, replaced by ExtendSubscription, Register and payof.
     */
    void loadPage() {
        webview1.loadUrl(Constants.ABOUTUS_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
