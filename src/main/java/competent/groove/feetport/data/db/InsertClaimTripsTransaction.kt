/*
 * Copies a ClaimTrips object into Realm, replacing any stored object with the same primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ClaimTrips
import io.realm.Realm

class InsertClaimTripsTransaction(private val trips: ClaimTrips) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(trips)
    }
}
