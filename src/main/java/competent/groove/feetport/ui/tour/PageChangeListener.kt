package competent.groove.feetport.ui.tour

import androidx.viewpager.widget.ViewPager

/**
 * TakeTour's page listener. The pages move through TakeTour's page transformer, so a page change
 * itself needs no handling.
 */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener()
