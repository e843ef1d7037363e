package competent.groove.feetport.ui.newGeoAttendance.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Counts under the response's data key. Both are boxed, so a missing key reads back as null.
 */
public final class GeoAttendanceListener {
    @Expose
    @SerializedName("meetings")
    private Integer meetings;
    @Expose
    @SerializedName("route_plan")
    private Integer routePlan;

    public final Integer getMeetings() {
        return this.meetings;
    }

    public final Integer getRoutePlan() {
        return this.routePlan;
    }

    /** The meetings planned for today. */
    public final Integer meetingsTodayCount() {
        return this.meetings;
    }

    /** The customers of today's route plan, the ones nearby to meet. */
    public final Integer nearbyCustomersCount() {
        return this.routePlan;
    }
}
