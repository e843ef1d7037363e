package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored ButtonProperties. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class ButtonProperties extends RealmObject {

    private String canonical;
    private String type;
    private String module;
    private String screen;
    private String url;
    private String open_in;

    public final String getCanonical() {
        return canonical;
    }

    public final String getType() {
        return type;
    }

    public final String getModule() {
        return module;
    }

    public final String getScreen() {
        return screen;
    }

    public final String getUrl() {
        return url;
    }

    public final String getOpen_in() {
        return open_in;
    }

    public final void setCanonical(String canonical) {
        this.canonical = canonical;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setModule(String module) {
        this.module = module;
    }

    public final void setScreen(String screen) {
        this.screen = screen;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setOpen_in(String open_in) {
        this.open_in = open_in;
    }
}
