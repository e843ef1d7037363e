package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored FormStateSettings. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FormStateSettings extends RealmObject {

    private String is_payment;
    private String payment_btn_label;
    private String payment_by;
    private String payment_amount_field;
    private String payment_mobile_field;
    private String payment_email_field;
    private String payment_max_retry;
    private String is_closure_message;
    private String closure_message_type;
    private String closure_message_subject;
    private String closure_message_text;
    private String closure_message_url;
    private String is_override_task_movement;
    private String move_state_on_field;
    private String move_state_on_return;
    private String move_state_on_hold;
    private String move_state_on_finish;
    private RealmList<RealmString> move_state_if_value;
    private RealmList<RealmString> payment_way;
    private String is_lock_on_payment_fail;
    private String is_lock_on_payment_success;
    private String is_cash_payment;
    private String initiate_msg_content;
    private String initiate_msg_url;
    private String initiate_msg_subject;
    private String initiate_type;
    private String is_allow_delete_task;
    private String is_quotation_email;
    private String quotation_field;
    private String quotation_label;
    private int task_retrieve_timeout;
    private String is_allow_retrieve_task;
    private String is_bind_i_am_here_data;
    private String is_closure_by_face_recognition;
    private String is_closure_by_face_recognition_required;
    private String is_initiate_by_face_recognition;
    private String is_initiate_by_face_recognition_required;
    private String is_checkin_geofence;
    private String checkin_geofence_radius;
    private String checkin_geofence_coordinate_source;
    private String is_checkin_geofence_mandatory;
    private String is_finish_geofence;
    private String finish_geofence_radius;
    private String finish_geofence_coordinate_source;
    private String is_finish_geofence_mandatory;
    private String closure_otp_card_title;
    private String closure_otp_card_content;
    private String is_minimum_time_to_finish;
    private String minimum_time_in_min;
    private String is_allow_manual_defer_task;
    private String closure_otp_type;
    private String is_choose_customer_on_create;
    private String state;
    private String is_i_am_here;
    private String is_i_am_here_once;
    private String is_allow_manual_task;
    private String is_allow_edit_web_fields;

    public final String getState() {
        return state;
    }

    public final String getClosure_otp_card_content() {
        return closure_otp_card_content;
    }

    public final String getClosure_otp_card_title() {
        return closure_otp_card_title;
    }

    public final String getClosure_otp_type() {
        return closure_otp_type;
    }

    public final String getIs_finish_geofence() {
        return is_finish_geofence;
    }

    public final String getIs_finish_geofence_mandatory() {
        return is_finish_geofence_mandatory;
    }

    public final String getIs_initiate_by_face_recognition() {
        return is_initiate_by_face_recognition;
    }

    public final String getIs_initiate_by_face_recognition_required() {
        return is_initiate_by_face_recognition_required;
    }

    public final String getIs_minimum_time_to_finish() {
        return is_minimum_time_to_finish;
    }

    public final String getCheckin_geofence_radius() {
        return checkin_geofence_radius;
    }

    public final String getFinish_geofence_radius() {
        return finish_geofence_radius;
    }

    public final String getFinish_geofence_coordinate_source() {
        return finish_geofence_coordinate_source;
    }

    public final String getMinimum_time_in_min() {
        return minimum_time_in_min;
    }

    public final String getIs_allow_manual_defer_task() {
        return is_allow_manual_defer_task;
    }

    public final String getIs_bind_i_am_here_data() {
        return is_bind_i_am_here_data;
    }

    public final String getIs_checkin_geofence() {
        return is_checkin_geofence;
    }

    public final String getIs_choose_customer_on_create() {
        return is_choose_customer_on_create;
    }

    public final String getIs_i_am_here() {
        return is_i_am_here;
    }

    public final String getIs_i_am_here_once() {
        return is_i_am_here_once;
    }

    public final String getMove_state_on_hold() {
        return move_state_on_hold;
    }

    public final String getMove_state_on_field() {
        return move_state_on_field;
    }

    public final String getMove_state_on_finish() {
        return move_state_on_finish;
    }

    public final RealmList<RealmString> getMove_state_if_value() {
        return move_state_if_value;
    }

    public final String getInitiate_type() {
        return initiate_type;
    }

    public final String getInitiate_msg_subject() {
        return initiate_msg_subject;
    }

    public final String getInitiate_msg_url() {
        return initiate_msg_url;
    }

    public final String getInitiate_msg_content() {
        return initiate_msg_content;
    }

    public final void setClosure_otp_card_content(String closure_otp_card_content) {
        this.closure_otp_card_content = closure_otp_card_content;
    }

    public final void setClosure_otp_card_title(String closure_otp_card_title) {
        this.closure_otp_card_title = closure_otp_card_title;
    }

    public final void setClosure_otp_type(String closure_otp_type) {
        this.closure_otp_type = closure_otp_type;
    }

    public final void setIs_finish_geofence(String is_finish_geofence) {
        this.is_finish_geofence = is_finish_geofence;
    }

    public final void setIs_finish_geofence_mandatory(String is_finish_geofence_mandatory) {
        this.is_finish_geofence_mandatory = is_finish_geofence_mandatory;
    }

    public final void setIs_initiate_by_face_recognition(String is_initiate_by_face_recognition) {
        this.is_initiate_by_face_recognition = is_initiate_by_face_recognition;
    }

    public final void setIs_initiate_by_face_recognition_required(String is_initiate_by_face_recognition_required) {
        this.is_initiate_by_face_recognition_required = is_initiate_by_face_recognition_required;
    }

    public final void setIs_minimum_time_to_finish(String is_minimum_time_to_finish) {
        this.is_minimum_time_to_finish = is_minimum_time_to_finish;
    }

    public final void setCheckin_geofence_radius(String checkin_geofence_radius) {
        this.checkin_geofence_radius = checkin_geofence_radius;
    }

    public final void setFinish_geofence_radius(String finish_geofence_radius) {
        this.finish_geofence_radius = finish_geofence_radius;
    }

    public final void setFinish_geofence_coordinate_source(String finish_geofence_coordinate_source) {
        this.finish_geofence_coordinate_source = finish_geofence_coordinate_source;
    }

    public final void setMinimum_time_in_min(String minimum_time_in_min) {
        this.minimum_time_in_min = minimum_time_in_min;
    }

    public final void setIs_allow_manual_defer_task(String is_allow_manual_defer_task) {
        this.is_allow_manual_defer_task = is_allow_manual_defer_task;
    }

    public final void setIs_bind_i_am_here_data(String is_bind_i_am_here_data) {
        this.is_bind_i_am_here_data = is_bind_i_am_here_data;
    }

    public final void setIs_checkin_geofence(String is_checkin_geofence) {
        this.is_checkin_geofence = is_checkin_geofence;
    }

    public final void setIs_choose_customer_on_create(String is_choose_customer_on_create) {
        this.is_choose_customer_on_create = is_choose_customer_on_create;
    }

    public final void setIs_i_am_here(String is_i_am_here) {
        this.is_i_am_here = is_i_am_here;
    }

    public final void setIs_i_am_here_once(String is_i_am_here_once) {
        this.is_i_am_here_once = is_i_am_here_once;
    }

    public final void setInitiate_type(String initiate_type) {
        this.initiate_type = initiate_type;
    }

    public final void setInitiate_msg_subject(String initiate_msg_subject) {
        this.initiate_msg_subject = initiate_msg_subject;
    }

    public final void setInitiate_msg_url(String initiate_msg_url) {
        this.initiate_msg_url = initiate_msg_url;
    }

    public final void setInitiate_msg_content(String initiate_msg_content) {
        this.initiate_msg_content = initiate_msg_content;
    }

    public final String is_override_task_movement() {
        return is_override_task_movement;
    }

    public final String is_allow_delete_task() {
        return is_allow_delete_task;
    }

    public final String is_allow_manual_task() {
        return is_allow_manual_task;
    }

    public final String is_allow_edit_web_fields() {
        return is_allow_edit_web_fields;
    }
}
