/*
 * Keeps the claim screen's pager pages in parallel lists filled by addFragment, so index i in
 * fragments, titles, names and args always describes the same page. getCount, getItem and
 * getPageTitle read those lists by position. instantiateItem records, by position, the tag the
 * FragmentManager gives each page it creates or reuses.
 */
package competent.groove.feetport.ui.claimManagment.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClaimPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;
    private final List<String> fragmentNames;
    private final List<Bundle> fragmentArgs;
    /**
     * Position to fragment tag, filled as pages are instantiated; a position that has not been
     * instantiated has no entry.
     */
    private final Map<Integer, String> fragmentTags;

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
        // The superclass either reuses a fragment already attached under this position's tag or
        // asks getItem for a new one; both kinds get their tag recorded.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            String tag = ((Fragment)obj).getTag();
            this.fragmentTags.put(position, tag);
        }

        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands out the instance stored by addFragment; a position past the list size throws
        // IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    /**
     * The bundle is both stored and handed to the fragment via setArguments before it is listed; call order
     * fixes page order.
     */
    public final void addFragment(Fragment fragment, String title, String fragment_name,  Bundle bundle) {
        this.fragmentArgs.add(bundle);
        fragment.setArguments(bundle);
        this.fragments.add(fragment);
        this.fragmentNames.add(fragment_name);
        this.titles.add(title);
    }

    /**
     * All lists start empty, so the pager shows no pages until addFragment is called.
     */
    public ClaimPagerAdapter( androidx.fragment.app.FragmentManager mFragmentManager) {
        super(mFragmentManager);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        this.fragmentNames = new ArrayList<>();
        this.fragmentArgs = new ArrayList<>();
        this.fragmentTags = new HashMap<>();
    }
}
