package competent.groove.feetport.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.model.OrderValuesMetaData;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.tasks.TaskSetup;
import competent.groove.feetport.tasks2.OrderJobsTest;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.productView.ProductFragment;
import competent.groove.feetport.ui.tasklist.FormsTaskList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Job 69: the product catalogue, opened as a module of the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ProductsJobsTest {

    /** The product names the catalogue shows once the backend's answer is in. */
    static List<String> names(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() != rows); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        }
        return names;
    }

    /** The listed row of the product, picked (its quantity controls) or not (its Add). */
    static View row(RecyclerView list, String product) throws InterruptedException {
        View found = null;
        for (int n = 0; n < 200 && found == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.text_title);
                title = title != null ? title : list.getChildAt(i).findViewById(R.id.selected_product_title);
                found = product.contentEquals(title.getText()) ? list.getChildAt(i) : found;
            }
        }
        return found;
    }

    /** The order bar's total and count, once it reads the expected total. */
    static String bar(DashBoardStaticModulesActivity module, String total) throws InterruptedException {
        View bar = module.findViewById(R.id.layout_bottom);
        TextView price = bar.findViewById(R.id.product_price);
        SignedIn.waitUntil(() -> bar.getVisibility() == View.VISIBLE && total.contentEquals(price.getText()));
        return (bar.getVisibility() == View.VISIBLE ? price.getText() : "hidden") + " / " + ((TextView) bar.findViewById(R.id.product_qty)).getText();
    }

    /**
     * Job 69: the drawer's products item opens the catalogue in the modules' host; it lists the products collection's items,
     * and a search that matches none empties it. Products picked (Add, +, and − taking one out again) are totalled in the
     * order bar, and kept: in the catalogue opened again a search lists them first with their quantities and total. The
     * bar's Order makes them a task's order; once that task is finished, the catalogue lists every product again and the
     * next order sends only its own lines and their total.
     */
    @Test
    public void drawerProductsOpensCatalogue() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The store-visit form takes orders of the products collection, so the catalogue keeps picks for an order.
        OrderJobsTest.orderForm();
        JsonObject general = BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0).getAsJsonObject().getAsJsonObject("general");
        general.add("collection", JsonParser.parseString("[{\"canonical_name\": \"products\"}]"));
        DashBoardActivity dash = HomeJobsTest.dashboard(app);
        ((NavigationView) dash.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.product, 0);
        Intent next = HomeJobsTest.nextOwn(dash);
        assertEquals(DashBoardStaticModulesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("products", next.getStringExtra("key"));
        DashBoardStaticModulesActivity module = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, next).setup().get();
        SignedIn.idle();
        assertTrue(module.getSupportFragmentManager().findFragmentById(R.id.static_container) instanceof ProductFragment);
        RecyclerView list = module.findViewById(R.id.recyclerview);
        List<String> names = names(list, 3);
        assertTrue(names.toString(), names.contains("Tea 250g") && names.contains("Coffee 200g"));

        Toolbar bar = module.findViewById(R.id.toolbarStatic);
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery("Green chilli", false);
        assertTrue(names(list, 0).isEmpty());
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery("", false);
        assertEquals(3, names(list, 3).size());

        assertTrue(row(list, "Tea 250g").findViewById(R.id.layout_add).performClick());
        assertEquals("120.00 / 1 product", bar(module, "120.00"));
        assertTrue(row(list, "Tea 250g").findViewById(R.id.ic_plus).performClick());
        assertEquals("240.00 / 1 product", bar(module, "240.00"));
        assertTrue(row(list, "Coffee 200g").findViewById(R.id.layout_add).performClick());
        assertEquals("480.00 / 2 products", bar(module, "480.00"));
        assertTrue(row(list, "Coffee 200g").findViewById(R.id.ic_minus).performClick());
        assertEquals("240.00 / 1 product", bar(module, "240.00"));

        // Opened again, the catalogue of its one collection starts a new search; a search lists the kept picks first.
        DashBoardStaticModulesActivity again = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, next).setup().get();
        RecyclerView kept = again.findViewById(R.id.recyclerview);
        assertNotNull("the untaken coffee is listed to add again", row(kept, "Coffee 200g").findViewById(R.id.layout_add));
        ((SearchView) ((Toolbar) again.findViewById(R.id.toolbarStatic)).getMenu().findItem(R.id.search).getActionView()).setQuery("Tea", false);
        assertEquals("240.00 / 1 product", bar(again, "240.00"));
        assertEquals("2", ((TextView) row(kept, "Tea 250g").findViewById(R.id.product_qty)).getText().toString());

        // The bar's Order opens the form's task list, which makes a task holding the kept picks as its order
        assertTrue(again.findViewById(R.id.add_to_order_layout).performClick());
        Intent tasks = SignedIn.nextStarted(again);
        assertEquals(FormsTaskList.class.getName(), tasks.getComponent().getClassName());
        FormsTaskList taskList = Robolectric.buildActivity(FormsTaskList.class, tasks).setup().get();
        SignedIn.waitUntil(() -> app.getDataManager().getOrderValuesByTask(app.getPrefsDataManager().getCurrentTaskId()).size() == 1);
        OrderValuesMetaData order = app.getDataManager().getOrderValuesByTask(app.getPrefsDataManager().getCurrentTaskId()).get(0);
        assertEquals("2 x 120.0 of products", order.getQuantity_per_item() + " x " + order.getPrice_per_item() + " of " + order.getCollection_name());
        assertEquals("in the form's one territory", "N1", synced(app).get("territory").getAsString());
        // Finished, the task takes its order to the server; the catalogue then lists every product again, and its next order holds only its own picks and their total.
        assertEquals("401 x 2 = 240.0", finished(app, taskList, "Kapoor Kirana"));
        DashBoardStaticModulesActivity next2 = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, next).setup().get();
        RecyclerView fresh = next2.findViewById(R.id.recyclerview);
        assertEquals("the tea is listed again", 3, names(fresh, 3).size());
        assertTrue(row(fresh, "Biscuits 100g").findViewById(R.id.layout_add).performClick());
        assertEquals("30.00 / 1 product", bar(next2, "30.00"));
        assertTrue(row(fresh, "Coffee 200g").findViewById(R.id.layout_add).performClick());
        assertEquals("270.00 / 2 products", bar(next2, "270.00"));
        assertTrue(next2.findViewById(R.id.add_to_order_layout).performClick());
        assertEquals("the order's total, not its last line's", "403 x 1 = 402 x 1 = 270.0", finished(app, Robolectric.buildActivity(FormsTaskList.class, SignedIn.nextStarted(next2)).setup().get(), "Mehta General"));
    }

    /** Tapped in the task list, the started order task opens its form; named and finished, it reaches the server, whose order lines and grand total this gives. */
    static String finished(FPApplication app, FormsTaskList tasks, String store) throws Exception {
        TaskSetup.click(TaskSetup.shown(tasks, "New task #0"));
        TaskDynamicForm form = Robolectric.buildActivity(TaskDynamicForm.class, SignedIn.nextStarted(tasks)).setup().get();
        TaskSetup.click(TaskSetup.shown(form, form.getString(R.string.tab_name_form)));
        View label = TaskSetup.shown(form, "Store name *");
        ((EditText) ((ViewGroup) label.getParent()).getChildAt(((ViewGroup) label.getParent()).indexOfChild(label) + 1)).setText(store);
        TaskSetup.click(TaskSetup.shown(form, form.getString(R.string.tab_name_finish)));
        for (Fragment page : form.getSupportFragmentManager().getFragments()) {
            if (page instanceof FinishFragment) {
                page.requireView().findViewById(R.id.btn_finish).performClick();
            }
        }
        SignedIn.idle();
        Robolectric.buildService(SyncQueueManagerService.class, new Intent(app, SyncQueueManagerService.class)).create().startCommand(0, 1);
        SignedIn.waitUntil(() -> app.getDataManager().getSyncQueueResults().isEmpty());
        for (JsonElement task : BackendServer.table("tasks")) {
            if (task.getAsJsonObject().has("store_name") && store.equals(task.getAsJsonObject().get("store_name").getAsString())) {
                assertEquals("the server keeps the device's unique id for its task", app.getPrefsDataManager().getCurrentTaskId(), task.getAsJsonObject().get("unq_id").getAsString());
                JsonObject order = task.getAsJsonObject().getAsJsonObject("order");
                String lines = "";
                for (JsonElement line : order.getAsJsonArray("data")) {
                    lines += line.getAsJsonObject().get("collection_id").getAsString() + " x " + line.getAsJsonObject().get("quantity_per_item").getAsString() + " = ";
                }
                return lines + order.getAsJsonObject("meta").get("grand_total").getAsString();
            }
        }
        throw new AssertionError(store + "'s task reaches the server");
    }

    /** Job 69: with the form offered in two territories, the catalogue's Order asks for one; the order's task reaches the server in the one picked (South). */
    @Test
    public void catalogueOrderGoesToTheTerritoryPicked() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject form = BackendServer.table("forms").get(0).getAsJsonObject();
        JsonObject general = form.getAsJsonArray("form_settings").get(0).getAsJsonObject().getAsJsonObject("general");
        general.addProperty("is_order", "true");
        general.add("collection", JsonParser.parseString("[{\"canonical_name\": \"products\"}]"));
        form.getAsJsonArray("org").add(JsonParser.parseString("{\"code\": \"S1\", \"name\": \"South\", \"hierarchy\": \"1\"}"));
        DashBoardActivity dash = HomeJobsTest.dashboard(app);
        ((NavigationView) dash.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.product, 0);
        DashBoardStaticModulesActivity module = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, HomeJobsTest.nextOwn(dash)).setup().get();
        assertTrue(row(module.findViewById(R.id.recyclerview), "Coffee 200g").findViewById(R.id.layout_add).performClick());
        bar(module, "240.00");
        assertTrue(module.findViewById(R.id.add_to_order_layout).performClick());
        SignedIn.idle();
        ViewGroup territories = ShadowDialog.getLatestDialog().findViewById(R.id.lnr_rows);
        assertEquals("North", ((TextView) territories.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
        assertTrue("South is listed under North", territories.getChildAt(1).getTop() >= territories.getChildAt(0).getBottom());
        territories.getChildAt(1).findViewById(R.id.lnr_content).performClick();
        Intent tasks = SignedIn.nextStarted(module);
        assertEquals(FormsTaskList.class.getName(), tasks.getComponent().getClassName());
        Robolectric.buildActivity(FormsTaskList.class, tasks).setup();
        assertEquals("S1", synced(app).get("territory").getAsString());
    }

    /** The task the app's sync sends the server, once the sync it started has run. */
    static JsonObject synced(FPApplication app) throws Exception {
        int before = BackendServer.table("tasks").size();
        SignedIn.waitUntil(() -> !app.getPrefsDataManager().getCurrentTaskId().isEmpty());
        for (Intent sync = shadowOf(app).getNextStartedService(); sync != null; sync = shadowOf(app).getNextStartedService()) {
            if (SyncQueueManagerService.class.getName().equals(sync.getComponent().getClassName())) {
                Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
            }
        }
        SignedIn.waitUntil(() -> BackendServer.table("tasks").size() > before);
        return BackendServer.table("tasks").get(BackendServer.table("tasks").size() - 1).getAsJsonObject();
    }
}
