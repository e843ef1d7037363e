/*
 * Creates one new CallSmsLogs object from the given JSON object with plain create, not
 * create-or-update, semantics.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.CallSmsLogs
import io.realm.Realm
import org.json.JSONObject

class ImportCallSmsLogTransaction(private val obj: JSONObject) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createObjectFromJson(CallSmsLogs::class.java, obj)
    }
}
