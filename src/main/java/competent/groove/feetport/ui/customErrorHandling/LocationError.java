/*
 * Shows a checklist of device settings, each row with a status icon: GPS, location mode, internet,
 * airplane mode and hotspot, plus rows for battery optimisation and battery saver. Tapping a row
 * opens the matching system settings screen, and onClick dispatches on the row's view id. onCreate
 * sets up and colours the toolbar, may secure the window, and registers this activity as the
 * listener for six rows. onResume repaints every icon through updateStatusIcons, so returning from
 * a settings screen shows the new state. Most failures are caught and only printed.
 */
package competent.groove.feetport.ui.customErrorHandling;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BatterySaverHelper;
import competent.groove.feetport.utils.DeviceInfo;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;
import competent.groove.feetport.utils.LocationStatusHelper;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public final class LocationError extends BaseActivity implements View.OnClickListener {

    /**
     * Injected in onCreate through activityComponent().inject(this); null before that call.
     */
    @Inject
    public PrefsDataManager prefsDataManager;

    /**
     * Returns the injected manager or throws Kotlin's uninitialized-property exception; the throw
     * null is never reached.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    /**
     * Suppresses lint's warning about inlined API constants such as the battery optimisation
     * settings action used below.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // An id that matches no case falls out of the switch and the click is ignored.
        switch (view.getId()) {
            case R.id.layout_airplane_mode: {
                try {
                    // The airplane and hotspot rows both open the same wireless settings screen.
                    Intent intent2 = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            case R.id.layout_battery_optimisation: {
                try {
                    // No flags are set, so this screen opens in the app's own task; on a device
                    // without it the exception is only printed.
                    Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    startActivity(intent);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            }
            case R.id.layout_battery_saver_settings: {
                try {
                    // Each tap makes a new helper, and the settings screen it opens is left to
                    // that helper.
                    BatterySaverHelper helper = new BatterySaverHelper();
                    helper.openBatterySaverSettings(this);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            }
            case R.id.layout_hotspot: {
                try {
                    Intent intent3 = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent3);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return;
            }
            case R.id.layout_internet: {
                try {
                    Intent intent4 = new Intent(Intent.ACTION_MAIN);
                    // The same explicit settings component that InternetError opens for mobile
                    // data; if the activity is missing, the catch only prints the failure.
                    intent4.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                return;
            }
            case R.id.layout_location: {
                try {
                    // Opens the system location settings, where GPS and location mode can be
                    // changed; both appear as rows in updateStatusIcons.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_error);
        ActivityComponent activityComponent = activityComponent();
        // A null component throws here outside any try, and onCreate fails.
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        ButterKnife.bind(this);
        try {
            setSupportActionBar(findViewById(R.id.toolbar));
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayShowHomeEnabled(true);
            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar3 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar3);
            // Appending the string to an empty string leaves the title unchanged; because this
            // sits inside the try, a missing action bar keeps the default title.
            supportActionBar3.setTitle(Intrinsics.stringPlus("", getResources().getString(R.string.title_activity_location_error)));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            ModifyThemeColour modifyThemeColour = getModifyThemeColour();
            Toolbar toolbar = findViewById(R.id.toolbar);
            // A missing toolbar or navigation icon throws inside this try, so the styling steps
            // after the failure are skipped but onCreate goes on.
            Intrinsics.checkNotNull(toolbar);
            modifyThemeColour.applyToolbarColors(this, toolbar);
            getModifyThemeColour().applyStatusBarColor(this);
            // The up arrow in the title's colour, as on the notifications count screen.
            toolbar.getNavigationIcon().setColorFilter(modifyThemeColour.getPrimaryColorInt(), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        // Block screenshots when the company setting asks for it
        try {
            // The window is secured only when the preference forbids screenshots and the company
            // flag equals "1"; a null company is caught and the window stays unsecured.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.isDeleteScreenShot() != null) {
                    Company company2 = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company2);
                    if (Intrinsics.areEqual(company2.isDeleteScreenShot(), "1")) {
                        try {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        // Outside any try: if the layout lacks one of the six rows, onCreate fails here.
        setupLayoutListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first display after onCreate, so icons follow
            // any change made in a settings screen; a failure is printed and leaves the icons as
            // they were.
            updateStatusIcons();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // A matching id finishes the activity; the superclass handler still runs and its result is
        // returned.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Shows a green check or a red cross for each device setting the app depends on
    private final void updateStatusIcons() {
        // The GPS row takes its state from the DeviceInfo helper, while the location row below
        // uses LocationStatusHelper.
        if (DeviceInfo.Companion.getHelper().isGpsEnabled(this)) {
            MaterialIconView imgGps = findViewById(R.id.img_gps);
            Intrinsics.checkNotNull(imgGps);
            imgGps.setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE);
            MaterialIconView imgGps2 = findViewById(R.id.img_gps);
            Intrinsics.checkNotNull(imgGps2);
            imgGps2.setColor(getResources().getColor(R.color.lv_color_green));
        } else {
            MaterialIconView imgGps3 = findViewById(R.id.img_gps);
            Intrinsics.checkNotNull(imgGps3);
            imgGps3.setIcon(MaterialDrawableBuilder.IconValue.CLOSE_CIRCLE);
            MaterialIconView imgGps4 = findViewById(R.id.img_gps);
            Intrinsics.checkNotNull(imgGps4);
            imgGps4.setColor(getResources().getColor(R.color.lv_color_red));
        }
        // The location row is green only if GPS is on and the reported mode equals the required
        // mode from AppConstants; with GPS on but any other mode the row shows a red cross, and
        // with GPS off it shows a red cross without reading the mode.
        if (LocationStatusHelper.INSTANCE.isGpsEnabledFor(this)) {
            int location_mode = LocationStatusHelper.INSTANCE.getLocationMode(this);
            // Logs the raw mode value, which helps when GPS is on but the row still shows red.
            timber.log.Timber.i(Intrinsics.stringPlus("location_mode  ", Integer.valueOf(location_mode)));
            if (location_mode == AppConstants.INSTANCE.getRequiredLocationMode()) {
                MaterialIconView imgLocation = findViewById(R.id.img_location);
                Intrinsics.checkNotNull(imgLocation);
                imgLocation.setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE);
                MaterialIconView imgLocation2 = findViewById(R.id.img_location);
                Intrinsics.checkNotNull(imgLocation2);
                imgLocation2.setColor(getResources().getColor(R.color.lv_color_green));
            } else {
                MaterialIconView imgLocation3 = findViewById(R.id.img_location);
                Intrinsics.checkNotNull(imgLocation3);
                imgLocation3.setIcon(MaterialDrawableBuilder.IconValue.CLOSE_CIRCLE);
                MaterialIconView imgLocation4 = findViewById(R.id.img_location);
                Intrinsics.checkNotNull(imgLocation4);
                imgLocation4.setColor(getResources().getColor(R.color.lv_color_red));
            }
        } else {
            MaterialIconView imgLocation5 = findViewById(R.id.img_location);
            Intrinsics.checkNotNull(imgLocation5);
            imgLocation5.setIcon(MaterialDrawableBuilder.IconValue.CLOSE_CIRCLE);
            MaterialIconView imgLocation6 = findViewById(R.id.img_location);
            Intrinsics.checkNotNull(imgLocation6);
            imgLocation6.setColor(getResources().getColor(R.color.lv_color_red));
        }
        // A connected network gives a green check; no connection gives a red cross.
        if (LocationStatusHelper.INSTANCE.IsNetworkConnected(this)) {
            MaterialIconView imgInternet = findViewById(R.id.img_internet);
            Intrinsics.checkNotNull(imgInternet);
            imgInternet.setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE);
            MaterialIconView imgInternet2 = findViewById(R.id.img_internet);
            Intrinsics.checkNotNull(imgInternet2);
            imgInternet2.setColor(getResources().getColor(R.color.lv_color_green));
        } else {
            MaterialIconView imgInternet3 = findViewById(R.id.img_internet);
            Intrinsics.checkNotNull(imgInternet3);
            imgInternet3.setIcon(MaterialDrawableBuilder.IconValue.CLOSE_CIRCLE);
            MaterialIconView imgInternet4 = findViewById(R.id.img_internet);
            Intrinsics.checkNotNull(imgInternet4);
            imgInternet4.setColor(getResources().getColor(R.color.lv_color_red));
        }
        // This check is inverted: airplane mode on is the failing state and shows a red cross, and
        // off shows a green check.
        if (LocationStatusHelper.INSTANCE.isAirplaneModeOn(this)) {
            MaterialIconView imgAirplaneMode = findViewById(R.id.img_airplane_mode);
            Intrinsics.checkNotNull(imgAirplaneMode);
            imgAirplaneMode.setIcon(MaterialDrawableBuilder.IconValue.CLOSE_CIRCLE);
            MaterialIconView imgAirplaneMode2 = findViewById(R.id.img_airplane_mode);
            Intrinsics.checkNotNull(imgAirplaneMode2);
            imgAirplaneMode2.setColor(getResources().getColor(R.color.lv_color_red));
        } else {
            MaterialIconView imgAirplaneMode3 = findViewById(R.id.img_airplane_mode);
            Intrinsics.checkNotNull(imgAirplaneMode3);
            imgAirplaneMode3.setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE);
            MaterialIconView imgAirplaneMode4 = findViewById(R.id.img_airplane_mode);
            Intrinsics.checkNotNull(imgAirplaneMode4);
            imgAirplaneMode4.setColor(getResources().getColor(R.color.lv_color_green));
        }
        // A status of exactly 1 marks the hotspot row red and returns early; any other value,
        // error codes included, falls through to the green check below.
        if (LocationStatusHelper.INSTANCE.getWifiApStatus(this) == 1) {
            MaterialIconView imgHotspot = findViewById(R.id.img_hotspot);
            Intrinsics.checkNotNull(imgHotspot);
            imgHotspot.setIcon(MaterialDrawableBuilder.IconValue.CLOSE_CIRCLE);
            MaterialIconView imgHotspot2 = findViewById(R.id.img_hotspot);
            Intrinsics.checkNotNull(imgHotspot2);
            imgHotspot2.setColor(getResources().getColor(R.color.lv_color_red));
            return;
        }
        // Reached only when the hotspot status is not 1.
        MaterialIconView imgHotspot3 = findViewById(R.id.img_hotspot);
        Intrinsics.checkNotNull(imgHotspot3);
        imgHotspot3.setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE);
        MaterialIconView imgHotspot4 = findViewById(R.id.img_hotspot);
        Intrinsics.checkNotNull(imgHotspot4);
        imgHotspot4.setColor(getResources().getColor(R.color.lv_color_green));
    }

    private final void setupLayoutListeners() {
        // The six rows here match the six switch cases in onClick; a row missing from the layout
        // makes setOnClickListener throw outside any catch.
        LinearLayout linearLayout = findViewById(R.id.layout_battery_optimisation);
        linearLayout.setOnClickListener(this);
        LinearLayout linearLayout2 = findViewById(R.id.layout_hotspot);
        linearLayout2.setOnClickListener(this);
        LinearLayout linearLayout3 = findViewById(R.id.layout_airplane_mode);
        linearLayout3.setOnClickListener(this);
        LinearLayout linearLayout4 = findViewById(R.id.layout_location);
        linearLayout4.setOnClickListener(this);
        LinearLayout linearLayout5 = findViewById(R.id.layout_internet);
        linearLayout5.setOnClickListener(this);
        LinearLayout linearLayout6 = findViewById(R.id.layout_battery_saver_settings);
        linearLayout6.setOnClickListener(this);
    }
}
