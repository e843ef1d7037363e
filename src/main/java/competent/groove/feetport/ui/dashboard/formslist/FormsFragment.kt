/*
 * Builds a tabbed screen whose pages depend on company and form data. onCreateView injects
 * dependencies, colours the tab strip and calls loadForms, which hands off to populateTabs.
 * populateTabs adds a Today page only when the company planner flag reads "1", a task page only
 * when form metadata exists, and an analytics page every time. It then links the pager to the tab
 * layout and gives each tab a custom text-and-icon view. applyTabState restyles tabs as the
 * selection changes, and onResume passes the "title" argument to the hosting activity.
 */
package competent.groove.feetport.ui.dashboard.formslist

import android.content.Context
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
import competent.groove.feetport.data.db.model.GraphsAnalytics
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.dashboard.adapter.TabPagerAdapter
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs
import competent.groove.feetport.ui.dashboard.formListNew.ActivitiesNewFragment
import competent.groove.feetport.ui.homeBuilder.callbacks.TextCallback
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment
import competent.groove.feetport.ui.newTask.me.MeDataFragment
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import io.realm.RealmResults
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder

class FormsFragment : BaseFragment(), MeDataFragment.MeDataListener {
    private var rootView: View? = null
    private var titleHost: TextCallback? = null
    override fun onUserVisibilityChanged(isVisible: Boolean) {

    }

    override fun onMeDataUpdated() {

    }

    private var pagerAdapter: TabPagerAdapter? = null


    /**
     * Returns true only when the company's planner flag equals "1", ignoring case. A missing
     * company, a null flag or any other exception is caught and yields false.
     */
    private fun isReminderEnabled():Boolean {
        var isReminder = false
        try {
            val company = dataManager.company!!
            val isEnabled = company.is_planner()!!
            timber.log.Timber.d("isReminder  $isEnabled")
          isReminder = isEnabled.equals("1",true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isReminder
    }

    /**
     * A selected tab gets full primary-colour text and a visible icon; an unselected tab gets the
     * alpha colour and its icon is hidden. It relies on the custom view set in populateTabs. A tab
     * without one throws inside the outer try, so that tab keeps its old styling.
     */
    private fun applyTabState(isSelected: Boolean, tab: TabLayout.Tab) {
        try {
            val itemView = tab.customView
            val tabContent = itemView!!.findViewById<TextView>(R.id.tabContent)
            val ic_icon = itemView.findViewById<MaterialIconView>(R.id.ic_icon)
            try {
                tabContent.setTextColor(
                        if (isSelected) modifyThemeColour.primaryColorInt else modifyThemeColour.primaryColorWithAlpha)
                ic_icon.setColor(modifyThemeColour.primaryColorInt)
                ic_icon.visibility = if (isSelected) View.VISIBLE else View.GONE

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run after pagerAdapter is assigned and before setupWithViewPager, which reads the
     * pager's adapter to create the tabs. A page limit of 1 keeps one neighbouring page alive on
     * each side.
     */
    private fun setupPager(pagerView: ViewPager){
        pagerView.offscreenPageLimit=1
        pagerView.adapter = pagerAdapter
        pagerView.addOnPageChangeListener(PageChangeListener())
        val tabLayout = rootView!!.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                applyTabState(true,tab)
                // The Today page reloads, so it lists the tasks fetched while another tab was open.
                val page = pagerAdapter?.getItem(tab.position)
                if (page is CalendarTab && page.view != null) page.onTabSelected()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                applyTabState(false,tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                applyTabState(true,tab)
            }
        })

    }
    /**
     * If the activity does not implement TextCallback, the failed cast is caught and titleHost
     * stays null. onResume's title update then fails silently.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.titleHost = getActivity() as TextCallback?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Inject
    lateinit var prefsDataManager : PrefsDataManager
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var customTapTarget : CustomTapTarget
    fun loadForms() {
        try {
            val results = dataManager.graphsAnalytics

            populateTabs(results)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * True only when formsMetaAll holds at least one entry. A null list fails the !! check, is
     * caught, and counts as no forms.
     */
    fun hasForms(): Boolean {
        var hasForms = false
        try {
            val presalesFormMetas = dataManager.formsMetaAll
            if (presalesFormMetas!!.size != 0) {
                hasForms = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hasForms
    }

    /**
     * Injection must come before loadForms, because dataManager is lateinit and populateTabs reads
     * it through the flag checks. Any failure is caught and printed, leaving the tab strip empty.
     * The method returns null if inflation itself throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
             rootView = inflater.inflate(R.layout.fragment_forms_layout, container, false)
            // The layout also holds the alerts screen's tabs and pager, which this screen leaves out.
            rootView!!.findViewById<View>(R.id.tabs).visibility = View.GONE
            rootView!!.findViewById<View>(R.id.viewpager).visibility = View.GONE
            activityComponent()!!.inject(this)

            try {

                val modifyThemeColour = modifyThemeColour

                val tabLayout = rootView!!.findViewById<TabLayout>(R.id.tabLayout)
                modifyThemeColour.applyPrimaryTabColors(tabLayout)

                loadForms()

            } catch (e: Exception) {
                e.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return rootView
    }



    /**
     * Pages are added in a fixed order: Today, then tasks, then analytics, each only if its
     * condition holds. For example, with reminders off and forms present, the pages are [task,
     * analytics]. A fresh adapter is built on every call.
     */
    fun populateTabs(results: RealmResults<GraphsAnalytics>?) {
        try {


            pagerAdapter = TabPagerAdapter(childFragmentManager)
            if (isReminderEnabled()) {
                pagerAdapter?.addFragment(TodayNewFragment(this), getString(R.string.today), "")
            }



            if (hasForms()) {
                pagerAdapter?.addFragment(ActivitiesNewFragment(), getResources().getString(R.string.title_task) +"", "")
            }
            pagerAdapter?.addFragment(DashboardGraphs(), getString(R.string.analytics), "graphs")

            setupPager(rootView!!.findViewById(R.id.viewPager))
            val tabs = rootView!!.findViewById<TabLayout>(R.id.tabLayout)
            tabs.setupWithViewPager(rootView!!.findViewById(R.id.viewPager))
            try {
                val tabStrip = rootView!!.findViewById<TabLayout>(R.id.tabLayout)
                val tabsCount = tabStrip.tabCount
                if (tabsCount > 0) {
                    var i = 0
                    while (i < tabsCount) {
                        val inflater = LayoutInflater.from(getActivity())
                        val itemView = inflater.inflate(R.layout.title_text,null) as LinearLayout
                        val tabContent = itemView.findViewById<TextView>(R.id.tabContent)
                        val ic_icon = itemView.findViewById<MaterialIconView>(R.id.ic_icon)
                        tabContent.setTextColor(modifyThemeColour.primaryColorWithAlpha)
                        ic_icon.setColor(modifyThemeColour.primaryColorWithAlpha)
                        ic_icon.visibility = View.GONE
                        timber.log.Timber.d("tabindex   " + (rootView!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.text))
                        // The tab text gets two leading spaces: one from this string and one from
                        // the template on the next line.
                        val tabContent_Str = " " + rootView!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.text
                        tabContent.text = " $tabContent_Str"
                        // Icons follow the same conditions as the page order. Index 0 is Today
                        // when reminders are on, otherwise tasks when forms exist, otherwise
                        // analytics. Index 1 is tasks only when both Today and tasks are present.
                        // For example, reminders on with no forms gives MESSAGE_REPLY at 0 and
                        // CHART_BAR at 1.
                        if (i == 0) {
                            if (isReminderEnabled()) {
                                ic_icon.setIcon(MaterialDrawableBuilder.IconValue.MESSAGE_REPLY)
                            } else if (hasForms()) {
                                ic_icon.setIcon(MaterialDrawableBuilder.IconValue.RUN)
                            } else {
                                ic_icon.setIcon(MaterialDrawableBuilder.IconValue.CHART_BAR)
                            }
                        } else if (i == 1) {
                            if (isReminderEnabled() && hasForms()) {
                                ic_icon.setIcon(MaterialDrawableBuilder.IconValue.RUN)
                            } else {
                                ic_icon.setIcon(MaterialDrawableBuilder.IconValue.CHART_BAR)
                            }
                        } else if (i > 1) {
                            ic_icon.setIcon(MaterialDrawableBuilder.IconValue.CHART_BAR)
                        }
                        // Replaces the default tab view; applyTabState looks up tabContent and
                        // ic_icon inside this view.
                        rootView!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.customView = itemView
                        i++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val selectedTab: Int
            // When both Today and task pages exist, the default page is index 1, the task page;
            // otherwise it is 0. An explicit "selectedTab" argument overrides either default. A
            // fragment with no arguments throws here, and the catch skips the selection styling
            // below.
            if (isReminderEnabled() && hasForms()) {
                selectedTab = requireArguments().getInt("selectedTab", 1)
            } else {
                selectedTab = requireArguments().getInt("selectedTab", 0)
            }

            rootView!!.findViewById<ViewPager>(R.id.viewPager).currentItem =selectedTab
            // Tab 0 is already selected after setupWithViewPager, so choosing index 0 fires no
            // onTabSelected. This explicit call styles the starting tab in every case.
            val currentTab = tabs.getTabAt(tabs.selectedTabPosition)
            if (currentTab != null) applyTabState(true, currentTab)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()

        try {
            // A missing "title" argument gives an empty string. A null titleHost throws, and the
            // exception is swallowed.
            val title = requireArguments().getString("title", "")
            titleHost!!.onResult(title)
        } catch (x: Exception) {
            // Ignore
        }

    }


    /**
     * Only logs the selected position; it does not track pages or react to scrolling.
     */
    internal class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            timber.log.Timber.d("screenShotCaptured On PageSelected position $position")
        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

        override fun onPageScrollStateChanged(arg0: Int) {


        }
    }


}
