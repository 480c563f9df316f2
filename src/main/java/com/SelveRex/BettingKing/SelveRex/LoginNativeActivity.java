/*
 * On a tap, each field is checked and an empty one is refused with a toast. Otherwise the fields
 * are posted as api=login through VolleyJsonParser, which shows a dialog until the answer comes.
 * vDoLogin parses the answer with Gson. On a status equal to Constants.SUCCESS_STATUS it stores
 * the login flag, the account id and the typed name and password, then finishes so the screen
 * underneath can read them. Any other status shows the site's message in an alert.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.SelveRex.BettingKing.Model.LoginResponse;
import com.SelveRex.BettingKing.volley.AppController;
import com.SelveRex.BettingKing.volley.VolleyJsonParser;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Login screen: posts the user name and password and, on a success status, keeps the account in
 * the preferences and closes.
 */
public class LoginNativeActivity extends AppCompatActivity implements View.OnClickListener {

    EditText usernameET, passwordET;
    TextView loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_native);
        initView();
    }

    private void initView() {
        usernameET = findViewById(R.id.usernameET);
        passwordET = findViewById(R.id.passwordET);
        loginBtn = findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);
    }

    VolleyJsonParser.VolleyCallback vDoLogin = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String response) {
            LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
            // Gson gives null for an empty body, and that case falls to the alert with the generic
            // error text.
            if (loginResponse != null && loginResponse.getStatus() == Constants.SUCCESS_STATUS) {
                // AccountTest sees the home buttons change only after the home screen is paused
                // and resumed, which happens when this screen closes.
                AppController.putBoolean(Constants.IS_LOGIN, true);
                AppController.putString(Constants.PREFS_USER_ID, loginResponse.getResult().getId());
                AppController.putString(Constants.PREFS_USER_NAME, usernameET.getText().toString());
                AppController.putString(Constants.PREFS_PASSWORD, passwordET.getText().toString());
                finish();
            } else {
                Utilities.alert(LoginNativeActivity.this, loginResponse != null
                        ? loginResponse.getMessage() : getString(R.string.msg_error));
            }
        }

        @Override
        public void onFailure(String error) {
            // A network error only reaches the log. VolleyJsonParser has already hidden the
            // dialog, and this screen stays open.
            Log.e("TAG", "onFailure: " + error);
        }
    };

    private void doLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.LOGIN);
        params.put(Constants.USER_NAME, usernameET.getText().toString());
        params.put(Constants.PASSWORD, passwordET.getText().toString());
        new VolleyJsonParser(this).makeStringReq(Constants.BASE_API, params, vDoLogin);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loginBtn) {
            // Checks run in order, so with both fields empty only the user name toast appears.
            if (usernameET.getText().toString().isEmpty()) {
                Toast.makeText(this, R.string.no_username, Toast.LENGTH_SHORT).show();
            } else if (passwordET.getText().toString().isEmpty()) {
                Toast.makeText(this, R.string.no_password, Toast.LENGTH_SHORT).show();
            } else {
                doLogin();
            }
        }
    }
}
