/*
 * Tracks the selected tab of the attendance pager. On each selection it notifies the previous and
 * the new page fragments through DynamicFormListener, and resets the shared page counter when
 * position 1 is entered.
 */
package competent.groove.feetport.ui.geoattendance;

import androidx.viewpager.widget.ViewPager;

import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.dynamicform.DynamicFormListener;
import competent.groove.feetport.utils.AppConstants;

import timber.log.Timber;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
  /**
   * Starts at 0, so the first selection reports page 0 as hidden.
   */
  private int currentPosition;
  final TitledTabPagerAdapter adapter;

  PageChangeListener(TitledTabPagerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onPageSelected(int position) {
    // Tell the page being left and the page being entered
    ((DynamicFormListener) this.adapter.getFragment(this.currentPosition)).onPageHidden();
    ((DynamicFormListener) this.adapter.getFragment(position)).onPageShown();
    this.currentPosition = position;
    if (position == 1) {
      AppConstants.INSTANCE.setPageCounter(0);
    }

    Timber.d("onPageSelected  current position " + this.currentPosition + " position " + position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
