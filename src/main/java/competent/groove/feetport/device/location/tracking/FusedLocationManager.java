/*
 * Wraps the fused location provider for location fixes and for checking the device's location
 * settings. All requests share one LocationRequest, which uses a 30 s interval, a 10 s fastest
 * interval and balanced power accuracy unless setRequestParams changes it. The updatesActive flag
 * and the locationCallback field allow only one request at a time. A request method sets the flag
 * and stores its callback, and stopLocationUpdates removes that callback and clears the flag so
 * the next request can start.
 */
package competent.groove.feetport.device.location.tracking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Looper;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

public final class FusedLocationManager extends LocationCallback {

  private final Context context;
  private final FusedLocationProviderClient fusedLocationClient;
  private LocationRequest locationRequest;
  private boolean updatesActive;
private LocationCallback locationCallback;
private  boolean locationReceived;

    /**
     * Held weakly so the manager does not keep a finished activity alive; it stays null when the
     * constructor receives a non-activity context.
     */
    private WeakReference<Activity> activityRef;

  public FusedLocationManager(Context context) {
      super();
      // the context is not always an Activity
      try {
          // The cast throws ClassCastException for a non-activity context; the empty catch leaves
          // activityRef null, which makes checkLocationSettings do nothing.
          if (context != null) activityRef = new WeakReference<> ( ((Activity)context) );
      } catch (Exception e) {
      }
    this.context = context.getApplicationContext();

    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context);

    updatesActive = false;

    locationRequest = new LocationRequest();

    setRequestParams(30_000, 10_000, LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

  }

  /**
   * The interval argument becomes the request code of the resolution UI, so the activity's
   * onActivityResult gets it back to identify this check.
   */
  public final void checkLocationSettings(final int interval) {

      Activity activity  = activityRef != null ? activityRef.get () : null;

      // The resolution UI needs a live activity; if the activity has been collected, is finishing
      // or is destroyed, the whole check is skipped.
      if (activity != null && !activity.isFinishing () && !activity.isDestroyed ()) {

          LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

          builder.addLocationRequest(locationRequest);

          SettingsClient client = LocationServices.getSettingsClient(context);

          Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

          final Activity finalActivity = activity;

          task.addOnSuccessListener(activity, (OnSuccessListener<LocationSettingsResponse>) locationSettingsResponse -> context.getString (R.string.deviceLocationUtil_location_settings_satisfied));

          // Only resolvable failures start the resolution UI; other failures, and a failed intent
          // send, end here with no report.
          task.addOnFailureListener(activity, e -> {

              if (e instanceof ResolvableApiException) {

                  context.getString (R.string.deviceLocationUtil_location_settings_not_satisfied);

                  try {

                      ResolvableApiException resolvable = (ResolvableApiException) e;

                      resolvable.startResolutionForResult(finalActivity, interval);

                  } catch (IntentSender.SendIntentException sendEx) {

                  }
              }
          });

      }

  }

  @SuppressLint("MissingPermission")
  public final void requestLocationUpdates(final LocationUpdateCallback callback) {

    // A second request while one is active is rejected through onError instead of registering
    // another callback.
    if (updatesActive) {
      callback.onError(context.getString(R.string.deviceLocationUtil_requests_currently_active));
      return;
    }

    locationCallback =
        new LocationCallback() {
          @Override
                public void onLocationResult(LocationResult locationResult) {

            locationReceived = true;

                    updatesActive = true;

                    callback.onLocation(locationResult.getLastLocation());

                    // Stopping after the first result makes this a one-shot request, and it also
                    // clears updatesActive so a new request can start.
                    stopLocationUpdates();
          }
        };

    // Set before registering so that a second call arriving before the first fix is rejected.
    updatesActive = true;

    // Results arrive on the main looper, so callback methods run on the UI thread.
    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
  }

    @SuppressLint("MissingPermission")
    public final void requestSingleLocation(final LocationUpdateCallback callback) {

        if (updatesActive) {
            callback.onError(context.getString(R.string.deviceLocationUtil_requests_currently_active));
            return;
        }

        // This callback never stops updates, so results keep arriving and updatesActive stays true
        // until stopLocationUpdates is called.
        locationCallback =
                new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {

                        locationReceived = true;

                        updatesActive = true;

                        callback.onLocation(locationResult.getLastLocation());
                    }
                };

        updatesActive = true;

        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

  /**
   * Intervals are in milliseconds, so the defaults 30_000 and 10_000 mean 30 s and 10 s.
   */
  public final void setRequestParams(long interval, long fastestInterval, int priority) {

    if (locationRequest == null) locationRequest = new LocationRequest();

    locationRequest.setInterval(interval);
    locationRequest.setFastestInterval(fastestInterval);
    locationRequest.setPriority(priority);
  }

  public final void stopLocationUpdates() {

    // Does nothing unless a callback was registered and is still active, so repeated calls have no
    // effect.
    if (locationCallback != null && updatesActive) {

      fusedLocationClient.removeLocationUpdates(locationCallback);

      updatesActive = false;

      context.getString(R.string.deviceLocationUtil_location_updates_removed);
    }
  }
}
