package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import io.realm.Realm

/**
 * Sets the completed status of the quiz.
 */
class UpdateQuizCompletedStatusTransaction(private val quizId: String?, private val status: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(QuizMetaAnalytics::class.java).equalTo("quiz_id", quizId).findFirst()?.completed_status = status
    }
}
