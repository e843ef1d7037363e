package competent.groove.feetport.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.tasks2.OrderJobsTest;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.dynamicform.order.OrderFragment;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.utils.AppConstants;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Jobs 32-34: filling and finishing a new task (no closure OTP for the seeded form). */
@RunWith(RobolectricTestRunner.class)
public class FinishJobsTest {

    @After
    public void tearDown() {
        TaskSetup.reset();
        SignedIn.stopServer();
    }

    /**
     * Jobs 32-34: a task started from the new-task picker (the one activity, territory and state offered, as a
     * customer's tasks tab opens it) opens started in its form; its entry and its two order lines, then the Finish
     * tab's finish button, complete it, and the sync it starts brings the values and the order to the server's task.
     */
    @Test
    public void finishCompletesTheTaskAndQueuesIt() throws Exception {
        FPApplication app = SignedIn.signIn();
        OrderJobsTest.orderForm();
        TaskSetup.withForms(app);
        app.getDataManager().saveTaxes(app.getComponent().getNetworkService()
                .getTaxDetails(app.getComponent().getApiHeaders().getUserHeaders()).toBlocking().first());
        int tasksBefore = BackendServer.table("tasks").size();
        FormsMetaData form = app.getDataManager().getFormsMetaByForm("101");
        JsonObject none = new JsonObject();
        none.addProperty("name", "Select");
        none.addProperty("code", "");
        JsonObject activity = new JsonObject();
        activity.addProperty("name", form.getForm_name());
        activity.addProperty("code", form.getForm_shortcode());
        HashMap<String, JSONArray> territories = new HashMap<>();
        territories.put(form.getForm_name(), new JSONArray().put(new JSONObject().put("code", "N1").put("name", "North")));
        HashMap<String, ArrayList<WorkFlow>> states = new HashMap<>();
        states.put(form.getForm_name(), new ArrayList<>());
        for (WorkFlow state : app.getDataManager().getWorkFlows("1")) {
            if ("1".equals(state.getAuto_id())) {
                states.get(form.getForm_name()).add(state);
            }
        }
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SelectActivityTerritoryStateActivity picker = Robolectric.buildActivity(SelectActivityTerritoryStateActivity.class,
                SelectActivityTerritoryStateActivity.launcher.createIntent(app, new ArrayList<>(Arrays.asList(none, activity)),
                        territories, states)).setup().get();
        Intent open = SignedIn.nextStarted(picker);
        assertNotNull("the picker opens the new task's form", open);
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, open).setup().get();
        assertEquals("the new task is started", AppConstants.startedTaskStage, app.getDataManager()
                .getTaskByUnqId(app.getPrefsDataManager().getCurrentTaskId()).getStage());
        TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.tab_name_form)));
        View label = TaskSetup.shown(screen, "Store name *");
        ViewGroup fields = (ViewGroup) label.getParent();
        ((EditText) fields.getChildAt(fields.indexOfChild(label) + 1)).setText("Sharma Stores");
        screen.findViewById(R.id.nextButton).performClick();
        SignedIn.idle();

        // Two order lines, each product found by name in the lookup, with its quantity.
        OrderFragment order = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof OrderFragment) {
                order = (OrderFragment) page;
            }
        }
        assertNotNull("the form has its Order tab", order);
        String[][] lines = {{"Tea 250g", "2"}, {"Coffee 200g", "1"}};
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                order.requireView().findViewById(R.id.fab_add_order).performClick();
                SignedIn.idle();
            }
            ArrayList<EditText> inputs = new ArrayList<>();
            inputs(order.lnrContainer.getChildAt(i), inputs);
            inputs.get(0).performClick();
            Intent lookup = shadowOf(screen).getNextStartedActivityForResult().intent;
            CollectionSearch products = Robolectric.buildActivity(CollectionSearch.class, lookup).setup().get();
            ((EditText) products.findViewById(R.id.searchEditText)).setText(lines[i][0].split(" ")[0]);
            View row = null;
            for (int tries = 0; tries < 100 && row == null; tries++) {
                Thread.sleep(50);
                row = TaskSetup.shown(products, lines[i][0]);
            }
            assertNotNull(lines[i][0] + " is found", row);
            TaskSetup.click(row);
            shadowOf(screen).receiveResult(lookup, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
            SignedIn.idle();
            inputs.get(1).setText(lines[i][1]);
            SignedIn.idle();
        }
        String total = order.textPriceTotal.getText().toString();
        // Next moves on to the Finish tab, which stores the order under the task.
        screen.findViewById(R.id.nextButton).performClick();
        SignedIn.idle();
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        DataManager data = app.getDataManager();

        View finish = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof FinishFragment) {
                finish = page.requireView().findViewById(R.id.btn_finish);
            }
        }
        assertNotNull("the Finish tab shows its finish button", finish);
        assertTrue("shown, with no other screen's buttons", finish.isShown()
                && !((View) finish.getParent()).findViewById(R.id.btnPay).isShown());
        finish.performClick();
        SignedIn.idle();

        TaskMetaData task = data.getTaskByUnqId(taskId);
        assertEquals("the task is completed locally", AppConstants.completedTaskStage, task.getStage());
        assertEquals(AppConstants.getFinishStatus(), task.getAction());
        assertTrue("the form closes", screen.isFinishing());
        SyncQueueManager queued = null;
        for (SyncQueueManager row : data.getSyncQueueResults()) {
            if (AppConstants.getUpdate_state_key().equals(row.getAction_name()) && taskId.equals(row.getTask_unq_id())) {
                queued = row;
            }
        }
        assertNotNull("its completion is queued for the server", queued);

        // The sync the finish starts sends the new task, then its state with the form's values.
        Intent sync;
        do {
            sync = shadowOf(app).getNextStartedService();
        } while (!SyncQueueManagerService.class.getName().equals(sync.getComponent().getClassName()));
        Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("the task is created once", 1, BackendServer.table("tasks").size() - tasksBefore);
        JsonObject sent = BackendServer.table("tasks").get(BackendServer.table("tasks").size() - 1).getAsJsonObject();
        // The state goes out under the id the server gave the task, which updates that task.
        assertEquals("the form's values reach the server's task: " + sent, "Sharma Stores", sent.get("store_name").getAsString());
        assertEquals("in the territory picked", "N1", sent.get("territory").getAsString());
        assertEquals("with the form's shortcode", app.getDataManager().getFormsMetaByForm("101").getForm_shortcode(),
                sent.get("form_code").getAsString());
        JsonObject sentOrder = sent.getAsJsonObject("order");
        assertNotNull("and its order: " + sent, sentOrder);
        assertEquals("both order lines", 2, sentOrder.getAsJsonArray("data").size());
        assertEquals("401", sentOrder.getAsJsonArray("data").get(0).getAsJsonObject().get("collection_id").getAsString());
        assertEquals("1", sentOrder.getAsJsonArray("data").get(1).getAsJsonObject().get("quantity_per_item").getAsString());
        assertEquals("the order total shown", total, "₹" + sentOrder.getAsJsonObject("meta").get("grand_total").getAsString());
        assertTrue("the queue is sent", data.getSyncQueueResults().isEmpty());
    }

    /**
     * Job 32: a Store Visit task a companion app makes for Gupta Mart, its required Store name left empty, shows the
     * Finish tab's error card naming the field with FINISH disabled, and does not finish; the name filled, the task
     * finishes and the name reaches the server's task.
     */
    @Test
    public void finishWaitsForTheRequiredFields() throws Exception {
        FPApplication app = SignedIn.signIn();
        int tasksBefore = BackendServer.table("tasks").size();
        NewCreateTaskActivity screen = newTaskForCustomer(app);
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        for (String name : new String[] {"", "Gupta Mart"}) {
            TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.tab_name_form)));
            View label = TaskSetup.shown(screen, "Store name *");
            ((EditText) ((ViewGroup) label.getParent()).getChildAt(((ViewGroup) label.getParent()).indexOfChild(label) + 1)).setText(name);
            screen.findViewById(R.id.nextButton).performClick();
            // Next stops at the empty name; the Finish tab is opened by hand.
            TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.tab_name_finish)));
            View finish = finishPage(screen);
            View card = finish.findViewById(R.id.error_window);
            SignedIn.waitUntil(() -> card.isShown() == name.isEmpty());
            assertEquals("the error card shows while the name is empty", name.isEmpty(), card.isShown()
                    && "Store name".contentEquals(((TextView) card.findViewById(R.id.text_label)).getText()));
            assertEquals("FINISH is enabled once it is filled", !name.isEmpty(), finish.findViewById(R.id.btn_finish).isEnabled());
            if (finish.findViewById(R.id.btn_finish).isEnabled()) {
                finish.findViewById(R.id.btn_finish).performClick();
            }
            SignedIn.idle();
            assertEquals("the task finishes once filled", !name.isEmpty(), AppConstants.completedTaskStage == app.getDataManager().getTaskByUnqId(taskId).getStage());
            Robolectric.buildService(SyncQueueManagerService.class, new Intent(app, SyncQueueManagerService.class)).create().startCommand(0, 1);
            SignedIn.waitUntil(() -> app.getDataManager().getSyncQueueResults().isEmpty());
            JsonObject sent = BackendServer.table("tasks").get(tasksBefore).getAsJsonObject();
            assertEquals("only the finish brings the name to the server's task: " + sent, name, sent.has("store_name") ? sent.get("store_name").getAsString() : "");
        }
    }

    /** Job 32: a required field that carries no dependency rules, as a form may send it, still shows the error card and holds FINISH until it is filled. */
    @Test
    public void finishWaitsForARequiredFieldWithoutRules() throws Exception {
        SignedIn.server();
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("fields").get(0).getAsJsonObject().remove("dependency");
        FPApplication app = SignedIn.logIn();
        NewCreateTaskActivity screen = newTaskForCustomer(app);
        TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.tab_name_form)));
        screen.findViewById(R.id.nextButton).performClick();
        TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.tab_name_finish)));
        View finish = finishPage(screen);
        View card = finish.findViewById(R.id.error_window);
        SignedIn.waitUntil(card::isShown);
        assertTrue("the error card shows", card.isShown());
        assertEquals("Store name", ((TextView) card.findViewById(R.id.text_label)).getText().toString());
        assertFalse("FINISH waits for the name", finish.findViewById(R.id.btn_finish).isEnabled());
    }

    /** A new task for Gupta Mart asked for by a calling app, its activity picked: the task screen. */
    private static NewCreateTaskActivity newTaskForCustomer(FPApplication app) throws Exception {
        String request = "{\"user\":{\"id\":\"11\"},\"type\":\"create_task\",\"isocr\":false,\"data\":{\"col_id\":\"302\",\"collection\":\"customers\"}}";
        Intent pick = SignedIn.nextStarted(Robolectric.buildActivity(IntentFilterActivity.class, new Intent(HomeJobsTest.dashboard(app),
                IntentFilterActivity.class).putExtra("data", request)).setup().get());
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, SignedIn.nextStarted(
                Robolectric.buildActivity(SelectActivityTerritoryActivity.class, pick).setup().get())).setup().get();
        return screen;
    }

    /** The task screen's Finish page. */
    private static View finishPage(NewCreateTaskActivity screen) {
        View finish = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            finish = page instanceof FinishFragment ? page.requireView() : finish;
        }
        return finish;
    }

    private static void inputs(View view, ArrayList<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inputs(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
