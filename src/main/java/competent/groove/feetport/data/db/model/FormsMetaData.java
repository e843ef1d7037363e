package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored FormsMetaData. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by form_id.
 */
public class FormsMetaData extends RealmObject {

    private int workflow;
    private String order_package_key;
    private RealmList<PageBreakInfo> page_break_info;
    private String f_type;
    private String f_sub_type;
    private RealmList<RealmString> assigned_activities;
    private String version;
    private String is_audio_for_fields;
    private String item_count;
    private RealmList<RealmString> email_fields;
    private RealmList<FormSettings> form_settings;
    private RealmList<FormsStructureData> fields;
    private String form_name;
    private RealmList<FormTerritories> org;
    private String canonical_name;
    @PrimaryKey
    private String form_id;
    private String form_shortcode;
    private RealmList<RealmString> address_fields;
    private RealmList<FormsFieldsPriority> priority_fields;
    private RealmList<RealmString> phone_fields;
    private String primary_dark_color;
    private String primary_color;
    private RealmList<FormsStructureData> order;
    private String org_name;
    private String org_heirarchy;
    private String org_id;
    private String form_desc;

    public final RealmList<FormSettings> getForm_settings() {
        return form_settings;
    }

    public final RealmList<FormsStructureData> getFields() {
        return fields;
    }

    public final String getForm_desc() {
        return form_desc;
    }

    public final String getForm_name() {
        return form_name;
    }

    public final RealmList<FormTerritories> getOrg() {
        return org;
    }

    public final String getCanonical_name() {
        return canonical_name;
    }

    public final String getForm_id() {
        return form_id;
    }

    public final String getForm_shortcode() {
        return form_shortcode;
    }

    public final RealmList<RealmString> getAssigned_activities() {
        return assigned_activities;
    }

    public final int getWorkflow() {
        return workflow;
    }

    public final RealmList<RealmString> getAddress_fields() {
        return address_fields;
    }

    public final RealmList<FormsFieldsPriority> getPriority_fields() {
        return priority_fields;
    }

    public final RealmList<RealmString> getPhone_fields() {
        return phone_fields;
    }

    public final String getPrimary_dark_color() {
        return primary_dark_color;
    }

    public final RealmList<RealmString> getEmail_fields() {
        return email_fields;
    }

    public final String getPrimary_color() {
        return primary_color;
    }

    public final String getOrder_package_key() {
        return order_package_key;
    }

    public final RealmList<FormsStructureData> getOrder() {
        return order;
    }

    public final String getVersion() {
        return version;
    }

    public final RealmList<PageBreakInfo> getPage_break_info() {
        return page_break_info;
    }

    public final String getItem_count() {
        return item_count;
    }

    public final void setForm_settings(RealmList<FormSettings> form_settings) {
        this.form_settings = form_settings;
    }

    public final void setForm_shortcode(String form_shortcode) {
        this.form_shortcode = form_shortcode;
    }

    public final void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public final void setAddress_fields(RealmList<RealmString> address_fields) {
        this.address_fields = address_fields;
    }

    public final void setFields(RealmList<FormsStructureData> fields) {
        this.fields = fields;
    }

    public final void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public final void setPhone_fields(RealmList<RealmString> phone_fields) {
        this.phone_fields = phone_fields;
    }

    public final void setWorkflow(int workflow) {
        this.workflow = workflow;
    }

    public final void setCanonical_name(String canonical_name) {
        this.canonical_name = canonical_name;
    }

    public final void setPrimary_dark_color(String primary_dark_color) {
        this.primary_dark_color = primary_dark_color;
    }

    public final void setOrg(RealmList<FormTerritories> org) {
        this.org = org;
    }

    public final void setAssigned_activities(RealmList<RealmString> assigned_activities) {
        this.assigned_activities = assigned_activities;
    }

    public final void setEmail_fields(RealmList<RealmString> email_fields) {
        this.email_fields = email_fields;
    }

    public final void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public final void setOrder_package_key(String order_package_key) {
        this.order_package_key = order_package_key;
    }

    public final void setPriority_fields(RealmList<FormsFieldsPriority> priority_fields) {
        this.priority_fields = priority_fields;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setOrder(RealmList<FormsStructureData> order) {
        this.order = order;
    }

    public final void setPage_break_info(RealmList<PageBreakInfo> page_break_info) {
        this.page_break_info = page_break_info;
    }

    public final void setItem_count(String item_count) {
        this.item_count = item_count;
    }
}
