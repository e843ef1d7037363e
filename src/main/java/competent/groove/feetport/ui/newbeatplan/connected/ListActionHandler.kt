/*
 * Turns an action chosen for one beat task entry of a ThisWeekFragment into its effect.
 * "schedule_meeting" opens the meeting screen with the entry sent as JSON. "set_reminder" opens
 * the reminders list with a BeatPlanItem copied from the entry. "create_task" copies the entry
 * into the fragment's shared selectedBeatPlan and then asks the fragment's task presenter to load
 * tasks for the collection. Each branch reads the entry through the fragment's beatTaskDataModels
 * at the fixed position, and it catches and prints its own exceptions.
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

/**
 * Handles the meeting, reminder and task actions for the fragment's beat task entry at [position].
 */
class ListActionHandler(
    private val fragment: ThisWeekFragment,
    private val position: Int
) :  StringCallback {
    /**
     * Matching ignores case, and any other string does nothing. A null beatTaskDataModels fails
     * the !! check, and an out-of-range position fails the lookup. Either exception is caught in
     * its branch, so no screen opens and no task load starts.
     */
    override fun onStringResult(s: String) {
        if (s.equals("schedule_meeting", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.getActivity(), CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.collectionName)
                // The whole entry goes out as a Gson JSON string under "data". "from" is set to
                // "contacts" and "collection" to the preference's collection name.
                intent.putExtra("data", Gson().toJson(fragment.beatTaskDataModels!![position]))
                fragment.startActivity(intent)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (s.equals("set_reminder", ignoreCase = true)) {
            try {
                val intent = Intent(fragment.getActivity(), RemindersListActivity::class.java)
                // This inner try means that if building the item fails, the reminders screen still
                // opens with its "action" extra, just without the beat plan item.
                try {
                    val item = BeatPlanItem()
                    // Prefixing with "" turns the id into a string, so a null id becomes the text
                    // "null".
                    item.contactId = "" + fragment.beatTaskDataModels!![position].id
                    item.collectionName = "" + fragment.prefsDataManager.collectionName
                    item.assignedActivity = fragment.beatTaskDataModels!![position].assignedActivity
                    item.col1 = fragment.beatTaskDataModels!![position].col1
                    item.address = fragment.beatTaskDataModels!![position].address
                    item.phoneNumber = fragment.beatTaskDataModels!![position].phoneNumber
                    intent.putExtra(AppConstants.beatPlanItemKey, item)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                intent.putExtra("action", "contacts")
                fragment.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (s.equals("create_task", ignoreCase = true)) {
            try {
                // The BeatPlanItem is created only when none is held yet. Otherwise the fragment's
                // existing object is reused, and the assignments below overwrite it field by
                // field.
                if (fragment.selectedBeatPlan == null) {
                    fragment.selectedBeatPlan = BeatPlanItem()
                }
                fragment.selectedBeatPlan!!.id = "" + fragment.beatTaskDataModels!![position].id
                fragment.selectedBeatPlan!!.collectionName = "" + fragment.prefsDataManager.collectionName
                fragment.selectedBeatPlan!!.assignedActivity =fragment.beatTaskDataModels!![position].assignedActivity
                fragment.selectedBeatPlan!!.col1 = fragment.beatTaskDataModels!![position].col1
                // Remarks are cleared rather than copied, so the new task starts with no remarks.
                fragment.selectedBeatPlan!!.remarks = ""
                fragment.selectedBeatPlan!!.col2 = fragment.beatTaskDataModels!![position].col2
                fragment.selectedBeatPlan!!.phoneNumber = fragment.beatTaskDataModels!![position].phoneNumber
                fragment.selectedBeatPlan!!.address = fragment.beatTaskDataModels!![position].address
                fragment.selectedBeatPlan!!.email = fragment.beatTaskDataModels!![position].email
                fragment.selectedBeatPlan!!.callState =fragment.beatTaskDataModels!![position].callState
                fragment.selectedBeatPlan!!.callTimestamp = fragment.beatTaskDataModels!![position].callTimestamp
                fragment.selectedBeatPlan!!.smsState =fragment.beatTaskDataModels!![position].smsState
                fragment.selectedBeatPlan!!.smsTimestamp =fragment.beatTaskDataModels!![position].smsTimestamp
                fragment.selectedBeatPlan!!.createdDate =fragment.beatTaskDataModels!![position].createdDate
                fragment.selectedBeatPlan!!.contactedDate = ""
                // A contacted date that cannot be parsed or formatted is left empty
                try {
                    // The stored date is read as ISO in the device's default zone and then
                    // reformatted in the short day-month-year form that DateUtils provides.
                    val date =
                        DateUtils.parseIsoDateDefaultZone(fragment.beatTaskDataModels!![position].contactedDate)
                    fragment.selectedBeatPlan!!.contactedDate = "" + DateUtils.formatDayMonthYearShort(date)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                fragment.selectedBeatPlan!!.valuesData = fragment.beatTaskDataModels!![position].valuesData
                // This runs only after every field above is assigned, so selectedBeatPlan is fully
                // filled before the task load starts. Any exception above skips the load.
                fragment.taskFromContactPresenter.loadTasks(fragment.prefsDataManager.collectionName)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
