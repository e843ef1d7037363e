/*
 * Handles the action chosen for one row of ThisMonthFragment, with actions matched
 * case-insensitively. It re-reads fragment.beatTaskDataModels at each access, so it uses whatever
 * list the fragment holds when the action fires. "schedule_meeting" passes the row as Gson JSON to
 * CreateMeetingActivity, and "set_reminder" opens RemindersListActivity with a BeatPlanItem
 * holding a few of the row's fields. "create_task" fills the fragment's customerDetail from the
 * row before calling taskFromContactPresenter.loadTasks. Null or unknown actions do nothing;
 * exceptions inside a branch, including those from a null model list, are printed instead of
 * thrown.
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
import java.util.Date

class FragmentActionListener(var fragment: ThisMonthFragment, var position :Int): StringCallback {
    override fun onStringResult(action: String?) {
        if (action.equals("schedule_meeting", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.requireContext(), CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.getCollectionName())
                val gson = Gson()
                // A null beatTaskDataModels or an out-of-range position throws here and is caught
                // below, so no meeting screen opens.
                intent.putExtra("data", gson.toJson(fragment.beatTaskDataModels!![position]))
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("set_reminder", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.requireContext(), RemindersListActivity::class.java)
                // If any field copy fails, only the item extra is lost: the "action" extra is
                // still added and the reminders screen still starts.
                try {
                    val item = BeatPlanItem()
                    // Concatenating with "" makes the id a String: id 7 gives "7", and a null id
                    // would give "null".
                    item.setId("" + fragment.beatTaskDataModels!![position]!!.id)
                    item.setCollection("" + fragment.prefsDataManager.getCollectionName())
                    item.setAssignedActivity(fragment.beatTaskDataModels!![position]!!.assignedActivity)
                    item.setCol1(fragment.beatTaskDataModels!![position]!!.col1)
                    item.setAddress(fragment.beatTaskDataModels!![position]!!.address)
                    item.setPhoneNumber(fragment.beatTaskDataModels!![position]!!.phoneNumber)

                    intent.putExtra(AppConstants.beatPlanItemKey(), item)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                intent.putExtra("action", "contacts")
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("create_task", ignoreCase = true)) {
            try {
                // The same customerDetail instance is reused across calls; only the fields set
                // below are overwritten, and remarks are reset to empty each time.
                if (fragment.customerDetail == null) {
                    fragment.customerDetail = BeatPlanItem()
                }
                fragment.customerDetail!!.setId("" + fragment.beatTaskDataModels!![position]!!.id)
                fragment.customerDetail!!.setCollection("" + fragment.prefsDataManager.getCollectionName())
                fragment.customerDetail!!.setAssignedActivity(fragment.beatTaskDataModels!![position]!!.assignedActivity)
                fragment.customerDetail!!.setCol1(fragment.beatTaskDataModels!![position]!!.col1)
                fragment.customerDetail!!.setRemarks("")
                fragment.customerDetail!!.setCol2(fragment.beatTaskDataModels!![position]!!.col2)
                fragment.customerDetail!!.setPhoneNumber(fragment.beatTaskDataModels!![position]!!.phoneNumber)
                fragment.customerDetail!!.setAddress(fragment.beatTaskDataModels!![position]!!.address)
                fragment.customerDetail!!.setEmail(fragment.beatTaskDataModels!![position]!!.email)
                fragment.customerDetail!!.setCallState(fragment.beatTaskDataModels!![position]!!.callState)
                fragment.customerDetail!!.setCallTimestamp(fragment.beatTaskDataModels!![position]!!.callTimestamp)
                fragment.customerDetail!!.setSmsState(fragment.beatTaskDataModels!![position]!!.smsState)
                fragment.customerDetail!!.setSmsTimestamp(fragment.beatTaskDataModels!![position]!!.smsTimestamp)
                fragment.customerDetail!!.setCreatedDate(fragment.beatTaskDataModels!![position]!!.createdDate)
                // A missing or unparsable contactedDate only leaves this field empty; later steps
                // still run.
                try {
                    val c: Date = DateUtils.parseIsoDateDefaultZone(fragment.beatTaskDataModels!![position]!!.contactedDate)
                    fragment.customerDetail!!.setContactedDate("" + DateUtils.formatDayMonthYearShort(c))
                } catch (e: Exception) {
                    fragment.customerDetail!!.setContactedDate("")
                    e.printStackTrace()
                }
                // valuesData is the last field copied, and loadTasks is called only after
                // customerDetail is fully populated; any earlier failure skips loadTasks and can
                // leave customerDetail holding a mix of this row and a previous one.
                fragment.customerDetail!!.setValuesData(fragment.beatTaskDataModels!![position]!!.valuesData)
                fragment.taskFromContactPresenter.loadTasks(fragment.prefsDataManager.getCollectionName())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
