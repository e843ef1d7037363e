/*
 * Copies a DynamicContactDataResponse into Realm as a new object, with create semantics rather
 * than update semantics.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.dynamicContact.DynamicContactDataResponse
import io.realm.Realm

class InsertDynamicContactTransaction(private val response: DynamicContactDataResponse) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealm(response)
    }
}
