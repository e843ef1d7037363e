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
    private String is_order_tax;
    private String is_order_gst;
    private String order_gstin;
    private String order_currency;
    private String order_state;
    private String order_customer_state;
    private String is_order_from_package;
    private String is_ocr;
    private String is_task_priority;
    private String is_show_task_id;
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

    public final String is_allow_edit_order_price() {
        return is_allow_edit_order_price;
    }

    public final String is_show_task_id() {
        return is_show_task_id;
    }
}
