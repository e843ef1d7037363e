/*
 * Hosts a form's task list behind a bottom navigation bar whose tabs (Me, optionally Team, All and
 * Filters) each swap a fragment into the frame layout. onCreate injects dependencies, themes the
 * toolbar and floating buttons, and resolves the form from a shortcut intent or from preferences.
 * It then builds the bar and reselects the tab stored in the static selectedTab, which outlives
 * activity recreation. Role permissions decide which tabs exist and which buttons show, so tab
 * positions shift per user. Fragments call back through the listener methods to restyle the
 * toolbar.
 */
package competent.groove.feetport.ui.newTask;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.mikepenz.iconics.IconicsDrawable;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.all.AllNewTaskFragment;
import competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment;
import competent.groove.feetport.ui.newTask.me.MeFragment;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.newTask.team.TeamFragment;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.Objects;

import javax.inject.Inject;

public final class TaskStageListActivity extends BaseActivity implements MeFragment.TabSelectionListener {
    public static final Companion companion = new Companion();
    /**
     * Index of the bar tab to reopen, written only through Companion.selectTab; being static, it
     * survives recreation of this activity, which is why onCreate leaves it untouched when
     * restoring state.
     */
    private static int selectedTab;
    /** Load-more pages already fetched; the dashboard zeroes it before opening the task list. */
    public static int noLoadMoreTasksMe;
    @Inject
    public DataManager dataManager;

    /**
     * Looks up the enum constant named "ic_" plus the given name, so "group" resolves to ic_group
     * at 24dp; a name with no matching constant makes valueOf throw IllegalArgumentException,
     * which nothing here catches.
     */
    public final Drawable createIcon(String drawableName) {
        Drawable d = new IconicsDrawable(this).icon(IconSet.IconName.valueOf("ic_" + drawableName)).sizeDp(24);

        return d;
    }

    /**
     * Shows a fragment in the frame layout, first reusing a back-stack entry tagged with the
     * fragment's class name if one exists, otherwise replacing the current content.
     */
    public final void switchFragment(boolean addToBackStack, Fragment fragment) {
        try {
            // Every fragment gets an empty argument bundle; setArguments can throw once a
            // fragment's state is saved, so the failure is only logged and the switch proceeds.
            fragment.setArguments(new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Fragment newFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String name = newFragment.getClass().getName();
        // popBackStackImmediate returns true only when an entry with this class name was found and
        // popped to; in that case no replace is queued and the commit carries just the transition
        // and optional back-stack entry.
        if (!manager.popBackStackImmediate(name, 0)) {
            transaction.replace(R.id.frame_layout, newFragment);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (addToBackStack) {
            // The entry is named after the class so a later switch to the same fragment type can
            // pop straight back to it.
            transaction.addToBackStack(name);
        }
        transaction.commit();
    }


    @Inject
    public FormData formSettings;
    @Inject
    public RolesPermissions rolesPermissions;
    @Inject
    public PrefsDataManager prefsDataManager;

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final FormData getFormSettings() {
        return formSettings;
    }

    public final RolesPermissions getRolesPermissions() {
        return rolesPermissions;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    @Override
    public void setColourEnabled(boolean value) {
        if (value) {
            getModifyThemeColour().styleToolbar(TaskStageListActivity.this, (Toolbar) findViewById(R.id.toolbar), formSettings.getHeaderColour(), formSettings.getHeaderTextColour());
            ((LinearLayout) findViewById(R.id.header_strip)).setVisibility(View.GONE);
        } else {
            getSupportActionBar().setTitle(prefsDataManager.getFormName());
            getModifyThemeColour().setToolbarDefault(TaskStageListActivity.this, (Toolbar) findViewById(R.id.toolbar), formSettings.getHeaderColour(), formSettings.getHeaderTextColour());
            ((LinearLayout) findViewById(R.id.header_strip)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The stored tab preference is reset only after the default back handling, so the next
        // visit to this screen starts from position 0.
        super.onBackPressed();
        prefsDataManager.setSelectedTab(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_stage_list);
        // Injection must precede any use of formSettings, rolesPermissions or prefsDataManager
        // below, all of which are null until then.
        activityComponent().inject(this);

        // The toolbar becomes the action bar before getSupportActionBar is used, since it would
        // otherwise return null here.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        try {
            // Tinting and icon replacement run only on Lollipop or newer; older devices keep the
            // button's default look, and any theme lookup failure is logged without stopping
            // setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) findViewById(R.id.add_fab)).setBackgroundTintList(
                    ColorStateList.valueOf(
                        getModifyThemeColour().getPrimaryColour()
                    )
                );
                ((FloatingActionButton) findViewById(R.id.add_fab)).setImageDrawable(getDrawable("add", getModifyThemeColour().getPrimaryIconColour(), 24));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) findViewById(R.id.search_fab)).setBackgroundTintList(
                    ColorStateList.valueOf(
                        getModifyThemeColour().getSecondaryColour()
                    )
                );
                ((FloatingActionButton) findViewById(R.id.search_fab)).setImageDrawable(getDrawable("search", getModifyThemeColour().getSecondaryIconColour(), 24));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Button visibility is set from permissions once at start-up; the tab listener later
        // re-applies or overrides it per tab.
        updateAddFab();
        updateSearchFab();
        try {
            getModifyThemeColour().setToolbarDefault(TaskStageListActivity.this, (Toolbar) findViewById(R.id.toolbar), formSettings.getHeaderColour(), formSettings.getHeaderTextColour());
            getModifyThemeColour().setHeaderStrip(TaskStageListActivity.this, formSettings.getHeaderColour());
            // Color.parseColor throws on a malformed header text colour, so this inner guard keeps
            // that failure from skipping nothing but the icon tint.
            try {
                ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon().setColorFilter(Color.parseColor(formSettings.getHeaderTextColour()), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A launch from a shortcut carries a canonical form name that is resolved to form metadata
        // and copied into preferences, so the fragments read the same form as a normal launch.
        if (getIntent().getBooleanExtra(AppConstants.Companion.isShortcutKey(), false)) {
            FormsMetaData formsMetaData = dataManager.getFormByCanonical(
                    getIntent().getStringExtra(
                            "canonical"
                    )
            );
            if (formsMetaData != null) {

                try {
                    String formName = formsMetaData.getForm_name();
                    prefsDataManager.setFormName(formName);
                    getSupportActionBar().setTitle("" + formName);

                    prefsDataManager.setFormName(formsMetaData.getForm_name());
                    prefsDataManager.setCanonicalName(formsMetaData.getCanonical_name());
                    prefsDataManager.setFormShortcode(formsMetaData.getForm_shortcode());
                    prefsDataManager.setFormId(formsMetaData.getForm_id());
                    prefsDataManager.setFormName(formsMetaData.getForm_name());

                    // Territory lookup is keyed by form name; requireNonNull turns a missing name
                    // into an exception that the surrounding catch logs, leaving territory
                    // preferences as they were.
                    FormTerritories territories = dataManager.getFormTerritories(
                            Objects.requireNonNull(formsMetaData.getForm_name())
                    );
                    // With no territory record the previous territory code and name stay in
                    // preferences unchanged.
                    if (territories != null) {
                        prefsDataManager.setTerritoryCode(territories.getCode());
                        prefsDataManager.setTerritoryName(territories.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An unknown canonical name means the user has no such form, so the screen reports
                // it and closes.
                Toast.makeText(
                    TaskStageListActivity.this,
                    "Activity not assigned",
                    Toast.LENGTH_SHORT
                ).show();
                finish();
            }
        } else {
            // A normal launch relies on the form name already stored in preferences by the caller.
            getSupportActionBar().setTitle(prefsDataManager.getFormName());
        }
        // A new visit opens the requested tab, or the first; a recreated screen keeps its tab.
        if (savedInstanceState == null) companion.selectTab(getIntent().getIntExtra("selectedTab", 0));
        setupBottomNavigation();

        ((FloatingActionButton) findViewById(R.id.search_fab)).setOnClickListener(view ->
            startActivity(new Intent(TaskStageListActivity.this, SearchTaskActivity.class))
        );
        ((FloatingActionButton) findViewById(R.id.add_fab)).setOnClickListener(view -> {
        });
    }

    private void setupBottomNavigation() {
        BottomNavigationBar bottomNavigationView = (BottomNavigationBar) findViewById(R.id.bottomNavigationView);

        // Style 1 is passed to the bar library as its background style constant; the bar colour
        // then comes from the theme's primary colour.
        bottomNavigationView.setBackgroundStyle(1);
        try {
            bottomNavigationView.setBarBackgroundColor(getModifyThemeColour().getPrimaryColour());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Me tab is always present and therefore always at position 0.
        bottomNavigationView
                .addItem(
                        new BottomNavigationItem(
                                createIcon(
                                        "directions_walk"
                                ),
                                getString(R.string.me)
                        ).setActiveColor(getModifyThemeColour().getActiveColour(Objects.requireNonNull(formSettings.getHeaderColour()))).setInActiveColor(
                                getModifyThemeColour().getInactiveColour(Objects.requireNonNull(formSettings.getHeaderColour()))
                        )
                );

        LoginUser it = dataManager.getLoginUser();
        // Only users whose manager flag is exactly the string "1" get a Team tab; any other value,
        // including null, omits it and shifts later tabs down by one.
        if ("1".equals(it.is_manager())) {
            bottomNavigationView.addItem(
                    new BottomNavigationItem(
                            createIcon(
                                    "group"
                            ),
                            getString(R.string.team)
                    ).setActiveColor(getModifyThemeColour().getActiveColour(Objects.requireNonNull(formSettings.getHeaderColour()))).setInActiveColor(
                            getModifyThemeColour().getInactiveColour(Objects.requireNonNull(formSettings.getHeaderColour()))
                    )
            );
        }

        // The All and Filters tabs are each optional, so their positions depend on the tabs before
        // them, for example a non-manager with All hidden and filters on sees Me at 0 and Filters
        // at 1.
        if (!rolesPermissions.isAllTabHidden()) {
            bottomNavigationView.addItem(
                    new BottomNavigationItem(
                            createIcon(
                                    "location_city"
                            ),
                            getString(R.string.all)
                    ).setActiveColor(getModifyThemeColour().getActiveColour(Objects.requireNonNull(formSettings.getHeaderColour()))).setInActiveColor(
                            getModifyThemeColour().getInactiveColour(Objects.requireNonNull(formSettings.getHeaderColour()))
                    )
            );

        }

        if (rolesPermissions.isFilterEnabled()) {
            bottomNavigationView.addItem(
                    new BottomNavigationItem(
                            createIcon(
                                    "filter_alt"
                            ),
                            getString(R.string.filters)
                    ).setActiveColor(getModifyThemeColour().getActiveColour(Objects.requireNonNull(formSettings.getHeaderColour()))).setInActiveColor(
                            getModifyThemeColour().getInactiveColour(Objects.requireNonNull(formSettings.getHeaderColour()))
                    )
            );
        }
        // initialise must follow all addItem calls because the bar lays out only the items present
        // at that point.
        bottomNavigationView.setFirstSelectedPosition(0);
        bottomNavigationView.initialise();

        // The listener is attached before the stored tab is selected below, so the selection
        // happens with the handler in place.
        bottomNavigationView.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

                companion.selectTab(position);
                // MeFragment is the fallback whenever no branch below matches a position.
                BaseFragment fragment = new MeFragment();
                // Tab positions depend on which optional tabs were added above.
                switch (position) {
                    case 0: {
                        updateAddFab();
                        updateSearchFab();
                        fragment = new MeFragment();
                        break;
                    }
                    // Position 1 is Team for managers, else All when it is shown, else Filters,
                    // mirroring the order in which items were added.
                    case 1: {
                        LoginUser it = dataManager.getLoginUser();
                        if ("1".equals(it.is_manager())) {
                            updateAddFab();
                            updateSearchFab();
                            fragment = new TeamFragment();
                        } else if (!rolesPermissions.isAllTabHidden()) {
                            updateAddFab();
                            updateSearchFab();
                            fragment = new AllNewTaskFragment();
                        } else if (rolesPermissions.isFilterEnabled()) {
                            ((FloatingActionButton) findViewById(R.id.add_fab)).setVisibility(View.GONE);
                            ((FloatingActionButton) findViewById(R.id.search_fab)).setVisibility(View.GONE);
                            fragment = new FilterNewTaskFragment();
                        }
                        break;
                    }
                    // Position 2 exists only when at least two optional tabs were added, so the
                    // manager check decides whether it holds All or Filters.
                    case 2: {
                        LoginUser it = dataManager.getLoginUser();
                        if ("1".equals(it.is_manager())) {
                            if (!rolesPermissions.isAllTabHidden()) {
                                updateAddFab();
                                updateSearchFab();
                                fragment = new AllNewTaskFragment();
                            } else if (rolesPermissions.isFilterEnabled()) {
                                ((FloatingActionButton) findViewById(R.id.add_fab)).setVisibility(View.GONE);
                                ((FloatingActionButton) findViewById(R.id.search_fab)).setVisibility(View.GONE);
                                fragment = new FilterNewTaskFragment();
                            }
                        } else if (rolesPermissions.isFilterEnabled()) {
                            ((FloatingActionButton) findViewById(R.id.add_fab)).setVisibility(View.GONE);
                            ((FloatingActionButton) findViewById(R.id.search_fab)).setVisibility(View.GONE);
                            fragment = new FilterNewTaskFragment();
                        }
                        break;
                    }
                    // Position 3 exists only for managers with both All and Filters tabs, and is
                    // then always Filters.
                    case 3: {
                        if (rolesPermissions.isFilterEnabled()) {
                            ((FloatingActionButton) findViewById(R.id.add_fab)).setVisibility(View.GONE);
                            ((FloatingActionButton) findViewById(R.id.search_fab)).setVisibility(View.GONE);
                            fragment = new FilterNewTaskFragment();
                        }
                        break;
                    }
                }
                // Passing false keeps tab switches off the back stack, so Back leaves the activity
                // rather than stepping through tabs.
                switchFragment(false, fragment);
            }

            @Override
            public void onTabReselected(int position) {}

            @Override
            public void onTabUnselected(int position) {

            }
        });
        try {
            // Restores the tab chosen in onCreate or by an earlier selection; if that index cannot
            // be selected, the exception is logged and the Me fragment is shown directly.
            bottomNavigationView.selectTab(selectedTab);
        } catch (Exception e) {
            e.printStackTrace();
            switchFragment(false, new MeFragment());
        }

    }

    private void updateAddFab() {
        // The add button follows the add permission alone.
        if (rolesPermissions.isAddEnabled()) {
            ((FloatingActionButton) findViewById(R.id.add_fab)).setVisibility(View.VISIBLE);
        } else {
            ((FloatingActionButton) findViewById(R.id.add_fab)).setVisibility(View.GONE);
        }
    }

    private void updateSearchFab() {
        // The search button is tied to the filter permission rather than a separate search
        // permission.
        if (rolesPermissions.isFilterEnabled()) {
            ((FloatingActionButton) findViewById(R.id.search_fab)).setVisibility(View.VISIBLE);
        } else {
            ((FloatingActionButton) findViewById(R.id.search_fab)).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as Back, which also resets the stored tab preference,
        // and the event still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected() {
        getSupportActionBar().setTitle(prefsDataManager.getFormName());
        getModifyThemeColour().setToolbarDefault(TaskStageListActivity.this, (Toolbar) findViewById(R.id.toolbar), formSettings.getHeaderColour(), formSettings.getHeaderTextColour());
        ((LinearLayout) findViewById(R.id.header_strip)).setVisibility(View.VISIBLE);
    }


    /**
     * Singleton holder exposed through the static companion field; its private constructor means
     * that field is the only instance.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * Writes the shared static index without validating it against the number of tabs;
         * setupBottomNavigation tolerates a bad value by falling back to the Me fragment.
         */
        public final void selectTab(int p) {
            selectedTab = p;
        }

    }



}
