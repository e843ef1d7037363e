package competent.groove.feetport.ui.Quiz.newlearningmodule.views;

import competent.groove.feetport.ui.base.MvpView;

// Defines the abstract methods used for communication with the View layer.
public interface TopicsView extends MvpView {
}
