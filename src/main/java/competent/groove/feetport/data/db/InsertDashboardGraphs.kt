package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.DashboardGraphs
import io.realm.Realm
import org.json.JSONArray

/**
 * Creates DashboardGraphs rows from the JSON array.
 */
class InsertDashboardGraphs(private val graphs: JSONArray):Realm.Transaction {
    override fun execute(realm: Realm) {

        // Errors are rethrown, so the transaction is cancelled and no graphs commit.
        try {
            realm.createAllFromJson(DashboardGraphs::class.java,graphs)
        } catch (e: Exception) {

            e.printStackTrace()
            throw e
        }
    }
}
