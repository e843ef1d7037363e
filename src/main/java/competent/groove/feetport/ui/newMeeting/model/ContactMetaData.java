package competent.groove.feetport.ui.newMeeting.model;

import com.google.gson.annotations.SerializedName;

/**
 * The contact a meeting is with, as the meeting service sends it under "contact_meta".
 */
public class ContactMetaData {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /** The contact's id, as the meeting detail screen reads it. */
    public String b() {
        return id;
    }

    /** The contact's name, as the meeting detail screen reads it. */
    public String c() {
        return name;
    }
}
