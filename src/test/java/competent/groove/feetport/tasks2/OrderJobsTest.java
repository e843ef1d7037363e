package competent.groove.feetport.tasks2;

import static competent.groove.feetport.tasks2.Tasks2.shows;
import static competent.groove.feetport.tasks2.Tasks2.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.model.OrderValuesMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.dynamicform.order.OrderFragment;
import competent.groove.feetport.ui.tasklist.FormsTaskList;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Section D: an order taken inside a form. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    /** The store-visit form takes orders with tax in its open state, whose workflow has the order-taken action; as seeded it names no order currency, so amounts show the default ₹. */
    public static void orderForm() {
        JsonObject form = BackendServer.table("forms").get(0).getAsJsonObject();
        JsonObject general = form.getAsJsonArray("form_settings").get(0).getAsJsonObject().getAsJsonObject("general");
        general.addProperty("is_order", "true");
        general.addProperty("is_order_tax", "true");
        JsonObject action = new JsonObject();
        action.addProperty("action", "order-taken");
        action.addProperty("order_stage", "order-taken");
        action.addProperty("action_label", "Take order");
        BackendServer.table("workflows").get(0).getAsJsonObject().getAsJsonArray("action").add(action);
        JsonArray order = new JsonArray();
        for (String[] field : new String[][] {{"search", "name", "Product"}, {"price", "price", "Price"}, {"quantity", "quantity", "Quantity"}}) {
            JsonObject structure = new JsonObject();
            structure.addProperty("order_field_type", field[0]);
            structure.addProperty("collection", "products");
            structure.addProperty("collection_item", field[1]);
            structure.addProperty("label_name", field[2]);
            structure.add("state", new JsonArray());
            order.add(structure);
        }
        form.add("order", order);
    }

    /** Job 33: a task of an order form, started from the pending list, has an Order tab whose rows take two products found by name (one after a misspelt name finds nothing), their prices, quantities, tax and totals, and send them with the order total and the finished task to the server. */
    @Test
    public void orderTabTakesAProduct() throws Exception {
        FPApplication app = SignedIn.signIn();
        orderForm();
        OrderFragment orderTab = openOrderTab(app);
        TaskDynamicForm form = (TaskDynamicForm) orderTab.requireActivity();
        View formRoot = form.getWindow().getDecorView();
        PrefsDataManager prefs = app.getPrefsDataManager();

        // The row's product field opens the lookup of the products collection; "Tea" finds one.
        View orderRow = orderTab.lnrContainer.getChildAt(0);
        first(orderRow, EditText.class).performClick();
        Intent lookup = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CollectionSearch.class.getName(), lookup.getComponent().getClassName());
        CollectionSearch products = Robolectric.buildActivity(CollectionSearch.class, lookup).setup().get();
        ((EditText) products.findViewById(R.id.searchEditText)).setText("Tea");
        View list = products.findViewById(R.id.recyclerView);
        waitFor("only the tea is listed", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return shows(list, "Tea 250g") && !shows(list, "Coffee 200g");
        });
        pick(form, lookup, products, "Tea 250g");

        java.util.List<EditText> inputs = new java.util.ArrayList<>();
        collect(orderRow, inputs);
        inputs.get(1).setText("2");
        SignedIn.idle();
        waitFor("the row shows the product, its price, the quantity, its 5% tax and the total with tax", () ->
                shows(orderRow, "Tea 250g") && shows(orderRow, "120") && shows(orderRow, "2")
                        && shows(orderRow, "GST 5%") && shows(orderRow, "₹12.00") && shows(orderRow, "₹252.00"));

        // A second row: a misspelt name finds nothing, the right one finds the coffee, untaxed.
        orderTab.requireView().findViewById(R.id.fab_add_order).performClick();
        SignedIn.idle();
        View coffeeRow = orderTab.lnrContainer.getChildAt(1);
        first(coffeeRow, EditText.class).performClick();
        Intent lookup2 = shadowOf(form).getNextStartedActivityForResult().intent;
        CollectionSearch products2 = Robolectric.buildActivity(CollectionSearch.class, lookup2).setup().get();
        ((EditText) products2.findViewById(R.id.searchEditText)).setText("Cofee");
        waitFor("nothing is found", () -> shows(products2.getWindow().getDecorView(), products2.getString(R.string.error_no_content)));
        ((EditText) products2.findViewById(R.id.searchEditText)).setText("Coffee");
        pick(form, lookup2, products2, "Coffee 200g");
        inputs.clear();
        collect(coffeeRow, inputs);
        inputs.get(1).setText("1");
        SignedIn.idle();
        waitFor("the order total adds both rows", () -> shows(coffeeRow, "₹240.00")
                && "₹492.00".equals(orderTab.textPriceTotal.getText().toString()));
        assertTrue("each row's price line shows its own product's price", shows(orderRow, "120") && !shows(orderRow, "240"));
        formRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        formRoot.layout(0, 0, 1080, 4000);
        assertTrue("the second row sits under the first", coffeeRow.getLeft() == orderRow.getLeft() && coffeeRow.getTop() > orderRow.getTop());

        // Leaving the Order tab for Finish stores the order under the current task, as the finished task's state update reads it.
        View finishTab = find(formRoot, form.getString(R.string.tab_name_finish));
        while (!finishTab.hasOnClickListeners() && !finishTab.isClickable()) {
            finishTab = (View) finishTab.getParent();
        }
        finishTab.performClick();
        SignedIn.idle();
        java.util.List<OrderValuesMetaData> stored = app.getDataManager().getOrderValues(prefs.getCurrentTaskId());
        assertEquals(2, stored.size());
        assertEquals("2", stored.get(0).getQuantity_per_item());
        assertEquals("120", stored.get(0).getPrice_per_item());
        assertEquals("GST 5%", stored.get(0).getTax_data().getDetail().get(0).getName());
        assertEquals("₹12.00", stored.get(0).getTax_data().getDetail().get(0).getAmount());
        assertEquals("12.0", stored.get(0).getTax_data().getTotal());

        assertEquals("the order is kept under the started task's own id", "t-501", prefs.getCurrentTaskId());

        // The Finish tab's finish closes the form and starts the sync.
        View finish = null;
        for (androidx.fragment.app.Fragment page : form.getSupportFragmentManager().getFragments()) {
            if (page instanceof FinishFragment) {
                finish = page.requireView().findViewById(R.id.btn_finish);
            }
        }
        assertNotNull("the Finish tab shows its finish button", finish);
        finish.performClick();
        SignedIn.idle();
        assertTrue("the form closes", form.isFinishing());
        Intent sync;
        do {
            sync = shadowOf(app).getNextStartedService();
            assertNotNull("the finish starts the sync", sync);
        } while (!SyncQueueManagerService.class.getName().equals(sync.getComponent().getClassName()));

        // The sync sends the start, then the finished state with the order, to the server's task.
        Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
        waitFor("the order reaches the server", () -> find501().has("order"));
        JsonObject sent = find501();
        JsonObject line = sent.getAsJsonObject("order").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("the server's task holds the order: " + sent, "2", line.get("quantity_per_item").getAsString());
        assertEquals("120", line.get("price_per_item").getAsString());
        assertEquals("240.00", line.get("total_price_per_item").getAsString());
        assertEquals("GST 5%", line.getAsJsonObject("tax").getAsJsonArray("detail").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("12.0", line.getAsJsonObject("tax").get("total").getAsString());
        assertEquals("252.00", line.get("actual_total_price").getAsString());
        assertEquals("252.00", line.getAsJsonObject("tax").get("total_after_tax").getAsString());
        assertEquals("401", line.get("collection_id").getAsString());
        assertEquals(2, sent.getAsJsonObject("order").getAsJsonArray("data").size());
        JsonObject second = sent.getAsJsonObject("order").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("the coffee has its own line", "402", second.get("collection_id").getAsString());
        assertEquals("1", second.get("quantity_per_item").getAsString());
        assertEquals("240.00", second.get("actual_total_price").getAsString());
        assertEquals("492.00", sent.getAsJsonObject("order").getAsJsonObject("meta").get("grand_total").getAsString());
        assertEquals("12.0", sent.getAsJsonObject("order").getAsJsonObject("meta").get("total_tax").getAsString());
    }

    /** Job 33: a discounted product's row takes its discount as typed; a lone decimal point, as "0.5" begins, counts as no discount yet. */
    @Test
    public void discountFieldTakesALoneDecimalPoint() throws Exception {
        FPApplication app = SignedIn.signIn();
        orderForm();
        BackendServer.table("products").get(0).getAsJsonObject().addProperty("discount", "10");
        BackendServer.table("products").get(0).getAsJsonObject().addProperty("discount_type", "%");
        OrderFragment orderTab = openOrderTab(app);
        TaskDynamicForm form = (TaskDynamicForm) orderTab.requireActivity();
        View orderRow = orderTab.lnrContainer.getChildAt(0);
        first(orderRow, EditText.class).performClick();
        Intent lookup = shadowOf(form).getNextStartedActivityForResult().intent;
        CollectionSearch products = Robolectric.buildActivity(CollectionSearch.class, lookup).setup().get();
        ((EditText) products.findViewById(R.id.searchEditText)).setText("Tea");
        pick(form, lookup, products, "Tea 250g");
        java.util.List<EditText> inputs = new java.util.ArrayList<>();
        collect(orderRow, inputs);
        inputs.get(1).setText("2");
        SignedIn.idle();

        EditText discount = orderRow.findViewById(R.id.et_discount);
        assertNotNull("the tea's row has a discount field", discount);
        discount.setText(".");
        discount.setText("10");
        SignedIn.idle();
        waitFor("10% off the 240.00 shows", () -> shows(orderRow, "₹24.00"));
    }

    /** Job 33: an order taken from the task's package (its store name) tells the user when the server refuses the package search, here as the session has ended. */
    @Test
    public void refusedPackageSearchIsReported() throws Exception {
        FPApplication app = SignedIn.signIn();
        orderForm();
        JsonObject form = BackendServer.table("forms").get(0).getAsJsonObject();
        form.getAsJsonArray("form_settings").get(0).getAsJsonObject().getAsJsonObject("general").addProperty("is_order_from_package", "true");
        form.addProperty("order_package_key", "store_name");
        OrderFragment orderTab = openOrderTab(app);
        BackendServer.company().addProperty("api_key", "another-key");
        waitFor("the refusal is shown", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Session expired, please sign in again"));
    }

    /** Stores the forms, taxes, workflows and tasks as the setup sync does, starts the server's open task from the pending list and opens its form's Order tab, once it shows a row. */
    private static OrderFragment openOrderTab(FPApplication app) throws Exception {
        ApplicationComponent component = app.getComponent();
        Map<String, String> headers = component.getApiHeaders().getUserHeaders();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedFormsMeta(headers).toBlocking().first());
        app.getDataManager().saveTaxes(component.getNetworkService().getTaxDetails(headers).toBlocking().first());
        app.getDataManager().saveJsonData(component.getNetworkService().getAssignedWorkflows(headers, new JsonObject())
                .toBlocking().first().body());
        app.getDataManager().saveTaskData(component.getNetworkService()
                .getTasks(component.getApiHeaders().getSignedHeaders(""), new JsonObject()).toBlocking().first().body());
        // The pending list, opened from a beat-plan stop, whose Start starts the server's open task and opens its form.
        FormsTaskList list0 = TaskListJobsTest.open(app, "start");
        waitFor("the pending tab lists the task", () -> shows(list0.getWindow().getDecorView(), "Sharma Stores"));
        list0.findViewById(R.id.startButton).performClick();
        SignedIn.idle();
        Intent open = SignedIn.nextStarted(list0);
        assertNotNull(open);
        assertEquals(TaskDynamicForm.class.getName(), open.getComponent().getClassName());

        TaskDynamicForm form = Robolectric.buildActivity(TaskDynamicForm.class, open).setup().get();
        SignedIn.idle();
        View formRoot = form.getWindow().getDecorView();
        formRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        formRoot.layout(0, 0, 1080, 4000);
        View tab = find(formRoot, form.getString(R.string.tab_name_order));
        assertNotNull("the form has an Order tab", tab);
        while (!tab.hasOnClickListeners() && !tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        SignedIn.idle();
        OrderFragment order = null;
        for (androidx.fragment.app.Fragment page : form.getSupportFragmentManager().getFragments()) {
            if (page instanceof OrderFragment) {
                order = (OrderFragment) page;
            }
        }
        assertNotNull("the Order tab shows its page", order);
        OrderFragment orderTab = order;
        waitFor("an order row", () -> orderTab.getView() != null && orderTab.lnrContainer.getChildCount() > 0);
        return orderTab;
    }

    private static JsonObject find501() {
        for (com.google.gson.JsonElement row : BackendServer.table("tasks")) {
            if ("t-501".equals(row.getAsJsonObject().get("unq_id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("the server keeps t-501");
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, java.util.List<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Waits for the products lookup to list the product, taps its row and hands the pick back to the form. */
    private static void pick(TaskDynamicForm form, Intent lookup, CollectionSearch products, String product) throws Exception {
        View list = products.findViewById(R.id.recyclerView);
        waitFor(product + " is listed", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return shows(list, product);
        });
        View row = find(list, product);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(form).receiveResult(lookup, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        SignedIn.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
