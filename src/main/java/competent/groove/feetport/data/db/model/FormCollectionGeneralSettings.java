/*
 * Realm-persisted general settings of a form collection, each one stored as a String, including
 * flag-like and restriction values. Accessors only read or replace a field with no parsing or
 * checks, and toString returns canonical_name for display.
 */
package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

public class FormCollectionGeneralSettings extends RealmObject {

    /**
     * The is_ fields hold strings rather than booleans, so callers compare the stored text
     * themselves; every field is null until set.
     */
    private String is_linking;
    private String show_collection_on_success;
    private String is_add_item_on_failed;
    private String canonical_name;
    private String new_collection_item_assignee;
    private String show_collection_on_failed;
    private String is_collection_restrict_type;
    private String is_collection_as;
    /**
     * The day restriction is stored as text as well, so any day count must be parsed by the
     * caller.
     */
    private String is_collection_restrict_days;
    private String is_collection_restrict;
    private String show_collection_on;

    public final String getCanonical_name() {
        return canonical_name;
    }

    public final void setCanonical_name(String str) {
        canonical_name = str;
    }

    public final String getNew_collection_item_assignee() {
        return new_collection_item_assignee;
    }

    public final void setNew_collection_item_assignee(String str) {
        new_collection_item_assignee = str;
    }

    /**
     * Accessors for is_ fields drop the get prefix and keep the field name, e.g.
     * is_collection_as() reads and set_collection_as(String) writes is_collection_as.
     */
    public final String is_collection_as() {
        return is_collection_as;
    }

    public final void set_collection_as(String str) {
        is_collection_as = str;
    }

    public final String getShow_collection_on() {
        return show_collection_on;
    }

    public final void setShow_collection_on(String str) {
        show_collection_on = str;
    }

    public final String is_add_item_on_failed() {
        return  is_add_item_on_failed;
    }

    public final void set_add_item_on_failed(String str) {
        is_add_item_on_failed = str;
    }

    public final String is_collection_restrict() {
        return is_collection_restrict;
    }

    public final void set_collection_restrict(String str) {
        is_collection_restrict = str;
    }

    public final String is_collection_restrict_days() {
        return  is_collection_restrict_days;
    }

    public final void set_collection_restrict_days(String str) {
        is_collection_restrict_days = str;
    }

    public final String is_collection_restrict_type() {
        return  is_collection_restrict_type;
    }

    public final void set_collection_restrict_type(String str) {
        is_collection_restrict_type = str;
    }

    public final String getShow_collection_on_success() {
        return show_collection_on_success;
    }

    public final void setShow_collection_on_success(String str) {
        show_collection_on_success = str;
    }

    public final String getShow_collection_on_failed() {
        return show_collection_on_failed;
    }

    public final void setShow_collection_on_failed(String str) {
        show_collection_on_failed = str;
    }

    public final String is_linking() {
        return is_linking;
    }

    public final void set_linking(String str) {
        is_linking = str;
    }

    /**
     * Throws a NullPointerException from Kotlin's Intrinsics when canonical_name is null, so the
     * name must be set before the object is shown as text; ColllectionMetaData returns an empty
     * string in that case instead.
     */
    public String toString() {
        String str = canonical_name;
        Intrinsics.checkNotNull(str);
        return str;
    }
}
