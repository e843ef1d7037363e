/*
 * Saves the given offers bean into Realm, inserting it or overwriting the stored row that has the
 * same primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.offers.OffersBean
import io.realm.Realm

class CopyOffersToRealmTransaction(private val bean: OffersBean) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(bean)
    }

}
