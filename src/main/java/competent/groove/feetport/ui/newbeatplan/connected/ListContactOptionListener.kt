/*
 * Performs the same three option actions as ContactOptionListener, but looks up the contact in the
 * fragment's beatTaskDataModels on every field access instead of keeping its own list. Each
 * assignment therefore reads whatever entry sits at index at that moment. "schedule_meeting" and
 * "set_reminder" each launch a screen with the contact attached. "create_task" fills the
 * fragment's shared beatPlanDetails and then asks taskFromContactPresenter to load the form for
 * the current collection.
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
import java.util.Date

// Handles the meeting, reminder and task options picked for a contact of the fragment's list.
class ListContactOptionListener(val fragment: LastWeekFragment,val index: Int) : StringCallback {
    override fun onStringResult(value: String) {


        // The strings differ even ignoring case, so at most one of the three branches runs for a
        // given value.
        if (value.equals("schedule_meeting", true)) {
            try {
                val intent = Intent(fragment.getActivity(), CreateMeetingActivity::class.java)
                intent.putExtra("from", "contacts")
                intent.putExtra("collection", fragment.prefsDataManager.getCollectionName())
                // Gson turns the whole entry into JSON, and a null entry becomes the text "null"
                // rather than an error.
                intent.putExtra(
                    "data",
                    Gson().toJson(fragment.beatTaskDataModels!![index])
                )
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        if (value.equals("set_reminder", true)) {
            try {
                val intent =
                    Intent(fragment.getActivity(), RemindersListActivity::class.java)
                try {
                    val beatPlanItem1 = BeatPlanItem()

                    // The !! on the list and on the entry throw if either is null; the inner catch
                    // then prints the trace and the screen opens without the beat item.
                    beatPlanItem1.id = "" + fragment.beatTaskDataModels!![index]!!.id


                    beatPlanItem1.collection = "" + fragment.prefsDataManager.getCollectionName()

                    beatPlanItem1.assignedActivity =
                        fragment.beatTaskDataModels!![index]!!.assignedActivity

                    beatPlanItem1.col1 = fragment.beatTaskDataModels!![index]!!.col1

                    beatPlanItem1.address = fragment.beatTaskDataModels!![index]!!.address

                    beatPlanItem1.phoneNumber =
                        fragment.beatTaskDataModels!![index]!!.phoneNumber

                    intent.putExtra(AppConstants.beatItemKey, beatPlanItem1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This sits outside the inner try, so the action marker is added and the screen
                // starts even if the beat item could not be built.
                intent.putExtra("action", "contacts")
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (value.equals("create_task", true)) {
            try {
                // An existing beatPlanDetails is reused rather than replaced, so fields not
                // assigned below keep whatever an earlier contact left in them.
                if (fragment.beatPlanDetails == null) {
                    fragment.beatPlanDetails = BeatPlanItem()
                }
                fragment.beatPlanDetails!!.id = "" + fragment.beatTaskDataModels!![index]!!.id
                fragment.beatPlanDetails!!.collection = "" + fragment.prefsDataManager.getCollectionName()
                fragment.beatPlanDetails!!.assignedActivity =
                    fragment.beatTaskDataModels!![index]!!.assignedActivity
                fragment.beatPlanDetails!!.col1 = fragment.beatTaskDataModels!![index]!!.col1

                // The comment is blanked instead of copied, so a reused item drops any earlier
                // comment.
                fragment.beatPlanDetails!!.comment = ""
                fragment.beatPlanDetails!!.col2 = fragment.beatTaskDataModels!![index]!!.col2

                fragment.beatPlanDetails!!.phoneNumber =
                    fragment.beatTaskDataModels!![index]!!.phoneNumber

                fragment.beatPlanDetails!!.address =
                    fragment.beatTaskDataModels!![index]!!.address

                fragment.beatPlanDetails!!.email = fragment.beatTaskDataModels!![index]!!.email

                fragment.beatPlanDetails!!.callState =
                    fragment.beatTaskDataModels!![index]!!.callState

                fragment.beatPlanDetails!!.callTimestamp =
                    fragment.beatTaskDataModels!![index]!!.callTimestamp

                fragment.beatPlanDetails!!.smsState =
                    fragment.beatTaskDataModels!![index]!!.smsState

                fragment.beatPlanDetails!!.smsTimestamp =
                    fragment.beatTaskDataModels!![index]!!.smsTimestamp

                fragment.beatPlanDetails!!.createdDate =
                    fragment.beatTaskDataModels!![index]!!.createdDate
                // Cleared first, so if contactedDate fails to parse it stays empty.
                fragment.beatPlanDetails!!.contactedDate = ""
                try {
                    val date: Date =
                        DateUtils.parseIsoDateDefaultZone(fragment.beatTaskDataModels!![index]!!.contactedDate)
                    fragment.beatPlanDetails!!.contactedDate =
                        "" + DateUtils.formatDayMonthYearShort(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.beatPlanDetails!!.valuesData =
                    fragment.beatTaskDataModels!![index]!!.valuesData
                // This is reached only if every assignment above succeeded; a null list, a null
                // entry or an out-of-range index jumps to the catch, and no form is requested.
                fragment.taskFromContactPresenter.loadTaskForm(fragment.prefsDataManager.getCollectionName())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
