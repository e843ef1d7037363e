package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.Conveyance
import io.realm.Realm
import org.json.JSONArray

/**
 * Stores the conveyance rows of the array, replacing rows with the same auto_id.
 */
class InsertDataArrayTransaction(private val dataArray: JSONArray) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createOrUpdateAllFromJson(Conveyance::class.java, dataArray)
    }
}
