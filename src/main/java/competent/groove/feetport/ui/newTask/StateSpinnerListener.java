/*
 * Stores the picked state's label and its workflow auto id in the activity's result bundle,
 * turning the label into the id through the map built by the activity listener. The position field
 * keeps the activity-spinner position the listener was made for, while onItemSelected uses its own
 * position parameter.
 */
package competent.groove.feetport.ui.newTask;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;


class StateSpinnerListener implements AdapterView.OnItemSelectedListener {
     final ArrayList<String> list;
     final SelectActivityTerritoryStateActivity activity;
     final HashMap<String, String> stateMap;
     final int position;
    StateSpinnerListener(ArrayList<String> list, SelectActivityTerritoryStateActivity activity, HashMap<String,String> stateMap, int position) {
        this.list = list;
        this.activity = activity;
        this.stateMap = stateMap;
        this.position = position;
    }

    @Override
    public void onItemSelected( AdapterView<?> parent, View view, int position, long id) {
        // Guards the empty list passed in when the chosen activity has no workflows.
        if(!list.isEmpty()){
            SelectActivityTerritoryStateActivity.getResultBundle(activity).putString("stateName", list.get(position));
            SelectActivityTerritoryStateActivity.getResultBundle(activity).putString("stateCode", stateMap.get( list.get(position)));
        }

    }

    @Override
    public void onNothingSelected( AdapterView<?> parent) {
        // Handle the case where nothing is selected
        String selectedCode = position >= 0 && position < list.size() ? "" + stateMap.get( list.get(position)) : "";
    }


}
