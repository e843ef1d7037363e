/*
 * Carries out the action a user picks for one contact, the DataModel at index in models.
 * Scheduling a meeting opens CreateMeetingActivity with the contact serialized to JSON. Setting a
 * reminder opens RemindersListActivity with a BeatPlanItem built from a few contact fields.
 * Creating a task copies the contact into the activity's shared taskModel and then asks
 * taskFromContactPresenter to load tasks for the current collection. Action names match without
 * regard to case, and a null or unknown name does nothing.
 */
package competent.groove.feetport.ui.newbeatplan

import android.content.Intent

import com.google.gson.Gson

import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.callback.StringCallback

class ContactActionCallback(
    private val activity: BeatPlanContactFilterListActivity,
    private val models: ArrayList<DataModel>,
    private val index: Int
) : StringCallback {

    override fun onStringResult(data: String?) {
        if (data.equals("schedule_meeting", ignoreCase = true)) {
            try {
                activity.startActivity(
                    Intent(activity, CreateMeetingActivity::class.java)
                        .putExtra("from", "contacts")
                        .putExtra("collection", activity.prefsDataManager.collectionName)
                        .putExtra("data", Gson().toJson(models.get(index)))
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (data.equals("set_reminder", ignoreCase = true)) {
            try {
                activity.startActivity(
                    Intent(
                        activity,
                        RemindersListActivity::class.java
                    ).apply {
                        // If building the contact model fails, the catch still lets the reminders
                        // screen open, only without the contact extra.
                        try {
                            val contactModel = BeatPlanItem()
                            contactModel.id = "" + models.get(index).id
                            contactModel.collection =
                                "" + activity.prefsDataManager.collectionName
                            contactModel.assignedActivity = models.get(index).assignedActivity
                            contactModel.col1 = models.get(index).col1
                            contactModel.address = models.get(index).address
                            contactModel.phoneNumber = models.get(index).phoneNumber
                            // The BeatPlanItem goes in as an object extra, so it has to be
                            // Parcelable or Serializable for this putExtra overload to accept it.
                            putExtra(AppConstants.contactDataKey, contactModel)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                        .putExtra("action", "contacts")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (data.equals("create_task", ignoreCase = true)) {
            try {
                // An existing taskModel is reused, so every field set below overwrites values from
                // a previously picked contact, while fields not set here keep their old values.
                if (activity.taskModel == null) {
                    activity.taskModel = BeatPlanItem()
                }
                activity.taskModel!!.id = "" + models.get(index).id
                activity.taskModel!!.collection = "" + activity.prefsDataManager.collectionName
                activity.taskModel!!.assignedActivity = models.get(index).assignedActivity
                activity.taskModel!!.col1 = models.get(index).col1
                // Status is cleared rather than copied from the contact.
                activity.taskModel!!.status = ""
                activity.taskModel!!.col2 = models.get(index).col2
                activity.taskModel!!.phoneNumber = models.get(index).phoneNumber
                activity.taskModel!!.address = models.get(index).address
                activity.taskModel!!.email = models.get(index).email
                activity.taskModel!!.callState = models.get(index).callState
                activity.taskModel!!.callTimestamp = models.get(index).callTimestamp
                activity.taskModel!!.smsState = models.get(index).smsState
                activity.taskModel!!.smsTimestamp = models.get(index).smsTimestamp
                activity.taskModel!!.createdDate = models.get(index).createdDate
                // A date that fails to parse is only printed. taskModel then gets an empty
                // contactedDate, and the task load still runs.
                try {
                    // The contacted date is parsed and then re-formatted through DateUtils rather
                    // than copied as is.
                    val date = DateUtils.parseDate(models.get(index).contactedDate)
                    activity.taskModel!!.contactedDate = "" + DateUtils.formatDate(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.taskModel!!.contactedDate = ""
                }
                activity.taskModel!!.valuesData = models.get(index).valuesData

                // This runs only after every taskModel field above has been set.
                activity.taskFromContactPresenter.loadTasks(activity.prefsDataManager.collectionName)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
