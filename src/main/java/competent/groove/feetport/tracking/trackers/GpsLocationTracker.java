package competent.groove.feetport.tracking.trackers;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;

/**
 * A location tracker that asks GPS first and the network provider after it. Besides a single fix
 * (startTracking and its aliases) it can poll, delivering every fix until the app drops it.
 */
public class GpsLocationTracker extends BasicLocationTracker {

	/** Takes the raw platform fix, with no address lookup. */
	public interface GpsLocationCallback {
		void onLocation(Location currentLocation);
	}

	/** Takes only the coordinates of the fix. */
	public interface CoordinatesCallback {
		void onCoordinates(double latitude, double longitude);
	}

	private GpsLocationCallback rawCallback;

	public GpsLocationTracker(Context context, TrackingCallback callback) {
		super(context, callback);
	}

	public GpsLocationTracker(Context context, GpsLocationCallback callback) {
		super(context, null);
		this.rawCallback = callback;
	}

	public GpsLocationTracker(Context context, final CoordinatesCallback callback) {
		super(context, new TrackingCallback() {
			@Override
			public void deliver(LocationTrackingRequest request) {
				if (request != null) {
					callback.onCoordinates(Double.parseDouble(request.getLatitude()), Double.parseDouble(request.getLongitude()));
				}
			}
		});
	}

	@Override
	String[] providers() {
		return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
	}

	public void startTracking() {
		polling = false;
		restartTracking();
	}

	public void start() {
		startTracking();
	}

	public void resumeTracking() {
		startTracking();
	}

	public void getLocation() {
		startTracking();
	}

	/** Keeps delivering fixes from every enabled provider. */
	public void startPolling() {
		stopUpdates();
		polling = true;
		requestFix();
	}

	@Override
	void deliverLocation(final Location location) {
		if (rawCallback == null) {
			super.deliverLocation(location);
		} else if (location != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					rawCallback.onLocation(location);
				}
			});
		}
	}
}
