package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

/**
 * Deletes the task whose unq_id is id; an unknown id changes nothing.
 */
class DeleteByIdTransaction(private val id: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(TaskMetaData::class.java).equalTo("unq_id", id).findAll().deleteAllFromRealm()
    }
}
