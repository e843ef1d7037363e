/*
 * Screen that lists tasks for one form and territory, pages more in as the list scrolls, and
 * forwards JsonResponseCallback responses to the presenter's assignTask. onCreate injects the
 * presenter, attaches this view, binds views, reads the intent extras and requests the first page,
 * then gives the recycler view its adapter and scroll listener. Each page reaches onDataLoaded,
 * which adds its size to loadedCount and passes it to prepareTaskModels. showTaskList hands an
 * array and its models to the adapter.
 */
package competent.groove.feetport.ui.tasklist.assigntome;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.tasklist.callbacks.JsonResponseCallback;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AssignMeActivity extends BaseActivity implements AssignMeView, JsonResponseCallback {

    /**
     * Created along with the activity object, before onCreate, so it already exists when
     * setupRecyclerView attaches it; its rows arrive only through setData.
     */
    private AssignMeAdapter adapter = new AssignMeAdapter(this);
    /**
     * These hold "" until onCreate copies the form_id and territory extras; getStringExtra returns
     * null for an absent extra, which replaces the default.
     */
    private String formId = "", territory = "";
    /**
     * Running sum of the lengths of the pages passed to onDataLoaded, and the third argument of
     * each later loadTasksPage. For pages of 20 and 15 rows it reaches 35.
     */
    private int loadedCount;
    @Inject
    public AssignMePresenter assignMePresenter;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @Inject
    public PrefsDataManager mPrefsDataManager;

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void showTaskList(JSONArray data_array, ArrayList<TaskListAdapterModel> modelList) {
        Intrinsics.checkNotNullParameter(modelList, "modelList");
        try {
            ActionBar mSupportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(mSupportActionBar);
            // An empty modelList makes get(0) throw. The catch below only prints that, so the
            // title stays unchanged and the adapter still receives the data. A null title shows as
            // the text null.
            mSupportActionBar.setTitle("" + modelList.get(0).getTitle());
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
                return;
            }
        }
        try {
            // This ends the loading state that onDataLoaded turns on with showLoading.
            hideLoading();
            this.adapter.setData(getModifyThemeColour(), getMDataManager(), this.getPrefsDataManager(), this, data_array, modelList);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    private final void setupRecyclerView() {
        getRecyclerview().setAdapter(this.adapter);
        RecyclerView recyclerView = this.getRecyclerview();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        try {
            // Requests the next page, starting after the tasks already loaded
            this.getRecyclerview().addOnScrollListener(new EndlessScrollListener() {
                @Override
                public void onLoadMore() {
                    timber.log.Timber.d("onscroll");
                    // This passes the count held right now. loadedCount grows only in
                    // onDataLoaded, so a second scroll before that page arrives sends the same
                    // value again.
                    AssignMeActivity.this.getAssignMePresenter().loadTasksPage(AssignMeActivity.this.getFormId(), AssignMeActivity.this.getTerritory(), AssignMeActivity.this.getLoadedCount());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final String getFormId() {
        return this.formId;
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager manager = this.mPrefsDataManager;
        if (manager == null) {
            // Throws when the field is read before component.inject in onCreate has filled it.
            Intrinsics.throwUninitializedPropertyAccessException("mPrefsDataManager");
            throw null;
        } else {
            return manager;
        }
    }

    public final int getLoadedCount() {
        return this.loadedCount;
    }

    public final RecyclerView getRecyclerview() {
        RecyclerView recyclerView = this.recyclerview;
        if (recyclerView == null) {
            // ButterKnife.bind in onCreate fills this field, and reading it any earlier throws
            // here.
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
            throw null;
        } else {
            return recyclerView;
        }
    }

    public final String getTerritory() {
        return this.territory;
    }

    @Override
    public void onResponseReceived(String activity_name, String value, int totalStatus, JSONObject data_object) {
        try {
            timber.log.Timber.d("Taskassigned activity_name " + activity_name);
            // The id is read with get and prefixed with "", so a numeric id becomes text. A
            // missing form_id or territory makes getString throw, and the catch skips the
            // assignment. activity_name is only logged.
            this.getAssignMePresenter().assignTask("" + data_object.get("id"), data_object.getString("form_id"), data_object.getString("territory"), value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onDataLoaded(JSONArray data) {
        Intrinsics.checkNotNullParameter(data, "data");

        try {
            timber.log.Timber.d("onSuccess data  " + data);
            // The page is counted before its models are prepared, so a page that then fails in
            // prepareTaskModels still moves the next request forward. An empty page leaves the
            // count unchanged.
            this.loadedCount += data.length();
            showLoading();
            try {
                this.getAssignMePresenter().prepareTaskModels(data);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_assign_me);
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        // Injection must come before onAttach and before any getter of an @Inject field, since
        // those getters throw while their fields are null.
        component.inject(this);
        AssignMePresenter presenter = this.getAssignMePresenter();
        AssignMeView view = this;
        presenter.onAttach(view);
        // recyclerview is usable only from this point on, and setupRecyclerView at the end of
        // onCreate depends on it.
        ButterKnife.bind(this);
        setSupportActionBar(this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);

        try {
            this.getPrefsDataManager().readPreferences();
        } catch (Exception e4) {
            e4.printStackTrace();
        }

        try {
            this.formId = this.getIntent().getStringExtra("form_id");
            this.territory = this.getIntent().getStringExtra("territory");
            // The first page starts at 0, and the scroll listener continues from loadedCount.
            this.getAssignMePresenter().loadTasksPage(this.formId, this.territory, 0);
        } catch (Exception e5) {
            e5.printStackTrace();
        }

        this.setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar's up arrow closes the screen, and the event is still passed on to super.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public final AssignMePresenter getAssignMePresenter() {
        AssignMePresenter presenter = this.assignMePresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assignMePresenter");
            throw null;
        } else {
            return presenter;
        }
    }

}
