package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored ClaimOCRSettings. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class ClaimOCRSettings extends RealmObject {

    private String template;
    private String library;
    private String template_seperatar;
    private String ml;

    public final String getTemplate() {
        return template;
    }

    public final String getLibrary() {
        return library;
    }

    public final String getTemplate_seperatar() {
        return template_seperatar;
    }

    public final String getMl() {
        return ml;
    }

    public final void setTemplate(String template) {
        this.template = template;
    }

    public final void setLibrary(String library) {
        this.library = library;
    }

    public final void setTemplate_seperatar(String template_seperatar) {
        this.template_seperatar = template_seperatar;
    }

    public final void setMl(String ml) {
        this.ml = ml;
    }
}
