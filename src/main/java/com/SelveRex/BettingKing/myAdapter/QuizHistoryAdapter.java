/*
 * Binds a list of History entries to row_quiz_history views. onCreateViewHolder inflates a row and
 * keeps its three text views in a ViewHolder, and onBindViewHolder fills them from the entry at
 * that position. The list is held by reference, not copied, so a caller that changes it must
 * notify the adapter.
 */
package com.SelveRex.BettingKing.myAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SelveRex.BettingKing.Model.QuizHistoryResponse;
import com.SelveRex.BettingKing.SelveRex.R;

import java.util.List;

/**
 * One row per saved quiz result: its date, correct answers out of total, and percentage.
 */
public class QuizHistoryAdapter extends RecyclerView.Adapter<QuizHistoryAdapter.ViewHolder> {
    private Context mContext;
    private List<QuizHistoryResponse.History> historyList;

    public QuizHistoryAdapter(Context context, List<QuizHistoryResponse.History> historyList, String quizType) {
        this.mContext = context;
        this.historyList = historyList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_quiz_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuizHistoryResponse.History history = historyList.get(position);
        holder.dateTV.setText(history.getDate());
        // The strings are joined as they are: correct_ans "7" and total_question "10" show as
        // 7/10, and a null value shows as the word null.
        holder.scoreTV.setText(history.getCorrect_ans() + "/" + history.getTotal_question());
        holder.percentageTV.setText(history.getPercentage() + "%");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return historyList == null ? 0 : historyList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTV, scoreTV, percentageTV;

        ViewHolder(View itemView) {
            super(itemView);
            dateTV = itemView.findViewById(R.id.dateTV);
            scoreTV = itemView.findViewById(R.id.scoreTV);
            percentageTV = itemView.findViewById(R.id.percentageTV);
        }
    }
}
