/*
 * Finds which recognizable form fields the current task has not filled yet and passes their labels
 * to the view. loadLabels reads the form's metadata through the injected FormData and keeps fields
 * of accepted interface types. It then reads the current task's key/value data through TaskData
 * and shows the labels whose column has no non-blank value. formData and taskData are
 * field-injected, and their getters throw if read before injection. Every failure is printed and
 * swallowed.
 */
package competent.groove.feetport.ui.OCR.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.OCR.view.OCRSuggestionsView;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.ValueKeys;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DisplayOCRDataPresenter extends BasePresenter<OCRSuggestionsView> {

    @Inject
    public FormData formData;

    @Inject
    public TaskData taskData;

    /**
     * Only checks its three arguments for null and stores none of them; the data it later reads
     * comes from the injected formData and taskData.
     */
    @Inject
    public DisplayOCRDataPresenter(Context context, DataManager mDataManager, PrefsDataManager mPrefsManager) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(mPrefsManager, "mPrefsManager");
    }

    public final FormData getFormData() {
        FormData formData = this.formData;
        if (formData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formData");
            throw null;
        }
        return formData;
    }

    /**
     * Returns Unit.INSTANCE in every case; the view sees nothing if the form, fields, task or view
     * are missing, or if the task is not valid.
     */
    public final Unit loadLabels() {
        try {
            ArrayList<String> labelNames = new ArrayList<>();
            ArrayList<String> colNames = new ArrayList<>();
            try {
                // The placeholder sits at index 0, so labelNames.get(i + 1) pairs with
                // colNames.get(i) in the loop below.
                labelNames.add("Select");
                FormsMetaData formData = getFormData().loadFormsMetaData();
                Intrinsics.checkNotNull(formData);

                RealmList<FormsStructureData> fields = formData.getFields();
                Intrinsics.checkNotNull(fields);

                ValueKeys valueKeys = ValueKeys.INSTANCE;
                // Interface ids are compared ignoring case against seven ValueKeys codes; codes 43
                // and 42 count only when the sub-type is "single".
                for (int i = 0; i < fields.size(); i++) {
                    // Only these field types can be filled from recognized text
                    if (StringsKt.equals(
                            fields.get(i).getInterface_id(),
                            valueKeys.getCode1c(),
                            true
                    ) || (StringsKt.equals(
                            fields.get(i).getInterface_id(),
                            valueKeys.getCode43(),
                            true
                    ) && StringsKt.equals(fields.get(i).getSub_type(), "single", true)) || StringsKt.equals(
                            fields.get(i).getInterface_id(),
                            valueKeys.getCode78(),
                            true
                    ) || (StringsKt.equals(
                            fields.get(i).getInterface_id(),
                            valueKeys.getCode42(),
                            true
                    ) && StringsKt.equals(fields.get(i).getSub_type(), "single", true)) || StringsKt.equals(
                            fields.get(i).getInterface_id(),
                            valueKeys.getCode4b(),
                            true
                    ) || StringsKt.equals(
                            fields.get(i).getInterface_id(),
                            valueKeys.getCode17(),
                            true
                    ) || StringsKt.equals(
                            fields.get(i).getInterface_id(),
                            valueKeys.getCode86(),
                            true
                    )) {
                        // Concatenation turns a null label or column name into "null"; a column of
                        // "null" is then looked up as that literal key.
                        labelNames.add("" + fields.get(i).getLabel_name());
                        colNames.add("" + fields.get(i).getColumn_name());
                    }

                }
                HashMap<String, String> valuesMap;
                try {
                    TaskMetaData taskData = getTaskData().loadCurrentTask();
                    Intrinsics.checkNotNull(taskData);

                    // Realm's isValid is false for a deleted or closed object; then no map is
                    // built and showSuggestions is never called.
                    if (taskData.isValid()) {
                        valuesMap = new HashMap<>();
                        RealmList<competent.groove.feetport.data.db.model.TaskData> data = taskData.getData();
                        Intrinsics.checkNotNull(data);
                        for (int i = 0; i < data.size(); i++) {
                            // If two entries share a key, the later value overwrites the earlier
                            // one.
                            valuesMap.put(data.get(i).getKey(), data.get(i).getValue());
                        }

                        timber.log.Timber.d("labelNames " + labelNames);
                        timber.log.Timber.d("labelNames colNames " + colNames);
                        timber.log.Timber.d("labelNames valuesMap " + valuesMap);
                        try {
                            ArrayList<String> mappedLabels = new ArrayList<>();
                            // Example: colNames [c1, c2, c3], labelNames [Select, A, B, C], values
                            // {c1: "x", c2: "  "}. c1 has text and is skipped, c2 is blank and
                            // adds B, and c3 is absent and adds C, giving [B, C]. "Select" is
                            // never included.
                            for (int i = 0; i < colNames.size(); i++) {
                                timber.log.Timber.d("labelNames " + valuesMap.get(colNames.get(i)));
                                if (valuesMap.get(colNames.get(i)) != null) {
                                    // Trimming makes whitespace-only values count as empty.
                                    if (valuesMap.get(colNames.get(i)).trim().length() == 0) {
                                        timber.log.Timber.d("labelNames mappedLabels else if " + mappedLabels);
                                        mappedLabels.add(labelNames.get(i + 1));
                                    }
                                } else {
                                    mappedLabels.add(labelNames.get(i + 1));
                                    timber.log.Timber.d("labelNames mappedLabels if " + mappedLabels);
                                }
                            }
                            timber.log.Timber.d("labelNames mappedLabels " + mappedLabels);
                            // Null when no view is attached; checkNotNull then throws, the catch
                            // prints it, and no suggestions are shown.
                            MvpView view = getMvpView();
                            Intrinsics.checkNotNull(view);
                            ((OCRSuggestionsView) view).showSuggestions(mappedLabels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Throws UninitializedPropertyAccessException when field injection has not set taskData.
     */
    public final TaskData getTaskData() {
        TaskData taskData = this.taskData;
        if (taskData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskData");
            throw null;
        }
        return taskData;
    }
}
