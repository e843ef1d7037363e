package competent.groove.feetport.syncManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.prefs.AppSharedPreferences;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.userlogin.LoginActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BaseUrls;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.BackendServer;

/**
 * Job 70: an action the app queues in Realm is sent by SyncQueueManagerService to the backend
 * (the stand-in server) and leaves the queue; a session the server no longer knows keeps it queued.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncQueueManagerServiceTest {

    private String server;
    private FPApplication app;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty(BaseUrls.SERVER_PROPERTY, server);
        System.setProperty("s3.endpoint", server);
        // Test-only: the app's io and main-thread schedulers run in place, so each send completes
        // while the service's handler runs.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public rx.Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
        app = (FPApplication) RuntimeEnvironment.getApplication();
        dataManager = app.getComponent().getDataManager();
        dataManager.clearAll();
    }

    @After
    public void tearDown() {
        dataManager.clearAll();
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        BackendServer.stop();
        System.clearProperty(BaseUrls.SERVER_PROPERTY);
        System.clearProperty("s3.endpoint");
    }

    /** The sign-in pages' redirects, then the profile the app stores, as LoginActivity and LoginPresenter do. */
    private String signIn() throws Exception {
        Uri org = Uri.parse(redirect(BaseUrls.of("https://web.feetport.com/oauth/organization")));
        String tenant = org.getQueryParameter("scheme") + org.getQueryParameter("mobile_domain");
        String token = Uri.parse(redirect(tenant + "/oauth/get-token?org_code=" + org.getQueryParameter("unique_code")))
                .getQueryParameter("token");
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("org_code", org.getQueryParameter("unique_code"));
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "application/json");
        ApplicationComponent component = app.getComponent();
        JsonObject profile = component.getNetworkService().postDynamicUrl(headers, body, tenant + "/oauth/profile")
                .toBlocking().first();
        dataManager.saveUserDetails(profile);
        Company company = dataManager.getCompany();
        new AppSharedPreferences(app, app.getSharedPreferences(AppConstants.INSTANCE.getFixedPrefsName(), Context.MODE_PRIVATE))
                .edit().putString("base_url", company.getScheme() + company.getMobile_domain()).commit();
        return token;
    }

    private static String redirect(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /** A reminder saved on the reminder screen, which queues it; returns its queue row. */
    private SyncQueueManager queueReminder(String title) {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtReminderTitle)).setText(title);
        activity.findViewById(R.id.btnSaveReminder).performClick();
        List<SyncQueueManager> queue = dataManager.getSyncQueueResults();
        assertEquals(1, queue.size());
        assertEquals(AppConstants.INSTANCE.getReminderKey(), queue.get(0).getAction_name());
        return queue.get(0);
    }

    /** Started as its callers start it; the service's handler runs its first pass. */
    private SyncQueueManagerService startSync() {
        SyncQueueManagerService.Companion.start(app, false);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncQueueManagerService.class.getName(), started.getComponent().getClassName());
        ServiceController<SyncQueueManagerService> controller =
                Robolectric.buildService(SyncQueueManagerService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static JsonObject serverReminder(String reminderId) {
        for (JsonElement row : BackendServer.table("reminders")) {
            if (reminderId.equals(row.getAsJsonObject().get("reminder_id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void sendsQueuedReminderAndRemovesItFromTheQueue() throws Exception {
        signIn();
        String reminderId = queueReminder("Call Ravi about the order").getAction_unq_id();

        SyncQueueManagerService service = startSync();

        JsonObject sent = serverReminder(reminderId);
        assertNotNull("the server got the reminder", sent);
        assertEquals("Call Ravi about the order", sent.get("title").getAsString());
        assertEquals("reminder", sent.get("type").getAsString());
        // Stored for the user whose user-token and company-token headers came with it.
        assertEquals(dataManager.getUser_id(), sent.get("user_id").getAsString());
        assertTrue(dataManager.getSyncQueueResults().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("an empty queue stops the service", shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void sessionExpiredKeepsTheActionQueuedAndAsksToSignIn() throws Exception {
        String token = signIn();
        // The user is signed out on the server (from another device), so the token is no longer known.
        HttpURLConnection signOut = (HttpURLConnection) new URL(server + "/api/v2.0/a/mobile-user").openConnection();
        signOut.setRequestMethod("DELETE");
        signOut.setRequestProperty("company-token", dataManager.getApiKey());
        signOut.setRequestProperty("user-token", token);
        assertEquals(200, signOut.getResponseCode());
        String reminderId = queueReminder("Visit the depot").getAction_unq_id();

        startSync();

        assertNull(serverReminder(reminderId));
        List<SyncQueueManager> queue = dataManager.getSyncQueueResults();
        assertEquals(1, queue.size());
        assertEquals(reminderId, queue.get(0).getAction_unq_id());
        assertEquals("not counted as a failed try", 0, queue.get(0).getCounts());
        assertEquals("still picked up by the next pass", 0, queue.get(0).getError_flag());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification expired = shadowOf(notifications).getNotification(1);
        assertNotNull("session-expired notice", expired);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(expired.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderDeletedBeforeItsSyncIsNotPosted() throws Exception {
        signIn();
        String reminderId = queueReminder("Collect the cheque").getAction_unq_id();
        int before = BackendServer.table("reminders").size();
        // Deleted from the reminder list before the queue ran: it leaves the device and its delete is queued.
        Robolectric.buildActivity(RemindersListActivity.class).setup().get().getMPresenter().deleteReminder(reminderId);
        assertNull(dataManager.getReminderById(reminderId));

        startSync();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("no empty reminder reaches the server", before, BackendServer.table("reminders").size());
    }

    /** On Android 8 and later a sync started after an attendance or a proof runs in the foreground, as a start from the background must. */
    @Test
    public void syncStartedAfterAttendanceRunsInTheForeground() throws Exception {
        competent.groove.feetport.syncManager.api.SyncQueueApi.Companion.startSync(app, false);
        Intent started = shadowOf(app).getNextStartedService();
        SyncQueueManagerService service = Robolectric.buildService(SyncQueueManagerService.class, started).create().startCommand(0, 1).get();

        assertNotNull("its notice shows", shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void followupWhoseTaskIsGoneDoesNotHoldUpTheQueue() throws Exception {
        signIn();
        SyncQueueManager reminder = queueReminder("Send the price list");
        String reminderId = reminder.getAction_unq_id();
        // A follow-up queued ahead of it for a task the device no longer holds.
        SyncQueueManager followup = new SyncQueueManager();
        followup.setAction_name(AppConstants.followupKey);
        followup.setAction_unq_id("t-removed");
        followup.setTask_unq_id("t-removed");
        followup.setTimestamp(reminder.getTimestamp() - 1);
        dataManager.saveSyncQueue(followup);

        startSync();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNotNull("the reminder behind it is sent", serverReminder(reminderId));
    }
}
