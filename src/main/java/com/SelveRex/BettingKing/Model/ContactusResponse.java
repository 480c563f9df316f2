package com.SelveRex.BettingKing.Model;

/**
 * The site's answer to api=contact_form; its status is text, "1" on success.
 */
public class ContactusResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
