package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

/**
 * Sets the item text of the task with this unq_id and reports through the helper's flag whether
 * the task was found.
 */
class UpdateRecordTransaction(private val items: String?, private val id: String?, private val databaseHelper: DatabaseHelper) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", id).findFirst()
        taskMetaData?.item = items
        databaseHelper.setDebugMode(taskMetaData != null)
    }
}
