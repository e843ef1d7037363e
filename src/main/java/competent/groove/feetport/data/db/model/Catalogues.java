package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored Catalogues. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by auto_id.
 */
public class Catalogues extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String title;
    private String description;
    private String link;
    private String image_link;
    private String no_of_pages;
    private String type;
    private String is_downloadable;
    private String is_shareable;
    private String created_by;
    private Date created_date;
    private String modified_by;
    private Date modified_date;
    private String territory;
    private String download_status;
    private String downloaded_path;
    private long download_progress;
    private int downloadId;

    public final long getDownload_progress() {
        return download_progress;
    }

    public final String getDownload_status() {
        return download_status;
    }

    public final void setDownload_progress(long download_progress) {
        this.download_progress = download_progress;
    }

    public final void setDownload_status(String download_status) {
        this.download_status = download_status;
    }
}
