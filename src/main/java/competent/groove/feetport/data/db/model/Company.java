package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored Company. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class Company extends RealmObject {

    private String mswipe_username;
    private String mswipe_pwd;
    private String razorpay_key;
    private String aadhaar_slk;
    private String aadhaar_auth_link;
    private String aadhaar_ekyc_link;
    private String aadhaar_ekyc_data_link;
    private String is_beat_plan;
    private String aws_identity_pool_id;
    private String aws_region;
    private String unique_code;
    private String is_catalog;
    private String is_area_mapping;
    private String is_leave_management;
    private String is_quotation;
    private String isScreenShotCaptured;
    private String distance_calculation;
    private String gmaps_api_id;
    private String map_plan_type;
    private String is_planner;
    private String is_planner_map;
    private String is_selfie;
    private String is_claim_management;
    private String task_priority_type;
    private String currency;
    private String isDeleteScreenShot;
    private String is_allowed_on_root_device;
    private String is_call_logs_recording;
    private String is_sms_logs_recording;
    private String is_sms_msg_recording;
    private String is_face_recognition;
    private String is_kiosk;
    private kioskSettings kiosk_config;
    private String is_product;
    private String is_quiz_allowed;
    private String manual_fuel_claim;
    private String auto_fuel_claim;
    private String is_ta_notifi;
    private String is_reminder;
    private String is_target;
    private String is_meeting_module;
    private String attendance_allowed;
    private String fs_protocol;
    private String fs_bucket;
    private String max_attendance_allowed;
    private String logo_url;
    private String default_comm;
    private String aws_access_key;
    private String aws_secret_key;
    private String weather_api_key;
    private String weather_api_type;
    private String api_key;
    private String api_salt;
    private String company_name;
    private String primary_color;
    private String primary_dark_color;
    private String fs_domain;
    private String scheme;
    private String mobile_domain;

    public final String getIsDeleteScreenShot() {
        return isDeleteScreenShot;
    }

    public final String getAttendance_allowed() {
        return attendance_allowed;
    }

    public final String getFs_protocol() {
        return fs_protocol;
    }

    public final String getFs_bucket() {
        return fs_bucket;
    }

    public final String getAws_identity_pool_id() {
        return aws_identity_pool_id;
    }

    public final String getAws_region() {
        return aws_region;
    }

    public final String getAuto_fuel_claim() {
        return auto_fuel_claim;
    }

    public final String getManual_fuel_claim() {
        return manual_fuel_claim;
    }

    public final String getTask_priority_type() {
        return task_priority_type;
    }

    public final String getUnique_code() {
        return unique_code;
    }

    public final String getMax_attendance_allowed() {
        return max_attendance_allowed;
    }

    public final String getLogo_url() {
        return logo_url;
    }

    /** The storage credentials MinioFileUploading signs its uploads with. */
    public final String getAws_access_key() {
        return aws_access_key;
    }

    public final String getAws_secret_key() {
        return aws_secret_key;
    }

    /** The contact shown in the drawer header: emailKey for the email, else the mobile number. */
    public final String getDefault_comm() {
        return default_comm;
    }

    public final String getWeather_api_key() {
        return weather_api_key;
    }

    public final String getWeather_api_type() {
        return weather_api_type;
    }

    public final String getApi_key() {
        return api_key;
    }

    public final String getApi_salt() {
        return api_salt;
    }

    public final String getCompany_name() {
        return company_name;
    }

    public final String getPrimary_color() {
        return primary_color;
    }

    public final String getPrimary_dark_color() {
        return primary_dark_color;
    }

    public final String getFs_domain() {
        return fs_domain;
    }

    public final kioskSettings getKiosk_config() {
        return kiosk_config;
    }

    public final String getDistance_calculation() {
        return distance_calculation;
    }

    public final String getScheme() {
        return scheme;
    }

    public final String getMobile_domain() {
        return mobile_domain;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getMswipe_username() {
        return mswipe_username;
    }

    public final String getMswipe_pwd() {
        return mswipe_pwd;
    }

    public final String getRazorpay_key() {
        return razorpay_key;
    }

    public final String getMap_plan_type() {
        return map_plan_type;
    }

    public final String getGmaps_api_id() {
        return gmaps_api_id;
    }

    public final void setFs_protocol(String fs_protocol) {
        this.fs_protocol = fs_protocol;
    }

    public final void setDistance_calculation(String distance_calculation) {
        this.distance_calculation = distance_calculation;
    }

    public final void setIs_selfie(String is_selfie) {
        this.is_selfie = is_selfie;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setMswipe_username(String mswipe_username) {
        this.mswipe_username = mswipe_username;
    }

    public final void setMswipe_pwd(String mswipe_pwd) {
        this.mswipe_pwd = mswipe_pwd;
    }

    public final void setRazorpay_key(String razorpay_key) {
        this.razorpay_key = razorpay_key;
    }

    public final void setMap_plan_type(String map_plan_type) {
        this.map_plan_type = map_plan_type;
    }

    public final void setGmaps_api_id(String gmaps_api_id) {
        this.gmaps_api_id = gmaps_api_id;
    }

    public final String isDeleteScreenShot() {
        return isDeleteScreenShot;
    }

    public final String is_ta_notifi() {
        return is_ta_notifi;
    }

    public final String is_reminder() {
        return is_reminder;
    }

    public final String is_face_recognition() {
        return is_face_recognition;
    }

    public final String is_meeting_module() {
        return is_meeting_module;
    }

    public final String is_planner_map() {
        return is_planner_map;
    }

    public final String is_claim_management() {
        return is_claim_management;
    }

    public final String is_quiz_allowed() {
        return is_quiz_allowed;
    }

    public final String is_target() {
        return is_target;
    }

    public final String is_area_mapping() {
        return is_area_mapping;
    }

    public final String is_beat_plan() {
        return is_beat_plan;
    }

    public final String is_leave_management() {
        return is_leave_management;
    }

    public final String is_kiosk() {
        return is_kiosk;
    }

    public final String is_selfie() {
        return is_selfie;
    }

    public final String is_planner() {
        return is_planner;
    }
}
