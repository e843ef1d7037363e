/*
 * Search screen for beat collections. Typing three or more characters, or clearing the field,
 * calls the presenter's searchBeats with the text, the search key read from the starting Intent
 * and the previous result count. The presenter answers through showJsonData, which binds the
 * results into one adapter. Tapping a row returns that row as JSON text in the result Intent under
 * the same search key and closes the screen. onCreate injects fields and attaches the view before
 * anything can reach the presenter.
 */
package competent.groove.feetport.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.collection.view.CollectionJsonView;
import competent.groove.feetport.ui.collection.presenter.BeatCollectionSearchPresenter;
import competent.groove.feetport.ui.dynamicform.collection_search.adapter.CollectionSearchAdapter;
import competent.groove.feetport.ui.dynamicform.collection_search.listener.ItemSelectionListener;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularEditText;

import java.util.Objects;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BeatCollectionSearch extends BaseActivity implements CollectionJsonView {

    /**
     * Created once and set on the RecyclerView in setupRecyclerView; every later result goes
     * through bindData on this same instance.
     */
    private CollectionSearchAdapter collectionAdapter = new CollectionSearchAdapter();
    private String secondaryFilter;
    private String primaryFilter;
    /**
     * Replaced in onCreate by the Intent extra under the search key, and becomes null if that
     * extra is absent.
     */
    private String searchValue = "";
    /**
     * Size of the last result set, sent with the next query as text; zero until the first result
     * arrives.
     */
    private int resultCount;

    @Inject
    public BeatCollectionSearchPresenter mPresenter;

    @Inject
    public PrefsDataManager mPrefsDataManager;

    @Override
    public void showJsonData(JSONArray jsonData) {
        try {
            // Both branches bind the data and a listener. The empty case also shows the no-content
            // error and still binds the empty array, so the adapter receives the empty result.
            resultCount = jsonData.length();
            if (jsonData.length() == 0) {
                showError(getResources().getString(R.string.error_no_content));
                collectionAdapter.bindData(getModifyThemeColour(), this, secondaryFilter, primaryFilter, jsonData, new ItemSelectionListener() {
                    @Override
                    public void onItemSelected(JSONObject jsonItem) {
                        try {
                            timber.log.Timber.d("selected item " + jsonItem);
                            returnSelectedItem(jsonItem);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                collectionAdapter.bindData(getModifyThemeColour(), this, secondaryFilter, primaryFilter, jsonData, new ItemSelectionListener() {
                    @Override
                    public void onItemSelected(JSONObject jsonItem) {
                        timber.log.Timber.d("selected item " + jsonItem);
                        returnSelectedItem(jsonItem);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_search);

        ActivityComponent component = activityComponent();
        component.inject(BeatCollectionSearch.this);
        // The presenter field is null until inject runs, so attachView has to follow it.
        getPresenter().attachView(this);


        try {
            searchValue = getIntent().getStringExtra(AppConstants.INSTANCE.getSearchKey());
            try {
                getIntent().getStringExtra("search_value");
            } catch (Exception e) {
                e.printStackTrace();
            }

            setupRecyclerView();

        } catch (Exception e) {
            e.printStackTrace();
        }
        ((RobotoRegularEditText) findViewById(R.id.searchEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                timber.log.Timber.d("onQueryTextChange " + editable.length());
                try {
                    // Search once three characters are typed, or again when the field is cleared
                    if (editable.length() >= 3 || editable.length() == 0) {
                        // For example, typing "ab" sends nothing, "abc" sends a query, and
                        // clearing the field sends an empty query; the string concatenation turns
                        // the Editable into a String.
                        performQuery("" + editable);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        try {
            // Block screenshots when the company asks for it and they are not allowed
            if (!mPrefsDataManager.isScreenshotAllowed() && getMDataManager().getCompany() != null && getMDataManager().getCompany().isDeleteScreenShot() != null) {
                if (Objects.equals(getMDataManager().getCompany().isDeleteScreenShot(), "1")) {
                    try {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The back icon finishes the activity without setting a result, so the caller receives
        // RESULT_CANCELED.
        final BeatCollectionSearch search = BeatCollectionSearch.this;
        ((MaterialIconView) findViewById(R.id.backButton)).setOnClickListener(view -> onBackClicked(search, view));
        // The layout's other back icon is CollectionSearch's.
        findViewById(R.id.backIcon).setVisibility(View.GONE);

    }

    private static final void onBackClicked(BeatCollectionSearch this$0, View it) {
        this$0.finish();
    }

    /**
     * resultCount travels as text, for example "12" after a 12-row result; any exception from the
     * presenter is logged and that query is dropped.
     */
    private void performQuery(String newText) {
        try {
            getPresenter().searchBeats(newText, searchValue, "" + resultCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a vertical LinearLayoutManager, default item animations and the shared adapter.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewById(R.id.recyclerView)).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(collectionAdapter);
    }

    /**
     * The item is sent as its JSON text under the same search key used to start this screen; the
     * result is set before finish so that it reaches the caller.
     */
    private void returnSelectedItem(JSONObject selectedItem) {
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(AppConstants.INSTANCE.getSearchKey(), "" + selectedItem);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen like the back icon, and the call still goes on
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overridden with nothing to do, since views here are looked up through findViewById each time
     * and no cache is kept.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public final PrefsDataManager getPrefsDataManager() {
        return mPrefsDataManager;
    }

    public final BeatCollectionSearchPresenter getPresenter() {
        return mPresenter;
    }
}
