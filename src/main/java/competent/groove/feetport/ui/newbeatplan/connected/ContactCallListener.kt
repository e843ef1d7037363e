/*
 * Reacts to a string result by writing shared static state. Only the value "call" acts: it sets
 * the semi-manual flag, sets logSent to false and stores the list entry at index; any other value
 * is ignored.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

// Starts call tracking for the picked contact of the given list.
class ContactCallListener(val list: ArrayList<DataModel>, val index: Int) : StringCallback {
    override fun onStringResult(value: String) {
        when (value) {
            "call" -> {
                BeatPlanContacts.semiManual = true
                CallTrackingService.logSent = false
                // This throws if index is outside the list, and nothing here catches it.
                BeatPlanContacts.dataModel=list[index]
            }
        }
    }
}
