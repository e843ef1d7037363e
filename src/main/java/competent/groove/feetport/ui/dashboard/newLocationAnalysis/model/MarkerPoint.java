package competent.groove.feetport.ui.dashboard.newLocationAnalysis.model;

import com.google.gson.annotations.SerializedName;

/** A point of a day's travel or idle time, drawn as a circle of the given radius in metres. */
public class MarkerPoint {
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("radius")
    private Integer radius;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getRadius() {
        return radius;
    }
}
