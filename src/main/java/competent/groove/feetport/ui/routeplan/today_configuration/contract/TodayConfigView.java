package competent.groove.feetport.ui.routeplan.today_configuration.contract;

import competent.groove.feetport.ui.base.MvpView;

/**
 * What TodayConfigurationPresenter shows on the route settings screen.
 */
public interface TodayConfigView extends MvpView {

    void showTransportMode(String transportMode);

    void showAverageTime(String time);

    void showAverageSpeed(String speed);
}
