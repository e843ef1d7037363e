/*
 * Receives a location fix, writes its latitude and longitude into the task JSON given at
 * construction, and saves that JSON through the presenter's data manager. Only if the save reports
 * success does it add a manual-task entry to the sync queue, keyed by the action and task ids. The
 * caller's JSON object is changed in place.
 */
package competent.groove.feetport.ui.tasklist.presenter

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import org.json.JSONException
import org.json.JSONObject

class SyncLocationCallback(
    private val json: JSONObject,
    private val presenter: TaskMvpPresenter,
    private val actionId: Long,
    private val taskId: String?
) : TrackingCallback {

    override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
        // A null request ends the call with nothing saved or queued.
        if (locationTrackingRequest != null) {
            timber.log.Timber.d(
                "default log getLocation lat " + " " + locationTrackingRequest.latitude + " longitude " + " " + locationTrackingRequest.longitude + " speed " + " " + locationTrackingRequest.speed +
                        " addresss " + " " + locationTrackingRequest.address
            )

            // If either put throws, the trace is printed and the JSON is still saved, possibly
            // without coordinates.
            try {
                json.put("latitude", locationTrackingRequest.latitude)
                json.put("longitude", locationTrackingRequest.longitude)
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Queue the task action for sync once its location data has been stored
            if (presenter.getDataManager().saveTaskData(json)) {
                val syncQueueManager = SyncQueueManager()
                syncQueueManager.action_name = AppConstants.manualTaskKey
                syncQueueManager.action_unq_id = actionId.toString() + ""
                // String concatenation turns a null taskId into the text "null" rather than
                // failing.
                syncQueueManager.task_unq_id = taskId + ""
                syncQueueManager.timestamp = DateUtils.currentMillis()
                presenter.getDataManager().addToSyncQueue(syncQueueManager)
            }
        }
    }
}
