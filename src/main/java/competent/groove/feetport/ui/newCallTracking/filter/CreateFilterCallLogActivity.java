/*
 * Builds or edits one saved call-log filter as an ordered list of condition rows, each a JSON
 * object with field, label, interface_id, operator, is_hover and value keys. onCreate injects
 * dependencies, themes the toolbar and calls init, which reads title, description, icon_name and
 * an optional auto_id from the launching intent. With no auto_id it starts one blank row;
 * otherwise it rebuilds the rows from the "meta" JSON array extra. The filters array and the
 * emptyFlags list are kept in step by index and handed together to the row adapter, whose
 * callbacks write field, operator and value edits back into the matching row. Save sends the rows
 * to the presenter as a create or an update, and its onFilterSaved callback returns RESULT_OK and
 * closes the screen.
 */
package competent.groove.feetport.ui.newCallTracking.filter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.view.CallLogCreateFilterView;
import competent.groove.feetport.ui.newTask.adapter.FilterAdapter2;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreateFilterCallLogActivity
extends BaseActivity
implements SearchView.OnQueryTextListener,
FilterAdapter2.FilterListener,
CallLogCreateFilterView {
    /**
     * Empty means a new filter; any other value makes save call updateFilter with this id instead
     * of createFilter.
     */
    private String autoId = "";
    /**
     * Reset to "" before a blank row is built; the row's value array then holds this one empty
     * string.
     */
    private String filterValue = "";
    private String fieldName = "";
    private String operator = "";
    private String label = "";
    private String title = "";
    private String description = "";
    private String interfaceId = "";
    private String iconName = "";
    /**
     * Collects a copy of each row added through the add-filter button, built from the fieldName,
     * label, interfaceId and operator fields.
     */
    private JSONArray flagArray = new JSONArray();
    @Inject
    public CallLogCreateFilterPresenter mPresenter;
    private boolean queryActive;
    /**
     * Created in init; addFilterRow, onDeleteClicked and showFilterColumns dereference it, so none
     * of them may run before init.
     */
    private FilterAdapter2 rowAdapter;
    /**
     * Row objects in display order; index i here is adapter position i and is the array sent to
     * the presenter on save.
     */
    private JSONArray filters = new JSONArray();
    /**
     * One flag per row in filters, true for a blank row and false for one loaded from meta; every
     * add and remove touches both lists at the same index.
     */
    private List<Boolean> emptyFlags = new ArrayList<Boolean>();
    @Inject
    public PrefsDataManager prefsDataManager;

    public CreateFilterCallLogActivity() {
        new HashMap<>();
        new ArrayList<>();
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Parses the "meta" extra as a JSON array and adds each element as a row in order, passing it
     * through as a string that addFilterRow parses back. Any failure, including a missing extra or
     * an element that is not an object (optJSONObject gives null and toString throws), is caught
     * here, so rows added before the failing element stay and the loop stops.
     */
    private final void loadMeta() {
        String metaStr = this.getIntent().getStringExtra("meta");
        try {
            JSONArray meta_array = new JSONArray(metaStr);
            timber.log.Timber.d(Intrinsics.stringPlus("meta_array  ", meta_array));
            int i = 0;
            int n = meta_array.length();
            // The guard keeps the do-while from reading index 0 of an empty array. Example: a meta
            // of two objects calls addFilterRow twice and leaves emptyFlags as [false, false].
            if (n > 0) {
                do {
                    String obj = meta_array.optJSONObject(i++).toString();
                    Intrinsics.checkNotNullExpressionValue(obj, "meta_array.optJSONObject(i).toString()");
                    this.addFilterRow(obj);
                } while (i < n);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null autoId creates the filter and passes the icon name; any other id updates
     * that filter, and the update call takes no icon name. Example: opened from the add button,
     * autoId stays "" and createFilter runs.
     */
    private static final void onSaveClick(CreateFilterCallLogActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        timber.log.Timber.d(Intrinsics.stringPlus("saveclick arr  ", activity.getFilters()));
        String id = activity.getAutoId();
        boolean isNew = true;
        if (id != null) {
            isNew = id.length() == 0;
        }
        if (isNew) {
            activity.getPresenter().createFilter(activity.getFilters(), activity.getFilterTitle(), activity.getDescription(), activity.getIconName());
        } else {
            activity.getPresenter().updateFilter(activity.getFilters(), activity.getAutoId(), activity.getFilterTitle(), activity.getDescription());
        }
    }

    /**
     * First records a copy of a blank-valued row in flagArray, then appends a blank row to the
     * list. The inner catch means a JSON failure while building the copy still lets the visible
     * row be added.
     */
    private static final void onAddFilterClick(CreateFilterCallLogActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            activity.setLoading(true);
            try {
                activity.setFilterValue("");
                JSONArray json_arr = new JSONArray();
                json_arr.put(activity.getFilterValue());
                JSONObject json_obj = new JSONObject();
                json_obj.put("field", Intrinsics.stringPlus("", activity.getFieldName()));
                json_obj.put("label", Intrinsics.stringPlus("", activity.getLabel()));
                json_obj.put("interface_id", activity.getInterfaceId());
                json_obj.put("operator", Intrinsics.stringPlus("", activity.getOperator()));
                json_obj.put("is_hover", false);
                json_obj.put("value", json_arr);
                activity.getFlagArray().put(json_obj);
                timber.log.Timber.d(Intrinsics.stringPlus("saveclick flag  arr 11 ", activity.getFlagArray()));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            timber.log.Timber.d("btn_filter clicked");
            activity.addFilterRow("");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intent reads are wrapped so a missing extra falls back to the field defaults. Because title,
     * description and icon_name share one try, a missing title skips the other two reads and
     * leaves them "".
     */
    private final void init() {
        try {
            try {
                String titleExtra = this.getIntent().getStringExtra("title");
                Intrinsics.checkNotNull(titleExtra);
                Intrinsics.checkNotNullExpressionValue(titleExtra, "intent.getStringExtra(\"title\")!!");
                this.title = titleExtra;
                String descriptionExtra = this.getIntent().getStringExtra("description");
                Intrinsics.checkNotNull(descriptionExtra);
                Intrinsics.checkNotNullExpressionValue(descriptionExtra, "intent.getStringExtra(\"description\")!!");
                this.description = descriptionExtra;
                String iconExtra = this.getIntent().getStringExtra("icon_name");
                Intrinsics.checkNotNull(iconExtra);
                Intrinsics.checkNotNullExpressionValue(iconExtra, "intent.getStringExtra(\"icon_name\")!!");
                this.iconName = iconExtra;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            ActionBar actionbar = this.getSupportActionBar();
            // The action bar was installed in onCreate before init runs, so this check holds in
            // the normal call order.
            Intrinsics.checkNotNull(actionbar);
            actionbar.setTitle(this.title);
            try {
                // auto_id is only put by the edit path; when it is absent checkNotNull throws, the
                // catch prints it and autoId stays "", marking a new filter.
                String autoIdExtra = this.getIntent().getStringExtra("auto_id");
                Intrinsics.checkNotNull(autoIdExtra);
                Intrinsics.checkNotNullExpressionValue(autoIdExtra, "intent.getStringExtra(\"auto_id\")!!");
                this.autoId = autoIdExtra;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter must exist before any row is added, since addFilterRow pushes data into
            // it.
            this.rowAdapter = new FilterAdapter2(this, this);
            RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recycler_filter_rows);
            recyclerView.setAdapter(this.rowAdapter);
            // The presenter reports the available columns through showFilterColumns, which
            // forwards them to the adapter.
            this.getPresenter().loadFilterColumns();
            ((Button)this.findViewById(R.id.btn_save)).setOnClickListener(v -> CreateFilterCallLogActivity.onSaveClick(this, v));
            ((CardView)this.findViewById(R.id.btn_filter)).setOnClickListener(v -> CreateFilterCallLogActivity.onAddFilterClick(this, v));
            try {
                // A new filter starts with one empty row; an existing one is rebuilt from its meta
                if (this.autoId.length() == 0) {
                    this.addFilterRow("");
                    return;
                }
                this.loadMeta();
            }
            catch (Exception e) {
                // If adding the first blank row or rebuilding from meta throws, a blank row is
                // added instead.
                e.printStackTrace();
                this.addFilterRow("");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty argument builds a blank row; any other string is parsed as a row object. A parse
     * failure throws before anything is appended, so filters and emptyFlags keep the same length.
     * The whole lists are then handed to the adapter again.
     */
    private final void addFilterRow(String metaObj) throws JSONException {
        if (metaObj.length() == 0) {
            this.filterValue = "";
            JSONArray json_arr = new JSONArray();
            json_arr.put(this.filterValue);
            JSONObject json_obj = new JSONObject();
            json_obj.put("field", "");
            json_obj.put("label", "");
            json_obj.put("interface_id", "");
            json_obj.put("operator", "");
            json_obj.put("is_hover", false);
            json_obj.put("value", json_arr);
            this.filters.put(json_obj);
            this.emptyFlags.add(true);
        } else {
            JSONObject json_obj = new JSONObject(metaObj);
            this.filters.put(json_obj);
            this.emptyFlags.add(false);
        }
        FilterAdapter2 filterAdapter2 = this.rowAdapter;
        Intrinsics.checkNotNull(filterAdapter2);
        filterAdapter2.setData(this.filters, this.emptyFlags);
    }

    /**
     * The value shape follows the row's current operator: for contains and not_contains it is
     * stored as a one-element array, for every other operator as a plain string. Example: "5"
     * under "equals" gives "value":"5", under "contains" gives "value":["5"]. Checked exceptions
     * from put are rethrown unchecked.
     */
    @Override
    public void onValueChanged(String value, int position) {
        try {
            Intrinsics.checkNotNullParameter(value, "text");
            this.filterValue = "";
            JSONArray json_arr = new JSONArray();
            json_arr.put(value);
            // Only empty lists are guarded; an out-of-range position makes optJSONObject return
            // null and the checkNotNull below throws.
            if (this.filters.length() > 0) {
                JSONObject json_obj = this.filters.optJSONObject(position);
                Intrinsics.checkNotNull(json_obj);
                if (!Intrinsics.areEqual(json_obj.optString("operator"), "contains") && !Intrinsics.areEqual(json_obj.optString("operator"), "not_contains")) {
                    json_obj.put("value", value);
                    this.filters.put(position, json_obj);
                } else {
                    json_obj.put("value", json_arr);
                    this.filters.put(position, json_obj);
                }
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final JSONArray getFlagArray() {
        return this.flagArray;
    }

    public final String getAutoId() {
        return this.autoId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFieldName() {
        return this.fieldName;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getIconName() {
        return this.iconName;
    }

    public final String getInterfaceId() {
        return this.interfaceId;
    }

    public final JSONArray getFilters() {
        return this.filters;
    }

    /**
     * Throws if injection has not run yet, so every caller must come after
     * activityComponent.inject in onCreate.
     */
    public final CallLogCreateFilterPresenter getPresenter() {
        CallLogCreateFilterPresenter callLogCreateFilterPresenter = this.mPresenter;
        if (callLogCreateFilterPresenter != null) {
            return callLogCreateFilterPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public final String getOperator() {
        return this.operator;
    }

    public final String getFilterTitle() {
        return this.title;
    }

    public final String getFilterValue() {
        return this.filterValue;
    }

    /**
     * Position is an int, so List.remove(int) removes by index here, keeping emptyFlags aligned
     * with the JSONArray removal.
     */
    @Override
    public void onDeleteClicked(int position) {
        this.filters.remove(position);
        this.emptyFlags.remove(position);
        FilterAdapter2 filterAdapter2 = this.rowAdapter;
        Intrinsics.checkNotNull(filterAdapter2);
        filterAdapter2.setData(this.filters, this.emptyFlags);
    }

    /**
     * Sets field, label and interface_id on the chosen row and leaves its operator and value as
     * they were.
     */
    @Override
    public void onFilterSelected(String label, String fieldName, String interfaceId, int position) {
        try {
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(fieldName, "field");
            Intrinsics.checkNotNullParameter(interfaceId, "interfaceId");
            JSONObject json_obj = this.filters.optJSONObject(position);
            json_obj.put("field", Intrinsics.stringPlus("", fieldName));
            json_obj.put("label", Intrinsics.stringPlus("", label));
            json_obj.put("interface_id", interfaceId);
            this.filters.put(position, json_obj);
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * -1 is RESULT_OK, the result the list screen checks before reloading its filters.
     */
    @Override
    public void onFilterSaved() {
        Intent intent = new Intent();
        this.setResult(-1, intent);
        this.finish();
    }

    public final void setFilterValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.filterValue = value;
    }

    /**
     * Column labels and the two lookup maps go straight to the adapter, which uses them for the
     * field choices on each row.
     */
    @Override
    public void showFilterColumns(ArrayList<String> list, HashMap<String, String> mapInterface, HashMap<String, String> mapColsList) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(mapInterface, "mapInterface");
        Intrinsics.checkNotNullParameter(mapColsList, "mapColsList");
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("getLabels list  ", list));
            FilterAdapter2 filterAdapter2 = this.rowAdapter;
            Intrinsics.checkNotNull(filterAdapter2);
            filterAdapter2.setFieldData(list, mapInterface, mapColsList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the operator changes; an existing value keeps the shape it was stored with until
     * onValueChanged runs again.
     */
    @Override
    public void onOperatorSelected(String operator, int position) {
        try {
            Intrinsics.checkNotNullParameter(operator, "operator");
            JSONObject json_obj = this.filters.optJSONObject(position);
            json_obj.put("operator", Intrinsics.stringPlus("", operator));
            this.filters.put(position, json_obj);
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Order matters: injection must precede getPresenter, and the toolbar must be the support
     * action bar before init sets its title.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_create_filter_call_log);
        ActivityComponent activityComponent = this.activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        this.getPresenter().attachView(this);
        CreateFilterCallLogActivity createFilterCallLogActivity = this;
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionbar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionbar);
        actionbar.setDisplayHomeAsUpEnabled(true);
        ActionBar actionbar2 = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionbar2);
        actionbar2.setDisplayShowHomeEnabled(true);
        try {
            ModifyThemeColour modifyThemeColour = this.getModifyThemeColour();
            Toolbar themedToolbar = (Toolbar)this.findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(themedToolbar, "toolbar");
            modifyThemeColour.applyToolbarColors(createFilterCallLogActivity, themedToolbar);
            this.getModifyThemeColour().applyStatusBarColor(createFilterCallLogActivity);
            try {
                // Tints the back arrow with the theme colour; a missing navigation icon is caught
                // without affecting the rest of the theming.
                Drawable drawable = ((Toolbar)this.findViewById(R.id.toolbar)).getNavigationIcon();
                Intrinsics.checkNotNull(drawable);
                drawable.setColorFilter(this.getModifyThemeColour().getPrimaryColorWithAlpha(), PorterDuff.Mode.SRC_ATOP);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Finishing here sets no result, so the caller receives a cancelled result and does not
        // reload.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning false leaves the SearchView to do its default handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        timber.log.Timber.d(Intrinsics.stringPlus("search onQueryTextChange  ", newText));
        if (newText.length() > 0) {
            this.queryActive = true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        timber.log.Timber.d("search onQueryTextSubmit");
        return false;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public final void setLoading(boolean loading) {
    }

    // Rethrows a checked exception from methods that cannot declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged while the
        // method signature hides its checked type.
        throw (T) thrown;
    }
}
