package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored FormGeneralSettings. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FormGeneralSettings extends RealmObject {

    private RealmList<RealmString> order_states;
    private String allow_attach_files;
    private String is_scheduler;
    private RealmList<FormCollectionGeneralSettings> collection;
    private String is_screen_pin;
    private String is_lock_task_on_screen_pin;
    private String allow_comments;
    private String is_order;
    private FollowupStructureData followup;
    private String is_order_tax;
    private String is_order_gst;
    private String order_gstin;
    private String order_currency;
    private String order_state;
    private String order_customer_state;
    private String is_order_from_package;
    private String is_ocr;
    private String is_task_priority;
    private RealmList<OCRSettings> ocr;
    private String is_show_task_id;
    /** The form's logo URL, shown on its dashboard row. */
    private String logo;

    public final String getLogo() {
        return logo;
    }
    private RealmList<QRCodeSettings> qr_code;
    private String is_order_validation;
    private String is_allow_edit_order_price;
    private RealmList<MarksCategories> marks_categories;
    private String is_categorized_marks;
    private String is_allow_add_item;
    private String is_kiosk;
    private String is_self_assign;
    private String is_meeting;
    private boolean is_tat_allow;
    private RealmList<CollectionState> col_states;
    private String is_col_states;
    private boolean is_multilingual_allow;

    public final RealmList<QRCodeSettings> getQr_code() {
        return qr_code;
    }

    public final RealmList<CollectionState> getCol_states() {
        return col_states;
    }

    public final RealmList<FormCollectionGeneralSettings> getCollection() {
        return collection;
    }

    public final FollowupStructureData getFollowup() {
        return followup;
    }

    public final void setFollowup(FollowupStructureData followup) {
        this.followup = followup;
    }

    public final String getIs_order() {
        return is_order;
    }

    public final void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public final String getIs_order_tax() {
        return is_order_tax;
    }

    public final RealmList<OCRSettings> getOcr() {
        return ocr;
    }

    public final String getIs_self_assign() {
        return is_self_assign;
    }

    public final String getIs_order_from_package() {
        return is_order_from_package;
    }

    public final String getIs_task_priority() {
        return is_task_priority;
    }

    public final String getIs_order_gst() {
        return is_order_gst;
    }

    public final String getIs_order_validation() {
        return is_order_validation;
    }

    public final String getAllow_attach_files() {
        return allow_attach_files;
    }

    public final String getAllow_comments() {
        return allow_comments;
    }

    public final String getOrder_currency() {
        return order_currency;
    }

    public final String getOrder_customer_state() {
        return order_customer_state;
    }

    public final String getOrder_state() {
        return order_state;
    }

    public final boolean getIs_tat_allow() {
        return is_tat_allow;
    }

    public final String getIs_screen_pin() {
        return is_screen_pin;
    }

    public final void setIs_order_tax(String is_order_tax) {
        this.is_order_tax = is_order_tax;
    }

    public final void setOcr(RealmList<OCRSettings> ocr) {
        this.ocr = ocr;
    }

    public final void setIs_self_assign(String is_self_assign) {
        this.is_self_assign = is_self_assign;
    }

    public final void setIs_order_from_package(String is_order_from_package) {
        this.is_order_from_package = is_order_from_package;
    }

    public final void setIs_task_priority(String is_task_priority) {
        this.is_task_priority = is_task_priority;
    }

    public final void setIs_order_gst(String is_order_gst) {
        this.is_order_gst = is_order_gst;
    }

    public final void setIs_order_validation(String is_order_validation) {
        this.is_order_validation = is_order_validation;
    }

    public final void setAllow_attach_files(String allow_attach_files) {
        this.allow_attach_files = allow_attach_files;
    }

    public final void setAllow_comments(String allow_comments) {
        this.allow_comments = allow_comments;
    }

    public final void setOrder_currency(String order_currency) {
        this.order_currency = order_currency;
    }

    public final void setOrder_customer_state(String order_customer_state) {
        this.order_customer_state = order_customer_state;
    }

    public final void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public final void setIs_tat_allow(boolean is_tat_allow) {
        this.is_tat_allow = is_tat_allow;
    }

    public final void setIs_screen_pin(String is_screen_pin) {
        this.is_screen_pin = is_screen_pin;
    }

    public final String is_allow_edit_order_price() {
        return is_allow_edit_order_price;
    }

    public final String is_show_task_id() {
        return is_show_task_id;
    }

    public final String is_kiosk() {
        return is_kiosk;
    }

    public final String is_scheduler() {
        return is_scheduler;
    }

    public final String is_meeting() {
        return is_meeting;
    }

    public final String is_lock_task_on_screen_pin() {
        return is_lock_task_on_screen_pin;
    }

    public final String is_allow_add_item() {
        return is_allow_add_item;
    }

    public final String is_col_states() {
        return is_col_states;
    }

    public final String get_meeting() {
        return is_meeting;
    }

    public final void set_meeting(String is_meeting) {
        this.is_meeting = is_meeting;
    }

    public final String getIs_categorized_marks() {
        return is_categorized_marks;
    }

    public final RealmList<MarksCategories> getMarks_categories() {
        return marks_categories;
    }

    // Marks settings: whether the form scores its fields, shows the total, and locks the task on
    // its score ("true" turns each on).
    private String is_marks;
    private String is_visible_marks;
    private String is_lock_task_on_score;

    public final String getIs_marks() {
        return is_marks;
    }

    public final String getIs_visible_marks() {
        return is_visible_marks;
    }

    public final String getIs_lock_task_on_score() {
        return is_lock_task_on_score;
    }
}
