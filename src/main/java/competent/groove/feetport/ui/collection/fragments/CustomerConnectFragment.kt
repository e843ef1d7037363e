/*
 * Shows a pager of call-log and SMS-thread tabs for a customer, adding each tab only when the role
 * permissions allow it. onCreateView injects dependencies, then checks whether call or SMS sync is
 * mandatory and whether the matching runtime permissions are held. Any missing ones are requested
 * through Dexter, and the tabs are built only once everything asked for is granted. setupTabs
 * fills a TabPagerAdapter, attaches it to the ViewPager and TabLayout, swaps each tab for a custom
 * title view and selects the starting page. Tab colouring goes through updateTabColor, which
 * depends on those custom views already being in place.
 */
package competent.groove.feetport.ui.collection.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.tabs.TabLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import competent.groove.feetport.ui.dashboard.adapter.TabPagerAdapter
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment
import competent.groove.feetport.ui.newCallTracking.fragments.SmsThreadListFragment
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView

class CustomerConnectFragment : BaseFragment() {
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var configPresenter: ModulesConfigPresenter

    @Inject
    lateinit var rolesPermissions: RolesPermissions
    /**
     * Created afresh on each setupTabs call and read by configurePager, so it must be assigned
     * before the pager is configured.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Assigned first thing in onCreateView. setupTabs, configurePager and the Dexter callback all
     * find views through it, so they must run after inflation.
     */
    lateinit var rootView: View
    /**
     * Null slots in the fixed-size array are dropped before the request. Tabs are built only when
     * every requested permission is granted; if any is denied, setupTabs is never called and the
     * pager keeps no adapter.
     */
    private fun requestPermissions(permissions: Array<String?>) {
        Dexter.withActivity(requireActivity()).withPermissions(*permissions.filterNotNull().toTypedArray())
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        setupTabs()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Goes straight on to the system prompt without showing an explanation first.
                    token.continuePermissionRequest()
                }
            }).check()
    }

    private fun configurePager(pager: ViewPager) {
        // Keeps one page on each side of the current one alive, which covers both tabs at once.
        pager.offscreenPageLimit = 1
        pager.setAdapter(pagerAdapter)
        pager.addOnPageChangeListener(PageSelectLogger())
        val tabLayout = rootView.findViewById<TabLayout>(R.id.tabs)
        // A selection change recolours the tab's custom title view, and reselecting keeps it in
        // the selected colour.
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
     * Works only on tabs whose custom view setupTabs has set. With no custom view the !! throws
     * and the inner catch just logs it. The icon is always hidden, and the label takes the full
     * primary colour when selected or the alpha variant otherwise.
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
        // Injection has to happen before configPresenter and rolesPermissions are read below and
        // in setupTabs.
        activityComponent()!!.inject(this)
        try {
            modifyThemeColour.applyPrimaryTabColors(rootView.findViewById<TabLayout>(R.id.tabs))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val mandatoryCallSync = configPresenter.isMandatoryCallSync()
        val mandatorySMSSync = configPresenter.isMandatorySmsSync()
        var readCallsPermission = true
        var smsPermission = true
        // A permission counts as missing only when its sync is mandatory; otherwise the flag stays
        // true even if the permission is not granted.
        if (mandatoryCallSync && requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            readCallsPermission = false
        }
        // SMS counts as granted only when both READ_SMS and RECEIVE_SMS are held.
        if (mandatorySMSSync) {
            smsPermission =
                (requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
                        && requireContext().checkCallingOrSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)
        }
        // Sized for up to four entries. Slots not set below stay null and are dropped before the
        // request is made.
        val requests = arrayOfNulls<String>(4)
        // Say call sync is mandatory, READ_CALL_LOG is missing and SMS sync is not mandatory:
        // smsPermission stays true, so the second branch asks for READ_CALL_LOG alone and the
        // three empty slots are filtered out. When nothing is missing, the tabs are built at once
        // with no prompt.
        if (readCallsPermission == false && smsPermission == false) {
            requests[0] = Manifest.permission.READ_CALL_LOG
            requests[1] = Manifest.permission.READ_SMS
            requests[2] = Manifest.permission.RECEIVE_SMS
            requestPermissions(requests)
        } else if (readCallsPermission == false) {
            requests[0] = Manifest.permission.READ_CALL_LOG
            requestPermissions(requests)
        } else if (smsPermission == false) {
            requests[0] = Manifest.permission.READ_SMS
            requests[1] = Manifest.permission.RECEIVE_SMS
            requestPermissions(requests)
        } else {
            setupTabs()
        }
        return rootView
    }

    @SuppressLint("SetTextI18n")
    fun setupTabs() {
        try {
            val fm = childFragmentManager
            // The adapter uses the child fragment manager, so the tab fragments are nested inside
            // this fragment.
            pagerAdapter = TabPagerAdapter(fm)
            if (rolesPermissions.canViewAllCallLogs() == true) {
                val o = CallLogFragment()
                // requireArguments throws when this fragment has no arguments; the outer catch
                // then logs it and no tabs are set up.
                val arg = requireArguments()
                o.arguments = arg
                pagerAdapter!!.addFragment(o, getString(R.string.calls), "")
            }
            if (rolesPermissions.canViewSmsLogs() == true) {
                val sms = SmsThreadListFragment()
                val arg = requireArguments()
                // The same Bundle instance is handed on, with fromContact set to true for the SMS
                // list.
                arg.putBoolean("fromContact", true)
                sms.arguments = arg
                pagerAdapter!!.addFragment(sms, getString(R.string.sms) + "", "")
            }
            // The adapter must be attached before setupWithViewPager, which creates one tab per
            // adapter page from the page titles.
            configurePager(rootView.findViewById<ViewPager>(R.id.viewpager))
            rootView.findViewById<TabLayout>(R.id.tabs)
                .setupWithViewPager(rootView.findViewById<ViewPager>(R.id.viewpager))
            try {
                val tabLayout = rootView.findViewById<TabLayout>(R.id.tabs)
                val numOfTabs = tabLayout.getTabCount()
                if (numOfTabs > 0) {
                    // Runs after setupWithViewPager so the tabs exist. Each tab gets an inflated
                    // title_text view whose label repeats the adapter title after two leading
                    // spaces, starting in the unselected colour with the icon hidden.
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
            // Falls back to the first tab when selectedTab is absent.
            val pos = requireArguments().getInt("selectedTab", 0)
            // The requested position is used only when both tabs exist. With a single tab the
            // pager always opens at index 0, because a selectedTab of 1 would have no tab. If
            // neither tab is allowed, getTabAt(0) returns null and the !! throws into the outer
            // catch.
            if (rolesPermissions.canViewAllCallLogs() && rolesPermissions.canViewSmsLogs()) {
                rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(pos)
                // The starting tab is recoloured here because every custom view was just installed
                // in the unselected colour.
                updateTabColor(true, rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(pos)!!)
            } else {
                rootView.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0)
                updateTabColor(true, rootView.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Logs each selected page position and ignores scroll events.
     */
    class PageSelectLogger : ViewPager.OnPageChangeListener {
        override fun onPageSelected(i: Int) {
            timber.log.Timber.d("screenShotCaptured On PageSelected position $i")
        }

        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        override fun onPageScrollStateChanged(i: Int) {}
    }
}
