/*
 * View contract driven by AllUserListPresenter. showLoading, hideLoading and handleRetrofitError,
 * which the presenter also calls, are inherited from MvpView.
 */
package competent.groove.feetport.ui.dashboard.newLocationAnalysis.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.LocationDetail;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.LocationRecord;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.MarkerPoint;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.TravelSummary;

import java.util.List;

public interface LocationAnalysisView extends MvpView {

    /**
     * AllUserListPresenter sends 0 to 2 titled entries, "Total Travel" before "Idle Time", even
     * when the list is empty.
     */
    void showTravelSummaries(List<TravelSummary> summaries);
    void showUsers(List<LocationRecord> response);
    void showDailyTravel(List<MarkerPoint> data);

    void showDailyIdle(List<MarkerPoint> data);

    void showLocationDetails(List<LocationDetail> locationDetails);

}
