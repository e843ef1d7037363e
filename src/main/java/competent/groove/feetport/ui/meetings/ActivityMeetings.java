/*
 * Runs the meetings screen: a toolbar with an up arrow above a two-page tabbed pager that holds
 * the past and upcoming meeting lists, both created for "all_meetings". onCreate injects the
 * controller and preferences, attaches this view, inflates and binds the layout, then sets up the
 * toolbar, tabs, pager and theme colours in that order. A page-change listener tells each page
 * when it is left or entered, and keeps the last selected index in its own field. Last, the window
 * may be marked secure, depending on a preference and a company setting.
 */
package competent.groove.feetport.ui.meetings;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.meetings.controller.MeetingsController;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class ActivityMeetings extends BaseActivity implements MvpView {
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @Inject
    public MeetingsController meetingsController;
    @Inject
    public PrefsDataManager prefsDataManager;
    /**
     * Set only by setupViewPager and kept after the adapter is built.
     */
    private UpcomingMeetingsFragment upcomingFragment;
    /**
     * Stays null until setupViewPager runs; the page listener reads it through getPagerAdapter.
     */
    private TitledTabPagerAdapter pagerAdapter;

    public final MeetingsController getMeetingsController() {
        return this.meetingsController;
    }

    public final TabLayout getTabLayout() {
        return this.tabLayout;
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    /**
     * Builds the adapter and registers the past and upcoming tabs, opening on upcoming. It also listens for page changes so that
     * the tab being left and the tab being entered are both told. It runs from onCreate, after the
     * tabs are linked to the pager.
     */
    public final void setupViewPager() {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        this.pagerAdapter = new TitledTabPagerAdapter(supportFragmentManager);
        this.upcomingFragment = UpcomingMeetingsFragment.factory.newInstance("all_meetings");
        PastMeetingsFragment past = PastMeetingsFragment.factory.newInstance("all_meetings");
        // The order of addFragment calls fixes the page indices: past is page 0 and upcoming is
        // page 1.
        TitledTabPagerAdapter adapter = this.pagerAdapter;
        UpcomingMeetingsFragment upcoming = this.upcomingFragment;
        adapter.addFragment(past, Intrinsics.stringPlus("", this.getResources().getString(R.string.title_past)), "");
        adapter.addFragment(upcoming, Intrinsics.stringPlus("", this.getResources().getString(R.string.title_upcoming)), "");
        this.getViewPager().setAdapter(this.pagerAdapter);
        // Index 1 is upcoming because it was added second, and the listener is not registered yet,
        // so this first selection reaches no page.
        this.getViewPager().setCurrentItem(1);
        this.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 1, the page opened above, so the first page change deselects that page.
            private int selectedPosition = 1;

            // Called when a page becomes selected
            @Override
            public void onPageSelected(int position) {
                // Both registered fragments must implement CalendarTab, or these casts throw. For
                // example, a swipe from upcoming (1) to past (0) deselects item 1, selects item 0,
                // then stores 0.
                CalendarTab fragment = (CalendarTab) ActivityMeetings.this.getPagerAdapter().getItem(this.selectedPosition);
                fragment.onTabDeselected();
                fragment = (CalendarTab) ActivityMeetings.this.getPagerAdapter().getItem(position);
                fragment.onTabSelected();
                this.selectedPosition = position;
                Timber.d("onPageSelected");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent component = this.activityComponent();
        // Injection must come before attachView, because meetingsController is an injected field
        // and is null until then.
        component.inject(this);
        this.getMeetingsController().attachView(this);
        this.setContentView(R.layout.activity_meetings);
        // Binding needs the layout set just above; it fills viewPager, tabLayout and toolbar
        // through ActivityMeetings_ViewBinding.
        ButterKnife.bind(this);
        // The layout also holds the customer meetings screen's pager and tabs, which this screen leaves out.
        findViewById(R.id.viewPager).setVisibility(android.view.View.GONE);
        findViewById(R.id.tabLayout).setVisibility(android.view.View.GONE);

        // An exception anywhere in this block, such as a missing action bar, is printed and skips
        // every step after it, including pager setup and the screenshot check.
        try {
            this.setSupportActionBar(this.getToolbar());
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar = this.getSupportActionBar();
            actionBar.setTitle("Meetings");
            // Tabs are linked before setupViewPager sets the adapter, and each tab takes its title
            // from that adapter.
            this.getTabLayout().setupWithViewPager(this.getViewPager());
            this.setupViewPager();
            this.getModifyThemeColour().applyToolbarColour(this, this.getToolbar());
            this.getModifyThemeColour().applyStatusBarColour(this);
            this.getModifyThemeColour().applyTabColour(this.getTabLayout());

            try {
                // The navigation icon may be absent, and that failure is caught here so it does
                // not skip the screenshot check below.
                Drawable menuIcon = this.getToolbar().getNavigationIcon();
                menuIcon.setColorFilter(this.getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                PrefsDataManager prefs = this.prefsDataManager;

                // Returns from onCreate when screenshots are allowed, so the window flags stay
                // unchanged.
                if (prefs.isScreenshotAllowed()) {
                    return;
                }

                Company company = this.getMDataManager().getCompany();

                // FLAG_SECURE is set only when the company value equals "1", ignoring case. A
                // value of "0" or null leaves screenshots possible.
                if (company.getIsDeleteScreenShot() != null) {
                    company = this.getMDataManager().getCompany();

                    if (StringsKt.equals(company.getIsDeleteScreenShot(), "1", true)) {
                        // FLAG_SECURE blocks screenshots of this screen
                        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public final TitledTabPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
