/*
 * Shows a two-page leaderboard, Result then Ranking, in a ViewPager linked to a TabLayout under a
 * themed toolbar. onCreate inflates the layout, injects dependencies and binds the views before
 * anything reads them. It then runs theming, screenshot blocking and page setup, each in its own
 * try block, so a step that throws does not stop the ones after it. A page-change listener keeps
 * its own record of the last selected position and tells the outgoing and incoming pages about
 * each switch, and the up button closes the screen.
 */
package competent.groove.feetport.ui.Quiz.leaderboards;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.RankingFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.ResultFragment;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LeaderBoardActivity extends BaseActivity {

    /**
     * Filled by LeaderBoardActivity_ViewBinding from the view ids in activity_leader_board during
     * ButterKnife.bind; these fields are null until then.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    /**
     * Created in setupViewPager and still null if that step throws; the page listener reads it
     * back through getAdapter.
     */
    private TitledTabPagerAdapter adapter;

    /**
     * Set by activityComponent().inject(this) in onCreate and read through getPrefsDataManager,
     * which throws while the field is still null.
     */
    @Inject
    public PrefsDataManager prefsDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the bound views
        // inside it.
        setContentView(R.layout.activity_leader_board);

        ActivityComponent activityComponent = activityComponent();
        // checkNotNull throws when no component is available, and it sits outside any try block,
        // so onCreate fails here rather than going on with prefsDataManager unset.
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        try {
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            Intrinsics.checkNotNull(ab);
            ab.setDisplayShowHomeEnabled(true);
            ActionBar ab1 = getSupportActionBar();
            Intrinsics.checkNotNull(ab1);
            ab1.setDisplayHomeAsUpEnabled(true);


            // The tabs are linked while the pager has no adapter yet; through this link the
            // TabLayout follows the adapter that setupViewPager sets later.
            tabLayout.setupWithViewPager(viewPager);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            getModifyThemeColour().themeToolbar(this,toolbar);
            getModifyThemeColour().themeActivity(this);
            getModifyThemeColour().themeTabLayout(tabLayout);
            // When the toolbar has no navigation icon, checkNotNull throws and this inner catch
            // handles it, so only the arrow tint is skipped.
            try {
                Drawable upArrow = toolbar.getNavigationIcon();
                Intrinsics.checkNotNull(upArrow);
                upArrow.setColorFilter(getModifyThemeColour().getToolbarIconColour(), PorterDuff.Mode.SRC_ATOP);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Blocks screenshots when the company setting asks for it
        try {
            // FLAG_SECURE is set only when all three checks pass: prefs forbid screenshots, the
            // stored company's isDeleteScreenShot is non-null, and that value equals "1" ignoring
            // case. A value of "0" leaves the window unchanged, and a null company makes
            // checkNotNull throw into the outer catch, so the flag is not set.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.getIsDeleteScreenShot() != null) {
                    Company company111 = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company111);
                    if (StringsKt.equals(company111.getIsDeleteScreenShot(), "1", true)) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs last and in its own try, so the pages are still set up when theming or the
        // screenshot check throws.
        try {
            setupViewPager(viewPager);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Only the home (up) item closes the screen, yet every item returns true, so the event
        // counts as consumed and super is never called.
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void setupViewPager(ViewPager viewPager) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // A new adapter is built on each call and stored in the field, where the page listener
        // finds it through getAdapter.
        this.adapter = new TitledTabPagerAdapter(fragmentManager);

        TitledTabPagerAdapter titledTabPagerAdapter = this.adapter;
        Intrinsics.checkNotNull(titledTabPagerAdapter);
        // Insertion order fixes the page positions: Result is page 0 and Ranking is page 1, so
        // setCurrentItem(0) opens on Result.
        titledTabPagerAdapter.addFragment(new ResultFragment(), "Result", "");
        TitledTabPagerAdapter titledTabPagerAdapter1 = this.adapter;
        Intrinsics.checkNotNull(titledTabPagerAdapter1);
        titledTabPagerAdapter1.addFragment(new RankingFragment(), "Ranking", "");
        Intrinsics.checkNotNull(viewPager);
        viewPager.setAdapter(this.adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            // Starts at 0 to match the page opened by setCurrentItem(0), so the first change
            // deselects page 0.
            private int previousPosition;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tell the previous page it lost focus and the new one it gained it
                TitledTabPagerAdapter adapter1 = getAdapter();
                // Both pages are cast to CalendarTab, so each fragment added in setupViewPager has
                // to implement it.
                Intrinsics.checkNotNull(adapter1);
                ((CalendarTab) adapter1.getItem(previousPosition)).onTabDeselected();
                TitledTabPagerAdapter adapter11 = getAdapter();
                Intrinsics.checkNotNull(adapter11);

                ((CalendarTab) adapter11.getItem(position)).onTabSelected();
                // Stored after both calls so the next change deselects this page; for example,
                // moving from 0 to 1 deselects item 0, selects item 1 and leaves 1 here.
                previousPosition = position;
                timber.log.Timber.d( "onPageSelected");

            }
        });
    }

    /**
     * Returns the bound view, or throws UninitializedPropertyAccessException while the field is
     * null, that is before ButterKnife.bind; the throw null after it is never reached.
     */
    public final TabLayout getTabLayout() {
        TabLayout tabLayout1 = this.tabLayout;
        if (tabLayout1 != null) {
            return tabLayout1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        throw null;
    }

    /**
     * Same accessor pattern as getTabLayout, applied to the pager.
     */
    public final ViewPager getViewPager() {
        ViewPager viewPager1 = this.viewPager;
        if (viewPager1 != null) {
            return viewPager1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    /**
     * Same pattern: it throws until inject has set the field.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager1 = this.prefsDataManager;
        if (prefsDataManager1 != null) {
            return prefsDataManager1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    /**
     * Unlike the other getters, this returns null rather than throwing when setupViewPager has not
     * yet set the adapter.
     */
    public final TitledTabPagerAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Same accessor pattern as getTabLayout, applied to the toolbar.
     */
    public final Toolbar getToolbar() {
        Toolbar toolbar1 = this.toolbar;
        if (toolbar1 != null) {
            return toolbar1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    /**
     * Does nothing; this class keeps no view cache.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
