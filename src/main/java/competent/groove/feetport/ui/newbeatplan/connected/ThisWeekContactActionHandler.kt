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

/**
 * Handles the meeting, reminder and task actions for the contact at [position] of [dataModels].
 */
class ThisWeekContactActionHandler(
    private val fragment: ThisWeekFragment ,
    private val dataModels: ArrayList<DataModel>,
    private val position: Int
) : StringCallback {
    override fun onStringResult(s: String) {
        if (s.equals("schedule_meeting", ignoreCase = true)) {
            try {
                val intent= Intent(fragment.getActivity(), CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.collectionName)
                intent.putExtra("data", Gson().toJson(dataModels[position]))
                fragment.startActivity(intent)


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (s.equals("set_reminder", ignoreCase = true)) {
            try {
                val intent =  Intent(fragment.getActivity(), RemindersListActivity::class.java)
                try {
                    val item = BeatPlanItem()
                    item.contactId = "" + dataModels[position].id
                    item.collectionName = "" + fragment.prefsDataManager.collectionName
                    item.assignedActivity = dataModels[position].assignedActivity
                    item.col1 = dataModels[position].col1
                    item.address = dataModels[position].address
                    item.phoneNumber = dataModels[position].phoneNumber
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
                if (fragment.selectedBeatPlan == null) {
                    fragment.selectedBeatPlan = BeatPlanItem()
                }
                fragment.selectedBeatPlan!!.id = "" + dataModels[position].id
                fragment.selectedBeatPlan!!.collectionName = "" + fragment.prefsDataManager.collectionName
                fragment.selectedBeatPlan!!.assignedActivity = dataModels[position].assignedActivity
                fragment.selectedBeatPlan!!.col1 = dataModels[position].col1
                fragment.selectedBeatPlan!!.remarks = ""
                fragment.selectedBeatPlan!!.col2 = dataModels[position].col2
                fragment.selectedBeatPlan!!.phoneNumber = dataModels[position].phoneNumber
                fragment.selectedBeatPlan!!.address = dataModels[position].address
                fragment.selectedBeatPlan!!.email = dataModels[position].email
                fragment.selectedBeatPlan!!.callState = dataModels[position].callState
                fragment.selectedBeatPlan!!.callTimestamp = dataModels[position].callTimestamp
                fragment.selectedBeatPlan!!.smsState = dataModels[position].smsState
                fragment.selectedBeatPlan!!.smsTimestamp =dataModels[position].smsTimestamp
                fragment.selectedBeatPlan!!.createdDate = dataModels[position].createdDate
                // A contacted date that cannot be parsed or formatted is left empty
                fragment.selectedBeatPlan!!.contactedDate = ""
                try {
                    val date = DateUtils.parseIsoDateDefaultZone(dataModels[position].contactedDate)
                    fragment.selectedBeatPlan!!.contactedDate = "" + DateUtils.formatDayMonthYearShort(date)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                fragment.selectedBeatPlan!!.valuesData = dataModels[position].valuesData
                fragment.taskFromContactPresenter.loadTasks(fragment.prefsDataManager.collectionName)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
