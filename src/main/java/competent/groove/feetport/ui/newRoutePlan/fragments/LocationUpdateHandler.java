/*
 * Receives a location fix for a task stage change, copies its latitude and longitude onto the
 * pending TaskStateUpdate and saves that update through the fragment's DataManager. Only when the
 * save reports success does it add a sync queue entry. The entry carries the update-stage action
 * key, the action id as text, the current time in milliseconds and the task's unique id, so a
 * stored state always has a matching sync record.
 */
package competent.groove.feetport.ui.newRoutePlan.fragments;

import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.TaskStateUpdate;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class LocationUpdateHandler implements TrackingCallback {

    final TaskStateUpdate update;
    final TodayNewFragment fragment;
    final long actionId;
    final TaskMetaData task;

    LocationUpdateHandler(TaskStateUpdate update, TodayNewFragment fragment, long actionId, TaskMetaData task) {
        this.update = update;
        this.fragment = fragment;
        this.actionId = actionId;
        this.task = task;
    }

    @Override
    public void deliver(LocationTrackingRequest locationTrackingRequest) {
        // A null fix is dropped, and nothing is saved or queued.
        if (locationTrackingRequest != null) {
            Timber.d("default log getLocation lat  " + locationTrackingRequest.getLatitude() + " longitude  "
                    + locationTrackingRequest.getLongitude() + " speed  " + locationTrackingRequest.getSpeed()
                    + " addresss  " + locationTrackingRequest.getAddress());
            update.setLatitude(locationTrackingRequest.getLatitude());
            update.setLongitude(locationTrackingRequest.getLongitude());
            if (fragment.getDataManager().updateTaskState(update)) {
                SyncQueueManager syncQueueManager = new SyncQueueManager();
                syncQueueManager.setAction_name(AppConstants.INSTANCE.getUpdateStageKey());
                // Concatenating with "" turns the long id into its decimal text, so 57 becomes
                // "57".
                syncQueueManager.setAction_unq_id(Intrinsics.stringPlus("", actionId));
                syncQueueManager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                syncQueueManager.setTask_unq_id(task.getUnq_id());
                fragment.getDataManager().addToSyncQueue(syncQueueManager);
            }
        }
    }
}
