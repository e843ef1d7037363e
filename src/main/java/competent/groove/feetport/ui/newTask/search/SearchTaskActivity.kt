package competent.groove.feetport.ui.newTask.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.newTask.me.MeDataFragment
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter
import javax.inject.Inject

/**
 * Task search of the current form and state. The "title" extra names the list; the results page
 * searches with the "data" filter and the text typed, kept in [searchText]. When a task-data page
 * is hosted here, its multi-selection swaps the up button.
 */
class SearchTaskActivity : BaseActivity(), MeDataFragment.MeDataListener {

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
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SearchAllDataFragment.newInstance(intent.getStringExtra("data")))
                .commit()
        }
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
