/*
 * Hosts a meetings screen for customer collection with two pager tabs, past and upcoming meetings,
 * and a floating button that opens the new-meeting form. onCreate injects dependencies, attaches
 * the view to the meetings controller, styles the toolbar, status bar, tabs and button, then
 * builds the pager through setupViewPager. Both the button and an incoming "contacts" action go
 * through startNewMeeting. That method checks GPS and attendance state on the injected presenter
 * before starting NewMeetingsActivity, and forwards fields of any BeatPlanItem that came with the
 * launching intent.
 */
package competent.groove.feetport.ui.collection;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment;
import competent.groove.feetport.ui.meetings.UpcomingMeetingsFragment;
import competent.groove.feetport.ui.meetings.controller.MeetingsController;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Nearly every setup step runs inside its own try/catch that only prints the stack trace, so a
 * failing step leaves the screen partly styled instead of closing it.
 */
public final class CustomerMeetingActivity extends BaseActivity implements MvpView {
    /**
     * Assigned only in setupViewPager, so it stays null until onCreate has reached that call.
     */
    private TitledTabPagerAdapter pagerAdapter;
    private UpcomingMeetingsFragment upcomingFragment;
    private PastMeetingsFragment pastFragment;

    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public CustomTapTarget tapTarget;

    /**
     * Holds the launching intent's "action" extra; only the value "contacts", compared ignoring
     * case, triggers anything.
     */
    private String pendingAction = "";
    /**
     * Catches anything thrown while starting a meeting, so a button tap never ends the activity.
     */
    private final void handleFabClick(View view) {
        try {
            startNewMeeting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When geo attendance is on, GPS must be reported as status 1 before attendance is checked, so
     * a user with GPS off sees the GPS prompt even if attendance is missing. Attendance passes
     * only as "attendance_marked" or "attendance_not_required", matched ignoring case. Anything
     * else shows the mark-attendance prompt and does not open the form.
     */
    private void startNewMeeting() {
        try {
            Timber.d("fabAction clicked  " + "schedule");
            // Null when the screen was opened without a beat plan item; the form is then started
            // with no prefilled extras.
            BeatPlanItem item = getIntent().getParcelableExtra(AppConstants.Companion.getScannerPackage());
            if (getPresenter().isGeoAttendance()) {
                // status 1: GPS is on
                if (LocationStatusHelper.INSTANCE.getGpsStatus(this) == 1) {
                    if ("attendance_marked".equalsIgnoreCase(getPresenter().getAttendanceStatus()) || "attendance_not_required".equalsIgnoreCase(getPresenter().getAttendanceStatus())) {
                        Intent intent = new Intent(this, NewMeetingsActivity.class);
                        if (item != null) {
                            // Each value is joined to "" and sent as a string, so a null contact
                            // name arrives as the text "null", and an id of 42 arrives as "42".
                            intent.putExtra("" + AppConstants.param1Key, "" + item.getContactName());
                            intent.putExtra("" + AppConstants.Companion.getPrintPackage(), "" + item.getLocationName());
                            intent.putExtra("" + AppConstants.Companion.getCode3d(), "" + item.getPlanId());
                            intent.putExtra("id", "" + item.getId());
                        }
                        startActivity(intent);
                    } else {
                        showMarkAttendanceAction(getResources().getString(R.string.text_task_attendance_mandatory_error));
                    }
                } else {
                    showSnackBarGpsAction(getResources().getString(R.string.enable_gps));
                }
            } else {
                if ("attendance_marked".equalsIgnoreCase(getPresenter().getAttendanceStatus()) || "attendance_not_required".equalsIgnoreCase(getPresenter().getAttendanceStatus())) {
                    Intent intent = new Intent(this, NewMeetingsActivity.class);
                    if (item != null) {
                        intent.putExtra("" + AppConstants.param1Key, "" + item.getContactName());
                        intent.putExtra("" + AppConstants.Companion.getPrintPackage(), "" + item.getLocationName());
                        intent.putExtra("" + AppConstants.Companion.getCode3d(), "" + item.getPlanId());
                        intent.putExtra("id", "" + item.getId());
                    }
                    startActivity(intent);
                } else {
                    showMarkAttendanceAction(getResources().getString(R.string.text_task_attendance_mandatory_error));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Inject
    public MeetingsPresenter mPresenter;
    /**
     * Returns the field injected in onCreate; it is null if called before
     * activityComponent().inject runs.
     */
    public final MeetingsPresenter getPresenter(){
            return mPresenter;
    }
    @Inject
    public MeetingsController meetingsController;

    public final MeetingsController getMeetingsController(){
        return meetingsController;
    }
    public final CustomTapTarget getTapTarget(){
        return tapTarget;
    }

    /**
     * Builds a new adapter and new fragment instances on every call, both created with the
     * "customer_collection" argument.
     */
    public final void setupViewPager() {

                pagerAdapter = new TitledTabPagerAdapter(getSupportFragmentManager());
                upcomingFragment = UpcomingMeetingsFragment.Companion.newInstance("customer_collection");
                pastFragment = PastMeetingsFragment.Companion.newInstance("customer_collection");
                // Past is added before upcoming, so with items indexed in adding order, index 1
                // below opens the pager on the upcoming tab.
                pagerAdapter.addFragment(pastFragment, "" + getResources().getString(R.string.title_past), "");
                pagerAdapter.addFragment(upcomingFragment, "" + getResources().getString(R.string.title_upcoming), "");
                ((ViewPager) findViewById(R.id.viewPager)).setAdapter(pagerAdapter);
                ((ViewPager) findViewById(R.id.viewPager)).setCurrentItem(1);
                // A one-element array lets the anonymous listener update the last page even though
                // a captured local must be effectively final; it starts at the index chosen just
                // above.
                final int[] lastPosition = {((ViewPager) findViewById(R.id.viewPager)).getCurrentItem()};
                ((ViewPager) findViewById(R.id.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Every page in the adapter must implement CalendarTab, or these casts throw
                    // ClassCastException. Moving from page 1 to page 0 deselects the upcoming
                    // fragment before selecting the past one.
                    @Override
                    public void onPageSelected(int position) {
                        ((CalendarTab) pagerAdapter.getItem(lastPosition[0])).onTabDeselected();
                        ((CalendarTab) pagerAdapter.getItem(position)).onTabSelected();
                        // Recorded after both callbacks so that the next change deselects the page
                        // that was just selected.
                        lastPosition[0] = position;
                        Timber.d("onPageSelected");

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

    }

    public final PrefsDataManager getPrefsDataManager(){
        return prefsDataManager;
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Injection must come first, because the controller attached on the next line is an
        // injected field and is null until now.
        activityComponent().inject(this);

         getMeetingsController().attachView(this);
        // setContentView has to run before ButterKnife.bind and every findViewById, which return
        // nothing without the inflated layout.
        setContentView(R.layout.activity_meetings);
        ButterKnife.bind(this);
        // The layout also holds the meetings screen's pager and tabs, which this screen leaves out.
        findViewById(R.id.viewpager).setVisibility(View.GONE);
        findViewById(R.id.tabs).setVisibility(View.GONE);
        try {
            setSupportActionBar(findViewById(R.id.toolbar));

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is a fixed literal, not a string resource.
            getSupportActionBar().setTitle("Meetings");


            ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(findViewById(R.id.viewPager));
            setupViewPager();

            // These theme calls come after setupViewPager, so the tab layout is tinted with its
            // tabs already in place.
            getModifyThemeColour().applyToolbarColors(this, (Toolbar)findViewById(R.id.toolbar));

            /*Status Bar*/
           getModifyThemeColour().applyStatusBarColor(this);

            /*Tab Layout*/
            getModifyThemeColour().applyPrimaryTabColors((TabLayout)findViewById(R.id.tabLayout));
            // Fails on its own without skipping the rest of setup when the toolbar has no
            // navigation icon.
            try {
                (((Toolbar)findViewById(R.id.toolbar)).getNavigationIcon())
                        .setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Screen capture is blocked only when preferences disallow screenshots and the
                // company value is exactly "1". The null check stops equals from being called on a
                // missing value.
                if(!getPrefsDataManager().isScreenshotAllowed()&& getMDataManager().getCompany().isDeleteScreenShot()!=null&& getMDataManager().getCompany().isDeleteScreenShot().equals("1")) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if(getIntent().getStringExtra("action")!=null) {
                    pendingAction = getIntent().getStringExtra("action");
                    // The new-meeting flow starts during onCreate with the same GPS and attendance
                    // checks as a button tap.
                    if (pendingAction.equalsIgnoreCase("contacts")) {
                        startNewMeeting();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            /*Alter Fab Icon*/
            try {
                findViewById(R.id.fab).setVisibility(View.VISIBLE);
                // The button tint and icon are changed only on API 21 and above; older devices
                // keep the layout's defaults.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((FloatingActionButton)findViewById(R.id.fab)).setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColorInt()));
                    Drawable myFabSrc = getResources().getDrawable(R.drawable.ic_plus_white);
                    // A new drawable from the constant state is mutated so that the multiply
                    // filter does not recolour other users of the shared ic_plus_white resource.
                    Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                    willBeWhite.mutate().setColorFilter(getModifyThemeColour().getPrimaryDarkColorInt(), PorterDuff.Mode.MULTIPLY);
                    ((FloatingActionButton) findViewById(R.id.fab)).setImageDrawable(willBeWhite);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Timber.d("setDashboardTapTarget adp " + getPrefsDataManager().getDashboardTapTargets());
                // The button's tap target shows only while the getter returns false, and the
                // setter is called right after it is shown.
                if (!getPrefsDataManager().getDashboardTapTargets()) {
                    Timber.d("setDashboardTapTarget sequence forms fragment adapter ");
                    getTapTarget().showMeetingsFabTarget(this,((FloatingActionButton) findViewById(R.id.fab)));
                    getPrefsDataManager().setDashboardTapTargetShown(true);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        ((FloatingActionButton) findViewById(R.id.fab))
                .setOnClickListener(
                        (view)->{
                            // The listener is registered after the outer try block, so it is
                            // attached even when some earlier setup step throws.
                            handleFabClick(view);
                        }

                );

    }
    /**
     * The up arrow finishes the activity, and the item is still passed to the superclass
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to the previous one (if there is any)
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null before setupViewPager has run.
     */
    public final TitledTabPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

}
