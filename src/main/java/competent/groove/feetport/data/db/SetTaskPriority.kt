/*
 * Writes DateUtils.nowDate() into priority of the TaskMetaData row whose id matches.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.utils.DateUtils
import io.realm.Realm

class SetTaskPriority(private val id:Int?):Realm.Transaction {

    override fun execute(realm: Realm) {


        // The !! throws when no row has this id, cancelling the transaction.
        val data = realm.where(TaskMetaData::class.java)?.equalTo("id", id)?.findFirst()!!

        data.priority = DateUtils.nowDate()

    }
}
