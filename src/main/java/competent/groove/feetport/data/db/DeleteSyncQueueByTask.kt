/*
 * Deletes every SyncQueueManager row tied to the given task_unq_id, not just the first.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import io.realm.Realm

class DeleteSyncQueueByTask(private val taskUnqId:String):Realm.Transaction {
    override fun execute(realm: Realm) {

        val tasks = realm.where(SyncQueueManager::class.java)
            .equalTo("task_unq_id", taskUnqId)
            .findAll()

        // Walking from the last index down keeps the remaining indices valid if the live results
        // shrink as rows are deleted.
        for(i in tasks.size - 1 downTo 0)
            tasks[i]?.deleteFromRealm()
    }
}
