package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import io.realm.Realm

/**
 * Deletes the sync queue rows of the action key.
 */
class DeleteRecordTransaction(private val key: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(SyncQueueManager::class.java).equalTo("action_unq_id", key).findAll().deleteAllFromRealm()
    }
}
