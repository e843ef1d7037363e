package competent.groove.feetport.ui.routeplan.today;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.routeplan.best.BestRouteActivity;
import competent.groove.feetport.ui.routeplan.today.fragments.AllPendingTask;
import competent.groove.feetport.ui.routeplan.today.fragments.AllTaskFragment;
import competent.groove.feetport.ui.routeplan.today.fragments.CompletedTodayRoute;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenter;
import competent.groove.feetport.ui.routeplan.today.view.LoadingView;

import javax.inject.Inject;

/**
 * Today's route: the pending, all and completed tasks of the day, one tab each. With the company's
 * planner map on, the menu opens the day's route in visiting order.
 */
public class TodayRouteActivity extends BaseActivity implements LoadingView {

    @Inject
    public TodayRoutePresenter mPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    private View headerView;
    private View progressBar;
    private boolean plannerMap;
    private MenuItem viewRouteItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_host);
        activityComponent().inject(this);
        mPresenter.attachView(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getModifyThemeColour().applyToolbarColors(this, toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.today));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        headerView = findViewById(R.id.header_layout);
        progressBar = findViewById(R.id.progress_bar);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.pending));
        tabs.addTab(tabs.newTab().setText(R.string.all));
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
        if (savedInstanceState == null) {
            showTab(0);
        }
        mPresenter.updatePlannerMode();
    }

    private void showTab(int position) {
        Fragment fragment;
        if (position == 1) {
            fragment = new AllTaskFragment();
        } else if (position == 2) {
            fragment = new CompletedTodayRoute();
        } else {
            fragment = AllPendingTask.Companion.newInstance();
        }
        headerView.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        if (fragment instanceof CompletedTodayRoute) {
            // Set up and loaded as its tab is chosen; not through onUserVisible, which hides the tab strip.
            ((CompletedTodayRoute) fragment).setupRecyclerView();
            ((CompletedTodayRoute) fragment).onTabSelected();
        }
    }

    /** The tab strip. */
    public View getHeaderView() {
        return headerView;
    }

    /** With the company's planner map on, the day's route can be viewed in visiting order (BestRouteActivity). */
    @Override
    public void setProgressVisible(boolean isVisible) {
        plannerMap = isVisible;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        viewRouteItem = plannerMap ? menu.add(R.string.view_route) : null;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item == viewRouteItem) {
            startActivity(new Intent(this, BestRouteActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
