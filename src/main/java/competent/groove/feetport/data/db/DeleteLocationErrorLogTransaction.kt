/*
 * Deletes the first LocationErrorLogs row whose Timestamp equals the given value, logging before
 * and after.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.LocationErrorLogs
import io.realm.Realm
import timber.log.Timber

class DeleteLocationErrorLogTransaction(private val timestamp: Long) : Realm.Transaction {
    override fun execute(realm: Realm) {
        Timber.d("deleteErrorLogs  row_unq_id  ${timestamp}")
        val locationErrorLogs = realm.where(LocationErrorLogs::class.java).equalTo("Timestamp", timestamp).findFirst()
        locationErrorLogs?.deleteFromRealm()
        // This line is logged even when no row matched and nothing was deleted.
        Timber.d("deleteErrorLogs  deleteMediaRow successfully")
    }
}
