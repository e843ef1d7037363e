/*
 * Deletes every object of every stored type; a failure is printed and swallowed, so the caller
 * never sees an error.
 */
package competent.groove.feetport.data.db

import io.realm.Realm

class ClearRealmTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        try {
            realm.deleteAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
