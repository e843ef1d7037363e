package competent.groove.feetport.ui.dashboard.newLocationAnalysis.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tracked point of a user's day. A point tied to a task carries the task's id and status; any
 * other point carries the locations passed through since the previous point.
 */
public class LocationDetail {
    @SerializedName("task_id")
    private String taskId;

    @SerializedName("task_status")
    private TaskStatus taskStatus;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("address")
    private String address;

    @SerializedName("accuracy")
    private Double accuracy;

    @SerializedName("temperature")
    private Double temperature;

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    @SerializedName("details")
    private Object details;

    @SerializedName("sub_locations")
    private List<LocationDetail> subLocations;

    public String getTaskId() {
        return taskId;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public Double getAccuracy() {
        return accuracy;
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

    public Object getDetails() {
        return details;
    }

    public List<LocationDetail> getSubLocations() {
        return subLocations;
    }

    /** The task action recorded at the point: its code is one of AppConstants' task types. */
    public static class TaskStatus {
        @SerializedName("code")
        private int code;

        public int getCode() {
            return code;
        }
    }
}
