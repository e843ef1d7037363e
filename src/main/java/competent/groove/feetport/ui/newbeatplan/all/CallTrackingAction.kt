/*
 * When the callback result is exactly "call" (case-sensitive), this resets
 * CallTrackingService.logSent and copies the chosen model from the list captured at construction
 * into BeatPlanContacts; any other result does nothing.
 */
package competent.groove.feetport.ui.newbeatplan.all

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

class CallTrackingAction(
    private val models: ArrayList<DataModel>,
    private val position: Int
) : StringCallback {
    override fun onStringResult(result: String?) {
        if (result == "call") {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = models[position]
        }
    }
}
