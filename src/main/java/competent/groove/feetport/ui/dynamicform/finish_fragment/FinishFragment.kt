package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import androidx.cardview.widget.CardView
import android.widget.LinearLayout
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import competent.groove.feetport.ViewIds
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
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
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoRegularButton
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import javax.inject.Inject
import org.json.JSONObject

class FinishFragment : BaseFragment(), FinishView , DynamicFormListener, View.OnClickListener {

    private var resultMessage: String? = null
    private var responseData: String? = null
    private var selectedValue: String? = null
    private var extraValue: String? = null
    private var countDownTimer: CountDownTimer? = null

    private var isFormSubmitted: Boolean = false
    private var isSwipeEnabled: Boolean = false
    private var isPaymentPending: Boolean = false
    private var otpRequired: Boolean = false

    lateinit var rootView : View
    private var paymentModel: PaymentModel? = null
    private var isPaymentDone: Boolean = false

    private var isDialogShown: Boolean= false
    private var isOffline: Boolean= false

    private var dynamicForm: TaskDynamicForm? = null
    private var createTaskActivity: NewCreateTaskActivity? = null
    private var keyguardManager: KeyguardManager? = null
    private var canFinish: Boolean = false
    private var agentName: String? = ""
    private var lastMessage: String= ""

    private var pendingAction: String = ""
    companion object {
        /**
         * Request code for the device credential prompt. It must stay different from 2000, which
         * is used for the payment app.
         */
        private const val CREDENTIAL_REQUEST_CODE = 1
    }



    /**
     * Device security is only checked on API 21 and above. Any exception is logged, and the
     * fragment carries on without the check.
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

    private fun launchSwipePayment(paymentModel: PaymentModel) {

        try {


            // This log line performs its own package lookup, separate from the check that follows.
            s.a.a.d("mSwipePayment " + DeviceInfo.isPackageInstalled(requireActivity().applicationContext, AppConstants.getPrintPackage()))

            val boolIsInstalled: Boolean =
                DeviceInfo.isPackageInstalled(requireActivity().applicationContext, AppConstants.getPrintPackage())

            if (boolIsInstalled) {
                try {
                    val intent = Intent()
                    intent.component = ComponentName(AppConstants.getPrintPackage(), AppConstants.getPrintActivity())
                    // resolveActivity keeps startActivityForResult from throwing when the named
                    // activity cannot be resolved. If it resolves to null, nothing is launched and
                    // no message is shown.
                    if (requireActivity().packageManager.resolveActivity(intent, 0) != null) {
                        // The model goes through Gson and then JSONObject, so the extra holds JSON
                        // text. Concatenating it with "" calls JSONObject.toString().
                        val paramVal:String =  Gson().toJson(paymentModel)
                        val paramObject = JSONObject(paramVal) // creating the JSONObject

                        intent.putExtra(AppConstants.getParamKey(), ""+paramObject) // PASSING JSON Object as a param

                        // The payment app's result comes back with request code 2000, which is
                        // separate from CREDENTIAL_REQUEST_CODE.
                        startActivityForResult(intent, 2000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else {
                // When the package is not installed, the URL in payment_app_url is opened instead
                // of starting the payment app.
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


    private fun saveAndClose(action: String) {

        try {
            s.a.a.d("saveClose info param *****   ${action}")
            // If no current task is loaded, the !! throws before showLoading runs. The outer catch
            // then returns with no loader shown and no change of screen.
            val taskMetaData = taskSettings.loadCurrentTask()!!
            s.a.a.d("saveClose info isIs_task_viewed *****   ${taskMetaData.is_task_viewed()}")

            try {
                showLoading()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Only an action equal to "completed", ignoring case, skips finishAndSync. Every
                // other value, including an empty string, syncs first. A failure there is logged,
                // and navigation still goes ahead.
                if (!action.equals("completed", ignoreCase = true)) {
                    finishAndSync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }



            // The cast is tried as TaskDynamicForm first, and a ClassCastException falls through
            // to NewCreateTaskActivity. A null activity casts to null without throwing, which
            // leaves both fields null. The createTaskActivity!! below then throws, and the outer
            // catch ends the method without navigating.
            try{
                dynamicForm = activity as TaskDynamicForm?
            }catch (ex:Exception){
                ex.printStackTrace()
                try{
                    createTaskActivity= activity  as NewCreateTaskActivity?
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }

            // The loader is hidden before any activity is started, so it is not left over the next
            // screen. This call has no try of its own, so a throw here skips all navigation.
            hideLoading();

            if (dynamicForm != null){
                s.a.a.d("saveClose back intent  ${dynamicForm!!.getBackAction()}")
                // Routing by back action: "route_plan" opens the dashboard on the Activities tab,
                // and "collection_task" just finishes. Anything else, including an empty string,
                // chooses between the kiosk and the stage list based on the current task.
                if (dynamicForm!!.getBackAction() != null) {
                    if (dynamicForm!!.getBackAction()!!.length > 0) {

                        if (dynamicForm!!.getBackAction().equals("route_plan", ignoreCase = true)) {
                            val intent  = Intent(activity, DashBoardStaticModulesActivity::class.java);
                            intent.putExtra("key", "activities");
                            intent.putExtra("title", "Activities");
                            intent.putExtra("selectedTab", 0);
                            startActivity(intent)
                            requireActivity().finish()
                        } else if (dynamicForm!!.getBackAction().equals("collection_task", ignoreCase = true)) {
                            requireActivity().finish()
                        } else {
                            val taskMetaData: TaskMetaData = taskSettings.loadCurrentTask()!!
                            // Kiosk tasks go back to KioskActivity with "syncData" and the task's
                            // unique id. Non-kiosk tasks go to the stage list with the action.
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
                } else {
                    // With a null back action, the activity only finishes when the stage equals
                    // getCode0(). Any other stage goes on to the kiosk or stage list screen.
                    // Unlike the other stage list launches, this one also passes the task's unique
                    // id.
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
                            i.putExtra(AppConstants.param1Key, "${taskSettings.loadCurrentTask()!!.getUnq_id()}");
                            startActivity(i)
                            requireActivity().finish()
                        }

                    }
                }
            }else{

                s.a.a.d("saveClose back intent  ${createTaskActivity!!.getIntentAction()}")

                // This is the same routing as the TaskDynamicForm branch, but there is no
                // null-action case and no getCode0 stage check.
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

    @Inject
    lateinit var rolesPermissions: RolesPermissions

    @Inject
    lateinit var customTapTarget: CustomTapTarget

    /**
     * The injected fields must be set before saveAndClose or any other use, otherwise reading a
     * lateinit property throws.
     */
    @Inject
    lateinit var taskSettings: TaskData


    /**
     * rootView must be inflated before this runs. Every id must exist in it, or the call on the
     * null view throws. All buttons share this fragment as their click listener.
     */
    private fun setButtonListeners() {
        rootView.findViewById<RobotoRegularButton>(ViewIds.btnSave).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(ViewIds.btnSaveAndClose).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(ViewIds.btnSubmit).setOnClickListener(this)
        rootView.findViewById<RobotoMediumButton>(ViewIds.btnPay).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(ViewIds.btnVerify).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(ViewIds.btnResend).setOnClickListener(this)
        rootView.findViewById<RobotoMediumButton>(ViewIds.btnSwipe).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(ViewIds.btnSkip).setOnClickListener(this)
        rootView.findViewById<RobotoMediumButton>(ViewIds.btnConfirm).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(ViewIds.btnCancel).setOnClickListener(this)
        rootView.findViewById<RobotoRegularButton>(ViewIds.btnClose).setOnClickListener(this)
    }



    /**
     * Every card and the button row are set to GONE. The !! throws if any of these ids is missing
     * from rootView.
     */
    private fun hideCardViews() {
        rootView.findViewById<CardView>(ViewIds.cardSave)!!.visibility = View.GONE
        rootView.findViewById<CardView>(ViewIds.cardPayment)!!.visibility = View.GONE
        rootView.findViewById<CardView>(ViewIds.cardOtp)!!.visibility = View.GONE
        rootView.findViewById<CardView>(ViewIds.cardSwipe)!!.visibility = View.GONE
        rootView.findViewById<CardView>(ViewIds.cardConfirm)!!.visibility = View.GONE
        rootView.findViewById<CardView>(ViewIds.cardRemarks)!!.visibility = View.GONE
        rootView.findViewById<CardView>(ViewIds.cardReview)!!.visibility = View.GONE
        rootView.findViewById<LinearLayout>(ViewIds.layoutButtons)!!.visibility = View.GONE
        rootView.findViewById<CardView>(ViewIds.cardSubmit)!!.visibility = View.GONE
    }
}
