/*
 * Reacts to the choice of a stop field by switching the stop input. For two of the ValueKeys codes
 * it fills spinner_terminate_values with the field's option labels, wires their selection and
 * stores the field's column name; for twelve further codes it shows the free-text box instead.
 * Names matching none of the fourteen codes change nothing, and all state it changes lives in the
 * fragment and its model.
 */
package competent.groove.feetport.ui.scheduler.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.MastersSelectionOptions;
import competent.groove.feetport.ui.scheduler.model.SchedulerModel;
import competent.groove.feetport.utils.ValueKeys;

import io.realm.RealmList;

import java.util.ArrayList;

public final class TerminateFieldSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Read at the same positions as the field spinner and as structures, so index i names the
     * field whose structure is structures.get(i).
     */
    final ArrayList<String> fieldNames;
    final SchedulerFragment fragment;
    final RealmList<FormsStructureData> structures;

    TerminateFieldSelectionListener(ArrayList<String> fieldNames, SchedulerFragment fragment,
            RealmList<FormsStructureData> structures) {
        this.fieldNames = fieldNames;
        this.fragment = fragment;
        this.structures = structures;
    }

    // Case-insensitive comparison that also treats two nulls as equal
    private static boolean matches(String value, String key) {
        return value == null ? key == null : value.equalsIgnoreCase(key);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            String name = this.fieldNames.get(i);
            ValueKeys keys = ValueKeys.INSTANCE;
            // Names matching either of these two codes take the option-list branch at the else
            // below.
            if (!matches(name, keys.getCode48()) && !matches(this.fieldNames.get(i), keys.getCode49())) {
                if (matches(this.fieldNames.get(i), keys.getCode1c())
                        || matches(this.fieldNames.get(i), keys.getCode4b())
                        || matches(this.fieldNames.get(i), keys.getCode42())
                        || matches(this.fieldNames.get(i), keys.getCode43())
                        || matches(this.fieldNames.get(i), keys.getCode78())
                        || matches(this.fieldNames.get(i), keys.getCode47())
                        || matches(this.fieldNames.get(i), keys.getCode46())
                        || matches(this.fieldNames.get(i), keys.getCode79())
                        || matches(this.fieldNames.get(i), keys.getCode17())
                        || matches(this.fieldNames.get(i), keys.getCode44())
                        || matches(this.fieldNames.get(i), keys.getCode86())
                        || matches(this.fieldNames.get(i), keys.getCode45())) {
                    this.fragment.getSpinnerTerminateValues().setVisibility(View.GONE);
                    this.fragment.getEtTerminateFieldValue().setVisibility(View.VISIBLE);
                    // Each such selection adds one more watcher; every one of them writes the same
                    // text into the model's value.
                    this.fragment.getEtTerminateFieldValue()
                            .addTextChangedListener(new TerminateFieldValueWatcher(this.fragment));
                }
            } else {
                this.fragment.getSpinnerTerminateValues().setVisibility(View.VISIBLE);
                this.fragment.getEtTerminateFieldValue().setVisibility(View.GONE);
                // A fresh list is set before filling, so labels from an earlier field do not
                // remain.
                this.fragment.setTerminateOptions(new ArrayList<>());
                RealmList<MastersSelectionOptions> options = this.structures.get(i).getOptions();
                for (int j = 0; j < options.size(); j++) {
                    this.fragment.getTerminateOptions().add(options.get(j).getLabel());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this.fragment.requireActivity(),
                        android.R.layout.simple_spinner_dropdown_item, this.fragment.getTerminateOptions());
                this.fragment.getSpinnerTerminateValues().setAdapter(adapter);
                this.fragment.getSpinnerTerminateValues()
                        .setOnItemSelectedListener(new TerminateValueSelectionListener(this.fragment));
                SchedulerModel model = this.fragment.getModel();
                // Only the option branch stores a column name; the free-text branch leaves the
                // model's field as it was.
                model.setField(this.structures.get(i).getColumn_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
