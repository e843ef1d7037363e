/*
 * Clears the priority of the first task whose unq_id matches, but only when its stage equals
 * neither excluded stage from AppConstants.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm

class ClearTaskPriorityTransaction(private val unqId: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java)
            .equalTo("unq_id", unqId)
            .notEqualTo("stage", AppConstants.getFirstExcludedStage()).and()
            .notEqualTo("stage", AppConstants.getSecondExcludedStage())
            .findFirst()

        // If no task matches, or its stage is excluded, nothing changes and no error is raised.
        taskMetaData?.run { priority = null }
    }
}
