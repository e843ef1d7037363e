/*
 * Creates a new TapTargets object for every element of the JSON array; existing rows are not
 * updated.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TapTargets
import io.realm.Realm
import org.json.JSONArray

class InsertTapTargets(private val tapTargets:JSONArray):Realm.Transaction {
    override fun execute(realm: Realm) {

        realm.createAllFromJson(TapTargets::class.java, tapTargets)
    }
}
