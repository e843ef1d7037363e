package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * FpAttendance as the app reads it from a server reply or builds it; Gson fills the fields by
 * name.
 */
public class FpAttendance extends RealmObject {

    private String mandatoryGeoFence;

    public final String getMandatoryGeoFence() {
        return mandatoryGeoFence;
    }
}
