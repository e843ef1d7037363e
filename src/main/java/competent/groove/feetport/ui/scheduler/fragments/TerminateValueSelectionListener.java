/*
 * Stores the label of the chosen stop option as the model's value, looked up by position in the
 * fragment's terminateOptions.
 */
package competent.groove.feetport.ui.scheduler.fragments;

import android.view.View;
import android.widget.AdapterView;

public final class TerminateValueSelectionListener implements AdapterView.OnItemSelectedListener {
    final SchedulerFragment fragment;

    TerminateValueSelectionListener(SchedulerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // Positions match because the spinner's adapter was built over that same list.
            this.fragment.getModel().setValue("" + this.fragment.getTerminateOptions().get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
