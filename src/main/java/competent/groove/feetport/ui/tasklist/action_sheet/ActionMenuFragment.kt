/*
 * Shows a bottom sheet of actions for one task. It reads an ActionDataModel from the fragment
 * arguments and fills the header, state, time and priority labels. It also decides which rows to
 * show: call, SMS, address, comments, hold and today/queue. Taps go to the phone, maps or comments
 * screens, or to the presenter for a hold. The hold result arrives in onHoldStateReceived, which
 * records the action and switches the host to CompletedFragment. The fields actionDataModel,
 * actionCode and userId are filled by bindActionData and read later by the click and hold
 * handlers.
 */
package competent.groove.feetport.ui.tasklist.action_sheet

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.comments.CommentsActivity
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.tasklist.FormsTaskList
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment
import competent.groove.feetport.ui.tasklist.model.ActionDataModel
import competent.groove.feetport.ui.tasklist.presenter.ActionMvpPresenter
import competent.groove.feetport.ui.tasklist.view.TaskSearchView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.intents.MapsLauncher
import competent.groove.feetport.utils.intents.PhoneActions
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONObject
import javax.inject.Inject

/**
 * Implements TaskSearchView so the presenter can call clearFilter and onHoldStateReceived. The
 * host must be a FormsTaskList and an AppCompatActivity with a support action bar, because
 * onCreateView casts and force-unwraps both.
 */
class ActionMenuFragment : BaseFragment(), TaskSearchView {

    @Inject
    lateinit var mPresenter: ActionMvpPresenter
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager
    @Inject
    lateinit var formData: FormData
    @BindView(R.id.lnr_layout_hold)
    lateinit var layoutHold: LinearLayout
    @BindView(R.id.lnr_layout_address)
    lateinit var layoutAddress: LinearLayout
    @BindView(R.id.lnr_layout_call)
    lateinit var layoutCall: LinearLayout
    @BindView(R.id.lnr_layout_sms)
    lateinit var layoutSms: LinearLayout
    @BindView(R.id.lnr_layout_comments)
    lateinit var lnr_layout_comments: LinearLayout
    @BindView(R.id.bottom_sheet)
    lateinit var bottomSheet: View
    @BindView(R.id.layout_header)
    lateinit var layout_header: LinearLayout
    @BindView(R.id.ic_icon)
    lateinit var ic_icon: MaterialIconView
    @BindView(R.id.text_taskid)
    lateinit var text_taskid: TextView
    @BindView(R.id.text_state)
    lateinit var textState: TextView
    @BindView(R.id.text_assign_time)
    lateinit var textAssignTime: TextView
    @BindView(R.id.text_priority_1)
    lateinit var textPriority1: TextView
    @BindView(R.id.text_priority_2)
    lateinit var textPriority2: TextView
    @BindView(R.id.text_priority_3)
    lateinit var textPriority3: TextView
    @BindView(R.id.hold_text)
    lateinit var hold_text: TextView
    @BindView(R.id.text_queue)
    lateinit var textQueue: TextView
    @BindView(R.id.layout_today)
    lateinit var layoutToday: LinearLayout

    /**
     * Assigned once in onCreateView and never read elsewhere in this class.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Stays null when the arguments lack the parcelable. Every click branch force-unwraps it, so
     * such taps only print a stack trace.
     */
    private var actionDataModel: ActionDataModel? = null
    /**
     * Stays empty until bindActionData copies the model's code. submitHold sends whatever value is
     * held at that moment.
     */
    private var actionCode = ""
    private var userId = ""
    /**
     * The host activity cast once and reused to hide its chrome and, after a hold, to navigate.
     */
    private var formsTaskList: FormsTaskList? = null



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.fragment_action, container, false)
        // Injection must come before attachView, because reading the lateinit mPresenter before
        // injection throws UninitializedPropertyAccessException.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        timber.log.Timber.d("default log to check ActionMenuFragment replaced ")
        // Binding must happen before bindActionData runs at the end of this method, since that
        // method writes to the @BindView fields.
        ButterKnife.bind(this, view)
        //disable actionbar with buttons viz. refresh and settings
        val actionbar = (activity as AppCompatActivity?)!!.supportActionBar!!
        actionbar.hide()

        //disable bottombar navigation
        formsTaskList = activity as FormsTaskList?
        formsTaskList!!.bottomNavigationBar.visibility = View.GONE
        // Hiding the host's bottom navigation and image row lets the sheet use the screen without
        // the task list controls.
        formsTaskList!!.lnrImagesLayout.visibility = View.GONE


        //disable collapsing taskbar
        val params : AppBarLayout.LayoutParams = formsTaskList!!.toolbar.layoutParams as AppBarLayout.LayoutParams

        // clear flags
        params.setScrollFlags(0)

        //bottom sheet layout
        bottomSheet.visibility = View.VISIBLE
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheet is a direct
        // child of a CoordinatorLayout with a bottom sheet behavior in the layout.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        // Runs last so that all bound views and injected fields exist before data is written into
        // them.
        bindActionData()
        return view
    }
    /**
     * Works in two independent stages. First it leaves lock task mode if the activity is in it, on
     * API 21 and above. Then it starts the sync queue service and resets a string preference to
     * empty. A failure in the first stage is printed and the second still runs. The early return
     * fires only if printing the stack trace itself throws.
     */
    override fun clearFilter() {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                timber.log.Timber.d("pinScreen lockmode ****  "+AppHelper.isInLockTaskMode(requireActivity()) )
                if (AppHelper.isInLockTaskMode(requireActivity())) {
                    requireActivity().stopLockTask() // leave lock task mode
                }
            }

        } catch (e: Exception) {
            try {
                e.printStackTrace()

            } catch (ex: Exception) {
                ex.printStackTrace()
                return
            }
        }

        try {
            try {

                // A null isTrackingEnabled throws at the !!. That is caught by the inner catch, so
                // setStringValue still runs.
                SyncQueueManagerService.start(requireActivity(),mPrefsDataManager.isTrackingEnabled!!)
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
            mPrefsDataManager.setStringValue("")

        } catch (e2: Exception) {
            e2.printStackTrace()
        }

    }
    /**
     * Each branch catches its own exceptions. A missing phone or address therefore fails at a !!
     * and the tap does nothing visible.
     */
    @OnClick(R.id.lnr_layout_call, R.id.lnr_layout_sms, R.id.lnr_layout_address, R.id.lnr_layout_comments, R.id.lnr_layout_hold)
    fun onClick(view: View){
        when(view.id){
            R.id.lnr_layout_call ->{
                try{
                    var number = actionDataModel!!.phone
                    timber.log.Timber.d("phone nummber ${number}")
                    // The call and SMS rows both use the same phone field, which is why
                    // bindActionData hides them together.
                    PhoneActions.call(activity,number!!)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            R.id.lnr_layout_sms ->{
                try{
                    var number = actionDataModel!!.phone
                    timber.log.Timber.d("sms nummber ${number}")
                    PhoneActions.sms(activity,number!!)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            R.id.lnr_layout_address ->{
                try{
                    var address = actionDataModel!!.address
                    timber.log.Timber.d("address nummber ${address}")
                    MapsLauncher.INSTANCE.openMap(activity,address!!)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            R.id.lnr_layout_comments ->{
                try{
                    openComments()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            // The hold row is only visible in layout mode 1 at stage 3 with a non-empty hold
            // label, so this branch is reached only in that case.
            R.id.lnr_layout_hold ->{
                try{
                    submitHold()
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }
    }
    /**
     * Builds a JSON payload with activity_code, task_id and type "task", and passes it as a string
     * extra under AppConstants.scannerPackage. The "" + prefix turns a null activityCode or id
     * into the literal text "null" instead of throwing.
     */
    private fun openComments() {
        try{
            val commentjson = JSONObject()
            commentjson.put("activity_code", ""+mPrefsDataManager.activityCode)
            commentjson.put("task_id", ""+actionDataModel!!.id)
            commentjson.put("type", "task")
            val comment = Intent(activity, CommentsActivity::class.java)
            comment.putExtra(""+AppConstants.scannerPackage, ""+commentjson.toString())
            startActivity(comment)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    /**
     * Reads the task under AppConstants.param1Key. If there are no arguments or no parcelable,
     * nothing is bound and every view keeps its layout default. All the work below sits inside the
     * non-null check, including the final call to updateLayoutVisibility.
     */
    private fun bindActionData() {
        try {
            var bundle = this.arguments
            timber.log.Timber.d("action data bundle ${bundle}")
            if (bundle != null) {
                actionDataModel = bundle.getParcelable(AppConstants.param1Key)
            }
            timber.log.Timber.d("action data model ${actionDataModel}")
            if (actionDataModel != null) {
            // String concatenation shows a null stateName, assignTime or priority1 as the text
            // "null", unlike priority2 and priority3.
            textState.setText("" + actionDataModel!!.stateName)
            textAssignTime.setText("" + actionDataModel!!.assignTime)
            textPriority1.setText("" + actionDataModel!!.priority1)
            // A null priority2 or priority3 is shown as empty text.
            textPriority2.setText("" + actionDataModel!!.priority2.orEmpty().trim { it <= ' ' })
            textPriority3.setText("" + actionDataModel!!.priority3.orEmpty().trim { it <= ' ' })
                try{
                    timber.log.Timber.d("taskiddd "+actionDataModel!!.taskId)
                    // The header appears only for a non-empty taskId. A deviceType of "1" picks
                    // the cellphone icon and any other value, null included, picks the monitor
                    // icon. A taskId of "0" keeps the header visible but leaves the id text blank.
                    if (actionDataModel!!.taskId!= null && actionDataModel!!.taskId!!.isNotEmpty()){

                        layout_header.visibility = View.VISIBLE
                        if (actionDataModel!!.deviceType =="1"){
                            ic_icon.setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CELLPHONE)
                        }else{
                            ic_icon.setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.MONITOR)
                        }
                        if (actionDataModel!!.taskId.equals("0",true)){
                            text_taskid.setText("")
                        }else{
                            text_taskid.setText(""+actionDataModel!!.taskId)
                        }

                    }else{
                        layout_header.visibility = View.GONE
                    }

                }catch (e: Exception){
                    e.printStackTrace()
                }

            // Layout mode is captured here but applied only at the end, so modes 0 and 2 override
            // the today row choice made by the queue logic below.
            var layoutMode = actionDataModel!!.layoutMode
            actionCode = actionDataModel!!.code
            // userId comes from preferences, not from the task. submitHold sends it with
            // actionCode.
            userId = mPrefsDataManager.userId


            // A queueStatus of 0 always shows "add". Otherwise queueText decides. Null, blank or
            // the literal "null" (any case) shows "add". "false" hides the today row and leaves
            // textQueue unchanged. Anything else shows "remove". Example: status 1 with text
            // "true" gives "remove", and text "  " gives "add".
            if (actionDataModel!!.queueStatus == 0){
                textQueue.setText(resources.getString(R.string.action_add_queue))
            }else{
                timber.log.Timber.d("actiondatamodel ${actionDataModel!!.queueText}")
                if (actionDataModel!!.queueText!=null){
                    if (actionDataModel!!.queueText!!.trim { it <= ' ' }.isNotEmpty()){
                        // The "null" and "false" checks compare the untrimmed text, so " false "
                        // matches neither and falls through to "remove".
                        if (actionDataModel!!.queueText.equals("null",true)){
                            textQueue.setText(resources.getString(R.string.action_add_queue))
                        }else if (actionDataModel!!.queueText.equals("false",true)){
                            layoutToday.visibility = View.GONE
                        }else{
                            textQueue.setText(resources.getString(R.string.action_remove_queue))
                        }

                    }else{
                        textQueue.setText(resources.getString(R.string.action_add_queue))
                    }

                }else{
                    timber.log.Timber.d("actiondatamodel else text ${resources.getString(R.string.action_add_queue)}")
                    textQueue.setText(resources.getString(R.string.action_add_queue))
                }

            }


            try{
                // Address is hidden when null or made only of characters at or below a space,
                // which covers control characters as well as blanks. Otherwise its row keeps its
                // layout visibility.
                if (actionDataModel!!.address == null){
                    layoutAddress.visibility = View.GONE
                }else{
                    if (actionDataModel!!.address != null){
                        if (actionDataModel!!.address!!.trim { it <= ' ' }.isEmpty()){
                            layoutAddress.visibility = View.GONE
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

            try{
                // A null or blank phone hides the call and SMS rows together.
                if (actionDataModel!!.phone == null){
                    layoutCall.visibility = View.GONE
                    layoutSms.visibility = View.GONE
                }else{
                    if (actionDataModel!!.phone != null){
                        if (actionDataModel!!.phone!!.trim { it <= ' ' }.isEmpty()){
                            layoutCall.visibility = View.GONE
                            layoutSms.visibility = View.GONE
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }


             try{
                // Comment visibility follows the injected formData setting, not any field of this
                // task.
                if (formData.isCommentsAllowed){
                    lnr_layout_comments.visibility = View.VISIBLE
                }else{
                    lnr_layout_comments.visibility = View.GONE
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

                // Called last so that modes 0 and 2 hide today and hold regardless of the queue
                // logic above.
                updateLayoutVisibility(layoutMode)




            }

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Asks the presenter to resolve the hold state using the cached userId and actionCode. Any
     * exception it throws is printed and the sheet stays as it is.
     */
    private fun submitHold() {
        try{
            mPresenter.resolveTaskState(AppConstants.holdStatus, userId, actionCode)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    /**
     * An empty message records a simple action. A numeric message such as "2" is parsed and
     * recorded with that hold state. Text that is not a number, such as "x", throws
     * NumberFormatException and falls back to the simple record. A null message fails at the !!,
     * so nothing is recorded and no navigation happens.
     */
    override fun onHoldStateReceived(message: String?) {
        try {
            if (message!!.isEmpty()){
                mPresenter.recordTaskActionSimple(AppConstants.getCode1(), AppConstants.getsCode2(), actionCode)

            }else{
                try{
                    val holdState = Integer.parseInt(message)
                    timber.log.Timber.d("hold sate ${message}")
                    mPresenter.recordTaskAction(AppConstants.getCode1(), AppConstants.getsCode2(), actionCode, holdState)
                }catch (e: Exception){
                    e.printStackTrace()
                    mPresenter.recordTaskActionSimple(AppConstants.getCode1(), AppConstants.getsCode2(), actionCode)

                }

            }
            // Runs after either record path and replaces this sheet with CompletedFragment, then
            // selects bottom navigation tab index 2.
            formsTaskList!!.showFragment(false, CompletedFragment(), false, null)
            formsTaskList!!.bottomNavigationBar.selectTab(2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Mode 0 and mode 2 hide both the today and hold rows. Mode 1 applies the stage and flag rules
     * below. Any other value leaves every row as bindActionData set it.
     */
    private fun updateLayoutVisibility(formMode: Int) {
        try {

            timber.log.Timber.d("fragment  ${formMode}")
            when (formMode) {
                0 -> {
                    layoutToday.visibility = View.GONE
                    layoutHold.visibility = View.GONE
                }
                1 -> {
                    try{
                        timber.log.Timber.d("actionModel stage ${actionDataModel!!.stage}")
                        // Hold is shown only at stage 3 with a non-null, non-empty label. The
                        // label is not trimmed, so a label of " " still shows the row.
                        if (actionDataModel!!.stage == 3){
                            timber.log.Timber.d("actionModel hold label ${actionDataModel!!.holdLabel}")
                            if (actionDataModel!!.holdLabel!=null){
                                if (actionDataModel!!.holdLabel!!.isNotEmpty()){
                                    layoutHold.visibility = View.VISIBLE
                                    hold_text.setText(""+actionDataModel!!.holdLabel)
                                }else{
                                    layoutHold.visibility = View.GONE
                                }
                            }else{
                                layoutHold.visibility = View.GONE
                            }
                        }else{
                            layoutHold.visibility = View.GONE
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                    try{
                        // A todayFlag of "1" hides the today row. Any other value leaves it as it
                        // was, which may already be hidden by a queueText of "false".
                        if (actionDataModel!!.todayFlag!=null){
                            if (actionDataModel!!.todayFlag == "1"){
                                layoutToday.visibility = View.GONE
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                }
                2 -> {
                    layoutToday.visibility = View.GONE
                    layoutHold.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
