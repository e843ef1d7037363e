package competent.groove.feetport.ui.search;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.search.model.FilteredDataModel;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment;
import competent.groove.feetport.ui.tasklist.pending.PendingFragment;
import competent.groove.feetport.ui.tasklist.scheduled.ScheduledFragment;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.PiwikTracker;

import javax.inject.Inject;

/**
 * The results of a task search from SearchViewActivity: the pending, scheduled and completed
 * lists in search mode, each given the filter model that the search screen built.
 */
public class SearchActivity extends BaseActivity {

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public PiwikTracker piwikTracker;

    private Toolbar toolbar;
    private LinearLayout headerLayout;
    private FilteredDataModel filteredData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_host);
        activityComponent().inject(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        headerLayout = findViewById(R.id.header_layout);
        filteredData = getIntent().getParcelableExtra(AppConstants.INSTANCE.getIntentDataKey());
        if (filteredData != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(filteredData.getSearchedValue());
        }

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.pending));
        tabs.addTab(tabs.newTab().setText("Scheduled"));
        tabs.addTab(tabs.newTab().setText(R.string.completed));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first checked state opens first: pending, else completed, else scheduled.
        int first = 1;
        if (filteredData != null && "true".equalsIgnoreCase(filteredData.getPendingState())) {
            first = 0;
        } else if (filteredData != null && "true".equalsIgnoreCase(filteredData.getCompletedState())) {
            first = 2;
        }
        TabLayout.Tab tab = tabs.getTabAt(first);
        if (first == 0) {
            showTab(0);
        } else if (tab != null) {
            tab.select();
        }
    }

    private void showTab(int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        if (position == 1) {
            fragment = new ScheduledFragment();
            args.putString(AppConstants.INSTANCE.getScannerExtraKey(), AppConstants.INSTANCE.getSearchListKey());
        } else if (position == 2) {
            fragment = new CompletedFragment();
            args.putString(AppConstants.INSTANCE.getSearchTermKey(), AppConstants.INSTANCE.getSearchListMode());
            args.putParcelable(AppConstants.param1Key, filteredData);
        } else {
            fragment = new PendingFragment();
            args.putString(AppConstants.INSTANCE.getExtraKey(), AppConstants.INSTANCE.getSearchView());
            args.putParcelable(AppConstants.KEY_DATA, filteredData);
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
