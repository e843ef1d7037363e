package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored kioskSettings. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class kioskSettings extends RealmObject {

    private String text_color;
    private String bg_color;
    private String title;
    private String subtitle;
    private String logo;
    private String thankyou_text;
    private String territory_name;
    private String state_id;
    private String territory_code;
    private String form_id;
    private String canonical_name;
    private String activity_code;
    private String activity_name;

    public final String getTerritory_name() {
        return territory_name;
    }

    public final String getState_id() {
        return state_id;
    }

    public final String getTerritory_code() {
        return territory_code;
    }

    public final String getForm_id() {
        return form_id;
    }

    public final String getBg_color() {
        return bg_color;
    }

    public final String getText_color() {
        return text_color;
    }

    public final String getThankyou_text() {
        return thankyou_text;
    }

    public final String getCanonical_name() {
        return canonical_name;
    }

    public final String getActivity_code() {
        return activity_code;
    }

    public final String getActivity_name() {
        return activity_name;
    }

    public final String getLogo() {
        return logo;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setTerritory_name(String territory_name) {
        this.territory_name = territory_name;
    }

    public final void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public final void setTerritory_code(String territory_code) {
        this.territory_code = territory_code;
    }

    public final void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public final void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public final void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public final void setThankyou_text(String thankyou_text) {
        this.thankyou_text = thankyou_text;
    }

    public final void setCanonical_name(String canonical_name) {
        this.canonical_name = canonical_name;
    }

    public final void setActivity_code(String activity_code) {
        this.activity_code = activity_code;
    }

    public final void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
