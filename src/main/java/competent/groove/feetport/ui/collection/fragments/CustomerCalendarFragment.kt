/*
 * Builds a customer calendar screen whose tabs depend on module configuration: a Meetings page
 * when the meeting module is on and a Reminders page when reminders are on, in that order.
 * onCreateView inflates the layout, injects dependencies including configPresenter, tints the tab
 * strip and calls initTabs. initTabs fills a TabPagerAdapter, binds it to the ViewPager and
 * TabLayout, replaces each tab with a custom title view and opens a starting page. styleTab runs
 * from the tab listener added in setupViewPager. It shows the selected label in the full primary
 * colour and the others in the alpha variant.
 */
package competent.groove.feetport.ui.collection.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.tabs.TabLayout
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import competent.groove.feetport.ui.dashboard.adapter.TabPagerAdapter
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment
import timber.log.Timber
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView

class CustomerCalendarFragment : BaseFragment() {
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var configPresenter: ModulesConfigPresenter
    lateinit var rootView: View
    private lateinit var tabAdapter: TabPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_visits, container, false)
        // Must run before initTabs, which reads configPresenter; reading that lateinit field
        // before injection would throw.
        activityComponent()!!.inject(this)
        try {
            modifyThemeColour.applyPrimaryTabColors(rootView.findViewById<View>(R.id.tabs) as TabLayout)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        initTabs()
        return rootView
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // Keeps one page on each side of the current one alive, so with two pages both stay
        // loaded.
        viewPager.setOffscreenPageLimit(1)
        viewPager.adapter = tabAdapter
        viewPager.addOnPageChangeListener(PageChangeListener())
        // Restyles custom tab views on each selection change; a reselected tab stays styled as
        // selected.
        rootView.findViewById<TabLayout>(R.id.tabs)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        styleTab(true, tab)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        styleTab(false, tab)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        styleTab(true, tab)
                    }

                })
    }

    /**
     * With click true the label gets the full primary colour, otherwise the alpha variant, and the
     * icon is always tinted and hidden. A tab without a custom view fails the cast, and the outer
     * catch swallows it; a missing child view is caught by the inner catch.
     */
    fun styleTab(click: Boolean, tab: TabLayout.Tab) {
        try {
            val cv = tab.customView as View
            try {
                cv.findViewById<MaterialIconView>(R.id.ic_icon).setColor(modifyThemeColour.getPrimaryColorInt())
                cv.findViewById<MaterialIconView>(R.id.ic_icon).setVisibility(View.GONE)
                if (click) {
                    cv.findViewById<TextView>(R.id.tabContent).setTextColor(modifyThemeColour.getPrimaryColorInt())
                } else {
                    cv.findViewById<TextView>(R.id.tabContent).setTextColor(modifyThemeColour.getPrimaryColorWithAlpha())
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun initTabs() {
        try {
            tabAdapter = TabPagerAdapter(childFragmentManager)

            // Tab indices shift with configuration. With both modules on, Meetings is 0 and
            // Reminders is 1. With only reminders on, Reminders is 0, and with neither module on
            // the adapter stays empty.
            if (configPresenter.isMeetingModule()) {
                val ft = BeatPlanMeetingListFragment()
                // requireArguments throws if the fragment has no arguments, and the outer catch
                // then skips the rest of setup.
                ft.arguments = requireArguments()
                tabAdapter.addFragment(ft, getString(R.string.meetings), "")

            }
            if (configPresenter.isReminder()) {
                val ft = CustomerReminderFragment()
                ft.arguments = requireArguments()
                tabAdapter.addFragment(ft, "" + getString(R.string.reminders), "")

            }

            setupViewPager(rootView.findViewById(R.id.viewpager) as ViewPager)
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, so custom views
            // must be attached after this call.
            rootView.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(rootView.findViewById(R.id.viewpager) as ViewPager)
            try {

                val total = rootView.findViewById<TabLayout>(R.id.tabs).tabCount

                if (total > 0) {
                    // Gives every tab a title_text view labelled with its title plus two leading
                    // spaces, in the unselected colour.
                    for (loop in 0..total - 1) {

                        val headerTv = LayoutInflater.from(requireContext()).inflate(R.layout.title_text, null) as LinearLayout
                        val tv = headerTv.findViewById<TextView>(R.id.tabContent)
                        val imageView = headerTv.findViewById<MaterialIconView>(R.id.ic_icon)
                        tv.setTextColor(modifyThemeColour.getPrimaryColorWithAlpha())
                        imageView.setColor(modifyThemeColour.getPrimaryColorWithAlpha())
                        imageView.setVisibility(View.GONE)

                        Timber.d("tabindex   " + rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(loop)!!.text)
                        tv.text = "  " + rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(loop)!!.text
                        rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(loop)!!.customView = headerTv


                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // For example, with both modules on, selectedTab 1 opens Reminders, and a missing
            // argument gives 0, which opens Meetings.
            val appBarDate = requireArguments().getInt("selectedTab", 0)
            // The requested tab is only honoured when both tabs are present
            if (configPresenter.isMeetingModule() && configPresenter.isReminder()) {
                rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(appBarDate)
                styleTab(true, rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(appBarDate)!!)
            } else {
                // With one module on, its page is the only one and sits at index 0. With neither
                // module on, getTabAt(0) returns null and the !! throws into the outer catch,
                // leaving an empty pager.
                rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0)
                styleTab(true, rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only logs the selected position. It is not declared inner, so it holds no reference to the
     * fragment.
     */
    internal class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            Timber.d("screenShotCaptured On PageSelected position " + position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
