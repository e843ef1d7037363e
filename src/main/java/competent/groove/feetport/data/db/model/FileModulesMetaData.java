package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored FileModulesMetaData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FileModulesMetaData extends RealmObject {

    private String permission_type;
    private String is_download;
    private String is_internal_share;
    private String is_external_share;
    private String is_share;
    private String is_personal_contact;
    private String is_edit_template;

    public final String getPermission_type() {
        return permission_type;
    }

    public final String getIs_download() {
        return is_download;
    }

    public final String getIs_internal_share() {
        return is_internal_share;
    }

    public final String getIs_external_share() {
        return is_external_share;
    }

    public final String getIs_share() {
        return is_share;
    }

    public final String getIs_personal_contact() {
        return is_personal_contact;
    }

    public final String getIs_edit_template() {
        return is_edit_template;
    }

    public final void setPermission_type(String permission_type) {
        this.permission_type = permission_type;
    }

    public final void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public final void setIs_internal_share(String is_internal_share) {
        this.is_internal_share = is_internal_share;
    }

    public final void setIs_external_share(String is_external_share) {
        this.is_external_share = is_external_share;
    }

    public final void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public final void setIs_personal_contact(String is_personal_contact) {
        this.is_personal_contact = is_personal_contact;
    }

    public final void setIs_edit_template(String is_edit_template) {
        this.is_edit_template = is_edit_template;
    }
}
