/*
 * Marks every stored notification as read in one write transaction and logs each row.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.NotificationData
import io.realm.Realm
import timber.log.Timber

class MarkAllNotificationsReadTransaction : Realm.Transaction {

    override fun execute(realm: Realm) {

        try {

            val results = realm.where(NotificationData::class.java)
                    .findAll()

            // The rows are managed objects, so setting read persists without copying back;
            // results[i] is nullable in Kotlin, hence the safe call.
            for (i in 0 until results.size) {
                val notify= results[i]
                Timber.d("update alert $notify")
                notify?.apply {
                    read = true
                    Timber.d("update alerts updated ")
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so rows marked before a failure stay marked
            // when the transaction commits.
            e.printStackTrace()
        }
    }
}
