/*
 * Lists the person's collections, lets the user pick one, and uses the pick to open contact
 * selection. init loads the list from DataManager and preselects the item whose canonical name
 * equals the incoming "collection" extra, or the first item when that extra is empty. When a
 * preselection exists, init immediately stores it in prefs and starts
 * BeatPlanContactSelectionActivity for a result, so the list may only flash past. A successful
 * child result is passed back to this activity's caller together with the stored collection, and
 * this activity finishes. Both injected managers must be set before init runs, because their
 * getters throw while the fields are null.
 */
package competent.groove.feetport.ui.dashboard;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dashboard.adapter.CollectionSelectionAdapter;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactSelectionActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses request code 102 for the contact-selection launch, and onActivityResult reacts only to that
 * code.
 */
public final class CollectionSelectionActivity extends BaseActivity {
    /**
     * Filled by activityComponent().inject in onCreate; read it through getDataManager, which
     * throws until injection has happened.
     */
    @Inject
    public DataManager dataManager;

    /**
     * Set by the adapter callback or by the preselection in init; while it is null, a tap on the
     * fab does nothing.
     */
    private FormsMetaData selectedForm;
    private CollectionSelectionAdapter adapter;

    @Inject
    public  PrefsDataManager prefsDataManager;


    /**
     * Stores the canonical name in prefs before launching, because onActivityResult reads the
     * collection back from prefs. Unlike the automatic launch in init, this one does not forward
     * the incoming intent's extras.
     */
    private static final void onFabClicked(CollectionSelectionActivity collectionSelectionActivity, View it) {
        Intrinsics.checkNotNullParameter(collectionSelectionActivity, "this$0");
        if (collectionSelectionActivity.getSelectedForm() != null) {
            collectionSelectionActivity.getPrefsDataManager().setSelectedCollection(collectionSelectionActivity.getSelectedForm().getCanonical_name());
            collectionSelectionActivity.startActivityForResult(new Intent(collectionSelectionActivity, BeatPlanContactSelectionActivity.class), 102);
        }
    }

    private final void init() {
        DataManager dataManager = getDataManager();
        // If this returns null, the checkNotNull calls below throw NullPointerException during
        // init.
        final ArrayList forms = dataManager.getPersonCollections();
        // The adapter reports a row position, and that position indexes this same forms list,
        // which is also handed to the adapter through setForms.
        adapter = new CollectionSelectionAdapter(this, getPrefsDataManager(), new CollectionSelectionAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                CollectionSelectionActivity collectionSelectionActivity = CollectionSelectionActivity.this;
                Intrinsics.checkNotNull(forms);
                collectionSelectionActivity.setSelectedForm((FormsMetaData) forms.get(position));
                // The else branch runs only if the list holds a null at that position; it puts the
                // fab back to its grey, inactive look.
                if (CollectionSelectionActivity.this.getSelectedForm() != null) {
                    ((FloatingActionButton) CollectionSelectionActivity.this.findViewById(R.id.fabSelect)).setColorNormal(CollectionSelectionActivity.this.getModifyThemeColour().getHighlightColor());
                    ((FloatingActionButton) CollectionSelectionActivity.this.findViewById(R.id.fabSelect)).setColorPressed(CollectionSelectionActivity.this.getModifyThemeColour().getHighlightColor());
                    ((FloatingActionButton) CollectionSelectionActivity.this.findViewById(R.id.fabSelect)).setImageDrawable(CollectionSelectionActivity.this.getDrawable("check", CollectionSelectionActivity.this.getModifyThemeColour().getIconColor(), 24));
                    return;
                }
                ((FloatingActionButton) CollectionSelectionActivity.this.findViewById(R.id.fabSelect)).setColorNormal(CollectionSelectionActivity.this.getModifyThemeColour().parseColor("#c4c4c4"));
                ((FloatingActionButton) CollectionSelectionActivity.this.findViewById(R.id.fabSelect)).setColorPressed(CollectionSelectionActivity.this.getModifyThemeColour().parseColor("#c4c4c4"));
                ((FloatingActionButton) CollectionSelectionActivity.this.findViewById(R.id.fabSelect)).setImageDrawable(CollectionSelectionActivity.this.getDrawableWithColor("check", CollectionSelectionActivity.this.getModifyThemeColour().parseColor("#767676")));
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        Intrinsics.checkNotNull(forms);
        Intrinsics.stringPlus("assigne ===>", forms.size());
        CollectionSelectionAdapter collectionSelectionAdapter = adapter;
        Intrinsics.checkNotNull(collectionSelectionAdapter);
        collectionSelectionAdapter.setForms(forms);
        // Preselect the collection passed in the intent, or the first one when none is given
        if (TextUtils.isEmpty(getIntent().getStringExtra("collection"))) {
            if (!forms.isEmpty()) {
                selectedForm = (FormsMetaData) forms.get(0);
            }
        } else {
            // Linear scan in which the first canonical-name match wins, compared with null-safe
            // equality. For names ["a","b"] and extra "b": size is 1, index 0 fails, i2=1 is not
            // above 1, index 1 matches and the loop breaks. If the list is empty, size is -1 and
            // the loop is skipped; if nothing matches, selectedForm stays null and nothing is
            // launched.
            int i = 0;
            int size = forms.size() - 1;
            if (0 <= size) {
                while (true) {
                    int i2 = i + 1;
                    Object obj = forms.get(i);
                    // Throws if the list contains a null element.
                    Intrinsics.checkNotNull(obj);
                    if (Intrinsics.areEqual(((FormsMetaData) obj).getCanonical_name(), getIntent().getStringExtra("collection"))) {
                        selectedForm = (FormsMetaData) forms.get(i);
                        break;
                    }
                    if (i2 > size) {
                        break;
                    }
                    i = i2;
                }
            }
        }
        // A preselection highlights its row and the fab, then skips the user's tap and goes
        // straight to contact selection.
        if (selectedForm != null) {
            CollectionSelectionAdapter collectionSelectionAdapter2 = adapter;
            Intrinsics.checkNotNull(collectionSelectionAdapter2);
            FormsMetaData formsMetaData = selectedForm;
            Intrinsics.checkNotNull(formsMetaData);
            String canonical_name = formsMetaData.getCanonical_name();
            Intrinsics.checkNotNull(canonical_name);
            collectionSelectionAdapter2.selectCanonicalName(canonical_name);
            ((FloatingActionButton) findViewById(R.id.fabSelect)).setColorNormal(getModifyThemeColour().getHighlightColor());
            ((FloatingActionButton) findViewById(R.id.fabSelect)).setColorPressed(getModifyThemeColour().getHighlightColor());
            ((FloatingActionButton) findViewById(R.id.fabSelect)).setImageDrawable(getDrawable("check", getModifyThemeColour().getIconColor(), 24));
            getPrefsDataManager().setSelectedCollection(selectedForm.getCanonical_name());
            Intent intent = new Intent(this, BeatPlanContactSelectionActivity.class);

            // The incoming extras, including "collection", are forwarded only when a collection
            // was passed in; a default first-item pick starts the child with no extras.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("collection"))) {
                Bundle extras = getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                intent.putExtras(extras);
            }
            startActivityForResult(intent, 102);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null before injection.
     */
    public final DataManager getDataManager() {
        DataManager dataManager2 = dataManager;
        if (dataManager2 != null) {
            return dataManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    public final FormsMetaData getSelectedForm() {
        return selectedForm;
    }

    public final void setSelectedForm(FormsMetaData formsMetaData) {
        selectedForm = formsMetaData;
    }

    /**
     * Same guard as getDataManager: throws until injection has set the field.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager2 = prefsDataManager;
        if (prefsDataManager2 != null) {
            return prefsDataManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The child's extras are added after "collection", so a "collection"
        // extra returned by the child overrides the value from prefs.
        if (requestCode == 102 && resultCode == RESULT_OK && intent != null) {
            Intent intent2 = new Intent();
            intent2.putExtra("collection", getPrefsDataManager().getSelectedCollection());
            intent2.putExtras(intent);
            // A cancelled result, a null intent or any other request code leaves this activity
            // open on its list.
            setResult(RESULT_OK, intent2);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_customer_selection);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection must come before init, since init and the fab handler go through the throwing
        // getters.
        activityComponent.inject(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayShowHomeEnabled(true);
        // Theming failures are only logged, so a missing toolbar or navigation icon does not stop
        // setup.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
            getModifyThemeColour().applyToolbarColors(this, toolbar);
            getModifyThemeColour().applyStatusBarColor(this);
            try {
                Drawable navigationIcon = ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(this.getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        supportActionBar3.setTitle(getString(R.string.select_collection));
        // The fab starts grey. If any call here throws, the empty catch also leaves the click
        // listener unattached.
        try {
            ((FloatingActionButton) findViewById(R.id.fabSelect)).setColorNormal(getModifyThemeColour().parseColor("#c4c4c4"));
            ((FloatingActionButton) findViewById(R.id.fabSelect)).setColorPressed(getModifyThemeColour().parseColor("#c4c4c4"));
            ((FloatingActionButton) findViewById(R.id.fabSelect)).setImageDrawable(getDrawableWithColor("check", getResources().getColor(R.color.grey_dark_secondary)));
            ((FloatingActionButton) findViewById(R.id.fabSelect)).setOnClickListener(view -> onFabClicked(this, view));
        } catch (Exception unused) {
        }
        // Runs last so the fab is already styled and the managers are injected; it may start the
        // child activity at once.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
