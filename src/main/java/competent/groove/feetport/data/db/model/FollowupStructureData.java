package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored follow-up settings of a form (form_settings[0].general.followup). Fields follow the
 * schema RealmSchemaMigration builds and the members its callers use.
 */
public class FollowupStructureData extends RealmObject {

    private String is_followup;
    private String followup_restriction;
    private String is_mobile_followup;
    private String followup_count;
    private String followup_from_task;
    private String is_swap_values;
    private RealmList<SwapFollowUpFields> swap_fields;
    private RealmList<RealmString> keep_fields;
    private RealmList<RealmString> followup_fields;

    public final String getIs_followup() {
        return is_followup;
    }

    public final String getFollowup_restriction() {
        return followup_restriction;
    }

    public final String getIs_mobile_followup() {
        return is_mobile_followup;
    }

    public final String getFollowup_count() {
        return followup_count;
    }

    public final String getFollowup_from_task() {
        return followup_from_task;
    }

    public final String is_swap_values() {
        return is_swap_values;
    }

    public final RealmList<SwapFollowUpFields> getSwap_fields() {
        return swap_fields;
    }

    public final RealmList<RealmString> getKeep_fields() {
        return keep_fields;
    }

    public final RealmList<RealmString> getFollowup_fields() {
        return followup_fields;
    }

    public final void setFollowup_restriction(String followup_restriction) {
        this.followup_restriction = followup_restriction;
    }

    public final void setIs_mobile_followup(String is_mobile_followup) {
        this.is_mobile_followup = is_mobile_followup;
    }

    public final void setFollowup_count(String followup_count) {
        this.followup_count = followup_count;
    }

    public final void setFollowup_from_task(String followup_from_task) {
        this.followup_from_task = followup_from_task;
    }

    public final void setIs_swap_values(String is_swap_values) {
        this.is_swap_values = is_swap_values;
    }

    public final void setSwap_fields(RealmList<SwapFollowUpFields> swap_fields) {
        this.swap_fields = swap_fields;
    }

    public final void setKeep_fields(RealmList<RealmString> keep_fields) {
        this.keep_fields = keep_fields;
    }

    public final void setFollowup_fields(RealmList<RealmString> followup_fields) {
        this.followup_fields = followup_fields;
    }
}
