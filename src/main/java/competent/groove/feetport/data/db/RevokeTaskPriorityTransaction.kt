/*
 * Clears the priority of every TaskMetaData row with the given form_id by setting it to null.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import timber.log.Timber

/**
 * Revokes priority for all tasks of a form
 */
class RevokeTaskPriorityTransaction(private val formId: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("form_id", formId).findAll()
        // An empty result skips the loop entirely.
        if (taskMetaData.size != 0) {
            // The try wraps the whole loop, so one failing row stops the rest. Forward indexing is
            // stable because priority is not part of the query, so edits never drop rows from the
            // results.
            try {
                for (task in 0 until taskMetaData.size) {
                    if (taskMetaData[task] != null) {
                        val data = taskMetaData[task]
                        Timber.d("revokeAllTaskPriority task id " + task + "  id   " + data!!.unq_id)
                        taskMetaData[task]!!.priority = null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
