/*
 * Shows a no-connectivity screen whose two buttons open system settings, one for mobile data usage
 * and one for wireless settings. onCreate injects dependencies, turns the layout's toolbar into
 * the action bar and colours it, may mark the window secure from a preference plus the company
 * record, sets the title, and only then makes this activity the click listener of both buttons.
 * onClick routes each click by view id. Most setup steps sit in their own try block that only
 * prints the stack trace, so one failing step does not stop the later ones.
 */
package competent.groove.feetport.ui.customErrorHandling;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.fonts.RobotoMediumButton;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class InternetError extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in by activityComponent().inject(this) in onCreate, so it is null until that call has
     * run.
     */
    @Inject
    public PrefsDataManager prefsDataManager;

    /**
     * Returns the injected manager, or throws Kotlin's uninitialized-property exception if it is
     * read before injection; the throw null after it is never reached because that call always
     * throws.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            int id = view.getId();
            // Ids other than the two buttons do nothing: they miss the airplane branch and then
            // fail the mobile-data check.
            if (id != R.id.btn_airplane_mode) {
                if (id == R.id.btn_mobile_data) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Names the settings app's data usage activity explicitly; if a device
                        // lacks that activity, startActivity throws, and the catch below only
                        // prints it, so the tap has no visible effect.
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else {
                try {
                    // The airplane-mode button opens the general wireless settings screen, not a
                    // dedicated airplane toggle.
                    Intent intent2 = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intenet_error);
        ActivityComponent activityComponent = activityComponent();
        // A null component throws here, outside any try, so onCreate fails before anything else is
        // set up.
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        // Binding must follow setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        try {
            // Registers the toolbar as the support action bar; the later getSupportActionBar calls
            // in onCreate depend on this step.
            setSupportActionBar(findViewById(R.id.toolbar));
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayShowHomeEnabled(true);
            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            ModifyThemeColour modifyThemeColour = getModifyThemeColour();
            Toolbar toolbar = findViewById(R.id.toolbar);
            Intrinsics.checkNotNull(toolbar);
            modifyThemeColour.applyToolbarColors(this, toolbar);
            getModifyThemeColour().applyStatusBarColor(this);
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        try {
            Toolbar toolbar2 = findViewById(R.id.toolbar);
            Intrinsics.checkNotNull(toolbar2);
            Drawable navigationIcon = toolbar2.getNavigationIcon();
            // A toolbar without a navigation icon throws here; the catch leaves the up arrow with
            // its default colour.
            Intrinsics.checkNotNull(navigationIcon);
            navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        // Block screenshots when the company setting asks for it
        try {
            // The window is secured only if the preference forbids screenshots and the company
            // flag is exactly the string "1"; a null company throws into the outer catch, and the
            // window stays unsecured.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.isDeleteScreenShot() != null) {
                    Company company2 = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company2);
                    if (Intrinsics.areEqual(company2.isDeleteScreenShot(), "1")) {
                        try {
                            // FLAG_SECURE stops screenshots and screen recording of this window.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        // This is outside any try, so the layout must supply a toolbar at R.id.toolbar.
        // Otherwise this null check throws and onCreate fails.
        ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        Resources resources = getResources();
        supportActionBar3.setTitle(resources.getString(R.string.title_activity_intenet_error));
        // Runs last, after the action bar title, so a missing button here fails onCreate only once
        // every earlier step is done.
        setupButtonListeners();
    }

    /**
     * A missing view makes setOnClickListener throw outside any catch.
     */
    private final void setupButtonListeners() {
        RobotoMediumButton robotoMediumButton = findViewById(R.id.btn_mobile_data);
        robotoMediumButton.setOnClickListener(this);
        RobotoMediumButton robotoMediumButton2 = findViewById(R.id.btn_airplane_mode);
        robotoMediumButton2.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // A matching id closes this screen; in every case the superclass handler still runs and
        // its result is returned.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
