/*
 * Records the current question index q_index for the QuizMetaAnalytics row with the given quiz_id.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import io.realm.Realm

class SetQuizQIndex(val quizId:String,val qIndex:Int):Realm.Transaction{

    override fun execute(realm : Realm) {

        val activityQuiz : QuizMetaAnalytics? = realm?.where(QuizMetaAnalytics::class.java)
            ?.equalTo("quiz_id",quizId)?.findFirst()

        // An unknown quiz_id leaves everything unchanged without error.
        if(activityQuiz!=null){
            activityQuiz.q_index = qIndex
        }
    }
}
