/*
 * Forward-geocodes an address string from the incoming intent into latitude,longitude text and
 * sends it to the caller's ResultReceiver. As an IntentService, it handles each intent on a worker
 * thread, one at a time. The caller gets the success code with the coordinates. When nothing
 * matches or any exception occurs, it gets the failure code with an empty string.
 */
package competent.groove.feetport.geocoder;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;

import competent.groove.feetport.utils.AppConstants;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class FetchAddressIntentService extends IntentService {

    private  ResultReceiver resultReceiver;

    public  FetchAddressIntentService() {
        super(FetchAddressIntentService.class.getName());

    }

    /**
     * Relies on resultReceiver having already been read from the current intent.
     */
    private void sendResult(int resultCode, String addressOutput) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.INSTANCE.getAddressKey(), addressOutput);
        resultReceiver.send(resultCode, bundle);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            String address = intent.getStringExtra(AppConstants.INSTANCE.getAddressKey());

            Timber.d("FetchAddressIntentService address "+ address);

            // Read before geocoding so that geocoder failures can still be reported back.
            resultReceiver = intent.getParcelableExtra(AppConstants.RECEIVER_KEY);

            Geocoder geocoder = new Geocoder ( this, Locale.ENGLISH );

            List<Address> location = geocoder.getFromLocationName ( address + "", 1 );

            Timber.d("FetchAddressIntentService location "+ location);

            Timber.d("FetchAddressIntentService location size "+  location.size ());

            if ( location.size () != 0 ) {

                Address loc = location.get( 0 );

                Timber.d("FetchAddressIntentService result latitude " + loc.getLatitude () + " longitude " + loc.getLongitude ());

                // For example, 12.97 and 77.59 become the text 12.97,77.59.
                address = loc.getLatitude () + "," + loc.getLongitude ();

                sendResult(AppConstants.INSTANCE.getSuccessCode(), address);

                return;

            }
            sendResult(AppConstants.INSTANCE.getFailureCode(), "");

        } catch (IOException e) {
            e.printStackTrace();
            sendResult(AppConstants.INSTANCE.getFailureCode(), "");

        } catch (Exception e) {
            e.printStackTrace();
            sendResult(AppConstants.INSTANCE.getFailureCode(), "");
        }
    }
}
