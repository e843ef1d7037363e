/*
 * Lets the user pick one person to assign a task to and returns that choice as an activity result.
 * onCreate injects and attaches the presenter, themes the toolbar and asks the presenter for the
 * users of the "stateId" extra. The presenter answers through showAssignUsers, which keeps the
 * full list in allUsers and builds an adapter over filteredUsers. Search text refills
 * filteredUsers in place from allUsers, and selections index into that filtered list. Confirm
 * returns the chosen user's id with RESULT_OK and does nothing while no user is selected.
 */
package competent.groove.feetport.ui.newTask.assignUser

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.model.assignuser.AssignUser
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.newTask.adapter.UserListAdapter

import androidx.core.view.MenuItemCompat

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_select_assign_user.*

class SelectAssignUserActivity : BaseActivity(), SelectAssignUserMvpView,
    SearchView.OnQueryTextListener {

    @Inject
    lateinit var mPresenter: SelectAssignUserMvpPresenter

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    lateinit var search: MenuItem
    lateinit var searchView: SearchView
    private var allUsers: List<AssignUser?>? = null
    val filteredUsers: MutableList<AssignUser?> = ArrayList()
    var adapter: UserListAdapter? = null
    var selectedUser: AssignUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_assign_user)
        // Injection must come before onAttach, or the lateinit presenter is read before it is set
        // and throws.
        activityComponent()!!.inject(this)
        mPresenter.onAttach(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Theming failures are logged and do not stop the screen from opening. If the navigation
        // icon is null, the inner catch runs after the toolbar and status bar colours have already
        // been applied.
        try {
            timber.log.Timber.d("catalogus  modifyThemeColour " + modifyThemeColour)
            timber.log.Timber.d("catalogus  toolbar " + modifyThemeColour)
            modifyThemeColour.applyToolbarColors(this, toolbar)
            modifyThemeColour.applyStatusBarColor(this)
            try {
                val navigationIcon = toolbar.navigationIcon
                navigationIcon!!.setColorFilter(
                    modifyThemeColour.primaryColorInt,
                    PorterDuff.Mode.SRC_ATOP
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Any failure while tinting the overflow icon is ignored silently.
        try {
            tintOverflowIcon(toolbar, modifyThemeColour.primaryColorInt)
        } catch (e: Exception) {
        }
        supportActionBar!!.setTitle(getString(R.string.assign_task_to_user))
        // The stored user id and tenant id must be non-null, or the !! throws before any request
        // is made.
        mPresenter.fetchStateUsers(
            intent.getStringExtra("stateId"),
            prefsDataManager.getUserId()!!, prefsDataManager.getTenantId()!!
        )
        btnConfirm.text = getString(R.string.assign_cap)
        // A click with no selection does nothing. The result intent carries only the selected
        // user's id under "userId".
        btnConfirm.setOnClickListener { view: View ->
            if (selectedUser != null) {
                val i = Intent()
                i.putExtra("userId", selectedUser!!.id)
                setResult(RESULT_OK, i)
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val iconMenuInflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this)
        iconMenuInflater.setDefaultColor(modifyThemeColour.primaryColorInt)
        iconMenuInflater.inflate(R.menu.menu_select_assign_user, menu)
        try {
            search = menu!!.findItem(R.id.menuSearch)
            // If the action view is missing, the exception is caught below and the menu still
            // shows without a search listener.
            searchView = MenuItemCompat.getActionView(search) as SearchView?
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.widget.SearchView")
            searchView.setOnQueryTextListener(this)
            MenuItemCompat.setOnActionExpandListener(
                search, object : MenuItemCompat.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        timber.log.Timber.d("search expand")
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        timber.log.Timber.d("search collapse")
                        searchExpanded = false
                        if (adapter != null) {
                            // Collapsing clears the adapter's own filter, which is separate from
                            // filterUsers. This only happens once showAssignUsers has built the
                            // adapter.
                            adapter!!.filter.filter("")
                        }
                        return true
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun tintOverflowIcon(toolbar: Toolbar, color: Int) {
        val overflowIcon = toolbar.overflowIcon
        if (overflowIcon != null) {
            val drawable = DrawableCompat.wrap(overflowIcon)
            // mutate gives this drawable its own state, so the tint does not change other users of
            // the same icon.
            DrawableCompat.setTint(drawable.mutate(), color)
            toolbar.overflowIcon = drawable
        }
    }

    // Set to true by any non-empty query and back to false when the search collapses.
    var searchExpanded = false
    override fun showAssignUsers(users: List<AssignUser?>?) {
        allUsers = users
        filteredUsers.clear()
        // A null list throws here. filteredUsers is the list object the adapter holds, so it is
        // refilled rather than replaced.
        filteredUsers.addAll(users!!)
        setupUserList()
    }

    fun setupUserList() {
        // Each call builds a new adapter and listener over the same filteredUsers list.
        adapter = UserListAdapter(
            this, filteredUsers, false, modifyThemeColour,
            object : UserListAdapter.UserSelectionListener {
                override fun onSelectionStateChanged(enabled: Boolean) {
                    this@SelectAssignUserActivity.btnConfirm.isEnabled = enabled
                    if (enabled) {
                        this@SelectAssignUserActivity.btnConfirm.setBackgroundColor(this@SelectAssignUserActivity.resources.getColor(R.color.search_green_btn))
                        this@SelectAssignUserActivity.btnConfirm.setTextColor(this@SelectAssignUserActivity.resources.getColor(R.color.white))
                        return
                    }
                    this@SelectAssignUserActivity.btnConfirm.setBackgroundColor(this@SelectAssignUserActivity.resources.getColor(R.color.colorMediumGrey))
                    this@SelectAssignUserActivity.btnConfirm.setTextColor(this@SelectAssignUserActivity.resources.getColor(R.color.grey_dark_secondary))
                }

                override fun onUserSelected(position: Int) {
                     // The position refers to the filtered list. After filtering down to two
                     // users, position 1 is the second match, not the second user overall.
                     selectedUser = filteredUsers[position]
                }
            }
        )
        userList.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation behaves like back, and the item is still passed on to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onQueryTextSubmit(query: String?): Boolean {
        timber.log.Timber.d("search onQueryTextSubmit")
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        timber.log.Timber.d("search onQueryTextChange  $newText")
        if (adapter != null)
        {
            // Filtering waits for the adapter, since filterUsers notifies it. A null query text
            // throws at the !!.
            filterUsers(newText!!)
        }
        if (newText!!.isNotEmpty()) {
            searchExpanded = true
        }
        return false
    }

    // Case-insensitive match of the query against each user's name
    private fun filterUsers(query: String) {
        if (query.isEmpty()) {
            filteredUsers.clear()
            // An empty query restores every user, including those with no name.
            filteredUsers.addAll(allUsers!!)
        } else {
            val filtered: MutableList<AssignUser?> = ArrayList()
            for (i in allUsers!!.indices) {
                // Nameless users never match a non-empty query. A null entry in allUsers throws at
                // the !!.
                if (allUsers!![i]!!.name == null) continue
                val str = allUsers!![i]!!.name!!
                // Both sides are lowercased in the default locale. For example, "RA" becomes "ra"
                // and matches both "Rahul" and "Kiran".
                if (str.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                    filtered.add(allUsers!![i]!!)
                }
            }
            filteredUsers.clear()
            filteredUsers.addAll(filtered)
        }
        // The list was changed in place, so the whole adapter is refreshed.
        adapter!!.notifyDataSetChanged()
    }
}
