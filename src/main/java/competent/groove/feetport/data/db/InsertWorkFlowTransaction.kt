package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.WorkFlow
import io.realm.Realm
import org.json.JSONArray

/**
 * Stores the workflow rows of the array.
 */
class InsertWorkFlowTransaction(private val workflowData: JSONArray) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createAllFromJson(WorkFlow::class.java, workflowData)
    }
}
