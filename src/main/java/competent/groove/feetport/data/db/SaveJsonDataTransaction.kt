package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.WorkFlow
import io.realm.Realm
import org.json.JSONObject

/**
 * Stores the workflow rows held in the array under key; a missing key stores nothing.
 */
class SaveJsonDataTransaction(private val key: String?, private val jsonObject: JSONObject?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        jsonObject?.optJSONArray(key ?: return)?.let { realm.createAllFromJson(WorkFlow::class.java, it) }
    }
}
