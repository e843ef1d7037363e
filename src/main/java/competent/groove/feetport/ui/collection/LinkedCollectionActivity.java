/*
 * Shows one record of linked data, chosen by the JSON object passed in the "data" extra and the
 * intent's "type" extra. For type "linkedCollection" with a JSON "type" of "one-to-one", it asks
 * the presenter to load the linked data using the selected beat plan item's id. The presenter
 * answers through showLinkedCollections, which titles the toolbar and shows the first record in
 * CustomerInfoFragment. Other combinations replace the container with LinkedCollectionFragment or
 * CustomerInfoFragment directly. A back press or the up arrow finishes the whole activity.
 */
package competent.groove.feetport.ui.collection;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.view.LinkedCollectionView;
import competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment;
import competent.groove.feetport.ui.collection.fragments.LinkedCollectionFragment;
import competent.groove.feetport.ui.collection.model.LinkedCollectionModel;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class LinkedCollectionActivity extends BaseActivity implements LinkedCollectionView {
       @Inject
        public LinkedCollectionPresenter mPresenter;

        public final LinkedCollectionPresenter getPresenter(){
            return   this.mPresenter;
        }

/**
 * Read from the intent in onCreate; when absent it stays null and loadCollectionData loads
 * nothing.
 */
private BeatPlanItem selectedItem;

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_collection);
        this.activityComponent().inject(this);
        // The view is attached before any load starts, so the presenter can call
        // showLinkedCollections back on this activity.
        getPresenter().attachView(this);
        setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        try {
            // A missing "title" extra leaves the title null until showLinkedCollections sets one.
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            this.selectedItem = (BeatPlanItem)this.getIntent().getParcelableExtra(AppConstants.Companion.getScannerPackage());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
                getModifyThemeColour().applyToolbarColors(this, (Toolbar)this.findViewById(R.id.toolbar));

                /*Status Bar*/
                getModifyThemeColour().applyStatusBarColor(this);
                try {
                    ((Toolbar)this.findViewById(R.id.toolbar)).getNavigationIcon()
                            .setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }catch (Exception e){
            e.printStackTrace();
        }
        Bundle extras = this.getIntent().getExtras();
         // Throws NullPointerException, ending onCreate, when the activity was started with no
         // extras at all.
         Intrinsics.checkNotNull(extras);

        // A missing "data" extra becomes the empty string, which the JSONObject constructor
        // rejects.
        String data = extras.getString("data", "");

        JSONObject finalObject;
        try {
            finalObject = new JSONObject(data);
        } catch (JSONException e) {
            // The JSONException leaves onCreate as it is, unwrapped. The throw keyword tells the
            // compiler this path never reaches the code below with finalObject unassigned.
            throw sneakyThrow(e);
        }
    Bundle extras1 = this.getIntent().getExtras();
    Intrinsics.checkNotNull(extras1);
        // Only the exact intent type "linkedCollection" with JSON type "one-to-one" goes through
        // the presenter; any other JSON type under "linkedCollection" goes to
        // LinkedCollectionFragment.
        if (Intrinsics.areEqual(extras1.getString("type", ""), "linkedCollection")) {
                if (Intrinsics.areEqual(finalObject.optString("type"), "one-to-one")) {
                        this.loadCollectionData(finalObject);
                    } else {
                        this.replaceFragment(LinkedCollectionFragment.Companion.newInstance(finalObject));
                    }
            } else {
                this.replaceFragment(CustomerInfoFragment.Companion.newInstance(finalObject));
            }
    }

    private final void loadCollectionData(JSONObject finalObject) {
        try {
                // A null selectedItem throws here; the exception is printed and no data is
                // requested.
                this.getPresenter().loadLinkedData(finalObject, "" + this.selectedItem.getId());
            }catch (Exception e) {
            e.printStackTrace();
        }
        }

    private final void replaceFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.containerLinkedCollection, fragment);
            // Each replacement joins the fragment back stack, but onBackPressed finishes the
            // activity instead of popping it.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first element of dataArray is read. A null array or a first record without
     * meta.tablename throws into the outer catch, and no fragment is shown.
     */
    @Override
    public void showLinkedCollections(ArrayList<LinkedCollectionModel> datalist, JSONArray dataArray) {
        try {
            Intrinsics.checkNotNull(dataArray);
            if (dataArray.length() > 0) {
                JSONObject data_obj = dataArray.getJSONObject(0);

                String tablename = data_obj.getJSONObject("meta").getString("tablename");
                Timber.d("dataobj tablename  " + tablename);
                Timber.d("dataobj data_obj  " + data_obj);
                String priorityField = "";
                try {
                    // When priority_fields is absent, optJSONArray returns null and the call
                    // throws; priorityField then stays empty.
                    priorityField = data_obj.getJSONObject("meta").optJSONArray("priority_fields").getString(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Intrinsics.checkNotNull(priorityField);
                    // With meta {"tablename":"orders","priority_fields":["Invoice"]} the title
                    // becomes "Invoice"; without priority_fields it becomes "orders".
                    if ((priorityField == null || priorityField.length() == 0)) {
                        this.getSupportActionBar().setTitle(tablename);
                    } else {
                        this.getSupportActionBar().setTitle(priorityField);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.replaceFragment(CustomerInfoFragment.Companion.newInstance(data_obj));
            } else {
                // An empty result still replaces the container, showing CustomerInfoFragment with
                // an empty JSON object.
                this.replaceFragment(CustomerInfoFragment.Companion.newInstance(new JSONObject()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

        /**
         * Closes the activity right away, so fragments added to the back stack are not popped one
         * by one.
         */
        @Override
        public void onBackPressed() {
            finish();
        }

        @Override
        public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
                // handle arrow click here
                if (item.getItemId() == android.R.id.home) {
                        finish(); // close this activity and return to the previous one (if there is any)
                    }

                // The home item finishes the activity, and the call is still passed to the
                // superclass.
                return super.onOptionsItemSelected(item);
            }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime. T is inferred as RuntimeException at the call site,
        // so a checked exception passes through with no throws clause.
        throw (T) thrown;
    }
    }
