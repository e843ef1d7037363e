package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

/**
 * Sets the tags of the task with this unq_id.
 */
class UpdateTaskFieldsTransaction(private val key: String?, private val value: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(TaskMetaData::class.java).equalTo("unq_id", key).findFirst()?.tags = value
    }
}
