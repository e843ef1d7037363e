/*
 * Inserts the given assigned-topics status as a new Realm row; copyToRealm inserts and never
 * updates an existing object.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus
import io.realm.Realm

class CopyStatusToRealmTransaction(private val status: AssignedTopicsLevelsStatus) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealm(status)
    }
}
