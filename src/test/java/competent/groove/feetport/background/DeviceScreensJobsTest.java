package competent.groove.feetport.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.ui.phoneUsage.PhoneAnalyticsActivity;
import competent.groove.feetport.ui.phoneUsage.PhoneUsageActivity;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.ui.settings.downloadDrivers.DeviceDriversActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/** Jobs 77-78: the phone usage screen and the scanner driver screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    /** Job 77: the phone usage screen lists today's apps with time in the foreground, most used first. */
    @Test
    public void phoneUsageListsAppsUsedToday() throws Exception {
        FPApplication app = SignedIn.signIn();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        String[] packages = {"com.example.maps", "com.example.idle", "com.example.mail"};
        long[] foreground = {25 * 60_000L, 0, 90 * 60_000L};
        for (int i = 0; i < packages.length; i++) {
            shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                    .setPackageName(packages[i]).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE)
                    .setLastTimeUsed(System.currentTimeMillis()).setTotalTimeInForeground(foreground[i]).build());
        }

        PhoneUsageActivity screen = Robolectric.buildActivity(PhoneUsageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("apps never in the foreground are left out", 2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("com.example.mail", ((TextView) first.findViewById(R.id.text_app_name)).getText().toString());
        assertEquals("1h 30m", ((TextView) first.findViewById(R.id.text_usage_time)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Job 77: the settings screen opens phone analytics, whose app usage button opens the per-app list. */
    @Test
    public void settingsOpensPhoneUsage() throws Exception {
        SignedIn.signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // On a short screen the last row scrolls into sight under the bar.
        View report = settings.findViewById(R.id.layout_report_bug);
        report.requestRectangleOnScreen(new Rect(0, 0, report.getWidth(), report.getHeight()), true);
        Rect shown = new Rect();
        assertTrue("Report an issue on the screen", report.getGlobalVisibleRect(shown) && shown.height() == report.getHeight());
        settings.findViewById(R.id.layout_phone_usage).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PhoneAnalyticsActivity.class.getName(), next.getComponent().getClassName());
        PhoneAnalyticsActivity analytics = Robolectric.buildActivity(PhoneAnalyticsActivity.class, next).setup().get();
        analytics.findViewById(R.id.btn_app_usage).performClick();
        assertEquals(PhoneUsageActivity.class.getName(), shadowOf(analytics).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 77's rule: with no usage access the screen sends the user to the usage access settings, once: back from there without granting it, the user stays on the screen. */
    @Test
    public void phoneUsageWithoutAccessOpensUsageAccessSettings() throws Exception {
        SignedIn.signIn();
        ActivityController<PhoneUsageActivity> opened = Robolectric.buildActivity(PhoneUsageActivity.class).setup();
        PhoneUsageActivity screen = opened.get();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        opened.pause().stop().restart().start().resume();
        assertNull("the settings do not open again", shadowOf(screen).getNextStartedActivity());
    }

    /** Job 78: the chosen scanner stays marked when the screen opens again, and its driver link opens for download. */
    @Test
    public void chosenScannerStaysMarkedAndItsDriverOpensForDownload() throws Exception {
        FPApplication app = SignedIn.signIn();
        DeviceDriversActivity screen = Robolectric.buildActivity(DeviceDriversActivity.class).setup().get();
        assertNotNull("the bar is coloured, so its up arrow shows", screen.findViewById(R.id.toolbar).getBackground());
        screen.findViewById(R.id.lnr_secugen).performClick();

        DeviceDriversActivity again = Robolectric.buildActivity(DeviceDriversActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ic_secugen_device).getVisibility());
        assertNotNull("the chosen scanner's tick", ((ImageView) again.findViewById(R.id.ic_secugen_device)).getDrawable());
        assertEquals(View.GONE, again.findViewById(R.id.ic_startek_device).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ic_mantra_device).getVisibility());

        again.findViewById(R.id.lnr_secugen_rd_service).performClick();
        Intent download = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(app.getString(R.string.url_secugen_rd_service), download.getDataString());
    }

    /** Job 78's rule: a driver already installed is not downloaded again (the screen only says so). */
    @Test
    public void installedDriverIsNotDownloadedAgain() throws Exception {
        FPApplication app = SignedIn.signIn();
        PackageInfo driver = new PackageInfo();
        driver.packageName = "com.secugen.rdservice";
        shadowOf(app.getPackageManager()).installPackage(driver);
        DeviceDriversActivity screen = Robolectric.buildActivity(DeviceDriversActivity.class).setup().get();

        screen.findViewById(R.id.lnr_secugen_rd_service).performClick();

        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
