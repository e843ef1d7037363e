/*
 * Writes one CardGraphData into Realm, inserting it or replacing the stored object with the same
 * primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphData
import io.realm.Realm
import timber.log.Timber

/**
 * Inserts graph data to Realm
 */
class InsertCardGraphsTransaction(
    private val graphData: CardGraphData
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Exceptions are printed rather than rethrown, so the transaction is not cancelled.
        try {
            realm.copyToRealmOrUpdate(graphData)
            Timber.d("insertCardGraphsData data inserted  ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
