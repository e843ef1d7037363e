package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import io.realm.Realm

/**
 * Sets the status, the end time and the last update time of the quiz.
 */
class UpdateQuizMetaAnalyticsTransaction(private val quizId: String?, private val status: String?, private val updatedAt: Long) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(QuizMetaAnalytics::class.java).equalTo("quiz_id", quizId).findFirst()?.run {
            this.status = this@UpdateQuizMetaAnalyticsTransaction.status
            quiz_end_time = updatedAt
            last_updated = updatedAt
        }
    }
}
