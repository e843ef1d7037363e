/*
 * Acts like ContactCallListener, but reads the entry from the fragment's beatTaskDataModels when
 * the callback fires, not from a list of its own. Only "call" acts.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.utils.callback.StringCallback

// Starts call tracking for the picked contact of the fragment's list.
class ListContactCallListener(val fragment: LastWeekFragment,val index: Int) : StringCallback {
    override fun onStringResult(value: String) {
        when (value) {
            "call" -> {
                BeatPlanContacts.semiManual = true
                CallTrackingService.logSent = false
                // This throws if the list is null or index is out of range, and nothing here
                // catches it.
                BeatPlanContacts.dataModel=fragment.beatTaskDataModels!![index]
            }
        }
    }
}
