/*
 * Copies attend_status from each JSON object onto the attendance row matched by its
 * leave_request_id and date_for, inside one Realm transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONException

class UpdateAttendanceStatusTransaction(private val array: JSONArray?) : Realm.Transaction {

    override fun execute(realm: Realm) {

        try {
            // A null array throws at !!, and that or any JSON error is caught, so rows updated
            // before a failure stay changed and the rest are skipped.
            if (array!!.length() > 0) {

                for (i in 0 until array.length()) {
                    val `object` = array.getJSONObject(i)

                    val attendMarked = realm.where(GeoAttendanceMarked::class.java)
                            .equalTo("leave_request_id", `object`.getString("leave_request_id"))
                            .equalTo("date_for", `object`.getString("date_for"))
                            .findFirst()
                    // Objects with no matching row are skipped, and only the first match for a
                    // pair is updated.
                    attendMarked?.run {
                        attend_status = `object`.getString("attend_status")
                    }
                }
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
