/*
 * When the action is exactly "call" (case-sensitive; null or any other value does nothing), marks
 * the call semi-manual, resets CallTrackingService.logSent and stores the row from the list given
 * at construction in BeatPlanContacts.dataModel.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.callback.StringCallback

class CallListListener(var list :ArrayList<DataModel>, var position :Int): StringCallback {
    override fun onStringResult(action: String?) {
        if (action.equals("call")){
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            BeatPlanContacts.dataModel = list[position]
        }

    }
}
