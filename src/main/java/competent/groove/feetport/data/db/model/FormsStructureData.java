package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored FormsStructureData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FormsStructureData extends RealmObject {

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
    private String decimal_point;
    private FormArithmeticData arithmetic;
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
    private String is_api_trigger;
    private String is_api_input_required;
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
    private String category;
    private String is_audio_input;
    private String sub_label;
    private String is_allow_edit_image;
    private String date_format;
    private RealmList<MultiLanguageLabels> multilingual_labels;
    private FormFieldsSubTypes sub_fields;
    private String label_name;
    private String sub_type;
    private String rating_number;
    private String column_name;
    private String collection_item;
    private String step_size;
    private String order_field_type;
    private String min_length;
    private String max_length;
    private String is_visible;
    private String access;
    private String is_required;
    private String collection;
    private String collection_used_for;
    private String interface_id;
    private RealmList<MastersSelectionOptions> options;
    private String fields;
    private RealmList<RealmString> state;

    private RealmList<Dependent> dependency;

    // A label field's text.
    private String info;

    public final String getInfo() {
        return info;
    }

    // A camera or signature field's settings: its orientation picks the portrait or landscape card.
    private MediaSettings media_Settings;

    public final MediaSettings getMedia_Settings() {
        return media_Settings;
    }

    public final RealmList<FormStructureQRCodeSettings> getQr_code() {
        return qr_code;
    }

    public final RealmList<Dependent> getDependency() {
        return dependency;
    }

    public final FormFieldsSubTypes getSub_fields() {
        return sub_fields;
    }

    public final String getLabel_name() {
        return label_name;
    }

    public final String getSub_type() {
        return sub_type;
    }

    public final String getRating_number() {
        return rating_number;
    }

    public final String getColumn_name() {
        return column_name;
    }

    public final String getCollection_item() {
        return collection_item;
    }

    public final String getStep_size() {
        return step_size;
    }

    public final String getOrder_field_type() {
        return order_field_type;
    }

    public final String getMin_length() {
        return min_length;
    }

    public final String getMax_length() {
        return max_length;
    }

    public final String getIs_visible() {
        return is_visible;
    }

    public final String getAccess() {
        return access;
    }

    public final String getIs_required() {
        return is_required;
    }

    public final FormArithmeticData getArithmetic() {
        return arithmetic;
    }

    public final String getCollection() {
        return collection;
    }

    public final String getCollection_used_for() {
        return collection_used_for;
    }

    public final String getRemaining_states_as() {
        return remaining_states_as;
    }

    public final String getInterface_id() {
        return interface_id;
    }

    public final RealmList<MastersSelectionOptions> getOptions() {
        return options;
    }

    public final String getFields() {
        return fields;
    }

    public final RealmList<RealmString> getState() {
        return state;
    }

    public final String getIs_regular_expression() {
        return is_regular_expression;
    }

    public final String getRegular_expression() {
        return regular_expression;
    }

    public final String getRegular_expression_placeholder() {
        return regular_expression_placeholder;
    }

    public final String getIs_mask_input() {
        return is_mask_input;
    }

    public final String getMask() {
        return mask;
    }

    public final String getIs_audio_input() {
        return is_audio_input;
    }

    public final String getIs_allow_edit_image() {
        return is_allow_edit_image;
    }

    public final String getDate_format() {
        return date_format;
    }

    public final String getIs_acknowledgement_page() {
        return is_acknowledgement_page;
    }

    public final String getAcknowledgement_page_url() {
        return acknowledgement_page_url;
    }

    public final String getAcknowledgement_text() {
        return acknowledgement_text;
    }

    public final String getCategory() {
        return category;
    }

    public final void setSub_fields(FormFieldsSubTypes sub_fields) {
        this.sub_fields = sub_fields;
    }

    public final void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public final void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public final void setRating_number(String rating_number) {
        this.rating_number = rating_number;
    }

    public final void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public final void setCollection_item(String collection_item) {
        this.collection_item = collection_item;
    }

    public final void setStep_size(String step_size) {
        this.step_size = step_size;
    }

    public final void setOrder_field_type(String order_field_type) {
        this.order_field_type = order_field_type;
    }

    public final void setMin_length(String min_length) {
        this.min_length = min_length;
    }

    public final void setMax_length(String max_length) {
        this.max_length = max_length;
    }

    public final void setIs_visible(String is_visible) {
        this.is_visible = is_visible;
    }

    public final void setAccess(String access) {
        this.access = access;
    }

    public final void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public final void setArithmetic(FormArithmeticData arithmetic) {
        this.arithmetic = arithmetic;
    }

    public final void setCollection(String collection) {
        this.collection = collection;
    }

    public final void setCollection_used_for(String collection_used_for) {
        this.collection_used_for = collection_used_for;
    }

    public final void setRemaining_states_as(String remaining_states_as) {
        this.remaining_states_as = remaining_states_as;
    }

    public final void setInterface_id(String interface_id) {
        this.interface_id = interface_id;
    }

    public final void setOptions(RealmList<MastersSelectionOptions> options) {
        this.options = options;
    }

    public final void setFields(String fields) {
        this.fields = fields;
    }

    public final void setState(RealmList<RealmString> state) {
        this.state = state;
    }

    public final void setIs_regular_expression(String is_regular_expression) {
        this.is_regular_expression = is_regular_expression;
    }

    public final void setRegular_expression(String regular_expression) {
        this.regular_expression = regular_expression;
    }

    public final void setRegular_expression_placeholder(String regular_expression_placeholder) {
        this.regular_expression_placeholder = regular_expression_placeholder;
    }

    public final void setIs_mask_input(String is_mask_input) {
        this.is_mask_input = is_mask_input;
    }

    public final void setMask(String mask) {
        this.mask = mask;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String get_required() {
        return is_required;
    }

    public final void set_required(String is_required) {
        this.is_required = is_required;
    }
}
