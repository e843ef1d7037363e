package competent.groove.feetport.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SplashActivity;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.fcm.NotificationAction;
import competent.groove.feetport.fcm.service.NotificationActions;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.tasks.TaskSetup;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutIntentActivity;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.newTask.filter.CreateFilterTaskActivity;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity;
import competent.groove.feetport.ui.signature.SignatureImage;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.MediaUtils;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.xmlpull.v1.XmlPullParser;

import server.BackendServer;

/** Job 41: the foreground "next task" notification and its actions. */
@RunWith(RobolectricTestRunner.class)
public class NextTaskJobsTest {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private ServiceController<NotificationActions> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        SignedIn.stopServer();
    }

    /** Job 41: today's first pending task shows with START; START makes it the active, started task and queues the stage. */
    @Test
    public void notificationShowsTodaysNextTaskAndStartsIt() throws Exception {
        SignedIn.server();
        // The company turns its task notices on; Sharma Stores' and Gupta Mart's tasks are the user's for today on the server.
        BackendServer.company().addProperty("is_ta_notifi", "1");
        for (JsonElement task : BackendServer.table("tasks")) {
            task.getAsJsonObject().addProperty("assign_date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            task.getAsJsonObject().addProperty("user_id", "11");
        }
        FPApplication app = SignedIn.logIn();
        competent.groove.feetport.home.HomeJobsTest.dashboard(app);
        DataManager data = app.getDataManager();
        PrefsDataManager prefs = app.getPrefsDataManager();
        // The Activities tab's form fetches the user's tasks.
        DashBoardStaticModulesActivity activities = Robolectric.buildActivity(DashBoardStaticModulesActivity.class,
                new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "activities")).setup().get();
        TaskSetup.click(TaskSetup.shown(activities, "Store Visit"));
        SignedIn.waitUntil(() -> data.getTaskByUnqId("t-501") != null && data.getTaskByUnqId("t-502") != null);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Today's route, opened as the launcher opens the app's declared shortcut "today": each row's sheet puts its task on today's route, then the sort by time.
        Intent declared = declaredShortcut(app, "today");
        assertEquals(ShortcutIntentActivity.class.getName(), declared.getComponent().getClassName());
        Intent opened = shadowOf(Robolectric.buildActivity(ShortcutIntentActivity.class, declared).setup().get()).getNextStartedActivity();
        assertEquals(TodayRouteActivity.class.getName(), opened.getComponent().getClassName());
        TodayRouteActivity route = Robolectric.buildActivity(TodayRouteActivity.class, opened).setup().get();
        RecyclerView pending = route.findViewById(R.id.recyclerview);
        Tasks2.waitFor("the pending tab lists the day's task", () -> Tasks2.shows(pending, "Sharma Stores"));
        for (int i = 0; i < pending.getChildCount(); i++) {
            View icon = pending.getChildAt(i).findViewById(R.id.optionsIcon);
            if (icon == null || !icon.isShown()) continue;
            icon.performClick();
            SignedIn.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_content).performClick();
            SignedIn.idle();
        }
        shadowOf(route).clickMenuItem(R.id.time);
        SignedIn.idle();
        for (String name : new String[] {"Sharma Stores", "Gupta Mart"}) {
            int rows = 0;
            for (int i = 0; i < pending.getChildCount(); i++) {
                rows += Tasks2.shows(pending.getChildAt(i), name) ? 1 : 0;
            }
            assertEquals(name + " is listed once", 1, rows);
        }
        assertNotNull("the bar is coloured, so its up arrow, Clear today and Time show", route.findViewById(R.id.toolbar).getBackground());

        // The notices' service as the sort started it (AllPendingTask).
        Intent started = shadowOf(app).getNextStartedService();
        while (!"sort_today".equals(started.getStringExtra(AppConstants.SERVICE_ACTION))) started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(NotificationActions.class, started).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull("a foreground notification", shown);
        assertEquals("Next task", "" + shown.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Sharma Stores", "" + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        Notification.Action start = shown.actions[0];
        assertEquals("START", "" + start.title);

        // START on Gupta Mart's row of today's route, not the next task: the route tells the notices' service, then the sync service sends the queue.
        View routeStart = null;
        for (int i = 0; i < pending.getChildCount() && routeStart == null; i++) {
            routeStart = Tasks2.shows(pending.getChildAt(i), "Gupta Mart") ? pending.getChildAt(i).findViewById(R.id.primaryActionButton) : null;
        }
        routeStart.performClick();
        SignedIn.idle();
        while (!"start".equals(started.getStringExtra(AppConstants.SERVICE_ACTION))) started = shadowOf(app).getNextStartedService();
        service.withIntent(started).startCommand(0, 2);
        assertEquals("t-502", prefs.getActiveUnqId());
        assertEquals(AppConstants.getStartedTaskStage(), data.getTaskByUnqId("t-502").getStage());
        SyncQueueManager queued = data.getSyncQueue();
        assertNotNull("the stage change is queued for sync", queued);
        assertEquals("t-502", queued.getTask_unq_id());
        Robolectric.buildService(SyncQueueManagerService.class, new Intent(app, SyncQueueManagerService.class)).create().startCommand(0, 1);
        SignedIn.waitUntil(() -> data.getSyncQueue() == null);
        assertEquals("the start reaches the server", 3, BackendServer.table("tasks").get(1).getAsJsonObject().get("stage").getAsInt());
        assertEquals("the next task stays unstarted", 2, BackendServer.table("tasks").get(0).getAsJsonObject().get("stage").getAsInt());
        // The store-visit form asks no "I am here", so START checks in at once; FINISH & SYNC opens the task's form.
        Notification next = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Checked - in", "" + next.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("SAVE & CLOSE", "" + next.actions[0].title);
        Notification.Action finish = next.actions[1];
        assertEquals("FINISH & SYNC", "" + finish.title);
        Intent form = shadowOf(finish.actionIntent).getSavedIntent();
        assertEquals(TaskDynamicForm.class.getName(), form.getComponent().getClassName());
        assertEquals("finish_notify", form.getStringExtra(AppConstants.getExtraKey()));
        // Tapping the notification opens the trampoline screen, which opens the task's form.
        NotificationAction tapped = Robolectric.buildActivity(NotificationAction.class,
                shadowOf(next.contentIntent).getSavedIntent()).create().get();
        assertEquals(TaskDynamicForm.class.getName(),
                shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
    }

    /** The intent of the shortcut the launcher activity's android.app.shortcuts declares under this id, as the launcher reads it. */
    private static Intent declaredShortcut(Context app, String id) throws Exception {
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(new ComponentName(app, SplashActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        String shortcutId = null;
        for (int e = xml.next(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
            if (e == XmlPullParser.START_TAG && "shortcut".equals(xml.getName())) shortcutId = xml.getAttributeValue(ANDROID, "shortcutId");
            if (e == XmlPullParser.START_TAG && "intent".equals(xml.getName()) && id.equals(shortcutId)) return Intent.parseIntent(app.getResources(), xml, xml);
        }
        throw new AssertionError("no declared shortcut " + id);
    }

    /** Job 29: the Filters tab, left for another tab, is let go by its saved-filter loader. */
    @Test
    public void filtersTabLeftIsLetGoByItsLoader() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        SignedIn.saveRoles(app);
        TaskStageListActivity stages = Robolectric.buildActivity(TaskStageListActivity.class, new Intent(app, TaskStageListActivity.class)
                .putExtra(AppConstants.isShortcutKey(), true).putExtra("canonical", "store_visit")).setup().get();
        BottomNavigationBar tabs = stages.findViewById(R.id.bottomNavigationView);
        for (int tab = 1; tab < 4 && stages.findViewById(R.id.fabAddFilter) == null; tab++) {
            tabs.selectTab(tab);
            SignedIn.idle();
        }
        competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment filters = (competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment)
                stages.getSupportFragmentManager().findFragmentById(R.id.frame_layout);

        tabs.selectTab(0);
        SignedIn.idle();

        assertFalse("the left tab is no longer held", filters.getPresenter().isViewAttached());
    }

    /** Job 29: the form's task list's new filter offers the form's fields; one on a field is saved with its column and interface id, and listed. */
    @Test
    public void newFilterOnAFormFieldIsSavedAndListed() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        // The user's roles: the seed's let them search, and so filter, tasks.
        SignedIn.saveRoles(app);
        TaskStageListActivity stages = Robolectric.buildActivity(TaskStageListActivity.class, new Intent(app, TaskStageListActivity.class)
                .putExtra(AppConstants.isShortcutKey(), true).putExtra("canonical", "store_visit")).setup().get();
        BottomNavigationBar tabs = stages.findViewById(R.id.bottomNavigationView);
        for (int tab = 1; tab < 4 && stages.findViewById(R.id.fabAddFilter) == null; tab++) {
            tabs.selectTab(tab);
            SignedIn.idle();
        }
        stages.findViewById(R.id.fabAddFilter).performClick();
        AlertDialog named = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) ((ViewGroup) named.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0)).setText("Big stock");
        named.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        Intent open = shadowOf(stages).getNextStartedActivityForResult().intent;
        while (!CreateFilterTaskActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(stages).getNextStartedActivityForResult().intent;
        }
        CreateFilterTaskActivity screen = Robolectric.buildActivity(CreateFilterTaskActivity.class, open).setup().get();
        SignedIn.idle();

        Spinner field = screen.findViewById(R.id.fieldSpinner);
        assertEquals("Select, then the form's fields", 4, field.getCount());
        field.setSelection(2);
        SignedIn.idle();
        ((EditText) screen.findViewById(R.id.valueText)).setText("40");
        screen.findViewById(R.id.btnSave).performClick();
        SignedIn.waitUntil(screen::isFinishing);
        JsonObject saved = null;
        for (JsonElement row : BackendServer.table("filters")) {
            saved = "Big stock".equals(row.getAsJsonObject().get("filter_name").getAsString()) ? row.getAsJsonObject() : saved;
        }
        assertEquals("under the form's name", "store_visit", saved.get("cannonical_name").getAsString());
        JsonObject condition = saved.getAsJsonArray("filter_list").get(0).getAsJsonObject();
        assertEquals("stock_units", condition.get("field").getAsString());
        assertEquals("4", condition.get("interface_id").getAsString());
        assertTrue(condition.get("value").toString().contains("40"));

        shadowOf(stages).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Tasks2.waitFor("the new filter is listed", () -> Tasks2.shows(stages.getWindow().getDecorView(), "Big stock"));
        // Each saved filter's row reads its name and Edit, no placeholder word.
        androidx.recyclerview.widget.RecyclerView filters = stages.findViewById(R.id.rvSavedFilters);
        View bigStock = null;
        for (int i = 0; i < filters.getChildCount(); i++) {
            assertTrue("a filter row offers Edit", Tasks2.shows(filters.getChildAt(i), stages.getString(R.string.text_edit)));
            bigStock = Tasks2.shows(filters.getChildAt(i), "Big stock") ? filters.getChildAt(i) : bigStock;
        }
        // Opened, the filter lists on each stage the tasks whose stock contains 40 (the server's stock counts: 140 and 12 open, 40 in progress).
        BackendServer.table("tasks").get(0).getAsJsonObject().addProperty("stock_units", "140");
        BackendServer.table("tasks").get(1).getAsJsonObject().addProperty("stock_units", "12");
        JsonObject iyer = BackendServer.table("tasks").get(1).getAsJsonObject().deepCopy();
        iyer.addProperty("id", 503);
        iyer.addProperty("store_name", "Iyer Provisions");
        iyer.addProperty("state", 2);
        iyer.addProperty("stock_units", "40");
        iyer.add("data", com.google.gson.JsonParser.parseString("[{\"key\":\"store_name\",\"value\":\"Iyer Provisions\"}]"));
        BackendServer.table("tasks").add(iyer);
        bigStock.findViewById(R.id.btn_filter_option).performClick();
        SearchTaskActivity results = Robolectric.buildActivity(SearchTaskActivity.class, shadowOf(stages).getNextStartedActivity()).setup().get();
        Tasks2.waitFor("the filter's result is listed", () -> Tasks2.shows(results.getWindow().getDecorView(), "Sharma Stores"));
        assertFalse("a task whose stock lacks 40 is not", Tasks2.shows(results.getWindow().getDecorView(), "Gupta Mart"));
        assertFalse("nor one of another stage", Tasks2.shows(results.getWindow().getDecorView(), "Iyer Provisions"));
        ((TabLayout) results.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        Tasks2.waitFor("the in-progress result is listed on its stage", () -> Tasks2.shows(results.getWindow().getDecorView(), "Iyer Provisions"));
        assertFalse(Tasks2.shows(results.getWindow().getDecorView(), "Gupta Mart"));
        assertFalse(Tasks2.shows(results.getWindow().getDecorView(), "Sharma Stores"));
    }

    /** Issue 20: the photo screen shows the photo, not the drawing pad, until the brush is taken; done then keeps the photo. */
    @Test
    public void photoScreenWithoutDrawingKeepsThePhoto() throws Exception {
        FPApplication app = SignedIn.signIn();
        assertTrue(MediaUtils.INSTANCE.saveBitmapToInternal(Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888), "shelf.jpg", app));
        CameraSettings settings = new CameraSettings();
        settings.setImageName("shelf.jpg");
        SignatureImage screen = Robolectric.buildActivity(SignatureImage.class,
                new Intent(app, SignatureImage.class).putExtra(AppConstants.scannerPackage, settings)).setup().get();
        assertTrue("the photo shows", screen.findViewById(R.id.imagePreview).isShown());
        assertFalse("the colour strip waits for the brush", screen.findViewById(R.id.colorPicker).isShown());
        assertEquals("a photo without a label keeps the screen's title", screen.getTitle().toString(), screen.getSupportActionBar().getTitle().toString());

        screen.findViewById(R.id.ic_fab).performClick();
        CameraSettings result = shadowOf(screen).getResultIntent().getParcelableExtra(AppConstants.scannerPackage);
        assertEquals("shelf.jpg", result.getImageName());
    }

    /** Issue 20: with nothing completed today, the route's Completed tab says so. */
    @Test
    public void todaysRouteCompletedTabSaysWhenNothingIsCompleted() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        TaskListJobsTest.storeTasks(app);
        TodayRouteActivity screen = Robolectric.buildActivity(TodayRouteActivity.class, new Intent(app, TodayRouteActivity.class))
                .setup().get();

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(2).select();
        View root = screen.getWindow().getDecorView();
        Tasks2.waitFor("the empty message", () -> Tasks2.shows(root, screen.getString(R.string.empty_title_completed)));
        assertFalse("no pending task listed", Tasks2.shows(root, "Sharma Stores"));
    }

    /** Issue 20: today's route's Completed tab lists the day's completed task, and keeps the tabs to go back. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void todaysRouteCompletedTabListsTheCompletedTask() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        for (JsonElement row : BackendServer.table("tasks")) {
            row.getAsJsonObject().addProperty("assign_date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            row.getAsJsonObject().addProperty("user_id", app.getDataManager().getUser_id());
        }
        TaskListJobsTest.storeTasks(app);
        // Gupta Mart was finished now (stage 5, finish time, its completion synced); Sharma Stores stays pending.
        app.getDataManager().saveLocationIndex(AppConstants.getCompletedTaskStage(), "0", AppConstants.getQueuedCompletedStages(), "t-502", new java.util.Date(),
                AppConstants.getFinishStatus());
        TodayRouteActivity screen = Robolectric.buildActivity(TodayRouteActivity.class, new Intent(app, TodayRouteActivity.class))
                .setup().get();

        TabLayout tabs = screen.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        View root = screen.getWindow().getDecorView();
        Tasks2.waitFor("the Completed tab lists the completed task", () -> Tasks2.shows(root, "Gupta Mart"));
        assertFalse("not the pending one", Tasks2.shows(root, "Sharma Stores"));
        assertFalse("no empty message over it", Tasks2.shows(root, screen.getString(R.string.empty_title_completed)));
        // The row's activity label shows whole, above its action strip.
        java.util.ArrayList<View> names = new java.util.ArrayList<>();
        root.findViewsWithText(names, "Gupta Mart", View.FIND_VIEWS_WITH_TEXT);
        View task = names.get(0);
        while (!(task.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) task = (View) task.getParent();
        View label = task.findViewById(R.id.statusTextId);
        assertTrue("the activity label shows", Tasks2.shows(label, "Store Visit"));
        View details = (View) label.getParent();
        assertTrue("the activity label is not cut", label.getBottom() <= details.getHeight() - details.getPaddingBottom());
        // The Sync header's strip is the whole header row, with no blank bar above it.
        java.util.ArrayList<View> titles = new java.util.ArrayList<>();
        root.findViewsWithText(titles, screen.getString(R.string.text_sync), View.FIND_VIEWS_WITH_TEXT);
        View strip = null;
        for (View title : titles) {
            if (title.getId() == R.id.sectionTitleId) strip = title;
        }
        while (strip.getId() != R.id.headerLayoutId) strip = (View) strip.getParent();
        View row = strip;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        int[] stripAt = new int[2], rowAt = new int[2];
        strip.getLocationInWindow(stripAt);
        row.getLocationInWindow(rowAt);
        assertEquals("the Sync strip tops its header row", rowAt[1], stripAt[1]);
        assertTrue("the tabs stay to go back", tabs.isShown());
    }

    /** Issue 57: after its process is killed, the system restarts the sticky notices' service with no intent; it carries on. */
    @Test
    public void noticesServiceRestartedWithoutAnIntentCarriesOn() throws Exception {
        SignedIn.signIn();
        service = Robolectric.buildService(NotificationActions.class).create();
        assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(null, android.app.Service.START_FLAG_RETRY, 1));
    }
}
