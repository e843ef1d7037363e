/*
 * Shows a paged, searchable list of team users and lets the user act on one entry through bottom
 * sheets. onCreateView injects dependencies, attaches this fragment to the presenter, wires the
 * adapter and an endless-scroll listener, and requests the first page of 50. The presenter answers
 * through showUsers, which appends to the shared records list and switches between the list and an
 * empty-state panel. Action-bar search keeps its text in searchText and reloads from offset 0 on
 * each change, while collapsing the search restores the unfiltered list. Adapter callbacks open
 * either a contact sheet (call, SMS, chat, mail, navigate) or an action sheet that can start a
 * meeting.
 */
package competent.groove.feetport.ui.teamDirectory.team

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
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.Company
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
 * Serves as the search listener, the adapter's listener and the presenter's view, so all three
 * route back into this one instance and its records list.
 */
class TeamListFragment : BaseFragment(), SearchView.OnQueryTextListener, UserListAdapter2.Listener, UserListView {

    /**
     * Set in onCreateView and read by showEmptyState and showUsers; being lateinit, any access
     * before onCreateView throws.
     */
    lateinit var rootView: View
    /**
     * Behavior of the sheet inside the fragment layout; both sheet methods collapse it when it is
     * expanded before opening their own dialog.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Holds the dialog sheet that is open; its dismiss listener sets it back to null.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    @Inject
    lateinit var presenter: UserListPresenter
    @Inject
    lateinit var dataManager: DataManager
    /**
     * Sent as the query on every loadUsers call, so paging continues under the current search; the
     * empty string asks for the unfiltered list.
     */
    private var searchText: String = ""
    private var adapter: UserListAdapter2? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Becomes true on the first non-empty query and stays true until the search collapses, so
     * clearing the box still triggers a reload.
     */
    private var searching: Boolean = false

    /**
     * Fills the empty-state panel with an image and the pending-data title and hides the message
     * body; any exception from view lookup is printed rather than thrown.
     */
    private fun showEmptyState() {
        try {
            val emptyMessageView = rootView.findViewById<LinearLayout>(R.id.ll_empty_message)
            emptyMessageView.visibility = View.VISIBLE
            val iv_no_record = rootView.findViewById<ImageView>(R.id.iv_no_record)
            iv_no_record.setImageResource(R.drawable.file_emptyscreen_docs)
            val tv_empty_message_title = rootView.findViewById<TextView>(R.id.tv_empty_message_title)
            tv_empty_message_title.text = resources.getString(R.string.empty_title_data_pending)
            val tv_empty_message = rootView.findViewById<TextView>(R.id.tv_empty_message)
            tv_empty_message.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds a fresh dialog sheet for one user, showing only the contact rows whose data is
     * present and wiring each row to its intent helper.
     */
    private fun showUserContactSheet(record: UserListRecords) {
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val view = layoutInflater.inflate(R.layout.bottom_sheet_team_directory_user_contact, null)
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog!!.setContentView(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        bottomSheetDialog!!.show()
        bottomSheetDialog!!.setOnDismissListener {
            bottomSheetDialog = null
        }

        // If mobile is null, toString yields the text "null", which is why the check below
        // compares against "null" ignoring case; for example a null mobile hides all three rows.
        var mobile_number = record.mobile.toString()
        // Call, SMS and chat share the same number, so they are shown or hidden together.
        if (mobile_number.isNotEmpty() && !mobile_number.equals("null", true)) {
            view.findViewById<LinearLayout>(R.id.linear_layout_call).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_call_mobile_number).text = mobile_number
            view.findViewById<TextView>(R.id.text_view_sms_number).text = mobile_number
            view.findViewById<TextView>(R.id.text_view_chat_number).text = mobile_number
            view.findViewById<LinearLayout>(R.id.linear_layout_sms).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.linear_layout_chat).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.linear_layout_call).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.linear_layout_sms).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.linear_layout_chat).visibility = View.GONE
        }

        // Same rule as the phone rows: an empty or "null" email hides the mail row.
        val emailAddress = record.email.toString()
        if (emailAddress.isNotEmpty() && !emailAddress.equals("null", true)) {
            view.findViewById<LinearLayout>(R.id.linear_layout_mail).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_mail_id).text = emailAddress
        } else {
            view.findViewById<LinearLayout>(R.id.linear_layout_mail).visibility = View.GONE
        }

        //OnClick listeners.
        view.findViewById<View>(R.id.linear_layout_mail).setOnClickListener(View.OnClickListener {
            try {
                EmailActions.sendEmail(getActivity(), emailAddress)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // Each contact action catches its own exception, so a failing intent only prints a trace
        // and leaves the sheet open.
        view.findViewById<View>(R.id.linear_layout_call).setOnClickListener(View.OnClickListener {
            try {
                timber.log.Timber.d("phone nummber $mobile_number")
                ContactActions.call(getActivity(), mobile_number)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        })
        view.findViewById<View>(R.id.linear_layout_sms).setOnClickListener(View.OnClickListener {
            try {
                timber.log.Timber.d("phone nummber $mobile_number")
                ContactActions.sendSms(getActivity(), mobile_number)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        })

        view.findViewById<View>(R.id.linear_layout_chat).setOnClickListener(View.OnClickListener {
            try {
                timber.log.Timber.d("phone nummber $mobile_number")
                ContactActions.openChat(getActivity(), mobile_number)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        })


        var addressTV = record.latitude.toString()
        if (addressTV == null || addressTV.isEmpty()) {
            var addressTV = record.longitude.toString()
            if (addressTV == null || addressTV.isEmpty()) {
                view.findViewById<LinearLayout>(R.id.linear_layout_nav).visibility = View.GONE
            } else {
                view.findViewById<LinearLayout>(R.id.linear_layout_nav).visibility = View.VISIBLE
            }
        } else {
            view.findViewById<LinearLayout>(R.id.linear_layout_nav).visibility = View.VISIBLE
        }

        // Applied last, so it overrides the visibility set above: the row is hidden whenever
        // either coordinate is null, which the non-null assertions in the click handler rely on.
        if (record.latitude == null || record.longitude == null) {
            view.findViewById<LinearLayout>(R.id.linear_layout_nav).visibility = View.GONE
        }

        view.findViewById<View>(R.id.linear_layout_nav).setOnClickListener(View.OnClickListener {
            // The row is hidden when a coordinate is null, so only address may be null here.
            // A null address is passed as empty text, so the dialog shows the coordinates.
            val address = record.address ?: ""
            val latitudeTV = record.latitude!!
            val longitudeTV = record.longitude!!
            showNavigationDialog(address, latitudeTV, longitudeTV)
        })
    }

    /**
     * Not cancelable, so back and outside taps do nothing and the user must pick yes or no.
     */
    private fun showNavigationDialog(address: String, latitude: Double, longitude: Double) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_confirm_team)

        dialog.findViewById<RobotoBoldTextView>(R.id.tv_dialog_header_title).text =
            getString(R.string.confirm)
        val title: String
        // With an empty address the bold part is the coordinates joined by "&", e.g. latitude 12.5
        // and longitude 77.6 give "<b>12.5&77.6</b>?" after the prompt text.
        title = if (address.isEmpty()) {
            (getString(R.string.do_you_want_to_navigate_this_address) + " " + "<b>" + latitude + "&"
                    + longitude + "</b>" + "?")
        } else {
            getString(R.string.do_you_want_to_navigate_this_address) + " " + "<b>" + address + "</b>" + "?"
        }
        // API 24 and later need the overload with a mode flag; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.findViewById<RobotoRegularTextView>(R.id.tv_dialog_title).text =
                Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        } else {
            dialog.findViewById<RobotoRegularTextView>(R.id.tv_dialog_title).text =
                Html.fromHtml(title)
        }

        dialog.findViewById<RobotoBoldTextView>(R.id.tv_dialog_no).text =
            getString(R.string.dialog_button_no)
        dialog.findViewById<RobotoBoldTextView>(R.id.tv_dialog_yes).text =
            getString(R.string.dialog_button_yes)
        dialog.findViewById<RobotoBoldTextView>(R.id.tv_dialog_no)
            .setOnClickListener { dialog.dismiss() }
        dialog.findViewById<RobotoBoldTextView>(R.id.tv_dialog_yes).setOnClickListener {
            dialog.dismiss()
            // The URI carries only the coordinates, never the address, e.g.
            // "google.navigation:q=12.5,77.6"; setPackage limits the intent to that one maps app,
            // and if no activity in it can handle the intent, startActivity throws.
            val navigation = "google.navigation:q=" + latitude + "," + longitude
            val uri = Uri.parse(navigation)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Returns a new object on every call: the users module, restricted to the caller's team, not
     * public, with an empty filter list, so each request sends identical filter settings.
     */
    fun buildFilterJson(): JSONObject {
        val `object` = JSONObject()
        val eventsFilter = JSONArray()
        `object`.put("name", "all")
        `object`.put("module", "users")
        `object`.put("only_my_team", true)
        `object`.put("cannonical_name", "")
        `object`.put("is_public", false)
        `object`.put("filter_list", eventsFilter)

        return `object`
    }

    fun setSearchExpanded(expanded: Boolean) {
    }

    override fun showUserDetail(userDetailRecords: UserDetailRecords) {

    }

    /**
     * Tints the menu icons with the theme colour, then hooks the search item; any failure while
     * wiring search is printed and the menu is still passed to the superclass.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val icon = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(requireContext())
        icon.setDefaultColor(modifyThemeColour.getThemeColor())
        icon.inflate(R.menu.menu_choose_contact, menu)

        try {
            searchMenuItem = menu.findItem(R.id.search)
            searchMenuItem!!.isVisible = true
            searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
            searchView!!.setOnQueryTextListener(this)
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    timber.log.Timber.d("search expand")
                    setSearchExpanded(true)
                    return true
                }

                // Collapsing resets the search state and reloads the first 50 users with an empty
                // query, so the list returns to its unfiltered form.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    timber.log.Timber.d("search collapse")
                    searchMenuItem!!.isVisible = true
                    searching = false
                    setSearchExpanded(false)
                    searchText = ""
                    // Cleared first because showUsers appends rather than replaces.
                    records.clear()
                    presenter.loadUsers(searchText, 0, 50, buildFilterJson(), false)
                    return true
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; filtering happens in
     * onQueryTextChange instead.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        timber.log.Timber.d("search onQueryTextSubmit")
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        timber.log.Timber.d("search onQueryTextChange  $newText")
        searchText = newText!!
        if (newText.length > 0) {
            searching = true
            // Copies the query into the searchText member of SearchTaskActivity's companion
            // object, shared through that class rather than this fragment.
            val searchTaskActivity = SearchTaskActivity
            searchTaskActivity.searchText = newText
            timber.log.Timber.d("search Text3 : " + searchTaskActivity.searchText)
        }

        // Example: typing "ab" sets searching and reloads with "ab"; deleting back to "" keeps
        // searching true and reloads with "", giving the full list. Before any text is typed,
        // nothing is reloaded.
        if (searching) {
            try {
                records.clear()
                // Passes false as the last argument, where the initial load and scroll paging pass
                // true.
                presenter.loadUsers(searchText, 0, 50, buildFilterJson(), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }


    /**
     * Order matters: injection must happen before the presenter is used, and attachView before
     * loadUsers so results can reach showUsers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        rootView = inflater.inflate(R.layout.fragment_user_list, container, false)
        activityComponent()!!.inject(this)
        presenter.attachView(this)
        bottomSheetBehavior = BottomSheetBehavior.from(rootView.findViewById<FrameLayout>(R.id.design_bottom_sheet))
        adapter = UserListAdapter2(
            requireContext(),
            this
        )
        rootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        rootView.findViewById<RecyclerView>(R.id.recycler_view)
            .addOnScrollListener(object : EndlessScrollListener() {
                // The offset is the number of records already held, e.g. after one page of 50 the
                // next request asks for 50 starting at 50.
                override fun onLoadMore() {
                    timber.log.Timber.d("onscroll")
                    val records_size = records.size
                    presenter.loadUsers(
                        searchText,
                        records_size,
                        50,
                        buildFilterJson(),
                        true
                    )
                }
            })

        // The fragment and its records can outlive its view, so the list is emptied before
        // reloading from offset 0 to avoid duplicates.
        records.clear()
        presenter.loadUsers(searchText, 0, 50, buildFilterJson(), true)
        return rootView
    }

    /**
     * Appends each page to records; an empty result with nothing already held shows the empty
     * state, otherwise the adapter receives the whole accumulated list, not just the new page.
     */
    override fun showUsers(list: List<UserListRecords>?) {
        records.addAll(list!!)
        if (records.isEmpty()) {
            showEmptyState()
            rootView.findViewById<RecyclerView>(R.id.recycler_view).visibility =
                View.GONE
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_empty_message)!!.visibility = View.GONE
            rootView.findViewById<RecyclerView>(R.id.recycler_view).visibility =
                View.VISIBLE
            adapter?.updateItems(records)
        }

    }

    /**
     * Accumulates every loaded page; every offset-0 load clears it first, and onLoadMore reads its
     * size as the next offset.
     */
    val records: MutableList<UserListRecords> = mutableListOf()

    /**
     * Adapter callback for the action button, opening the sheet with the meeting option.
     */
    override fun onContactActionRequested(record: UserListRecords) {
        showContactActionDialog(record)
    }

    /**
     * Adapter callback for the contact details, opening the call, mail and navigation sheet.
     */
    override fun onContactDetailsRequested(record: UserListRecords) {
        showUserContactSheet(record)
    }

    /**
     * Shows a dialog sheet whose text rows are always hidden; the meet row appears only when the
     * stored company's meeting flag equals "1".
     */
    private fun showContactActionDialog(record: UserListRecords) {
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val view = layoutInflater.inflate(R.layout.layout_contact_action_dialog, null)
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog!!.setContentView(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        bottomSheetDialog!!.show()
        bottomSheetDialog!!.setOnDismissListener {
            bottomSheetDialog = null
        }

        view.findViewById<LinearLayout>(R.id.linear_layout_small_text).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.linear_layout_textbox).visibility = View.GONE
        val company: Company? = dataManager.getCompany()
        if (company!!.is_meeting_module() == "1") {
            view.findViewById<LinearLayout>(R.id.linear_layout_meet).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.linear_layout_meet).visibility = View.GONE
        }

        view.findViewById<View>(R.id.linear_layout_meet).setOnClickListener(View.OnClickListener {
            bottomSheetDialog!!.dismiss()
            val createMeetingActivity =
                Intent(requireContext(), CreateMeetingActivity::class.java)
            // The receiving activity gets the whole record serialized to JSON by Gson under "tag",
            // plus isSelected set to true.
            createMeetingActivity.putExtra("isSelected", true)
            createMeetingActivity.putExtra("tag", Gson().toJson(record))
            startActivity(createMeetingActivity)
        })
        view.findViewById<View>(R.id.linear_layout_textbox).setOnClickListener(View.OnClickListener { })
    }

}
