/*
 * Receives a location fix for an order started by CustomerCollectionPresenter, writes its
 * coordinates into the order JSON it shares with the presenter, and saves that order plus a
 * manual-task sync entry keyed by the original timestamp and task id. The presenter supplies the
 * data manager for both saves.
 */
package competent.groove.feetport.ui.tasklist.presenter;

import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class LocationCallback implements TrackingCallback {
    final JSONObject object;
    final CustomerCollectionPresenter presenter;
    final String taskUnqId;
    final long timestamp;

    LocationCallback(JSONObject object, CustomerCollectionPresenter presenter, long timestamp, String taskUnqId) {
        this.object = object;
        this.presenter = presenter;
        this.timestamp = timestamp;
        this.taskUnqId = taskUnqId;
    }

    @Override
    public void deliver(LocationTrackingRequest locationTrackingRequest) {
        // A null delivery saves nothing: no order record and no sync entry result from that call.
        if (locationTrackingRequest != null) {
            Timber.d("default log getLocation lat  " + locationTrackingRequest.getLatitude() + " longitude  " + locationTrackingRequest.getLongitude() + " speed  " + locationTrackingRequest.getSpeed() + " addresss  " + locationTrackingRequest.getAddress());
            try {
                this.object.put("latitude", locationTrackingRequest.getLatitude());
                this.object.put("longitude", locationTrackingRequest.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // As in the presenter's immediate path, the sync entry is queued only if the order
            // saved, with the original timestamp as action id and the current time as queue time.
            if (this.presenter.getDataManager().saveObject(this.object)) {
                SyncQueueManager syncQueueManager = new SyncQueueManager();
                syncQueueManager.setAction_name(AppConstants.INSTANCE.getManualTaskKey());
                syncQueueManager.setAction_unq_id("" + this.timestamp);
                syncQueueManager.setTask_unq_id("" + this.taskUnqId);
                syncQueueManager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                this.presenter.getDataManager().saveSyncQueue(syncQueueManager);
            }
        }
    }
}
