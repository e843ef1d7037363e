/*
 * Saves the chosen interval position on the DashboardGraphs row whose auto_id equals graphId,
 * keeping the selection in Realm.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.DashboardGraphs
import io.realm.Realm
import timber.log.Timber

/**
 * Updates the selected interval for a graph
 */
class UpdateGraphIntervalTransaction(
    private val graphId: String?,
    private val position: Int
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Errors are printed and swallowed, so the transaction still commits whatever was set
        // before the failure.
        try {
            val taskMetaData = realm.where(DashboardGraphs::class.java)
                .equalTo("auto_id", graphId)
                .findFirst()
            Timber.d("updateInterval  graph_id $graphId")
            Timber.d("updateInterval  pos $position")
            // A graph id with no stored row is ignored.
            if (taskMetaData != null) {
                taskMetaData.selected_interval_pos = position
                Timber.d("updateApiTime  getApi_time " + taskMetaData.selected_interval_pos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
