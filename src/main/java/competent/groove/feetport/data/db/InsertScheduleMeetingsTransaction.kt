/*
 * Upserts every JSON object in the array as a NewMeetingSchedule row within one Realm transaction,
 * overwriting rows that share a primary key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule
import io.realm.Realm
import org.json.JSONArray
import timber.log.Timber

class InsertScheduleMeetingsTransaction(private val array: JSONArray) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.createOrUpdateAllFromJson(NewMeetingSchedule::class.java, array)
        Timber.d("ScheduleMeetings inserted successfully")

    }

}
