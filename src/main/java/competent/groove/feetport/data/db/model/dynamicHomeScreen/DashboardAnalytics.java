package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;

/** Realm-stored DashboardAnalytics: the entries a home screen card shows. */
public class DashboardAnalytics extends RealmObject {
    private RealmList<DashboardAnalyticsData> data;

    public final RealmList<DashboardAnalyticsData> getData() {
        return data;
    }

    public final void setData(RealmList<DashboardAnalyticsData> data) {
        this.data = data;
    }
}
