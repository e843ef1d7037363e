/*
 * Sets attend_status and leave_request_id on every GeoAttendanceMarked row whose date_for equals
 * dateFor.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import io.realm.Realm

class UpdateGeoAttendanceMarked(val dateFor:String, private val attendStatus:String,
                                private val leaveRequestId:String):Realm.Transaction {
    override fun execute(realm: Realm) {

        // Failures are printed and swallowed, so rows changed before the failure still commit:
        // with three matching rows, an error on the third leaves the first two updated.
        try {

            val geoMarked = realm.where(GeoAttendanceMarked::class.java)
                .equalTo("date_for", dateFor).findAll()

            for (i in 0 until geoMarked.size) {

                // The index stays within 0 until size, so the !! only narrows the nullable element
                // type.
                val marked = geoMarked[i]!!
                marked.attend_status = attendStatus
                marked.leave_request_id = leaveRequestId

            }
        }

        catch (e: Exception){
            e.printStackTrace()
        }


    }
}
