/*
 * Runs a practice quiz: it fetches a question set from the server, shuffles it and shows one
 * question at a time with up to four answer rows, then opens the result screen with the score.
 * onCreate binds the views and sends the request. The vGetQuiz callback stores the parsed
 * response, caps the question count and draws the first question. Each answer tap records the
 * option index and highlights that row. Each tap on the next button scores the current question
 * before moving on, so the fields quizCounter, quizAnswer and correctAnswer carry state between
 * taps.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelveRex.BettingKing.Model.GetQuizResponse;
import com.SelveRex.BettingKing.volley.AppController;
import com.SelveRex.BettingKing.volley.VolleyJsonParser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TrainingQuizActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Parsed server response; it stays null until vGetQuiz succeeds, and setQuizInView and
     * checkCorrectAnswer both read the shuffled question list inside it.
     */
    private GetQuizResponse getQuizResponse;
    private TextView  ans1, ans2, ans3, ans4, outof, quiz;
    private LinearLayout ansLay1, ansLay2, ansLay3, ansLay4;
    private AppCompatButton nextBtn;
    /**
     * quizCounter indexes the shuffled question list, quizAnswer is the chosen option index (0 to
     * 3, matching ans1 to ans4), correctAnswer is the running score, and totalQuiz starts at 20
     * and is lowered when the server returns fewer questions.
     */
    private int quizCounter = 0, quizAnswer = 0, correctAnswer = 0, totalQuiz = 20;
    /**
     * Holds ans1 to ans4 in that order, so index i here matches option index i and all four rows
     * can be reset in one loop.
     */
    private ArrayList<TextView> textViewArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the framework rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_practice_quiz);
        initView();
        // Runs after initView because the response callback writes into the bound views.
        getQuiz();
    }

    private void initView() {
        outof = findViewById(R.id.outof);
        quiz = findViewById(R.id.quiz);
        ans1 = findViewById(R.id.ans1);
        ans2 = findViewById(R.id.ans2);
        ans3 = findViewById(R.id.ans3);
        ans4 = findViewById(R.id.ans4);
        ansLay1 = findViewById(R.id.ansLay1);
        ansLay2 = findViewById(R.id.ansLay2);
        ansLay3 = findViewById(R.id.ansLay3);
        ansLay4 = findViewById(R.id.ansLay4);

        textViewArrayList.add(ans1);
        textViewArrayList.add(ans2);
        textViewArrayList.add(ans3);
        textViewArrayList.add(ans4);

        nextBtn = findViewById(R.id.nextBtn);
        ans1.setOnClickListener(this);
        ans2.setOnClickListener(this);
        ans3.setOnClickListener(this);
        ans4.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    /**
     * Sends the quiz request with a fixed quiz id and the stored user id; the reply arrives in
     * vGetQuiz.
     */
    private void getQuiz() {
        String userID = AppController.getString(Constants.PREFS_USER_ID);
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.GET_QUIZ);
        params.put(Constants.QUIZ_ID, "3");
        params.put(Constants.USER_ID, userID);
        new VolleyJsonParser(this).makeStringReq(Constants.BASE_API, params, vGetQuiz);
    }

    VolleyJsonParser.VolleyCallback vGetQuiz = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            if (result != null) {
                getQuizResponse = gson.fromJson(result, GetQuizResponse.class);
                if (getQuizResponse.getResult().getStatus() == Constants.SUCCESS_STATUS) {

                    // Caps the quiz length. With 12 questions returned, totalQuiz becomes 12. With
                    // 35, it stays 20 and only the first 20 shuffled questions are ever shown.
                    if (getQuizResponse.getResult().getResponse().size() < 20) {
                        totalQuiz = getQuizResponse.getResult().getResponse().size();
                    }

                    /* SHUFFLE QUESTION */
                    Collections.shuffle(getQuizResponse.getResult().getResponse());
                    // The list is shuffled in place before the first display, so quizCounter walks
                    // a random order of questions.
                    setQuizInView();
                }
            } else {
                Log.d("TAG", "onError: ");
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e("TAG", "onFailure: " + result);
        }
    };

    @SuppressLint("SetTextI18n")
    private void setQuizInView() {
        try {
            for (int i = 0; i < textViewArrayList.size(); i++) {
                textViewArrayList.get(i).setBackgroundResource(R.drawable.quiz_bg_gray);
            }
            outof.setText((quizCounter + 1) + "/" + totalQuiz);
            quiz.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getQue());
            ansLay1.setVisibility(View.GONE);
            ansLay2.setVisibility(View.GONE);
            ansLay3.setVisibility(View.GONE);
            ansLay4.setVisibility(View.GONE);

            if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().size() == 1) {
                ansLay1.setVisibility(View.VISIBLE);
                ans1.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(0).getAnswer_title());
            } else if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().size() == 2) {
                ansLay1.setVisibility(View.VISIBLE);
                ansLay2.setVisibility(View.VISIBLE);
                ans1.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(0).getAnswer_title());
                ans2.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(1).getAnswer_title());
            } else if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().size() == 3) {
                ansLay1.setVisibility(View.VISIBLE);
                ansLay2.setVisibility(View.VISIBLE);
                ansLay3.setVisibility(View.VISIBLE);
                ans1.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(0).getAnswer_title());
                ans2.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(1).getAnswer_title());
                ans3.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(2).getAnswer_title());
            } else {
                ansLay1.setVisibility(View.VISIBLE);
                ansLay2.setVisibility(View.VISIBLE);
                ansLay3.setVisibility(View.VISIBLE);
                ansLay4.setVisibility(View.VISIBLE);
                ans1.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(0).getAnswer_title());
                ans2.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(1).getAnswer_title());
                ans3.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(2).getAnswer_title());
                ans4.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(3).getAnswer_title());
            }
            // The next button stays disabled until changeBackground re-enables it after an answer
            // is picked.
            nextBtn.setClickable(false);
        } catch (Exception e) {
            // Any failure while drawing, such as an option list with fewer entries than the branch
            // reads, is printed and the view is left as it stands.
            e.printStackTrace();
        }
    }

    /**
     * Marks the tapped row yellow and every other row grey, and enables the next button.
     */
    private void changeBackground(TextView view) {
        nextBtn.setClickable(true);
        view.setBackgroundResource(R.drawable.quiz_bg_yellow);

        for (int i = 0; i < textViewArrayList.size(); i++) {
            if (textViewArrayList.get(i) != view) {
                textViewArrayList.get(i).setBackgroundResource(R.drawable.quiz_bg_gray);
            }
        }
    }

    /**
     * Adds one to the score when the option at quizAnswer on the current question has the
     * correct-answer status.
     */
    private void checkCorrectAnswer() {
        if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(quizAnswer).getAnswer_correct().equals(Constants.QUIZ_CORRECT_ANSWER_STATUS)) {
            correctAnswer++;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ans1:
                quizAnswer = 0;
                changeBackground(ans1);
                break;
            case R.id.ans2:
                quizAnswer = 1;
                changeBackground(ans2);
                break;
            case R.id.ans3:
                quizAnswer = 2;
                changeBackground(ans3);
                break;
            case R.id.ans4:
                quizAnswer = 3;
                changeBackground(ans4);
                break;
            // Scores the current question, then advances while another remains. With totalQuiz 3:
            // from counter 0 it moves to 1; from 1 it moves to 2 and the label changes to "Done";
            // from 2 the check 3 < 3 fails, so the result screen opens.
            case R.id.nextBtn:
                checkCorrectAnswer();
                if ((quizCounter + 1) < totalQuiz) {
                    quizCounter++;
                    if ((quizCounter + 1) == totalQuiz) {
                        nextBtn.setText("Done");
                    }
                    setQuizInView();

                } else {
                    // Finishes this screen before starting the result screen, so back does not
                    // return to the finished quiz.
                    finish();
                    Intent intent = new Intent(TrainingQuizActivity.this, QuizResultActivity.class);
                    intent.putExtra(Constants.TEST_TYPE, "2");
                    intent.putExtra(Constants.TOTAL_QUIZ, totalQuiz);
                    intent.putExtra(Constants.TOTAL_CORRECT_ANSWER, correctAnswer);
                    startActivity(intent);
                }
                break;
        }
    }
}
