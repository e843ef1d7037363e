package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;

/** Realm-stored DashboardAccordion: the entries a home screen card shows. */
public class DashboardAccordion extends RealmObject {
    private RealmList<DashboardAccordionData> data;

    public final RealmList<DashboardAccordionData> getData() {
        return data;
    }

    public final void setData(RealmList<DashboardAccordionData> data) {
        this.data = data;
    }
}
