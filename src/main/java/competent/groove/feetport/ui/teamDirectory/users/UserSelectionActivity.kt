/*
 * Shows a paged, searchable list of users and returns the ones the user picks to the calling
 * screen as JSON. onCreate reads the multi-select flag and any earlier selection from the
 * launching intent, gives them to UserListAdapter, and asks UserListPresenter for the first page
 * of 50. Pages arrive through showUsers, which appends them to userList, and the current selection
 * arrives through onUsersLoaded, which recolours the done button. Scrolling requests the next page
 * using userList's size as the offset, while typing a search or closing the search clears userList
 * and reloads from offset 0. The done button writes selectedUsers into the "data" extra and
 * finishes with RESULT_OK.
 */
package competent.groove.feetport.ui.teamDirectory.users

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords
import competent.groove.feetport.ui.teamDirectory.users.model.userDetail.UserDetailRecords
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter
import competent.groove.feetport.ui.teamDirectory.users.adapter.UserListAdapter
import competent.groove.feetport.ui.teamDirectory.users.view.UserListView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.json.JSONArray
import org.json.JSONObject

class UserSelectionActivity : BaseActivity(), UserListView, UserListAdapter.UserItemListener, SearchView.OnQueryTextListener {


    @Inject
    lateinit var presenter: UserListPresenter

    /**
     * Read once from the "isMultiSelect" extra, false when absent, and handed to the adapter.
     */
    private var multiSelect: Boolean = false
    private var adapter: UserListAdapter? = null

    /**
     * Holds every page loaded so far, and its size is the next offset in onLoadMore, so it must be
     * cleared before any reload from offset 0 or new results would be appended after stale ones.
     */
    var userList: MutableList<UserListRecords> = mutableListOf()

    /**
     * The selection passed in by the caller, replaced by an empty list when the extra is missing
     * or unparsable so setSelectedUsers never receives null.
     */
    private var selectedList: List<UserListRecords>? = null
    /**
     * Latest selection reported through onUsersLoaded, and null until the first report, in which
     * case the done button does nothing.
     */
    var selectedUsers: List<UserListRecords>? = null
    var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Becomes true once non-empty text is typed and false on collapse; while true, every text
     * change, including clearing the box, reloads the list.
     */
    var searching = false

    /**
     * Current search text, reused by onLoadMore so that later pages match the same search.
     */
    private var query = ""
    /**
     * Any failure to find or update the empty-state views is printed and ignored.
     */
    private fun showEmptyState() {
        try {
            findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.emptyImage).setImageResource(R.drawable.file_emptyscreen_docs)
            findViewById<RobotoRegularTextView>(R.id.emptyTitle).text = resources.getString(R.string.empty_title_data_pending)
            findViewById<RobotoRegularTextView>(R.id.emptyMessage).visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A non-empty selection colours the done button with the theme's dark primary colour and a
     * themed check icon, and an empty one greys it out. Only a null selection blocks submitting,
     * so an empty list can still be returned as "[]".
     */
    override fun onUsersLoaded(users: List<UserListRecords>?) {

        selectedUsers = users
        if (selectedUsers!!.isNotEmpty()) {
            findViewById<FloatingActionButton>(R.id.fabDone).colorNormal = modifyThemeColour.primaryDarkColorInt
            findViewById<FloatingActionButton>(R.id.fabDone).colorPressed = modifyThemeColour.primaryDarkColorInt
            findViewById<FloatingActionButton>(R.id.fabDone).setImageDrawable(getDrawable("check", modifyThemeColour.primaryColor, 24))

        } else {
            findViewById<FloatingActionButton>(R.id.fabDone).colorNormal = modifyThemeColour.parseColorSafe("#c4c4c4")
            findViewById<FloatingActionButton>(R.id.fabDone).colorPressed = modifyThemeColour.parseColorSafe("#c4c4c4")
            findViewById<FloatingActionButton>(R.id.fabDone).setImageDrawable(getDrawableWithColor("check", modifyThemeColour.parseColorSafe("#767676")))

        }
    }

    /**
     * Appends the page and then gives the whole accumulated list to the adapter. For example,
     * after two pages of 50 the adapter holds 100 rows and the next offset is 100. The empty state
     * appears only when nothing has been accumulated, so an empty later page keeps the existing
     * rows.
     */
    override fun showUsers(list: List<UserListRecords>?) {

        userList.addAll(list!!)
        if (userList.isEmpty()) {
            showEmptyState()
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            adapter?.setUsers(userList)
        }

    }

    override fun showUserDetail(records: UserDetailRecords?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_selection)
        // Injection must come before presenter.onAttach, because presenter is a lateinit field
        // filled here.
        activityComponent()!!.inject(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        presenter.onAttach(this)

        try {
            modifyThemeColour.applyToolbarColors(this, findViewById(R.id.toolbar))
            modifyThemeColour.applyStatusBarColor(this)
            try {
                // A missing navigation icon throws here and is only logged, and the toolbar and
                // status bar colours applied above are kept.
                val upArrow = findViewById<Toolbar>(R.id.toolbar).navigationIcon
                upArrow!!.setColorFilter(modifyThemeColour.primaryColorInt, PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        supportActionBar!!.title = getString(R.string.select_user)

        multiSelect = intent.getBooleanExtra("isMultiSelect", false)
        /* Restore already selected users, if any */
        try {
            // The TypeToken keeps the List element type, so Gson builds UserListRecords objects;
            // an absent extra gives null, which is replaced below.
            selectedList = Gson().fromJson(intent.getStringExtra("selectedList"), object : TypeToken<List<UserListRecords>>() {

            }.type)

            if (selectedList == null) {
                selectedList = ArrayList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            selectedList = ArrayList()
        }

        /* Initialize adapter */
        adapter = UserListAdapter(this, multiSelect, this)
        // The adapter is set up before the first load so that showUsers has somewhere to put the
        // results.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.setSelectedUsers(selectedList!!)


        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : EndlessScrollListener() {

            override fun onLoadMore() {
                timber.log.Timber.d("onscroll")
                // Paging is driven by how many rows are held, not by a page counter.
                val offset = userList.size
                presenter.loadUsers(query, offset, 50, buildUserFilter(), true)
            }
        })


        try {

            // The button starts grey and changes colour only when onUsersLoaded reports a
            // non-empty selection.
            findViewById<FloatingActionButton>(R.id.fabDone).colorNormal = modifyThemeColour.parseColorSafe("#c4c4c4")
            findViewById<FloatingActionButton>(R.id.fabDone).colorPressed = modifyThemeColour.parseColorSafe("#c4c4c4")
            findViewById<FloatingActionButton>(R.id.fabDone).setImageDrawable(getDrawableWithColor("check", resources.getColor(R.color.grey_dark_secondary)))

            findViewById<FloatingActionButton>(R.id.fabDone).setOnClickListener { onSubmitClicked(this@UserSelectionActivity, it) }
        } catch (e: Exception) {
        }

        /* Load the first page of users */
        presenter.loadUsers(query, 0, 50, buildUserFilter(), true)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val icon = MaterialMenuInflater.with(this)
        icon.setDefaultColor(modifyThemeColour.primaryColorInt)

        icon.inflate(R.menu.menu_choose_contact, menu)
        try {
            // Failures in wiring up the search view are logged, and the menu is still shown.
            searchMenuItem = menu!!.findItem(R.id.search)
            searchMenuItem!!.isVisible = true

            searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
            searchView!!.setOnQueryTextListener(this)
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    timber.log.Timber.d("search collapse")
                    searchMenuItem!!.isVisible = true
                    searching = false
                    setSearchExpanded(false)
                    // Clearing first makes the unfiltered reload start from an empty list, which
                    // matches its offset of 0.
                    userList.clear()

                    presenter.loadUsers("", 0, 50, buildUserFilter(), false)

                    query = ""

                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    timber.log.Timber.d("search expand")
                    setSearchExpanded(true)
                    return true
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishing here sets no result, so the caller gets the default cancelled result and no
        // "data".
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onQueryTextSubmit(text: String?): Boolean {
        timber.log.Timber.d("search onQueryTextSubmit")
        // Returning false leaves submit to the SearchView's default handling, because searching
        // already happens on every text change.
        return false

    }

    override fun onQueryTextChange(newText: String?): Boolean {
        timber.log.Timber.d("search onQueryTextChange  $newText")
        query = newText!!
        if (newText.isNotEmpty()) {
            searching = true
            // This local value hides the field only inside this block, so the reload below still
            // uses the field holding newText. The text is also stored in SearchTaskActivity's
            // companion, where it is shared.
            val query = SearchTaskActivity.Companion
            query.searchText = newText
            timber.log.Timber.d("search Text3 : " + query.searchText)
        }

        if (searching) {
            try {
                userList.clear()
                // Errors from starting the reload are only logged, which leaves the list cleared.
                presenter.loadUsers(query, 0, 50, buildUserFilter(), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Builds a new object on every call with the same fixed values and an empty filter_list, so
     * every request uses the same filter.
     */
    fun buildUserFilter(): JSONObject {
        val `object` = JSONObject()
        `object`.put("name", "all")
        `object`.put("module", "users")
        `object`.put("cannonical_name", "")
        `object`.put("is_public", "false")
        `object`.put("filter_list", JSONArray())
        return `object`
    }

    fun setSearchExpanded(expanded: Boolean) {
    }

    companion object {

        /**
         * The activity is passed in explicitly because companion functions have no instance. It
         * does nothing until a selection has been reported; otherwise it hides the keyboard,
         * serialises the selection and finishes.
         */
        private fun onSubmitClicked(activity: UserSelectionActivity, view: View) {


            if (activity.selectedUsers == null) {
                return
            }
            activity.hideKeyboard()
            val intent = Intent()
            intent.putExtra("data", Gson().toJson(activity.selectedUsers))
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()

        }


    }

}
