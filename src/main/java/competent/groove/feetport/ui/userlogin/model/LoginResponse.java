/*
 * Models the JSON the server returns after login, which Gson reads into nested objects matched by
 * the SerializedName keys. The top level carries a status code and a message next to data, which
 * splits into user_info and company_info. user_info in turn nests the auto-sync settings and the
 * fp_attend block, and fp_attend holds separate attend_in and attend_out rules. Every field is a
 * boxed or reference type, so a key missing from the JSON leaves its field null rather than zero
 * or false.
 */
package competent.groove.feetport.ui.userlogin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LoginResponse {
    /**
     * Boxed Integer, so an absent status stays null and can be told apart from a status of zero.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Check-in rule read from attend_in: a latitude, longitude and radius kept as text, plus an
     * integer selfie flag.
     */
    public final class AttendIn {
        @SerializedName("lat")
        @Expose
        private String lat;
        /**
         * The JSON key long is a Java keyword, so the field is named _long and SerializedName maps
         * it back.
         */
        @SerializedName("long")
        @Expose
        private String _long;
        @SerializedName("radius")
        @Expose
        private String radius;
        @SerializedName("selfie")
        @Expose
        private Integer selfie;
    }


    /**
     * Has the same four keys and types as AttendIn, kept as a separate class for the attend_out
     * block.
     */
    public final class AttendOut {
        @SerializedName("lat")
        @Expose
        private String lat;
        @SerializedName("long")
        @Expose
        private String _long;
        @SerializedName("radius")
        @Expose
        private String radius;
        @SerializedName("selfie")
        @Expose
        private Integer selfie;
    }


    /**
     * Auto-sync settings nested in user_info: an integer on/off flag and an integer interval.
     */
    public final class AutoSyncConfig {
        @SerializedName("is_auto_sync")
        @Expose
        private Integer isAutoSync;
        @SerializedName("auto_sync_interval")
        @Expose
        private Integer autoSyncInterval;
    }

    /**
     * Company settings returned with the user, including API credential values, display details
     * and attendance limits. Some flags are typed as String and others as Integer, following the
     * shape of the JSON.
     */
    public final class CompanyInfo {
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("company_address")
        @Expose
        private String companyAddress;
        @SerializedName("web_address")
        @Expose
        private String webAddress;
        @SerializedName("mobile_domain")
        @Expose
        private String mobileDomain;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("api_key")
        @Expose
        private String apiKey;
        @SerializedName("api_secret_key")
        @Expose
        private String apiSecretKey;
        @SerializedName("api_salt")
        @Expose
        private String apiSalt;
        @SerializedName("device_name")
        @Expose
        private String deviceName;
        @SerializedName("is_biometric")
        @Expose
        private String isBiometric;
        @SerializedName("is_scheduler")
        @Expose
        private Integer isScheduler;
        @SerializedName("attendance_allowed")
        @Expose
        private String attendanceAllowed;
        @SerializedName("logo_url")
        @Expose
        private String logoUrl;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("scheme")
        @Expose
        private String scheme;
        @SerializedName("max_attendance_allowed")
        @Expose
        private Integer maxAttendanceAllowed;
    }


    /**
     * Payload under the data key, pairing the user record with the company record.
     */
    public final class Data {
        @SerializedName("user_info")
        @Expose
        private UserInfo userInfo;
        @SerializedName("company_info")
        @Expose
        private CompanyInfo companyInfo;
    }

    /**
     * Attendance options under fp_attend. is_facial, is_voice, is_geo and is_nfc are Strings while
     * is_self and is_bio are Integers, so callers must compare each flag in its own type.
     */
    public final class FpAttend {
        @SerializedName("is_facial")
        @Expose
        private String isFacial;
        /**
         * Gson sets a list only when the order key is present; otherwise the field stays null.
         */
        @SerializedName("order")
        @Expose
        private List<String> order = null;
        @SerializedName("attend_in")
        @Expose
        private AttendIn attendIn;
        @SerializedName("attend_out")
        @Expose
        private AttendOut attendOut;
        @SerializedName("is_self")
        @Expose
        private Integer isSelf;
        @SerializedName("is_voice")
        @Expose
        private String isVoice;
        @SerializedName("is_geo")
        @Expose
        private String isGeo;
        @SerializedName("is_bio")
        @Expose
        private Integer isBio;
        @SerializedName("is_nfc")
        @Expose
        private String isNfc;
    }

    /**
     * User record under user_info: identity, contact and shift fields, the token, and per-user
     * switches for GPS, tracking, sign-out and task access.
     */
    public final class UserInfo {
        @SerializedName("emp_code")
        @Expose
        private String empCode;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("reporting_to")
        @Expose
        private String reportingTo;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("token")
        @Expose
        private String token;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        @SerializedName("shift_start")
        @Expose
        private String shiftStart;
        @SerializedName("shift_end")
        @Expose
        private String shiftEnd;
        @SerializedName("geo_address")
        @Expose
        private String geoAddress;
        @SerializedName("login_status")
        @Expose
        private Integer loginStatus;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Declared as Object, so Gson fills it with whatever the JSON holds there: a String, a
         * Double, a List, a Map or null. bioDeviceGroup below works the same way.
         */
        @SerializedName("signature")
        @Expose
        private Object signature;
        @SerializedName("is_attend_mandatory")
        @Expose
        private Integer isAttendMandatory;
        @SerializedName("calendar")
        @Expose
        private String calendar;
        @SerializedName("macadd")
        @Expose
        private String macadd;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("color_code")
        @Expose
        private String colorCode;
        @SerializedName("birthday")
        @Expose
        private String birthday;
        @SerializedName("is_active")
        @Expose
        private Integer isActive;
        @SerializedName("auto_sync_config")
        @Expose
        private AutoSyncConfig autoSyncConfig;
        @SerializedName("is_signout_on_end")
        @Expose
        private Integer isSignoutOnEnd;
        @SerializedName("is_signout_onclose")
        @Expose
        private Integer isSignoutOnclose;
        @SerializedName("bio_device_group")
        @Expose
        private Object bioDeviceGroup;
        @SerializedName("task_allowed")
        @Expose
        private Integer taskAllowed;
        @SerializedName("fp_attend")
        @Expose
        private FpAttend fpAttend;
        @SerializedName("is_gps")
        @Expose
        private Integer isGps;
        @SerializedName("arch_days")
        @Expose
        private Integer archDays;
        @SerializedName("track_interval")
        @Expose
        private Integer trackInterval;
        @SerializedName("is_gps_mandatory")
        @Expose
        private Integer isGpsMandatory;
        @SerializedName("is_sdcard_permitted")
        @Expose
        private Integer isSdcardPermitted;
    }

}
