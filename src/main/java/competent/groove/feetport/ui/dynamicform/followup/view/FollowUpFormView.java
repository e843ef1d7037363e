/*
 * Declares how a follow-up form is drawn. Each show method receives the LinearLayout that the new
 * field goes into, the field's FormsStructureData and the values to display. Choice fields also
 * receive a RealmList of options, and the mapped, address and grouped fields receive a HashMap of
 * values. The two default methods reuse other show methods, so an implementation only has to
 * provide the abstract ones.
 */
package competent.groove.feetport.ui.dynamicform.followup.view;

import android.widget.LinearLayout;

import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.MastersSelectionOptions;
import competent.groove.feetport.ui.base.MvpView;

import io.realm.RealmList;

/**
 * Follow-up form view.
 */
public interface FollowUpFormView extends MvpView {
    void showTextField(LinearLayout container, FormsStructureData field, String enteredValue, String currentId);
    void showDateField(LinearLayout container, FormsStructureData field, String enteredValue, String currentIdentity);
    void showLabel(LinearLayout container, String title, String returnedId);
    /**
     * The status map supplies the values shown for each mapped entry.
     */
    void showMappedFields(LinearLayout container, FormsStructureData field, java.util.HashMap<String, String> status);
    void showNumericField(LinearLayout container, FormsStructureData field, String returnedValue, String currentId);
    void showDropdown(LinearLayout container, FormsStructureData field, String headerTitle, String returnedValue, String currentId);
    void showMultiSelect(LinearLayout container, FormsStructureData field, String headerTitle,
                         String currentId, RealmList<MastersSelectionOptions> items);
    void showCheckbox(LinearLayout container, FormsStructureData field, String headerTitle, String returnedId, String returnedSubLabel);
    void showRadioGroup(LinearLayout container, FormsStructureData field, String headerTitle, String returnedId, String returnedSubLabel);
    void showToggle(LinearLayout container, FormsStructureData field, boolean publish_type, String headerTitle, String returnedId);
    void showTextArea(LinearLayout container, FormsStructureData field, String hint, String returnedValue, String currentId);
    /**
     * The options come as a RealmList, next to the selected value and the parent's name.
     */
    void showSpinner(LinearLayout container, FormsStructureData field,
            String selectedValue, String parentName, RealmList<MastersSelectionOptions> items);
    void showMappedToggle(LinearLayout container, boolean s, FormsStructureData field, java.util.HashMap<String, String> status);
    void showMultiDropdown(LinearLayout container, FormsStructureData field, String selectedValue, String parentName, RealmList<MastersSelectionOptions> items);
    void showEmailField(LinearLayout container, FormsStructureData field, String enteredValue, String currentId);
    void showMapping(LinearLayout container, FormsStructureData field, java.util.HashMap<String, String> status);
    void showPhoneField(LinearLayout container, FormsStructureData field, String hint, String returnedSubLabel, String returnedValue);
    void showAddressFields(LinearLayout container, FormsStructureData field, java.util.HashMap<String, String> status);
    /**
     * Takes a layout and a title for the whole form, not for a single field.
     */
    void loadForm(LinearLayout layout, String title);

    // Grouped fields show their values like mapped fields.
    default void showGroupedFields(LinearLayout container, FormsStructureData field, java.util.HashMap<String, String> status) {
        // The arguments pass through unchanged, so any change to showMappedFields also changes
        // grouped fields unless this default is overridden.
        showMappedFields(container, field, status);
    }

    // A portrait camera or signature field: the view's portrait card (showRadioGroup is the
    // landscape one).
    default void showMediaField(LinearLayout container, FormsStructureData field, String key, String label, String path) {
        // The key arrives in showCheckbox's headerTitle slot, the label in returnedId and the path
        // in returnedSubLabel, so an implementation of showCheckbox has to handle this media use
        // as well.
        showCheckbox(container, field, key, label, path);
    }
}
