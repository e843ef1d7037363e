package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored ClaimManagementSettings. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class ClaimManagementSettings extends RealmObject {

    private String allow_comments;
    private String allow_attach_files;
    private String is_ocr;
    private RealmList<ClaimOCRSettings> ocr;

    public final String getAllow_comments() {
        return allow_comments;
    }

    public final String getAllow_attach_files() {
        return allow_attach_files;
    }

    public final String getIs_ocr() {
        return is_ocr;
    }

    public final RealmList<ClaimOCRSettings> getOcr() {
        return ocr;
    }

    public final void setAllow_comments(String allow_comments) {
        this.allow_comments = allow_comments;
    }

    public final void setAllow_attach_files(String allow_attach_files) {
        this.allow_attach_files = allow_attach_files;
    }

    public final void setIs_ocr(String is_ocr) {
        this.is_ocr = is_ocr;
    }

    public final void setOcr(RealmList<ClaimOCRSettings> ocr) {
        this.ocr = ocr;
    }
}
