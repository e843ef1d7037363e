/*
 * Holds the pages of a form ViewPager as parallel lists, one entry per page, and serves them to
 * FragmentPagerAdapter by position. getItem returns the stored fragment, except for pages named
 * "revisit" in any case, where it builds a fresh RevisitFragment1 from the position, title and
 * revisit id. instantiateItem records the FragmentManager tag of each page it produces.
 * getFragmentAt later uses that tag to find the live fragment, so a lookup works only after its
 * page has been instantiated.
 */
package competent.groove.feetport.ui.dynamicform.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment1;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class FormPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments, titles, bundles, fragmentNames and revisitIds stay index-aligned because
     * addFragment is the only place that appends to them; entry i of each list describes page i.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;
    private final FragmentManager fragmentManager;
    /**
     * Maps a position to its fragment tag and is filled by instantiateItem; a position missing
     * here has not been instantiated yet.
     */
    private final Map<Integer, String> fragmentTags;
    private final List<Bundle> bundles;
    private final List<String> fragmentNames;
    private final List<String> revisitIds;

    public FormPagerAdapter(FragmentManager mFragmentManager) {
        super(mFragmentManager);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragmentNames = new ArrayList<>();
        revisitIds = new ArrayList<>();
        bundles = new ArrayList<>();
        fragmentTags = new HashMap<Integer, String>();
        Intrinsics.checkNotNullParameter(mFragmentManager, "mFragmentManager");
        this.fragmentManager = mFragmentManager;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * A null argument throws before anything is stored, so a rejected call leaves every list
     * unchanged. The bundle becomes the fragment's arguments before the pager can attach it.
     */
    public final void addFragment(Fragment fragment, String title, String fragment_name, String revisit_id, Bundle bundleData) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(fragment_name, "fragment_name");
        Intrinsics.checkNotNullParameter(revisit_id, "revisit_id");
        Intrinsics.checkNotNullParameter(bundleData, "bundleData");
        this.bundles.add(bundleData);
        fragment.setArguments(bundleData);
        Timber.d(Intrinsics.stringPlus("revisit_id get bundle data ", bundleData.getString(AppConstants.INSTANCE.getRevisitIdKey())));
        this.fragments.add(fragment);
        this.revisitIds.add(revisit_id);
        this.fragmentNames.add(fragment_name);
        this.titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    /**
     * Instantiates the page and remembers the tag of the fragment at this position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        Object obj = super.instantiateItem(container, position);
        Intrinsics.checkNotNullExpressionValue(obj, "super.instantiateItem(container, position)");
        if (obj instanceof Fragment) {
            String fname = ((Fragment) obj).getTag();
            this.fragmentTags.put(position, fname);
        }
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1, and logs the
        // stored fragment even when a revisit page is built instead.
        Timber.d(Intrinsics.stringPlus("getItem pos ", this.fragments.get(position)));

        String s = "";
        // The match ignores case, so "Revisit" or "REVISIT" also takes this branch; the stored
        // fragment and its bundle are then not used for that page.
        boolean equals = StringsKt.equals(this.fragmentNames.get(position), "revisit", true);
        if (equals) {
            String title = this.titles.get(position);
            // Prefixing the empty string only turns the id into a String; addFragment has already
            // rejected null ids.
            return RevisitFragment1.Companion.newInstance(position, title, s + this.revisitIds.get(position));
        }
        return this.fragments.get(position);
    }

    /**
     * Returns null for a position never instantiated. Otherwise it asks the FragmentManager, which
     * returns null if that fragment has since been removed.
     */
    public final Fragment getFragmentAt(int position) {
        String tag = this.fragmentTags.get(Integer.valueOf(position));
        if (tag == null) {
            return null;
        }
        return this.fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Does the same lookup as getFragmentAt rather than getItem, so it never creates a fragment.
     */
    public final Fragment getItemAt(int position) {
        return this.getFragmentAt(position);
    }

}
