package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored ItemLink. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class ItemLink extends RealmObject {

    private String cannonical_name;
    private String section;

    public final String getCannonical_name() {
        return cannonical_name;
    }

    public final String getSection() {
        return section;
    }

    public final void setCannonical_name(String cannonical_name) {
        this.cannonical_name = cannonical_name;
    }

    public final void setSection(String section) {
        this.section = section;
    }
}
