/*
 * Gson reply model with status, message and a counts object. Only status and data have getters,
 * and any key missing from the JSON leaves its field null.
 */
package competent.groove.feetport.ui.newGeoAttendance.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoAttendanceModuleCountsResponse {
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private GeoAttendanceListener data;

    public final GeoAttendanceListener getData() {
        return this.data;
    }

    public final Integer getStatus() {
        return this.status;
    }
}
