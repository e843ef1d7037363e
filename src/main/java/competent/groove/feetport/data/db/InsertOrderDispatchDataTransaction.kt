/*
 * Upserts OrderDispatchData rows from the JSON array: elements with a stored primary key update
 * that row, and the rest are inserted.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.OrderDispatchData
import io.realm.Realm
import org.json.JSONArray

class InsertOrderDispatchDataTransaction(
    private val array: JSONArray
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.createOrUpdateAllFromJson(OrderDispatchData::class.java, array)
    }
}
