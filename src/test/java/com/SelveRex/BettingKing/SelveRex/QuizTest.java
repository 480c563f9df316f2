/*
 * Drives the quiz screens through Robolectric against the local API server that SiteTestBase
 * starts for each test. One test takes the practice test as a guest, with one wrong pick out of
 * five. The other takes the training test as a member, with all seven picks right. Both end on the
 * result screen. The option helper asks the server's data file for the right answer to the
 * question on screen, and background reads which drawable resource a view was given, so the tests
 * check how picks are marked without reading pixels.
 */
package com.SelveRex.BettingKing.SelveRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class QuizTest extends SiteTestBase {

    /** A shown option of the question on screen, the right one or a wrong one. */
    private TextView option(Activity quiz, boolean right) {
        // The answer is looked up by the exact question text, so the data file's question must
        // match what the screen shows, or answerOf gives null and no option counts as right.
        String answer = site.answerOf(text(quiz, R.id.quiz));
        for (int id : new int[]{R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4}) {
            TextView option = quiz.findViewById(id);
            // An option whose container is hidden is skipped even if its text fits; comparing with
            // right picks either the matching option or one that does not match.
            if (((View) option.getParent()).getVisibility() == View.VISIBLE
                    && option.getText().toString().equals(answer) == right) {
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    private static int background(View view) {
        // getCreatedFromResId gives the drawable resource the background was inflated from, which
        // compares directly with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void practiceQuizMarksPicksAndShowsResult() throws Exception {
        MainActivity home = home();
        press(home, "Practice test");
        PracticeQuizActivity quiz = next(home, PracticeQuizActivity.class);
        // Questions arrive from the server on the main looper, so nothing can be read until the
        // question text is filled in.
        await(() -> !text(quiz, R.id.quiz).isEmpty());
        assertEquals("1/5", text(quiz, R.id.outof));

        TextView wrong = option(quiz, false);
        TextView right = option(quiz, true);
        wrong.performClick();
        // After a wrong practice pick, the wrong option turns red and the right one green, which
        // shows the answer.
        assertEquals(R.drawable.quiz_bg_red, background(wrong));
        assertEquals(R.drawable.quiz_bg_green, background(right));
        // Questions 2 to 5 are answered right, so the score is 4 of 5: 4 / 5 = 0.8, shown as
        // "80.0%".
        for (int question = 2; question <= 5; question++) {
            quiz.findViewById(R.id.nextBtn).performClick();
            TextView pick = option(quiz, true);
            pick.performClick();
            assertEquals(R.drawable.quiz_bg_green, background(pick));
        }
        quiz.findViewById(R.id.nextBtn).performClick();

        QuizResultActivity result = next(quiz, QuizResultActivity.class);
        assertEquals("5", text(result, R.id.totalQuizTV));
        assertEquals("4", text(result, R.id.correctAnswerTV));
        assertEquals("1", text(result, R.id.inCorrectAnswerTV));
        assertEquals("80.0%", text(result, R.id.percentageTv));
        // A guest gets neither the certificate nor the history button.
        assertEquals(View.GONE, result.certificateLay.getVisibility());
        assertEquals(View.GONE, result.button_quizhistory.getVisibility());
    }

    @Test
    public void memberPassesTrainingQuizGetsCertificateAndHistory() throws Exception {
        logInAsKing();
        // The server grants no membership through any app call, so the account needs one before
        // the home screen is built.
        site.setMembership("king", 1, "0");
        MainActivity home = home();
        press(home, "Training test");
        // Unlike the practice test, the start request is awaited before next reads it, since it
        // may come after the click.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        TrainingQuizActivity quiz = next(home, TrainingQuizActivity.class);
        await(() -> !text(quiz, R.id.quiz).isEmpty());
        assertEquals("1/7", text(quiz, R.id.outof));
        for (int question = 1; question <= 7; question++) {
            TextView pick = option(quiz, true);
            pick.performClick();
            // Training picks turn yellow rather than green or red, so the answer is not revealed
            // during the test.
            assertEquals(R.drawable.quiz_bg_yellow, background(pick));
            quiz.findViewById(R.id.nextBtn).performClick();
        }

        QuizResultActivity result = next(quiz, QuizResultActivity.class);
        assertEquals("100.0%", text(result, R.id.percentageTv));
        assertEquals(View.VISIBLE, result.certificateLay.getVisibility());
        ShadowWebView certificate = shadowOf(result.webview_certificate);
        await(() -> certificate.getLastLoadDataWithBaseURL() != null);
        // With 7 of 7 right, the server returns certificate HTML naming the user for a training
        // test at 70% or more.
        assertTrue(certificate.getLastLoadDataWithBaseURL().data.contains("king passed"));
        result.close_certificate.performClick();
        assertEquals(View.GONE, result.certificateLay.getVisibility());

        result.button_quizhistory.performClick();
        QuizHistory history = next(result, QuizHistory.class);
        await(() -> history.adapter != null);
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // Idling the looper again lets the RecyclerView lay out its rows before they are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Results live only in this test's server instance, so the one saved row is the run just
        // finished.
        assertEquals(1, rows.getChildCount());
        assertEquals("7/7", ((TextView) rows.getChildAt(0).findViewById(R.id.scoreTV)).getText().toString());
    }
}
