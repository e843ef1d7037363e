/*
 * Reacts to an action string chosen for one entry of a DataModel list and runs one of three flows.
 * "schedule_meeting" opens the meeting screen with the entry serialized to JSON. "set_reminder"
 * opens the reminders screen with a BeatPlanItem built from some of the entry's fields.
 * "create_task" fills the activity's shared selectedBeatTask and then calls the activity's task
 * presenter. Any other string does nothing, and each branch prints and swallows its exceptions
 * instead of passing them up.
 */
package competent.groove.feetport.ui.newbeatplan.routeplan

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
 * The list and index are fixed at construction, and every branch reads the entry at that position
 * when the action arrives.
 */
class RouteActionListener(
    private val activity: CompletedRouteDataActivity,
    private val list: ArrayList<DataModel>,
    private val index: Int
) : StringCallback {


    override fun onStringResult(result: String) {
        // Matching ignores case, so "Schedule_Meeting" takes this branch too.
        if (result.equals("schedule_meeting", ignoreCase = true)) {
            try {
                val intent = Intent(activity, CreateMeetingActivity::class.java)

                intent.putExtra("from", "contacts")
                intent.putExtra(
                    "collection",
                    activity.prefsDataManager.collectionName
                )
                // The whole entry goes across as JSON under "data", so the meeting screen has to
                // parse the same DataModel shape.
                intent.putExtra("data", Gson().toJson(list[index]))
                activity.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (result.equals("set_reminder", ignoreCase = true)) {
            try {
                val intent = Intent(activity, RemindersListActivity::class.java)
                // If building the item fails, for example because index is out of range, the
                // reminder screen still opens with only the "action" extra.
                try {
                    val bp = BeatPlanItem()
                    bp.id = "" + list[index].id
                    bp.userId = "" + activity.prefsDataManager.collectionName
                    bp.assignedActivity = list[index].assignedActivity
                    bp.col1 = list[index].col1
                    bp.address = list[index].address
                    bp.phoneNumber = list[index].phoneNumber
                    intent.putExtra(AppConstants.getBeatPlanItemKey(), bp)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                intent.putExtra("action", "contacts")
                activity.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (result.equals("create_task", ignoreCase = true)) {
            try {
                // The task object lives on the activity and is reused if it exists. Each field
                // assigned below is overwritten, and any field not assigned keeps its earlier
                // value.
                if (activity.selectedBeatTask == null) {
                    activity.selectedBeatTask = BeatPlanItem()
                }
                activity.selectedBeatTask!!.id = "" + list[index].id
                activity.selectedBeatTask!!.userId = "" + activity.prefsDataManager.collectionName
                activity.selectedBeatTask!!.assignedActivity = list[index].assignedActivity
                activity.selectedBeatTask!!.col1 = list[index].col1
                // Notes are cleared, so a reused task never carries over the previous note.
                activity.selectedBeatTask!!.notes = ""
                activity.selectedBeatTask!!.col2 = list[index].col2
                activity.selectedBeatTask!!.phoneNumber = list[index].phoneNumber
                activity.selectedBeatTask!!.address = list[index].address
                activity.selectedBeatTask!!.email = list[index].email
                activity.selectedBeatTask!!.callState = list[index].callState
                activity.selectedBeatTask!!.callTimestamp = list[index].callTimestamp
                activity.selectedBeatTask!!.smsState = list[index].smsState
                activity.selectedBeatTask!!.smsTimestamp = list[index].smsTimestamp
                activity.selectedBeatTask!!.createdDate = list[index].createdDate
                // A contactedDate that fails to parse leaves this field empty; the task is still
                // created.
                try {
                    // The ISO date is parsed in the default zone and reformatted in short
                    // day-month-year form.
                    activity.selectedBeatTask!!.contactedDate =
                        DateUtils.formatDayMonthYearShort(
                            DateUtils.parseIsoDateDefaultZone(
                                list[index].contactedDate
                            )
                        ).toString() + ""
                } catch (ex: Exception) {
                    activity.selectedBeatTask!!.contactedDate = ""
                    ex.printStackTrace()
                }
                activity.selectedBeatTask!!.valuesData = list[index].valuesData
                // This runs only after every field above is set, and the call itself passes just
                // the collection name.
                activity.taskFromContactPresenter.createTask(activity.prefsDataManager.collectionName)
            } catch (ex: Exception) {
                try {
                    ex.printStackTrace()
                } catch (inner: Exception) {
                    inner.printStackTrace()
                }
            }
        }
    }
}
