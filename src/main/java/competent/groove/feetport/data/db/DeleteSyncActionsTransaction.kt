/*
 * Removes, in one Realm write, the TaskStateUpdate row and the update-stage SyncQueueManager row
 * that share a single action id.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm

/**
 * Deletes sync actions by action ID
 */
class DeleteSyncActionsTransaction(private val actionId: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        try {
            // Either row may be missing, and each deletion is skipped on its own when its lookup
            // finds nothing.
            val data = realm.where(TaskStateUpdate::class.java).equalTo("action_unq_id", "" + actionId).findFirst()
            if (data != null) data.deleteFromRealm()
            // Only the queue entry whose action_name is the update-stage key goes; entries for
            // other actions under the same id stay.
            val syncData = realm.where(SyncQueueManager::class.java)
                .equalTo("action_unq_id", "" + actionId)
                .equalTo("action_name", AppConstants.updateStageKey)
                .findFirst()
            if (syncData != null) syncData.deleteFromRealm()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
