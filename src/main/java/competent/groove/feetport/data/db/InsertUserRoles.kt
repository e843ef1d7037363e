/*
 * Creates a UserRoles object per JSON array element; any failure propagates out of execute,
 * cancelling the transaction before the log.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.UserRoles
import io.realm.Realm
import org.json.JSONArray
import timber.log.Timber

class InsertUserRoles(private val roles:JSONArray):Realm.Transaction {

    override fun execute(realm: Realm) {

        realm.createAllFromJson(UserRoles::class.java,roles)

        Timber.d("insertUserRoles inserted successfully")
    }
}
