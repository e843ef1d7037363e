/*
 * Sets the api_time of the dashboard graph found by auto_id to the current time plus its refresh
 * interval; a missing graph leaves everything unchanged.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.DashboardGraphs
import competent.groove.feetport.utils.DateUtils
import io.realm.Realm
import timber.log.Timber

class UpdateApiTimeTransaction(private val graphId: String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        try {
            val graphs = realm.where(DashboardGraphs::class.java).equalTo("auto_id", graphId).findFirst()
            Timber.d("updateApiTime  $graphs")
            Timber.d("updateApiTime  graph_id $graphId")
            graphs?.run {
                val refreshInterval = this.refresh_interval!!
                // A refresh_interval of "15" adds 15 * 60000 = 900000 ms; a null or non-numeric
                // value throws and is caught below, leaving api_time unchanged.
                val parseInt = refreshInterval.toInt()
                // refresh interval is given in minutes
                val currentMillis = DateUtils.DateFormatter.currentMillis() + (parseInt * 60000)
                this.api_time = currentMillis
                Timber.d("updateApiTime  getApi_time $api_time")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
