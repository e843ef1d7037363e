package competent.groove.feetport.data.db.model;

/**
 * FpAttendance as the app reads it from a server reply or builds it; Gson fills the fields by
 * name.
 */
public class FpAttendance {

    private String mandatoryGeoFence;

    public final String getMandatoryGeoFence() {
        return mandatoryGeoFence;
    }
}
