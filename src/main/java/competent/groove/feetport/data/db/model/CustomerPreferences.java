package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored CustomerPreferences. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class CustomerPreferences extends RealmObject {

    private String travel_distance;
    private String customers_nearby;

    public final String getTravel_distance() {
        return travel_distance;
    }

    public final void setTravel_distance(String travel_distance) {
        this.travel_distance = travel_distance;
    }
}
