package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import io.realm.Realm

class CopySyncQueueTransaction(private val manager: SyncQueueManager) : Realm.Transaction {
    override fun execute(realm: Realm) {
        try {
            // Adds the action to the sync queue; a failure is printed and rethrown so the transaction is cancelled.
            realm.copyToRealm(manager)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }
}
