package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import io.realm.Realm
import org.json.JSONArray

/**
 * Stores the attendance rows of the array.
 */
class SaveAttendanceStatusTransaction(private val attendanceStatus: JSONArray) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createAllFromJson(GeoAttendanceMarked::class.java, attendanceStatus)
    }
}
