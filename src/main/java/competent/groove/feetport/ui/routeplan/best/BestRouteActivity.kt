package competent.groove.feetport.ui.routeplan.best

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.newRoutePlan.adapter.RoutePlanListAdapter
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.ui.routeplan.best.presenter.BestRoutePresenter
import competent.groove.feetport.ui.routeplan.best.view.BestRouteView
import competent.groove.feetport.utils.PiwikTracker
import javax.inject.Inject

/**
 * Today's route in visiting order. "View route" hands the stops to the maps app for turn-by-turn
 * driving directions from where the device is; the round button reloads the route.
 */
class BestRouteActivity : BaseActivity(), BestRouteView {

    @Inject
    lateinit var mPresenter: BestRoutePresenter

    @Inject
    lateinit var mFinishPresenter: FinishPresenter

    @Inject
    lateinit var piwikTracker: PiwikTracker

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var rolesPermissions: RolesPermissions

    /** Where navigation starts; empty means the device's own location. */
    var origin: String = ""
        private set

    /** The first stop of the route. */
    var firstWaypoint: String = ""
        private set

    /** The later stops, "lat,lng" joined by "|". */
    var remainingWaypoints: String = ""
        private set

    private val routeModels = ArrayList<RoutePlanListAdapterModel>()
    private lateinit var recyclerView: RecyclerView

    companion object {
        /** Opens driving directions in the maps app: origin, then each stop, the last as destination. */
        fun launchNavigation(context: Context, origin: String, remainingWaypoints: String, firstWaypoint: String) {
            if (firstWaypoint.isEmpty()) {
                return
            }
            val stops = ArrayList<String>()
            stops.add(firstWaypoint)
            if (remainingWaypoints.isNotEmpty()) {
                stops.addAll(remainingWaypoints.split("|"))
            }
            val destination = stops.removeAt(stops.size - 1)
            val uri = Uri.parse("https://www.google.com/maps/dir/").buildUpon()
                .appendQueryParameter("api", "1")
                .appendQueryParameter("destination", destination)
                .appendQueryParameter("travelmode", "driving")
            if (origin.isNotEmpty()) {
                uri.appendQueryParameter("origin", origin)
            }
            if (stops.isNotEmpty()) {
                uri.appendQueryParameter("waypoints", stops.joinToString("|"))
            }
            context.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_best_route)
        activityComponent()!!.inject(this)
        ButterKnife.bind(this)
        mPresenter.attachView(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.route)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = RoutePlanListAdapter(this, routeModels, modifyThemeColour, mDataManager)
        findViewById<View>(R.id.lnrViewRoute).setOnClickListener(RouteSearchClickListener(this))
        onRouteReady()
    }

    /** Both bound views come here: the round button reloads, "View route" navigates. */
    fun onClick(view: View) {
        if (view.id == R.id.fab_chat_head) {
            refreshRoute()
        } else {
            launchNavigation(this, origin, remainingWaypoints, firstWaypoint)
        }
    }

    override fun onRouteReady() {
        mPresenter.loadRoutePlanTasks()
    }

    override fun refreshRoute() {
        mPresenter.loadRoutePlanTasks()
    }

    override fun showRouteTasks(tasks: ArrayList<TaskMetaData>?, models: ArrayList<RoutePlanListAdapterModel>?) {
        routeModels.clear()
        if (models != null) {
            routeModels.addAll(models)
        }
        recyclerView.adapter!!.notifyDataSetChanged()
        val empty = findViewById<TextView>(R.id.emptyMessage)
        empty.setText(R.string.empty_title_activities)
        empty.visibility = if (routeModels.isEmpty()) View.VISIBLE else View.GONE
        val stops = routeModels.mapNotNull { it.lat_long }.filter { it.isNotEmpty() }
        firstWaypoint = stops.firstOrNull() ?: ""
        remainingWaypoints = stops.drop(1).joinToString("|")
    }

    override fun onAttendanceStatus(status: String?, tasksTotalMetrics: String?) {
        if (status == "attendance_required") {
            showError(getString(R.string.attendance))
        }
    }

    override fun onGeoStatus(isGeoAllowed: Boolean, from: String?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        mPresenter.onDetach()
        super.onDestroy()
    }
}
