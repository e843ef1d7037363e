package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored MultiLanguageLabels. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class MultiLanguageLabels extends RealmObject {

    private String language;
    private String label;

    public final String getLanguage() {
        return language;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
