/*
 * Reverse-geocodes a location and returns one field of the first matching address, picked by an
 * integer selector. Lookups use an English-locale Geocoder built once in the constructor. Every
 * outcome, including failures, comes back as a String. Errors are localized messages from
 * resources rather than exceptions, so callers cannot tell them apart from address text by type.
 */
package competent.groove.feetport.device.location.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.feetport.bsnl.sfas.salesport.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class AddressElementResolver {

  private final Context context;
  private Geocoder geocoder;

  public AddressElementResolver(Context mContext) {

    context = mContext;

    geocoder = new Geocoder(mContext, Locale.ENGLISH);
  }

  /**
   * Runs a blocking geocoder lookup, so it belongs off the main thread. Selector 1 returns the
   * locality, 7 the postal code and 5 the first address line; any value outside 0 to 11 yields the
   * invalid-element message.
   */
  public String getAddressElement(int addressElement, Location location) {

    List<Address> addressList;

    try {
      // Only one result is requested, so at most one address is examined.
      addressList =
          geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

      timber.log.Timber.d( "getAddressElement addressList " + addressList);

    } catch (IOException ioException) {
      return context.getString(R.string.deviceLocationUtil_geocoder_not_available);
    } catch (IllegalArgumentException illegalArgumentException) {
      return context.getString(R.string.deviceLocationUtil_geocoder_invalid_latLong);
    }

    // A null or empty list means the geocoder answered but found no address.
    if (addressList == null || addressList.size() == 0) {
      return context.getString(R.string.deviceLocationUtil_geocoder_address_not_found);
    } else {
      Address address = addressList.get(0);

      String addressVal = "";

      // Address getters return null for fields the geocoder did not fill, so a valid selector can
      // still produce null.
      switch (addressElement) {
        case 8:

                    addressVal = address.getPremises();
                    break;

        case 1:

                    addressVal = address.getLocality();
                    break;

        case 4:

                    addressVal = address.getFeatureName();
                    break;

        case 2:

                    addressVal = address.getCountryCode();
                    break;

        case 3:

                    addressVal = address.getCountryName();
                    break;

        case 0:

                    addressVal = address.getAdminArea();
                    break;

        case 10:

                    addressVal = address.getSubAdminArea();
                    break;

        case 7:

                    addressVal = address.getPostalCode();
                    break;

        case 5:

                    addressVal = address.getAddressLine(0);
                    break;


        case 9:

                    addressVal = address.getThoroughfare();
                    break;


        case 6:

                    addressVal = address.getPhone();
                    break;

        case 11:

                    addressVal = address.getSubThoroughfare();
                    break;

        default:

                    addressVal = context.getString(R.string.deviceLocationUtil_geocoder_invalid_element);
                    break;
      }

      return addressVal;
    }
  }
}
