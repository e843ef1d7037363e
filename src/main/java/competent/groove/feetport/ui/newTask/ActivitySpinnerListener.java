/*
 * Reacts to a choice in the activity spinner by resetting the activity's result bundle, recording
 * the chosen activity's name and code, and rebuilding the state and territory spinners for that
 * activity. Lookups go through the launcher's shared static data: the code comes from the activity
 * list at the same position, and the states and territories come from the workflow and territory
 * maps keyed by the activity name. Each rebuilt spinner gets its own listener, which carries the
 * label-to-id map or code list built here so that later picks can be turned back into codes.
 */
package competent.groove.feetport.ui.newTask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import com.feetport.bsnl.sfas.salesport.R;
import competent.groove.feetport.data.db.model.WorkFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

class ActivitySpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Names are in the same order as the launcher's activity list, so one spinner position indexes
     * both.
     */
    final List<String> activityNames;
    final SelectActivityTerritoryStateActivity activity;
    ActivitySpinnerListener( List<String> activityNames, SelectActivityTerritoryStateActivity activity) {
        this.activityNames = activityNames;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedActivity = activityNames.get(position);
        // A fresh bundle for each selection drops the territory and state codes of the previously
        // chosen activity, so the save check cannot pass on stale values.
        SelectActivityTerritoryStateActivity.setResultBundle(this.activity, new Bundle());

        // Get the selected activity name and code
        SelectActivityTerritoryStateActivity.getResultBundle(this.activity).putString("activityName", selectedActivity);
       SelectActivityTerritoryStateActivity.getResultBundle(this.activity).putString("activityCode", ((JsonObject) SelectActivityTerritoryStateActivity.launcher.getActivityList().get(position)).get("code").getAsString());

        // Handle workflows
         java.util.ArrayList<WorkFlow> workFlows = SelectActivityTerritoryStateActivity.launcher.getWorkFlowMap().get(activityNames.get(position));
         // Maps each state label to its workflow auto id; with duplicate labels the later id wins,
         // while the list still shows both entries.
         HashMap<String, String> stateMap = new HashMap<>();

        java.util.ArrayList<String> localStateList = new ArrayList<>();

        try {
            if (workFlows != null) {
                 int i = 0;
                 // Last valid index: three workflows give size 2, so the loop adds indexes 0, 1
                 // and 2 and breaks when i equals 2; an empty list gives -1 and the loop is
                 // skipped.
                 int size = workFlows.size() - 1;
                if (size >= 0) {
                    while (true) {
                       localStateList.add(workFlows.get(i).getLabel());
                        String label = (workFlows.get(i).getLabel());
                        String autoId = (workFlows.get(i).getAuto_id());
                        stateMap.put(label, autoId);

                        if (i == size) {
                            break;
                        }

                       ++i;
                    }
                }
            }
            ArrayAdapter<String> areas = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_dropdown_item, localStateList);
            ((Spinner) activity.findViewById(R.id.stateSpinner)).setAdapter(areas);
           ((Spinner) activity.findViewById(R.id.stateSpinner)).setOnItemSelectedListener(new StateSpinnerListener(localStateList, this.activity, stateMap, position));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Populate territories
        try{
             ArrayList<String> territoryList = new ArrayList<>();
            ArrayList<String> codes = new ArrayList<>();
            JSONArray territories = SelectActivityTerritoryStateActivity.launcher.getTerritoryMap().get(activityNames.get(position));
            // Throws when the map has no entry for this name; the outer catch then leaves the
            // territory spinner and its listener as they were.
            Intrinsics.checkNotNull(territories);
            int count = territories.length();
            if (count > 0) {
               int i  = 0;
                do {
                    int next = i + 1;

                    try {
                            // Name and code are both read before either list is touched, so an
                            // entry missing one of them is skipped whole and the two lists keep
                            // matching indexes.
                            String name = territories.getJSONObject(i).getString("name");
                            String code = territories.getJSONObject(i).getString("code");
                            territoryList.add(name);
                            codes.add(code);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (next >= count) {
                        break;
                    }

                     i = next;
                } while (true);
            }
            // With no territories the previous adapter stays, but the listener below still
            // receives the empty lists.
            if (territoryList.size() != 0) {
                // Create an ArrayAdapter using the territory names and a default spinner layout
                ArrayAdapter<String> territoryAdapter = new ArrayAdapter<>(this.activity,
                        android.R.layout.simple_spinner_dropdown_item, territoryList);
                ((Spinner) activity.findViewById(R.id.territorySpinner)).setAdapter(territoryAdapter);

            }
            ((Spinner) activity.findViewById(R.id.territorySpinner)).setOnItemSelectedListener(new TerritorySpinnerListener(territoryList, this.activity, codes));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected( AdapterView<?> parent) {
    }
}
