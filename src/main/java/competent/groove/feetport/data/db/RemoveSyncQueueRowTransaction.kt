/*
 * Deletes the first sync-queue row that matches both the given action_unq_id and action_name. It
 * logs the inputs, the whole queue and the row that was found.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import io.realm.Realm
import timber.log.Timber

class RemoveSyncQueueRowTransaction(
    private val actionUnqId: String,
    private val actionName: String
) : Realm.Transaction {

    override fun execute(realm: Realm) {

        try {

            Timber.d("removeSyncQueueRow  action_unq_id  $actionUnqId")
            Timber.d("removeSyncQueueRow  action_name  $actionName")
            // Lists every queued row for the log, so the cost grows with queue length; the listing
            // has no effect on what is deleted.
            Timber.d("removeSyncQueueRow  queueManager list " + realm.where(SyncQueueManager::class.java)
                .findAll())
            val queueManager = realm.where(SyncQueueManager::class.java)
                .equalTo("action_unq_id", actionUnqId)
                .equalTo("action_name", actionName)
                .findFirst()

            Timber.d("removeSyncQueueRow  $queueManager")

            // A missing row is not an error: nothing is deleted and the transaction commits
            // unchanged. Exceptions are printed and swallowed.
            if (queueManager != null) {
                queueManager.deleteFromRealm()
                Timber.d("removeSyncQueueRow  queueManager deleted $queueManager")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
