/*
 * Hosts a card's summary and detailed views behind two bottom tabs, plus a filter drawer. onCreate
 * reads the "data" JSON, "isGraphData" and "graphId" from the intent, themes the toolbar and
 * builds the tabs. Position 0 creates a CardSummaryFragment and position 1 a CardDetailedFragment,
 * and both receive the intent extras. The detailed fragment reports its filters through
 * onFiltersReady, which builds the drawer's FilterAdapter. Apply writes that adapter's selections
 * into a freshly parsed copy of the intent JSON and asks the detailed fragment to send it. Reset
 * rebuilds the adapter from the saved lists. Both filter actions reach the fragment only while tab
 * 1 is selected and a detailed fragment exists.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.dynamicHomeScreen.Filter;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.homeBuilder.adapter.FilterAdapter;
import competent.groove.feetport.utils.fonts.RobotoMediumButton;
import competent.groove.feetport.utils.fonts.RobotoMediumTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CardView2Activity extends BaseActivity implements CardDetailedFragment.CardDetailedListener {

    /**
     * Read from the intent with a default of 0 and passed on to each new summary fragment.
     */
    private int graphId;
    /**
     * The newest detailed fragment, replaced on every selection of tab 1; it stays null until that
     * tab is first chosen.
     */
    private CardDetailedFragment detailedFragment;
    /**
     * The intent's "data" JSON text. Apply re-parses it each time, so selections from earlier
     * applies never build up in it.
     */
    private String jsonData = "";
    /**
     * The raw filter list from the detailed fragment, exposed through getFilters.
     */
    private List<? extends Filter> filters = new ArrayList<>();
    /**
     * The by-type list that builds both the first adapter and every reset adapter.
     */
    private List<? extends Filter> filtersByType = new ArrayList<>();
    /**
     * Filter values from the detailed fragment, reused when Reset rebuilds the adapter.
     */
    private JSONArray filterValues;
    private FilterAdapter filterAdapter;

    public final CardDetailedFragment getDetailedFragment() {
        return detailedFragment;
    }

    public final String getJsonData() {
        return jsonData;
    }

    public final FilterAdapter getFilterAdapter() {
        return filterAdapter;
    }

    public final JSONArray getFilterValues() {
        return filterValues;
    }

    /**
     * The cast is unchecked and makes no copy, so callers get the same list object the fragment
     * passed in.
     */
    public final List<Filter> getFilters() {
        return (List<Filter>) filters;
    }

    public final int getGraphId() {
        return graphId;
    }

    public final void setDetailedFragment(CardDetailedFragment detailedFragment) {
        this.detailedFragment = detailedFragment;
    }

    public final void setFilterAdapter(FilterAdapter filterAdapter) {
        this.filterAdapter = filterAdapter;
    }

    /**
     * Opens the drawer using the same gravity argument that the close handlers check, so open and
     * close act on one drawer.
     */
    @Override
    public void onFilterClick() {

        ((DrawerLayout) findViewById(R.id.drawerLayout)).openDrawer(5);
    }

    @Override
    public void onFiltersReady(List<? extends Filter> filterViewByTypeArrayList, JSONArray filterValuesArray, List<? extends Filter> filterDataList) {

        // The raw filter list, the by-type list and the values are kept. The first adapter and
        // any reset rebuild use the by-type list.
        filters = filterDataList;
        filtersByType = filterViewByTypeArrayList;
        filterValues = filterValuesArray;

        // The fields are stored before this check, so a null by-type list throws only after
        // filtersByType has already been set to null.
        Objects.requireNonNull(filterViewByTypeArrayList);
        filterAdapter = new FilterAdapter(this, filterViewByTypeArrayList, filterValuesArray, getModifyThemeColour());
        int i = R.id.filterRecyclerView;
        ((RecyclerView) findViewById(i)).setAdapter(filterAdapter);

        // Theme colours are reapplied to the filter toolbar, title, reset text and close icon
        // every time the fragment delivers filters.
        getModifyThemeColour().applyToolbarColors(this, findViewById(R.id.filterToolbar));
        ((RobotoMediumTextView) findViewById(R.id.filterTitleText)).setTextColor(getModifyThemeColour().getPrimaryColorInt());
        ((RobotoMediumTextView) findViewById(R.id.resetFilterText)).setTextColor(getModifyThemeColour().getPrimaryColorInt());
        ((ImageView) findViewById(R.id.filterCloseImage)).setColorFilter(getModifyThemeColour().getPrimaryColorInt());

        // The apply button uses the primary colour as its background and the dark primary colour
        // for its text.
        int i2 = R.id.applyFilterButton;
        ((RobotoMediumButton) findViewById(i2)).setBackgroundColor(getModifyThemeColour().getPrimaryColorInt());
        ((RobotoMediumButton) findViewById(i2)).setTextColor(getModifyThemeColour().getPrimaryDarkColorInt());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_card_view2);
        ActivityComponent activityComponent = activityComponent();
        Objects.requireNonNull(activityComponent);
        // Injection runs right after setContentView, before the toolbar, intent data and tabs are
        // set up.
        activityComponent.inject(this);
        // Any failure while configuring the action bar is logged, and the rest of onCreate still
        // runs.
        try {
            setSupportActionBar(findViewById(R.id.toolbar));

            ActionBar supportActionBar = getSupportActionBar();
            Objects.requireNonNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);

            ActionBar supportActionBar2 = getSupportActionBar();
            Objects.requireNonNull(supportActionBar2);
            supportActionBar2.setDisplayShowHomeEnabled(true);

            ActionBar supportActionBar3 = getSupportActionBar();
            Objects.requireNonNull(supportActionBar3);
            supportActionBar3.setTitle(getIntent().getStringExtra("title"));

            // The nested try means a missing navigation icon skips only the tinting step.
            try {
                Drawable navigationIcon = ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon();
                Objects.requireNonNull(navigationIcon);
                navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        getModifyThemeColour().applyToolbarColors(this, findViewById(R.id.toolbar));
        getModifyThemeColour().applyStatusBarColor(this);


        // The "data" extra is required. Without it requireNonNull throws and onCreate fails.
        String stringExtra = getIntent().getStringExtra("data");
        Objects.requireNonNull(stringExtra);
        jsonData = stringExtra;
        // isGraphData picks both the bar's visibility and the starting tab. True shows the bar and
        // opens the summary at position 0. False hides the bar and opens the detailed view at
        // position 1.
        boolean booleanExtra = getIntent().getBooleanExtra("isGraphData", false);
        graphId = getIntent().getIntExtra("graphId", 0);
        if (booleanExtra) {
            ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).setVisibility(View.VISIBLE);
        } else {
            ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).setVisibility(View.GONE);
        }
        // The bar must be visible or hidden before this call, which adds the items and selects the
        // starting tab, creating the first fragment.
        setupBottomNavigation();

        ((ImageView) findViewById(R.id.filterCloseImage)).setOnClickListener(view -> {
            // The drawer is closed only if it is open.
            int i2 = R.id.drawerLayout;
            if (((DrawerLayout) findViewById(i2)).isDrawerOpen(5)) {
                ((DrawerLayout) findViewById(i2)).closeDrawer(5);
            }
        });
        ((RobotoMediumButton) findViewById(R.id.applyFilterButton)).setOnClickListener(view -> {
            int i2 = R.id.drawerLayout;
            if (((DrawerLayout) findViewById(i2)).isDrawerOpen(5)) {
                ((DrawerLayout) findViewById(i2)).closeDrawer(5);
            }
            // Each filter position's selections become one JSONArray. For example, [["A","B"],[]]
            // becomes [["A","B"],[]], and the second filter then keeps its original value below.
            ArrayList<ArrayList<String>> selectedValues = filterAdapter.getSelectedValues();
            ArrayList<JSONArray> arrayList = new ArrayList<>();
            for (int i4 = 0; i4 < selectedValues.size(); i4++) {
                JSONArray jSONArray2 = new JSONArray();
                for (int i5 = 0; i5 < selectedValues.get(i4).size(); i5++) {
                    jSONArray2.put(selectedValues.get(i4).get(i5));
                }
                arrayList.add(jSONArray2);
            }

            // If jsonData fails to parse, this stays null and is still passed to sendRequest.
            JSONObject jSONObject = null;

            try {
                jSONObject = new JSONObject(getJsonData());
                // If there is no "filter" array, getJSONArray throws into the catch. jSONObject is
                // already assigned at that point, so it is sent unchanged.
                JSONArray jSONArray = jSONObject.getJSONArray("filter");
                if (jSONArray.length() > 0) {
                    // Positions in the "filter" array are matched to the adapter's selection lists
                    // by index, so both must list the filters in the same order.
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i3);

                        // only filters with a selected value are updated
                        if (arrayList.get(i3).length() > 0) {
                            jSONObject2.put("value", arrayList.get(i3));
                        }
                    }
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }

            // When the summary tab is showing, or no detailed fragment exists yet, Apply only
            // closes the drawer. The selections stay in the adapter.
            if (((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).getCurrentSelectedPosition() != 1 || getDetailedFragment() == null) {
                return;
            }
            CardDetailedFragment detailedFragment = getDetailedFragment();
            Objects.requireNonNull(detailedFragment);
            detailedFragment.sendRequest(jSONObject, false);
        });

        ((RobotoMediumTextView) findViewById(R.id.resetFilterText)).setOnClickListener(view -> {
            // Reset also closes the drawer first, using the same open check as Apply.
            int i2 = R.id.drawerLayout;
            if (((DrawerLayout) findViewById(i2)).isDrawerOpen(5)) {
                ((DrawerLayout) findViewById(i2)).closeDrawer(5);
            }
            try {
                new JSONObject(getJsonData());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            List<? extends Filter> filterList = filtersByType;
            Objects.requireNonNull(filterList);
            // Reset rebuilds the adapter from the by-type list and values saved in onFiltersReady,
            // dropping current selections. The detailed tab is then re-rendered without a new
            // request.
            setFilterAdapter(new FilterAdapter(this, filterList, getFilterValues(), getModifyThemeColour()));
            int i3 = R.id.filterRecyclerView;
            ((RecyclerView) findViewById(i3)).setAdapter(getFilterAdapter());
            // Reset uses the same tab and fragment checks as Apply, but re-renders the fragment's
            // current content instead of sending a request.
            if (((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).getCurrentSelectedPosition() != 1 || getDetailedFragment() == null) {
                return;
            }
            CardDetailedFragment detailedFragment = getDetailedFragment();
            Objects.requireNonNull(detailedFragment);
            detailedFragment.renderContent();
        });
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * clearAll runs first so that repeated calls do not duplicate items. Items are added in order,
     * so summary sits at position 0 and detailed at position 1, which are the positions
     * onTabSelected and the filter checks rely on.
     */
    private void setupBottomNavigation() {
        try {
            ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).clearAll();

            try {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).addItem(new BottomNavigationItem(R.drawable.ic_outline_library_books_24, getString(R.string.summary)).setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt()).setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha()));
                ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).addItem(new BottomNavigationItem(R.drawable.ic_feed, getString(R.string.detailed)).setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt()).setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha()));
            } catch (Exception e) {
                // A failure while adding items is logged, and initialise still runs with whatever
                // items were added.
                e.printStackTrace();
            }

            BottomNavigationBar findViewById = (BottomNavigationBar) findViewById(R.id.bottomNavigationBar);
            // The listener is attached only after initialise, and the selectTab call below then
            // chooses the starting tab.
            findViewById.setFirstSelectedPosition(0);
            findViewById.initialise();

            ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {

                @Override
                public void onTabReselected(int position) {
                }

                @Override
                public void onTabUnselected(int position) {
                }

                @Override
                public void onTabSelected(int position) {

                    // For any position other than 0 or 1 the fragment stays null. replaceFragment
                    // then throws, and the catch logs it.
                    Fragment fragment = null;
                    try {
                        if (position != 0) {
                            if (position == 1) {
                                // A new detailed fragment is created on every selection, so the
                                // filter handlers always reach the one currently shown.
                                detailedFragment = new CardDetailedFragment();
                                detailedFragment.setArguments(getIntent().getExtras());
                                fragment = detailedFragment;
                            }
                        } else {
                            fragment = (new CardSummaryFragment());
                            // graphId is put first and all intent extras are added after it, so an
                            // intent "graphId" extra replaces it. When the intent has none, the
                            // fragment gets 0.
                            Bundle bundle = new Bundle();
                            bundle.putInt("graphId", getGraphId());
                            bundle.putAll(getIntent().getExtras());
                            fragment.setArguments(bundle);
                        }

                        replaceFragment(fragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // This matches the starting tab chosen in onCreate: position 0 when the bar is
            // visible, position 1 when it is hidden.
            if (getIntent().getBooleanExtra("isGraphData", false)) {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).selectTab(0);
            } else {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).selectTab(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // When the item id matches the fixed id checked here, the activity finishes. Every item
        // still goes on to the superclass handler.
        if (menuItem.getItemId() == 16908332) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Swaps out whatever fragment is in containerCardView. A null fragment throws before the
     * transaction is committed.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Objects.requireNonNull(fragment);
        beginTransaction.replace(R.id.containerCardView, fragment);
        beginTransaction.commit();
    }

}
