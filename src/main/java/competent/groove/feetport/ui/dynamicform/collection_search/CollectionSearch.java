/*
 * Runs a screen where the user searches the entries of a collection and returns the chosen entry
 * to the screen that launched it. onCreate reads the collection names, an optional prefilled
 * search value and extra search data from the launching intent. It then sends a first search and
 * watches the text field for further ones. Each search builds a JSON request from those values and
 * the stored activity, canonical-name and territory values, and hands it to the presenter, which
 * answers through showResults. Tapping a row closes the screen and returns that row's JSON as the
 * result.
 */
package competent.groove.feetport.ui.dynamicform.collection_search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dynamicform.collection_search.adapter.CollectionSearchAdapter;
import competent.groove.feetport.ui.dynamicform.collection_search.listener.ItemSelectionListener;
import competent.groove.feetport.ui.dynamicform.collection_search.presenter.CollectionSearchPresenter;
import competent.groove.feetport.ui.dynamicform.collection_search.view.SearchView2;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularEditText;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollectionSearch extends BaseActivity implements SearchView2 {
    private CollectionSearchAdapter adapter;

    private String canonicalName;

    /**
     * Read from the intent's param1 extra. It is sent under colection_item in every request and
     * passed to the adapter on each bind.
     */
    private String collectionItem;

    /**
     * Read from the intent's other-search-data extra and sent unchanged under "others" in every
     * request.
     */
    private String otherSearchData;

    /**
     * Both injected fields stay null until activityComponent().inject runs in onCreate, so nothing
     * may use the presenter or prefs before that call.
     */
    @Inject
    public PrefsDataManager mPrefsDataManager;
    @Inject
    public CollectionSearchPresenter mPresenter;

    /**
     * Prefill for the search field. onCreate uses it to choose the first search: a null or empty
     * value sends a search with an empty value.
     */
    private String searchValue;

    /**
     * default constructor
     */
    public CollectionSearch() {
        super();
        // These defaults only last until onCreate, which replaces them with intent extras.
        // getStringExtra gives null when an extra is absent, so both may become null.
        searchValue = "";
        // The adapter is created here so that setupRecyclerView and showResults can use it before
        // any result has arrived.
        adapter = new CollectionSearchAdapter();
        otherSearchData = "";
    }

    /**
     * Finishes without calling setResult, so the launching screen gets the default canceled result
     * and no selection.
     */
    private final void onCloseClicked(final View view) {
        try {
            finish();
        } catch (final Exception downloadException) {
            downloadException.printStackTrace();
        } // end of try-catch
    }

    /**
     * Builds the request from the screen's fields and the stored prefs. The three pref values and
     * the query are prefixed with "", so each is sent as a string and a null one becomes the text
     * "null". Example: typing abc sends value "abc" together with the canonical_name,
     * colection_item and others taken from the intent.
     */
    private final void requestSearch(final String query_text) {
        try {
            JSONObject request_object = new JSONObject();
            request_object.put("canonical_name", this.canonicalName);
            request_object.put("colection_item", this.collectionItem);
            request_object.put("activity_id", "" + this.getPrefsDataManager().getActivityCode());

            request_object.put("activity_canonical_name", "" + this.getPrefsDataManager().getCanonicalName());

            request_object.put("territory_code", "" + this.getPrefsDataManager().getTerritoryCode());

            request_object.put("value", "" + query_text);
            request_object.put("others", this.otherSearchData);
            timber.log.Timber.d("collection search request  " + request_object);
            // The presenter drops any search still in flight before it starts this one, so only
            // the latest query's reply updates the list.
            this.getPresenter().requestCollectionSearch(request_object);
        } catch (final JSONException downloadException) {
            downloadException.printStackTrace();
        } catch (final Exception downloadException) {
            downloadException.printStackTrace();
        } // end of try-catch
    }

    /**
     * Gives the list a vertical linear layout, default item animations and the shared adapter.
     * Each step looks the list up again by the same id.
     */
    private final void setupRecyclerView() {
        RecyclerView recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Returns the chosen row as JSON text under the canonical-name key, the same key onCreate used
     * to read the incoming canonical name. It then closes the screen with RESULT_OK.
     */
    private final void setResultAndFinish(JSONObject result_object) {
        try {
            Intent intent = new Intent();
            intent.putExtra(AppConstants.INSTANCE.getCanonicalNameKey(), "" + result_object);
            setResult(RESULT_OK, intent);
            finish();
        } catch (final Exception downloadException) {
            downloadException.printStackTrace();
        } // end of try-catch
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.mPrefsDataManager;
    }

    public final CollectionSearchPresenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    public void showResults(final JSONArray jSONArray) {
        try {
            Intrinsics.checkNotNull(jSONArray);
            if (jSONArray.length() == 0) {
                showError(getResources().getString(R.string.error_no_content));
                this.adapter.bindData(this.getModifyThemeColour(), this, this.collectionItem, this.canonicalName, jSONArray, new ItemSelectionListener() {

                    @Override
                    public void onItemSelected(JSONObject jSONObject) {
                        try {
                            timber.log.Timber.d("selected item " + jSONObject);
                            setResultAndFinish(jSONObject);
                        } catch (final NullPointerException npe) {
                            npe.printStackTrace();
                        } catch (final Exception downloadException) {
                            downloadException.printStackTrace();
                        } // end of try-catch
                    }
                });
            } else {
                this.adapter.bindData(this.getModifyThemeColour(), this, this.collectionItem, this.canonicalName, jSONArray, new ItemSelectionListener() {

                    @Override
                    public void onItemSelected(JSONObject jSONObject) {
                        timber.log.Timber.d("selected item " + jSONObject);
                        setResultAndFinish(jSONObject);
                    }
                });
            }
        } catch (final Exception downloadException) {
            downloadException.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_search);

        // Injection must run before attachView because mPresenter is null until then. The view
        // must also be attached before the first requestSearch below, since the presenter works
        // with its view.
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        this.mPresenter.attachView(this);
        try {
            this.canonicalName = this.getIntent().getStringExtra(AppConstants.INSTANCE.getCanonicalNameKey());
            this.collectionItem = this.getIntent().getStringExtra(AppConstants.param1Key);

            try {
                this.searchValue = this.getIntent().getStringExtra("search_value");
            } catch (final Exception downloadException) {
                downloadException.printStackTrace();
            } // end of try-catch

            // Colours the background and toolbar from the theme settings. The back icon has its
            // own try block, so a failure there leaves the background and toolbar already set.
            try {
                timber.log.Timber.d("catalogus  modifyThemeColour " + this.getModifyThemeColour());
                timber.log.Timber.d("catalogus  toolbar " + this.getModifyThemeColour());
                LinearLayout backgroundLayout = (LinearLayout) findViewById(R.id.layoutRoot);
                Intrinsics.checkNotNull(backgroundLayout);
                backgroundLayout.setBackgroundColor(this.getModifyThemeColour().getBackgroundColor());
                this.getModifyThemeColour().applyToolbarTheme(this);
                try {

                    MaterialIconView backIcon = (MaterialIconView) findViewById(R.id.backIcon);
                    Intrinsics.checkNotNull(backIcon);
                    backIcon.setColor(this.getModifyThemeColour().getIconColor());
                } catch (final Exception e) {

                    e.printStackTrace();
                }
            } catch (final Exception downloadException) {
                downloadException.printStackTrace();
            }
            try {
                this.otherSearchData = this.getIntent().getStringExtra(AppConstants.INSTANCE.getOtherSearchDataKey());
                timber.log.Timber.d("collectionSearchMetaData other_search_data " + this.otherSearchData);
            } catch (final Exception downloadException) {
                downloadException.printStackTrace();
            }
            this.setupRecyclerView();
        } catch (final Exception downloadException) {
            downloadException.printStackTrace();
        }


        // Chooses the first search. A null or empty prefill searches with an empty value. A
        // prefill of one or two characters only fills the field and sends nothing, and three or
        // more characters fill the field and search. Example: "ab" appears with no request, while
        // "abc" requests value abc. The text watcher is attached only after this block, so these
        // setText calls do not start a second search.
        try {


            timber.log.Timber.d("search_value " + searchValue);

            if (searchValue != null) {
                Intrinsics.checkNotNull(searchValue);
                if (searchValue.length() != 0) {
                    RobotoRegularEditText searchEditText = (RobotoRegularEditText) findViewById(R.id.searchEditText);
                    Intrinsics.checkNotNull(searchEditText);
                    searchEditText.setText("" + searchValue);
                    Intrinsics.checkNotNull(searchValue);
                    if (searchValue.length() >= 3) {
                        timber.log.Timber.d("search_value " + searchValue);


                        this.requestSearch("" + searchValue);
                    }
                } else {
                    this.requestSearch("");
                }
            } else {
                this.requestSearch("");
            }

        } catch (final Exception downloadException) {
            downloadException.printStackTrace();


            // If the first search fails, the field is cleared. The watcher is not attached yet, so
            // clearing it sends no request.
            RobotoRegularEditText searchEditText = (RobotoRegularEditText) findViewById(R.id.searchEditText);
            Intrinsics.checkNotNull(searchEditText);
            searchEditText.setText("");


        }


        RobotoRegularEditText searchEditText = (RobotoRegularEditText) findViewById(R.id.searchEditText);
        Intrinsics.checkNotNull(searchEditText);
        // From here on every edit goes through afterTextChanged. Typing a and then ab sends
        // nothing, abc sends a request, and deleting back to an empty field sends one with an
        // empty value, the same as the first search without a prefill.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "s");
                timber.log.Timber.d("onQueryTextChange " + editable.length());

                try {

                    // search once at least three characters are typed, or when the field is cleared
                    if (editable.length() >= 3 || editable.length() == 0) {
                        requestSearch("" + editable);
                    }

                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                } catch (final Exception downloadException) {
                    downloadException.printStackTrace();
                } // end of try-catch

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");

            }

        });


        try {
            // FLAG_SECURE, which blocks screenshots, is set only when the user is logged in
            // and the company flag is exactly "1". A null company throws and is caught, and the
            // flag is not set.
            if (getPrefsDataManager().isLoggedIn()) {

                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.isDeleteScreenShot() != null && company.isDeleteScreenShot().equals("1")) {
                    try {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

                    } catch (final Exception downloadException) {
                        downloadException.printStackTrace();
                    } // end of try-catch
                }
            }
        } catch (final Exception downloadException) {
            downloadException.printStackTrace();
        }


        ((MaterialIconView) findViewById(R.id.backIcon)).setOnClickListener(v -> onCloseClicked(v));
        // The layout's other back icon is BeatCollectionSearch's.
        findViewById(R.id.backButton).setVisibility(View.GONE);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Finishes on this fixed item id, and still passes every item on to the superclass.
        if (item.getItemId() == 16908332) {
            finish();
        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Marks this screen as the current one each time it comes to the front, not only when
            // it is created.
            this.getPrefsDataManager().setCurrentScreen(AppConstants.INSTANCE.getCurrentScreenKey());
        } catch (final Exception downloadException) {
            downloadException.printStackTrace();
        } // end of try-catch
    }
}
