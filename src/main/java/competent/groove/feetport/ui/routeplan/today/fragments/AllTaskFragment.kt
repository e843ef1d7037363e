/*
 * Shows the today list of route-plan tasks as a calendar tab and turns card actions into task
 * state changes. A card action stores the chosen task, its position and form id in fields, then
 * calls the presenter's showSyncStatus with an action key such as "start" or "finish".
 * onLocationChecked, onTasksAction and showInfo pass that same key along until startTask,
 * deferTask, finishTask, returnTask or deleteTask runs. Those steps write the task id, territory
 * and state into preferences, open TaskDynamicForm, send an intent to the notification service
 * when notifications are on, and start the sync queue service. The FinishView callbacks carry the
 * finish and return flow through validation, dialogs and payment to markTaskAction, while
 * updateData hides the list and shows the empty state.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormTerritories
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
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
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.ui.tasklist.model.ActionDataModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import io.realm.RealmList
import javax.inject.Inject
import org.json.JSONArray

/**
 * Acts as the view for PendingTodayRoutePresenter and FinishPresenter, both attached in
 * onCreateView, and as the card callback for the task list. The fields below keep the task picked
 * by the last card action so that later, separate callbacks can act on it.
 */
class AllTaskFragment : BaseFragment(),CalendarTab ,
    RoutePlanView, TaskActionCallback ,FinishView
{
    // List passed to saveRoutePlanList when the view is destroyed and again when the fragment
    // detaches.
    private var routeList = ArrayList<RoutePlanListAdapterModel>()
    // Menu items found in onCreateOptionsMenu. They are null until then, so updateSortingOptions
    // relies on its outer catch if it runs earlier.
    private var sortByTimeItem: MenuItem? = null
    private var sortByPriorityItem: MenuItem? = null
    // Unique id of the task being acted on. It is set by card actions, checkAndStartTask,
    // deferTask and finishTask, and read when saving the position, deleting, returning and marking
    // the task.
    private var taskUnqId: String? = null
    // List position of the selected card, saved through saveTaskPosition and passed to
    // markTaskAction.
    private var position: Int = 0
    // Task picked by the last card action or by onTaskSelected. Several methods dereference it
    // with !!, so while it is null they end in their catch blocks; deferTask instead falls back to
    // the first today task.
    private var selectedTask: TaskMetaData? = null
    // Label of the add/remove-from-today dialog. The dialog callback compares it with the add
    // label to choose which presenter call to make.
    var actionText: String = ""
    // Form id of the selected task, passed to the finish presenter and to isIAmHereOnce.
    private var formId: String? = null
    // Set by showAlert and read at once to choose between reopening the form and the background
    // task.
    private var communicationSent: Boolean = false
    // Tick counter of the vibration runnable in onActionClicked, reset to 0 each time the
    // drag_not_allowed action arrives.
    var runnableCount: Int = 0
    // Flipped after each vibration tick through setVibrationDoneFlag.
    var vibrationDone: Boolean = false
    // onPause removes runnable from this handler. A null in either field is caught there.
    private var handler: Handler? = null
    private var runnable: Runnable? = null


    // Form-level settings used here for the selected form, the manual-defer flag, isIAmHereOnce
    // and savePreferences.
    @Inject
    lateinit var formSettings: FormData
    // Finish and return presenter, attached to this fragment in onCreateView as its FinishView.
    @Inject
    lateinit var mFinishPresenter: FinishPresenter
    // Answers the start-order checks in checkAndStartTask: the latest task id, whether priority
    // mode is on and whether a given task has priority.
    @Inject
    lateinit var taskData: TaskData
    // Empty-state views filled in by showEmptyState.
    @BindView(R.id.ic_empty_image)
    lateinit var ic_empty_image: ImageView
    @BindView(R.id.text_empty_title)
    lateinit var text_empty_title: TextView
    @BindView(R.id.text_empty_subtitle)
    lateinit var text_empty_subtitle: TextView
    @Inject
    lateinit var customTapTarget: CustomTapTarget
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var mPresenter: PendingTodayRoutePresenter
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager
    // Task list view. updateData sets it to GONE.
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.lnr_empty_wrapper)
    lateinit var lnr_empty_wrapper: LinearLayout


    // Rewrites both sort menu titles from the presenter's selectedValue and storedPlanDate. Both
    // items are made visible and reset to their plain titles. Only the selected item then gets a
    // suffix: ascending when storedPlanDate equals the empty value, descending otherwise. For
    // example, timeKey with an empty storedPlanDate gives sort_by_time followed by sort_by_asc,
    // and the priority title stays plain.
    private fun updateSortingOptions() {
        // Any failure, such as the menu items still being null before onCreateOptionsMenu, is
        // swallowed by the outer catch and leaves the titles as they were.
        try {
            val selectedValue = mPresenter.selectedValue
            val storedPlanDate = mPresenter.storedPlanDate
            timber.log.Timber.d(
                "setSortingOprions "
                        + selectedValue + "type  " + storedPlanDate
            )

            // Making sorting options visible
            sortByTimeItem!!.isVisible = true
            sortByPriorityItem!!.isVisible = true

            // Updating titles to default
            sortByTimeItem!!.setTitle(resources.getString(R.string.sort_by_time))
            sortByPriorityItem!!.setTitle(resources.getString(R.string.sort_by_priority))

            // Adding sort indicators
            if (selectedValue.equals(AppConstants.timeKey, ignoreCase = true)) {
                if (storedPlanDate.equals(AppConstants.getEmptyValue(), ignoreCase = true)) {
                    sortByTimeItem!!.setTitle(
                        "${resources.getString(R.string.sort_by_time)}${
                            resources.getString(
                                R.string.sort_by_asc
                            )
                        }"
                    )
                } else {
                    sortByTimeItem!!.setTitle(
                        "${resources.getString(R.string.sort_by_time)}${
                            resources.getString(
                                R.string.sort_by_desc
                            )
                        }"
                    )
                }
            } else if (selectedValue.equals(AppConstants.priorityKey, ignoreCase = true)) {
                if (storedPlanDate.equals(AppConstants.getEmptyValue(), ignoreCase = true)) {
                    sortByPriorityItem!!.setTitle(
                        "${resources.getString(R.string.sort_by_priority)}${
                            resources.getString(
                                R.string.sort_by_asc
                            )
                        }"
                    )
                } else {
                    sortByPriorityItem!!.setTitle(
                        "${resources.getString(R.string.sort_by_priority)}${
                            resources.getString(
                                R.string.sort_by_desc
                            )
                        }"
                    )
                }
            }

            // The intent is only built here, it is not sent
            try {
                if (mPrefsDataManager.isNotificationEnabled && mPresenter.hasTodayTasks) {
                    val result = Intent(activity, NotificationActions::class.java)
                    result.putExtra(AppConstants.scannerPackage, "sort_today")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }
    }


    // Runs once the attendance and start-order checks pass. It stores the task id, territory and
    // state in preferences, opens the task form and saves the position. With notifications on, the
    // notification service gets a "start" intent as a foreground service. With notifications off,
    // openDynamicForm2 records the stage update here instead. The sync queue service is started
    // last in both cases.
    private fun startTask() {
        try {
            // ValueKeys.enabled is cleared before the form opens. showAlert, showItems and
            // showResult set it back to true before they reopen the form.
            ValueKeys.enabled = false
            showLoading()
            mPrefsDataManager.setTaskUnqId(taskUnqId)
            mPrefsDataManager.setTaskUnqId(taskUnqId)
            mPrefsDataManager.setTerritory(selectedTask!!.territory)
            // The same territory value is stored as both the territory and the territory code.
            mPrefsDataManager.setTerritoryCode(selectedTask!!.territory)
            mPrefsDataManager.setTaskState(selectedTask!!.state)
            openDynamicForm()
            mPresenter.saveTaskPosition(position, taskUnqId)
            try {
                if (mPrefsDataManager.isNotificationEnabled) {
                    val notificationIntent = Intent(activity, NotificationActions::class.java)
                    notificationIntent.putExtra(AppConstants.scannerPackage, "start")
                    // startForegroundService expects the service to call startForeground soon
                    // after. Any exception here is only logged, and the sync start below still
                    // runs.
                    ContextCompat.startForegroundService(requireActivity(), notificationIntent)
                } else {
                    openDynamicForm2()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null isSyncEnabled throws at !!, and the outer catch absorbs it.
            SyncQueueManagerService.start(
                requireActivity(),
                mPrefsDataManager.isSyncEnabled!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Defers the selected task. It leaves lock-task (pinned screen) mode if the activity is in it,
    // and falls back to the presenter's first today task when nothing is selected. It then saves
    // the manual flag as false unless isIAmHereOnce holds, clears the stored task id, saves the
    // position, sends "defer" to the notification service and starts sync. Unlike the other
    // actions, it runs without an attendance check; onTasksAction calls it directly.
    private fun deferTask() {
        try {
            // stopLockTask needs API 21 (LOLLIPOP), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d(
                    "pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(
                        requireActivity()
                    )
                )
                if (AppHelper.isInLockTaskMode(requireActivity())) {
                    requireActivity().stopLockTask()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // If the first today task is also null, the !! throws, the catch logs it, and
            // taskUnqId keeps its previous value.
            if (selectedTask == null) {
                selectedTask = mPresenter.firstTodayTask
                taskUnqId = selectedTask!!.unq_id
            } else {
                taskUnqId = selectedTask!!.unq_id
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (!formSettings.isIAmHereOnce(formId)) {
                mPresenter.saveManualFlag(false, taskUnqId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mPrefsDataManager.setTaskUnqId("")
        // The position saved is this.position. The manual-defer path in onActionClicked sets it to
        // 2 just before calling here.
        mPresenter.saveTaskPosition(position, taskUnqId)
        try {
            if (mPrefsDataManager.isNotificationEnabled) {
                val notificationIntent =
                    Intent(activity, NotificationActions::class.java)
                notificationIntent.putExtra(AppConstants.scannerPackage, "defer")
                ContextCompat.startForegroundService(
                    requireActivity(),
                    notificationIntent
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SyncQueueManagerService.start(
            requireActivity(),
            mPrefsDataManager.isSyncEnabled!!
        )
    }

    // Deletes the selected task once attendance is confirmed. It shows the deleted message first
    // and saves the task's position as code7Position. It then removes the task through the
    // presenter, sends a "delete" intent carrying the task id to the notification service when
    // notifications are on, and starts the sync service.
    private fun deleteTask() {
        try {
                showError(getString(R.string.task_deleted))
                val presenter = mPresenter
                presenter.saveTaskPosition(AppConstants.code7Position, taskUnqId)
                presenter.removeTask(selectedTask)
                try {
                    if (mPrefsDataManager.isNotificationEnabled) {
                        val notificationIntent =
                            Intent(activity, NotificationActions::class.java)
                        notificationIntent.putExtra(AppConstants.scannerPackage, "delete")
                        notificationIntent.putExtra(
                            AppConstants.param1Key, "" + taskUnqId
                        )
                        ContextCompat.startForegroundService(
                            requireActivity(),
                            notificationIntent
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                SyncQueueManagerService.start(
                    requireActivity(),
                    mPrefsDataManager.isSyncEnabled!!
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A task can be finished only when is_m_here_enable is set on it; then the finish presenter
    // shows payment details for its form and id. Otherwise the check-in error is shown and the
    // task form is reopened.
    private fun finishTask() {
        try {
            if (selectedTask!!.is_m_here_enable) {
                taskUnqId = selectedTask!!.unq_id
                // taskUnqId is refreshed from the task here because showPaymentDetails takes it as
                // an argument.
                mFinishPresenter.showPaymentDetails(formId, taskUnqId)
            } else {
                showError(getString(R.string.check_in_task_to_finish_error))
                openDynamicForm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Asks the finish presenter to load the form state with returnStatus. The returned message
    // shows right after, without waiting for a result.
    private fun returnTask() {
        try {
            mFinishPresenter.loadFormState(formId, taskUnqId, AppConstants.returnStatus)
            showError(getString(R.string.task_returned))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Decides whether the selected task may start, and no task starts while a current task id is
    // stored. With no latest task id, any task starts. With priority mode on, the task must have
    // priority; otherwise it must be the latest task itself, compared ignoring case. For example,
    // latest "T1" and selected "t1" starts, while selected "T2" shows the highest-priority error.
    private fun checkAndStartTask() {
        taskUnqId = selectedTask!!.unq_id
        // A null currentTaskId throws here; showInfo, the caller, catches and logs it.
        val currentTask = mPrefsDataManager.currentTaskId!!
        if (currentTask.isEmpty()) {
            val latestTask = taskData.latestTaskUnqId
            if (latestTask != null && latestTask.isNotEmpty()) {
                if (taskData.isTaskPriorityEnabled) {
                    if (taskData.hasPriority(taskUnqId)) {
                        startTask()
                    } else {
                        showError(R.string.error_start_priority_task)
                    }
                } else {
                    if (latestTask.equals(taskUnqId, ignoreCase = true)) {
                        startTask()
                    } else {
                        showError(R.string.error_start_highest_priority_task)
                    }
                }
            } else {
                startTask()
            }
        } else {
            showError(R.string.error_title_task_already_started)
        }
    }

    // Used instead of the notification service when notifications are off. It saves the form
    // preferences, then writes the stage update for the selected task. If saving the preferences
    // fails, the failure is logged and the stage update still goes ahead.
    private fun openDynamicForm2() {
        try {
            timber.log.Timber.d("mPrefmanager  $mPrefsDataManager")
            try {
                formSettings.savePreferences()
                timber.log.Timber.d(
                    "mPrefmanager getFormCanonicalName " + mPrefsDataManager.canonicalName
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateTaskStage(selectedTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Dispatches an action key after the location check. Offline, the network error snackbar is
    // shown first and the same dispatch follows, so the action still goes ahead. defer runs
    // deferTask at once. start, finish, return, delete and manual_task go through checkAttendance,
    // and showInfo dispatches the same keys once attendance is reported. Unknown keys do nothing.
    private fun onTasksAction(action: String?) {
        try {
            if (LocationStatusHelper.isNetworkAvailable(requireActivity())) {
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
                } else if (action.equals("delete", ignoreCase = true)) {
                    mPresenter.checkAttendance("delete")
                }
            } else {
                showErrorSnackbarWithFix(
                    resources.getString(R.string.error_network_connectivity)
                )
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
                } else if (action.equals("delete", ignoreCase = true)) {
                    mPresenter.checkAttendance("delete")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The vibration runnable passes the negated flag, so each tick flips it.
    fun setVibrationDoneFlag(done: Boolean) {
        vibrationDone = done
    }

    override fun showEmpty() = showEmptyState()

    // Shows the empty-state panel with the beat-plan image and the coming-soon title. The subtitle
    // is made INVISIBLE, so it still keeps its space in the layout.
    private fun showEmptyState() {
        try {
            lnr_empty_wrapper.visibility = View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.ic_empty_beat_plan)
            text_empty_title.setText(R.string.coming_soon)
            text_empty_subtitle.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Opens a tapped card without an action. It stores the card as the selected task, writes its
    // id, territory and state to preferences and opens the form. Unlike startTask, it saves no
    // position and sends nothing to the notification service.
    override fun onTaskSelected(selectedTask: TaskMetaData?) {
        try {
            showLoading()
            this.selectedTask = selectedTask
            timber.log.Timber.d("onCardAction " + selectedTask!!.unq_id)
            mPrefsDataManager.setTaskUnqId(selectedTask.unq_id)
            mPrefsDataManager.setTerritory(selectedTask.territory)
            mPrefsDataManager.setTaskState(selectedTask.state)
            openDynamicForm()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Marks the selected task finished or returned. A blank moveState uses markTaskAction.
    // Otherwise moveState is parsed as the stage id for markTaskActionWithLocation, and a parse
    // failure falls back to markTaskAction. For example, "4" gives stageId 4, while "4a" throws
    // and takes the fallback. Afterwards the stored task id is cleared, the notification service
    // is stopped and pending tasks reload.
    override fun showDialog(moveState: String?, actionType: String?) {
        try {
            showLoading()
            timber.log.Timber.i("return workflow moveState move_state $moveState")
            if (moveState.isNullOrEmpty()) {
                // Any actionType other than finishStatus is treated as a return and uses returnedStage.
                if (actionType.equals(AppConstants.finishStatus, ignoreCase = true)) {

                    mPresenter.markTaskAction(
                        AppConstants.completedTaskStage,
                        position,
                        taskUnqId,
                        selectedTask,
                        AppConstants.finishStatus
                    )
                } else {
                    mPresenter.markTaskAction(
                        AppConstants.returnedStage,
                        position,
                        taskUnqId,
                        selectedTask,
                        AppConstants.returnStatus
                    )
                }
            } else {
                try {
                    // toInt accepts only plain decimal integers; any other text throws and takes
                    // the fallback in the catch below.
                    val stageId = moveState.toInt()
                    if (actionType.equals(AppConstants.finishStatus, ignoreCase = true)) {
                        mPresenter.markTaskActionWithLocation(
                            AppConstants.completedTaskStage,
                            position,
                            taskUnqId,
                            selectedTask,
                            stageId,
                            AppConstants.finishStatus
                        )
                    } else {
                        mPresenter.markTaskActionWithLocation(
                            AppConstants.returnedStage,
                            position,
                            taskUnqId,
                            selectedTask,
                            stageId,
                            AppConstants.returnStatus
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (actionType.equals(AppConstants.finishStatus, ignoreCase = true)) {
                        mPresenter.markTaskAction(
                            AppConstants.completedTaskStage,
                            position,
                            taskUnqId,
                            selectedTask,
                            AppConstants.finishStatus
                        )
                    } else {
                        mPresenter.markTaskAction(
                            AppConstants.returnedStage,
                            position,
                            taskUnqId,
                            selectedTask,
                            AppConstants.returnStatus
                        )
                    }
                }
            }

            mPrefsDataManager.setTaskUnqId("")
            try {
                if (mPrefsDataManager.isNotificationEnabled) {
                    val notificationIntent =
                        Intent(activity, NotificationActions::class.java)
                    notificationIntent.putExtra(AppConstants.scannerPackage, "today")
                    // stopService identifies the service by its component, so the "today" extra
                    // does not change which service stops.
                    requireActivity().stopService(notificationIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                mPresenter.loadPendingTasksAsync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Leaving the tab resets the sort to time, refreshes the menu titles and reloads today's tasks
    // after 100 ms; onTabSelected does the same steps.
    override fun onTabDeselected() {
        timber.log.Timber.d("pendingtodayroute allPendingTask on onPauseFragment")
        try {
            mPresenter.setSelectedValue(AppConstants.timeKey)
            updateSortingOptions()
            try {
                // The no-argument Handler binds to the calling thread's Looper, so the reload is
                // posted to that thread after 100 ms.
                Handler().postDelayed({ mPresenter.loadTodayTasksAsync() }, 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Records a stage update for the task and queues it for sync. One currentMillis value serves
    // as stage_action_id and, as text, as the action_unq_id of both the update and its queue
    // record; for 1234, both carry "1234". The update timestamp is in epoch seconds, while the
    // queue record's timestamp is in millis. A queue record is saved only when updateTaskState
    // returns true.
    fun updateTaskStage(taskMetaData: TaskMetaData?) {
        timber.log.Timber.d("defaultupdateTaskStage log to check updateTaskStage action notification ")
        val uniqNo = DateUtils.currentMillis()
        val canonicalName = mPrefsDataManager.canonicalName
        val update = TaskStateUpdate()
        update.id = taskMetaData!!.id
        update.stage_action_id = uniqNo
        update.form_id = taskMetaData.form_id
        update.unq_id = taskMetaData.unq_id
        update.stage = taskMetaData.stage
        update.state = taskMetaData.state
        update.timestamp = DateUtils.currentEpochSeconds()
        // A null canonical name becomes the text "null" here.
        update.canonical_name = "" + canonicalName
        update.territory = taskMetaData.territory
        update.action_unq_id = "" + uniqNo
        // With GPS on, the write waits for the tracker to deliver a location, and nothing is
        // written if the delivery is null. With GPS off, the write happens immediately.
        if (LocationStatusHelper.isGpsEnabled(
                LocationStatusHelper.getTag(),
                context
            )
        ) {
            // The callback captures update and uniqNo, so the eventual write uses the values built
            // before tracking restarted.
            val obj = GpsLocationTracker(
                requireContext(),
                object : TrackingCallback {
                    override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
                        if (locationTrackingRequest != null) {
                            timber.log.Timber.d(
                                "default log getLocation lat  " + locationTrackingRequest.latitude
                                        + " longitude  " + locationTrackingRequest.longitude + " speed  " + locationTrackingRequest.speed
                                        + " addresss  " + locationTrackingRequest.address
                            )
                            update.latitude = locationTrackingRequest.latitude
                            update.longitude = locationTrackingRequest.longitude
                            if (mDataManager
                                    .updateTaskState(update)
                            ) {
                                val queueRecord = SyncQueueManager()
                                queueRecord.setAction_name(AppConstants.updateStageKey)
                                queueRecord.setAction_unq_id("" + uniqNo)
                                queueRecord.setTimestamp(DateUtils.currentMillis())
                                queueRecord.setTask_unq_id(taskMetaData.unq_id)
                                mDataManager.saveSyncQueue(queueRecord)
                            }
                        }
                    }
                })
            obj.restartTracking()
        } else {
            // Coordinates are stored as empty strings rather than null when GPS is off.
            update.latitude = ""
            update.longitude = ""
            if (mDataManager
                    .updateTaskState(update)
            ) {
                val queueRecord = SyncQueueManager()
                queueRecord.setAction_name(AppConstants.updateStageKey)
                queueRecord.setAction_unq_id("" + uniqNo)
                queueRecord.setTask_unq_id(taskMetaData.unq_id)
                queueRecord.setTimestamp(DateUtils.currentMillis())
                mDataManager.saveSyncQueue(queueRecord)
            }
        }
    }


    // Only "sms" or "email" set communicationSent, and each call clears it first, so only the
    // current sendMode decides whether the form is reopened.
    override fun showAlert(sendMode: String?, action: String?) {
        communicationSent = false
        if (!sendMode.equals("none", ignoreCase = true) && !sendMode.equals("", ignoreCase = true)) {
            if (sendMode.equals("sms", ignoreCase = true)) {
                communicationSent = true
            } else if (sendMode.equals("email", ignoreCase = true)) {
                communicationSent = true
            }
        }
        // Reopening the form with ValueKeys.enabled set matches what showItems and showResult do.
        // Otherwise the finish presenter carries on with its background task.
        if (communicationSent) {
            ValueKeys.enabled = true
            openDynamicForm()
        } else {
            mFinishPresenter.startBackgroundTask()
        }
    }

    // Empty; entering the tab is handled by onTabSelected.
    fun onResumeFragment() {
    }

    // Same steps as onTabDeselected: time sort, refreshed titles and a delayed reload.
    override fun onTabSelected() {
        timber.log.Timber.d("pendingtodayroute allPendingTask on onResumeFragment")
        try {
            mPresenter.setSelectedValue(AppConstants.timeKey)
            updateSortingOptions()
            try {
                Handler().postDelayed({ mPresenter.loadTodayTasksAsync() }, 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // An empty validation array lets the finish presenter show the finish message for the task.
    // Any items reopen the form with the validate-before-sync error. A null array throws at !! and
    // is only logged.
    override fun showItems(validationItems: JSONArray?) {
        try {
            if (validationItems!!.length() == 0) {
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

    // Ignores both lists and the rerouting flag. Every update hides the list and shows the empty
    // state.
    override fun updateData(
        routePlanListAdapterModels: ArrayList<RoutePlanListAdapterModel>?,
        clockEvents: ArrayList<RoutePlanListAdapterModel>?,
        isRerouting: Boolean
    ) {
        recyclerView.visibility = View.GONE
        showEmptyState()
    }

    // Shows an OK dialog, and confirming it continues with proceedWithState. A null title throws
    // before the dialog appears, and the error is only logged.
    override fun showSnack(title: String?, message: String?) {
        try {
            CustomAlerts.showOkDialog(
                requireActivity(),
                title!!,
                message,
                object : VoidCallback {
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

    // Loads the form state with finishStatus for the stored formId and taskUnqId. showSnack and
    // showToast call this when their dialogs are confirmed.
    override fun proceedWithState() {
        try {
            mFinishPresenter.loadFormState(formId, taskUnqId, AppConstants.finishStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Writes the selected task's form id and territory, then the territory name, canonical name,
    // short code and form name from formSettings.selectedForm, and starts TaskDynamicForm in
    // route_plan mode. The two try blocks are separate, so the form activity still opens when the
    // task or form is null, with the preferences only partly written.
    override fun openDynamicForm() {
        try {
            mPrefsDataManager.setFormId(selectedTask!!.form_id)
            mPrefsDataManager.setTerritory(selectedTask!!.territory)
            val formsMetaData: FormsMetaData? = formSettings.selectedForm
            try {
                val org: RealmList<FormTerritories>? = formsMetaData!!.org
                // Store the name of the territory the selected task belongs to
                for (i in 0 until org!!.size) {
                    // Codes are compared ignoring case and the first match wins. With no match,
                    // the stored territory name is left as it was.
                    if (org[i]!!.code.equals(selectedTask!!.territory, ignoreCase = true)) {
                        mPrefsDataManager.setTerritoryName(org[i]!!.name)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mPrefsDataManager.setCanonicalName(formsMetaData!!.canonical_name)
            mPrefsDataManager.setFormShortcode(formsMetaData.form_shortcode)
            mPrefsDataManager.setFormName(formsMetaData.form_name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val intent = Intent(activity, TaskDynamicForm::class.java)
            intent.putExtra(AppConstants.scannerPackage, "route_plan")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Offers to add a task to today or take it off. A todayStatus other than the text "null" means
    // the task is already in today, so the dialog offers removal. The callback compares actionText
    // with the add label to choose addToToday or removeFromToday, then dismisses the dialog.
    override fun onActionSelected(holder: CountdownViewHolder?, model: ActionDataModel?) {
        timber.log.Timber.d("btnClicked " + model!!.todayStatus)
        if (!model.todayStatus.equals("null", ignoreCase = true)) {
            actionText = "" + resources.getString(R.string.action_remove_from_today)
            timber.log.Timber.d("btnClicked ifff" + actionText)
        } else {
            actionText = "" + resources.getString(R.string.action_add_to_today)
        }
        timber.log.Timber.d("btnClicked after " + actionText)
        val dialogInfo = DialogInfo()
        dialogInfo.showDialog("" + actionText, "", activity, object : AddressCallback {
            override fun onResult(result: String) {
                try {
                    if (actionText.equals(
                            "" + resources.getString(R.string.action_add_to_today),
                            ignoreCase = true
                        )
                    ) {
                        val unqId = model.unqId!!
                        mPresenter.addToToday(unqId)
                    } else {
                        timber.log.Timber.d("btnClicked afterelseeee " + actionText)
                        mPresenter.removeFromToday(model.unqId)
                    }
                    dialogInfo.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    // Continues an action once the attendance check answers. attendance_marked or
    // attendance_not_required lets start, finish, return and delete run their step, and
    // manual_task stops here. Any other message hides loading and shows the attendance-mandatory
    // error with a retry.
    override fun showInfo(message: String?, action: String?) {
        try {
            if (message.equals("attendance_marked", ignoreCase = true)
                || message.equals("attendance_not_required", ignoreCase = true)
            ) {
                if (action.equals("start", ignoreCase = true)) {
                    checkAndStartTask()
                } else if (action.equals("manual_task", ignoreCase = true)) {
                    // Manual tasks need no further action here
                } else if (action.equals("finish", ignoreCase = true)) {
                    finishTask()
                } else if (action.equals("return", ignoreCase = true)) {
                    returnTask()
                } else if (action.equals("delete", ignoreCase = true)) {
                    deleteTask()
                }
            } else {
                hideLoading()
                showErrorSnackbarWithRetry(
                    resources.getString(
                        R.string.text_task_attendance_mandatory_error
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Entry point for card buttons. The start, finish, defer, return and delete labels are matched
    // against string resources, so they follow the app language. Each of these stores the task and
    // position, and usually the form id, then calls showSyncStatus with the matching key. The
    // remaining keys are plain text: disableDrag, queue_action and dragItem show hints, and
    // drag_not_allowed starts a short vibration.
    override fun onActionClicked(action: String?, position: Int, taskMetaData: TaskMetaData?) {
        try {
            if (action == getString(R.string.text_start)) {
                // When the company is loaded and manual defer is allowed, the current selection is
                // first deferred with position 2. Only then are the new task and position taken.
                if (mPresenter.isCompanyLoaded) {
                    if (formSettings.isManualDeferAllowed) {
                        timber.log.Timber.d("actionDefeeeer")
                        showError(R.string.error_auto_defer_task)
                        this.position = 2
                        deferTask()
                        timber.log.Timber.d("actionDefeeeer 1111")
                        selectedTask = taskMetaData
                        this.position = position
                        // A required upgrade replaces the sync check with the update dialog, so
                        // the start goes no further.
                        if (mPresenter.isUpgradeRequired) {
                            CustomAlerts.showUpdateDialog(
                                requireActivity(),
                                getString(R.string.update_app_about_to_expire_version_message)
                            )
                        } else {
                            mPresenter.showSyncStatus("start")
                        }
                    } else {
                        selectedTask = taskMetaData
                        this.position = position
                        if (mPresenter.isUpgradeRequired) {
                            CustomAlerts.showUpdateDialog(
                                requireActivity(),
                                getString(R.string.update_app_about_to_expire_version_message)
                            )
                        } else {
                            mPresenter.showSyncStatus("start")
                        }
                    }
                } else {
                    selectedTask = taskMetaData
                    this.position = position
                    formId = taskMetaData!!.form_id
                    if (mPresenter.isUpgradeRequired) {
                        CustomAlerts.showUpdateDialog(
                            requireActivity(),
                            getString(R.string.update_app_about_to_expire_version_message)
                        )
                    } else {
                        mPresenter.showSyncStatus("start")
                    }
                }
            } else if (action == getString(R.string.text_finish)) {
                this.position = position
                selectedTask = taskMetaData
                formId = taskMetaData!!.form_id
                mPresenter.showSyncStatus("finish")
            } else if (action == getString(R.string.text_defer)) {
                try {
                    selectedTask = taskMetaData
                    formId = taskMetaData!!.form_id
                    this.position = position
                    mPresenter.showSyncStatus("defer")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (action == getString(R.string.text_return)) {
                // return and delete also set taskUnqId here, because returnTask and deleteTask
                // read it directly.
                taskUnqId = taskMetaData!!.unq_id
                this.position = position
                selectedTask = taskMetaData
                formId = taskMetaData.form_id
                mPresenter.showSyncStatus("return")
            } else if (action == getString(R.string.text_delete)) {
                taskUnqId = taskMetaData!!.unq_id
                this.position = position
                selectedTask = taskMetaData
                formId = taskMetaData.form_id
                mPresenter.showSyncStatus("delete")
            } else if (action.equals("disableDrag", ignoreCase = true)) {
                showError(getString(R.string.disable_drag))
            } else if (action.equals("queue_action", ignoreCase = true)) {
                val msg = resources.getString(R.string.task_sorted_by)
                // The {{value}} placeholder is replaced case-sensitively with the stored sort
                // type. For example, a message "Sorted by {{value}}" with "time" reads "Sorted by
                // time". A null sort type throws at !!, and the error is logged.
                val sortMode = mPrefsDataManager.sortType!!
                showError("" + msg.replace("{{value}}", sortMode, false))
            } else if (action.equals("dragItem", ignoreCase = true)) {
                showError("" + resources.getString(R.string.drag_up_down))
            } else if (action.equals("drag_not_allowed", ignoreCase = true)) {
                try {
                    // The handler is created on the calling thread, so the runnable's reposts run
                    // on that thread's Looper. Only the first run happens on the new Thread.
                    val handler = Handler()
                    runnableCount = 0
                    vibrationDone = false
                    // Each run queues one vibrateOnce on the UI thread, reposts itself after 300
                    // ms and counts up. When the count reaches 6, the repost just made is removed,
                    // so the runnable runs six times over about 1.5 s.
                    val runnable = object : Runnable {
                        // Starts the repeating pattern while runnableCount is below 3 and cancels
                        // it when the count is 2. Whatever the count, the done flag flips.
                        private fun vibrateOnce(allPendingTask: AllTaskFragment) {
                            try {
                                timber.log.Timber.d("runnableCount 111 " + allPendingTask.runnableCount)
                                val v: Vibrator =
                                    allPendingTask.activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                                // 0 ms delay, 100 ms vibration, 0 ms pause.
                                val pattern = longArrayOf(0, 100, 0)

                                // Repeats from index 0 until cancelled
                                if (allPendingTask.runnableCount < 3) {
                                    v.vibrate(pattern, 0)
                                }
                                if (allPendingTask.runnableCount == 2) {
                                    timber.log.Timber.d("runnableCount vibration cancel")
                                    v.cancel()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                allPendingTask.setVibrationDoneFlag(!allPendingTask.vibrationDone)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Vibrator calls need the VIBRATE permission, and this lint check for it
                        // is suppressed.
                        @SuppressLint("MissingPermission")
                        override fun run() {
                            try {
                                activity!!.runOnUiThread {
                                    vibrateOnce(this@AllTaskFragment)
                                }
                                val interval = 300
                                // The repost happens before the count check, so removeCallbacks at
                                // 6 cancels the run that was just queued.
                                handler.postDelayed(this, interval.toLong())
                                timber.log.Timber.d("runnableCount " + runnableCount)
                                runnableCount++
                                if (runnableCount == 6) {
                                    handler.removeCallbacks(this)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    Thread(runnable).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Reloads today's tasks once sync stops.
    override fun onSyncStopped() {
        try {
            mPresenter.loadTodayTasksAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Inflates the sort menu with icons tinted to the theme's primary color. It then keeps the
    // time and priority items for updateSortingOptions and sets their titles at once.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val startIcon =
            net.steamcrafted.materialiconlib.MaterialMenuInflater.with(activity)
        startIcon.setDefaultColor(modifyThemeColour.primaryColorInt)
        startIcon.inflate(
            R.menu.menu_all_pending_task,
            menu
        )
        try {
            sortByTimeItem = menu.findItem(R.id.time)
            sortByPriorityItem = menu.findItem(R.id.priority)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            updateSortingOptions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A granted permission proceeds only when getGpsStatus returns 1; any other value shows the
    // enable-GPS snackbar and drops the action. A denied permission proceeds directly.
    override fun onLocationChecked(isLocationPermissionGranted: Boolean, action: String?) {
        if (isLocationPermissionGranted) {
            if (LocationStatusHelper.getGpsStatus(requireActivity()) == 1) {
                onTasksAction(action)
            } else {
                showEnableLocationSnackbar(
                    resources.getString(R.string.enable_gps)
                )
            }
        } else {
            onTasksAction(action)
        }
    }

    // Inflates the layout, binds the views, injects dependencies and attaches both presenters, in
    // that order, because attach needs the injected presenters. Failures are logged and the view
    // is returned either way, after loadData.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_completed, container, false)
        try {
            ButterKnife.bind(this, view)
            activityComponent()!!.inject(this)
            mPresenter.attach(this)
            mFinishPresenter.attach(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            loadData()
            return view
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }


    // Saves routeList through the presenter when the view goes away; onDetach saves it again.
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mPresenter.saveRoutePlanList(routeList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Leaves pinned mode if it is active, hides loading, starts the sync service through the
    // finish presenter and clears the stored task id.
    override fun onRefreshRequested() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d(
                    "pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(
                        requireActivity()
                    )
                )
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

    // Progress callbacks from the presenter have no effect in this tab.
    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    // Removes any pending run of runnable from handler. If either is null, the !! throws and the
    // error is logged.
    override fun onPause() {
        super.onPause()
        try {
            handler!!.removeCallbacks(runnable!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Saves routeList through the presenter when the fragment detaches.
    override fun onDetach() {
        super.onDetach()
        try {
            timber.log.Timber.d("pendingtodayroute on detach")
            mPresenter.saveRoutePlanList(routeList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // This and the presenter callbacks below through startTimer are empty, so those results are
    // not shown in this tab; setProgressVisible only logs.
    override fun showMessage(message: String?, sender: String?) {
    }

    override fun showTitle(title: String?) {
    }

    override fun showLocationEnabled(isLocationEnable: String?) {
    }

    override fun showWarning(message: String?) {
    }

    override fun showAmount(amount: Double) {
    }

    override fun showCount(count: Int) {
    }

    override fun showPayment(paymentDetail: PaymentModel?) {
    }

    override fun showQrCode(bitmap: Bitmap?) {
    }

    override fun setProgress(progress: Int) {
    }

    override fun onTasksLoaded(tasks: ArrayList<TaskMetaData>?) {
    }

    override fun onSyncStarted(count: Int, timer: CountDownTimer?) {
    }

    override fun startTimer(text: String?, timer: CountDownTimer?) {
    }

    override fun setProgressVisible(isVisible: Boolean) {
        timber.log.Timber.d("map_allowed isallowed  1 $isVisible")
    }

    // When validation is required, the form is reopened with the validate-before-sync error and
    // ValueKeys.enabled set. Otherwise the finish presenter's validateForm runs.
    override fun showResult(isValidationRequired: Boolean, action: String?) {
        try {
            timber.log.Timber.d("isValidationRequired validate $isValidationRequired")
            if (isValidationRequired) {
                ValueKeys.enabled = true
                showError(getString(R.string.error_validate_before_sync))
                openDynamicForm()
            } else {
                try {
                    mFinishPresenter.validateForm()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // clear_today asks for confirmation before calling syncTodayTasksIfNeeded. time and priority
    // set the sort key, refresh the titles and reload at once. Every item still reaches super,
    // whose result is returned.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.clear_today) {
            try {
                CustomAlerts.showYesNoDialog(requireActivity(),
                    "",
                    "" + getString(R.string.clear_previous_today),
                    object : VoidCallback {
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
                    updateSortingOptions()
                    mPresenter.loadTodayTasksAsync()
                    showDragHint(getString(R.string.pending_drag_message), true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        } else if (item.itemId == R.id.priority) {
            try {
                mPresenter.setSelectedValue(AppConstants.priorityKey)
                updateSortingOptions()
                mPresenter.loadTodayTasksAsync()
                showDragHint(getString(R.string.pending_drag_message), true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    // Called from onCreateView. It only asks the presenter to check whether the planner map is
    // allowed.
    fun loadData() {
        try {
            mPresenter.checkPlannerMapAllowed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            timber.log.Timber.d("PendingTodayRoute userVisible load data")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Reloads today's tasks every time the fragment resumes, in addition to the reloads from tab
    // events.
    override fun onResume() {
        super.onResume()
        try {
            timber.log.Timber.d("pendingtodayroute on onResume")
            mPresenter.loadTodayTasksAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // No drag hint is shown in this tab
    fun showDragHint(message: String?, show: Boolean) {
    }

    // Shows the message in a web-view dialog, and confirming it continues with proceedWithState,
    // as showSnack does.
    override fun showToast(message: String?, title: String?) {
        try {
            CustomAlerts.showWebViewDialog(
                requireActivity(),
                message, title,
                object : VoidCallback {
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
}
