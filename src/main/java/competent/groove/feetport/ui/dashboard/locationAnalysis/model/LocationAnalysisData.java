package competent.groove.feetport.ui.dashboard.locationAnalysis.model;

import com.google.gson.annotations.SerializedName;

/** One tracked point; a point recorded during a task carries the task's id. */
public class LocationAnalysisData {
    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("time")
    public String time;

    @SerializedName("task_id")
    public String taskId;
}
