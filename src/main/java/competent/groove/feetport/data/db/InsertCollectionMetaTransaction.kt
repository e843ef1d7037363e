/*
 * Copies every ColllectionMetaData in the list into Realm, overwriting stored objects that share a
 * primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ColllectionMetaData
import io.realm.Realm

class InsertCollectionMetaTransaction(
    private val list: List<ColllectionMetaData>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(list)
    }
}
