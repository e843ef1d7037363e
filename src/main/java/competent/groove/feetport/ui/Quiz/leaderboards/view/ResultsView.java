/*
 * Contract for a results screen: a presenter passes the assigned quiz topics together with a map
 * from a string key to that key's list of ResultsData.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.view;

import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.ui.Quiz.leaderboards.model.ResultsData;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ResultsView extends MvpView {
    public void showTopicResults(ArrayList<AssignedQuizTopics> topicsData, HashMap<String,ArrayList<ResultsData>> resultsHashmap);

}
