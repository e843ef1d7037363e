/*
 * Receives a tracked location fix for a route task and copies its coordinates onto the pending
 * task-state update. It stores that update through the activity's data manager and, only once the
 * store succeeds, queues a sync entry tied to this action and task.
 */
package competent.groove.feetport.ui.routeplan.best

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils

class RouteLocationCallback(
    private val update: TaskStateUpdate,
    private val activity: BestRouteActivity,
    private val actionId: Long,
    private val metaData: TaskMetaData
) : TrackingCallback {

    override fun deliver(request: LocationTrackingRequest?) {
        // A null fix is ignored, so the update is neither changed nor saved.
        if (request != null) {
            timber.log.Timber.d("default log getLocation lat  ${request.latitude} longitude  ${request.longitude} speed  ${request.speed} addresss  ${request.address}")

            update.latitude = request.latitude
            update.longitude = request.longitude

            // A sync entry is added only when saving reports success, so a failed save queues
            // nothing; the action id is stored as text.
            if (activity.mDataManager.saveTaskStateUpdate(update)) {
                val syncQueueManager = SyncQueueManager()
                syncQueueManager.action_name = AppConstants.updateStageKey
                syncQueueManager.action_unq_id = "$actionId"
                syncQueueManager.timestamp = DateUtils.currentMillis()
                syncQueueManager.task_unq_id = metaData.unq_id

                activity.mDataManager.insertSyncQueue(syncQueueManager)
            }
        }
    }
}
