/*
 * Builds or edits a list of filter rows on an Android screen; each row is a JSON object with
 * field, label, interface_id, operator, is_hover and value keys. onCreate injects dependencies,
 * attaches the screen to the presenter and themes the toolbar, then init reads the intent extras,
 * sets up the adapter, requests field options and seeds the rows. When auto_id is empty it adds
 * one blank row; otherwise it adds one row per object in the "meta" extra. Adapter callbacks edit
 * filterArray in place by position, with enabledFlags kept index-aligned beside it. Save passes
 * filterArray to the presenter's create or update, and hideEmptyState returns RESULT_OK and closes
 * the screen.
 */
package competent.groove.feetport.ui.newbeatplan.filters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.newTask.adapter.FilterAdapter2;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenter;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewCreateContactFilterActivity extends BaseActivity implements SearchView.OnQueryTextListener, FilterAdapter2.FilterListener, BeatPlanListView {

    /**
     * Stays "" when the "auto_id" extra is missing, because requireNonNull throws before the
     * assignment; an empty value selects create mode on save.
     */
    private String autoId = "";

    private String filterValue = "";
    private String fieldName = "";
    private String operatorName = "";
    private String labelName = "";
    private String title = "";
    private String description = "";
    private String interfaceId = "";
    private String iconName = "";
    private JSONArray metaArray;

    /**
     * Set to true on the first non-empty query text and never cleared in this class.
     */
    private boolean searchActive;

    /**
     * Receives objects built by the add-filter card, but save sends filterArray, not this array.
     */
    private JSONArray pendingFilters = new JSONArray();
    private JSONArray filterArray = new JSONArray();
    /**
     * One flag per entry of filterArray at the same index: true for blank rows added here, false
     * for rows loaded from meta. Both lists go to the adapter together, so their lengths must
     * match.
     */
    private List<Boolean> enabledFlags = new ArrayList<>();
    private FilterAdapter2 adapter;

    @Inject
    public NewFiltersPresenter mPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_contact_filter);
        // Must run before attachView, since getPresenter returns the injected field and would be
        // null otherwise.
        activityComponent().inject(this);
        getPresenter().attachView(this);

        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        // Theme failures are only logged. The inner try keeps a missing navigation icon, which
        // makes requireNonNull throw, from reaching the outer handler.
        try {
            getModifyThemeColour().applyToolbarTheme(this, findViewById(R.id.toolbar));
            getModifyThemeColour().applyActivityTheme(this);
            try {
                Objects.requireNonNull(((Toolbar)findViewById(R.id.toolbar)).getNavigationIcon()).setColorFilter(getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();

    }

    private void init() {

        try {
            // All three reads share one try, so a missing title also leaves description and
            // icon_name at their "" defaults.
            title = Objects.requireNonNull(getIntent().getStringExtra("title"));
            description = Objects.requireNonNull(getIntent().getStringExtra("description"));
            iconName = Objects.requireNonNull(getIntent().getStringExtra("icon_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(title);
            try {
                autoId = Objects.requireNonNull(getIntent().getStringExtra("auto_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            adapter = new FilterAdapter2(this, this);
            ((RecyclerView) findViewById(R.id.rvFilters)).setAdapter(adapter);

            // String concatenation turns a null collection name into the text "null" rather than
            // passing null.
            getPresenter().loadFilterFields(getPrefsDataManager().getCollectionName() + "");

            // An empty auto id creates a new filter, otherwise the existing one is updated
            ((Button) findViewById(R.id.btnSave)).setOnClickListener(v -> {
                timber.log.Timber.d("saveclick arr  " + getFilterArray());
                // The update path does not pass the icon name; only createFilter receives it.
                if (getAutoId() != null) {
                    if (getAutoId().length() == 0) {
                        getPresenter().createFilter(getFilterArray(),getFilterTitle(),getDescription(),getIconName());
                    } else {
                        getPresenter().updateFilter(getFilterArray(), getAutoId(), getFilterTitle(), getDescription());
                    }
                } else {
                    getPresenter().createFilter(getFilterArray(),getFilterTitle(),getDescription(),getIconName());
                }

            });

            ((CardView) findViewById(R.id.cardAddFilter)).setOnClickListener(v -> {
                try {
                    // setProgressVisible is a no-op here, so no progress indicator appears.
                    setProgressVisible(true);
                    try {
                        // The object built below uses the field, label, interface and operator
                        // getters. Then addFilterRow appends a separate blank, enabled row that
                        // the adapter shows.
                        setFilterValue("");
                        JSONArray valueArray = new JSONArray();
                        valueArray.put(getFilterValue());
                        JSONObject object = new JSONObject();
                        object.put("field", getFieldName() + "");
                        object.put("label", getLabelName() + "");
                        object.put("interface_id", getInterfaceId());
                        object.put("operator", getOperatorName() + "");
                        object.put("is_hover", false);
                        object.put("value", valueArray);
                        getPendingFilters().put(object);
                        timber.log.Timber.d("saveclick flag  arr 11 " + getPendingFilters());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    timber.log.Timber.d("btn_filter clicked");
                    addFilterRow("");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            try {
                // Any exception while seeding, including a bad meta row, falls back to a single
                // blank row.
                if (getAutoId().length() == 0) {
                    addFilterRow("");
                } else {
                    addMetaFilters();
                }
            } catch (Exception e) {
                e.printStackTrace();
                addFilterRow("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setProgressVisible(boolean isVisible) {
        // Does nothing on this screen.
    }

    @Override
    public void hideEmptyState() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * An empty string appends a blank template row (enabled). Any other text is parsed as one JSON
     * object and appended as a disabled row, and invalid JSON throws JSONException. Either way the
     * whole array and flag list are handed to the adapter again.
     */
    private void addFilterRow(String filterTaskJson) throws JSONException {

        if (filterTaskJson.length() == 0) {
            setFilterValue("");
            JSONArray valueArray = new JSONArray();
            valueArray.put(getFilterValue());
            JSONObject object = new JSONObject();
            object.put("field", "");
            object.put("label", "");
            object.put("interface_id", "");
            object.put("operator", "");
            object.put("is_hover", false);
            object.put("value", valueArray);

            filterArray.put(object);
            timber.log.Timber.d("isEnableSize: " + enabledFlags.size());
            enabledFlags.add(true);

        } else {

            JSONObject filterObj = new JSONObject(filterTaskJson);
            filterArray.put(filterObj);
            enabledFlags.add(false);
        }

        timber.log.Timber.d("2isEnableSize: " + enabledFlags.size());
        // get(0) is safe here because a flag has just been added above.
        timber.log.Timber.d("2isEnable: " + enabledFlags.get(0));

        adapter.setFilters(filterArray, enabledFlags);
    }

    private void addMetaFilters() {

        // Expects a JSON array of row objects. Two objects produce two disabled rows, in order.
        String dataMetaJson = getIntent().getStringExtra("meta");

        try {
            metaArray = new JSONArray(dataMetaJson);
            timber.log.Timber.d("meta_array  " + metaArray);
            int arrayLength = metaArray.length();
            if (arrayLength > 0) {
                for (int i = 0; i < arrayLength; i++) {
                    // A non-object element makes optJSONObject return null, and the resulting
                    // exception is caught below. That stops the loop and keeps the rows added
                    // before it.
                    String metaJson = metaArray.optJSONObject(i).toString();
                    addFilterRow(metaJson);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {

    }

    @Override
    public void showFilterOptions(ArrayList<String> labelArray, HashMap<String, String> fieldLabelMap, HashMap<String, String> fieldInterfaceMap) {
        try {
            timber.log.Timber.d("getLabels list  " + labelArray);
            adapter.setFieldOptions(labelArray, fieldLabelMap, fieldInterfaceMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFilterSelected(String selectedLabel, String selectedField, String interfaceId, int position) {
        try {

            JSONObject obj = filterArray.optJSONObject(position);
            obj.put("field", selectedField + "");
            obj.put("label", selectedLabel + "");
            obj.put("interface_id", interfaceId);
            filterArray.put(position, obj);
        } catch (JSONException e) {
            // Rethrown unchecked because the listener signature cannot declare JSONException.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onDeleteClicked(int position) {
        if (filterArray.length() > 0) {
            filterArray.remove(position);
        }
        timber.log.Timber.d("Delete isEnablesSize: " + enabledFlags.size());
        enabledFlags.remove(position);
        timber.log.Timber.d("Delete2 isEnablesSize: " + enabledFlags.size());
        adapter.setFilters(filterArray, enabledFlags);
    }

    @Override
    public void onOperatorSelected(String operatorId, int position) {
        try {
            JSONObject operatorObj = filterArray.optJSONObject(position);
            operatorObj.put("operator", operatorId + "");
            filterArray.put(position, operatorObj);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onValueChanged(String selectedValue, int position) {
        try {
            timber.log.Timber.d("text: " + selectedValue + "---position: " + position);
            setFilterValue("");
            JSONArray valueArray = new JSONArray();
            valueArray.put(selectedValue);
            if (filterArray.length() > 0) {
                JSONObject valueObj = filterArray.optJSONObject(position);
                // "contains" operators take their value as a list
                if (valueObj.optString("operator").equals("contains") || valueObj.optString("operator").equals("not_contains")) {
                    valueObj.put("value", valueArray);
                    filterArray.put(position, valueObj);
                } else {
                    valueObj.put("value", selectedValue);
                    filterArray.put(position, valueObj);
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

    }

    /**
     * The home/up arrow finishes the screen without setting a result, unlike hideEmptyState.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        timber.log.Timber.d("search onQueryTextSubmit");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        timber.log.Timber.d("search onQueryTextChange  " + newText);
        // Returning false leaves query handling to the SearchView's default behaviour.
        if (newText.length() > 0) {
            searchActive = true;
        }
        return false;
    }

    public PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public String getLabelName() {
        return labelName;
    }

    public JSONArray getPendingFilters() {
        return pendingFilters;
    }

    public JSONArray getFilterArray() {
        return filterArray;
    }

    public String getFilterTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconName() {
        return iconName;
    }

    public String getAutoId() {
        return autoId;
    }

    public NewFiltersPresenter getPresenter() {
        return mPresenter;
    }

    // Rethrows a checked exception from listener methods that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the compiler accepts the call
        // without a throws clause. Because the cast is erased, the original checked exception is
        // what actually propagates. The "throw sneakyThrow(e)" form at the call sites tells the
        // compiler the statement cannot complete normally.
        throw (T) thrown;
    }
}
