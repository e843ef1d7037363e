/*
 * Feeds a view pager from three parallel lists filled by addFragment, so the page count, titles
 * and fragments all share one index. instantiateItem records the tag the FragmentManager gave each
 * page's fragment, keyed by position. getItemPosition marks every page as stale on each refresh.
 */
package competent.groove.feetport.ui.dashboard.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * fragments, titles and fragmentNames grow together in addFragment, so index i in each list
     * describes the same page.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();
    private final List<String> fragmentNames = new ArrayList<String>();
    /**
     * Filled only by instantiateItem; a later call for the same position replaces the earlier tag.
     */
    private final Map<Integer, String> fragmentTags = new HashMap<>();

    // POSITION_NONE: pages are always recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object any) {
        return -2;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return this.titles.get(index);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either reuses the fragment the FragmentManager already holds for this position or
        // calls getItem, and its tag is stored from the result.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment fragment = (Fragment) obj;
            String tag = fragment.getTag();
            fragmentTags.put(position, tag);
        }
        return obj;
    }

    @Override
    public Fragment getItem(int pos) {
        Timber.d("positiongetItem " + pos);
        // Hands back the same instance added in addFragment rather than building a new fragment on
        // each call.
        return this.fragments.get(pos);
    }

    public TabPagerAdapter(FragmentManager mFragmentManager) {
        super(mFragmentManager);
    }

    /**
     * The pager reads getCount, so pages added after it is attached only appear after
     * notifyDataSetChanged.
     */
    public final void addFragment(Fragment fragment, String title, String fragment_name) {
        this.fragments.add(fragment);
        this.titles.add(title);
        this.fragmentNames.add(fragment_name);
    }
}
