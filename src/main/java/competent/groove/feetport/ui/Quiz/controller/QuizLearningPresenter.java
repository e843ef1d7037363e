/*
 * Turns the stored documents of a quiz into QuizLearningModel rows for the learning list. It
 * copies their fields and builds a reading-time label. allModelsValid then checks whether every
 * row counts as done, and markAsRead records the quiz as read in the store.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizDocs;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.model.QuizLearningModel;
import competent.groove.feetport.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class QuizLearningPresenter extends BasePresenter<Object> {
    private DataManager dataManager;

    @Inject
    public QuizLearningPresenter(Context context1, DataManager dataManager1, PrefsDataManager prefsDataManager1) {
        super();
        dataManager = dataManager1;
    }

    public final List<QuizLearningModel> loadLearningModels(String quizId) {
        List<QuizLearningModel> models = new ArrayList<>();
        // A null quizId throws before the store is queried. A null result from the store gives an
        // empty list.
        ArrayList<AssignedQuizDocs> assignedQuizDocs = dataManager.getAssignedQuizDocs(Objects.requireNonNull(quizId));
        timber.log.Timber.d("assignedQuizDocs " + assignedQuizDocs);
        if (assignedQuizDocs != null) {
            for (int i = 0; i < assignedQuizDocs.size(); i++) {
                // A failure while building one document is caught here, so only that document is
                // dropped and the loop goes on with the rest.
                try {
                    QuizLearningModel quizLearningModel = new QuizLearningModel();
                    quizLearningModel.setDescription(assignedQuizDocs.get(i).getDescription());
                    timber.log.Timber.d("assignedQuizDocs getLink " + assignedQuizDocs.get(i).getLink());
                    quizLearningModel.setLink(assignedQuizDocs.get(i).getLink());
                    quizLearningModel.setSubType(assignedQuizDocs.get(i).getSub_type());
                    quizLearningModel.setName(assignedQuizDocs.get(i).getName());
                    quizLearningModel.setQuizId(assignedQuizDocs.get(i).getQuiz_id());
                    quizLearningModel.setOrder(assignedQuizDocs.get(i).getOrder());
                    quizLearningModel.setType(assignedQuizDocs.get(i).getType());
                    try {
                        // Whole minutes of reading time
                        long minutes = TimeUnit.SECONDS.toMinutes(assignedQuizDocs.get(i).getTime_to_read());

                        // For example, 3725 seconds gives 62 minutes, which is "Requires 62
                        // minutes". 45 seconds gives 0 minutes, so the text becomes "Requires 45 seconds".
                        quizLearningModel.setTimeText("Requires " + minutes + " minutes");
                        if (minutes < 1) {
                            quizLearningModel.setTimeText("Requires " + assignedQuizDocs.get(i).getTime_to_read() + " seconds");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The raw seconds are stored next to the label, and the adapter shows this
                    // number when the subtype is "time_spent".
                    quizLearningModel.setTimeToRead(assignedQuizDocs.get(i).getTime_to_read());
                    quizLearningModel.setValidation(assignedQuizDocs.get(i).getValidation());
                    quizLearningModel.setTimeSpent(assignedQuizDocs.get(i).getTime_spent());
                    quizLearningModel.setPageIndex(assignedQuizDocs.get(i).getPage_index());
                    // Copies the stored flag first, so the "none" check below can only raise it to
                    // true, never clear it.
                    quizLearningModel.setValid(assignedQuizDocs.get(i).isValid());
                    timber.log.Timber.d("modelisvalidd isIs_valid  " + assignedQuizDocs.get(i).isValid());
                    timber.log.Timber.d("modelisvalidd getValidation  " + assignedQuizDocs.get(i).getValidation());

                    try {
                        // Documents without validation count as done
                        if ("none".equalsIgnoreCase(assignedQuizDocs.get(i).getValidation())) {
                            quizLearningModel.setValidated(true);
                            quizLearningModel.setValid(true);
                        }
                        timber.log.Timber.d("modelisvalidd " + quizLearningModel.isValid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    models.add(quizLearningModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return models;
    }


    /**
     * An empty list passes the loop untouched and returns true. The first invalid model returns
     * false at once, and a null list throws, is caught and gives false.
     */
    public final boolean allModelsValid(List<QuizLearningModel> quizLearningModels) {
        boolean isall = false;
        try {

            for (int i = 0; i < quizLearningModels.size(); i++) {
                if (!quizLearningModels.get(i).isValid()) {
                    return isall;
                }
            }
            isall = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isall;
    }

    public final void markAsRead(String quizId) {
        // Writes the value "Read" for this quiz through DataManager.updateStringPairThree.
        dataManager.updateStringPairThree("Read", quizId);
    }

    /** QuizLearningLoader's name for loadLearningModels. */
    public final List<QuizLearningModel> getQuizLearningList(String quizId) { return loadLearningModels(quizId); }
}
