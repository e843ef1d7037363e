package competent.groove.feetport.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import competent.groove.feetport.ui.tour.pages.Tour1Fragment
import competent.groove.feetport.ui.tour.pages.Tour2Fragment
import competent.groove.feetport.ui.tour.pages.Tour3Fragment
import competent.groove.feetport.ui.tour.pages.Tour4Fragment
import competent.groove.feetport.ui.tour.pages.Tour5Fragment
import competent.groove.feetport.ui.tour.pages.Tour6Fragment

/**
 * The splash screen's tutorial pager: the six tour pages, in order.
 */
class TutorialPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return 6
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> Tour1Fragment.newInstance("", "")
            1 -> Tour2Fragment.newInstance("", "")
            2 -> Tour3Fragment.newInstance("", "")
            3 -> Tour4Fragment.newInstance("", "")
            4 -> Tour5Fragment.newInstance("", "")
            else -> Tour6Fragment.newInstance("", "")
        }
    }
}
