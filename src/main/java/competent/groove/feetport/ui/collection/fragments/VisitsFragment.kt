/*
 * Shows a tasks tab and an orders tab in a ViewPager, adding both only when form metadata is
 * stored locally. onCreateView injects the DataManager, applies theme colours to the tab strip and
 * builds the tabs at once, with no permission step. setupTabs fills a TabPagerAdapter and links it
 * to the TabLayout. It then replaces each tab with a custom title view and opens the page named by
 * the selectedTab argument. updateTabColor restyles those custom views as the selection changes.
 */
package competent.groove.feetport.ui.collection.fragments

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
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView

class VisitsFragment : BaseFragment() {
    @Inject
    lateinit var dataManager: DataManager
    /**
     * Rebuilt on each setupTabs call and read by configurePager, so it must be assigned before the
     * pager is configured.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    lateinit var rootView: View
    private fun configurePager(pager: ViewPager) {
        pager.offscreenPageLimit = 1
        pager.setAdapter(pagerAdapter)
        pager.addOnPageChangeListener(PageSelectLogger())
        val tabLayout = rootView.findViewById<TabLayout>(R.id.tabs)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabColor(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabColor(false, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabColor(true, tab)
            }
        })
    }

    /**
     * Queries dataManager again on every read. It is true only when formsMetaAll returns a
     * non-empty list. A null result makes the !! throw, which is caught and leaves the answer
     * false, as does any other failure.
     */
    val hasFormsData: Boolean
        get() {
            var hasData = false
            try {
                val formsMetaDataList = dataManager.formsMetaAll!!
                if (formsMetaDataList.size != 0) {
                    hasData = true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return hasData
        }

    /**
     * Needs the custom view installed by setupTabs; without it the !! throws and is only logged.
     * Selected labels get the full primary colour, unselected ones the alpha variant, and the icon
     * always stays hidden.
     */
    fun updateTabColor(isSelect: Boolean, tab: TabLayout.Tab) {
        try {
            val v = tab.customView
            try {
                val `val` = v!!.findViewById<MaterialIconView>(R.id.ic_icon)
                `val`.setColor(modifyThemeColour.primaryColorInt)
                `val`.visibility = View.GONE
                if (isSelect) {
                    v.findViewById<TextView>(R.id.tabContent).setTextColor(modifyThemeColour.primaryColorInt)
                } else {
                    v.findViewById<TextView>(R.id.tabContent).setTextColor(modifyThemeColour.primaryColorWithAlpha)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_visits, container, false)
        // Must run before setupTabs, which reads dataManager through hasFormsData.
        activityComponent()!!.inject(this)
        try {
            modifyThemeColour.applyPrimaryTabColors(rootView.findViewById<TabLayout>(R.id.tabs))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        setupTabs()
        return rootView
    }

    fun setupTabs() {
        try {
            val fm = childFragmentManager
            pagerAdapter = TabPagerAdapter(fm)
            if (hasFormsData) {
                // The tasks tab gets no arguments, while the orders tab receives this fragment's
                // own Bundle. requireArguments throws if none was set, and the outer catch then
                // leaves the pager unconfigured.
                val p: Fragment = NewCustomerTaskFragment()
                pagerAdapter!!.addFragment(p, getString(R.string.tasks), "")
                val o: Fragment = CustomerOrderListFragment()
                val arg = requireArguments()
                o.arguments = arg
                pagerAdapter!!.addFragment(o, getString(R.string.orders) + "", "")
            }
            // Attaching the adapter first lets setupWithViewPager create one tab per page from the
            // adapter titles.
            configurePager(rootView.findViewById<ViewPager>(R.id.viewpager))
            rootView.findViewById<TabLayout>(R.id.tabs)
                .setupWithViewPager(rootView.findViewById<ViewPager>(R.id.viewpager))
            try {
                val tabLayout = rootView.findViewById<TabLayout>(R.id.tabs)
                val numOfTabs = tabLayout.getTabCount()
                if (numOfTabs > 0) {
                    // Each tab's title is replaced by an inflated title_text view that holds the
                    // adapter title after two spaces, starting in the unselected colour.
                    for (i in 0 until numOfTabs) {
                        val me = LayoutInflater.from(activity).inflate(R.layout.title_text, null)
                        val root = me as LinearLayout
                        val tabcontent = root.findViewById<TextView>(R.id.tabContent)
                        val icicon = root.findViewById<MaterialIconView>(R.id.ic_icon)

                        tabcontent.setTextColor(modifyThemeColour.primaryColorWithAlpha)
                        icicon.setColor(modifyThemeColour.primaryColorWithAlpha)
                        icicon.visibility = View.GONE
                        timber.log.Timber.d("tabindex   " + rootView.findViewById<TabLayout>(R.id.tabs)
                            .getTabAt(i)!!.text)
                        tabcontent.text =
                            "  " + rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.text
                        rootView.findViewById<TabLayout>(R.id.tabs)
                            .getTabAt(i)!!.setCustomView(root)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // selectedTab defaults to 0. If there is no tab at pos, for example when no forms data
            // exists and the adapter is empty, getTabAt returns null and the !! throws into the
            // outer catch.
            val pos = requireArguments().getInt("selectedTab", 0)
            rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(pos)
            updateTabColor(true, rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(pos)!!)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only logs the selected page position; scroll callbacks do nothing.
     */
    class PageSelectLogger : ViewPager.OnPageChangeListener {
        override fun onPageSelected(i: Int) {
            timber.log.Timber.d("screenShotCaptured On PageSelected position $i")
        }

        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        override fun onPageScrollStateChanged(i: Int) {}
    }
}
