package competent.groove.feetport.ui.newTask.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.scheduler.contract.SchedulerView
import competent.groove.feetport.ui.scheduler.model.SchedulerModel
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import io.realm.RealmList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * The summary tab of a new task: what is being created (form, territory, state) and, optionally,
 * a repeat schedule (daily, weekly on chosen days, monthly or yearly, until a field reaches a
 * value). The schedule is saved when the user moves on to the other tabs.
 */
class CreateSummaryFragment : BaseFragment(), SchedulerView, DynamicFormListener {

    @Inject
    lateinit var mPresenter: SchedulerFragmentPresenter
    @Inject
    lateinit var mFinishPresenter: FinishPresenter
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    @Inject
    lateinit var formData: FormData
    @Inject
    lateinit var taskSettings: TaskData
    @Inject
    lateinit var rolesPermissions: RolesPermissions
    @Inject
    lateinit var customTapTarget: CustomTapTarget
    @Inject
    lateinit var customAlerts: CustomAlerts
    @Inject
    lateinit var piwikTracker: PiwikTracker

    lateinit var rootView: View

    /** The repeat schedule being built. */
    var schedulerModel = SchedulerModel()

    /** The options of the stop field chosen, in value-spinner order. */
    var fieldList = ArrayList<String>()

    private val weekdaySelection = WeekdaySelection()
    private var formsMetaData: FormsMetaData? = null
    private var scheduled = false

    /** The weekdays a weekly repeat runs on. */
    class WeekdaySelection {
        val days = ArrayList<String>()

        fun hasSelection(): Boolean = days.isNotEmpty()
    }

    fun getWeekdaySelection(): WeekdaySelection = weekdaySelection

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_create_summary, container, false)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        showSummary()
        setupRepeat()
        mPresenter.loadFormMetaData()
        mPresenter.loadFormFields()
        return rootView
    }

    private fun showSummary() {
        val lines = ArrayList<String>()
        prefsDataManager.getFormName()?.let { lines.add(it) }
        prefsDataManager.getTerritoryName()?.let { lines.add(it) }
        rootView.findViewById<TextView>(R.id.summaryText).text = lines.joinToString("\n")
    }

    private fun setupRepeat() {
        val options = rootView.findViewById<LinearLayout>(R.id.optionsLayout)
        rootView.findViewById<CheckBox>(R.id.repeatCheck).setOnCheckedChangeListener { _, checked ->
            options.visibility = if (checked) View.VISIBLE else View.GONE
            schedulerModel.setSchedule(checked)
            if (!checked) {
                val dayBoxes = rootView.findViewById<LinearLayout>(R.id.weeklyOptionsLayout)
                for (i in 0 until dayBoxes.childCount) (dayBoxes.getChildAt(i) as? CheckBox)?.isChecked = false
                weekdaySelection.days.clear()
            }
        }
        val frequency = rootView.findViewById<Spinner>(R.id.frequencySpinner)
        frequency.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
            listOf("Daily", "Weekly", "Monthly", "Yearly"))
        frequency.onItemSelectedListener = RecurrenceFrequencyListener(options, this)
        rootView.findViewById<Spinner>(R.id.monthlyModeSpinner).adapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_spinner_dropdown_item, listOf("Each", "On the"))
        val weekly = rootView.findViewById<LinearLayout>(R.id.weeklyOptionsLayout)
        for (day in listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")) {
            val box = CheckBox(requireContext())
            box.text = day.replaceFirstChar { it.uppercase() }
            box.setOnCheckedChangeListener { _, checked ->
                if (checked) weekdaySelection.days.add(day) else weekdaySelection.days.remove(day)
                schedulerModel.setDays(ArrayList(weekdaySelection.days))
            }
            weekly.addView(box)
        }
    }

    /** Saves the repeat schedule of the task being created, once, from its next run day. */
    fun scheduleTask() {
        if (scheduled) {
            return
        }
        try {
            schedulerModel.setDays(ArrayList(weekdaySelection.days))
            schedulerModel.setType("recurring")
            schedulerModel.setNextTimestamp("" + nextRun().time)
            val json = Gson().toJson(schedulerModel)
            mPresenter.saveSchedule(nextRun(), json, schedulerModel.getValue(), schedulerModel.getOperation(), null)
            scheduled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The first chosen weekday from tomorrow on. */
    private fun nextRun(): Date {
        val calendar = Calendar.getInstance()
        val names = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")
        for (i in 1..7) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            if (weekdaySelection.days.contains(names[calendar.get(Calendar.DAY_OF_WEEK) - 1])) {
                return calendar.time
            }
        }
        return calendar.time
    }

    override fun showFormsData(fields: ArrayList<String>?, fieldNames: ArrayList<String>?, structure: RealmList<FormsStructureData>?) {
        if (fields == null || fieldNames == null || structure == null) {
            return
        }
        val spinner = rootView.findViewById<Spinner>(R.id.fieldSpinner)
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, fields)
        spinner.onItemSelectedListener = FormFieldSelectionListener(fieldNames, this, structure)
    }

    override fun showFormsMetaData(data: FormsMetaData?) {
        formsMetaData = data
    }

    override fun showTaskMetaData(data: TaskMetaData?) {}

    override fun showWorkFlows(states: ArrayList<String>?, workFlows: ArrayList<WorkFlow>?) {}

    override fun onLoadingStarted() {
        showLoading()
    }

    override fun onLoadingFinished() {
        hideLoading()
    }

    override fun onDestroyView() {
        mPresenter.onDetach()
        super.onDestroyView()
    }
}
