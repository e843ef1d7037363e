/*
 * Adds one to comments_count on the task metadata row with the given unq_id; a null count counts
 * as zero.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class IncrementCommentsCountTransaction(private val unqId:String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java)
            .equalTo("unq_id",unqId)
            .findFirst()

        // The !! throws when no row matches, which cancels the transaction. Otherwise a null count
        // becomes 1 and a count of 4 becomes 5.
        if(taskMetaData!!.comments_count == null){
            taskMetaData.comments_count = 1
        }else{
            taskMetaData.comments_count = taskMetaData.comments_count!! + 1
        }
    }
}
