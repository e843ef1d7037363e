/*
 * Works like TabPagerAdapter, with the same parallel lists and per-position tag map. Each page's
 * title is also written into its fragment's argument Bundle under "title", so the fragment can
 * read its own title. getFragment gives direct access to a page by position.
 */
package competent.groove.feetport.ui.dashboard.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public final class TitledTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * fragments, titles and fragmentNames are appended together in addFragment, so one index
     * selects the fragment, its title and its name.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();
    private final List<String> fragmentNames = new ArrayList<String>();
    private final Map<Integer, String> fragmentTags = new HashMap<>();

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
        // super reuses a fragment the FragmentManager already holds or asks getItem for one; the
        // resulting tag is stored under this position.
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
        return this.fragments.get(pos);
    }

    /** The page at this position, as added. */
    public final Fragment getFragment(int position) {
        return this.fragments.get(position);
    }

    public TitledTabPagerAdapter(FragmentManager mFragmentManager) {
        super(mFragmentManager);
    }

    public final void addFragment(Fragment fragment, String title, String fragment_name){
        // Existing arguments are kept and only "title" is overwritten; a fragment with no
        // arguments gets a fresh Bundle, so title is always set before the fragment is stored.
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        this.fragments.add(fragment);
        this.titles.add(title);
        this.fragmentNames.add(fragment_name);
    }
}
