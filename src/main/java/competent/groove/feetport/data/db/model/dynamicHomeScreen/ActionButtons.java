package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored ActionButtons. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class ActionButtons extends RealmObject {

    private FirstButton first_button;
    private SecondButton second_button;

    public final FirstButton getFirst_button() {
        return first_button;
    }

    public final SecondButton getSecond_button() {
        return second_button;
    }

    public final void setFirst_button(FirstButton first_button) {
        this.first_button = first_button;
    }

    public final void setSecond_button(SecondButton second_button) {
        this.second_button = second_button;
    }
}
