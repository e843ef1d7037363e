/*
 * Lets the user pick one contact from a paged, searchable list and hands it back to the launching
 * screen as an activity result. onCreate builds a BeatPlanItem2 filter from the form metadata
 * named in the intent, then sets up the RecyclerView and its adapter and asks the presenter for
 * the first page. showBeatPlans, the MeetingBeatPlanView callback, appends each page and advances
 * loadedCount. The endless scroll listener uses that count as the offset of the next request, and
 * each new search or search collapse resets it to zero. Tapping a row returns its name and contact
 * id and closes the screen.
 */
package competent.groove.feetport.ui.meetings;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2;
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel;
import competent.groove.feetport.ui.meetings.listener.MeetingBeatPlanView;
import competent.groove.feetport.ui.meetings.adapter.ChooseContactAdapter;
import competent.groove.feetport.ui.meetings.controller.ChooseContactController;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import androidx.core.view.MenuItemCompat;

import io.realm.RealmList;

import java.util.ArrayList;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import timber.log.Timber;

public final class ChooseContactForMeetingActivity extends BaseActivity implements MeetingBeatPlanView, SearchView.OnQueryTextListener {
    /**
     * Its constructor is private, so this shared, stateless instance is the only one.
     */
    public static final ToolbarTinter tinter = new ToolbarTinter();
    /**
     * Set once the search text has been non-empty. From then on every text change refetches, even
     * a change back to empty, until a collapse clears it.
     */
    private boolean hasQuery = false;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu has been created.
     */
    private MenuItem searchMenuItem;

    private SearchView searchView;
    /**
     * True while the search view is expanded. The scroll listener loads no further pages while it
     * is set, so a search shows only its first page.
     */
    private boolean searchActive;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @Inject
    public ChooseContactController mPresenter;
    private ChooseContactAdapter adapter;
    /**
     * Stays null when no form metadata is found for the intent's form id. Later steps then throw
     * and are caught, and fetchContacts receives null.
     */
    private competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2 searchParams;
    private String currentQuery = "";
    /**
     * Rows delivered since the last reset, sent as the string offset of the next page. For
     * example, two pages of 20 rows give the offset "40".
     */
    private int loadedCount = 0;
    private competent.groove.feetport.ui.beatPlan.model.BeatPlanItem selectedItem;
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public CustomTapTarget customTapTarget;

    /**
     * Clears the list and offset, requests the first page and registers the paging listener. It is
     * called only from setupRecyclerView, which onCreate calls once, so one scroll listener is
     * registered per screen.
     */
    private void loadContacts(final competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2 searchParams) {
        final competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2 params = searchParams;
        try {
            this.showLoading();
            this.adapter.clear();
            this.loadedCount = 0;
            // An empty blankText leaves currentQuery as it was.
            if (AppConstants.blankText.length() != 0) {
                this.currentQuery = AppConstants.blankText;
            }

            // The second argument is the search text, empty here, and "0" asks for the first page.
            this.getPresenter().fetchContacts(currentQuery, "", params, "0");
            // The indicator is hidden as soon as the request is made, without waiting for results.
            // showBeatPlans hides it again.
            this.hideLoading();
            try {
                this.getRecyclerView().addOnScrollListener(new EndlessScrollListener() {
                    // Loads the next page, offset by the number of contacts loaded so far
                    @Override
                    public void onLoadMore() {
                        try {
                            Timber.d("loadmoredata");
                            try {
                                // Unlike loadContacts, this sets currentQuery to blankText even
                                // when blankText is empty.
                                ChooseContactForMeetingActivity.this.setCurrentQuery(AppConstants.blankText);
                                if (!ChooseContactForMeetingActivity.this.isSearchActive()) {
                                    // The offset is the count as a decimal string. With 25 rows
                                    // loaded, the request asks for "25" onward.
                                    ChooseContactForMeetingActivity.this.getPresenter().fetchContacts(ChooseContactForMeetingActivity.this.getCurrentQuery(), "", params, "" + ChooseContactForMeetingActivity.this.getLoadedCount());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getLoadedCount() {
        return loadedCount;
    }

    /**
     * Must run after ButterKnife.bind has set recyclerview. The adapter starts with an empty list
     * because loadContacts clears it and refills it through showBeatPlans.
     */
    private void setupRecyclerView(competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2 searchParams) {
        this.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new ChooseContactAdapter(this, new ArrayList(), new ChooseContactAdapter.ContactActionListener() {
            @Override
            public void onPrimaryAction(String tag, competent.groove.feetport.ui.beatPlan.model.BeatPlanItem item) {
                try {
                    // Stores the tapped row before returning it. A failure while building the
                    // result is caught, and the screen stays open.
                    ChooseContactForMeetingActivity.this.setSelectedItem(item);
                    ChooseContactForMeetingActivity.this.returnSelectedContact(ChooseContactForMeetingActivity.this.getSelectedItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onIconAction(competent.groove.feetport.ui.meetings.adapter.ChooseContactAdapter.MyViewHolder holder, competent.groove.feetport.ui.beatPlan.model.BeatPlanItem item) {
            }
        });
        this.getRecyclerView().setAdapter(this.adapter);
        this.loadContacts(searchParams);
    }

    public final CustomTapTarget getCustomTapTarget() {
        return this.customTapTarget;
    }

    public final BeatPlanItem getSelectedItem() {
        return this.selectedItem;
    }

    public final String getCurrentQuery() {
        return this.currentQuery;
    }

    public final ChooseContactController getPresenter() {
        return this.mPresenter;
    }

    public final BeatPlanItem2 getSearchParams() {
        return this.searchParams;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerview;
    }

    public final MenuItem getSearchMenuItem() {
        return this.searchMenuItem;
    }

    public final boolean isSearchActive() {
        return this.searchActive;
    }

    public final void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    public final void setSelectedItem(BeatPlanItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public final void setCurrentQuery(String currentQuery) {
        this.currentQuery = currentQuery;
    }

    /**
     * -1 is Activity.RESULT_OK. The caller receives the row's getPriority1 value under "name" and
     * its contact id under "col_id", and finishing hands both to the caller.
     */
    public final void returnSelectedContact(BeatPlanItem selectedItem) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("name", selectedItem.getPriority1());
        returnIntent.putExtra("col_id", selectedItem.getContactId());
        this.setResult(-1, returnIntent);
        this.finish();
    }

    public final void setHasQuery(boolean hasQuery) {
        this.hasQuery = hasQuery;
    }

    public final void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }

    @Override
    public void showBeatPlans(ArrayList<BeatTaskDataModel> list) {
        try {
            this.hideLoading();
            // The count grows even when the adapter is still null, in which case the rows are not
            // shown. A null list throws here, is caught, and leaves the count unchanged.
            this.loadedCount += list.size();

            try {
                if (this.adapter != null) {
                    int j = 0;
                    int last = list.size() - 1;
                    // An empty page skips the loop, so nothing is added.
                    if (last >= 0) {
                        do {
                            int i = j;
                            j = i + 1;
                            ChooseContactAdapter contactAdapter = this.adapter;
                            Object item = list.get(i);
                            // Each row is added with the flag false, the tag "tick" and the
                            // screen's theming objects, as they stand.
                            contactAdapter.addItem((BeatTaskDataModel) item, false, this.getPrefsDataManager(), this.getModifyThemeColour(), this.getCustomTapTarget(), this.getToolbar(), "tick");
                        } while (j <= last);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            RecyclerView.Adapter recyclerAdapter = this.getRecyclerView().getAdapter();
            recyclerAdapter.getItemCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up recyclerview and toolbar
        // in it.
        this.setContentView(R.layout.activity_choose_contact_for_meeting);
        ButterKnife.bind(this);
        ActivityComponent component = this.activityComponent();
        // Injection must come before getPresenter, or mPresenter is still null.
        component.inject(this);
        // Attaching this view before any fetch gives the presenter somewhere to send its results.
        this.getPresenter().onAttach(this);
        // Until the toolbar is installed as the action bar, getSupportActionBar returns nothing to
        // configure.
        this.setSupportActionBar(this.getToolbar());
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);

        try {
            Timber.d("catalogus  modifyThemeColour " + this.getModifyThemeColour());
            Timber.d("catalogus  toolbar " + this.getModifyThemeColour());
            // Theming failures are caught, so the screen still loads with default colours.
            this.getModifyThemeColour().applyToolbarTheme(this, this.getToolbar());
            this.getModifyThemeColour().applyTheme(this);

            try {
                Drawable navigationIcon = this.getToolbar().getNavigationIcon();
                // SRC_ATOP recolours the back icon while keeping its shape. If there is no
                // navigation icon, this throws and is caught.
                navigationIcon.setColorFilter(this.getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Any failure in tinting the overflow icon is ignored.
            tinter.tintOverflowIcon(this.getToolbar(), this.getModifyThemeColour().getIconColour());
        } catch (Exception e) {
        }

        try {
            actionBar = this.getSupportActionBar();
            actionBar.setTitle("Choose Contact");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The form id comes from the launching intent. If no metadata matches it, searchParams
        // stays null.
        String formId = this.getIntent().getStringExtra(AppConstants.Companion.getFormIdKey());
        FormsMetaData assignedForm = this.getPresenter().getFormMetaData(formId);
        if (assignedForm != null) {
            this.searchParams = new BeatPlanItem2();
            BeatPlanItem2 params = this.searchParams;
            // Contacts are drawn from the collection named by the intent's source id.
            params.setCollectionCanonicalName(this.getIntent().getStringExtra(AppConstants.sourceIdKey));
            // A contact is searched for in the whole collection, outside any beat plan.
            params.setBeatPlanId("");
            params = this.searchParams;
            params.setCategory("collection");
            params = this.searchParams;
            params.setFormName(assignedForm.getForm_name());
            params = this.searchParams;
            // The filter starts at offset 0 with no text filter.
            params.setOffset(0);
            params = this.searchParams;
            params.setFilter("");

            try {
                params = this.searchParams;
                RealmList assignedActivities = assignedForm.getAssigned_activities();
                // Uses the form's first assigned activity. An empty list throws here and is
                // caught, leaving the activity id unset.
                RealmString firstActivity = (RealmString) assignedActivities.get(0);
                // String concatenation turns a null value into the text "null".
                params.setActivityId("" + firstActivity.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            ArrayList<String> idList = new ArrayList<>();
            BeatPlanItem2 params = this.searchParams;
            // Throws and is caught when searchParams is null.
            params.setIdList(idList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BeatPlanItem2 params = this.searchParams;
        if (params != null) {
            params.setSearchText("");
        }
        // This request is made before the adapter exists. Rows that arrive before
        // setupRecyclerView runs are counted but not shown, and loadContacts then resets the list
        // and requests the first page again.
        this.getPresenter().fetchContacts(this.currentQuery, "", this.searchParams, "0");
        this.setupRecyclerView(this.searchParams);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MaterialMenuInflater inflater = MaterialMenuInflater.with(this);
        // Menu icons are drawn in the theme's icon colour.
        inflater.setDefaultColor(this.getModifyThemeColour().getIconColour());
        inflater.inflate(R.menu.menu_choose_contact, menu);

        try {
            // If the menu has no search item, the calls below throw and are caught, and search
            // stays unavailable.
            this.searchMenuItem = menu.findItem(R.id.search);
            MenuItem searchItem = this.searchMenuItem;
            // The search item is shown each time the menu is created, and again on each
            // collapse.
            searchItem.setVisible(true);
            MenuItem actionItem = this.searchMenuItem;
            this.searchView = (SearchView) MenuItemCompat.getActionView(actionItem);
            SearchView view = this.searchView;
            // Every keystroke is routed to onQueryTextChange below.
            view.setOnQueryTextListener(this);
            searchItem = this.searchMenuItem;
            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    Timber.d("search collapse");
                    MenuItem menuItem = ChooseContactForMeetingActivity.this.getSearchMenuItem();
                    menuItem.setVisible(true);
                    ChooseContactForMeetingActivity.this.setHasQuery(false);
                    ChooseContactAdapter contactAdapter = ChooseContactForMeetingActivity.this.getAdapter2();
                    contactAdapter.clear();
                    ChooseContactForMeetingActivity.this.setLoadedCount(0);
                    ChooseContactForMeetingActivity.this.setSearchActive(false);
                    ChooseContactForMeetingActivity.this.getPresenter().fetchContacts(ChooseContactForMeetingActivity.this.getCurrentQuery(), "", ChooseContactForMeetingActivity.this.getSearchParams(), "0");
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    Timber.d("search expand");
                    ChooseContactForMeetingActivity.this.setSearchActive(true);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing still falls through to the superclass handler below.
            this.finish();
        }

        if (item.getItemId() == R.id.search) {
            MenuItem searchItem = this.searchMenuItem;
            // A toolbar tap on search expands it, which runs onMenuItemActionExpand.
            searchItem.expandActionView();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Timber.d("search onQueryTextChange  " + newText);
        // Empty text before any typing, such as on expand, triggers no fetch.
        if (newText.length() != 0) {
            this.hasQuery = true;
        }

        if (this.hasQuery) {
            try {
                this.adapter.clear();
                this.loadedCount = 0;
                // Refetches from offset 0 with newText as the search text. Clearing the text after
                // a search therefore reloads the unfiltered first page.
                this.getPresenter().fetchContacts(this.currentQuery, newText, this.searchParams, "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Results already follow each keystroke, so submitting only logs.
        Timber.d("search onQueryTextSubmit");
        return false;
    }


    public final ChooseContactAdapter getAdapter2() {
        return this.adapter;
    }

    public static final class ToolbarTinter {
        private ToolbarTinter() {
        }

        /**
         * Wrapping lets DrawableCompat tint the overflow icon on every API level. mutate keeps the
         * tint off other users of the same drawable. A toolbar with no overflow icon is left
         * unchanged.
         */
        public final void tintOverflowIcon(Toolbar toolbar, int iconColour) {
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                Drawable wrapped = DrawableCompat.wrap(overflowIcon);
                DrawableCompat.setTint(wrapped.mutate(), iconColour);
                toolbar.setOverflowIcon(wrapped);
            }

        }
    }
}
