package competent.groove.feetport.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserActivity;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity;
import competent.groove.feetport.utils.AppConstants;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Jobs 27-33: the activities tab, tasks by stage, filters, assigning, starting and filling a task. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    @After
    public void tearDown() {
        TaskSetup.reset();
        SignedIn.stopServer();
    }

    /** Job 27: the Activities tab lists each assigned form by territory; a tap on the form fetches its tasks and counts them. */
    @Test
    public void activitiesTabListsFormsAndCountsTheirTasks() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        Intent open = new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "activities")
                .putExtra("title", "Activities");
        DashBoardStaticModulesActivity screen = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, open)
                .setup().get();

        View form = TaskSetup.shown(screen, "Store Visit");
        assertNotNull("the assigned form is listed", form);
        View territory = TaskSetup.shown(screen, "North");
        assertNotNull("under its territory", territory);
        assertEquals("0", TaskSetup.besides(territory, R.id.text_pending_counts));

        TaskSetup.click(form);

        assertEquals("the user's open task counted", "1",
                TaskSetup.besides(TaskSetup.shown(screen, "North"), R.id.text_pending_counts));
        assertEquals("Visit Sharma Stores", app.getDataManager().getKeyTasks("101", "N1").get(0).getTitle());
    }

    /** Issue 20: a stage's task row is a compact card that shows the task's name, and its second column only where the task has one. */
    @Test
    public void stageRowIsACompactCardWithTheTasksName() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        // The form's second column is the units in stock, which only Gupta Mart's task has.
        FormsFieldsPriority units = new FormsFieldsPriority();
        units.setCol("stock_units");
        app.getDataManager().getFormsFieldsPriority("101").add(units);
        serverTask("502").addProperty("stock_units", "40");
        // Gupta Mart's task is the user's too, as the Me tab lists only the user's tasks.
        serverTask("502").addProperty("user_id", app.getDataManager().getUser_id());
        Intent open = new Intent(app, TaskStageListActivity.class).putExtra(AppConstants.isShortcutKey(), true)
                .putExtra("canonical", "store_visit");
        TaskStageListActivity screen = Robolectric.buildActivity(TaskStageListActivity.class, open).setup().get();

        View row = TaskSetup.shown(screen, "Sharma Stores");
        assertNotNull("the row shows the task's name", row);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue("a row of " + row.getHeight() + " of 1920 px", row.getHeight() < 1920 / 6);
        assertFalse("no blank line under the name", row.findViewById(R.id.secondLineRow).isShown());
        assertNotNull("a row with a second column shows it", TaskSetup.shown(screen, "40"));
    }

    /** Job 28: the stage screen, turned with the phone, comes back on its stage tabs and still lists the stage's tasks. */
    @Test
    public void stageScreenTurnedKeepsItsStageTasks() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        org.robolectric.android.controller.ActivityController<TaskStageListActivity> stages = Robolectric.buildActivity(TaskStageListActivity.class,
                new Intent(app, TaskStageListActivity.class).putExtra(AppConstants.isShortcutKey(), true).putExtra("canonical", "store_visit")).setup();
        assertNotNull(onScreen(stages.get(), "Sharma Stores"));
        stages.recreate();
        SignedIn.idle();

        assertNotNull("the turned screen has its stage tabs", TaskSetup.shown(stages.get(), "In progress"));
        assertNotNull("and lists the stage's task", onScreen(stages.get(), "Sharma Stores"));
    }

    /** Job 39: a territory row of the Activities tab opens its free tasks; the one the user starts becomes theirs on the server. */
    @Test
    public void freeTaskIsTakenFromTheActivitiesTab() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        DashBoardStaticModulesActivity screen = Robolectric.buildActivity(DashBoardStaticModulesActivity.class,
                new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "activities").putExtra("title", "Activities"))
                .setup().get();

        TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.assign_to_me)));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssignMeActivity.class.getName(), open.getComponent().getClassName());
        AssignMeActivity free = Robolectric.buildActivity(AssignMeActivity.class, open).setup().get();
        View stage = TaskSetup.shown(free, "Open ,");
        assertNotNull("the free task's row names its stage", stage);
        assertTrue("and its time", TaskSetup.besides(stage, R.id.assign_time).startsWith("9:00"));
        free.findViewById(R.id.start_btn).performClick();
        SignedIn.waitUntil(() -> "11".equals(serverTask("502").get("user_id").getAsString()));

        assertEquals("the free task is now the user's", "11", serverTask("502").get("user_id").getAsString());
    }

    /** Job 30: a task picked on the stage screen is assigned to the user chosen on the assign screen, on the server. */
    @Test
    public void pickedTaskIsAssignedToTheChosenUser() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        TaskStageListActivity stages = Robolectric.buildActivity(TaskStageListActivity.class, new Intent(app, TaskStageListActivity.class)
                .putExtra(AppConstants.isShortcutKey(), true).putExtra("canonical", "store_visit")).setup().get();
        View row = TaskSetup.shown(stages, "Sharma Stores");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        assertNotNull("the picked row says so", TaskSetup.shown(stages, stages.getString(R.string.selected_cap)));
        View next = stages.findViewById(R.id.listItemNextWorkflow);
        int[] at = new int[2];
        int[] search = new int[2];
        next.getLocationInWindow(at);
        stages.findViewById(R.id.search_fab).getLocationInWindow(search);
        assertTrue("its next-stage button shows, clear of the search button", next.isShown() && Math.abs(at[0] - search[0]) > next.getWidth());
        TaskSetup.click(stages.findViewById(R.id.listItemNextWorkflow));
        ViewGroup assign = ShadowDialog.getLatestDialog().findViewById(R.id.assign_task_ll);
        assertTrue("the sheet's assign row shows its words", assign.isShown()
                && stages.getString(R.string.assign_task_to_user).equals(((TextView) assign.getChildAt(1)).getText().toString()));
        TaskSetup.click(assign);
        Intent open = shadowOf(stages).getNextStartedActivityForResult().intent;
        SelectAssignUserActivity screen = Robolectric.buildActivity(SelectAssignUserActivity.class, open).setup().get();

        View ravi = TaskSetup.shown(screen, "Ravi Kumar");
        assertNotNull("the server's users are listed", ravi);
        assertNotNull(TaskSetup.shown(screen, "Vikram Shah"));
        // On the phone's screen the bar's search is an icon, so the title beside it reads whole.
        View root = screen.getWindow().getDecorView();
        android.util.DisplayMetrics phone = screen.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(phone.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(phone.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, phone.widthPixels, phone.heightPixels);
        androidx.appcompat.widget.Toolbar bar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && ((TextView) bar.getChildAt(i)).getLayout() != null) {
                assertEquals("the title is not cut", 0, ((TextView) bar.getChildAt(i)).getLayout().getEllipsisCount(0));
            }
        }
        TaskSetup.click(ravi);
        View tick = ((View) TaskSetup.shown(screen, "Ravi Kumar").getParent()).findViewById(R.id.selectedIcon);
        assertTrue("the chosen user's row shows a tick", tick.isShown() && tick instanceof net.steamcrafted.materialiconlib.MaterialIconView);
        screen.findViewById(R.id.btnConfirm).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(stages).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        SignedIn.waitUntil(() -> "12".equals(serverTask("501").get("user_id").getAsString()));

        assertEquals("the task now belongs to the chosen user", "12", serverTask("501").get("user_id").getAsString());
    }

    private static JsonObject serverTask(String id) {
        for (JsonElement row : BackendServer.table("tasks")) {
            if (id.equals(row.getAsJsonObject().get("id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Job 31: the one activity, territory and state the user may start is started at once: stored, queued for the server, its form opened. */
    @Test
    public void newTaskIsCreatedQueuedAndOpened() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        DataManager data = app.getDataManager();

        Intent next = TaskSetup.startNewTask(app);
        assertNotNull("the new task's form opens", next);
        assertEquals(NewCreateTaskActivity.class.getName(), next.getComponent().getClassName());
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        TaskMetaData task = data.getTaskByUnqId(taskId);
        assertNotNull("the task is stored", task);
        assertEquals("101", task.getForm_id());
        assertEquals("N1", task.getTerritory());
        assertEquals(1, task.getState());
        SyncQueueManager queued = data.getSyncQueueResults().get(0);
        assertEquals(AppConstants.INSTANCE.getManualTaskKey(), queued.getAction_name());
        assertEquals(taskId, queued.getTask_unq_id());
        assertNotNull("what the queue sends for it is kept", data.buildManualTaskJson(app, queued.getAction_unq_id()));
    }

    /**
     * Job 28: the form's task screen opens on the user's stage tabs and lists the server's tasks of the stage, on the Me and the All tab;
     * with the role's move_task and the Open state's move-case, a picked task's Change stage moves it to the stage picked, on the server.
     */
    @Test
    public void stageScreenListsTheServersTasksByStage() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject tasksRole = BackendServer.table("roles").get(3).getAsJsonObject().getAsJsonArray("actions").get(0).getAsJsonObject();
        tasksRole.getAsJsonArray("permission").add(JsonParser.parseString("{\"name\":\"move_task\",\"isPermit\":\"1\"}"));
        BackendServer.table("workflows").get(0).getAsJsonObject().getAsJsonArray("action")
                .add(JsonParser.parseString("{\"action\":\"move-case\",\"action_label\":\"Move\"}"));
        TaskSetup.withForms(app);
        Intent open = new Intent(app, TaskStageListActivity.class).putExtra(AppConstants.isShortcutKey(), true)
                .putExtra("canonical", "store_visit");
        TaskStageListActivity screen = Robolectric.buildActivity(TaskStageListActivity.class, open).setup().get();

        assertEquals("Store Visit", screen.getSupportActionBar().getTitle().toString());
        assertNotNull("a tab for each stage the user may work", TaskSetup.shown(screen, "Open"));
        assertNotNull(TaskSetup.shown(screen, "In progress"));
        assertNotNull("the stage lists the server's task", onScreen(screen, "Sharma Stores"));
        assertNull("Me lists only the user's tasks", onScreen(screen, "Gupta Mart"));
        TaskSetup.click(TaskSetup.shown(screen, "In progress"));
        assertNull("an open task is not in progress", onScreen(screen, "Sharma Stores"));

        TaskSetup.click(TaskSetup.shown(screen, "All"));
        assertNotNull("the All tab has the form's stages too", TaskSetup.shown(screen, "In progress"));
        TaskSetup.click(TaskSetup.shown(screen, "Open"));
        assertNotNull("and lists their tasks", onScreen(screen, "Sharma Stores"));
        assertNotNull("everyone's", onScreen(screen, "Gupta Mart"));

        View row = onScreen(screen, "Gupta Mart");
        View page = row;
        while (page.findViewById(R.id.listItemNextWorkflow) == null) {
            page = (View) page.getParent();
        }
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        TaskSetup.click(page.findViewById(R.id.listItemNextWorkflow));
        View change = ShadowDialog.getLatestDialog().findViewById(R.id.change_stage_ll);
        assertTrue("the picked task's sheet offers Change stage", change.isShown());
        TaskSetup.click(change);
        android.app.Dialog stages = ShadowDialog.getLatestDialog();
        assertFalse("with no stage picked the move waits", stages.findViewById(R.id.assign_btn).isEnabled());
        java.util.ArrayList<View> inProgress = new java.util.ArrayList<>();
        stages.getWindow().getDecorView().findViewsWithText(inProgress, "In progress", View.FIND_VIEWS_WITH_TEXT);
        TaskSetup.click(inProgress.get(0));
        assertTrue("a picked stage lets it go", stages.findViewById(R.id.assign_btn).isEnabled());
        TaskSetup.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        SignedIn.waitUntil(() -> serverTask("502").get("state").getAsInt() == 2);
        assertEquals("the task picked is in progress on the server", 2, serverTask("502").get("state").getAsInt());
        assertEquals("the other stays open", 1, serverTask("501").get("state").getAsInt());
    }

    /** Job 28: with the role's delete and the Open state's delete-task, a picked task's sheet on the All tab offers Delete, without the priority permission. */
    @Test
    public void pickedTaskOffersDeleteByTheDeletePermission() throws Exception {
        FPApplication app = SignedIn.signIn();
        BackendServer.table("roles").get(3).getAsJsonObject().getAsJsonArray("actions").get(0).getAsJsonObject()
                .getAsJsonArray("permission").add(JsonParser.parseString("{\"name\":\"delete\",\"isPermit\":\"1\"}"));
        BackendServer.table("workflows").get(0).getAsJsonObject().getAsJsonArray("action")
                .add(JsonParser.parseString("{\"action\":\"delete-task\",\"action_label\":\"Delete\"}"));
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0).getAsJsonObject()
                .getAsJsonArray("state").get(0).getAsJsonObject().addProperty("is_allow_delete_task", "true");
        TaskSetup.withForms(app);
        TaskStageListActivity screen = Robolectric.buildActivity(TaskStageListActivity.class, new Intent(app, TaskStageListActivity.class)
                .putExtra(AppConstants.isShortcutKey(), true).putExtra("canonical", "store_visit")).setup().get();
        TaskSetup.click(TaskSetup.shown(screen, "All"));
        TaskSetup.click(TaskSetup.shown(screen, "Open"));
        View row = onScreen(screen, "Gupta Mart");
        View page = row;
        while (page.findViewById(R.id.listItemNextWorkflow) == null) {
            page = (View) page.getParent();
        }
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        TaskSetup.click(page.findViewById(R.id.listItemNextWorkflow));

        assertTrue("the sheet offers Delete", ShadowDialog.getLatestDialog().findViewById(R.id.delete_task_ll).isShown());
    }

    /** Job 31: with customers chosen on create, a New task opens the customer list; the one picked starts the task, which reaches the server with its form, customer and territory. */
    @Test
    public void newTaskStartsForTheCustomerPicked() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The server's Open state asks for a customer on create, from the customers collection assigned to the form.
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0).getAsJsonObject()
                .getAsJsonArray("state").get(0).getAsJsonObject().addProperty("is_choose_customer_on_create", "true");
        BackendServer.table("collection_forms").get(0).getAsJsonObject().getAsJsonArray("assigned_activities").add("101");
        competent.groove.feetport.home.HomeJobsTest.dashboard(app);
        TaskSetup.immediateSchedulers();
        Intent list = TaskSetup.startNewTask(app);
        assertEquals(CustomerCollectionActivity.class.getName(), list.getComponent().getClassName());
        CustomerCollectionActivity customers = Robolectric.buildActivity(CustomerCollectionActivity.class, list).setup().get();
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setTime(System.currentTimeMillis());
        here.setLatitude(28.55);
        here.setLongitude(77.25);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        SignedIn.waitUntil(() -> TaskSetup.shown(customers, "Gupta Mart") != null);
        assertEquals("the rows start under the start button", customers.findViewById(R.id.btn_start_task).getBottom(), customers.findViewById(R.id.recyclerview).getTop());
        androidx.appcompat.widget.Toolbar bar = customers.findViewById(R.id.toolbar);
        org.junit.Assert.assertNotEquals("the up arrow and overflow show on the bar", new android.graphics.PorterDuffColorFilter(((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor(),
                android.graphics.PorterDuff.Mode.SRC_ATOP), bar.getNavigationIcon().getColorFilter());
        // Each overflow sort, and again for its reverse, lists the customers by their callout (shown on each row), last visit and distance from here.
        assertEquals("the app's own word", "Last met", bar.getMenu().findItem(R.id.last_used_at).getTitle().toString());
        androidx.recyclerview.widget.RecyclerView rows = customers.findViewById(R.id.recyclerview);
        String gupta = "Gupta Mart 450;", sharma = "Sharma Stores 1200;", mehta = "Mehta General Store 8000;";
        String[] sorted = {gupta + sharma + mehta, mehta + sharma + gupta, gupta + mehta + sharma, sharma + mehta + gupta, sharma + gupta + mehta, mehta + gupta + sharma};
        java.util.function.Supplier<String> order = () -> {
            StringBuilder text = new StringBuilder();
            for (int row = 0; TaskSetup.shown(customers, "Gupta Mart") != null && row < rows.getChildCount(); row++) {
                text.append(((TextView) rows.getChildAt(row).findViewById(R.id.tvTitle)).getText()).append(' ').append(((TextView) rows.getChildAt(row).findViewById(R.id.tvCallout)).getText()).append(';');
            }
            return text.toString();
        };
        for (int i = 0; i < sorted.length; i++) {
            shadowOf(customers).clickMenuItem(new int[] {R.id.callout, R.id.last_used_at, R.id.distance}[i / 2]);
            int sort = i;
            SignedIn.waitUntil(() -> order.get().equals(sorted[sort]));
            assertEquals("sort " + i, sorted[i], order.get());
        }
        // Sharma Stores picked by mistake and unpicked, then Gupta Mart; a second pick of Sharma Stores is refused and Gupta Mart stays picked.
        for (String name : new String[] {"Sharma Stores", "Sharma Stores", "Gupta Mart", "Sharma Stores"}) {
            View row = TaskSetup.shown(customers, name);
            while (row.findViewById(R.id.ivAction) == null) {
                row = (View) row.getParent();
            }
            TaskSetup.click(row.findViewById(R.id.ivAction));
        }
        int before = BackendServer.table("tasks").size();
        customers.findViewById(R.id.btn_start_task).performClick();
        Intent form = SignedIn.nextStarted(customers);
        assertEquals("customers_302", SignedIn.queuedColUnqId(app));
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, form).setup().get();
        TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.tab_name_form)));
        View label = TaskSetup.shown(screen, "Store name *");
        ((EditText) ((ViewGroup) label.getParent()).getChildAt(((ViewGroup) label.getParent()).indexOfChild(label) + 1)).setText("Gupta Mart");
        screen.findViewById(R.id.nextButton).performClick();
        View finish = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            finish = page instanceof competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment ? page.requireView() : finish;
        }
        View button = finish.findViewById(R.id.btn_finish);
        SignedIn.waitUntil(button::isEnabled);
        button.performClick();
        SignedIn.idle();
        for (int sent = 2; sent > 0; sent--) {
            // The queue sends the task, then its finish.
            int left = sent;
            Robolectric.buildService(SyncQueueManagerService.class, new Intent(app, SyncQueueManagerService.class)).create().startCommand(0, 1);
            SignedIn.waitUntil(() -> app.getDataManager().getSyncQueueResults().size() < left);
        }
        JsonObject sent = BackendServer.table("tasks").get(before).getAsJsonObject();
        assertEquals(sent.toString(), "SV N1 customers_302 Gupta Mart Gupta Mart", sent.get("form_code").getAsString() + " " + sent.get("territory").getAsString()
                + " " + sent.get("col_unq_id").getAsString() + " " + sent.get("store_name").getAsString() + " " + sent.get("customer_name").getAsString());
    }

    /** Job 28: a stage tab shown again lists each of its tasks once; a stage of fifteen still pages on past its first ten, each once, and again once sorted anew. */
    @Test
    public void stageTabShownAgainListsEachTaskOnce() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        for (int i = 0; i < 15; i++) {
            JsonObject task = serverTask("502").deepCopy();
            task.addProperty("id", 700 + i);
            task.addProperty("state", 2);
            BackendServer.table("tasks").add(task);
        }
        TaskStageListActivity screen = Robolectric.buildActivity(TaskStageListActivity.class, new Intent(app, TaskStageListActivity.class)
                .putExtra(AppConstants.isShortcutKey(), true).putExtra("canonical", "store_visit")).setup().get();
        TaskSetup.click(TaskSetup.shown(screen, "All"));
        TaskSetup.click(TaskSetup.shown(screen, "In progress"));
        TaskSetup.click(TaskSetup.shown(screen, "Open"));
        TaskSetup.click(TaskSetup.shown(screen, "In progress"));
        View row = onScreen(screen, "Gupta Mart");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row.getParent();
        assertEquals("In progress shown again holds its first ten once", 10, list.getAdapter().getItemCount());
        // On a shorter screen the ten overflow; scrolled to the end, the list asks for the rows after them.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 900);
        list.scrollBy(0, 3000);
        SignedIn.idle();
        assertEquals("the next five are added after them", 15, list.getAdapter().getItemCount());
        // Sorted again, the stage lists its first ten anew, and scrolled to the end it pages on again.
        androidx.fragment.app.FragmentManager.findFragment(list).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.createdDate));
        SignedIn.idle();
        assertEquals("sorted again, the first ten", 10, list.getAdapter().getItemCount());
        list.scrollBy(0, -3000);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 900);
        list.scrollBy(0, 3000);
        SignedIn.idle();
        assertEquals("scrolled to the end, the next five are added again", 15, list.getAdapter().getItemCount());
        TaskSetup.click(TaskSetup.shown(screen, "Open"));
        assertEquals("Open shown again lists its task once", 1, allOnScreen(screen, "Sharma Stores").size());
        assertEquals("and the held meeting, which has no store name, by its default label", 1, allOnScreen(screen, "Default601").size());
        // Back on Me, the tab the screen opens on next time (it keeps the last one picked).
        TaskSetup.click(TaskSetup.shown(screen, "Me"));
    }

    /** The view showing exactly this text on the current page of the shown stage pager (the pages beside it are laid out too), or null. */
    private static View onScreen(Activity screen, String text) {
        java.util.List<View> shown = allOnScreen(screen, text);
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** Every view showing exactly this text on the current page of the shown stage pager. */
    private static java.util.List<View> allOnScreen(Activity screen, String text) {
        SignedIn.idle();
        ViewPager pager = shownPager(screen.getWindow().getDecorView());
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.isShown() || !text.equals(((TextView) view).getText().toString().trim()));
        return found;
    }

    private static ViewPager shownPager(View view) {
        if (view instanceof ViewPager && view.isShown()) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = shownPager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Job 32: the new task's form asks for its required field, stores what is entered and moves on to Finish. */
    @Test
    public void formKeepsRequiredFieldAndStoresTheEntry() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app))
                .setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.tab_name_form)));
        assertEquals(1, pager.getCurrentItem());

        View label = TaskSetup.shown(screen, "Store name *");
        assertNotNull("the form's fields are shown", label);
        screen.findViewById(R.id.nextButton).performClick();
        SignedIn.idle();
        assertEquals("a required field left empty keeps the form open", 1, pager.getCurrentItem());

        ViewGroup fields = (ViewGroup) label.getParent();
        ((EditText) fields.getChildAt(fields.indexOfChild(label) + 1)).setText("Sharma Stores");
        screen.findViewById(R.id.nextButton).performClick();
        SignedIn.idle();

        assertEquals(screen.getString(R.string.tab_name_finish),
                pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString().trim());
        TaskMetaData task = app.getDataManager().getTaskByUnqId(app.getPrefsDataManager().getCurrentTaskId());
        String stored = null;
        for (competent.groove.feetport.data.db.model.TaskData value : task.getData()) {
            if ("store_name".equals(value.getKey())) {
                stored = value.getValue();
            }
        }
        assertEquals("Sharma Stores", stored);
    }

    /** Job 32: a new task set to repeat monthly shows the month's day choices on its summary. */
    @Test
    public void newTaskRepeatedMonthlyShowsItsDays() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app))
                .setup().get();
        TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.repeat_task)));
        ((android.widget.Spinner) screen.findViewById(R.id.frequencySpinner)).setSelection(2);
        assertNotNull("monthly is picked", TaskSetup.shown(screen, "Monthly"));
        SignedIn.idle();

        assertTrue("the days of the month to repeat on", screen.findViewById(R.id.eachDaysGrid).isShown());
    }

    /** Job 33: an order row's collection lookup lists the server's items, and the one tapped goes back to the order. */
    @Test
    public void orderLookupReturnsThePickedItem() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        Intent open = new Intent(app, CollectionSearch.class).putExtra(AppConstants.scannerPackage, "customers")
                .putExtra(AppConstants.param1Key, "name").putExtra("search_value", "");
        CollectionSearch screen = Robolectric.buildActivity(CollectionSearch.class, open).setup().get();

        assertNotNull("the server's items are listed", TaskSetup.shown(screen, "Sharma Stores"));
        TaskSetup.click(TaskSetup.shown(screen, "Gupta Mart"));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject picked = JsonParser.parseString(
                shadowOf(screen).getResultIntent().getStringExtra(AppConstants.scannerPackage)).getAsJsonObject();
        assertEquals("302", picked.get("id").getAsString());
    }
}
