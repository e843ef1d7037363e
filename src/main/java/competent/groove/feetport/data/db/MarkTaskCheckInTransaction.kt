/*
 * Records a check-in on the task whose unq_id matches: it stores the location flag, turns on the
 * here flag and stamps the current time. The task must exist, because !! throws otherwise and the
 * transaction is cancelled.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.utils.DateUtils
import io.realm.Realm

class MarkTaskCheckInTransaction(
    private val unqId: String,
    private val locationEnable: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()
        taskMetaData!!.let{
            it._location_enable = locationEnable
            it._m_here_enable = true
            // A failure while reading the clock is only printed, so the two flags set above are
            // still saved.
            try {
                it.check_in_time = DateUtils.currentMillis()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
