/*
 * Replaces every OrderValuesMetaData row of one task: it deletes all rows with that task_unq_id,
 * then inserts or updates rows from the JSON array.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.OrderValuesMetaData
import io.realm.Realm
import org.json.JSONArray

class ReplaceOrderValuesTransaction(private val taskUnqId: String,private val array: JSONArray) : Realm.Transaction {
    override fun execute(realm: Realm) {
        try {
            realm.where(OrderValuesMetaData::class.java).equalTo("task_unq_id",taskUnqId).findAll().deleteAllFromRealm()
            realm.createOrUpdateAllFromJson(OrderValuesMetaData::class.java,array)
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing makes Realm cancel the transaction, so the delete is rolled back if the
            // import fails.
            throw e
        }
    }
}
