/*
 * Writes a value into the file_size of one data entry of a task, picking the entry whose key
 * equals the given column name, ignoring case.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import timber.log.Timber

class UpdateTaskValueTransaction(private val unqId: String, private val colName: String, private val value: Long) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // The !! throws when no task has this unq_id, and because it sits outside the try, the
        // transaction is aborted.
        val metadata = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()!!
        val data = metadata.data
        try {
            // only the first column whose key matches is updated
            for (i in 0 until data!!.size) {
                val taskData = data[i]
                val key = taskData!!.key

                // For example, colName "Photo" matches key "photo"; entries with a null key are
                // skipped, and if none match nothing changes.
                if (key != null && key.equals(colName, ignoreCase = true)) {
                    taskData.file_size = value
                    Timber.d("updateTaskValue   task-unq_id  $unqId col  $key col_name   $colName  value  $value")
                    Timber.d("updateTaskValue updated succcessfully ")
                    break
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
