package competent.groove.feetport.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.SplashActivity;
import competent.groove.feetport.check_version.CheckVersionReceiver;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.ui.customErrorHandling.InternetError;
import competent.groove.feetport.ui.customErrorHandling.LocationError;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.intro_permissions.IntroActivity;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.ui.settings.LanguageActivity;
import competent.groove.feetport.ui.settings.SecurityActivity;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.ui.signup.SignUp;
import competent.groove.feetport.ui.userlogin.LoginActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BrandConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import server.BackendServer;

/** Section A jobs 3-10: first-run slides and terms, setup sync, logout, sign-up, error pages, app lock and data copy, language, version check. */
@RunWith(RobolectricTestRunner.class)
public class AccessJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    private static JsonObject serverUser() {
        return BackendServer.table("users").get(0).getAsJsonObject();
    }

    /** Job 3: the user grants the slides' permissions, ticks the terms (posted to the server) and finishes into the dashboard. */
    @Test
    public void acceptedTermsFinishIntroIntoDashboard() throws Exception {
        FPApplication app = SignedIn.signIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class,
                new Intent(app, IntroActivity.class).putExtra("call_permissions", "0")
                        .putExtra(AppConstants.param1Key, "Demo Traders")).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(1);
        // Welcome, storage, battery, terms.
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            bar.getChildAt(2).performClick();
            SignedIn.idle();
        }
        assertEquals(3, pager.getCurrentItem());

        // Finishing before the terms are ticked keeps the user here.
        bar.getChildAt(1).performClick();
        assertNull(shadowOf(intro).getNextStartedActivity());

        CheckBox terms = intro.findViewById(R.id.terms_checkbox);
        terms.performClick();
        SignedIn.waitUntil(() -> "1".equals(serverUser().get("is_accept_terms").getAsString()));
        assertEquals("1", serverUser().get("is_accept_terms").getAsString());

        bar.getChildAt(1).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(app.getPrefsDataManager().isIntroCompleted());
        assertTrue(intro.isFinishing());
    }

    /** Job 7: the "no internet" and "location off" pages open the matching system settings. */
    @Test
    public void errorPagesOpenSystemSettings() {
        InternetError internet = Robolectric.buildActivity(InternetError.class).setup().get();
        internet.findViewById(R.id.btn_airplane_mode).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(internet).getNextStartedActivity().getAction());

        LocationError location = Robolectric.buildActivity(LocationError.class).setup().get();
        location.findViewById(R.id.layout_location).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(location).getNextStartedActivity().getAction());
    }

    /** Job 9: choosing Hindi through the drawer's Settings stores it, switches the locale and returns to settings; the home grid and the drawer then read in Hindi, and English brings the drawer back. */
    @Test
    public void choosingHindiSwitchesLanguage() throws Exception {
        FPApplication app = SignedIn.signIn();
        DashBoardActivity first = openDashboard(app);
        assertEquals("Set Up Complete", awaitText(first.findViewById(R.id.syncStatusText), "Set Up Complete"));
        LanguageActivity language = chooseLanguage(first, R.id.language_hindi);

        assertEquals("hindi", app.getPrefsDataManager().getLanguage());
        assertEquals("hi", language.getBaseContext().getResources().getConfiguration().locale.getLanguage());
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertTrue(language.isFinishing());

        DashBoardActivity dashboard = openDashboard(app);
        androidx.recyclerview.widget.RecyclerView grid = dashboard.<com.woxthebox.draglistview.DragListView>findViewById(R.id.drag_list_view).getRecyclerView();
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(tile, i);
            competent.groove.feetport.home.HomeJobsTest.texts(tile.itemView, shown);
        }
        assertTrue(shown.toString(), shown.contains("प्रोफ़ाइल"));
        assertEquals("सेटिंग्स", drawerTitle(dashboard, R.id.setting));

        chooseLanguage(dashboard, R.id.lanuage_english);
        assertEquals("Settings", drawerTitle(openDashboard(app), R.id.setting));
    }

    /** Opens Settings from the dashboard's drawer, its language row, and taps the language. */
    private static LanguageActivity chooseLanguage(DashBoardActivity dashboard, int choice) {
        ((NavigationView) dashboard.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.setting, 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, competent.groove.feetport.home.HomeJobsTest.nextOwn(dashboard)).setup().get();
        settings.findViewById(R.id.layout_language).performClick();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        language.findViewById(choice).performClick();
        SignedIn.idle();
        return language;
    }

    private static String drawerTitle(DashBoardActivity dashboard, int item) {
        return ((NavigationView) dashboard.findViewById(R.id.navigationView)).getMenu().findItem(item).getTitle().toString();
    }

    /** Job 6: the splash's sign-up opens the trial sign-up, which loads the industries; the filled form reaches the server with the chosen industry. */
    @Test
    public void trialSignUpReachesServer() throws Exception {
        SignedIn.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.sign_up).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignUp.class.getName(), next.getComponent().getClassName());
        SignUp signUp = Robolectric.buildActivity(SignUp.class, next).setup().get();
        Spinner industries = signUp.findViewById(R.id.spinner_org_v2);
        SignedIn.waitUntil(() -> industries.getAdapter() != null && industries.getAdapter().getCount() >= 4);
        assertEquals("Pharma", industries.getAdapter().getItem(2));
        // The user picks "Pharma" from the drop-down.
        industries.getOnItemSelectedListener().onItemSelected(industries, industries.getAdapter().getView(2, null, industries), 2, 2);
        ((EditText) signUp.findViewById(R.id.et_firstname_v2)).setText("Meena");
        ((EditText) signUp.findViewById(R.id.et_lastname_v2)).setText("Iyer");
        ((EditText) signUp.findViewById(R.id.et_orgname_v2)).setText("Iyer Traders");
        ((EditText) signUp.findViewById(R.id.et_accounts_v2)).setText("meena@shop.example");
        signUp.findViewById(R.id.btn_signup_getstarted).performClick();
        SignedIn.idle();

        SignedIn.waitUntil(() -> BackendServer.table("signups").size() > 0);
        JsonObject row = BackendServer.table("signups").get(0).getAsJsonObject();
        assertEquals("meena@shop.example", row.get("email").getAsString());
        assertEquals("Trial", row.get("utm_campaign").getAsString());
        assertEquals("2", row.get("industry").getAsString());
        // The loading dialog (a ProgressDialog, an AlertDialog too) shows first.
        SignedIn.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        assertEquals("Thank you for signing up, Meena. We will be in touch.",
                String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
    }

    /** Waits up to ten seconds for the background work that sets the view's text. */
    private static String awaitText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
        return view.getText().toString();
    }

    private static DashBoardActivity openDashboard(FPApplication app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    /** Job 4: the first dashboard open downloads the user's configuration into Realm and completes setup; Settings' refresh downloads it again, cadres included. */
    @Test
    public void firstDashboardOpenSyncsSetup() throws Exception {
        FPApplication app = SignedIn.signIn();
        DashBoardActivity dashboard = openDashboard(app);

        assertEquals("Set Up Complete", awaitText(dashboard.findViewById(R.id.syncStatusText), "Set Up Complete"));
        assertEquals("Store Visit", app.getDataManager().getFormsMetaData("101").getForm_name());
        assertEquals(2, app.getDataManager().getConveyances().size());
        assertNotNull(app.getDataManager().getBeatPlanMeta("1"));

        // The next open finds the setup done: the setup panel stays away and nothing is downloaded again.
        DashBoardActivity again = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.positionView).getVisibility());

        // Settings' refresh downloads the setup again, the claim cadres with it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(shadowOf(settings).clickMenuItem(R.id.structure_refresh));
        SignedIn.waitUntil(() -> app.getDataManager().getCadreInfoList().size() == 2);
        assertEquals("travel", app.getDataManager().getCadreInfoList().get(0).getName());
        assertEquals("its conveyances with it", "Bike", app.getDataManager().getCadreInfoList().get(0).getConveyances().get(0).getConveyance());

        // Settings left while a refresh is on its way: the answers that follow no longer reach the closed screen.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        org.robolectric.android.controller.ActivityController<SettingsActivity> left = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertTrue(shadowOf(left.get()).clickMenuItem(R.id.structure_refresh));
        left.pause().stop().destroy();
        for (int i = 0; i < 100 && crash[0] == null; i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
        Thread.currentThread().setUncaughtExceptionHandler(before);
        assertNull("no crash: " + crash[0], crash[0]);
    }

    /** Job 5: logging out from the drawer, once confirmed, ends the server session, clears the user and returns to sign-in. */
    @Test
    public void confirmedLogoutReturnsToLogin() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The first open's setup sync completes setup; the app is updated since, and opened again.
        HomeJobsTest.dashboard(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName += ".1";
        DashBoardActivity dashboard = openDashboard(app);
        // The refreshed app is up to date: its panel's words lead on into the app, no update waits.
        String goOn = "Tap here to start using " + BrandConfig.appName();
        assertEquals(goOn, awaitText(dashboard.findViewById(R.id.collapseText), goOn));
        shadowOf(app).clearNextStartedActivities();
        shadowOf(dashboard).clearNextStartedActivities();
        String token = app.getDataManager().getUserToken();
        assertNotNull(app.getDataManager().getLoginUser());

        ((com.google.android.material.navigation.NavigationView) dashboard.findViewById(R.id.navigationView))
                .getMenu().performIdentifierAction(R.id.logout, 0);
        SignedIn.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();

        Intent next = SignedIn.nextStarted(dashboard);
        assertNotNull("a screen after logout", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(app.getPrefsDataManager().isLoggedIn());
        // Nothing of the user stays on the device: the profile and company signed in with are gone.
        assertNull(app.getDataManager().getLoginUser());
        assertNull(app.getDataManager().getCompany());
        // The server ended the session: the old token is refused.
        HttpURLConnection me = (HttpURLConnection) new URL(BackendServer.url() + "/api/v2.0/a/view/me").openConnection();
        me.setRequestProperty("company-token", "ck-demo-0001");
        me.setRequestProperty("user-token", token);
        assertEquals(440, me.getResponseCode());
    }

    /** Runs the daily version check and waits until the app has stored the server's window with this latest build. */
    private static void checkVersion(FPApplication app, String latest) throws InterruptedException {
        new CheckVersionReceiver().onReceive(app, new Intent(app, CheckVersionReceiver.class));
        for (int i = 0; i < 400 && (app.getDataManager().getCheckVersion() == null
                || !latest.equals(app.getDataManager().getCheckVersion().getLt_app_build())); i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
        assertEquals(latest, app.getDataManager().getCheckVersion().getLt_app_build());
    }

    /** Job 10: a supported but outdated build gets the update notice; once the expiry passes it, the server refuses it and setup stops at the "no longer supported" alert. */
    @Test
    public void outdatedBuildIsNoticedAndExpiredOneTurnedAway() throws Exception {
        FPApplication app = SignedIn.signIn();
        String build = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        String next = String.valueOf(Integer.parseInt(build) + 1);
        JsonObject version = BackendServer.table("versions").get(0).getAsJsonObject();
        version.addProperty("lt_app_build", next);
        version.addProperty("lt_app_ver", "2.0");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        checkVersion(app, next);
        // The check posts the notice from its own thread once the window is stored.
        for (int i = 0; i < 400 && shadowOf(notifications).getNotification(80000) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull("the update notice", shadowOf(notifications).getNotification(80000));

        version.addProperty("lt_app_build", next + "0");
        version.addProperty("abte_app_build", next);
        version.addProperty("exp_app_build", next);
        checkVersion(app, next + "0");
        // The expired build is told so, as the update notice is told.
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        for (int i = 0; i < 400 && !String.valueOf(shadowOf(notifications).getNotification(80000).extras.get("android.text")).contains("no longer supported"); i++) {
            Thread.sleep(50);
        }
        assertEquals("This app (FieldApp " + versionName + ") is no longer supported. To continue,update to FieldApp 2.0 by tapping here.",
                String.valueOf(shadowOf(notifications).getNotification(80000).extras.get("android.text")));
        DashBoardActivity dashboard = openDashboard(app);
        String alert = "";
        for (int i = 0; i < 400 && !alert.contains("no longer supported"); i++) {
            Thread.sleep(50);
            SignedIn.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            alert = dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
        }
        assertTrue("the unsupported-version alert: " + alert, alert.contains("(FieldDesk " + versionName + ") is no longer supported"));
        assertTrue(app.getDataManager().getFormsMetaList().isEmpty());
    }

    /** Job 8: the app lock turned on in Security (the device credential confirmed) is asked for at the next dashboard open; then the dashboard's kiosk opens at once, the lock already guarding the device. */
    @Test
    public void appLockOnOpensKioskFromDashboard() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The first open's setup sync completes setup.
        HomeJobsTest.dashboard(app);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        SwitchCompat toggle = security.findViewById(R.id.toggle_btn);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        SignedIn.confirmCredential(security, 1);
        assertTrue("the lock is on", app.getPrefsDataManager().isSecurityEnabled());
        assertTrue(toggle.isChecked());

        // Past the key's five seconds, the next dashboard open asks for the credential again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        DashBoardActivity dashboard = openDashboard(app);
        SignedIn.confirmCredential(dashboard, 1);
        shadowOf(dashboard).clearNextStartedActivities();

        ((com.google.android.material.navigation.NavigationView) dashboard.findViewById(R.id.navigationView))
                .getMenu().performIdentifierAction(R.id.welcome, 0);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull("kiosk opened", next);
        assertEquals(KioskActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 8: the app lock goes off once the device credential is confirmed, and "send my data" uploads the Realm copy and registers it for recovery. */
    @Test
    public void appLockOffAndDataCopySentToSupport() throws Exception {
        FPApplication app = SignedIn.signIn();
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // The user turned the lock on earlier, the device credential confirmed.
        SecurityActivity earlier = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        earlier.findViewById(R.id.toggle_btn).performClick();
        SignedIn.confirmCredential(earlier, 1);
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        SwitchCompat toggle = security.findViewById(R.id.toggle_btn);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        ShadowActivity.IntentForResult prompt = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(2, prompt.requestCode);
        shadowOf(security).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        assertFalse(app.getPrefsDataManager().isSecurityEnabled());
        assertFalse(toggle.isChecked());

        security.findViewById(R.id.lnr_wrapper_copy_database).performClick();
        SignedIn.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && BackendServer.table("recoveries").size() == 0; i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
        JsonObject recovery = BackendServer.table("recoveries").get(0).getAsJsonObject();
        assertEquals("11", recovery.get("user").getAsString());
        String copy = recovery.get("url").getAsString();
        assertTrue(copy, copy.contains("/dev-logs/db/") && copy.endsWith(".realm"));
        // The reply reaches the user as the message under the screen.
        SignedIn.waitUntil(() -> security.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Support has the data copy of user 11",
                ((TextView) security.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    /** Job 8, for a company that keeps its files in S3: the data copy sent to support is stored private, so its link alone does not open it. */
    @Test
    public void dataCopyOnS3IsNotReadableByItsLink() throws Exception {
        SignedIn.server();
        BackendServer.company().addProperty("fs_protocol", "s3");
        BackendServer.company().addProperty("aws_region", "ap-south-1");
        SignedIn.logIn();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.lnr_wrapper_copy_database).performClick();
        SignedIn.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        SignedIn.waitUntil(() -> BackendServer.stored().stream().anyMatch(path -> path.contains("/dev-logs/db/")));
        String copy = BackendServer.stored().stream().filter(path -> path.contains("/dev-logs/db/")).findFirst().get();
        HttpURLConnection link = (HttpURLConnection) new URL(BackendServer.url() + "/" + copy.replace(" ", "%20")).openConnection();
        assertEquals(copy, 403, link.getResponseCode());
    }
}
