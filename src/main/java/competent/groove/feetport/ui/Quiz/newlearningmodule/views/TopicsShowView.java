package competent.groove.feetport.ui.Quiz.newlearningmodule.views;

import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.ui.Quiz.newlearningmodule.model.TopicModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

// Defines the abstract methods used for communication with the View layer.
public interface TopicsShowView extends MvpView {
  /**
   * Receives the assigned topics together with the display models for the same screen.
   */
  void showTopics(ArrayList<AssignedQuizTopics> topicList, ArrayList<TopicModel> updatedList);

}
