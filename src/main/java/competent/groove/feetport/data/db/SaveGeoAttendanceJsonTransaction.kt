package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import io.realm.Realm
import org.json.JSONObject

/**
 * Stores one attendance row from its JSON.
 */
class SaveGeoAttendanceJsonTransaction(private val jsonObject: JSONObject) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createObjectFromJson(GeoAttendanceMarked::class.java, jsonObject)
    }
}
