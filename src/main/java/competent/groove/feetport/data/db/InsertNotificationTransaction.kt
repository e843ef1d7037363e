/*
 * Copies one NotificationData object into Realm as a new row inside the caller's transaction, then
 * logs the insert.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.NotificationData
import io.realm.Realm
import timber.log.Timber

class InsertNotificationTransaction(private val data: NotificationData) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.copyToRealm(data)
        Timber.d("insertNotificationData inserted successfully")

    }

}
