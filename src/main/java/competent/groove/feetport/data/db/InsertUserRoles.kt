package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.UserRoles
import io.realm.Realm
import org.json.JSONArray
import s.a.a

/**
 * Creates UserRoles rows from each element of the JSON array.
 */
class InsertUserRoles(private val roles:JSONArray):Realm.Transaction {

    override fun execute(realm: Realm) {

        realm.createAllFromJson(UserRoles::class.java,roles)

        a.d("insertUserRoles inserted successfully")
    }
}
