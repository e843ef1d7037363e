/*
 * Backs the quiz question screen by reading and writing quiz data through DataManager. Reads
 * return the quiz, its documents, its answered count and its meta record. Writes record each
 * answer as a QuizAnalytics row, start a quiz with a meta record, and update status, time and
 * reading status. Answer rows use the key quiz id, underscore, question id, which
 * QuizAnswersLoader later reads back. Several methods print and swallow failures, returning null
 * or zero, while the meta read and the status, time and end updates let exceptions reach the
 * caller.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuiz;
import competent.groove.feetport.data.db.model.AssignedQuizDocs;
import competent.groove.feetport.data.db.model.QuizAnalytics;
import competent.groove.feetport.data.db.model.QuizMetaAnalytics;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.view.DocsView;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public final class QuizQuestionPresenter extends BasePresenter<DocsView> {

    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;

    @Inject
    public QuizQuestionPresenter(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        this.dataManager = dataManager;
        this.prefsDataManager = prefsDataManager;
    }

    public final void loadQuizDocs(String quiz_id) {
        try {
            ArrayList<AssignedQuizDocs> assignedDocsArrayList = dataManager.getAssignedQuizDocs(quiz_id);
            // Runs only if the lookup succeeds; any failure, including a missing view, is printed
            // and the screen receives no call.
            getMvpView().showDocs(assignedDocsArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final AssignedQuiz getQuiz(String quiz_id) {
        // Stays null if the lookup throws, so callers must handle a null quiz.
        AssignedQuiz assignedQuiz = null;
        try {
            assignedQuiz = dataManager.getAssignedQuiz(quiz_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return assignedQuiz;
    }

    public final int getAnsweredCount(String quiz_id) {

        // A failed count also returns zero, so the result cannot tell a failure apart from no
        // answers.
        int quizAnsweredCount = 0;
        try {
            quizAnsweredCount = dataManager.getQuizCount(quiz_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return quizAnsweredCount;
    }

    public final QuizMetaAnalytics getQuizMeta(String quiz_id) {

        QuizMetaAnalytics quizMetaAnalytics = dataManager.getQuizMeta(quiz_id);

        timber.log.Timber.d("QuizMetaAnalytics getQuizMeta successfully  " + quizMetaAnalytics);
        return quizMetaAnalytics;
    }

    public final void saveAnswer(String ques_type, String answer_id, String answer_value, String qus_id, String quiz_id, long ques_open_time, int option_change_no, int ans_attempt_no, String topic_id, String level_id) {
        try {
            QuizAnalytics quizAnalytics = new QuizAnalytics();
            // Example: quiz "7" and question "3" give the key "7_3", the one the answers loader
            // later looks up.
            quizAnalytics.setQuiz_qus_id(quiz_id + "_" + qus_id);
            quizAnalytics.setQuiz_id(quiz_id);
            quizAnalytics.setQus_id(qus_id);
            quizAnalytics.setAnswer_id(answer_id);
            quizAnalytics.setQuiz_type(ques_type);
            quizAnalytics.setTopic_id(topic_id);
            quizAnalytics.setLevel_id(level_id);
            timber.log.Timber.d("answer_id  answer_value attempt  " + answer_value);

            quizAnalytics.setAnswer_value(answer_value);
            // The index is read from preferences rather than taken from the arguments, so it
            // reflects whatever index was last stored there.
            quizAnalytics.setQues_index(prefsDataManager.getCurrentQuestionIndex());

            quizAnalytics.setAnswer_attempt_counts(ans_attempt_no);
            try {
                // Attempt time is taken now in epoch seconds. Together with the caller's
                // ques_open_time, the answers loader later derives time spent from it.
                quizAnalytics.setAnswer_attempt_timestamp(DateUtils.Companion.currentEpochSeconds());
            } catch (Exception e) {
                e.printStackTrace();
            }

            quizAnalytics.setQuestion_open_timestamp(ques_open_time);
            quizAnalytics.setOptions_selection_counts(option_change_no);
            quizAnalytics.setSynced_status(0);
            // Any failure while building or saving is printed, and the answer is then not
            // recorded.
            dataManager.saveQuizAnalytics(quizAnalytics);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void insertQuizMeta(String quiz_id, String topic_id, String level_id) {
        try {
            timber.log.Timber.d("QuizMetaAnalytics insertQuizAnalyticsMeta successfully  quiz_id " + quiz_id);
            timber.log.Timber.d("QuizMetaAnalytics insertQuizAnalyticsMeta successfully  topic_id " + topic_id);
            timber.log.Timber.d("QuizMetaAnalytics insertQuizAnalyticsMeta successfully  level_id " + level_id);

            final QuizMetaAnalytics quizMetaAnalytics =
                    new QuizMetaAnalytics();
            quizMetaAnalytics.setQuiz_id(quiz_id);
            // Start time is the current epoch seconds. The record starts with status "0", an empty
            // location and reading status "Reading Pending", which saveQuizEnd later replaces.
            quizMetaAnalytics.setQuiz_start_time(DateUtils.Companion.currentEpochSeconds());
            quizMetaAnalytics.setStatus("0");
            quizMetaAnalytics.setLocation("");
            quizMetaAnalytics.setReading_status("Reading Pending");
            try {
                quizMetaAnalytics.setTopic_id(topic_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                quizMetaAnalytics.setLevel_id(level_id);
            } catch (Exception e) {
                e.printStackTrace();
            }


            dataManager.saveQuizMeta(quizMetaAnalytics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The names the question screen calls the members above and below by.
    public final int getAttemptedAnswers(String quiz_id) {
        return getAnsweredCount(quiz_id);
    }

    public final void saveQuestionIndex(int index, String quiz_id) {
        updateQuizStatus(index, quiz_id);
    }

    /**
     * Forwards index as the status argument and quiz_id as the location argument of
     * updateLocationDate.
     */
    public final void scheduleNextQuestion(int index, String quiz_id, Date nextDate) {
        updateQuizTime(index, quiz_id, nextDate);
    }

    public final void updateQuizTime(int status, String location, Date time) {
        dataManager.updateLocationDate(status, location, time);
    }

    public final void updateQuizStatus(int status, String quiz_id) {
        dataManager.setQuizStatus(status, quiz_id);
    }

    public final void saveQuizEnd(String quiz_id, String reading_status) {
        // Records the end time in epoch seconds together with the given reading status.
        long updated_time = DateUtils.Companion.currentEpochSeconds();
        dataManager.updateReadingStatus(quiz_id, updated_time, reading_status);
    }

}
