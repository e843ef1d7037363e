package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored ParaMeter. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class ParaMeter extends RealmObject {

    private PrimarySection primary_section;
    private RealmList<SecondarySection> secondary_section;

    public final PrimarySection getPrimary_section() {
        return primary_section;
    }

    public final RealmList<SecondarySection> getSecondary_section() {
        return secondary_section;
    }

    public final void setPrimary_section(PrimarySection primary_section) {
        this.primary_section = primary_section;
    }

    public final void setSecondary_section(RealmList<SecondarySection> secondary_section) {
        this.secondary_section = secondary_section;
    }
}
