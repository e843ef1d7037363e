package competent.groove.feetport.ui.newbeatplan.connected

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.utils.callback.StringCallback

/**
 * Marks the fragment's beat task entry at [position] as the one being called when "call" is chosen.
 */
class CallListHandler(
    private val fragment: ThisWeekFragment,
    private val position: Int
) : StringCallback {

    override fun onStringResult(s: String) {
        if (s == "call") {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = fragment.beatTaskDataModels!![position]
        }
    }
}
