/*
 * Takes a finished task out of the route order and closes the gap. The task's today_route is
 * cleared and its queue is set to 0, then every task whose queue is above the given position moves
 * down by one.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import io.realm.Sort
import timber.log.Timber

class UpdateFinishQueueTransaction(
    private val unqId: String,
    private val queue: Int
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // If no row has this unq_id, the clearing is skipped but the renumbering below still runs.
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()

        if (taskMetaData != null) {
            taskMetaData.apply {
                today_route = null
                this.queue = 0
            }
        }

        // Uses the queue passed in, not a stored value, so callers must pass the finished task's
        // former position. For example, with queue 2 and tasks at 1, 2, 3, 4, the result is 1, 0,
        // 2, 3.
        val metaDataList = realm.where(TaskMetaData::class.java).greaterThan(
            "queue",
            queue
        ).sort("queue",Sort.ASCENDING).findAll().toList()

        Timber.d("default log to check stage updateFinishQueue metaDataList " +metaDataList.size)

        if (metaDataList.size != 0) {
            for (data in metaDataList) {
                data.queue = data.queue - 1
                Timber.d("default log to check stage updateFinishQueue metaDataList " +data.queue)
            }
            realm.copyToRealmOrUpdate(metaDataList)
        }
    }
}
