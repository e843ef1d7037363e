package competent.groove.feetport.ui.newTask.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.tabs.TabLayout
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment
import competent.groove.feetport.ui.newTask.me.MeDataFragment
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter
import competent.groove.feetport.ui.newTask.view.FormStateView
import javax.inject.Inject

/**
 * Task search of the current form. The "title" extra names the list. Opened with a "data" filter,
 * it shows a tab per stage of the form whose task-data page lists that stage's tasks meeting the
 * filter; without one, the results page searches the current state with the text typed, kept in
 * [searchText]. A task-data page's multi-selection swaps the up button.
 */
class SearchTaskActivity : BaseActivity(), MeDataFragment.MeDataListener, FormStateView {

    @Inject
    lateinit var taskPresenter: TaskStageMvpPresenter

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    companion object {
        /** The text typed in the search box of the open list. */
        var searchText: String = ""

        /** The query of the user search lists of the team directory. */
        val searchQuery = SearchQuery()
    }

    /** Holds one search query for the lists that share it. */
    class SearchQuery {
        private var query: String = ""

        fun setQuery(query: String) {
            this.query = query
        }

        fun getQuery(): String = query
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_host)
        activityComponent()!!.inject(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("title") ?: getString(R.string.tasks)
        findViewById<View>(R.id.header_layout).visibility = View.GONE
        searchText = ""
        if (intent.getStringExtra("data") != null) {
            taskPresenter.attachView(this)
            taskPresenter.loadFormStates(prefsDataManager.getFormId())
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SearchAllDataFragment.newInstance(intent.getStringExtra("data")))
                .commit()
        }
    }

    override fun showFormStates(list: List<FormStateSettings>) {
        if (isFinishing || isDestroyed) return
        val tabs = findViewById<TabLayout>(R.id.tabs)
        findViewById<View>(R.id.header_layout).visibility = View.VISIBLE
        for (stage in list) {
            tabs.addTab(tabs.newTab().setText(stage.state_label).setTag(stage.state))
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showStage("" + tab.tag)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        list.firstOrNull()?.let { showStage("" + it.state) }
    }

    /** The stage's task-data page, loading its own state's tasks with the filter once shown. */
    private fun showStage(state: String) {
        val page = AllNewTaskDataFragment(state.toInt(), this)
        page.arguments = Bundle().apply { putString("data", intent.getStringExtra("data")) }
        page.setUserVisibleHint(true)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, page).commit()
    }

    override fun onMultiSelectionChanged(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(!enabled)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
