package competent.groove.feetport.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.utils.AppConstants;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** Jobs 50-52: meetings (classic and new module) and reminders. */
// A tall screen, so that lists lay out their rows below the sticky headers.
@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner.class)
public class MeetingsJobsTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Waits up to five seconds for background work to answer on the main looper. */
    private static void awaitFinish(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
    }

    @Test
    public void meetingIsCreatedWithItsContactOnTheServer() throws Exception {
        SignedIn.signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateMeetingActivity.class).putExtra("from", "calendar");
        CreateMeetingActivity create = Robolectric.buildActivity(CreateMeetingActivity.class, start).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("Quarterly plan");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        ((TextView) create.findViewById(R.id.et_once_date)).setText(new SimpleDateFormat("dd MMM yy").format(tomorrow.getTime()));
        ((TextView) create.findViewById(R.id.et_time)).setText("10:00 AM");
        ((TextView) create.findViewById(R.id.et_time_to)).setText("11:00 AM");
        ((EditText) create.findViewById(R.id.et_location)).setText("Sharma Stores, Noida");
        create.findViewById(R.id.et_contact).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(CollectionSelectionActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(create).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("data", "{\"id\":\"301\",\"col1\":\"Sharma Stores\",\"email\":\"sharma@example.in\"}")
                .putExtra("collection", "customers"));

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

    @Test
    public void reminderIsCreatedListedAndDeleted() throws Exception {
        FPApplication app = SignedIn.signIn();
        RemindersListActivity list = Robolectric.buildActivity(RemindersListActivity.class).setup().get();
        list.findViewById(R.id.fab_icon).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), create.getComponent().getClassName());
        ReminderActivity editor = Robolectric.buildActivity(ReminderActivity.class, create).setup().get();
        ((EditText) editor.findViewById(R.id.edtReminderTitle)).setText("Call Ravi about the order");
        editor.findViewById(R.id.btnSaveReminder).performClick();

        list = Robolectric.buildActivity(RemindersListActivity.class).setup().get();
        SignedIn.idle();
        android.view.View row = OnScreen.text(list.findViewById(R.id.recyclerview), "Call Ravi about the order");
        assertNotNull("the new reminder is listed", row);

        ((android.view.View) row.getParent()).getRootView().findViewById(R.id.deleteButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<SyncQueueManager> queue = app.getDataManager().getSyncQueueResults();
        assertEquals(AppConstants.INSTANCE.getDeleteReminderKey(), queue.get(queue.size() - 1).getAction_name());
    }
}
