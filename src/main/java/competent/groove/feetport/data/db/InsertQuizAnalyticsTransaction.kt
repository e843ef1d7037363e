package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizAnalytics
import io.realm.Realm
import s.a.a

class InsertQuizAnalyticsTransaction(
    private val analytics: QuizAnalytics
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // An existing row with the same primary key is overwritten, not duplicated.
        realm.insertOrUpdate(analytics)
        a.d("insertAssignedQuiz inserted successfully")
    }
}
