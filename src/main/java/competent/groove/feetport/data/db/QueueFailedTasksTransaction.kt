/*
 * Returns failed sync-queue rows to error_flag 0, oldest timestamp first, and handles one failure
 * group per call. Rows are reset through snapshots so that the live query results do not change
 * while they are looped over.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import timber.log.Timber

class QueueFailedTasksTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        try {
            // Rows flagged queueFailedFlag are reset to 0 first; partially failed rows are reset only when
            // no queueFailedFlag row exists, so each call re-queues one group.
            val results = realm.where(SyncQueueManager::class.java)
                .equalTo("error_flag", AppConstants.queueFailedFlag)
                .sort("timestamp")
                .findAll()
            Timber.d("queueFailedTask  $results")
            if (results.size != 0) {
                // A snapshot is needed because the results are filtered on error_flag and are
                // live. Resetting a row's flag would drop it from them, so an index loop over
                // three rows would shift the rest down and skip rows.
                val snapshot = results.createSnapshot()
                for (i in 0 until snapshot.size) {
                    snapshot[i]?.error_flag = 0
                }
            } else {
                val queuePartialFailedTask = realm.where(
                    SyncQueueManager::class.java
                )
                    .equalTo(
                        "error_flag",
                        AppConstants.partialFailedCode
                    )
                    .sort("timestamp")
                    .findAll()

                Timber.d("queueFailedTask queuePartialFailedTask $queuePartialFailedTask")

                if (queuePartialFailedTask.size != 0) {
                    // Snapshot again for the same reason: the live partial-failure results would
                    // lose each row as its flag changes.
                    val snapshot = queuePartialFailedTask.createSnapshot()
                    for (i in 0 until snapshot.size) {
                        snapshot[i]?.error_flag = 0
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so rows reset before a failure are still
            // committed.
            e.printStackTrace()
        }
    }
}
