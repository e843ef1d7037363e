package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored CheckVersionData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class CheckVersionData extends RealmObject {

    private String lt_app_ver;
    private String lt_app_build;
    private String abte_app_ver;
    private String abte_app_build;
    private String exp_app_ver;
    private String exp_app_build;

    public final String getAbte_app_build() {
        return abte_app_build;
    }

    public final String getExp_app_build() {
        return exp_app_build;
    }

    public final String getAbte_app_ver() {
        return abte_app_ver;
    }

    public final String getExp_app_ver() {
        return exp_app_ver;
    }

    public final String getLt_app_build() {
        return lt_app_build;
    }

    public final String getLt_app_ver() {
        return lt_app_ver;
    }

    public final void setAbte_app_build(String abte_app_build) {
        this.abte_app_build = abte_app_build;
    }

    public final void setExp_app_build(String exp_app_build) {
        this.exp_app_build = exp_app_build;
    }

    public final void setAbte_app_ver(String abte_app_ver) {
        this.abte_app_ver = abte_app_ver;
    }

    public final void setExp_app_ver(String exp_app_ver) {
        this.exp_app_ver = exp_app_ver;
    }

    public final void setLt_app_build(String lt_app_build) {
        this.lt_app_build = lt_app_build;
    }

    public final void setLt_app_ver(String lt_app_ver) {
        this.lt_app_ver = lt_app_ver;
    }
}
