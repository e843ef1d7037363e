/*
 * Copies each AssignedQuizTopics in the list into Realm, overwriting stored topics with the same
 * primary key, then logs success.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuizTopics
import io.realm.Realm
import timber.log.Timber

class InsertQuizTopicsTransaction(private val topics: List<AssignedQuizTopics>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(topics)
        Timber.d("insertQuizTopics inserted successfully")
    }
}
