package competent.groove.feetport.customers;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.injection.component.ApplicationComponent;

import java.util.Map;

/** Test set-up: a signed-in user whose collection metadata came from the backend, as the intro sync stores it. */
public final class Customers {

    private Customers() {
    }

    public static FPApplication signedIn() throws Exception {
        SignedIn.server();
        return loggedIn();
    }

    /** The same, on the backend already started with the stand-in data the test set. */
    public static FPApplication loggedIn() throws Exception {
        FPApplication app = SignedIn.logIn();
        ApplicationComponent component = app.getComponent();
        Map<String, String> headers = component.getApiHeaders().getUserHeaders();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedCollectionMeta(headers).toBlocking().first());
        app.getDataManager().saveCollectionMeta(component.getNetworkService().getAssignedCollectionsMeta(headers).toBlocking().first());
        return app;
    }

    /**
     * Gives each server customer what the customer lists read, where the store lacks it: its fields as key/value
     * "data" and its stage as the collection's "state" (label and colour).
     */
    public static void listedWithStates() {
        com.google.gson.JsonArray states = server.BackendServer.table("collection_forms").get(0).getAsJsonObject()
                .getAsJsonArray("form_settings").get(0).getAsJsonObject().getAsJsonObject("general").getAsJsonArray("col_states");
        for (com.google.gson.JsonElement e : server.BackendServer.table("customers")) {
            com.google.gson.JsonObject customer = e.getAsJsonObject();
            if (!customer.has("data")) {
                com.google.gson.JsonArray data = new com.google.gson.JsonArray();
                for (String key : new String[] {"name", "mobile_no"}) {
                    com.google.gson.JsonObject field = new com.google.gson.JsonObject();
                    field.addProperty("key", key);
                    field.add("value", customer.get(key));
                    data.add(field);
                }
                customer.add("data", data);
            }
            for (com.google.gson.JsonElement state : states) {
                if (!customer.has("state") && state.getAsJsonObject().get("value").equals(customer.get("stage"))) {
                    customer.add("state", state);
                }
            }
        }
    }
}
