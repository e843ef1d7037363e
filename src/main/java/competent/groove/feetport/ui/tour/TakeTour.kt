/*
 * Runs a swipeable tour of six fixed pages, with a circle indicator showing which page is visible.
 * onCreate fills a TourPagerAdapter with one new fragment per page, attaches it to the ViewPager,
 * and then links the indicator and a page transformer. While the user swipes, the transformer is
 * called for each visible page with its offset and shifts and tilts the ImageViews inside that
 * page by how close the page is to the centre. The ImageView fields are shared state that each
 * transformer call overwrites before using them.
 */
package competent.groove.feetport.ui.tour

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.feetport.bsnl.sfas.salesport.R
import com.viewpagerindicator.CirclePageIndicator
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.tour.pages.Tour1Fragment
import competent.groove.feetport.ui.tour.pages.Tour2Fragment
import competent.groove.feetport.ui.tour.pages.Tour3Fragment
import competent.groove.feetport.ui.tour.pages.Tour4Fragment
import competent.groove.feetport.ui.tour.pages.Tour5Fragment
import competent.groove.feetport.ui.tour.pages.Tour6Fragment

class TakeTour: BaseActivity(){

    /**
     * Set in onCreate and null before it runs.
     */
    private var circleIndicator: CirclePageIndicator?=null
    private var viewPager: ViewPager?=null
    private var pagerAdapter: TourPagerAdapter?=null

    /**
     * Written by the transformer on every call, so they point into whichever page it handled last;
     * null until the first transform.
     */
    var attendance1: ImageView? = null
    var attendance2: ImageView? = null
    var attendance3: ImageView? = null

    var locationTracking1: ImageView? = null
    var locationTracking2: ImageView? = null
    var locationTracking3: ImageView? = null

    var digitalForm1: ImageView? = null
    var digitalForm2: ImageView? = null
    var digitalForm3: ImageView? = null

    var graph1: ImageView? = null
    var graph2: ImageView? = null
    var graph3: ImageView? = null

    var taskVisit1: ImageView? = null
    var taskVisit2: ImageView? = null

    var activities1: ImageView? = null
    var activities2: ImageView? = null
    var activities3: ImageView? = null

    /**
     * ViewPager calls this for each attached page on every scroll step; pos is 0 for the centred
     * page, -1 for a page one full width to the left and 1 for one to the right.
     */
    private var transformer = ViewPager.PageTransformer { view: View, pos: Float ->

        //call all the variable here when view is enter in the transformPage
        attendance1 = view.findViewById<View>(R.id.attendance1) as ImageView;
        attendance2 = view.findViewById<View>(R.id.attendance2) as ImageView;
        attendance3 = view.findViewById<View>(R.id.attendance3) as ImageView;

        locationTracking1 = view.findViewById<View>(R.id.location_tracking_1) as ImageView;
        locationTracking2 = view.findViewById<View>(R.id.location_tracking_2) as ImageView;
        locationTracking3 = view.findViewById<View>(R.id.location_tracking_3) as ImageView;

        digitalForm1 = view.findViewById<View>(R.id.digital_form1) as ImageView
        digitalForm2 = view.findViewById<View>(R.id.digital_form2) as ImageView
        digitalForm3 = view.findViewById<View>(R.id.digital_form3) as ImageView

        graph1 = view.findViewById<View>(R.id.graph_1) as ImageView
        graph2 = view.findViewById<View>(R.id.graph_2) as ImageView
        graph3 = view.findViewById<View>(R.id.graph_3) as ImageView


        taskVisit1 = view.findViewById<View>(R.id.task_visit1) as ImageView
        taskVisit2 = view.findViewById<View>(R.id.task_visit2) as ImageView

        activities1 = view.findViewById<View>(R.id.activities1) as ImageView
        activities2 = view.findViewById<View>(R.id.activities2) as ImageView
        activities3 = view.findViewById<View>(R.id.activities3) as ImageView


        // The shift formulas below multiply by ratio, so each offset scales with width squared
        // over height; on a 1080x1920 page ratio is 0.5625.
        val pageWidth = view.width.toFloat()
        val pageHeight = view.height.toFloat()
        val ratio = pageWidth/pageHeight

        // Pages more than one width to the left are off screen and are left as they are.
        if(pos < -1){

        }else if(pos <= 1){
            // For a page on the right, the factor (1 - pos) grows from 0 at pos 1 toward 1 as the
            // page reaches the centre, so the pictures move from their laid-out spots toward their
            // full offset.
            if(pos>0 && pos<=1){
                if(attendance1 != null && attendance2 != null && attendance3 != null){

                    // At pos 0.5 on a 1080x1920 page the factor is 0.5, so attendance1 moves up by
                    // 540/3*0.5625 = 101.25 px, attendance2 moves right by 540/8*0.5625 ≈ 37.97 px
                    // and attendance3 moves down by 101.25 px.
                    attendance1!!.translationY = -((pageWidth * (1 - pos))/3 * ratio)
                    attendance2!!.translationX = ((pageWidth * (1 - pos)) /8 * ratio)
                    attendance3!!.translationY = ((pageWidth *(1 - pos))/3 * ratio)

                }
                if(locationTracking1 != null&& locationTracking2 != null && locationTracking3 != null){
                    locationTracking1!!.translationY = -((pageWidth * (1 - pos))/3 * ratio)
                    locationTracking2!!.translationX = ((pageWidth * (1 - pos)) /8 * ratio)
                    locationTracking3!!.translationY = ((pageWidth *(1 - pos))/3 * ratio)
                }
                // These shifts use no ratio: at pos 0.5 on a 1080-wide page, digitalForm2 moves 27
                // px right and down and digitalForm3 moves 54 px, which fans the pictures apart.
                if(digitalForm1!=null && digitalForm2!=null && digitalForm3!= null){
                    digitalForm2!!.translationX = (pageWidth * (1 -pos))/20
                    digitalForm2!!.translationY = (pageWidth * (1 -pos))/20

                    digitalForm3!!.translationX = (pageWidth * (1 -pos))/10
                    digitalForm3!!.translationY = (pageWidth * (1 -pos))/10

                    // Rotation is in degrees: at pos 0.5 digitalForm1 tilts -3 and digitalForm2
                    // tilts -1, nearing -6 and -2 as pos nears 0.
                    digitalForm1!!.rotation = (-6*(1-pos))
                    digitalForm2!!.rotation = (-2*(1-pos))
                }
                if(graph1!= null&& graph2!= null&& graph3!= null){
                    graph1!!.translationY = -((pageWidth * (1 - pos))/3 * ratio)
                    graph2!!.translationX = ((pageWidth * (1 - pos)) /8 * ratio)
                    graph3!!.translationY = ((pageWidth *(1 - pos))/3 * ratio)
                }
                if(taskVisit1!= null&& taskVisit2!= null){
                    taskVisit1!!.translationY = -((pageWidth * (1 - pos))/3 * ratio)
                    taskVisit2!!.translationX = ((pageWidth * (1 - pos)) /8 * ratio)
                }
                // The activities views take the same fan-out and tilt numbers as the digitalForm
                // views.
                if(activities1!= null&& activities2!= null&& activities3!= null){
                    activities2!!.translationX = (pageWidth * (1 -pos))/20
                    activities2!!.translationY = (pageWidth * (1 -pos))/20

                    activities3!!.translationX = (pageWidth * (1 -pos))/10
                    activities3!!.translationY = (pageWidth * (1 -pos))/10

                    activities1!!.rotation = (-6*(1-pos))
                    activities2!!.rotation = (-2*(1-pos))

                }
            }else if(pos <= 0 && pos > -1){
                // position holds the page's distance from the centre as a positive value
                var position = -pos
                // Example at pos -0.25 with all blocks running: every block uses the
                // factor 0.75.
                if(attendance1 != null && attendance2 != null && attendance3 != null){
                    position = -pos

                    // As a page leaves to the left, its offset shrinks from full at pos 0 to
                    // nearly none at pos -1. Only the attendance, location tracking, graph and
                    // task visit views move on this side; the digitalForm and activities views
                    // keep the values the right-hand branch last set.
                    attendance1!!.translationY = -((pageWidth * (1 - position))/3 * ratio)
                    attendance2!!.translationX = ((pageWidth * (1 - position)) /8 * ratio)
                    attendance3!!.translationY = ((pageWidth *(1 - position))/3 * ratio)

                }
                if(locationTracking1 != null&& locationTracking2 != null && locationTracking3 != null){
                    position = -pos
                    locationTracking1!!.translationY = -((pageWidth * (1 - position))/3 * ratio)
                    locationTracking2!!.translationX = ((pageWidth * (1 - position)) /8 * ratio)
                    locationTracking3!!.translationY = ((pageWidth *(1 - position))/3 * ratio)
                }
                if(graph1!= null&& graph2!= null&& graph3!= null){
                    position = -pos
                    graph1!!.translationY = -((pageWidth * (1 - position))/3 * ratio)
                    graph2!!.translationX = ((pageWidth * (1 - position)) /8 * ratio)
                    graph3!!.translationY = ((pageWidth *(1 - position))/3 * ratio)
                }
                if(taskVisit1!= null&& taskVisit2!= null){
                    // The positive distance is used here as in the blocks above.
                    taskVisit1!!.translationY = -((pageWidth * (1 - position))/3 * ratio)
                    taskVisit2!!.translationX = ((pageWidth * (1 - position)) /8 * ratio)
                }
            }
        }
    }

    /**
     * The layout must be set before any findViewById call, and the adapter is filled and attached
     * before the indicator is linked, because the indicator needs the pager to already have its
     * adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_tour)
        // Injection runs after the content view is set; activityComponent() is asserted non-null.
        activityComponent()!!.inject (this)

        try {
            // colour the navigation bar like the app bar
            val color = Color.parseColor("#1A57B4")

            // for api>=21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.navigationBarColor = color
            }

        } catch (e: Exception) {
            // Color.parseColor throws on a malformed string; the catch only logs it, so the screen
            // still opens with the default bar colour.
            e.printStackTrace()
        }


        viewPager = findViewById<View>(R.id.pager) as ViewPager
        circleIndicator = findViewById<View>(R.id.indicator) as CirclePageIndicator

        // Pages are added in display order, each created with two empty arguments. The list is
        // complete before the adapter is set on the pager, which reads getCount at that point.
        pagerAdapter = TourPagerAdapter(this.supportFragmentManager)
        pagerAdapter!!.addFragment(Tour1Fragment.newInstance("",""))
        pagerAdapter!!.addFragment(Tour2Fragment.newInstance("",""))
        pagerAdapter!!.addFragment(Tour3Fragment.newInstance("",""))
        pagerAdapter!!.addFragment(Tour4Fragment.newInstance("",""))
        pagerAdapter!!.addFragment(Tour5Fragment.newInstance("",""))
        pagerAdapter!!.addFragment(Tour6Fragment.newInstance("",""))

        viewPager!!.adapter = pagerAdapter
        circleIndicator!!.setViewPager(viewPager)

        resources.getColor(R.color.frag3)
        resources.getColor(R.color.frag2)
        resources.getColor(R.color.frag1)
        viewPager!!.addOnPageChangeListener(PageChangeListener())
        // Passing true makes ViewPager draw the pages in reverse order.
        viewPager!!.setPageTransformer(true, transformer)
    }

    /**
     * Keeps a fixed list of fragment instances and hands them to the pager by index; the
     * FragmentManager is asserted non-null before the superclass receives it.
     */
    inner class TourPagerAdapter (fragmentManager: FragmentManager?) : FragmentStatePagerAdapter(fragmentManager!!) {
        /**
         * Ordered by position; the pager never asks for an index at or above getCount, so getItem
         * stays in range.
         */
        private var fragments: ArrayList<Fragment> = ArrayList<Fragment>()

        override fun  getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Appends to the end, so the order of calls sets the page order; a page added after the
         * adapter is attached would need notifyDataSetChanged before the pager sees the new count.
         */
        public fun addFragment(fragment: Fragment){
            fragments.add(fragment)
        }
    }
}
