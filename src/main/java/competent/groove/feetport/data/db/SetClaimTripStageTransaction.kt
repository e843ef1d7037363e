/*
 * Sets the stage of the first ClaimTrips with the given id; no match leaves the data unchanged.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ClaimTrips
import io.realm.Realm

class SetClaimTripStageTransaction(private val id: String, private val stage: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val claimTrips = realm.where(ClaimTrips::class.java).equalTo("id", id).findFirst()
        // The qualified this selects the constructor's stage over the ClaimTrips property of the
        // same name.
        claimTrips?.run { this.stage = this@SetClaimTripStageTransaction.stage }
    }
}
