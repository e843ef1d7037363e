/*
 * Shows a two-page tab screen whose first page is a MessagesFragment and whose second is an
 * UpdatesFragment, with a custom icon-and-text view on each tab. onCreateView inflates and binds
 * the layout, then setupTabs fills a TabPagerAdapter, gives it to the ViewPager, links the
 * TabLayout and replaces each tab's view. A tab listener then restyles tabs through setTabSelected
 * as the selection moves. The start page comes from the shortcut arguments. The host activity,
 * cast to TextCallback in onAttach, gets the "title" argument on each resume, and the options menu
 * offers a What's New dialog outside partner and reseller builds.
 */
package competent.groove.feetport.ui.reminders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.tabs.TabLayout
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dashboard.adapter.TabPagerAdapter
import competent.groove.feetport.ui.homeBuilder.callbacks.TextCallback
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesFragment
import competent.groove.feetport.ui.notificationCenter.fragments.UpdatesFragment
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.WhatsNewDialog
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import timber.log.Timber

class RemindersFragment : BaseFragment() {

    /**
     * Bound by ButterKnife in onCreateView, so reading it before that bind throws, since it is
     * lateinit.
     */
    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    @BindView(R.id.tabs)
    lateinit var tabLayout: TabLayout

    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    @Inject
    lateinit var customTapTarget: CustomTapTarget

    lateinit var rootView: View
    private var adapter: TabPagerAdapter? = null

    /**
     * Used only by onResume to pass the screen title up to the host activity.
     */
    private var titleHost: TextCallback? = null


    /**
     * Styles one tab's custom view. The text takes the selected or unselected colour from b. The
     * icon is always tinted with the selected colour but is shown only when b is true, so only the
     * selected tab shows its icon. A tab whose custom view is still null makes v!! throw, which
     * the outer catch swallows, leaving that tab unstyled.
     */
    private fun setTabSelected(b: Boolean, tab: TabLayout.Tab) {

        try {
            val v = tab.customView
            val tabTextview = v!!.findViewById<View>(R.id.tabContent) as TextView
            val icIcon = v.findViewById<View>(R.id.ic_icon) as MaterialIconView
            try {
                tabTextview.setTextColor(if (b) modifyThemeColour.selectedColor() else modifyThemeColour.unselectedColor())
                icIcon.setColor(modifyThemeColour.selectedColor())
                icIcon.visibility = if (b) View.VISIBLE else View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Must run after adapter is built, since it hands that adapter to the pager. With a limit of 1
     * and two pages, the page beside the current one is kept alive, so both pages stay built.
     */
    private fun setupViewPager(viewPager: ViewPager?) {

        viewPager!!.offscreenPageLimit = 1
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(PageLogListener())

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabSelected(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabSelected(false, tab)
            }

            // Reselecting applies the selected style again, so a tab tapped twice keeps its
            // selected look.
            override fun onTabReselected(tab: TabLayout.Tab) {
                setTabSelected(true, tab)
            }
        })


    }

    /**
     * Only onPageSelected does anything, logging the new page index; the scroll callbacks are left
     * empty.
     */
    class PageLogListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            Timber.d("screenShotCaptured On PageSelected position " + position)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement TextCallback, the cast throws ClassCastException,
            // which is caught, so titleHost stays null.
            titleHost = activity as TextCallback?
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * Order matters: the adapter is filled first, then the pager gets it, then setupWithViewPager
     * creates one tab per page with the adapter's titles, and only then can those tabs take custom
     * views. Any exception is caught and ends setup at that point, including requireArguments
     * throwing when the fragment has no arguments.
     */
    fun setupTabs() {
        try {
            adapter = TabPagerAdapter(childFragmentManager)
            // Page order fixes the indexes: messages is tab 0 and updates is tab 1, which the icon
            // choice and the shortcut handling below rely on.
            adapter!!.addFragment(MessagesFragment(), "" + resources.getString(R.string.title_messages), "")
            adapter!!.addFragment(UpdatesFragment(), "" + resources.getString(R.string.title_updates), "")

            setupViewPager(viewPager)
            tabLayout.setupWithViewPager(viewPager)

            try {
                val tabsCount = tabLayout.tabCount
                if (tabsCount > 0) {
                    for (i in 0 until tabsCount) {
                        // Each tab gets its own freshly inflated title_text view, styled first as
                        // unselected with its icon hidden.
                        val v = LayoutInflater.from(activity)
                            .inflate(R.layout.title_text, null) as LinearLayout
                        val tabTextview = v.findViewById<View>(R.id.tabContent) as TextView
                        val icIcon = v.findViewById<View>(R.id.ic_icon) as MaterialIconView

                        tabTextview.setTextColor(modifyThemeColour.unselectedColor())
                        icIcon.setColor(modifyThemeColour.unselectedColor())
                        icIcon.visibility = View.GONE


                        val tabItem = tabLayout.getTabAt(i)
                        // Copies the adapter's title into the custom view with two leading spaces,
                        // so a title T shows as two spaces followed by T.
                        tabTextview.text = "  " + tabItem!!.text

                        // Index 0 gets the message icon and index 1 the update icon.
                        when (i) {
                            0 -> icIcon.setIcon(MaterialDrawableBuilder.IconValue.MESSAGE)
                            1 -> icIcon.setIcon(MaterialDrawableBuilder.IconValue.UPDATE)
                            2 -> icIcon.setIcon(MaterialDrawableBuilder.IconValue.UPDATE)

                        }

                        tabLayout.getTabAt(i)!!.customView = v
                        // Tab 0 was selected by setupWithViewPager before it had this view, so it is styled here.
                        setTabSelected(tabItem.isSelected, tabItem)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Only a shortcut launch can open the updates page. With isShortcutKey true, a
            // scannerPackage of "updates" in any case picks page 1, while "reminders", any other
            // value or a missing one picks page 0. A normal launch always picks page 0.
            if (requireArguments().getBoolean(AppConstants.isShortcutKey, false)) {
                if (requireArguments().getString(AppConstants.scannerPackage, "").equals("reminders", ignoreCase = true)) {
                    viewPager.currentItem = 0
                } else if (requireArguments().getString(AppConstants.scannerPackage, "").equals("updates", ignoreCase = true)) {
                    viewPager.currentItem = 1
                } else {
                    viewPager.currentItem = 0
                }
            } else {
                viewPager.currentItem = 0
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * MaterialMenuInflater tints the menu_alerts icons with the theme's selected colour. The
     * whatsNew item is hidden when either the partner or the reseller build check is true.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        val inflater = MaterialMenuInflater.with(requireActivity())
        inflater.setDefaultColor(modifyThemeColour.selectedColor())
        inflater.inflate(R.menu.menu_alerts, menu)
        menu.findItem(R.id.whatsNew).isVisible = !(BrandConfig.isPartnerBuild() || BrandConfig.isResellerBuild())


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )
            : View? {
        // Injection and ButterKnife.bind must come before applyToTabs and setupTabs, because both
        // read the lateinit tabLayout and viewPager. Any failure is printed and swallowed, and the
        // method still returns rootView.
        try {

            rootView = inflater.inflate(R.layout.fragment_forms_layout, container, false)
            activityComponent()!!.inject(this)
            ButterKnife.bind(this, rootView)
            // The layout also holds the activities screen's tabs and pager, which this screen leaves out.
            rootView.findViewById<View>(R.id.tabLayout).visibility = View.GONE
            rootView.findViewById<View>(R.id.viewPager).visibility = View.GONE


            try {
                modifyThemeColour.applyToTabs(tabLayout)

                setupTabs()

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // After showing the dialog, this still falls through to the superclass result rather
            // than returning true.
            R.id.whatsNew -> {
                val activity = requireActivity()
                WhatsNewDialog.show(activity, modifyThemeColour)
            }


        }


        return super.onOptionsItemSelected(item)

    }

    /**
     * Runs on every resume, so the host's title is set again when the user comes back to this
     * screen. A missing "title" argument sends an empty string, while a null titleHost or missing
     * arguments throw and are ignored silently.
     */
    override fun onResume() {
        super.onResume()

        try {
            titleHost!!.onResult(requireArguments().getString("title", ""))
        } catch (ex: Exception) {
        }


    }


}
