package competent.groove.feetport.ui.newbeatplan.connected

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

/**
 * Marks the contact at [position] of [dataModels] as the one being called when "call" is chosen.
 */
class CallContactHandler(
    private val dataModels: ArrayList<DataModel>,
    private val position: Int
) : StringCallback {
    override fun onStringResult(s: String) {
        if (s == "call") {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = dataModels[position]
        }
    }
}
