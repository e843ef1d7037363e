/*
 * Renames the action_name of the SyncQueueManager entry whose action_unq_id matches.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import io.realm.Realm

class UpdateSyncQueueActionName(val actionUnqId:String, private val actionName:String):Realm.Transaction {

    override fun execute(realm: Realm) {

        // Any exception is printed and swallowed, so the transaction commits rather than being
        // cancelled.
        try {

            // Only the first matching queue entry is renamed; other entries sharing the same
            // action_unq_id keep their name.
            val queue: SyncQueueManager? = realm
                ?.where(SyncQueueManager::class.java)
                ?.equalTo("action_unq_id", actionUnqId)
                ?.findFirst()

            if (queue != null) {

                queue.action_name = actionName
            }
        }

        catch (e: Exception){
            e.printStackTrace()
        }



    }
}
