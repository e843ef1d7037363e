/*
 * Unassigning a task here means deleting its TaskMetaData row, found by unq_id, outright rather
 * than clearing a field.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import timber.log.Timber

class UnassignTask(private val unqId:String) :Realm.Transaction{

    override fun execute(realm: Realm) {
        val unAssignTaskMetaData

        = realm?.where(TaskMetaData::class.java)?.equalTo("unq_id", unqId)?.findFirst()
        // Logged before the null check, so the output shows null when no task matched.
        Timber.d("tasks_arrayunAssignTask class_object  " + unAssignTaskMetaData)
        // With no match nothing is deleted and the deletion log is skipped.
        if(unAssignTaskMetaData != null) {
            unAssignTaskMetaData.deleteFromRealm()

            Timber.d("unAssignTask deleted "+unqId)
        }

    }
}
