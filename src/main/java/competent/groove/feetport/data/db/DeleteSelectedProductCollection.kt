/*
 * Removes the first SelectedProductCollectionData row whose unq_id matches, inside the caller's
 * Realm transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.SelectedProductCollectionData
import io.realm.Realm

class DeleteSelectedProductCollection(val unqId:String):Realm.Transaction {
    override fun execute(realm: Realm) {

        val productCollection =
            realm.where(SelectedProductCollectionData::class.java)
                .equalTo("unq_id", unqId)
                .findFirst()

        // With no match, findFirst returns null and the ?. call skips the delete.
        productCollection?.deleteFromRealm()
    }
}
