/*
 * Shows the claims screen as a two-page pager, Pending claims first and Sent claims second, with a
 * shared toolbar, tab strip and add button. onCreate sets the layout, injects dependencies,
 * attaches the presenter and applies theme colours. It may also block screenshots according to
 * company settings, and it shows a one-time tap target on the add button. onResume links the tab
 * strip to the pager and then calls setupViewPager, which builds fresh fragments and a fresh
 * adapter on every resume. setupViewPager also swaps in a new page-change listener that tells each
 * CalendarTab page when it is left or entered, and it opens the Sent page when the launching
 * intent asks for it.
 */
package competent.groove.feetport.ui.claimManagment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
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

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import timber.log.Timber;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.claimManagment.adapter.ClaimPagerAdapter;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimManagementPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import javax.inject.Inject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClaimManagementActivity extends BaseActivity implements MvpView {


    /**
     * Filled by the inject call in onCreate and read through getMPresneter, which throws until
     * then.
     */
    @Inject
    public ClaimManagementPresenter mPresneter;



    @Inject
    public PrefsDataManager prefsDataManager;

    /**
     * Replaced with a new adapter on every setupViewPager call, so it is null until the first
     * onResume.
     */
    private ClaimPagerAdapter pagerAdapter;

    private PendingClaims pendingClaimsFragment;
    private SentClaims sentClaimsFragment;

    /**
     * Kept so setupViewPager can remove the listener from its previous run before adding a new
     * one; without the removal each resume would add one more listener, and every page change
     * would notify the tabs once per listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Inject
    public CustomTapTarget tapTarget;

    /**
     * Builds the pager contents from scratch; it runs from onResume, after the tab strip has been
     * linked to the same pager.
     */
    public final void setupViewPager() {
        FragmentManager iFragManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(iFragManager, "supportFragmentManager");
        pagerAdapter = new ClaimPagerAdapter(iFragManager);

        pendingClaimsFragment = PendingClaims.FACTORY.create();
        sentClaimsFragment = SentClaims.factory.create();

        ClaimPagerAdapter adapter = pagerAdapter;
        Intrinsics.checkNotNull(adapter);
        PendingClaims pendingClaims = pendingClaimsFragment;
        Intrinsics.checkNotNull(pendingClaims);
        // Insertion order fixes the page indices: Pending is 0 and Sent is 1, which the
        // setCurrentItem(1) calls here and in PendingClaims.onTripSynced rely on.
        adapter.addFragment(pendingClaims, "" + getResources().getString(R.string.pending), "", null);
        ClaimPagerAdapter adapter1 = pagerAdapter;
        Intrinsics.checkNotNull(adapter1);
        SentClaims sentClaims = sentClaimsFragment;
        Intrinsics.checkNotNull(sentClaims);
        adapter1.addFragment(sentClaims, "" + getResources().getString(R.string.sent), "", null);
        final int viewPagerPosition = R.id.viewPager;
        ViewPager viewPager1 = (ViewPager) findViewById(viewPagerPosition);
        Intrinsics.checkNotNull(viewPager1);
        viewPager1.setAdapter(pagerAdapter);
        ViewPager viewPager = (ViewPager) findViewById(viewPagerPosition);
        Intrinsics.checkNotNull(viewPager);

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            // Index of the page that last received onTabSelected; it starts at 0 because a newly
            // set adapter opens on its first page, and it resets whenever setupViewPager makes a
            // new listener.
            private int selectedPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override

            public void onPageSelected(int iPos) {
                // Notifies the old page before the new one: swiping from Pending to Sent calls
                // getItem(0).onTabDeselected, then getItem(1).onTabSelected, and stores 1. Every
                // page the adapter returns must implement CalendarTab, or the cast throws inside
                // this callback.
                ClaimPagerAdapter pagerAdapter1 = getPagerAdapter();
                Intrinsics.checkNotNull(pagerAdapter1);
                ((CalendarTab) pagerAdapter1.getItem(selectedPage)).onTabDeselected();
                ClaimPagerAdapter pagerAdapter2 = getPagerAdapter();
                Intrinsics.checkNotNull(pagerAdapter2);
                ((CalendarTab) pagerAdapter2.getItem(iPos)).onTabSelected();
                selectedPage = iPos;
                Timber.d("onPageSelected");

            }

            @Override
            public void onPageScrollStateChanged(int iState) {
            }

        };
        // Added before the intent check below, so a jump to the Sent page there also reaches
        // onPageSelected.
        viewPager.addOnPageChangeListener(pageChangeListener);

        try {
            // The from-screen extra is matched against "sent_claims" ignoring case; when it is
            // absent or different, the pager stays on Pending.
            if (getIntent().getStringExtra(AppConstants.INSTANCE.getFromScreenKey()) != null && StringsKt.equals(getIntent().getStringExtra(AppConstants.INSTANCE.getFromScreenKey()), "sent_claims", true)) {
                ViewPager viewPager2 = (ViewPager) findViewById(viewPagerPosition);
                Intrinsics.checkNotNull(viewPager2);
                viewPager2.setCurrentItem(1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Like the two getters below, this throws UninitializedPropertyAccessException when read
     * before the injection in onCreate has filled the field.
     */
    public final ClaimManagementPresenter getMPresneter() {
        ClaimManagementPresenter claimPresenter = mPresneter;
        if (claimPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresneter");
            throw null;
        }
        return claimPresenter;
    }

    public final CustomTapTarget getTapTarget() {
        CustomTapTarget customTapTarget = tapTarget;
        if (customTapTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tapTarget");
            throw null;
        }
        return customTapTarget;
    }


    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager1 = prefsDataManager;
        if (prefsDataManager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
            throw null;
        }
        return prefsDataManager1;
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    protected void onCreate(Bundle iSavedInstanceState) {
        super.onCreate(iSavedInstanceState);

        setContentView((int) R.layout.activity_claim_management);

        ActivityComponent applicationComponent = activityComponent();
        Intrinsics.checkNotNull(applicationComponent);
        // Injection has to come before the presenter, tap-target and preferences getters, which
        // all throw on an unfilled field.
        applicationComponent.inject(this);

        getMPresneter().onAttach(this);


        // The nested try blocks limit a failure: a fault in the toolbar setup skips the rest of
        // the theming, while a fault in the icon tint or the button styling stays inside its own
        // block.
        try {

            try {
                setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
                ActionBar supportActionBar = getSupportActionBar();
                Intrinsics.checkNotNull(supportActionBar);
                supportActionBar.setDisplayShowHomeEnabled(true);

                ActionBar supportActionBar2 = getSupportActionBar();
                Intrinsics.checkNotNull(supportActionBar2);
                supportActionBar2.setDisplayHomeAsUpEnabled(true);

                ActionBar supportActionBar3 = getSupportActionBar();
                Intrinsics.checkNotNull(supportActionBar3);
                supportActionBar3.setTitle("");
                Timber.d("cliamss on create");


                ModifyThemeColour themeColour = getModifyThemeColour();
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                Intrinsics.checkNotNull(toolbar);
                themeColour.applyToolbarColors(this, toolbar);
                getModifyThemeColour().applyStatusBarColor(this);
                ModifyThemeColour themeColour2 = getModifyThemeColour();
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
                Intrinsics.checkNotNull(tabLayout);
                themeColour2.applyPrimaryTabColors(tabLayout);

                try {
                    Toolbar toolbar4 = (Toolbar) findViewById(R.id.toolbar);
                    Intrinsics.checkNotNull(toolbar4);
                    Drawable navicon = toolbar4.getNavigationIcon();
                    Intrinsics.checkNotNull(navicon);
                    // The navigation icon is the up arrow turned on above; if the toolbar has
                    // none, the null check throws and only this tint step is skipped.
                    navicon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                // The button styling runs only on API 21 and above; on older versions the button
                // is left as inflated.
                try {
                    //fab
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        ((FloatingActionButton) findViewById(R.id.addFab)).setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColorInt()));
                        Drawable myFabSrc = (Drawable) getResources().getDrawable(R.drawable.fab_add);
                        Intrinsics.checkNotNullExpressionValue(myFabSrc, "resources.getDrawable(R.drawable.fab_add)");
                        Drawable.ConstantState constantState = myFabSrc.getConstantState();
                        Intrinsics.checkNotNull(constantState);
                        // Creating a new drawable from the constant state and then calling mutate
                        // gives this button its own copy, so the multiply filter with the dark
                        // primary colour does not tint other users of fab_add that share that
                        // state.
                        Drawable willBeWhite = (Drawable) constantState.newDrawable();
                        Intrinsics.checkNotNullExpressionValue(willBeWhite, "myFabSrc.constantState!!.newDrawable()");
                        willBeWhite.mutate().setColorFilter(getModifyThemeColour().getPrimaryDarkColorInt(), PorterDuff.Mode.MULTIPLY);
                        FloatingActionButton fabButton = (FloatingActionButton) findViewById(R.id.addFab);
                        Intrinsics.checkNotNull(fabButton);
                        fabButton.setImageDrawable(willBeWhite);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Screenshots are blocked only when preferences disallow them and the company's
        // isDeleteScreenShot value is exactly "1". A null or any other value leaves the window
        // unchanged, and a null company throws and is caught here.
        try {
            // Block screenshots when the company requires it
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.isDeleteScreenShot() != null) {
                    Company company1 = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company1);
                    if (Intrinsics.areEqual(company1.isDeleteScreenShot(), "1")) {
                        try {
                            // FLAG_SECURE is set in both the flags and the mask so that only this
                            // bit changes.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {


            Timber.d(Intrinsics.stringPlus("setDashboardTapTarget adp ", getPrefsDataManager().getDashboardTapTargets()));
            // The flag is set right after the tap target is shown, so later onCreate calls skip
            // the hint as long as the stored flag reads true.
            if (!getPrefsDataManager().isClaimTapTargetShown()) {

                Timber.d("setDashboardTapTarget sequence forms fragment adapter ");
                getTapTarget().showExpensesFabTarget(this, (FloatingActionButton) findViewById(R.id.addFab));

                getPrefsDataManager().setClaimTapTargetShown(true);
                Timber.d(Intrinsics.stringPlus("setDashboardTapTarget getDashboardTapTargets adp ", getPrefsDataManager().getDashboardTapTargets()));
                Timber.d(Intrinsics.stringPlus("setDashboardTapTarget getUserProfileTapTargets adp ", getPrefsDataManager().getUserProfileTapTargets()));

                // Because the claim flag was just set, the tour is marked done exactly when the
                // forms tap target has also been shown.
                if (getPrefsDataManager().isClaimTapTargetShown() && getPrefsDataManager().isFormsTapShown()) {

                    getPrefsDataManager().setTourDone(true);
                }
            }
        } catch (Exception e4) {
            try {
                e4.printStackTrace();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem iItem) {

        Intrinsics.checkNotNullParameter(iItem, "item");

        try {


            // The up button closes this screen; the item is still passed to the superclass, and
            // its result is returned.
            if (iItem.getItemId() == android.R.id.home) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(iItem);
    }


    /**
     * Runs on every resume, so returning to this screen rebuilds both fragments and the adapter
     * and re-reads the intent extra, which can move the pager back to Sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            Timber.d("cliamss on resume");
            try {
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
                Intrinsics.checkNotNull(tabLayout);
                // The tab strip is linked before setupViewPager sets the adapter; TabLayout keeps
                // listening for adapter changes on a pager linked this way, so its tabs follow the
                // new adapter.
                tabLayout.setupWithViewPager((ViewPager) findViewById(R.id.viewPager));
                setupViewPager();
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Returns null until setupViewPager first runs; the page-change listener reads the adapter
     * through here.
     */
    public final ClaimPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }


}
