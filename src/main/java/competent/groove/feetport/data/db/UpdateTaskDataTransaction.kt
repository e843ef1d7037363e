package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import org.json.JSONObject

/**
 * Writes the task JSON over the stored task with this unq_id and form_id; only the keys present
 * change.
 */
class UpdateTaskDataTransaction(private val formId: String?, private val data: JSONObject, private val taskUnqId: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        data.put("unq_id", taskUnqId)
        data.put("form_id", formId)
        realm.createOrUpdateObjectFromJson(TaskMetaData::class.java, data)
    }
}
