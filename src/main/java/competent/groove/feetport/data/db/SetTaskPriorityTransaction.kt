package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.Realm

class SetTaskPriorityTransaction(private val unqId: String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Tasks at stage completedTaskStage or returnedStage, and unknown ids, are left alone; otherwise priority
        // becomes the current time.
        val taskMetaData = realm.where(TaskMetaData::class.java)
                .equalTo("unq_id", unqId)
                .notEqualTo("stage", AppConstants.completedTaskStage)
                .and()
                .notEqualTo("stage", AppConstants.returnedStage)
                .findFirst()

        taskMetaData?.priority  = DateUtils.DateFormatter.now()
    }
}
