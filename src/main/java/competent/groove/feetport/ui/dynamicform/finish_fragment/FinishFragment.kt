/*
 * Drives the closing step of a task form: it decides which finish, save, payment, marks, quotation
 * and closure-code cards are shown and enabled, and turns button taps into calls on
 * FinishPresenter. Control runs in a loop: onClick or a lifecycle hook calls the presenter, and
 * the presenter answers through the FinishView overrides such as showItems, showPayment,
 * showAlert, showResult and hideProgress, which redraw cards or start the next step. Fields such
 * as pendingAction, canFinish, enteredCode, paymentModel, isPaymentDone and otpRequired carry
 * state between those calls, so one callback's outcome decides what a later tap does. onCreateView
 * must inject the fields and attach the presenter before anything else runs, and
 * updateFinishButtons must load enteredCode before the checks that compare it with taskId. A
 * finish or save either runs at once or, in lock task mode with a screen pin, waits for
 * device-credential confirmation and resumes in onActivityResult.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.app.Activity.RESULT_OK
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.WritableMap
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.WorkFlowMeta
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.qrCodeReader.QrScanner
import competent.groove.feetport.qrCodeReader.ScanCallbacks
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.kiosk.KioskActivity
import competent.groove.feetport.ui.newTask.TaskStageListActivity
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity
import competent.groove.feetport.ui.newTask.summary.getIntentAction
import competent.groove.feetport.ui.scheduler.model.SchedulerModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.DialogActions
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoRegularButton
import competent.groove.feetport.utils.fonts.RobotoRegularEditText
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.sensor.StepCounter
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_finish.view.*
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * The fragment is its own click listener for every view wired in setButtonListeners and its own
 * FinishView, so presenter results arrive as method calls on this instance. Most methods wrap
 * their work in try/catch and only print the stack trace, so a failure part-way through leaves the
 * views already changed as they are and never reaches the caller.
 */
class FinishFragment : BaseFragment(), FinishView , DynamicFormListener, View.OnClickListener {

    private var resultMessage: String? = null
    private var responseData: String? = null
    private var selectedValue: String? = null
    private var extraValue: String? = null
    /**
     * Holds the timer passed to startTimer, so onDestroyView and showEmpty can cancel the one the
     * presenter started.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set in initFinishView from mPresenter.isMarksEnabled; false hides the marks and locked-task
     * cards and shows the completion percentage instead.
     */
    private var isFormSubmitted: Boolean = false
    /**
     * Set from mPresenter.isTaskLockedOnScore; when true, initFinishView shows the locked-task
     * card instead of the marks card, and showMessage leaves the failover container hidden.
     */
    private var isSwipeEnabled: Boolean = false
    /**
     * Set from mPresenter.isMarksVisible; it picks the marks branch in initFinishView and, in
     * updateCardVisibility, whether the payment-pending cards are shown.
     */
    private var isPaymentPending: Boolean = false
    /**
     * Becomes true when showAlert sees an "sms" or "email" closure type; showResult refuses to
     * close while it is set, and setProgress with valueTwo or showEmpty clears it. A "none" or
     * empty closure type leaves it unchanged.
     */
    private var otpRequired: Boolean = false

    /**
     * Assigned in onCreateView; every view lookup goes through it, so touching it earlier throws
     * UninitializedPropertyAccessException, which the surrounding try blocks swallow.
     */
    lateinit var rootView : View
    /**
     * Set only by showPayment. The payment branch of showResult, showAlert's enable rule and the
     * lock-payment toggle read it with !!, so showPayment must have run before them.
     */
    private var paymentModel: PaymentModel? = null
    /**
     * Gate for the default branch of showResult while the payment card is visible. A success reply
     * from the payment activity, showWarning and showEmpty set it; the unlock step of
     * btn_lock_payment clears it.
     */
    private var isPaymentDone: Boolean = false

    /**
     * Written, together with isOffline, only by setUserVisibleHint, which always leaves this false
     * and isOffline true. onCreateView refreshes buttons only when a visibility hint arrived
     * before the view was created.
     */
    private var isDialogShown: Boolean= false
    private var isOffline: Boolean= false

    /**
     * Host of this fragment when it edits an existing task. saveAndClose fills this and
     * createTaskActivity from the activity and reads the back action from whichever one is
     * non-null.
     */
    private var dynamicForm: TaskDynamicForm? = null
    private var createTaskActivity: NewCreateTaskActivity? = null
    /**
     * Fetched in checkDeviceSecurity and used with !! by launchCredentialConfirm, so the
     * credential screen can be requested only after that lookup.
     */
    private var keyguardManager: KeyguardManager? = null
    /**
     * True after a btn_finish tap, false after a save tap. It is passed to every submitFinish call
     * in finishWithGeofence and exposed through getCanFinish.
     */
    private var canFinish: Boolean = false
    /**
     * Read from mPrefsDataManager.currentAgentName in onCreateView and passed to the presenter as
     * the agent in finish, count and workflow calls.
     */
    private var agentName: String? = ""
    /**
     * Label of the quotation field taken from the presenter's quotation data. A non-blank value
     * shows the quotation card, and the same label is used to look up the value the quotation is
     * sent to.
     */
    private var lastMessage: String= ""
    // The geofence finish passes the agent and task under these names.
    private val pendingText: String? get() = agentName
    private val sessionId: String? get() = taskId
    // taskId holds the current task's unique id (prefs' currentTaskId).
    private val taskUnqId: String? get() = taskId

    /**
     * Which action a credential confirmation resumes: "finish", "save", "schedule" or empty. Taps
     * and notification actions set it before calling initKeyguardIfSupported, and
     * checkDeviceSecurity and onActivityResult read it afterwards.
     */
    private var pendingAction: String = ""
    companion object {
        /**
         * Request code for the confirm-credential intent; onActivityResult matches it beside 2000,
         * the code used for the payment activity.
         */
        private const val CREDENTIAL_REQUEST_CODE = 1

        /** The save-and-close dialog's confirm runs the fragment's saveAndClose with this action. */
        fun handleDeferredAction(fragment: FinishFragment, action: String) = fragment.saveAndClose(action)
    }



    /**
     * Runs checkDeviceSecurity only on API 21 and above. Below that the method does nothing, so
     * the pending action is not started from here. Any exception is printed and dropped.
     */
    private fun initKeyguardIfSupported() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                checkDeviceSecurity()

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Starts an external payment or print activity whose package and class come from AppConstants.
     * The model is sent as JSON text in one string extra keyed by getParamKey, and the reply comes
     * back to onActivityResult under request code 2000. When the package is not installed, the
     * payment_app_url link is opened instead.
     */
    private fun launchSwipePayment(paymentModel: PaymentModel) {

        try {


            timber.log.Timber.d("mSwipePayment " + DeviceInfo.isPackageInstalled(requireActivity().applicationContext, AppConstants.getPrintPackage()))

            val boolIsInstalled: Boolean =
                DeviceInfo.isPackageInstalled(requireActivity().applicationContext, AppConstants.getPrintPackage())

            if (boolIsInstalled) {
                try {
                    val intent = Intent()
                    intent.component = ComponentName(AppConstants.getPrintPackage(), AppConstants.getPrintActivity())
                    // resolveActivity returns null when the component cannot be started; then
                    // nothing is launched and no message is shown.
                    if (requireActivity().packageManager.resolveActivity(intent, 0) != null) {
                        val paramVal:String =  Gson().toJson(paymentModel)
                        // Gson gives the model's fields as JSON; parsing that into a JSONObject
                        // and concatenating it with "" yields its JSON string for the extra.
                        val paramObject = JSONObject(paramVal) // creating the JSONObject

                        intent.putExtra(AppConstants.getParamKey(), ""+paramObject) // PASSING JSON Object as a param

                        startActivityForResult(intent, 2000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else {
                // Without the package, DeviceInfo.openUrl opens the payment_app_url string
                // resource and no payment starts.
                DeviceInfo.openUrl(requireActivity().applicationContext, getString(R.string.payment_app_url) );

            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }


    /**
     * Leaves the task screen after a save or finish. Unless action is "completed" it first runs
     * finishAndSync; then it reads where to go from the host, getBackAction of a TaskDynamicForm
     * or getIntentAction of a NewCreateTaskActivity. "route_plan" opens the dashboard's Activities
     * tab, "collection_task" only finishes the host, and any other value, empty or not, goes to
     * KioskActivity for kiosk tasks or to TaskStageListActivity carrying action. Every navigation
     * finishes the current activity.
     */
    private fun saveAndClose(action: String) {

        try {
            timber.log.Timber.d("saveClose info param *****   ${action}")
            // The !! makes a missing current task end the whole method in the outer catch, before
            // any saving or navigation, even though the value is only logged.
            val taskMetaData = taskSettings.loadCurrentTask()!!
            timber.log.Timber.d("saveClose info isIs_task_viewed *****   ${taskMetaData.is_task_viewed()}")

            try {
                showLoading()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // hideProgress passes "completed", so that route navigates without the status
                // update and sync start in finishAndSync; the other callers pass an empty string
                // and get both. A failure inside finishAndSync is caught here and navigation still
                // goes ahead.
                if (!action.equals("completed", ignoreCase = true)) {
                    finishAndSync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }



            // The host is an existing task's TaskDynamicForm or a new task's NewCreateTaskActivity.
            // A null activity leaves both fields null; the createTaskActivity!! below then throws,
            // and the outer catch ends the method without navigating.
            dynamicForm = activity as? TaskDynamicForm
            if (dynamicForm == null) {
                createTaskActivity = activity as? NewCreateTaskActivity
            }

            // Loading is shown only around finishAndSync and hidden before navigation starts.
            hideLoading();

            if (dynamicForm != null){
                timber.log.Timber.d("saveClose back intent  ${dynamicForm!!.getBackAction()}")
                if (dynamicForm!!.getBackAction() != null) {
                    if (dynamicForm!!.getBackAction()!!.length > 0) {

                        // Comparisons ignore case, so "Route_Plan" takes the same route as
                        // "route_plan".
                        if (dynamicForm!!.getBackAction().equals("route_plan", ignoreCase = true)) {
                            val intent  = Intent(activity, DashBoardStaticModulesActivity::class.java);
                            intent.putExtra("key", "activities");
                            intent.putExtra("title", "Activities");
                            // The extras "activities", "Activities" and tab 0 tell
                            // DashBoardStaticModulesActivity which module and tab to open.
                            intent.putExtra("selectedTab", 0);
                            startActivity(intent)
                            requireActivity().finish()
                        } else if (dynamicForm!!.getBackAction().equals("collection_task", ignoreCase = true)) {
                            requireActivity().finish()
                        } else {
                            val taskMetaData: TaskMetaData = taskSettings.loadCurrentTask()!!
                            if (taskMetaData.is_kiosk() ) {

                                val i = Intent(activity, KioskActivity::class.java)
                                // Kiosk tasks return to KioskActivity with the task's unique id
                                // under param1Key and "syncData" under the param key.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.putExtra(AppConstants.param1Key, "${taskSettings.loadCurrentTask()!!.getUnq_id()}");
                                i.putExtra(AppConstants.getParamKey(), "syncData")
                                startActivity(i)
                                requireActivity().finish()


                            } else {
                                val i = Intent(activity, TaskStageListActivity::class.java)
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // ""+action turns the empty action of most callers into an empty
                                // extra and passes "completed" from hideProgress through
                                // unchanged.
                                i.putExtra(AppConstants.getParamKey(), ""+action);
                                startActivity(i)
                                requireActivity().finish()
                            }

                        }
                    } else {
                        val taskMetaData: TaskMetaData = taskSettings.loadCurrentTask()!!
                        if (taskMetaData.is_kiosk() ) {

                            val i = Intent(activity, KioskActivity::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra(AppConstants.getParamKey(), "syncData")
                            i.putExtra(AppConstants.param1Key, "${taskSettings.loadCurrentTask()!!.getUnq_id()}");
                            startActivity(i)
                            requireActivity().finish()


                        } else {
                            val i = Intent(activity, TaskStageListActivity::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra(AppConstants.getParamKey(), ""+action);
                            startActivity(i)
                            requireActivity().finish()
                        }

                    }
                } else {
                    // With no back action, a task whose stage equals code0 only closes the host;
                    // any other stage goes on to the kiosk or stage list.
                    var taskStage = taskSettings.getTaskStage()
                    if (taskStage == AppConstants.getCode0()) {
                        requireActivity().finish()
                    } else {
                        val taskMetaData: TaskMetaData = taskSettings.loadCurrentTask()!!

                        if (taskMetaData.is_kiosk() ) {


                            val i = Intent(activity, KioskActivity::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra(AppConstants.getParamKey(), "syncData")
                            i.putExtra(AppConstants.param1Key, "${taskSettings.loadCurrentTask()!!.getUnq_id()}");
                            startActivity(i)
                            requireActivity().finish()

                        } else {

                            val i = Intent(activity, TaskStageListActivity::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra(AppConstants.getParamKey(), ""+action);
                            // Only this branch also passes the task's unique id to
                            // TaskStageListActivity.
                            i.putExtra(AppConstants.param1Key, "${taskSettings.loadCurrentTask()!!.getUnq_id()}");
                            startActivity(i)
                            requireActivity().finish()
                        }

                    }
                }
            }else{

                // Reached when the host is not a TaskDynamicForm; getIntentAction is read with
                // .length and no null check, so it must return a non-null string.
                timber.log.Timber.d("saveClose back intent  ${createTaskActivity!!.getIntentAction()}")

                // The same routing table as the existing-task branch, keyed on the create screen's
                // intent action instead of the back action.
                if (createTaskActivity!!.getIntentAction().length > 0) {

                    if (createTaskActivity!!.getIntentAction().equals("route_plan", ignoreCase = true)) {
                        val intent  = Intent(activity, DashBoardStaticModulesActivity::class.java);
                        intent.putExtra("key", "activities");
                        intent.putExtra("title", "Activities");
                        intent.putExtra("selectedTab", 0);
                        startActivity(intent)
                        requireActivity().finish()
                    } else if (createTaskActivity!!.getIntentAction().equals("collection_task", ignoreCase = true)) {
                        requireActivity().finish()
                    } else {
                        val taskMetaData: TaskMetaData = taskSettings.loadCurrentTask()!!
                        if (taskMetaData.is_kiosk() ) {

                            val i = Intent(activity, KioskActivity::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra(AppConstants.param1Key, "${taskSettings.loadCurrentTask()!!.getUnq_id()}");
                            i.putExtra(AppConstants.getParamKey(), "syncData")
                            startActivity(i)
                            requireActivity().finish()


                        } else {
                            val i = Intent(activity, TaskStageListActivity::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra(AppConstants.getParamKey(), ""+action);
                            startActivity(i)
                            requireActivity().finish()
                        }

                    }
                } else {
                    val taskMetaData: TaskMetaData = taskSettings.loadCurrentTask()!!
                    if (taskMetaData.is_kiosk() ) {

                        val i = Intent(activity, KioskActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra(AppConstants.getParamKey(), "syncData")
                        i.putExtra(AppConstants.param1Key, "${taskSettings.loadCurrentTask()!!.getUnq_id()}");
                        startActivity(i)
                        requireActivity().finish()


                    } else {
                        val i = Intent(activity, TaskStageListActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra(AppConstants.getParamKey(), ""+action);
                        startActivity(i)
                        requireActivity().finish()
                    }

                }

            }


        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    //Dynamic Form
    @Inject
    lateinit var formSettings: FormData

    //App
    @Inject
    lateinit var mDataManager: DataManager

    //App
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    //App
    @Inject
    lateinit var mPresenter: FinishPresenter

    //Piwik
    @Inject
    lateinit var piwikTracker: PiwikTracker

    /**
     * Supplies the canSubmitLater and canSubmitNow checks that refreshButtons uses to show or hide
     * the submit buttons.
     */
    @Inject
    lateinit var rolesPermissions: RolesPermissions

    /**
     * Shows the first-run tap targets from onResumeFragment.
     */
    @Inject
    lateinit var customTapTarget: CustomTapTarget

    /**
     * Current task state read almost everywhere: status, mode, type, metadata, offline flag,
     * readiness and GPS rule.
     */
    @Inject
    lateinit var taskSettings: TaskData


    /**
     * Each lookup is used without a null check and this method has no try, so every id here must
     * exist in fragment_finish or onCreateView fails. Taps on these views reach onClick, which
     * switches on the view id.
     */
    private fun setButtonListeners() {
        rootView.findViewById<RobotoRegularButton>(R.id.btnSave).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(R.id.btnSaveAndClose).setOnClickListener(this)
        rootView.findViewById<View>(R.id.btn_save_close).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(R.id.btnSubmit).setOnClickListener(this)
        rootView.findViewById<RobotoMediumButton>(R.id.btnPay).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(R.id.btnVerify).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(R.id.btnResend).setOnClickListener(this)
        rootView.findViewById<RobotoMediumButton>(R.id.btnSwipe).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(R.id.btnSkip).setOnClickListener(this)
        rootView.findViewById<RobotoMediumButton>(R.id.btnConfirm).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(R.id.btnCancel).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(R.id.btnClose).setOnClickListener(this)
        rootView.findViewById<View>(R.id.btn_finish).setOnClickListener(this)
        // An online task's row (refreshButtons): forward (submit now) or backward (submit later) along its workflow.
        rootView.findViewById<View>(R.id.btnSubmitNow).setOnClickListener(this)
        rootView.findViewById<View>(R.id.btnSubmitLater).setOnClickListener(this)
        // The closure card's buttons (showAlert): send or verify the code, and send it again.
        rootView.findViewById<View>(R.id.button_closure).setOnClickListener(this)
        rootView.findViewById<View>(R.id.button_closure_resend).setOnClickListener(this)
    }



    /**
     * Called by showItems for blocking validation errors, so only the error window stays in view.
     * The !! on each lookup means a missing id throws, and the caller's catch then stops the rest
     * of the error display.
     */
    private fun hideCardViews() {
        rootView.findViewById<CardView>(R.id.cardSave)!!.visibility = View.GONE
        rootView.findViewById<CardView>(R.id.cardPayment)!!.visibility = View.GONE
        rootView.findViewById<CardView>(R.id.cardOtp)!!.visibility = View.GONE
        rootView.findViewById<CardView>(R.id.cardSwipe)!!.visibility = View.GONE
        rootView.findViewById<CardView>(R.id.cardConfirm)!!.visibility = View.GONE
        rootView.findViewById<CardView>(R.id.cardRemarks)!!.visibility = View.GONE
        rootView.findViewById<CardView>(R.id.cardReview)!!.visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.layoutButtons)!!.visibility = View.GONE
        rootView.findViewById<CardView>(R.id.cardSubmit)!!.visibility = View.GONE
    }

    /**
     * Unique id of the current task, read from prefs in onCreateView and passed to nearly every
     * presenter call. sessionId and taskUnqId are read-only views of it.
     */
    private var taskId:String?=null

    /**
     * Submits the finish through mPresenter.submitFinish, checking the device's position first
     * when the form requires location and geofencing is on. With GPS off it only shows the
     * enable-GPS snackbar. Otherwise it starts a GPS tracker and, when a fix arrives, measures the
     * distance to a reference point chosen by getGeofenceSource: the check-in position or the
     * collection position from the arguments. Inside the radius, or in non-strict mode, it
     * submits; in strict mode outside the radius it shows finish_geofence. Unknown sources and
     * missing data submit without a check.
     */
    private fun finishWithGeofence(){
        try {

            // isGeofenceOn() is nullable and read with !!; a null throws and the outer catch ends
            // the method without submitting.
            if (formSettings.isLocationRequired() && mPrefsDataManager.isGeofenceOn()!!) {

                if (!LocationStatusHelper.isGpsEnabledFor(requireActivity().applicationContext)) {

                    try {

                        showEnableLocationSnackbar(resources.getString(R.string.enable_gps))

                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                        hideLoading()
                    }

                } else {
                    // Loading stays up until the tracker's callback delivers a location or null.
                    showLoading()
                    timber.log.Timber.d("mHere btnmhere")
                    val tracker = GpsLocationTracker(
                        requireActivity(),
                        object : TrackingCallback {
                            override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {

                                if (locationTrackingRequest != null) {
                                    val current_latitude = locationTrackingRequest.latitude!!.toDouble()
                                    val current_longitude =
                                        locationTrackingRequest.longitude!!.toDouble()
                                    hideLoading()
                                    try {


                                        timber.log.Timber.d("Geofencing current_latitude  $current_latitude current_longitude $current_longitude")
                                        timber.log.Timber.d("Geofencing finishGeoFenceSource  ${formSettings.getGeofenceSource()}")

                                        // A null or empty source skips every distance check and
                                        // submits.
                                        if(formSettings.getGeofenceSource()!=null && formSettings.getGeofenceSource()!!.length>0) {
                                            if (formSettings.getGeofenceSource().equals("checkin",ignoreCase = true)) {
                                                // The check-in position is stored as JSON text in
                                                // is_location_enable with "latitude" and "longitude"
                                                // fields; getString throws when either is absent,
                                                // ending in the catch without a submit.
                                                val meta_data = taskSettings.metaData()!!
                                                val `object` =
                                                    JSONObject(meta_data.is_location_enable!!)
                                                val locationn = `object`.getString("latitude")
                                                val longitude = `object`.getString("longitude")

                                                timber.log.Timber.d("Geofencing locationn  $locationn longitude $longitude")

                                                val radius = formSettings.getGeofenceRadius()

                                                // Coordinates that do not parse leave the distance
                                                // unknown, which counts as outside the radius.
                                                var distance = Double.MAX_VALUE

                                                try {
                                                    distance =
                                                        AppHelper.distanceInKm(current_latitude,current_longitude, locationn.toDouble(),longitude.toDouble())
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    hideLoading()
                                                }

                                                timber.log.Timber.d("Geofencing distance $distance radius $radius")

                                                // The distance from distanceInKm is compared
                                                // directly with getGeofenceRadius, so the radius
                                                // must be in the same unit. For example a distance
                                                // of 0.3 with radius 0.5 submits, while 0.8 submits
                                                // only when isStrict is false.
                                                if (distance <= radius) {
                                                    mPresenter.submitFinish(
                                                        pendingText,
                                                        sessionId,
                                                        AppConstants.getFinishStatus(),
                                                        canFinish
                                                    )
                                                } else {
                                                    if (formSettings.isStrict()) {
                                                        showError("" + getString(R.string.finish_geofence))
                                                    } else {
                                                        mPresenter.submitFinish(
                                                            pendingText,
                                                            sessionId,
                                                            AppConstants.getFinishStatus(),
                                                            canFinish
                                                        )
                                                    }
                                                }
                                            }else{
                                                /*Collection*/
                                                if (formSettings.getGeofenceSource().equals("collection",ignoreCase = true)) {
                                                    // For the "collection" source the reference point
                                                    // comes from this fragment's arguments rather than
                                                    // from stored task metadata.
                                                    val meta_data =arguments

                                                    timber.log.Timber.d("Geofencing bundle $meta_data")

                                                    if(meta_data!=null){

                                                        timber.log.Timber.d("Geofencing bundle param ${meta_data.getString(AppConstants.getActionKey())}")

                                                        /*Collection flow*/
                                                        if(meta_data.getString(AppConstants.getActionKey())!=null) {
                                                            if (meta_data.getString(
                                                                    AppConstants.getActionKey()
                                                                ).equals("collection", ignoreCase = true)
                                                            ) {

                                                                val location = meta_data.getString(AppConstants.param1Key)

                                                                timber.log.Timber.d("Geofencing location $location")

                                                                if (location!!.length != 0) {

                                                                    // The argument holds the point as "lat,lng";
                                                                    // "12.97,77.59" gives 12.97 and 77.59. A value
                                                                    // without a comma makes lat_lng[1] throw, which
                                                                    // lands in the outer catch with no submit.
                                                                    val lat_lng = location.split(",")
                                                                    val latiutde = lat_lng[0].toDouble()
                                                                    val longitude = lat_lng[1].toDouble()

                                                                    val radius =
                                                                        formSettings.getGeofenceRadius()

                                                                    // Unlike the check-in branch, a failure inside
                                                                    // distanceInKm leaves 0.0 here, which passes the
                                                                    // radius test.
                                                                    var distance = 0.0

                                                                    try {
                                                                        distance = AppHelper.distanceInKm(current_latitude,current_longitude,latiutde,longitude)
                                                                    } catch (e: Exception) {
                                                                        e.printStackTrace()
                                                                        hideLoading()
                                                                    }

                                                                    timber.log.Timber.d("Geofencing distance $distance radius $radius")

                                                                    if (distance <= radius) {
                                                                        mPresenter.submitFinish(
                                                                            pendingText,
                                                                            sessionId,
                                                                            AppConstants.getFinishStatus(),
                                                                            canFinish
                                                                        )
                                                                    } else {
                                                                        if (formSettings.isStrict()) {
                                                                            showError(
                                                                                "" + getString(
                                                                                    R.string.finish_geofence
                                                                                )
                                                                            )
                                                                        } else {
                                                                            mPresenter.submitFinish(
                                                                                pendingText,
                                                                                sessionId,
                                                                                AppConstants.getFinishStatus(),
                                                                                canFinish
                                                                            )
                                                                        }
                                                                    }
                                                                } else {
                                                                    // An empty stored position is handled like a failed
                                                                    // fix: strict mode shows error_fetch_coordinates,
                                                                    // otherwise the finish is submitted.
                                                                    if (formSettings.isStrict()) {
                                                                        showError(getString(R.string.error_fetch_coordinates))
                                                                    } else {
                                                                        mPresenter.submitFinish(
                                                                            pendingText,
                                                                            sessionId,
                                                                            AppConstants.getFinishStatus(),
                                                                            canFinish
                                                                        )
                                                                    }

                                                                }
                                                            } else {
                                                                mPresenter.submitFinish(
                                                                    pendingText,
                                                                    sessionId,
                                                                    AppConstants.getFinishStatus(),
                                                                    canFinish
                                                                )
                                                            }
                                                        }else{
                                                            mPresenter.submitFinish(
                                                                pendingText,
                                                                sessionId,
                                                                AppConstants.getFinishStatus(),
                                                                canFinish
                                                            )
                                                        }
                                                    }else{
                                                        mPresenter.submitFinish(
                                                            pendingText,
                                                            sessionId,
                                                            AppConstants.getFinishStatus(),
                                                            canFinish
                                                        )
                                                    }
                                                }else{
                                                    mPresenter.submitFinish(
                                                        pendingText,
                                                        sessionId,
                                                        AppConstants.getFinishStatus(),
                                                        canFinish
                                                    )
                                                }
                                            }
                                        }else{
                                            mPresenter.submitFinish(
                                                pendingText,
                                                sessionId,
                                                AppConstants.getFinishStatus(),
                                                canFinish
                                            )
                                        }

                                    } catch (ignored: Exception) {
                                        ignored.printStackTrace()
                                        hideLoading()
                                    }
                                } else {
                                    // A null request means no position was obtained; the same
                                    // strict rule applies as for an empty collection position.
                                    hideLoading()
                                    try {
                                        if (formSettings.isStrict()) {
                                            showError(getString(R.string.error_fetch_coordinates))
                                        } else {
                                            mPresenter.submitFinish(
                                                pendingText,
                                                sessionId,
                                                AppConstants.getFinishStatus(),
                                                canFinish
                                            )
                                        }
                                    } catch (ignored: Exception) {
                                        ignored.printStackTrace()
                                        hideLoading()
                                    }
                                }
                            }
                        })
                    // Starts location updates; the answer arrives asynchronously in deliver above.
                    tracker.restartTracking()
                }
            } else {
                // Without the location and geofence rules the finish is sent at once, with the
                // same agent and task values that pendingText and sessionId return.
                mPresenter.submitFinish(agentName, taskId, AppConstants.getFinishStatus(), canFinish)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * This method sets which cards are shown after a status change, then passes the status to the
     * mPresenter.
     */
    private fun updateCardVisibility(taskStatus:Int){

        try{
           if(isPaymentPending){
               rootView.findViewById<CardView>(R.id.cardPaymentPending).visibility=View.VISIBLE
               // The payment remark card is shown only when textPaymentRemark already holds
               // non-empty text, so that text must be set before this runs.
               if(rootView.findViewById<RobotoRegularTextView>(R.id.textPaymentRemark).text!=null && rootView.findViewById<RobotoRegularTextView>(R.id.textPaymentRemark).text.toString().length!=0){
                   rootView.findViewById<CardView>(R.id.cardPaymentRemark).visibility=View.VISIBLE
               }else{
                   rootView.findViewById<CardView>(R.id.cardPaymentRemark).visibility=View.GONE
               }

           }else {
               rootView.findViewById<CardView>(R.id.cardPaymentPending).visibility=View.GONE
               rootView.findViewById<CardView>(R.id.cardPaymentRemark).visibility=View.GONE
           }
            // cardOptions is hidden on every call, whichever status is passed.
            rootView.findViewById<CardView>(R.id.cardOptions).visibility=View.GONE
            mPresenter.updateCardState(taskId,taskStatus)
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Closes out the current task locally and starts syncing: it leaves lock task mode when the
     * screen is pinned, marks the task closed when the current agent is not assigned, clears the
     * stored task id, passes status 2 to the presenter, saves the task metadata and starts
     * SyncQueueManagerService. When deferral is enabled it also starts NotificationActions with
     * action "defer". saveAndClose calls it for every action except "completed".
     */
    private fun finishAndSync(){
        try{
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d("pinScreen lockmode ****  "+AppHelper.isInLockTaskMode( requireActivity()))
                if (AppHelper.isInLockTaskMode( requireActivity())) {
                    requireActivity().stopLockTask()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // Local copy that shadows the taskUnqId property; it stays empty when metaData() is null
        // or throws, and the presenter calls below then receive "".
        var taskUnqId=""
        try{
            taskUnqId=taskSettings.metaData()!!.unq_id
        }catch (e:Exception){
            e.printStackTrace()
        }

            try {
                // setTaskClosed(false, ...) runs only when isAgentAssigned(agentName) is false; a
                // throw here is logged and the steps below still run.
                if (!formSettings.isAgentAssigned(agentName)) {
                    mPresenter.setTaskClosed(false, taskUnqId)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        // The stored unique id is cleared before the status update; the status and metadata calls
        // use the local copy, so they are not affected.
        mPrefsDataManager.setTaskUnqId("")
        mPresenter.updateTaskStatus(2, taskUnqId)
        mPresenter.saveTaskMeta(taskSettings.metaData())
        // isSyncEnabled() is read with !!; a null throws out of this method, which has no outer
        // catch, so saveAndClose's catch receives it and navigation still goes ahead.
        SyncQueueManagerService.start(requireActivity(), mPrefsDataManager.isSyncEnabled()!!)

        try {
            if(mPrefsDataManager.isDeferEnabled()) {
                val actionIntnt = Intent(requireActivity(), NotificationActions::class.java)
                actionIntnt.putExtra(AppConstants.getActionKey(), "defer")
                // ContextCompat calls startForegroundService on API 26 and above and startService
                // on older versions.
                ContextCompat.startForegroundService(requireActivity(), actionIntnt)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The sync service is started again after the defer request, with the same sync flag.
        SyncQueueManagerService.start(requireActivity(), mPrefsDataManager.isSyncEnabled()!!)

        timber.log.Timber.d("actionDefeeeer 11112222")

    }

    /**
     * Opens the system screen that asks for the device PIN, pattern or password, and the result
     * arrives in onActivityResult with code. createConfirmDeviceCredentialIntent returns null when
     * no secure lock is set, and also then skips the launch.
     */
    private fun launchCredentialConfirm(code:Int){
        try{
            keyguardManager!!.createConfirmDeviceCredentialIntent(null,null)?.also {
                startActivityForResult(it,code)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Decides how the pending action runs once a screen pin is required. On API 21 and below it
     * runs the action directly. On newer versions a secure keyguard sends the user to the
     * credential screen, and an unsecured device shows text_enable_seurity in an OK dialog and
     * runs the action when it is dismissed.
     */
    private fun checkDeviceSecurity(){
        try {
            keyguardManager=
                requireActivity().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // initKeyguardIfSupported calls this only on API 21 and above, so this branch is
            // reached on API 21 itself.
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d("not supported on lollipop and pre lolipop devices")
                // Dispatch on pendingAction: "finish" finishes, "schedule" validates the schedule,
                // and anything else, "save" included, saves and closes with an empty action.
                if(pendingAction.equals("finish",true)){
                    finishTask()
                }
                else if(pendingAction.equals("schedule",true)){
                    validateSchedule()
                } else {
                    saveAndClose("")
                }
            }else{
                // isKeyguardSecure is true when a PIN, pattern or password is set, which
                // createConfirmDeviceCredentialIntent needs to return a screen.
                if (keyguardManager!!.isKeyguardSecure) {
                    launchCredentialConfirm(CREDENTIAL_REQUEST_CODE)
                } else {
                    timber.log.Timber.d("device is not secured with any password or pin")
                    CustomAlerts.showOkDialog(requireActivity()
                    ,"",resources.getString(R.string.text_enable_seurity),object : VoidCallback{
                            override fun onTriggered() {
                                if(pendingAction.equals("finish",true)){
                                    finishTask()
                                }
                                else if(pendingAction.equals("schedule",true)){
                                    validateSchedule()
                                } else {
                                    saveAndClose("")
                                }
                            }
                        })
                }
            }
        }catch(e:Exception){
            e.printStackTrace()

        }
    }

    /**
     * A failure here is only logged, and the pending finish state is left to the mPresenter.
     */
    private fun cancelFinish(){
        try {
            mPresenter.cancelPendingFinish()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Copy of mPrefsDataManager.lockedTaskId, refreshed on each updateFinishButtons call. A match
     * with taskId, ignoring case, is what lets the locked-task, closure, payment and finish
     * controls become active.
     */
    private var enteredCode: String? = null

    /**
     * Fills the finish summary: it loads the three marks flags, builds the quotation card with
     * order count, total and discount, and then shows either the marks cards with total, category
     * and score or the completion percentage. showItems runs it after the button state is settled.
     */
    private fun initFinishView() {
        try {
            val currentTaskId = mPrefsDataManager.currentTaskId
            // Read through currentTaskId rather than taskId, so the flags follow whatever the
            // prefs hold at this moment.
            isFormSubmitted = mPresenter.isMarksEnabled(currentTaskId)
            isSwipeEnabled = mPresenter.isTaskLockedOnScore(currentTaskId)
            isPaymentPending = mPresenter.isMarksVisible(currentTaskId)
            timber.log.Timber.d("finish_fragment on create is_marks_allowed $isFormSubmitted is_visible_marks  $isPaymentPending lock task $isSwipeEnabled")
            try {
                lastMessage = ""
                // Default label; a non-empty quotation_label replaces it.
                var quotation_text = "" + getString(R.string.text_send_quotation)
                val quotationdata = mPresenter.quotationData
                if (quotationdata != null) {
                    try {
                        // getString throws when a key is missing, and the empty catch keeps what
                        // was set so far, so a present quotation_field with a missing label still
                        // shows the card with the default text.
                        lastMessage = quotationdata.getString("quotation_field")
                        val label = quotationdata.getString("quotation_label")
                        quotation_text = if (label.isEmpty()) {
                            "" + getString(R.string.text_send_quotation)
                        } else {
                            label
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
                // trim drops every character up to and including the space, so a label of only
                // spaces or control characters counts as empty and the card is left as it was.
                if (lastMessage != null && lastMessage!!.trim { it <= ' ' }.isNotEmpty()) {
                    rootView.findViewById<CardView>(R.id.quotationCard).visibility =
                        View.VISIBLE
                    (rootView.findViewById<View>(R.id.quotationLabel) as RobotoRegularTextView).text =
                        "" + quotation_text
                    try {
                        // orderItemCount shows the list size, e.g. "3"; a null list throws here
                        // and skips the total and discount.
                        val order_values = mPresenter.orderValues
                        (rootView.findViewById<View>(R.id.orderItemCount) as TextView).text =
                            "" + order_values!!.size
                        // The total text joins the first item's price_unit and
                        // total_order_all_items with no separator; an empty list leaves both
                        // fields as they were.
                        if (order_values.size != 0) {
                            (rootView.findViewById<View>(R.id.orderTotalAmount) as TextView).text =
                                order_values[0]!!.price_unit.toString() + order_values[0]!!.total_order_all_items
                            var discount_amount = 0.0
                            // Sums each item's discount: "10", "5.5" and an empty value give 15.5,
                            // shown after the rupee sign. A non-numeric discount throws
                            // NumberFormatException, leaving the total already written and the
                            // discount text unchanged.
                            for (i in order_values.indices) {
                                if (order_values[i]!!.discount_amount != null && order_values[i]!!.discount_amount!!.isNotEmpty()) {
                                    discount_amount += java.lang.Double.valueOf(
                                        order_values[i]!!.discount_amount!!
                                    )
                                }
                            }
                            (rootView.findViewById<View>(R.id.discountTotal) as TextView).text =
                                AppConstants.rupeeSign + discount_amount
                        }
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    // Looks up the value of the form field whose label is lastMessage; a non-empty
                    // value checks the box, puts the value into send_quotation_to in place of
                    // {{value}} and turns quotation sync on.
                    val quotation_email = mPresenter.getFieldValueByLabel(lastMessage!!)
                    if (quotation_email != null) {
                        if (quotation_email.isNotEmpty()) {
                            (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox)
                                .text = "" + resources.getString(R.string.send_quotation_to)
                                .replace("{{value}}", quotation_email)
                            mPresenter.updateSyncState(true)
                            (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isChecked =
                                true
                        } else {
                            (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isChecked =
                                false
                            mPresenter.updateSyncState(false)
                            (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isChecked =
                                false
                        }
                    } else {
                        (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isChecked =
                            false
                        mPresenter.updateSyncState(false)
                        (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isChecked =
                            false
                    }
                    (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox)
                        .setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
                            if (isChecked) {
                                // When this listener unchecks the box itself below, it is called
                                // again with false, so the uncheck branch also runs and sync is
                                // set false twice.
                                val quotation_email = mPresenter.getFieldValueByLabel(lastMessage!!)
                                if (quotation_email != null) {
                                    if (quotation_email.isNotEmpty()) {
                                        (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox)
                                            .text = "" + resources.getString(R.string.send_quotation_to)
                                            .replace("{{value}}", quotation_email)
                                        mPresenter.updateSyncState(isChecked)
                                    } else {
                                        (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isChecked =
                                            false
                                        showError(getString(R.string.error_quotaion_email) + " " + lastMessage)
                                        mPresenter.updateSyncState(false)
                                    }
                                } else {
                                    (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isChecked =
                                        false
                                    showError(getString(R.string.error_quotaion_email) + " " + lastMessage)
                                    mPresenter.updateSyncState(false)
                                }
                            } else {
                                (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).text =
                                    "" + resources.getString(R.string.send_quotation_to)
                                        .replace("{{value}}", "")
                                // Unchecking puts an empty value into the {{value}} placeholder
                                // and turns quotation sync off.
                                mPresenter.updateSyncState(isChecked)
                            }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Without marks the three marks cards are hidden and the percentage shown is the
            // task's completion.
            if (!isFormSubmitted) {
                rootView.findViewById<CardView>(R.id.marksCard).visibility =
                    View.GONE
                rootView.findViewById<CardView>(R.id.marksCategoryCard).visibility =
                    View.GONE
                rootView.findViewById<CardView>(R.id.lockedTaskCard).visibility =
                    View.GONE
                mPresenter.showCompletionPercentage(taskId)
            } else {
                // Marks are shown only when isPaymentPending is also true; otherwise the three
                // marks cards are hidden as in the branch above.
                if (isPaymentPending) {
                    if (isSwipeEnabled) {
                        (rootView.findViewById<View>(R.id.lockedTaskCard) as CardView).visibility =
                            View.VISIBLE
                        try {
                            // enteredCode is assigned only in updateFinishButtons. Until that has
                            // run it is null and the locked-task button stays disabled. The button
                            // is enabled only when the code equals taskId ignoring case, the
                            // status is code_3 and the task is ready to submit.
                            if (enteredCode != null && !enteredCode!!.isEmpty()) {
                                if (enteredCode.equals(taskId, ignoreCase = true)) {
                                    if (taskSettings.status == AppConstants.code_3 && taskSettings.isReadyToSubmit) {
                                        (rootView.findViewById<View>(R.id.lockedTaskButton) as RobotoRegularButton).isEnabled =
                                            true
                                        (rootView.findViewById<View>(R.id.lockedTaskButton) as RobotoRegularButton).setBackgroundColor(
                                            resources.getColor(R.color.colorPrimary)
                                        )
                                    } else {
                                        (rootView.findViewById<View>(R.id.lockedTaskButton) as RobotoRegularButton).isEnabled =
                                            false
                                        (rootView.findViewById<View>(R.id.lockedTaskButton) as RobotoRegularButton).setBackgroundColor(
                                            resources.getColor(R.color.colorDisable)
                                        )
                                    }
                                } else {
                                    (rootView.findViewById<View>(R.id.lockedTaskButton) as RobotoRegularButton).isEnabled =
                                        false
                                    (rootView.findViewById<View>(R.id.lockedTaskButton) as RobotoRegularButton).setBackgroundColor(
                                        resources.getColor(R.color.colorDisable)
                                    )
                                }
                            } else {
                                (rootView.findViewById<View>(R.id.lockedTaskButton) as RobotoRegularButton).isEnabled =
                                    false
                                (rootView.findViewById<View>(R.id.lockedTaskButton) as RobotoRegularButton).setBackgroundColor(
                                    resources.getColor(R.color.colorDisable)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        (rootView.findViewById<View>(R.id.marksCard) as CardView).visibility =
                            View.GONE
                        (rootView.findViewById<View>(R.id.marksCategoryCard) as CardView).visibility =
                            View.GONE
                    } else {
                        (rootView.findViewById<View>(R.id.lockedTaskCard) as CardView).visibility =
                            View.GONE
                        (rootView.findViewById<View>(R.id.marksCard) as CardView).visibility =
                            View.VISIBLE
                    }
                    // taskId!! throws when no current task id was stored, and the outer catch then
                    // skips the marks text, category and score.
                    val total_marks = mPresenter.calculateTotalMarks(taskId!!)
                    timber.log.Timber.d("finish_fragment on create total_marks $total_marks")
                    (rootView.findViewById<View>(R.id.totalMarksText) as RobotoRegularTextView).text =
                        "" + total_marks
                    try {
                        // A failing category lookup is caught on its own so the score percentage
                        // is still requested.
                        mPresenter.findMarksCategory(total_marks)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mPresenter.calculateScorePercentage(taskId)
                } else {
                    (rootView.findViewById<View>(R.id.marksCard) as CardView).visibility =
                        View.GONE
                    (rootView.findViewById<View>(R.id.marksCategoryCard) as CardView).visibility =
                        View.GONE
                    (rootView.findViewById<View>(R.id.lockedTaskCard) as CardView).visibility =
                        View.GONE
                    mPresenter.showCompletionPercentage(taskId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Greys out the finish button with a tint on API 21 and above or a background colour below,
     * and disables the quotation checkbox with it. activity!! throws once the fragment is
     * detached, which the catch absorbs.
     */
    private fun disableFinishButtons() {
        try {
            timber.log.Timber.d("enable disableButton finish buttons")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) (rootView.findViewById<View>(
                R.id.finishButton
            ) as RobotoRegularButton).backgroundTintList =
                AppCompatResources.getColorStateList(activity!!, R.color.colorDisable)
            else
                (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).setBackgroundColor(
                    resources.getColor(
                        R.color.colorDisable
                    )
                )
            (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the finish and secondary buttons from lockedTaskId, taskId and the task status. With no
     * stored code, status code0 enables finish only, and any other status disables both. When the
     * code matches taskId (ignoring case), code_3 plus ready-to-submit enables both, code0 enables
     * finish only, and anything else disables both. When the code does not match, code0 enables
     * finish only and any other status disables both.
     */
    private fun updateFinishButtons() {
        try {
            // Reloaded from prefs on every call, so a code stored since the last refresh takes
            // effect here.
            enteredCode = mPrefsDataManager.lockedTaskId
            if (enteredCode == null || enteredCode!!.isEmpty()) {
                // Status code0 keeps finish usable even with no stored code.
                if (taskSettings.status == AppConstants.code0) {
                    (rootView.findViewById<View>(R.id.secondaryButton) as RobotoRegularButton).isEnabled =
                        false
                    disableSecondaryButton()
                    (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).isEnabled =
                        true
                    timber.log.Timber.d("enable finish buttons 11 6 ")
                    enableFinishButtons()
                } else {
                    (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).isEnabled =
                        false
                    disableFinishButtons()
                    (rootView.findViewById<View>(R.id.secondaryButton) as RobotoRegularButton).isEnabled =
                        false
                    disableSecondaryButton()
                    timber.log.Timber.d("enable finish buttons 11 7 ")
                }
                return
            }
            if (enteredCode.equals(taskId, ignoreCase = true) && taskSettings.status == AppConstants.code_3 && taskSettings.isReadyToSubmit) {
                (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).isEnabled =
                    true
                enableFinishButtons()
                (rootView.findViewById<View>(R.id.secondaryButton) as RobotoRegularButton).isEnabled =
                    true
                // applySubmitStyle colours btnSubmitLater and enables cbSubmit; the secondary
                // button's tint is not changed here.
                applySubmitStyle()
                timber.log.Timber.d("enable finish buttons 11 ")
            } else {
                if (enteredCode.equals(taskId, ignoreCase = true) && taskSettings.status == AppConstants.code0) {
                    (rootView.findViewById<View>(R.id.secondaryButton) as RobotoRegularButton).isEnabled =
                        false
                    disableSecondaryButton()
                    (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).isEnabled =
                        true
                    enableFinishButtons()
                    timber.log.Timber.d("enable finish buttons 11 2")
                } else if (enteredCode.equals(taskId, ignoreCase = true)) {
                    (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).isEnabled =
                        false
                    disableFinishButtons()
                    (rootView.findViewById<View>(R.id.secondaryButton) as RobotoRegularButton).isEnabled =
                        false
                    disableSecondaryButton()
                    timber.log.Timber.d("enable finish buttons 11 3")
                } else {
                    if (taskSettings.status == AppConstants.code0) {
                        (rootView.findViewById<View>(R.id.secondaryButton) as RobotoRegularButton).isEnabled =
                            false
                        disableSecondaryButton()
                        (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).isEnabled =
                            true
                        enableFinishButtons()
                        timber.log.Timber.d("enable finish buttons 11 4")
                    } else {
                        (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).isEnabled =
                            false
                        disableFinishButtons()
                        (rootView.findViewById<View>(R.id.secondaryButton) as RobotoRegularButton).isEnabled =
                            false
                        disableSecondaryButton()
                        timber.log.Timber.d("enable finish buttons 11 5")
                    }
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Greys out the secondary button and disables the quotation checkbox. The checkbox ends up
     * following whichever enable or disable helper ran last: in updateFinishButtons' code0 cases
     * disableSecondaryButton runs before enableFinishButtons, so the box ends enabled.
     */
    private fun disableSecondaryButton() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) (rootView.findViewById<View>(
                R.id.secondaryButton
            ) as RobotoRegularButton)
                .backgroundTintList = AppCompatResources.getColorStateList(
                activity!!, R.color.colorDisable
            )
            else
                (rootView.findViewById<View>(R.id.secondaryButton) as RobotoRegularButton).setBackgroundColor(
                    resources.getColor(
                        R.color.colorDisable
                    )
                )
            (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tints the finish button search_green_btn, or sets that background colour before API 21, and
     * enables the quotation checkbox.
     */
    private fun enableFinishButtons() {
        try {
            timber.log.Timber.d("enable finish buttons")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) (rootView.findViewById<View>(
                R.id.finishButton
            ) as RobotoRegularButton).backgroundTintList =
                AppCompatResources.getColorStateList(activity!!, R.color.search_green_btn)
            else
                (rootView.findViewById<View>(R.id.finishButton) as RobotoRegularButton).setBackgroundColor(
                    resources.getColor(
                        R.color.search_green_btn
                    )
                )
            (rootView.findViewById<View>(R.id.sendQuotationCheckBox) as CheckBox).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the host read whether the last tap was a finish (true) or a save (false).
     */
    fun getCanFinish(): Boolean {
        return canFinish;
    }


    /**
     * Gives btnSubmitLater the colorSubmitLater tint, or background colour before API 21, and
     * enables cbSubmit; both are reached through the synthetic view accessors on rootView.
     */
    private fun applySubmitStyle() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val myList = AppCompatResources.getColorStateList(activity!!, R.color.colorSubmitLater)
                rootView.btnSubmitLater.setBackgroundTintList(myList)
            } else {
                rootView.btnSubmitLater.setBackgroundColor(resources.getColor(R.color.colorSubmitLater))
            }
            rootView.cbSubmit.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * display buttons based on user role & task status
     */
    private fun refreshButtons() {
        try {
            hideKeyboard()
            // An online task arrives serialized under "taskData" and replaces taskSettings'
            // current task before any status check. requireArguments throws when the fragment has
            // no arguments, which skips the whole layout step.
            if(requireArguments().getBoolean("isOnline")){
                val taskMetaData =
                    Gson().fromJson(requireArguments().getString("taskData"), TaskMetaData::class.java)
                taskSettings.updateTask(true, taskMetaData)
            }

            // Status code1 shows only the main finish container. Every other status shows the
            // split finish layout.
            if (taskSettings.taskStatus()==AppConstants.code1) {
                rootView.btnMainFinishContainer.visibility = View.VISIBLE
                rootView.llFinishContainer.visibility = View.GONE

            } else {
                rootView.btnMainFinishContainer.visibility = View.GONE
                rootView.llFinishContainer.visibility = View.VISIBLE
            // Status code0 hides the submit-later group and its progress; everything below applies
            // only to other statuses.
            if (taskSettings.taskStatus()==AppConstants.code0) {
                rootView.btnSubmitLater.visibility = View.GONE
                rootView.btnSubmitLater_txt.visibility = View.GONE
                rootView.submitLater_subtext.visibility = View.GONE
                rootView.pbSubmit.visibility = View.GONE

            } else {
                // Kiosk tasks never show submit later, whatever the role allows.
                if(taskSettings.currentTask()!!.is_kiosk){
                    rootView.btnSubmitLater.visibility = View.GONE
                }
                else{
                if (rolesPermissions.canSubmitLater()) {
                    rootView.btnSubmitLater.visibility = View.VISIBLE
                } else {
                    rootView.btnSubmitLater.visibility = View.GONE
                }
                }
                // The label, subtext and progress stay visible even when the button itself is
                // hidden by role or kiosk.
                rootView.btnSubmitLater_txt.visibility = View.VISIBLE
                rootView.submitLater_subtext.visibility = View.VISIBLE
                rootView.pbSubmit.visibility = View.VISIBLE
                if (rolesPermissions.canSubmitNow()) {
                    rootView.btnSubmitNow.visibility = View.VISIBLE
                } else {
                    rootView.btnSubmitNow.visibility = View.GONE
                }
                // Online tasks always get the forward/backward row; offline tasks get it only at
                // completedTaskStage.
                if(requireArguments().getBoolean("isOnline")){
                    rootView.llbtMoveForwardBackward.visibility=View.VISIBLE
                    rootView.btnMoveBackwardForward.visibility=View.GONE
                }
                else{
                    // Offline tasks are looked up by taskId in the local database; a missing task
                    // throws and the catch leaves the buttons as laid out so far.
                    val taskData: TaskMetaData = mDataManager!!.getTaskByUnqId(taskId!!)!!
                    if(taskData.stage==AppConstants.completedTaskStage){
                        rootView.llbtMoveForwardBackward.visibility=View.VISIBLE
                        rootView.btnMoveBackwardForward.visibility=View.GONE
                    }
                    else{
                        rootView.llbtMoveForwardBackward.visibility=View.GONE
                        rootView.btnMoveBackwardForward.visibility=View.VISIBLE
                    // workflow labels override the default button texts
                    val workFlow: WorkFlow = mDataManager.getWorkFlow((taskData.state).toString())!!
                    val workFlowMeta: WorkFlowMeta = workFlow.meta!!
                    // When the workflow defines a forward state its label becomes the submit-now
                    // text; a throw while reading it falls back to finish_and_sync.
                    if (workFlowMeta.forward_state!=null) {
                        try {
                            rootView.btnSubmitNow.text =
                                workFlow.meta!!.forward_state!!.label
                        }catch ( e:Exception){
                            rootView.btnSubmitNow.text = resources.getString(R.string.finish_and_sync)
                        }
                    }
                    // The backward state sets the submit-later text in the same way, with
                    // save_and_close as fallback. These texts are what onClick later sends to
                    // moveWorkflowState.
                    if (workFlow.meta!!.backward_state!=null) {
                        try {
                            rootView.btnSubmitLater.text =
                                workFlow.meta!!.backward_state!!.label
                        }catch ( e:Exception){
                            rootView.btnSubmitLater.text =
                                resources.getString(R.string.save_and_close)
                        }
                    }
                    }
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when the layout step failed, so every refresh sets the finish buttons and
        // cancels a pending finish.
        try {
            updateFinishButtons()
            try {
                Timber.d("checkValidations 11")
                cancelFinish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called with the closure code. An empty code submits the finish with completedTaskStage and
     * queuedCompletedStages; a numeric one, such as "0123" which becomes 123, is saved locally
     * with the same stages; a non-numeric one falls back to the plain submit. A null code throws
     * before any submit and leaves loading shown.
     */
    override fun showDialog(otp: String?, details: String?) {
        try{
            showLoading()
            try {
                piwikTracker.trackScreenView(activity!!,resources.getString(R.string.piwik_title_task),resources.getString(R.string.action_finish_task))
            }catch (e:Exception){
                e.printStackTrace()
            }
            if (otp!!.length == 0) {
                mPresenter!!.submitFinish(
                    AppConstants.completedTaskStage,
                    AppConstants.queuedCompletedStages,
                    taskId
                )
            }else{
                var submit_otp:Int?
                try{
                    submit_otp = otp!!.toInt();
                    mPresenter!!.saveActionLocally(
                        AppConstants.completedTaskStage,
                        AppConstants.queuedCompletedStages,
                        taskId,submit_otp!!
                    )
                }catch (e:Exception){
                    e.printStackTrace()
                    mPresenter!!.submitFinish(
                        AppConstants.completedTaskStage,
                        AppConstants.queuedCompletedStages,
                        taskId
                    )
                }
            }
            // The stored task availability is cleared after either path.
            mPrefsDataManager.setTaskAvailability("")
            mPrefsDataManager.setTaskAvailability("");

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Only logs the pause; nothing else changes.
     */
    override fun logPause() {
        Timber.d("framentlifecycle onPause Fragment finish")
    }

    /**
     * A non-empty title fills the failover message and sub-message and shows their container
     * unless isSwipeEnabled is set; an empty title hides the container.
     */
    override fun showMessage(title:String,value:String){
       try{
           Timber.d("updateMarksCategoriesText title " + title)
           if(!title.equals("",true)){
               if (!isSwipeEnabled) {
                   rootView.rlFailoverMsgContainer.visibility = View.VISIBLE
               }
               rootView.failover_message.text = title
               rootView.failover_sub_message.text = value
       }else{
               rootView.rlFailoverMsgContainer.visibility = View.GONE
           }
       }catch (e:Exception){
           e.printStackTrace()
       }
    }

    /**
     * Applies one of three presenter modes. valueTwo and valueOne both reveal the main layout,
     * hide the progress and show the failover container only when its message has text; valueTwo
     * also shows rlMoveForward, hides rlServerUnavailable and clears otpRequired. valueThree
     * disables save-and-close and finish-and-sync. Any other value changes nothing.
     */
    override fun setProgress(LockMode:Int) {
        Timber.d("finish_fragment on create lock_mode "+LockMode)
        if (LockMode == ValueKeys.valueTwo) {
            rootView.llMain.visibility = View.VISIBLE
            rootView.my_progress.visibility = View.GONE
            if (rootView.failover_message.text != null) {
                if (rootView.failover_message.text.toString().length != 0) {
                    rootView.rlFailoverMsgContainer.visibility = View.VISIBLE
                } else {
                    rootView.rlFailoverMsgContainer.visibility = View.GONE
                }
            } else {
                rootView.rlFailoverMsgContainer.visibility = View.GONE
            }
            rootView.rlMoveForward.visibility = View.VISIBLE
            rootView.rlServerUnavailable.visibility = View.GONE
            otpRequired= false
        } else if (LockMode == ValueKeys.valueOne) {
            rootView.llMain.visibility = View.VISIBLE
            rootView.my_progress.visibility = View.GONE
            if (rootView.failover_message.text != null) {
                if (rootView.failover_message.text.toString().length != 0) {
                    rootView.rlFailoverMsgContainer.visibility = View.VISIBLE
                } else {
                    rootView.rlFailoverMsgContainer.visibility = View.GONE
                }
            } else {
                rootView.rlFailoverMsgContainer.visibility = View.GONE
            }

        } else if (LockMode == ValueKeys.valueThree) {
            rootView.btnSaveAndClose.isEnabled = false
            rootView.btnSaveAndClose.setTextColor(resources.getColor(R.color.colorDisable))
            rootView.btnFinishAndSync.isEnabled = false
            rootView.btnFinishAndSync.setTextColor(resources.getColor(R.color.colorDisable))
        }
    }


    /**
     * if task is of some scdeduler
     * then will check weather okay to finish task or not on basis of schedule data pattern
     */
    fun validateSchedule(){
        var schedulerModel: SchedulerModel?=null
        try {
            val gson = Gson()
            val step = taskSettings
            val taskUnit: TaskMetaData=step.currentTask()!!
            val value:String? = taskUnit.scheduler_data
            // Gson returns null for a null scheduler_data, which takes the error branch below like
            // a failed parse.
            schedulerModel=gson.fromJson(value,SchedulerModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if(schedulerModel==null){
                showError("Please select valid data/time of schedule")
            }else{
                // Both dates must parse with the pattern ending in a literal 'Z'; a null parse
                // result throws and nothing is queued. Only a range that isValidDateRange accepts
                // is queued for sync, and a rejected one shows no message here.
                var isValid:Boolean=mPresenter.isValidDateRange(DateUtils.parseDateNoZone(schedulerModel.startDate,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")!!,DateUtils.parseDateNoZone(schedulerModel.endTime,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")!!)
                if(isValid){
                    mPresenter.enqueueSyncAction(taskId)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Set by showAlert and read with !! by showResult's code branches and the resend button, so
     * showAlert must run before either.
     */
    private var closureType: String? = null
    private var agentId: String? = null

    /**
     * Sets up the closure-code card from the presenter's closure type: "none" or empty hides it,
     * while "sms" or "email" fills title, message and button texts and marks the code as required;
     * other types leave the card as it was. The closure button is then enabled only for a matching
     * enteredCode, taskStatusFinish, taskSettings.canFinish and a payment not marked done. Task
     * details are loaded and the no-data panel is toggled.
     */
    override fun showAlert(closure_type: String?, agent_id: String?) {
        closureType = closure_type
        agentId = agent_id
        timber.log.Timber.d("is_otp_required closure_type" + closure_type)
        // equals on a nullable receiver returns false for null instead of throwing; the isEmpty
        // check below forces the value non-null.
        if (closure_type.equals("none", true)) {
            rootView.findViewById<CardView>(R.id.closure_linear).visibility = View.GONE
        } else if (closure_type!!.isEmpty()) {
            rootView.findViewById<CardView>(R.id.closure_linear).visibility = View.GONE
        } else if (closure_type.equals("sms", true)) {
            otpRequired = true

            rootView.findViewById<RobotoRegularTextView>(R.id.button_otp).text = formSettings.closureTitle
            rootView.findViewById<RobotoRegularTextView>(R.id.button_send_mail).text = formSettings.closureMessage

            rootView.findViewById<RobotoRegularButton>(R.id.button_closure).text = getString(R.string.closure_generate_sms)

            rootView.findViewById<RobotoRegularButton>(R.id.button_closure_resend).text = getString(R.string.resemd_sms)

            rootView.findViewById<CardView>(R.id.closure_linear).visibility = View.VISIBLE
        } else if (closure_type.equals("email", true)) {
            otpRequired = true

            rootView.findViewById<RobotoRegularTextView>(R.id.button_otp).text = formSettings.closureTitle
            rootView.findViewById<RobotoRegularTextView>(R.id.button_send_mail).text = formSettings.closureMessage

            rootView.findViewById<RobotoRegularButton>(R.id.button_closure).text = getString(R.string.closure_generate_email)

            rootView.findViewById<RobotoRegularButton>(R.id.button_closure_resend).text = getString(R.string.resemd_email)

            rootView.findViewById<CardView>(R.id.closure_linear).visibility = View.VISIBLE
        }
        timber.log.Timber.d("is_otp_required is_otp_required" + otpRequired)
        if (!enteredCode.isNullOrEmpty()) {
            if (enteredCode.equals(taskId, true)) {
                if (taskSettings.status == AppConstants.taskStatusFinish && taskSettings.canFinish) {

                    // paymentDone is compared with the string "true"; any other value, null
                    // included, enables the button. paymentModel!! needs showPayment to have run.
                    rootView.findViewById<RobotoRegularButton>(R.id.button_closure).isEnabled = paymentModel!!.paymentDone != "true"
                } else {
                    rootView.findViewById<RobotoRegularButton>(R.id.button_closure).isEnabled = false
                }
            } else {
                rootView.findViewById<RobotoRegularButton>(R.id.button_closure).isEnabled = false
            }
        } else {
            rootView.findViewById<RobotoRegularButton>(R.id.button_closure).isEnabled = false
        }
        // The empty-state check below counts only cards already visible when it runs.
        mPresenter.loadTaskDetails(taskId)
        try {
            val linear = rootView.findViewById<LinearLayout>(R.id.lnr_finish_wrapper)
            timber.log.Timber.d("lnr_finish_wrapper   " + linear.childCount)
            // The empty state is shown only when none of the cards is visible
            if (rootView.findViewById<CardView>(R.id.relative_task_details).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(R.id.card_new_connection).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(R.id.card_complete_order).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(R.id.closure_linear).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(R.id.card_sync).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(R.id.card_summary).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(R.id.error_window).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(R.id.card_order_summary).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(R.id.card_task_failed).visibility != View.VISIBLE) {
                rootView.findViewById<LinearLayout>(R.id.linear_no_data).visibility = View.VISIBLE
            } else {
                rootView.findViewById<LinearLayout>(R.id.linear_no_data).visibility = View.GONE
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Shows the finish screen's tap targets once, then refreshes the buttons on every resume.
     */
    override fun onResumeFragment() {
        timber.log.Timber.d("framentlifecycle onResume Fragment finish")

        try {
            if (!mPrefsDataManager.isFinishTapTargetShown()) {
                customTapTarget.showTapTargets(activity!!,
                        rootView.findViewById<RobotoRegularButton>(R.id.btn_finish),
                        rootView.findViewById<RobotoRegularButton>(R.id.button_cash_transact), "")
                mPrefsDataManager.setFinishTapTargetShown(true)
                // The finish flag was just set, so the tour counts as done only when the form and
                // task tours were already shown.
                if (mPrefsDataManager.isFormsTapShown() && mPrefsDataManager.isTaskTapTargetShown() && mPrefsDataManager.isFinishTapTargetShown()) {
                    mPrefsDataManager.setTourDone(true)
                }
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        try {
            refreshButtons()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Receives validation errors as objects with "label_name" and "error_msg". A non-empty list
     * blocks finishing unless validation is optional: cards hide, buttons disable and one row per
     * error is added. With no errors, or optional validation, the error window hides, buttons
     * follow the task status, a pending notification action runs and initFinishView fills the
     * summary. A null array throws at the log and changes nothing.
     */
    override fun showItems(arrayValidationItems: JSONArray?) {
        try {
            timber.log.Timber.d("validateData validationArray   " + arrayValidationItems!!.length())

            if (arrayValidationItems.length() > 0) {
                if (!taskSettings.isValidationOptional) {
                    try {
                        // A blocked finish clears a "notification" action so a later clean
                        // validation does not replay it; "notification_save" is left in place.
                        if (mPrefsDataManager.getNotificationAction().equals("notification", true)) {

                            mPrefsDataManager.setNotificationAction("")
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    rootView.findViewById<CardView>(R.id.error_window).visibility = View.VISIBLE
                    hideCardViews()
                    rootView.findViewById<RobotoRegularButton>(R.id.button_cash_transact).isEnabled = false
                    disableFinishButtons()
                    rootView.findViewById<RobotoRegularButton>(R.id.btn_finish).isEnabled = false
                    disableSecondaryButton()
                    try {
                        // Old rows are removed first so repeated calls do not stack duplicates.
                        val index = rootView.findViewById<LinearLayout>(R.id.lnr_error_list).childCount
                        if (index > 0) {
                            rootView.findViewById<LinearLayout>(R.id.lnr_error_list).removeAllViews()
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    for (index in 0 until arrayValidationItems.length()) {
                        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // Inflating without a parent ignores the row layout's root layout
                        // parameters, so the row gets LinearLayout defaults when added.
                        val item = inflater.inflate(R.layout.layout_validation_text, null)
                        rootView.findViewById<LinearLayout>(R.id.lnr_error_list).addView(item)
                        val textLabelName = item.findViewById<View>(R.id.text_label) as TextView
                        val textErrorMessage = item.findViewById<View>(R.id.text_error) as TextView
                        // A missing key throws and stops the loop at that row; rows added before
                        // it stay.
                        val errorJSONObject = arrayValidationItems.getJSONObject(index)
                        textLabelName.text = "" + errorJSONObject.getString("label_name")
                        textErrorMessage.text = "" + errorJSONObject.getString("error_msg")
                    }
                } else {
                    try {
                        rootView.findViewById<CardView>(R.id.error_window).visibility = View.GONE
                        // Only a finish-ready status with canFinish set enables the finish
                        // controls and may replay a notification action.
                        if (taskSettings.status == AppConstants.taskStatusFinish && taskSettings.canFinish) {
                            rootView.findViewById<RobotoRegularButton>(R.id.button_cash_transact).isEnabled = true
                            enableFinishButtons()
                            rootView.findViewById<RobotoRegularButton>(R.id.btn_finish).isEnabled = true
                            applySubmitStyle()
                            try {

                                timber.log.Timber.d("actionFinish " + mPrefsDataManager.getNotificationAction())
                                // Carry out the action that was requested from a notification
                                if (mPrefsDataManager.getNotificationAction().equals("notification", true)) {
                                    try {
                                        // pendingAction is set before a possible credential prompt
                                        // so onActivityResult knows to finish.
                                        pendingAction = "finish"
                                        if (taskSettings.status == AppConstants.taskStatusFinish) {
                                            if (AppHelper.isInLockTaskMode(activity!!)) {
                                                // The pin setting is a string flag; only the exact
                                                // text "true" asks for credentials.
                                                if (formSettings.formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin() == "true") {
                                                    initKeyguardIfSupported()
                                                } else {
                                                    finishTask()
                                                }
                                            } else {
                                                finishTask()
                                            }
                                        } else {
                                            finishTask()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else if (mPrefsDataManager.getNotificationAction().equals("notification_save", true)) {
                                    try {
                                        // A save from a notification sets "save" so a credential
                                        // confirmation resumes with saveAndClose.
                                        pendingAction = "save"
                                        if (taskSettings.status == AppConstants.taskStatusFinish) {
                                            if (AppHelper.isInLockTaskMode(activity!!)) {
                                                if (formSettings.formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin() == "true") {
                                                    initKeyguardIfSupported()
                                                } else {
                                                    saveAndClose("")
                                                }
                                            } else {
                                                saveAndClose("")
                                            }

                                        } else {
                                            saveAndClose("")
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (taskSettings.status == AppConstants.taskStatusTransact) {
                            rootView.findViewById<RobotoRegularButton>(R.id.button_cash_transact).isEnabled = true
                            enableFinishButtons()
                            rootView.findViewById<RobotoRegularButton>(R.id.btn_finish).isEnabled = false
                            disableSecondaryButton()
                        }

                        initFinishView()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            } else {
                // With an empty list the same status handling runs, without the
                // optional-validation check.
                rootView.findViewById<CardView>(R.id.error_window).visibility = View.GONE
                if (taskSettings.status == AppConstants.taskStatusFinish && taskSettings.canFinish) {
                    rootView.findViewById<RobotoRegularButton>(R.id.button_cash_transact).isEnabled = true
                    enableFinishButtons()
                    rootView.findViewById<RobotoRegularButton>(R.id.btn_finish).isEnabled = true
                    applySubmitStyle()
                    try {


                        timber.log.Timber.d("actionFinish " + mPrefsDataManager.getNotificationAction())
                        // Carry out the action that was requested from a notification
                        if (mPrefsDataManager.getNotificationAction().equals("notification", true)) {
                            try {
                                pendingAction = "finish"
                                if (taskSettings.status == AppConstants.taskStatusFinish) {
                                    if (AppHelper.isInLockTaskMode(activity!!)) {
                                        if (formSettings.formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin() == "true") {
                                            initKeyguardIfSupported()

                                        } else {
                                            finishTask()
                                        }
                                    } else {
                                        finishTask()
                                    }
                                } else {
                                    finishTask()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else if (mPrefsDataManager.getNotificationAction().equals("notification_save", true)) {
                            try {
                                pendingAction = "save"
                                if (taskSettings.status == AppConstants.taskStatusFinish) {
                                    if (AppHelper.isInLockTaskMode(activity!!)) {
                                        if (formSettings.formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin() == "true") {
                                            initKeyguardIfSupported()

                                        } else {
                                            saveAndClose("")
                                        }
                                    } else {
                                        saveAndClose("")
                                    }
                                } else {
                                    saveAndClose("")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (taskSettings.status == AppConstants.taskStatusTransact) {
                    rootView.findViewById<RobotoRegularButton>(R.id.button_cash_transact).isEnabled = true
                    enableFinishButtons()
                    rootView.findViewById<RobotoRegularButton>(R.id.btn_finish).isEnabled = false
                    disableSecondaryButton()
                }
                initFinishView()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_finish, container, false)
        // Injection must come before attach, because mPresenter and mPrefsDataManager are injected
        // fields.
        activityComponent()!!.inject(this)
        mPresenter.attach(this)


        // taskId and agentName are read once here; later changes in prefs reach this fragment only
        // through a new view.
        taskId = mPrefsDataManager.currentTaskId
        agentName = mPrefsDataManager.currentAgentName
        timber.log.Timber.d("Activityfragment finish_fragment on create")

        // Refreshes now only when setUserVisibleHint ran before the view existed and left
        // isOffline true.
        if (!isDialogShown && isOffline) {
            refreshButtons()
        }

        try {
            // A null currency symbol throws on !!, and the empty catch keeps the previous
            // rupeeSign.
            AppConstants.setRupeeSign(formSettings.currencySymbol!!)
        } catch (ex: Exception) {

        }


        // Listeners are attached after the presenter, so any tap that reaches onClick finds it
        // attached.
        setButtonListeners()
        return rootView
    }




    /**
     * Shows the completion percentage on the progress bar.
     */
    override fun showAmount(percentage: Double) {
        timber.log.Timber.d("finish_fragment on create calculatePercentage $percentage")


        // toInt truncates, so 66.9 shows as 66.
        rootView.progress_bar.progress = percentage.toInt()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // parseColor throws for a null or malformed colour string; the catch then leaves
                // the bar's default tints.
                rootView.progress_bar.progressTintList =
                        ColorStateList.valueOf(Color.parseColor(formSettings.progressTintColor))
                rootView.progress_bar.progressBackgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(formSettings.progressBackgroundColor))

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        // After showing, it asks the mPresenter for the next value.
        mPresenter.onPercentageRequested(taskId)
    }

    /**
     * Shows the overall completion on the count progress bar and its label.
     */
    override fun showCount(taskCompletedDbCount: Int) {
        timber.log.Timber.d("finish_fragment on create total compltenes $taskCompletedDbCount")


        rootView.countProgressBar.progress = taskCompletedDbCount
        // The label appends a percent sign to the same number, e.g. 40 shows as "40%".
        rootView.txt_count.text = taskCompletedDbCount.toString() + "%"

        // The presenter is asked for the next count with the agent name and task id after each
        // display.
        mPresenter.onCountRequested(agentName, taskId)
    }

    /**
     * Posting to the UI thread lets callers on other threads use this method; a null bitmap clears
     * the image.
     */
    override fun showQrCode(qrBitmap: Bitmap?) {
        try {
            // Shows the generated QR code on the UI thread.
            requireActivity().runOnUiThread { rootView.img_qrcode.setImageBitmap(qrBitmap) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }



    /**
     * Hides loading, reveals the code field and keeps the closure button enabled while the payment
     * retry and confirm buttons are disabled.
     */
    override fun showProgress() {
        hideLoading()
        // The OTP field is shown, and only the closure button stays enabled until the code is entered.
        rootView.editText_OTP.visibility = View.VISIBLE

        rootView.button_closure.isEnabled = true
        rootView.button_closure.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        rootView.btn_payment_retry.isEnabled = false
        rootView.btn_payment_retry.setTextColor(resources.getColor(R.color.colorDisable))
        rootView.btn_payment_confirm.isEnabled = false
        rootView.btn_payment_confirm.setTextColor(resources.getColor(R.color.colorDisable))
        // Moves the closure button on one step: generate SMS goes to validate SMS, and validate SMS
        // stays as it is. Any other label, the email ones included, becomes validate email.
        if (rootView.button_closure.text.toString().equals("" + getString(R.string.closure_generate_sms), true)) {
            rootView.button_closure.text = "" + getString(R.string.closure_validate_sms)
        }else if (rootView.button_closure.text.toString().equals("" + getString(R.string.closure_validate_sms), true)) {
            rootView.button_closure.text = "" + getString(R.string.closure_validate_sms)
        } else {
            rootView.button_closure.text = "" + getString(R.string.closure_validate_email)

        }
        // The presenter is told after the label changes, and enter_otp_message is shown
        // afterwards.
        mPresenter.onOtpVerified()
        try {
            piwikTracker.trackScreenView(activity!!, resources.getString(R.string.piwik_title_task), resources.getString(R.string.action_otp_validated))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {

            showError(resources.getString(R.string.enter_otp_message))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Cancels the closure-code countdown with the view so its ticks stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * "attendance_marked" and "attendance_not_required", ignoring case, let the flow go on
     * silently; any other status, null included, hides loading and shows the attendance-mandatory
     * snackbar with retry.
     */
    override fun showInfo(status: String?, message: String?) {
        try {
            if (status.equals("attendance_marked", true) || status.equals("attendance_not_required", true)) {

            } else {

                hideLoading()
                showErrorSnackbarWithRetry(resources.getString(R.string.text_task_attendance_mandatory_error))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Stops the finish when the task carries a form version different from the current form's,
     * ignoring case; a task without a version goes on. Otherwise the finish goes through
     * finishWithGeofence. showToast and showSnack call it once their dialogs trigger.
     */
    override fun proceedWithState() {
        try {

            if (taskSettings.taskMetaData!!.version != null && !taskSettings.taskMetaData!!.version.equals(
                    formSettings.formsMetaData!!.version, true)) {

                showError(resources.getString(R.string.version_update_message))

            }else{
                finishWithGeofence()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Hides loading and opens the QR scanner, then turns btn_top into a "ReScan" button that
     * starts a fresh scanner on each tap. The first scanner's listener uses only the interface's
     * default methods; the rescan listener marks editText_OTP with an error when a scan fails.
     */
    override fun showTitle(title: String?) {
        try {
            hideLoading()
            try {
                timber.log.Timber.d("scanQrcode scanBarcode")
                QrScanner().apply {
                    setActivity(this@FinishFragment.activity!!)
                    setBeepEnabled(true)
                    setAutoFocus(true)
                    initialize()
                    configure()
                    setPrompt("Scanning Qrcode...")
                    setListener(object : ScanCallbacks.QrScanListener {})

                    builder.scan()
                }

                // Lets the user start another scan from the top button.
                try {
                    rootView.btn_top.setText("ReScan")
                    rootView.btn_top.setOnClickListener(object:View.OnClickListener
                    {
                        override fun onClick(v: View) {
                            try {
                                timber.log.Timber.d("scanQrcode scanBarcode ReScan")
                                QrScanner().apply {
                                    setActivity(this@FinishFragment.activity!!)
                                    setBeepEnabled(true)
                                    setAutoFocus(true)
                                    initialize()
                                    configure()
                                    setPrompt("Scanning Qrcode...")
                                    setListener(object : ScanCallbacks.QrScanListener {
                                        override fun onScanFailed(result: WritableMap) {
                                            rootView.editText_OTP.error = "Scan failed please try again!"
                                        }
                                    })


                                    builder.scan()
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    })
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }


            } catch (ex: Exception)
            {
                ex.printStackTrace()
            }
            timber.log.Timber.d("open t otp scanner ")

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens a web view dialog for url and title and goes on into proceedWithState when the dialog
     * triggers its callback. A null url throws on !! and nothing is shown.
     */
    override fun showToast(url:String?,title:String?) {

        try {

            CustomAlerts.alertDialogs.showWebViewDialog(activity!!,url!!,title,object:VoidCallback {
                override fun onTriggered() {
                    try {
                        proceedWithState()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Handles three request codes: the credential confirmation, 9371 which is only logged, and
     * 2000 from the payment or print activity. After any of them the initiate and top buttons are
     * enabled again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        try {
        hideKeyboard()

            when (requestCode) {
                CREDENTIAL_REQUEST_CODE-> {

                    // -1 is Activity.RESULT_OK; when the credential screen returns anything else
                    // the result is only logged and the pending action does not run.
                    if (resultCode == -1) {
                        timber.log.Timber.d("onActivityResult REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS RESULT_OK")
                        try {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                timber.log.Timber.d("onActivityResult pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(activity!!))
                                if (AppHelper.isInLockTaskMode(activity!!)) {
                                   // Kiosk tasks stay pinned; other tasks leave lock task mode
                                   // before the action resumes.
                                   if(!taskSettings.taskMetaData!!.is_kiosk) {

                                       requireActivity().stopLockTask()
                                   }
                                }


                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        // "finish" runs finishTask; any other pendingAction, "schedule" included,
                        // saves and closes.
                        if(pendingAction.equals("finish", true))
                        {
                            finishTask()

                        }
                        else
                        {
                            saveAndClose("")

                        }

                    }
                    else
                    {
                        timber.log.Timber.d("onActivityResult REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS")

                    }

                }

                9371->{

                    timber.log.Timber.d("onActivityResult REQUEST_CODE_UNLOCK")

                }
                // The payment app's reply is a JSON string; a missing "status" key throws and
                // nothing is saved.
                2000 -> if (resultCode == RESULT_OK && dataIntent != null) {


                    try {
                        val res = dataIntent.getStringExtra(AppConstants.getPAYTM_RESPONSE())
                        if (res != null) {
                            val resJson = JSONObject(res)
                            timber.log.Timber.d("response json   $resJson")
                            val status = resJson.getString("status")
                            if (status.equals("success", true)) {
                                rootView.btn_payment_confirm.isEnabled = false
                                rootView.btn_payment_confirm.setTextColor(resources.getColor(R.color.colorDisable))
                                rootView.txt_paytm_status.text = resources.getString(R.string.text_payment_success)
                                rootView.btn_payment_retry.isEnabled = false
                                rootView.btn_payment_retry.setTextColor(resources.getColor(R.color.colorDisable))
                                isPaymentDone = true

                            } else if (status.equals("error", true)) {

                                showError("" + resJson.getString("remarks"))

                                rootView.txt_paytm_status.text = resources.getString(R.string.text_payment_failed)
                            }
                            // The reply is saved with enteredCode as its task_unq_id.
                            resJson.put("task_unq_id", enteredCode)
                            mPresenter.saveResponse(resJson)
                            // The cards move to valueThree after an error only when the model
                            // allows retry, and after success only when it allows confirmation;
                            // other statuses are saved without UI changes.
                            if (status.equals("error", true) && paymentModel!!.isRetryAllowed) {
                                updateCardVisibility(ValueKeys.valueThree)
                            } else if (status.equals("success", true) && paymentModel!!.isConfirmAllowed) {
                                updateCardVisibility(ValueKeys.valueThree)

                            }


                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            }

            // Runs for every request code and result, unless an exception above was thrown.
            rootView.btn_payment_initiate.isEnabled = true
            rootView.btn_payment_initiate.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            rootView.btn_top.isEnabled = true

            timber.log.Timber.d("Finish on activity result info " + dataIntent!!.getStringExtra(AppConstants.getPAYTM_RESPONSE()))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows the payment card when paymentData.status is the string "true" and hides it otherwise.
     * It keeps the model for the later payment, closure and cash steps, disables the primary,
     * secondary and finish buttons, and then enables the confirm controls only on the path noted
     * below.
     */
    override fun showPayment(paymentData: PaymentModel) {
        try {
            Timber.d("paymentData ${paymentData.status}")
            paymentModel = paymentData

            // Status is compared as text, so a boolean true serialized as anything but "true"
            // hides the card.
            if (paymentData.status == "true") {

                rootView.findViewById<CardView>(R.id.paymentCard).visibility = View.VISIBLE
                rootView.findViewById<RobotoRegularTextView>(R.id.paymentMessageText).text =
                    "${paymentData.message}"
                try {
                    Timber.d("paymentamunt ${paymentData.amount}")
                    // An amount that is null, empty or the text "null" leaves the currency and
                    // amount fields unchanged.
                    if (paymentData.amount != null && paymentData.amount!!.isNotEmpty() && !paymentData.amount!!.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {

                        rootView.findViewById<RobotoRegularTextView>(R.id.currencyText).text =
                            AppConstants.rupeeSign
                        rootView.findViewById<RobotoRegularTextView>(R.id.amountText).text =
                            "${paymentData.amount}"
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                rootView.findViewById<RobotoRegularButton>(R.id.primaryButton).isEnabled = false
                rootView.findViewById<RobotoRegularButton>(R.id.primaryButton)
                    .setBackgroundColor(resources.getColor(R.color.colorDisable))
                rootView.findViewById<RobotoRegularButton>(R.id.secondaryButton).isEnabled = false
                disableFinishButtons()
                disableSecondaryButton()
                // A missing or non-matching code disables every payment option, confirm and submit
                // control.
                if (enteredCode != null && enteredCode!!.isNotEmpty()) {

                    if (enteredCode.equals(taskId, ignoreCase = true)) {
                        // A matching code, task type startedTaskStage and an offline task is the only path
                        // that enables the confirm button and checkbox.
                        if (taskSettings.taskType == AppConstants.startedTaskStage) {
                            if (taskSettings.isOffline) {
                                Timber.d("is_payment_done $isPaymentDone")
                                Timber.d("paymentData digital ${paymentData.digital}")
                                Timber.d("paymentData cash ${paymentData.cash}")

                                rootView.findViewById<RobotoMediumButton>(R.id.optionButton).isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(R.id.optionButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoRegularButton>(R.id.secondaryButton).isEnabled = false
                                rootView.findViewById<RobotoRegularButton>(R.id.secondaryButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton).isEnabled = false
                               rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton)
                                   .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoRegularButton>(R.id.confirmButton).isEnabled = true
                                rootView.findViewById<RobotoRegularButton>(R.id.confirmButton)
                                    .setTextColor(resources.getColor(R.color.colorPrimary))
                                rootView.findViewById<CheckBox>(R.id.confirmCheckBox).isEnabled = true


                            } else {

                                rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton).isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoMediumButton>(R.id.optionButton).isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(R.id.optionButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoRegularButton>(R.id.confirmButton).isEnabled = false
                                rootView.findViewById<RobotoRegularButton>(R.id.confirmButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))
                                rootView.findViewById<CheckBox>(R.id.confirmCheckBox).isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(R.id.submitButton).isEnabled = false
                            }
                        } else {
                            rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton).isEnabled = false
                            rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton)
                                .setTextColor(resources.getColor(R.color.colorDisable))

                            rootView.findViewById<RobotoMediumButton>(R.id.optionButton).isEnabled = false
                            rootView.findViewById<RobotoMediumButton>(R.id.optionButton)
                                .setTextColor(resources.getColor(R.color.colorDisable))

                            rootView.findViewById<RobotoRegularButton>(R.id.confirmButton).isEnabled = false
                            rootView.findViewById<RobotoRegularButton>(R.id.confirmButton)
                                .setTextColor(resources.getColor(R.color.colorDisable))
                            rootView.findViewById<CheckBox>(R.id.confirmCheckBox).isEnabled = false
                            rootView.findViewById<RobotoMediumButton>(R.id.submitButton).isEnabled = false
                        }

                    } else {

                        rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton).isEnabled = false
                        rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton)
                            .setTextColor(resources.getColor(R.color.colorDisable))

                        rootView.findViewById<RobotoMediumButton>(R.id.optionButton).isEnabled = false
                        rootView.findViewById<RobotoMediumButton>(R.id.optionButton)
                            .setTextColor(resources.getColor(R.color.colorDisable))

                        rootView.findViewById<RobotoRegularButton>(R.id.confirmButton).isEnabled = false
                        rootView.findViewById<RobotoRegularButton>(R.id.confirmButton)
                            .setTextColor(resources.getColor(R.color.colorDisable))
                        rootView.findViewById<CheckBox>(R.id.confirmCheckBox).isEnabled = false
                        rootView.findViewById<RobotoMediumButton>(R.id.submitButton).isEnabled = false
                    }
                } else {

                    rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton).isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(R.id.alternateOptionButton)
                        .setTextColor(resources.getColor(R.color.colorDisable))

                    rootView.findViewById<RobotoMediumButton>(R.id.optionButton).isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(R.id.optionButton)
                        .setTextColor(resources.getColor(R.color.colorDisable))

                    rootView.findViewById<RobotoRegularButton>(R.id.confirmButton).isEnabled = false
                    rootView.findViewById<RobotoRegularButton>(R.id.confirmButton)
                        .setTextColor(resources.getColor(R.color.colorDisable))
                    rootView.findViewById<RobotoMediumButton>(R.id.submitButton).isEnabled = false
                    rootView.findViewById<CheckBox>(R.id.confirmCheckBox).isEnabled = false
                }
            } else {
                rootView.findViewById<CardView>(R.id.paymentCard).visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only startedTaskStage tasks that are offline go through the time and GPS checks. code0 moves to
     * "collection_task", and every other type saves and closes with an empty status.
     */
    fun finishTask() {
        try {
            Timber.d("finish")

            if (taskSettings.taskType == AppConstants.startedTaskStage && taskSettings.isOffline) {
                // The minimum-stay rule applies only when finishing is mandatory; otherwise the
                // stage update runs straight away.
                if (formSettings.isFinishMandatory()) {
                    val currentMillis = DateUtils.getCurrentMillis()
                    val checkinMillis = taskSettings.taskMetaData!!.check_in_time
                    val totalTimeMillis = (currentMillis - checkinMillis)
                    // Minutes since check-in, truncated: 95 minutes 40 seconds gives 95.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(totalTimeMillis)
                    Timber.d("finishtimee time_minutes  $minutes")

                    val minimumFinishTimeRequired = formSettings.getMinFinishMinutes()
                    Timber.d("finishtimee minimum_finish_time_required  $minimumFinishTimeRequired")
                    val cal = Calendar.getInstance()


                    cal.timeInMillis = checkinMillis
                    // The earliest finish time is check-in plus the minimum, e.g. 10:00 plus 90
                    // minutes gives 11:30, formatted with formatTime12h.
                    cal.add(Calendar.MINUTE, minimumFinishTimeRequired.toInt())
                    val d1 = cal.time
                    Timber.d("finishtimee minimum_finish_time_required  d1  $d1")
                    val formatTime12h = DateUtils.formatTime12h(d1)

                    if (totalTimeMillis > minutes) {
                        var hours = ""
                        var mins = ""
                        // Splits the minimum into hours and minutes for the message: 90 gives "1
                        // hour. " and "30 mins ", while 120 gives "2 hours. " and no minutes part.
                        val hour = minimumFinishTimeRequired / 60L
                        val min = minimumFinishTimeRequired % 60

                        if (hour > 0) {
                            hours = if (hour > 1) "$hour hours. " else "$hour hour. "
                        }
                        if (min > 0) {
                            mins = "$min mins "
                        }
                        val sb = StringBuilder()
                        // The message names mDataManager.userName as the one who set the rule.
                        sb.append(mDataManager.userName)
                        sb.append(" has made it mandatory to spend a minimum of ")
                        sb.append(hours)
                        sb.append(mins)
                        sb.append("at every location. You can finish after ")
                        sb.append(formatTime12h)
                        val text = sb.toString()
                        // Too early: the dialog explains the wait and the method returns without
                        // updating the stage; dismissing it only hides loading.
                        if (minimumFinishTimeRequired > minutes) {
                            CustomAlerts.showActionDialog(
                                activity!!,
                                "",
                                "$text",
                                "OK",
                                object : DialogActions.VoidCallback {
                                    override fun onTriggered() {

                                        try {
                                            hideLoading()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                })
                            return
                        }


                    }

                    try {

                        Timber.d("finish  ifff")

                        // With mandatory GPS only a getGpsStatus result of 1 moves the stage to
                        // "finish"; any other value shows the enable-GPS snackbar.
                        if (taskSettings.isMandatoryGps) {
                            val gpsstatus = LocationStatusHelper.getGpsStatus(activity!!)
                            if (gpsstatus == 1) {
                                mPresenter.updateStage(taskId, "finish")
                            } else {
                                showEnableLocationSnackbar(resources.getString(R.string.enable_gps))
                            }
                        } else {
                            mPresenter.updateStage(taskId, "finish")
                        }
                        try {
                            // stopService matches the service by its component, so the extra does
                            // not change which service stops.
                            val notificationIntent =
                                Intent(activity, NotificationActions::class.java)
                            notificationIntent.putExtra(AppConstants.scannerPackage, "today")
                            requireActivity().stopService(notificationIntent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {

                        Timber.d("finish  ifff")

                        if (taskSettings.isMandatoryGps) {
                            val gpsstatus = LocationStatusHelper.getGpsStatus(activity!!)
                            if (gpsstatus == 1) {
                                mPresenter.updateStage(taskId, "finish")
                            } else {
                                showEnableLocationSnackbar(resources.getString(R.string.enable_gps))
                            }
                        } else {
                            mPresenter.updateStage(taskId, "finish")
                        }
                        try {
                            // In this branch the service is stopped only when prefs report it
                            // running.
                            if (mPrefsDataManager.isServiceRunning) {
                                val notificationIntent =
                                    Intent(activity, NotificationActions::class.java)
                                notificationIntent.putExtra(AppConstants.scannerPackage, "today")
                                requireActivity().stopService(notificationIntent)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (taskSettings.taskType == AppConstants.code0) {
                // Tasks of type code0 move to the "collection_task" stage instead of "finish".
                mPresenter.updateStage(taskId, "collection_task")
            } else {

                Timber.d("finish elseeee")
                saveAndClose("")
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves lock task mode for non-kiosk tasks, then tells the presenter the pin screen is done
     * and saves and closes with "completed", which skips finishAndSync.
     */
    override fun hideProgress() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Timber.d("pinScreen lockmode ****  ${AppHelper.isInLockTaskMode(activity!!)}")
                if (AppHelper.isInLockTaskMode(activity!!)) {
                    if (!taskSettings.taskMetaData!!.is_kiosk()) {
                        requireActivity().stopLockTask()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            hideLoading()
            // Order matters: the mPresenter is told the pin screen is done before the form is saved
            // and closed.
            mPresenter.onPinScreenDone()
            saveAndClose("completed")
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Carries out the step named by lockMode, ignoring case: "marks" updates the cards, "otp"
     * requests or verifies the closure code, "payment" launches the external payment activity,
     * "cash_payment" starts a cash payment and "collection_task" updates the collection item. Any
     * other mode closes through processClosureMessages once the payment is done, when its card is
     * visible, and no closure code is still required.
     */
    override fun showResult(validationRequired: Boolean, lockMode: String) {
        timber.log.Timber.d("isValidationRequired  validate   $validationRequired lock mode  $lockMode")
        if (lockMode.equals("marks", ignoreCase = true)) {
            updateCardVisibility(ValueKeys.getValueOne())

        } else if (lockMode.equals("otp", ignoreCase = true)) {

            showLoading()
            val taskDetail = mDataManager.getTaskByUnqId(taskId!!)!!
            // The task's database id as text, e.g. 42 becomes "42"; a task missing from the
            // database throws here.
            val taskReferenceId: String = taskDetail.id.toString() + ""

            // While the button still offers to generate the OTP, request one; otherwise verify the entered OTP
            if (rootView.findViewById<RobotoRegularButton>(R.id.button_closure)!!.text.toString().equals("" + getString(R.string.closure_generate_sms), ignoreCase = true) || rootView.findViewById<RobotoRegularButton>(R.id.button_closure)!!.text.toString().equals("" + getString(R.string.closure_generate_email), ignoreCase = true)) {
                try {
                    piwikTracker.trackScreenView(getActivity()!!, getResources().getString(R.string.piwik_title_task), getResources().getString(R.string.action_request_otp))
                } catch (e:Exception){
                    e.printStackTrace()
                }
                // closure otp

                if (formSettings.isClosureOtpTotp){
                    try {
                        // With isClosureOtpTotp set, the code is sent through sendClosureOtp
                        // without the payment model.
                        mPresenter.sendClosureOtp(taskId, taskReferenceId, agentId!!, closureType!!)
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                } else {
                    // Otherwise requestClosureOtp is used, which also receives paymentModel.
                    mPresenter.requestClosureOtp(paymentModel, taskId, taskReferenceId, agentId!!, closureType!!)
                }


            } else {
                // "" + text turns the typed code into a plain string, empty when nothing was
                // typed.
                val mAgentOtp = "" + rootView.findViewById<RobotoRegularEditText>(R.id.editText_OTP)!!.text
                mPresenter.verifyClosureOtp(taskId, taskReferenceId, agentId!!, mAgentOtp, closureType!!)
            }
        } else if (lockMode.equals("payment", ignoreCase = true)) {
            try {
                launchSwipePayment(paymentModel!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (lockMode.equals("cash_payment", ignoreCase = true)) {
            try {
                mPresenter.initiateCashPayment(paymentModel!!,taskId!!)
            } catch (e: Exception){
                e.printStackTrace()
            }


        } else if (lockMode.equals("collection_task", ignoreCase = true)) {
            try {
                mPresenter.updateCollectionItemData(AppConstants.ONE, AppConstants.ZEROB, taskId)
            } catch (e:Exception){
                e.printStackTrace()
            }


        } else {
            // With the payment card visible, a payment must be done first; only then is the
            // closure code checked.
            if (rootView.findViewById<CardView>(R.id.paymentCard)!!.visibility == View.VISIBLE){
                if (!isPaymentDone){
                    showError(getString(R.string.error_payment_validation_required))

                } else {
                    try {
                        timber.log.Timber.d("is_otp_required $otpRequired")
                        if (otpRequired) {
                            showError(getString(R.string.error_otp_validation_required))
                        } else {
                            try {
                                mPresenter.processClosureMessages()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            } else {
            timber.log.Timber.d("is_otp_required $otpRequired")
            if (otpRequired) {
                showError(getString(R.string.error_otp_validation_required))
            } else {
                try {
                    mPresenter.processClosureMessages()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        }
    }

    /**
     * Dispatches every tap by view id. Finish, save and schedule taps record pendingAction, and
     * canFinish where it applies, before any credential prompt, so a confirmation resumes the
     * right action.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Online tasks only close the host; offline ones return to the stage list for this
            // task with an empty stage extra.
            R.id.btnClose -> if (requireArguments().getBoolean("isOnline")) {
                requireActivity().finish()
            } else {
                val intent = Intent(activity, TaskStageListActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra(AppConstants.taskStageExtraKey(), "")
                intent.putExtra(AppConstants.param1Key, "" + taskSettings.taskMetaData()!!.unq_id)
                startActivity(intent)
                requireActivity().finish()
            }
            R.id.btnScheduleNow -> try {
                pendingAction = "schedule"
                try {
                    // Only schedule-mode tasks in lock task mode with the pin flag "true" ask for
                    // credentials; every other case validates the schedule at once.
                    if (taskSettings.taskMode() == AppConstants.scheduleTaskMode()) {
                        // In lock task mode a screen pin may be required before going on
                        if (AppHelper.isInLockTaskMode(activity!!)) {
                            if (formSettings.formsMetaData()!!
                                    .form_settings!![0]!!.general!!
                                    .is_lock_task_on_screen_pin == "true") {
                                initKeyguardIfSupported()
                            } else {
                                validateSchedule()
                            }
                        } else {
                            validateSchedule()
                        }
                    } else {
                        validateSchedule()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // The button's current text, which refreshButtons may have set from workflow labels,
            // goes to the presenter, with forward true only for submit now.
            R.id.btnSubmitNow, R.id.btnSubmitLater ->
                mPresenter.moveWorkflowState(agentName, taskId, (view as TextView).text.toString(), view.id == R.id.btnSubmitNow)
            R.id.btn_finish -> try {
                pendingAction = "finish"
                canFinish = true
                try {
                    // The same gate as scheduling: finish mode in lock task mode with the pin flag
                    // "true" asks for credentials, and every other combination finishes directly.
                    if (taskSettings.taskMode() == AppConstants.finishTaskMode()) {
                        if (AppHelper.isInLockTaskMode(activity!!)) {
                            if (formSettings.formsMetaData()!!
                                    .form_settings!![0]!!.general!!
                                    .is_lock_task_on_screen_pin == "true") {
                                initKeyguardIfSupported()
                            } else {
                                finishTask()
                            }
                        } else {
                            finishTask()
                        }
                    } else {
                        finishTask()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            R.id.btn_payment -> try {
                // Asks the presenter to lock the task for payment, with the lock mode "payment".
                mPresenter.lockTask(taskId, "payment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.btn_cash -> try {
                mPresenter.lockTask(taskId, "otp")
                // The pay button is disabled after the lock request; the amount watcher added by
                // btn_lock_payment enables it again when text is typed.
                rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!.isEnabled = false
                rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!.setTextColor(resources.getColor(R.color.colorDisable))
            } catch (ex: Exception) {
                try {
                    ex.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.btn_print -> try {
                // A test print uses the same external activity as a payment, with type "print",
                // and its reply also arrives under code 2000.
                val printModel = PaymentModel()
                printModel.setPrinterString("Demo Printer Test String ******  ")
                printModel.setInvoiceId("ExampleCo")
                printModel.setCustomerCopy("")
                printModel.setType("print")
                launchSwipePayment(printModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.generate_sms, R.id.button_closure -> try {
                mPresenter.lockTask(taskId, "otp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.btn_lock_payment -> try {
                // The pay button works as a three-step toggle keyed on its label: text_collect
                // opens the lock layout, text_lock_payment checks and locks the amount, and
                // text_unlock_payment reopens it for editing. Labels compare ignoring case.
                val bText = (rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                    .text)
                timber.log.Timber.d("btn_lock_payment $bText")
                if (rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                        .text.toString().equals("" + requireActivity().resources
                                .getString(R.string.text_collect), ignoreCase = true)) {
                    rootView.findViewById<LinearLayout>(R.id.lockLayoutId)!!
                        .visibility = View.VISIBLE
                    rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                        .text = requireActivity().resources.getString(R.string.text_lock_payment)
                    rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                        .isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                        .setTextColor(requireActivity()
                            .resources
                            .getColor(R.color.colorDisable))
                } else if (rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                        .text.toString().equals("" + requireActivity().resources
                                .getString(R.string.text_unlock_payment), ignoreCase = true)) {
                    rootView.findViewById<RobotoRegularEditText>(R.id.amountEditId)!!
                        .isEnabled = true
                    rootView.findViewById<RobotoRegularTextView>(R.id.amountLabelId)!!
                        .isEnabled = true
                    rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                        .text = requireActivity().resources.getString(R.string.text_lock_payment)
                    rootView.findViewById<RobotoRegularEditText>(R.id.amountEditId)!!
                        .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                    rootView.findViewById<RobotoRegularTextView>(R.id.amountLabelId)!!
                        .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                    // Unlocking the amount clears the payment mark and disables confirm and
                    // secondary until the amount is locked again.
                    isPaymentDone = false
                    rootView.findViewById<RobotoMediumButton>(R.id.confirmButtonId)!!
                        .isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(R.id.confirmButtonId)!!
                        .setTextColor(resources.getColor(R.color.colorDisable))
                    rootView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId)!!
                        .isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId)!!
                        .setTextColor(resources.getColor(R.color.colorDisable))
                } else if (rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                        .text.toString().equals("" + requireActivity().resources
                                .getString(R.string.text_lock_payment), ignoreCase = true)) {
                    try {
                        val amt = rootView.findViewById<RobotoRegularTextView>(R.id.collectedAmountId)!!
                            .text.toString() + ""
                        val amountInDouble = amt.toDouble()
                        val editCollectAmt = rootView.findViewById<RobotoRegularEditText>(R.id.amountEditId)!!
                            .text.toString() + ""
                        val editableAmountDouble = editCollectAmt.toDouble()
                        // The entered amount may not exceed the collected one: collected 500 with
                        // 600 entered shows an error, while 450 locks the amount and turns the
                        // button into unlock. Non-numeric text throws and nothing changes.
                        if (amountInDouble < editableAmountDouble) {
                            showError(
                                    "Collected Amount should be less than $amountInDouble")
                        } else {
                            // Confirm and secondary follow the model's flags; paymentModel!! needs
                            // showPayment to have run.
                            if (!paymentModel!!.isConfirmEnabled()) {
                                rootView.findViewById<RobotoMediumButton>(R.id.confirmButtonId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(R.id.confirmButtonId)!!
                                    .setTextColor(resources.getColor(R.color.colorDisable))
                                rootView.findViewById<RobotoRegularButton>(R.id.extraButtonId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoRegularButton>(R.id.extraButtonId)!!
                                    .setTextColor(resources.getColor(R.color.colorDisable))
                            } else {
                                rootView.findViewById<RobotoMediumButton>(R.id.confirmButtonId)!!
                                    .isEnabled = true
                                rootView.findViewById<RobotoMediumButton>(R.id.confirmButtonId)!!
                                    .setTextColor(resources.getColor(R.color.colorGreen))
                            }
                            if (!paymentModel!!.isSecondaryEnabled()) {
                                rootView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId)!!
                                    .setTextColor(resources.getColor(R.color.colorDisable))
                            } else {
                                rootView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId)!!
                                    .isEnabled = true
                                rootView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId)!!
                                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                            }
                            try {
                                rootView.findViewById<RobotoRegularEditText>(R.id.amountEditId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoRegularTextView>(R.id.amountLabelId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                                    .text = requireActivity().resources
                                    .getString(R.string.text_unlock_payment)
                                rootView.findViewById<RobotoRegularEditText>(R.id.amountEditId)!!
                                    .setTextColor(resources
                                        .getColor(R.color.colorDisable))
                                rootView.findViewById<RobotoRegularTextView>(R.id.amountLabelId)!!
                                    .setTextColor(resources.getColor(R.color.colorDisable))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Any text in the amount field enables the pay button. The enable check uses the
                // raw length, so "  " counts as text and only an empty field disables it.
                rootView.findViewById<EditText>(R.id.amountEditId)!!
                    .addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable) {
                            if (s.toString().length > 0) {
                                rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                                    .isEnabled = true
                                rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                            } else if (s.toString().trim { it <= ' ' }.isEmpty()) {
                                rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(R.id.payButtonId)!!
                                    .setTextColor(resources.getColor(R.color.colorDisable))
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.btn_save_close, R.id.btnSaveAndClose -> try {
                pendingAction = "save"
                // A save clears canFinish before the workflow lookup.
                canFinish = false
                // A workflow with no backward state goes through the save flow; one with a
                // backward state finishes instead. The task, workflow and meta are all forced
                // non-null, so a missing one ends the tap in the catch.
                if (mDataManager.getWorkFlow("" + mDataManager.getTaskByUnqId(taskId!!)!!.state)!!.meta!!
                                .backward_state == null) {
                    try {
                        if (taskSettings.taskMode() == AppConstants.finishTaskMode()) {
                            if (AppHelper.isInLockTaskMode(activity!!)) {
                                if (formSettings.formsMetaData()!!
                                        .form_settings!![0]!!.general!!
                                        .is_lock_task_on_screen_pin == "true") {
                                    initKeyguardIfSupported()
                                } else {
                                    // An unsaved task asks for confirmation first; on confirm the
                                    // fragment saves and closes, then removeData receives
                                    // taskUnqId, which reads taskId and so is not affected by the
                                    // prefs reset in finishAndSync.
                                    if (!taskSettings.taskMetaData()!!.is_task_saved) {
                                        CustomAlerts.showSaveCloseDialog(activity!!, object : DialogActions {
                                            override fun onConfirm() {
                                                try {
                                                    FinishFragment.handleDeferredAction(this@FinishFragment, "")
                                                    mPresenter.removeData(taskUnqId)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        })
                                    } else {
                                        saveAndClose("")
                                    }
                                }
                            } else {
                                if (!taskSettings.taskMetaData()!!.is_task_saved) {
                                    CustomAlerts.showSaveCloseDialog(activity!!, object : DialogActions {
                                        override fun onConfirm() {
                                            try {
                                                FinishFragment.handleDeferredAction(this@FinishFragment, "")
                                                mPresenter.removeData(taskUnqId)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    })
                                } else {
                                    saveAndClose("")
                                }
                            }
                        } else if (taskSettings.taskMode() != AppConstants.directSaveTaskMode()) {
                            // Modes other than finish and direct save show the same confirmation
                            // for unsaved tasks; direct save mode saves without asking.
                            if (!taskSettings.taskMetaData()!!.is_task_saved) {
                                CustomAlerts.showSaveCloseDialog(activity!!, object : DialogActions {
                                    override fun onConfirm() {
                                        try {
                                            FinishFragment.handleDeferredAction(this@FinishFragment, "")
                                            mPresenter.removeData(taskUnqId)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })
                            } else {
                                saveAndClose("")
                            }
                        } else {
                            saveAndClose("")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        if (taskSettings.taskMode() == AppConstants.finishTaskMode()) {
                            if (AppHelper.isInLockTaskMode(activity!!)) {
                                if (formSettings.formsMetaData()!!
                                        .form_settings!![0]!!.general!!
                                        .is_lock_task_on_screen_pin == "true") {
                                    initKeyguardIfSupported()
                                } else {
                                    finishTask()
                                }
                            } else {
                                finishTask()
                            }
                        } else {
                            finishTask()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            R.id.btn_lock_task_on_score -> {
                try {
                    // Asks the presenter to lock the task on its score, with the lock mode
                    // "marks".
                    mPresenter.lockTask(taskId, "marks")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.btn_resend_sms, R.id.button_closure_resend -> {
                try {
                    showLoading()
                    // Resending calls requestClosureOtp with the payment model, the stored agent
                    // and closure type, and the task's database id as text.
                    mPresenter.requestClosureOtp(
                            paymentModel,
                            taskId,
                            "" + mDataManager.getTaskByUnqId(taskId!!)!!.id,
                            agentId!!,
                            closureType!!)
                    val txtVW = rootView.findViewById<RobotoRegularTextView>(
                            R.id.otpSentTextId)
                    // Shows the sent notice and hides the resend button.
                    txtVW!!.visibility = View.VISIBLE
                    rootView.findViewById<RobotoRegularButton>(R.id.resendButtonId)!!
                        .visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Tracking runs in its own try so a tracker failure does not undo the resend.
                try {
                    piwikTracker.trackScreenView(
                            activity!!,
                            resources.getString(R.string.piwik_title_task),
                            resources.getString(R.string.action_request_otp))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Receives each countdown update along with the running timer. "done" hides the timer text and
     * shows resendOtp; any other value is shown after the retry_timer text and a space. While
     * mobileSavedLL is hidden, the code field is shown and verifyOtp moves to its validate label
     * by the same rule as showProgress.
     */
    override fun startTimer(remaining: String, time: CountDownTimer) {

        try {
            countDownTimer = time
            if (remaining.equals("done", ignoreCase = true)) {
                rootView.findViewById<RobotoRegularTextView>(R.id.timerText).setVisibility(View.GONE)
                rootView.findViewById<RobotoRegularButton>(R.id.resendOtp).setVisibility(View.VISIBLE)
            } else {
                rootView.findViewById<RobotoRegularTextView>(R.id.timerText).text = getString(R.string.retry_timer) + " " + remaining
            }
            if (rootView.findViewById<CardView>(R.id.mobileSavedLL).getVisibility() != View.VISIBLE) {

                rootView.findViewById<TextInputLayout>(R.id.otpTIL).setVisibility(View.VISIBLE)
                if ((rootView.findViewById<RobotoRegularButton>(R.id.verifyOtp) as RobotoRegularButton).text.toString().equals("" + getString(R.string.closure_generate_sms), ignoreCase = true))
                    rootView.findViewById<RobotoRegularButton>(R.id.verifyOtp).setText("" + getString(R.string.closure_validate_sms))
                else if ((rootView.findViewById<RobotoRegularButton>(R.id.verifyOtp) as RobotoRegularButton).text.toString().equals("" + getString(R.string.closure_validate_sms), ignoreCase = true))
                    rootView.findViewById<RobotoRegularButton>(R.id.verifyOtp).setText("" + getString(R.string.closure_validate_sms))
                else
                    rootView.findViewById<RobotoRegularButton>(R.id.verifyOtp).setText("" + getString(R.string.closure_validate_email))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            timber.log.Timber.d("onresume ****** finish ")
            // Listening starts on every resume and is stopped again in onStop.
            StepCounter.startListening()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            timber.log.Timber.d("Activityfragment finish fragment setUserVisibleHint  " + userVisibleHint)
            if (isVisibleToUser) {

                // Buttons are refreshed only when view is non-null. Both visibility branches still
                // reset isDialogShown and set isOffline.
                if (view != null) {
                    isDialogShown = false
                    isOffline = true
                    refreshButtons()
                }
            } else {
                isOffline = true
                isDialogShown = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on every hint; when the hint comes before onCreateView injects mPrefsDataManager,
        // the lateinit access throws and the empty catch drops it.
        try {
            mPrefsDataManager.setSelectedKey(AppConstants.taskClosureDetailsKey)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows title and message in an OK dialog and goes on into proceedWithState when it is
     * confirmed.
     */
    override fun showSnack(title: String, message: String) {


        try {
            CustomAlerts.showOkDialog(activity!!, title, message, object : VoidCallback {
                override fun onTriggered() {
                    try {
                        // proceedWithState runs only after the user confirms the dialog.
                        proceedWithState()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Records a cash payment: it disables pay and cancel, marks the payment done, sends
     * {"task_unq_id": taskId, "meta_data": data, "type": "cash"} to submitPaymentObject, moves the
     * cards to valueThree when the model requires payment, and enables finishTask and verifyOtp.
     * isPaymentDone is set before the submit, so a later failure in the method still leaves it
     * true.
     */
    override fun showWarning(data: String) {
        try {
            rootView.findViewById<RobotoMediumButton>(R.id.pay).isEnabled = false
            rootView.findViewById<RobotoMediumButton>(R.id.pay).setTextColor(resources.getColor(R.color.colorDisable))
            rootView.findViewById<RobotoMediumButton>(R.id.cancel).isEnabled = false
            rootView.findViewById<RobotoMediumButton>(R.id.cancel).setTextColor(resources.getColor(R.color.colorDisable))
            val cObj = JSONObject()
            isPaymentDone = true
            cObj.put("task_unq_id", taskId)
            cObj.put("meta_data", data)
            cObj.put("type", "cash")
            mPresenter.submitPaymentObject(cObj)
            if (paymentModel!!.requiresPayment()) {
                updateCardVisibility(ValueKeys.CodeConstants.valueThree)
            }
            rootView.findViewById<RobotoRegularButton>(R.id.finishTask).isEnabled = true
            rootView.findViewById<RobotoRegularButton>(R.id.finishTask).setBackgroundColor(resources.getColor(R.color.colorPrimary))
            rootView.findViewById<RobotoRegularButton>(R.id.verifyOtp).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Handles a validated closure code: cards go to valueTwo, complete_task_message is shown, the
     * saved-mobile card replaces the entry card and otpRequired is cleared. countDownTimer!!
     * requires startTimer to have stored a timer; without one the cancel throws, the finish
     * buttons stay as they were and isPaymentDone is not set.
     */
    override fun showEmpty() {
        try {
            hideLoading()
            timber.log.Timber.d("otpvalidated")
            updateCardVisibility(ValueKeys.CodeConstants.valueTwo)
            try {
                showError(resources.getString(R.string.complete_task_message))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            rootView.findViewById<CardView>(R.id.mobileSavedLL).setVisibility(View.VISIBLE)
            rootView.findViewById<CardView>(R.id.mobileSaveFirstLL).setVisibility(View.GONE)
            otpRequired = false
            countDownTimer!!.cancel()
            enableFinishButtons()
            isPaymentDone = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showLocationEnabled(isLocationEnable: String) {

    }


    /**
     * Pairs with onResume so the step counter listens only between resume and stop.
     */
    override fun onStop() {
        super.onStop()
        try {
            StepCounter.stopListening()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
