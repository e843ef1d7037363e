package competent.groove.feetport.ui.newTask.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.newTask.adapter.NewTaskListener
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter
import competent.groove.feetport.ui.newTask.view.TaskFormView
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.PiwikTracker
import org.json.JSONArray
import javax.inject.Inject

/**
 * The results of a task search: the tasks of the current form and state that match the filter
 * the search was opened with ("data") and the text typed in the box, newest page first; a tap
 * opens the task's form.
 */
class SearchAllDataFragment : BaseFragment(), TaskFormView, NewTaskListener.Listener {

    @Inject
    lateinit var mPresenter: TaskFilterResultMvpPresenter
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    @Inject
    lateinit var formSettings: FormData
    @Inject
    lateinit var rolesPermissions: RolesPermissions
    @Inject
    lateinit var piwikTracker: PiwikTracker

    private lateinit var rootView: View
    private var adapter: NewTaskListener? = null
    private val tasks = ArrayList<TaskMetaData>()
    private val models = ArrayList<TaskListAdapterModel>()
    private var filter = "{}"

    companion object {
        private const val PAGE_SIZE = 20

        fun newInstance(filter: String?): SearchAllDataFragment {
            val fragment = SearchAllDataFragment()
            val args = Bundle()
            args.putString("data", filter)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_search_all_data, container, false)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        filter = arguments?.getString("data") ?: "{}"
        rootView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        rootView.findViewById<EditText>(R.id.searchText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                SearchTaskActivity.searchText = "" + s
                search()
            }
        })
        mPresenter.showFormMetaData(prefsDataManager.getFormId())
        return rootView
    }

    private fun search() {
        tasks.clear()
        models.clear()
        mPresenter.loadTaskList(filter, "" + prefsDataManager.getCurrentStateId(), "", "",
            SearchTaskActivity.searchText, 0, PAGE_SIZE, true)
    }

    override fun showFormDetails(formsMetaData: FormsMetaData?) {
        if (formsMetaData == null) {
            showEmptyState()
            return
        }
        adapter = NewTaskListener(requireContext(), modifyThemeColour, 2, rolesPermissions, formsMetaData, dataManager, this)
        rootView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        search()
    }

    override fun showTasks(jsonArray: JSONArray?, list: List<TaskMetaData>?, taskListAdapterModels: ArrayList<TaskListAdapterModel>?) {
        hideLoading()
        tasks.clear()
        models.clear()
        tasks.addAll(list ?: ArrayList())
        models.addAll(taskListAdapterModels ?: ArrayList())
        if (tasks.isEmpty()) {
            showEmptyState()
        } else {
            rootView.findViewById<TextView>(R.id.emptyMessage).visibility = View.GONE
        }
        adapter?.updateTasks(jsonArray ?: JSONArray(), tasks, models)
    }

    override fun showEmptyState() {
        hideLoading()
        val empty = rootView.findViewById<TextView>(R.id.emptyMessage)
        empty.setText(R.string.empty_sub_title_search_in_task)
        empty.visibility = View.VISIBLE
    }

    /** Records the task in prefs, as the stage lists do, and opens its form. */
    override fun onCardAction(position: Int) {
        if (position < 0 || position >= tasks.size) {
            return
        }
        val task = tasks[position]
        prefsDataManager.setTaskUnqId(task.unq_id)
        prefsDataManager.setTerritory(task.territory)
        prefsDataManager.setTaskState(task.state)
        val intent = Intent(requireActivity(), TaskDynamicForm::class.java)
        intent.putExtra("isOnline", true)
        intent.putExtra("taskData", Gson().toJson(task))
        if (position < models.size) {
            intent.putExtra("modelData", Gson().toJson(models[position]))
        }
        startActivity(intent)
    }

    override fun showMessage(title: String?, message: String?) {
        showError(message)
    }

    override fun showStatus(status: Boolean, statusMessage: String?) {}

    override fun hideLoading4() {
        hideLoading()
    }

    override fun onDestroyView() {
        mPresenter.onDetach()
        super.onDestroyView()
    }
}
