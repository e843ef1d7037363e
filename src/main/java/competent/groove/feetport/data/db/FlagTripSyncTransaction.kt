/*
 * Looks up a ClaimTrips row by id and, if found, sets its stage to tripStage and its
 * flagged_status to 1 within the Realm transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ClaimTrips
import io.realm.Realm
import timber.log.Timber

/**
 * Flags a trip for sync
 */
class FlagTripSyncTransaction(
    private val tripId: String,
    private val tripStage: Int
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val trips = realm.where(ClaimTrips::class.java).equalTo("id", tripId).findFirst()
        Timber.d("Synctrip flag trip  $trips")
        // A missing trip leaves the database unchanged.
        if (trips != null) {
            trips.stage = tripStage
            trips.flagged_status = 1
        }
        Timber.d("Synctrip flag trip  getFlagged_status  " + trips?.flagged_status)
    }
}
