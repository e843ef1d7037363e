/*
 * Selects one form's tasks by stage and completed-stage count, rewrites their stage fields and
 * removes a queued state-update action for each, all in one Realm transaction so task rows and
 * queue change together.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import timber.log.Timber

class ResetTaskStagesTransaction(private val formId: String) : Realm.Transaction {

    // Resets the stage of the form's matching tasks and drops their queued state updates.
    override fun execute(realm: Realm) {
        // The .and() adds no condition of its own; a task qualifies only if the form_id, stage and
        // completed_stages filters all hold.
        val list = ArrayList(realm.where(TaskMetaData::class.java).equalTo("form_id", formId).equalTo("stage", AppConstants.stageToReset).and().notEqualTo("completed_stages", AppConstants.completedStagesToKeep).findAll())

        if (list.size != 0) {

            for (j in list.indices) {
                val data = list[j]
                data.stage = AppConstants.code2
                data.completed_stages = 0

                // findFirst means only the first queue row per task is deleted; any further rows
                // with the same action_unq_id and action name stay.
                val sc = realm.where(SyncQueueManager::class.java).equalTo("action_unq_id", data.unq_id).equalTo("action_name", AppConstants.updateStateKey).findFirst()

                Timber.d("removeSyncQueueRow  $sc")

                sc?.run {
                    this.deleteFromRealm()
                    Timber.d("removeSyncQueueRow  queueManager deleted $sc")
                }
            }
        }
    }
}
