/*
 * Upserts each JSON object in the array as an AssignedLevelQuiz row within the caller's Realm
 * transaction, and logs only if that succeeds.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedLevelQuiz
import io.realm.Realm
import org.json.JSONArray
import timber.log.Timber

class InsertAssignedQuizTransaction(private val array: JSONArray) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.createOrUpdateAllFromJson(AssignedLevelQuiz::class.java, array)
        Timber.d("insertAssignedQuiz inserted successfully")

    }
}
