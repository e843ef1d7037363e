package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored DynamicHomeScreen. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names. Rows are keyed by uuid.
 */
public class DynamicHomeScreen extends RealmObject {

    private String label;
    private String icon;
    private String color;
    private String layout;
    private String type;
    private RealmList<DynamicHomeScreenMenu> menu;
    @PrimaryKey
    private String uuid;
    private int index;
    private String key;
    private ActionButtons action_buttons;

    public final RealmList<DynamicHomeScreenMenu> getMenu() {
        return menu;
    }

    public final String getLabel() {
        return label;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getType() {
        return type;
    }

    public final String getKey() {
        return key;
    }

    public final ActionButtons getAction_buttons() {
        return action_buttons;
    }

    public final String getUuid() {
        return uuid;
    }
}
