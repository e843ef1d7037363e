package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored Dependent. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class Dependent extends RealmObject {
    // The answers that trigger this rule, and the columns it shows, hides, disables or makes
    // editable (FinishPresenter.checkValidations reads each entry's value).
    private RealmList<RealmString> values;
    private RealmList<RealmString> show;
    private RealmList<RealmString> hide;
    private RealmList<RealmString> disabled;
    private RealmList<RealmString> editable;

    public final RealmList<RealmString> getValues() {
        return values;
    }

    public final RealmList<RealmString> getShow() {
        return show;
    }

    public final RealmList<RealmString> getHide() {
        return hide;
    }

    public final RealmList<RealmString> getDisabled() {
        return disabled;
    }

    public final RealmList<RealmString> getEditable() {
        return editable;
    }
}
