/*
 * Sets the _public field of the first AssignedQuizTopics whose topic_id matches to the given
 * string; an unknown topic changes nothing.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuizTopics
import io.realm.Realm

class SetQuizTopicPublicTransaction(
    private val topicId: String,
    private val isPublic: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val assignedQuizTopics = realm.where(AssignedQuizTopics::class.java)
            .equalTo("topic_id", topicId)
            .findFirst()

        assignedQuizTopics?.run { _public = isPublic }
    }
}
