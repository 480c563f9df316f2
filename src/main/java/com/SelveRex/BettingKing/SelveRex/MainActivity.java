/*
 * Home screen that switches between a logged-in and a logged-out set of buttons according to a
 * stored login flag, and sends each tap to another screen. Two routes, the training quiz and
 * registration, first send the stored username and password to the server's login call. The
 * reply's membership id and end date then decide whether the target screen or the subscription
 * screen opens. The goToScreen field carries the chosen target from the tap handler to the
 * asynchronous callback, so it must be set before checkMemberShip is called.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.SelveRex.BettingKing.Model.LoginResponse;
import com.SelveRex.BettingKing.volley.AppController;
import com.SelveRex.BettingKing.volley.VolleyJsonParser;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity{
    Button login,traTest,contactus,logout,joinNow;
    LinearLayout linear_bottom;
    boolean isLogin;
    /**
     * Target picked by the last tap: 1 for the training quiz, 2 for registration. It stays 0 until
     * a tap sets it, and for any other value a valid membership opens nothing.
     */
    int goToScreen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Read before init so that manageButton, which init calls, has the stored state on the
        // first layout.
        isLogin = AppController.getBoolean(Constants.IS_LOGIN);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read each time the screen returns to the foreground, so a change to the stored flag
        // made while another screen was open shows in the buttons.
        isLogin = AppController.getBoolean(Constants.IS_LOGIN);
        manageButton(isLogin);
    }

    private void init(){
        joinNow = findViewById(R.id.joinNow);
        logout = findViewById(R.id.logout);
        login = findViewById(R.id.login);
        traTest = findViewById(R.id.traTest);
        contactus = findViewById(R.id.contactus);
        linear_bottom = findViewById(R.id.linear_bottom);
        manageButton(isLogin);
    }

    /**
     * Logged in hides join and login and shows training, logout and the bottom bar, with
     * contact-us invisible; logged out is the reverse. GONE removes a view from the layout, while
     * INVISIBLE keeps its space empty.
     */
    public void manageButton(boolean isLoggedIn){
        if (isLoggedIn){
            joinNow.setVisibility(View.GONE);
            login.setVisibility(View.GONE);
            traTest.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
            contactus.setVisibility(View.INVISIBLE);
            linear_bottom.setVisibility(View.VISIBLE);
        }else {
            joinNow.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
            traTest.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);
            contactus.setVisibility(View.VISIBLE);
            linear_bottom.setVisibility(View.INVISIBLE);
        }

    }

    /*Go to screen.......*/

    public void pretest(View view) {
        Intent intent = new Intent(MainActivity.this, PracticeQuizActivity.class);
        startActivity(intent);
    }

    /*Check membership*/
    public void checkMemberShip(){
        // Builds the login request from credentials kept in preferences. The reply reaches
        // vCheckMemberShip later, so code after this call cannot rely on its outcome.
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.LOGIN);
        params.put(Constants.USER_NAME, AppController.getString(Constants.PREFS_USER_NAME));
        params.put(Constants.PASSWORD, AppController.getString(Constants.PREFS_PASSWORD));
        new VolleyJsonParser(MainActivity.this).makeStringReq(Constants.BASE_API, params, vCheckMemberShip);
    }

    /**
     * Chooses the next screen from the login reply: membership id 0 opens the subscription screen,
     * and any other id goes on to the end-date check. A null result, or a status other than the
     * success status, opens nothing.
     */
    VolleyJsonParser.VolleyCallback vCheckMemberShip = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            if (result != null) {
                LoginResponse loginResponse;
                loginResponse = gson.fromJson(result, LoginResponse.class);
                if (loginResponse.getStatus()== Constants.SUCCESS_STATUS){
                    if (loginResponse.getResult().getMembership_id()==0){
                        goToSubscribeScreen();
                    }else {
                        // The end date must match year-month-day hours:minutes:seconds, and it is
                        // read in the device's default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // dateExiry ends up true only when the end date parses and is not before
                        // the current time.
                        Boolean dateExiry = false;
                        try {
                            if (loginResponse.getResult().getEnddate()!=null) {
                                Date todayDate = new Date();
                                Date expiryDate = sdf.parse(loginResponse.getResult().getEnddate());
                                if (expiryDate.before(todayDate)) {
                                    dateExiry = false;
                                }else {
                                    dateExiry = true;
                                }
                            }
                        } catch (ParseException e) {
                            // An end date that cannot be parsed counts as not current, but the
                            // test below can still accept it when it is "0".
                            dateExiry = false;
                            e.printStackTrace();
                        }

                        // The membership counts as valid when there is no end date, when the end
                        // date is "0", or when the date is not yet past. For example, "0" fails to
                        // parse, so dateExiry stays false, yet equals("0") lets the user through.
                        // The null test comes first, so equals is never called on null.
                        if (loginResponse.getResult().getEnddate()==null  || dateExiry == true || loginResponse.getResult().getEnddate().equals("0")){
                            switch (goToScreen){

                                /*Go to TrainingQuiz screen.*/
                                case 1:
                                    Intent intent = new Intent(MainActivity.this, TrainingQuizActivity.class);
                                    startActivity(intent);
                                    break;
                                /*Go to registration screen.*/
                                case 2:
                                    Intent intent2 = new Intent(MainActivity.this, Register.class);
                                    startActivity(intent2);
                                    break;
                            }
                        }else {
                            goToSubscribeScreen();
                        }
                    }
                }
            } else {
                Log.d("TAG", "onError: ");
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e("TAG", "onFailure: " + result);
            // A network or server failure only shows a toast; goToScreen keeps its value until the
            // next tap sets it again.
            Utilities.toast(MainActivity.this, getString(R.string.msg_error));
        }
    };

    /*Go to subscribe screen.*/
    public void goToSubscribeScreen(){
        Intent intent = new Intent(MainActivity.this, ExtendSubscription.class);
        startActivity(intent);
    }

    public void tratest(View view) {
        // Set before the request because the callback reads it when the reply arrives.
        goToScreen = 1;
        checkMemberShip();
    }

    public void login(View view) {
        Intent intent = new Intent(MainActivity.this, LoginNativeActivity.class);
        startActivity(intent);
    }

    public void payof(View view) {
        Intent intent = new Intent(MainActivity.this, payof.class);
        startActivity(intent);
    }
    public void contact(View view) {
        Intent intent = new Intent(MainActivity.this, ContactUsNativeActivity.class);
        startActivity(intent);
    }
    public void aboutus(View view) {
        Intent intent = new Intent(MainActivity.this, AboutUs.class);
        startActivity(intent);
    }
    public void king(View view) {

        goToScreen = 2;
        // Logged-out users go to the login screen instead, and the stored target of 2 waits unused
        // until a later membership check.
        if (AppController.getBoolean(Constants.IS_LOGIN)) {
            checkMemberShip();
        }else {
            Intent intent2 = new Intent(MainActivity.this, LoginNativeActivity.class);
            startActivity(intent2);
        }

    }

    public void joinNow(View view) {
        Intent intent = new Intent(MainActivity.this, RegisterNative.class);
        startActivity(intent);
    }

    public void logout(View view) {
        AppController.putBoolean(Constants.IS_LOGIN, false);
        // Called directly because onResume does not run while this screen stays in front.
        manageButton(false);
    }


}
