package competent.groove.feetport.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;
import com.woxthebox.draglistview.DragListView;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity;
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceInReciever;
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceOutReciever;
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.utils.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Section C jobs 21, 22 and 26: geo attendance with a selfie, the attendance status screen, the shift reminder. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    /** Waits up to twenty seconds for background work answering the main looper. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        SignedIn.waitUntil(done);
        assertTrue(what, done.getAsBoolean());
    }

    /** Gives the user a holiday that the company repeats on the day's weekday of its week in the month, say the third Friday. */
    static void monthlyWeekdayHoliday(Calendar day) {
        SimpleDateFormat weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        weekday.setTimeZone(day.getTimeZone());
        JsonObject holiday = new JsonObject();
        holiday.addProperty("ttype", weekday.format(day.getTime()));
        holiday.addProperty("etype", new String[] {"First", "Second", "Third", "Fourth", "Fifth"}[(day.get(Calendar.DAY_OF_MONTH) - 1) / 7]);
        com.google.gson.JsonArray holidays = new com.google.gson.JsonArray();
        holidays.add(holiday);
        BackendServer.table("users").get(0).getAsJsonObject().add("holiday_cal", holidays);
    }

    /** The camera's answer: the photo it saved in the app's files under the given name. */
    static void takePhoto(Activity screen, String name) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraPortraitActivity.class.getName(), camera.intent.getComponent().getClassName());
        CameraSettings shot = camera.intent.getParcelableExtra(AppConstants.backCameraKey);
        shot.setImageName(name);
        try (FileOutputStream out = new FileOutputStream(new File(screen.getFilesDir(), name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppConstants.backCameraKey, shot));
        SignedIn.idle();
    }

    /** Job 21: a selfie is required; once taken, the attendance reaches the server and the screen closes. */
    @Test
    public void selfieAttendanceIsSavedOnServer() throws Exception {
        FPApplication app = SignedIn.signIn();
        int before = BackendServer.table("attendance").size();
        GeoAttendanceActivity screen = Robolectric.buildActivity(GeoAttendanceActivity.class,
                new Intent(app, GeoAttendanceActivity.class).putExtra("title", "MARK IN")).setup().get();
        SignedIn.idle();

        assertTrue(screen.findViewById(R.id.fab_done).performClick());
        SignedIn.idle();
        assertEquals("no selfie, nothing sent", before, BackendServer.table("attendance").size());

        assertTrue(screen.findViewById(R.id.btn_capture).performClick());
        takePhoto(screen, "selfie_in.png");
        assertTrue(screen.findViewById(R.id.fab_done).performClick());

        waitFor("attendance saved on the server", () -> BackendServer.table("attendance").size() > before);
        JsonObject row = BackendServer.table("attendance").get(before).getAsJsonObject();
        assertEquals("11", row.get("user_id").getAsString());
        assertTrue(row.toString(), row.get("selfie_url").getAsString().endsWith("/selfie_in.png"));
        waitFor("screen closes", screen::isFinishing);

        AttendanceInfoActivity status = Robolectric.buildActivity(AttendanceInfoActivity.class).setup().get();
        SignedIn.idle();
        assertEquals("the mark is stored", screen.getString(R.string.ready_to_mark_out),
                ((TextView) status.findViewById(R.id.attendanceStatusText)).getText().toString());

        // The next mark, from the same screen, is the mark-out
        GeoAttendanceActivity out = Robolectric.buildActivity(GeoAttendanceActivity.class,
                new Intent(app, GeoAttendanceActivity.class).putExtra("title", "MARK OUT")).setup().get();
        SignedIn.idle();
        assertTrue(out.findViewById(R.id.btn_capture).performClick());
        takePhoto(out, "selfie_out.png");
        assertTrue(out.findViewById(R.id.fab_done).performClick());
        waitFor("mark-out saved on the server", () -> BackendServer.table("attendance").size() > before + 1);
        assertEquals("IN", row.get("state").getAsString());
        assertEquals("OUT", BackendServer.table("attendance").get(before + 1).getAsJsonObject().get("state").getAsString());
    }

    /** Job 22: a past day left without a mark-out asks, on the attendance screen opened from the home grid, for the missed time; the correction reaches the server. */
    @Test
    public void missedLogoutCorrectionReachesServer() throws Exception {
        SignedIn.server();
        // The company asks its user for a missed mark-out; yesterday the user marked in and never out.
        BackendServer.table("users").get(0).getAsJsonObject().addProperty("is_missing_attendance_dialog", "1");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        JsonObject punch = new JsonObject();
        punch.addProperty("id", "a-9");
        punch.addProperty("user_id", "11");
        punch.addProperty("date_for", yesterday + "T00:00:00.000Z");
        punch.addProperty("attend_status", "MISSING_OUT");
        punch.addProperty("state", "IN");
        punch.addProperty("created_at", yesterday + "T09:05:00.000Z");
        BackendServer.table("attendance").add(punch);
        DashBoardActivity dash = HomeJobsTest.dashboard(SignedIn.logIn());
        RecyclerView grid = dash.<DragListView>findViewById(R.id.drag_list_view).getRecyclerView();
        int tile = HomeJobsTest.gridKeys(dash).indexOf("attendance");
        HomeJobsTest.laidOut(grid, 2000);
        grid.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.item_layout).performClick();
        AttendanceInfoActivity info = Robolectric.buildActivity(AttendanceInfoActivity.class, HomeJobsTest.nextOwn(dash)).setup().get();
        info.findViewById(R.id.markAttendanceText).performClick();
        GeoAttendanceActivity screen = Robolectric.buildActivity(GeoAttendanceActivity.class, HomeJobsTest.nextOwn(info)).setup().get();
        waitFor("missed logout asked", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_reason) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the dialog spans most of the screen", dialog.getWindow().getDecorView().getWidth() * 4
                > screen.getWindow().getDecorView().getWidth() * 3);
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("Phone battery died");
        ((TextView) dialog.findViewById(R.id.et_time)).setText("18:30");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor("correction on the server", () -> BackendServer.table("attendance").toString().contains("Phone battery died"));
        assertEquals("the shift start in words", "Your shift started at 9:00 AM",
                ((TextView) screen.findViewById(R.id.shift_start_time_tv)).getText().toString());
        assertEquals("the missed day in words", screen.getString(R.string.text_last_marked) + " "
                + new SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(day.getTime()),
                ((TextView) screen.findViewById(R.id.text_last_attendance)).getText().toString());
    }

    /** Job 22: on a holiday the company repeats on today's weekday of its week in the month (say the third Friday), the home grid's attendance shows the holiday message instead of the attendance screen. */
    @Test
    public void monthlyWeekdayHolidayRefusesAttendance() throws Exception {
        SignedIn.server();
        // The app takes today from the GMT clock, so the rule names today's GMT weekday and week of the month.
        monthlyWeekdayHoliday(Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT")));
        DashBoardActivity dash = HomeJobsTest.dashboard(SignedIn.logIn());
        RecyclerView grid = dash.<DragListView>findViewById(R.id.drag_list_view).getRecyclerView();
        int tile = HomeJobsTest.gridKeys(dash).indexOf("attendance");
        HomeJobsTest.laidOut(grid, 2000);
        grid.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.item_layout).performClick();
        SignedIn.idle();
        assertNull("no attendance screen", HomeJobsTest.nextOwn(dash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(HomeJobsTest.texts(dialog.getWindow().getDecorView(), new java.util.ArrayList<>())
                .contains(dash.getString(R.string.text_attendance_holiday_error)));
    }

    /** Job 22: the status screen fills the archive's unmarked days; a day on a holiday repeating on a later weekday of the month (say the third Thursday) is stored as a holiday, not an absence. */
    @Test
    public void statusScreenStoresLaterWeekdayHoliday() throws Exception {
        SignedIn.server();
        // Two weeks of archive, so one of its past days lies after the first week of its month.
        BackendServer.table("users").get(0).getAsJsonObject().addProperty("arch_days", 15);
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, -1);
        } while (day.get(Calendar.DAY_OF_MONTH) <= 7);
        monthlyWeekdayHoliday(day);
        FPApplication app = SignedIn.logIn();
        // The first visit downloads the server's archive, which replaces the days stored before it,
        Robolectric.buildActivity(AttendanceInfoActivity.class).setup().get();
        String synced = competent.groove.feetport.utils.DateUtils.startOfTodayIsoGmt();
        waitFor("archive downloaded", () -> synced.equals(app.getPrefsDataManager().getAttendanceSyncDate()));
        // so the next visit fills the unmarked days.
        Robolectric.buildActivity(AttendanceInfoActivity.class).setup().get();
        String dateFor = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "T00:00:00.000Z";
        String status = null;
        for (competent.groove.feetport.data.db.model.GeoAttendanceMarked row : app.getDataManager().getGeoAttendanceRecent()) {
            status = dateFor.equals(row.getDate_for()) ? row.getAttend_status() : status;
        }
        assertEquals(AppConstants.getHolidayCode(), status);
    }

    /** Job 22: the status screen shows today's state and the module counts the server sends. */
    @Test
    public void statusScreenShowsTodayAndServerCounts() throws Exception {
        SignedIn.signIn();
        AttendanceInfoActivity screen = Robolectric.buildActivity(AttendanceInfoActivity.class).setup().get();
        TextView meetings = screen.findViewById(R.id.meetingsText);
        waitFor("module counts shown", () -> meetings.getText().length() > 0);

        assertEquals(screen.getString(R.string.ready_to_mark_in),
                ((TextView) screen.findViewById(R.id.attendanceStatusText)).getText().toString());
        assertEquals("1 " + screen.getString(R.string.meetings_scheduled_for_today), meetings.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.nearbyCustomersCard).getVisibility());
    }

    /** Job 26: sign-in also sets the daily mark-out reminder at the shift's end; its MARK LEAVE opens the calendar module. */
    @Test
    public void shiftEndAlarmPostsMarkOutReminderWithLeave() throws Exception {
        SignedIn.server();
        // The company has its attendance notices on: sign-in stores is_ta_notifi=1 as the pref the reminder reads.
        BackendServer.company().addProperty("is_ta_notifi", "1");
        FPApplication app = SignedIn.logIn();
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent fires = shadowOf(alarm.operation).getSavedIntent();
            reminder = AttendanceOutReciever.class.getName().equals(fires.getComponent().getClassName()) ? alarm : reminder;
        }
        assertNotNull("mark-out reminder scheduled", reminder);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.getTriggerAtMs());
        assertEquals("18:00", String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));

        new AttendanceOutReciever().onReceive(app, shadowOf(reminder.operation).getSavedIntent());
        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.ready_to_mark_out), notice.extras.getString(Notification.EXTRA_TITLE));
        Intent leave = shadowOf(notice.actions[1].actionIntent).getSavedIntent();
        assertEquals(DashBoardStaticModulesActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals("calendar", leave.getStringExtra("key"));
    }

    /** Job 26: sign-in sets the daily reminder 30 minutes before the shift; it posts the mark-in notice if the company allows. */
    @Test
    public void shiftAlarmPostsMarkInReminder() throws Exception {
        FPApplication app = SignedIn.signIn();
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent fires = shadowOf(alarm.operation).getSavedIntent();
            reminder = AttendanceInReciever.class.getName().equals(fires.getComponent().getClassName()) ? alarm : reminder;
        }
        assertNotNull("attendance reminder scheduled", reminder);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.getTriggerAtMs());
        assertEquals("08:30", String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.interval);

        NotificationManager notices = app.getSystemService(NotificationManager.class);
        new AttendanceInReciever().onReceive(app, shadowOf(reminder.operation).getSavedIntent());
        assertEquals("the company's notices are off (is_ta_notifi 0)", 0, shadowOf(notices).size());
        // The company turns them on: Settings' refresh stores is_ta_notifi=1 as this pref, as sign-in does.
        BackendServer.company().addProperty("is_ta_notifi", "1");
        shadowOf(Robolectric.buildActivity(SettingsActivity.class).setup().get()).clickMenuItem(R.id.structure_refresh);
        SignedIn.waitUntil(app.getPrefsDataManager()::isNotificationEnabled);
        new AttendanceInReciever().onReceive(app, shadowOf(reminder.operation).getSavedIntent());
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.ready_to_mark_in), notice.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(GeoAttendanceActivity.class.getName(), open.getComponent().getClassName());
    }

    /** Job 21: the attendance screen closed while its location tab waits for a fix asks GPS for nothing more, and a fix arriving then is not shown on the closed tab. */
    @Test
    public void closedLocationTabTakesNoLateFix() throws Exception {
        SignedIn.server();
        // The server's fence for today, which the dashboard's sync stores and the location tab shows.
        BackendServer.table("areas").get(0).getAsJsonObject().addProperty("date", competent.groove.feetport.utils.DateUtils.startOfTodayGmtDate().getTime());
        DashBoardActivity dash = HomeJobsTest.dashboard(SignedIn.logIn());
        FPApplication app = FPApplication.Companion.from(dash);
        // The day's location alarm turns tracking on within the user's shift, which adds the location tab.
        new competent.groove.feetport.smartlocation.alarmManager.LocationDailyReceiver().onReceive(app, new Intent());
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        RecyclerView grid = dash.<DragListView>findViewById(R.id.drag_list_view).getRecyclerView();
        HomeJobsTest.laidOut(grid, 2000);
        grid.findViewHolderForAdapterPosition(HomeJobsTest.gridKeys(dash).indexOf("attendance")).itemView.findViewById(R.id.item_layout).performClick();
        AttendanceInfoActivity info = Robolectric.buildActivity(AttendanceInfoActivity.class, HomeJobsTest.nextOwn(dash)).setup().get();
        info.findViewById(R.id.markAttendanceText).performClick();
        org.robolectric.android.controller.ActivityController<GeoAttendanceActivity> screen = Robolectric.buildActivity(GeoAttendanceActivity.class,
                HomeJobsTest.nextOwn(info)).setup();
        SignedIn.idle();
        assertEquals("the location tab is shown", screen.get().getString(R.string.title_location), screen.get().getViewPager().getAdapter().getPageTitle(1).toString());
        screen.pause().stop().destroy();
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6315);
        here.setLongitude(77.2167);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
    }

    /** Issue 57: a user standing at a geofence's centre is 0 m from it, not at an unknown distance that counts as outside. */
    @Test
    public void distanceFromAFenceCentreToItselfIsZero() {
        assertEquals(0.0, competent.groove.feetport.utils.AppHelper.INSTANCE.calculateDistance(12.9004, 77.5946, 12.9004, 77.5946), 0.0);
    }
}
