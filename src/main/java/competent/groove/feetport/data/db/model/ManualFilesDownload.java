package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-stored ManualFilesDownload. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class ManualFilesDownload extends RealmObject {

    private String file_url;
    private String local_path;
    private String file_type;
    private Date file_modified_date;
    private String type;
    private String label;
    private String prefix;
    private String Key;
    private String LastModified;
    private String ETag;
    private String Size;
    private String modified_at;
    private String link;
    private String title;
    private String description;
    private String image;
    private String is_download;
    private String is_internal_share;
    private String is_external_share;
    private String is_share;
    private String module_type;
    private String domain;

    public final String getDescription() {
        return description;
    }

    public final String getKey() {
        return Key;
    }

    public final String getLabel() {
        return label;
    }

    public final String getLink() {
        return link;
    }

    public final String getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    public final String getModule_type() {
        return module_type;
    }

    public final String getLocal_path() {
        return local_path;
    }

    public final String getDomain() {
        return domain;
    }

    public final Date getFile_modified_date() {
        return file_modified_date;
    }

    public final String getFile_type() {
        return file_type;
    }

    public final String getFile_url() {
        return file_url;
    }

    public final String getLastModified() {
        return LastModified;
    }

    public final String getETag() {
        return ETag;
    }

    public final String getSize() {
        return Size;
    }

    public final String getModified_at() {
        return modified_at;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFile_modified_date(Date file_modified_date) {
        this.file_modified_date = file_modified_date;
    }

    public final void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public final void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public final void setKey(String Key) {
        this.Key = Key;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public final void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public final void setDomain(String domain) {
        this.domain = domain;
    }

    public final void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }

    public final void setLastModified(String lastModified) {
        this.LastModified = lastModified;
    }

    public final void setETag(String eTag) {
        this.ETag = eTag;
    }

    public final void setSize(String size) {
        this.Size = size;
    }

    public final void set_download(String is_download) {
        this.is_download = is_download;
    }

    public final void set_external_share(String is_external_share) {
        this.is_external_share = is_external_share;
    }

    public final void set_internal_share(String is_internal_share) {
        this.is_internal_share = is_internal_share;
    }

    public final void set_share(String is_share) {
        this.is_share = is_share;
    }

    public final String is_share() {
        return is_share;
    }

    public final String is_internal_share() {
        return is_internal_share;
    }

    public final String is_external_share() {
        return is_external_share;
    }

    public final String is_download() {
        return is_download;
    }
}
