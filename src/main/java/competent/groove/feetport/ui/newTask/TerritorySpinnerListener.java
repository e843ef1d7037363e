/*
 * Stores the picked territory's name and code in the activity's result bundle, reading both lists
 * at the spinner position; the activity listener builds the two lists with matching indexes.
 */
package competent.groove.feetport.ui.newTask;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;


class TerritorySpinnerListener implements AdapterView.OnItemSelectedListener {
     final ArrayList<String> territoryList;
     final SelectActivityTerritoryStateActivity activity;

     final ArrayList<String> codes;
    TerritorySpinnerListener(ArrayList<String> territoryList, SelectActivityTerritoryStateActivity activity, ArrayList<String> codes) {
        this.territoryList = territoryList;
        this.activity = activity;
        this.codes = codes;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // An activity without territories still installs this listener with empty lists while the
        // spinner keeps an earlier adapter, so no position is looked up then.
        if(!territoryList.isEmpty()){
            SelectActivityTerritoryStateActivity.getResultBundle(activity).putString("terName", territoryList.get(position));
            SelectActivityTerritoryStateActivity.getResultBundle(activity).putString("terCode", codes.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Handle the case where nothing is selected
    }
}
