/*
 * Turns a chosen action string into work for one contact row. A case-insensitive
 * "schedule_meeting" opens CreateMeetingActivity with the row serialized to JSON. "set_reminder"
 * opens RemindersListActivity with a BeatPlanItem built from a few of the row's fields.
 * "create_task" fills the fragment's shared selectedContact from the row and then asks
 * taskFromContactPresenter to load tasks. The row comes from the list captured at construction,
 * indexed by position. Every branch catches and prints its exceptions instead of passing them on,
 * and any other result, including null, is ignored.
 */
package competent.groove.feetport.ui.newbeatplan.all

import android.content.Intent
import com.google.gson.Gson
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.callback.StringCallback
import java.util.ArrayList

class ContactActionHandler(
    private val fragment: AllFragment,
    private val models: ArrayList<DataModel>,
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
                // The whole DataModel goes into the intent as one JSON string under "data", so the
                // meeting screen is given every field of the row rather than a chosen subset.
                intent.putExtra("data", Gson().toJson(models[position]))
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (result.equals("set_reminder", ignoreCase = true)) {
            try {
                val intent = Intent(
                    fragment.getActivity(),
                    RemindersListActivity::class.java
                )
                // Because of this inner try, a failure while building the item still opens the
                // reminders screen, just without the item extra; only the "action" extra is always
                // added.
                try {
                    val beatPlanItem = BeatPlanItem()
                    beatPlanItem.setId(models[position].id.toString() + "")
                    beatPlanItem.setCollection(
                        fragment.prefsDataManager.getCollectionName().toString() + ""
                    )
                    beatPlanItem.setAssignedActivity(models[position].assignedActivity)
                    beatPlanItem.setCol1(models[position].col1)
                    beatPlanItem.setAddress(models[position].address)
                    beatPlanItem.setPhoneNumber(models[position].phoneNumber)
                    // The item carries only id, collection, assigned activity, col1, address and
                    // phone number; every other field keeps whatever a fresh BeatPlanItem() holds.
                    intent.putExtra(AppConstants.scannerPackage, beatPlanItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                intent.putExtra("action", "contacts")
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (result.equals("create_task", ignoreCase = true)) {
            try {
                // selectedContact is created only the first time and reused after that, so any
                // field not assigned below keeps the value from the previously chosen contact.
                if (fragment.selectedContact == null) {
                    fragment.selectedContact = BeatPlanItem()
                }
                val beatPlanItem = fragment.selectedContact

                beatPlanItem?.id = models[position].id.toString() + ""
                beatPlanItem?.collection =
                    fragment.prefsDataManager.getCollectionName().toString() + ""
                beatPlanItem?.assignedActivity = models[position].assignedActivity
                beatPlanItem?.col1 = models[position].col1
                // Remarks are reset to blank for each new task instead of being copied from the
                // row.
                beatPlanItem?.remarks = ""
                beatPlanItem?.col2 = models[position].col2
                beatPlanItem?.phoneNumber = models[position].phoneNumber
                beatPlanItem?.address = models[position].address
                beatPlanItem?.email = models[position].email
                beatPlanItem?.callState = models[position].callState
                beatPlanItem?.callTimestamp = models[position].callTimestamp
                beatPlanItem?.smsState = models[position].smsState
                beatPlanItem?.smsTimestamp = models[position].smsTimestamp
                beatPlanItem?.createdDate = models[position].createdDate
                // Cleared first so that, if the date cannot be parsed, contactedDateText stays empty
                // rather than keeping a previously selected contact's value.
                beatPlanItem?.contactedDateText = ""
                try {
                    beatPlanItem?.contactedDateText = DateUtils.formatDayMonthYearShort(
                        DateUtils.parseIsoDateDefaultZone(
                            models[position].contactedDate
                        )
                    ) + ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                beatPlanItem?.valuesData = models[position].valuesData
                // This runs only after every field above has been set, so selectedContact holds
                // this row's data when loading starts; it uses the same collection name that was
                // stored on the item.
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
