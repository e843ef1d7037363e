/*
 * Updates both q_index and next_date on the QuizMetaAnalytics row with the given quiz_id in one
 * transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import io.realm.Realm
import java.util.Date

class UpdateQuizAnalytics(private val quizId:String, private val qIndex:Int,private val nextDate:Date, ):Realm.Transaction{

    override fun execute(realm : Realm) {

        val activityQuizAnalytics : QuizMetaAnalytics? =realm?.where(QuizMetaAnalytics::class.java)
            ?.equalTo("quiz_id",quizId)?.findFirst()

        // An unknown quiz_id leaves the realm unchanged; when a row matches, both fields are
        // written together.
        if(activityQuizAnalytics!=null){
            activityQuizAnalytics.q_index = qIndex
            activityQuizAnalytics.next_date = nextDate
        }
    }
}
