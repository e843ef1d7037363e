/*
 * Builds the request for the missed-call variant of the contacts list. getConActsWithMissedCall
 * passes in an empty JSONObject and the list settings, and the GPS tracker then calls deliver.
 * deliver fills that object with filter, paging, ordering, coordinate and show_missed fields and
 * passes it to ContactsPresenter.getDataFromServerRoutes for signing and posting. A null location
 * gets literal coordinate strings.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Differs from ContactsLocationListener only by carrying showMissed into the request.
 */
public final class MissedContactsLocationListener implements TrackingCallback {
    final JSONObject requestObject;
    final String filterId;
    final String subFilterId;
    final String subType;
    final int offset;
    final String orderBy;
    final String type;
    final ContactsPresenter presenter;
    /**
     * Copied into the request on both the fix and no-fix branches of deliver.
     */
    final boolean showMissed;
    MissedContactsLocationListener(JSONObject requestObject, String filterId, String subFilterId, String subType, ContactsPresenter presenter, int Offset, String orderBy, String type, boolean showMissed){
        this.requestObject = requestObject;
        this.filterId = filterId;
        this.subFilterId = subFilterId;
        this.subType = subType;
        this.presenter = presenter;
        this.offset = Offset;
        this.orderBy = orderBy;
        this.type = type;
        this.showMissed = showMissed;
    }

    @Override
    public void deliver(LocationTrackingRequest location) {
        double latitude, longitude;
        if (location != null) {
            // Only JSONException is handled here, so a coordinate string that parseDouble rejects
            // leaves deliver with an exception and nothing is posted.
            latitude = Double.parseDouble(location.getLatitude());
            longitude = Double.parseDouble(location.getLongitude());

            try {
                requestObject.put("filter_id", "" + filterId);
                requestObject.put("sub_filter_id", "" + subFilterId);
                requestObject.put("sub_type", "" + subType);
                requestObject.put("canonical_name", "" + presenter.getPrefsDataManager().getCollectionName());
                // Offset is sent as text, so page 0 goes out as "0"; the presenter has already
                // cleared its rows for offset 0.
                requestObject.put("offset", "" + offset);
                requestObject.put("order_by", "" + orderBy);
                requestObject.put("order_type", "+");
                requestObject.put("latitude", "" + latitude);
                requestObject.put("longitude", "" + Double.valueOf(longitude));
                requestObject.put("type", "" + type);
                // Unlike the other fields, this is put as a boolean, so the request text holds
                // true or false without quotes, as in "show_missed":true.
                requestObject.put("show_missed", showMissed);

                timber.log.Timber.d( "request_object " + requestObject);

                // Nothing is sent when the presenter's view has already detached.
                presenter.getDataFromServerRoutes(requestObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                requestObject.put("filter_id", "" + filterId);
                requestObject.put("sub_filter_id", "" + subFilterId);
                requestObject.put("sub_type", "" + subType);
                requestObject.put("canonical_name", "" + presenter.getPrefsDataManager().getCollectionName());
                requestObject.put("offset", "" + offset);
                requestObject.put("order_by", "" + orderBy);
                requestObject.put("order_type", "+");
                // These are the same literal coordinate strings as in ContactsLocationListener's
                // no-fix branch; the presenter's own fallback paths use "0.0" instead.
                requestObject.put("latitude", "12.3456789");
                requestObject.put("longitude", "45.6789012");
                requestObject.put("type", "" + type);
                requestObject.put("show_missed", showMissed);

                timber.log.Timber.d( "request_object " + requestObject);

                presenter.getDataFromServerRoutes(requestObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
