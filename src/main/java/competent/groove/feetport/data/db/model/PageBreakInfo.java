package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored PageBreakInfo. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class PageBreakInfo extends RealmObject {

    private String label_name;
    private String info;
    private String start_index;
    private boolean validated;
    private boolean is_active;
    private String form_id;
    private String default_page_lock_mode;
    private String page_unlock_parent;

    public final String getLabel_name() {
        return label_name;
    }

    public final void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public final String getStart_index() { return start_index; }
}
