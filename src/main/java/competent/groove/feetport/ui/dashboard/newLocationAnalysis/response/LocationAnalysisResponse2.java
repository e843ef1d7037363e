package competent.groove.feetport.ui.dashboard.newLocationAnalysis.response;

import com.google.gson.annotations.SerializedName;

import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.LocationDetail;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.MarkerPoint;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.TravelSummary;

import java.util.List;

/** GET location-analytics for one user and date. */
public class LocationAnalysisResponse2 {
    @SerializedName("status")
    private Integer status;

    @SerializedName("location_details")
    private List<LocationDetail> locationDetails;

    @SerializedName("daily_travel")
    private List<MarkerPoint> dailyTravel;

    @SerializedName("daily_idle")
    private List<MarkerPoint> dailyIdle;

    @SerializedName("total_travel")
    private TravelSummary totalTravel;

    @SerializedName("idle_time")
    private TravelSummary idleTime;

    public Integer getStatus() {
        return status;
    }

    public List<LocationDetail> getLocationDetails() {
        return locationDetails;
    }

    public List<MarkerPoint> getDailyTravel() {
        return dailyTravel;
    }

    public List<MarkerPoint> getDailyIdle() {
        return dailyIdle;
    }

    public TravelSummary getTotalTravel() {
        return totalTravel;
    }

    public TravelSummary getIdleTime() {
        return idleTime;
    }
}
