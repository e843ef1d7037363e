/*
 * Handles the same three action keywords as the captured-list listener, but looks the contact up
 * in the fragment's beatTaskModels each time it is needed, using the stored position. The branch
 * is picked by matching without regard to case. The meeting screen gets the contact as Gson JSON.
 * The reminder screen gets a BeatPlanItem with a subset of fields. The task path fills the
 * fragment's shared customerDetail and then asks taskFromContactPresenter to load the form for the
 * current collection. Failures, including a null beatTaskModels or a position out of range, are
 * caught in each branch and only printed.
 */
package competent.groove.feetport.ui.newbeatplan.newTab

import android.content.Intent
import com.google.gson.Gson
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.callback.StringCallback

/**
 * Only the position is kept, so if the fragment's beatTaskModels is replaced before the callback
 * fires, the position points into the new list.
 */
class ContactListActionListener(private val fragment: NewTabFragment,
                                private val position: Int): StringCallback {
    override fun onStringResult(s: String?) {
        if (s.equals("schedule_meeting", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.getActivity(), CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.getCollectionName())
                // A null beatTaskModels throws here and the exception is caught, so no meeting
                // screen opens.
                intent.putExtra("data", Gson().toJson(fragment.beatTaskModels!![position]))
                fragment.startActivity(intent)
            } catch (e: Exception) {

                e.printStackTrace()
            }

        } else if (s.equals("set_reminder", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.getActivity(), RemindersListActivity::class.java)
                // Building the item is guarded on its own, so the reminder screen still starts,
                // without the beat item extra, when the lookup fails.
                try {
                    val bi = BeatPlanItem()
                    bi.setId("" + fragment.beatTaskModels!![position].id)
                    bi.setCollection("" + fragment.prefsDataManager.getCollectionName())
                    bi.setAssignedActivity(fragment.beatTaskModels!![position].assignedActivity)
                    bi.setCol1(fragment.beatTaskModels!![position].col1)
                    bi.setAddress(fragment.beatTaskModels!![position].address)
                    bi.setPhoneNumber(fragment.beatTaskModels!![position].phoneNumber)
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
                // customerDetail lives on the fragment and is reused, so fields not set below keep
                // whatever an earlier contact left in them.
                if (fragment.customerDetail == null) {
                    fragment.customerDetail = BeatPlanItem()
                }
                // Fill the customer detail from the chosen contact before the task form is requested
                fragment.customerDetail!!.setId("" + fragment.beatTaskModels!![position].id)
                fragment.customerDetail!!.setCollection("" + fragment.prefsDataManager.getCollectionName())
                fragment.customerDetail!!.setAssignedActivity(fragment.beatTaskModels!![position].assignedActivity)
                fragment.customerDetail!!.setCol1(fragment.beatTaskModels!![position].col1)
                // col3 is always cleared instead of being copied from the contact.
                fragment.customerDetail!!.setCol3("")
                fragment.customerDetail!!.setCol2(fragment.beatTaskModels!![position].col2)
                fragment.customerDetail!!.setPhoneNumber(fragment.beatTaskModels!![position].phoneNumber)
                fragment.customerDetail!!.setAddress(fragment.beatTaskModels!![position].address)
                fragment.customerDetail!!.setEmail(fragment.beatTaskModels!![position].email)
                fragment.customerDetail!!.setCallState(fragment.beatTaskModels!![position].callState)
                fragment.customerDetail!!.setCallTimestamp(fragment.beatTaskModels!![position].callTimestamp)
                fragment.customerDetail!!.setSmsState(fragment.beatTaskModels!![position].smsState)
                fragment.customerDetail!!.setSmsTimestamp(fragment.beatTaskModels!![position].smsTimestamp)
                fragment.customerDetail!!.setCreatedDate(fragment.beatTaskModels!![position].createdDate)
                // On a parse failure the contacted date is cleared rather than kept from an
                // earlier contact.
                try {
                    // A failure in either parsing or formatting reaches the catch below.
                    val date = DateUtils.parseIsoDateDefaultZone(fragment.beatTaskModels!![position].contactedDate)
                    fragment.customerDetail!!.setContactedDate("" + DateUtils.formatDayMonthYearShort(date))
                } catch (e: Exception) {
                    fragment.customerDetail!!.setContactedDate("")
                    e.printStackTrace()
                }
                fragment.customerDetail!!.setValuesData(fragment.beatTaskModels!![position].valuesData)
                // This runs only after every field above is set. An exception part-way skips the
                // form load and leaves customerDetail with a mix of old and new values.
                fragment.taskFromContactPresenter.loadTaskForm(fragment.prefsDataManager.getCollectionName())
            } catch (e: Exception) {

                e.printStackTrace()
            }

        }
    }
}
