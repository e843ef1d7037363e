/*
 * Deletes the first CollectionSearchedData whose coll_unq_id equals the given id; a missing row
 * leaves the database unchanged without raising an error.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.CollectionSearchedData
import io.realm.Realm

class DeleteCollectionSearchedTransaction(private val collUnqId: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val collectionSearchedData = realm.where(CollectionSearchedData::class.java).equalTo("coll_unq_id", collUnqId).findFirst()
        collectionSearchedData?.deleteFromRealm()
    }
}
