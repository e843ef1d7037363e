/*
 * Reads quiz data for a pending-quiz screen through DataManager, using PrefsDataManager for the
 * selected level. The methods do no network work, and each one hands back what the store returns,
 * apart from getAssignedQuizzes, which swaps a null result for an empty list.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuiz;
import competent.groove.feetport.data.db.model.AssignedQuizLevels;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.QuizMetaAnalytics;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public final class PendingQuizPresentser extends BasePresenter<Object> {
    @Inject
    public ApiHeaders apiHeaders;

    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;
    private ApiService2 restService;

    @Inject
    public PendingQuizPresentser(Context context1,
            DataManager dataManager1,
            PrefsDataManager prefsDataManager1,
            ApiService2 restService1) {
        super();
        dataManager = dataManager1;
        prefsDataManager = prefsDataManager1;
        restService = restService1;
    }

    public final ArrayList<QuizMetaAnalytics> getAllMetaAnalytics() {
        return dataManager.getMetaAnalyticsList();
    }

    /**
     * Fetches the topic, then the level at levelIndex. Nothing is checked, so a missing topic or
     * level throws to the caller, and so does an index outside the topic's level list.
     */
    public final String getLevelAutoId(String topicId, int levelIndex) {
        AssignedQuizTopics topics = dataManager.getAssignedQuizTopics(topicId);
        RealmList<AssignedQuizLevels> levels = topics.getLevels();
        AssignedQuizLevels level = levels.get(levelIndex);
        return level.getAuto_id();
    }


    public final ArrayList<AssignedQuiz> getAssignedQuizzes() {
        ArrayList<AssignedQuiz> assignedQuizzes;
        try {

            // The level comes from stored preferences, so a level has to be saved as selected
            // before this call.
            String level_id = prefsDataManager.getSelectedLevelId();
            timber.log.Timber.d("quiz_view_name level_id 111 " + level_id);
            assignedQuizzes = new ArrayList<>();

            assignedQuizzes = dataManager.getAssignedQuizzes(level_id);
            // A null from the store becomes an empty list. Only an exception makes this method
            // return null, so callers must handle both cases.
            if (assignedQuizzes == null) {
                assignedQuizzes = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            assignedQuizzes = null;
        }

        return assignedQuizzes;
    }


    public final QuizMetaAnalytics getMetaAnalytics(String quizId) {
        // A null quizId throws NullPointerException here, before the store is queried.
        return dataManager.getQuizMeta(Objects.requireNonNull(quizId));
    }
}
