package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

/**
 * Sets the account collection data of the task with this unq_id.
 */
class UpdateAcCollectionTransaction(private val uniqueId: String?, private val acCollectionData: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(TaskMetaData::class.java).equalTo("unq_id", uniqueId).findFirst()?.ac_collection_data = acCollectionData
    }
}
