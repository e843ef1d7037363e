package competent.groove.feetport.tasks2;

import static competent.groove.feetport.tasks2.Tasks2.shows;
import static competent.groove.feetport.tasks2.Tasks2.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.tasks.TaskSetup;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.beatPlan.BeatPlanActionActivity;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.routeplan.best.BestRouteActivity;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.adapter.TaskListAdapter2;
import competent.groove.feetport.utils.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Jobs 37 and 40: the classic task list (Scheduled / Pending / Completed tabs) and today's route. */
@RunWith(RobolectricTestRunner.class)
public class TaskListJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    /** Job 37: opened from a beat-plan stop, the list opens on Pending and shows the server's open task. */
    @Test
    public void pendingTabListsTheServersOpenTask() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        storeTasks(app);
        FormsTaskList screen = open(app, "start");

        View root = screen.getWindow().getDecorView();
        waitFor("the pending tab lists the server's task", () -> shows(root, "Sharma Stores"));
        assertFalse("no placeholder image above the list", screen.findViewById(R.id.ic_empty_image).isShown());

        // The row's Start opens the task's form.
        tap(screen, R.id.startButton);
        waitFor("the task's form opens", () -> opened(screen, TaskDynamicForm.class));
    }

    /** Job 37: opened to schedule, the list opens on Scheduled, which lists the task the user scheduled. */
    @Test
    public void scheduledTabListsTheScheduledTask() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        // The server holds the user's task as scheduled for tomorrow.
        JsonObject scheduled = BackendServer.table("tasks").get(0).getAsJsonObject();
        scheduled.addProperty("stage", AppConstants.scheduledStage);
        scheduled.addProperty("f_scheduled_date", java.time.Instant.now().plus(java.time.Duration.ofDays(1))
                .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        // Nothing is finished: the seed's past (finished) meeting is not on the server.
        BackendServer.table("tasks").asList().removeIf(task -> task.getAsJsonObject().has("is_meeting"));
        storeTasks(app);
        FormsTaskList screen = open(app, "schedule");

        waitFor("the scheduled tab lists the task under its day", () -> {
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            return list.getAdapter() instanceof TaskListAdapter2
                    && ((TaskListAdapter2) list.getAdapter()).getNumberOfItemsInSection(0) == 1;
        });

        assertFalse("Search sits on the bar as its icon, not as the word", shows(screen.findViewById(R.id.toolbar), "Search"));
        // Nothing is finished yet, so the Completed tab lists no task, the scheduled one included.
        tab(screen, "Completed");
        waitFor("the completed tab says none is completed", () -> shows(screen.getWindow().getDecorView(), screen.getString(R.string.empty_title_completed)));
        tab(screen, "Scheduled");

        // Row actions: the icon opens the task's action sheet, which the user closes again, then Start now opens the task's form.
        waitFor("the row is on screen", () -> onScreen(screen, R.id.adapter_model_icon) != null);
        tap(screen, R.id.adapter_model_icon);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the action sheet opens", sheet != null && sheet.isShowing());
        sheet.cancel();
        tap(screen, R.id.action_start_now);
        waitFor("the task's form opens", () -> opened(screen, TaskDynamicForm.class));
        assertEquals("the server's task is untouched", AppConstants.scheduledStage, scheduled.get("stage").getAsInt());
    }

    /** Job 37: with the form's scheduler on, the empty Scheduled tab left at once for Pending keeps the list running. */
    @Test
    public void emptyScheduledTabLeftAtOnce() throws Exception {
        FPApplication app = SignedIn.signIn();
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0).getAsJsonObject()
                .getAsJsonObject("general").addProperty("is_scheduler", "true");
        Tasks2.signedInWithForms(app);
        storeTasks(app);
        FormsTaskList screen = open(app, "schedule");
        assertTrue("the scheduled tab says none is scheduled", shows(screen.getWindow().getDecorView(), screen.getString(R.string.empty_title_scheduled)));
        // Pending is tapped within the half second before the Scheduled tab's delayed hint runs.
        tab(screen, "Pending");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor("the pending tab lists the server's task", () -> shows(screen.getWindow().getDecorView(), "Sharma Stores"));
    }

    /** Job 37: on the empty Scheduled tab, the hint at the schedule-task button shows the server's text for it. */
    @Test
    public void emptyScheduledTabHintsTheScheduleTaskButton() throws Exception {
        FPApplication app = SignedIn.signIn();
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0).getAsJsonObject()
                .getAsJsonObject("general").addProperty("is_scheduler", "true");
        // The user may see self-help hints, and the server has one for the schedule-task button.
        BackendServer.table("roles").add(com.google.gson.JsonParser.parseString("{\"name\":\"manage_user\",\"actions\":[{\"name\":\"web_user\","
                + "\"isPermit\":\"1\",\"permission\":[{\"name\":\"self_help\",\"isPermit\":\"1\"}]}]}"));
        SignedIn.saveRoles(app);
        BackendServer.table("tap_targets").add(com.google.gson.JsonParser.parseString("{\"auto_id\":\"2\",\"module\":\"Scheduled\","
                + "\"action\":\"ScheduleNewTask\",\"subject\":\"Schedule task\",\"text\":\"Plan a visit for a later day here\"}"));
        // The hints as the dashboard fetches them.
        ApplicationComponent component = app.getComponent();
        app.getDataManager().saveResponseData(component.getNetworkService().getTapTargets(component.getApiHeaders().getUserHeaders())
                .toBlocking().first().body());
        Tasks2.signedInWithForms(app);
        storeTasks(app);
        FormsTaskList screen = open(app, "schedule");
        waitFor("the hint shows its text", () -> shows(screen.getWindow().getDecorView(), "Plan a visit for a later day here"));
    }

    /** Job 37: the row actions act on their row's task: delete a manual task, hold another from its sheet. */
    @Test
    public void rowActionsDeleteAndHoldTheirRowsTask() throws Exception {
        FPApplication app = competent.groove.feetport.SignedIn.signIn();
        // Open tasks may be deleted when manual.
        JsonObject open = openStateSettings();
        open.addProperty("is_allow_delete_task", "true");
        JsonObject deleteTask = new JsonObject();
        deleteTask.addProperty("action", "delete-task");
        JsonObject openFlow = BackendServer.table("workflows").get(0).getAsJsonObject();
        openFlow.getAsJsonArray("action").add(deleteTask);
        openFlow.add("task_movement_to", new com.google.gson.JsonArray());
        // Gupta Mart is a task the user made by hand.
        JsonObject manual = BackendServer.table("tasks").get(1).getAsJsonObject();
        manual.addProperty("user_id", app.getDataManager().getUser_id());
        manual.addProperty("created_by", app.getDataManager().getUser_id());
        manual.addProperty("created_by_type", "M");
        // Sharma Stores was started, so its sheet offers Put on hold.
        BackendServer.table("tasks").get(0).getAsJsonObject().addProperty("stage", AppConstants.startedStage);
        Tasks2.signedInWithForms(app);
        storeTasks(app);
        FormsTaskList screen = open(app, "start");
        waitFor("the pending tab lists both tasks", () -> row(screen, "Sharma Stores") != null && row(screen, "Gupta Mart") != null);

        // Delete on the manual task's row, with no card tapped first, queues that task's deletion.
        View delete = row(screen, "Gupta Mart").findViewById(R.id.deferButton);
        assertTrue("the manual task offers Delete", delete.isShown() && shows(delete, screen.getString(R.string.text_delete)));
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the manual task's deletion is queued", queued(app, AppConstants.deleteTaskKey, "t-502"));

        // Hold from the other row's sheet, opened once by mistake and closed, then again.
        sheet(screen, "Sharma Stores").cancel();
        View hold = sheet(screen, "Sharma Stores").findViewById(R.id.lnr_layout_hold);
        assertTrue("the started task's sheet offers Put on hold", hold.isShown());
        hold.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the row's task is held", queued(app, AppConstants.updateStateKey, "t-501"));
    }

    /** Job 37: two tasks finished through their forms and synced are listed on Completed, and one is retrieved: the server hands it back and it is pending again. */
    @Test
    public void completedTabRetrievesATask() throws Exception {
        FPApplication app = SignedIn.signIn();
        // Open tasks may be retrieved for 30 minutes after they are completed.
        JsonObject open = openStateSettings();
        open.addProperty("is_allow_retrieve_task", "true");
        open.addProperty("task_retrieve_timeout", 30);
        for (JsonElement row : BackendServer.table("tasks")) {
            row.getAsJsonObject().addProperty("user_id", app.getDataManager().getUser_id());
        }
        DashBoardActivity dash = HomeJobsTest.dashboard(app);
        refreshActivities(dash, "t-501");
        FormsTaskList list = open(app, "start");
        // Completed tapped by mistake before anything is finished lists neither task.
        tab(list, "Completed");
        assertTrue("nothing is completed yet", row(list, "Sharma Stores") == null && row(list, "Gupta Mart") == null);
        tab(list, "Pending");
        for (String store : new String[] {"Sharma Stores", "Gupta Mart"}) {
            waitFor(store + " is pending", () -> row(list, store) != null);
            row(list, store).findViewById(R.id.startButton).performClick();
            TaskDynamicForm form = Robolectric.buildActivity(TaskDynamicForm.class, SignedIn.nextStarted(list)).setup().get();
            TaskSetup.click(TaskSetup.shown(form, form.getString(R.string.tab_name_finish)));
            for (Fragment page : form.getSupportFragmentManager().getFragments()) {
                if (page instanceof FinishFragment) {
                    page.requireView().findViewById(R.id.btn_finish).performClick();
                }
            }
            SignedIn.idle();
            assertTrue(store + "'s form closes finished", form.isFinishing());
        }
        // Each start of the sync sends one queued item; once all are sent, the activities tab's refresh fetches the tasks again.
        while (!app.getDataManager().getSyncQueueResults().isEmpty()) {
            int queued = app.getDataManager().getSyncQueueResults().size();
            Robolectric.buildService(SyncQueueManagerService.class).create().startCommand(0, 1);
            waitFor("the sync sends a queued item", () -> app.getDataManager().getSyncQueueResults().size() < queued);
        }
        assertEquals("the server has both finished", "5 5", BackendServer.table("tasks").get(0).getAsJsonObject().get("stage") + " "
                + BackendServer.table("tasks").get(1).getAsJsonObject().get("stage"));
        refreshActivities(dash, "t-502");
        FormsTaskList screen = open(app, "start");
        tab(screen, "Completed");
        waitFor("the completed tab lists both tasks", () -> row(screen, "Sharma Stores") != null && row(screen, "Gupta Mart") != null);

        // The Completed tab tapped again by mistake, then Retrieve on Sharma Stores' row.
        tab(screen, "Completed");
        int[] name = new int[2], time = new int[2];
        row(screen, "Sharma Stores").findViewById(R.id.taskNameText).getLocationOnScreen(name);
        row(screen, "Sharma Stores").findViewById(R.id.dateText).getLocationOnScreen(time);
        assertTrue("the row's first line names the task, above its time", name[1] < time[1]);
        View retrieve = row(screen, "Sharma Stores").findViewById(R.id.secondaryButton);
        assertTrue("the row offers Retrieve", retrieve.isShown() && shows(retrieve, screen.getString(R.string.text_retrieve)));
        retrieve.performClick();
        waitFor("the server hands the task back", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && screen.getString(R.string.title_dialog_retrieve).contentEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
        assertEquals("the server has the task pending again", 2, BackendServer.table("tasks").get(0).getAsJsonObject().get("stage").getAsInt());
        assertEquals("the other task stays completed", AppConstants.completedTaskStage, BackendServer.table("tasks").get(1).getAsJsonObject().get("stage").getAsInt());

        // The question's Retrieve goes to the Pending tab, which lists the task again, and only it.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the pending tab lists the retrieved task", () -> screen.getTabBar().getCurrentSelectedPosition() == 1 && row(screen, "Sharma Stores") != null && row(screen, "Sharma Stores").findViewById(R.id.startButton).isShown());
        assertNull("the other task stays completed", row(screen, "Gupta Mart"));
    }

    /** The dashboard's activities tab refreshes its form's tasks from the server (its header), until this task is stored. */
    private static void refreshActivities(DashBoardActivity dash, String task) throws Exception {
        HomeJobsTest.refreshActivities(dash);
        waitFor("the activities tab fetches the tasks", () -> FPApplication.Companion.from(dash).getDataManager().getTaskByUnqId(task) != null);
    }

    /** Taps the tab bar's tab that shows this label. */
    /** The first form's settings for its first (open) state, as the stand-in serves them. */
    private static JsonObject openStateSettings() {
        return BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0)
                .getAsJsonObject().getAsJsonArray("state").get(0).getAsJsonObject();
    }

    private static void tab(FormsTaskList screen, String label) {
        View tab = labelled(screen.getTabBar(), label);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View labelled(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = labelled(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The action sheet that the row's icon opens. */
    private static Dialog sheet(FormsTaskList screen, String text) {
        row(screen, text).findViewById(R.id.actionIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof competent.groove.feetport.utils.dialog.TaskActionDialog && ((androidx.fragment.app.DialogFragment) shown).getDialog().isShowing()) {
                return ((androidx.fragment.app.DialogFragment) shown).getDialog();
            }
        }
        throw new AssertionError("the row's action sheet opens");
    }

    /** Whether the sync queue holds this action for this task. */
    static boolean queued(FPApplication app, String action, String task) {
        for (competent.groove.feetport.data.db.model.SyncQueueManager entry : app.getDataManager().getSyncQueueResults()) {
            if (action.equals(entry.getAction_name()) && task.equals(entry.getTask_unq_id())) {
                return true;
            }
        }
        return false;
    }

    /** The list's row that shows this text, scrolled to from the top as a person would, or null. */
    static View row(FormsTaskList screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.scrollToPosition(0);
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        return null;
    }

    /** Job 40: today's route lists the day's tasks on Pending and, with the planner map on, opens the route in visiting order. */
    @Test
    public void todaysRouteListsTheDaysTasksAndOpensTheRoute() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        // Both of the server's tasks are the user's for today.
        for (JsonElement row : BackendServer.table("tasks")) {
            row.getAsJsonObject().addProperty("assign_date", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            row.getAsJsonObject().addProperty("user_id", app.getDataManager().getUser_id());
        }
        storeTasks(app);
        // Opened as the home shortcut "today" opens it.
        TodayRouteActivity screen = Robolectric.buildActivity(TodayRouteActivity.class, new Intent(app, TodayRouteActivity.class))
                .setup().get();

        // The list holds today's header and the day's two tasks.
        waitFor("the pending tab lists the day's tasks", () -> {
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        Menu menu = shadowOf(screen).getOptionsMenu();
        MenuItem viewRoute = null;
        for (int i = 0; i < menu.size(); i++) {
            if (screen.getString(R.string.view_route).contentEquals(menu.getItem(i).getTitle())) {
                viewRoute = menu.getItem(i);
            }
        }
        assertNotNull("the planner map offers the route", viewRoute);
        screen.onOptionsItemSelected(viewRoute);
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(BestRouteActivity.class.getName(), route.getComponent().getClassName());

        // Each row's action icon opens the Add to today sheet; its line puts the task on today's route.
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < pending.getChildCount(); i++) {
            View icon = pending.getChildAt(i).findViewById(R.id.optionsIcon);
            if (icon == null || !icon.isShown()) continue;
            icon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TextView add = ShadowDialog.getLatestDialog().findViewById(R.id.text_content);
            assertEquals(screen.getString(R.string.action_add_to_today), add.getText().toString());
            add.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With both on today's route, the route lists the two stops, and opening it leaves them there.
        BestRouteActivity best = Robolectric.buildActivity(BestRouteActivity.class, route).setup().get();
        waitFor("the route lists the day's stops", () -> ((RecyclerView) best.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        assertEquals("today's route is kept", 2, app.getDataManager().getPendingRouteByCode("").size());

        // A stop put on by mistake comes off again: its row's sheet now offers Remove from today.
        View icon = null;
        for (int i = 0; i < pending.getChildCount() && icon == null; i++) {
            icon = pending.getChildAt(i).findViewById(R.id.optionsIcon);
            icon = icon != null && icon.isShown() ? icon : null;
        }
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView remove = ShadowDialog.getLatestDialog().findViewById(R.id.text_content);
        assertEquals(screen.getString(R.string.action_remove_from_today), remove.getText().toString());
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the other stop stays on today's route", 1, app.getDataManager().getPendingRouteByCode("").size());
        BestRouteActivity after = Robolectric.buildActivity(BestRouteActivity.class, route).setup().get();
        waitFor("the route lists the stop left", () -> ((RecyclerView) after.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    /** The user's tasks, fetched and stored as the activities tab does (FormsNewPresenter). */
    static void storeTasks(FPApplication app) {
        ApplicationComponent component = app.getComponent();
        JsonObject tasks = component.getNetworkService()
                .getTasks(component.getApiHeaders().getSignedHeaders(""), new JsonObject()).toBlocking().first().body();
        app.getDataManager().saveTaskData(tasks);
    }

    /** The list as a beat-plan stop's Start opens it (BeatActionPresenter stores the form and territory); "schedule" then shows its Scheduled tab. */
    static FormsTaskList open(FPApplication app, String action) throws Exception {
        // The stop as the beat plan's list hands it to its action sheet: the server's Sharma Stores, for the store visit in a territory.
        BeatPlanItem stop = new BeatPlanItem();
        stop.setId("301");
        stop.setStoreId("301");
        stop.setActivity("store_visit");
        stop.setTerritoryId("N1");
        BeatPlanActionActivity sheet = Robolectric.buildActivity(BeatPlanActionActivity.class,
                new Intent(app, BeatPlanActionActivity.class).putExtra(AppConstants.EXTRA_DATA, stop)).setup().get();
        sheet.findViewById(R.id.lnr_layout_start_task).performClick();
        Intent open = competent.groove.feetport.SignedIn.nextStarted(sheet);
        assertEquals(FormsTaskList.class.getName(), open.getComponent().getClassName());
        FormsTaskList list = Robolectric.buildActivity(FormsTaskList.class, open).setup().get();
        if ("schedule".equals(action)) {
            tab(list, "Scheduled");
        }
        return list;
    }

    /** The first row view with this id that shows within the list on screen, scrolled to, or null. */
    private static View onScreen(FormsTaskList screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            Rect shown = new Rect();
            if (view != null && view.isShown() && (!view.getGlobalVisibleRect(shown) || shown.height() < view.getHeight())) {
                // Scrolled to, as a person would.
                int[] at = new int[2];
                int[] top = new int[2];
                view.getLocationOnScreen(at);
                list.getLocationOnScreen(top);
                list.scrollBy(0, at[1] - top[1]);
            }
            if (view != null && view.isShown() && view.getGlobalVisibleRect(shown)) {
                return view;
            }
        }
        return null;
    }

    private static void tap(FormsTaskList screen, int id) {
        View view = onScreen(screen, id);
        assertNotNull("a row shows " + screen.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean opened(FormsTaskList screen, Class<?> next) {
        Intent started = shadowOf(screen).peekNextStartedActivity();
        return started != null && next.getName().equals(started.getComponent().getClassName());
    }
}
