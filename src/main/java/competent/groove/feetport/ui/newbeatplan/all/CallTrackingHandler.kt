/*
 * Handles "call" the same way as CallTrackingAction, except that the model is read from
 * fragment.dataModels when the callback fires, so it follows the fragment's current list rather
 * than a captured one.
 */
package competent.groove.feetport.ui.newbeatplan.all

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.utils.callback.StringCallback

class CallTrackingHandler(
    private val fragment: AllFragment,
    private val position: Int
) : StringCallback {
    override fun onStringResult(result: String?) {
        if (result == "call") {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = fragment.dataModels!![position]
        }
    }
}
