/*
 * Stores a computed distance on the TaskMetaData row whose unq_id matches. When no row matches,
 * nothing is written.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import timber.log.Timber

class SetTaskDistanceTransaction(
    private val uniqueId: String?,
    private val distance: Double
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val data = realm.where(TaskMetaData::class.java).equalTo("unq_id", uniqueId).findFirst()
        if (data != null) {
            data.distance = distance
            // Reads back the managed field to log the stored value.
            Timber.d("getCurrentLocation getDistanceForAllItems insertCalDistance   " + distance + " dbbb " + data.distance)
        }
    }
}
