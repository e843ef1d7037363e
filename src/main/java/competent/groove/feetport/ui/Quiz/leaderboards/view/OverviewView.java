/*
 * Callback the overview screen implements to receive three participant percentages as strings.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.view;

import competent.groove.feetport.ui.base.MvpView;

public interface OverviewView extends MvpView {
    public void showPercentages(String medium_user_percent,String low_user_percent,String high_user_percent);
}
