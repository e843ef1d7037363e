/*
 * Copies one CollectionSearchedData into Realm, overwriting a stored object with the same primary
 * key, and then logs success.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.CollectionSearchedData
import io.realm.Realm
import timber.log.Timber

class InsertCollectionDataTransaction(
    private val data: CollectionSearchedData
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(data)
        Timber.d("insertCollectionData inserted successfully")
    }
}
