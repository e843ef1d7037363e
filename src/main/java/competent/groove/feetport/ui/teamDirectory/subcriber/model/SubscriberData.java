package competent.groove.feetport.ui.teamDirectory.subcriber.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" of a subscriber reply: a page of subscribers, or the one asked for.
 */
public class SubscriberData {
    @SerializedName("records")
    private List<SubscriberListRecords> records;

    @SerializedName("total")
    private int total;

    public List<SubscriberListRecords> getRecords() {
        return records;
    }

    /** The listing reads the page under this name. */
    public List<SubscriberListRecords> getSubscribers() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
