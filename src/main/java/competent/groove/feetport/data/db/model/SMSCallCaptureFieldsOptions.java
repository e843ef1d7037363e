package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored SMSCallCaptureFieldsOptions. Fields follow the schema RealmSchemaMigration builds
 * and the members its callers use; JSON imports match keys to these field names.
 */
public class SMSCallCaptureFieldsOptions extends RealmObject {

    private String label;
    private String value;
    private String icon;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getIcon() {
        return icon;
    }
}
