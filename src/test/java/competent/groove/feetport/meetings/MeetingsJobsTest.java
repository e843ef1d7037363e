package competent.groove.feetport.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.meetings.ActivityMeetings;
import competent.groove.feetport.ui.meetings.ChooseActivityForNewMeeting;
import competent.groove.feetport.ui.meetings.ChooseContactForMeetingActivity;
import competent.groove.feetport.ui.meetings.NewMeetingsDetailActivity;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity;
import competent.groove.feetport.utils.AppConstants;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/**
 * Jobs 50-52: meetings (classic and new module) and reminders.
 * The screen is tall, so that lists lay out their rows below the sticky headers.
 */
@Config(qualifiers = "h8000dp")
@RunWith(RobolectricTestRunner.class)
public class MeetingsJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    /** Waits up to twenty seconds for background work to answer on the main looper. */
    private static void awaitFinish(android.app.Activity activity) throws InterruptedException {
        SignedIn.waitUntil(() -> activity.isFinishing());
    }

    private static String tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        return new SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(day.getTime());
    }

    @Test
    public void classicMeetingIsScheduledForTheChosenActivityAndContact() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The store visit form, its states and the customer form bound to it reach the app as an assignment push brings them.
        Pushes.deliver(app, "activity_assignment", "Store visits assigned", "Visit Sharma Stores");
        SignedIn.waitUntil(() -> app.getDataManager().getFormsMetaByKey("customers") != null);
        // Two meetings, the second with a description.
        String[][] made = {{"Quarterly review", ""}, {"Stock check", "Count the shelf stock"}};
        String sent = null;
        Intent chosen = null;
        for (int m = 0; m < made.length; m++) {
            // As ChooseActivityForNewMeeting opens it once the activity, territory and state are chosen.
            Intent start = new Intent(app, NewMeetingsActivity.class).putExtra("global", true)
                    .putExtra("activityCode", "SV").putExtra("activityName", "Store Visit")
                    .putExtra("terCode", "north").putExtra("terName", "North").putExtra("stateCode", "1")
                    .putExtra("stateName", "Open").putExtra("canonical_name", "customers");
            NewMeetingsActivity schedule = Robolectric.buildActivity(NewMeetingsActivity.class, start).setup().get();
            if (m == 0) {
                // The activity icon, drawn beside the activity, opens the choice of activity, territory and state, which lists the customers' activity.
                assertNotNull("the activity's change icon draws", ((android.widget.ImageView) schedule.findViewById(R.id.ic_action)).getDrawable());
                schedule.findViewById(R.id.ic_action).performClick();
                Intent choose = shadowOf(schedule).getNextStartedActivity();
                ChooseActivityForNewMeeting chooser = Robolectric.buildActivity(ChooseActivityForNewMeeting.class, choose).setup().get();
                SignedIn.idle();
                assertEquals("Store Visit", chooser.getActivitySelector().getAdapter().getItem(1));
                chooser.getActivitySelector().setSelection(1);
                SignedIn.idle();
                chooser.getTerritorySelector().setSelection(1);
                chooser.getStateSelector().setSelection(1);
                SignedIn.idle();
                shadowOf(chooser).clickMenuItem(R.id.save_reminder);
                assertTrue("the choice is taken back to the form", chooser.isFinishing());
                shadowOf(schedule).receiveResult(choose, android.app.Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
            }
            schedule.findViewById(R.id.tag_contact).performClick();
            Intent pick = shadowOf(schedule).getNextStartedActivity();
            assertEquals(ChooseContactForMeetingActivity.class.getName(), pick.getComponent().getClassName());
            if (m == 0) {
                ChooseContactForMeetingActivity chooser = Robolectric.buildActivity(ChooseContactForMeetingActivity.class, pick).setup().get();
                assertFalse("the contact chooser opens on the form bound to the activity", chooser.isFinishing());
                SignedIn.waitUntil(() -> OnScreen.text(chooser.getWindow().getDecorView(), "Gupta Mart") != null);
                View row = OnScreen.text(chooser.getWindow().getDecorView(), "Sharma Stores");
                assertNotNull("the chooser lists the collection's customers", row);
                while (row.getId() != R.id.cardview1) {
                    row = (View) row.getParent();
                }
                row.performClick();
                assertTrue("picking a customer closes the chooser", chooser.isFinishing());
                chosen = shadowOf(chooser).getResultIntent();
            }
            shadowOf(schedule).receiveResult(pick, android.app.Activity.RESULT_OK, chosen);
            SignedIn.idle();
            ((EditText) schedule.findViewById(R.id.et_text_title)).setText(made[m][0]);
            ((EditText) schedule.findViewById(R.id.description)).setText(made[m][1]);
            ((TextView) schedule.findViewById(R.id.et_once_date)).setText(tomorrow());
            ((TextView) schedule.findViewById(R.id.et_time)).setText("10:00 AM");
            ((TextView) schedule.findViewById(R.id.et_time_to)).setText("11:00 AM");
            ((EditText) schedule.findViewById(R.id.text_location)).setText("Sharma Stores, Noida");

            schedule.findViewById(R.id.btn_save).performClick();

            sent = null;
            for (int i = 0; i < 400 && sent == null; i++) {
                Thread.sleep(50);
                SignedIn.idle();
                JsonArray rows = BackendServer.table("schedules");
                sent = rows.size() <= m + 1 ? null : rows.get(1).toString();
            }
        }
        assertNotNull("the server got the meeting", sent);
        assertTrue(sent, sent.contains("Quarterly review") && sent.contains("Store Visit") && sent.contains("customers_301") && sent.contains("\"N1\""));

        // The meetings screen, as the drawer starts it, opens on Upcoming beside Past and lists the meeting.
        SignedIn.waitUntil(() -> app.getDataManager().getRoutePlanMeetings().size() == 3);
        ActivityMeetings meetings = Robolectric.buildActivity(ActivityMeetings.class, new Intent(app, ActivityMeetings.class)).setup().get();
        SignedIn.idle();
        assertEquals(2, meetings.getViewPager().getAdapter().getCount());
        assertEquals("Upcoming", meetings.getViewPager().getAdapter().getPageTitle(meetings.getViewPager().getCurrentItem()).toString());
        for (String[] meeting : made) {
            View listed = OnScreen.text(meetings.getWindow().getDecorView(), meeting[0]);
            assertNotNull("the scheduled meeting is listed", listed);
            while (listed.getId() != R.id.cardview) {
                listed = (View) listed.getParent();
            }
            listed.performClick();
            Intent detail = shadowOf(meetings).getNextStartedActivity();
            assertEquals("a tap on the meeting's card opens it", NewMeetingsDetailActivity.class.getName(), detail.getComponent().getClassName());
            NewMeetingsDetailActivity shown = Robolectric.buildActivity(NewMeetingsDetailActivity.class, detail).setup().get();
            assertEquals("Sharma Stores, Noida", ((TextView) shown.findViewById(R.id.t_value_location)).getText().toString());
            // Under Description a person reads the meeting's description, or words saying it has none (no blank line).
            TextView description = shown.findViewById(R.id.t_value_description);
            assertEquals(meeting[1].isEmpty() ? "No description" : meeting[1], (description.length() == 0 ? description.getHint() : description.getText()).toString());
            if (meeting == made[0]) {
                // Its pencil opens the form on the meeting; saving sends the change as a reschedule of it.
                shadowOf(shown).clickMenuItem(R.id.edit_meeting);
                NewMeetingsActivity edit = Robolectric.buildActivity(NewMeetingsActivity.class, shadowOf(shown).getNextStartedActivity()).setup().get();
                SignedIn.idle();
                assertEquals(meeting[0], ((EditText) edit.findViewById(R.id.et_text_title)).getText().toString());
                assertEquals("Sharma Stores", ((TextView) edit.findViewById(R.id.tag_contact)).getText().toString());
                ((EditText) edit.findViewById(R.id.et_text_title)).setText("Quarterly price review");
                String id = BackendServer.table("schedules").get(1).getAsJsonObject().get("unq_id").getAsString();
                edit.findViewById(R.id.btn_save).performClick();
                SignedIn.waitUntil(() -> BackendServer.table("schedules").toString().contains("Quarterly price review"));
                JsonArray rows = BackendServer.table("schedules");
                assertEquals("the meeting is changed, not added", 3, rows.size());
                JsonObject changed = rows.get(2).getAsJsonObject();
                assertEquals("reschedule", changed.get("action").getAsString());
                assertEquals(id, changed.get("unq_id").getAsString());
            }
        }

        // The Past tab lists the meeting that has ended, once the user's tasks (each meeting's among them) are fetched as the activities tab does.
        JsonObject tasks = app.getComponent().getNetworkService()
                .getTasks(app.getComponent().getApiHeaders().getSignedHeaders(""), new JsonObject()).toBlocking().first().body();
        app.getDataManager().saveTaskData(tasks);
        meetings.getViewPager().setCurrentItem(0);
        SignedIn.idle();
        View past = null;
        for (androidx.fragment.app.Fragment page : meetings.getSupportFragmentManager().getFragments()) {
            past = page instanceof PastMeetingsFragment ? page.getView() : past;
        }
        assertNull("the Past tab is not empty", OnScreen.text(past, "Nothing scheduled"));
        assertNotNull("the past meeting is listed", OnScreen.text(past, "Sharma Stores"));
        assertFalse("its row carries no empty activity chip", past.findViewById(R.id.text_stage).isShown());
    }

    /** The reminders list's add button draws its plus in the brand's dark colour (the toolbar text colour) on the primary colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void remindersAddButtonShowsItsPlusOnThePrimaryColour() throws Exception {
        SignedIn.signIn();
        RemindersListActivity list = Robolectric.buildActivity(RemindersListActivity.class).setup().get();
        View fab = list.findViewById(R.id.fab_icon);
        Bitmap shot = Bitmap.createBitmap(fab.getWidth(), fab.getHeight(), Bitmap.Config.ARGB_8888);
        fab.draw(new Canvas(shot));

        boolean primary = false, plus = false;
        for (int x = 0; x < fab.getWidth(); x++) {
            primary |= shot.getPixel(x, fab.getHeight() / 2) == Color.parseColor("#FF8F00");
            plus |= shot.getPixel(x, fab.getHeight() / 2) == Color.parseColor("#303F9F");
        }
        assertTrue("the button is in the primary colour", primary);
        assertTrue("its plus is in the dark colour", plus);
    }

    /**
     * A team member's profile, as an update about the member opens it: the bar shows the company's colour
     * behind the back arrow, which takes the company's dark colour; Dial's icon is a solid shape like its neighbours'.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberProfileBarShowsItsBackArrowOnTheCompanyColour() throws Exception {
        FPApplication app = SignedIn.signIn();
        Intent open = new Intent(app, UserProfileTeamDirectoryActivity.class).putExtra("userId", 12);
        UserProfileTeamDirectoryActivity profile = Robolectric.buildActivity(UserProfileTeamDirectoryActivity.class, open).setup().get();
        SignedIn.idle();
        View bar = profile.findViewById(R.id.collapsingToolbar);
        Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));

        assertEquals(Color.parseColor("#FF8F00"), shot.getPixel(bar.getWidth() - 2, bar.getHeight() / 2));
        boolean dark = false;
        // The arrow's button is as wide as the bar is tall, at its start.
        for (int x = 0; x < bar.getHeight(); x++) {
            dark |= shot.getPixel(x, bar.getHeight() / 2) == Color.parseColor("#1A237E");
        }
        assertTrue("the back arrow is drawn in the dark colour", dark);
        View dial = ((android.view.ViewGroup) profile.findViewById(R.id.dialLayout)).getChildAt(0);
        Bitmap icon = Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888);
        dial.draw(new Canvas(icon));
        assertNotEquals("Dial's icon is a solid shape, not a thin bar", 0, Color.alpha(icon.getPixel(dial.getWidth() / 4, dial.getHeight() / 2)));
    }

    @Test
    public void calendarListsTheServersMeetingAndJoinsItsVideoCall() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The server's meeting starts now and ends in two hours, so it is still to come.
        java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);
        java.time.Instant now = java.time.Instant.now();
        JsonObject seeded = BackendServer.table("meetings").get(0).getAsJsonObject();
        for (String from : new String[] {"meeting_date", "meeting_time_from", "start_time"}) seeded.addProperty(from, iso.format(now));
        for (String to : new String[] {"meeting_time_to", "end_time"}) seeded.addProperty(to, iso.format(now.plus(java.time.Duration.ofHours(2))));
        Intent open = new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "calendar")
                .putExtra("title", "Calendar");
        DashBoardStaticModulesActivity calendar = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, open)
                .setup().get();
        View title = null;
        for (int i = 0; i < 400 && title == null; i++) {
            Thread.sleep(50);
            SignedIn.idle();
            title = OnScreen.text(calendar.getWindow().getDecorView(), "Quarterly review");
        }
        assertNotNull("the server's meeting is listed", title);
        while (!(title.getParent() instanceof RecyclerView)) {
            title = (View) title.getParent();
        }
        title.performClick();
        Intent detail = shadowOf(calendar).getNextStartedActivity();
        assertEquals(NewMeetingDetail2Activity.class.getName(), detail.getComponent().getClassName());

        NewMeetingDetail2Activity meeting = Robolectric.buildActivity(NewMeetingDetail2Activity.class, detail).setup().get();
        meeting.findViewById(R.id.meetingPlaceLayout).performClick();

        assertEquals("https://meet.jit.si/m-1", shadowOf(meeting).getNextStartedActivity().getDataString());

        // Its edit button opens the form on the meeting (its contact has no email), with the video app shown.
        assertEquals("my own meeting shows Edit", View.VISIBLE, meeting.findViewById(R.id.editFab).getVisibility());
        meeting.findViewById(R.id.editFab).performClick();
        CreateMeetingActivity edit = Robolectric.buildActivity(CreateMeetingActivity.class, shadowOf(meeting).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_virtual).getVisibility());
    }

    @Test
    public void meetingStartingInThePastIsRefused() throws Exception {
        SignedIn.signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateMeetingActivity.class).putExtra("from", "calendar");
        CreateMeetingActivity create = Robolectric.buildActivity(CreateMeetingActivity.class, start).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("Quarterly plan");
        ((TextView) create.findViewById(R.id.et_once_date)).setText("01 Jan 20");
        ((TextView) create.findViewById(R.id.et_time)).setText("10:00 AM");
        ((TextView) create.findViewById(R.id.et_time_to)).setText("11:00 AM");

        create.findViewById(R.id.btn_submit).performClick();
        // A snackbar still up from an earlier screen is let go first, as on a phone, before this one shows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotNull(OnScreen.text(create.getWindow().getDecorView(), create.getString(R.string.please_choose_valid_start_time)));
        assertFalse(create.isFinishing());
    }

    /** A virtual meeting needs its link: without one it is refused, with one the link reaches the server. */
    @Test
    public void virtualMeetingIsScheduledOnlyWithItsLink() throws Exception {
        FPApplication app = SignedIn.signIn();
        Intent start = new Intent(app, NewMeetingsActivity.class).putExtra("global", true)
                .putExtra("activityCode", "SV").putExtra("activityName", "Store Visit")
                .putExtra("terCode", "north").putExtra("terName", "North").putExtra("stateCode", "1")
                .putExtra("stateName", "Open").putExtra("canonical_name", "customers");
        NewMeetingsActivity schedule = Robolectric.buildActivity(NewMeetingsActivity.class, start).setup().get();
        ((EditText) schedule.findViewById(R.id.et_text_title)).setText("Online review");
        ((TextView) schedule.findViewById(R.id.et_once_date)).setText(tomorrow());
        ((TextView) schedule.findViewById(R.id.et_time)).setText("10:00 AM");
        ((TextView) schedule.findViewById(R.id.et_time_to)).setText("11:00 AM");
        ((TextView) schedule.findViewById(R.id.tag_contact)).setText("Sharma Stores");
        schedule.findViewById(R.id.rb_virtual).performClick();
        SignedIn.idle();

        schedule.findViewById(R.id.btn_save).performClick();
        SignedIn.idle();
        assertNotNull("the missing link is named", OnScreen.text(schedule.getWindow().getDecorView(), "Please enter conference link"));

        ((EditText) schedule.findViewById(R.id.conference)).setText("https://meet.example.in/review");
        schedule.findViewById(R.id.btn_save).performClick();
        SignedIn.waitUntil(() -> BackendServer.table("schedules").toString().contains("Online review"));
        assertTrue("only the meeting with its link is sent", BackendServer.table("schedules").toString().contains("meet.example.in/review"));
    }

    @Test
    public void meetingIsCreatedWithItsContactOnTheServer() throws Exception {
        SignedIn.signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateMeetingActivity.class).putExtra("from", "calendar");
        CreateMeetingActivity create = Robolectric.buildActivity(CreateMeetingActivity.class, start).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("Quarterly plan");
        ((TextView) create.findViewById(R.id.et_once_date)).setText(tomorrow());
        ((TextView) create.findViewById(R.id.et_time)).setText("10:00 AM");
        ((TextView) create.findViewById(R.id.et_time_to)).setText("11:00 AM");
        ((EditText) create.findViewById(R.id.et_location)).setText("Sharma Stores, Noida");
        create.findViewById(R.id.et_contact).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(CollectionSelectionActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(create).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("data", "{\"id\":\"301\",\"col1\":\"Sharma Stores\",\"email\":\"sharma@example.in\"}")
                .putExtra("collection", "customers"));

        assertTrue("the form starts on Physical, as it is sent", ((android.widget.RadioButton) create.findViewById(R.id.rb_physical)).isChecked());
        create.findViewById(R.id.btn_submit).performClick();
        awaitFinish(create);

        assertTrue("closed once saved", create.isFinishing());
        JsonObject saved = null;
        for (JsonElement row : BackendServer.table("meetings")) {
            if ("Quarterly plan".equals(row.getAsJsonObject().get("title").getAsString())) {
                saved = row.getAsJsonObject();
            }
        }
        assertNotNull("the server has the meeting", saved);
        assertEquals("301", saved.get("contact_id").getAsString());
        assertEquals("Sharma Stores, Noida", saved.getAsJsonObject("location_detail").get("full_text").getAsString());
    }

    /** A form the user left while its meeting was being created is not answered: the answer no longer reaches the closed screen. */
    @Test
    public void meetingFormLeftWhileSavingGetsNoAnswer() throws Exception {
        SignedIn.signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateMeetingActivity.class).putExtra("from", "calendar");
        org.robolectric.android.controller.ActivityController<CreateMeetingActivity> screen = Robolectric.buildActivity(CreateMeetingActivity.class, start).setup();
        CreateMeetingActivity create = screen.get();
        ((EditText) create.findViewById(R.id.et_title)).setText("Left plan");
        ((TextView) create.findViewById(R.id.et_once_date)).setText(tomorrow());
        ((TextView) create.findViewById(R.id.et_time)).setText("10:00 AM");
        ((TextView) create.findViewById(R.id.et_time_to)).setText("11:00 AM");
        ((EditText) create.findViewById(R.id.et_location)).setText("Sharma Stores, Noida");
        create.findViewById(R.id.et_contact).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent()
                .putExtra("data", "{\"id\":\"301\",\"col1\":\"Sharma Stores\"}").putExtra("collection", "customers"));

        create.findViewById(R.id.btn_submit).performClick();
        screen.pause().stop().destroy();
        SignedIn.waitUntil(() -> BackendServer.table("meetings").toString().contains("Left plan"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        SignedIn.idle();

        assertFalse("the closed form is not finished again by the answer", create.isFinishing());
    }

    @Test
    public void reminderIsCreatedListedAndDeleted() throws Exception {
        FPApplication app = SignedIn.signIn();
        RemindersListActivity list = Robolectric.buildActivity(RemindersListActivity.class).setup().get();
        list.findViewById(R.id.fab_icon).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), create.getComponent().getClassName());
        ReminderActivity editor = Robolectric.buildActivity(ReminderActivity.class, create).setup().get();
        assertEquals("Reminder", editor.getSupportActionBar().getTitle().toString());
        ((EditText) editor.findViewById(R.id.edtReminderTitle)).setText("Call Ravi about the order");
        editor.findViewById(R.id.btnSaveReminder).performClick();

        list = Robolectric.buildActivity(RemindersListActivity.class).setup().get();
        SignedIn.idle();
        android.view.View row = OnScreen.text(list.findViewById(R.id.recyclerview), "Call Ravi about the order");
        assertNotNull("the new reminder is listed", row);
        android.view.ViewGroup card = (android.view.ViewGroup) row.getParent();
        for (int i = 0; i < card.getChildCount(); i++) {
            View line = card.getChildAt(i);
            assertFalse("the card has no blank line (a reminder without description)",
                    line.getVisibility() == View.VISIBLE && line instanceof TextView && ((TextView) line).length() == 0);
        }

        ((android.view.View) row.getParent()).getRootView().findViewById(R.id.deleteButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<SyncQueueManager> queue = app.getDataManager().getSyncQueueResults();
        assertEquals(AppConstants.INSTANCE.getDeleteReminderKey(), queue.get(queue.size() - 1).getAction_name());
        list = Robolectric.buildActivity(RemindersListActivity.class).setup().get();
        SignedIn.idle();
        assertNull("the deleted reminder is gone", OnScreen.text(list.findViewById(R.id.recyclerview), "Call Ravi about the order"));
    }
}
