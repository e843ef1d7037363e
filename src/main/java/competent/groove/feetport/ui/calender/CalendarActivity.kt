/*
 * Builds a fragment screen whose pager tabs depend on the company's reminder and meeting flags and
 * a brand setting, and sends one floating add button to the action for the selected tab.
 * onCreateView inflates the layout, injects fields and attaches the presenter; setupTabs then
 * fills the pager, gives each tab a custom view, picks a start tab, applies theme colours and
 * wires the button. Because tabs are optional, the same index arithmetic on the two company flags
 * recurs in several methods. The fragment is also the presenter's StatusView, turning its
 * callbacks into toasts, dialogs, tab moves or the attendance screen.
 */
package competent.groove.feetport.ui.calender

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import com.google.android.material.tabs.TabLayout

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.smartlocation.utils.LocationUtils
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.fragments.AreaMappingDialogFragment
import competent.groove.feetport.ui.calender.fragments.PastFragment
import competent.groove.feetport.ui.calender.fragments.UpComingFragment
import competent.groove.feetport.ui.calender.fragments.CalendarTabsFragment
import competent.groove.feetport.ui.calender.views.StatusView
import competent.groove.feetport.ui.calender.presenter.CalendarPresenter
import competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.ui.homeBuilder.callbacks.TextCallback
import competent.groove.feetport.ui.newMeeting.fragment.NewMeetingListFragment
import competent.groove.feetport.ui.reminders.ReminderActivity
import competent.groove.feetport.ui.reminders.ReminderListFragment
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.DialogActions
import competent.groove.feetport.utils.taptargets.CustomTapTarget

import java.util.ArrayList
import java.util.HashSet

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * Fragment with up to four tabs: reminders, meetings, presence and planned routes. Each of the
 * first three is added only when its company or brand setting allows it, so a given index does
 * not always mean the same tab.
 */
class CalendarActivity : BaseFragment(), StatusView {


    /**
     * Set in onCreateView; every view lookup goes through it, so methods that touch views throw if
     * they run before onCreateView.
     */
    lateinit var rootView: View

    /** The screen's root view, where the route plan tab finds the add button. */
    fun getMainView(): View? = rootView
    private var mappings: HashSet<String> = HashSet()

    /**
     * Kept so dismissAreaDialog can close the dialog; null until showAreaMappingDialog has run
     * once.
     */
    private var areaMappingDialogFragment: AreaMappingDialogFragment? = null

    /**
     * This field and the four below are filled by the inject call in onCreateView and must not be
     * read before it.
     */
    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var customTapTarget: CustomTapTarget

    @Inject
    lateinit var mPresenter: CalendarPresenter

    @Inject
    lateinit var locationUtils: LocationUtils

    /**
     * The latest info dialog from showInfoDialog, closed again by dismissDialogAndShowTab.
     */
    private var dialogFragment: CalendarTabsFragment? = null
    /**
     * Replaced by a new adapter on each setupViewPager call.
     */
    private var pagerAdapter: TitledTabPagerAdapter? = null
    /**
     * Readable from outside but assigned only in setupViewPager, along with the two fields below.
     */
    var upComingFragment: UpComingFragment? = null
        private set

    var pastFragment: PastFragment? = null
        private set
    /**
     * Stays null when the meeting module flag is not "1"; the button listener calls it only when
     * that flag is "1".
     */
    var newMeetingListFragment: NewMeetingListFragment? = null
        private set


    /**
     * If the host activity does not implement TextCallback, the cast failure is printed and
     * titleListener stays null, so the title update in onResume quietly does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            titleListener = getActivity() as TextCallback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var titleListener: TextCallback? = null

    /**
     * Created on every setupViewPager call but added to the pager only when reminders are enabled.
     */
    private var reminderListFragment: ReminderListFragment? = null
    /**
     * The order matters: setupTabs reads rootView and the injected fields, so inflation and
     * injection must both come first.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.activity_calendar, container, false)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        setupTabs()
        return rootView
    }


    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun setupTabs() {

        try {

            // Links the tab strip to the pager before the adapter exists; once setupViewPager sets
            // the adapter, the tab strip builds its tabs from the adapter's page titles.
            rootView.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(rootView.findViewById<ViewPager>(R.id.viewPager))
            setupViewPager()

            try {
                // Read after setupViewPager, so it counts only the tabs that were actually added.
                val tabCount = rootView.findViewById<TabLayout>(R.id.tabs).tabCount
                if (tabCount > 0) {
                    // Visits every index from 0 to tabCount minus 1; with four tabs, i runs 0, 1,
                    // 2, 3 and the loop breaks when j reaches 4.
                    var i = 0
                    while (true) {
                        // Inflated with no parent, so the tab's custom view gets a fresh label and
                        // icon layout each time.
                        val icon = LayoutInflater.from(getActivity()).inflate(R.layout.title_text, null) as LinearLayout
                        val tabContent = icon.findViewById<View>(R.id.tabContent) as TextView
                        val iconView = icon.findViewById<View>(R.id.ic_icon) as MaterialIconView
                        tabContent.setTextColor(modifyThemeColour.primaryColorWithAlpha)
                        iconView.setColor(modifyThemeColour.primaryColorWithAlpha)
                        // The icon starts hidden; updateTabAppearance shows it only on the
                        // selected tab.
                        iconView.visibility = View.GONE
                        tabContent.text = "  ${rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.text}"
                        // Icons follow position, not content: with reminders off and meetings on,
                        // the meetings tab at index 0 gets the UPDATE icon, and index 3 gets no
                        // icon set here.
                        when (i) {
                            0 -> iconView.setIcon(MaterialDrawableBuilder.IconValue.UPDATE)
                            1 -> iconView.setIcon(MaterialDrawableBuilder.IconValue.CONTACTS)
                            2 -> iconView.setIcon(MaterialDrawableBuilder.IconValue.MAP)
                        }

                        rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(i)!!.customView = icon
                        val j = i + 1
                        if (j < tabCount) {
                            i = j
                        } else {
                            break
                        }
                    }
                }
            } catch (err: Exception) {
                err.printStackTrace()
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }

        // Has to run after the custom views are attached, because updateTabAppearance reads each
        // tab's customView.
        selectInitialTab()

        try {
            timber.log.Timber.d("catalogus  modifyThemeColour $modifyThemeColour")
            timber.log.Timber.d("catalogus  toolbar $modifyThemeColour")
            modifyThemeColour.applyPrimaryTabColors(rootView.findViewById<TabLayout>(R.id.tabs))

            try {
                // The tint is applied only on API 21 and above; older devices keep the button's
                // default look.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rootView.findViewById<FloatingActionButton>(R.id.fab)!!.backgroundTintList =
                        ColorStateList.valueOf(modifyThemeColour.primaryDarkColorInt)
                    // Copies the drawable and mutates the copy, so the colour filter does not
                    // change other users of the shared fab_add drawable.
                    val icon = resources.getDrawable(R.drawable.fab_add).constantState!!.newDrawable()
                    icon.mutate().setColorFilter(modifyThemeColour.primaryColorInt, PorterDuff.Mode.MULTIPLY)
                    rootView.findViewById<FloatingActionButton>(R.id.fab).setImageDrawable(icon)
                }
            } catch (err5: Exception) {
                err5.printStackTrace()
            }

        } catch (er: Exception) {
            try {
                er.printStackTrace()
            } catch (err: Exception) {
                err.printStackTrace()
            }

        }


        try {
            // Runs only while setup is not yet marked done: it marks setup done, then sets the
            // alternate setup flag if either flag now reads true.
            if (!prefsDataManager.isSetupDone) {
                prefsDataManager.isSetupDone = true
                if (prefsDataManager.isSetupDone || prefsDataManager.isAlternateSetup) {
                    prefsDataManager.isAlternateSetup = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Window flags change only when the stored preference disallows screenshots and the
            // company's screenshot flag is exactly "1"; a null flag leaves the window alone.
            if (!prefsDataManager.isScreenshotAllowed) {
                if (mDataManager.company!!.isDeleteScreenShot() != null) {
                    if (mDataManager.company!!.isDeleteScreenShot() == "1") {
                        try {


                            // setFlags changes only the bits covered by the mask, so only the
                            // FLAG_SECURE bit can change here.
                            requireActivity().window.setFlags(
                                8192, WindowManager.LayoutParams.FLAG_SECURE
                            )
                        } catch (err: Exception) {
                            err.printStackTrace()
                        }

                    }
                }
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }

        // Checks tabs 0, 1 and 2 in that order; a selected tab at index 3 matches no branch, and a
        // missing tab makes getTabAt return null, which throws into the empty catch, so the click
        // then does nothing.
        rootView.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { view ->
            try {
                when {
                    rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.isSelected -> {
                        // With reminders on, tab 0 is the reminder list, so the button opens the
                        // reminder screen.
                        if (isReminderEnabled()) {

                            try {
                                val intent =
                                    Intent(requireActivity(), ReminderActivity::class.java)
                                intent.putExtra(AppConstants.scanerPackage, "reminder")
                                // Passes on the "action" extra of the host activity's intent,
                                // which may be null.
                                intent.putExtra("action", requireActivity().intent.getStringExtra("action"))
                                startActivity(intent)
                            } catch (err: Exception) {
                                err.printStackTrace()
                            }

                        } else {
                            // With reminders off, tab 0 is meetings when the module is on;
                            // otherwise it is presence or routes, which get the info dialog.
                            if (mDataManager.company!!.is_meeting_module == "1") {

                                try {
                                    if (mDataManager.company!!.is_meeting_module == "1") {
                                        newMeetingListFragment!!.openCreateMeeting()
                                    } else {
                                        showInfoDialog()
                                    }
                                } catch (err: Exception) {
                                    err.printStackTrace()
                                }
                            } else {
                                showInfoDialog()
                            }

                        }
                    }

                    // Tab 1 is meetings only when reminders and meetings are both on. With
                    // reminders off, meetings sit at tab 0.
                    rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.isSelected -> {
                        try {
                            if (isReminderEnabled() && mDataManager.company!!.is_meeting_module == "1") {
                                newMeetingListFragment!!.openCreateMeeting()
                            } else {
                                showInfoDialog()
                            }
                        } catch (err: Exception) {
                            err.printStackTrace()
                        }

                    }
                    // Index 2 is presence only when both optional tabs exist; in any other layout
                    // it is the route tab, and both cases show the info dialog.
                    rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(2)!!.isSelected -> {
                        showInfoDialog()
                    }
                }
            } catch (err: Exception) {
            }

        }

    }

    // Tab order: reminders (if enabled), meetings (if the module is on), presence
    private fun selectInitialTab() {
        // A missing argument counts as 2, the presence request; any value other than 1 or 2
        // selects tab 0.
        when (requireArguments().getInt("selectedTab", 2)) {
            1 -> {
                // Index 1 is meetings only when reminders also occupy index 0; otherwise meetings,
                // if present, sit at index 0.
                if (isReminderEnabled() && mDataManager.company!!.is_meeting_module == "1") {
                    rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
                    updateTabAppearance(true, rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1))
                } else {
                    rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0)!!.select()
                    updateTabAppearance(true, rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0))
                }
            }
            2 -> {
                // The presence index is the number of optional tabs before it: both on gives 2,
                // one on gives 1, neither gives 0.
                if (isReminderEnabled() && mDataManager.company!!.is_meeting_module == "1") {
                    rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(2)!!.select()
                    updateTabAppearance(true, rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(2))

                } else if (isReminderEnabled() && mDataManager.company!!.is_meeting_module != "1") {
                    rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
                    updateTabAppearance(true, rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1))
                } else if (!isReminderEnabled() && mDataManager.company!!.is_meeting_module == "1") {
                    rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
                    updateTabAppearance(true, rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1))
                } else {
                    rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0)!!.select()
                    updateTabAppearance(true, rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0))
                }
            }
            else -> {
                rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0)!!.select()
                updateTabAppearance(true, rootView.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0))

            }

        }


    }

    /**
     * Selected tabs get the full primary colour and a visible icon; unselected ones get the
     * translucent colour and a hidden icon, and both are set to 14sp text.
     */
    private fun updateTabAppearance(isSelected: Boolean, tab: TabLayout.Tab?) {

        try {
            // A tab with no custom view throws here, and the catch leaves its look unchanged.
            val icon = tab!!.customView!!
            val tabContent = icon.findViewById<View>(R.id.tabContent) as TextView
            val iconView = icon.findViewById<View>(R.id.ic_icon) as MaterialIconView
            try {
                if (isSelected) tabContent.setTextColor(modifyThemeColour.primaryColorInt) else tabContent.setTextColor(
                    modifyThemeColour.primaryColorWithAlpha
                )
                tabContent.textSize = 14.0f
                iconView.setColor(modifyThemeColour.primaryColorInt)
                iconView.visibility = if (isSelected) View.VISIBLE else View.GONE
            } catch (err: Exception) {
                err.printStackTrace()
            }

        } catch (err: Exception) {
            err.printStackTrace()
        }

    }


    /**
     * Any earlier dialog with the same tag is removed in the same transaction. Adding it to the
     * back stack lets the back key close the dialog. The dialog is given an empty list.
     */
    fun showAreaMappingDialog() {

        try {
            val ft = childFragmentManager.beginTransaction()
            val prev = childFragmentManager.findFragmentByTag("areaDialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)

            val dialogFragment = AreaMappingDialogFragment.newInstance(modifyThemeColour, ArrayList())
            this.areaMappingDialogFragment = dialogFragment

            dialogFragment.show(ft, "areaDialog")
            // Clears any loading indicator once the dialog is shown.
            hideLoading();

        } catch (err: Exception) {
            err.printStackTrace()
        }

    }

    /**
     * Shows the dialog that tabs without their own add action open from the button, replacing any
     * earlier one under the "dialog" tag.
     */
    private fun showInfoDialog() {

        try {
            val ft = childFragmentManager.beginTransaction()
            val prev = childFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)

            val dialogFragment =
                CalendarTabsFragment.newInstance(modifyThemeColour, mDataManager)
            this.dialogFragment = dialogFragment

            dialogFragment.show(ft, "dialog")


            hideLoading();

        }catch (err: Exception) {
            err.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()



        try {
            // Marks the calendar as the selected key on each resume, so the value is restored
            // whenever the screen comes back.
            prefsDataManager.selectedKey = AppConstants.getCalendarKey()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The title comes from the fragment arguments and falls back to an empty string;
            // requireArguments throws, and the catch skips the title, when no arguments were set.
            val titleString = requireArguments().getString("title", "")
            // A null listener throws here, and the empty catch ignores it.
            titleListener!!.onResult(titleString)
        } catch (err: Exception) {

        }
    }

    override fun onStop() {
        super.onStop()

        try {
            timber.log.Timber.d("Calendar onStop")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            timber.log.Timber.d("calendar onDestroy")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the presenter to reload leave data; the presenter answers through onLeaveDataLoaded,
     * which hides the loader.
     */
    fun refreshData() {
        try {

            mPresenter.loadLeaveData()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun dismissAreaDialog() {
        try {
            // Throws into the catch when no area dialog has been shown yet.
            areaMappingDialogFragment!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Closes the info dialog, then moves the pager to the presence index by the same flag rule as
     * selectInitialTab; a null dialog throws before the pager moves.
     */
    fun dismissDialogAndShowTab() {
        try {
            dialogFragment!!.dismiss()

            when {
                isReminderEnabled() && mDataManager.company!!.is_meeting_module == "1" -> rootView.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 2
                isReminderEnabled() && mDataManager.company!!.is_meeting_module != "1" -> rootView.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
                !isReminderEnabled() && mDataManager.company!!.is_meeting_module == "1" -> rootView.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
                else -> rootView.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens the attendance screen. startActivity returns at once, so the loader is hidden almost
     * as soon as it is shown.
     */
    override fun showNoData() {
        try {
            showLoading()
            startActivity(Intent(getActivity(), GeoAttendanceActivity::class.java))
            hideLoading()
        } catch (err: Exception) {
            err.printStackTrace()
        }

    }

    override fun showError(message: String?) {
        try {
            CustomAlerts.showAlertDialog(
                requireActivity(),
                getString(R.string.error_title_oops),
                message,
                object : DialogActions {
                    // Empty on purpose: the dialog only has to close.
                    override fun onOk() {
                    }
                })
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    // The attendance presenter's messages: a short toast, or the error dialog.
    override fun showToast(str: String?) {
        try {
            Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT).show()
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    /**
     * Plain messages use the same error dialog as showError.
     */
    override fun showMessage(str: String?) {
        showError(str)
    }

    override fun onLeaveDataLoaded() {
        hideLoading()
    }

    override fun showLocationError(message: String?) {
        try {
            CustomAlerts.showActionDialog(
                requireActivity(),
                getString(R.string.error_title_oops),
                message,
                object : DialogActions {
                    // Tries to turn on location, then opens the attendance screen even if enabling
                    // failed.
                    override fun onOk() {
                        try {
                            locationUtils.enableLocation()
                        } catch (err: Exception) {
                            err.printStackTrace()
                        }
                        showNoData()
                    }
                })
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    /**
     * Moves to the presence index, then reloads that list; if setupViewPager has not run,
     * pastFragment is null and the refresh throws into the catch.
     */
    override fun showPresenceTab() {
        try {
            when {
                isReminderEnabled() && mDataManager.company!!.is_meeting_module == "1" -> rootView.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 2
                isReminderEnabled() && mDataManager.company!!.is_meeting_module != "1" -> rootView.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
                !isReminderEnabled() && mDataManager.company!!.is_meeting_module == "1" -> rootView.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
                else -> rootView.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 0
            }
            pastFragment!!.refreshList()
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    /**
     * True only when the company's reminder flag equals "1", ignoring case; a null company or flag
     * is caught and gives false. The flag is read again, and logged, on every call.
     */
    fun isReminderEnabled(): Boolean {
        var enabled = false
        try {
            val isReminder = mDataManager.company!!.is_reminder!!
            timber.log.Timber.d("isReminder  $isReminder")
            enabled = isReminder.equals("1", ignoreCase = true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return enabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mark_attendance) {
            // The presenter marks attendance, but the item still goes on to the superclass, whose
            // result is returned.
            mPresenter.markAttendance()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each call builds a new adapter and new fragment instances. Tabs are added in the order
     * reminders, meetings, presence, routes, each of the first three only when its flag allows.
     */
    fun setupViewPager() {
        pagerAdapter = TitledTabPagerAdapter(childFragmentManager)
        upComingFragment = UpComingFragment.newInstance()
        pastFragment = PastFragment.newInstance()
        val routePlanFragment = RoutePlanFragment()
        reminderListFragment = ReminderListFragment()
        if (isReminderEnabled()) {
            pagerAdapter!!.addFragment(reminderListFragment!!, getString(R.string.reminders_cap), "")
        }
        if (mDataManager.company!!.is_meeting_module == "1") {
            newMeetingListFragment = NewMeetingListFragment()
            pagerAdapter!!.addFragment(newMeetingListFragment!!, "" + getString(R.string.meeting_cp), "")
        }
        // The brand setting can hide the presence tab; the index rules elsewhere only look at the
        // two company flags.
        if (!BrandConfig.hidePresenceTab()) {
            pagerAdapter!!.addFragment(pastFragment!!, "" + getString(R.string.presence), "")
        }
        // The planned routes come last, so the indices above stay as the fab listener reads them.
        pagerAdapter!!.addFragment(routePlanFragment, "" + getString(R.string.route), "")
        // Setting the adapter fills the tab strip through the link made in setupTabs.
        rootView.findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // Keeps the tab look in step with selection; a reselected tab is styled like a newly
        // selected one.
        rootView.findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabAppearance(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabAppearance(false, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabAppearance(true, tab)
            }
        })
        // Logs the optional isCalendar argument, which defaults to false.
        timber.log.Timber.e("isCalender : " + requireArguments().getBoolean("isCalendar", false))
    }

}
