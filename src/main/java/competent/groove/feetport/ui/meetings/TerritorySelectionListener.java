/*
 * Records the territory picked on the territory spinner for one activity choice: the label becomes
 * ChooseActivityForNewMeeting's territory name, and the label and code, read at the same index
 * from two parallel lists, go into its extras bundle.
 */
package competent.groove.feetport.ui.meetings;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class TerritorySelectionListener implements AdapterView.OnItemSelectedListener {
    final ArrayList<String> territoryLabels;
    /**
     * The activity spinner position when this listener was created; the callback's own position
     * parameter refers to the territory spinner.
     */
    final int position;
    final ChooseActivityForNewMeeting meeting;
    final ArrayList<String> territoryCodes;

    TerritorySelectionListener(ArrayList<String> territoryLabels, int position, ChooseActivityForNewMeeting meeting, ArrayList<String> territoryCodes) {
        this.territoryLabels = territoryLabels;
        this.position = position;
        this.meeting = meeting;
        this.territoryCodes = territoryCodes;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Index 0 is the "Territory Selection" placeholder
        if (!this.territoryLabels.isEmpty() && position != 0) {
            this.meeting.setTerritoryName(this.territoryLabels.get(position));
            ChooseActivityForNewMeeting.getExtras(this.meeting).putString("terName", this.territoryLabels.get(position));
            // Codes are read by position, so both lists must share length and order. For example,
            // with names ["Territory Selection","North"] and ids ["0","N1"], picking 1 stores
            // "North" and "N1".
            ChooseActivityForNewMeeting.getExtras(this.meeting).putString("terCode", this.territoryCodes.get(position));
        } else {
            this.meeting.setTerritoryName("");
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
