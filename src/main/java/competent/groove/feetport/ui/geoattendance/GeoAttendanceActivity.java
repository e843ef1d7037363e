/*
 * Hosts the attendance screen. onCreate injects dependencies, inflates and binds the layout, then
 * builds a toolbar and a tab pager with the info page, a location page only when tracking is
 * enabled, and the proof page. It then tints the toolbar, status bar, tabs and navigation icon
 * from the theme helper, and may mark the window secure. The pager reports page changes to
 * PageChangeListener. The other shared state is a static title, reached through Companion, and a
 * calendar dialog that showCalendarDialog opens and dismissCalendarDialog closes.
 */
package competent.groove.feetport.ui.geoattendance;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.calender.fragments.CalendarTabsFragment;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.geoattendance.info.InfoFragmnet;
import competent.groove.feetport.ui.geoattendance.location.LocationFragment;
import competent.groove.feetport.ui.geoattendance.selfie.SelfieFragment;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GeoAttendanceActivity extends BaseActivity {

    /**
     * The single instance through which the static title is read and written.
     */
    public static final Companion companion = new Companion(null);
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Returns the field as is, without the check getViewPager makes, so it yields null before
     * binding.
     */
    public final ViewPager getViewPager1() {
        return viewPager;
    }
    /**
     * Injected in onCreate. setupViewPager reads it to decide on the location tab, so injection
     * must come first.
     */
    @Inject
    public PrefsDataManager prefsDataManager;
    private CalendarTabsFragment calendarDialog;
    /**
     * Static, so one value is shared by every instance of this activity. It is separate from the
     * toolbar title, which comes from the intent.
     */
    public static String title = "";

    public static final void setTitleValue(String title) {
        GeoAttendanceActivity.title = title;
    }

    /**
     * Must run after ButterKnife.bind, because getToolbar, getTabLayout and getViewPager throw
     * while their fields are null.
     */
    private final void setupToolbar() {
        setSupportActionBar(getToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayShowHomeEnabled(true);
        // requireNonNull turns a missing "title" extra into an exception. An intent without that
        // extra falls into the catch and shows the attendance string instead.
        try {
            ActionBar supportActionBar3 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar3);
            supportActionBar3.setTitle(java.util.Objects.requireNonNull(getIntent().getStringExtra("title")));

        } catch (Exception e) {
            ActionBar supportActionBar4 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar4);
            supportActionBar4.setTitle(getString(R.string.attendance));

        }


        // Linked before setupViewPager sets the adapter; the tab titles come from that adapter.
        getTabLayout().setupWithViewPager(getViewPager());
        setupViewPager(getViewPager());


    }

    /**
     * Builds a new adapter on each call and adds pages in tab order, so page indices depend on the
     * tracking flag read here: three pages with tracking on, two with it off.
     */
    private final void setupViewPager(ViewPager viewPager) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        TitledTabPagerAdapter titledTabPagerAdapter = new TitledTabPagerAdapter(supportFragmentManager);
        // The day's status comes first; its next button moves to page 1.
        titledTabPagerAdapter.addFragment(new InfoFragmnet(), getString(R.string.info), "");
        Boolean locationEnabled = getPrefsDataManager().isTrackingEnabled();
        // A null flag from preferences throws here, after only the info page is added, and
        // onCreate does not catch it.
        Intrinsics.checkNotNull(locationEnabled);
        if (locationEnabled) {
            Fragment locationFragment = new LocationFragment();

            titledTabPagerAdapter.addFragment(locationFragment, Intrinsics.stringPlus("", getResources().getString(R.string.title_location)), "");


        }

        // The proof tab is at position 2 when location is enabled and at position 1 otherwise.
        // PageChangeListener's position 1 check depends on this order.
        Fragment selfieFragment = new SelfieFragment();


        titledTabPagerAdapter.addFragment(selfieFragment, Intrinsics.stringPlus("", getResources().getString(R.string.title_proof)), "");


        Intrinsics.checkNotNull(viewPager);
        viewPager.setAdapter(titledTabPagerAdapter);
        // The listener gets the same adapter so it can look up the fragment at each position.
        viewPager.addOnPageChangeListener(new PageChangeListener(titledTabPagerAdapter));


    }

    public static final String getTitleValue() {
        return title;
    }

    /**
     * If no dialog was ever shown, calendarDialog is null; the null check throws and the catch
     * only logs it.
     */
    public final void dismissCalendarDialog() {
        try {
            DialogFragment dialogFragment = this.calendarDialog;
            Intrinsics.checkNotNull(dialogFragment);
            dialogFragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of these getters throws UninitializedPropertyAccessException while its field is null,
     * that is, before binding or injection has set it.
     */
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

    /**
     * Any fragment already tagged "dialog" is removed in the same transaction, so at most one
     * stays. Adding to the back stack lets Back close it. The new instance is kept in
     * calendarDialog so dismissCalendarDialog can reach it.
     */
    public final void showCalendarDialog() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
            Fragment previous = getSupportFragmentManager().findFragmentByTag("dialog");
            if (previous != null) {
                transaction.remove(previous);
            }
            transaction.addToBackStack(null);
            CalendarTabsFragment.Companion companion2 = CalendarTabsFragment.Companion;
            calendarDialog = companion2.newInstance(getModifyThemeColour(), getMDataManager());
            CalendarTabsFragment dialog = calendarDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.show(transaction, "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            return toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection comes before setContentView and bind, and setupToolbar needs both the injected
        // preferences and the bound views.
        activityComponent.inject(this);
        setContentView(R.layout.activity_geo_attendance);
        ButterKnife.bind(this);
        setupToolbar();

        // Styling failures are logged and skipped so the screen still opens. The inner try makes a
        // missing navigation icon skip only its tint.
        try {


            timber.log.Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());
            timber.log.Timber.d("catalogus  toolbar " + getModifyThemeColour());
            getModifyThemeColour().setToolbarColour(this, getToolbar());


            getModifyThemeColour().setStatusBarColour(this);


            getModifyThemeColour().setTabLayoutColour(getTabLayout());

            try {
                Drawable navigationIcon = getToolbar().getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

        try {
            // FLAG_SECURE is set only when preferences disallow screenshots and the company's
            // delete-screenshot value equals "1". A null company throws inside the try, and the
            // flag is not set.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.getIsDeleteScreenShot() != null) {

                    Company company2 = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company2);
                    if (Intrinsics.areEqual(company2.getIsDeleteScreenShot(), "1")) {
                        try {
                            // Block screenshots for this screen
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The home arrow calls onBackPressed; the item still goes to super, whose result is
        // returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override // competent.groove.feetport.ui.base.BaseActivity
    public void _$_clearFindViewByIdCache() {
    }


    public static final class Companion {
        private Companion() {
        }

        public final String getTitle() {
            return GeoAttendanceActivity.getTitleValue();
        }

        /**
         * Rejects null before writing the static title.
         */
        public final void setTitle(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            GeoAttendanceActivity.setTitleValue(str);
        }

        /**
         * The static companion field is built through this constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
