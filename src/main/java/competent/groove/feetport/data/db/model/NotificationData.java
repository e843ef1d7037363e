package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored NotificationData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class NotificationData extends RealmObject {

    private String acknowledgment_type;
    private String acknowledgment_value;
    private boolean isRead;
    private String module;
    private String type;
    private String canonical;
    private String screen;
    private String territory;
    private String body;
    private String title;
    private String collapse_key;
    private String link;
    private String purpose;
    private String datetime;
    private String image;

    public final String getModule() {
        return module;
    }

    public final String getBody() {
        return body;
    }

    public final String getTitle() {
        return title;
    }

    public final String getCollapse_key() {
        return collapse_key;
    }

    public final String getLink() {
        return link;
    }

    public final String getPurpose() {
        return purpose;
    }

    public final String getDatetime() {
        return datetime;
    }

    public final String getImage() {
        return image;
    }

    public final String getType() {
        return type;
    }

    public final String getCanonical() {
        return canonical;
    }

    public final String getScreen() {
        return screen;
    }

    public final String getTerritory() {
        return territory;
    }

    public final void setModule(String module) {
        this.module = module;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCollapse_key(String collapse_key) {
        this.collapse_key = collapse_key;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public final void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setCanonical(String canonical) {
        this.canonical = canonical;
    }

    public final void setScreen(String screen) {
        this.screen = screen;
    }

    public final void setTerritory(String territory) {
        this.territory = territory;
    }

    public final boolean getRead() {
        return isRead;
    }

    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
