package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored CollectionMetaDataFields. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class CollectionMetaDataFields extends RealmObject {

    private String interface_id;
    private String type;
    private String icon;
    private String label_name;
    private String sub_type;
    private String column_name;
    private String category;
    private String is_visible;
    private String isPriority;
    private String priority;
    private FormFieldsSubTypes sub_fields;
    private String default_value;
    private String min_length;
    private String max_length;
    private String access;
    private String info;
    private String is_read_only;
    private String is_required;
    private String score_filled;
    private String score_empty;
    private String rating_number;
    private String step_size;
    private String collection;
    private String collection_item;
    private String collection_used_for;
    private RealmList<RealmString> collection_state;
    private String order_field_type;
    private RealmList<RealmString> state;
    private MediaSettings media_Settings;
    private RealmList<Dependent> dependency;
    private RealmList<MastersSelectionOptions> options;
    private String is_acknowledgement_page;
    private String acknowledgement_text;
    private String acknowledgement_page_url;
    private String payment_field;
    private String aadhaar_unq_id;
    private String aadhaar_type;
    private String aadhaar_by;
    private String is_bind_aadhaar;
    private String aadhaar_response_field;
    private String aadhaar_interface_code;
    private String remaining_states_as;
    private String is_order_package_key;
    private FormArithmeticData arithmetic;
    private String decimal_point;
    private String source;
    private String ac_collection;
    private String ac_collection_item;
    private String ac_parent_field;
    private String ac_interface_group;
    private String ac_interface_order;
    private String ac_allow_add_missing_data;
    private String acknowledgement_type;
    private String acknowledgement_page_text;
    private RealmList<RealmString> file_types;
    private String is_regular_expression;
    private String regular_expression;
    private String api;
    private String api_usage_type;
    private String api_key;
    private String is_api_input_required;
    private String is_api_trigger;
    private String api_output_type;
    private String api_event;
    private String output_subtype;
    private RealmList<FormStructureQRCodeSettings> qr_code;
    private String api_type;
    private String api_communication;
    private String api_communication_field;
    private String is_bar_code;
    private String is_mask_input;
    private String mask;
    private String regular_expression_placeholder;
    private String default_type;
    private String is_audio_input;
    private String sub_label;
    private String is_allow_edit_image;
    private String date_format;

    public final String get_required() {
        return is_required;
    }

    public final void set_required(String is_required) {
        this.is_required = is_required;
    }

    public final String is_visible() {
        return is_visible;
    }
}
