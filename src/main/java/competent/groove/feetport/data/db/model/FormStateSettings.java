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
    private RealmList<ChecknAddressFields> i_am_here_data;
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
    private String value;
    private String closure_otp;
    private String closure_otp_field;
    private String state_label;

    public final String getState() {
        return state;
    }

    public final RealmList<ChecknAddressFields> getI_am_here_data() {
        return i_am_here_data;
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

    public final String getValue() {
        return value;
    }

    public final String getIs_quotation_email() {
        return is_quotation_email;
    }

    public final String getQuotation_field() {
        return quotation_field;
    }

    public final String getQuotation_label() {
        return quotation_label;
    }

    public final String getClosure_otp() {
        return closure_otp;
    }

    public final String getClosure_otp_field() {
        return closure_otp_field;
    }

    public final String getIs_payment() {
        return is_payment;
    }

    public final String getPayment_btn_label() {
        return payment_btn_label;
    }

    public final String getPayment_max_retry() {
        return payment_max_retry;
    }

    public final RealmList<RealmString> getPayment_way() {
        return payment_way;
    }

    public final String getIs_cash_payment() {
        return is_cash_payment;
    }

    public final String getIs_lock_on_payment_fail() {
        return is_lock_on_payment_fail;
    }

    public final String getIs_lock_on_payment_success() {
        return is_lock_on_payment_success;
    }

    public final String getPayment_amount_field() {
        return payment_amount_field;
    }

    public final String getPayment_email_field() {
        return payment_email_field;
    }

    public final String getPayment_mobile_field() {
        return payment_mobile_field;
    }

    public final String getState_label() {
        return state_label;
    }

    public final String getIs_closure_message() {
        return is_closure_message;
    }

    public final String getClosure_message_type() {
        return closure_message_type;
    }

    public final String getClosure_message_subject() {
        return closure_message_subject;
    }

    public final String getClosure_message_url() {
        return closure_message_url;
    }

    public final String getClosure_message_text() {
        return closure_message_text;
    }

    public final int getTask_retrieve_timeout() {
        return task_retrieve_timeout;
    }

    public final void setI_am_here_data(RealmList<ChecknAddressFields> i_am_here_data) {
        this.i_am_here_data = i_am_here_data;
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

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setIs_quotation_email(String is_quotation_email) {
        this.is_quotation_email = is_quotation_email;
    }

    public final void setQuotation_field(String quotation_field) {
        this.quotation_field = quotation_field;
    }

    public final void setQuotation_label(String quotation_label) {
        this.quotation_label = quotation_label;
    }

    public final void setClosure_otp(String closure_otp) {
        this.closure_otp = closure_otp;
    }

    public final void setClosure_otp_field(String closure_otp_field) {
        this.closure_otp_field = closure_otp_field;
    }

    public final void setIs_payment(String is_payment) {
        this.is_payment = is_payment;
    }

    public final void setPayment_btn_label(String payment_btn_label) {
        this.payment_btn_label = payment_btn_label;
    }

    public final void setPayment_max_retry(String payment_max_retry) {
        this.payment_max_retry = payment_max_retry;
    }

    public final void setPayment_way(RealmList<RealmString> payment_way) {
        this.payment_way = payment_way;
    }

    public final void setIs_cash_payment(String is_cash_payment) {
        this.is_cash_payment = is_cash_payment;
    }

    public final void setIs_lock_on_payment_fail(String is_lock_on_payment_fail) {
        this.is_lock_on_payment_fail = is_lock_on_payment_fail;
    }

    public final void setIs_lock_on_payment_success(String is_lock_on_payment_success) {
        this.is_lock_on_payment_success = is_lock_on_payment_success;
    }

    public final void setPayment_amount_field(String payment_amount_field) {
        this.payment_amount_field = payment_amount_field;
    }

    public final void setPayment_email_field(String payment_email_field) {
        this.payment_email_field = payment_email_field;
    }

    public final void setPayment_mobile_field(String payment_mobile_field) {
        this.payment_mobile_field = payment_mobile_field;
    }

    public final void setState_label(String state_label) {
        this.state_label = state_label;
    }

    public final void setIs_closure_message(String is_closure_message) {
        this.is_closure_message = is_closure_message;
    }

    public final void setClosure_message_type(String closure_message_type) {
        this.closure_message_type = closure_message_type;
    }

    public final void setClosure_message_subject(String closure_message_subject) {
        this.closure_message_subject = closure_message_subject;
    }

    public final void setClosure_message_url(String closure_message_url) {
        this.closure_message_url = closure_message_url;
    }

    public final void setClosure_message_text(String closure_message_text) {
        this.closure_message_text = closure_message_text;
    }

    public final void setTask_retrieve_timeout(int task_retrieve_timeout) {
        this.task_retrieve_timeout = task_retrieve_timeout;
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

    public final String is_allow_retrieve_task() {
        return is_allow_retrieve_task;
    }
}
