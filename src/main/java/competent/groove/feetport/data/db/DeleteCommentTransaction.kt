package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

/**
 * Lowers the comment count of the task commentId names, not below zero, and reports through the
 * helper's flag whether the task was found.
 */
class DeleteCommentTransaction(private val commentId: String?, private val databaseHelper: DatabaseHelper) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", commentId).findFirst()
        taskMetaData?.run { comments_count = maxOf((comments_count ?: 0) - 1, 0) }
        databaseHelper.setDebugMode(taskMetaData != null)
    }
}
