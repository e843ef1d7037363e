/*
 * Builds a two-page customer screen, Info then Feed, in a ViewPager driven by a TabLayout.
 * onCreateView inflates the layout, injects dependencies and tints the tab strip, then calls
 * initTabs. initTabs fills a TabPagerAdapter, binds the pager and tabs, gives each tab a custom
 * title view and opens the page named by the "selectedTab" argument. The tab listener from
 * setupViewPager calls styleTab so the selected label uses the full primary colour and the others
 * the alpha variant.
 */
package competent.groove.feetport.ui.collection.fragments

import android.annotation.SuppressLint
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
import timber.log.Timber
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView

class CustomerAboutFragment : BaseFragment() {
    @Inject
    lateinit var dataManager: DataManager
    lateinit var rootView: View
    private lateinit var tabAdapter: TabPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_visits, container, false)
        // Runs before initTabs so that injected members are set before any tab setup happens.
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
        // Keeps label colours in step with selection; a reselected tab is styled as selected
        // again.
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
     * icon is always tinted and hidden. A tab with no custom view fails the cast, and the outer
     * catch swallows that; a missing child view is caught by the inner one.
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
            // Pages are added in order, so index 0 is Info and 1 is Feed, which are the indices
            // "selectedTab" refers to. requireArguments throws when the fragment has no arguments,
            // and the outer catch then leaves the pager unset.
            tabAdapter = TabPagerAdapter(childFragmentManager)

            var ft: Fragment = CustomerInfoFragment.newInstance(null)

            ft.arguments = requireArguments()
            tabAdapter.addFragment(ft, getString(R.string.info), "")
            ft = CustomerFeedFragment()
            ft.arguments = requireArguments()
            tabAdapter.addFragment(ft, "" + getString(R.string.feed), "")

            setupViewPager(rootView.findViewById(R.id.viewpager) as ViewPager)
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, so custom views
            // must be attached after this call.
            rootView.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(rootView.findViewById(R.id.viewpager) as ViewPager)
            try {

                val total = rootView.findViewById<TabLayout>(R.id.tabs).tabCount

                if (total > 0) {
                    // Each tab's default view is replaced by a title_text layout whose label is
                    // the tab title with two leading spaces, in the unselected colour.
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

            // For example, selectedTab 1 opens Feed and styles tab 1 as selected, and a missing
            // argument gives 0, which opens Info.
            val appBarDate = requireArguments().getInt("selectedTab", 0)
            rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(appBarDate)
            styleTab(true, rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(appBarDate)!!)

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
