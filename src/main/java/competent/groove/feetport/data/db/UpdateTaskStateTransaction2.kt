package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

/**
 * Sets the state of the task with this unq_id and reports through the helper's flag whether the
 * task was found. A state that is no number throws and cancels the transaction.
 */
class UpdateTaskStateTransaction2(private val state: String?, private val unqId: String?, private val databaseHelper: DatabaseHelper) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()
        taskMetaData?.state = state!!.toInt()
        databaseHelper.setDebugMode(taskMetaData != null)
    }
}
