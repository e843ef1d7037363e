/*
 * Hosts a two-tab leaderboard screen built from a TabLayout and a ViewPager. onCreateView inflates
 * the layout, injects dependencies, binds the views, links the tabs to the pager and themes the
 * tabs. It then may mark the window secure and finally installs a pager adapter holding a result
 * tab and a ranking tab. Each step after binding sits in its own try, so one failure is printed
 * and the rest still run. When the user switches pages, the listener tells the old tab it was left
 * and the new tab it is shown.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import android.os.Build;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class LeaderBoardFragment extends BaseFragment {
    /**
     * Null until setupViewPager runs; the page listener reads it through getPagerAdapter.
     */
    private TitledTabPagerAdapter pagerAdapter;
    @Inject
    public DataManager mDataManager;
    @Inject
    public PrefsDataManager prefsDataManager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Tab order is fixed here: index 0 is ResultFragment and index 1 is RankingFragment, each
     * added with an empty third argument.
     */
    private final void setupViewPager(ViewPager viewPager) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        TitledTabPagerAdapter titledTabPagerAdapter = new TitledTabPagerAdapter(childFragmentManager);
        this.pagerAdapter = titledTabPagerAdapter;
        Intrinsics.checkNotNull(titledTabPagerAdapter);
        ResultFragment resultFragment = new ResultFragment();
        String resultTitle = getString(R.string.result);
        Intrinsics.checkNotNullExpressionValue(resultTitle, "getString(R.string.result)");
        titledTabPagerAdapter.addFragment(resultFragment, resultTitle, "");
        TitledTabPagerAdapter titledTabPagerAdapter2 = this.pagerAdapter;
        Intrinsics.checkNotNull(titledTabPagerAdapter2);
        RankingFragment overviewFragment = new RankingFragment();
        String rankingTitle = getString(R.string.ranking);
        Intrinsics.checkNotNullExpressionValue(rankingTitle, "getString(R.string.ranking)");
        titledTabPagerAdapter2.addFragment(overviewFragment, rankingTitle, "");
        Intrinsics.checkNotNull(viewPager);
        viewPager.setAdapter(this.pagerAdapter);
        // The listener's previousPosition starts at 0, matching this first page, so the first
        // switch deselects the result tab.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the page shown before the current selection.
            private int previousPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Notifies the previously shown tab that it was left and the new one that it is shown
            @Override
            public void onPageSelected(int position) {
                // Both pages are cast to CalendarTab, so every fragment added to the adapter must
                // implement it or the switch throws ClassCastException.
                TitledTabPagerAdapter pagerAdapter = LeaderBoardFragment.this.getPagerAdapter();
                Intrinsics.checkNotNull(pagerAdapter);
                ((CalendarTab) pagerAdapter.getItem(this.previousPosition)).onTabDeselected();
                TitledTabPagerAdapter pagerAdapter2 = LeaderBoardFragment.this.getPagerAdapter();
                Intrinsics.checkNotNull(pagerAdapter2);
                ((CalendarTab) pagerAdapter2.getItem(position)).onTabSelected();
                // Saved after both calls so the next switch deselects this page.
                this.previousPosition = position;
                Timber.d("onPageSelected");
            }
        });
    }

    public final TitledTabPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    /**
     * Like the other getters below, returns the injected or bound value, or throws
     * UninitializedPropertyAccessException naming the field when injection or binding has not run
     * yet.
     */
    public final DataManager getDataManager() {
        DataManager dataManager = this.mDataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
        throw null;
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    public final TabLayout getTabLayout() {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            return tabLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        throw null;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            return viewPager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        android.view.View view = layoutInflater.inflate(R.layout.fragment_leader_board, viewGroup, false);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection must come first, because the preference and data getters used further down
        // throw until it has run.
        activityComponent.inject(this);
        // Binding must precede getTabLayout and getViewPager.
        ButterKnife.bind(this, view);
        try {
            // Linking happens before the pager has an adapter; TabLayout listens for adapter
            // changes on the pager, so the tabs appear once setupViewPager sets it.
            getTabLayout().setupWithViewPager(getViewPager());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            getModifyThemeColour().applyPrimaryTabColors(getTabLayout());
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // Block screenshots of this screen when the company requires it
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                // A null company makes checkNotNull throw; the outer catch prints it and the
                // window is left as is.
                Company company = getDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.getIsDeleteScreenShot() != null) {
                    Company company2 = getDataManager().getCompany();
                    Intrinsics.checkNotNull(company2);
                    // Case-insensitive match against "1"; any other value leaves the window
                    // unchanged.
                    if (StringsKt.equals(company2.getIsDeleteScreenShot(), "1", true)) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                // The flag goes on the activity's whole window, not just this
                                // fragment's view.
                                requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        try {
            // Runs last, after the tabs are linked; if it fails the pager has no adapter and no
            // tabs show.
            setupViewPager(getViewPager());
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        return view;
    }
}
