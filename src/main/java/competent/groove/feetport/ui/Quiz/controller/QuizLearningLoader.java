/*
 * Loads the learning items for one quiz on a background thread by handing the quiz id, fixed at
 * construction, to the presenter.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import competent.groove.feetport.ui.Quiz.model.QuizLearningModel;

import java.util.List;

public final class QuizLearningLoader extends androidx.loader.content.AsyncTaskLoader<List<? extends QuizLearningModel>> {


    private QuizLearningPresenter quizLearningPresenter;
    private String quizId;

    public QuizLearningLoader(Context context, QuizLearningPresenter quizLearningPresenter, String quiz_id) {
        super(context);
        this.quizLearningPresenter = quizLearningPresenter;
        this.quizId = quiz_id;

    }

    @Override
    public List<QuizLearningModel> loadInBackground() {
        // Returns the presenter's list unchanged, with no catching, so any failure escapes the
        // background load.
        return quizLearningPresenter.getQuizLearningList(quizId);
    }


}
