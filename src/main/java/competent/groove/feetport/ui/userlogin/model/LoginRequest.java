/*
 * Models the login request body that Gson writes as JSON. Device details go under d_data and
 * credentials under f_data, and each key comes from the SerializedName annotation rather than from
 * the Java field name.
 */
package competent.groove.feetport.ui.userlogin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginRequest {
    @SerializedName("d_data")
    @Expose
    private DData dData;
    @SerializedName("f_data")
    @Expose
    private FData fData;

    /**
     * Device details object; keys such as sim_Serial_no keep the server's exact spelling and case.
     */
    public final class DData{
        @SerializedName("appversion")
        @Expose
        private String appversion;
        @SerializedName("macadd")
        @Expose
        private String macadd;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("sim_Serial_no")
        @Expose
        private String simSerialNo;
        @SerializedName("version")
        @Expose
        private String version;
        @SerializedName("gcm_regid")
        @Expose
        private String gcmRegid;
        @SerializedName("imei")
        @Expose
        private String imei;

    }

    /**
     * Credentials object carrying the username, password and company together.
     */
    public final class FData{
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("password")
        @Expose
        private String password;
        @SerializedName("company")
        @Expose
        private String company;
    }
}
