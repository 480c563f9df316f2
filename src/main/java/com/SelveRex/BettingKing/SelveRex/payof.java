package com.SelveRex.BettingKing.SelveRex;

/**
 * Plays of the day: the site's free advice page.
 */
public class payof extends AboutUs {
    @Override
    void loadPage() {
        webview1.loadUrl(Constants.FREEADVICE_URL);
    }
}
