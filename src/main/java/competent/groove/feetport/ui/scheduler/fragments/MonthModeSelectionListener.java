/*
 * Switches the monthly section between its two modes as the month-mode spinner changes, hiding one
 * of two fragment views, showing the other and recording the matching custom type in the
 * fragment's current model.
 */
package competent.groove.feetport.ui.scheduler.fragments;

import android.view.View;
import android.widget.AdapterView;

public final class MonthModeSelectionListener implements AdapterView.OnItemSelectedListener {
    final SchedulerFragment fragment;

    MonthModeSelectionListener(SchedulerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 1 is "On the..." in the list setupSpinners builds; position 0, "Each", takes
        // the path below.
        if (i == 1) {
            this.fragment.getLnrLayoutOnDay().setVisibility(View.VISIBLE);
            this.fragment.getEachDayGrid().setVisibility(View.GONE);
            this.fragment.getModel().setCustomType("on_the");
            return;
        }
        this.fragment.getLnrLayoutOnDay().setVisibility(View.GONE);
        this.fragment.getEachDayGrid().setVisibility(View.VISIBLE);
        this.fragment.getModel().setCustomType("each");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
