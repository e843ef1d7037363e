/*
 * Gson-mapped entry in a record list: who made it, which item and collection it belongs to, when
 * it happened, and a nested CallDetails holding the event data. Several mapped fields have no
 * getter and are only filled by Gson.
 */
package competent.groove.feetport.ui.newCallTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CallRecord {
    @SerializedName("operation")
    @Expose
    private String operation;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("details")
    @Expose
    private CallDetails details;
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("auto_id")
    @Expose
    private String autoId;
    @SerializedName("task_id")
    @Expose
    private String taskId;
    @SerializedName("collection_code")
    @Expose
    private String collectionCode;
    @SerializedName("activity_code")
    @Expose
    private String activityCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    /**
     * Returns the same object as getDetails; it is null when the JSON had no details key.
     */
    public final CallDetails details() {
        return details;
    }

    public final CallDetails getDetails() {
        return details;
    }

    /**
     * This top-level timestamp drives the time and day labels in ThreadAdapter.
     */
    public final String getTimestamp() {
        return timestamp;
    }

    public final String getCollectionCode() {
        return collectionCode;
    }

    public final String getItemId() {
        return itemId;
    }

    public final String getUsername() {
        return username;
    }
}
