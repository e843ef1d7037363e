package competent.groove.feetport.attendance;

import static competent.groove.feetport.attendance.AttendanceJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.ui.calender.AttendanceDetail;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.calender.fragments.CalendarTabsFragment;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.utils.AppConstants;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.zakariya.stickyheaders.SectioningAdapter;

import server.BackendServer;

/** Section C jobs 23-25: the calendar, leave and the day's route or area plan. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    /** The calendar module as the dashboard opens it, on its presence tab. */
    static CalendarActivity openCalendar(Context app) {
        Intent intent = new Intent(app, DashBoardStaticModulesActivity.class)
                .putExtra("key", "calendar").putExtra("title", "Calendar").putExtra("selectedTab", 2);
        DashBoardStaticModulesActivity host = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, intent)
                .setup().get();
        SignedIn.idle();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarActivity) {
                return (CalendarActivity) f;
            }
        }
        throw new AssertionError("calendar not shown");
    }

    /** Job 23: the presence tab lists each past day of the user's archive window (7 days from the server), a day's mark-in before its mark-out. */
    @Test
    public void presenceTabListsArchiveDays() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The server's earlier mark (seed: 13 Dec) was three days ago, so it stays inside the archive window.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -3);
        String before = new java.text.SimpleDateFormat("yyyy-MM-dd").format(earlier.getTime());
        JsonObject seeded = BackendServer.table("attendance").get(0).getAsJsonObject();
        seeded.addProperty("date_for", before + "T00:00:00.000Z");
        seeded.addProperty("created_at", before + "T09:05:00.000Z");
        // Yesterday the user marked in (the app's present code), as the dashboard's sync stores the server's archive.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        JsonObject punch = new JsonObject();
        punch.addProperty("id", "a-8");
        punch.addProperty("user_id", "11");
        punch.addProperty("date_for", day + "T00:00:00.000Z");
        punch.addProperty("attend_status", "P");
        punch.addProperty("created_at", day + "T09:05:00.000Z");
        BackendServer.table("attendance").add(punch);
        // and marked out in the afternoon.
        JsonObject out = punch.deepCopy();
        out.addProperty("id", "a-9");
        out.addProperty("created_at", day + "T17:30:00.000Z");
        BackendServer.table("attendance").add(out);
        app.getDataManager().saveGeoAttendanceArchive(app.getComponent().getNetworkService()
                .getArchivedGeoAttendance(app.getComponent().getApiHeaders().getUserHeaders()).toBlocking().first());
        CalendarActivity calendar = openCalendar(app);
        RecyclerView list = calendar.requireActivity().findViewById(R.id.attendanceList);
        SectioningAdapter days = (SectioningAdapter) list.getAdapter();
        int rows = 0;
        for (int s = 0; s < days.getNumberOfSections(); s++) {
            rows += days.getNumberOfItemsInSection(s);
        }
        assertEquals(6, rows);
        assertEquals(6, FPApplication.Companion.from(calendar.requireActivity()).getDataManager().getGeoAttendanceRecent().size());
        // Each day reads as presence: yesterday present with its mark-in, a day without a mark absent.
        View present = rowWith(list, calendar.getString(R.string.leave_status_present));
        assertEquals(new java.text.SimpleDateFormat("dd MMM yy", java.util.Locale.ENGLISH).format(yesterday.getTime()) + " 9:05 AM",
                ((TextView) present.findViewById(R.id.checkInDateText)).getText() + " " + ((TextView) present.findViewById(R.id.checkInTimeText)).getText());
        assertEquals("the day's mark-out after its mark-in", "5:30 PM", ((TextView) present.findViewById(R.id.checkOutTimeText)).getText().toString());
        assertNotNull(rowWith(list, calendar.getString(R.string.leave_status_absent)));
        // The route tab beside it loads its day too; its "No Data Found" stays on its own page.
        RoutePlanFragment routes = null;
        for (Fragment f : calendar.getChildFragmentManager().getFragments()) {
            routes = f instanceof RoutePlanFragment ? (RoutePlanFragment) f : routes;
        }
        View routesEmpty = routes.requireView().findViewById(R.id.emptyLayout);
        waitFor("route page loaded", () -> routesEmpty.getVisibility() == View.VISIBLE);
        TextView bar = calendar.requireActivity().findViewById(R.id.snackbar_text);
        assertTrue(bar == null || !"No Data Found".contentEquals(bar.getText()));
    }

    /** Job 23: a past day on a holiday repeating on a later weekday of the month (say the third Thursday) is listed as a holiday, not an absence. */
    @Test
    public void presenceTabListsLaterWeekdayHoliday() throws Exception {
        SignedIn.server();
        // Two weeks of archive, so one of its past days lies after the first week of its month.
        BackendServer.table("users").get(0).getAsJsonObject().addProperty("arch_days", 15);
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, -1);
        } while (day.get(Calendar.DAY_OF_MONTH) <= 7);
        AttendanceJobsTest.monthlyWeekdayHoliday(day);
        CalendarActivity calendar = openCalendar(SignedIn.logIn());
        String dateFor = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "T00:00:00.000Z";
        String status = null;
        for (competent.groove.feetport.data.db.model.GeoAttendanceMarked row : FPApplication.Companion.from(calendar.requireActivity()).getDataManager().getGeoAttendanceRecent()) {
            status = dateFor.equals(row.getDate_for()) ? row.getAttend_status() : status;
        }
        assertEquals(AppConstants.getHolidayCode(), status);
        assertNotNull(rowWith(calendar.requireActivity().findViewById(R.id.attendanceList), calendar.getString(R.string.leave_status_holiday)));
    }

    /** Job 23: a day's detail screen opened before another day's still shows its own day's marks when the user comes back to it. */
    @Test
    public void dayDetailKeepsItsOwnDayUnderAnother() throws Exception {
        FPApplication app = SignedIn.signIn();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + "T00:00:00.000Z";
        JsonObject punch = new JsonObject();
        punch.addProperty("id", "a-8");
        punch.addProperty("user_id", "11");
        punch.addProperty("date_for", day);
        punch.addProperty("attend_status", "P");
        punch.addProperty("created_at", day.replace("T00:00", "T09:05"));
        BackendServer.table("attendance").add(punch);
        app.getDataManager().saveGeoAttendanceArchive(app.getComponent().getNetworkService()
                .getArchivedGeoAttendance(app.getComponent().getApiHeaders().getUserHeaders()).toBlocking().first());
        org.robolectric.android.controller.ActivityController<AttendanceDetail> first = Robolectric.buildActivity(AttendanceDetail.class,
                new Intent(app, AttendanceDetail.class).putExtra(AppConstants.INSTANCE.getExtraDateKey(), day)).setup();
        SignedIn.idle();
        View marks = first.get().findViewById(R.id.attendanceMarkedLayout);
        assertEquals(View.VISIBLE, marks.getVisibility());
        // A second day's detail (a day without marks) opens over it, and the user comes back.
        first.pause();
        Robolectric.buildActivity(AttendanceDetail.class, new Intent(app, AttendanceDetail.class)
                .putExtra(AppConstants.INSTANCE.getExtraDateKey(), "2001-01-01T00:00:00.000Z")).setup();
        SignedIn.idle();
        first.resume();
        SignedIn.idle();
        assertEquals("the first day's marks are still shown", View.VISIBLE, marks.getVisibility());
    }

    /** The presence row whose status reads the given words, or null. */
    private static View rowWith(RecyclerView list, String status) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.statusText);
            if (text != null && status.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The leave dialog from the presence tab's button, with the given days from the day after tomorrow chosen. */
    static CalendarTabsFragment leaveDialog(CalendarActivity calendar, int days) {
        assertTrue(calendar.requireView().findViewById(R.id.fab).performClick());
        SignedIn.idle();
        CalendarTabsFragment dialog = (CalendarTabsFragment) calendar.getChildFragmentManager().findFragmentByTag("dialog");
        assertNotNull("leave dialog shown", dialog);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        CalendarDay first = CalendarDay.from(day);
        day.add(Calendar.DAY_OF_MONTH, days - 1);
        ((MaterialCalendarView) dialog.getRootview().findViewById(R.id.calendarView)).selectRange(first, CalendarDay.from(day));
        return dialog;
    }

    /** Job 24: leave for the chosen days and purpose reaches the server and the dialog closes. */
    @Test
    public void leaveForChosenDaysReachesServer() throws Exception {
        CalendarActivity calendar = openCalendar(SignedIn.signIn());
        CalendarTabsFragment dialog = leaveDialog(calendar, 2);
        // The dialog spans the screen, so its header, both tabs and the month grid read whole.
        assertEquals(calendar.getResources().getDisplayMetrics().widthPixels, dialog.getDialog().getWindow().getDecorView().getWidth());
        ((EditText) dialog.getRootview().findViewById(R.id.remarksInput)).setText("Family function");
        assertTrue(dialog.getRootview().findViewById(R.id.submit).performClick());

        waitFor("leave saved on the server", () -> BackendServer.table("leaves").size() == 1);
        JsonObject leave = BackendServer.table("leaves").get(0).getAsJsonObject();
        assertEquals("1", leave.get("purpose").getAsString());
        assertEquals("Family function", leave.get("remarks").getAsString());
        assertEquals(2, leave.getAsJsonArray("days").size());
        waitFor("dialog closed", () -> calendar.getChildFragmentManager().findFragmentByTag("dialog") == null);
    }

    /** Job 24: a past absent day chosen and then unchosen in the leave dialog is not sent with the day chosen after it. */
    @Test
    public void unchosenAbsentDayIsNotSentWithLeave() throws Exception {
        FPApplication app = SignedIn.signIn();
        CalendarActivity calendar = openCalendar(app);
        assertTrue(calendar.requireView().findViewById(R.id.fab).performClick());
        SignedIn.idle();
        CalendarTabsFragment dialog = (CalendarTabsFragment) calendar.getChildFragmentManager().findFragmentByTag("dialog");
        MaterialCalendarView grid = dialog.getRootview().findViewById(R.id.calendarView);
        // The presence tab stored the archive's unmarked days as absent; the user taps the latest of them twice,
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd");
        io.realm.RealmResults<competent.groove.feetport.data.db.model.GeoAttendanceMarked> absent = app.getDataManager().getGeoAttendanceAll();
        Calendar day = Calendar.getInstance();
        day.setTime(iso.parse(absent.get(absent.size() - 1).getDate_for().substring(0, 10)));
        tapDay(grid, day);
        tapDay(grid, day);
        // then the day after tomorrow.
        day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        tapDay(grid, day);
        assertTrue(dialog.getRootview().findViewById(R.id.submit).performClick());

        waitFor("leave saved on the server", () -> BackendServer.table("leaves").size() == 1);
        assertEquals("[\"" + iso.format(day.getTime()) + "T00:00:00.000Z\"]",
                BackendServer.table("leaves").get(0).getAsJsonObject().getAsJsonArray("days").toString());
    }

    /** Taps the day in the month grid, turned to the day's month. */
    private static void tapDay(MaterialCalendarView grid, Calendar day) throws Exception {
        grid.setCurrentDate(CalendarDay.from(day), false);
        SignedIn.idle();
        View cell = dayCell(grid, CalendarDay.from(day));
        assertNotNull("the day in the grid", cell);
        assertTrue(cell.performClick());
        SignedIn.idle();
    }

    /** The shown cell of the grid for the day, or null. */
    private static View dayCell(View view, CalendarDay day) throws Exception {
        if ("DayView".equals(view.getClass().getSimpleName()) && view.getVisibility() == View.VISIBLE) {
            java.lang.reflect.Method date = view.getClass().getMethod("getDate");
            date.setAccessible(true);
            return day.equals(date.invoke(view)) ? view : null;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View cell = dayCell(((android.view.ViewGroup) view).getChildAt(i), day);
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }

    /** Job 24's rule: a purpose with a minimum of 3 days needs a photo of a document before it is sent. */
    @Test
    public void longSickLeaveNeedsDocument() throws Exception {
        CalendarActivity calendar = openCalendar(SignedIn.signIn());
        CalendarTabsFragment dialog = leaveDialog(calendar, 3);
        ((Spinner) dialog.getRootview().findViewById(R.id.purposeSpinner)).setSelection(1, false);
        SignedIn.idle();
        View attach = dialog.getRootview().findViewById(R.id.attach_document);
        assertEquals(View.VISIBLE, attach.getVisibility());
        assertTrue(dialog.getRootview().findViewById(R.id.submit).performClick());
        SignedIn.idle();
        assertEquals("refused without the document", 0, BackendServer.table("leaves").size());

        assertTrue(attach.performClick());
        ShadowActivity host = shadowOf(calendar.requireActivity());
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        CameraSettings shot = camera.intent.getParcelableExtra(AppConstants.cameraSettingsExtraKey);
        shot.setImageName("certificate.jpg");
        host.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra(AppConstants.cameraSettingsExtraKey, shot));
        assertTrue(dialog.getRootview().findViewById(R.id.submit).performClick());

        waitFor("leave saved on the server", () -> BackendServer.table("leaves").size() == 1);
        JsonObject leave = BackendServer.table("leaves").get(0).getAsJsonObject();
        assertEquals("2", leave.get("purpose").getAsString());
        assertTrue(leave.toString(), leave.get("proof").getAsString().endsWith("/certificate.jpg"));
    }

    /** Job 25: a route planned for a day from the calendar's area dialog reaches the server. */
    @Test
    public void routePlannedForADayReachesServer() throws Exception {
        CalendarActivity calendar = openCalendar(SignedIn.signIn());
        calendar.showAreaMappingDialog();
        SignedIn.idle();
        DialogFragment dialog = (DialogFragment) calendar.getChildFragmentManager().findFragmentByTag("areaDialog");
        assertNotNull("area dialog shown", dialog);
        LinearLayout routes = dialog.requireView().findViewById(R.id.ll_routes);
        waitFor("the server's routes listed", () -> routes.getChildCount() == 2);
        assertEquals("Delhi loop", ((CheckBox) routes.getChildAt(0)).getText().toString());
        ((CheckBox) routes.getChildAt(0)).setChecked(true);

        assertTrue(dialog.requireView().findViewById(R.id.select_date).performClick());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        assertTrue(dialog.requireView().findViewById(R.id.submit).performClick());

        waitFor("plan saved on the server", () -> BackendServer.table("my_routes").size() == 1);
        JsonObject plan = BackendServer.table("my_routes").get(0).getAsJsonObject();
        assertEquals("[\"1\"]", plan.get("routes").toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), plan.get("start_date").getAsString());
    }

    /** Job 23: the drawer's calendar item opens the calendar module in its host. */
    @Test
    public void drawerCalendarOpensCalendarModule() throws Exception {
        DashBoardActivity dash = HomeJobsTest.dashboard();
        ((NavigationView) dash.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.calender, 0);
        Intent next = HomeJobsTest.nextOwn(dash);
        assertEquals(DashBoardStaticModulesActivity.class.getName(), next.getComponent().getClassName());
        DashBoardStaticModulesActivity module = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, next).setup().get();
        SignedIn.idle();
        assertTrue(module.getSupportFragmentManager().findFragmentById(R.id.static_container) instanceof CalendarActivity);
    }

    /** Job 25: the planned routes are the calendar's last tab, and its button opens the area dialog. */
    @Test
    public void routePlanTabShowsPlannedRoutes() throws Exception {
        CalendarActivity calendar = openCalendar(SignedIn.signIn());
        TabLayout tabs = calendar.requireView().findViewById(R.id.tabs);
        assertEquals(calendar.getString(R.string.route), tabs.getTabAt(3).getText().toString());
        ((ViewPager) calendar.requireView().findViewById(R.id.viewPager)).setCurrentItem(3);
        SignedIn.idle();
        RoutePlanFragment routes = null;
        for (Fragment f : calendar.getChildFragmentManager().getFragments()) {
            routes = f instanceof RoutePlanFragment ? (RoutePlanFragment) f : routes;
        }
        assertNotNull("route plan page shown", routes);
        assertTrue(routes.requireView().findViewById(R.id.addFab).performClick());
        SignedIn.idle();
        assertNotNull("area dialog shown", calendar.getChildFragmentManager().findFragmentByTag("areaDialog"));
    }

    /** Job 24 without reminders: the presence tab sits second, and its button still asks for leave. */
    @Test
    public void presenceTabAsksForLeaveWhenRemindersAreOff() throws Exception {
        SignedIn.server();
        BackendServer.company().addProperty("is_reminder", "0");
        CalendarActivity calendar = openCalendar(SignedIn.logIn());
        TabLayout tabs = calendar.requireView().findViewById(R.id.tabs);
        assertEquals(calendar.getString(R.string.presence), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        SignedIn.idle();
        leaveDialog(calendar, 1);
    }

    /** Job 24's rule holds when the purpose is chosen before the days: back on the purpose tab the document is asked for. */
    @Test
    public void purposeChosenBeforeDaysStillNeedsDocument() throws Exception {
        CalendarActivity calendar = openCalendar(SignedIn.signIn());
        assertTrue(calendar.requireView().findViewById(R.id.fab).performClick());
        SignedIn.idle();
        CalendarTabsFragment dialog = (CalendarTabsFragment) calendar.getChildFragmentManager().findFragmentByTag("dialog");
        TabLayout tabs = dialog.getRootview().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        ((Spinner) dialog.getRootview().findViewById(R.id.purposeSpinner)).setSelection(1, false);
        SignedIn.idle();
        View attach = dialog.getRootview().findViewById(R.id.attach_document);
        assertTrue("no days chosen yet", attach.getVisibility() != View.VISIBLE);

        tabs.getTabAt(0).select();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        CalendarDay first = CalendarDay.from(day);
        day.add(Calendar.DAY_OF_MONTH, 2);
        ((MaterialCalendarView) dialog.getRootview().findViewById(R.id.calendarView)).selectRange(first, CalendarDay.from(day));
        tabs.getTabAt(1).select();
        SignedIn.idle();
        assertEquals(View.VISIBLE, attach.getVisibility());
        assertTrue(dialog.getRootview().findViewById(R.id.submit).performClick());
        SignedIn.idle();
        assertEquals("refused without the document", 0, BackendServer.table("leaves").size());
    }

    /** Job 25: a day without plans, chosen after a day with one, lists no route. */
    @Test
    public void routePlanDayWithoutPlansListsNone() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject plan = new JsonObject();
        plan.addProperty("user_id", "11");
        plan.add("routes", com.google.gson.JsonParser.parseString("[\"1\"]"));
        plan.addProperty("start_date", java.time.LocalDate.now().toString());
        BackendServer.table("my_routes").add(plan);
        CalendarActivity calendar = openCalendar(app);
        ((ViewPager) calendar.requireView().findViewById(R.id.viewPager)).setCurrentItem(3);
        SignedIn.idle();
        RoutePlanFragment routes = null;
        for (Fragment f : calendar.getChildFragmentManager().getFragments()) {
            routes = f instanceof RoutePlanFragment ? (RoutePlanFragment) f : routes;
        }
        RecyclerView list = routes.requireView().findViewById(R.id.routePlanList);
        waitFor("today's route listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The picker's row starts 10 days before today; the next cell is tomorrow.
        android.view.ViewGroup picker = routes.requireView().findViewById(R.id.horizontalPicker);
        ((android.view.ViewGroup) ((android.view.ViewGroup) picker.getChildAt(1)).getChildAt(0)).getChildAt(11).performClick();
        View empty = routes.requireView().findViewById(R.id.emptyLayout);
        waitFor("tomorrow shows the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
