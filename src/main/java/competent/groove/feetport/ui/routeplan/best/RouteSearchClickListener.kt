/*
 * Starts navigation from the activity's origin through its remaining waypoints and first waypoint
 * whenever the attached view is clicked.
 */
package competent.groove.feetport.ui.routeplan.best

import android.view.View

class RouteSearchClickListener(private val activity: BestRouteActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        BestRouteActivity.launchNavigation(
            activity,
            activity.origin,
            activity.remainingWaypoints,
            activity.firstWaypoint
        )
    }
}
