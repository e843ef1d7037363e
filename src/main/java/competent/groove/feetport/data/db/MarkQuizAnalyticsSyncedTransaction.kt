/*
 * Marks QuizAnalytics rows as synced (status 1) when the acknowledged id at the same index in the
 * JSON array equals their quiz_qus_id, among rows currently holding the given status.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizAnalytics
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber

class MarkQuizAnalyticsSyncedTransaction(private val syncedStatus: Int, private val jSonArray: JSONArray) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val results = ArrayList(realm.where(QuizAnalytics::class.java).equalTo("synced_status", syncedStatus).findAll())

        if (results.size != 0) {

            try {
                // array entries are compared with the results at the same position
                for (i in 0 until jSonArray.length()) {
                    // If the array is longer than the results, results[i] throws, the exception is
                    // caught below, and later entries are not checked; with 3 ids and 2 rows, at
                    // most the first two rows are marked.
                    if (jSonArray.get(i) == results[i].quiz_qus_id) {
                        results[i].synced_status = 1
                        Timber.d("updateStatus quizID deleted " + jSonArray.get(i))
                    }
                }
            } catch (je: JSONException) {
                je.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
