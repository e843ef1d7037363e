/*
 * Gives the quiz answers screen read access to one stored quiz and to its analytics records, all
 * through DataManager. The last two methods only forward to the others under second names.
 */
package competent.groove.feetport.ui.Quiz.controller;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuiz;
import competent.groove.feetport.data.db.model.QuizAnalytics;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public final class QuizAnswersPresneter extends BasePresenter<Object> {
    private DataManager dataManager;

    @Inject
    public QuizAnswersPresneter(DataManager dataManager1, PrefsDataManager prefsDataManager1) {
        super();
        dataManager = dataManager1;
    }

    public final QuizAnalytics getQuizAnalytics(String _id) {
        return dataManager.getQuizAnalytics(_id);
    }

    public final ArrayList<QuizAnalytics> getQuizAnalyticsList(String quizId) {
        return dataManager.getQuizAnalyticsList(quizId);
    }

    /**
     * Any exception from the store is caught and turned into null, so a null result may mean a
     * missing quiz or a failed lookup.
     */
    public final AssignedQuiz getAssignedQuiz(String quizId) {
        AssignedQuiz assignedQuiz;
        try {
            assignedQuiz = dataManager.getAssignedQuiz(quizId);
        } catch (Exception e) {
            e.printStackTrace();
            assignedQuiz = null;
        }

        return assignedQuiz;
    }

    /** QuizAnswersLoader's names for getAssignedQuiz and getQuizAnalyticsList. */
    public final AssignedQuiz getQuizById(String quizId) { return getAssignedQuiz(quizId); }

    public final ArrayList<QuizAnalytics> getQuizAnswers(String quizId) { return getQuizAnalyticsList(quizId); }
}
