/*
 * Deletes the first ClaimTripItemData whose auto_id matches; when none matches, nothing is deleted
 * and no error is raised.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ClaimTripItemData
import io.realm.Realm

class DeleteClaimTripItemTransaction(private val autoId: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val claimTripItemData = realm.where(ClaimTripItemData::class.java).equalTo("auto_id", autoId).findFirst()
        claimTripItemData?.deleteFromRealm()
    }
}
