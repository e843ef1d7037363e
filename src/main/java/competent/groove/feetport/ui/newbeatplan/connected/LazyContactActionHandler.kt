/*
 * Does the same three actions as ContactActionHandler for "schedule_meeting", "set_reminder" and
 * "create_task", but looks the row up in fragment.beatTaskDataModels each time a choice is handled
 * instead of holding its own list. It therefore uses whatever list the fragment holds when the
 * choice arrives, and position refers to that list's element. A null list or a position past its
 * end throws inside the try blocks and is caught and printed like any other failure.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import android.content.Intent
import com.google.gson.Gson
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.callback.StringCallback

class LazyContactActionHandler(private val fragment: LastMonthFragment, private val position: Int) : StringCallback {
    override fun onStringResult(s: String?) {
        // The match is case-insensitive, and a null s falls through every branch, so nothing is
        // done.
        if (s.equals("schedule_meeting", true)) {
            try {
                val intent = Intent(fragment.hostContext, CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.collectionName)
                // Gson serializes the full row, so the meeting screen gets all of its fields.
                intent.putExtra("data", Gson().toJson(fragment.beatTaskDataModels!![position]))
                fragment.launchScreen(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (s.equals("set_reminder", true)) {
            try {
                val intent = Intent(fragment.hostContext, RemindersListActivity::class.java)
                // A failure here leaves out the beatPlanItemKey extra but still opens the
                // reminders screen below with action set to contacts.
                try {
                    val item = BeatPlanItem()
                    // A null beatTaskDataModels or a missing row throws here, inside the inner
                    // try.
                    item.id = "" + fragment.beatTaskDataModels!![position]!!.id
                    item.collectionName = "" + fragment.prefsDataManager.collectionName
                    item.assignedActivity = fragment.beatTaskDataModels!![position]!!.assignedActivity
                    item.col1 = fragment.beatTaskDataModels!![position]!!.col1
                    item.address = fragment.beatTaskDataModels!![position]!!.address
                    item.phoneNumber = fragment.beatTaskDataModels!![position]!!.phoneNumber
                    intent.putExtra(AppConstants.beatPlanItemKey, item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                intent.putExtra("action", "contacts")
                // launchScreen runs whether or not the item extra was added.
                fragment.launchScreen(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (s.equals("create_task", true)) {
            try {
                // The fragment keeps one customerDetailModel across calls, so these assignments
                // replace the previous row's values rather than building a new object.
                if (fragment.customerDetailModel == null) {
                    fragment.customerDetailModel = BeatPlanItem()
                }
                // The empty-string prefix turns id into its String form.
                fragment.customerDetailModel!!.id = "" + fragment.beatTaskDataModels!![position]!!.id
                fragment.customerDetailModel!!.collectionName = "" + fragment.prefsDataManager.collectionName
                fragment.customerDetailModel!!.assignedActivity = fragment.beatTaskDataModels!![position]!!.assignedActivity

                fragment.customerDetailModel!!.col1 = fragment.beatTaskDataModels!![position]!!.col1
                fragment.customerDetailModel!!.notes = ""
                fragment.customerDetailModel!!.col2 = fragment.beatTaskDataModels!![position]!!.col2
                fragment.customerDetailModel!!.phoneNumber = fragment.beatTaskDataModels!![position]!!.phoneNumber
                fragment.customerDetailModel!!.address = fragment.beatTaskDataModels!![position]!!.address
                fragment.customerDetailModel!!.email = fragment.beatTaskDataModels!![position]!!.email
                fragment.customerDetailModel!!.callState = fragment.beatTaskDataModels!![position]!!.callState
                fragment.customerDetailModel!!.callTimestamp = fragment.beatTaskDataModels!![position]!!.callTimestamp
                fragment.customerDetailModel!!.smsState = fragment.beatTaskDataModels!![position]!!.smsState
                fragment.customerDetailModel!!.smsTimestamp = fragment.beatTaskDataModels!![position]!!.smsTimestamp
                fragment.customerDetailModel!!.createdDate = fragment.beatTaskDataModels!![position]!!.createdDate
                // If contactedDate cannot be parsed, formattedContactedDate is left empty.
                fragment.customerDetailModel!!.formattedContactedDate = ""
                // Because of the reset above, a row whose contactedDate will not parse shows no
                // date instead of one from a row handled earlier.
                try {
                    val date = DateUtils.parseIsoDateDefaultZone(fragment.beatTaskDataModels!![position]!!.contactedDate)
                    fragment.customerDetailModel!!.formattedContactedDate = "" + DateUtils.formatDayMonthYearShort(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                fragment.customerDetailModel!!.valuesData = fragment.beatTaskDataModels!![position]!!.valuesData

                // loadTasks is called only once every field above is set, and an exception before
                // it skips the call and leaves customerDetailModel partly overwritten.
                fragment.taskFromContactPresenter.loadTasks(fragment.prefsDataManager.collectionName)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }
        }
    }
}
