/*
 * Builds one ManualTaskMetaData record from a JSON object and stores it inside a Realm
 * transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ManualTaskMetaData
import io.realm.Realm
import org.json.JSONObject

class InsertManualTaskTransaction(private val json: JSONObject) : Realm.Transaction {

    override fun execute(realm: Realm) {
        try {
            val manualTaskMetaData = realm.createObjectFromJson(ManualTaskMetaData::class.java, json)
            realm.copyToRealm(manualTaskMetaData)
        } catch (e: Exception) {
            // Exceptions are swallowed here, so the transaction still commits whatever was written
            // before the failure.
            e.printStackTrace()
        }

    }

}
