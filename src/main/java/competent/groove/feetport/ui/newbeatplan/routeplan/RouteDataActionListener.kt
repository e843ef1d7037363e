/*
 * Sends a string result for the contact at a fixed position in a captured list to one of three
 * actions on the route fragment. It can open the meeting screen, open the reminders screen, or
 * fill the fragment's shared task item and ask its task handler to create a task. Each action sits
 * in its own try, so a failure is only printed and the user sees nothing.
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

import java.util.ArrayList

class RouteDataActionListener(private val fragment: RouteDataFragment, private val list: ArrayList<DataModel>, private val position: Int): StringCallback {
    override fun onStringResult(s: String) {
         // Matching is by substring and ignores case, and the checks run in this order. A result
         // containing both "schedule_meeting" and "create_task" therefore only schedules the
         // meeting, and a result with none of the three keywords does nothing.
         if(s.contains("schedule_meeting", true)) {
            try {

                val intent5 = Intent(fragment.getActivity(), CreateMeetingActivity::class.java)
                intent5.putExtra("from", "contacts")
                intent5.putExtra("collection", fragment.getRoute().getCollectionName())
                // The whole selected DataModel goes to the meeting screen as a Gson JSON string,
                // so that screen receives every field rather than a chosen subset.
                intent5.putExtra("data", Gson().toJson(list[position]))
                fragment.startActivity(intent5)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if(s.contains("set_reminder", true)) {
            try {

                val intent2 = Intent(fragment.getActivity(), RemindersListActivity::class.java)
                try {
                    // A failure while building the item is caught by this inner try, so the
                    // reminders screen still opens with the action extra but without the item.
                    val activity = BeatPlanItem()
                    // Prepending an empty string turns the id into text, and a null value becomes
                    // the text "null".
                    activity.setContactId("" + list[position].id)
                    activity.setCollection("" + fragment.getRoute().getCollectionName())
                    activity.setAssignedActivity(list[position].assignedActivity)

                    activity.setCol1(list[position].col1)
                    activity.setAddress(list[position].address)
                    activity.setPhoneNumber( list[position].phoneNumber)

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
                // The task item lives on the fragment and is reused across calls, being created
                // only on first use. Any field not written below keeps its value from the previous
                // task.
                if(fragment.getTaskItem()==null){
                    fragment.setTaskItem(BeatPlanItem())
                }
                fragment.getTaskItem()!!.setId("" + list[position].id)
                fragment.getTaskItem()!!.setCollection("" + fragment.getRoute().getCollectionName())
                fragment.getTaskItem()!!.setAssignedActivity(list[position].assignedActivity)

                fragment.getTaskItem()!!.setCol1(list[position].col1)
                // Remarks are reset to empty so that text from an earlier task does not carry
                // over.
                fragment.getTaskItem()!!.setRemarks("")

                fragment.getTaskItem()!!.setCol2(list[position].col2)

                fragment.getTaskItem()!!.setPhoneNumber( list[position].phoneNumber)

                fragment.getTaskItem()!!.setAddress(list[position].address)

                fragment.getTaskItem()!!.setEmail( list[position].email)
                fragment.getTaskItem()!!.setCallState( list[position].callState)
                fragment.getTaskItem()!!.setCallTimestamp( list[position].callTimestamp)
                fragment.getTaskItem()!!.setSmsState( list[position].smsState)
                fragment.getTaskItem()!!.setSmsTimestamp( list[position].smsTimestamp)
                fragment.getTaskItem()!!.setCreatedDate(list[position].createdDate)



                // An unparsable contacted date is only logged, so the reused item is left with
                // an empty contacted date.
                fragment.getTaskItem()!!.setContactedDate("")
                // The stored contacted date is parsed as an ISO date in the default time zone and
                // rewritten in DateUtils' short day-month-year form.
                try {
                    val date = DateUtils.parseIsoDateDefaultZone(list[position].contactedDate)
                    fragment.getTaskItem()!!.setContactedDate("" + DateUtils.formatDayMonthYearShort(date))

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                fragment.getTaskItem()!!.setValuesData( list[position].valuesData)
                // createTask runs only after every field above is written, and it receives the
                // route's collection name.
                fragment.getTaskHandler().createTask(fragment.getRoute().getCollectionName())
            }catch (e: Exception){
                // A failure anywhere above stops the remaining steps and is only printed.
                // createTask is then not called, and the shared item may be left partly updated.
                try {
                    e.printStackTrace()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


        }
    }
}
