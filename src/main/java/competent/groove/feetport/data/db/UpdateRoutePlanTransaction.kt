/*
 * Stores a computed distance and duration on the route plan row keyed by route_md5, doing nothing
 * when no row matches.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.RoutePlanData
import io.realm.Realm

class UpdateRoutePlanTransaction(private val routeMd5: String, private val distance: String, private val duration: String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val planData = realm.where(RoutePlanData::class.java).equalTo("route_md5", routeMd5).findFirst()
        planData?.run {
            // The labelled this is needed because inside run the bare names refer to the row's own
            // fields.
            this.distance = this@UpdateRoutePlanTransaction.distance
            this.duration = this@UpdateRoutePlanTransaction.duration
        }
    }
}
