/*
 * Builds the revisit form for a task by asking the attached FollowUpFormView to add one widget for
 * each matching field to a given LinearLayout. createRevisitFields loads the form metadata from
 * formSettings and the task's follow-up record from taskSettings, and turns that record's data
 * into a map from column name to value. It then walks the form's fields in order and, for each
 * field whose label is in the follow-up field list, picks a view method from the field's interface
 * id and sub type. The loaded lists and map are kept in fields and overwritten on each call.
 * formSettings and taskSettings must be injected before either action method runs, because their
 * getters throw otherwise; both action methods print and swallow any exception rather than passing
 * it to the caller.
 */
package competent.groove.feetport.ui.dynamicform.followup.presenter;

import android.widget.LinearLayout;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FollowUpData;
import competent.groove.feetport.data.db.model.FollowUpMetaData;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.followup.view.FollowUpFormView;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.ValueKeys;

import io.realm.RealmList;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Every widget is added through getMvpView(), which comes from BasePresenter; the presenter itself
 * builds no views.
 */
public final class FollowUpPresenter extends BasePresenter<FollowUpFormView> {
    /**
     * Starts empty and is replaced, not merged, on each createRevisitFields call. Views that read
     * several columns receive the whole map.
     */
    private HashMap<String, String> columnValues = new HashMap<>();

    /**
     * Labels of the form fields to show on a revisit, compared case-insensitively with each form
     * field's label_name.
     */
    private RealmList<RealmString> followUpFields;
    /**
     * All fields of the form. The order of the view calls follows this list, not followUpFields.
     */
    private RealmList<FormsStructureData> formFields;
    /**
     * Set to null when its lookup fails; it is only used to build columnValues.
     */
    private RealmList<FollowUpData> followUpData;

    /**
     * Field-injected after the constructor returns, as JSR-330 requires, so it is null during
     * construction; read it through getFormSettings.
     */
    @Inject
    public FormData formSettings;

    /**
     * Injected the same way as formSettings; read it through getTaskSettings.
     */
    @Inject
    public TaskData taskSettings;

    /**
     * Only fields and form_settings are read from it.
     */
    private FormsMetaData formsMetaData;
    /**
     * Only its data is used. It keeps the previous record if getFollowUpMetaData throws, and
     * becomes null if that call returns null.
     */
    private FollowUpMetaData followUpMetaData;

    @Inject
    public FollowUpPresenter(DataManager mDataManager) {
        super();
    }

    /**
     * Adds the revisit widgets for followup_task_unq_id to parentLayout in formFields order. A
     * form field with no matching follow-up label gets nothing. When a stage fails, the method
     * prints the exception and returns normally, and parentLayout may hold only some of the
     * widgets.
     */
    public final void createRevisitFields(String followup_task_unq_id, LinearLayout parentLayout) {

        try {

            Timber.d("revisit_id followup_task_unq_id  " + followup_task_unq_id);
            // Throws UninitializedPropertyAccessException if formSettings was not injected. The
            // outermost catch takes it, so no widget is built.
            formsMetaData = getFormSettings().loadFormsMetaData();
            // Each lookup has its own try. If one fails, formFields keeps the value from an earlier
            // call, or null, the follow-up fields and data are set to null, and the method goes on.
            try {
                formFields = formsMetaData.getFields();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Only the first form_settings entry is read. A null anywhere in this chain, or an
                // empty list, leaves followUpFields null.
                followUpFields = formsMetaData.getForm_settings().get(0).getGeneral().getFollowup().getFollowup_fields();
            } catch (Exception ex) {
                followUpFields = null;
                ex.printStackTrace();
            }
            try {
                // Throws if taskSettings is not injected; that case is caught here, but the later
                // toFollowUpMap call then throws too and ends the method.
                followUpMetaData = getTaskSettings().getFollowUpMetaData(followup_task_unq_id);
                followUpData = followUpMetaData.getData();

            } catch (Exception ex) {
                followUpData = null;
                ex.printStackTrace();
            }

            // Runs even when the lookup above threw, so followUpData may be null.
            columnValues = getTaskSettings().toFollowUpMap(followUpData);

            try {
                // Size minus one, together with the >= 0 guard, makes the do-while run once for
                // each index and not at all for an empty list. For example, size 3 gives 2, so i
                // takes 0, 1 and 2. A null formFields throws here, and the outer catch ends the
                // loop with nothing added.
                int formFieldsListSize = formFields.size() - 1;
                int i = 0;
                // Carried across form fields. Each matched branch sets it after its view call, so
                // showToggle and showMappedToggle get the value left by the previous matched
                // field. For example, a getCode42 field whose sub_type is not single sets true,
                // and a following getCode1c field then passes true to showToggle before resetting
                // it to false.
                boolean FIELD = false;
                if (formFieldsListSize >= 0) {
                    do {
                        // Per-field try: an exception for one field, such as a null followUpFields
                        // or null media settings, is printed and the loop moves on to the next
                        // form field.
                        try {
                            String label_name = formFields.get(i).getLabel_name();
                            // Recomputed for each form field. With a null followUpFields this
                            // throws on every pass, so no widget is added.
                            int listSize = followUpFields.size() - 1;
                            int j = 0;
                            if (listSize >= 0) {
                                do {
                                    String follow_up_label = followUpFields.get(j).getValue();
                                    Timber.d("revisit_id createRevisitFields label_name  " + label_name);
                                    Timber.d("revisit_id createRevisitFields follow_up_label  " + follow_up_label);
                                    // Only form fields listed as follow-up fields are shown, filled with their stored values
                                    if (StringsKt.equals(follow_up_label, label_name, true)) {
                                        String interface_id = formFields.get(i).getInterface_id();
                                        String column_name = formFields.get(i).getColumn_name();
                                        // Null when the follow-up data has no entry for this
                                        // column; the views then receive null as the value.
                                        String col_value = columnValues.get(column_name);
                                        Timber.d("revisit_id createRevisitFields col_name  " + column_name);
                                        Timber.d("revisit_id createRevisitFields col_value  " + col_value);
                                        ValueKeys valueKeys = ValueKeys.INSTANCE;
                                        // StringsKt.equals with ignoreCase true treats two nulls
                                        // as equal and compares in either case. All seven ids in
                                        // this group end with FIELD reset to false.
                                        if (StringsKt.equals(interface_id, valueKeys.getCode1c(), true)
                                                || StringsKt.equals(interface_id, valueKeys.getCode4b(), true)
                                                || StringsKt.equals(interface_id, valueKeys.getCode78(), true)
                                                || StringsKt.equals(interface_id, valueKeys.getCode17(), true)
                                                || StringsKt.equals(interface_id, valueKeys.getCode44(), true)
                                                || StringsKt.equals(interface_id, valueKeys.getCode86(), true)
                                                || StringsKt.equals(interface_id, valueKeys.getCode45(), true)) {
                                            Timber.d("revisit_id createRevisitFields col_value ***********  " + col_value);
                                            // For getCode4b a widget is added only when sub_type
                                            // is set. A phone sub type with area_code "true" gets
                                            // showMappedToggle with the whole map; every other
                                            // case gets showToggle with the single value. A null
                                            // sub_type adds nothing but still resets FIELD below.
                                            if (StringsKt.equals(interface_id, valueKeys.getCode4b(), true)) {
                                                if (formFields.get(i).getSub_type() != null) {
                                                    if (StringsKt.equals(formFields.get(i).getSub_type(), "phone", true)
                                                            && formFields.get(i).getSub_fields() != null) {
                                                        if (StringsKt.equals(formFields.get(i).getSub_fields().getArea_code(), "true", true)) {
                                                            getMvpView().showMappedToggle(parentLayout, FIELD, formFields.get(i), columnValues);
                                                        } else {
                                                            getMvpView().showToggle(parentLayout, formFields.get(i), FIELD, label_name, col_value);
                                                        }
                                                    } else {
                                                        getMvpView().showToggle(parentLayout, formFields.get(i), FIELD, label_name, col_value);
                                                    }
                                                }
                                            } else {
                                                getMvpView().showToggle(parentLayout, formFields.get(i), FIELD, label_name, col_value);
                                            }
                                            FIELD = false;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode41(), true)) {
                                            // Shows the field's info text under its label; the
                                            // stored column value is not used.
                                            getMvpView().showLabel(parentLayout, formFields.get(i).getInfo(), label_name);
                                            FIELD = false;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode42(), true)) {
                                            // For getCode42, and the same for getCode43 below, a
                                            // null sub_type adds nothing and leaves FIELD
                                            // unchanged. "single" gives a toggle; any other sub
                                            // type gives a widget fed the whole columnValues map.
                                            if (formFields.get(i).getSub_type() != null) {
                                                if (!StringsKt.equals(formFields.get(i).getSub_type(), "single", true)) {
                                                    getMvpView().showMapping(parentLayout, formFields.get(i), columnValues);
                                                    FIELD = true;
                                                } else {
                                                    getMvpView().showToggle(parentLayout, formFields.get(i), FIELD, label_name, col_value);
                                                    FIELD = false;
                                                }
                                            }
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode43(), true)) {
                                            if (formFields.get(i).getSub_type() != null) {
                                                if (!StringsKt.equals(formFields.get(i).getSub_type(), "single", true)) {
                                                    getMvpView().showGroupedFields(parentLayout, formFields.get(i), columnValues);
                                                    FIELD = true;
                                                } else {
                                                    getMvpView().showToggle(parentLayout, formFields.get(i), FIELD, label_name, col_value);
                                                    FIELD = false;
                                                }
                                            }
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode5(), true)) {
                                            // A null getMedia_Settings() throws here, outside the
                                            // inner try, so the per-field catch skips the field
                                            // and FIELD is not set. The showRadioGroup path is not
                                            // wrapped either.
                                            if (StringsKt.equals(formFields.get(i).getMedia_Settings().getOrientation(), valueKeys.getKeyOneB(), true)) {
                                                try {
                                                    getMvpView().showMediaField(parentLayout, formFields.get(i), interface_id, label_name, col_value);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            } else {
                                                getMvpView().showRadioGroup(parentLayout, formFields.get(i), interface_id, label_name, col_value);
                                            }
                                            FIELD = true;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getImageKey(), true)) {
                                            // Same choice as for getCode5, with the same unguarded
                                            // getMedia_Settings() call.
                                            if (StringsKt.equals(formFields.get(i).getMedia_Settings().getOrientation(), valueKeys.getKeyOneB(), true)) {
                                                try {
                                                    getMvpView().showMediaField(parentLayout, formFields.get(i), interface_id, label_name, col_value);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            } else {
                                                getMvpView().showRadioGroup(parentLayout, formFields.get(i), interface_id, label_name, col_value);
                                            }
                                            FIELD = true;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode46(), true)) {
                                            // The sub type decides the widget: checkbox gives
                                            // showMultiDropdown, radio gives showMultiSelect,
                                            // auto_complete gives showEmailField, and anything
                                            // else, null included, gives showSpinner.
                                            if (StringsKt.equals(formFields.get(i).getSub_type(), "checkbox", true)) {
                                                getMvpView().showMultiDropdown(parentLayout, formFields.get(i), label_name, col_value, formFields.get(i).getOptions());
                                            } else {
                                                if (StringsKt.equals(formFields.get(i).getSub_type(), "radio", true)) {
                                                    getMvpView().showMultiSelect(parentLayout, formFields.get(i), label_name, col_value, formFields.get(i).getOptions());
                                                } else {
                                                    if (StringsKt.equals(formFields.get(i).getSub_type(), "auto_complete", true)) {
                                                        getMvpView().showEmailField(parentLayout, formFields.get(i), label_name, col_value);
                                                    } else {
                                                        getMvpView().showSpinner(parentLayout, formFields.get(i), label_name, col_value, formFields.get(i).getOptions());
                                                    }
                                                }
                                            }
                                            FIELD = true;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode47(), true)) {
                                            // Only the checkbox sub type adds a widget. Any other
                                            // sub type adds nothing but still sets FIELD to true.
                                            if (StringsKt.equals(formFields.get(i).getSub_type(), "checkbox", true)) {
                                                getMvpView().showMultiDropdown(parentLayout, formFields.get(i), label_name, col_value, formFields.get(i).getOptions());
                                            }
                                            FIELD = true;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode79(), true)) {
                                            // Only "without_address", in any case, takes the
                                            // toggle path. A null, empty or other sub type gives a
                                            // text field.
                                            if (formFields.get(i).getSub_type() != null
                                                    && !formFields.get(i).getSub_type().isEmpty()
                                                    && StringsKt.equals(formFields.get(i).getSub_type(), "without_address", true)) {
                                                getMvpView().showToggle(parentLayout, formFields.get(i), FIELD, label_name, col_value);
                                                FIELD = false;
                                            } else {
                                                getMvpView().showTextField(parentLayout, formFields.get(i), label_name, col_value);
                                                FIELD = true;
                                            }
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode48(), true)) {
                                            // "single_range" gives a numeric field; any other sub
                                            // type, null included, gives a date field.
                                            if (StringsKt.equals(formFields.get(i).getSub_type(), "single_range", true)) {
                                                getMvpView().showNumericField(parentLayout, formFields.get(i), label_name, col_value);
                                            } else {
                                                getMvpView().showDateField(parentLayout, formFields.get(i), label_name, col_value);
                                            }
                                            FIELD = true;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode49(), true)) {
                                            // Address widgets read the whole columnValues map
                                            // instead of the single col_value.
                                            getMvpView().showAddressFields(parentLayout, formFields.get(i), columnValues);
                                            FIELD = true;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode87(), true)) {
                                            try {
                                                // Here and in the next two branches the view call is
                                                // wrapped, so a failure inside the view is printed
                                                // and FIELD is still set to true.
                                                getMvpView().showPhoneField(parentLayout, formFields.get(i), interface_id, label_name, col_value);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            FIELD = true;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode89(), true)) {
                                            try {
                                                getMvpView().showTextArea(parentLayout, formFields.get(i), interface_id, label_name, col_value);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            FIELD = true;
                                        } else if (StringsKt.equals(interface_id, valueKeys.getCode88(), true)) {
                                            try {
                                                getMvpView().showDropdown(parentLayout, formFields.get(i), interface_id, label_name, col_value);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            FIELD = true;
                                        }
                                        // An interface id that matches no branch adds nothing and
                                        // leaves FIELD as it was, but the field is still logged.
                                        Timber.d("createRevisitFields interface_id  " + interface_id);
                                        Timber.d("createRevisitFields col_name  " + column_name);
                                        Timber.d("createRevisitFields col_value  " + col_value);
                                        // Stops scanning follow-up labels after the first match,
                                        // so a label repeated in followUpFields still yields one
                                        // widget.
                                        break;
                                    }
                                    j++;
                                } while (j <= listSize);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Moves on whether the field matched, matched nothing, or threw inside the
                        // per-field try.
                        i++;
                    } while (i <= formFieldsListSize);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    public final void resetFollowUp() {
        // Returns nothing. Whatever getParentFollowUps returns is not kept, and any exception,
        // including the one for an uninjected taskSettings, is printed instead of reaching the
        // caller.
        try {
            getTaskSettings().getParentFollowUps();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final FormData getFormSettings() {
        FormData formSettings = this.formSettings;
        // Reads the injected field and throws Kotlin's UninitializedPropertyAccessException naming
        // formSettings instead of returning null.
        if (formSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSettings");
        }
        return formSettings;
    }

    public final TaskData getTaskSettings() {
        TaskData taskSettings = this.taskSettings;
        // Same check as getFormSettings; the exception names taskSettings.
        if (taskSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskSettings");
        }
        return taskSettings;
    }

}
