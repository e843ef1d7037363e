/*
 * On an exact "call" result this sets the same flags, but it reads the contact from the fragment's
 * current data list when the callback fires, not from a list captured at construction.
 */
package competent.groove.feetport.ui.newbeatplan.routeplan

import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.utils.callback.StringCallback

class IndexedCallTrackingListener(private val fragment: RouteDataFragment, private val position: Int) :
    StringCallback {
    override fun onStringResult(s: String) {
        if(s.equals("call")){
            BeatPlanContacts.semiManual = true
            CallTrackingService.logSent = false
            // A null data list throws here through !!, after both flags are already set.
            BeatPlanContacts.dataModel = fragment.getDataList()!![position]
        }
    }
}
