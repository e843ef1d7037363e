/*
 * Copies the free-text stop value into the fragment's current model after every edit, reading the
 * field itself rather than the Editable passed in.
 */
package competent.groove.feetport.ui.scheduler.fragments;

import android.text.Editable;
import android.text.TextWatcher;

public final class TerminateFieldValueWatcher implements TextWatcher {
    final SchedulerFragment fragment;

    TerminateFieldValueWatcher(SchedulerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            String value = "" + this.fragment.getEtTerminateFieldValue().getText();
            // An emptied field stores the empty string.
            this.fragment.getModel().setValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
