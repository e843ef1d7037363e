package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import io.realm.Realm
import java.util.Date

/**
 * Sets the notification date of the quiz from milliseconds; text that is no number clears it.
 */
class UpdateQuizMetaNotificationDateTransaction(private val notificationDate: String?, private val quizId: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(QuizMetaAnalytics::class.java).equalTo("quiz_id", quizId).findFirst()?.notification_date =
            notificationDate?.toLongOrNull()?.let { Date(it) }
    }
}
