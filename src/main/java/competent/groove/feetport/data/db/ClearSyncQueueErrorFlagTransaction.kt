/*
 * Resets error_flag to 0 on the first sync-queue row whose action_unq_id matches, inside the
 * caller's Realm write transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import io.realm.Realm

class ClearSyncQueueErrorFlagTransaction(private val actionUnqId:String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        try {

            // If no row matches, nothing changes; exceptions are printed and not rethrown, so the
            // transaction still commits.
            realm.where(SyncQueueManager::class.java)
                    .equalTo("action_unq_id", actionUnqId)
                    .findFirst()
                    ?.apply {
                        error_flag = 0
                    }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
