/*
 * Turns a menu choice for one contact row into an action: "schedule_meeting" opens the meeting
 * screen with the row as JSON, "set_reminder" opens the reminders screen with a BeatPlanItem
 * copied from the row, and "create_task" fills the fragment's shared customerDetailModel from the
 * row and then calls taskFromContactPresenter.loadTasks. The row is read from the list reference
 * and position captured at construction, so changes made to that same list are seen but a list the
 * fragment later swaps in is not. Every failure is caught and printed, and none reaches the
 * caller.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import android.content.Intent
import com.google.gson.Gson
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.callback.StringCallback

class ContactActionHandler(private val fragment: LastMonthFragment, private val list: ArrayList<DataModel>, private val position: Int) : StringCallback {

    override fun onStringResult(s: String?) {
        // Matching ignores case, and a null s matches none of the three branches, so nothing
        // happens.
        if (s.equals("schedule_meeting", true)) {
            try {
                val intent = Intent(fragment.hostContext, CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.collectionName)
                // Gson serializes the whole row, so the meeting screen gets every field rather
                // than a chosen subset.
                intent.putExtra("data", Gson().toJson(list[position]))
                fragment.launchScreen(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (s.equals("set_reminder", true)) {
            try {
                val intent = Intent(fragment.hostContext, RemindersListActivity::class.java)
                // This inner try lets the reminders screen still open if copying the row fails,
                // and the intent then lacks the beatPlanItemKey extra.
                try {
                    val item = BeatPlanItem()
                    // Prefixing with an empty string turns id into its String form for the
                    // BeatPlanItem field.
                    item.id = "" + list[position]!!.id
                    item.collectionName = "" + fragment.prefsDataManager.collectionName
                    item.assignedActivity = list[position]!!.assignedActivity
                    item.col1 = list[position]!!.col1
                    item.address = list[position]!!.address
                    item.phoneNumber = list[position]!!.phoneNumber
                    intent.putExtra(AppConstants.beatPlanItemKey, item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                intent.putExtra("action", "contacts")
                fragment.launchScreen(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (s.equals("create_task", true)) {
            try {
                // customerDetailModel is created once and then reused, so each field below
                // overwrites what an earlier row left there.
                if (fragment.customerDetailModel == null) {
                    fragment.customerDetailModel = BeatPlanItem()
                }
                fragment.customerDetailModel!!.id = "" + list[position]!!.id
                fragment.customerDetailModel!!.collectionName = "" + fragment.prefsDataManager.collectionName
                fragment.customerDetailModel!!.assignedActivity = list[position]!!.assignedActivity

                fragment.customerDetailModel!!.col1 = list[position]!!.col1
                fragment.customerDetailModel!!.notes = ""
                fragment.customerDetailModel!!.col2 = list[position]!!.col2
                fragment.customerDetailModel!!.phoneNumber = list[position]!!.phoneNumber
                fragment.customerDetailModel!!.address = list[position]!!.address
                fragment.customerDetailModel!!.email = list[position]!!.email
                fragment.customerDetailModel!!.callState = list[position]!!.callState
                fragment.customerDetailModel!!.callTimestamp = list[position]!!.callTimestamp
                fragment.customerDetailModel!!.smsState = list[position]!!.smsState
                fragment.customerDetailModel!!.smsTimestamp = list[position]!!.smsTimestamp
                fragment.customerDetailModel!!.createdDate = list[position]!!.createdDate
                // If contactedDate cannot be parsed, formattedContactedDate is left empty.
                fragment.customerDetailModel!!.formattedContactedDate = ""
                // Clearing the field above also keeps an earlier row's date from surviving a
                // failed parse.
                try {
                    val date = DateUtils.parseIsoDateDefaultZone(list[position]!!.contactedDate)
                    fragment.customerDetailModel!!.formattedContactedDate = "" + DateUtils.formatDayMonthYearShort(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                fragment.customerDetailModel!!.valuesData = list[position]!!.valuesData

                // This runs only after every field is copied, and an exception earlier in this
                // block skips the load and leaves the model partly updated.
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
