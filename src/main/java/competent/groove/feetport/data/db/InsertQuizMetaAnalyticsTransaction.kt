/*
 * Inserts one QuizMetaAnalytics with plain insert, which does not update existing objects, so a
 * duplicate primary key throws.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import io.realm.Realm
import timber.log.Timber

class InsertQuizMetaAnalyticsTransaction(
    private val analytics: QuizMetaAnalytics
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insert(analytics)
        Timber.d("QuizMetaAnalytics 111111 inserted successfully")
    }
}
