/*
 * Deletes the first TaskMetaData row whose id field equals the given id; a missing row changes
 * nothing.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class DeleteTaskMetaDataById(private val id:Int?):Realm.Transaction {

    override fun execute(realm: Realm) {

        val taskMetaData
            = realm.where(TaskMetaData::class.java)?.equalTo("id", id)?.findFirst()

        taskMetaData?.deleteFromRealm()

    }
}
