/*
 * Sets comments_count on the TaskMetaData row with the given unq_id.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class SetCommentsCount(private val unqId:String, private val commentsCount:Int?):Realm.Transaction {


    override fun execute(realm: Realm) {

        // The !! throws when no row has this unq_id, which cancels the transaction.
        val data = realm.where(TaskMetaData::class.java)?.equalTo("unq_id", unqId)?.findFirst()!!
        data.comments_count = commentsCount

    }
}
