/*
 * Inserts ClaimTripItemData from each element of the JSON array, updating stored objects that
 * share a primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ClaimTripItemData
import io.realm.Realm
import org.json.JSONArray

class ImportClaimTripItemsTransaction(private val array: JSONArray) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createOrUpdateAllFromJson(ClaimTripItemData::class.java, array)
    }
}
