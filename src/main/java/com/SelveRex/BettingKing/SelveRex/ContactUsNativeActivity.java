/*
 * Shows a full-screen contact form with a small addition check, and posts the name, email and
 * message to the server. A tap on submit runs checkValidation, and only if that passes does
 * doContactForm send the request. The vDoContact callback then handles the reply: on success it
 * closes the screen, and otherwise it shows an error dialog. The two addends are drawn once in
 * onCreate and stay fixed for the life of the screen.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.SelveRex.BettingKing.Model.ContactusResponse;
import com.SelveRex.BettingKing.volley.VolleyJsonParser;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Random;

public class ContactUsNativeActivity extends AppCompatActivity implements View.OnClickListener {

    EditText nameET, emailET, messageET, verifyCaptchaET;
    TextView submitBtn, random1, random2;
    /**
     * min and max bound each check addend to 1..9 inclusive, so the expected sum lies in 2..18.
     */
    final int min = 1;
    final int max = 9;
    int firstRandom = 1, secondRandom = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contactus_native);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initView();

        // The order matters: the first call only draws firstRandom, and the second draws
        // secondRandom and then shows both numbers. Reversing the calls would show the default 1
        // for the first number.
        getRandomNumber(true);
        getRandomNumber(false);
    }

    private void getRandomNumber(boolean isFirst) {
        if (isFirst) {
            Random rand = new Random();
            // nextInt(9) gives 0..8, and adding min shifts that to 1..9.
            firstRandom = rand.nextInt((max - min) + 1) + min;
        } else {
            Random rand = new Random();
            secondRandom = rand.nextInt((max - min) + 1) + min;
            random1.setText("" + firstRandom);
            random2.setText("" + secondRandom);
        }
    }

    private void initView() {
        nameET = findViewById(R.id.nameET);
        emailET = findViewById(R.id.emailET);
        messageET = findViewById(R.id.messageET);
        verifyCaptchaET = findViewById(R.id.verifyCaptchaET);
        submitBtn = findViewById(R.id.submitBtn);
        random2 = findViewById(R.id.random2);
        random1 = findViewById(R.id.random1);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Checks the server reply. Only a non-null body whose status equals "1" closes the screen, and
     * every other outcome shows the error dialog.
     */
    VolleyJsonParser.VolleyCallback vDoContact = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            if (response != null) {
                ContactusResponse contactusResponse = gson.fromJson(response, ContactusResponse.class);
                if (contactusResponse.getStatus().equals(Constants.SUCCESS_STATUS + "")) {
                    ContactUsNativeActivity.this.finish();
                } else {
                    alert(getString(R.string.msg_error));
                }
            } else {
                alert(getString(R.string.msg_error));
            }
        }

        @Override
        public void onFailure(String error) {
            // The screen stays open, so the message can be sent again.
            Log.e("TAG", "onFailure: " + error);
            alert(getString(R.string.msg_error));
        }
    };

    private void doContactForm() {
        // Only the name, email and message are sent. The addition check is done on the device and
        // is not part of the request.
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.CONTACT_FORM);
        params.put(Constants.NAME, nameET.getText().toString());
        params.put(Constants.EMAIL, emailET.getText().toString());
        params.put(Constants.MESSAGE, messageET.getText().toString());

        new VolleyJsonParser(this)
                .makeStringReq(Constants.BASE_API, params, vDoContact);
    }

    /**
     * The OK handler does nothing, so the dialog only dismisses and the form keeps what was typed.
     */
    void alert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                if (checkValidation()) {
                    doContactForm();
                }
                break;
        }
    }

    /**
     * Tests run in a fixed order, and only the first one that fails shows its toast. The email has
     * to be non-empty before its format is tested.
     */
    private boolean checkValidation() {
        boolean status = false;
        if (nameET.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.no_name, Toast.LENGTH_SHORT).show();
        } else if (emailET.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.no_email, Toast.LENGTH_SHORT).show();
        } else if (!isValidEmail(emailET.getText().toString())) {
            Toast.makeText(this, R.string.valid_email, Toast.LENGTH_SHORT).show();
        } else if (messageET.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.no_message, Toast.LENGTH_SHORT).show();
        } else if (verifyCaptchaET.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.no_captcha, Toast.LENGTH_SHORT).show();
        } else if (!verifyCaptchaET.getText().toString().equals((firstRandom + secondRandom) + "")) {
            Toast.makeText(this, R.string.valid_captcha, Toast.LENGTH_SHORT).show();
        } else {
            status = true;
        }
        return status;
    }

    public boolean isValidEmail(String target) {
        // Uses the platform's email pattern and requires the whole string to match, not just part
        // of it.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
