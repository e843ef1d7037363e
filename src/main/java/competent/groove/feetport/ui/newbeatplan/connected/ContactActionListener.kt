/*
 * Handles the action chosen for one contact row, identified by a list and index captured at
 * construction, with actions matched case-insensitively. "schedule_meeting" sends the whole row as
 * Gson JSON to CreateMeetingActivity, and "set_reminder" copies a few of the row's fields into a
 * new BeatPlanItem for RemindersListActivity. "create_task" overwrites the fragment's
 * customerDetail with the row and then asks the fragment's taskFromContactPresenter to load tasks
 * for the current collection. Null or unrecognised actions do nothing, and exceptions raised
 * inside a branch are printed rather than thrown out of the callback.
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
import java.util.Date

class ContactActionListener(var fragment: ThisMonthFragment, var list :ArrayList<DataModel>, var position :Int): StringCallback {
    override fun onStringResult(action: String?) {
        if (action.equals("schedule_meeting", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.requireContext(), CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.getCollectionName())
                val gson = Gson()
                // The row is serialised whole, so the meeting screen gets every DataModel field
                // under "data", alongside "from"="contacts" and the collection name.
                intent.putExtra("data", gson.toJson(list[position]))
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("set_reminder", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.requireContext(), RemindersListActivity::class.java)
                // This inner try lets the reminders screen open even if building the item fails
                // (for example, position out of range); only the beat-plan item extra is missing
                // then.
                try {
                    val item = BeatPlanItem()
                    // Concatenating with "" turns the id into text: an id of 42 becomes "42", and
                    // a null id would become the literal "null".
                    item.setId("" + list[position]!!.id)
                    item.setCollection("" + fragment.prefsDataManager.getCollectionName())
                    item.setAssignedActivity(list[position]!!.assignedActivity)
                    item.setCol1(list[position]!!.col1)
                    item.setAddress(list[position]!!.address)
                    item.setPhoneNumber(list[position]!!.phoneNumber)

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
                // customerDetail is created only once and then reused, so each create_task
                // overwrites the same object; any fields not set below keep values from an earlier
                // row.
                if (fragment.customerDetail == null) {
                    fragment.customerDetail = BeatPlanItem()
                }
                fragment.customerDetail!!.setId("" + list[position]!!.id)
               fragment.customerDetail!!.setCollection("" + fragment.prefsDataManager.getCollectionName())
                fragment.customerDetail!!.setAssignedActivity(list[position]!!.assignedActivity)
                fragment.customerDetail!!.setCol1(list[position]!!.col1)
                fragment.customerDetail!!.setRemarks("")
                fragment.customerDetail!!.setCol2(list[position]!!.col2)
                fragment.customerDetail!!.setPhoneNumber(list[position]!!.phoneNumber)
                fragment.customerDetail!!.setAddress(list[position]!!.address)
                fragment.customerDetail!!.setEmail(list[position]!!.email)
                fragment.customerDetail!!.setCallState(list[position]!!.callState)
                fragment.customerDetail!!.setCallTimestamp(list[position]!!.callTimestamp)
                fragment.customerDetail!!.setSmsState(list[position]!!.smsState)
                fragment.customerDetail!!.setSmsTimestamp(list[position]!!.smsTimestamp)
                fragment.customerDetail!!.setCreatedDate(list[position]!!.createdDate)
                // A missing or unparsable contactedDate only leaves this field empty; the rest and
                // loadTasks still run.
                try {
                    val c: Date = DateUtils.parseIsoDateDefaultZone(list[position]!!.contactedDate)
                    fragment.customerDetail!!.setContactedDate("" + DateUtils.formatDayMonthYearShort(c))
                } catch (e: Exception) {
                    fragment.customerDetail!!.setContactedDate("")
                    e.printStackTrace()
                }
                fragment.customerDetail!!.setValuesData(list[position]!!.valuesData)
                // loadTasks runs only after every field above is set, so customerDetail already
                // holds this row when it is called; an exception earlier in the block skips it and
                // can leave customerDetail partly updated.
                fragment.taskFromContactPresenter.loadTasks(fragment.prefsDataManager.getCollectionName())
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
