/*
 * Copies the given line-graph metadata objects into Realm, overwriting stored rows that share a
 * primary key, then logs.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData
import io.realm.Realm
import timber.log.Timber

class InsertDashboardLineGraphs(private val graphs:List<DashBoardLineGraphsMetaData>):Realm.Transaction {
    override fun execute(realm: Realm) {

        // Errors are logged and rethrown, so the whole transaction is cancelled.
        try {

            // copyToRealmOrUpdate needs DashBoardLineGraphsMetaData to declare a primary key;
            // without one Realm throws here.
            realm.copyToRealmOrUpdate(graphs)
            Timber.d("insertDashboardLineGraphsData data inserted  ")

        } catch (e: Exception) {

            e.printStackTrace()
            throw e
        }

    }
}
