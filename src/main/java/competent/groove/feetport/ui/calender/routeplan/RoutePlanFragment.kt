/*
 * Calendar tab that shows route plans for a date picked on a horizontal date strip. onCreateView
 * inflates the layout, injects and attaches the presenter, creates the adapter and themes the
 * picker, then sets it to the current date. A picked date goes to the presenter as epoch seconds,
 * and the presenter answers through showRoutePlans, which fills the adapter or shows the empty
 * state. setupViews (add button, list layout manager and adapter, scroll-picker range) runs from
 * setUserVisibleHint once the fragment is attached, or from onCreateView when visibility arrived
 * first. rootView is lateinit, so anything that touches it before onCreateView throws, and the try
 * blocks catch and print that.
 */
package competent.groove.feetport.ui.calender.routeplan

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener
import com.harrywhewell.scrolldatepicker.DayScrollDatePicker
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.CalendarActivity
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.calender.callback.TextCallback
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import com.feetport.bsnl.sfas.salesport.R
import java.util.Calendar
import javax.inject.Inject
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONException
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

class RoutePlanFragment : BaseFragment(), RoutePlanView, CalendarTab, DatePickerListener {

    /**
     * Assigned only in onCreateView; every findViewById in this class goes through it.
     */
    lateinit var rootView: View
    /**
     * Created in onCreateView; showRoutePlans dereferences it with !!, so results must not arrive
     * before the view is created.
     */
    private var adapter: RoutePlanAdapter? = null

    /**
     * These flags cover the tab becoming visible before the view exists: setUserVisibleHint can
     * arrive before onCreateView, while rootView is still unset, so setup waits on isPendingLoad.
     */
    private var isViewReady = false
    private var isPendingLoad = false
    /**
     * Lets the hide branch of setUserVisibleHint act only after the tab has actually been shown.
     */
    private var wasVisibleToUser = false

    /**
     * INVISIBLE rather than GONE keeps the message's space in the empty layout while hiding its
     * text.
     */
    private fun showEmptyState() {
        try {
            rootView.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.emptyImage).setImageResource(R.drawable.ic_calendarview)
            rootView.findViewById<RobotoRegularTextView>(R.id.emptyTitle).text =
                resources.getString(R.string.empty_title_calendar)
            rootView.findViewById<RobotoRegularTextView>(R.id.emptyMessage).visibility =
                View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Inject
    lateinit var mPresenter: RoutePlanPresenter


    private fun setupViews() {
        try {
            // Needs a parent fragment of type CalendarActivity; if it is anything else the cast
            // throws, and the add-button setup is skipped, but the list setup after the catch
            // still runs.
            val activity = parentFragment as CalendarActivity
            // The parent's add button is hidden so that only this fragment's own addFab, wired
            // below, is offered.
            activity.getMainView()!!.findViewById<FloatingActionButton>(R.id.addFab).visibility = View.GONE

            // Tinting the add button with backgroundTintList is done only on Lollipop and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rootView.findViewById<FloatingActionButton>(R.id.addFab).backgroundTintList = ColorStateList.valueOf(
                    modifyThemeColour.primaryColor())
                // A new drawable from constantState, then mutate, gives this button its own copy,
                // so the colour filter does not tint other users of the same resource.
                val drawable =
                    resources.getDrawable(R.drawable.map_marker_plus).constantState!!.newDrawable()
                drawable.mutate().setColorFilter(modifyThemeColour.secondaryColor(), PorterDuff.Mode.MULTIPLY)
                rootView.findViewById<FloatingActionButton>(R.id.addFab)
                    .setImageDrawable(drawable)
            }


            rootView.findViewById<FloatingActionButton>(R.id.addFab)
                .setOnClickListener { view -> this.onFabClicked(activity,view) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This sits outside the try so the list is bound even if the button setup failed; a fresh
        // layout manager is set each time, since setupViews can run on every show.
        rootView.findViewById<RecyclerView>(R.id.routePlanList).layoutManager = StickyHeaderLayoutManager()
        rootView.findViewById<RecyclerView>(R.id.routePlanList).adapter = adapter

        updateDatePicker()
    }

    private fun onFabClicked(activity: CalendarActivity, view: View) {
        activity.showAreaMappingDialog()
    }

    /**
     * The scroll picker's range runs from 15 days ago to 15 days from now.
     */
    private fun updateDatePicker() {
        val date = DateUtils.dateDaysFromNow(15)
        val before = DateUtils.dateDaysAgo(15)
        timber.log.Timber.d("onDateSelected after  date value $date")
        timber.log.Timber.d("onDateSelected  before date value $before")
        try {
            val calendar = Calendar.getInstance()
            calendar.time = before
            // Start and end are set in separate try blocks so that a failure on one still lets the
            // other apply.
            rootView.findViewById<DayScrollDatePicker>(R.id.dayDatePicker)
                .setStartDate(
                    calendar.get(Calendar.DAY_OF_WEEK),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.DAY_OF_YEAR)
                )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        try {
            val calendar = Calendar.getInstance()
            calendar.time = date
            rootView.findViewById<DayScrollDatePicker>(R.id.dayDatePicker)
                .setEndDate(
                    calendar.get(Calendar.DAY_OF_WEEK),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.DAY_OF_YEAR)
                )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun onDateSelected(dateSelected: DateTime) {

        timber.log.Timber.d("onDateSelected  date value $dateSelected")
        // Integer division turns milliseconds into whole seconds and drops the remainder; for
        // example 86400500 ms becomes "86400".
        val mills = dateSelected.getMillis() / 1000
        timber.log.Timber.d("onDateSelected  date value d $mills")
        mPresenter.loadRoutePlans(mills.toString() + "")

    }

    override fun showRoutePlans(modelArrayList: ArrayList<RoutePlanItem>) {
        try {

            timber.log.Timber.d("modelArrayList  $modelArrayList")
            // An empty list clears the adapter's previous data and shows the error and empty
            // state instead.
            if (modelArrayList.size != 0) {
                rootView.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
                // activity here is the fragment's host and may be null if it is detached; the
                // adapter stores it and needs it to colour headers and inflate area rows.
                adapter!!.setData(modelArrayList, activity, object : TextCallback {
                    @SuppressLint("InflateParams")
                    override fun onText(areas: String?) {
                        // The areas text is parsed only to log it; text that is not a JSON array
                        // throws JSONException, which is caught and printed.
                        try {
                            timber.log.Timber.d("modelArrayList areas " + JSONArray(areas))
                            val inflater = activity!!
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            inflater.inflate(R.layout.interface_text, null)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }


                })
            } else {
                // Only the page in view says so: the pager also loads this page beside the presence tab.
                if (userVisibleHint) showError("No Data Found")
                // The empty list is still passed so the adapter drops the sections from the
                // previous date; the callback does nothing because no card can be tapped.
                adapter!!.setData(modelArrayList, activity, object : TextCallback {
                    override fun onText(areas: String?) {
                    }
                })
                showEmptyState()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Order matters: injection must fill mPresenter before attachView, and the adapter must
        // exist before setupViews binds it to the list.
        rootView = inflater.inflate(R.layout.route_plan_layout_fragment, container, false)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        adapter = RoutePlanAdapter()

        try {
            // isPendingLoad is true only when the tab became visible before it was attached;
            // rootView is now set, so the deferred setup can run here.
            if (!isViewReady && isPendingLoad) {
                try {
                    setupViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        try {

            // The picker shows 20 days with an offset of 10 and reports taps to onDateSelected
            // through this listener; init runs after all the settings are applied.
            rootView.findViewById<HorizontalPicker>(R.id.horizontalPicker).setListener(this)
                .setDays(20)
                .setOffset(10)
                .setDateSelectedColor(modifyThemeColour.primaryColor())
                .setDateSelectedTextColor(modifyThemeColour.secondaryColor())
                .setMonthAndYearTextColor(modifyThemeColour.primaryColor())
                .setTodayButtonTextColor(modifyThemeColour.primaryColor())
                .setTodayDateTextColor(modifyThemeColour.primaryColor())
                .setTodayDateBackgroundColor(modifyThemeColour.secondaryColor())
                .setUnselectedDayTextColor(modifyThemeColour.primaryColor())
                .setDayOfWeekTextColor(modifyThemeColour.primaryColor())
                .showTodayButton(false)
                .init()

            rootView.findViewById<HorizontalPicker>(R.id.horizontalPicker).setBackgroundColor(modifyThemeColour.secondaryColor())

            // A no-argument DateTime is the current moment in the default time zone.
            val date = DateTime()
            rootView.findViewById<HorizontalPicker>(R.id.horizontalPicker).setDate(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return rootView

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            // Attached and visible: the setup runs at once, and the pending flag is cleared so it
            // does not run again later.
            if (isVisibleToUser && isAdded) {
                isViewReady = true
                isPendingLoad = false
                wasVisibleToUser = true
                try {
                    setupViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                timber.log.Timber.d("FormsFragment setUserVisibleHint 111 ")
            } else if (isVisibleToUser) {
                isViewReady = false
                isPendingLoad = true
                wasVisibleToUser = true
                timber.log.Timber.d("FormsFragment setUserVisibleHint 222 ")
            } else if (!isVisibleToUser && wasVisibleToUser) {
                isViewReady = false
                isPendingLoad = false
                timber.log.Timber.d("FormsFragment setUserVisibleHint 333 ")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Tab selection is ignored; setup is driven only by setUserVisibleHint.
     */
    override fun onTabSelected() {

    }

    override fun onTabDeselected() {

    }
}
