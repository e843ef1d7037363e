/*
 * Shows the past-meetings tab: it loads "past" meetings through the injected UpcomingMeetings
 * controller under the shared currentFilter and renders them in a sticky-header list, or an empty
 * calendar state. A card action stores the task in selectedTask and selectedPosition, then calls
 * checkLocationRequired with a task-type string. showStatus then checks GPS, dispatchPendingAction
 * checks connectivity and for most types calls checkAttendanceStatus, and showInfo runs the
 * matching routine. Those routines store task identity in PrefsDataManager, move the stage through
 * both presenters and start the sync queue service. onCreateView must inject and bind before
 * anything else runs, because every callback reads those fields.
 */
package competent.groove.feetport.ui.meetings

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.meetings.adapter.UpComingMeetingsAdapter
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings
import competent.groove.feetport.ui.meetings.listener.MeetingTaskView
import competent.groove.feetport.ui.meetings.model.NewMeetingsModel
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.ui.tasklist.model.ActionDataModel
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.callback.IntCallback
import competent.groove.feetport.utils.callback.StringCallback
import competent.groove.feetport.utils.dialog.TaskActionDialog
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import javax.inject.Inject
import org.json.JSONArray
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

/**
 * Acts as the view for the meetings controller, the task-list presenter and the finish presenter
 * at once. Many of the interface methods below have empty bodies, so those callbacks have no
 * visible effect in this tab.
 */
class PastMeetingsFragment : BaseFragment(), MeetingTaskView, CalendarTab, TaskListView,
    FinishView {

    /**
     * Set in onCreateView before ButterKnife binds to it. Reading it before onCreateView throws,
     * because it is lateinit.
     */
    lateinit var rootView: View

    /**
     * Stays null until onCreateView builds it. showTasks dereferences it with !!, so a result that
     * arrives before onCreateView throws, and that call's catch block swallows the exception.
     */
    private var meetingsAdapter: UpComingMeetingsAdapter? = null

    /**
     * Task that the pending action applies to. onActionClicked sets it before each
     * checkLocationRequired call, and the routines run later from showInfo read it with !!. If it
     * is still null, they throw into their catch blocks and do nothing.
     */
    var selectedTask: TaskMetaData? = null
    /**
     * Form used for manual and scheduled task creation. showFormDetails sets it, and
     * createManualTask and startTask reload it from formSettings when it is not valid.
     */
    var selectedForm: FormsMetaData? = null

    /**
     * Adapter position of the last actioned card. startTaskDirectly and deferTask pass it to
     * updateTaskState, and startNowTask passes it to dataManager.updateUniqueId. The reschedule,
     * follow-up and retrieve actions do not update it.
     */
    var selectedPosition = 0

    /**
     * Passed to TaskActionDialog.displayForTask. showSyncIndicator sets it to true, and nothing in
     * this class sets it back to false.
     */
    var formChanged = false

    @Inject
    lateinit var customTapTarget: CustomTapTarget

    /**
     * Used directly for sync-queue flags and task unique ids, outside the presenters.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Source of form metadata, workflows and form settings such as isIAmHereOnce and isScheduler.
     */
    @Inject
    lateinit var formSettings: FormData

    /**
     * ButterKnife-bound views are valid only after ButterKnife.bind in onCreateView. Accessing
     * them earlier throws, which is why the empty-state code is wrapped in try/catch.
     */
    @BindView(R.id.ic_empty_image)
    lateinit var ic_empty_image: ImageView

    @BindView(R.id.lnr_empty_wrapper)
    lateinit var lnr_empty_wrapper: LinearLayout

    /**
     * Handles stage updates and form-state loading for returns. Its attachView runs in
     * onCreateView, before any of these calls.
     */
    @Inject
    lateinit var mFinishPresenter: FinishPresenter

    /**
     * Main task presenter. It creates, starts, queues and discards tasks, and runs the location
     * and attendance checks that lead back into showStatus and showInfo.
     */
    @Inject
    lateinit var mPresenter: TaskMvpPresenter

    /**
     * Holds the selected action, the stored task identity, notification and sync switches, and the
     * show-unplanned toggle read by the options menu.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView

    /**
     * Supplies the latest task id and the priority rules used to decide whether a start is
     * allowed.
     */
    @Inject
    lateinit var taskData: TaskData

    @BindView(R.id.text_empty_subtitle)
    lateinit var text_empty_subtitle: TextView

    @BindView(R.id.text_empty_title)
    lateinit var text_empty_title: TextView

    /**
     * Loads meetings by scope. The fourth loadMeetings argument is true only when the
     * show-unplanned checkbox is checked.
     */
    @Inject
    lateinit var upcomingMeetings: UpcomingMeetings

    /**
     * Shows the empty wrapper with the calendar icon and title. The try/catch absorbs the
     * exception thrown if the bound views are not yet set.
     */
    private fun showEmptyCalendarState() {
        try {
            lnr_empty_wrapper.visibility = View.VISIBLE

            ic_empty_image.setImageResource(R.drawable.ic_calendarview)
            text_empty_title.text = getString(R.string.empty_title_calendar)
            // INVISIBLE, unlike GONE, keeps the subtitle's space in the layout, so the title does
            // not shift position.
            text_empty_subtitle.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The layout manager is set before the adapter, and both are set before the first load, so the
     * first results have a list to render into. Called only at the end of onCreateView, after
     * meetingsAdapter exists.
     */
    private fun setupList() {
        recyclerview.layoutManager = StickyHeaderLayoutManager()
        recyclerview.adapter = meetingsAdapter
        // Loads with the unplanned flag set to false, whatever the saved toggle.
        // onCreateOptionsMenu reloads with the saved toggle once the menu is built.
        upcomingMeetings.loadMeetings("past", currentFilter, activity, false)
    }

    /**
     * Empty here. This tab renders its list only through showTasks.
     */
    override fun showPendingTasks(taskList: java.util.ArrayList<TaskMetaData>?) {

    }

    override fun showOfflineTasks(taskList: java.util.ArrayList<TaskMetaData>?) {

    }

    override fun showNoTasks() {

    }

    override fun showEmptyState() {

    }

    override fun showMeetingGroups(
        allMeeting: java.util.ArrayList<NewMeetingsModel>,
        upcomingMeetingList: java.util.ArrayList<NewMeetingsModel>,
        pastMeetingsList: java.util.ArrayList<NewMeetingsModel>?
    ) {

    }


    /**
     * Starts the task sync queue, then creates the manual task metadata. With exactly one workflow
     * it creates it immediately behind a loader. With zero or several workflows it opens a
     * WorkflowBottomSheet, and the picked index selects the workflow. For example, with three
     * workflows and the second row tapped, value is 1 and workflowList[1].auto_id is used.
     */
    private fun startTaskWithWorkflows(
        workflowList: java.util.ArrayList<WorkFlow>,
        openKbSheet:Boolean
    ) {
        try {

            ValueKeys.setEnabled(false)
            // If prefsDataManager or isSyncEnabled is null, !! throws here, the outer catch ends
            // the method, and no task is created.
            SyncQueueManagerService.start(requireActivity(), prefsDataManager?.isSyncEnabled!!)

            // An empty list falls through to the sheet branch, so the sheet is shown with no
            // states to pick.
            if (workflowList.size == 1) {
                showLoading()
                mPresenter.createManualTaskMetaData(
                    workflowList[0]!!.auto_id!!,
                    selectedForm!!,
                    null,
                    openKbSheet
                )
            } else {
                val sheet = WorkflowBottomSheet()
                sheet.showStates(
                    workflowList,
                    requireActivity(),
                    object : IntCallback {
                        override fun onIntResult(value: Int) {
                            sheet.dismiss()
                            mPresenter.createManualTaskMetaData(
                                workflowList[value]!!.auto_id!!,
                                selectedForm!!,
                                null,
                                openKbSheet
                            )
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the selected task's id under both the selected-task and task-unique-id keys, and its
     * territory under both territory keys. It then opens the task form and moves the stage.
     * refresh only queues the activity launch, so the stage and sync calls after it still run in
     * this call. updateTaskStage and the sync service are invoked again after the notification
     * step.
     */
    private fun startTaskDirectly() {
        try {
            showLoading()
            prefsDataManager.setSelectedTaskId(selectedTask!!.unq_id)
            prefsDataManager.setTaskUnqId(selectedTask!!.unq_id)
            prefsDataManager.setTerritory(selectedTask!!.territory)
            prefsDataManager.setTerritoryCode(selectedTask!!.territory)
            prefsDataManager.setTaskState(selectedTask!!.state)

            // Opens TaskDynamicForm through refresh, which also hides the loader shown above.
            refresh()
            // The first argument here is selectedPosition. startNowTask passes
            // AppConstants.startedTaskStage in the same slot instead.
            mPresenter.updateTaskState(selectedPosition, selectedTask!!.unq_id)
            mFinishPresenter.updateTaskStage(selectedTask)

            SyncQueueManagerService.start(requireActivity(), prefsDataManager?.isSyncEnabled!!)
            // Has its own try/catch so that a failure to start the notification service does not
            // skip the stage update and sync start that follow.
            try {
                // Notifies only when notifications are enabled. The action name goes under the
                // AppConstants.scannerPackage key, and ContextCompat picks startForegroundService
                // or startService depending on the API level.
                if (prefsDataManager!!.isNotificationEnabled()) {
                    val intent = Intent(activity, NotificationActions::class.java)
                    intent.putExtra(AppConstants.scannerPackage, "start")
                    ContextCompat.startForegroundService(requireActivity(), intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            mFinishPresenter.updateTaskStage(selectedTask)
            SyncQueueManagerService.start(requireActivity(), prefsDataManager?.isSyncEnabled!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scheduled-task creation with no beat-plan item. startTask then passes null on to
     * createScheduleTask.
     */
    private fun onCreateScheduleTask() {
        try {

            startTask(null)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves lock-task mode if it is active, resets the task flag, clears the selected task id and
     * updates the stage and sync. Only the first two steps are guarded. A null selectedTask from
     * the stage update onward throws out of this method to dispatchPendingAction's catch. Reached
     * directly from dispatchPendingAction, with no attendance check.
     */
    private fun deferTask() {
        try {
            // stopLockTask and the lock-mode check need API 21 (Lollipop), so older devices skip
            // this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                timber.log.Timber.d("pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(requireActivity()))
                if (AppHelper.isInLockTaskMode(requireActivity())) requireActivity().stopLockTask()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // setTaskFlag(false) runs only when the form is not an isIAmHereOnce form. For
            // isIAmHereOnce forms the flag is left as it was.
            if (!formSettings!!.isIAmHereOnce(selectedTask!!.form_id))
                mPresenter.setTaskFlag(false, selectedTask!!.unq_id)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clears the stored selected task id before the stage update.
        prefsDataManager.setSelectedTaskId("")
        mPresenter.updateTaskState(selectedPosition, selectedTask!!.unq_id)
        mFinishPresenter.updateTaskStage(selectedTask)

        SyncQueueManagerService.start(requireActivity(), prefsDataManager?.isSyncEnabled!!)

        try {
            if (prefsDataManager!!.isNotificationEnabled()) {
                val intent = Intent(activity, NotificationActions::class.java)
                intent.putExtra(AppConstants.scannerPackage, "defer")
                ContextCompat.startForegroundService(requireActivity(), intent)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        mFinishPresenter.updateTaskStage(selectedTask)
        SyncQueueManagerService.start(requireActivity(), prefsDataManager?.isSyncEnabled!!)

    }

    /**
     * Shows the deleted message first, then sets the state to code7, removes the task from the
     * presenter and updates its stage. It also reaches here straight from the TaskActionDialog
     * "delete_task" path, which skips the location and attendance checks and acts on whatever
     * selectedTask was last set, not on the dialog's model.
     */
    private fun deleteTask() {
        try {

            showError(getString(R.string.task_deleted))
            mPresenter.updateTaskState(AppConstants.code7, selectedTask!!.unq_id)
            mPresenter.removeCurrentTask(selectedTask)
            mFinishPresenter!!.updateTaskStage(selectedTask)

            try {
                if (prefsDataManager!!.isNotificationEnabled()) {
                    val intent = Intent(activity, NotificationActions::class.java)
                    intent.putExtra(AppConstants.scannerPackage, "delete")
                    // "" + unq_id gives the string "null" when the id is null, so the extra is
                    // never a null value.
                    intent.putExtra(AppConstants.param1Key, "" + selectedTask!!.unq_id)
                    ContextCompat.startForegroundService(requireActivity(), intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            SyncQueueManagerService.start(requireActivity(), prefsDataManager?.isSyncEnabled!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both branches call refresh, which reopens the task form. The is_m_here_enable flag decides
     * only whether ValueKeys is enabled first or an error is shown first.
     */
    private fun finishTask() {

        try {

            if (selectedTask!!.is_m_here_enable) {
                ValueKeys.setEnabled(true)
                refresh()
            } else {
                showError(getString(R.string.check_in_task_to_finish_error))
                refresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores only the task id, territory and state. Unlike startTaskDirectly, it leaves the
     * selected-task id and territory code unset, then opens the task form.
     */
    private fun rescheduleTask() {
        try {
            prefsDataManager.setTaskUnqId(selectedTask!!.unq_id)
            prefsDataManager.setTerritory(selectedTask!!.territory)
            prefsDataManager.setTaskState(selectedTask!!.state)

            refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the finish presenter to load the form state with returnStatus for this form and task.
     * The returned message is shown right after the call, whatever the presenter's result turns
     * out to be.
     */
    private fun returnTask() {
        try {
            mFinishPresenter!!.loadFormState(
                selectedTask!!.form_id,
                selectedTask!!.unq_id,
                AppConstants.returnStatus
            )
            showError(getString(R.string.task_returned))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Has no try/catch of its own. getSelectedAction()!! throws on null, and showInfo, its only
     * caller here, catches that. With a selected action and no saved session, the stored selected
     * task id is cleared and the same priority checks run as in the first branch.
     */
    private fun startSelectedTask() {
        ValueKeys.setEnabled(false)

        // An empty selected action skips the saved-session check entirely.
        if (prefsDataManager.getSelectedAction()!!.isEmpty()) {
            // A null or empty latest task id means there is nothing to rank against, so the task
            // starts with no priority check.
            if (taskData.getLatestTaskUnqId() != null && !taskData.getLatestTaskUnqId()!!.isEmpty()) {
                // With priority enabled, hasPriority decides. Without it, only the latest task
                // itself may start.
                if (taskData.isTaskPriorityEnabled()) {
                    if (taskData!!.hasPriority(selectedTask!!.unq_id)) {
                        startTaskDirectly()
                    } else
                        showError(R.string.error_start_priority_task)
                } else {
                    // The comparison ignores case. If the latest id is "T1", a selected task "t1"
                    // starts and "T2" gets the highest-priority error.
                    if (taskData.getLatestTaskUnqId().equals(selectedTask!!.unq_id, true)) {
                        startTaskDirectly()
                    } else
                        showError(R.string.error_start_highest_priority_task)
                }
            } else
                startTaskDirectly()
        } else {
            // A saved session blocks any new start, even when the priority rules would allow it.
            if (mPresenter!!.hasSavedSession()) {
                showError(R.string.error_title_task_already_started)
            } else {
                prefsDataManager.setSelectedTaskId("")
                if (taskData.getLatestTaskUnqId() != null && !taskData.getLatestTaskUnqId()!!.isEmpty()) {
                    if (taskData.isTaskPriorityEnabled()) {
                        if (taskData!!.hasPriority(selectedTask!!.unq_id)) {
                            startTaskDirectly()
                        } else
                            showError(R.string.error_start_priority_task)
                    } else {
                        if (taskData.getLatestTaskUnqId().equals(selectedTask!!.unq_id, true)) {
                            startTaskDirectly()
                        } else
                            showError(R.string.error_start_highest_priority_task)
                    }
                } else
                    startTaskDirectly()
            }
        }
    }


    /**
     * Starts the selected task at startedTaskStage only when no action is selected. Otherwise it
     * keeps the existing stage bookkeeping and shows the already-started error.
     */
    private fun startNowTask() {
        try {

            timber.log.Timber.d("actionStartNow  " + prefsDataManager.getSelectedAction().toString())

            // A null action becomes the string "null" through toString(), which is not empty, so
            // null takes the else branch. trim with it <= ' ' also strips control characters, so
            // an action of "  " counts as empty.
            if (prefsDataManager.getSelectedAction().toString().trim { it <= ' ' }.isEmpty()) {
                showLoading()

                prefsDataManager.setSelectedTaskId(selectedTask!!.unq_id)
                prefsDataManager.setTaskUnqId(selectedTask!!.unq_id)
                prefsDataManager.setTerritory(selectedTask!!.territory)
                prefsDataManager.setTerritoryCode(selectedTask!!.territory)
                prefsDataManager.setTaskState(selectedTask!!.state)

                refresh()
                // Uses AppConstants.startedTaskStage as the state, where startTaskDirectly passes
                // selectedPosition.
                mPresenter.updateTaskState(AppConstants.startedTaskStage, selectedTask!!.unq_id)
                mFinishPresenter.updateTaskStage(selectedTask)

                SyncQueueManagerService.start(requireActivity(), prefsDataManager?.isSyncEnabled!!)

            } else {
                // An action is already in progress: keep the stage of the task that was started first
                dataManager!!.updateUniqueId(selectedPosition, selectedTask!!.unq_id!!)
                // Reached after the unique-id update above, so the stored id changes even though
                // the start is refused.
                showError(R.string.error_title_task_already_started)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the list of workflows that allow a manual state, then applies the start rules. With
     * no selected action, or with a selected action but no saved session, a non-empty latest task
     * id gives an error and otherwise startTaskWithWorkflows runs. With a saved session it shows
     * an error and creates through createManualTask only when dataModel is non-null or openKbSheet
     * is true. showInfo calls it as (null, false), so there a saved session only shows the error.
     */
    private fun createManualTask(dataModel: BeatPlanItem?, openKbSheet:Boolean) {
        try {


            // Dereferences selectedTask with !!. A null task throws here, the outer catch skips
            // everything else, and only the final hideLoading runs.
            timber.log.Timber.d("createMaualTask data valid " + selectedTask!!.isValid())
            ValueKeys.setEnabled(false)
            // Uses selectedForm!!, so a null form throws into the outer catch. startTask instead
            // uses a safe call and reloads in that case.
            if (!selectedForm!!.isValid()) selectedForm = formSettings!!.loadFormsMetaData()

            val workflowList = formSettings.getWorkFlows("" + selectedForm!!.workflow)
            val workflowFilterList = java.util.ArrayList<WorkFlow>()
            try {
                // For an empty list, 0..-1 is an empty range and nothing is added. If any check
                // throws, the inner catch keeps the workflows added so far and creation continues
                // with that partial list.
                for (i in 0..workflowList!!.size - 1) {
                    if (mPresenter!!.isStateManualAllowed(
                            selectedForm,
                            workflowList[i]!!.auto_id
                        )
                    )
                        workflowFilterList.add(workflowList[i])
                }
                timber.log.Timber.i("maualstates allowed list  " + workflowFilterList)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // An empty selected action goes straight to the latest-task check, without looking for
            // a saved session.
            if (prefsDataManager.getSelectedAction()!!.isEmpty()) {
                // Any non-empty latest task id blocks manual creation. Unlike startSelectedTask,
                // the task is never compared against that id.
                if (taskData.getLatestTaskUnqId() != null && !taskData.getLatestTaskUnqId()!!.isEmpty()) {
                    if (taskData.isTaskPriorityEnabled()) {
                        showError(R.string.error_start_priority_task)
                    } else {
                        showError(R.string.error_start_highest_priority_task)
                    }
                } else
                    startTaskWithWorkflows(workflowFilterList, openKbSheet)
            } else {
                // Hides any loader before the saved-session branch, which may show its own loader
                // again.
                hideLoading()

                if (!mPresenter!!.hasSavedSession()) {
                    // Clears the stored selected task id before the latest-task check, as
                    // startSelectedTask does in its matching branch.
                    prefsDataManager.setSelectedTaskId("")

                    if (taskData.getLatestTaskUnqId() != null && !taskData.getLatestTaskUnqId()!!.isEmpty()) {
                        if (taskData.isTaskPriorityEnabled()) {
                            showError(R.string.error_start_priority_task)
                        } else {
                            showError(R.string.error_start_highest_priority_task)
                        }
                    } else
                        startTaskWithWorkflows(workflowFilterList, openKbSheet)
                } else {
                    showError(R.string.error_title_task_already_started)
                    try {
                        timber.log.Timber.i("maualstates allowed dataModel  " + dataModel)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // With a beat-plan item, the task is created through createManualTask instead
                    // of createManualTaskMetaData, even though a session is saved.
                    if (dataModel != null) {
                        try {
                            // One workflow is created at once behind a loader. Zero or several
                            // open the picker sheet, whose chosen index selects the workflow.
                            if (workflowFilterList.size == 1) {
                                showLoading()
                                mPresenter.createManualTask(
                                    workflowFilterList[0]!!.auto_id!!,
                                    selectedForm!!,
                                    dataModel,
                                    openKbSheet
                                )
                            } else {
                                val sheet = WorkflowBottomSheet()
                                sheet.showStates(
                                    workflowFilterList,
                                    requireActivity(),
                                    object : IntCallback {
                                        override fun onIntResult(value: Int) {
                                            sheet.dismiss()
                                            mPresenter.createManualTask(
                                                workflowFilterList[value]!!.auto_id!!,
                                                selectedForm!!,
                                                dataModel,
                                                openKbSheet
                                            )
                                        }
                                    })
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }else if (openKbSheet){
                        try {
                            if (workflowFilterList.size == 1) {
                                showLoading()
                                mPresenter.createManualTask(
                                    workflowFilterList[0]!!.auto_id!!,
                                    selectedForm!!,
                                    dataModel,
                                    openKbSheet
                                )
                            } else {
                                val sheet = WorkflowBottomSheet()
                                sheet.showStates(
                                    workflowFilterList,
                                    requireActivity(),
                                    object : IntCallback {
                                        override fun onIntResult(value: Int) {
                                            sheet.dismiss()
                                            mPresenter.createManualTask(
                                                workflowFilterList[value]!!.auto_id!!,
                                                selectedForm!!,
                                                dataModel,
                                                openKbSheet
                                            )
                                        }
                                    })
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sits outside the try, so it runs after caught exceptions too. A loader shown by the
        // single-workflow paths above is hidden as soon as their presenter call returns.
        hideLoading()
    }

    /**
     * Builds the list of manual-allowed workflows from the form's workflow, then creates a
     * scheduled task with the given beat-plan item. Exactly one workflow is used directly behind a
     * loader. Zero or several open the picker sheet. Called with null from onCreateScheduleTask.
     */
    fun startTask(dataModel: BeatPlanItem?) {
        try {
            // A null form makes isValid() return null through the safe call. null != true, so the
            // form is reloaded in that case as well as when it is invalid.
            if (selectedForm?.isValid() != true) selectedForm = formSettings.loadFormsMetaData()

            val workflowList = formSettings.getWorkFlows("" + selectedForm!!.workflow)
            val workflowFilterList = java.util.ArrayList<WorkFlow>()
            try {
                // If the workflow list is null, !! throws, the catch leaves the filter list empty,
                // and the sheet branch below runs with no states.
                for (i in 0..workflowList!!.size - 1) {
                    if (mPresenter.isStateManualAllowed(selectedForm, workflowList[i]!!.auto_id))
                        workflowFilterList.add(workflowList[i])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            timber.log.Timber.d("task_start_action workflowList " + workflowFilterList.size)
            if (workflowFilterList.size == 1) {
                showLoading()
                mPresenter.createScheduleTask(workflowFilterList[0]!!.auto_id!!, dataModel)
            } else {
                val sheet = WorkflowBottomSheet()
                sheet.showStates(
                    workflowFilterList,
                    requireActivity(),
                    object : IntCallback {
                        override fun onIntResult(value: Int) {
                            sheet.dismiss()
                            mPresenter.createScheduleTask(
                                workflowFilterList[value]!!.auto_id!!,
                                dataModel
                            )
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the loader and launches TaskDynamicForm with the clear-top and clear-task flags. It
     * forwards the host activity's "task_action" extra. When that extra is absent, "" + null sends
     * the literal string "null".
     */
    override fun refresh() {
        try {
            hideLoading()

            val intent = Intent(activity, TaskDynamicForm::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            intent.putExtra(
                "task_action",
                "" + requireActivity().getIntent().getStringExtra("task_action")
            )
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the empty calendar state for an empty list. Otherwise it hides the empty wrapper,
     * hands both lists to the adapter and reattaches it. A null workingList or checklistItems
     * throws at its !!, and the catch leaves the screen unchanged.
     */
    override fun showTasks(
        workingList: ArrayList<TaskMetaData>?,
        checklistItems: ArrayList<TaskListAdapterModel>?
    ) {
        try {
            timber.log.Timber.d("updateData  past list  sizeee  " + workingList!!.size)

            timber.log.Timber.d("updateData  past list  " + workingList)

            // On an empty list the adapter is not given new data, so it keeps whatever it last
            // received.
            if (workingList.size == 0)
                showEmptyCalendarState()
            else {
                lnr_empty_wrapper.visibility = View.GONE
                meetingsAdapter!!.setData(
                    modifyThemeColour, customTapTarget, prefsDataManager,
                    activity,
                    dataManager,
                    workingList,
                    checklistItems!!
                )
                // Reassigning the adapter makes RecyclerView drop its current views and bind them
                // again from the new data.
                recyclerview.adapter = meetingsAdapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showQrCode(bmp: Bitmap?) {

    }


    override fun startCountdown(state: Int, timer: CountDownTimer?) {

    }

    override fun startTimer(taskId: String?, timer: CountDownTimer?) {

    }

    /**
     * Only logs. Nothing is paused or cleared when the tab loses focus.
     */
    override fun onTabDeselected() {
        timber.log.Timber.d("onResume onPauseFragment past")

    }

    /**
     * Reloads without unplanned tasks on each selection, regardless of the saved show-unplanned
     * toggle.
     */
    override fun onTabSelected() {
        try {

            timber.log.Timber.d("onResume onResumeFragment past")

            upcomingMeetings.loadMeetings("past", currentFilter, activity, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showSnack(type: String?, message: String?) {

    }


    override fun showAmount(amount: Double) {

    }

    override fun showWarning(message: String?) {

    }

    override fun showTitle(message: String?) {

    }

    override fun showCount(i: Int) {

    }

    override fun showEmpty(count: Int) {

    }

    override fun setRefreshing(status: Boolean) {

    }

    override fun showToast(message: String?, toastStatus: String?) {

    }

    /**
     * Runs the pending action only when the message is "attendance_marked" or
     * "attendance_not_required", ignoring case. Any other message, including null, hides the
     * loader and shows the attendance-mandatory snackbar. Types such as "defer" or "follow_up"
     * match no branch here and do nothing.
     */
    override fun showInfo(message: String?, taskType: String?) {

        try {
            if ((message.equals("attendance_marked", true) || message.equals(
                    "attendance_not_required",
                    true
                ))
            ) {
                if (taskType.equals("create_schedule_task", true)) {
                    onCreateScheduleTask()
                } else if (taskType.equals("re_schedule_task", true)) {
                    rescheduleTask()
                } else if (taskType.equals("start_now_task", true)) {
                    startNowTask()
                } else if (taskType.equals("start", true)) {
                    startSelectedTask()
                } else if (taskType.equals("manual_task", true)) {
                    // Manual creation from this path never carries a beat-plan item and never
                    // opens the keyboard sheet.
                    createManualTask(null, false)
                } else if (taskType.equals("finish", true)) {
                    finishTask()
                } else if (taskType.equals("return", true)) {
                    returnTask()
                } else if (taskType.equals("delete", true)) {
                    deleteTask()
                }
            } else {
                hideLoading()
                showErrorSnackbarWithRetry(getString(R.string.text_task_attendance_mandatory_error))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun clearSearch() {

    }

    override fun showMessage(error: String?, toastType: String?) {

    }

    /**
     * When status is true, the action proceeds only if getGpsStatus returns 1. For any other value
     * it shows the enable-GPS snackbar and drops the action. When status is false, the action is
     * dispatched without a GPS check. There is no try/catch here, so a null taskType throws at !!.
     */
    override fun showStatus(status: Boolean, taskType: String?) {

        if (status) {
            if (LocationStatusHelper.getGpsStatus(requireActivity()) == 1) {

                dispatchPendingAction(taskType!!)

            } else {

                showEnableLocationSnackbar(getString(R.string.enable_gps))
            }
        } else {

            dispatchPendingAction(taskType!!)
        }

    }

    /**
     * Stores the form that createManualTask and startTask use. A null form makes them reload it
     * from formSettings, since they check its validity first.
     */
    override fun showFormDetails(form: FormsMetaData?) {
        selectedForm = form
    }

    override fun showDialog(title: String?, message: String?) {

    }


    /**
     * Both the online and offline branches call checkAttendanceStatus with the same type string,
     * so being offline only adds the connectivity snackbar. "defer" bypasses attendance and runs
     * deferTask at once. "follow_up", which onActionClicked can send, matches no branch and is
     * dropped here.
     */
    private fun dispatchPendingAction(taskType: String) {

        try {
            if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                // Connected to the internet
                if (taskType.equals("create_schedule_task", true)) {
                    mPresenter.checkAttendanceStatus("create_schedule_task")
                } else if (taskType.equals("re_schedule_task", true)) {
                    mPresenter.checkAttendanceStatus("re_schedule_task")
                } else if (taskType.equals("start_now_task", true)) {
                    mPresenter.checkAttendanceStatus("start_now_task")
                } else if (taskType.equals("manual_task", true)) {
                    mPresenter.checkAttendanceStatus("manual_task")
                } else if (taskType.equals("start", true)) {
                    mPresenter.checkAttendanceStatus("start")
                } else if (taskType.equals("defer", true)) {
                    deferTask()
                } else if (taskType.equals("finish", true)) {

                    // Online, "finish" asks for attendance only when the task stage is startedTaskStage. Any
                    // other stage just reloads the past list. The offline branch below skips this
                    // stage check.
                    if (taskData.taskStage == AppConstants.startedTaskStage) {
                        mPresenter.checkAttendanceStatus("finish")
                    } else {
                        hideNoTasks()
                    }

                } else if (taskType.equals("return", true)) {
                    mPresenter.checkAttendanceStatus("return")
                } else if (taskType.equals("delete", true)) {
                    mPresenter.checkAttendanceStatus("delete")
                }
            } else {
                // The snackbar does not stop the action. Dispatch continues below with the same
                // checks as when online.
                showErrorSnackbarWithFix(getString(R.string.error_network_connectivity))

                if (taskType.equals("create_schedule_task", true)) {
                    mPresenter.checkAttendanceStatus("create_schedule_task")
                } else if (taskType.equals("re_schedule_task", true)) {
                    mPresenter.checkAttendanceStatus("re_schedule_task")
                } else if (taskType.equals("start_now_task", true)) {
                    mPresenter.checkAttendanceStatus("start_now_task")
                } else if (taskType.equals("manual_task", true)) {
                    mPresenter.checkAttendanceStatus("manual_task")
                } else if (taskType.equals("start", true)) {
                    mPresenter.checkAttendanceStatus("start")
                } else if (taskType.equals("defer", true)) {
                    deferTask()
                } else if (taskType.equals("finish", true)) {
                    mPresenter.checkAttendanceStatus("finish")
                } else if (taskType.equals("return", true)) {
                    mPresenter.checkAttendanceStatus("return")
                } else if (taskType.equals("delete", true)) {
                    mPresenter.checkAttendanceStatus("delete")
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
        timber.log.Timber.d("onResume onPause past")
    }

    override fun showItems(jsonArray: JSONArray?) {

    }

    /**
     * Inflates the completed-route menu tinted with the theme colour, turns the action_checkbox
     * item's action view into the show-unplanned toggle, and reloads the list to match the saved
     * toggle. If the action view is not a CheckBox, the cast throws and the outer catch leaves the
     * menu without a listener.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)
        val drawable = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(activity)
        drawable.setDefaultColor(modifyThemeColour.getPrimaryColorInt())
        drawable.inflate(
            R.menu.menu_completed_route, menu
        )

        try {
            val menuLocale = menu.findItem(R.id.action_checkbox)
            val checkbox: CheckBox = menuLocale.actionView as CheckBox
            checkbox.setText(getString(R.string.text_show_unplanned_task))

            try {
                // Below Lollipop, the compat helper applies the tint. From Lollipop on,
                // buttonTintList is set directly on the CheckBox.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CompoundButtonCompat.setButtonTintList(
                        checkbox,
                        ColorStateList.valueOf(modifyThemeColour.getPrimaryColorInt())
                    )
                } else
                    checkbox.buttonTintList =
                        ColorStateList.valueOf(modifyThemeColour.getPrimaryColorInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The listener is registered before the saved state is applied below. setChecked(true)
            // therefore fires it, which loads with true and saves true again.
            checkbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                    timber.log.Timber.d("onOptions checkedd  " + isChecked)

                    if (isChecked) {
                        timber.log.Timber.d("onOptions checkedd ifff  " + isChecked)
                        buttonView.setTextColor(modifyThemeColour.getPrimaryColorInt())

                        // Load the list including unplanned tasks
                        upcomingMeetings.loadMeetings(
                            "past",
                            currentFilter,
                            activity,
                            true
                        )
                        // The toggle is saved after the reload starts, so onCreateOptionsMenu can
                        // restore it the next time the menu is built.
                        prefsDataManager.setShowUnplanned(true)
                    } else {
                        timber.log.Timber.d("onOptions checkedd elseee " + isChecked)
                        buttonView.setTextColor(modifyThemeColour.getPrimaryColorInt())
                        upcomingMeetings.loadMeetings(
                            "past",
                            currentFilter,
                            activity,
                            false
                        )
                        prefsDataManager.setShowUnplanned(false)
                    }
                }
            })
            try {
                // When the saved toggle is true, loadMeetings(..., true) runs twice: once from the
                // listener fired by setChecked and once in this branch. When it is false, the
                // checkbox is already unchecked, so the listener does not fire.
                if (prefsDataManager.isShowUnplanned()) {
                    checkbox.setChecked(true)
                    checkbox.setTextColor(modifyThemeColour.getPrimaryColorInt())
                    upcomingMeetings.loadMeetings(
                        "past",
                        currentFilter,
                        activity,
                        true
                    )
                } else {
                    checkbox.setTextColor(modifyThemeColour.getPrimaryColorInt())
                    upcomingMeetings.loadMeetings(
                        "past",
                        currentFilter,
                        activity,
                        false
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets formChanged only when sync is allowed and the form is a scheduler form. A false
     * isSyncAllowed leaves the current value, so the flag never goes back to false here.
     */
    override fun showSyncIndicator(isSyncAllowed: Boolean) {
        try {
            if (isSyncAllowed) {
                if (formSettings!!.isScheduler())
                    formChanged = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showPayment(paymentModel: PaymentModel?) {
    }

    /**
     * An empty data string queues the completed-stage action. A numeric string is parsed into a
     * state and queued as an update, so "3" passes state 3 to queueTaskUpdate. A non-numeric
     * string such as "abc" throws NumberFormatException, and the catch falls back to
     * queueTaskAction. Null data throws at !!, and nothing is queued.
     */
    override fun showSuccess(data: String?, dataModel: String?) {

        try {

            if (data!!.length == 0)
                mPresenter.queueTaskAction(AppConstants.completedTaskStage, AppConstants.queuedCompletedStages, dataModel)
            else {

                try {
                    val state = data.toInt()
                    timber.log.Timber.d("hold sate $data")
                    mPresenter.queueTaskUpdate(AppConstants.completedTaskStage, AppConstants.queuedCompletedStages, dataModel, state)

                } catch (e: Exception) {
                    e.printStackTrace()
                    mPresenter.queueTaskAction(AppConstants.completedTaskStage, AppConstants.queuedCompletedStages, dataModel)

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showResult(success: Boolean, data: String?) {

    }

    override fun showEmpty() {

    }

    override fun proceedWithState() {

    }

    override fun showProgress() {
    }

    override fun showLocationEnabled(isLocationEnable: String?) {

    }

    override fun hideProgress() {

    }

    /**
     * Companion state is shared by every instance of this fragment in the process.
     */
    companion object {
        /** The name Java callers use for this companion. */
        @JvmField
        val factory = this

        /**
         * Written only by newInstance, so the filter of the most recently created instance is what
         * every instance passes to loadMeetings.
         */
        var currentFilter: String? = null

        /**
         * Stores the filter in the shared companion field instead of the fragment's arguments,
         * then returns a new fragment with no arguments.
         */
        fun newInstance(filter: String?): PastMeetingsFragment {
            currentFilter = filter
            val fragment = PastMeetingsFragment()
            return fragment
        }
    }

    /**
     * Reloads with the unplanned flag set to false on every resume. When the menu is built, its
     * toggle may load again with true.
     */
    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("onResume onResume past")

        try {
            upcomingMeetings.loadMeetings("past", currentFilter, activity, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Injection must come before attachView and the adapter, which use the injected fields.
     * ButterKnife.bind must come before setupList, which reads the bound recyclerview.
     * meetingsAdapter must exist before setupList assigns it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_past, container, false)
        rootView = view
        activityComponent()!!.inject(this)
        upcomingMeetings.attachView(this)
        mPresenter!!.attachView(this)
        mFinishPresenter!!.attachView(this)
        ButterKnife.bind(this, rootView)

        // The adapter reports card taps and card actions through this callback. Every action
        // stores its task in selectedTask and routes through the presenter checks, except the
        // dialog, sync and retrieve actions.
        meetingsAdapter = UpComingMeetingsAdapter(object : TaskActionCallback {

            // Stages completedTaskStage, code2, startedTaskStage and scheduledStage store the task identity and open the task
            // form. Any other stage does nothing. Only the code2/startedTaskStage and scheduledStage paths show the
            // loader first.
            override fun onTaskSelected(currentTask: TaskMetaData?) {
                if (currentTask!!.stage == AppConstants.completedTaskStage) {

                    prefsDataManager.setTaskUnqId(currentTask.unq_id)
                    prefsDataManager.setTerritory(currentTask.territory)
                    prefsDataManager.setTaskState(currentTask.state)

                    openTaskForm()
                } else if (currentTask.stage == AppConstants.code2 || currentTask.stage == AppConstants.startedTaskStage) {
                    showLoading()

                    timber.log.Timber.d("onCardAction " + currentTask.unq_id)

                    prefsDataManager.setTaskUnqId(currentTask.unq_id)
                    prefsDataManager.setTerritory(currentTask.territory)
                    prefsDataManager.setTaskState(currentTask.state)

                    openTaskForm()

                } else {
                    if (currentTask.stage == AppConstants.scheduledStage) {
                        showLoading()

                        timber.log.Timber.d("onCardAction " + currentTask.unq_id)

                        prefsDataManager.setTaskUnqId(currentTask.unq_id)
                        prefsDataManager.setTerritory(currentTask.territory)
                        prefsDataManager.setTaskState(currentTask.state)

                        openTaskForm()
                    }
                }
            }

            // Opens TaskDynamicForm exactly as refresh does, with the same flags and the same
            // forwarded "task_action" extra.
            fun openTaskForm() {
                try {

                    hideLoading()

                    val intent = Intent(activity, TaskDynamicForm::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    intent.putExtra(
                        "task_action",
                        "" + requireActivity().getIntent().getStringExtra("task_action")
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Opens the task action dialog with the current formChanged value. "hold" moves a task
            // to holdStatus using the stored hold code and comment; if either is null, !! throws
            // and the inner catch drops the move. "delete_task" calls deleteTask directly. Any
            // other result does nothing.
            override fun onActionSelected(holder: CountdownViewHolder?, model: ActionDataModel?) {
                try {
                    val dialog = TaskActionDialog()
                    dialog.displayForTask(
                        model,
                        requireActivity(),
                        formChanged,
                        object : StringCallback {
                            override fun onStringResult(name: String?) {

                                if (name.equals("hold", true)) {
                                    try {
                                        mPresenter.moveTaskToState(
                                            AppConstants.holdStatus,
                                            prefsDataManager!!.getHoldStatusCode()!!,
                                            prefsDataManager!!.getHoldComment()!!
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else if (name.equals("delete_task", true)) {
                                    try {
                                        deleteTask()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Picks the action by the task's stage and the tapped label. Most branches store the
            // task and position, then call checkLocationRequired, so the real work runs later
            // through showStatus, dispatchPendingAction and showInfo. Completed tasks instead act
            // on the sync queue directly or retrieve the task.
            override fun onActionClicked(action: String?, position: Int, currentTask: TaskMetaData?) {
                try {
                    // For scheduledStage only the reschedule label is matched, ignoring case. Every other
                    // action is treated as start now.
                    if (currentTask!!.stage == AppConstants.scheduledStage) {
                        // The reschedule branch sets selectedTask but leaves selectedPosition from
                        // an earlier action.
                        if (action.equals(getString(R.string.text_reschedule), true)) {
                            try {
                                selectedTask = currentTask

                                mPresenter.checkLocationRequired("re_schedule_task")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            selectedTask = currentTask
                            selectedPosition = position

                            mPresenter.checkLocationRequired("start_now_task")
                        }


                    } else if (currentTask.stage == AppConstants.code2 || currentTask.stage == AppConstants.startedTaskStage) {

                        // Action labels are compared by value
                        if (action == getString(R.string.text_start)) {
                            selectedTask = currentTask
                            selectedPosition = position
                            // Prompt for an update when the app version is about to expire
                            if (mPresenter!!.isAppVersionInRange()) {
                                CustomAlerts.alertDialogs.showUpdateDialog(
                                    requireActivity(),
                                    getString(R.string.update_app_about_to_expire_version_message)
                                )
                            } else
                                mPresenter.checkLocationRequired("start")
                        } else if (action == getString(R.string.text_finish)) {
                            selectedTask = currentTask
                            selectedPosition = position
                            mPresenter.checkLocationRequired("finish")
                        } else if (action == getString(R.string.text_defer)) {
                            try {
                                selectedTask = currentTask
                                selectedPosition = position
                                mPresenter.checkLocationRequired("defer")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (action == getString(R.string.text_return)) {
                            selectedTask = currentTask
                            selectedPosition = position
                            mPresenter.checkLocationRequired("return")
                        } else if (action == getString(R.string.text_delete)) {
                            selectedTask = currentTask
                            selectedPosition = position
                            mPresenter.checkLocationRequired("delete")
                        }
                    } else if (currentTask.stage == AppConstants.completedTaskStage) {

                        // taskId may be null. The !! uses below throw into the outer catch, and
                        // any presenter call made before them has already run.
                        val taskId = currentTask.unq_id

                        // Retrying one sync needs a connection. After completeTask is called, the
                        // queue error flag for this task is reset to 0.
                        if (action.equals(getString(R.string.retry_sync), true)) {

                            if (!LocationStatusHelper.isNetworkConnected(
                                    requireActivity()
                                )
                            ) {
                                showErrorSnackbarWithFix(getString(R.string.error_network_connectivity))
                            } else {
                                mPresenter.completeTask(
                                    AppConstants.completedTaskStage,
                                    position,
                                    taskId,
                                    currentTask
                                )
                                dataManager!!.updateSyncQueueErrorFlag(taskId!!, 0)
                            }
                        } else if (action.equals(getString(R.string.retry_all), true)) {

                            // Offline, only the connectivity snackbar is shown. Online, the whole
                            // task list for this task's form is reset.
                            if (!LocationStatusHelper.isNetworkConnected(
                                    requireActivity()
                                )
                            ) {
                                showErrorSnackbarWithFix(getString(R.string.error_network_connectivity))
                            } else
                                mPresenter.resetTaskList(currentTask.form_id)

                        } else if (action.equals(getString(R.string.cancel_sync), true)) {

                            // Cancelling discards the task, sets its alternate queue value to
                            // actionFailedFlag and sets its queue value to 0.
                            mPresenter.discardTask(AppConstants.completedTaskStage, position, taskId)
                            dataManager!!.updateSyncQueueErrorFlag(taskId!!, AppConstants.actionFailedFlag)
                            dataManager!!.updateQueue(taskId, 0)
                        } else if (action.equals(getString(R.string.text_follow_up), true)) {
                            try {
                                // Sends "follow_up" to the location check. dispatchPendingAction
                                // has no branch for that type.
                                selectedTask = currentTask
                                mPresenter.checkLocationRequired("follow_up")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (action.equals(getString(R.string.text_retrieve), true)) {
                            try {
                                // Calls the presenter at once, with no location or attendance
                                // check.
                                selectedTask = currentTask
                                mPresenter.retrieveTask(currentTask)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })


        setupList()
        return rootView
    }

    /**
     * Reloads the past list without unplanned tasks. It is also the fallback for "finish" on a
     * task not in stage startedTaskStage.
     */
    override fun hideNoTasks() {
        try {
            upcomingMeetings.loadMeetings("past", currentFilter, activity, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showAlert(title: String?, message: String?) {

    }

}
