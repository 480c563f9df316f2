package com.SelveRex.BettingKing.SelveRex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.SelveRex.BettingKing.volley.VolleyJsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Join now screen: validates user name, email and password, posts them to make the account and
 * closes on a success status. Its links open the terms page and the privacy policy.
 */
public class RegisterNative extends AppCompatActivity implements View.OnClickListener {

    EditText usernameET, emailET, passwordET;
    TextView submitBtn, termsTV, privacyTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_native);
        initView();
    }

    private void initView() {
        usernameET = findViewById(R.id.usernameET);
        emailET = findViewById(R.id.emailET);
        passwordET = findViewById(R.id.passwordET);
        submitBtn = findViewById(R.id.submitBtn);
        termsTV = findViewById(R.id.termsTV);
        privacyTV = findViewById(R.id.privacyTV);
        submitBtn.setOnClickListener(this);
        termsTV.setOnClickListener(this);
        privacyTV.setOnClickListener(this);
    }

    VolleyJsonParser.VolleyCallback vJoinNow = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jobj = new JSONObject(response);
                // status is read as text and compared with the success int turned into text.
                // org.json's getString turns a number into its text, so 1 and "1" both match.
                if (jobj.getString("status").equals(Constants.SUCCESS_STATUS + "")) {
                    finish();
                } else {
                    // A missing message key throws, and the catch then shows the generic error
                    // instead.
                    Utilities.alert(RegisterNative.this, jobj.getString("message"));
                }
            } catch (Exception e) {
                Utilities.alert(RegisterNative.this, getString(R.string.msg_error));
            }
        }

        @Override
        public void onFailure(String error) {
            Log.e("TAG", "onFailure: " + error);
        }
    };

    private void doJoinNow() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.GET_JOINNOW);
        params.put(Constants.USER_NAME, usernameET.getText().toString());
        params.put(Constants.EMAIL, emailET.getText().toString());
        params.put(Constants.PASSWORD, passwordET.getText().toString());
        new VolleyJsonParser(this).makeStringReq(Constants.BASE_API, params, vJoinNow);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                if (checkValidation()) {
                    doJoinNow();
                }
                break;
            case R.id.termsTV:
                startActivity(new Intent(this, WebActivity.class).setData(Uri.parse("page://terms")));
                break;
            case R.id.privacyTV:
                startActivity(new Intent(this, WebActivity.class).setData(Uri.parse("page://privacypolicy")));
                break;
        }
    }

    /**
     * Email emptiness is checked before the pattern, so each case gets its own message. For
     * example, "queen@" passes the empty check but fails Patterns.EMAIL_ADDRESS and shows
     * valid_email, as AccountTest expects.
     */
    private boolean checkValidation() {
        // Stays false unless every earlier branch is passed; at most one toast is shown per tap.
        boolean status = false;
        if (usernameET.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.no_username, Toast.LENGTH_SHORT).show();
        } else if (emailET.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.no_email, Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()) {
            Toast.makeText(this, R.string.valid_email, Toast.LENGTH_SHORT).show();
        } else if (passwordET.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.no_password, Toast.LENGTH_SHORT).show();
        } else {
            status = true;
        }
        return status;
    }
}
