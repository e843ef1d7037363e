package competent.groove.feetport.tracking.callbacks;

import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;

/**
 * Receives the result of a location tracker: the resolved location, or null when no fix could be
 * had.
 */
public interface TrackingCallback {

	void deliver(LocationTrackingRequest request);
}
