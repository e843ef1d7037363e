/*
 * Callback for a chosen trip, giving its id and both destinations.
 */
package competent.groove.feetport.ui.claimManagment.adapter;

public interface TripSelectListener {
	void onTripSelected(String trip_id, String fromDestination, String toDestination);
}
