/*
 * Applies a server response for a manually created task: the JSON id is written onto the task row
 * for unq_id, then the manual-task queue entry and the ManualTaskMetaData row for the action are
 * deleted, all in one Realm transaction. Errors are caught, so steps done before a failure stay
 * applied.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ManualTaskMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class UpdateTaskIdTransaction(private val unqId: String, private val json: JSONObject, private val actionUnqId: String) : Realm.Transaction {

    override fun execute(realm: Realm) {

        try {
            // These results are only counted for the log; the state-update rows are not changed
            // here.
            val realmResults = realm.where(TaskStateUpdate::class.java).equalTo("unq_id", unqId).findAll()

            Timber.d("updatetaskid realmResults size" + realmResults.size)

            val queueManager = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()

            queueManager?.run {
                // Without an id key, getLong throws JSONException and neither deletion below runs.
                this.id = json.getLong("id")
            }

            val sc = realm.where(SyncQueueManager::class.java).equalTo("action_unq_id", actionUnqId).equalTo("action_name", AppConstants.manualTaskKey).findFirst()
            Timber.d("removesync queue $sc")
            sc?.run {
                this.deleteFromRealm()
            }

            val mt = realm.where(ManualTaskMetaData::class.java).equalTo("action_unq_id", actionUnqId).findFirst()
            mt?.run {
                this.deleteFromRealm()
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
