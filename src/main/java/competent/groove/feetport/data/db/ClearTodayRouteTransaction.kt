/*
 * Clears today_route and resets queue to 0 on every task metadata row that has a today_route set,
 * then saves the changed rows back.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import timber.log.Timber

class ClearTodayRouteTransaction : Realm.Transaction {

    override fun execute(realm: Realm) {
        val taskMetaDataList = realm.where(TaskMetaData::class.java)
            .isNotNull("today_route")
            .findAll()
            .toList()

        Timber.d("clearToday  today_route size " +taskMetaDataList.size)
        // An empty result skips both the loop and the copyToRealmOrUpdate call, so nothing is
        // written.
        if (taskMetaDataList.size != 0) {
            for (i in taskMetaDataList.indices) {
                Timber.d("clearToday  today_route index  $i")
                taskMetaDataList[i].today_route = null
                taskMetaDataList[i].queue = 0
            }
            realm.copyToRealmOrUpdate(taskMetaDataList)
        }
    }
}
