package competent.groove.feetport.ui.Quiz.newlearningmodule.presenter;

import android.content.Context;

import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;

import javax.inject.Inject;

/**
 * Presenter of the learning home. The screen only hosts the topic lists, which load through
 * their own presenters, so it adds nothing beyond attaching the view.
 */
public class NewLearningPresenter extends BasePresenter<MvpView> {

    @Inject
    public NewLearningPresenter(Context context) {
    }
}
