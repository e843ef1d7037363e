package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.LocationErrorLogs
import io.realm.Realm

/**
 * Stores the location error log, replacing the row with the same Timestamp.
 */
class InsertLocationErrorLogTransaction(private val logs: LocationErrorLogs?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        logs?.let { realm.copyToRealmOrUpdate(it) }
    }
}
