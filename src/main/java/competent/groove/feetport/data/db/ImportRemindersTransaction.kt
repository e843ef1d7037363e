/*
 * Inserts Reminders from each element of the JSON array, updating any stored object with the same
 * primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.Reminders
import io.realm.Realm
import org.json.JSONArray

class ImportRemindersTransaction(private val array: JSONArray) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createOrUpdateAllFromJson(Reminders::class.java, array)
    }
}
