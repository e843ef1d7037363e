/*
 * Deletes the sync-queue row for the given action_unq_id whose action_name equals the return-state
 * key, if such a row exists.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import timber.log.Timber

class RemoveReturnQueueRowTransaction(private val actionUnqId:String) : Realm.Transaction{

    override fun execute(realm: Realm) {

        try {

            // Both conditions must match. A row with the same action_unq_id but another
            // action_name is kept, and at most one row, the first match, is deleted.
            val queueManager = realm.where(SyncQueueManager::class.java)
                .equalTo("action_unq_id", actionUnqId)
                .equalTo(
                    "action_name",
                    AppConstants.returnStateKey
                )
                .findFirst()

            Timber.d("removeReturnQueueRow  queueManager  $queueManager")

            if (queueManager != null) {
                queueManager.deleteFromRealm()
            }
        }catch (e:Exception){
            // Failures are printed and not rethrown, so the transaction still commits.
            e.printStackTrace()
        }
    }
}
