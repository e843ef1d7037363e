/*
 * When the action is exactly "call" (case-sensitive; null or any other string does nothing), marks
 * the call as semi-manual, resets CallTrackingService.logSent and stores the fragment's row model
 * in BeatPlanContacts.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.utils.callback.StringCallback

class CallFragmentListener(var fragment: ThisMonthFragment, var position :Int): StringCallback {
    override fun onStringResult(action: String?) {
        if (action.equals("call")){
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = fragment.beatTaskDataModels!![position]
        }

    }
}
