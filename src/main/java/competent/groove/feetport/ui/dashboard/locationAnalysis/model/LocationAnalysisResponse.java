package competent.groove.feetport.ui.dashboard.locationAnalysis.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The user's tracked points of the day: a 204 status when there are none. */
public class LocationAnalysisResponse {
    @SerializedName("status")
    public Integer status;

    @SerializedName("data")
    public List<LocationAnalysisData> data;
}
