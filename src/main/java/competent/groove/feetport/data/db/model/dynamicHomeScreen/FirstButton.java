package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored FirstButton. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class FirstButton extends RealmObject {

    private String icon;
    private String type;
    private ButtonProperties properties;

    public final String getIcon() {
        return icon;
    }

    public final String getType() {
        return type;
    }

    public final ButtonProperties getProperties() {
        return properties;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setProperties(ButtonProperties properties) {
        this.properties = properties;
    }
}
