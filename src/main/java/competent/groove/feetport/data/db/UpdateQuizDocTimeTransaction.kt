/*
 * Stores the time spent on the first AssignedQuizDocs that matches both quiz_id and order; other
 * docs of the same quiz are untouched.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuizDocs
import io.realm.Realm
import timber.log.Timber

class UpdateQuizDocTimeTransaction(
    private val quizId: String,
    private val order: Int,
    private val timeSpent: Long
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val assignedQuizDocs = realm.where(AssignedQuizDocs::class.java)
            .equalTo("quiz_id", quizId).and()
            .equalTo("order", order)
            .findFirst()
        Timber.d("timertext assignedQuizDocs updateTime $assignedQuizDocs")
        // When no doc matches, the first log prints null and nothing is written.
        assignedQuizDocs?.let {
            it.time_spent = timeSpent
            Timber.d("timertext assignedQuizDocs time_spent  ${it.time_spent}")
        }
    }
}
