/*
 * Creates one CadreInfo row per element of the JSON array; createAllFromJson inserts and does not
 * update existing rows.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.CadreInfo
import io.realm.Realm
import org.json.JSONArray

class CreateCadreInfoTransaction(private val array: JSONArray) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.createAllFromJson(CadreInfo::class.java, array)
    }
}
