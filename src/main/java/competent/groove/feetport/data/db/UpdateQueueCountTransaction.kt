package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import io.realm.Realm

/**
 * Sets the retry count of the queued action.
 */
class UpdateQueueCountTransaction(private val actionUnqId: String, private val count: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(SyncQueueManager::class.java).equalTo("action_unq_id", actionUnqId).findFirst()?.counts = count
    }
}
