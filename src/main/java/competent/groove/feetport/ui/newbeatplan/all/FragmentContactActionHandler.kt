/*
 * Handles the same three action strings as ContactActionHandler for one contact row, but it looks
 * the row up in fragment.dataModels on every access instead of using a captured list, so it sees
 * the fragment's list as it is at callback time. Each access asserts that both the list and the
 * element are non-null. "schedule_meeting" and "create_task" catch and print any exception. In
 * "set_reminder", only the building of the reminder item is guarded, so a failure to create the
 * intent or to start the activity passes to the caller.
 */
package competent.groove.feetport.ui.newbeatplan.all

import android.content.Intent
import com.google.gson.Gson
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.callback.StringCallback

class FragmentContactActionHandler(
    private val fragment: AllFragment,
    private val position: Int
) : StringCallback {
    override fun onStringResult(result: String?) {
        if (result.equals("schedule_meeting", ignoreCase = true)) {
            try {
                val intent = Intent(
                    fragment.getActivity(),
                    CreateMeetingActivity::class.java
                )
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.getCollectionName())
                intent.putExtra(
                    "data",
                    Gson().toJson(fragment.dataModels!![position])
                )
                fragment.startActivity(intent)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        } else if (result.equals("set_reminder", ignoreCase = true)) {
            val intent = Intent(
                fragment.getActivity(),
                RemindersListActivity::class.java
            )
            // A null list or element throws inside this try, so the reminders screen still opens,
            // but with only the "action" extra.
            try {
                val beatPlanItem = BeatPlanItem()
                beatPlanItem.setId(fragment.dataModels!![position]!!.id.toString() + "")
                beatPlanItem.setCollection(
                    fragment.prefsDataManager.getCollectionName().toString() + ""
                )
                beatPlanItem.setAssignedActivity(
                    fragment.dataModels!![position]!!.assignedActivity
                )
                beatPlanItem.setCol1(fragment.dataModels!![position]!!.col1)
                beatPlanItem.setAddress(fragment.dataModels!![position]!!.address)
                beatPlanItem.setPhoneNumber(
                    fragment.dataModels!![position]!!.phoneNumber
                )
                intent.putExtra(AppConstants.scannerPackage, beatPlanItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            intent.putExtra("action", "contacts")
            fragment.startActivity(intent)
        } else if (result.equals("create_task", ignoreCase = true)) {
            try {
                // The item is created only when absent and is otherwise reused, so fields not set
                // below carry over from the last contact. If dataModels is null, the id line
                // throws right after this creation and leaves the item otherwise unchanged.
                if (fragment.selectedContact == null) {
                    fragment.selectedContact = BeatPlanItem()
                }
                val beatPlanItem = fragment.selectedContact

                beatPlanItem?.id = fragment.dataModels!![position]!!.id.toString() + ""
                beatPlanItem?.collection =
                    fragment.prefsDataManager.getCollectionName().toString() + ""
                beatPlanItem?.assignedActivity =
                    fragment.dataModels!![position]!!.assignedActivity
                beatPlanItem?.col1 = fragment.dataModels!![position]!!.col1
                // Remarks are cleared rather than copied, so each task starts with blank remarks.
                beatPlanItem?.remarks = ""
                beatPlanItem?.col2 = fragment.dataModels!![position]!!.col2
                beatPlanItem?.phoneNumber = fragment.dataModels!![position]!!.phoneNumber
                beatPlanItem?.address = fragment.dataModels!![position]!!.address
                beatPlanItem?.email = fragment.dataModels!![position]!!.email
                beatPlanItem?.callState = fragment.dataModels!![position]!!.callState
                beatPlanItem?.callTimestamp =
                    fragment.dataModels!![position]!!.callTimestamp
                beatPlanItem?.smsState = fragment.dataModels!![position]!!.smsState
                beatPlanItem?.smsTimestamp =
                    fragment.dataModels!![position]!!.smsTimestamp
                beatPlanItem?.createdDate =
                    fragment.dataModels!![position]!!.createdDate
                // An unparsable date leaves contactedDateText empty on the reused item.
                beatPlanItem?.contactedDateText = ""
                // The parse reads contactedDate from the current list. If it throws, the cleared
                // value from the line above remains and the fields after it are still copied.
                try {
                    beatPlanItem?.contactedDateText = DateUtils.formatDayMonthYearShort(
                        DateUtils.parseIsoDateDefaultZone(
                            fragment.dataModels!![position]!!.contactedDate
                        )
                    ) + ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                beatPlanItem?.valuesData = fragment.dataModels!![position]!!.valuesData
                // This runs only when every assignment above has succeeded. Any earlier null or
                // index failure skips loading entirely, because the outer catch only prints the
                // trace.
                fragment.taskFromContactPresenter.loadTasks(
                    fragment.prefsDataManager.getCollectionName(),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
