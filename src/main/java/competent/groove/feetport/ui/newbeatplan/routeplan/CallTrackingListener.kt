/*
 * Only the exact result "call" acts: it sets BeatPlanContacts.semiManual, clears
 * CallTrackingService.logSent and stores the contact at the given position of the captured list as
 * BeatPlanContacts.dataModel.
 */
package competent.groove.feetport.ui.newbeatplan.routeplan

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

import java.util.ArrayList

class CallTrackingListener(private val list: ArrayList<DataModel>, private val position: Int): StringCallback {
    override fun onStringResult(s: String) {
        if (s.equals("call")) {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            // A position outside the list throws here, after both flags have already changed.
            BeatPlanContacts.dataModel = list[position]
        }
    }
}
