/*
 * Creates or updates one Conveyance per JSON array element, matching existing rows by primary key,
 * in one transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.Conveyance
import io.realm.Realm
import org.json.JSONArray

class InsertConveyances(private val conveyances:JSONArray):Realm.Transaction {
    override fun execute(realm: Realm) {

        realm.createOrUpdateAllFromJson(Conveyance::class.java,conveyances)
    }
}
