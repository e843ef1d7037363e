/*
 * Lets a presenter hand the ranking screen its list of RankingData rows to display.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.view;

import competent.groove.feetport.ui.Quiz.leaderboards.model.RankingData;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface RankingView extends MvpView {
    public void showRankings(ArrayList<RankingData> rankingData);
}
