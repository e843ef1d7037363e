/*
 * Shows a task-stage screen: a tab strip whose pages each list one form state, plus a summary card
 * for the current task. After onCreateView inflates the layout and injects dependencies, setupTabs
 * asks the presenter for the form's states, and showFormStates turns that list into one
 * MeDataFragment page per state. Selecting a page recolours the tabs and tells the previous and
 * new pages they were deselected and selected. It also records the page index in the companion and
 * the state id in PrefsDataManager. refreshTaskDetails fills the card from the presenter's task
 * metadata and the form's priority fields, and tapping the card stores that task's identifiers and
 * opens TaskDynamicForm.
 */
package competent.groove.feetport.ui.newTask.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.tabs.TabLayout
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.newTask.TaskStageListActivity
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter
import competent.groove.feetport.ui.newTask.view.FormStateView
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaCounter
import javax.inject.Inject
import timber.log.Timber
import org.json.JSONException

class MeFragment() : BaseFragment(), FormStateView, MeDataFragment.MeDataListener {
    /**
     * Assigned in setupStages; the page-change listener reads the previous and new pages back from
     * it.
     */
    lateinit var pagerAdapter: TitledTabPagerAdapter
    /**
     * Inflated in onCreateView; every view lookup here goes through it, so the methods that touch
     * views need onCreateView to have run first.
     */
    lateinit var rootView: View
    /**
     * The injected fields stay unset until activityComponent() injects this fragment in
     * onCreateView.
     */
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var formData: FormData
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    @Inject
    lateinit var taskPresenter: TaskStageMvpPresenter
    /**
     * Set in onAttach only when the host is a TaskStageListActivity; applyTabColours and every
     * page selection call it.
     */
    lateinit var listener: TabSelectionListener
    /**
     * MeDataListener callback from the pages built in setupStages, which receive this fragment as
     * their listener; it rebuilds the task card.
     */
    override fun onRefreshRequested() {
        refreshTaskDetails()
    }

    /**
     * FormStateView callback carrying the form's states in tab order; each call replaces the pager
     * adapter with a fresh one.
     */
    override fun showFormStates(stageList: List<FormStateSettings>) {
        Timber.d("Stage list size " + stageList.size)
        setupStages(stageList)
    }

    /**
     * A selected tab gets the dark colour scheme, otherwise the normal one; both need a non-null
     * primary colour, since the !! throws on null. The host is then told whether colour is
     * enabled.
     */
    override fun applyTabColours(isTabSelected: Boolean) {
        if (isTabSelected) {
            modifyThemeColour.applyDarkTabColorsFor(rootView.findViewById(R.id.tabs), formData.getPrimaryDarkColor(), formData.getPrimaryColor()!!)
        } else {
            modifyThemeColour.applyTabColors(rootView.findViewById(R.id.tabs), formData.getPrimaryDarkColor(), formData.getPrimaryColor()!!)
        }
        listener.setColourEnabled(isTabSelected)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast makes TaskStageListActivity the expected host; when it fails, the exception is
        // swallowed and listener stays unassigned.
        try {
            listener = context as TaskStageListActivity
        } catch (e: Exception) {
        }
    }

    /**
     * Implemented by the host activity to react to tab colour changes and page switches.
     */
    interface TabSelectionListener {
        fun setColourEnabled(isColourEnabled: Boolean)
        fun onPageSelected()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_me, container, false)
        // Injection has to come before attachView and the colour call, which use the injected
        // presenter and formData.
        activityComponent()!!.inject(this)
        taskPresenter.attachView(this)
        // Colouring and tab setup sit in separate try blocks, so a failure while colouring still
        // lets the tabs be set up.
        try {
            modifyThemeColour.applyTabColors(rootView.findViewById(R.id.tabs), formData.getPrimaryDarkColor(), formData.getPrimaryColor()!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            setupTabs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rootView
    }

    /**
     * Links the tab strip to the pager, then starts loading the states; the pages themselves are
     * only added when showFormStates runs with the result.
     */
    fun setupTabs() {
        rootView.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(rootView.findViewById<ViewPager>(R.id.viewpager))
        // Tapping a tab moves the pager to the same index; unselecting and reselecting need no
        // action.
        rootView.findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                rootView.findViewById<ViewPager>(R.id.viewpager).currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // The form id comes from preferences and is asserted non-null; a null throws, which the
        // caller in onCreateView catches and prints.
        taskPresenter.loadFormStates(prefsDataManager.getFormId()!!)
    }

    fun setupStages(list: List<FormStateSettings>) {
        // Pages are created through childFragmentManager, which nests them under this fragment.
        pagerAdapter = TitledTabPagerAdapter(childFragmentManager)
        for (i in list.indices) {
            // Each state is handled on its own: a null state or label, or a state that isn't an
            // integer, throws, and only that entry is skipped. The tab title is the state label.
            try {
                val fragment = MeDataFragment(list[i].state!!.toInt(), this)
                pagerAdapter.addFragment(fragment, list[i].state_label!!, "")

            } catch (e: JSONException) {
                e.printStackTrace()

            } catch (e: Exception) {
                e.printStackTrace()

            }

        }


        rootView.findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        rootView.findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Index of the page selected before the current change, starting at 0. The
            // onPageSelected parameter with the same name shadows it, so this.g is needed to reach
            // the field.
            private var g = 0
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            // Example of a switch from page 0 to page 2: the tabs are recoloured with the normal
            // scheme and the host is notified. Page 0 gets onTabDeselected and page 2 gets
            // onTabSelected, g becomes 2, and the state id of list[2] is saved. Every page must be
            // a CalendarTab, or the cast throws.
            override fun onPageSelected(g: Int) {
                modifyThemeColour.applyTabColors(rootView.findViewById<TabLayout>(R.id.tabs), formData.getPrimaryDarkColor(), formData.getPrimaryColor()!!)
                listener.onPageSelected()
                (pagerAdapter.getItem(this.g) as CalendarTab).onTabDeselected()
                (pagerAdapter.getItem(g) as CalendarTab).onTabSelected()
                this.g = g
                Timber.d("onPageSelected")
                // Stored in the companion, so a later instance of this fragment can reopen the
                // same tab.
                setSelectedTabPosition(g)
                prefsDataManager.setStateId(list[g].state!!.toInt())

            }

            override fun onPageScrollStateChanged(i: Int) {
            }


        })

        // Keeps one page on each side of the current one alive.
        rootView.findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 1
        // A current-state index of 0 falls back to the tab remembered in the companion, and any
        // other index is used directly. Example: index 0 with a remembered tab 3 opens tab 3 and
        // saves list[3]'s state id, while index 2 opens tab 2. The state id is saved here so that
        // preferences match the opening tab.
        if (taskPresenter.getCurrentStateIndex() == 0) {
            rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(selectedTabPosition, true)
            prefsDataManager.setStateId(list[selectedTabPosition].state!!.toInt())
        } else {
            rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(taskPresenter.getCurrentStateIndex(), true)
            prefsDataManager.setStateId(list[taskPresenter.getCurrentStateIndex()].state!!.toInt())

        }
    }

    /**
     * Shows the card only when the task metadata's form id equals the stored form id and its
     * territory matches the stored territory, ignoring case. The card is hidden when there is no
     * metadata, when either value differs, or when any exception occurs along the way.
     */
    fun refreshTaskDetails() {
        try {
            val taskModel = taskPresenter.loadTaskMetaData()
            if (taskModel != null) {
                Timber.d("FormId: ${taskModel.form_id}//${prefsDataManager.getFormId()}")
                Timber.d("territory: ${taskModel.territory}//${prefsDataManager.getTerritory()}")
                if (taskModel.form_id == prefsDataManager.getFormId() && taskModel.territory.equals(prefsDataManager.getTerritory()!!, ignoreCase = true)) {
                    rootView.findViewById<LinearLayout>(R.id.cardView).visibility = View.VISIBLE
                    val model = TaskListAdapterModel()
                    // The form's priority fields decide the card text: the first one or two feed
                    // the title (col1) and the rest feed the description (col2).
                    val priorityList = dataManager.getFormsFieldsPriority(prefsDataManager.getFormId()!!)
                    try {
                        // A null priority list fails the !! here; the catch below keeps the model
                        // as it stands, and the title and description steps still run.
                        if (priorityList!!.isNotEmpty()) {
                            val value = taskPresenter.getTaskDataValue(taskModel, priorityList[0]!!.col!!)
                            if (value != null) {
                                model.col1 = value
                            } else {
                                model.col1 = ""
                            }
                        }
                        if (priorityList.size > 1) {
                            val value = taskPresenter.getTaskDataValue(taskModel, priorityList[1]!!.col!!)
                            // The second value is appended only when both it and the first are
                            // non-empty. Example: values A and B give "A • B"; an empty first
                            // value keeps col1 empty even when B exists.
                            if (!value.isNullOrEmpty() && !model.col1.isNullOrEmpty()) {
                                model.col1 = model.col1 + " \u2022 " + value

                            }
                        }
                        // Fields from index 2 on are concatenated with joiner after every
                        // non-empty value; empty values add nothing.
                        if (priorityList.size > 2) {
                            var other = ""
                            val joiner = MediaCounter.format(" \u2022 ")
                            var i = 2
                            val n = priorityList.size
                            while (i < n) {
                                val value = taskPresenter.getTaskDataValue(taskModel, priorityList[i]!!.col!!)
                                if (!value.isNullOrEmpty()) {
                                    other = other + value + joiner
                                }
                                i++
                            }
                            try {
                                if (other.isNotEmpty()) {
                                    // Drops the trailing bullet separator. If no separator is
                                    // found, lastIndexOf returns -1, substring throws, and the
                                    // catch leaves other unchanged.
                                    val lastBulletPosition = other.lastIndexOf(" \u2022 ")
                                    other = other.substring(0, lastBulletPosition)

                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            model.col2 = other
                        }
                        Timber.d("Priortiy list col1 " + model.col1)
                        Timber.d("Priortiy list col2 " + model.col2)
                        Timber.d("Priortiy list col3  " + model.col3)
                        Timber.d("taskiddd id 111 " + taskModel.id)
                        // When no priority field yields text, the title falls back to the default
                        // label followed by the task id.
                        if (model.col1.isEmpty() && model.col2.isEmpty() && model.col3.isEmpty()) {
                            model.col1 = requireContext().resources.getString(R.string.default_label) + taskModel.id
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // A col1 that is empty or the literal text "null" hides the title.
                        // Otherwise it is shown with leading and trailing characters at or below
                        // the space character trimmed.
                        if (model.col1 != null && !model.col1.isEmpty() && !model.col1.equals("null", ignoreCase = true)) {
                            rootView.findViewById<TextView>(R.id.tvTaskTitle).text = "" + model.col1.trim { it <= ' ' }
                            rootView.findViewById<TextView>(R.id.tvTaskTitle).visibility = View.VISIBLE
                        } else {
                            rootView.findViewById<TextView>(R.id.tvTaskTitle).visibility = View.GONE
                            rootView.findViewById<TextView>(R.id.tvTaskTitle).text = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If building the title throws, a generic new-task title with the task id
                        // is shown instead.
                        rootView.findViewById<TextView>(R.id.tvTaskTitle).text = getString(R.string.new_task) + " #" + taskModel.id
                    }
                    try {
                        // Concatenating with an empty string turns a null col2 into the text
                        // "null", which is why the check below compares against "null" as text.
                        var `val` = "" + model.col2
                        val joiner = MediaCounter.format(" \u2022 ")
                        if (`val` == null || `val`.isEmpty() || `val`.equals("null", ignoreCase = true)) {
                            rootView.findViewById<TextView>(R.id.tvTaskDesc).text = ""
                            rootView.findViewById<TextView>(R.id.tvTaskDesc).visibility = View.GONE
                        } else {
                            try {
                                if (rootView.findViewById<TextView>(R.id.tvTaskTitle).text.toString().isEmpty()) {
                                    rootView.findViewById<TextView>(R.id.tvTaskDesc).text = `val`.trim { it <= ' ' }
                                } else {
                                    rootView.findViewById<TextView>(R.id.tvTaskDesc).text = `val`.trim { it <= ' ' }
                                }
                                if (`val`.isEmpty()) {
                                    rootView.findViewById<TextView>(R.id.tvTaskDesc).visibility = View.GONE
                                } else {
                                    rootView.findViewById<TextView>(R.id.tvTaskDesc).visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        rootView.findViewById<TextView>(R.id.tvTaskDesc).text = ""
                        rootView.findViewById<TextView>(R.id.tvTaskDesc).visibility = View.GONE
                    }
                    // The status label and relative timestamp come from the task's state and
                    // assign date; a null assign_date fails the !!, and the outer catch hides the
                    // card.
                    rootView.findViewById<TextView>(R.id.tvTaskStatus).text = taskPresenter.getStateLabel(prefsDataManager.getFormId(), taskModel.state)
                    rootView.findViewById<TextView>(R.id.tvTimeStamp).text = DateUtils.formatPastDate(taskModel.assign_date!!)
                    // Tapping the card stores this task's unique id, territory and state in
                    // preferences before opening the form.
                    rootView.findViewById<LinearLayout>(R.id.cardView).setOnClickListener {
                        prefsDataManager.setTaskUnqId(taskModel.unq_id)
                        prefsDataManager.setTerritory(taskModel.territory)
                        prefsDataManager.setStateId(taskModel.state)
                        launchDynamicForm()

                    }
                } else {
                    rootView.findViewById<LinearLayout>(R.id.cardView).visibility = View.GONE
                }
            } else {
                rootView.findViewById<LinearLayout>(R.id.cardView).visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any failure not caught above hides the whole card instead of leaving it partly
            // filled.
            rootView.findViewById<LinearLayout>(R.id.cardView).visibility = View.GONE
        }

    }


    companion object {
        /**
         * Shared by every instance of this fragment in the process; it is written on each page
         * selection and read when setupStages picks the opening tab.
         */
        private var selectedTabPosition: Int = 0

        /** Load-more pages already fetched; the dashboard zeroes it before opening the task list. */
        @JvmField
        var noLoadMoreTasks: Int = 0
        fun setSelectedTabPosition(selectedTabPosition: Int) {
            this.selectedTabPosition = selectedTabPosition
        }

    }

    /**
     * Starts TaskDynamicForm with CLEAR_TOP and CLEAR_TASK and finishes the host activity right
     * after, taking this screen off the stack. Any failure is printed and ignored.
     */
    fun launchDynamicForm() {
        try {
            val intent = Intent(context, TaskDynamicForm::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            hideLoading()
            requireActivity().finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
