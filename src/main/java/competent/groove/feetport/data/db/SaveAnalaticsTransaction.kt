/*
 * Inserts the given Analatics object into Realm or replaces the stored row sharing its primary
 * key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.analatics.Analatics
import io.realm.Realm

class SaveAnalaticsTransaction(private val analatics: Analatics) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(analatics)
    }
}
