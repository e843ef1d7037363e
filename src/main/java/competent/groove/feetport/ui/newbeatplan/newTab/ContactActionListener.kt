/*
 * Turns an action keyword chosen for one contact in a captured list into a screen or a task flow.
 * The keyword is matched without regard to case against three values. The meeting screen gets the
 * contact as JSON. The reminder screen gets a BeatPlanItem built from a few contact fields. The
 * task path fills the fragment's shared customerDetail and then asks the task presenter for the
 * form. Each branch catches its own exceptions, so a bad position or missing data only prints a
 * stack trace and opens nothing.
 */
package competent.groove.feetport.ui.newbeatplan.newTab

import android.content.Intent
import com.google.gson.Gson
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.callback.StringCallback

/**
 * The list and position are fixed when the listener is built, and the contact is read from that
 * list only when the callback fires.
 */
class ContactActionListener(private val fragment: NewTabFragment,
                            private val list: ArrayList<DataModel>,
                            private val position: Int): StringCallback {
    /**
     * A null or unmatched keyword falls through every branch, because the nullable equals returns
     * false when a null receiver is compared with a non-null string.
     */
    override fun onStringResult(s: String?) {
        if (s.equals("schedule_meeting", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.getActivity(), CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.getCollectionName())
                // The whole DataModel is serialized with Gson, so the meeting screen receives
                // every field of the contact, not just the ones copied in the other branches.
                intent.putExtra("data", Gson().toJson(list[position]))
                fragment.startActivity(intent)
            } catch (e: Exception) {

                e.printStackTrace()
            }

        } else if (s.equals("set_reminder", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.getActivity(), RemindersListActivity::class.java)
                // This inner catch lets the reminder screen still open when building the item
                // fails, but it then starts without the beat item extra.
                try {
                    val bi = BeatPlanItem()
                    bi.setId("" + list[position].id)
                    bi.setCollection("" + fragment.prefsDataManager.getCollectionName())
                    bi.setAssignedActivity(list[position].assignedActivity)
                    bi.setCol1(list[position].col1)
                    bi.setAddress(list[position].address)
                    bi.setPhoneNumber(list[position].phoneNumber)
                    intent.putExtra(AppConstants.getBeatItemKey(), bi)
                } catch (e: Exception) {

                    e.printStackTrace()
                }

                intent.putExtra("action", "contacts")
                fragment.startActivity(intent)
            } catch (e: Exception) {

                e.printStackTrace()
            }

        } else if (s.equals("create_task", ignoreCase = true)) {
            try {
                // The customerDetail object is reused across calls, so only the fields set below
                // are replaced. Any other field keeps the value an earlier contact left in it.
                if (fragment.customerDetail == null) {
                    fragment.customerDetail = BeatPlanItem()
                }
                // Fill the customer detail from the chosen contact before the task form is requested
                val customerDetail = fragment.customerDetail!!
                customerDetail.setId("" + list[position].id)
                customerDetail.setCollection("" + fragment.prefsDataManager.getCollectionName())
                customerDetail.setAssignedActivity(list[position].assignedActivity)
                customerDetail.setCol1(list[position].col1)
                // col3 is always emptied here instead of being copied from the contact.
                customerDetail.setCol3("")
                customerDetail.setCol2(list[position].col2)
                customerDetail.setPhoneNumber(list[position].phoneNumber)
                customerDetail.setAddress(list[position].address)
                customerDetail.setEmail(list[position].email)
                customerDetail.setCallState(list[position].callState)
                customerDetail.setCallTimestamp(list[position].callTimestamp)
                customerDetail.setSmsState(list[position].smsState)
                customerDetail.setSmsTimestamp(list[position].smsTimestamp)
                customerDetail.setCreatedDate(list[position].createdDate)
                // If the date cannot be parsed, the contacted date is cleared.
                try {
                    val date = DateUtils.parseIsoDateDefaultZone(list[position].contactedDate)
                    // A failure in either parsing or formatting reaches the catch below.
                    customerDetail.setContactedDate("" + DateUtils.formatDayMonthYearShort(date))
                } catch (e: Exception) {
                    customerDetail.setContactedDate("")
                    e.printStackTrace()
                }
                customerDetail.setValuesData(list[position].valuesData)

                // If any step above throws, this call is skipped and customerDetail may be left
                // partly filled with the new contact's data.
                fragment.taskFromContactPresenter.loadTaskForm(fragment.prefsDataManager.getCollectionName())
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
