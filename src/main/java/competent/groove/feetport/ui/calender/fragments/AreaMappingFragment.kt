/*
 * Shows a list of route checkboxes, tracks which route ids are ticked and sends them with a chosen
 * date to a presenter. The static create() stores the area list and theme colour in the companion
 * before the fragment is built. onCreateView injects dependencies, attaches the presenter and asks
 * it for routes. The presenter answers through showRoutes, which builds one checkbox per route and
 * pre-ticks those named in the stored area list. Each tick re-syncs assignedAreas, and submit
 * validates and hands that array to the presenter, which reports back through showAreaUpdateError
 * or dismissDialog.
 */
package competent.groove.feetport.ui.calender.fragments

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.core.widget.CompoundButtonCompat

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.MyGeoFencingArea
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.AttendanceDetail
import competent.groove.feetport.ui.calender.views.AreaMappingView
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenter
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DynamicHeightViewPager
import competent.groove.feetport.utils.KeyboardUtils
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts both as the presenter's view (the overrides of AreaMappingView) and as the click handler
 * for the date, submit and cancel controls.
 */
class AreaMappingFragment : BaseFragment(), AreaMappingView, View.OnClickListener {

    private var attendanceDetail: AttendanceDetail? = null
    lateinit var rootView: View
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var mPresenter: AreaMappingDialogPresenter
    /**
     * Holds route_id strings, not names, in the order they were ticked; it can be read from
     * outside but is reassigned only in this class.
     */
    var assignedAreas: JSONArray = JSONArray()
        private set
    /**
     * Set from the parent fragment in onCreateView; it stays null if there is no parent, and also
     * if a parent of another type makes the cast throw.
     */
    private var dialogFragment: AreaMappingDialogFragment? = null

    /**
     * These fields belong to the class, not to an instance, so every AreaMappingFragment shares
     * them and the latest create() or storeThemeColour() call wins.
     */
    companion object {
        private var areaList: ArrayList<MyGeoFencingArea>? = null
        private var themeColour: ModifyThemeColour? = null

        /**
         * The list and colour are not put into fragment arguments, so they exist only as long as
         * these static fields keep them.
         */
        fun create(colour: ModifyThemeColour?, list: ArrayList<MyGeoFencingArea>?): AreaMappingFragment {
            areaList = list
            storeThemeColour(colour)
            return AreaMappingFragment()
        }

        fun storeThemeColour(colour: ModifyThemeColour?) {
            themeColour = colour
        }
    }

    /**
     * Ticks each checkbox whose label equals an area name after trimming, ignoring case, so "
     * Sector 5" matches "sector 5 ". Because showRoutes sets the change listener before calling
     * this, each programmatic tick also runs onAreaToggled and adds that route's id to
     * assignedAreas.
     */
    private fun checkAssignedAreas() {
        try {
            if (areaList != null && areaList!!.size != 0) {
                val noOfRoutes = rootView.findViewById<LinearLayout>(R.id.ll_routes).childCount

                if (noOfRoutes > 0) {
                    var x = 0
                    // Runs once per child; the count was checked to be above zero, so the first
                    // getChildAt is valid.
                    while (true) {
                        val routeCheckBox = rootView.findViewById<LinearLayout>(R.id.ll_routes).getChildAt(x) as CheckBox
                        val areaName = routeCheckBox.text.toString()
                        for (i in 0..(areaList!!.size - 1)) {

                            val _routeName = areaList!![i].name
                            // The trim lambda drops leading and trailing characters up to and
                            // including space. A null area name throws here, and the outer catch
                            // then ends the scan for all remaining boxes.
                            if (areaName.trim { it <= ' ' }.equals(_routeName!!.trim { it <= ' ' }, ignoreCase = true)) {
                                routeCheckBox.isChecked = true
                            }
                        }
                        x++
                        if (x >= noOfRoutes) {
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Ignores which button changed and its new state; it rescans every checkbox and makes
     * assignedAreas match the ticked ones. This relies on child i of ll_routes being built from
     * routeArray entry i, the order showRoutes uses.
     */
    private fun onAreaToggled(routeArray: JSONArray, compoundButton: CompoundButton, b: Boolean) {
        try {
            val totalRoutes = rootView.findViewById<LinearLayout>(R.id.ll_routes).childCount
            if (totalRoutes > 0) {
                var i = 0
                while (i < totalRoutes) {
                    val routeCheckBox = rootView.findViewById<LinearLayout>(R.id.ll_routes).getChildAt(i) as CheckBox

                    if (routeCheckBox.isChecked) {
                        // Membership is tested on the array's JSON text with the quoted id: for id
                        // 12 it looks for "12" with its quotes, so an entry "123" does not count
                        // as a match.
                        if (!(assignedAreas.toString()).contains(JSONObject.quote(routeArray.getJSONObject(i).getString("route_id")))) assignedAreas.put(routeArray.getJSONObject(i).getString("route_id"))
                    } else {
                        // This test uses the unquoted id, so "12" also matches inside "123"; the
                        // equality check in the loop below then removes only exact entries.
                        if ((assignedAreas.toString()).contains(routeArray.getJSONObject(i).getString("route_id"))) {
                            val totalAssigned = assignedAreas.length()
                            if (totalAssigned > 0) {
                                var position = 0
                                while (position < totalAssigned) {
                                    // Removal happens only on API 19 and later, the level where
                                    // JSONArray.remove exists.
                                    if (assignedAreas[position] == routeArray.getJSONObject(i).getString("route_id")) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) assignedAreas.remove(position)
                                    position++
                                }
                            }
                        }
                    }
                    i++
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * All three controls route to onClick, which tells them apart by view id.
     */
    private fun bindClickListeners() {
        rootView.findViewById<LinearLayout>(R.id.select_date).setOnClickListener(this)
        rootView.findViewById<RobotoBoldTextView>(R.id.submit).setOnClickListener(this)
        rootView.findViewById<RobotoBoldTextView>(R.id.cancel).setOnClickListener(this)
    }

    override fun showAreaUpdateError(message: String?) {
        try {
            showMessage(rootView, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("SetTextI18n")
    override fun showSelectedDate(date: String?) {
        try {
            // The "" + prefix turns a null date into the text "null". submit later reads this text
            // back and expects the "dd MMM yyyy" form.
            rootView.findViewById<RobotoRegularTextView>(R.id.select_date_text).text = "" + date
            val activityDate = "" + DateUtils.reformatDate(rootView.findViewById<RobotoRegularTextView>(R.id.select_date_text).text.toString(), "dd MMM yyyy", "yyyy-MM-dd")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * rootView is inflated before fetchRoutes, so a presenter callback can find ll_routes.
     * assignedAreas is emptied each time a view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_area_mapping, container, false)

        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        mPresenter.fetchRoutes()
        assignedAreas = JSONArray()
        try {
            dialogFragment = parentFragment as AreaMappingDialogFragment?
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A failed cast is ignored; attendanceDetail is used only as the fallback when closing
            // through the parent dialog fails.
            attendanceDetail = activity as AttendanceDetail?
        } catch (ex: Exception) {
        }

        try {
            // If no theme colour was stored, the !! throws and both buttons keep their layout
            // colours.
            rootView.findViewById<RobotoBoldTextView>(R.id.submit).setTextColor(themeColour!!.getPrimaryDarkColorInt())
            rootView.findViewById<RobotoBoldTextView>(R.id.cancel).setTextColor(themeColour!!.getPrimaryDarkColorInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        bindClickListeners()
        return rootView
    }

    @SuppressLint("SetTextI18n")
    override fun showRoutes(routeArray: JSONArray?) {
        try {
            if (routeArray!!.length() != 0) {
                try {
                    if (rootView.findViewById<LinearLayout>(R.id.ll_routes).childCount > 0) {
                        // Old boxes are cleared so that a repeated call does not duplicate them
                        // and child indexes stay aligned with routeArray.
                        rootView.findViewById<LinearLayout>(R.id.ll_routes).removeAllViews()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val total = routeArray.length()
                if (total > 0) {
                    for (i in 0 until total) {
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        // setMargins takes pixels, so the 10 gap varies with screen density.
                        params.setMargins(0, 10, 0, 0)

                        val areaCheckBox = CheckBox(activity)
                        areaCheckBox.text = "" + routeArray.getJSONObject(i).getString("route_name")
                        areaCheckBox.layoutParams = params
                        rootView.findViewById<LinearLayout>(R.id.ll_routes).addView(areaCheckBox)


                        try {
                            val states = arrayOf(
                                intArrayOf(-android.R.attr.state_checked),
                                intArrayOf(android.R.attr.state_checked))

                            // The same colour is used for checked and unchecked, so the box tint
                            // does not change when it is ticked.
                            val colors = intArrayOf(
                                themeColour!!.getPrimaryDarkColorInt(),
                                themeColour!!.getPrimaryDarkColorInt())

                            val colorsList = ColorStateList(states, colors)

                            // Below Lollipop the compat helper applies the tint, because
                            // buttonTintList is only available from API 21.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                CompoundButtonCompat.setButtonTintList(areaCheckBox, colorsList)
                            } else {
                                areaCheckBox.buttonTintList = colorsList
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The listener is attached before checkAssignedAreas runs, so the
                        // pre-ticking there fills assignedAreas too.
                        areaCheckBox.setOnCheckedChangeListener { compoundButton, b -> onAreaToggled(routeArray, compoundButton, b) }
                    }
                }

                try {
                    checkAssignedAreas()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.select_date -> {
                try {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    mPresenter.showDatePicker(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            R.id.submit ->
                try {
                    // Checks first for a date, then for at least one route, and shows the matching
                    // error text for the first one missing.
                    if (rootView.findViewById<RobotoRegularTextView>(R.id.select_date_text).text.toString().trim { it <= ' ' }.isEmpty()) {
                        showMessage(rootView, getString(R.string.error_date_required))
                        return
                    }
                    if (assignedAreas.length() == 0) {
                        showMessage(rootView, getString(R.string.error_area_mapping_required))
                        return
                    }

                    // Converts the displayed date, for example "05 Mar 2021", into "2021-03-05"
                    // before sending it.
                    val activityDate = ("" + DateUtils.reformatDate(rootView.findViewById<RobotoRegularTextView>(R.id.select_date_text).text.toString(), "dd MMM yyyy", "yyyy-MM-dd"))
                    mPresenter.assignAreas(assignedAreas, activityDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            // Closing goes through the parent dialog first. If that throws, including when
            // dialogFragment is null, the host activity is asked to dismiss the dialog instead.
            R.id.cancel -> try {
                dialogFragment!!.refreshActivity()
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    attendanceDetail!!.dismissAreaDialog()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        }
    }

    /**
     * Refreshes the parent dialog, then moves its pager to page 1 and refreshes the upcoming list.
     * A failure in the pager step is only logged, and only a failure of refreshActivity falls back
     * to the activity's dismissAreaDialog.
     */
    override fun dismissDialog() {
        try {
            dialogFragment!!.refreshActivity()
            try {
                dialogFragment!!.rootView.findViewById<DynamicHeightViewPager>(R.id.activity_view_pager).currentItem = 1
                dialogFragment!!.refreshUpComing()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            try {
                attendanceDetail!!.dismissAreaDialog()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }
}
