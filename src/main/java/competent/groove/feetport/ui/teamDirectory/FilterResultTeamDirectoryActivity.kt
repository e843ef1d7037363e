/*
 * Shows a filtered team directory: users are fetched page by page through the injected presenter
 * using a JSON filter from the "data" extra, and the user can search them from the toolbar and act
 * on a contact through bottom-sheet dialogs. onCreate attaches the presenter and asks for the
 * first 50 users, and the scroll listener asks for the next 50 at an offset equal to the count
 * already held. Results arrive through showUsers, which appends them to userList and hands that
 * list to the adapter. Each search change, and the search collapse, clears userList before
 * reloading from offset 0, so pages never mix across queries. Adapter callbacks open dialogs that
 * start call, SMS, share, email, meeting or map navigation actions.
 */
package competent.groove.feetport.ui.teamDirectory

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity
import competent.groove.feetport.ui.teamDirectory.users.adapter.UserListAdapter2
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords
import competent.groove.feetport.ui.teamDirectory.users.model.userDetail.UserDetailRecords
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter
import competent.groove.feetport.ui.teamDirectory.users.view.UserListView
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.intents.ContactActions
import competent.groove.feetport.utils.intents.EmailActions

import androidx.core.view.MenuItemCompat

import javax.inject.Inject

import org.json.JSONObject

class FilterResultTeamDirectoryActivity : BaseActivity(), UserListView, UserListAdapter2.ContactListener, SearchView.OnQueryTextListener {
    /**
     * Current search text, sent with every loadUsers call; it is reset to empty when the search
     * view collapses.
     */
    private var searchQuery: String = ""
    /**
     * Re-parses the "data" extra on each read, so every loadUsers call gets a fresh JSONObject; a
     * missing extra throws a NullPointerException and malformed text throws a JSONException.
     */
    val dataJson: JSONObject
        get() {
            val localData = intent.getStringExtra("data")
            return JSONObject(localData!!)
        }

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var searchMenuItem: MenuItem? = null

    /**
     * Every page loaded so far, in arrival order; its size doubles as the offset for the next
     * page.
     */
    val userList: MutableList<UserListRecords> = ArrayList<UserListRecords>()
    private var userAdapter: UserListAdapter2? = null
    private var searchView: SearchView? = null
    /**
     * Turns true on the first non-empty query and stays true until collapse, so deleting text back
     * to empty still triggers a reload.
     */
    private var searchActive = false

    @Inject
    lateinit var presenter: UserListPresenter

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var rolesPermissions: RolesPermissions

    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_result_team_directory)
        // Injection must run before presenter, dataManager or modifyThemeColour-dependent code
        // touches the injected fields below.
        activityComponent()!!.inject(this)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Theme colouring is optional: any failure is only logged and the screen keeps the default
        // colours.
        try {
            modifyThemeColour.applyToolbarColors(this@FilterResultTeamDirectoryActivity, findViewById(R.id.toolbar))
            modifyThemeColour.applyStatusBarColor(this@FilterResultTeamDirectoryActivity)
            try {
                // The inner try lets a missing navigation icon, which makes !! throw, skip only
                // the icon tint after the toolbar and status bar are already coloured.
                findViewById<Toolbar>(R.id.toolbar).navigationIcon!!.setColorFilter(
                    modifyThemeColour.primaryColorInt,
                    PorterDuff.Mode.SRC_ATOP
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportActionBar!!.setTitle(intent.getStringExtra("title"))
        // Attaching the view before the first loadUsers call gives the presenter a target for its
        // results.
        presenter.onAttach(this)
        //BSheets
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.bottomSheetContainer))
        //Adapter
        userAdapter = UserListAdapter2(this, this)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(userAdapter)
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                timber.log.Timber.d("onscroll")
                // Offset is the number of users held, e.g. after two full pages of 50 the next
                // request starts at 100.
                val offset = userList.size
                presenter.loadUsers(searchQuery, offset, 50, dataJson, true)
            }
        })
        // First page: offset 0, limit 50, with the current (empty) query; search reloads below
        // pass false as the last argument instead of true.
        presenter.loadUsers(searchQuery, 0, 50, dataJson, true)
    }

    override fun showUsers(users: List<UserListRecords>?) {
        // Pages are appended, not replaced, so any reload from offset 0 must clear userList first;
        // a null list throws here.
        userList.addAll(users!!)
        // The empty state depends on the accumulated list, so an empty later page leaves earlier
        // results on screen.
        if (userList.isEmpty()) {
            showEmptyState()
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            // The same list instance is handed over each time, with all pages so far.
            userAdapter?.setItems(userList)
        }
    }

    override fun showUserDetail(userDetailRecords: UserDetailRecords?) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // Home closes the screen, and the item is still passed to super afterwards.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The icon library inflater tints the menu icons with the theme's primary colour.
        val menuIconWithText = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this@FilterResultTeamDirectoryActivity)
        menuIconWithText.setDefaultColor(modifyThemeColour.primaryColorInt)
        menuIconWithText.inflate(R.menu.menu_choose_contact, menu)

        try {
            // A null menu or a missing search item throws inside this try and is only logged,
            // leaving the menu without search handling.
            searchMenuItem = menu!!.findItem(R.id.search)
            searchMenuItem!!.setVisible(true)
            // The search item's action view must be an AppCompat SearchView, or the cast throws
            // and is caught below.
            searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
            searchView?.setOnQueryTextListener(this)
            MenuItemCompat.setOnActionExpandListener(
                searchMenuItem,
                object : MenuItemCompat.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        timber.log.Timber.d("search expand")
                        setSearchExpanded(true)
                        return true
                    }

                    // Collapsing ends the search: it clears the flag and the query, empties the
                    // list and reloads page 0 so the unfiltered result set returns.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        timber.log.Timber.d("search collapse")
                        searchMenuItem!!.setVisible(true)
                        setSearchActive(false)
                        setSearchExpanded(false)
                        searchQuery = ""
                        userList.clear()
                        presenter.loadUsers(searchQuery, 0, 50, dataJson, false)
                        return true
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onCreateOptionsMenu(menu)
    }

    fun setSearchExpanded(expanded: Boolean) {
    }

    /**
     * Submit does nothing extra, since results are already reloaded on every text change; false
     * leaves the default SearchView handling in place.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        timber.log.Timber.d("search onQueryTextSubmit")
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        timber.log.Timber.d("search onQueryTextChange  $newText")
        // A null text throws here; empty text is allowed through.
        searchQuery = newText!!
        if (!newText.isEmpty()) {
            setSearchActive(true)
            // Copies the text into a static field of SearchTaskActivity, shared with that screen.
            SearchTaskActivity.searchText = newText
            timber.log.Timber.d("search Text3 : " + SearchTaskActivity.searchText)
        }
        // Once active, every change clears and reloads page 0; e.g. deleting the last character
        // sends an empty query and reloads the whole filtered list.
        if (searchActive) {
            try {
                userList.clear()
                presenter.loadUsers(searchQuery, 0, 50, dataJson, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    /**
     * INVISIBLE keeps the message's space in the layout while hiding its text.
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

    override fun onContactClicked(data: UserListRecords) {
        showUserContactDialog(data)
    }

    override fun onContactActionRequested(data: UserListRecords) {
        showContactActionDialog(data)
    }

    private fun showContactActionDialog(data: UserListRecords) {
        // The screen's own bottom sheet is collapsed first so it does not sit expanded beside the
        // dialog.
        if (bottomSheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        val dialogView = layoutInflater.inflate(R.layout.layout_contact_action_dialog, null)
        // Each call builds a new dialog and overwrites the field; the dismiss listener set after
        // show() clears it again.
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog?.setContentView(dialogView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        bottomSheetDialog?.show()
        bottomSheetDialog?.setOnDismissListener { _ -> bottomSheetDialog = null }
        dialogView.findViewById<LinearLayout>(R.id.hiddenActionLayout).visibility = View.GONE
        val memoBox = dialogView.findViewById<LinearLayout>(R.id.memoActionLayout)
        memoBox.visibility = View.GONE
        // Throws if no company record is stored.
        val meetingDetails = dataManager.company!!
        // The meeting action shows only when the company's is_meeting_module is exactly "1".
        if (meetingDetails.is_meeting_module == "1") dialogView.findViewById<LinearLayout>(R.id.meetingActionLayout).visibility =
            View.VISIBLE else dialogView.findViewById<LinearLayout>(
            R.id.meetingActionLayout
        ).visibility =
            View.GONE

        dialogView.findViewById<LinearLayout>(R.id.meetingActionLayout).setOnClickListener { view: View? ->
            bottomSheetDialog!!.dismiss()
            // The whole user record is sent to CreateMeetingActivity as Gson JSON under "tag",
            // with "isSelected" set to true.
            val jsonString = Gson().toJson(data)
            val i = Intent(this@FilterResultTeamDirectoryActivity, CreateMeetingActivity::class.java)
            i.putExtra("isSelected", true)
            i.putExtra("tag", jsonString)
            startActivity(i)
        }

        memoBox.setOnClickListener { view: View? ->
        }
    }

    private fun showUserContactDialog(data: UserListRecords) {
        if (bottomSheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_team_directory_user_contact, null)
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog?.setContentView(dialogView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        bottomSheetDialog?.show()
        bottomSheetDialog?.setOnDismissListener { _ -> bottomSheetDialog = null }

        //Contact Box
        val contactBox = dialogView.findViewById<LinearLayout>(R.id.callLayout)
        //Contact Info
        val contactNumber = "" + data.phoneNumber
        // Concatenating with "" turns a null number into the text "null", so the check rejects
        // both an empty and a null number, e.g. "NULL" also hides the call, SMS and share rows.
        if (contactNumber.isNotEmpty() && !contactNumber.equals("null", ignoreCase = true)) {
            contactBox.visibility = View.VISIBLE
            dialogView.findViewById<TextView>(R.id.callNumberText).text = "$contactNumber"
            dialogView.findViewById<TextView>(R.id.smsNumberText).text = "$contactNumber"
            dialogView.findViewById<TextView>(R.id.shareNumberText).text = "$contactNumber"
            dialogView.findViewById<LinearLayout>(R.id.smsLayout).visibility = View.VISIBLE
            dialogView.findViewById<LinearLayout>(R.id.shareLayout).visibility = View.VISIBLE
        } else {
            contactBox.visibility = View.GONE
            dialogView.findViewById<LinearLayout>(R.id.smsLayout).visibility = View.GONE
            dialogView.findViewById<LinearLayout>(R.id.shareLayout).visibility = View.GONE
        }
        //Email Info
        val emailBox = dialogView.findViewById<LinearLayout>(R.id.emailLayout)
        // Same null-to-"null" handling as the phone number, applied to the email row.
        val emailID = "" + data.email
        if (emailID.isNotEmpty() && !emailID.equals("null", ignoreCase = true)) {
            emailBox.visibility = View.VISIBLE
            dialogView.findViewById<TextView>(R.id.emailText).text = "$emailID"
        } else {
            emailBox.visibility = View.GONE
        }

        // Listeners are attached even to hidden rows; a GONE view cannot be tapped, so they fire
        // only for shown rows.
        emailBox.setOnClickListener { v -> sendEmail(emailID, v) }
        contactBox.setOnClickListener { v -> callPhone(contactNumber, v) }
        dialogView.findViewById<LinearLayout>(R.id.smsLayout)
            .setOnClickListener { v -> sendSms(contactNumber, v) }
        dialogView.findViewById<LinearLayout>(R.id.shareLayout)
            .setOnClickListener { v -> shareContact(contactNumber, v) }


        val navigationBox = dialogView.findViewById<LinearLayout>(R.id.navigationLayout)
        // Templating a nullable Double never gives an empty string (null becomes "null"), so the
        // block below always leaves the box visible and the null check after it is what hides it.
        val latitudeString = "${data.latitude}"
        val longitudeString = "${data.longitude}"
        if (latitudeString.isEmpty()) {
            if (longitudeString.isEmpty()) {
                navigationBox.visibility = View.GONE
            } else {
                navigationBox.visibility = View.VISIBLE
            }
        } else {
            navigationBox.visibility = View.VISIBLE
        }


        // Navigation is offered only when both coordinates are present.
        if (data.latitude == null || data.longitude == null) {
            navigationBox.visibility = View.GONE
        }
        navigationBox.setOnClickListener { v -> onLocationClicked(data, v) }
    }

    private fun sendEmail(emailID: String, view: View?) {
        try {
            // Failures from the email helper are only logged, so the dialog stays open with no
            // feedback.
            EmailActions.sendEmail(this@FilterResultTeamDirectoryActivity, "" + emailID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callPhone(phoneNumber: String, view: View?) {
        try {
            timber.log.Timber.d("phone nummber $phoneNumber")
            // Errors from the dialer helper are only logged.
            ContactActions.callPhone(this@FilterResultTeamDirectoryActivity, "" + phoneNumber)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun sendSms(contactNumber: String, view: View?) {
        try {
            timber.log.Timber.d("phone nummber $contactNumber")
            // Errors from the SMS helper are only logged.
            ContactActions.sendSms(this@FilterResultTeamDirectoryActivity, contactNumber)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun shareContact(contactNumber: String, view: View?) {
        try {
            timber.log.Timber.d("phone nummber $contactNumber")
            // Errors from the share helper are only logged.
            ContactActions.shareContact(this@FilterResultTeamDirectoryActivity, contactNumber)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun onLocationClicked(userListRecords: UserListRecords, view: View?) {
        // The same null check used when building the dialog guards the !! below.
        if (userListRecords.latitude != null && userListRecords.longitude != null) {
            // Coordinates are present here, and a null address is passed on as empty. The address,
            // not an email, is passed on.
            val emailID = userListRecords.address ?: ""
            val latitude = userListRecords.latitude!!
            val longitude = userListRecords.longitude!!
            showNavigateDialog(emailID, latitude, longitude)
        }
    }

    /**
     * Despite its name, emailID carries the user's address text, shown in the message when
     * present.
     */
    private fun showNavigateDialog(emailID: String, latitude: Double, longitude: Double) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the Yes or No button closes it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_confirm_meeting)
        dialog.findViewById<RobotoBoldTextView>(R.id.dialogTitle)
            .text = getString(R.string.confirm)
        // Without an address the coordinates are shown instead, e.g. latitude 28.6 and longitude
        // 77.2 give the bold text "28.6&77.2".
        val navigateMsg = if (emailID.isEmpty()) {
            getString(R.string.do_you_want_to_navigate_this_address) + " <b>" + latitude + "&" + longitude + "</b>?"
        } else {
            getString(R.string.do_you_want_to_navigate_this_address) + " <b>" + emailID + "</b>?"
        }
        // The two-argument fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.findViewById<RobotoRegularTextView>(R.id.dialogMessage).text =
                Html.fromHtml(navigateMsg, Html.FROM_HTML_MODE_COMPACT)
        } else {
            dialog.findViewById<RobotoRegularTextView>(R.id.dialogMessage).text =
                Html.fromHtml(navigateMsg)
        }
        dialog.findViewById<RobotoBoldTextView>(R.id.noButton)
            .text = getString(R.string.dialog_button_no)
        dialog.findViewById<RobotoBoldTextView>(R.id.yesButton)
            .text = getString(R.string.dialog_button_yes)
        dialog.findViewById<RobotoBoldTextView>(R.id.noButton)
            .setOnClickListener { v -> dialog.dismiss() }
        dialog.findViewById<RobotoBoldTextView>(R.id.yesButton)
            .setOnClickListener {
                dialog.dismiss()
                // Builds a turn-by-turn URI from the coordinates, e.g.
                // "google.navigation:q=28.6,77.2", and setPackage routes it only to the Google
                // Maps app.
                val navigationIntentUri: Uri = Uri.parse("google.navigation:q=$latitude,$longitude")
                val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            }
        dialog.show()
    }


}
