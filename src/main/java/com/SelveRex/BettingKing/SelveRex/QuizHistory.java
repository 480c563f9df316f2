/*
 * Shows the stored user's quiz history for one test type in a scrolling list. The type comes from
 * the launching intent's TEST_TYPE extra and is sent with the user id to the server. It is passed
 * again to the list adapter along with the returned entries. The adapter is attached only once a
 * successful reply arrives, so the list stays empty until then.
 */
package com.SelveRex.BettingKing.SelveRex;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.SelveRex.BettingKing.Model.QuizHistoryResponse;
import com.SelveRex.BettingKing.myAdapter.QuizHistoryAdapter;
import com.SelveRex.BettingKing.volley.AppController;
import com.SelveRex.BettingKing.volley.VolleyJsonParser;
import com.google.gson.Gson;

import java.util.HashMap;

public class QuizHistory extends AppCompatActivity {
    RecyclerView rView;
    private LinearLayoutManager lLayout;
    private QuizHistoryResponse quizHistoryResponse;
    private Context mContext;
    String quizType;
    QuizHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_history);
        mContext = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This is null when the launcher gave no extra, and in that case it goes into the request
        // as it is.
        quizType = getIntent().getStringExtra(Constants.TEST_TYPE);
        rView = findViewById(R.id.recycler_view);
        lLayout = new LinearLayoutManager(mContext);
        // A fixed size lets the list skip measuring itself again when items change; this only
        // holds while item changes never alter the list's own size.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);
        getQuizHistory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow simply closes this screen.
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    private void getQuizHistory() {

        String userId = AppController.getString(Constants.PREFS_USER_ID);
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.API, Constants.GET_QUIZ_HISTORY);
        params.put(Constants.USER_ID, userId);
        params.put(Constants.TEST_TYPE, quizType);
        new VolleyJsonParser(QuizHistory.this).makeStringReq(Constants.BASE_API, params, vGetQuizHistory);
    }

    VolleyJsonParser.VolleyCallback vGetQuizHistory = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            if (result != null) {
                quizHistoryResponse = gson.fromJson(result, QuizHistoryResponse.class);
                // A status other than success leaves the list empty and shows no message.
                if (quizHistoryResponse.getResult().getStatus() == Constants.SUCCESS_STATUS) {
                    adapter = new QuizHistoryAdapter(mContext, quizHistoryResponse.getResult().getResponse(),quizType);
                    rView.setAdapter(adapter);
                }
            } else {
                // A null reply shows the general error toast, while a request failure below is
                // only logged.
                Utilities.toast(mContext, getResources().getString(R.string.msg_error));
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e("TAG", "onFailure: " + result);
        }
    };
}
