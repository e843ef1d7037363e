/*
 * Turns an option string into one of three actions, each built from the DataModel at index in the
 * given list and run through the hosting LastWeekFragment. "schedule_meeting" opens
 * CreateMeetingActivity with the entry as JSON. "set_reminder" opens RemindersListActivity with a
 * BeatPlanItem made from a few of the entry's fields. "create_task" copies the entry into the
 * fragment's shared beatPlanDetails and then asks taskFromContactPresenter to load the task form.
 * Matching ignores case, and each action catches and prints its own exceptions instead of passing
 * them to the caller.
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

// Handles the meeting, reminder and task options picked for a contact of the given list.
class ContactOptionListener(
    val fragment: LastWeekFragment,
    val list: ArrayList<DataModel>,
    val index: Int
) : StringCallback {
    override fun onStringResult(value: String) {


        // These are separate if checks, but the three strings differ even ignoring case, so at
        // most one action runs per call.
        if (value.equals("schedule_meeting", true)) {
            try {
                val intent = Intent(fragment.getActivity(), CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.getCollectionName())
                // Gson serializes the whole entry, and the meeting screen receives it under "data"
                // next to the "from" marker and the collection name.
                intent.putExtra("data", Gson().toJson(list[index]))
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        if (value.equals("set_reminder", true)) {
            try {
                val intent =
                    Intent(fragment.getActivity(), RemindersListActivity::class.java)
                // This is an inner try: if building the item fails, the trace is printed and the
                // screen still opens, only without the beat item extra.
                try {
                    val beatPlanItem1 = BeatPlanItem()

                    // Prefixing with "" turns a null id into the text "null" rather than null; the
                    // collection below works the same way.
                    beatPlanItem1.id = "" + list[index].id


                    beatPlanItem1.collection = "" + fragment.prefsDataManager.getCollectionName()

                    beatPlanItem1.assignedActivity = list[index].assignedActivity

                    beatPlanItem1.col1 = list[index].col1

                    beatPlanItem1.address = list[index].address

                    beatPlanItem1.phoneNumber = list[index].phoneNumber

                    intent.putExtra(AppConstants.beatItemKey, beatPlanItem1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This runs outside the inner try, so the "action" marker is set and the screen is
                // launched even when no beat item was attached.
                intent.putExtra("action", "contacts")
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (value.equals("create_task", true)) {
            try {
                // An existing beatPlanDetails on the fragment is reused, so only the fields
                // assigned below change, and any other field keeps the value from an earlier
                // contact.
                if (fragment.beatPlanDetails == null) {
                    fragment.beatPlanDetails = BeatPlanItem()
                }
                fragment.beatPlanDetails!!.id = "" + list[index].id
                fragment.beatPlanDetails!!.collection = "" + fragment.prefsDataManager.getCollectionName()
                fragment.beatPlanDetails!!.assignedActivity =
                    list[index].assignedActivity
                fragment.beatPlanDetails!!.col1 = list[index].col1

                // The comment is blanked instead of copied, so a reused item never shows an
                // earlier contact's comment.
                fragment.beatPlanDetails!!.comment = ""
                fragment.beatPlanDetails!!.col2 = list[index].col2
                fragment.beatPlanDetails!!.phoneNumber = list[index].phoneNumber
                fragment.beatPlanDetails!!.address = list[index].address
                fragment.beatPlanDetails!!.email = list[index].email
                fragment.beatPlanDetails!!.callState = list[index].callState
                fragment.beatPlanDetails!!.callTimestamp = list[index].callTimestamp
                fragment.beatPlanDetails!!.smsState = list[index].smsState
                fragment.beatPlanDetails!!.smsTimestamp = list[index].smsTimestamp
                fragment.beatPlanDetails!!.createdDate = list[index].createdDate
                // If contactedDate fails to parse, it is cleared so an earlier contact's value does
                // not carry over.
                try {
                    val date: Date =
                        DateUtils.parseIsoDateDefaultZone(list[index].contactedDate)
                    fragment.beatPlanDetails!!.contactedDate =
                        "" + DateUtils.formatDayMonthYearShort(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.beatPlanDetails!!.contactedDate = ""
                }
                fragment.beatPlanDetails!!.valuesData = list[index].valuesData
                // This runs last, so when the presenter is asked for the form, beatPlanDetails
                // already holds this contact.
                fragment.taskFromContactPresenter.loadTaskForm(fragment.prefsDataManager.getCollectionName())
            } catch (e: Exception) {
                // Any failure in the copying lands here with only its trace printed, and the form
                // load above is then skipped.
                try {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }

        }
    }
}
