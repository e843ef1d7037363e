/*
 * Reacts to an exact "call" choice by setting BeatPlanContacts.semiManual, clearing
 * CallTrackingService.logSent and storing the chosen row in BeatPlanContacts.dataModel.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

class CallActionListener(private val list: ArrayList<DataModel>, private val position: Int) : StringCallback {

    override fun onStringResult(s: String?) {
        // The match is case-sensitive, and null or any other string does nothing.
        if (s == "call") {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = list[position]
        }
    }
}
