/*
 * Receives either an error message or a location from a location request.
 */
package competent.groove.feetport.device.location.tracking;

import android.location.Location;

public interface LocationUpdateCallback {
  void onError(String errorMessage);

  void onLocation(Location location);
}
