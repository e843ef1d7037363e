/*
 * Deletes every sync-queue row whose task_unq_id matches the given task, in one transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import io.realm.Realm

class DeleteSyncQueueByTaskTransaction(private val taskUnqId:String) : Realm.Transaction{

    override fun execute(realm: Realm) {

        try {
            val results = realm.where(SyncQueueManager::class.java)
                .equalTo("task_unq_id", taskUnqId)
                .findAll()


            if (results.size != 0) {
                results.deleteAllFromRealm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
