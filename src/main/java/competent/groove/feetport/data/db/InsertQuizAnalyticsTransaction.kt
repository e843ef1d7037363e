/*
 * Writes one QuizAnalytics with insertOrUpdate, which replaces a stored object sharing its primary
 * key instead of failing.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizAnalytics
import io.realm.Realm
import timber.log.Timber

class InsertQuizAnalyticsTransaction(
    private val analytics: QuizAnalytics
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(analytics)
        Timber.d("insertAssignedQuiz inserted successfully")
    }
}
