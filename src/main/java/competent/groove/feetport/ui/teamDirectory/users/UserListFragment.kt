/*
 * Shows a searchable list of users that loads in pages of 50 and opens bottom-sheet dialogs for
 * actions on a chosen user. Every load goes through the injected presenter's loadUsers with the
 * current search text, an offset, the page size and a fixed filter object. Results come back
 * through showUsers, which appends them to the shared records list and hands the whole list to the
 * adapter. Scrolling requests the next page at offset records.size, while search changes and
 * search collapse first clear records and reload from offset 0. Adapter row callbacks open either
 * a meeting-action sheet or a contact sheet with dial, SMS, chat, email and map-navigation
 * actions.
 */
package competent.groove.feetport.ui.teamDirectory.users

import android.app.Dialog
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords
import competent.groove.feetport.ui.teamDirectory.users.model.userDetail.UserDetailRecords
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter
import competent.groove.feetport.ui.teamDirectory.users.adapter.UserListAdapter2
import competent.groove.feetport.ui.teamDirectory.users.view.UserListView
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.intents.ContactActions
import competent.groove.feetport.utils.intents.EmailActions

import androidx.core.view.MenuItemCompat

import javax.inject.Inject


import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives load results as UserListView, query edits as OnQueryTextListener and row taps as
 * UserListAdapter2.Callback.
 */
class UserListFragment :
    BaseFragment(),
    UserListView,
    SearchView.OnQueryTextListener,
    UserListAdapter2.Callback {

    /**
     * Filled by the inject call in onCreateView, so nothing may touch it before that call has run.
     */
    @Inject
    lateinit var presenter: UserListPresenter

    /**
     * Read only in showContactActionDialog, where the company record decides whether the meeting
     * block is shown.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Assigned once in onCreateView; the View extension properties at the end of the file look up
     * its children by id.
     */
    lateinit var rootView: View

    private var adapter: UserListAdapter2? = null

    /**
     * Holds every user loaded so far across pages. Its size is the offset for the next page, so it
     * must only grow through showUsers and must be cleared before any load that restarts at offset
     * 0.
     */
    val records: MutableList<UserListRecords> = ArrayList()

    /**
     * Readable from outside but assigned only in onCreateOptionsMenu.
     */
    var searchMenuItem: MenuItem? = null
        private set
    private var searchView: SearchView? = null
    /**
     * Becomes true on the first non-empty query and false on collapse. While it is true, every
     * text change reloads, including a change back to empty text.
     */
    private var searchActive = false

    /**
     * Passed as the query to every loadUsers call and reset to empty when the search view
     * collapses.
     */
    private var searchText = ""

    /* BottomSheet */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The sheet currently on screen, or null once it is dismissed. Both sheet methods replace it
     * with a fresh dialog. bottomSheetBehavior above wraps the layout's bottom_sheet frame and is
     * only collapsed before a dialog opens.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(
            R.layout.fragment_user_list,
            container,
            false
        )

        // Injection must come before attachView, because presenter is a lateinit filled here. The
        // !! throws if the base class returns no component.
        activityComponent()!!.inject(this)
        presenter.attachView(this)

        bottomSheetBehavior =
        BottomSheetBehavior.from(
            rootView.findViewById<FrameLayout>(R.id.bottom_sheet)
        )

        adapter = UserListAdapter2(
            requireContext(),
            this
        )

        rootView.userRecyclerView.setAdapter(adapter)

        rootView.userRecyclerView.addOnScrollListener(
            object : EndlessScrollListener() {
                override fun onLoadMore() {
                    timber.log.Timber.d("onscroll")

                    // Uses the count already held as the offset. After two full pages records.size
                    // is 100, so the third request asks for 50 users starting at 100.
                    val offset = records.size

                    presenter.loadUsers(
                        searchText,
                        offset,
                        50,
                        buildFilterParams(),
                        true
                    )
                }
            }
        )

        // First page: offset 0 and size 50. Unlike the search reloads, this call and the scroll
        // call pass true as the last argument.
        presenter.loadUsers(
            searchText,
            0,
            50,
            buildFilterParams(),
            true
        )

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        val materialInflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(requireContext())
        materialInflater.setDefaultColor(modifyThemeColour.iconColor())
        materialInflater.inflate(
            R.menu.menu_choose_contact,
            menu
        )

        // Any failure while wiring search, such as a missing item or an action view that is not a
        // SearchView, is printed and skipped, and the menu still reaches super.
        try {
            searchMenuItem = menu.findItem(R.id.search)
            searchMenuItem!!.isVisible = true

             // The cast throws ClassCastException unless the menu item's action view is androidx's
             // SearchView; the surrounding catch absorbs it.
             searchView =
                 MenuItemCompat.getActionView(
                searchMenuItem
            ) as SearchView


            searchView?.setOnQueryTextListener(this)

            // Both callbacks return true so the item is allowed to expand and collapse.
            MenuItemCompat.setOnActionExpandListener(
                searchMenuItem,
                object : MenuItemCompat.OnActionExpandListener {

                    override fun onMenuItemActionExpand(
                        item: MenuItem
                    ): Boolean {

                        timber.log.Timber.d("search expand")

                        onSearchStateChanged(true)
                        return true
                    }

                    override fun onMenuItemActionCollapse(
                        item: MenuItem
                    ): Boolean {

                        timber.log.Timber.d("search collapse")

                        // Collapse undoes the search. The item stays visible, searchActive goes
                        // false, the text is emptied and the list is cleared before the unfiltered
                        // first page is requested, so results are not appended onto the search
                        // hits.
                        searchMenuItem!!.isVisible = true
                        updateSearchActive(false)

                        onSearchStateChanged(false)

                        searchText = ""
                        records.clear()

                        presenter.loadUsers(
                            searchText,
                            0,
                            50,
                            buildFilterParams(),
                            false
                        )



                        return true
                    }
                }
            )


        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    fun updateSearchActive(isActive: Boolean) {
        searchActive = isActive
    }

    fun onSearchStateChanged(isSearching: Boolean) {
    }

    /**
     * Returns false so SearchView keeps its default submit behaviour. No reload happens here
     * because each text change has already triggered one.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {

        timber.log.Timber.d("search onQueryTextSubmit")

        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {

        timber.log.Timber.d("search onQueryTextChange  $newText")

        // The !! throws if SearchView ever passes null text.
        searchText = newText!!

        // Empty text before any real query leaves searchActive false, so no reload happens. Typing
        // "a" then "ab" causes two reloads, each from offset 0 with the text at that moment.
        if (newText.isNotEmpty()) {
            searchActive = true

            // Copies the text into the static query holder on SearchTaskActivity, so other screens
            // can read the last search.
            SearchTaskActivity.searchQuery.setQuery(newText)
            timber.log.Timber.d("search Text3 : ${SearchTaskActivity.searchQuery.getQuery()}")
        }

        if (searchActive) {
            try {

                // Clearing first makes the incoming page replace the old results instead of
                // extending them. Any exception from the load is printed, not rethrown.
                records.clear()

                presenter.loadUsers(
                    searchText,
                    0,
                    50,
                    buildFilterParams(),
                    false
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return false
    }

    /* ---------- RecyclerView ---------- */

    override fun showUsers(users: List<UserListRecords>?) {

        // Appends the new page rather than replacing the list, because paging depends on
        // accumulation. A null list throws at the !!.
        records.addAll(users!!)

        // Tests the accumulated list, not the incoming page, so an empty later page leaves the
        // list already loaded on screen.
        if (records.isEmpty()) {

            showEmptyState()
            rootView.userRecyclerView.setVisibility(View.GONE)

        } else {

            // Hides the empty layout that showEmptyState may have shown on an earlier empty
            // result.
            view
                ?.findViewById<LinearLayout>(
                    R.id.empty_layout
                )!!
                .setVisibility(View.GONE)

            rootView.userRecyclerView.setVisibility(View.VISIBLE)

            // The adapter always receives the full accumulated list, not only the new page.
            adapter?.updateData(records)
        }
    }

    override fun showUserDetail(userDetail: UserDetailRecords?) {
    }

    /* ---------- Filter Params ---------- */

    fun buildFilterParams(): JSONObject {

        // Builds a new object on each call with fixed values and an empty filter_list, so every
        // page and every search sends the same filter.
        return JSONObject().apply {

            put("name", "all")
            put("module", "users")
            put("cannonical_name", "")

            put("is_public", "false")

            put(
                "filter_list",
                JSONArray()
            )
        }
    }

    /* ---------- Empty State ---------- */

    private fun showEmptyState() {

        // Any missing view makes the !! throw, and the catch prints the exception and leaves the
        // layout as far as it got.
        try {

            rootView.findViewById<LinearLayout>(
                R.id.empty_layout
            )!!
                .setVisibility(View.VISIBLE)

            val emtImage =
                rootView.findViewById<ImageView>(
                    R.id.empty_image
                )

            emtImage!!.setImageResource(
                R.drawable.file_emptyscreen_docs
            )

            val txtVwEmt =
                rootView.findViewById<RobotoRegularTextView>(
                    R.id.empty_title
                )

            val emptyTitle =
                resources.getString(R.string.empty_title_data_pending)

            txtVwEmt!!.text = emptyTitle

            val txtVwEmtHelp =
                rootView.findViewById<RobotoRegularTextView>(
                    R.id.empty_message
                )

            // INVISIBLE rather than GONE keeps the message's space in the layout while hiding its
            // text.
            txtVwEmtHelp!!.setVisibility(
                View.INVISIBLE
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* ---------- BottomSheet ---------- */

    override fun onContactActionRequested(
        data: UserListRecords
    ) {
        showContactActionDialog(data)
    }

    private fun showContactActionDialog(
        contactRecords: UserListRecords
    ) {

        // Collapses the in-layout sheet so it is not left expanded behind the new dialog.
        if (
            bottomSheetBehavior!!.getState() ==
            BottomSheetBehavior.STATE_EXPANDED
        ) {
            bottomSheetBehavior!!.setState(
                BottomSheetBehavior.STATE_COLLAPSED
            )
        }

        val view =
            layoutInflater.inflate(
                R.layout.layout_contact_action_dialog,
                null
            )

        // A new dialog is built on every request; the field points only to the latest one.
        bottomSheetDialog =
            BottomSheetDialog(requireContext())

        bottomSheetDialog!!.setContentView(view)

        // On API 21 and later the dialog window draws under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog!!.window!!
                .addFlags(
                    WindowManager.LayoutParams
                        .FLAG_TRANSLUCENT_STATUS
                )
        }

        bottomSheetDialog!!.show()

        // Set after show(); clearing the field on dismiss tells other code that no sheet is open.
        bottomSheetDialog!!.setOnDismissListener {
            bottomSheetDialog = null
        }

        view.hidden_action_block.setVisibility(View.GONE)
        view.linGrpLayDelegate.setVisibility(View.GONE)

        // The !! throws if the data manager holds no company. The meeting block is shown only when
        // is_meeting_module() returns exactly "1".
        val companyDetails = dataManager.company!!

        if (companyDetails.is_meeting_module() == "1") {
            view.findViewById<LinearLayout>(
                R.id.meeting_block
            ).setVisibility(View.VISIBLE)
        } else {
            view.findViewById<LinearLayout>(
                R.id.meeting_block
            ).setVisibility(View.GONE)
        }

        view.findViewById<LinearLayout>(
            R.id.meeting_block
        ).setOnClickListener {

            // Dismissing first also runs the dismiss listener, which nulls the field before the
            // new activity starts.
            bottomSheetDialog!!.dismiss()

            val intent =
                Intent(
                    requireContext(),
                    CreateMeetingActivity::class.java
                )

            // CreateMeetingActivity receives isSelected = true and, under "tag", the chosen record
            // serialized to JSON with Gson.
            intent.putExtra(
                "isSelected",
                true
            )

            intent.putExtra(
                "tag",
                Gson().toJson(contactRecords)
            )

            startActivity(intent)
        }

        view.linGrpLayDelegate.setOnClickListener {
        }
    }

    override fun onContactDetailRequested(
        data: UserListRecords
    ) {
        showContactSheet(data)
    }



    /**
     * Follows the same collapse, create, show and dismiss-listener sequence as
     * showContactActionDialog, with the contact layout. The parameter name hides the records field
     * inside this method.
     */
    private fun showContactSheet(
        records: UserListRecords
    ) {

        if (
            bottomSheetBehavior!!.getState() ==
            BottomSheetBehavior.STATE_EXPANDED
        ) {
            bottomSheetBehavior!!.setState(
                BottomSheetBehavior.STATE_COLLAPSED
            )
        }

        val view =
            layoutInflater.inflate(
                R.layout.bottom_sheet_team_directory_user_contact,
                null
            )

        bottomSheetDialog =
            BottomSheetDialog(requireContext())

        bottomSheetDialog!!.setContentView(view)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog!!.window!!
                .addFlags(
                    WindowManager.LayoutParams
                        .FLAG_TRANSLUCENT_STATUS
                )
        }

        bottomSheetDialog!!.show()

        bottomSheetDialog!!.setOnDismissListener {
            bottomSheetDialog = null
        }

        // A null phone becomes the text "null" through toString(), so the check below treats
        // "null" in any case the same as an empty string.
        var phnNumber = records.phone.toString()

        if (phnNumber.isNotEmpty() &&
            !phnNumber.equals("null", ignoreCase = true)
        ) {

            // One number fills three views. Going by the listeners below, the phone block dials,
            // the call block sends an SMS and the what_number block opens a chat.
            view.phone_number_block.setVisibility(View.VISIBLE)

            view.phone_number.setText(phnNumber)
            view.mobile_number.setText(phnNumber)
            view.what_number.setText(phnNumber)

            view.call_block.setVisibility(View.VISIBLE)
            view.what_number_block.setVisibility(View.VISIBLE)

        } else {

            view.phone_number_block.setVisibility(View.GONE)
            view.call_block.setVisibility(View.GONE)
            view.what_number_block.setVisibility(View.GONE)
        }

        // Same "null"-or-empty rule as the phone. The email listener below is attached even when
        // the block is hidden.
        var email = records.email.toString()

        if (email.isNotEmpty() &&
            !email.equals("null", ignoreCase = true)
        ) {

            view.email_block.setVisibility(View.VISIBLE)
            view.tv_email.setText(email)

        } else {
            view.email_block.setVisibility(View.GONE)
        }

        view.email_block.setOnClickListener {
            try {
                EmailActions.send(requireActivity(), email)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Failures from the intent helpers are printed and swallowed, so a tap that cannot be
        // handled has no visible effect.
        view.phone_number_block.setOnClickListener {
            try {
                timber.log.Timber.d("phone nummber $phnNumber")
                ContactActions.dial(requireActivity(), phnNumber)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

        view.call_block.setOnClickListener {
            try {
                timber.log.Timber.d("phone nummber $phnNumber")
                ContactActions.sms(requireActivity(), phnNumber)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

        view.what_number_block.setOnClickListener {
            try {
                timber.log.Timber.d("phone nummber $phnNumber")
                ContactActions.chat(requireActivity(), phnNumber)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

        // toString() turns null into "null", which is not empty, so this first block shows the map
        // in every case except empty strings for both. The null check below then makes the final
        // decision. For example, latitude 12.9 and longitude null is shown here, then hidden.
        val lat = records.latitude.toString()
        val lon = records.longitude.toString()

        if (lat.isEmpty()) {
            if (lon.isEmpty()) {
                view.map_block.setVisibility(View.GONE)
            } else {
                view.map_block.setVisibility(View.VISIBLE)
            }
        } else {
            view.map_block.setVisibility(View.VISIBLE)
        }

        if (records.latitude == null || records.longitude == null) {
            view.map_block.setVisibility(View.GONE)
        }

        view.map_block.setOnClickListener {
            // Checks again before the !! unwrapping, because the listener is attached even when
            // the block is hidden.
            if (records.latitude != null && records.longitude != null) {

                var address = records.address

                var latitude = records.latitude

                var longitude = records.longitude

                showNavigationDialog(
                    address,
                    latitude!!,
                    longitude!!
                )
            }
        }
    }

    private fun showNavigationDialog(
        address: String?,
        latitude: Double,
        longitude: Double
    ) {

        // Cannot be cancelled with back or an outside touch, so only the two buttons close it.
        val dialogU = Dialog(requireContext())

        dialogU.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogU.setCancelable(false)
        dialogU.setContentView(R.layout.dialog_confirm_user)

        dialogU.findViewById<RobotoBoldTextView>(
            R.id.dialog_title
        ).setText(getString(R.string.confirm))

        // Shows the address in bold when one exists, otherwise the coordinates joined by "&". With
        // no address, latitude 12.5 and longitude 77.1, the bold part reads 12.5&77.1.
        val mesage =
            if (address.isNullOrEmpty()) {

                getString(
                    R.string.do_you_want_to_navigate_this_address
                ) +
                        " <b>" +
                        latitude +
                        "&" +
                        longitude +
                        "</b>?"

            } else {

                getString(
                    R.string.do_you_want_to_navigate_this_address
                ) +
                        " <b>" +
                        address +
                        "</b>?"
            }

        // From Android N on, the flagged fromHtml overload is used; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogU.findViewById<RobotoRegularTextView>(
                R.id.dialog_message
            ).setText(
                Html.fromHtml(
                    mesage,
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            dialogU.findViewById<RobotoRegularTextView>(
                R.id.dialog_message
            ).setText(
                Html.fromHtml(mesage)
            )
        }

        dialogU.findViewById<RobotoBoldTextView>(
            R.id.btn_no
        ).setText(getString(R.string.dialog_button_no))

        dialogU.findViewById<RobotoBoldTextView>(
            R.id.btn_yes
        ).setText(getString(R.string.dialog_button_yes))

        dialogU.findViewById<RobotoBoldTextView>(
            R.id.btn_no
        ).setOnClickListener { dialogU.dismiss() }

        dialogU.findViewById<RobotoBoldTextView>(
            R.id.btn_yes
        ).setOnClickListener {

            dialogU.dismiss()

            // Navigation always uses the coordinates, even when the dialog showed the address.
            val gmmIntentUri =
                Uri.parse(
                    "google.navigation:q=$latitude,$longitude"
                )

            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // setPackage limits the intent to the Google Maps app, so no other map app is offered.
            mapIntent.setPackage("com.google.android.apps.maps")

            startActivity(mapIntent)
        }

        dialogU.show()
    }

}

// The views of fragment_user_list and of the contact dialogs, looked up by id.
private val View.userRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.userRecyclerView)
/**
 * Each read runs a new findViewById on the receiving view, so repeated uses such as view.map_block
 * search the tree again each time. Each property's declared type decides what findViewById
 * returns.
 */
private val View.hidden_action_block: LinearLayout get() = findViewById(R.id.hidden_action_block)
private val View.linGrpLayDelegate: LinearLayout get() = findViewById(R.id.linGrpLayDelegate)
private val View.phone_number_block: LinearLayout get() = findViewById(R.id.phone_number_block)
private val View.what_number_block: LinearLayout get() = findViewById(R.id.what_number_block)
private val View.call_block: LinearLayout get() = findViewById(R.id.call_block)
private val View.email_block: LinearLayout get() = findViewById(R.id.email_block)
private val View.map_block: LinearLayout get() = findViewById(R.id.map_block)
private val View.phone_number: android.widget.TextView get() = findViewById(R.id.phone_number)
private val View.mobile_number: android.widget.TextView get() = findViewById(R.id.mobile_number)
private val View.what_number: android.widget.TextView get() = findViewById(R.id.what_number)
private val View.tv_email: android.widget.TextView get() = findViewById(R.id.tv_email)
