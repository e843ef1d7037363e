/*
 * Completes a deferred order save: AddContactPresenter starts a GPS tracker with this callback,
 * and deliver writes the fix's latitude and longitude into the order JSON the presenter built,
 * then saves it through the presenter's DataManager. A null fix stores the string "0" for both, as
 * the presenter's no-location path does.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderLocationCallback implements TrackingCallback {
    /**
     * The same instance createOrder returned, so changes here also show on the caller's object.
     */
    final JSONObject orderJson;
    final AddContactPresenter presenter;

    OrderLocationCallback(JSONObject jsonObject, AddContactPresenter addContactPresenter) {
        orderJson = jsonObject;
        presenter = addContactPresenter;
    }

    @Override
    public void deliver(LocationTrackingRequest locationTrackingRequest) {
        // Both branches save; a failed put is only logged, so the order is still saved, possibly
        // without coordinates.
        if (locationTrackingRequest != null) {
            timber.log.Timber.d("default log getLocation lat  " + locationTrackingRequest.getLatitude() + " longitude  " + locationTrackingRequest.getLongitude() + " speed  " + locationTrackingRequest.getSpeed() + " addresss  " + locationTrackingRequest.getAddress());

            try {
                orderJson.put("latitude", locationTrackingRequest.getLatitude());
                orderJson.put("longitude", locationTrackingRequest.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.getDataManager().saveObject(orderJson);
        } else {
            try {
                orderJson.put("latitude", "0");
                orderJson.put("longitude", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.getDataManager().saveObject(orderJson);
        }
    }
}
