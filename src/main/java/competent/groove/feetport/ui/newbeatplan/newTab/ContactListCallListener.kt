/*
 * Marks a contact call for tracking. Only on the exact keyword "call" does it set the semi-manual
 * flag, clear the tracking service's sent-log flag and store the contact from the fragment's
 * beatTaskModels in a shared static field.
 */
package competent.groove.feetport.ui.newbeatplan.newTab

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.utils.callback.StringCallback

class ContactListCallListener(val  fragment: NewTabFragment,
                              private val position: Int): StringCallback {
    override fun onStringResult(s: String?) {
        if (s.equals("call")) {

            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = fragment.beatTaskModels!![position]

        }
    }

}
