/*
 * Deletes TaskMetaData rows that are completed and synced and whose mark_complete_time falls
 * before archiveDate, running as one Realm write transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import java.util.Date
import timber.log.Timber

class DeleteArchivedTasksTransaction(private val archiveDate: Date?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val query = realm.where(TaskMetaData::class.java)
        // Only tasks at stage completedTaskStage whose completed_stages equals syncedCompletedStages are candidates for
        // deletion.
        val dataa = query.equalTo("stage", AppConstants.completedTaskStage).equalTo("completed_stages", AppConstants.syncedCompletedStages).findAll()
        Timber.d("deletearchive data  " + dataa.size + " dataaa  " + dataa)
        try {
            // The loop walks from the last index down, so indexes not yet visited stay valid even
            // if the results shrink as rows are deleted. Any exception ends the whole pass and
            // leaves later rows untouched.
            for (i in dataa.size - 1 downTo 0) {
                val data = dataa[i]!!
                val formData = data.mark_complete_time
                Timber.d("task assign date data archiveDate  $archiveDate assign date $formData")
                if (formData!!.before(archiveDate)) data.deleteFromRealm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
