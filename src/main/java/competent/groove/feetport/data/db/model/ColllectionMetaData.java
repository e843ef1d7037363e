/*
 * Realm-persisted description of one collection: identifiers, version, display texts and lists of
 * form fields, priority entries, settings, and phone and address field names. Each field has a
 * plain getter and setter with no checks, and toString gives the collection name for display,
 * falling back to an empty string.
 */
package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

public class ColllectionMetaData extends RealmObject {

    /**
     * Every field starts null until a setter or Realm fills it; no defaults are assigned.
     */
    private String collection_id;
    private String version;
    private String collection_name;
    private String collection_shortcode;
    private String header;
    private String sub_header;
    private String description;
    private String canonical_name;
    /**
     * The list getters return the stored list itself, so adding or removing items changes this
     * object's data; on a managed object Realm requires that to happen inside a write transaction.
     */
    private RealmList<RealmString> phone_fields;
    private RealmList<FormsFieldsPriority> priority_fields;
    private RealmList<FormSettings> settings;
    private RealmList<FormsStructureData> fields;
    private RealmList<RealmString> address_fields;

    /**
     * Returns the raw field, which may be null, unlike toString.
     */
    public final String getCollection_name() {
        return collection_name;
    }

    public final void setCollection_name(String str) {
        collection_name = str;
    }

    public final RealmList<FormsStructureData> getFields() {
        return fields;
    }

    /**
     * Replaces the whole list reference; passing null clears it rather than emptying it.
     */
    public final void setFields(RealmList<FormsStructureData> formsStructureDataArrayList) {
        fields = formsStructureDataArrayList;
    }

    public final String getCollection_shortcode() {
        return collection_shortcode;
    }

    public final void setCollection_shortcode(String str) {
        collection_shortcode = str;
    }

    public final String getCanonical_name() {
        return canonical_name;
    }

    public final void setCanonical_name(String str) {
        canonical_name = str;
    }

    public final String getCollection_id() {
        return collection_id;
    }

    public final void setCollection_id(String str) {
        collection_id = str;
    }

    public final String getHeader() {
        return  header;
    }

    public final void setHeader(String str) {
        header = str;
    }

    public final String getSub_header() {
        return  sub_header;
    }

    public final void setSub_header(String str) {
        sub_header = str;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String str) {
        description = str;
    }

    public final RealmList<RealmString> getAddress_fields() {
        return address_fields;
    }

    public final void setAddress_fields(RealmList<RealmString> realmStringArrayList) {
        address_fields = realmStringArrayList;
    }

    public final RealmList<RealmString> getPhone_fields() {
        return phone_fields;
    }

    public final void setPhone_fields(RealmList<RealmString> realmStringArrayList) {
        phone_fields = realmStringArrayList;
    }

    public final RealmList<FormsFieldsPriority> getPriority_fields() {
        return priority_fields;
    }

    public final void setPriority_fields(RealmList<FormsFieldsPriority> ffpriorityList) {
        priority_fields = ffpriorityList;
    }

    public final RealmList<FormSettings> getSettings() {
        return settings;
    }

    public final void setSettings(RealmList<FormSettings> setting) {
        settings = setting;
    }

    public final String getVersion() {
        return  version;
    }

    public final void setVersion(String str) {
        version = str;
    }

    /**
     * Used where the object is shown as text, so it yields the collection name and never null.
     */
    public String toString() {
        String str = collection_name;
        // Returns an empty string when collection_name was never set, so a metadata object
        // without a name can still be printed.
        if (str == null) {
            return "";
        }
        // Cannot throw here, because the null case has already returned above.
        Intrinsics.checkNotNull(str);
        return str;
    }
}
