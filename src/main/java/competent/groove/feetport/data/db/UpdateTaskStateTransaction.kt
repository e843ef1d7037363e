package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm

class UpdateTaskStateTransaction(
    private val taskId: Int?,
    private val newState: Int
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val data = realm.where(TaskMetaData::class.java).equalTo("id", taskId).findFirst()
        if (data != null) {
            // At stage completedTaskStage the queued next_state becomes current and newState is queued behind
            // it; otherwise newState applies at once.
            if (data.stage == AppConstants.completedTaskStage) {
                data.state = data.next_state
                data.next_state = newState
            } else {
                data.state = newState
            }
        }
    }
}
