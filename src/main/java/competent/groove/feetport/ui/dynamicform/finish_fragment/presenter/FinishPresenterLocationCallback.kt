/*
 * Takes a tracked location for a task state change. A non-null location has its latitude and
 * longitude copied into the TaskStateUpdate, and the update is saved through the presenter's data
 * manager. When the save returns true, an update-stage entry is added to the sync queue. A null
 * location changes nothing and queues nothing.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils

class FinishPresenterLocationCallback(
    private val update: TaskStateUpdate,
    private val presenter: FinishPresenter,
    private val actionId: Long,
    private val taskMetaData: TaskMetaData
) : TrackingCallback {
    override fun deliver(request: LocationTrackingRequest?) {
        if (request != null) {
            timber.log.Timber.d("default log getLocation lat  " + request.latitude + " longitude  " + request.longitude + " speed  " + request.speed + " addresss  " + request.address)
        }
        if (request != null) {
            update.latitude = request.latitude
        }
        if (request != null) {
            update.longitude = request.longitude
        }
        // The null check runs first, so updateTaskState is never called without a location; a
        // false result means no sync entry is added.
        if (request != null && presenter.getDataManager().updateTaskState(update)) {
            val manager = SyncQueueManager()
            manager.action_name = AppConstants.updateStageKey
            // Converts the Long id to text, so 42 becomes "42".
            manager.action_unq_id = "" + actionId
            manager.timestamp = DateUtils.currentMillis()
            manager.task_unq_id = taskMetaData.unq_id
            presenter.getDataManager().addToSyncQueue(manager)
        }
    }

}
