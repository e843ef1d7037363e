/*
 * Lets the user pick one contact from a paged list and hands it back to the calling screen as
 * JSON. onCreate injects the presenters and copies the selected collection into prefs as both form
 * id and collection key. It then attaches this activity as the view of four presenters, styles the
 * toolbar and done button, and calls init, which builds the RecyclerView and asks
 * ContactsPresenter for page 0. Results arrive in showDataModels, which fills the adapter or shows
 * a data-pending panel when the first page is empty. Scrolling to the end requests the next page,
 * the adapter's selection listener recolours the done button, and tapping done returns the first
 * selected model with RESULT_OK. The MapView lifecycle calls are forwarded from the matching
 * activity callbacks.
 */
package competent.groove.feetport.ui.newbeatplan;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.MapView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.ColllectionMetaData;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.view.BeatActionView;
import competent.groove.feetport.ui.homeBuilder.FormDataActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.view.FormDataView;
import competent.groove.feetport.ui.newbeatplan.adapter.BeatPlanContactsAdapter;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanDataView;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Implements four view interfaces so that each presenter can call back into this same activity;
 * several of those callbacks are empty here.
 */
public final class BeatPlanContactSelectionActivity extends BaseActivity implements BeatPlanDataView, BeatActionView, BeatPlanView, FormDataView {
    /**
     * Filled by activityComponent().inject in onCreate; the getters below throw rather than return
     * null if read before injection.
     */
    @Inject
    public ContactsPresenter contactsPresenter;
    @Inject
    public BeatActionPresenter beatActionPresenter;
    @Inject
    public CreateTaskFromContactPresenter taskFromContactPresenter;
    @Inject
    public AddContactPresenter addContactPresenter;
    @Inject
    public DataManager dataManager;
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public CustomTapTarget customTapTarget;
    /**
     * Created in setupRecyclerView and null until then; init and showDataModels assert it is
     * non-null, so setupRecyclerView must succeed before results arrive.
     */
    private BeatPlanContactsAdapter adapter;
    /**
     * viewType, searchQuery and filter are the query arguments passed to loadContacts; only init
     * passes searchQuery, which stays empty here.
     */
    private String viewType = "list";
    private String searchQuery = "";
    /**
     * Zero-based page index: init always requests 0, each onLoadMore adds one before requesting,
     * and showDataModels treats 0 as the first page when deciding on the empty panel.
     */
    private int page;
    private String filter = "all";

    /**
     * Any exception is printed and swallowed, which leaves adapter null and makes later non-null
     * checks in init and showDataModels throw.
     */
    public final void setupRecyclerView() {
        try {
            ((RecyclerView) findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(this));
            BeatPlanContactsAdapter beatPlanContactsAdapter = new BeatPlanContactsAdapter(this, new BeatPlanContactsAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(boolean selected) {
                    // A selection paints the button in the theme's primary dark colour with a
                    // primary-coloured check; no selection restores the grey look set in onCreate.
                    if (selected) {
                        ((FloatingActionButton) BeatPlanContactSelectionActivity.this.findViewById(R.id.fab_done)).setColorNormal(BeatPlanContactSelectionActivity.this.getModifyThemeColour().getPrimaryDarkColorInt());
                        ((FloatingActionButton) BeatPlanContactSelectionActivity.this.findViewById(R.id.fab_done)).setColorPressed(BeatPlanContactSelectionActivity.this.getModifyThemeColour().getPrimaryDarkColorInt());
                        ((FloatingActionButton) BeatPlanContactSelectionActivity.this.findViewById(R.id.fab_done)).setImageDrawable(BeatPlanContactSelectionActivity.this.getDrawable("check", BeatPlanContactSelectionActivity.this.getModifyThemeColour().getPrimaryColor(), 24));
                        // Returning here keeps the grey branch below from overwriting the active
                        // colours.
                        return;
                    }
                    ((FloatingActionButton) BeatPlanContactSelectionActivity.this.findViewById(R.id.fab_done)).setColorNormal(BeatPlanContactSelectionActivity.this.getModifyThemeColour().parseColorSafe("#c4c4c4"));
                    ((FloatingActionButton) BeatPlanContactSelectionActivity.this.findViewById(R.id.fab_done)).setColorPressed(BeatPlanContactSelectionActivity.this.getModifyThemeColour().parseColorSafe("#c4c4c4"));
                    ((FloatingActionButton) BeatPlanContactSelectionActivity.this.findViewById(R.id.fab_done)).setImageDrawable(BeatPlanContactSelectionActivity.this.getDrawableWithColor("check", BeatPlanContactSelectionActivity.this.getModifyThemeColour().parseColorSafe("#767676")));
                }
            });
            // Kept in a field so that onDoneClicked, init and showDataModels all work on this same
            // adapter instance.
            this.adapter = beatPlanContactsAdapter;
            ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(beatPlanContactsAdapter);
            ((RecyclerView) findViewById(R.id.recycler_view)).addOnScrollListener(new EndlessScrollListener() {
                // Loads the next page of contacts when the list is scrolled to its end
                @Override
                public void onLoadMore() {
                    // The page is incremented before the request so that it asks for the next
                    // page, e.g. after the initial load page goes from 0 to 1; the search text is
                    // passed empty here.
                    Timber.d("onscroll");
                    BeatPlanContactSelectionActivity activity = BeatPlanContactSelectionActivity.this;
                    activity.setPage(activity.getPage() + 1);
                    activity.getContactsPresenter().loadContacts(activity.getFilter(), "", "created_date", "", activity.getPage(), activity.getViewType(), "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back arrow and the toolbar subtitle both behave like the system back button, without
     * setting a result.
     */
    private static final void onBackClicked(BeatPlanContactSelectionActivity this$0, View view) {
        this$0.onBackPressed();
    }

    private static final void onTitleClicked(BeatPlanContactSelectionActivity this$0, View view) {
        this$0.onBackPressed();
    }

    // Returns the first selected contact as JSON to the calling screen
    private static final void onDoneClicked(BeatPlanContactSelectionActivity this$0, View view) {
        // With no adapter or an empty selection the tap does nothing and the screen stays open; if
        // several models are selected, only the one at index 0 is sent.
        if (this$0.getAdapter() != null) {
            BeatPlanContactsAdapter beatPlanContactsAdapter = this$0.getAdapter();
            Intrinsics.checkNotNull(beatPlanContactsAdapter);
            Collection<DataModel> selectedModels = beatPlanContactsAdapter.getSelectedModels();
            Intrinsics.checkNotNull(selectedModels);
            if (!selectedModels.isEmpty()) {
                Intent intent = new Intent();
                Gson gson = new Gson();
                BeatPlanContactsAdapter currentAdapter = this$0.getAdapter();
                Intrinsics.checkNotNull(currentAdapter);
                ArrayList<DataModel> list = currentAdapter.getSelectedModels();
                Intrinsics.checkNotNull(list);
                DataModel dataModel = list.get(0);
                Intrinsics.checkNotNull(dataModel);
                // Uses the same "data" key that init reads from its launch intent, so a returned
                // value can be passed in again to preselect it.
                intent.putExtra("data", gson.toJson(dataModel));
                // The result must be set before finish so the caller receives RESULT_OK with the
                // intent.
                this$0.setResult(RESULT_OK, intent);
                this$0.finish();
            }
        }
    }

    /**
     * Shows the "data pending" empty panel. The subtitle is INVISIBLE, so it keeps its space.
     */
    private final void showDataPendingView() {
        // Failures to find or fill these views are printed and ignored, so an empty list can end
        // up with no panel shown.
        try {
            LinearLayout bg_layout = (LinearLayout) findViewById(R.id.bg_layout);
            bg_layout.setVisibility(View.VISIBLE);
            ImageView nodata_img = (ImageView) findViewById(R.id.nodata_img);
            nodata_img.setImageResource(R.drawable.file_emptyscreen_docs);
            RobotoRegularTextView empty_title = (RobotoRegularTextView) findViewById(R.id.empty_title);
            empty_title.setText(getResources().getString(R.string.empty_title_data_pending));
            ((RobotoRegularTextView) findViewById(R.id.empty_subtitle)).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each presenter getter returns the injected field or throws through Intrinsics when injection
     * has not run; the trailing return null is unreachable.
     */
    public final AddContactPresenter getAddContactPresenter() {
        AddContactPresenter addContactPresenter2 = this.addContactPresenter;
        if (addContactPresenter2 != null) {
            return addContactPresenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("addContactPresenter");
        return null;
    }

    public final BeatActionPresenter getBeatActionPresenter() {
        BeatActionPresenter beatActionPresenter2 = this.beatActionPresenter;
        if (beatActionPresenter2 != null) {
            return beatActionPresenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("beatActionPresenter");
        return null;
    }

    public final ContactsPresenter getContactsPresenter() {
        ContactsPresenter contactsPresenter2 = this.contactsPresenter;
        if (contactsPresenter2 != null) {
            return contactsPresenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contactsPresenter");
        return null;
    }

    public final CustomTapTarget getCustomTapTarget() {
        CustomTapTarget customTapTarget2 = this.customTapTarget;
        if (customTapTarget2 != null) {
            return customTapTarget2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("customTapTarget");
        return null;
    }

    public final String getFilter() {
        return this.filter;
    }

    public final int getPage() {
        return this.page;
    }

    public final CreateTaskFromContactPresenter getTaskFromContactPresenter() {
        CreateTaskFromContactPresenter createTaskFromContactPresenter = this.taskFromContactPresenter;
        if (createTaskFromContactPresenter != null) {
            return createTaskFromContactPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskFromContactPresenter");
        return null;
    }

    public final String getViewType() {
        return this.viewType;
    }

    public final void setPage(int i) {
        this.page = i;
    }

    /**
     * Rather than showing an empty view, this reads the collection metadata for the current form
     * id and stores its canonical name, shortcode and collection id in prefs, then starts
     * FormDataActivity; a null form id or missing metadata throws from the non-null checks.
     */
    @Override
    public void showEmptyState() {
        DataManager mDataManager = getMDataManager();
        String formId = getPrefsDataManager().getFormId();
        Intrinsics.checkNotNull(formId);
        ColllectionMetaData collectionMeta = mDataManager.getCollectionMeta(formId);
        PrefsDataManager prefsDataManager2 = getPrefsDataManager();
        Intrinsics.checkNotNull(collectionMeta);
        prefsDataManager2.setCanonicalName(collectionMeta.getCanonical_name());
        getPrefsDataManager().setFormShortcode(collectionMeta.getCollection_shortcode());
        getPrefsDataManager().setCollectionKey(collectionMeta.getCollection_id());
        startActivity(new Intent(this, FormDataActivity.class));
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager2 = this.prefsDataManager;
        if (prefsDataManager2 != null) {
            return prefsDataManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        return null;
    }

    /**
     * The load and the preselection sit in separate try blocks, so a failure while loading does
     * not prevent the preselection.
     */
    public final void init() {
        try {
            setupRecyclerView();
            getContactsPresenter().loadContacts(this.filter, "", "created_date", this.searchQuery, 0, this.viewType, "");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Gson returns null for a missing extra, so with no "data" extra nothing is
            // preselected; malformed JSON throws and is silently ignored by the empty catch.
            DataModel dataModel = (DataModel) new Gson().fromJson(getIntent().getStringExtra("data"), DataModel.class);
            if (dataModel != null) {
                ArrayList<DataModel> arrayList = new ArrayList<>();
                arrayList.add(dataModel);
                BeatPlanContactsAdapter beatPlanContactsAdapter = this.adapter;
                Intrinsics.checkNotNull(beatPlanContactsAdapter);
                // The preselected model is marked in the adapter and the done button is painted
                // directly in the same active colours the selection listener uses.
                beatPlanContactsAdapter.setSelectedModels(arrayList);
                ((FloatingActionButton) findViewById(R.id.fab_done)).setColorNormal(getModifyThemeColour().getPrimaryDarkColorInt());
                ((FloatingActionButton) findViewById(R.id.fab_done)).setColorPressed(getModifyThemeColour().getPrimaryDarkColorInt());
                ((FloatingActionButton) findViewById(R.id.fab_done)).setImageDrawable(getDrawable("check", getModifyThemeColour().getPrimaryColor(), 24));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and all the findViewById calls that
        // follow.
        setContentView(R.layout.activity_beat_plan_contact_selection);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        ButterKnife.bind(this);
        // The collection picked on the previous screen is the one whose contacts this screen reads.
        getPrefsDataManager().setFormId(getPrefsDataManager().getSelectedCollection());
        // The collection key is set to the same value as the form id, from the same preference.
        getPrefsDataManager().setCollectionKey(getPrefsDataManager().getSelectedCollection());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The views are attached before init so that the contact request made there has a view to
        // report back to.
        getContactsPresenter().attachView((BeatPlanDataView) this);
        getBeatActionPresenter().attachView((BeatActionView) this);
        getAddContactPresenter().attachView((BeatPlanView) this);
        getTaskFromContactPresenter().attachView((FormDataView) this);
        // filter is reset to "all" even though the field already starts with that value.
        this.filter = "all";
        // If the form metadata is missing this throws and is caught, leaving the toolbar title and
        // subtitle unchanged; a null form name is shown as the text "null".
        try {
            DataManager mDataManager = getMDataManager();
            String formId = getPrefsDataManager().getFormId();
            Intrinsics.checkNotNull(formId);
            FormsMetaData formsMetaData = mDataManager.getFormsMetaByKey(formId);
            Intrinsics.checkNotNull(formsMetaData);
            String form_name = formsMetaData.getForm_name();
            ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.select_a_contact));
            ((TextView) findViewById(R.id.toolbar_subtitle)).setText("" + form_name);
        } catch (Exception e) {
        }
        ((ImageView) findViewById(R.id.back_button)).setOnClickListener(view -> onBackClicked(this, view));
        ((TextView) findViewById(R.id.toolbar_subtitle)).setOnClickListener(view -> onTitleClicked(this, view));
        // Starts the done button in the grey, inactive look until a contact is selected.
        try {
            ((FloatingActionButton) findViewById(R.id.fab_done)).setColorNormal(getModifyThemeColour().parseColorSafe("#c4c4c4"));
            ((FloatingActionButton) findViewById(R.id.fab_done)).setColorPressed(getModifyThemeColour().parseColorSafe("#c4c4c4"));
            ((FloatingActionButton) findViewById(R.id.fab_done)).setImageDrawable(getDrawableWithColor("check", getResources().getColor(R.color.grey_dark_secondary)));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // init runs after the grey styling so that a preselected contact can override it with the
        // active colours.
        init();
        // The MapView must get onCreate with the saved state before onResume; a missing map view
        // is caught and printed.
        try {
            ((MapView) findViewById(R.id.map_view)).onCreate(savedInstanceState);
            ((MapView) findViewById(R.id.map_view)).onResume();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // Both log lines print the theme helper object itself.
            Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());
            Timber.d("catalogus  toolbar " + getModifyThemeColour());
            ModifyThemeColour modifyThemeColour = getModifyThemeColour();
            int i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) findViewById(i);
            modifyThemeColour.applyToolbarColors(this, toolbar);
            getModifyThemeColour().applyStatusBarColor(this);
            try {
                Toolbar toolbar2 = (Toolbar) findViewById(i);
                Intrinsics.checkNotNull(toolbar2);
                Drawable navigationIcon = toolbar2.getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                // A toolbar without a navigation icon fails the non-null check; the inner catch
                // keeps the toolbar and status bar colours already applied.
                navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        ((FloatingActionButton) findViewById(R.id.fab_done)).setOnClickListener(view -> onDoneClicked(this, view));
        // This check runs after init, so a contact request has already been sent before the screen
        // closes for a form id with no metadata.
        DataManager mDataManager = getMDataManager();
        String formId = getPrefsDataManager().getFormId();
        Intrinsics.checkNotNull(formId);
        if (mDataManager.getFormsMetaByKey(formId) == null) {
            Toast.makeText(this, "Data not available for this user.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached before super.onDestroy so that no callback reaches the view
        // after it is torn down.
        getContactsPresenter().onDetach();
        getBeatActionPresenter().onDetach();
        getAddContactPresenter().onDetach();
        getTaskFromContactPresenter().onDetach();
        super.onDestroy();
        // The null check guards against a layout without map_view; the lookup runs again for the
        // call itself.
        if (((MapView) findViewById(R.id.map_view)) != null) {
            ((MapView) findViewById(R.id.map_view)).onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (((MapView) findViewById(R.id.map_view)) != null) {
            ((MapView) findViewById(R.id.map_view)).onLowMemory();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes without a result but is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (((MapView) findViewById(R.id.map_view)) != null) {
            ((MapView) findViewById(R.id.map_view)).onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Timber.d("map on resume ");
            if (((MapView) findViewById(R.id.map_view)) != null) {
                ((MapView) findViewById(R.id.map_view)).onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty page 0 shows the data-pending panel, while an empty later page is taken as the end
     * of the list, e.g. page 2 returning zero items leaves the existing rows and panel as they
     * are.
     */
    @Override
    public void showDataModels(ArrayList<DataModel> modelArrayList) {
        try {
            Intrinsics.checkNotNull(modelArrayList);
            Timber.d("modelArrayList " + modelArrayList.size());
            try {
                if (modelArrayList.size() == 0) {
                    if (this.page == 0) {
                        showDataPendingView();
                    }
                } else {
                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bg_layout);
                    Intrinsics.checkNotNull(linearLayout);
                    linearLayout.setVisibility(View.GONE);
                    BeatPlanContactsAdapter beatPlanContactsAdapter = this.adapter;
                    Intrinsics.checkNotNull(beatPlanContactsAdapter);
                    // Non-empty results hide the empty panel and go to the adapter along with the
                    // tap-target helper.
                    beatPlanContactsAdapter.updateData(modelArrayList, getCustomTapTarget());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Opens the territory and state selection screen with the presenter's form data and passes the
     * current form id as text under param1Key, which becomes "null" if the id is missing.
     */
    @Override
    public void showFormData(ArrayList<JsonObject> formUid, HashMap<String, JSONArray> boundary, HashMap<String, ArrayList<WorkFlow>> workFlow) {
        Intent intent = SelectActivityTerritoryStateActivity.launcher.createIntent(this, formUid, boundary, workFlow);
        Intrinsics.checkNotNull(intent);
        intent.putExtra(AppConstants.param1Key, "" + getPrefsDataManager().getFormId());
        startActivity(intent);
    }

    /**
     * These view callbacks are required by the interfaces but do nothing on this screen.
     */
    @Override
    public void showJsonContacts(JSONArray jsonArray) {
    }

    @Override
    public void showWorkFlows(ArrayList<FormFilterData> dataList) {
    }

    @Override
    public void onStatusUpdated(int status) {
    }

    @Override
    public void setEmptyState(boolean emptyState) {
    }

    @Override
    public void showCustomerDetail(CustomerDetailData response) {
    }

    @Override
    public void onActionCompleted() {
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * May return null when setupRecyclerView failed or has not run yet, which is why callers check
     * it.
     */
    public final BeatPlanContactsAdapter getAdapter() {
        return this.adapter;
    }
}
