package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored DynamicHomeScreenMenu. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class DynamicHomeScreenMenu extends RealmObject {

    private boolean is_header;
    private String header_label;
    private String color;
    private String bg_color;
    private String layout;
    private RealmList<DynamicHomeScreenBody> body;
    private String uuid;
    private int index;

    public final RealmList<DynamicHomeScreenBody> getBody() {
        return body;
    }

    public final boolean getIs_header() {
        return is_header;
    }

    public final String getHeader_label() {
        return header_label;
    }

    public final String getColor() {
        return color;
    }

    public final String getBg_color() {
        return bg_color;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setBody(RealmList<DynamicHomeScreenBody> body) {
        this.body = body;
    }

    public final void setIs_header(boolean is_header) {
        this.is_header = is_header;
    }

    public final void setHeader_label(String header_label) {
        this.header_label = header_label;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
