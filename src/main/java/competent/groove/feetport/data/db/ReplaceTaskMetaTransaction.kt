/*
 * Replaces a task's stored TaskMetaData: it deletes the row with the given unq_id, if one exists,
 * and creates a new object from the JSON.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import org.json.JSONObject

class ReplaceTaskMetaTransaction(private val unqId: String,private val obj: JSONObject) : Realm.Transaction {
    override fun execute(realm: Realm) {
        try {
            val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()
            taskMetaData?.deleteFromRealm()
            realm.createObjectFromJson(TaskMetaData::class.java,obj)
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing cancels the transaction, so the old task survives when creating the new
            // one fails.
            throw e
        }
    }
}
