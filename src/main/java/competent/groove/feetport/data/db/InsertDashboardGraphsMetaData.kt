/*
 * Creates or updates a single DashboardGraphsMetaData object from the JSON object, matched by
 * primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.DashboardGraphsMetaData
import io.realm.Realm
import org.json.JSONObject

class InsertDashboardGraphsMetaData(private val graphMetaData:JSONObject):Realm.Transaction {
    override fun execute(realm: Realm) {

        // The exception is printed and not rethrown, so the transaction finishes normally instead
        // of being cancelled.
        try {
            realm.createOrUpdateObjectFromJson(DashboardGraphsMetaData::class.java,graphMetaData)
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }
}
