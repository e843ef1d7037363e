package competent.groove.feetport.ui.newTask.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.taskTimeline.TaskTimelineData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.newTask.adapter.TimelineAdapter
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenter
import competent.groove.feetport.ui.newTask.view.TaskTimelineView
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import javax.inject.Inject

/**
 * The summary tab of an existing task: which task it is and its timeline (stage changes and
 * who made them), stored first and refreshed from the server.
 */
class SummaryFragment : BaseFragment(), TaskTimelineView, DynamicFormListener {

    @Inject
    lateinit var taskTimelinePresenter: TaskTimelineMvpPresenter
    @Inject
    lateinit var mFinishPresenter: FinishPresenter
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager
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

    private lateinit var rootView: View
    private lateinit var adapter: TimelineAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_summary, container, false)
        activityComponent()!!.inject(this)
        taskTimelinePresenter.attachView(this)
        adapter = TimelineAdapter(requireContext(), formData)
        val list = rootView.findViewById<RecyclerView>(R.id.timelineList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        loadTask()
        return rootView
    }

    private fun loadTask() {
        val task = taskSettings.loadCurrentTask() ?: return
        val lines = ArrayList<String>()
        mPrefsDataManager.getFormName()?.let { lines.add(it) }
        task.territory?.let { lines.add(it) }
        task.unq_id?.let { lines.add(it) }
        rootView.findViewById<TextView>(R.id.summaryText).text = lines.joinToString("\n")
        taskTimelinePresenter.loadTaskByUniqueId(task.unq_id)
        taskTimelinePresenter.fetchTaskTimeline(task.unq_id, true)
    }

    override fun onFormResume() {
        if (this::rootView.isInitialized) {
            loadTask()
        }
    }

    override fun showTimeline(list: List<TaskTimelineData>?) {
        adapter.setTimeline(list ?: ArrayList())
    }

    override fun clearTimeline() {
        adapter.setTimeline(ArrayList())
    }

    override fun showTimelineLoading() {
        rootView.findViewById<View>(R.id.timelineProgress).visibility = View.VISIBLE
    }

    override fun hideTimelineLoading() {
        rootView.findViewById<View>(R.id.timelineProgress).visibility = View.GONE
    }

    override fun onRetry() {
        loadTask()
    }

    override fun onDestroyView() {
        taskTimelinePresenter.onDetach()
        super.onDestroyView()
    }
}
