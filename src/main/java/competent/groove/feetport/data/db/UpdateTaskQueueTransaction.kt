/*
 * Rewrites the queue position of each TaskMetaData named in a route plan list, in list order. The
 * key picks the numbering direction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import timber.log.Timber

class UpdateTaskQueueTransaction(private val list: ArrayList<RoutePlanListAdapterModel>?, private val queueKey: String) : Realm.Transaction {
    override fun execute(realm: Realm) {

        // The list must be non-null. Size starts at the count, so in the descending branch the
        // first row gets the highest position.
        var size = list!!.size

        for (i in list.indices) {
            val taskMeta = realm.where(TaskMetaData::class.java).equalTo("unq_id", list[i].task_unq_id).findFirst()

            // The !! throws if a listed task_unq_id has no stored task, which cancels the
            // transaction, so no queue values are saved.
            Timber.d("updateManualQueue dataList  " + taskMeta!!.queue + "  i  " + i)

            // Ascending queue positions when the key matches, descending otherwise
            when {
                queueKey.equals(AppConstants.getEmptyValue(), ignoreCase = true) -> {
                    taskMeta.queue = i + 1

                    Timber.d("updateManualQueue dataList 11  " + taskMeta.queue + "  i 11 " + i)

                }
                else -> {
                    // With three rows this gives 3, 2, 1 in list order; the empty-key branch gives
                    // the same rows 1, 2, 3.
                    taskMeta.queue = size
                    size -= 1
                }
            }
        }
    }
}
