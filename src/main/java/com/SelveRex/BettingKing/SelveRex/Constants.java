/*
 * Holds fixed values shared across the app: screen codes, the site root and the page addresses
 * built from it, request field names and values for the API endpoint, and preference key names.
 * Each address is built once, when the class loads, by appending a path to BASE_URL, so
 * reassigning BASE_URL later does not change addresses already built.
 */
package com.SelveRex.BettingKing.SelveRex;

public class Constants {
    public static final int TRAINING_TEST_SCREEN = 1;
    public static final int KINGS_CLUB_SCREEN = 2;

    /* Server Urls */
    public static String BASE_URL = "https://sports-tips.example";
    /**
     * The contact screen posts to this one address and names the action it wants in the API field.
     */
    public static String BASE_API = BASE_URL + "/admin/main/frmKinboxApi_WP.php";

    public static String CONTACTUS_URL = BASE_URL + "/contact-us-2/";
    /**
     * Nothing is appended, so this is the site root itself.
     */
    public static String ABOUTUS_URL = BASE_URL + "";
    public static String FREEADVICE_URL = BASE_URL + "/plays-of-the-day/";
    public static String KINGSCLUB_URL = BASE_URL + "/kings-club/";
    public static String LOGIN_URL = BASE_URL + "/wp-login.php";
    public static String PRIVACY_POLICY = BASE_URL + "/privacy-policy/";
    /* Server Urls End*/

    /* Post Parameters */
    public static String GET_QUIZ = "quiz";
    /**
     * The values in this group are sent as the value of the API field; the contact screen sends
     * CONTACT_FORM.
     */
    public static String GET_QUIZ_HISTORY = "get_quiz_history";
    public static String LOGIN = "login";
    public static String CONTACT_FORM = "contact_form";
    public static String GET_HISTORY = "quiz_history";
    public static String GET_JOINNOW = "membership_account";
    public static String GET_PAGE = "pages";
    public static String MEMBERSHIP_CONFIRMATION = "membership_confirmation";
    /**
     * Kept as an int, but the contact screen compares it with a string status, so it is turned
     * into text first: 1 becomes "1".
     */
    public static int SUCCESS_STATUS = 1;

    public static String QUIZ_CORRECT_ANSWER_STATUS = "1";
    public static String TOTAL_QUIZ = "total_quiz";
    public static String TOTAL_CORRECT_ANSWER = "total_correct_answer";
    public static String TOTAL_QUESTION = "total_question";
    public static String CORRECT_ANS = "correct_ans";
    public static String PERCENTAGE = "percentage";
    public static String TEST_TYPE = "test_type";

    public static String DEVICE_TYPE = "device_type";
    public static String PREF = "betting_kings";
    public static String IS_LOGIN = "is_login";
    public static String PREFS_USER_ID = "prefs_userid";
    public static String PREFS_USER_NAME = "prefs_username";
    public static String PREFS_PASSWORD = "prefs_password";
    public static String API = "api";
    public static String QUIZ_ID = "quiz_id";
    public static String USER_ID = "user_id";
    public static String ID = "id";
    public static String USER_NAME = "username";
    public static String PASSWORD = "password";
    public static String START_DATE = "startdate";
    public static String END_DATE = "enddate";
    public static String NAME = "name";
    public static String EMAIL = "email";
    public static String MESSAGE = "message";
    /* Post Parameters End */

}
