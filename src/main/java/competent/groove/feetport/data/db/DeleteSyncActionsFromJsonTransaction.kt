/*
 * For each entry of a JSON array, reads its stage_action_id and removes the matching
 * TaskStateUpdate row. It also removes the SyncQueueManager row queued under the update-stage
 * action name, all in one Realm transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Deletes sync actions from JSON array
 */
class DeleteSyncActionsFromJsonTransaction(
    private val actions: JSONArray
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val actionsCount = actions.length()
        for (i in 0 until actionsCount) {
            // The try sits inside the loop, so an entry without a numeric stage_action_id is
            // skipped and the remaining entries are still processed.
            try {
                val actionObj: JSONObject = actions.getJSONObject(i)
                val unqId = actionObj.getLong("stage_action_id")
                // The long id is compared as text, for example 1042 becomes "1042".
                val data = realm.where(TaskStateUpdate::class.java)
                    .equalTo("action_unq_id", "" + unqId)
                    .findFirst()
                data?.deleteFromRealm()
                val syncData = realm.where(SyncQueueManager::class.java)
                    .equalTo("action_unq_id", "" + unqId)
                    .equalTo("action_name", AppConstants.updateStageKey)
                    .findFirst()
                syncData?.deleteFromRealm()
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
