package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;

/** Realm-stored DashboardList: the entries a home screen card shows. */
public class DashboardList extends RealmObject {
    private RealmList<DashboardListData> data;

    public final RealmList<DashboardListData> getData() {
        return data;
    }

    public final void setData(RealmList<DashboardListData> data) {
        this.data = data;
    }
}
