/*
 * Callback contract that reports a chosen quiz by id, name and serial number, passing along two
 * quiz list models.
 */
package competent.groove.feetport.ui.Quiz.listener;

import competent.groove.feetport.ui.Quiz.model.QuizCompletedListModel;
import competent.groove.feetport.ui.Quiz.model.QuizListModel;

public interface QuizSelectionListener {

    void onQuizSelected(String quizId, String quizName, String serialNo, QuizListModel model, QuizCompletedListModel model2);
}
