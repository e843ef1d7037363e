/*
 * Callbacks that deliver both the raw assigned topics and their display models to a view. In
 * MyTopicsFragment, refreshTopics differs from showTopics only in leaving the see_all button
 * untouched.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.views;

import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.ui.Quiz.newlearningmodule.model.TopicModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

// Defines the abstract methods used for communication with the View layer.
public interface TopicsDisplayView extends MvpView {
  void showTopics(ArrayList<AssignedQuizTopics> topicList, ArrayList<TopicModel> updatedList);

  void refreshTopics(ArrayList<AssignedQuizTopics> topicList, ArrayList<TopicModel> updatedList);
}
