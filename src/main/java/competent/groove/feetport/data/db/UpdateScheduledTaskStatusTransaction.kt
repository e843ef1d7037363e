/*
 * Applies a server response for a scheduled task: the id and unq_id from the JSON are written onto
 * every state-update row for the local unq_id, the id onto the task row, and one pending schedule,
 * reschedule or follow-up queue entry for the action is removed. All steps run in one Realm
 * transaction, and a failure partway is caught, leaving earlier steps applied.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class UpdateScheduledTaskStatusTransaction(private val unqId: String, private val json: JSONObject, private val actionUnqId: String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        try {
            // toList takes a fixed list of the rows, so changing their unq_id does not alter what
            // the loop walks.
            val queuManagerList = realm.where(TaskStateUpdate::class.java).equalTo("unq_id", unqId).findAll().toList()

            for (i in queuManagerList.indices) {
                val queueManager = queuManagerList.get(i)
                Timber.d("updatetaskid $queueManager")

                queueManager?.run {
                    // A missing id or unq_id key throws JSONException, stopping the loop and every
                    // step after it.
                    queueManager.id = json.getLong("id")
                    queueManager.unq_id = json.getString("unq_id")
                    Timber.d("updatetaskid updated ")
                }

            }

            val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()

            taskMetaData?.run {
                taskMetaData.id = json.getLong("id")
            }

            // Looks for a queue entry for actionUnqId under the schedule, reschedule or follow-up
            // action name; findFirst means only a single entry is deleted.
            val sc = realm.where(SyncQueueManager::class.java).equalTo("action_unq_id", actionUnqId).equalTo("action_name", AppConstants.scheduleKey).or().equalTo("action_unq_id", actionUnqId).equalTo("action_name", AppConstants.rescheduleKey).or().equalTo("action_unq_id", actionUnqId).equalTo("action_name", AppConstants.followupKey).findFirst()

            Timber.d("updateScheduldTaskStatus removesync queue $sc")
            sc?.run {
                this.deleteFromRealm()
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
