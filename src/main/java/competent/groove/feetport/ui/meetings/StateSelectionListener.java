/*
 * Records the state picked on the state spinner for one activity choice: the label goes into
 * ChooseActivityForNewMeeting's stateName, and the label plus its code, looked up by label in
 * stateCodes, go into the extras bundle.
 */
package competent.groove.feetport.ui.meetings;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StateSelectionListener implements AdapterView.OnItemSelectedListener {
    final ArrayList<String> stateLabels;
    final ChooseActivityForNewMeeting meeting;
    final HashMap<String, String> stateCodes;
    /**
     * The activity spinner position when this listener was created, not a state position.
     */
    final int position;

    StateSelectionListener(ArrayList<String> stateLabels, ChooseActivityForNewMeeting meeting, HashMap<String, String> stateCodes, int position) {
        this.stateLabels = stateLabels;
        this.meeting = meeting;
        this.stateCodes = stateCodes;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Index 0 is the placeholder and clears only stateName, leaving any earlier stateName and
        // stateCode extras in place. For example, with labels ["State Selection","A"] and "A"→"7",
        // picking 1 stores "A" and "7".
        if (!this.stateLabels.isEmpty() && position != 0) {
            this.meeting.setStateName(this.stateLabels.get(position));
            ChooseActivityForNewMeeting.getExtras(this.meeting).putString("stateName", this.stateLabels.get(position));
            ChooseActivityForNewMeeting.getExtras(this.meeting).putString("stateCode", this.stateCodes.get(this.stateLabels.get(position)));
        } else {
            this.meeting.setStateName("");
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (this.position >= 0 && this.position < this.stateLabels.size()) {
            Intrinsics.stringPlus("", this.stateCodes.get(this.stateLabels.get(this.position)));
        }
    }
}
