package competent.groove.feetport.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.SplashActivity;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.customErrorHandling.LocationError;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.ui.meetings.ActivityMeetings;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.signup.SignUp;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity;
import competent.groove.feetport.utils.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Screens a person reads on the way through the jobs: room, labels and colours as laid out on a 1080 x 1920 screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    private static void laidOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the list row that holds this view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Job 1's first screen: the tour pages get the screen, its page dots only their own row. */
    @Test
    public void splashTourPagesGetTheScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SignedIn.idle();
        laidOut(splash.getWindow().getDecorView(), 1920);
        assertTrue("tour pages: " + splash.findViewById(R.id.tutorial_pager).getHeight(),
                splash.findViewById(R.id.tutorial_pager).getHeight() > 1920 / 2);
        assertTrue("page dots: " + splash.findViewById(R.id.indicator).getHeight(), splash.findViewById(R.id.indicator).getHeight() < 100);
        TextView caption = withText(splash.findViewById(R.id.tutorial_pager), "Mark your attendance from your phone");
        assertTrue("the first tour page's words", caption != null && caption.isShown() && caption.getHeight() > 0);
    }

    /** Job 21: the mark-in screen's Proof tab is the selfie card, its name and Capture button inside it, its time row waiting for the photo, its chip naming the manager, no place line with nothing to say. */
    @Test
    public void proofTabShowsTheSelfieCardWithItsCaptureButton() throws Exception {
        FPApplication app = SignedIn.signIn();
        GeoAttendanceActivity screen = Robolectric.buildActivity(GeoAttendanceActivity.class,
                new Intent(app, GeoAttendanceActivity.class).putExtra("title", "MARK IN")).setup().get();
        screen.getViewPager1().setCurrentItem(1);
        SignedIn.idle();
        ViewGroup card = screen.findViewById(R.id.selfie_card);
        for (int id : new int[] {R.id.btn_capture, R.id.text_userName, R.id.txtID}) {
            View view = screen.findViewById(id);
            while (view != null && view != card) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            assertNotNull(screen.getResources().getResourceEntryName(id) + " in the selfie card", view);
        }
        assertEquals("Asha Rao", ((TextView) screen.findViewById(R.id.text_userName)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.selfie_not_required_card).getVisibility());
        assertEquals("no photo, no time yet", View.GONE, screen.findViewById(R.id.lnrTime).getVisibility());
        assertEquals("the reporting chip names the manager", "Vikram Shah", ((TextView) screen.findViewById(R.id.txtDepartment)).getText().toString());
        assertFalse("no place to show, no place line", screen.findViewById(R.id.txtAddress).isShown());
    }

    /** Job 6: the trial sign-up shows one form, each field with its hint, and its Get started button on the screen. */
    @Test
    public void signUpFormShowsItsFieldsWithTheirHints() throws Exception {
        SignedIn.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.sign_up).performClick();
        SignUp signUp = Robolectric.buildActivity(SignUp.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        SignedIn.idle();
        laidOut(signUp.getWindow().getDecorView(), 1920);

        assertEquals(View.GONE, signUp.findViewById(R.id.nested_scroll).getVisibility());
        int[] fields = {R.id.et_firstname_v2, R.id.et_lastname_v2, R.id.et_accounts_v2, R.id.et_orgname_v2, R.id.et_mobile_v2};
        String[] hints = {"First name", "Last name", "Work e-mail", "Organisation name", "Mobile number"};
        for (int i = 0; i < fields.length; i++) {
            TextView field = signUp.findViewById(fields[i]);
            // A text field's box shows the hint in its field's place.
            CharSequence hint = field.getHint() != null ? field.getHint() : ((TextInputLayout) field.getParent().getParent()).getHint();
            assertTrue(hints[i], field.isShown() && field.getHeight() > 0 && hints[i].contentEquals(hint));
        }
        View start = signUp.findViewById(R.id.btn_signup_getstarted);
        assertTrue("Get started on the screen: " + start.getBottom(), start.isShown() && start.getBottom() <= 1920);
        assertEquals(View.GONE, signUp.findViewById(R.id.first_name_v2).getVisibility());
        TextView terms = signUp.findViewById(R.id.text_privacy_terms_v2);
        assertEquals("By signing up, you agree to the Terms of use & Privacy Policy.", terms.getText().toString());
    }

    /** Job 7: the "location off" page lists each setting in its own row, with its words beside its state. */
    @Test
    public void locationErrorRowsReadTheirSettings() throws Exception {
        FPApplication app = SignedIn.signIn();
        LocationError location = Robolectric.buildActivity(LocationError.class).setup().get();
        int titleColour = android.graphics.Color.parseColor(app.getDataManager().getCompany().getPrimary_color());
        assertEquals("the up arrow in the title's colour on the company's dark bar",
                new android.graphics.PorterDuffColorFilter(titleColour, android.graphics.PorterDuff.Mode.SRC_ATOP),
                ((androidx.appcompat.widget.Toolbar) location.findViewById(R.id.toolbar)).getNavigationIcon().getColorFilter());
        laidOut(location.getWindow().getDecorView(), 1920);
        int[][] rows = {{R.id.layout_location, R.id.img_location}, {R.id.layout_internet, R.id.img_internet},
                {R.id.layout_airplane_mode, R.id.img_airplane_mode}, {R.id.layout_hotspot, R.id.img_hotspot}};
        String[] words = {"Location mode: high accuracy", "Internet connected", "Airplane mode off", "Hotspot off"};
        for (int i = 0; i < rows.length; i++) {
            View row = location.findViewById(rows[i][0]);
            assertTrue(words[i], withText(row, words[i]) != null && row.getHeight() >= 48);
            assertNotNull(words[i] + "'s state in its row", row.findViewById(rows[i][1]));
        }
    }

    /** Job 37: the Pending tab's rows read each task's name and time, with no "null" and no other list's buttons. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void pendingTaskRowsReadTheTasksNames() throws Exception {
        FPApplication app = SignedIn.signIn();
        ApplicationComponent component = app.getComponent();
        java.util.Map<String, String> headers = component.getApiHeaders().getUserHeaders();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedFormsMeta(headers).toBlocking().first());
        app.getDataManager().saveJsonData(component.getNetworkService().getAssignedWorkflows(headers, new JsonObject()).toBlocking().first().body());
        for (JsonElement task : BackendServer.table("tasks")) {
            task.getAsJsonObject().addProperty("user_id", app.getDataManager().getUser_id());
        }
        app.getDataManager().saveTaskData(component.getNetworkService()
                .getTasks(component.getApiHeaders().getSignedHeaders(""), new JsonObject()).toBlocking().first().body());
        // Opened as a beat-plan stop opens it to start a visit.
        app.getPrefsDataManager().setTerritory("N1");
        app.getPrefsDataManager().setCanonicalName("store_visit");
        app.getPrefsDataManager().setFormShortcode("SV");
        app.getPrefsDataManager().setFormId("101");
        FormsTaskList list = Robolectric.buildActivity(FormsTaskList.class, new Intent(app, FormsTaskList.class)
                .putExtra(AppConstants.INSTANCE.getSourceKey(), "" + AppConstants.INSTANCE.getBeatPlanSource())
                .putExtra(AppConstants.INSTANCE.getParam2Key(), "start")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        SignedIn.waitUntil(() -> withText(rows, "Gupta Mart") != null);
        laidOut(list.getWindow().getDecorView(), 1920);
        TextView sort = withText(list.findViewById(R.id.toolbar), list.getString(R.string.state));
        assertTrue("the State sort lies in the bar's overflow, not as a word on the bar", sort == null || !sort.isShown());

        for (String name : new String[] {"Sharma Stores", "Gupta Mart"}) {
            TextView shown = withText(rows, name);
            assertTrue(name, shown != null && shown.isShown() && shown.getWidth() > 0);
            View row = row(shown);
            assertTrue("the row shows its Start", withText(row, "Start").isShown());
            for (String other : new String[] {"null", "Follow up", "Reschedule"}) {
                TextView wrong = withText(row, other);
                assertTrue(name + "'s row reads " + other, wrong == null || !wrong.isShown());
            }
        }
    }

    /** Job 42: the Customers list's rows each open with the customer's initial, name and stage, no empty state or tutorial anchors over them. */
    @Test
    public void customerRowsReadTheirNames() throws Exception {
        FPApplication app = competent.groove.feetport.customers.Customers.signedIn();
        competent.groove.feetport.customers.Customers.listedWithStates();
        Intent contacts = new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "contacts").putExtra("title", "Customers");
        Intent next = SignedIn.nextStarted(Robolectric.buildActivity(DashBoardStaticModulesActivity.class, contacts).setup().get());
        BeatPlanContacts screen = Robolectric.buildActivity(BeatPlanContacts.class, next).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        SignedIn.waitUntil(() -> withText(rows, "Gupta Mart") != null);
        laidOut(screen.getWindow().getDecorView(), 1920);

        for (String[] customer : new String[][] {{"Sharma Stores", "S", "Lead"}, {"Gupta Mart", "G", "Customer"}}) {
            View row = row(withText(rows, customer[0]));
            assertTrue(customer[0] + "'s row: " + row.getHeight(), row.getHeight() > 0 && row.getHeight() < 400);
            for (String shown : customer) {
                TextView text = withText(row, shown);
                assertTrue(shown, text != null && text.isShown() && text.getWidth() > 0);
            }
            for (String other : new String[] {"First target", "Second target", "FIRST TARGET", "SECOND TARGET"}) {
                assertTrue(other, withText(row, other) == null || !withText(row, other).isShown());
            }
        }
        TextView empty = withText(screen.getWindow().getDecorView(), app.getString(R.string.empty_title_data_pending));
        assertTrue("the empty state over rows", empty == null || !empty.isShown());
        TextView met = withText(screen.findViewById(R.id.bottom_navigation), app.getString(R.string.met));
        assertTrue("the unselected Met tab's word is dark enough on the white bar", android.graphics.Color.luminance(met.getCurrentTextColor()) < 0.3f);
    }

    /** Job 9 then job 4: with Hindi chosen, the settings screen reads in Hindi (the lock's state and the language's name too), each row's icon drawn. */
    @Test
    public void settingsReadInHindiWithTheirIcons() throws Exception {
        SignedIn.signIn();
        Robolectric.buildActivity(competent.groove.feetport.ui.settings.LanguageActivity.class).setup().get().findViewById(R.id.language_hindi).performClick();
        SignedIn.idle();
        competent.groove.feetport.ui.settings.SettingsActivity settings = Robolectric.buildActivity(competent.groove.feetport.ui.settings.SettingsActivity.class).setup().get();
        assertEquals("सेटिंग्स", settings.getSupportActionBar().getTitle().toString());
        for (String row : new String[] {"आज", "फ़ोन विश्लेषण", "समय क्षेत्र", "सहायता चालू करें", "समस्या बताएं", "बंद", "हिन्दी"}) {
            assertNotNull(row, withText(settings.getWindow().getDecorView(), row));
        }
        for (int icon : new int[] {R.id.ic_today, R.id.ic_timezone, R.id.ic_report_issue, R.id.ic_device_drivers, R.id.ic_phone_usage}) {
            assertNotNull("the row's icon draws", ((android.widget.ImageView) settings.findViewById(icon)).getDrawable());
        }
    }

    /** Job 13: a server's half- and quarter-width home cards show their labels, side by side in their width. */
    @Test
    public void homeTabShowsHalfAndQuarterCardsWithTheirLabels() throws Exception {
        FPApplication app = SignedIn.signIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TextView status = dash.findViewById(R.id.syncStatusText);
        SignedIn.waitUntil(() -> "Set Up Complete".contentEquals(status.getText()));
        ((BottomNavigationBar) dash.findViewById(R.id.bottomNavigationBar)).selectTab(2);
        SignedIn.idle();
        View tab = dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView();
        laidOut(tab, 5000);

        TextView half = withText(tab, "Beat visits");
        TextView quarter = withText(tab, "Claims");
        assertNotNull(half);
        assertNotNull(quarter);
        assertTrue(half.getHeight() > 0 && quarter.getHeight() > 0);
        assertEquals(540, row(half).getWidth(), 2);
        assertEquals(270, row(quarter).getWidth(), 2);
        int top = 0;
        for (View v = withText(tab, "My day"); v != tab; v = (View) v.getParent()) {
            top += v.getTop();
        }
        assertTrue("the first header, not a blank block, opens the tab: " + top, top < 200);
    }

    /** Job 65: a team member's action sheet shows its meeting row with its words and a finger's height, and no blank rows. */
    @Test
    public void teamMemberActionSheetRowHasItsWordsAndHeight() throws Exception {
        SignedIn.signIn();
        TeamDirectoryActivity directory = Robolectric.buildActivity(TeamDirectoryActivity.class).setup().get();
        RecyclerView users = directory.findViewById(R.id.userRecyclerView);
        SignedIn.waitUntil(() -> users.getAdapter() != null && users.getAdapter().getItemCount() > 0);
        laidOut(users, 1920);
        assertTrue(users.getChildAt(0).findViewById(R.id.contactButton).performClick());

        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) sheet.findViewById(R.id.meeting_block).getParent();
        laidOut(rows, 1920);
        View meeting = sheet.findViewById(R.id.meeting_block);
        assertEquals("Schedule a meeting", ((TextView) ((ViewGroup) meeting).getChildAt(0)).getText().toString());
        assertTrue("row height " + meeting.getHeight(), meeting.getHeight() >= 48);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue("only the meeting row shows", rows.getChildAt(i) == meeting || rows.getChildAt(i).getVisibility() == View.GONE);
        }
    }

    /** Job 65: tapping a team member that the server sends without a location opens the member's sheet, without its map row. */
    @Test
    public void teamMemberWithoutLocationOpensTheContactSheet() throws Exception {
        SignedIn.signIn();
        TeamDirectoryActivity directory = Robolectric.buildActivity(TeamDirectoryActivity.class).setup().get();
        RecyclerView users = directory.findViewById(R.id.userRecyclerView);
        SignedIn.waitUntil(() -> users.getAdapter() != null && users.getAdapter().getItemCount() > 0);
        laidOut(users, 1920);
        assertTrue(users.getChildAt(0).performClick());

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.GONE, sheet.findViewById(R.id.map_block).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.email_block).getVisibility());
        assertEquals("the number lies in the row a person taps to call", sheet.findViewById(R.id.phone_number_block), sheet.findViewById(R.id.phone_number).getParent());
    }

    /** Job 50: the meetings screen shows one tab strip over one pager, which gets the screen. */
    @Test
    public void meetingsScreenHasOnePagerUnderItsTabs() throws Exception {
        SignedIn.signIn();
        ActivityMeetings meetings = Robolectric.buildActivity(ActivityMeetings.class).setup().get();
        SignedIn.idle();
        laidOut(meetings.getWindow().getDecorView(), 1920);
        assertTrue("pager: " + meetings.getViewPager().getHeight(), meetings.getViewPager().getHeight() > 1920 * 3 / 4);
        assertEquals(View.GONE, meetings.findViewById(R.id.tabLayout).getVisibility());
        assertTrue(meetings.getTabLayout().getBottom() <= meetings.getViewPager().getTop());
    }

    /** Job 68: the kiosk's welcome is drawn on the kiosk's colour, not on the white screen. */
    @Test
    public void kioskWelcomeLiesOnItsColour() throws Exception {
        FPApplication app = SignedIn.signIn();
        Intent intent = new Intent(app, KioskActivity.class)
                .putExtra(AppConstants.keyData(), "dashboard_kiosk").putExtra(AppConstants.KEY_SCREEN, "pin_screen");
        KioskActivity kiosk = Robolectric.buildActivity(KioskActivity.class, intent).setup().get();
        SignedIn.idle();
        View title = kiosk.findViewById(R.id.text_title);
        View background = kiosk.findViewById(R.id.rel_bg_wrapper);
        laidOut(kiosk.getWindow().getDecorView(), 1920);
        View parent = title;
        while (parent != null && parent != background) {
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        assertNotNull("the title lies on the kiosk's colour", parent);
        assertEquals(0xFFFFFFFF, ((TextView) title).getCurrentTextColor());
        assertTrue(title.getHeight() > 0);
    }

    /** Job 19: the drawer's header is a block a finger can tap, my name drawn on the header's colour in another. */
    @Test
    public void drawerHeaderShowsMyNameOnItsColour() throws Exception {
        DashBoardActivity dash = competent.groove.feetport.home.HomeJobsTest.dashboard();
        View header = ((com.google.android.material.navigation.NavigationView) dash.findViewById(R.id.navigationView)).getHeaderView(0);
        laidOut(header, 1920);
        View block = header.findViewById(R.id.lnr_header_layout);
        TextView name = withText(block, "Asha Rao");
        assertNotNull(name);
        assertTrue("header height " + block.getHeight(), block.getHeight() >= 48 && name.getHeight() > 0);
        assertNotEquals(((ColorDrawable) block.getBackground()).getColor() & 0xFFFFFF, name.getCurrentTextColor() & 0xFFFFFF);
    }

    /** Job 53: the Alerts tab opens on its tabs, whose Messages / Updates labels stand out from their strip's dark colour, unselected ones too. */
    @Test
    public void alertsTabLabelsShowOnTheirStrip() throws Exception {
        DashBoardActivity dash = competent.groove.feetport.home.HomeJobsTest.dashboard();
        ((BottomNavigationBar) dash.findViewById(R.id.bottomNavigationBar)).selectTab(4);
        SignedIn.idle();
        View alerts = dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView();
        TabLayout tabs = alerts.findViewById(R.id.tabs);
        laidOut(alerts, 1920);
        assertEquals("no blank strip above the tabs", 0, tabs.getTop());
        int strip = ((ColorDrawable) tabs.getBackground()).getColor();
        assertEquals(2, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tabContent);
            assertTrue(label.getText().toString().trim().length() > 0);
            assertNotEquals(label.getText() + " on its strip", strip & 0xFFFFFF, label.getCurrentTextColor() & 0xFFFFFF);
        }
    }
}
