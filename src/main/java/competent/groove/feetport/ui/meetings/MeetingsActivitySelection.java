package competent.groove.feetport.ui.meetings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Picks the activity, territory and stage a new meeting is recorded under, from the lists the
 * meeting screen already loaded (handed over through INSTANCE.createIntent). The choice goes back
 * as activityCode/activityName, terCode/terName and stateCode/stateName.
 */
public final class MeetingsActivitySelection extends BaseActivity {

    /** Holds the lists for the screen it starts; JSON and Realm objects do not fit an intent. */
    public static final Launcher INSTANCE = new Launcher();

    public static final class Launcher {
        private ArrayList<JsonObject> activities = new ArrayList<>();
        private HashMap<String, JSONArray> territories = new HashMap<>();
        private HashMap<String, ArrayList<WorkFlow>> workFlows = new HashMap<>();

        public Intent createIntent(Context context, ArrayList<JsonObject> activities, HashMap<String, JSONArray> territories, HashMap<String, ArrayList<WorkFlow>> workFlows) {
            this.activities = activities == null ? new ArrayList<>() : activities;
            this.territories = territories == null ? new HashMap<>() : territories;
            this.workFlows = workFlows == null ? new HashMap<>() : workFlows;
            return new Intent(context, MeetingsActivitySelection.class);
        }
    }

    @Inject
    public ActivitySelectionController mPresenter;

    private final ArrayList<JsonObject> activities = new ArrayList<>();
    private JSONArray territories = new JSONArray();
    private ArrayList<WorkFlow> states = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetings_selection);
        activityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.collection_selector).setVisibility(View.GONE);

        ArrayList<String> names = new ArrayList<>();
        for (JsonObject activity : INSTANCE.activities) {
            // The first row of the loaded list is a prompt without a code.
            if (activity.has("code") && activity.has("name")) {
                activities.add(activity);
                names.add(activity.get("name").getAsString());
            }
        }
        Spinner activitySpinner = findViewById(R.id.activity_selector);
        activitySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        activitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showChoicesFor(activities.get(position).get("name").getAsString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Fills the territory and stage lists of the chosen activity. */
    private void showChoicesFor(String activityName) {
        territories = INSTANCE.territories.get(activityName) != null ? INSTANCE.territories.get(activityName) : new JSONArray();
        states = INSTANCE.workFlows.get(activityName) != null ? INSTANCE.workFlows.get(activityName) : new ArrayList<>();
        ArrayList<String> territoryNames = new ArrayList<>();
        for (int i = 0; i < territories.length(); i++) {
            territoryNames.add(territories.optJSONObject(i) == null ? "" : territories.optJSONObject(i).optString("name"));
        }
        ArrayList<String> stateNames = new ArrayList<>();
        for (WorkFlow state : states) {
            stateNames.add(state.getLabel());
        }
        ((Spinner) findViewById(R.id.territory_selector)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, territoryNames));
        ((Spinner) findViewById(R.id.state_selector)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, stateNames));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == Menu.FIRST) {
            returnChoice();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void returnChoice() {
        int activity = ((Spinner) findViewById(R.id.activity_selector)).getSelectedItemPosition();
        int territory = ((Spinner) findViewById(R.id.territory_selector)).getSelectedItemPosition();
        int state = ((Spinner) findViewById(R.id.state_selector)).getSelectedItemPosition();
        if (activity < 0 || territory < 0 || state < 0 || territory >= territories.length() || state >= states.size()) {
            showError("Please choose an activity, territory and stage");
            return;
        }
        JSONObject chosenTerritory = territories.optJSONObject(territory);
        Intent result = new Intent();
        result.putExtra("activityCode", activities.get(activity).get("code").getAsString());
        result.putExtra("activityName", activities.get(activity).get("name").getAsString());
        result.putExtra("terCode", chosenTerritory == null ? "" : chosenTerritory.optString("code"));
        result.putExtra("terName", chosenTerritory == null ? "" : chosenTerritory.optString("name"));
        result.putExtra("stateCode", states.get(state).getW_id());
        result.putExtra("stateName", states.get(state).getLabel());
        setResult(RESULT_OK, result);
        finish();
    }
}
