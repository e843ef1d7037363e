/*
 * Shows the dashboard list of form activities under sticky headers, loaded by a presenter that
 * calls back through the FormsView and LastLocationView methods. Each resume starts the
 * presenter's timer and reads the last stored location. Every timer update and every finished sync
 * reloads the list, which is then bound into a new adapter or replaced by an empty state and a
 * delayed tap-target walkthrough. Row actions return through showTrackingInfo, and a dialog
 * explains location syncing in HTML text built from the company and login user. The step counter
 * runs from onResume to onPause, and the last timer handed over is cancelled in onDestroyView.
 */
package competent.groove.feetport.ui.dashboard.formslist

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.db.model.FormTerritories
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.LastLocationTrackingData
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dashboard.adapter.FormsListAdapter
import competent.groove.feetport.ui.dashboard.lastlocation.LastLocationView
import competent.groove.feetport.ui.dashboard.model.SyncDataModel
import competent.groove.feetport.ui.dashboard.model.TaskConutsModel
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.sensor.StepCounter
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import javax.inject.Inject
import timber.log.Timber
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

class ActivitiesFragment : BaseFragment(), FormsView, LastLocationView {

    @Inject
    lateinit var mPresenter: FormsPresenter
    @Inject
    lateinit var dataManager: DataManager
    private var rootView: View? = null
    /**
     * Set only by updateTimer and cancelled in onDestroyView; it stays null until the presenter
     * first calls updateTimer.
     */
    private  var  countdownTimer: CountDownTimer?=null
    private var formsAdapter: FormsListAdapter? = null
    /**
     * Re-read on every onResume and passed into the adapter on each bind, so rows see the value
     * from the latest resume.
     */
    private var lastLocationData: LastLocationTrackingData? = null
    @Inject lateinit var customTapTarget: CustomTapTarget
    @Inject lateinit var prefsDataManager: PrefsDataManager

    /**
     * Needs a non-null company and user, because both are dereferenced with !!. The company name
     * appears twice, the track interval is given in minutes, and the reporting_to value is named
     * as the contact.
     */
    private fun buildLocationDisabledMessage(company: Company?, user: LoginUser?): String {
        return "Please enable location settings and mobile data on your device." +
                "</b>" +
                "<br><br>" +
                "Your location is being synced with ${company!!.getCompany_name()}" +
                " cloud. The latest location of your device enables ${company.getCompany_name()} to " +
                "accurately assign work to you around your location. The sync manager tries this every " + user!!.getTrack_interval() + " minutes.\n" +
                "<br><br>Contact your ${user.getReporting_to()} for more details."
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to come before mPresenter is used, because lateinit fields throw if they
        // are read before being set. Any exception here is only printed, so the method still goes
        // on to return rootView.
        try {
            rootView = inflater.inflate(R.layout.fragment_activity_layout, container, false)
            activityComponent()!!.inject(this)
            mPresenter.attachView(this)
            // The spinner stays until showFormsList calls hideLoading.
            showLoading()
            mPresenter.loadFormsList()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after the try, so it relies on the inflation above having succeeded.
        rootView!!.findViewById<RobotoMediumButton>(R.id.retryButton).setOnClickListener {
            onRetryClicked(it)
        }
        return rootView
    }

    /**
     * When offline it shows a snackbar and stops. When online it only asks the presenter to check
     * for a sync prompt.
     */
    private fun onRetryClicked(view: View) {
        try {
            if (!LocationStatusHelper.isNetworkConnected(requireActivity())) {
                showErrorSnackbarWithFix(resources.getString(R.string.error_network_connectivity))
                return
            } else{
                mPresenter.checkSyncPrompt() }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does anything only while the forms tap flag is unset. Afterwards the dashboard flag is
     * marked shown if either the forms flag or the profile tap-target flag is set.
     */
    private fun showDashboardTapTargets() {
        try {
            Timber.d("setDashboardTapTarget form " + prefsDataManager.isFormsTapShown())
            if (!prefsDataManager.isFormsTapShown()) {
                Timber.d("setDashboardTapTarget sequence forms fragment")
                customTapTarget.showFormsDashboardTarget(
                    requireActivity(),
                    null,
                    null,
                    null,
                    false,
                    prefsDataManager.isProfileTapEnabled()
                )
                Timber.d("setDashboardTapTarget getDashboardTapTargets form " + prefsDataManager.isFormsTapShown())
                Timber.d("setDashboardTapTarget getUserProfileTapTargets form " + prefsDataManager.getUserProfileTapTargets())
                // Both flags are read again here rather than reusing the value read before
                // showing.
                if (prefsDataManager.isFormsTapShown() || prefsDataManager.getUserProfileTapTargets()) {
                    prefsDataManager.setDashboardTapTargetShown(true)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun showEmptyState() {
        try {
            rootView!!.findViewById<LinearLayout>(R.id.emptyStateLayout).visibility = View.VISIBLE
            rootView!!.findViewById<ImageView>(R.id.emptyStateImage)
                .setImageResource(R.drawable.ic_activities)
            rootView!!.findViewById<RobotoRegularTextView>(R.id.emptyStateTitle)
                .text = resources.getString(R.string.empty_title_activities)
            rootView!!.findViewById<RobotoRegularTextView>(R.id.emptyStateSubTitle)
                .text = resources.getString(R.string.empty_sub_title_activities)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A finished sync reloads the list behind a spinner.
     */
    override fun showSyncSuccess() {
        showLoading()
        mPresenter.loadFormsList()
    }

    override fun showSyncDialog() {
        try {
            // The sync-enabled preference is unwrapped with !!, so a null value throws and is
            // caught below.
            SyncQueueManagerService.start(
                requireActivity(), prefsDataManager.isSyncEnabled()!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Keeps the latest timer so onDestroyView can cancel it. When tomeLeft is 0 the timer is
     * cancelled, but the list is still reloaded: for example, tomeLeft 0 gives cancel, then
     * showLoading, then loadFormsList.
     */
    override fun updateTimer(
        tomeLeft: Int, countdownTimer: CountDownTimer?
    ) {
        try {
            this.countdownTimer = countdownTimer
            if (tomeLeft == 0) countdownTimer!!.cancel()
            showLoading()
            mPresenter.loadFormsList()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Creates a new adapter and layout manager on every call, so each bind starts from empty
     * adapter state.
     */
    private fun setupRecyclerView() {
        try {Timber.d("setRecyclerView")
            formsAdapter = FormsListAdapter(requireContext(), this)
            rootView!!.findViewById<RecyclerView>(R.id.formsRecyclerView).layoutManager =
                StickyHeaderLayoutManager()
            rootView!!.findViewById<RecyclerView>(R.id.formsRecyclerView).adapter = formsAdapter
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    /**
     * A non-empty list shows the recycler, hides the empty state and binds a fresh adapter. Here
     * formLocRadius and syncDataModel must be non-null because of !!. An empty list hides the
     * recycler, shows the empty state and schedules the tap targets.
     */
    override fun showFormsList(
        activities: ArrayList<FormTerritories>,
        formsMetaData: HashMap<String, FormsMetaData>?, formLocRadius: ArrayList<TaskConutsModel>?,
        radius: String?,
        syncDataModel: SyncDataModel?
    ) {
        hideLoading()
        Timber.d("onsuccessActivitieslist size " + activities.size)
        if (activities.size != 0) {
            rootView!!.findViewById<ViewGroup>(R.id.formsRecyclerView).visibility = View.VISIBLE
            rootView!!.findViewById<LinearLayout>(R.id.emptyStateLayout).visibility = View.GONE
            try {
                setupRecyclerView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            formsAdapter!!.bindData(
                customTapTarget,
                modifyThemeColour, prefsDataManager, activities, formsMetaData, formLocRadius!!,
                radius, requireActivity(), syncDataModel!!, lastLocationData
            )
            // A full refresh is requested because the adapter was just rebound with all its data.
            formsAdapter!!.notifyDataSetChanged()

        } else {
            rootView!!.findViewById<ViewGroup>(R.id.formsRecyclerView).visibility = View.GONE
            showEmptyState()
            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread that has one.
            val handler = Handler()

            // The tap targets are posted to run 500 ms later instead of running at once.
            handler.postDelayed({
                showDashboardTapTargets()
            }, 500)

        }
    }

    override fun onResume() {
        super.onResume()
        try {
            Timber.d("forms onresume")
            Timber.d("screenShotCaptured activities onRsume  "+prefsDataManager.isScreenshotAllowed())
            // This starts the presenter's timer; the list itself reloads through the updateTimer
            // and showFormsList callbacks.
            loadFormsList()
        }catch (e:Exception){
            e.printStackTrace()
        }
        try { //step counter
            StepCounter.startListening()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // This is read after the timer starts, so a list bound before this line runs still uses
        // the previous location.
        lastLocationData = dataManager.getLastLocation()
    }

    private fun loadFormsList() {
        try {
            // The timer is started here instead of loading the list directly, which makes list
            // loads follow the presenter's timer callbacks.
            mPresenter.startTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tags are matched ignoring case. A null or unknown tag matches no branch and does nothing.
     * "retry" asks for a sync prompt, "refresh" requests task data for the form and territory, and
     * "assign" opens AssignMeActivity with form_id and territory extras.
     */
    override fun showTrackingInfo(formsId: String?, territory: String?, tag: String?) {
        if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
            Timber.d("form_id "+formsId)
            if (tag.equals("retry", true)) {
                mPresenter.checkSyncPrompt()
            } else if (tag.equals("refresh", true)) {
                showLoading()
                mPresenter.requestTaskData(formsId, territory)
            } else if (tag.equals("assign", true)) {
                showLoading()
                val assignMeIntent = Intent(context, AssignMeActivity::class.java)
                assignMeIntent.putExtra("form_id", formsId)
                assignMeIntent.putExtra("territory", territory)
                startActivity(assignMeIntent)
            }
        }else{
            showErrorSnackbarWithFix(resources.getString(R.string.error_network_connectivity))
        }
    }

    /**
     * Pairs with startListening in onResume, so steps are counted only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        try { //step counter
            StepCounter.stopListening()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Company and login user are fetched fresh from dataManager each time the dialog is requested.
     */
    override fun showLastLocation(lastLocation: LastLocationTrackingData?) {
        showLocationInfoDialog(
            lastLocation,
            dataManager.getCompany(),
            dataManager.getLoginUser()
        )

    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. The longer sync message is
     * shown only when both coordinates are present and not both "0.0". For example, latitude
     * "12.9" with longitude "0.0" still gets the sync message. A null location, a missing
     * coordinate, both "0.0", or an exception all get the location-disabled text.
     */
    private fun showLocationInfoDialog(
        lastLocation: LastLocationTrackingData?,
        company: Company?,
        user: LoginUser?
    ) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_confirm)
        var message: String
        var textMessage = dialog.findViewById(R.id.text_message) as TextView

        message = if (lastLocation != null) {
            try {
                if (lastLocation.getLatitude() != null && lastLocation.getLongitude() != null
                ) {
                    // "0.0" coordinates mean no location fix is available yet
                    if (lastLocation.getLatitude() == "0.0" && lastLocation.getLongitude() == "0.0") {
                        buildLocationDisabledMessage(company, user)
                    } else {
                        var msggLoc =
                            "Your location is being synced with ${company!!.getCompany_name()} " +
                                    "cloud. The latest location of your device enables ${company.getCompany_name()} to " +
                                    "accurately assign work to you around your location. The sync manager tries this every " + user!!.getTrack_interval() + " minutes.\n" +
                                    "<br><br>Contact your ${user.getReporting_to()} for more details."
                        msggLoc
                    }
                } else {
                    buildLocationDisabledMessage(company, user)
                }
            } catch (e: Exception) {
                buildLocationDisabledMessage(company, user)
            }
        } else {
            buildLocationDisabledMessage(company, user)
        }
        // API 24 and above needs the flags overload of fromHtml. Older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textMessage.setText(
                Html.fromHtml(
                    message,
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            textMessage.setText(Html.fromHtml(message))
        }

        val btnCancel: TextView = dialog.findViewById<View>(R.id.btn_cancel) as TextView
        // Both buttons only dismiss the dialog; the clicked view is ignored.
        btnCancel.setOnClickListener { v -> dismissCancelDialog(dialog, v) }
        val btnOK: TextView = dialog.findViewById<View>(R.id.btn_ok) as TextView
        btnOK.setOnClickListener { v -> dismissOkDialog(dialog, v) }
        dialog.show()
    }

    private fun dismissCancelDialog(dialog: Dialog, view: View)
    {
        dialog.dismiss()
    }
    private fun dismissOkDialog(dialog: Dialog, view: View)
    {
        dialog.dismiss()
    }

    /**
     * Stops the last timer received through updateTimer. The ?. skips the call when no timer was
     * ever received.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            countdownTimer?.cancel()
        } catch (e:NullPointerException){
            e.printStackTrace()
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }
}
