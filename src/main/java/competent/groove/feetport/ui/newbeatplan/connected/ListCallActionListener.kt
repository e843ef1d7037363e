/*
 * Handles a "call" choice like CallActionListener, but reads the row from
 * fragment.beatTaskDataModels when the choice arrives.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.utils.callback.StringCallback

class ListCallActionListener(private val fragment: LastMonthFragment, private val position: Int) : StringCallback {

    override fun onStringResult(s: String?) {
        if (s == "call") {
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            // There is no try here, so a null list or an out-of-range position throws to the
            // caller.
            BeatPlanContacts.dataModel = fragment.beatTaskDataModels!![position]
        }
    }
}
