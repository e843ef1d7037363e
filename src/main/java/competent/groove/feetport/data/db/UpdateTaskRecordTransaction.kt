package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

/**
 * Sets the scheduler data of the task with this unq_id.
 */
class UpdateTaskRecordTransaction(private val taskUnqId: String?, private val record: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(TaskMetaData::class.java).equalTo("unq_id", taskUnqId).findFirst()?.scheduler_data = record
    }
}
