/*
 * Wraps the history answer the same way GetQuizResponse wraps a quiz: Result holds an int status
 * and a list of History, one per saved attempt, which QuizHistoryAdapter turns into rows.
 */
package com.SelveRex.BettingKing.Model;

import java.util.List;

/**
 * The site's answer to api=get_quiz_history: a status and the saved results of one test type.
 */
public class QuizHistoryResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int status;
        private List<History> response;

        public int getStatus() {
            return status;
        }

        public List<History> getResponse() {
            return response;
        }
    }

    /**
     * All four values are kept as text; the adapter joins correct_ans and total_question with a
     * slash and appends a percent sign to percentage, with no arithmetic.
     */
    public static class History {
        private String date;
        private String total_question;
        private String correct_ans;
        private String percentage;

        public String getDate() {
            return date;
        }

        public String getTotal_question() {
            return total_question;
        }

        public String getCorrect_ans() {
            return correct_ans;
        }

        public String getPercentage() {
            return percentage;
        }
    }
}
