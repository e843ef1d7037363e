/*
 * Replaces the title of the TaskMetaData row matching unq_id, and newTitle may be null. A missing
 * row throws out of the transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class UpdateTaskTitleTransaction(
    private val uniqueId: String,
    private val newTitle: String?
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val data = realm.where(TaskMetaData::class.java).equalTo("unq_id", uniqueId).findFirst()
        data!!.title = newTitle
    }
}
