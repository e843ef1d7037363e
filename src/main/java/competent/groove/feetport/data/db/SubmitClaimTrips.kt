/*
 * Marks the ClaimTrips row with the given id as Submitted at the given stage and stamps
 * modified_date.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.utils.DateUtils
import io.realm.Realm

class SubmitClaimTrips(private val id: String, private val stage: Int) : Realm.Transaction {

    override fun execute(realm: Realm) {

        val claimTrips = realm.where(ClaimTrips::class.java)
            .equalTo("id", id)
            .findFirst()

        claimTrips?.apply {
            // Inside apply a bare stage means the ClaimTrips field, so the label reaches the
            // constructor argument.
            this.stage = this@SubmitClaimTrips.stage
            this.status = "Submitted"
            // If DateUtils.now() throws, stage and status are still written, modified_date keeps
            // its old value, and the transaction commits.
            try {
                this.modified_date = DateUtils.now()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
