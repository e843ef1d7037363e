/*
 * Keeps an ordered list of page fragments and a parallel list of their tab titles for a ViewPager,
 * so one position indexes both lists. Pages must be added with addFragment before the adapter is
 * attached, because getCount reads the list size. getItem returns the instance that was added.
 * instantiateItem records the tag of the fragment the FragmentManager actually attaches, which can
 * be an existing instance found by tag rather than the one in the list.
 */
package competent.groove.feetport.ui.calender.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    // Tags of the instantiated fragments, by position
    private final Map<Integer, String> fragmentTags = new HashMap<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int get) {
        // Titles and fragments stay the same length because addFragment appends to both, so any
        // position valid for getItem is valid here.
        return this.titles.get(get);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Object obj = super.instantiateItem(viewGroup, position);
        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            // A later call for the same position overwrites the earlier tag.
            this.fragmentTags.put(position, tag);
        }
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

}
