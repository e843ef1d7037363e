package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

/**
 * Sets the value of the field key in the task's data list.
 */
class UpdateValueTransaction(private val taskUnqId: String?, private val value: String?, private val key: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", taskUnqId).findFirst() ?: return
        taskMetaData.data?.firstOrNull { it.key == key }?.value = value
    }
}
