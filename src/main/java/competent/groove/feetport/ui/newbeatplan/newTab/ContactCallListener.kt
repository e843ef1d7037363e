/*
 * Marks a contact call for tracking. Only on the exact, case-sensitive keyword "call" does it set
 * the semi-manual flag, clear the tracking service's sent-log flag and store the contact from the
 * captured list in a shared static field.
 */
package competent.groove.feetport.ui.newbeatplan.newTab

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

class ContactCallListener(private val list: ArrayList<DataModel>,
                          private val position: Int): StringCallback {
    override fun onStringResult(s: String?) {
        if (s.equals("call")) {

            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = list[position]

        }
    }

}
