package competent.groove.feetport.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.model.NotificationData;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.userlogin.LoginActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;

/**
 * Job 54: push messages reach MyFirebaseMessagingService, are shown, stored and acted on; a device
 * deletion signs the user out. Job 53: the alerts screen lists what was pushed.
 * The screen is tall, so that lists lay out their rows below the sticky headers.
 */
@Config(qualifiers = "h8000dp")
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    @Test
    public void pushIsShownStoredAndFetchesAssignedReminders() throws Exception {
        FPApplication app = SignedIn.signIn();
        assertNull(app.getDataManager().getReminderById("r-1"));

        Pushes.deliver(app, "assign_reminder", "Reminder assigned", "Collect payment from Mr Sharma");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Reminder assigned", shadowOf(shown.get(0)).getContentTitle().toString());
        List<NotificationData> saved = app.getDataManager().getNotificationsByKey("assign_reminder");
        assertEquals(1, saved.size());
        assertEquals("Collect payment from Mr Sharma", saved.get(0).getBody());
        assertFalse(saved.get(0).getRead());
        // The background action pulls the user's reminders from the server.
        assertEquals("Collect payment", app.getDataManager().getReminderById("r-1").getTitle());
    }

    @Test
    public void alertsShowThePushedMessage() throws Exception {
        FPApplication app = SignedIn.signIn();
        Pushes.deliver(app, "custom_notification", "Price list", "New prices from Monday");
        // A later push whose tap opens another module of the same host leaves the alert's tap as it was.
        Pushes.deliver(app, "collection_assignment", "Customers assigned", "Two new customers");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = null;
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if ("Price list".equals(shadowOf(shown).getContentTitle().toString())) {
                open = shadowOf(shown.contentIntent).getSavedIntent();
            }
        }
        assertEquals(DashBoardStaticModulesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("alerts", open.getStringExtra("key"));
        DashBoardStaticModulesActivity alerts = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, open)
                .setup().get();
        SignedIn.idle();

        androidx.viewpager.widget.ViewPager pages = alerts.findViewById(com.feetport.bsnl.sfas.salesport.R.id.viewpager);
        androidx.fragment.app.Fragment shown = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertNotNull("the alert is listed on the page shown", OnScreen.text(shown.getView(), "Price list"));
        com.google.android.material.tabs.TabLayout tabs = alerts.findViewById(com.feetport.bsnl.sfas.salesport.R.id.tabs);
        android.widget.TextView openTab = tabs.getTabAt(pages.getCurrentItem()).getCustomView().findViewById(com.feetport.bsnl.sfas.salesport.R.id.tabContent);
        assertEquals("the open tab's title takes the primary colour", android.graphics.Color.parseColor("#FF8F00"), openTab.getCurrentTextColor());
    }

    /** Job 54: a role_update push refetches the role, and permissions answer from the new one. */
    @Test
    public void rolePushReplacesPermissions() throws Exception {
        FPApplication app = SignedIn.signIn();
        Pushes.deliver(app, "role_update", "Role changed", "Your role was updated");
        SignedIn.waitUntil(() -> app.getDataManager().hasPermission("loc_track", "track_v2", "bird_eye_view"));
        assertTrue(app.getDataManager().hasPermission("loc_track", "track_v2", "bird_eye_view"));
        for (com.google.gson.JsonElement role : BackendServer.table("roles")) {
            if ("loc_track".equals(role.getAsJsonObject().get("name").getAsString())) {
                role.getAsJsonObject().getAsJsonArray("actions").get(0).getAsJsonObject().getAsJsonArray("permission")
                        .get(0).getAsJsonObject().addProperty("isPermit", "0");
            }
        }

        Pushes.deliver(app, "role_update", "Role changed", "Your role was updated");
        SignedIn.waitUntil(() -> !app.getDataManager().hasPermission("loc_track", "track_v2", "bird_eye_view"));

        assertFalse(app.getDataManager().hasPermission("loc_track", "track_v2", "bird_eye_view"));
        assertTrue(app.getDataManager().hasPermission("loc_track", "track_v2", "view"));
    }

    /** Job 54: a topic_update push fetches the topic's quizzes and stores a status row for each quiz under its level. */
    @Test
    public void topicPushStoresEachQuizStatus() throws Exception {
        FPApplication app = SignedIn.signIn();
        BackendServer.table("quizzes").add(com.google.gson.JsonParser.parseString("{\"auto_id\":\"15\",\"topic_id\":\"1\",\"level_id\":\"2\",\"quiz_name\":\"Shelf rules\"}"));
        BackendServer.table("quizzes").add(com.google.gson.JsonParser.parseString("{\"auto_id\":\"5\",\"topic_id\":\"1\",\"level_id\":\"21\",\"quiz_name\":\"Stock count\"}"));

        Pushes.deliver(app, "topic_update", "Topic updated", "Product basics has new quizzes", "topic_id", "1");
        SignedIn.waitUntil(() -> !app.getDataManager().getAssignedTopicsLevels("21").isEmpty());

        assertEquals("5", app.getDataManager().getAssignedTopicsLevels("21").get(0).getQuiz_id());
        assertEquals(1, app.getDataManager().getAssignedTopicsLevels("2").size());
        assertEquals("15", app.getDataManager().getAssignedTopicsLevels("2").get(0).getQuiz_id());
    }

    @Test
    public void deviceDeletionPushSignsTheUserOut() throws Exception {
        FPApplication app = SignedIn.signIn();
        assertTrue(app.getPrefsDataManager().isLoggedIn());
        shadowOf(app).clearNextStartedActivities();

        Pushes.deliver(app, "mobile_device_deletion", "Device removed", "This device was removed by your admin");

        assertFalse(app.getPrefsDataManager().isLoggedIn());
        assertNull(app.getDataManager().getLoginUser());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushIsIgnoredWhenSignedOut() throws Exception {
        SignedIn.server();
        FPApplication app = (FPApplication) RuntimeEnvironment.getApplication();

        Pushes.deliver(app, "custom_notification", "Price list", "New prices from Monday");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(app.getDataManager().getNotificationsByKey("custom_notification").isEmpty());
    }
}
