/*
 * Shows today's planned tasks in a sticky-header list and carries out the per-task actions start,
 * finish, defer, return and delete. It also lets the user add a task to or remove it from today's
 * plan and re-sort by time or priority. A button press in onActionClicked records the task, its
 * list position and its form id in fields, then asks the presenter for sync status with a
 * lowercase action name. The callbacks onLocationChecked, handleAction and showInfo match that
 * same name and run the matching private step, reading the fields stored earlier. The finish
 * presenter reports back through showItems, showResult, showAlert, showSnack, showToast and
 * showDialog; showDialog marks the task completed or returned, clears the stored task id and
 * reloads the list. Most steps catch and log their own exceptions, so a failure skips only the
 * rest of that step.
 */
package competent.groove.feetport.ui.routeplan.today.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.ui.routeplan.today.callback.AddressCallback
import competent.groove.feetport.ui.routeplan.today.view.RoutePlanView
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter
import competent.groove.feetport.ui.routeplan.today.presenter.setSelectedValue
import competent.groove.feetport.ui.routeplan.today.sticky.RoutePlanStickyAdapter
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.ui.tasklist.model.ActionDataModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.json.JSONArray
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

/**
 * PendingTodayRoute Fragment
 *
 */

open class AllPendingTask : BaseFragment(), RoutePlanView,TaskActionCallback, CalendarTab, FinishView {

    /**
     * Unfiltered items from the last non-empty updateData call; onDestroy and onDetach hand it to
     * the presenter to persist. It stays empty until updateData receives at least one non-empty
     * list.
     */
    private var routePlanList  = ArrayList<RoutePlanListAdapterModel>()
    @Inject
    lateinit var mPresenter: PendingTodayRoutePresenter

    @Inject
    lateinit var customTapTarget: CustomTapTarget

    @BindView(R.id.recyclerview)
    lateinit var recyclerView: RecyclerView
    /**
     * Rebuilt by setupRecycler on every non-empty updateData, so any state kept by an earlier
     * adapter is dropped.
     */
    private var listAdapter: RoutePlanStickyAdapter?=null
    /**
     * Set by onActionSelected before its dialog opens; the dialog callback compares it again with
     * the add label to choose between adding and removing.
     */
    var pendingButtonLabel = ""
    /**
     * Task id read by the presenter and finish-presenter calls. The return and delete branches of
     * onActionClicked set it directly, while startTask, deferTask and finishTask copy it from
     * currentTask.
     */
    private var taskUnqId: String? = null
    /**
     * List position of the chosen task, passed to saveTaskPosition and markTaskAction. The
     * auto-defer path briefly sets it to 2 before overwriting it.
     */
    private var taskPosition: Int = 0
    /**
     * Task chosen by the last card tap or action; later callbacks act on it. Nothing clears it
     * after a task is finished or deleted.
     */
    private var currentTask: TaskMetaData? = null
    /**
     * Form id of the chosen task, used by the I-am-here check, loadFormState and
     * showPaymentDetails. The start branch sets it only when the company is not loaded.
     */
    private var formId: String? = null
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager
    @Inject
    lateinit var mDataManager: DataManager

    /**
     * Null until onCreateOptionsMenu runs. If updateSortMenu is called before then, the null check
     * throws into its empty catch and no title or notification is set.
     */
    private var sortByTimeItem: MenuItem? = null
    private var sortByPriorityItem: MenuItem? = null
    /**
     * Set by showAlert when the message is sms or email, and cleared in the same call before the
     * form is reopened, so it never carries over between calls.
     */
    private var shareRequested = false
    @Inject
    lateinit var mFinishPresenter: FinishPresenter

    /**
     * Tick counter for the drag_not_allowed vibration loop. It is reset to 0 at each start; ticks
     * 0 to 2 vibrate and tick 6 ends the loop.
     */
    var runnableCount = 0
    var vibrationFinished = false
    private var mapAllowed: Boolean = false

    @Inject
    lateinit var formSettings : FormData
    @Inject
    lateinit var taskData: TaskData
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * With an empty list, finishing continues through showMessage for taskUnqId. Otherwise editing
     * is re-enabled and the form is reopened with a validation error. A null list throws at the
     * length check and is only logged.
     */
    override fun showItems(mandatoryItemsList: JSONArray?) {
        try {
            if (mandatoryItemsList!!.length() == 0) {
                mFinishPresenter.showMessage(taskUnqId, "finish")
            } else {
                ValueKeys.enabled = true
                showError(getString(R.string.error_validate_before_sync))
                openDynamicForm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A true validate sends the user back to the form with editing enabled; false moves on to the
     * closure messages. The type argument is not used.
     */
    override fun showResult(validate: Boolean, type: String?) {
        try {
            timber.log.Timber.d("isValidationRequired validate " + validate)
            if (validate) {
                ValueKeys.enabled = true
                showError(getString(R.string.error_validate_before_sync))
                openDynamicForm()
            } else {
                try {
                    mFinishPresenter.processClosureMessages()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves screen pinning first, so the notification and sync services start from an unpinned
     * activity.
     */
    private fun deferTask() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d("pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(requireActivity()))
                if (AppHelper.isInLockTaskMode(requireActivity())) {
                    requireActivity().stopLockTask()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // With no task chosen yet, the presenter's first task of today is the one deferred,
            // and it becomes currentTask for later steps.
            if (currentTask == null) {
                currentTask = mPresenter.firstTodayTask
                taskUnqId = currentTask!!.unq_id
            } else {
                taskUnqId = currentTask!!.unq_id
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // If the I-am-here step was never done for this form, the manual flag is cleared for
            // the task before it is deferred.
            if (!formSettings.isIAmHereOnce(formId)) {
                mPresenter.saveManualFlag(false, taskUnqId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clears the stored task id so no task stays marked as open in the form after deferring.
        mPrefsDataManager.setTaskUnqId("")
        mPresenter.saveTaskPosition(taskPosition, taskUnqId)
        try {


            if (mPrefsDataManager.isNotificationEnabled()) {
                val serviceIntent = Intent(activity, NotificationActions::class.java)
                serviceIntent.putExtra(AppConstants.SERVICE_ACTION, "defer")
                ContextCompat.startForegroundService(requireActivity(), serviceIntent)
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        // The stored sync setting is passed to the sync queue service; this call sits outside any
        // try, so an exception here reaches the caller.
        val finalSyncTime = mPrefsDataManager.isSyncEnabled()
        SyncQueueManagerService.start(requireActivity(), finalSyncTime!!)
    }

    /**
     * Shows the deleted message first, then saves code7 as the position for taskUnqId and removes
     * currentTask. All of this shares one try, so if removeTask throws, the notification and sync
     * steps are skipped.
     */
    private fun deleteTask() {

        try {
            showError(getString(R.string.task_deleted))
            mPresenter.saveTaskPosition(AppConstants.code7, taskUnqId)
            mPresenter.removeTask(currentTask)

            try {


                if (mPrefsDataManager.isNotificationEnabled()) {
                    val serviceIntent = Intent(activity, NotificationActions::class.java)
                    serviceIntent.putExtra(AppConstants.SERVICE_ACTION, "delete")
                    // The notification service receives the deleted task's id under param1Key,
                    // prefixed with an empty string so a null id becomes text.
                    serviceIntent.putExtra(AppConstants.param1Key, "" + taskUnqId)
                    ContextCompat.startForegroundService(requireActivity(), serviceIntent)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            val finalSyncTime = mPrefsDataManager.isSyncEnabled()

            SyncQueueManagerService.start(requireActivity(), finalSyncTime!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Finishing requires the task to have passed the I-am-here step; without it the user is sent
     * back to the form with an error. When the check passes, the id is refreshed from currentTask
     * and payment details are requested for formId.
     */
    private fun finishTask() {
        try {
            if (currentTask!!.is_m_here_enable) {
                taskUnqId = currentTask!!.unq_id
                mFinishPresenter.showPaymentDetails(formId, taskUnqId)
            } else {
                showError(getString(R.string.check_in_task_to_finish_error))
                openDynamicForm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Loads the form state with the return status for the ids stored by the return branch of
     * onActionClicked. The message shows only if loadFormState does not throw.
     */
    private fun returnTask() {
        try {
            mFinishPresenter.loadFormState(formId, taskUnqId, AppConstants.returnStatus)
            showError(getString(R.string.task_returned))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A card tap stores the task's id, territory and state in preferences and opens its form.
     * Unlike startTaskNow, it leaves the editing flag and the active task id unchanged.
     */
    override fun onCardAction(task: TaskMetaData?) {
        try {
            showLoading()
            currentTask = task
            timber.log.Timber.d("onCardAction " + task!!.unq_id)
            mPrefsDataManager.setTaskUnqId(task.unq_id)
            mPrefsDataManager.setTerritory(task.territory)
            mPrefsDataManager.setTaskState(task.state)
            openDynamicForm()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Action buttons are matched against localized labels for start, finish, defer, return and
     * delete. Drag-related events arrive as fixed strings compared ignoring case. Each task action
     * stores the task fields and then calls showSyncStatus with the lowercase name that
     * handleAction and showInfo later match.
     */
    override fun onActionClicked(action: String?, position: Int, task: TaskMetaData?) {
        try {
            if (action == getString(R.string.text_start)) {
                // The three start branches differ only in the extra work before the same upgrade
                // check: an automatic defer when the company is loaded and manual defer is
                // allowed, and setting formId when the company is not loaded.
                if (mPresenter.isCompanyLoaded) {
                    if (formSettings.isManualDeferAllowed) {
                        timber.log.Timber.d("actionDefeeeer")
                        showError(R.string.error_auto_defer_task)
                        // Position 2 is saved for the task being deferred, then replaced by the
                        // clicked position two lines below.
                        taskPosition =2
                        // At this point currentTask still holds the previously chosen task (or
                        // nothing, in which case the first task of today is used), so the older
                        // task is deferred before the new one is selected.
                        deferTask()
                        timber.log.Timber.d("actionDefeeeer 1111")
                        currentTask = task
                        taskPosition = position
                        // An app needing an upgrade gets the update dialog instead of the sync
                        // check, so the start goes no further.
                        if (mPresenter.isUpgradeRequired) {
                            CustomAlerts.showUpdateDialog(requireActivity(),
                                    getString(R.string.update_app_about_to_expire_version_message))
                        } else {
                            mPresenter.showSyncStatus("start")
                        }
                    } else {
                        currentTask = task
                        taskPosition = position
                        if (mPresenter.isUpgradeRequired) {
                            CustomAlerts.showUpdateDialog(requireActivity(),
                                    getString(R.string.update_app_about_to_expire_version_message))
                        } else {
                            mPresenter.showSyncStatus("start")
                        }
                    }
                } else {
                    currentTask = task
                    taskPosition = position
                    formId = task!!.form_id

                    if (mPresenter.isUpgradeRequired) {
                        CustomAlerts.showUpdateDialog(requireActivity(),
                                getString(R.string.update_app_about_to_expire_version_message))
                    } else {
                        mPresenter.showSyncStatus("start")
                    }

                }
            } else if (action == getString(R.string.text_finish)) {
                taskPosition = position
                currentTask = task
                formId = task!!.form_id
                mPresenter.showSyncStatus("finish")
            } else if (action == getString(R.string.text_defer)) {
                // The defer branch does not set taskUnqId; deferTask copies it from currentTask.
                try{
                    currentTask = task
                    formId = task!!.form_id
                    taskPosition = position
                    mPresenter.showSyncStatus("defer")
                }catch (e : Exception){
                    e.printStackTrace()
                }
            } else if (action == getString(R.string.text_return)) {
                taskUnqId = task!!.unq_id
                taskPosition = position
                currentTask = task
                formId = task.form_id
                mPresenter.showSyncStatus("return")
            } else if (action == getString(R.string.text_delete)) {
                taskUnqId = task!!.unq_id
                taskPosition = position
                currentTask = task
                formId = task.form_id
                mPresenter.showSyncStatus("delete")
            }else if (action.equals("disableDrag", ignoreCase = true)) {
                showError(getString(R.string.disable_drag))
            } else if (action.equals("queue_action", ignoreCase = true)) {
                // Substitutes the stored sort key into the {{value}} placeholder; a null key
                // throws and the outer catch only logs it.
                showError("" + resources.getString(R.string.task_sorted_by).replace("{{value}}", mPrefsDataManager.getSortKey()!!))
            } else if (action.equals("dragItem", ignoreCase = true)) {
                showError("" + resources.getString(R.string.drag_up_down))
            } else if (action.equals("drag_not_allowed", ignoreCase = true)) {
                try {

                // The handler is bound to the looper of the thread calling onActionClicked. The
                // first run happens on the new thread started below, and later runs are posted to
                // this handler every 300 ms.
                val h = Handler()
                runnableCount = 0
                vibrationFinished = false
                val r = object : Runnable {
                    @SuppressLint("MissingPermission")
                    override fun run() {
                        try {
                            activity!!.runOnUiThread {
                                try {
                                    timber.log.Timber.d("runnableCount 111 " + runnableCount)
                                    val v = activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                    // No initial delay, vibrate for 100 milliseconds, no pause
                                    val longPressVibration = longArrayOf(0, 100, 0)
                                    // Runs that see a count below 3 start a pattern that repeats
                                    // from index 0 until cancelled; the run that sees count 2
                                    // cancels it, so the vibration lasts about two ticks.
                                    if (runnableCount < 3) {
                                        v.vibrate(longPressVibration, 0)
                                    }
                                    if (runnableCount == 2) {
                                        timber.log.Timber.d("runnableCount vibration cancel")
                                        v.cancel()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                try {
                                    vibrationFinished = !vibrationFinished
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The next tick is posted before the count is increased. The tick that
                            // raises the count to 6 removes the post it just made, so counts 0 to
                            // 5 give six ticks in total.
                            h.postDelayed(this, 300)

                            timber.log.Timber.d("runnableCount $runnableCount")
                            runnableCount++
                            if (runnableCount == 6) {
                                h.removeCallbacks(this)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
                // Only the first run executes on this thread; the handler carries every later
                // tick.
                val t = Thread(r)
                t.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A plan status of the literal text "null" (any case) means the task is not in today's plan,
     * so the dialog offers to add it. Any other status offers removal. The model is dereferenced
     * outside any try.
     */
    override fun onActionSelected(holder: CountdownViewHolder?, model: ActionDataModel?) {
        timber.log.Timber.d("btnClicked " + model!!.getPlanStatus())
        if (!model.getPlanStatus().equals("null", ignoreCase = true)) {
            pendingButtonLabel = "" + resources.getString(R.string.action_remove_from_today)
            timber.log.Timber.d("btnClicked ifff" + pendingButtonLabel)
        } else {
            pendingButtonLabel = "" + resources.getString(R.string.action_add_to_today)
        }
        timber.log.Timber.d("btnClicked after " + pendingButtonLabel)
        val dialogInfo = DialogInfo()
        dialogInfo.show("" + pendingButtonLabel, "", activity, object :
                AddressCallback {
            override fun onResult(result: String) {

                try {
                    // The label chosen above is compared again here, so add versus remove follows
                    // the same status test. Adding needs a non-null id; removal passes it as is.
                    if (pendingButtonLabel.equals("" + resources.getString(R.string.action_add_to_today), ignoreCase = true)) {
                        mPresenter.addTaskToPlan(model.getUnqId()!!)
                    } else {
                        timber.log.Timber.d("btnClicked afterelseeee " + pendingButtonLabel)
                        mPresenter.removeTaskFromPlan(model.getUnqId())
                    }
                    dialogInfo.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Runs the chosen step only when attendance is marked or not required. manual_task is accepted
     * but does nothing here, and defer never reaches this method because handleAction runs it
     * directly.
     */
    override fun showInfo(status: String?, action: String?) {
        try {
            if (status.equals("attendance_marked", ignoreCase = true) || status.equals("attendance_not_required", ignoreCase = true)) {
                if (action.equals("start", ignoreCase = true)) {
                    startTask()
                } else if (action.equals("manual_task", ignoreCase = true)) {

                } else if (action.equals("finish", ignoreCase = true)) {
                    finishTask()
                } else if (action.equals("return", ignoreCase = true)) {
                    returnTask()
                }else if (action.equals("delete", ignoreCase = true)) {
                    deleteTask()
                }
            } else {
                // Any other attendance status stops the flow: the loader is hidden and a retry
                // snackbar shown.
                hideLoading()
                showErrorSnackbarWithRetry(resources.getString(R.string.text_task_attendance_mandatory_error))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Refuses to start while another task id is stored as current. Otherwise, if taskData names a
     * latest task, either the task must have priority (priority mode) or it must match that id
     * ignoring case. For example, with latest id "A" and priority off, task "a" starts and task
     * "B" gets the highest-priority error. With no latest id, any task starts.
     */
    private fun startTask() {
        taskUnqId = currentTask!!.unq_id
        val latestUnqId = mPrefsDataManager.getCurrentTaskId()
        if (latestUnqId!!.isEmpty()) {
            if (taskData.latestTaskUnqId != null && taskData.latestTaskUnqId!!.isNotEmpty()) {
                if (taskData.isTaskPriorityEnabled) {
                    if (taskData.hasPriority(taskUnqId)) {
                        startTaskNow()
                    } else {
                        showError(R.string.error_start_priority_task)
                    }
                } else {
                    if (taskData.latestTaskUnqId.equals(taskUnqId, ignoreCase = true)) {
                        startTaskNow()
                    } else {
                        showError(R.string.error_start_highest_priority_task)
                    }
                }

            } else {
                startTaskNow()
            }
        } else {
            showError(R.string.error_title_task_already_started)
        }

    }

    /**
     * Marks the task active in preferences and opens the form with editing disabled. The position
     * is saved after the form activity is launched, then the notification and sync services are
     * started.
     */
    private fun startTaskNow() {
        try {
            ValueKeys.enabled = false
            showLoading()
            mPrefsDataManager.setActiveTaskId(taskUnqId)
            mPrefsDataManager.setTaskUnqId(taskUnqId)
            mPrefsDataManager.setTerritory(currentTask!!.territory)
            mPrefsDataManager.setTerritory(currentTask!!.territory)
            mPrefsDataManager.setTaskState(currentTask!!.state)
            openDynamicForm()
            mPresenter.saveTaskPosition(taskPosition, taskUnqId)

            try {


                if (mPrefsDataManager.isNotificationEnabled()) {
                    val serviceIntent = Intent(activity, NotificationActions::class.java)
                    serviceIntent.putExtra(AppConstants.SERVICE_ACTION, "start")
                    ContextCompat.startForegroundService(requireActivity(), serviceIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val finalSyncTime = mPrefsDataManager.isSyncEnabled()

            SyncQueueManagerService.start(requireActivity(), finalSyncTime!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setProgressVisible(isAllowed: Boolean) {
        timber.log.Timber.d("map_allowed isallowed  1 $isAllowed")
    }

    fun showDragMessage(message: String?, showNotification: Boolean) {

    }

    /**
     * Writes the task's form id and territory to preferences, then copies form details from the
     * loaded metadata. The launch below is in its own try, so the form still opens if this part
     * fails, using whatever the preferences already held.
     */
    override fun openDynamicForm() {
        try {


            mPrefsDataManager.setFormId(currentTask!!.form_id)
            mPrefsDataManager.setTerritory(currentTask!!.territory)
            val item = formSettings.loadFormsMetaData()

            try {
                // Takes the name of the first organisation whose code matches the task's territory
                // ignoring case; with no match the stored territory name is left unchanged.
                for (entity in item!!.org!!) {
                    if (entity.code.equals(currentTask!!.territory, ignoreCase = true)) {
                        mPrefsDataManager.setTerritoryName(entity.name)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            mPrefsDataManager.setCanonicalName(item!!.canonical_name)
            mPrefsDataManager.setFormShortcode(item.form_shortcode)
            mPrefsDataManager.setFormName(item.form_name)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val intent = Intent(activity, TaskDynamicForm::class.java)
            intent.putExtra(AppConstants.SERVICE_ACTION, "route_plan")
            // Clear-top and clear-task flags launch the form without the existing activities above
            // or around it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On pause fragment.
     */
    override fun onTabDeselected() {
        // Leaving the tab resets sorting to time and reloads after 100 ms, the same steps as
        // onTabSelected, so both tabs start from the time order.
        timber.log.Timber.d("pendingtodayroute allPendingTask on onPauseFragment")
        try {

            // Resets the sort key before updateSortMenu reads it back, so the time item gets the
            // direction suffix.
            mPresenter.setSelectedValue(AppConstants.timeKey)
            updateSortMenu()

            try {
                val handler = Handler()
                handler.postDelayed({ mPresenter.loadPendingTasksAsync() }, 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * On resume fragment.
     */
    override fun onTabSelected() {
        timber.log.Timber.d("pendingtodayroute allPendingTask on onResumeFragment")
        try {
            mPresenter.setSelectedValue(AppConstants.timeKey)
            updateSortMenu()

            try {
                val handler = Handler()
                handler.postDelayed({ mPresenter.loadPendingTasksAsync() }, 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Makes both sort items visible with plain titles, then adds a direction suffix to the
     * selected one only. For example, with timeKey selected and storedPlanDate equal to the empty
     * value, the time item reads sort_by_time plus sort_by_asc and the priority item stays plain.
     */
    private fun updateSortMenu() {
        try {


            val selectedOption = mPresenter.selectedValue
            val type = mPresenter.storedPlanDate

            timber.log.Timber.d("setSortingOprions $selectedOption" + "type  " + type)

            sortByTimeItem!!.isVisible = true
            sortByPriorityItem!!.isVisible = true

            sortByTimeItem!!.title = resources.getString(R.string.sort_by_time)
            sortByPriorityItem!!.title = resources.getString(R.string.sort_by_priority)

            if (selectedOption.equals(AppConstants.timeKey, ignoreCase = true)) {

                if (type.equals(AppConstants.getEmptyValue(), ignoreCase = true)) {
                    sortByTimeItem!!.title = resources.getString(R.string.sort_by_time) + resources.getString(R.string.sort_by_asc)
                } else {
                    sortByTimeItem!!.title = resources.getString(R.string.sort_by_time) + resources.getString(R.string.sort_by_desc)
                }
            } else if (selectedOption.equals(AppConstants.priorityKey, ignoreCase = true)) {
                if (type.equals(AppConstants.getEmptyValue(), ignoreCase = true)) {
                    sortByPriorityItem!!.title = resources.getString(R.string.sort_by_priority) + resources.getString(R.string.sort_by_asc)
                } else {
                    sortByPriorityItem!!.title = resources.getString(R.string.sort_by_priority) + resources.getString(R.string.sort_by_desc)
                }
            }
            try {
                // Sends sort_today to the notification service only when notifications are on and
                // today has tasks.
                if (mPrefsDataManager.isNotificationEnabled() && mPresenter.hasTodayTasks()) {
                    val serviceIntent = Intent(activity, NotificationActions::class.java)
                    serviceIntent.putExtra(AppConstants.SERVICE_ACTION, "sort_today")
                    ContextCompat.startForegroundService(requireActivity(), serviceIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * A message of "sms" or "email" reopens the form with editing enabled; anything else starts
     * the background task. shareRequested is reset once the form is reopened, so later calls
     * decide afresh.
     */
    override fun showAlert(message: String?, action_url: String?) {
        if (!message.equals("none", ignoreCase = true) && !message.equals("", ignoreCase = true)) {
            if (message.equals("sms", ignoreCase = true)) {
                shareRequested = true
            } else if (message.equals("email", ignoreCase = true)) {
                shareRequested = true
            }
        }
        if (shareRequested) {
            shareRequested = false
            ValueKeys.enabled = true
            openDynamicForm()
        } else {
            mFinishPresenter.startBackgroundTask()
        }
    }

    /**
     * Reloads the form state with the finish status for the formId and taskUnqId stored by the
     * finish action; both dialog callbacks below lead here once they are confirmed.
     */
    override fun proceedWithState() {
        try {
            mFinishPresenter.loadFormState(formId, taskUnqId, AppConstants.finishStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showSnack(message: String?, snackType: String?) {
        try {
            // The message is required; a null one throws and no dialog appears.
            CustomAlerts.showOkDialog(requireActivity(), message!!, snackType, object : VoidCallback {
                override fun onTriggered() {
                    try {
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

    override fun showToast(message: String?, title: String?) {
        try {
            CustomAlerts.showWebViewDialog(requireActivity(), message, title, object : VoidCallback {
                override fun onTriggered() {
                    try {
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
     * paid_amount is parsed as the integer move state. For example "3" with transatins_id equal to
     * finishStatus calls markTaskActionWithLocation(completedTaskStage, …, 3, finishStatus). Any transatins_id
     * other than finishStatus is treated as a return (returnedStage). If the value is empty, null or not a
     * number, markTaskAction runs without a move state.
     */
    override fun showDialog(paid_amount: String?, transatins_id: String?) {
        try {
            showLoading()
            timber.log.Timber.i("return workflow moveState move_state $paid_amount")
            if (paid_amount != null && !paid_amount.isEmpty()) {
                try {
                    val move_state = Integer.parseInt(paid_amount)
                    if (transatins_id.equals(AppConstants.finishStatus, ignoreCase = true)) {
                        mPresenter.markTaskActionWithLocation(AppConstants.completedTaskStage, taskPosition, taskUnqId, currentTask, move_state, AppConstants.finishStatus)

                    } else {
                        mPresenter.markTaskActionWithLocation(AppConstants.returnedStage, taskPosition, taskUnqId, currentTask, move_state, AppConstants.returnStatus)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (transatins_id.equals(AppConstants.finishStatus, ignoreCase = true)) {
                        mPresenter.markTaskAction(AppConstants.completedTaskStage, taskPosition, taskUnqId, currentTask, AppConstants.finishStatus)
                    } else {
                        mPresenter.markTaskAction(AppConstants.returnedStage, taskPosition, taskUnqId, currentTask, AppConstants.returnStatus)
                    }
                }

            } else {
                if (transatins_id.equals(AppConstants.finishStatus, ignoreCase = true)) {
                    mPresenter.markTaskAction(AppConstants.completedTaskStage, taskPosition, taskUnqId, currentTask, AppConstants.finishStatus)
                } else {
                    mPresenter.markTaskAction(AppConstants.returnedStage, taskPosition, taskUnqId, currentTask, AppConstants.returnStatus)
                }
            }


            // Runs after markTaskAction so the finished or returned task is no longer stored as
            // the current one.
            mPrefsDataManager.setTaskUnqId("")


            try {
                if (mPrefsDataManager.isNotificationEnabled()) {
                    val serviceIntent = Intent(activity, NotificationActions::class.java)
                    serviceIntent.putExtra(AppConstants.SERVICE_ACTION, "today")
                    // stopService matches the service by class, so the action extra does not
                    // affect which service stops.
                    requireActivity().stopService(serviceIntent)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }


            try {
                // Reloads the list so the marked task's new stage is shown.
                mPresenter.loadPendingTasksAsync()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clearing today asks for confirmation before syncing. Both sort items store a key,
        // refresh the titles and reload. The result always comes from the superclass.
        if (item.itemId == R.id.clear_today) {
            try {
                CustomAlerts.showYesNoDialog(requireActivity(), "", "" + getString(R.string.clear_previous_today), object : VoidCallback {
                    override fun onTriggered() {
                        try {
                            mPresenter.syncTodayTasksIfNeeded()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (item.itemId == R.id.time) {
            try {
                mPresenter.setSelectedValue(AppConstants.timeKey)
                updateSortMenu()
                mPresenter.loadPendingTasksAsync()
                // showDragMessage has an empty body, so this call shows nothing.
                showDragMessage(getString(R.string.pending_drag_message), true)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (item.itemId == R.id.priority) {
            try {
                mPresenter.setSelectedValue(AppConstants.priorityKey)
                updateSortMenu()
                mPresenter.loadPendingTasksAsync()
                showDragMessage(getString(R.string.pending_drag_message), true)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Handle onCreateOptionsMenu callback
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val custom = MaterialMenuInflater.with(activity)
        // Menu icons are tinted with the theme's primary colour before inflation.
        custom.setDefaultColor(modifyThemeColour.primaryColorInt)
        custom.inflate(R.menu.menu_all_pending_task, menu)
        try {
            // Caches the sort items so updateSortMenu can change their titles and visibility
            // later.
            sortByTimeItem = menu.findItem(R.id.time)
            sortByPriorityItem = menu.findItem(R.id.priority)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // check stored value

        try {
            // Applies the stored sort key to the new items so their titles show the current order.
            updateSortMenu()

        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    fun loadData() {
        try {
            try {
                // The only work done at view creation; its answer comes back through presenter
                // callbacks.
                this.mPresenter.checkPlannerMapAllowed()


            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                timber.log.Timber.d("PendingTodayRoute userVisible load data")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This and the other empty view callbacks below have no body here, so presenter calls to them
     * leave the screen unchanged.
     */
    override fun showWarning(pushJsonString: String?) {
    }

    override fun showEmpty() {
    }

    override fun showTitle(appointmentsTitle: String?) {
    }

    override fun startTimer(id: String?, mCountDownTimer: CountDownTimer?) {

    }

    override fun onSyncStarted(mCount: Int, mCountDownTimer: CountDownTimer?) {

    }

    /**
     * Reloads pending tasks once a sync ends so the list shows the synced state.
     */
    override fun onSyncStopped() {
        try {
            mPresenter.loadPendingTasksAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When a location check is required, the action continues only if getGpsStatus returns 1;
     * otherwise the user is asked to enable GPS. Without the check the action continues directly.
     */
    override fun onLocationChecked(isChecked: Boolean, action: String?) {
        if (isChecked) {
            if (LocationStatusHelper.getGpsStatus(requireActivity()) == 1) {
                handleAction(action)
            } else {
                showEnableLocationSnackbar(resources.getString(R.string.enable_gps))
            }
        } else {
            handleAction(action)
        }
    }

    /**
     * Online and offline runs dispatch the same way; offline only shows a connectivity snackbar
     * first. Defer skips the attendance check and runs at once, and an unknown action does
     * nothing.
     */
    private fun handleAction(action: String?) {
        try {
            if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                if (action.equals("manual_task", ignoreCase = true)) {
                    mPresenter.checkAttendance("manual_task")
                } else if (action.equals("start", ignoreCase = true)) {
                    mPresenter.checkAttendance("start")
                } else if (action.equals("defer", ignoreCase = true)) {
                    deferTask()
                } else if (action.equals("finish", ignoreCase = true)) {
                    mPresenter.checkAttendance("finish")
                } else if (action.equals("return", ignoreCase = true)) {
                    mPresenter.checkAttendance("return")
                }else if (action.equals("delete", ignoreCase = true)) {
                    mPresenter.checkAttendance("delete")
                }
            } else {

                showErrorSnackbarWithFix(resources.getString(R.string.error_network_connectivity))

                if (action.equals("manual_task", ignoreCase = true)) {
                    mPresenter.checkAttendance("manual_task")
                } else if (action.equals("start", ignoreCase = true)) {
                    mPresenter.checkAttendance("start")
                } else if (action.equals("defer", ignoreCase = true)) {
                    deferTask()
                } else if (action.equals("finish", ignoreCase = true)) {
                    mPresenter.checkAttendance("finish")
                } else if (action.equals("return", ignoreCase = true)) {
                    mPresenter.checkAttendance("return")
                }else if (action.equals("delete", ignoreCase = true)) {
                    mPresenter.checkAttendance("delete")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On create view layout xml file.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the shared layout that holds the recyclerview bound below.
        val view = inflater.inflate(R.layout.fragment_completed, container, false)

        try {
            // Binding and injection must come before attachView and loadData because the
            // presenters and the list are lateinit fields. If injection fails, the next use of
            // mPresenter throws and is only logged.
            ButterKnife.bind(this, view)

            activityComponent()!!.inject(this)


            mPresenter.attachView(this)
            mFinishPresenter.attachView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            loadData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The unfiltered list from the last updateData is saved; onDetach saves it again.
            mPresenter.saveRoutePlanList(routePlanList)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Leaves screen pinning, hides the loader, restarts the sync service and clears the stored
     * task id, so a refresh leaves no task open in the form.
     */
    override fun onRefreshRequested() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d("pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(requireActivity()))
                if (AppHelper.isInLockTaskMode(requireActivity())) {
                    requireActivity().stopLockTask()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        hideLoading()
        mFinishPresenter.startSyncService()
        mPrefsDataManager.setTaskUnqId("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            handler!!.removeCallbacks(runnable!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDetach() {
        super.onDetach()
        try {
            timber.log.Timber.d("pendingtodayroute on detach")
            mPresenter.saveRoutePlanList(routePlanList)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            timber.log.Timber.d("pendingtodayroute on onResume")
            // Reloads on every resume, including the return from the dynamic form, so changes made
            // there appear in the list.
            mPresenter.loadPendingTasksAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Installs a fresh sticky-header layout manager and adapter on each call, so updateData starts
     * from an empty adapter every time it refreshes.
     */
    fun setupRecycler() {
        try {
            val linearLayoutManager = StickyHeaderLayoutManager()
            recyclerView.layoutManager = linearLayoutManager

            listAdapter = RoutePlanStickyAdapter(this)
            recyclerView.adapter = listAdapter

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing when both lists are empty, so the previous list stays on screen. Both lists are
     * filtered to entries whose date is "today" ignoring case. For example, dates today, tomorrow
     * and Today give two entries for the adapter, while routePlanList keeps all three.
     */
    override fun updateData(items: ArrayList<RoutePlanListAdapterModel>?, actionMap: ArrayList<RoutePlanListAdapterModel>?, mapAllowed: Boolean) {
        try {
            // items must be non-null; actionMap is dereferenced here only when items is empty
            // because of short-circuiting, and it is null-checked again below.
            if(items!!.isNotEmpty() || actionMap!!.isNotEmpty()) {
                setupRecycler()
                val todayTasks = ArrayList<RoutePlanListAdapterModel>()
                if (items.isNotEmpty()) {
                    for (i in 0 until items.size) {
                        if(items[i]!!.date.equals("today",true)) {
                            todayTasks.add(items[i])
                        }
                    }
                }
                val firstModelActionList = ArrayList<RoutePlanListAdapterModel>()
                if (actionMap != null && actionMap.isNotEmpty()) {
                    for (ii in 0 until actionMap.size) {
                        if (actionMap[ii]!!.date.equals("today", true)) {
                            firstModelActionList.add(actionMap[ii])
                        }
                    }
                }
                // Falls back to no follow-up if reading the form setting throws.
                var is_follow_up = false
                try{
                     is_follow_up = formSettings.isFollowUp
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }

                listAdapter!!.setData(modifyThemeColour, requireActivity(), mapAllowed, customTapTarget, mPrefsDataManager, mDataManager, todayTasks, firstModelActionList, is_follow_up)
                // Stores the unfiltered items, not the today-only subset, for saving on destroy.
                routePlanList = items

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onTasksLoaded(items: ArrayList<TaskMetaData>?) {

    }

    override fun showEmpty(fromPending: Int) {

    }

    override fun showQrCode(bitmap: Bitmap?) {

    }

    override fun showPayment(items: PaymentModel?) {

    }

    override fun showAmount(chargeAmt: Double) {

    }

    override fun showMessage(url: String?, unqId: String?) {

    }

    override fun showCount(totalItems: Int) {
    }

    override fun showProgress() {

    }

    override fun hideProgress() {
    }

    override fun showLocationEnabled(isLocationEnable: String?) {
    }

    companion object {

        /**
         * Creates a new instance of this fragment.
         *
         * @return the fragment
         */
        fun newInstance(): AllPendingTask {
            return AllPendingTask()
        }
    }
}
