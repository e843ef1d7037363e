package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored SMSCallDataCaptureFields. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class SMSCallDataCaptureFields extends RealmObject {

    private boolean is_system;
    private int interface_id;
    private String icon;
    private String sub_type;
    private String column_name;
    private String label_name;
    private RealmList<SMSCallCaptureFieldsOptions> options;
    private String category;

    public final String getColumn_name() {
        return column_name;
    }

    public final String getSub_type() {
        return sub_type;
    }

    public final String getCategory() {
        return category;
    }

    public final String getLabel_name() {
        return label_name;
    }

    public final String getIcon() {
        return icon;
    }

    public final RealmList<SMSCallCaptureFieldsOptions> getOptions() {
        return options;
    }

    public final void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public final void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setOptions(RealmList<SMSCallCaptureFieldsOptions> options) {
        this.options = options;
    }

    public final void setIs_system(boolean is_system) {
        this.is_system = is_system;
    }

    public final boolean is_system() {
        return is_system;
    }

    public final int getInterface_id() {
        return interface_id;
    }
}
