/*
 * Creates QuizAnalytics objects in Realm from each JSON object in the array; the log line runs
 * only if creation did not throw.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizAnalytics
import io.realm.Realm
import org.json.JSONArray
import timber.log.Timber

class InsertQuizAnalyticsFromJsonTransaction(
    private val analyticsArray: JSONArray
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createAllFromJson(QuizAnalytics::class.java, analyticsArray)
        Timber.d("QuizMetaAnalytics QuizAnalytics inserted successfully")
    }
}
