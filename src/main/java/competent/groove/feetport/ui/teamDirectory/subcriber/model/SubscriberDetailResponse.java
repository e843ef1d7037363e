package competent.groove.feetport.ui.teamDirectory.subcriber.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET 3.2/subscribers/{id}: the status and the subscriber.
 */
public class SubscriberDetailResponse {
    @SerializedName("status")
    private Integer statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private SubscriberData data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public SubscriberData getData() {
        return data;
    }
}
