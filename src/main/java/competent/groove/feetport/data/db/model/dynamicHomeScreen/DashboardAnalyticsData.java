package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/** Realm-stored DashboardAnalyticsData: one labelled entry of a home screen card. */
public class DashboardAnalyticsData extends RealmObject {
    private String label;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
