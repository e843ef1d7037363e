/*
 * Shows the tasks of one workflow stage as a paged, sortable list and lets the user act on one
 * task or several. onCreateView injects dependencies, attaches both presenters and asks for the
 * form details that showFormDetails stores. initTaskList then builds the adapter and requests the
 * first page, whose rows showTasks appends to the parallel tasks and taskModels lists. Adapter
 * callbacks either toggle selection or open bottom sheets whose options follow the presenter's
 * permission checks for stateId. Sheet actions share selectedIds with onActivityResult and the
 * delete path, and selection mode relies on the menu items captured in onCreateOptionsMenu.
 */
package competent.groove.feetport.ui.newTask.all

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.mikepenz.iconics.view.IconicsImageView
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkflowCanMoveTo
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.comments.CommentsActivity
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.newTask.TaskStageListActivity
import competent.groove.feetport.ui.newTask.adapter.NewTaskListener
import competent.groove.feetport.ui.newTask.adapter.SelectableAdapter
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserActivity
import competent.groove.feetport.ui.newTask.me.MeDataFragment
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedActivity
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity
import competent.groove.feetport.ui.newTask.view.TaskFormView
import competent.groove.feetport.ui.newTask.view.TaskItemView
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import timber.log.Timber
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.json.JSONArray
import org.json.JSONObject

class AllNewTaskDataFragment : BaseFragment, CalendarTab,
    NewTaskListener.Listener, TaskFormView, TaskItemView {
    /**
     * Stage id sent, as text, with every presenter request and permission check. It stays 0 unless
     * the two-argument constructor sets it or onCreate restores it from the saved state under
     * "stateId".
     */
    private var stateId = 0
    /**
     * Set once initTaskList has run from setUserVisibleHint. loadRequested is set when the tab
     * became visible before the fragment was resumed, so onCreateView can run that deferred first
     * load.
     */
    private var loaded = false
    private var loadRequested = false
    /**
     * Set on the first true visibility hint. A false hint resets the other two flags only after
     * this is set.
     */
    private var visibilityKnown = false
    /**
     * Built in initTaskList and null until then. showTasks drops any page that arrives before it
     * exists, and the selection helpers use it with !!, so they need initTaskList to have run.
     */
    var taskAdapter: NewTaskListener? = null
        private set
    lateinit var rootView: View
    /**
     * Behavior of the fragment's own bottom_sheet frame, set in onCreateView. Every sheet method
     * collapses it when expanded before opening a dialog, and reads it with !!, so those methods
     * need the view to exist.
     */
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The open single or multi action dialog. Its dismiss listener sets this back to null, so
     * option handlers dismiss through this field while the dialog is still showing.
     */
    private var actionSheet: BottomSheetDialog? = null
    /**
     * The move-to-stage dialog from showMoveToStageSheet, set to null on dismiss and returned by
     * getAssignSheet in the companion.
     */
    private var assignSheet: BottomSheetDialog? = null
    /**
     * Adapter model for the row whose menu was requested. showSingleSelectionSheet reads its phone
     * number and email, so onTaskMenuRequested sets it first.
     */
    private var tappedModel: TaskListAdapterModel? = null
    /**
     * Task ids, not list positions, that the next assignment, stage move, priority submit or
     * deletion applies to. Each flow clears and refills it, and onActivityResult and
     * handleTaskDeleted read whatever it holds at that moment.
     */
    val selectedIds: MutableList<Int> = ArrayList()
    var formsMetaData: FormsMetaData? = null
        private set
    /**
     * Action code stored by setSortCode; the single-task delete handler sets it to
     * AppConstants.deleteActionCode().
     */
    private var selectedCode = 0
    /**
     * Form id from prefsDataManager, passed to loadFormDetails in onCreateView.
     */
    private var taskFilter: String = ""
    /**
     * Request code for SelectAssignUserActivity; onActivityResult only acts on replies carrying
     * this value, 101.
     */
    val requestCode = 101
    /**
     * Task that openTaskForm serializes. It is set by onTaskItemShown, setSelectedTask and the
     * single-task delete handler, and read with !! by onTaskOptionSelected.
     */
    private var selectedTask: TaskMetaData? = null
    /**
     * True between onEnterSelectionMode and exitSelectionMode. While it is set, onCardAction
     * toggles a row instead of opening it.
     */
    private var selectionMode = false
    /**
     * Adapter positions of the selected rows. Entering and leaving selection mode replace it with
     * a new list, and refreshAdapterState hands the current list to the adapter.
     */
    private var selectedPositions: ArrayList<Int> = ArrayList()
    /**
     * Told true on entering and false on leaving selection mode. onAttach fills it when the
     * fragment was recreated through the no-argument constructor.
     */
    private lateinit var multiSelectionListener: MeDataFragment.MeDataListener
    /**
     * Only one of these two is assigned, in onCreateView, depending on the host activity. Title
     * updates try taskStageListActivity and fall back to searchTaskActivity when it is
     * uninitialized.
     */
    lateinit var taskStageListActivity: TaskStageListActivity
    lateinit var searchTaskActivity: SearchTaskActivity
    /**
     * Adapter model passed with the task to onTaskItemShown; openTaskForm sends it as JSON under
     * "modelData".
     */
    private var openedModel: TaskListAdapterModel? = null
    /**
     * Server sort column, one of f_assigned_date, created_date, priority or modified_date as set
     * below. Paging reuses it, so later pages keep the order of the first.
     */
    var sortField: String = ""
        private set
    /**
     * Either "asc" or "desc". initTaskList sets "asc", and applySortMode sets it to match the
     * stored sort type.
     */
    var sortOrder: String = ""
        private set
    /**
     * Offset of the next page, equal to the rows already held. onLoadMore recomputes it from
     * tasks.size, so 20 held rows ask for rows from 20 onward.
     */
    var pageOffset = 0
    /**
     * Adapter of the open move-to-stage list. Its selected state is what the move button and
     * showStageChangeDialog send to moveTasksToState.
     */
    var stageAdapter: SelectableAdapter? = null
        private set
    /**
     * Tasks and their adapter models kept in two parallel lists indexed by adapter position.
     * showTasks appends each page to both, and every reload from offset 0 clears both first, so
     * position i in either list names the same row.
     */
    val tasks: MutableList<TaskMetaData> = ArrayList()
    private val taskModels: MutableList<TaskListAdapterModel> = ArrayList()
    /**
     * Menu items captured in onCreateOptionsMenu. Selection mode, exitSelectionMode and
     * updateSortTitles touch them, so those must run after the menu was created; earlier access
     * throws because the fields are lateinit.
     */
    lateinit var closeItem: MenuItem
    lateinit var timeReceivedItem: MenuItem
    lateinit var searchItem: MenuItem
    lateinit var highPriorityItem: MenuItem
    lateinit var createdDateItem: MenuItem
    lateinit var lastUpdatedItem: MenuItem
    lateinit var tatItem: MenuItem
    lateinit var myCompletedItem: MenuItem

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var formSettings: FormData

    /**
     * Receives every list, permission, assignment and move request; onCreateView attaches it to
     * this fragment.
     */
    @Inject
    lateinit var mPresenter: TaskFilterResultMvpPresenter

    @Inject
    lateinit var piwikTracker: PiwikTracker
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    @Inject
    lateinit var rolesPermissions: RolesPermissions
    @Inject
    lateinit var taskFullDetailPresenter: TaskFullDetailPresenter


    /**
     * Used when the screen builds a page. It fixes the stage and the listener that hears
     * selection-mode changes.
     */
    constructor(stateId: Int, multiSelectionListener: MeDataFragment.MeDataListener) {
        this.stateId = stateId
        this.multiSelectionListener = multiSelectionListener
        JSONArray()
    }

    /** For the fragment manager, which recreates a page: onCreate brings its state back, onAttach its host. */
    constructor()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A recreated page tells the nearest parent, or else the screen, that takes its selection changes.
        if (!::multiSelectionListener.isInitialized) {
            // Skipped when the two-argument constructor already supplied a listener. If neither a
            // parent fragment nor the context implements MeDataListener, the cast throws
            // ClassCastException.
            multiSelectionListener = (generateSequence(parentFragment) { it.parentFragment }
                .firstOrNull { it is MeDataFragment.MeDataListener } ?: context) as MeDataFragment.MeDataListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment has saved state; a fresh one keeps the stage from its
        // constructor.
        savedInstanceState?.let { stateId = it.getInt("stateId") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a page rebuilt through the no-argument constructor gets its stage back in
        // onCreate.
        outState.putInt("stateId", stateId)
    }

    /**
     * Opens the action dialog for the ids collected by the floating button. Each option row shows
     * only when the matching presenter check allows it for this stage and formsMetaData, which
     * must already be set. Every handler dismisses the dialog and leaves selection mode before its
     * action, so the list stops showing checks while selectedIds keeps the ids for the action.
     */
    private fun showMultiSelectionSheet(selectedIds: List<Int>) {
        // Collapses the fragment's own sheet so it isn't left expanded under the new dialog.
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_multi_selection_actions, null)
        sheetView.findViewById<IconicsImageView>(R.id.close_iv)
            .setIcon(iconicsDrawable("social_distance", 25))
        sheetView.findViewById<IconicsImageView>(R.id.close_iv)
            .setColorFilter(requireContext().resources.getColor(R.color.grey_medium_primary))
        val actionSheet = BottomSheetDialog(requireContext())
        this.actionSheet = actionSheet
        actionSheet.setContentView(sheetView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = actionSheet.window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        actionSheet.show()
        // Set after show(). Because dismissal clears the field, actionSheet is non-null only while
        // a dialog is up.
        actionSheet.setOnDismissListener { this@AllNewTaskDataFragment.actionSheet = null }
        // Set vector icons
        sheetView.findViewById<IconicsImageView>(R.id.assign_iv)
            .setIcon(iconicsDrawableWithTheme("swap_vert", 25, this.requireContext().getResources().getColor(R.color.grey_medium_primary)))
        sheetView.findViewById<IconicsImageView>(R.id.edit_change_stage_iv)
            .setIcon(iconicsDrawableWithTheme("book", 25, this.requireContext().getResources().getColor(R.color.grey_medium_primary)))
        sheetView.findViewById<IconicsImageView>(R.id.delete_task_iv)
            .setIcon(iconicsDrawableWithTheme("delete", 25, this.requireContext().getResources().getColor(R.color.grey_medium_primary)))

        // show hide options
        if (mPresenter.canAssignTask(formsMetaData!!, "" + this.stateId)) {
            sheetView.findViewById<LinearLayout>(R.id.assign_task_ll).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.assign_task_ll).setVisibility(View.GONE)
        }

        if (mPresenter.canChangePriority(formsMetaData!!, this.stateId.toString())) {
            sheetView.findViewById<LinearLayout>(R.id.priority_task_ll).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.priority_task_ll).setVisibility(View.GONE)
        }

        if (mPresenter.canMoveTask(formsMetaData!!, "" + this.stateId)) {
            sheetView.findViewById<LinearLayout>(R.id.change_stage_ll).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.change_stage_ll).setVisibility(View.GONE)
        }

        if (mPresenter.canDeleteTask(formsMetaData!!, this.stateId.toString())) {
            sheetView.findViewById<LinearLayout>(R.id.delete_task_ll).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.delete_task_ll).setVisibility(View.GONE)
        }
        // Assignment finishes in onActivityResult, which sends the fragment's selectedIds, still
        // holding these ids, to assignTasksToUser.
        sheetView.findViewById<LinearLayout>(R.id.assign_task_ll)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                exitSelectionMode()
                val intent =
                    Intent(requireContext(), SelectAssignUserActivity::class.java)
                intent.putExtra("stateId", stateId.toString())
                startActivityForResult(intent, requestCode)
            }

        sheetView.findViewById<LinearLayout>(R.id.change_stage_ll)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                exitSelectionMode()
                // The move sheet gets the id list explicitly, since exitSelectionMode has just
                // replaced the selected positions.
                showMoveToStageSheet(selectedIds)
            }

        sheetView.findViewById<LinearLayout>(R.id.delete_task_ll)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                exitSelectionMode()
                // The confirm dialog starts the delete chain; handleTaskDeleted later applies the
                // action to selectedIds.
                showDeleteConfirmDialog()
            }

        sheetView.findViewById<LinearLayout>(R.id.priority_task_ll)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                exitSelectionMode()
                // Inside the lambda, this is the fragment, so the field selectedIds is sent along
                // with the form shortcode.
                mPresenter.submitTaskIds(this.selectedIds, formsMetaData!!.form_shortcode)
            }
    }

    /**
     * Opens the action dialog for one task. It reads contact details from tappedModel, so
     * onTaskMenuRequested must set that first, and, as in the multi-task sheet, the
     * permission-gated rows depend on formsMetaData. Unlike that sheet, its handlers don't leave
     * selection mode.
     */
    private fun showSingleSelectionSheet(selectedTask: TaskMetaData) {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_single_selection_actions, null)
        sheetView.findViewById<IconicsImageView>(R.id.close_iv_single)
            .setIcon(iconicsDrawable("social_distance", 25))
        sheetView.findViewById<IconicsImageView>(R.id.close_iv_single)
            .setColorFilter(requireContext().resources.getColor(R.color.grey_medium_primary))
        val actionSheet = BottomSheetDialog(requireContext())
        this.actionSheet = actionSheet
        actionSheet.setContentView(sheetView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = actionSheet.window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        actionSheet.show()
        actionSheet.setOnDismissListener { this@AllNewTaskDataFragment.actionSheet = null }

        // Set vector icons
        val secondaryColor = R.color.grey_dark_secondary
        sheetView.findViewById<IconicsImageView>(R.id.phone_iv)
            .setIcon(iconicsDrawableWithTheme("call", 18, this.requireContext().resources.getColor(secondaryColor)))
        sheetView.findViewById<IconicsImageView>(R.id.mail_iv)
            .setIcon(iconicsDrawableWithTheme("email", 18, this.requireContext().resources.getColor(secondaryColor)))
        sheetView.findViewById<IconicsImageView>(R.id.route_iv)
            .setIcon(iconicsDrawableWithTheme("my_location", 18, this.requireContext().resources.getColor(secondaryColor)))
        sheetView.findViewById<IconicsImageView>(R.id.comments_iv)
            .setIcon(iconicsDrawableWithTheme("comment", 18, this.requireContext().resources.getColor(secondaryColor)))
        sheetView.findViewById<IconicsImageView>(R.id.assign_iv_single)
            .setIcon(iconicsDrawableWithTheme("swap_vert", 18, this.requireContext().resources.getColor(secondaryColor)))
        sheetView.findViewById<IconicsImageView>(R.id.edit_change_stage_iv_single)
            .setIcon(iconicsDrawableWithTheme("book", 18, this.requireContext().resources.getColor(secondaryColor)))
        sheetView.findViewById<IconicsImageView>(R.id.delete_task_iv_single)
            .setIcon(iconicsDrawableWithTheme("delete", 18, this.requireContext().resources.getColor(secondaryColor)))

        // show hide options
        val phoneNumberString = "" + tappedModel!!.getMobileNumber()!!.trim()
        if (phoneNumberString.length > 0 && !phoneNumberString.equals("null", ignoreCase = true)) {
            sheetView.findViewById<LinearLayout>(R.id.call_now_ll).setVisibility(View.VISIBLE)
            sheetView.findViewById<TextView>(R.id.call_now_tv).setText(phoneNumberString)
            sheetView.findViewById<TextView>(R.id.message_tv).setText(phoneNumberString)
            sheetView.findViewById<LinearLayout>(R.id.send_message_ll).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.call_now_ll).setVisibility(View.GONE)
            sheetView.findViewById<LinearLayout>(R.id.send_message_ll).setVisibility(View.GONE)
        }
        // Same rule as the phone number: blank text, or "null" in any case, hides the mail row.
        val emailString = "" + tappedModel!!.getEmailId()!!.trim()
        Timber.d("Email: $emailString")
        if (emailString.length > 0 && !emailString.equals("null", ignoreCase = true)) {
            sheetView.findViewById<LinearLayout>(R.id.send_mail_ll).setVisibility(View.VISIBLE)
            sheetView.findViewById<TextView>(R.id.email_id_tv).setText(emailString)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.send_mail_ll).setVisibility(View.GONE)
        }
        // is_location_enable holds JSON text. Empty text hides the route row; otherwise the row
        // shows only when "latitude" is non-empty. optString gives "" for a missing key, which
        // also hides it.
        if (selectedTask.is_location_enable!!
                .isEmpty()
        ) sheetView.findViewById<LinearLayout>(R.id.route_ll)
            .setVisibility(View.GONE) else {
            val geoLocation = JSONObject(selectedTask.is_location_enable)
            val lat = geoLocation.optString("latitude")
            if (lat == null || lat.length == 0) sheetView.findViewById<LinearLayout>(R.id.route_ll)
                .setVisibility(View.GONE) else sheetView.findViewById<LinearLayout>(R.id.route_ll)
                .setVisibility(View.VISIBLE)
        }
        sheetView.findViewById<LinearLayout>(R.id.route_ll).setOnClickListener {
            // Parses again at click time. optDouble gives NaN for a missing coordinate, and an
            // empty address makes showNavigateDialog show coordinates instead.
            val geoLocation = JSONObject(selectedTask.is_location_enable)
            val address = geoLocation.optString("address")
            val lat = geoLocation.optDouble("latitude")
            val lon = geoLocation.optDouble("longitude")
            showNavigateDialog(address, lat, lon)
        }
        if (rolesPermissions.canCommentTask()) {
            sheetView.findViewById<LinearLayout>(R.id.comments_ll).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.comments_ll).setVisibility(View.GONE)
        }
        if (mPresenter.canAssignTask(formsMetaData!!, "" + this.stateId)) {
            sheetView.findViewById<LinearLayout>(R.id.assign_to_ll).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.assign_to_ll).setVisibility(View.GONE)
        }

        if (mPresenter.canChangePriority(formsMetaData!!, this.stateId.toString())) {
            sheetView.findViewById<LinearLayout>(R.id.priority_task_ll_single).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.priority_task_ll_single).setVisibility(View.GONE)
        }

        if (mPresenter.canMoveTask(formsMetaData!!, "" + this.stateId)) {
            sheetView.findViewById<LinearLayout>(R.id.change_stage_ll_single).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.change_stage_ll_single).setVisibility(View.GONE)
        }

        if (mPresenter.canDeleteTask(formsMetaData!!, this.stateId.toString())) {
            sheetView.findViewById<LinearLayout>(R.id.delete_task_ll_single).setVisibility(View.VISIBLE)
        } else {
            sheetView.findViewById<LinearLayout>(R.id.delete_task_ll_single).setVisibility(View.GONE)
        }
        // onTaskMenuRequested already set selectedIds to this task's id, which onActivityResult
        // sends with the chosen user.
        sheetView.findViewById<LinearLayout>(R.id.assign_to_ll)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                val intent =
                    Intent(requireContext(), SelectAssignUserActivity::class.java)
                intent.putExtra("stateId", stateId.toString())
                startActivityForResult(intent, requestCode)
            }

        sheetView.findViewById<LinearLayout>(R.id.change_stage_ll_single)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                // A fresh one-item list, so the move acts on this task only.
                val selectedIds = ArrayList<Int>()
                selectedIds.add(selectedTask.id.toInt())
                showMoveToStageSheet(selectedIds)
            }

        // Records the delete code and task, then resets selectedIds to this one id, since
        // handleTaskDeleted sends selectedIds once the delete chain finishes.
        sheetView.findViewById<LinearLayout>(R.id.delete_task_ll_single)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                setUnqId(selectedTask.unq_id)
                setSortCode(AppConstants.deleteActionCode())
                setSelectedTask(selectedTask)
                selectedIds.clear()
                selectedIds.add(selectedTask.id.toInt())
                showDeleteConfirmDialog()
            }

        sheetView.findViewById<LinearLayout>(R.id.priority_task_ll_single)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                // Same reset as delete, so submitTaskIds gets only this task.
                selectedIds.clear()
                selectedIds.add(selectedTask.id.toInt())
                mPresenter.submitTaskIds(selectedIds, formsMetaData!!.form_shortcode)
            }

        sheetView.findViewById<LinearLayout>(R.id.comments_ll)
            .setOnClickListener {
                this@AllNewTaskDataFragment.actionSheet!!.dismiss()
                // openComments builds the CommentsActivity payload from this task.
                openComments(selectedTask)
            }
    }

    /**
     * Styles the floating button, builds the adapter with formsMetaData (which must be set),
     * resets sort and paging, and requests the first page of 10. It runs each time the tab becomes
     * visible while resumed, or from onCreateView when that load was deferred; both callers print
     * any exception.
     */
    private fun initTaskList() {
        // Styling errors are swallowed so that adapter setup still runs.
        try {
            rootView.findViewById<FloatingActionButton>(R.id.listItemNextWorkflow)
                .setColorNormal(resources.getColor(R.color.search_green_btn))
            rootView.findViewById<FloatingActionButton>(R.id.listItemNextWorkflow)
                .setColorPressed(resources.getColor(R.color.search_green_btn))
            rootView.findViewById<FloatingActionButton>(R.id.listItemNextWorkflow)
                .setImageDrawable(
                    getMaterialIconDrawable(
                        "touch_app",
                        modifyThemeColour.primaryColor
                    )
                )
            rootView.findViewById<FloatingActionButton>(R.id.listItemNextWorkflow)
                .setOnClickListener {
                    // Maps each selected adapter index to its task id. The do-while visits s from
                    // 0 to e once each: with indexes [0, 2] and task ids 11, 12, 13, the check 0
                    // != 1 continues, 1 != 1 stops, leaving [11, 13]. With nothing selected, the
                    // button does nothing.
                    selectedIds.clear()
                    if (taskAdapter!!.multi_selection.isNotEmpty()) {
                        val selectedIndexes = taskAdapter!!.multi_selection
                        var s = 0
                        val e = selectedIndexes.size - 1
                        if (s <= e) {
                            do {
                                selectedIds.add(tasks.get(selectedIndexes.get(s) as Int).id.toInt())
                            } while (s++ != e)
                        }
                        showMultiSelectionSheet(selectedIds)
                    }
                }
        } catch (e: Exception) {
        }

        // A new adapter replaces the previous one on every run, so row selection held by the old
        // adapter is not carried over.
        taskAdapter =
            NewTaskListener(
                requireContext(), modifyThemeColour, 2, rolesPermissions, formsMetaData!!,
                dataManager, this
            )
        rootView.findViewById<RecyclerView>(R.id.recyclerView).setAdapter(taskAdapter)
        // Clearing first keeps repeated runs from stacking scroll listeners that would each
        // request the next page.
        rootView.findViewById<RecyclerView>(R.id.recyclerView).clearOnScrollListeners()
        rootView.findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : EndlessScrollListener() {
                public override fun onLoadMore() {
                    Timber.d("onscroll")
                    // The next page starts after the rows already held: with 20 rows, offset 20
                    // and count 10.
                    pageOffset = tasks.size
                    mPresenter.loadTaskList(
                        requireArguments().getString("data", ""),
                        stateId.toString(),
                        sortField,
                        sortOrder,
                        "",
                        pageOffset,
                        10,
                        true
                    )
                }
            })
        // The first load sorts by assigned date ascending from the first row, so a tab shown again
        // lists its rows once.
        sortField = "f_assigned_date"
        sortOrder = "asc"
        pageOffset = 0
        tasks.clear()
        taskModels.clear()
        this.mPresenter.loadTaskList(
            requireArguments().getString("data", ""),
            stateId.toString(),
            sortField,
            sortOrder,
            "",
            pageOffset,
            10,
            true
        )
    }

    /**
     * Loading follows setUserVisibleHint and onCreateView, not these tab callbacks.
     */
    override fun onTabSelected() {}

    override fun onTabDeselected() {}

    /**
     * Lists the stages the presenter says this stage can move to, and moves the given ids to the
     * chosen one. getMovableStates must return a list, because of the !!. The button dismisses the
     * sheet first.
     */
    private fun showMoveToStageSheet(selectedIds: List<Int>) {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_new_task_assign_user, null, false)
        val workflowList: MutableList<WorkflowCanMoveTo> =
            mPresenter.getMovableStates(formsMetaData!!, stateId.toString())!!
        val size = "Size = " + workflowList.size
        sheetView.findViewById<TextView>(R.id.assign_user_title_tv)
            .setText(getString(R.string.move_to_stage))
        sheetView.findViewById<IconicsImageView>(R.id.down_arrow_iv)
            .setIcon(iconicsDrawable("swap_vert", 25))
        sheetView.findViewById<Button>(R.id.assign_btn)
            .setText(getString(R.string.move_to_stage))
        sheetView.findViewById<Button>(R.id.assign_btn)
            .setOnClickListener {
                // assignSheet is read before dismiss, because the dismiss listener sets it to
                // null.
                assignSheet!!.dismiss()
                if (stageAdapter != null) {
                    if (stageAdapter!!.isMultiSelection()) {
                        if (stageAdapter!!.getSelectedStates().isNotEmpty()) {
                            val selectedStates: MutableList<Int> = ArrayList()
                            var s = 0
                            val e = workflowList.size - 1
                            if (s <= e) {
                                do {
                                    if (stageAdapter!!.getSelectedStates().contains(workflowList.get(s).auto_id)) {
                                        selectedStates.add(workflowList.get(s).auto_id!!)
                                    }
                                } while (s++ != e)
                            }
                        }
                    } else {
                        // A selected state of 0 sends nothing. A nonzero one ends selection mode
                        // and moves the ids, with the form shortcode from formsMetaData.
                        if (stageAdapter!!.getSelectedState() != 0) {
                            exitSelectionMode()
                            mPresenter.moveTasksToState(
                                stageAdapter!!.getSelectedState(),
                                selectedIds,
                                formsMetaData!!.form_shortcode
                            )
                        }
                    }
                }
            }
        val b =
            WorkflowMoveListener(sheetView, this, workflowList, selectedIds)
        stageAdapter =
            SelectableAdapter(
                this.requireContext(),
                workflowList,
                false,
                modifyThemeColour,
                b
            )
        sheetView.findViewById<RecyclerView>(R.id.rather_rv).setAdapter(stageAdapter)
        val context: Context = requireContext()
        val sheet = BottomSheetDialog(context)
        // Stored before show() so the button handler can dismiss it through the field.
        assignSheet = sheet
        sheet.setContentView(sheetView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = sheet.window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        sheet.show()
        sheet.setOnDismissListener { assignSheet = null }
    }

    /**
     * Asks before starting turn-by-turn navigation to the coordinates. Without an address, the
     * question shows them in bold as lat&lon, so 12.5 and 77.25 read "12.5&77.25"; otherwise the
     * address is shown. The message is HTML, parsed with the compact flag on N and newer.
     */
    private fun showNavigateDialog(address: String?, lat: Double, lon: Double) {
        val locAnalysisDialog = Dialog((requireContext()))
        locAnalysisDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the two buttons close it.
        locAnalysisDialog.setCancelable(false)
        locAnalysisDialog.setContentView(R.layout.dialog_location_analysis_info)
        val title =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.title_txt)
        title.text = getString(R.string.confirm)
        var locAnalysisInfo = ""
        if (address == null || address.length == 0) {
            locAnalysisInfo =
                getString(R.string.do_you_want_to_navigate_this_address) + " <b>" + lat + "&" + lon + "</b>?"
        } else {
            locAnalysisInfo =
                getString(R.string.do_you_want_to_navigate_this_address) + " <b>" + address + "</b>?"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locAnalysisDialog.findViewById<RobotoRegularTextView>(R.id.info_txt)
                .setText(
                    Html.fromHtml(
                        locAnalysisInfo,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
        } else {
            locAnalysisDialog.findViewById<RobotoRegularTextView>(R.id.info_txt)
                .setText(Html.fromHtml(locAnalysisInfo))
        }
        val no_btn =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.no_btn)
        no_btn.text = getString(R.string.dialog_button_no)
        val yes_btn =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.btn_done)
        yes_btn.text = getString(R.string.dialog_button_yes)
        no_btn.setOnClickListener { locAnalysisDialog.dismiss() }
        yes_btn.setOnClickListener {
            locAnalysisDialog.dismiss()
            // Create a Uri from an intent string. Use the result to create an Intent.
            val gmmIntentUri = Uri.parse("google.navigation:q=$lat,$lon")

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }
        locAnalysisDialog.show()
    }

    /**
     * Leaves selection mode and undoes onEnterSelectionMode. It restores the menu items (high
     * priority only when the form enables priority), resets the title, hides the floating button
     * and tells the listener. It does nothing outside selection mode, so handlers can call it
     * freely.
     */
    private fun exitSelectionMode() {
        if (selectionMode) {
            // update button icons
            closeItem.setVisible(false)
            tatItem.setVisible(true)
            timeReceivedItem.setVisible(true)
            highPriorityItem.setVisible(formSettings.isTaskPriorityEnabled)
            try {
                taskStageListActivity.supportActionBar!!.setTitle(getString(com.feetport.bsnl.sfas.salesport.R.string.app_name))
            } catch (e: Exception) {
                searchTaskActivity.supportActionBar!!.setTitle(getString(com.feetport.bsnl.sfas.salesport.R.string.app_name))
            }
            selectionMode = false
            // Starts an empty selection, which refreshAdapterState below hands to the adapter.
            selectedPositions = ArrayList()
            multiSelectionListener.onMultiSelectionChanged(false)
            rootView.findViewById<FloatingActionButton>(R.id.listItemNextWorkflow)
                .setVisibility(View.GONE)
            searchItem.setVisible(true)
            myCompletedItem.setVisible(true)
            createdDateItem.setVisible(true)
            lastUpdatedItem.setVisible(true)
            refreshAdapterState()
        }
    }

    /**
     * Last step of the delete chain, reached from showMessage. It applies the action to every id
     * in selectedIds with the form shortcode.
     */
    private fun handleTaskDeleted() {
        showError(getString(R.string.task_deleted))
        mPresenter.applyTaskAction(selectedIds, formsMetaData!!.form_shortcode)
    }

    /**
     * In selection mode the row is toggled. Otherwise the task's unique id, territory and state go
     * into prefsDataManager before the full-detail request by form name and task id. The loading
     * shown here is hidden in openTaskForm.
     */
    override fun onCardAction(i: Int) {
        if (selectionMode) {
            toggleSelection(i)
        } else {
            showLoading()
            Timber.d("onCardAction " + tasks.get(i).unq_id)
            prefsDataManager.setTaskUnqId(tasks.get(i).unq_id)
            prefsDataManager.setTerritory(tasks.get(i).territory)
            prefsDataManager.setTaskState(tasks.get(i).state)
            taskFullDetailPresenter.loadTaskFullView(
                formSettings.formName, tasks.get(i).id.toString()
            )
        }
    }

    /**
     * Builds the CommentsActivity payload as JSON text: task id 42 gives task_id "42" and type
     * "task". It is passed under commentsDataKey(), with the unique id as a separate extra. On any
     * error the stack trace is printed and the screen isn't opened.
     */
    private fun openComments(task: TaskMetaData) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(
                "activity_code",
                "" + prefsDataManager.getActivityCode()
            )
            jsonObject.put("task_id", "" + task.id)
            jsonObject.put("type", "task")
            val intent =
                Intent(requireContext(), CommentsActivity::class.java)
            intent.putExtra("" + AppConstants.commentsDataKey(), "" + jsonObject)
            intent.putExtra("unq_id", task.unq_id)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks to confirm deletion. Yes calls showAttendanceStatus with "delete"; that action code is
     * what showStatus passes to dispatchTaskAction and what showMessage checks before
     * handleTaskDeleted. Only the buttons close the dialog.
     */
    private fun showDeleteConfirmDialog() {
        val locAnalysisDialog = Dialog((requireContext()))
        locAnalysisDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        locAnalysisDialog.setCancelable(false)
        locAnalysisDialog.setContentView(R.layout.dialog_location_analysis_info)
        val title =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.title_txt)
        title.text = getString(R.string.confirm)
        val locAnalysisInfo =
            getString(R.string.task_delete_conformation_message)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locAnalysisDialog.findViewById<RobotoRegularTextView>(R.id.info_txt)
                .setText(
                    Html.fromHtml(
                        locAnalysisInfo,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
        } else {
            locAnalysisDialog.findViewById<RobotoRegularTextView>(R.id.info_txt)
                .setText(Html.fromHtml(locAnalysisInfo))
        }
        val no_btn =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.no_btn)
        no_btn.text = getString(R.string.dialog_button_no)
        val yes_btn =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.btn_done)
        yes_btn.text = getString(R.string.dialog_button_yes)
        no_btn.setOnClickListener { locAnalysisDialog.dismiss() }
        yes_btn.setOnClickListener {
            locAnalysisDialog.dismiss()
            mPresenter.showAttendanceStatus("delete")
        }
        locAnalysisDialog.show()
    }

    /**
     * Confirms a stage move. Yes closes both this dialog and the given sheet, and moves the ids to
     * stageAdapter's selected state, taking the form shortcode from prefsDataManager rather than
     * formsMetaData. It is reached through the companion's confirmStageChange.
     */
    private fun showStageChangeDialog(
        actionSheet: BottomSheetDialog,
        workflowList: WorkflowCanMoveTo,
        selectedIds: List<Int>
    ) {
        val locAnalysisDialog = Dialog((requireContext()))
        locAnalysisDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        locAnalysisDialog.setCancelable(false)
        locAnalysisDialog.setContentView(R.layout.dialog_location_analysis_info)
        val title =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.title_txt)
        title.text = getString(R.string.confirm)
        val locAnalysisInfo =
            getString(R.string.change_stage_confirmation_message)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locAnalysisDialog.findViewById<RobotoRegularTextView>(R.id.info_txt)
                .setText(
                    Html.fromHtml(
                        locAnalysisInfo,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
        } else {
            locAnalysisDialog.findViewById<RobotoRegularTextView>(R.id.info_txt)
                .setText(Html.fromHtml(locAnalysisInfo))
        }
        val no_btn =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.no_btn)
        no_btn.text = getString(R.string.dialog_button_no)
        val yes_btn =
            locAnalysisDialog.findViewById<RobotoBoldTextView>(R.id.btn_done)
        yes_btn.text = getString(R.string.dialog_button_yes)
        no_btn.setOnClickListener { locAnalysisDialog.dismiss() }
        yes_btn.setOnClickListener {
            locAnalysisDialog.dismiss()
            actionSheet.dismiss()
            mPresenter.moveTasksToState(
                stageAdapter!!.getSelectedState(),
                selectedIds,
                prefsDataManager.getFormShortcode())
        }
        locAnalysisDialog.show()
    }

    /**
     * Sends a task action on to checkGeoAttendance, matching case-insensitively, so "DELETE"
     * counts as "delete". Online, manual_task, start, return and delete go through, but finish
     * does not. Offline, after the network error snackbar, finish also goes through, while defer
     * and unknown actions do nothing.
     */
    private fun dispatchTaskAction(action: String) {
        try {
            // requireActivity throws once the fragment is detached; the catch prints that like any
            // other error.
            if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                if (action.equals("manual_task", ignoreCase = true)) {
                    mPresenter.checkGeoAttendance("manual_task")
                } else if (action.equals("start", ignoreCase = true)) {
                    mPresenter.checkGeoAttendance("start")
                } else if (!action.equals("finish", ignoreCase = true)) {
                    if (action.equals("return", ignoreCase = true)) {
                        mPresenter.checkGeoAttendance("return")
                    } else if (action.equals("delete", ignoreCase = true)) {
                        mPresenter.checkGeoAttendance("delete")
                    }
                }
            } else {
                showErrorSnackbarWithFix(resources.getString(R.string.error_network_connectivity))
                if (action.equals("manual_task", ignoreCase = true)) {
                    mPresenter.checkGeoAttendance("manual_task")
                } else if (action.equals("start", ignoreCase = true)) {
                    mPresenter.checkGeoAttendance("start")
                } else if (!action.equals("defer", ignoreCase = true)) {
                    if (action.equals("finish", ignoreCase = true)) {
                        mPresenter.checkGeoAttendance("finish")
                    } else if (action.equals("return", ignoreCase = true)) {
                        mPresenter.checkGeoAttendance("return")
                    } else if (action.equals("delete", ignoreCase = true)) {
                        mPresenter.checkGeoAttendance("delete")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pushes the selection to the adapter and rebinds every row, so taskAdapter must exist.
     */
    private fun refreshAdapterState() {
        taskAdapter!!.setSelectedPositions(selectedPositions)
        taskAdapter!!.setSelectionMode(selectionMode)
        taskAdapter!!.notifyDataSetChanged()
    }

    /**
     * Shows the empty state. INVISIBLE hides the sub-text but keeps its space in the layout.
     */
    private fun showEmptyView() {
        try {
            rootView.findViewById<LinearLayout>(R.id.emptyStateLl)
                .setVisibility(View.VISIBLE)
            rootView.findViewById<ImageView>(R.id.emptyImageView)
                .setImageResource(R.drawable.ic_empty_reminder2)
            rootView.findViewById<RobotoRegularTextView>(R.id.emptyTextMainTv)
                .setText(resources.getString(R.string.empty_title_calendar))
            rootView.findViewById<RobotoRegularTextView>(R.id.emptyTextSubTv)
                .setVisibility(View.INVISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the sort item titles after applySortMode. All five go back to plain labels, then
     * the one whose label matches the stored sort mode, ignoring case, gets the ascending or
     * descending suffix. For example, a stored created-date mode with the ascending type gives the
     * created date label followed by sort_by_asc. Any exception, including a null stored mode or
     * type, leaves the titles as they are.
     */
    private fun updateSortTitles() {
        try {
            val sharedPreferenceDBModeAndSortById =
                prefsDataManager.getSortMode()!!
            val sortTpe =
                prefsDataManager.getSortType()!!
            Timber.d("setSortingOprions " + sharedPreferenceDBModeAndSortById + "type  " + sortTpe)
            timeReceivedItem.setTitle(resources.getString(R.string.time_received))
            highPriorityItem.setTitle(resources.getString(R.string.high_priority))
            tatItem.setTitle(resources.getString(R.string.tat))
            createdDateItem.setTitle(resources.getString(R.string.created_date))
            lastUpdatedItem.setTitle(resources.getString(R.string.last_updated))
            if (sharedPreferenceDBModeAndSortById.equals(
                    resources.getString(R.string.time_received),
                    ignoreCase = true
                )
            ) {
                if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) timeReceivedItem.setTitle(
                    "" + resources.getString(R.string.time_received) + resources.getString(
                        R.string.sort_by_asc
                    )
                ) else timeReceivedItem.setTitle(
                    "" + resources.getString(R.string.time_received) + resources.getString(
                        R.string.sort_by_desc
                    )
                )
            } else if (sharedPreferenceDBModeAndSortById.equals(
                    resources.getString(R.string.high_priority),
                    ignoreCase = true
                )
            ) {
                if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) highPriorityItem.setTitle(
                    "" + resources.getString(R.string.high_priority) + resources.getString(
                        R.string.sort_by_asc
                    )
                ) else highPriorityItem.setTitle(
                    "" + resources.getString(R.string.high_priority) + resources.getString(
                        R.string.sort_by_desc
                    )
                )
            } else if (sharedPreferenceDBModeAndSortById.equals(
                    resources.getString(R.string.tat),
                    ignoreCase = true
                )
            ) {
                if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) tatItem.setTitle(
                    "" + resources.getString(R.string.tat) + resources.getString(
                        R.string.sort_by_asc
                    )
                ) else tatItem.setTitle(
                    "" + resources.getString(R.string.tat) + resources.getString(
                        R.string.sort_by_desc
                    )
                )
            } else if (sharedPreferenceDBModeAndSortById.equals(
                    resources.getString(R.string.created_date),
                    ignoreCase = true
                )
            ) {
                if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) createdDateItem.setTitle(
                    "" + resources.getString(R.string.created_date) + resources.getString(
                        R.string.sort_by_asc
                    )
                ) else createdDateItem.setTitle(
                    "" + resources.getString(R.string.created_date) + resources.getString(
                        R.string.sort_by_desc
                    )
                )
            } else if (sharedPreferenceDBModeAndSortById.equals(
                    resources.getString(R.string.last_updated),
                    ignoreCase = true
                )
            ) {
                if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) lastUpdatedItem.setTitle(
                    "" + resources.getString(R.string.last_updated) + resources.getString(
                        R.string.sort_by_asc
                    )
                ) else lastUpdatedItem.setTitle(
                    "" + resources.getString(R.string.last_updated) + resources.getString(
                        R.string.sort_by_desc
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Adds position i if absent, else removes that value (not the index), then shows the selected
     * label with the count: toggling 4 in [1, 4] leaves [1] and a count of 1.
     */
    fun toggleSelection(i: Int) {
        if (selectedPositions.contains(i)) selectedPositions.remove(i) else selectedPositions.add(i)
        try {
            taskStageListActivity.supportActionBar!!.setTitle(getString(R.string.selected) + " " + selectedPositions.size)
        } catch (e: Exception) {
            searchTaskActivity.supportActionBar!!.setTitle(getString(R.string.selected) + " " + selectedPositions.size)
        }
        refreshAdapterState()
    }

    /**
     * Filter sent to SearchTaskActivity as "data": an empty name, module "tasks", the canonical
     * name from prefsDataManager and an empty filter_list.
     */
    fun buildFilterJson(): JSONObject {
        val filterConditionJson = JSONObject()
        filterConditionJson.put("name", "")
        filterConditionJson.put("module", "tasks")
        filterConditionJson.put("cannonical_name", prefsDataManager.getCanonicalName())
        val arr = JSONArray()
        filterConditionJson.put("filter_list", arr)
        return filterConditionJson
    }

    fun setSortCode(code: Int) {
        selectedCode = code
    }

    fun setUnqId(unqId: String?) {}

    fun setSelectedTask(task: TaskMetaData?) {
        selectedTask = task
    }

    /**
     * Stores the chosen option's label as the sort mode and flips the stored type: ascending
     * becomes descending with sortOrder "desc", and any other stored value becomes ascending with
     * "asc". The flip ignores which option was chosen, so switching options also reverses the
     * order. The titles are then refreshed.
     */
    fun applySortMode(sortCode: String) {
        try {
            prefsDataManager.setSortMode("" + sortCode)
            val sortTypeCode =
                prefsDataManager.getSortType()
            if (sortTypeCode.equals(AppConstants.sortAscending(), ignoreCase = true)) {
                prefsDataManager.setSortType(AppConstants.sortDescending())
                sortOrder = "desc"
            } else {
                prefsDataManager.setSortType(AppConstants.sortAscending())
                sortOrder = "asc"
            }
            updateSortTitles()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the attendance reply. attendance_marked or attendance_not_required, in any case,
     * continue only for action "delete", which runs handleTaskDeleted. Any other message, null
     * included, hides loading and shows the mandatory-attendance snackbar.
     */
    override fun showMessage(message: String?, actionCode: String?) {
        try {
            if (message.equals("attendance_marked", ignoreCase = true) ||
                message.equals("attendance_not_required", ignoreCase = true)
            ) {
                if (actionCode.equals("delete", ignoreCase = true)) {
                    handleTaskDeleted()
                }
            } else {
                hideLoading()
                showErrorSnackbarWithRetry(
                    resources.getString(R.string.text_task_attendance_mandatory_error)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only when option equals the delete label. It reads selectedTask with !!, not the task
     * argument, then starts the attendance check with "delete".
     */
    override fun onTaskOptionSelected(option: String?, position: Int, task: TaskMetaData?) {
        if (option == getString(R.string.text_delete)) { // Delete TaskMetaData
            val unqID: String? = selectedTask!!.unq_id
            selectedCode = selectedCode
            selectedTask = selectedTask
            mPresenter.showAttendanceStatus("delete")
        }
    }

    /**
     * Keeps the task and model for openTaskForm, which serializes both.
     */
    override fun onTaskItemShown(task: TaskMetaData?, model: TaskListAdapterModel?) {
        openedModel = model
        selectedTask = task
        openTaskForm()
    }

    /**
     * position indexes tasks and taskModels alike, so the two lists must stay the same length.
     * tappedModel is set before the sheet reads it, and selectedIds holds just this task.
     */
    override fun onTaskMenuRequested(position: Int) {
        selectedIds.clear()
        selectedIds.add(tasks.get(position).id.toInt())
        tappedModel = taskModels.get(position)
        showSingleSelectionSheet(tasks.get(position))
    }

    /**
     * Assigns this one task to the signed-in user from dataManager.userId, converted to Int,
     * within this stage.
     */
    override fun onTaskAssignToMe(position: Int) {
        selectedIds.clear()
        selectedIds.add(tasks.get(position).id.toInt())
        if (selectedIds.isNotEmpty()) {
            mPresenter.assignTasksToUser(
                selectedIds,
                dataManager.userId.toInt(),
                stateId.toString(), formsMetaData!!.form_shortcode
            )
        }
    }

    /**
     * Starts selection mode once; calls made while it is already active are ignored. It hides the
     * sort, search and my-completed items, shows close and the floating button, and toggles the
     * pressed row so the count starts at 1. It needs the menu items from onCreateOptionsMenu.
     */
    override fun onEnterSelectionMode(position: Int) {
        if (!selectionMode) {
            selectedPositions = ArrayList()
            selectionMode = true
            multiSelectionListener.onMultiSelectionChanged(true)
            // update button icons
            closeItem.setVisible(true)
            timeReceivedItem.setVisible(false)
            highPriorityItem.setVisible(false)
            tatItem.setVisible(false)
            myCompletedItem.setVisible(false)
            createdDateItem.setVisible(false)
            lastUpdatedItem.setVisible(false)
            rootView.findViewById<FloatingActionButton>(R.id.listItemNextWorkflow)
                .setVisibility(View.VISIBLE)
            searchItem.setVisible(false)
            toggleSelection(position)
        }
    }

    /**
     * Decides when the list loads. Visible and resumed: load now and mark loaded, restarting from
     * the first row on every such hint. Visible but not resumed: set loadRequested so onCreateView
     * loads instead. Hidden after an earlier visible hint: clear both. A false hint before any
     * visible one changes nothing.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        try {
            if (visible && isResumed()) {
                loaded = true
                loadRequested = false
                visibilityKnown = true
                try {
                    initTaskList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Timber.d("FormsFragment setUserVisibleHint 111 ")
            } else if (visible) { // Tab is visible but fragment not ready yet
                loaded = false
                loadRequested = true
                visibilityKnown = true
                Timber.d("FormsFragment setUserVisibleHint 222 ")
            } else if (!visible && visibilityKnown) { // Only reset if visibility was previously determined
                loadRequested = false
                loaded = false
                Timber.d("FormsFragment setUserVisibleHint 333 ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the selection menu, tinted with the form's primary color, and captures its items
     * into the lateinit fields. Close starts hidden, search follows the search permission, and the
     * stored sort mode's item gets the ascending or descending suffix as in updateSortTitles, but
     * without first resetting the other titles.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val sharedPreferenceDBModeAndSortById = prefsDataManager.getSortMode()!!
        val sortTpe = prefsDataManager.getSortType()!!
        val mDrawerToggle = MaterialMenuInflater.with(getActivity())
        mDrawerToggle.setDefaultColor(
            modifyThemeColour.parseColorSafe(
                formSettings.primaryColor!!
            )
        )
        mDrawerToggle.inflate(R.menu.menu_cancel_selection, menu)
        closeItem = menu.findItem(R.id.action_close)
        myCompletedItem = menu.findItem(R.id.myCompleted)
        timeReceivedItem = menu.findItem(R.id.time_received)
        highPriorityItem = menu.findItem(R.id.high_priority)
        tatItem = menu.findItem(R.id.tat)
        searchItem = menu.findItem(R.id.search)
        createdDateItem = menu.findItem(R.id.createdDate)
        lastUpdatedItem = menu.findItem(R.id.lastUpdate)
        closeItem.setVisible(false)
        searchItem.setVisible(rolesPermissions.canSearchTask())
        createdDateItem.setVisible(true)
        lastUpdatedItem.setVisible(true)
        if (sharedPreferenceDBModeAndSortById.equals(resources.getString(R.string.time_received), ignoreCase = true)) {
            if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) timeReceivedItem.setTitle(
                "" + resources.getString(R.string.time_received) + resources.getString(R.string.sort_by_asc)
            ) else timeReceivedItem.setTitle(
                "" + resources.getString(R.string.time_received) + resources.getString(R.string.sort_by_desc)
            )
        } else if (sharedPreferenceDBModeAndSortById.equals(resources.getString(R.string.high_priority), ignoreCase = true)) {
            if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) highPriorityItem.setTitle(
                "" + resources.getString(R.string.high_priority) + resources.getString(R.string.sort_by_asc)
            ) else highPriorityItem.setTitle(
                "" + resources.getString(R.string.high_priority) + resources.getString(R.string.sort_by_desc)
            )
        } else if (sharedPreferenceDBModeAndSortById.equals(resources.getString(R.string.tat), ignoreCase = true)) {
            if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) tatItem.setTitle(
                "" + resources.getString(R.string.tat) + resources.getString(R.string.sort_by_asc)
            ) else tatItem.setTitle(
                "" + resources.getString(R.string.tat) + resources.getString(R.string.sort_by_desc)
            )
        } else if (sharedPreferenceDBModeAndSortById.equals(resources.getString(R.string.created_date), ignoreCase = true)) {
            if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) createdDateItem.setTitle(
                "" + resources.getString(R.string.created_date) + resources.getString(R.string.sort_by_asc)
            ) else createdDateItem.setTitle(
                "" + resources.getString(R.string.created_date) + resources.getString(R.string.sort_by_desc)
            )
        } else if (sharedPreferenceDBModeAndSortById.equals(resources.getString(R.string.last_updated), ignoreCase = true)) {
            if (sortTpe.equals(AppConstants.sortAscending(), ignoreCase = true)) lastUpdatedItem.setTitle(
                "" + resources.getString(R.string.last_updated) + resources.getString(R.string.sort_by_asc)
            ) else lastUpdatedItem.setTitle(
                "" + resources.getString(R.string.last_updated) + resources.getString(R.string.sort_by_desc)
            )
        }
    }

    /**
     * Each sort option stores its mode and clears both lists. It then reloads from offset 0
     * with the page size of 10 that paging uses.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.action_close -> exitSelectionMode()
            R.id.createdDate -> {
                showLoading()
                val createdDate = resources.getString(R.string.created_date)
                applySortMode(createdDate)
                tasks.clear()
                taskModels.clear()
                // Set after applySortMode has fixed sortOrder, so the reload uses both new values.
                sortField = "created_date"
                // Offset 0 is passed directly. onLoadMore recomputes pageOffset from tasks.size,
                // so pageOffset needs no reset here.
                mPresenter.loadTaskList(
                    requireArguments().getString("data", ""),
                    stateId.toString(),
                    sortField,
                    sortOrder,
                    "",
                    0,
                    10,
                    true
                )
            }
            R.id.high_priority -> {
                showLoading()
                val high_priority = resources.getString(R.string.high_priority)
                applySortMode(high_priority)
                tasks.clear()
                taskModels.clear()
                sortField = "priority"
                mPresenter.loadTaskList(
                    requireArguments().getString("data", ""),
                    stateId.toString(),
                    sortField,
                    sortOrder,
                    "",
                    0,
                    10,
                    true
                )
            }
            R.id.lastUpdate -> {
                showLoading()
                val lastUpdate = resources.getString(R.string.last_updated)
                applySortMode(lastUpdate)
                tasks.clear()
                taskModels.clear()
                sortField = "modified_date"
                mPresenter.loadTaskList(
                    requireArguments().getString("data", ""),
                    stateId.toString(),
                    sortField,
                    sortOrder,
                    "",
                    0,
                    10,
                    true
                )
            }
            // My Completed and search open other screens, load nothing here and keep the current
            // sort.
            R.id.myCompleted -> {
                val intent =
                    Intent(requireContext(), MyCompletedActivity::class.java)
                startActivity(intent)
            }
            R.id.search -> {
                val intent =
                    Intent(requireContext(), SearchTaskActivity::class.java)
                intent.putExtra("title", prefsDataManager.getFormName())
                // The search screen gets the form name as its title and the text of
                // buildFilterJson as its data.
                intent.putExtra("data", buildFilterJson().toString())
                startActivity(intent)
            }
            R.id.time_received -> {
                showLoading()
                val time_received = resources.getString(R.string.time_received)
                applySortMode(time_received)
                tasks.clear()
                taskModels.clear()
                sortField = "f_assigned_date"
                mPresenter.loadTaskList(
                    requireArguments().getString("data", ""),
                    stateId.toString(),
                    sortField,
                    sortOrder,
                    "",
                    0,
                    10,
                    true
                )
            }
        }
        // Every item, handled or not, still goes to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Injection comes first, because the presenters and prefsDataManager used below are injected
     * fields. The host must be TaskStageListActivity or SearchTaskActivity; any other host fails
     * the second cast with ClassCastException. Then the form details are requested, and any load
     * deferred by setUserVisibleHint runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.fragment_all_new_task_data, container, false)
        activityComponent()!!.inject(this)
        mPresenter.onAttach(this)
        taskFullDetailPresenter.onAttach(this)
        try {
            // If this cast fails, searchTaskActivity is set instead and taskStageListActivity
            // stays uninitialized, which is how the title code picks the host.
            taskStageListActivity =
                requireActivity() as TaskStageListActivity
        } catch (e: Exception) {
            searchTaskActivity = requireActivity() as SearchTaskActivity
        }
        getArguments()
        sheetBehavior = BottomSheetBehavior.from(rootView.findViewById<FrameLayout>(R.id.bottom_sheet))
        try {
            Timber.d("task_start_action oncreateview")
            taskFilter = prefsDataManager.getFormId()!!
            prefsDataManager.getTaskFilterType()!!
            // showFormDetails stores the reply, which the sheets and the adapter read.
            mPresenter.loadFormDetails(taskFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Runs the first load that setUserVisibleHint deferred because the fragment wasn't
            // resumed yet.
            if (!loaded && loadRequested) {
                try {
                    initTaskList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
        return rootView
    }

    /**
     * Read with !! by adapter setup, the sheets, the permission checks and the assignments, so all
     * of them need this to have run.
     */
    override fun showFormDetails(formMetaData: FormsMetaData) {
        formsMetaData = formMetaData
    }

    /**
     * Appends one page to tasks and taskModels and hands both whole lists to the adapter; array
     * must be non-null. The empty view shows only when no rows are held at all: with 10 rows held,
     * an empty page keeps the list visible, while 10 more rows give the adapter 20. Pages that
     * arrive before initTaskList built the adapter are dropped.
     */
    override fun showTasks(
        array: JSONArray?,
        tasks: List<TaskMetaData>,
        taskModelList: ArrayList<TaskListAdapterModel>
    ) {
        if (taskAdapter != null) {
            this.tasks.addAll(tasks)
            if (this.tasks.isEmpty()) {
                showEmptyView()
                rootView.findViewById<RecyclerView>(R.id.recyclerView)
                    .setVisibility(View.GONE)
            } else {
                rootView.findViewById<RecyclerView>(R.id.recyclerView)
                    .setVisibility(View.VISIBLE)
                rootView.findViewById<LinearLayout>(R.id.emptyStateLl)
                    .setVisibility(View.GONE)
            }
            if (taskModelList.isEmpty()) {
                taskModels.addAll(ArrayList())
            } else {
                taskModels.addAll(taskModelList)
            }
            taskAdapter!!.updateTasks(array!!, this.tasks, taskModels)
        }
    }

    override fun showEmptyState() {
        // Reloads every row held so far in one request, since pageOffset is passed as the count:
        // 30 held rows ask for offset 0 with count 30.
        pageOffset = tasks.size
        tasks.clear()
        taskModels.clear()
        mPresenter.loadTaskList(
            requireArguments().getString("data", ""),
            stateId.toString(),
            sortField,
            sortOrder,
            "",
            0,
            pageOffset,
            true
        )
    }

    /**
     * Only an OK reply with data triggers an assignment; SelectAssignUserActivity returns the user's id as text, and a missing one gives 0. It uses
     * the ids collected before SelectAssignUserActivity started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val id = data.getStringExtra("userId")?.toIntOrNull() ?: 0
                    val itemId = "id = $id"
                    // With no ids collected, nothing is sent. Otherwise the ids go with this stage
                    // and the form shortcode, which needs formsMetaData.
                    if (selectedIds.isNotEmpty()) {
                        mPresenter.assignTasksToUser(
                            selectedIds,
                            id,
                            stateId.toString(), formsMetaData!!.form_shortcode
                        )
                    }
                }
            }
        }
    }

    /**
     * When the task needs location, only a GPS status of 1 lets the action continue, and any other
     * value shows the enable-GPS snackbar. Without that need the action goes straight on.
     * actionCode must be non-null in both paths.
     */
    override fun showStatus(isLocationEnable: Boolean, actionCode: String?) {
        if (isLocationEnable) {
            if (LocationStatusHelper.getGpsStatus(requireActivity()) == 1) {
                dispatchTaskAction(actionCode!!)
            } else {
                showEnableLocationSnackbar(resources.getString(R.string.enable_gps))
            }
        } else {
            dispatchTaskAction(actionCode!!)
        }
    }

    /**
     * Opens TaskDynamicForm with isOnline true, and with selectedTask and openedModel as Gson JSON
     * under "taskData" and "modelData". It then hides loading and records a screen view through
     * the tracker. The two steps have separate try blocks, so a failure in one still lets the
     * other run.
     */
    fun openTaskForm() {
        try {
            var intent: Intent
            intent = Intent(getActivity(), TaskDynamicForm::class.java)
            intent.putExtra("isOnline", true)
            val json = Gson()
            intent.putExtra("taskData", json.toJson(selectedTask))
            intent.putExtra("modelData", json.toJson(openedModel))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            piwikTracker.trackScreenView(
                requireActivity(),
                resources.getString(R.string.piwik_title_tasklist),
                resources.getString(
                    R.string.action_open_existing_task
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading4() {
        // Same reload as showEmptyState: the current row count becomes the count of one request
        // from offset 0, so 20 held rows come back as 20.
        pageOffset = tasks.size
        tasks.clear()
        taskModels.clear()
        mPresenter.loadTaskList(
            requireArguments().getString(
                "data",
                ""
            ), stateId.toString(), sortField, sortOrder, "", 0, pageOffset, true
        )
    }

    /**
     * Give code outside the class access to the private showStageChangeDialog, assignSheet and
     * stateId.
     */
    companion object {
        fun confirmStageChange(
            fragment: AllNewTaskDataFragment,
            sheet: BottomSheetDialog,
            workFlow: WorkflowCanMoveTo,
            ids: List<Int>
        ) {
            fragment.showStageChangeDialog(sheet, workFlow, ids)
        }
        fun getAssignSheet(fragment: AllNewTaskDataFragment): BottomSheetDialog? {
            return fragment.assignSheet
        }
        fun getStateId(fragment: AllNewTaskDataFragment): Int {
            return fragment.stateId
        }
    }
}
