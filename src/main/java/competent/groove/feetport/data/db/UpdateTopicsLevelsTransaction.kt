package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus
import io.realm.Realm

/**
 * Sets the status of the topic's quiz.
 */
class UpdateTopicsLevelsTransaction(private val topicId: String, private val quizId: String, private val status: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(AssignedTopicsLevelsStatus::class.java).equalTo("topic_id", topicId).equalTo("quiz_id", quizId)
            .findFirst()?.quiz_status = status
    }
}
