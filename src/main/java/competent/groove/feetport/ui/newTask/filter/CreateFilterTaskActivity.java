/*
 * Builds or edits one saved task filter as a list of condition rows. Each row is a JSON object
 * with field, label, interface_id, operator, is_hover and value keys. init reads the starting
 * extras and seeds the rows, either with one blank row or from the "meta" array. The adapter then
 * reports field, operator and value picks and deletions by row position, and those callbacks edit
 * the shared filters array in place while newItemFlags stays parallel to it. Save hands the whole
 * array to the presenter as an update when an auto_id exists and as a create otherwise, and
 * showEmpty closes the screen with RESULT_OK.
 */
package competent.groove.feetport.ui.newTask.filter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.newTask.adapter.FilterAdapter2;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenter;
import competent.groove.feetport.ui.newTask.view.FilterOptionsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreateFilterTaskActivity extends BaseActivity implements
        SearchView.OnQueryTextListener, FilterOptionsView, FilterAdapter2.FilterListener {

    /**
     * Created in init. addFilter, onDeleteClicked and showOptions all dereference it, so they
     * depend on init having reached that point.
     */
    private FilterAdapter2 filterAdapter;

    @Inject
    public TaskFilterCreateMvpPresenter mPresenter;

    //if query created
    private boolean hasQuery;

    @Inject
    public PrefsDataManager prefsDataManager;

    /**
     * Empty means a new filter: init seeds one blank row and save calls createFilter. A non-empty
     * id from the "auto_id" extra makes init load the meta rows and save call updateFilter.
     */
    private String autoId = "";

    /**
     * Scratch text for the latest row value. addFilter and onValueChanged reset it to "", and
     * onFilterClick overwrites it from the input field.
     */
    private String  value = "";
    private String fieldName = "";
    /**
     * fieldName, operator, label and interfaceId start as "" and are read only by onFilterClick
     * when it builds a row for savedFilters.
     */
    private String operator = "";
    private String label = "";
    private String title = "";
    private String description  = "";
    private String interfaceId  = "";
    private String iconName = "";

    /**
     * Collects the rows built by onFilterClick. It is separate from filters, and only filters is
     * sent on save.
     */
    private JSONArray savedFilters = new JSONArray();
    public EditText filterValueInput;

    public final JSONArray getSavedFilters() {
        return savedFilters;
    }



    public final String getAutoId() {
        return autoId;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Returns the input field, or throws UninitializedPropertyAccessException naming
     * etFiltersValue when the field has not been set.
     */
    public final EditText getFilterValueInput() {
        EditText editText;
        if (filterValueInput != null) {
            editText = filterValueInput;
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("etFiltersValue");
        throw null;
    }

    public final String getFieldName() {
        return fieldName;
    }

    public final String getLabel() {
        return label;
    }



    public final String getIconName() {
        return iconName;
    }

    public final String getInterfaceId() {
        return interfaceId;
    }

    public final JSONArray getFilters() {
        return filters;
    }

    /**
     * Filled by injection in onCreate. Any call before that throws instead of returning null.
     */
    public final TaskFilterCreateMvpPresenter getPresenter() {
        TaskFilterCreateMvpPresenter taskFilterCreateMvpPresenter = mPresenter;
        if (taskFilterCreateMvpPresenter != null) {
            return taskFilterCreateMvpPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager dataManager = prefsDataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }



    public final String getOperator() {
        return operator;
    }

    public final String getFilterTitle() {
        return title;
    }



    public final String getValue() {
        return value;
    }

    public final void setValue(String str) {
        value = str;
    }


    /**
     * One JSONObject per row, in display order. Every position passed in by the adapter indexes
     * into this array.
     */
    private JSONArray filters = new JSONArray();

    /**
     * Parallel to filters: true for rows added blank and false for rows loaded from meta.
     * addFilter and onDeleteClicked always change both lists together, so they stay the same
     * length.
     */
    private List<Boolean> newItemFlags = new ArrayList<>();

    /**
     * Closes with RESULT_OK. The list fragment uses that result with request 101 to reload its
     * saved filters.
     */
    @Override
    public void showEmpty() {
        setResult(RESULT_OK, new Intent());
        finish();
    }


    /**
     * Each stage catches its own failure. The adapter must be created before addFilter runs,
     * because addFilter pushes data to it.
     */
    private void init() {
        try {
            // requireNonNull throws on a missing extra. If title is missing, description and
            // icon_name are never read and stay "".
            title = Objects.requireNonNull(getIntent().getStringExtra("title"));
            description = Objects.requireNonNull(getIntent().getStringExtra("description"));
            iconName = Objects.requireNonNull(getIntent().getStringExtra("icon_name"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //noinspection ConstantConditions
            getSupportActionBar().setTitle(title);
            try {
                //noinspection ConstantConditions
                autoId = Objects.requireNonNull(getIntent().getStringExtra("auto_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            filterAdapter = new FilterAdapter2(this, this);
            ((RecyclerView)findViewById(R.id.rvFilters)).setAdapter(filterAdapter);

            // The user id is turned into a String by appending it to "". The field options come
            // back later through showOptions.
            getPresenter().loadFilterFields(getPrefsDataManager().getUserId() + "");


        final var activity = this;
            ((Button) findViewById(R.id.btnSave)).setOnClickListener(view -> onSaveClick(activity, view));
            ((CardView) findViewById(R.id.btnFilter)).setOnClickListener(view -> onFilterClick(activity, view));
            // Example: autoId "" adds one blank row, and autoId "42" loads the meta rows. If
            // loading fails partway, a blank row is added after any rows that were already
            // appended.
            try {
                if (autoId.length() == 0) {
                    addFilter("");
                } else {
                    loadMetaFilters();
                }
            } catch (Exception e) {
                e.printStackTrace();
                addFilter("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing, so the setLoading(true) call in onFilterClick has no visible effect.
     */
    public final void setLoading(boolean z) {
    }

    //metafilters

    private void loadMetaFilters() {
        // "meta" holds a JSON array of row objects. Each one is serialized again and parsed by
        // addFilter. An empty array adds no rows. Any error is logged and passed on to the caller,
        // and rows added before it stay.
        String stringExtra = getIntent().getStringExtra("meta");

        try {
            JSONArray jSONArray = new JSONArray(stringExtra);
            timber.log.Timber.d(Intrinsics.stringPlus("meta_array  ", jSONArray));
            int length = jSONArray.length();
            if (length <= 0) {
                return;
            }
            // The do-while loop is entered only after the length > 0 check above, so it runs
            // length times with i3 from 0 to length-1.
            int i = length;
            int i2 = 0;
            do {
                int i3 = i2++;
                // A non-object entry yields null from optJSONObject, so toString throws here and
                // init falls back to adding a blank row.
                String jSONObject = jSONArray.optJSONObject(i3).toString();
                addFilter(jSONObject);
            } while (i2 < i);
        } catch (Exception e) {
            e.printStackTrace();
            // Passes the original exception on unwrapped, so init's catch sees the real cause.
            throw rethrow(e);
        }
    }

    /**
     * An empty filterJson appends a blank row whose value is [""], flagged as new. Any other filterJson must be
     * JSON object text, appended as it is and flagged as existing. Invalid JSON throws before
     * anything is appended. The adapter always receives both lists, so they stay the same length.
     */
    private void addFilter(String filterJson) throws JSONException {
        // A blank row stores its value as a one-element array [""], matching the shape that
        // contains and not_contains use.
        if (filterJson.length() == 0) {
            value = "";
            var a = new JSONArray();
            a.put(value);
            var jObject = new JSONObject();
            jObject.put("field", "");
            jObject.put("label", "");
            jObject.put("interface_id", "");
            jObject.put("operator", "");
            jObject.put("is_hover", false);
            jObject.put("value", a);
            filters.put(jObject);
            newItemFlags.add(true);

        } else {
            var jObject = new JSONObject(filterJson);
            filters.put(jObject);
            newItemFlags.add(false);
        }
        //noinspection ConstantConditions
        filterAdapter.setData(filters, newItemFlags);
    }

    //onlcick
    private static final void onSaveClick(CreateFilterTaskActivity createFilterTaskActivity, View view) {
        timber.log.Timber.d(Intrinsics.stringPlus("saveclick arr  ", createFilterTaskActivity.getFilters()));
        if (createFilterTaskActivity.getAutoId() != null && createFilterTaskActivity.getAutoId().length() != 0) {
            createFilterTaskActivity.getPresenter().updateFilter(createFilterTaskActivity.getFilters(), createFilterTaskActivity.getAutoId(), createFilterTaskActivity.getFilterTitle(), createFilterTaskActivity.getDescription());
        } else {
            createFilterTaskActivity.getPresenter().createFilter(createFilterTaskActivity.getFilters(), createFilterTaskActivity.getFilterTitle(), createFilterTaskActivity.getDescription(), createFilterTaskActivity.getIconName());
        }
    }

    /**
     * Builds a row from the input text and the four field strings and appends it to savedFilters,
     * not to filters, then adds a blank row to filters. If reading the input fails, the inner
     * catch logs the error and the blank row is still added. Example: input "abc" puts a row with
     * value ["abc"] into savedFilters.
     */
    private static final void onFilterClick(CreateFilterTaskActivity createFilterTaskActivity, View view) {
        try {
            createFilterTaskActivity.setLoading(true);
            try {
                createFilterTaskActivity.setValue("" + ((Object) createFilterTaskActivity.getFilterValueInput().getText()));
                var jSONArray = new JSONArray();
                jSONArray.put(createFilterTaskActivity.getValue());
                var jObject = new JSONObject();
                jObject.put("field", Intrinsics.stringPlus("", createFilterTaskActivity.getFieldName()));
                jObject.put("label", Intrinsics.stringPlus("", createFilterTaskActivity.getLabel()));
                jObject.put("interface_id", createFilterTaskActivity.getInterfaceId());
                jObject.put("operator", Intrinsics.stringPlus("", createFilterTaskActivity.getOperator()));
                jObject.put("is_hover", false);
                jObject.put("value", jSONArray);
                createFilterTaskActivity.getSavedFilters().put(jObject);
                timber.log.Timber.d(Intrinsics.stringPlus("saveclick flag  arr 11 ", createFilterTaskActivity.getSavedFilters()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            timber.log.Timber.d("btn_filter clicked");

            createFilterTaskActivity.addFilter("");


        } catch (Exception e) {

            e.printStackTrace();

        }
    }




    /**
     * Injection must run before getPresenter, and the support action bar must be set before init
     * calls setTitle on it. Theming failures are logged and do not stop init.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_filter_task);
        //noinspection ConstantConditions
        activityComponent().inject(this);
        getPresenter().onAttach(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        try {
            //noinspection ConstantConditions
            getModifyThemeColour().applyToolbarColors(this, (Toolbar) findViewById(R.id.toolbar));
            getModifyThemeColour().applyStatusBarColor(this);
            try {
                Drawable navigationIcon = ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon();
                Objects.requireNonNull(navigationIcon);
                //noinspection ConstantConditions
                navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishing here sets no result, so the caller receives RESULT_CANCELED and does not
        // reload.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        timber.log.Timber.d(Intrinsics.stringPlus("search onQueryTextChange  ", newText));
        if (newText.length() > 0 ) {
            hasQuery = true;
        }
        // Returning false leaves the query for SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        timber.log.Timber.d("search onQueryTextSubmit");
        return false;
    }




    /**
     * Passes the label list and both maps straight to the adapter. Any error is logged and the
     * rows keep their current options.
     */
    @Override
    public void showOptions(ArrayList<String> list, HashMap<String, String> map, HashMap<String, String> map2) {

            try {
                timber.log.Timber.d(Intrinsics.stringPlus("getLabels list  ", list));
                //noinspection ConstantConditions
                filterAdapter.setFieldData(list,  map, map2);

            } catch (Exception e2) {
                e2.printStackTrace();
            }

    }


    /**
     * Changes only field, label and interface_id. The operator and value stay as they are. An
     * out-of-range position makes optJSONObject return null, so put throws and rethrow passes that
     * exception on.
     */
    @Override
    public void onFilterSelected(String selectedLabel, String selectedField, String selectedInterfaceId, int position) {
        try {
            JSONObject optJSONObject = filters.optJSONObject(position);
            optJSONObject.put("field", Intrinsics.stringPlus("", selectedField));
            optJSONObject.put("label", Intrinsics.stringPlus("", selectedLabel));
            optJSONObject.put("interface_id", selectedInterfaceId);
            filters.put(position, optJSONObject);
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    /**
     * contains and not_contains store the text as a one-element array, and every other operator
     * stores it as a plain string. Example: text "ab" on a blank row, whose operator is "", stores
     * "ab", while the same text under contains stores ["ab"]. An empty filters array is left
     * untouched.
     */
    @Override
    public void onValueChanged(String text, int position) {
        try {
            value = "";

            var array = new JSONArray();
            array.put(text);
            if (filters.length() > 0) {
                JSONObject optJSONObject = filters.optJSONObject(position);
                if (!Intrinsics.areEqual(optJSONObject.optString("operator"), "contains") && !Intrinsics.areEqual(optJSONObject.optString("operator"), "not_contains")) {
                    optJSONObject.put("value", text);
                    filters.put(position, optJSONObject);
                } else {
                    optJSONObject.put("value", array);
                    filters.put(position, optJSONObject);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    /**
     * Removes the same index from both lists so that row flags stay aligned, then re-sends both to
     * the adapter.
     */
    @Override
    public void onDeleteClicked(int pos) {
        filters.remove(pos);
        newItemFlags.remove(pos);
        //noinspection ConstantConditions
        filterAdapter.setData(filters, newItemFlags);
    }

    /**
     * Changes only the operator. The value keeps its current shape until the next onValueChanged
     * call rewrites it for the new operator.
     */
    @Override
    public void onOperatorSelected(String operator , int position ) {
        try {
            JSONObject optJSONObject = filters.optJSONObject(position);
            optJSONObject.put("operator", Intrinsics.stringPlus("", operator));
            filters.put(position, optJSONObject);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }


    @Override
    public void _$_clearFindViewByIdCache() {
    }

    // Lets checked JSON exceptions escape listener callbacks unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast does not wrap the exception. The RuntimeException return type exists
        // only so callers can write throw rethrow(e), and that return is never reached.
        throw (T) thrown;
    }


}
