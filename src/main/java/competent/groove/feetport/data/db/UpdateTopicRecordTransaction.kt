package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus
import io.realm.Realm

/**
 * Deletes the stored level statuses of the topic.
 */
class UpdateTopicRecordTransaction(private val topicUnqId: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(AssignedTopicsLevelsStatus::class.java).equalTo("topic_id", topicUnqId).findAll().deleteAllFromRealm()
    }
}
