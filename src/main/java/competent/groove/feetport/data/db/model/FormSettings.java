package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored FormSettings. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class FormSettings extends RealmObject {

    private RealmList<LinkingCollectionSettings> linking;
    private FormGeneralSettings general;
    private RealmList<FormStateSettings> state;

    public final FormGeneralSettings getGeneral() {
        return general;
    }

    public final RealmList<FormStateSettings> getState() {
        return state;
    }

    public final RealmList<LinkingCollectionSettings> getLinking() {
        return linking;
    }

    public final void setGeneral(FormGeneralSettings general) {
        this.general = general;
    }

    public final void setLinking(RealmList<LinkingCollectionSettings> linking) {
        this.linking = linking;
    }

    public final void setState(RealmList<FormStateSettings> state) {
        this.state = state;
    }
}
