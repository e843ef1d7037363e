/*
 * Editor screen for one team-directory filter. The filter is kept as rule rows in a JSONArray
 * whose objects carry field, label, interface_id, operator, is_hover and value, with a parallel
 * list of flags marking rows that started blank. onCreate injects and attaches the presenter,
 * themes the toolbar and calls init. init reads the title, description, icon name and auto_id
 * extras, asks the presenter for selectable fields, and seeds the rows either from the meta extra
 * or with one blank row. FilterAdapter2 displays the rows and reports edits back by position, and
 * the callbacks write each edit straight into the matching JSON object. Save hands the rows to the
 * presenter as a create or an update, and the onFilterCreated view callback returns an OK result
 * and closes.
 */
package competent.groove.feetport.ui.teamDirectory.filter;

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
import competent.groove.feetport.ui.newTask.adapter.FilterAdapter2;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenter;
import competent.groove.feetport.ui.teamDirectory.filter.view.CreateFilterView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class CreateFilterTeamDirectoryActivity extends BaseActivity implements androidx.appcompat.widget.SearchView.OnQueryTextListener, FilterAdapter2.FilterListener, CreateFilterView {
  private FilterAdapter2 adapter;
  /**
   * Id of the filter being edited, which init sets from the auto_id extra; empty means a new
   * filter is being created.
   */
  private String autoId = "";
  private String description = "";
  private String fieldName = "";
  private String iconName = "";
  private String interfaceId = "";
  private String label = "";
  @Inject
  public TeamDirectoryCreateFilterPresenter mPresenter;
  private String operator = "";
  /**
   * Set once any non-empty search text arrives; nothing here resets it.
   */
  private boolean queryChanged;
  private String title = "";
  private String value = "";
  @Inject
  public PrefsDataManager prefsDataManager;

public CreateFilterTeamDirectoryActivity() {
    new HashMap<>();
    // filterArray and emptyFlags are parallel: index i of each describes the same row, and every
    // add or delete below changes both.
    this.filterArray = new org.json.JSONArray();
    this.emptyFlags = new java.util.ArrayList<Boolean>();
    new java.util.ArrayList<java.lang.Boolean>();
    new java.util.HashMap<java.lang.String, java.lang.String>();
    new java.util.HashMap<java.lang.String, java.lang.String>();
  }

  private final void loadMetaFilters() {
    String metaJson;
    // The meta extra is read as a JSON array of rule objects, and each element becomes one row.
    metaJson = getIntent().getStringExtra("meta");
    try {    JSONArray meta_array;
    meta_array = new JSONArray(metaJson);
    Timber.d(Intrinsics.stringPlus("meta_array  ", meta_array));
    int n;
      // The loop runs i from 0 to length minus 1 inclusive. For three elements n is 2, and the
      // loop stops when next reaches 3. An empty array gives n of -1 and adds nothing.
      n = meta_array.length() - 1;
      if (0 <= n) {


        int i;
        i = 0;
        while (true) {
          int next;
          next = i + 1;


          // A non-object element yields null and fails here. That failure, or a parse failure,
          // ends in the catch below, and rows already added are kept.
          addFilter(meta_array.optJSONObject(i).toString());
          if (next > n) {
            break;
          }
          i = next;
        }
      }
    } catch (Exception e1) { e1.printStackTrace();}
  }
  private static final void onSaveClick(CreateFilterTeamDirectoryActivity activity,View view) {
    Timber.d(Intrinsics.stringPlus("saveclick arr  ", activity.getFilterArray()));
    // Without an existing filter id a new filter is created, otherwise the existing one is updated
    if (activity.getAutoId() == null || activity.getAutoId().length() == 0) {
      // A new filter also sends the icon name, while an update sends the auto id instead.
      activity.getPresenter().createFilter(activity.getFilterArray(), activity.getFilterTitle(), activity.getDescription(), activity.getIconName());
    } else {
      activity.getPresenter().updateFilter(activity.getFilterArray(), activity.getAutoId(), activity.getFilterTitle(), activity.getDescription());
    }
  }

  private static final void onFilterClick(CreateFilterTeamDirectoryActivity activity,View view) {
    try {
      activity.setLoading(true);
      // Builds a blank rule from the activity's current field, label, interface id and operator,
      // and appends it to savedFilters. stringPlus with an empty prefix turns a null field into
      // the text null.
      try {    activity.setValue("");
      JSONArray arr;
      arr = new JSONArray();
      arr.put(activity.getValue());
      JSONObject obj;
      obj = new JSONObject();
      obj.put("field", Intrinsics.stringPlus("", activity.getFieldName()));
      obj.put("label", Intrinsics.stringPlus("", activity.getLabel()));
      obj.put("interface_id", activity.getInterfaceId());
      obj.put("operator", Intrinsics.stringPlus("", activity.getOperator()));
      obj.put("is_hover", false);
      obj.put("value", arr);
      activity.getSavedFilters().put(obj);
      Timber.d(Intrinsics.stringPlus("saveclick flag  arr 11 ", activity.getSavedFilters()));
} catch (Exception e1) { e1.printStackTrace();}
      Timber.d("btn_filter clicked");
      // A new blank row is then added to the editor. An error while building the saved rule does
      // not stop this step, because that part has its own catch.
      activity.addFilter("");
} catch (Exception e1) { e1.printStackTrace();}
  }
  private final void init() {
    try {
    // The three extras share one try, so a missing one throws at its null check and leaves itself
    // and any later ones at their empty defaults.
    try {    String stringExtra;
    stringExtra = getIntent().getStringExtra("title");
    Intrinsics.checkNotNull(stringExtra);
    Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"title\")!!");
    this.title = stringExtra;
    String stringExtra2;
    stringExtra2 = getIntent().getStringExtra("description");
    Intrinsics.checkNotNull(stringExtra2);
    Intrinsics.checkNotNullExpressionValue(stringExtra2, "intent.getStringExtra(\"description\")!!");
    this.description = stringExtra2;
    String stringExtra3;
    stringExtra3 = getIntent().getStringExtra("icon_name");
    Intrinsics.checkNotNull(stringExtra3);
    Intrinsics.checkNotNullExpressionValue(stringExtra3, "intent.getStringExtra(\"icon_name\")!!");
    this.iconName = stringExtra3;
} catch (Exception e1) { e1.printStackTrace();}

    ActionBar supportActionBar;
    supportActionBar = getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    // Needs the toolbar set as the action bar first, which onCreate does before calling init.
    supportActionBar.setTitle(this.title);
    try {
      String stringExtra;
      // A missing auto_id is logged and leaves autoId empty, so the screen treats the filter as
      // new.
      stringExtra = getIntent().getStringExtra("auto_id");
      Intrinsics.checkNotNull(stringExtra);
      Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"auto_id\")!!");
      this.autoId = stringExtra;
} catch (Exception e1) { e1.printStackTrace();}
    // The adapter must exist before any row is added, because addFilter refreshes it through
    // requireNonNull.
    this.adapter = new FilterAdapter2(this, this);
    ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(this.adapter);
    // Prefixing with an empty string turns the user id into text, with null becoming the text
    // null.
    getPresenter().loadFilterFields(Intrinsics.stringPlus("", getPrefsDataManager().getUserId()));
      Button saveButton;
      saveButton = (Button) findViewById(R.id.saveButton);
      CreateFilterTeamDirectoryActivity holder;
      holder = this;
      saveButton.setOnClickListener(v -> onSaveClick(holder,v));
      CardView filterCard;
      filterCard = (CardView) findViewById(R.id.filterCard);
      CreateFilterTeamDirectoryActivity _holder;
      _holder = this;
      filterCard.setOnClickListener(v -> onFilterClick(_holder,v));
    try {
      // An existing filter reloads its stored rows, while a new one starts with one blank row.
      if (this.autoId.length() != 0) {
        loadMetaFilters();
        return;
      }

      // If adding fails, the catch below tries one more blank row, and a second failure falls to
      // the outer catch.
      addFilter("");
    } catch (Exception e) { e.printStackTrace(); addFilter("");}
} catch (Exception e1) { e1.printStackTrace();}
  }
  private void addFilter(String json) throws JSONException {
    if (json.length() == 0) {
      // Empty input adds a blank filter row
      this.value = "";
      JSONArray otherArray;
      otherArray = new JSONArray();
      otherArray.put(this.value);
      JSONObject finalobj;
      finalobj = new JSONObject();
      finalobj.put("field", "");
      finalobj.put("label", "");
      finalobj.put("interface_id", "");
      finalobj.put("operator", "");
      finalobj.put("is_hover", false);
      finalobj.put("value", otherArray);
      // The blank row has empty strings for every key, is_hover false and a value array holding
      // one empty string, and is flagged true in emptyFlags.
      this.filterArray.put(finalobj);
      this.emptyFlags.add(true);
    } else {
      JSONObject obj;
      // Non-empty input must be a JSON object. Otherwise JSONException propagates to the caller
      // and no row or flag is added.
      obj = new JSONObject(json);
      this.filterArray.put(obj);
      this.emptyFlags.add(false);
    }
    ((FilterAdapter2) Objects.requireNonNull(this.adapter)).setData(this.filterArray, this.emptyFlags);
  }
  @Override
public void onDeleteClicked(int position) {
    // Removes the same index from both collections so rows and flags stay aligned before the
    // adapter is refreshed.
    this.filterArray.remove(position);
    this.emptyFlags.remove(position);
    ((FilterAdapter2) Objects.requireNonNull(this.adapter)).setData(this.filterArray, this.emptyFlags);
  }

  @Override
  public void onFilterCreated() {
    // -1 is Activity.RESULT_OK, so the caller receives a success result with an empty intent.
    setResult(-1, new Intent());
    finish();
  }

  @Override
  public void onOperatorSelected(String operator, int position) {
    try {
      Intrinsics.checkNotNullParameter(operator, "operator");
      JSONObject obj;
      // optJSONObject gives null for a position outside the array, so the put fails with
      // NullPointerException, which sneakyThrow rethrows. The row object is changed in place and
      // stored back at the same index.
      obj = this.filterArray.optJSONObject(position);
      obj.put("operator", Intrinsics.stringPlus("", operator));
      this.filterArray.put(position, obj);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public final void setValue(String value) {
    Intrinsics.checkNotNullParameter(value, "<set-?>");
    this.value = value;
  }

  @Override
  public void onFilterSelected(String label, String field, String interfaceId, int position) {
    try {
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(field, "field");
      Intrinsics.checkNotNullParameter(interfaceId, "interfaceId");
      JSONObject obj;
      // Only field, label and interface_id change; the row's operator and value are kept.
      obj = this.filterArray.optJSONObject(position);
      obj.put("field", Intrinsics.stringPlus("", field));
      obj.put("label", Intrinsics.stringPlus("", label));
      obj.put("interface_id", interfaceId);
      this.filterArray.put(position, obj);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public final String getOperator() {
    return this.operator;
  }

  public final void setLoading(boolean loading) {
  }
  @Override
public boolean onQueryTextSubmit(String query) {
    Timber.d("search onQueryTextSubmit");
    return false;
  }

  @Override
  public void onValueChanged(String text, int position) {
    try {
      Intrinsics.checkNotNullParameter(text, "text");
      // Clears the activity-wide value; the typed text goes only into the row.
      this.value = "";
      JSONArray otherArray;
      otherArray = new JSONArray();
      otherArray.put(text);
      // With no rows the text is dropped.
      if (this.filterArray.length() > 0) {
        JSONObject obj;
        obj = this.filterArray.optJSONObject(position);
        Intrinsics.checkNotNull(obj);
        // List operators keep their value as an array
        if (Intrinsics.areEqual(obj.optString("operator"), "contains") || Intrinsics.areEqual(obj.optString("operator"), "not_contains")) {
          // For example, text abc under contains is stored as ["abc"]. Under any other operator,
          // including an empty one, it is stored as the plain string "abc".
          obj.put("value", otherArray);
          this.filterArray.put(position, obj);
        } else {
          obj.put("value", text);
          this.filterArray.put(position, obj);
        }
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }



  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The up arrow closes the screen without saving; the event still reaches the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    Intrinsics.checkNotNullParameter(newText, "newText");
    Timber.d(Intrinsics.stringPlus("search onQueryTextChange  ", newText));
    if (newText.length() > 0) {
      this.queryChanged = true;
    }
    // Returning false leaves the search view's default handling in place.
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_filter_team_directory);
    ActivityComponent activityComponent;
    activityComponent = activityComponent();
    Intrinsics.checkNotNull(activityComponent);
    activityComponent.inject(this);
    // The view is attached before init, because init asks the presenter to load fields for this
    // view.
    getPresenter().attachView(this);
    int toolbarId;
    toolbarId = R.id.toolbar;
    setSupportActionBar((Toolbar) findViewById(toolbarId));
    ActionBar supportActionBar;
    supportActionBar = getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    ActionBar supportActionBar1;
    supportActionBar1 = getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar1);
    supportActionBar1.setDisplayShowHomeEnabled(true);
    // Theming errors are logged so setup continues. The inner try means a missing navigation icon
    // skips only its tint.
    try {    ModifyThemeColour modifyThemeColour;
    modifyThemeColour = getModifyThemeColour();
    Toolbar toolbar;
    toolbar = (Toolbar) findViewById(toolbarId);
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    modifyThemeColour.applyToolbarColors(this, toolbar);
    getModifyThemeColour().applyStatusBarColor(this);
    try {
      Drawable navigationIcon;
      navigationIcon = ((Toolbar) findViewById(toolbarId)).getNavigationIcon();
      Intrinsics.checkNotNull(navigationIcon);
      navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
    } catch (Exception e) { e.printStackTrace();}
} catch (Exception e1) { e1.printStackTrace();}
    init();
  }

  @Override
  public void showFilterFields(ArrayList<String> list, HashMap<String, String> value1, HashMap<String, String> value2) {
    Intrinsics.checkNotNullParameter(list, "list");
    try {    Timber.d(Intrinsics.stringPlus("getLabels list  ", list));
    Intrinsics.checkNotNull(this.adapter);
    // Hands the field names and both maps unchanged to the adapter; any failure, including a null
    // adapter, is only logged.
    this.adapter.setFieldData(list, value1, value2);
} catch (Exception e1) { e1.printStackTrace();}
  }

  public final JSONArray getFilterArray() {
    return this.filterArray;
  }

  public final PrefsDataManager getPrefsDataManager() {
    PrefsDataManager prefsDataManager = this.prefsDataManager;
    if (prefsDataManager != null) {
      return prefsDataManager;
    }
    // Throws UninitializedPropertyAccessException when injection has not run; the throw null after
    // it is never reached.
    Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
    throw null;
  }

  private final JSONArray filterArray;

  private final List<Boolean> emptyFlags;

  public final JSONArray getSavedFilters() {
    return this.savedFilters;
  }

  /**
   * Rules collected by the filter card click; onFilterClick is the only code that appends to it.
   */
  private JSONArray savedFilters = new JSONArray();

  public final String getDescription() {
    return this.description;
  }

  public final String getFilterTitle() {
    return this.title;
  }

  public final String getAutoId() {
    return this.autoId;
  }

  public final TeamDirectoryCreateFilterPresenter getPresenter() {
    TeamDirectoryCreateFilterPresenter teamDirectoryCreateFilterPresenter = this.mPresenter;
    if (teamDirectoryCreateFilterPresenter != null) {
      return teamDirectoryCreateFilterPresenter;
    }
    // Like the other injected getters, throws when onCreate's inject has not run yet.
    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    throw null;
  }

  public final String getFieldName() {
    return this.fieldName;
  }

  public final String getLabel() {
    return this.label;
  }

  public final String getValue() {
    return this.value;
  }

  public final String getInterfaceId() {
    return this.interfaceId;
  }

  public final String getIconName() {
    return this.iconName;
  }

  @Override
  public void _$_clearFindViewByIdCache() {}

  // Rethrows checked exceptions from methods that cannot declare them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown unchanged. The RuntimeException
    // return type is never produced, but it lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
