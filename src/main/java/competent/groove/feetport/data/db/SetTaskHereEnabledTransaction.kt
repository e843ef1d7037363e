/*
 * Sets the here flag on the task whose unq_id matches; the task must exist, since !! throws
 * otherwise.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class SetTaskHereEnabledTransaction(
    private val unqId: String,
    private val enabled: Boolean
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData =
            realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()
        taskMetaData!!.let {
            it._m_here_enable = enabled
        }
    }
}
