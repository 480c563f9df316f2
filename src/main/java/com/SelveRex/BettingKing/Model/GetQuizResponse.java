/*
 * Holds the quiz answer in three nested levels: Result carries an int status and the Question
 * list, and each Question holds its text and a list of Option. Callers walk result, then response,
 * then optionList, and pick the option whose answer_correct marks it right.
 */
package com.SelveRex.BettingKing.Model;

import java.util.List;

/**
 * The site's answer to api=quiz: a status and the quiz's questions, each with its options.
 */
public class GetQuizResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int status;
        /**
         * No default list is set, so this stays null unless the answer fills it.
         */
        private List<Question> response;

        public int getStatus() {
            return status;
        }

        public List<Question> getResponse() {
            return response;
        }
    }

    public static class Question {
        private String que;
        private List<Option> optionList;

        public String getQue() {
            return que;
        }

        public List<Option> getOptionList() {
            return optionList;
        }
    }

    public static class Option {
        private String answer_title;
        private String answer_correct;

        public String getAnswer_title() {
            return answer_title;
        }

        /**
         * "1" (Constants.QUIZ_CORRECT_ANSWER_STATUS) for the right answer.
         */
        public String getAnswer_correct() {
            return answer_correct;
        }
    }
}
