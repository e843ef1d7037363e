/*
 * Inserts the given Accordian object into Realm or replaces the stored row sharing its primary
 * key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.accodian.Accordian
import io.realm.Realm

class SaveAccordianTransaction(private val accordian: Accordian) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(accordian)
    }

}
