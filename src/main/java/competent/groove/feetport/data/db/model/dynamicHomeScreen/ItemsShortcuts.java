package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored ItemsShortcuts. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class ItemsShortcuts extends RealmObject {

    private String module;
    private String type;
    private String canonical;
    private String screen;
    private String open_in;
    private String link;
    private String tab;
    private String header;
    private String section;

    public final String getModule() {
        return module;
    }

    public final String getScreen() {
        return screen;
    }

    public final String getCanonical() {
        return canonical;
    }

    public final String getType() {
        return type;
    }

    public final String getLink() {
        return link;
    }

    public final String getTab() {
        return tab;
    }

    public final String getHeader() {
        return header;
    }

    public final String getSection() {
        return section;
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
}
