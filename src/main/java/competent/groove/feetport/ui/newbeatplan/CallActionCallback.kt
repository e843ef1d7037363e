/*
 * When a contact action returns exactly "call", marks the call as semi-manual, clears
 * CallTrackingService's logSent flag and stores the contact at index as
 * BeatPlanContacts.dataModel; any other result, including null, is ignored.
 */
package competent.groove.feetport.ui.newbeatplan

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

class CallActionCallback(
    private val models: ArrayList<DataModel>,
    private val index: Int
) : StringCallback {

    override fun onStringResult(result: String?) {
        if (result == "call") {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = models.get(index)
        }
    }
}
