package competent.groove.feetport.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.tasks.TaskSetup;
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity;
import competent.groove.feetport.ui.beatPlan.fragments.BeatFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.BeatCollectionSearch;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.collection.fragments.OtherFragment;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.homeBuilder.FormDataActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactSelectionActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.ui.newbeatplan.connected.ConnectedFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastMonthFragment;
import competent.groove.feetport.ui.newbeatplan.filters.NewCreateContactFilterActivity;
import competent.groove.feetport.ui.newbeatplan.newTab.NewTabFragment;
import competent.groove.feetport.ui.newbeatplan.routeplan.RoutePlanFragment;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.utils.AppConstants;

import com.google.gson.JsonObject;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Section E: customers and the beat plan, through the screens the dashboard opens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /** Waits for background work until the list holds rows. */
    private static RecyclerView rows(RecyclerView list) throws InterruptedException {
        SignedIn.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the card of the list's first row; returns the screen it starts. */
    private static Intent openFirstRow(android.app.Activity screen, RecyclerView list) throws InterruptedException {
        assertTrue(row(list, 0).findViewById(R.id.cardview1).performClick());
        return SignedIn.nextStarted(screen);
    }

    /** Job 42: the contacts module opens the beat plan screen, whose New tab lists the server's customers; each bottom tab shows its word. */
    @Test
    public void contactsTabListsBeatPlanCustomers() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        screen.getBottomNavigationBar().selectTab(0);
        SignedIn.idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof NewTabFragment);
        RecyclerView list = rows(screen.findViewById(R.id.recyclerview));
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull("the days line starts with its icon, not an empty slot",
                ((android.widget.ImageView) row(list, 0).findViewById(R.id.icon_created)).getDrawable());
        android.view.ViewGroup tabs = screen.getBottomNavigationBar().findViewById(R.id.bottom_navigation_bar_item_container);
        String[] labels = {"New", "Met", "Route", "All", "Filters"};
        for (int i = 0; i < labels.length; i++) {
            TextView label = tabs.getChildAt(i).findViewById(R.id.fixed_bottom_navigation_title);
            assertEquals("each tab shows its word", labels[i] + " " + View.VISIBLE, label.getText() + " " + label.getVisibility());
        }

        // Two routes planned from the calendar's area dialog; the Route tab pages each list their own route's customers
        DashBoardStaticModulesActivity host = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, new Intent(screen,
                DashBoardStaticModulesActivity.class).putExtra("key", "calendar").putExtra("title", "Calendar")).setup().get();
        SignedIn.idle();
        CalendarActivity calendar = (CalendarActivity) host.getSupportFragmentManager().findFragmentById(R.id.static_container);
        calendar.showAreaMappingDialog();
        SignedIn.idle();
        View dialog = ((androidx.fragment.app.DialogFragment) calendar.getChildFragmentManager().findFragmentByTag("areaDialog")).requireView();
        android.widget.LinearLayout routes = dialog.findViewById(R.id.ll_routes);
        SignedIn.waitUntil(() -> routes.getChildCount() == 2);
        ((android.widget.CheckBox) routes.getChildAt(0)).setChecked(true);
        ((android.widget.CheckBox) routes.getChildAt(1)).setChecked(true);
        assertTrue(dialog.findViewById(R.id.select_date).performClick());
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        assertTrue(dialog.findViewById(R.id.submit).performClick());
        SignedIn.waitUntil(() -> BackendServer.table("my_routes").size() == 1);

        screen.getBottomNavigationBar().selectTab(2);
        SignedIn.idle();
        RoutePlanFragment plan = (RoutePlanFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        SignedIn.waitUntil(() -> plan.getPagerAdapter() != null && plan.getPagerAdapter().getCount() == 2);
        for (int page : new int[]{0, 1, 0}) {
            plan.getViewpager().setCurrentItem(page);
            SignedIn.idle();
            RecyclerView routeList = plan.getPagerAdapter().getItem(page).requireView().findViewById(R.id.recyclerview);
            String customer = page == 0 ? "Sharma Stores" : "Gupta Mart";
            SignedIn.waitUntil(() -> routeList.getAdapter().getItemCount() == 1
                    && customer.equals(((TextView) row(routeList, 0).findViewById(R.id.text_name)).getText().toString()));
            assertEquals(plan.getPagerAdapter().getPageTitle(page) + " lists its route's customers", customer + " 1",
                    ((TextView) row(routeList, 0).findViewById(R.id.text_name)).getText() + " " + routeList.getAdapter().getItemCount());
        }

        // A route row's New task (once set-up has stored the collection's activities) makes the task for that customer.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        SignedIn.waitUntil(() -> "Set Up Complete".contentEquals(((TextView) dashboard.findViewById(R.id.syncStatusText)).getText()));
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what set-up opened (battery settings) is not the job's
        }
        plan.getViewpager().setCurrentItem(1);
        SignedIn.idle();
        assertTrue(row(plan.getPagerAdapter().getItem(1).requireView().findViewById(R.id.recyclerview), 0).findViewById(R.id.btn_actions).performClick());
        SignedIn.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_task).performClick());
        SelectActivityTerritoryStateActivity pick = Robolectric.buildActivity(SelectActivityTerritoryStateActivity.class, SignedIn.nextStarted(screen)).setup().get();
        SignedIn.idle();
        assertNotNull("the task's form opens", SignedIn.nextStarted(pick));
        FPApplication app = FPApplication.Companion.from(screen);
        assertEquals("[{\"connaical_name\":\"customers\",\"id\":\"302\"}]",
                app.getDataManager().getCollectionJson(app.getPrefsDataManager().getCurrentTaskId()).toString());
        // Job 47: the Route tab shown again after the New task lists its route's customer
        screen.getBottomNavigationBar().selectTab(0);
        screen.getBottomNavigationBar().selectTab(2);
        SignedIn.idle();
        RoutePlanFragment again = (RoutePlanFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        SignedIn.waitUntil(() -> again.getPagerAdapter() != null && again.getPagerAdapter().getCount() == 2);
        again.getViewpager().setCurrentItem(0);
        SignedIn.idle();
        RecyclerView routeRows = again.getPagerAdapter().getItem(0).requireView().findViewById(R.id.recyclerview);
        SignedIn.waitUntil(() -> routeRows.getAdapter() != null && routeRows.getAdapter().getItemCount() == 1);
        assertEquals("the route page lists its customer again", 1, routeRows.getAdapter().getItemCount());
    }

    /** Job 42: each page of the Met tab lists the customers met in its period, each row with its name: Last week read the forms meta under the form code and stayed blank; Last month threw on being opened. A row's New task makes the task for its customer (job 20). */
    @Test
    public void metTabPagesListContacts() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        screen.getBottomNavigationBar().selectTab(1);
        SignedIn.idle();
        ConnectedFragment met = (ConnectedFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        for (int page = 1; page < 4; page++) {
            met.getViewPager().setCurrentItem(page);
            SignedIn.idle();
            RecyclerView list = rows(met.getPagerAdapter().getItem(page).requireView().findViewById(R.id.recyclerview));
            assertEquals("page " + page, "Sharma Stores", ((TextView) row(list, 0).findViewById(R.id.text_name)).getText().toString());
            if (page == 2) {
                // This month's rows, each with its name; one without an email keeps no empty line under it.
                assertEquals("Gupta Mart", ((TextView) row(list, 1).findViewById(R.id.text_name)).getText().toString());
                assertEquals("no empty line under the name of a customer without an email", View.GONE,
                        ((View) row(list, 0).findViewById(R.id.text_store_name).getParent()).getVisibility());
            }
        }

        // Last month's New task (once set-up has stored the collection's activities) makes the task for that row's customer.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        SignedIn.waitUntil(() -> "Set Up Complete".contentEquals(((TextView) dashboard.findViewById(R.id.syncStatusText)).getText()));
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what set-up opened (battery settings) is not the job's
        }
        // This week's New task hands the picker its row's customer by the id the task binds.
        met.getViewPager().setCurrentItem(0);
        SignedIn.idle();
        assertTrue(row(rows(met.getPagerAdapter().getItem(0).requireView().findViewById(R.id.recyclerview)), 0).findViewById(R.id.btn_actions).performClick());
        SignedIn.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_task).performClick());
        assertEquals("301", SignedIn.nextStarted(screen).<BeatPlanItem>getParcelableExtra(AppConstants.getIntentParamKey()).getId());
        met.getViewPager().setCurrentItem(3);
        SignedIn.idle();
        assertTrue(row(met.getPagerAdapter().getItem(3).requireView().findViewById(R.id.recyclerview), 0).findViewById(R.id.btn_actions).performClick());
        SignedIn.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_task).performClick());
        SelectActivityTerritoryActivity pick = Robolectric.buildActivity(SelectActivityTerritoryActivity.class, SignedIn.nextStarted(screen)).setup().get();
        SignedIn.idle();
        assertNotNull("the task's form opens", SignedIn.nextStarted(pick));
        FPApplication app = FPApplication.Companion.from(screen);
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        assertEquals("[{\"connaical_name\":\"customers\",\"id\":\"301\"}]", app.getDataManager().getCollectionJson(taskId).toString());
        assertEquals("customers_301", SignedIn.queuedColUnqId(app));
    }

    /** Job 42: the Met tab left while its Last month page still loads its customers: the page, gone, is not handed them afterwards. */
    @Test
    public void metTabLeftWhileLastMonthLoadsTakesNoLateRows() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        screen.getBottomNavigationBar().selectTab(1);
        SignedIn.idle();
        ConnectedFragment met = (ConnectedFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        LastMonthFragment lastMonth = (LastMonthFragment) met.getPagerAdapter().getItem(3);
        // The stand-in server answers nothing while its lock is held, so the page's load is still running when the tab goes.
        synchronized (BackendServer.class) {
            met.getViewPager().setCurrentItem(3);
            assertNotNull("the Last month page is shown and loading", lastMonth.getView());
            screen.getBottomNavigationBar().selectTab(0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            assertFalse("the Met tab is gone", lastMonth.isAdded());
        }
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
        assertEquals("the rows that came after are not handed to the gone page", 0, lastMonth.getBeatTaskDataModels().size());
    }

    /** Job 42: the New tab left while it still loads its customers: the tab, gone, is not handed them afterwards. */
    @Test
    public void newTabLeftWhileItLoadsTakesNoLateRows() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        screen.getBottomNavigationBar().selectTab(1);
        SignedIn.idle();
        NewTabFragment tab;
        // The stand-in server answers nothing while its lock is held, so the tab's load is still running when the tab goes.
        synchronized (BackendServer.class) {
            screen.getBottomNavigationBar().selectTab(0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            tab = (NewTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            assertNotNull("the New tab is shown and loading", tab.getView());
            screen.getBottomNavigationBar().selectTab(1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            assertFalse("the New tab is gone", tab.isAdded());
        }
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
        assertNull("the rows that came after are not handed to the gone tab", tab.getBeatTaskModels());
    }

    /** Job 42: a Met customer's contact sheet shows the customer's email, and its email row opens the mail app addressed to it (the recipient was left empty). */
    @Test
    public void metContactSheetMailsTheCustomersEmail() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        BackendServer.table("collection_forms").get(0).getAsJsonObject().add("email_fields", com.google.gson.JsonParser.parseString("[\"email\"]"));
        BackendServer.table("customers").get(0).getAsJsonObject().getAsJsonArray("data").add(com.google.gson.JsonParser.parseString(
                "{\"key\": \"email\", \"value\": \"sharma@example.com\"}"));
        // The app syncs the company's collections again, as set-up does.
        FPApplication app = FPApplication.Companion.from(screen);
        app.getDataManager().saveForms(app.getComponent().getNetworkService()
                .getAssignedCollectionMeta(app.getComponent().getApiHeaders().getUserHeaders()).toBlocking().first());
        screen.getBottomNavigationBar().selectTab(1);
        SignedIn.idle();
        ConnectedFragment met = (ConnectedFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView list = rows(met.getPagerAdapter().getItem(0).requireView().findViewById(R.id.recyclerview));
        assertTrue(row(list, 0).findViewById(R.id.btn_contacts).performClick());
        SignedIn.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("sharma@example.com", ((TextView) sheet.findViewById(R.id.text_email)).getText().toString());
        assertTrue(sheet.findViewById(R.id.lnr_layout_email).performClick());
        Intent mail = SignedIn.nextStarted(screen);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("sharma@example.com", mail.getData().getSchemeSpecificPart());
    }

    /** Job 42: a Met customer's contact sheet shows when the customer's last SMS went on the SMS row, and no time on the Call row. */
    @Test
    public void metContactSheetShowsTheSmsTimeOnTheSmsRow() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        long sent = 1765447200000L;
        BackendServer.table("customers").get(0).getAsJsonObject().add("contact_logs", com.google.gson.JsonParser.parseString(
                "[{\"type\": \"SMS_LOG\", \"log\": {\"number\": \"9811111111\", \"call_state\": \"Outgoing\", \"timestamp\": \"" + sent + "\"}}]"));
        screen.getBottomNavigationBar().selectTab(1);
        SignedIn.idle();
        ConnectedFragment met = (ConnectedFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(row(rows(met.getPagerAdapter().getItem(0).requireView().findViewById(R.id.recyclerview)), 0).findViewById(R.id.btn_contacts).performClick());
        SignedIn.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        java.util.Date at = new java.util.Date(sent);
        String time = competent.groove.feetport.utils.DateUtils.INSTANCE.formatDayMonthYearShort(at) + ","
                + competent.groove.feetport.utils.DateUtils.INSTANCE.formatTime12h(at);
        assertTrue("the SMS row shows the time", HomeJobsTest.texts(sheet.findViewById(R.id.lnr_layout_sms), new java.util.ArrayList<>()).contains(time));
        assertEquals("the Call row shows none", "", ((TextView) sheet.findViewById(R.id.text_timestamp_call)).getText().toString());
    }

    private static BeatPlanContacts contactsScreen() throws Exception {
        FPApplication app = Customers.signedIn();
        Customers.listedWithStates();
        Intent contacts = new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "contacts").putExtra("title", "Customers");
        DashBoardStaticModulesActivity dashboard = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, contacts).setup().get();
        Intent next = SignedIn.nextStarted(dashboard);
        assertNotNull("the contacts screen opens", next);
        assertEquals(BeatPlanContacts.class.getName(), next.getComponent().getClassName());

        BeatPlanContacts screen = Robolectric.buildActivity(BeatPlanContacts.class, next).setup().get();
        RecyclerView list = rows(screen.findViewById(R.id.recyclerview));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Customers", screen.getSupportActionBar().getTitle());
        return screen;
    }

    /** Job 43: the Filters tab lists the saved filters from the server; a filter's card opens the customers it keeps. */
    @Test
    public void filtersTabListsSavedFiltersAndOpensOne() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        screen.getBottomNavigationBar().selectTab(4);
        SignedIn.idle();
        RecyclerView filters = rows(screen.findViewById(R.id.recyclerview));
        assertEquals(1, filters.getAdapter().getItemCount());
        View filter = row(filters, 0);
        assertEquals("Leads", ((TextView) filter.findViewById(R.id.filterTitle)).getText().toString());
        assertTrue(filter.findViewById(R.id.filterCard).performClick());
        Intent list = SignedIn.nextStarted(screen);
        assertEquals(BeatPlanContactFilterListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("filterId"));
        BeatPlanContactFilterListActivity leads = Robolectric.buildActivity(BeatPlanContactFilterListActivity.class, list).setup().get();
        assertEquals("the filter keeps the customers at lead stage", 2, rows(leads.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertNotNull("the bar is coloured, so its up arrow shows", leads.findViewById(R.id.toolbar).getBackground());
    }

    /** Job 43: after a New task, a new filter, named in the Filters tab's dialog, is saved on the server for the open collection. */
    @Test
    public void newFilterIsSavedOnServer() throws Exception {
        BeatPlanContacts screen = afterNewTask();
        screen.getBottomNavigationBar().selectTab(4);
        SignedIn.idle();
        for (String title : new String[] {"", "Noida leads"}) {
            assertTrue(screen.findViewById(R.id.fab_Add).performClick());
            AlertDialog named = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) ((ViewGroup) ((ViewGroup) named.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0)).setText(title);
            named.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            SignedIn.idle();
        }
        Intent create = shadowOf(screen).getNextStartedActivity();
        while (!new ComponentName(screen, NewCreateContactFilterActivity.class).equals(create.getComponent())) {
            create = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals("an untitled filter opens no editor", "Noida leads", create.getStringExtra("title"));
        NewCreateContactFilterActivity editor = Robolectric.buildActivity(NewCreateContactFilterActivity.class, create).setup().get();
        SignedIn.idle();
        assertTrue(editor.findViewById(R.id.btnSave).performClick());
        SignedIn.waitUntil(() -> BackendServer.table("beat_filters").size() == 2);
        JsonObject saved = BackendServer.table("beat_filters").get(1).getAsJsonObject();
        assertEquals("Noida leads", saved.get("name").getAsString());
        assertEquals("customers", saved.get("canonical_name").getAsString());
    }

    /** Job 44: a customer's card opens the 360 view, whose tabs come up once the server sends the customer. */
    @Test
    public void customerCardOpens360View() throws Exception {
        NewCustomerDetailActivity screen = detailScreen();
        // The Others tab's Call, SMS and Chat reach the customer's number
        View others = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView();
        assertTrue(others.findViewById(R.id.llCall).performClick());
        assertEquals("tel:9811111111", SignedIn.nextStarted(screen).getData().toString());
        assertTrue(others.findViewById(R.id.llSms).performClick());
        assertEquals("smsto:9811111111", SignedIn.nextStarted(screen).getData().toString());
        assertTrue(others.findViewById(R.id.llChat).performClick());
        assertEquals("https://api.whatsapp.com/send?phone=9811111111", SignedIn.nextStarted(screen).getData().toString());
    }

    private static NewCustomerDetailActivity detailScreen() throws Exception {
        return detailScreen(contactsScreen());
    }

    private static NewCustomerDetailActivity detailScreen(BeatPlanContacts contacts) throws Exception {
        Intent detail = openFirstRow(contacts, contacts.findViewById(R.id.recyclerview));
        assertEquals(NewCustomerDetailActivity.class.getName(), detail.getComponent().getClassName());

        NewCustomerDetailActivity screen = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().get();
        Fragment shown = null;
        for (int i = 0; i < 400 && shown == null; i++) {
            Thread.sleep(50);
            SignedIn.idle();
            shown = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        }
        assertTrue(String.valueOf(shown), shown instanceof OtherFragment);
        return screen;
    }

    /** Waits for background work until the screen shows a fragment in its frame. */
    private static Fragment shownIn(androidx.fragment.app.FragmentActivity screen) throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 400 && shown == null; i++) {
            Thread.sleep(50);
            SignedIn.idle();
            shown = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        }
        return shown;
    }

    /** Job 45: the classic detail screen, opened with a beat item as the beat list does, loads the customer and shows its Others tab; its empty Feed says so at the top; its Info tab lists the customer's fields. */
    @Test
    public void classicDetailLoadsCustomerAndShowsOthersTab() throws Exception {
        SignedIn.server();
        BackendServer.table("collections_meta").get(0).getAsJsonObject().getAsJsonArray("fields").add(com.google.gson.JsonParser.parseString(
                "{\"column_name\": \"address\", \"label_name\": \"Address\", \"interface_id\": \"1\", \"sub_type\": \"text\"}"));
        FPApplication app = Customers.loggedIn();
        // The Customers module picks the user's one collection; the legacy beat plan, opened by its declared name, lists
        // its customers, and the first row opens the classic detail.
        Robolectric.buildActivity(DashBoardStaticModulesActivity.class,
                new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "contacts").putExtra("title", "Customers")).setup();
        BeatPlanActivity plan = Robolectric.buildActivity(BeatPlanActivity.class,
                new Intent(app, BeatPlanActivity.class).putExtra("collection", "customers")).setup().get();
        // Scrolled to its end, the list asks for the rows after those it holds: none, so it keeps the server's three.
        RecyclerView beats = rows(plan.findViewById(R.id.beatRecyclerView));
        beats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        beats.layout(0, 0, 1080, 200);
        beats.scrollBy(0, 5000);
        for (int i = 0; i < 40; i++) { Thread.sleep(50); SignedIn.idle(); }
        assertEquals(3, beats.getAdapter().getItemCount());
        row(beats, 0).findViewById(R.id.cardBeat).performClick();
        Intent intent = SignedIn.nextStarted(plan);
        CustomerDetailActivity screen = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        Fragment shown = shownIn(screen);
        assertTrue(String.valueOf(shown), shown instanceof OtherFragment);
        assertEquals("301", CustomerDetailActivity.Companion.getCustomerData().getId());
        TextView feed = ((android.view.ViewGroup) screen.findViewById(R.id.bottom_navigation_bar).findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(1).findViewById(R.id.fixed_bottom_navigation_title);
        assertEquals("each bottom tab shows its word", "Feed " + View.VISIBLE, feed.getText() + " " + feed.getVisibility());
        assertTrue(shown.requireView().findViewById(R.id.btn_action).performClick());
        SignedIn.idle();
        assertTrue(screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof competent.groove.feetport.utils.dialog.ContactActionDialog));
        // The Feed page, with nothing to show, says so at the top of the page: the page's unused lists hold no space.
        ((com.ashokvarma.bottomnavigation.BottomNavigationBar) screen.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        SignedIn.waitUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof competent.groove.feetport.ui.collection.fragments.CustomerTimelineFragment
                && screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView().findViewById(R.id.emptyStateLayout).isShown());
        onPhone(screen);
        assertEquals(0, screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView().findViewById(R.id.emptyStateLayout).getTop());
        // The Info tab lists the customer's fields beyond its name and number (the bar's header and sub-header).
        ((com.ashokvarma.bottomnavigation.BottomNavigationBar) screen.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        SignedIn.waitUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment);
        RecyclerView info = rows(screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView().findViewById(R.id.recyclerView));
        assertEquals(java.util.List.of("Address", "Connaught Place, New Delhi"), HomeJobsTest.texts(row(info, 0), new java.util.ArrayList<>()));
    }

    /**
     * Job 46: a linked collection on the 360 view opens its records, the server's rows linked to this customer; its
     * Orders tab lists the orders the server holds for the customer's tasks, and one opens with its lines.
     */
    @Test
    public void linkedCollectionListsLinkedRecords() throws Exception {
        BeatPlanContacts contacts = contactsScreen();
        // An order taken earlier on the customer's task t-501, as a finished task's sync sends it (OrderJobsTest).
        JsonObject order = com.google.gson.JsonParser.parseString("{\"data\": ["
                + "{\"order_id\": \"t-501_0\", \"quantity_per_item\": \"2\", \"price_per_item\": \"120\", \"total_price_per_item\": \"240.00\", \"price_unit\": \"₹\", \"collection_name\": \"products\", \"collection_id\": \"401\"},"
                + "{\"order_id\": \"t-501_1\", \"quantity_per_item\": \"1\", \"price_per_item\": \"240\", \"total_price_per_item\": \"240.00\", \"price_unit\": \"₹\", \"collection_name\": \"products\", \"collection_id\": \"402\"}],"
                + " \"meta\": {\"grand_total\": \"480.00\"}}").getAsJsonObject();
        BackendServer.table("tasks").get(0).getAsJsonObject().add("order", order);
        NewCustomerDetailActivity screen = detailScreen(contacts);
        RecyclerView tabs = screen.findViewById(R.id.rcyOtherCollection);
        SignedIn.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        View branches = row(tabs, tabs.getAdapter().getItemCount() - 1);
        assertEquals("Branches", ((TextView) branches.findViewById(R.id.txt_collection_name)).getText().toString());
        assertTrue(branches.findViewById(R.id.card_collection).performClick());
        Intent linked = SignedIn.nextStarted(screen);
        assertEquals(LinkedCollectionActivity.class.getName(), linked.getComponent().getClassName());

        LinkedCollectionActivity records = Robolectric.buildActivity(LinkedCollectionActivity.class, linked).setup().get();
        RecyclerView list = rows(records.findViewById(R.id.rv));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) row(list, 0).findViewById(R.id.titleText)).getText().toString().startsWith("Mehta General Store"));

        View ordersTab = null;
        for (int i = 0; i < tabs.getAdapter().getItemCount() && ordersTab == null; i++) {
            View tab = row(tabs, i);
            ordersTab = "Orders".equals(((TextView) tab.findViewById(R.id.txt_collection_name)).getText().toString()) ? tab : null;
        }
        assertNotNull("the Others tab offers Orders", ordersTab);
        assertTrue(ordersTab.findViewById(R.id.card_collection).performClick());
        SignedIn.idle();
        Fragment orders = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof competent.groove.feetport.ui.collection.fragments.CustomerOrderListFragment).findFirst().orElse(null);
        assertNotNull("the Visits tab shows the customer's orders", orders);
        assertEquals(View.GONE, orders.requireView().findViewById(R.id.emptyText).getVisibility());
        RecyclerView orderList = rows(orders.requireView().findViewById(R.id.orderList));
        assertEquals(1, orderList.getAdapter().getItemCount());
        View orderRow = row(orderList, 0);
        assertTrue(((TextView) orderRow.findViewById(R.id.titleText)).getText().toString(), ((TextView) orderRow.findViewById(R.id.titleText)).getText().toString().endsWith("#501 • ₹480"));
        assertEquals("3 " + screen.getString(R.string.qty_ordered) + " • 2 " + screen.getString(R.string.item_types), ((TextView) orderRow.findViewById(R.id.subtitleText)).getText().toString());
        assertTrue(orderRow.performClick());
        Intent opened = SignedIn.nextStarted(screen);
        assertEquals(competent.groove.feetport.ui.collection.OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        competent.groove.feetport.ui.collection.OrderDetailActivity detail = Robolectric.buildActivity(competent.groove.feetport.ui.collection.OrderDetailActivity.class, opened).setup().get();
        SignedIn.idle();
        assertEquals("the order's date reads as a date", "13 Dec, 9:00 AM", ((TextView) detail.findViewById(R.id.orderDate)).getText().toString());
        RecyclerView lines = rows(detail.findViewById(R.id.orderItems));
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Tea 250g", ((TextView) row(lines, 0).findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("Coffee 200g", ((TextView) row(lines, 1).findViewById(R.id.item_name_tv)).getText().toString());
    }

    /** Job 48: picking a customer for a meeting: the collection screen opens the contact picker, whose pick comes back with its collection. */
    @Test
    public void pickerReturnsChosenCustomerWithItsCollection() throws Exception {
        FPApplication app = Customers.signedIn();
        Intent pick = new Intent(app, CollectionSelectionActivity.class).putExtra("collection", "customers");
        CollectionSelectionActivity collections = Robolectric.buildActivity(CollectionSelectionActivity.class, pick).setup().get();
        Intent contactsIntent = shadowOf(collections).getNextStartedActivityForResult().intent;
        assertEquals(BeatPlanContactSelectionActivity.class.getName(), contactsIntent.getComponent().getClassName());

        BeatPlanContactSelectionActivity contacts = Robolectric.buildActivity(BeatPlanContactSelectionActivity.class, contactsIntent).setup().get();
        assertFalse("the picker stays open for the picked collection", contacts.isFinishing());
        RecyclerView list = rows(contacts.findViewById(R.id.recycler_view));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(row(list, 1).performClick());
        assertTrue(contacts.findViewById(R.id.fab_done).performClick());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(contacts).getResultCode());

        shadowOf(collections).receiveResult(contactsIntent, android.app.Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        Intent chosen = shadowOf(collections).getResultIntent();
        assertEquals("customers", chosen.getStringExtra("collection"));
        assertTrue(chosen.getStringExtra("data"), chosen.getStringExtra("data").contains("\"id\":\"302\""));
        assertTrue(collections.isFinishing());
    }

    /** Lays a list out as a tall screen would and returns the row at the given position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position);
    }

    /** Job 47: from the 360 view, Stage lists the collection's states; picking one and confirming moves the customer on the server. */
    @Test
    public void stageSheetMovesCustomerToPickedStage() throws Exception {
        NewCustomerDetailActivity screen = detailScreen();
        RecyclerView tabs = screen.findViewById(R.id.rcyOtherCollection);
        SignedIn.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        assertTrue(row(tabs, 0).findViewById(R.id.txt_collection_tab).performClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNull("the stage sheet holds no other sheet's Assign button", sheet.findViewById(R.id.assign_btn));
        assertTrue(row(sheet.findViewById(R.id.rcyAssignUser), 1).performClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.btn_ok).performClick());

        JsonObject customer = null;
        for (int i = 0; i < 400 && (customer == null || !"customer".equals(customer.get("stage").getAsString())); i++) {
            Thread.sleep(50);
            SignedIn.idle();
            customer = BackendServer.table("customers").get(0).getAsJsonObject();
        }
        assertEquals("301", customer.get("id").getAsString());
        assertEquals("customer", customer.get("stage").getAsString());
    }

    /** Job 42: a New-tab contact's actions button offers the meeting, task and reminder rows the user's permissions grant; Schedule meeting opens the meeting form for that contact, New task the activity picker and then the task's form for that contact, whose task reaches the server named by the customer (jobs 31/42); the actions then still open (job 47). */
    @Test
    public void newTabActionOpensMeetingFormForContact() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        screen.getBottomNavigationBar().selectTab(0);
        SignedIn.idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof NewTabFragment);
        assertTrue(row(rows(screen.findViewById(R.id.recyclerview)), 0).findViewById(R.id.btn_actions).performClick());
        SignedIn.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int row : new int[] {R.id.layout_schedule_meeting, R.id.layout_create_task, R.id.layout_set_reminder}) {
            assertEquals("the signed-in user may use each row", View.VISIBLE, sheet.findViewById(row).getVisibility());
        }
        assertTrue(sheet.findViewById(R.id.layout_schedule_meeting).performClick());
        Intent meeting = SignedIn.nextStarted(screen);
        assertNotNull("the meeting form opens", meeting);
        assertEquals(CreateMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertTrue(meeting.getStringExtra("data"), meeting.getStringExtra("data").contains("\"id\":\"301\""));

        // The dashboard's set-up, which a sign-in passes through, stores the activities the collection assigns.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TextView setUp = dashboard.findViewById(R.id.syncStatusText);
        SignedIn.waitUntil(() -> "Set Up Complete".contentEquals(setUp.getText()));
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what set-up opened (battery settings) is not the job's
        }
        assertTrue(row(screen.findViewById(R.id.recyclerview), 0).findViewById(R.id.btn_actions).performClick());
        SignedIn.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_task).performClick());
        Intent picker = SignedIn.nextStarted(screen);
        assertNotNull("New task opens the activity picker", picker);
        assertEquals(SelectActivityTerritoryActivity.class.getName(), picker.getComponent().getClassName());
        SelectActivityTerritoryActivity pick = Robolectric.buildActivity(SelectActivityTerritoryActivity.class, picker).setup().get();
        SignedIn.idle();
        Intent form = SignedIn.nextStarted(pick);
        assertNotNull("the one activity and territory start the task", form);
        assertEquals(NewCreateTaskActivity.class.getName(), form.getComponent().getClassName());
        FPApplication app = FPApplication.Companion.from(screen);
        String bound = app.getDataManager().getCollectionJson(app.getPrefsDataManager().getCurrentTaskId()).toString();
        assertTrue("the task is the customer's: " + bound, bound.contains("\"id\":\"301\""));
        assertTrue("bound in the customers collection: " + bound, bound.contains("\"connaical_name\":\"customers\""));

        // Jobs 31/42: the sync the picker starts makes the server's task, named by the customer and carrying its form
        Intent sync;
        do {
            sync = shadowOf(app).getNextStartedService();
        } while (!SyncQueueManagerService.class.getName().equals(sync.getComponent().getClassName()));
        Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
        SignedIn.waitUntil(() -> BackendServer.table("tasks").toString().contains("customers_301"));
        JsonObject made = null;
        for (com.google.gson.JsonElement task : BackendServer.table("tasks")) {
            if (task.getAsJsonObject().has("col_unq_id") && "customers_301".equals(task.getAsJsonObject().get("col_unq_id").getAsString())) {
                made = task.getAsJsonObject();
            }
        }
        assertNotNull("the server's task names the customer: " + BackendServer.table("tasks"), made);
        assertEquals("store_visit", made.get("form_canonical_name").getAsString());

        // Job 47: after the New task, each row's actions button still opens its sheet with the rows the user may use
        for (int position = 0; position < 3; position++) {
            Dialog before = ShadowDialog.getLatestDialog();
            assertTrue(row(screen.findViewById(R.id.recyclerview), position).findViewById(R.id.btn_actions).performClick());
            SignedIn.idle();
            assertNotSame("row " + position + " opens a sheet", before, ShadowDialog.getLatestDialog());
            assertEquals("row " + position, View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_task).getVisibility());
        }
    }

    /** Job 42: a sort picked while the New tab shows its map redraws the markers, so a tapped marker opens the card of the customer it stands on. */
    @Test
    public void newTabMapMarkerShowsItsCustomerAfterSort() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        screen.getBottomNavigationBar().selectTab(0);
        SignedIn.idle();
        NewTabFragment tab = (NewTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        shadowOf(screen).clickMenuItem(R.id.map_view);
        SignedIn.idle();
        shadowOf(screen).clickMenuItem(R.id.last_contacted);
        SignedIn.waitUntil(() -> tab.getBeatTaskModels().size() == 3 && "Gupta Mart".equals(tab.getBeatTaskModels().get(0).getCol1()));
        ViewGroup markers = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.googleMapView)).getChildAt(0);
        View sharma = null;
        for (int i = 1; i < markers.getChildCount(); i++) {
            sharma = ((TextView) markers.getChildAt(i)).getText().toString().contains("28.6315") ? markers.getChildAt(i) : sharma;
        }
        assertTrue(sharma.performClick());
        assertEquals("Sharma Stores", tab.text_name.getText().toString());
    }

    /** Jobs 20/31/42: the Store Visit's Customer field, set to fill from the customer, shows the name of the customer the task is made for, from a New-tab row's New task and from a companion app's create_task, and reaches the server with the finished task. */
    @Test
    public void newTaskFillsCustomerFieldFromItsCustomer() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        FPApplication app = FPApplication.Companion.from(screen);
        HomeJobsTest.dashboard(app);
        assertTrue(row(screen.findViewById(R.id.recyclerview), 1).findViewById(R.id.btn_actions).performClick());
        SignedIn.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_task).performClick());
        finishShowing(SignedIn.nextStarted(screen), "Gupta Mart");
        String request = "{\"user\":{\"id\":\"11\"},\"type\":\"create_task\",\"isocr\":false,\"data\":{\"col_id\":\"303\",\"collection\":\"customers\"}}";
        finishShowing(SignedIn.nextStarted(Robolectric.buildActivity(IntentFilterActivity.class,
                new Intent(app, IntentFilterActivity.class).putExtra("data", request)).setup().get()), "Mehta General Store");

        Intent sync;
        do {
            sync = shadowOf(app).getNextStartedService();
        } while (!SyncQueueManagerService.class.getName().equals(sync.getComponent().getClassName()));
        Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
        for (int i = 0; i < 200 && !app.getDataManager().getSyncQueueResults().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        for (String customer : new String[] {"Gupta Mart", "Mehta General Store"}) {
            assertTrue("the finished task carries " + customer + ": " + BackendServer.table("tasks"),
                    BackendServer.table("tasks").toString().contains("\"customer_name\":\"" + customer + "\""));
        }
    }

    /** Picks the one activity and territory; the task's Customer field shows the customer; fills the store name and finishes. */
    private static void finishShowing(Intent picker, String customer) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a later time names the new task
        SelectActivityTerritoryActivity pick = Robolectric.buildActivity(SelectActivityTerritoryActivity.class, picker).setup().get();
        NewCreateTaskActivity task = Robolectric.buildActivity(NewCreateTaskActivity.class, SignedIn.nextStarted(pick)).setup().get();
        TaskSetup.click(TaskSetup.shown(task, task.getString(R.string.tab_name_form)));
        assertEquals(customer, field(task, "Customer").getText().toString());
        field(task, "Store name *").setText(customer);
        task.findViewById(R.id.nextButton).performClick();
        SignedIn.idle();
        for (Fragment page : task.getSupportFragmentManager().getFragments()) {
            if (page instanceof FinishFragment) {
                assertTrue(page.requireView().findViewById(R.id.btn_finish).performClick());
            }
        }
        SignedIn.idle();
        assertTrue("the task finishes", task.isFinishing());
    }

    /** The input after the field's label. */
    private static TextView field(android.app.Activity screen, String label) {
        View shown = TaskSetup.shown(screen, label);
        android.view.ViewGroup row = (android.view.ViewGroup) shown.getParent();
        return (TextView) row.getChildAt(row.indexOfChild(shown) + 1);
    }

    /** Job 43: the filter editor, opened from the contacts module, offers the collection's fields; the saved filter is listed in the Filters tab. */
    @Test
    public void savedFilterIsListedInFiltersTab() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        Intent create = new Intent(screen, NewCreateContactFilterActivity.class)
                .putExtra("title", "Noida leads").putExtra("description", "Leads in Noida").putExtra("icon_name", "filter");
        NewCreateContactFilterActivity editor = Robolectric.buildActivity(NewCreateContactFilterActivity.class, create).setup().get();
        SignedIn.idle();
        assertTrue(editor.findViewById(R.id.cardAddFilter).performClick());
        Spinner field = row(rows(editor.findViewById(R.id.rvFilters)), 0).findViewById(R.id.fieldSpinner);
        assertEquals("Customer Name", field.getAdapter().getItem(1).toString());
        assertTrue(editor.findViewById(R.id.btnSave).performClick());
        SignedIn.waitUntil(() -> BackendServer.table("beat_filters").size() == 2);

        screen.getBottomNavigationBar().selectTab(4);
        SignedIn.idle();
        assertEquals("the tab's collection link reads", "Select collection", ((TextView) screen.findViewById(R.id.switch_contact)).getText().toString());
        RecyclerView filters = screen.findViewById(R.id.recyclerview);
        SignedIn.waitUntil(() -> filters.getAdapter() != null && filters.getAdapter().getItemCount() == 2);
        assertEquals("Noida leads", ((TextView) row(filters, 1).findViewById(R.id.filterTitle)).getText().toString());
    }

    /**
     * Job 44: the 360 view opened from the New tab is titled with the customer and lists the collection's linked tabs;
     * the Orders card lists each of two orders on its own line under its icon (job 46); About → Info lists the
     * customer's fields, each with its label, and a customer with no fields shows the empty state.
     */
    @Test
    public void customer360FromNewTabShowsNameAndLinkedTabs() throws Exception {
        BeatPlanContacts contacts = contactsScreen();
        JsonObject task = BackendServer.table("tasks").get(0).getAsJsonObject(), second = task.deepCopy();
        task.add("order", com.google.gson.JsonParser.parseString("{\"data\": [{\"price_unit\": \"₹\"}], \"meta\": {\"grand_total\": \"540.00\"}}"));
        second.addProperty("id", "503");
        second.add("order", com.google.gson.JsonParser.parseString("{\"data\": [{\"price_unit\": \"₹\"}], \"meta\": {\"grand_total\": \"240.00\"}}"));
        BackendServer.table("tasks").add(second);
        NewCustomerDetailActivity screen = detailScreen(contacts);
        assertEquals("Sharma Stores", screen.getSupportActionBar().getTitle().toString());
        assertEquals("the classic detail's bar stays hidden", View.GONE, screen.findViewById(R.id.bottom_navigation_bar).getVisibility());
        TextView about = ((android.view.ViewGroup) screen.findViewById(R.id.bottomNavigation).findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(1).findViewById(R.id.fixed_bottom_navigation_title);
        assertEquals("each bottom tab shows its word", "About " + View.VISIBLE, about.getText() + " " + about.getVisibility());
        RecyclerView tabs = screen.findViewById(R.id.rcyOtherCollection);
        SignedIn.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        View last = row(tabs, tabs.getAdapter().getItemCount() - 1);
        assertEquals("Branches", ((TextView) last.findViewById(R.id.txt_collection_name)).getText().toString());
        RecyclerView stages = tabs.getChildAt(0).findViewById(R.id.rcyStageProgress);
        assertEquals("the stages Lead and Customer read side by side", stages.getChildAt(0).getTop(), stages.getChildAt(1).getTop());
        ViewGroup orders = row(tabs, tabs.getAdapter().getItemCount() - 3).findViewById(R.id.linear_container);
        assertEquals("Order #503 • ₹240", ((TextView) orders.getChildAt(1).findViewById(R.id.text_title)).getText().toString());
        assertTrue("each order reads on its own line", orders.getChildAt(1).getTop() >= orders.getChildAt(0).getBottom());
        assertEquals("the order's icon shows", 24, orders.getChildAt(0).findViewById(R.id.ic_icon).getHeight());

        RecyclerView fields = infoPage(screen).findViewById(R.id.recyclerView);
        StringBuilder read = new StringBuilder();
        for (int i = 0; i < fields.getChildCount(); i++) {
            read.append(((TextView) fields.getChildAt(i).findViewById(R.id.labelText)).getText()).append(": ").append(((TextView) fields.getChildAt(i).findViewById(R.id.valueText)).getText()).append("; ");
        }
        assertEquals("Customer Name: Sharma Stores; Mobile: 9811111111; Address: Connaught Place, New Delhi; ", read.toString());
        BackendServer.table("customers").get(2).getAsJsonObject().add("data", new com.google.gson.JsonArray());
        assertTrue(row(contacts.findViewById(R.id.recyclerview), 2).findViewById(R.id.cardview1).performClick());
        NewCustomerDetailActivity none = Robolectric.buildActivity(NewCustomerDetailActivity.class, SignedIn.nextStarted(contacts)).setup().get();
        shownIn(none);
        View empty = infoPage(none);
        assertTrue("Mehta General Store, with no fields, shows the empty state", empty.findViewById(R.id.emptyTitleView).isShown() && !empty.findViewById(R.id.recyclerView).isShown());
    }

    /** Job 44: a date on the 360 view's Info page opens the calendar's editor with a yearly event on that day, ending after it starts (it ended at 1970). */
    @Test
    public void infoDateOpensYearlyEventOnThatDay() throws Exception {
        BeatPlanContacts contacts = contactsScreen();
        BackendServer.table("collection_forms").get(0).getAsJsonObject().getAsJsonArray("fields").add(com.google.gson.JsonParser.parseString(
                "{\"column_name\": \"birthday\", \"label_name\": \"Birthday\", \"sub_type\": \"date\", \"interface_id\": \"48\"}"));
        BackendServer.table("customers").get(0).getAsJsonObject().getAsJsonArray("data").add(com.google.gson.JsonParser.parseString(
                "{\"key\": \"birthday\", \"value\": \"03/15/1990\"}"));
        NewCustomerDetailActivity screen = detailScreen(contacts);
        RecyclerView fields = infoPage(screen).findViewById(R.id.recyclerView);
        View birthday = null;
        for (int i = 0; i < fields.getChildCount(); i++) {
            birthday = "Birthday".contentEquals(((TextView) fields.getChildAt(i).findViewById(R.id.labelText)).getText()) ? fields.getChildAt(i) : birthday;
        }
        assertTrue(birthday.findViewById(R.id.itemLayout).performClick());
        Intent event = SignedIn.nextStarted(screen);
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        long begin = event.getLongExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, -1);
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy").parse("03/15/1990").getTime(), begin);
        assertTrue("the event ends after it starts", event.getLongExtra(android.provider.CalendarContract.EXTRA_EVENT_END_TIME, -1) > begin);
    }

    /** Lays the screen out on a 360×640 dp phone. */
    private static void onPhone(android.app.Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 360, 640);
    }

    /** Opens the 360 view's About tab and returns its Info page laid out on a 360×640 dp screen. */
    private static View infoPage(NewCustomerDetailActivity screen) throws InterruptedException {
        ((com.ashokvarma.bottomnavigation.BottomNavigationBar) screen.findViewById(R.id.bottomNavigation)).selectTab(1);
        SignedIn.waitUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof competent.groove.feetport.ui.collection.fragments.CustomerAboutFragment);
        Fragment about = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        SignedIn.waitUntil(() -> about.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null));
        onPhone(screen);
        return about.getChildFragmentManager().getFragments().get(0).requireView();
    }

    /** Job 47: on the 360 view, View reminders lists the customer's reminders from the server; an Email reminder's EMAIL mails the reminder's email. */
    @Test
    public void customerReminderEmailMailsItsEmail() throws Exception {
        BeatPlanContacts contacts = contactsScreen();
        BackendServer.table("reminders").add(com.google.gson.JsonParser.parseString("{\"reminder_id\": \"r-2\", \"user_id\": \"11\","
                + " \"coll_reminder_id\": \"customers_301\", \"title\": \"Send price list\", \"date\": \"2026-12-28T10:00:00.000Z\","
                + " \"time\": \"2026-12-28T10:00:00.000Z\", \"action\": \"Email\", \"email_id\": \"sharma.stores@demo.example\"}"));
        HomeJobsTest.dashboard(FPApplication.Companion.from(contacts));
        NewCustomerDetailActivity screen = detailScreen(contacts);
        RecyclerView tabs = screen.findViewById(R.id.rcyOtherCollection);
        SignedIn.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 3);
        assertEquals("VIEW REMINDERS", ((TextView) row(tabs, 3).findViewById(R.id.txt_collection_tab)).getText().toString());
        assertTrue(row(tabs, 3).findViewById(R.id.txt_collection_tab).performClick());
        SignedIn.waitUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment);
        Fragment calendar = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        SignedIn.waitUntil(() -> calendar.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment && f.getView() != null));
        RecyclerView reminders = rows(calendar.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment)
                .findFirst().get().requireView().findViewById(R.id.reminderList));
        View reminder = row(reminders, 1);
        assertEquals("Send price list", ((TextView) reminder.findViewById(R.id.titleText)).getText().toString());
        assertTrue(reminder.findViewById(R.id.actionButton).performClick());
        SignedIn.idle();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertNotNull("EMAIL starts a mail", mail);
        assertEquals(Intent.ACTION_SENDTO + " sharma.stores@demo.example", mail.getAction() + " " + mail.getData().getSchemeSpecificPart());
    }

    /** Job 47: deleting a reminder on the 360 view removes it here and queues its delete for the server. */
    @Test
    public void customerReminderDeleteIsQueuedForTheServer() throws Exception {
        BeatPlanContacts contacts = contactsScreen();
        BackendServer.table("reminders").add(com.google.gson.JsonParser.parseString("{\"reminder_id\": \"r-2\", \"user_id\": \"11\","
                + " \"coll_reminder_id\": \"customers_301\", \"title\": \"Send price list\", \"date\": \"2026-12-28T10:00:00.000Z\"}"));
        FPApplication app = FPApplication.Companion.from(contacts);
        HomeJobsTest.dashboard(app);
        NewCustomerDetailActivity screen = detailScreen(contacts);
        RecyclerView tabs = screen.findViewById(R.id.rcyOtherCollection);
        SignedIn.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 3);
        assertTrue(row(tabs, 3).findViewById(R.id.txt_collection_tab).performClick());
        SignedIn.waitUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment);
        Fragment calendar = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        SignedIn.waitUntil(() -> calendar.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment && f.getView() != null));
        RecyclerView reminders = rows(calendar.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment)
                .findFirst().get().requireView().findViewById(R.id.reminderList));
        assertTrue(row(reminders, 1).findViewById(R.id.deleteButton).performClick());
        SignedIn.idle();
        assertNull("gone here", app.getDataManager().getReminderByKey("r-2"));
        assertTrue("its delete is queued for the server", app.getDataManager().getSyncQueueResults().stream()
                .anyMatch(q -> AppConstants.INSTANCE.getDeleteReminderKey().equals(q.getAction_name()) && "r-2".equals(q.getAction_unq_id())));
    }

    /** Job 47: from the All tab's 360 view, picking the customer's current stage asks nothing. */
    @Test
    public void pickingCurrentStageAsksNothing() throws Exception {
        BeatPlanContacts contacts = contactsScreen();
        contacts.getBottomNavigationBar().selectTab(3);
        SignedIn.idle();
        Intent detail = openFirstRow(contacts, rows(contacts.findViewById(R.id.recyclerview)));
        NewCustomerDetailActivity screen = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().get();
        assertTrue(shownIn(screen) instanceof OtherFragment);
        RecyclerView tabs = screen.findViewById(R.id.rcyOtherCollection);
        SignedIn.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        assertTrue(row(tabs, 0).findViewById(R.id.txt_collection_tab).performClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(row(sheet.findViewById(R.id.rcyAssignUser), 0).performClick());
        assertTrue("no confirmation for the stage it already has", ShadowDialog.getLatestDialog() == sheet);
    }

    /** Jobs 45 and 49: the legacy beat plan, opened by its declared name, shows its beat page, and its collection search opens and takes a query. */
    @Test
    public void legacyBeatPlanShowsPageAndSearchOpens() throws Exception {
        FPApplication app = Customers.signedIn();
        BeatPlanActivity plan = Robolectric.buildActivity(BeatPlanActivity.class,
                new Intent(app, BeatPlanActivity.class).putExtra("collection", "customers")).setup().get();
        SignedIn.idle();
        BeatFragment page = null;
        for (Fragment f : plan.getSupportFragmentManager().getFragments()) {
            page = f instanceof BeatFragment ? (BeatFragment) f : page;
        }
        assertNotNull("a beat page", page);
        assertNotNull("the beat page shows its view", page.getView());

        BeatCollectionSearch search = Robolectric.buildActivity(BeatCollectionSearch.class, new Intent(app, BeatCollectionSearch.class)).setup().get();
        ((EditText) search.findViewById(R.id.searchEditText)).setText("Sharma");
        SignedIn.idle();
        assertFalse(search.isFinishing());
    }

    /** Job 45: with the user's beat plans as tabs beside the collection, a page left for another tab keeps its own list. */
    @Test
    public void legacyBeatPlanPageKeepsItsOwnTab() throws Exception {
        FPApplication app = Customers.signedIn();
        HomeJobsTest.dashboard(app);
        BeatPlanActivity plan = Robolectric.buildActivity(BeatPlanActivity.class).setup().get();
        RecyclerView customers = rows(plan.findViewById(R.id.beatRecyclerView));
        SignedIn.waitUntil(() -> customers.getAdapter().getItemCount() == 3);
        plan.getViewPager().setCurrentItem(1);
        RecyclerView next = ((competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter) plan.getViewPager().getAdapter()).getFragment(1).requireView().findViewById(R.id.beatRecyclerView);
        rows(next);
        for (int i = 0; i < 10; i++) { Thread.sleep(50); SignedIn.idle(); }
        assertEquals("the Customers page still lists all three", 3, customers.getAdapter().getItemCount());
    }

    /**
     * Jobs 42/47: after a New task for Sharma Stores, whose form opens, the All, Met and a new New tab list the customers
     * and open their actions, the Filters tab lists its saved filter, and Add opens a contact of the customers collection.
     */
    @Test
    public void tabsListCustomersAfterNewTask() throws Exception {
        BeatPlanContacts screen = afterNewTask();
        for (int tab : new int[] {3, 1, 0}) {
            screen.getBottomNavigationBar().selectTab(tab);
            SignedIn.idle();
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            View page = tab == 1 ? ((ConnectedFragment) shown).getPagerAdapter().getItem(0).requireView() : shown.requireView();
            RecyclerView list = rows(page.findViewById(R.id.recyclerview));
            assertEquals("tab " + tab + " lists the customers", 3, list.getAdapter().getItemCount());
            Dialog before = ShadowDialog.getLatestDialog();
            assertTrue(row(list, 0).findViewById(R.id.btn_actions).performClick());
            SignedIn.idle();
            assertNotSame("tab " + tab + "'s row opens its actions", before, ShadowDialog.getLatestDialog());
        }
        screen.getBottomNavigationBar().selectTab(4);
        SignedIn.idle();
        assertEquals("the Filters tab lists its saved filter", 1, rows(screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(screen.getFabAdd().performClick());
        Intent add = SignedIn.nextStarted(screen);
        while (add != null && !new ComponentName(screen, FormDataActivity.class).equals(add.getComponent())) {
            add = SignedIn.nextStarted(screen);
        }
        assertNotNull("Add opens the contact's form", add);
        FPApplication app = FPApplication.Companion.from(screen);
        assertEquals("the contact's form is the customers collection's", "201",
                app.getDataManager().getTaskByUnqId(app.getPrefsDataManager().getCurrentTaskId()).getForm_id());
    }

    /** Makes a New task for the New tab's first customer (Sharma Stores) from its actions sheet and opens the task's form. */
    private static BeatPlanContacts afterNewTask() throws Exception {
        BeatPlanContacts screen = contactsScreen();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        SignedIn.waitUntil(() -> "Set Up Complete".contentEquals(((TextView) dashboard.findViewById(R.id.syncStatusText)).getText()));
        assertTrue(row(screen.findViewById(R.id.recyclerview), 0).findViewById(R.id.btn_actions).performClick());
        SignedIn.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_task).performClick());
        SelectActivityTerritoryActivity pick = Robolectric.buildActivity(SelectActivityTerritoryActivity.class, SignedIn.nextStarted(screen)).setup().get();
        SignedIn.idle();
        Robolectric.buildActivity(NewCreateTaskActivity.class, SignedIn.nextStarted(pick)).setup();
        return screen;
    }

    /** Job 45's search: a query that finds nobody shows the empty page; a later one that finds the customers lists them without it. */
    @Test
    public void beatSearchWithResultsHidesTheEmptyPage() throws Exception {
        FPApplication app = Customers.signedIn();
        BeatPlanActivity plan = Robolectric.buildActivity(BeatPlanActivity.class,
                new Intent(app, BeatPlanActivity.class).putExtra("collection", "customers")).setup().get();
        RecyclerView beats = rows(plan.findViewById(R.id.beatRecyclerView));
        View empty = null;
        for (Fragment f : plan.getSupportFragmentManager().getFragments()) {
            empty = f instanceof BeatFragment && f.getView() != null && f.getView().findViewById(R.id.beatRecyclerView) == beats
                    ? f.getView().findViewById(R.id.emptyLayout) : empty;
        }
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                ((androidx.appcompat.widget.Toolbar) plan.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        search.setQuery("no such customer", false);
        View page = empty;
        SignedIn.waitUntil(() -> page.getVisibility() == View.VISIBLE);
        search.setQuery("", false);
        assertEquals(3, rows(beats).getAdapter().getItemCount());
        assertEquals("the empty page is gone over the rows", View.GONE, page.getVisibility());
    }

    /** Job 46: an order opened from the classic detail screen, which has no contact to give for the title, still shows the order. */
    @Test
    public void orderOpensWithoutContact() throws Exception {
        FPApplication app = SignedIn.signIn();
        Intent opened = new Intent(app, competent.groove.feetport.ui.collection.OrderDetailActivity.class)
                .putExtra("orderData", "{\"total_amount\": 480.0, \"quantity\": 3, \"currency\": \"Rs\"}");
        competent.groove.feetport.ui.collection.OrderDetailActivity detail = Robolectric.buildActivity(competent.groove.feetport.ui.collection.OrderDetailActivity.class, opened).setup().get();
        SignedIn.idle();
        TextView summary = detail.findViewById(R.id.orderSummary);
        assertNotNull("the order is shown", summary);
        assertEquals("Rs 480.0 \u2022 3", summary.getText().toString());
    }

    /** Job 45: the classic detail's Tasks tab, and a Sales tab the user chose for its fourth place, show their pages. */
    @Test
    public void classicDetailTasksAndSalesTabsShowTheirPages() throws Exception {
        FPApplication app = Customers.signedIn();
        app.getPrefsDataManager().setFourthTab("Sales");
        CustomerDetailActivity screen = classicDetail(app);
        Class<?>[] pages = {competent.groove.feetport.ui.collection.fragments.CustomerTaskFragment.class,
                competent.groove.feetport.ui.collection.fragments.CustomerSalesFragment.class};
        for (int i = 0; i < pages.length; i++) {
            ((com.ashokvarma.bottomnavigation.BottomNavigationBar) screen.findViewById(R.id.bottom_navigation_bar)).selectTab(3 + i);
            Class<?> page = pages[i];
            SignedIn.waitUntil(() -> page.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout)));
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            assertTrue(String.valueOf(shown), page.isInstance(shown));
            assertNotNull(page.getSimpleName() + " shows its page", shown.getView());
        }
    }

    /** Job 45: on the classic detail, New task in the contact sheet of the Others tab opens the activity picker. */
    @Test
    public void classicDetailSheetNewTaskOpensActivityPicker() throws Exception {
        FPApplication app = Customers.signedIn();
        HomeJobsTest.dashboard(app);
        CustomerDetailActivity screen = classicDetail(app);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView().findViewById(R.id.btn_action).performClick());
        SignedIn.idle();
        Fragment sheet = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof competent.groove.feetport.utils.dialog.ContactActionDialog).findFirst().orElse(null);
        assertNotNull("the contact sheet opens", sheet);
        assertTrue(((androidx.fragment.app.DialogFragment) sheet).requireDialog().findViewById(R.id.layout_create_task).performClick());
        Intent picker = SignedIn.nextStarted(screen);
        while (picker != null && !new ComponentName(screen, SelectActivityTerritoryActivity.class).equals(picker.getComponent())) {
            picker = SignedIn.nextStarted(screen); // what the customers module opened is not the job's
        }
        assertNotNull("New task opens the activity picker", picker);
    }

    /** Job 45: the classic detail's contact sheet, open when the phone turns, is closed on the turned screen instead of stopping the app. */
    @Test
    public void classicDetailSheetOpenOnTurnCloses() throws Exception {
        FPApplication app = Customers.signedIn();
        Robolectric.buildActivity(DashBoardStaticModulesActivity.class,
                new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "contacts").putExtra("title", "Customers")).setup();
        BeatPlanActivity plan = Robolectric.buildActivity(BeatPlanActivity.class,
                new Intent(app, BeatPlanActivity.class).putExtra("collection", "customers")).setup().get();
        assertTrue(row(rows(plan.findViewById(R.id.beatRecyclerView)), 0).findViewById(R.id.cardBeat).performClick());
        org.robolectric.android.controller.ActivityController<CustomerDetailActivity> detail =
                Robolectric.buildActivity(CustomerDetailActivity.class, SignedIn.nextStarted(plan)).setup();
        assertTrue(shownIn(detail.get()).requireView().findViewById(R.id.btn_action).performClick());
        SignedIn.idle();
        detail.recreate();
        SignedIn.idle();
        assertTrue("no contact sheet is left open", detail.get().getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof competent.groove.feetport.utils.dialog.ContactActionDialog));
    }

    /** Job 45: the classic detail's Info tab shows a name made of first and last parts as the part the customer has, without the word null. */
    @Test
    public void classicDetailInfoShowsOnlyTheNamePartsGiven() throws Exception {
        SignedIn.server();
        BackendServer.table("collections_meta").get(0).getAsJsonObject().getAsJsonArray("fields").add(com.google.gson.JsonParser.parseString(
                "{\"column_name\": \"owner\", \"label_name\": \"Owner\", \"interface_id\": \"42\", \"sub_type\": \"multiple\", \"sub_fields\":"
                + " {\"first\": \"true\", \"first_column\": \"owner_first\", \"last\": \"true\", \"last_column\": \"owner_last\"}}"));
        BackendServer.table("customers").get(0).getAsJsonObject().getAsJsonArray("data").add(com.google.gson.JsonParser.parseString(
                "{\"key\": \"owner_first\", \"value\": \"Ravi\"}"));
        CustomerDetailActivity screen = classicDetail(Customers.loggedIn());
        ((com.ashokvarma.bottomnavigation.BottomNavigationBar) screen.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        SignedIn.waitUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment);
        RecyclerView info = rows(screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView().findViewById(R.id.recyclerView));
        assertEquals(java.util.List.of("Owner", "Ravi"), HomeJobsTest.texts(row(info, 0), new java.util.ArrayList<>()));
    }

    /** Opens, as the legacy beat list does, the classic detail of its first customer, showing the Others tab. */
    private static CustomerDetailActivity classicDetail(FPApplication app) throws Exception {
        Robolectric.buildActivity(DashBoardStaticModulesActivity.class,
                new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "contacts").putExtra("title", "Customers")).setup();
        BeatPlanActivity plan = Robolectric.buildActivity(BeatPlanActivity.class,
                new Intent(app, BeatPlanActivity.class).putExtra("collection", "customers")).setup().get();
        assertTrue(row(rows(plan.findViewById(R.id.beatRecyclerView)), 0).findViewById(R.id.cardBeat).performClick());
        CustomerDetailActivity screen = Robolectric.buildActivity(CustomerDetailActivity.class, SignedIn.nextStarted(plan)).setup().get();
        Fragment shown = shownIn(screen);
        assertTrue(String.valueOf(shown), shown instanceof OtherFragment);
        return screen;
    }
}
