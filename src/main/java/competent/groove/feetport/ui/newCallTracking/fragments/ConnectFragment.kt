/*
 * Builds a tab screen holding a calls page and an SMS page, each added or left out by the
 * "tabFrom" argument and permission checks, and each given this fragment's own argument bundle.
 * onCreateView inflates the layout, injects dependencies, tints the tab strip and then calls
 * setupTabs. setupTabs fills a TabPagerAdapter, binds it to the ViewPager and TabLayout, replaces
 * each tab with a custom title view and opens the requested page. Selection changes recolour tab
 * titles through updateTabColors. Failures are printed and swallowed, so a broken setup leaves a
 * partly built screen rather than an exception.
 */
package competent.groove.feetport.ui.newCallTracking.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.tabs.TabLayout
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dashboard.adapter.TabPagerAdapter
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import timber.log.Timber
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView

class ConnectFragment : BaseFragment() {
    /**
     * Stays null until setupTabs runs, which builds a new one on every call.
     */
    private var tabAdapter: TabPagerAdapter? = null
    /**
     * Set in onCreateView before setupTabs and every view lookup here run; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Filled by the inject call in onCreateView, which must run before setupTabs reads it.
     */
    @Inject
    lateinit var rolesPermissions: RolesPermissions

    private fun setupViewPager(viewPager: ViewPager) {
        // Keeps one page on each side of the current one alive, so with at most two tabs both stay
        // created.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = tabAdapter
        viewPager.addOnPageChangeListener(PageChangeListener())
        val tabLayout = rootView.findViewById<TabLayout>(R.id.tabs)
        // Added before setupWithViewPager, so any selection event for a tab that does not yet have
        // its custom view throws inside updateTabColors and is absorbed there.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabColors(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabColors(false, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabColors(true, tab)
            }
        })
    }

    /**
     * checkFalse true paints the title in the full primary colour, false in primaryColorWithAlpha.
     * The icon is tinted but always hidden, so only the text colour shows. A tab without a custom
     * view throws at view!!, which the inner catch absorbs, leaving its colours unchanged.
     */
    fun updateTabColors(checkFalse: Boolean, tab: TabLayout.Tab) {
        try {
            val view = tab.customView
            try {
                view!!.findViewById<MaterialIconView>(R.id.ic_icon).setColor(modifyThemeColour.primaryColorInt)
                view.findViewById<MaterialIconView>(R.id.ic_icon).visibility = View.GONE
                if (checkFalse) {
                    view.findViewById<TextView>(R.id.tabContent).setTextColor(
                            modifyThemeColour.primaryColorInt
                    )
                } else {
                    view.findViewById<TextView>(R.id.tabContent).setTextColor(
                            modifyThemeColour.primaryColorWithAlpha
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds no state and only logs the selected page; it changes nothing on screen.
     */
    private class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

            Timber.d("screenShotCaptured On PageSelected position $position")
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    fun setupTabs() {
        try {

            tabAdapter = TabPagerAdapter(childFragmentManager)
            // A missing "tabFrom" reads as "" and takes the else branch. requireArguments throws
            // when the fragment has no arguments at all, and the outer catch then leaves the pager
            // without an adapter.
            if (requireArguments().getString("tabFrom", "") == "all") {
                // For "all", a tab appears only for users who hold the all-logs permission but not
                // the user-specific one. For example, canViewUserSpecificCallLog being true hides
                // the Calls tab even when canViewAllCallLogs holds.
                if (!rolesPermissions.canViewUserSpecificCallLog() && rolesPermissions.canViewAllCallLogs()) {
                    val callLogFragment: Fragment = CallLogFragment()
                    callLogFragment.setArguments(requireArguments())
                    tabAdapter!!.addFragment(callLogFragment, getString(R.string.calls), "")
                }
                if (!rolesPermissions.canViewUserSpecificSms() && rolesPermissions.canViewSmsLogs()) {
                    val smsLogFragment: Fragment = SmsLogFragment()
                    smsLogFragment.setArguments(requireArguments())

                    tabAdapter!!.addFragment(smsLogFragment, getString(R.string.sms), "")
                }
            } else {
                // Elsewhere, only the all-logs permissions decide. Calls is added before SMS, so
                // page 0 is Calls whenever both tabs exist.
                if (rolesPermissions.canViewAllCallLogs()) {
                    val callLogFragment: Fragment = CallLogFragment()
                    callLogFragment.setArguments(requireArguments())
                    tabAdapter!!.addFragment(callLogFragment, getString(R.string.calls), "")
                }
                if (rolesPermissions.canViewSmsLogs()) {
                    val smsLogFragment: Fragment = SmsLogFragment()
                    smsLogFragment.setArguments(requireArguments())
                    tabAdapter!!.addFragment(smsLogFragment, getString(R.string.sms), "")
                }
            }

            val viewPager = rootView.findViewById<ViewPager>(R.id.viewpager)
            setupViewPager(viewPager)
            // Must follow setting the adapter: it creates one tab per page, titled from the
            // adapter, replacing any tabs already in the strip.
            rootView.findViewById<TabLayout>(R.id.tabs)
                    .setupWithViewPager(rootView.findViewById(R.id.viewpager))
            try {
                // Give every tab a custom view holding its title and a hidden icon
                val tabCount = rootView.findViewById<TabLayout>(R.id.tabs).tabCount
                if (tabCount > 0) {
                    for (i in 0..tabCount - 1) {
                        val layoutInflater = LayoutInflater.from(getActivity())
                        // Inflated without a parent, because the view is handed to the tab as its
                        // custom view.
                        val view = layoutInflater.inflate(R.layout.title_text, null) as LinearLayout
                        val customTextView = view.findViewById<View>(R.id.tabContent) as TextView
                        val icon = view.findViewById<View>(R.id.ic_icon) as MaterialIconView
                        customTextView.setTextColor(modifyThemeColour.primaryColorWithAlpha)
                        icon.setColor(modifyThemeColour.primaryColorWithAlpha)
                        icon.setVisibility(View.GONE)
                        Timber.d("tabindex   " + rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.text)
                        // The title is copied from the tab text with two leading spaces.
                        customTextView.text = """  ${rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.text}"""
                        rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.customView = view
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // The requested tab is honoured only when both all-logs permissions hold and that tab
            // exists; otherwise page 0 opens. The explicit updateTabColors is needed because the first tab is
            // already selected after setupWithViewPager, so setCurrentItem(0) fires no
            // onTabSelected. With no tabs, getTabAt returns null, and the outer catch absorbs the
            // resulting exception.
            val selectedTab: Int = requireArguments().getInt("selectedTab", 0)
            if (rolesPermissions.canViewAllCallLogs() && rolesPermissions.canViewSmsLogs() &&
                    selectedTab < rootView.findViewById<TabLayout>(R.id.tabs).tabCount) {
                rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(selectedTab)
                updateTabColors(true, rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(selectedTab)!!)
            } else {
                rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0)
                updateTabColors(true, rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!)
            }




        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // rootView is assigned first because the tab tinting and setupTabs look up views through
        // it. Injection must precede setupTabs, which reads rolesPermissions. A null
        // activityComponent() throws here, outside any catch.
        rootView = inflater.inflate(R.layout.fragment_visits, container, false)
        activityComponent()!!.inject(this)
        try {
            modifyThemeColour.applyPrimaryTabColors(rootView.findViewById(R.id.tabs))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setupTabs()
        return rootView
    }


}
