/*
 * Handles the same three string results as the list-based action listener: meeting, reminder and
 * task. It looks up the contact by position in the fragment's data list each time a field is
 * needed. Because every access calls getDataList()!!, a null list or a position past its end
 * throws, and the surrounding try only prints the error. Task creation fills the fragment's reused
 * task item and then calls the fragment's task handler.
 */
package competent.groove.feetport.ui.newbeatplan.routeplan

import android.content.Intent

import com.google.gson.Gson

import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.callback.StringCallback

class RouteIndexActionListener(private val fragment: RouteDataFragment, private val position: Int): StringCallback {
    override fun onStringResult(s: String) {

        // Matching is by substring, ignores case and runs in this order. A result naming several
        // actions takes the first match, and a result naming none does nothing.
        if(s.contains("schedule_meeting", true)) {
            try {

                    val intent5 = Intent(fragment.getActivity(), CreateMeetingActivity::class.java)
                    intent5.putExtra("from", "contacts")
                    intent5.putExtra("collection", fragment.getRoute().getCollectionName())
                    // The full selected DataModel is serialized with Gson and handed to the
                    // meeting screen as one JSON string.
                    intent5.putExtra("data", Gson().toJson(fragment.getDataList()!![position]))
                    fragment.startActivity(intent5)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if(s.contains("set_reminder", true)) {
            try {

                val intent2 = Intent(fragment.getActivity(), RemindersListActivity::class.java)
                // If building the item fails, this inner try catches it, and the reminders screen
                // still opens with the action extra but without the item.
                try {

                    val activity = BeatPlanItem()
                    // Prepending an empty string converts the id to text, and a null value becomes
                    // the text "null".
                    activity.setContactId("" + fragment.getDataList()!![position].id)
                    activity.setCollection("" + fragment.getRoute().getCollectionName())
                    activity.setAssignedActivity(fragment.getDataList()!![position].assignedActivity)
                    activity.setCol1(fragment.getDataList()!![position].col1)
                    activity.setAddress(fragment.getDataList()!![position].address)
                    activity.setPhoneNumber(fragment.getDataList()!![position].phoneNumber)
                    intent2.putExtra(AppConstants.getBeatPlanItemKey(), activity)
                }catch (e: Exception){
                    e.printStackTrace()
                }
                intent2.putExtra("action", "contacts")

                fragment.startActivity(intent2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if(s.contains("create_task", true)) {
            try{
                // The task item is kept on the fragment and created only the first time. Fields
                // not written below keep their values from the previous task.
                if(fragment.getTaskItem()==null){
                    fragment.setTaskItem(BeatPlanItem())
                }
                // Here the contact id is stored through setContactId.
                fragment.getTaskItem()!!.setContactId("" + fragment.getDataList()!![position].id)
                fragment.getTaskItem()!!.setCollection("" + fragment.getRoute().getCollectionName())
                fragment.getTaskItem()!!.setAssignedActivity(fragment.getDataList()!![position].assignedActivity)

                fragment.getTaskItem()!!.setCol1(fragment.getDataList()!![position].col1)
                // Remarks are cleared so that an earlier task's text is not reused.
                fragment.getTaskItem()!!.setRemarks("")

                fragment.getTaskItem()!!.setCol2(fragment.getDataList()!![position].col2)

                fragment.getTaskItem()!!.setPhoneNumber( fragment.getDataList()!![position].phoneNumber)

                fragment.getTaskItem()!!.setAddress(fragment.getDataList()!![position].address)

                fragment.getTaskItem()!!.setEmail( fragment.getDataList()!![position].email)
                fragment.getTaskItem()!!.setCallState( fragment.getDataList()!![position].callState)
                fragment.getTaskItem()!!.setCallTimestamp( fragment.getDataList()!![position].callTimestamp)
                fragment.getTaskItem()!!.setSmsState( fragment.getDataList()!![position].smsState)
                fragment.getTaskItem()!!.setSmsTimestamp( fragment.getDataList()!![position].smsTimestamp)
                fragment.getTaskItem()!!.setCreatedDate(fragment.getDataList()!![position].createdDate)



                // An unparsable contacted date is only logged, leaving the contacted date empty on
                // the reused item.
                fragment.getTaskItem()!!.setContactedDate("")
                // The contacted date is parsed as an ISO date in the default zone and reformatted
                // by DateUtils into its short day-month-year text.
                try {
                    val date = DateUtils.parseIsoDateDefaultZone(fragment.getDataList()!![position].contactedDate)
                    fragment.getTaskItem()!!.setContactedDate("" + DateUtils.formatDayMonthYearShort(date))

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                fragment.getTaskItem()!!.setValuesData( fragment.getDataList()!![position].valuesData)
                // createTask is called last, with the route's collection name, once every field of
                // the shared item has been written.
                fragment.getTaskHandler().createTask(fragment.getRoute().getCollectionName())
            }catch (e: Exception){
                // Any failure above skips the remaining steps and is only printed. No task is
                // created, and the item may stay partly updated.
                e.printStackTrace()
            }


        }
    }
}
