/*
 * Finds the TaskMetaData row whose unq_id equals the given id and sets its task-viewed flag to
 * true within the Realm transaction. When no row matches, nothing changes.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import timber.log.Timber

/**
 * Marks a task as viewed
 */
class MarkTaskSavedTransaction(private val uniqueId: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", uniqueId).findFirst()
        Timber.d("updateIsTaskSaved takmeta $taskMetaData")
        taskMetaData?.let {
            it.set_task_viewed(true)
        }
    }
}
