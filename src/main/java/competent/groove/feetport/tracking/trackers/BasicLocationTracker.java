package competent.groove.feetport.tracking.trackers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gets one location fix from the platform LocationManager, from whichever enabled provider answers
 * first, resolves its address with the Geocoder and hands it to the callback. A recent last-known
 * fix is used as is. With no provider enabled and nothing known, or no fix within TIMEOUT_MS, the
 * callback gets null.
 */
public class BasicLocationTracker implements LocationListener {

	static final long TIMEOUT_MS = 30_000L;
	static final long MAX_AGE_MS = 60_000L;

	final Context context;
	final LocationManager locationManager;
	final Handler handler = new Handler(Looper.getMainLooper());
	TrackingCallback callback;
	boolean polling;
	private boolean waiting;

	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			if (waiting && !polling) {
				stopUpdates();
				deliverLocation(null);
			}
		}
	};

	public BasicLocationTracker(Context context, TrackingCallback callback) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.callback = callback;
		this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Stops a request still running, then asks for a new fix. */
	public void restartTracking() {
		stopUpdates();
		requestFix();
	}

	/** Providers asked, best first. */
	String[] providers() {
		return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
	}

	@SuppressLint("MissingPermission")
	void requestFix() {
		ArrayList<String> enabled = new ArrayList<>();
		Location last = null;
		for (String provider : providers()) {
			if (!locationManager.isProviderEnabled(provider)) {
				continue;
			}
			enabled.add(provider);
			Location known = locationManager.getLastKnownLocation(provider);
			if (known != null && (last == null || known.getTime() > last.getTime())) {
				last = known;
			}
		}
		if (enabled.isEmpty() || (!polling && last != null && System.currentTimeMillis() - last.getTime() < MAX_AGE_MS)) {
			deliverLocation(last);
			return;
		}
		// Every enabled provider is asked; for a single fix the first one to answer wins.
		for (String provider : enabled) {
			locationManager.requestLocationUpdates(provider, polling ? 10_000L : 0L, 0f, this, Looper.getMainLooper());
		}
		waiting = true;
		handler.postDelayed(timeout, TIMEOUT_MS);
	}

	public void stopUpdates() {
		waiting = false;
		handler.removeCallbacks(timeout);
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		if (!polling) {
			stopUpdates();
		}
		deliverLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	/** Geocodes off the main thread and delivers on it. */
	void deliverLocation(final Location location) {
		if (location == null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.deliver(null);
				}
			});
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Address address = null;
				String failure;
				try {
					if (!Geocoder.isPresent()) {
						failure = context.getString(R.string.deviceLocationUtil_geocoder_not_available);
					} else {
						List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
						if (found == null || found.isEmpty()) {
							failure = context.getString(R.string.deviceLocationUtil_geocoder_address_not_found);
						} else {
							address = found.get(0);
							failure = null;
						}
					}
				} catch (IllegalArgumentException e) {
					failure = context.getString(R.string.deviceLocationUtil_geocoder_invalid_latLong);
				} catch (IOException e) {
					failure = context.getString(R.string.deviceLocationUtil_geocoder_not_available);
				}
				final LocationTrackingRequest request = new LocationTrackingRequest(location, address, failure);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.deliver(request);
					}
				});
			}
		}).start();
	}
}
