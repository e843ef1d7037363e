/*
 * The view contract for the location screen: the MvpView callbacks plus delivery of the parsed
 * tracking points.
 */
package competent.groove.feetport.ui.dashboard.locationAnalysis;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dashboard.locationAnalysis.model.LocationAnalysisData;

import java.util.List;

public interface LocationAnalysisView extends MvpView {
    void showLocationData(List<LocationAnalysisData> data);
}
