/*
 * Shows the result of a finished quiz and reports it to the server. Counts come from the launching
 * intent, become a score percentage, and are shown in text views and a circular progress view.
 * onCreate must call initView before setResultData, since that method writes into the views and
 * also sets quizType and percentage, which onCreate then branches on. A type "2" result is always
 * posted, and the certificate panel is shown at 70% or more. Any other type is posted only for a
 * logged-in user, with the panel hidden. Each post goes through VolleyJsonParser, and the reply is
 * handled by the matching callback field.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelveRex.BettingKing.volley.AppController;
import com.SelveRex.BettingKing.volley.VolleyJsonParser;
import com.eralp.circleprogressview.CircleProgressView;

import java.util.HashMap;

import org.json.JSONObject;

public class QuizResultActivity extends AppCompatActivity {
    CircleProgressView mCircleProgressView;

    /**
     * Both counts stay 0 unless the intent carries both count extras.
     */
    private int totalQuiz = 0;
    private int correctAnswer = 0;
    TextView percentageTv, totalQuizTV, correctAnswerTV, inCorrectAnswerTV;
    /**
     * Score as a float in 0..100, derived from the two counts; it stays 0 when the extras are
     * absent.
     */
    float percentage;
    private Context mContext;
    /**
     * Set only inside setResultData. onCreate compares it right after, so the intent must carry
     * both count extras for it to be filled.
     */
    String quizType;

    WebView webview_certificate;
    ImageView close_certificate;
    RelativeLayout certificateLay;
    Button button_quizhistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        mContext = QuizResultActivity.this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Views must be bound first, because setResultData and the certificate toggles write into
        // them.
        initView();
        setResultData();
        // Type "2" is the training test: its result is posted whatever the login state.
        if (quizType.equalsIgnoreCase("2")) {
            updateTrainingTestResult();
            // The certificate is shown only for a score of at least 70%
            if (percentage >= 70) {
                showCertificate();
            } else {
                closeCertificate();
            }
        } else {
            closeCertificate();
            // A practice result is sent only when the login flag is set.
            if(AppController.getBoolean(Constants.IS_LOGIN)) {
                updatePracticeTestResult();
            }
        }

        close_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeCertificate();
            }
        });

        button_quizhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, QuizHistory.class);
                // Hands the same test type on to the history screen.
                mIntent.putExtra(Constants.TEST_TYPE, quizType);
                startActivity(mIntent);
            }
        });
        // The button is shown only after login. Otherwise it keeps the visibility set in the
        // layout.
        if(AppController.getBoolean(Constants.IS_LOGIN)) {
            button_quizhistory.setVisibility(View.VISIBLE);
        }

    }

    private void showCertificate() {
        certificateLay.setVisibility(View.VISIBLE);
    }

    private void closeCertificate() {
        certificateLay.setVisibility(View.GONE);
    }

    /**
     * Requires both count extras. For example, 7 correct of 10 gives 700/10 = 70.0, shown as
     * "70.0%", and a type "2" quiz then shows the certificate. With a total of 0 the float
     * division yields NaN rather than throwing, so the NaN >= 70 check fails and the panel stays
     * hidden.
     */
    public void setResultData() {
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra(Constants.TOTAL_QUIZ) && getIntent().hasExtra(Constants.TOTAL_CORRECT_ANSWER)) {
                    this.totalQuiz = getIntent().getIntExtra(Constants.TOTAL_QUIZ, 0);
                    this.correctAnswer = getIntent().getIntExtra(Constants.TOTAL_CORRECT_ANSWER, 0);
                    this.quizType = getIntent().getStringExtra(Constants.TEST_TYPE);
                    totalQuizTV.setText("" + totalQuiz);
                    correctAnswerTV.setText("" + correctAnswer);
                    // The incorrect count is not passed in; it is total minus correct.
                    inCorrectAnswerTV.setText(""+(totalQuiz - correctAnswer));
                    percentage = (correctAnswer * 100f) / totalQuiz;
                    mCircleProgressView.setProgress(percentage);
                    percentageTv.setText(percentage + "%");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        percentageTv = findViewById(R.id.percentageTv);
        totalQuizTV = findViewById(R.id.totalQuizTV);
        correctAnswerTV = findViewById(R.id.correctAnswerTV);
        inCorrectAnswerTV = findViewById(R.id.inCorrectAnswerTV);
        mCircleProgressView = findViewById(R.id.circle_progress_view);
        // The circle's own label is turned off because percentageTv shows the value.
        mCircleProgressView.setTextEnabled(false);
        webview_certificate = findViewById(R.id.webview_certificate);
        close_certificate = findViewById(R.id.close_certificate);
        certificateLay = findViewById(R.id.certificateLay);
        button_quizhistory = findViewById(R.id.button_quizhistory);
    }

    /**
     * Handles the training-test reply. On status "1" the returned certificate HTML is rendered.
     * Otherwise the server's message is toasted. Whether the panel is visible was already decided
     * in onCreate from the local percentage, not from this reply.
     */
    VolleyJsonParser.VolleyCallback vGetCertificate = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            if (result != null) {
                Log.d("TAG", "result " + result);
                try {
                    JSONObject mRootJson = new JSONObject(result);
                    JSONObject resultJSON = mRootJson.getJSONObject("result");
                    String status = resultJSON.getString("status");
                    String message = resultJSON.getString("message");
                    if (status.equalsIgnoreCase("1")) {
                        String certificate = resultJSON.getString("certificate");
                        // The HTML string is loaded with no base URL, so it is rendered from the
                        // string alone.
                        webview_certificate.loadDataWithBaseURL(null, certificate, "text/html", "utf-8", null);
                    } else {
                        Utilities.toast(mContext, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utilities.toast(mContext, getResources().getString(R.string.msg_error));
            }
        }

        @Override
        public void onFailure(String result) {
            Utilities.toast(mContext, getResources().getString(R.string.msg_error));
            Log.e("TAG", "onFailure: " + result);
        }
    };

    /**
     * Posts the training result with the stored user id, test type "2" and device type "a". The
     * reply goes to vGetCertificate, which fills the certificate WebView.
     */
    public void updateTrainingTestResult() {
        String userId = AppController.getString(Constants.PREFS_USER_ID);
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put(Constants.API, Constants.GET_HISTORY);
        postParams.put(Constants.USER_ID, userId);
        postParams.put(Constants.TOTAL_QUESTION, totalQuiz + "");
        postParams.put(Constants.CORRECT_ANS, correctAnswer + "");
        // The float is sent as its string form, e.g. "70.0".
        postParams.put(Constants.PERCENTAGE, percentage + "");
        postParams.put(Constants.TEST_TYPE, "2");
        postParams.put(Constants.DEVICE_TYPE, "a");

        new VolleyJsonParser(this).makeStringReq(Constants.BASE_API, postParams, vGetCertificate);
    }

    /**
     * Success stays silent here. Only a status other than "1" or a failed request shows a toast.
     */
    VolleyJsonParser.VolleyCallback vPracticeTest = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            if (result != null) {
                Log.d("TAG", "result " + result);
                try {
                    JSONObject mRootJson = new JSONObject(result);
                    JSONObject resultJSON = mRootJson.getJSONObject("result");
                    String status = resultJSON.getString("status");
                    String message = resultJSON.getString("message");
                    if (!status.equalsIgnoreCase("1")) {
                        Utilities.toast(mContext, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utilities.toast(mContext, getResources().getString(R.string.msg_error));
            }
        }

        @Override
        public void onFailure(String result) {
            Utilities.toast(mContext, getResources().getString(R.string.msg_error));
            Log.e("TAG", "onFailure: " + result);
        }
    };

    /**
     * Same parameters as the training post except test type "1", and the reply only goes to
     * vPracticeTest.
     */
    public void updatePracticeTestResult() {
        String userId = AppController.getString(Constants.PREFS_USER_ID);
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put(Constants.API, Constants.GET_HISTORY);
        postParams.put(Constants.USER_ID, userId);
        postParams.put(Constants.TOTAL_QUESTION, totalQuiz + "");
        postParams.put(Constants.CORRECT_ANS, correctAnswer + "");
        postParams.put(Constants.PERCENTAGE, percentage + "");
        postParams.put(Constants.TEST_TYPE, "1");
        postParams.put(Constants.DEVICE_TYPE, "a");

        new VolleyJsonParser(this).makeStringReq(Constants.BASE_API, postParams, vPracticeTest);
    }
}
