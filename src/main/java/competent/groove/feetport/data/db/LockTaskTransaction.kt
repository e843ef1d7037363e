/*
 * Sets the lock value on the task row whose unq_id matches, inside a Realm transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class LockTaskTransaction(private val unqId: String, private val lockValue: Int) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // The !! throws when no task matches, which aborts the whole transaction.
        val data = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()!!
        data.set_task_locked(lockValue)
    }
}
