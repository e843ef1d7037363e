/*
 * Sets notification_date on the QuizMetaAnalytics row whose quiz_id matches the given quiz id.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import io.realm.Realm
import java.util.Date

class SetNotificationDate(val quizId:String, private val notificationDate:Date):Realm.Transaction {

    override fun execute(realm: Realm) {

        val quizMetaAnalytics:QuizMetaAnalytics? = realm.where(QuizMetaAnalytics::class.java)?.equalTo("quiz_id", quizId)?.findFirst()

        // With no matching quiz row the transaction writes nothing and commits without error.
        if (quizMetaAnalytics!=null) {
            quizMetaAnalytics.notification_date = notificationDate

        }

    }
}
