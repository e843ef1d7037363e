package competent.groove.feetport.ui.dashboard.newLocationAnalysis.model;

import com.google.gson.annotations.SerializedName;

/**
 * One figure of a day's travel (total travel or idle time): the presenter sets the title, the
 * server sends the shown value.
 */
public class TravelSummary {
    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }
}
