package com.SelveRex.BettingKing.SelveRex;

/**
 * Kings Club page, opened for a member.
 */
public class Register extends AboutUs {
    @Override
    void loadPage() {
        webview1.loadUrl(Constants.KINGSCLUB_URL);
    }
}
