package competent.groove.feetport.data.db.model.analatics;

import io.realm.RealmObject;

/**
 * Realm-stored AnalaticsDatum_. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class AnalaticsDatum_ extends RealmObject {

    private String value;
    private String label;
    private String color;

    public String realmGet$value() {
        return value;
    }
}
