/*
 * Handles only the exact string "call", matched case-sensitively. It sets static flags on
 * BeatPlanContacts and CallTrackingService and stores the chosen entry as the current contact.
 */
package competent.groove.feetport.ui.newbeatplan.routeplan

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

class RouteCallListener(
    private val list: ArrayList<DataModel>?,
    private val index: Int
) : StringCallback {


    override fun onStringResult(result: String) {
        if (result == "call") {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            // The list must be non-null and index in range, or this throws uncaught.
            BeatPlanContacts.dataModel = list!![index]

        }

    }
}
