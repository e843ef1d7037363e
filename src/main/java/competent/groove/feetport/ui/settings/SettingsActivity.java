package competent.groove.feetport.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.kiosk.KioskSettingsActivity;
import competent.groove.feetport.ui.phoneUsage.PhoneAnalyticsActivity;
import competent.groove.feetport.ui.routeplan.today_configuration.TodayConfigurationActivity;
import competent.groove.feetport.ui.settings.downloadDrivers.DeviceDriversActivity;
import competent.groove.feetport.ui.settings.presenter.ApiRecoverDatabase;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter;
import competent.groove.feetport.ui.settings.view.SettingsView;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.TimeZone;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * The settings screen, opened from the drawer and the home shortcut "settings". Its rows lead to
 * security (app lock and "send my data to support"), scanner drivers, today's route settings,
 * language, phone analytics and kiosk settings; two switches keep the Activities tab as default and allow support
 * (screenshots). The toolbar's refresh action downloads the user's whole setup again through
 * SettingsPresenter.loadDummyData.
 */
public class SettingsActivity extends BaseActivity implements SettingsView {

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public SettingsPresenter mPresenter;

    @Inject
    public CustomTapTarget customTapTarget;

    @Inject
    public AwsRequestApi awsRequestApi;

    @Inject
    public MinioFileUploading minioFileUploading;

    @Inject
    public ApiRecoverDatabase apiRecoverDatabase;

    @Inject
    public StickyNotification stickyNotification;

    LinearLayout lnr_security;
    TextView text_security_enable;
    Toolbar toolbar;
    LinearLayout lnr_biometric_devices;
    TextView bio_device_name;
    LinearLayout layout_today;
    LinearLayout layout_report_bug;
    LinearLayout layout_activities;
    SwitchCompat toggle_btn;
    LinearLayout layout_wrapper_kiosk;
    TextView text_language_name;
    MaterialIconView ic_today;
    MaterialIconView ic_security;
    MaterialIconView ic_device_drivers;
    MaterialIconView ic_phone_usage;
    MaterialIconView ic_language;
    MaterialIconView ic_kiosk_settings;
    MaterialIconView ic_timezone;
    MaterialIconView ic_activities;
    MaterialIconView ic_report_issue;
    TextView timezone_text;
    LinearLayout timezone_layout;
    SwitchCompat toggle_btn_enable_support;
    LinearLayout layout_enable_support;
    MaterialIconView ic_enable_support;
    TextView text_support_title;
    TextView txtActivityDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        activityComponent().inject(this);
        ButterKnife.bind(this);
        mPresenter.onAttach(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.shortcut_name_setting);
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
            toolbar.getNavigationIcon().setColorFilter(getModifyThemeColour().iconColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);
            getModifyThemeColour().applyStatusBarColor(this);
            int colour = getModifyThemeColour().getPrimaryColorInt();
            for (MaterialIconView icon : new MaterialIconView[]{ic_today, ic_security, ic_device_drivers, ic_phone_usage, ic_language,
                    ic_kiosk_settings, ic_timezone, ic_activities, ic_report_issue, ic_enable_support}) {
                icon.setColor(colour);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The kiosk row shows only for a role that may run kiosk mode.
        layout_wrapper_kiosk.setVisibility(mPresenter.isKioskEnabled() ? View.VISIBLE : View.GONE);

        toggle_btn.setChecked(prefsDataManager.isActivitiesDefault());
        toggle_btn.setOnCheckedChangeListener((button, checked) -> prefsDataManager.setActivitiesDefault(checked));

        // While support is enabled the dashboard does not block screenshots.
        toggle_btn_enable_support.setChecked(prefsDataManager.getEnableSupport());
        toggle_btn_enable_support.setOnCheckedChangeListener((button, checked) -> prefsDataManager.setSupportEnabled(checked));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The first visit shows the hint on the refresh action; the hint inflates the menu.
            if (!prefsDataManager.isTapTargetSettings()) {
                customTapTarget.showSettingsTarget(this, toolbar);
                prefsDataManager.setTapTargetSettings(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (menu.findItem(R.id.structure_refresh) == null) {
            getMenuInflater().inflate(R.menu.menu_settings, menu);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        text_security_enable.setText(prefsDataManager.isSecurityEnabled() ? R.string.text_enabled : R.string.text_disabled);
        // The stored word names the language; the row shows its name as the language screen does.
        text_language_name.setText("hindi".equalsIgnoreCase(prefsDataManager.getLanguage()) ? R.string.language_hindi : R.string.language_english);
        timezone_text.setText(TimeZone.getDefault().getID());
        bio_device_name.setText(prefsDataManager.getBioId());
    }

    public void onClick(View view) {
        int id = view.getId();
        Intent intent = null;
        if (id == R.id.lnr_wrapper_security || id == R.id.layout_report_bug) {
            // The security screen holds the app lock and the upload of the local data to support.
            intent = new Intent(this, SecurityActivity.class);
        } else if (id == R.id.lnr_biometric_devices) {
            intent = new Intent(this, DeviceDriversActivity.class);
        } else if (id == R.id.layout_today) {
            intent = new Intent(this, TodayConfigurationActivity.class);
        } else if (id == R.id.layout_language) {
            intent = new Intent(this, LanguageActivity.class);
        } else if (id == R.id.layout_phone_usage) {
            intent = new Intent(this, PhoneAnalyticsActivity.class);
        } else if (id == R.id.layout_kiosk_settings) {
            intent = new Intent(this, KioskSettingsActivity.class);
        } else if (id == R.id.timezone_layout) {
            intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        }
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.structure_refresh) {
            if (isNetworkConnected()) {
                mPresenter.loadDummyData();
            } else {
                showError(R.string.error_network_connectivity);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
