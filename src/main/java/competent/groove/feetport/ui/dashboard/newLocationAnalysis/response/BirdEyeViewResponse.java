package competent.groove.feetport.ui.dashboard.newLocationAnalysis.response;

import com.google.gson.annotations.SerializedName;

import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.LocationRecord;

import java.util.List;

/** GET the bird's eye view: the last location of each user. */
public class BirdEyeViewResponse {
    @SerializedName("status")
    private Integer status;

    @SerializedName("data")
    private List<LocationRecord> users;

    public Integer getStatus() {
        return status;
    }

    public List<LocationRecord> getUsers() {
        return users;
    }
}
