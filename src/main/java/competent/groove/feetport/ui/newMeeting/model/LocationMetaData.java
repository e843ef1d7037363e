package competent.groove.feetport.ui.newMeeting.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where a meeting in person takes place, as the meeting service sends it under "location_detail".
 */
public class LocationMetaData {

    @SerializedName("full_text")
    private String fullText;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public String getFullText() {
        return fullText;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /** The place as shown in the meeting list. */
    public String getLocationName() {
        return fullText;
    }

    /** The place as the meeting detail screen reads it. */
    public String a() {
        return fullText;
    }

    /** The place as the customer feed reads it. */
    public String getAddress() {
        return fullText;
    }
}
