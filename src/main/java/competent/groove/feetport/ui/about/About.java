/*
 * Shows an About screen whose logo, header text and link rows vary by brand build, and opens each
 * link in an outside app when it is tapped. onCreate sets the layout, binds views, injects the
 * presenter and tracker through the activity component, attaches the presenter, tints the bars and
 * icons from the injected theme colours, may set the secure window flag, and finally makes this
 * activity the click listener for every row and icon. onClick maps each view id, with two ids per
 * action, to a link string resource or an activity, and hands URLs to openUrl, which starts a VIEW
 * intent and then logs an analytics event. The injected fields must be set before onCreate reads
 * them through their getters.
 */
package competent.groove.feetport.ui.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.about.presenter.AboutPresenter;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.tour.TakeTour;
import competent.groove.feetport.utils.BrandConfig;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * The activity is its own click listener, so one onClick method serves every tappable view that
 * setClickListeners registers.
 */
public final class About extends BaseActivity implements MvpView, View.OnClickListener {
    /**
     * Set by About_MembersInjector.injectMPresenter and read only through getMPresenter, which
     * throws while it is still null.
     */
    @Inject
    public AboutPresenter mPresenter;

    /**
     * Set by About_MembersInjector.injectPiwikTracker and read through getPiwikTracker.
     */
    @Inject
    public PiwikTracker piwikTracker;

    /**
     * The browser intent and the analytics event sit in separate try blocks, so if no app can take
     * the VIEW intent the error is only printed and the event is still tracked.
     */
    private final void openUrl(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The event action is the open-url resource text with the URL appended; for example, a
            // resource "Open: " and a URL "u" give "Open: u".
            String action = Intrinsics.stringPlus(getString(R.string.action_open_url), url);
            PiwikTracker piwikTracker = getPiwikTracker();
            About about = this;
            String title = getResources().getString(R.string.piwik_title_about);
            // The event is recorded under the About screen title string, with this activity passed
            // as the context.
            piwikTracker.trackEvent(about, title, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a text/html SEND intent whose text is the white-label store link or the default link,
     * chosen by the brand flag, and wraps it in a chooser so the user picks the target app on
     * every share.
     */
    private final void shareApp() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/html");
            if (BrandConfig.INSTANCE.isWhiteLabelBuild()) {
                intent.putExtra("android.intent.extra.TEXT", getString(R.string.link_bm_play_store));
            } else {
                intent.putExtra("android.intent.extra.TEXT", getString(R.string.link_fp));
            }
            startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Returns the injected tracker, or throws Kotlin's uninitialized-property exception naming the
     * field; that call always throws, so the throw after it is never reached.
     */
    public final PiwikTracker getPiwikTracker() {
        PiwikTracker tracker = this.piwikTracker;
        if (tracker != null) {
            return tracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("piwikTracker");
        throw null;
    }

    /**
     * Same pattern as getPiwikTracker: returns the injected presenter or throws naming
     * "mPresenter".
     */
    public final AboutPresenter getMPresenter() {
        AboutPresenter presenter = this.mPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Registers this activity on sixteen views, which must exist in the layout set by onCreate, or
     * the call on a null lookup throws; onCreate calls this last.
     */
    public final void setClickListeners() {
        ((ImageView) findViewById(R.id.facebookIcon)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.twitterIcon)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.linkedInIcon)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.youTubeIcon)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(R.id.fabShare)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.reviewRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.blogRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.newsRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.docRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.devConsoleRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.companySiteRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.androidAppsRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.termsRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.privacyRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.tourRow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.partnerRow)).setOnClickListener(this);
    }

    /**
     * Each case pairs an id registered in setClickListeners with a second id for the same action,
     * so either id triggers it, and unknown ids fall to default and do nothing. Cases that read a
     * link resource go through openUrl and are tracked, while share, partner and tour start
     * activities directly without an analytics event.
     */
    @Override
    public void onClick(View view) {
        // Throws at once if the view is null, before the id is read.
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.fabShare:
            case R.id.fab_share:
                // shareApp already catches its own failures; this catch prints anything that still
                // escapes.
                try {
                    shareApp();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.facebookIcon:
            case R.id.ic_facebook:
                String facebookUrl = getString(R.string.link_facebook);
                Intrinsics.checkNotNullExpressionValue(facebookUrl, "getString(R.string.link_facebook)");
                openUrl(facebookUrl);
                return;
            case R.id.linkedInIcon:
            case R.id.ic_linkedIn:
                String linkedInUrl = getString(R.string.link_linkedIn);
                Intrinsics.checkNotNullExpressionValue(linkedInUrl, "getString(R.string.link_linkedIn)");
                openUrl(linkedInUrl);
                return;
            case R.id.twitterIcon:
            case R.id.ic_twitter:
                String twitterUrl = getString(R.string.link_twitter);
                Intrinsics.checkNotNullExpressionValue(twitterUrl, "getString(R.string.link_twitter)");
                openUrl(twitterUrl);
                return;
            case R.id.youTubeIcon:
            case R.id.ic_youTube:
                String youTubeUrl = getString(R.string.link_youtube);
                Intrinsics.checkNotNullExpressionValue(youTubeUrl, "getString(R.string.link_youtube)");
                openUrl(youTubeUrl);
                return;
            case R.id.androidAppsRow:
            case R.id.lnr_android:
                String androidAppsUrl = getString(R.string.link_android_apps);
                Intrinsics.checkNotNullExpressionValue(androidAppsUrl, "getString(R.string.link_android_apps)");
                openUrl(androidAppsUrl);
                return;
            case R.id.blogRow:
            case R.id.lnr_blog:
                String blogUrl = getString(R.string.link_blog);
                Intrinsics.checkNotNullExpressionValue(blogUrl, "getString(R.string.link_blog)");
                openUrl(blogUrl);
                return;
            case R.id.companySiteRow:
            case R.id.lnr_competent:
                String companySiteUrl = getString(R.string.link_competent);
                Intrinsics.checkNotNullExpressionValue(companySiteUrl, "getString(R.string.link_competent)");
                openUrl(companySiteUrl);
                return;
            case R.id.devConsoleRow:
            case R.id.lnr_dev_console:
                String devUrl = getString(R.string.link_dev);
                Intrinsics.checkNotNullExpressionValue(devUrl, "getString(R.string.link_dev)");
                openUrl(devUrl);
                return;
            case R.id.docRow:
            case R.id.lnr_doc:
                // White-label builds have no documentation link, so an error is shown instead;
                // onCreate also hides this row for those builds.
                if (BrandConfig.INSTANCE.isWhiteLabelBuild()) {
                    showError(R.string.link_not_provide);
                    return;
                }
                String docUrl = getString(R.string.link_doc);
                Intrinsics.checkNotNullExpressionValue(docUrl, "getString(R.string.link_doc)");
                openUrl(docUrl);
                return;
            case R.id.newsRow:
            case R.id.lnr_news:
                String newsUrl = getString(R.string.link_news);
                Intrinsics.checkNotNullExpressionValue(newsUrl, "getString(R.string.link_news)");
                openUrl(newsUrl);
                return;
            case R.id.partnerRow:
            case R.id.lnr_partner:
                // Opens a fixed partner address directly instead of through openUrl, so no event
                // is tracked; when no app can handle the VIEW intent, a long toast asks the user
                // to install a browser, and any other failure is only printed.
                try {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/become-a-partner/")));
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.privacyRow:
            case R.id.lnr_privacy:
                // White-label builds open their own policy link resource, and every other build
                // opens the default policy link.
                if (BrandConfig.INSTANCE.isWhiteLabelBuild()) {
                    String whiteLabelPolicyUrl = getString(R.string.link_bm_policy);
                    Intrinsics.checkNotNullExpressionValue(whiteLabelPolicyUrl, "getString(R.string.link_bm_policy)");
                    openUrl(whiteLabelPolicyUrl);
                    return;
                }
                String policyUrl = getString(R.string.link_policy);
                Intrinsics.checkNotNullExpressionValue(policyUrl, "getString(R.string.link_policy)");
                openUrl(policyUrl);
                return;
            case R.id.reviewRow:
            case R.id.lnr_review:
                // The review link comes from BrandConfig for this context; if it is null,
                // checkNotNull throws before openUrl runs, and nothing in this method catches
                // that.
                String playStoreLink = BrandConfig.INSTANCE.getPlayStoreLink(this);
                Intrinsics.checkNotNull(playStoreLink);
                openUrl(playStoreLink);
                return;
            case R.id.termsRow:
            case R.id.lnr_terms:
                // Same white-label rule as the documentation row: an error message instead of a
                // link.
                if (BrandConfig.INSTANCE.isWhiteLabelBuild()) {
                    showError(getString(R.string.link_not_provide));
                    return;
                }
                String termsUrl = getString(R.string.link_terms);
                Intrinsics.checkNotNullExpressionValue(termsUrl, "getString(R.string.link_terms)");
                openUrl(termsUrl);
                return;
            case R.id.tourRow:
            case R.id.lnr_tour:
                try {
                    // Starts the tour screen with an explicit intent; a failure to start it is
                    // only printed.
                    startActivity(new Intent(this, TakeTour.class));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Steps run in order: the layout first so the view lookups work, then injection so
     * getMPresenter works, then the toolbar becomes the support action bar so getSupportActionBar
     * is not null, then branding, colours and the screenshot rule, and the click listeners last.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // activityComponent comes from the base class; if it is null, checkNotNull throws and
        // onCreate stops before anything is injected.
        ActivityComponent component = activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        // The toolbar must become the support action bar before getSupportActionBar is read on the
        // next lines.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // Attaching the view needs mPresenter, which the inject call above has just set.
        getMPresenter().attachView(this);
        ActionBar titleBar = getSupportActionBar();
        Intrinsics.checkNotNull(titleBar);
        // The title, the header and the thank-you line each join a resource with the app name,
        // separated by one space; for example, "About" and "App" give "About App".
        titleBar.setTitle(getString(R.string.about) + " " + getString(com.feetport.bsnl.sfas.salesport.R.string.app_name));
        TextView forUsingText = (RobotoRegularTextView) findViewById(R.id.forUsingText);
        Intrinsics.checkNotNull(forUsingText);
        forUsingText.setText(getString(R.string.for_using) + " " + getString(com.feetport.bsnl.sfas.salesport.R.string.app_name));
        TextView aboutTitleText = (RobotoRegularTextView) findViewById(R.id.aboutTitleText);
        Intrinsics.checkNotNull(aboutTitleText);
        aboutTitleText.setText(getString(R.string.about) + " " + getString(com.feetport.bsnl.sfas.salesport.R.string.app_name));

        // Logo and visible links depend on the brand of the build
        BrandConfig brandConfig = BrandConfig.INSTANCE;
        // White-label builds show their own logo on a white background and hide the extra links
        // block plus the terms, documentation and Android apps rows, the same rows whose taps
        // onClick turns into error messages or other links.
        if (brandConfig.isWhiteLabelBuild()) {
            ImageView logo = (ImageView) findViewById(R.id.logoImage);
            Intrinsics.checkNotNull(logo);
            logo.setImageResource(R.drawable.bm_logo_on_sync);
            ImageView logoBackground = (ImageView) findViewById(R.id.logoImage);
            Intrinsics.checkNotNull(logoBackground);
            logoBackground.setBackgroundColor(getResources().getColor(R.color.white));
            LinearLayout extraLinks = (LinearLayout) findViewById(R.id.extraLinksLayout);
            Intrinsics.checkNotNull(extraLinks);
            extraLinks.setVisibility(View.GONE);
            LinearLayout termsRow = (LinearLayout) findViewById(R.id.termsRow);
            Intrinsics.checkNotNull(termsRow);
            termsRow.setVisibility(View.GONE);
            LinearLayout docRow = (LinearLayout) findViewById(R.id.docRow);
            Intrinsics.checkNotNull(docRow);
            docRow.setVisibility(View.GONE);
            LinearLayout androidAppsRow = (LinearLayout) findViewById(R.id.androidAppsRow);
            Intrinsics.checkNotNull(androidAppsRow);
            androidAppsRow.setVisibility(View.GONE);
        } else if (brandConfig.isResellerBuild()) {
            ((ImageView) findViewById(R.id.logoImage)).setImageResource(R.drawable.bsnl_about_logo);
            ((LinearLayout) findViewById(R.id.extraLinksLayout)).setVisibility(View.VISIBLE);
            // Inside the reseller branch the review row's visibility follows the same reseller
            // flag: hidden when it holds, shown otherwise.
            if (brandConfig.isResellerBuild()) {
                ((LinearLayout) findViewById(R.id.reviewRow)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) findViewById(R.id.reviewRow)).setVisibility(View.VISIBLE);
            }
        } else {
            // Default builds use the standard logo and show the extra links block, and the other
            // rows keep the visibility set in the layout.
            ImageView logo = (ImageView) findViewById(R.id.logoImage);
            Intrinsics.checkNotNull(logo);
            logo.setImageResource(R.drawable.ic_about_logo_new);
            LinearLayout extraLinks = (LinearLayout) findViewById(R.id.extraLinksLayout);
            Intrinsics.checkNotNull(extraLinks);
            extraLinks.setVisibility(View.VISIBLE);
        }

        // Apply the theme colours to the bars, the share button and the icons
        try {
            // Each colouring step has its own try, so one failure, such as a missing view or a
            // null navigation icon, skips only that step and the later steps still run; the outer
            // try catches anything left.
            try {
                int parseColor = Color.parseColor("#1A57B4");
                // A navigation bar colour can only be set from API level 21, so older devices keep
                // their default bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(parseColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
                Intrinsics.checkNotNull(collapsingToolbar);
                // When the toolbar collapses, the scrim uses the dark primary colour and the
                // collapsed title uses the primary colour.
                collapsingToolbar.setContentScrimColor(getModifyThemeColour().getPrimaryDarkColorInt());
                getModifyThemeColour().applyStatusBarColor(this);
                CollapsingToolbarLayout collapsingTitle = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
                Intrinsics.checkNotNull(collapsingTitle);
                collapsingTitle.setCollapsedTitleTextColor(getModifyThemeColour().getPrimaryColorInt());
                try {
                    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                    Intrinsics.checkNotNull(toolbar);
                    // getNavigationIcon is null when no up icon is set; checkNotNull then throws
                    // into the inner catch, so only the icon tint is skipped and the title colours
                    // stay applied.
                    Drawable navigationIcon = toolbar.getNavigationIcon();
                    Intrinsics.checkNotNull(navigationIcon);
                    navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // setBackgroundTintList on a View needs API level 21, so on older devices the
                // share button keeps its default colour and icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ImageButton fab = (FloatingActionButton) findViewById(R.id.fabShare);
                    Intrinsics.checkNotNull(fab);
                    fab.setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColorInt()));
                    // A new drawable is built from the constant state and then mutated, so the
                    // colour filter changes only this copy and not other drawables that share the
                    // ic_share state.
                    Drawable.ConstantState constantState = getResources().getDrawable(R.drawable.ic_share).getConstantState();
                    Intrinsics.checkNotNull(constantState);
                    Drawable drawable = constantState.newDrawable();
                    drawable.mutate().setColorFilter(getModifyThemeColour().getPrimaryDarkColorInt(), PorterDuff.Mode.MULTIPLY);
                    FloatingActionButton fabIcon = (FloatingActionButton) findViewById(R.id.fabShare);
                    Intrinsics.checkNotNull(fabIcon);
                    fabIcon.setImageDrawable(drawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // All six link icons get the dark primary colour; if one icon view is missing, the
                // icons after it in this block are left uncoloured.
                MaterialIconView firstIcon = (MaterialIconView) findViewById(R.id.linkIconFirst);
                Intrinsics.checkNotNull(firstIcon);
                firstIcon.setColor(getModifyThemeColour().getPrimaryDarkColorInt());
                MaterialIconView fifthIcon = (MaterialIconView) findViewById(R.id.linkIconFifth);
                Intrinsics.checkNotNull(fifthIcon);
                fifthIcon.setColor(getModifyThemeColour().getPrimaryDarkColorInt());
                MaterialIconView secondIcon = (MaterialIconView) findViewById(R.id.linkIconSecond);
                Intrinsics.checkNotNull(secondIcon);
                secondIcon.setColor(getModifyThemeColour().getPrimaryDarkColorInt());
                MaterialIconView thirdIcon = (MaterialIconView) findViewById(R.id.linkIconThird);
                Intrinsics.checkNotNull(thirdIcon);
                thirdIcon.setColor(getModifyThemeColour().getPrimaryDarkColorInt());
                MaterialIconView sixthIcon = (MaterialIconView) findViewById(R.id.linkIconSixth);
                Intrinsics.checkNotNull(sixthIcon);
                sixthIcon.setColor(getModifyThemeColour().getPrimaryDarkColorInt());
                MaterialIconView fourthIcon = (MaterialIconView) findViewById(R.id.linkIconFourth);
                Intrinsics.checkNotNull(fourthIcon);
                fourthIcon.setColor(getModifyThemeColour().getPrimaryDarkColorInt());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Block screenshots when the company asks for it
        try {
            // The secure flag is set only when the preferences disallow screenshots and the stored
            // company's delete-screenshot value equals "1"; a null company makes checkNotNull
            // throw into the outer catch, which leaves the window unflagged.
            if (!getMPrefsManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.isDeleteScreenShot() != null) {
                    Company currentCompany = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(currentCompany);
                    if (Intrinsics.areEqual(currentCompany.isDeleteScreenShot(), "1")) {
                        try {
                            // FLAG_SECURE stops the window's content from being captured in
                            // screenshots or shown on non-secure displays.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are registered after the branding step; rows hidden with GONE keep their
        // listener but cannot be tapped.
        setClickListeners();
    }

    /**
     * When the item id equals the constant checked below, the activity finishes; the item is still
     * passed on to the superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Each time this screen comes to the front, the current-screen value in preferences is set to
     * an empty string; a failure here is only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            getMPrefsManager().setCurrentScreen("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
