/*
 * Display contract for a user's last tracked location and for tracking status text with its two
 * time strings.
 */
package competent.groove.feetport.ui.dashboard.lastlocation;

import competent.groove.feetport.data.db.model.LastLocationTrackingData;

public interface LastLocationView {
    void showLastLocation(LastLocationTrackingData lastLocation);

    void showTrackingInfo(String status, String lastLocationTime, String lastPushTime);


}
