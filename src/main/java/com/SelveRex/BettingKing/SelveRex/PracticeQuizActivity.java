/*
 * Runs a practice quiz fetched from the server, showing one question at a time with up to four
 * answers. getQuiz requests the questions, and its callback shuffles them and calls setQuizInView.
 * Each answer tap goes through onClick to checkCorrectAnswer, which scores it, colours the choices
 * and unlocks the next button. The counter, chosen index and score fields are shared across these
 * steps, and after the last question the score goes to the result screen.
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

public class PracticeQuizActivity extends AppCompatActivity implements View.OnClickListener {

    private GetQuizResponse getQuizResponse;
    private TextView ans1, ans2, ans3,ans4,outof,quiz;
    private AppCompatButton nextBtn;
    private LinearLayout ansLay1, ansLay2,ansLay3, ansLay4;
    /**
     * quizCounter is the index of the question on screen, quizAnswer is the tapped option's index
     * and correctAnswer is the running score. totalQuiz fixes the length at five, however many
     * questions arrive.
     */
    private int quizCounter = 0,quizAnswer=0,correctAnswer = 0,totalQuiz=5;
    /**
     * Position i holds the view for option i; checkCorrectAnswer relies on this order to mark the
     * right answer.
     */
    private ArrayList<TextView> textViewArrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_practice_quiz);
        initView();
        getQuiz();
    }

    private void initView(){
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

    private void getQuiz(){
        String userId = AppController.getString(Constants.PREFS_USER_ID);
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.GET_QUIZ);
        // The quiz id is fixed for this screen; only the user id changes between requests.
        params.put(Constants.QUIZ_ID, "2");
        params.put(Constants.USER_ID, userId);
        new VolleyJsonParser(PracticeQuizActivity.this).makeStringReq(Constants.BASE_API, params, vGetQuiz);
    }

    VolleyJsonParser.VolleyCallback vGetQuiz = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            if (result != null) {

                getQuizResponse = gson.fromJson(result, GetQuizResponse.class);
                if (getQuizResponse.getResult().getStatus() == Constants.SUCCESS_STATUS) {
                    // Only the order of questions is randomised; the options inside each question
                    // keep their server order, so option indexes still match the answer views.
                    Collections.shuffle(getQuizResponse.getResult().getResponse());
                    setQuizInView();
                }
            } else {
                Log.d("TAG", "onError: ");
            }
        }

        @Override
        public void onFailure(String result) {
            // A failed request only logs, so the screen is left without a question.
            Log.e("TAG", "onFailure: " + result);
        }
    };

    @SuppressLint("SetTextI18n")
    private void setQuizInView(){
        // If fewer than totalQuiz questions arrived, or a question has no options, get throws, the
        // catch prints it, and the rest of this update is skipped.
        try {
            ans1.setClickable(true);
            ans2.setClickable(true);
            ans3.setClickable(true);
            ans4.setClickable(true);

            for (int i =0; i<textViewArrayList.size(); i++){
                // Clears the green or red marks left by the previous question.
                textViewArrayList.get(i).setBackgroundResource(R.drawable.quiz_bg_gray);
            }
            // Java evaluates this left to right, so quizCounter+1 is added as numbers before
            // joining; index 0 shows "1/5".
            outof.setText(quizCounter+1+"/"+totalQuiz);
            quiz.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getQue());
            // All four rows are hidden first, and then only as many as there are options are
            // shown. A fifth or later option is never displayed.
            ansLay1.setVisibility(View.GONE);
            ansLay2.setVisibility(View.GONE);
            ansLay3.setVisibility(View.GONE);
            ansLay4.setVisibility(View.GONE);
            if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().size()==1){
                ansLay1.setVisibility(View.VISIBLE);
                ans1.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(0).getAnswer_title());
            }else if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().size()==2){
                ansLay1.setVisibility(View.VISIBLE);
                ansLay2.setVisibility(View.VISIBLE);
                ans1.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(0).getAnswer_title());
                ans2.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(1).getAnswer_title());
            }else if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().size()==3){
                ansLay1.setVisibility(View.VISIBLE);
                ansLay2.setVisibility(View.VISIBLE);
                ansLay3.setVisibility(View.VISIBLE);
                ans1.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(0).getAnswer_title());
                ans2.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(1).getAnswer_title());
                ans3.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(2).getAnswer_title());
            }else {
                ansLay1.setVisibility(View.VISIBLE);
                ansLay2.setVisibility(View.VISIBLE);
                ansLay3.setVisibility(View.VISIBLE);
                ansLay4.setVisibility(View.VISIBLE);
                ans1.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(0).getAnswer_title());
                ans2.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(1).getAnswer_title());
                ans3.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(2).getAnswer_title());
                ans4.setText(getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(3).getAnswer_title());
            }
            // Next stays disabled until an answer is chosen.
            nextBtn.setClickable(false);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ans1:
                // Index of the tapped option, read by checkCorrectAnswer.
                quizAnswer = 0;
                checkCorrectAnswer(ans1);
                break;
            case R.id.ans2:
                quizAnswer = 1;
                checkCorrectAnswer(ans2);
                break;
            case R.id.ans3:
                quizAnswer = 2;
                checkCorrectAnswer(ans3);
                break;
            case R.id.ans4:
                quizAnswer = 3;
                checkCorrectAnswer(ans4);
                break;
            case R.id.nextBtn:
                // Trace with five questions: at index 3 a tap moves to 4, and because 4+1 equals 5
                // the button becomes Done. At index 4 the test 4+1 < 5 fails, so the result screen
                // opens.
                if (quizCounter+1 < totalQuiz){
                    quizCounter++;
                    if (quizCounter+1 == totalQuiz){
                        nextBtn.setText("Done");
                    }
                    setQuizInView();

                }else {
                    // Finishing first removes the quiz from the back stack, so Back from the
                    // results does not return here.
                    finish();
                    Intent intent = new Intent(PracticeQuizActivity.this,QuizResultActivity.class);
                    intent.putExtra(Constants.TEST_TYPE,"1");
                    // The result screen receives the fixed total rather than the number of
                    // questions actually returned.
                    intent.putExtra(Constants.TOTAL_QUIZ,totalQuiz);
                    intent.putExtra(Constants.TOTAL_CORRECT_ANSWER,correctAnswer);
                    startActivity(intent);
                }
                break;

        }
    }

    private void checkCorrectAnswer(TextView textView){
        // Disabling every answer makes only the first tap on each question count, so correctAnswer
        // rises at most once per question.
        ans1.setClickable(false);
        ans2.setClickable(false);
        ans3.setClickable(false);
        ans4.setClickable(false);
        nextBtn.setClickable(true);
        if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(quizAnswer).getAnswer_correct().equals(Constants.QUIZ_CORRECT_ANSWER_STATUS)){
            correctAnswer++;
            textView.setBackgroundResource(R.drawable.quiz_bg_green);
        }else {
            textView.setBackgroundResource(R.drawable.quiz_bg_red);
            // On a wrong tap, the first option flagged correct turns green; index i matches the
            // view order set in initView.
            for (int i =0; i<getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().size();i++){
                if (getQuizResponse.getResult().getResponse().get(quizCounter).getOptionList().get(i).getAnswer_correct().equals(Constants.QUIZ_CORRECT_ANSWER_STATUS)){
                    textViewArrayList.get(i).setBackgroundResource(R.drawable.quiz_bg_green);
                    break;
                }
            }
        }
    }
}
