/*
 * Deletes the TaskMedia row whose row_unq_id matches, logging the id before the lookup and a
 * message after it.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMedia
import io.realm.Realm
import timber.log.Timber

class DeleteTaskMedia(private val rowUnqId:String):Realm.Transaction {


    override fun execute(realm: Realm) {

        Timber.d("deleteMediaRow  row_unq_id  " + rowUnqId)
        val newMedia:TaskMedia? = realm.where(TaskMedia::class.java)?.equalTo("row_unq_id",rowUnqId)?.findFirst()

        if(newMedia!=null){
            newMedia.deleteFromRealm()
        }

        // This runs whether or not a row was found, so it does not prove that anything was
        // deleted.
        Timber.d("deleteMediaRow  deleteMediaRow successfully")

    }
}
