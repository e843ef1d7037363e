package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored FormTerritories. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FormTerritories extends RealmObject {

    private String language;
    private String code;
    private String name;
    private String hierarchy;
    private String activity;

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getHierarchy() {
        return hierarchy;
    }

    public final String getActivity() {
        return activity;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public final void setActivity(String activity) {
        this.activity = activity;
    }
}
