/*
 * Deletes the first TaskMetaData row whose unq_id matches; a missing row leaves the realm
 * unchanged.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class DeleteTaskMetaData(private val unqId:String):Realm.Transaction {

    override fun execute(realm: Realm) {

        val taskMetaData
            = realm.where(TaskMetaData::class.java)?.equalTo("unq_id", unqId)?.findFirst()

        taskMetaData?.deleteFromRealm()

    }
}
