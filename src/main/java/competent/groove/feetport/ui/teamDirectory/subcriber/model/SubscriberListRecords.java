package competent.groove.feetport.ui.teamDirectory.subcriber.model;

import com.google.gson.annotations.SerializedName;

/**
 * One subscriber of the team directory (POST 3.2/subscribers/list, GET 3.2/subscribers/{id}).
 */
public class SubscriberListRecords {
    @SerializedName("id")
    private String id;

    @SerializedName(value = "name", alternate = {"full_name"})
    private String name;

    @SerializedName(value = "phone", alternate = {"mobile_no"})
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("designation")
    private String designation;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("pin_code")
    private String pinCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDesignation() {
        return designation;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPinCode() {
        return pinCode;
    }
}
