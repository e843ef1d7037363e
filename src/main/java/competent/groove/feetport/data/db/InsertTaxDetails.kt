/*
 * Copies every TaxDetails in the list into Realm, replacing rows that share a primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaxDetails
import io.realm.Realm

class InsertTaxDetails(private val taxDetails:List<TaxDetails>):Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(taxDetails)
    }
}
