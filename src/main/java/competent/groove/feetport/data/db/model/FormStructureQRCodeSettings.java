package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored FormStructureQRCodeSettings. Fields follow the schema RealmSchemaMigration builds
 * and the members its callers use; JSON imports match keys to these field names.
 */
public class FormStructureQRCodeSettings extends RealmObject {

    private String template_id;
    private String label_name;
    private String key;

    public final String getTemplate_id() {
        return template_id;
    }

    public final String getLabel_name() {
        return label_name;
    }

    public final String getKey() {
        return key;
    }

    public final void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public final void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
