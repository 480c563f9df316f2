/*
 * The login answer, read by Gson in LoginNativeActivity, which maps JSON keys to fields by name,
 * so renaming a field breaks parsing. Result holds the account's id, membership_id and enddate.
 */
package com.SelveRex.BettingKing.Model;

/**
 * The site's answer to api=login: a status (1 on success), a message and the account.
 */
public class LoginResponse {
    /**
     * Compared as an int with Constants.SUCCESS_STATUS.
     */
    private int status;
    private String message;
    private Result result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String id;
        private int membership_id;
        private String enddate;

        public String getId() {
            return id;
        }

        public int getMembership_id() {
            return membership_id;
        }

        public String getEnddate() {
            return enddate;
        }
    }
}
