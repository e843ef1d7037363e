/*
 * Copies a RoutePlanData object into Realm with plain create, not update, semantics.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.RoutePlanData
import io.realm.Realm

class InsertRoutePlanTransaction(private val data: RoutePlanData) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealm(data)
    }
}
