package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored LoginUser. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names. Rows are keyed by id.
 */
public class LoginUser extends RealmObject {

    private String is_tap_target;
    private String is_accept_terms;
    private String is_missing_attendance_dialog;
    private String geo_attendance_radius;
    private String is_bypass_location_on_error;
    private String conveyance;
    private String is_selfie;
    private ClaimManagementSettings claim_management;
    private SMSCallRecording sms_call_recording;
    private RealmList<Subscribers> subscribers;
    private String profile_pic;
    private String is_face_recognition;
    private String is_face_recognition_required;
    private CustomerPreferences near_by_customers;
    private String minimum_time_in_min;
    private String is_minimum_time_to_out;
    private String TOKEN;
    private String is_manager;
    private RealmList<GroupPermission> group_permissions;
    /** The leave purposes the user may apply for; importing the profile stores them as LeavePurpose rows. */
    private RealmList<LeavePurpose> leave_purposes;
    private String allow_call_sync;
    private String allow_sms_sync;
    private String is_mandatory_sms_sync;
    private String is_mandatory_call_sync;
    private String reporting_to_name;
    private String business_unit;
    private String birthday;
    private Integer track_interval;
    private Integer arch_days;
    private String designation;
    private String emp_code;
    private String mobile_no;
    private String email;
    private String geo_address;
    private String category;
    private String first_name;
    private String last_name;
    private String token;
    private String username;
    private String is_strict_geo_attendance;
    private String is_gps_mandatory;
    private String is_allowed_signout;
    private int is_gps;
    @PrimaryKey
    private String id;
    private RealmList<HolidayCalendar> holiday_cal;
    private String shift_start;
    private FpAttendance fp_attend;
    private String reporting_to;
    private String shift_end;

    public final String getConveyance() {
        return conveyance;
    }

    public final String getProfile_pic() {
        return profile_pic;
    }

    public final SMSCallRecording getSms_call_recording() {
        return sms_call_recording;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final Integer getTrack_interval() {
        return track_interval;
    }

    /** Days of data kept before archiving, from the profile's arch_days. */
    public final Integer getArch_days() {
        return arch_days;
    }

    public final String getMinimum_time_in_min() {
        return minimum_time_in_min;
    }

    public final String getDesignation() {
        return designation;
    }

    public final String getEmp_code() {
        return emp_code;
    }

    public final String getMobile_no() {
        return mobile_no;
    }

    public final String getEmail() {
        return email;
    }

    public final String getGeo_address() {
        return geo_address;
    }

    public final String getCategory() {
        return category;
    }

    public final String getFirst_name() {
        return first_name;
    }

    public final String getLast_name() {
        return last_name;
    }

    public final String getToken() {
        return token;
    }

    public final String getUsername() {
        return username;
    }

    public final String getReporting_to_name() {
        return reporting_to_name;
    }

    public final String getTOKEN() {
        return TOKEN;
    }

    public final String getId() {
        return id;
    }

    public final RealmList<HolidayCalendar> getHoliday_cal() {
        return holiday_cal;
    }

    public final String getShift_start() {
        return shift_start;
    }

    public final String getGeo_attendance_radius() {
        return geo_attendance_radius;
    }

    public final FpAttendance getFp_attend() {
        return fp_attend;
    }

    public final String getReporting_to() {
        return reporting_to;
    }

    public final String getShift_end() {
        return shift_end;
    }

    public final CustomerPreferences getNear_by_customers() {
        return near_by_customers;
    }

    public final String getBusiness_unit() {
        return business_unit;
    }

    public final ClaimManagementSettings getClaim_management() {
        return claim_management;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setDesignation(String designation) {
        this.designation = designation;
    }

    public final void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public final void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGeo_address(String geo_address) {
        this.geo_address = geo_address;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setReporting_to_name(String reporting_to_name) {
        this.reporting_to_name = reporting_to_name;
    }

    public final void setSms_call_recording(SMSCallRecording sms_call_recording) {
        this.sms_call_recording = sms_call_recording;
    }

    public final void setReporting_to(String reporting_to) {
        this.reporting_to = reporting_to;
    }

    public final void setShift_start(String shift_start) {
        this.shift_start = shift_start;
    }

    public final void setShift_end(String shift_end) {
        this.shift_end = shift_end;
    }

    public final void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public final void setNear_by_customers(CustomerPreferences near_by_customers) {
        this.near_by_customers = near_by_customers;
    }

    public final void setIs_selfie(String is_selfie) {
        this.is_selfie = is_selfie;
    }

    public final void setBusiness_unit(String business_unit) {
        this.business_unit = business_unit;
    }

    public final void setClaim_management(ClaimManagementSettings claim_management) {
        this.claim_management = claim_management;
    }

    public final String is_manager() {
        return is_manager;
    }

    public final String is_face_recognition() {
        return is_face_recognition;
    }

    public final String is_face_recognition_required() {
        return is_face_recognition_required;
    }

    public final String is_strict_geo_attendance() {
        return is_strict_geo_attendance;
    }

    public final String is_gps_mandatory() {
        return is_gps_mandatory;
    }

    public final String is_mandatory_call_sync() { return is_mandatory_call_sync; }

    public final String is_mandatory_sms_sync() { return is_mandatory_sms_sync; }

    public final String is_allowed_signout() {
        return is_allowed_signout;
    }

    public final int is_gps() {
        return is_gps;
    }

    public final String is_missing_attendance_dialog() {
        return is_missing_attendance_dialog;
    }

    public final String is_bypass_location_on_error() {
        return is_bypass_location_on_error;
    }

    public final String get_accept_terms() {
        return is_accept_terms;
    }

    public final void set_accept_terms(String is_accept_terms) {
        this.is_accept_terms = is_accept_terms;
    }

    public final String is_selfie() {
        return is_selfie;
    }

    public final String is_minimum_time_to_out() {
        return is_minimum_time_to_out;
    }

    // Read by the contacts presenter's permission check.
    public final RealmList<GroupPermission> getGroup_permissions() {
        return this.group_permissions;
    }
}
