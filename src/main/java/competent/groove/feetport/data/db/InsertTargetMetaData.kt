/*
 * Creates a new TargetMetaData object for each element of the JSON array.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TargetMetaData
import io.realm.Realm
import org.json.JSONArray

class InsertTargetMetaData(private val targets: JSONArray):Realm.Transaction {
    override fun execute(realm: Realm) {

        // Errors are only printed, so the transaction completes instead of being cancelled.
        try {
            realm.createAllFromJson(TargetMetaData::class.java,targets)
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }
}
