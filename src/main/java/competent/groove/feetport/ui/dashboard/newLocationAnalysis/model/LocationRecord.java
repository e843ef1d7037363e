package competent.groove.feetport.ui.dashboard.newLocationAnalysis.model;

import com.google.gson.annotations.SerializedName;

/** The last tracked location of one user in the bird's eye view. */
public class LocationRecord {
    @SerializedName("user_name")
    private String userName;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("battery")
    private Integer battery;

    @SerializedName("temperature")
    private Double temperature;

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    public String getUserName() {
        return userName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getBattery() {
        return battery;
    }

    public Double getTemperature() {
        return temperature;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
