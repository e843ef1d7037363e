/*
 * Shows a task list in a RecyclerView, creating the NewTaskAdapter only once the pager page is
 * visible. setUserVisibleHint and onCreateView share three flags. If the page becomes visible
 * while resumed, the adapter is built at once. If it becomes visible before that, loadPending is
 * set so that onCreateView builds the adapter once the view exists. Hiding the page clears both
 * load flags, and the item and tab callbacks do nothing.
 */
package competent.groove.feetport.ui.newTask.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.adapter.NewTaskAdapter;

import java.util.Objects;

import javax.inject.Inject;

public final class TeamDataFragment extends BaseFragment implements
        CalendarTab,
        NewTaskAdapter.TaskActionListener {

    /**
     * Set true once the visibility path has built the adapter; while true, onCreateView skips
     * setup.
     */
    private boolean dataLoaded;
    /**
     * Set when the page was shown before the fragment was resumed; read by onCreateView to decide
     * whether to build the adapter.
     */
    private boolean loadPending;
    /**
     * Records that a visibility hint arrived at least once; the hide branch clears load flags only
     * after that.
     */
    private boolean visibilityHandled;
    private NewTaskAdapter adapter;
    public View view_;
    @Inject
    public RolesPermissions rolesPermissions;

    /**
     * Throws instead of returning null, so use before injection in onCreateView fails at the first
     * access.
     */
    public final RolesPermissions getRolesPermissions() {
        if (rolesPermissions == null) {
            throw new IllegalStateException("lateinit property rolesPermissions has not been initialized");
        }
        return rolesPermissions;
    }

    /**
     * Each call builds a new adapter and replaces any earlier one on the recyclerView, so the root
     * view and injected permissions must already exist.
     */
    private void setupAdapter() {
        adapter = new NewTaskAdapter(
                requireContext(),
                getModifyThemeColour(),
                2,
                getRolesPermissions(),
                null,
                this
        );
        ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setAdapter(adapter);
    }

    public final View getRootView() {
        if (view_ == null) {
            throw new IllegalStateException("lateinit property view_ has not been initialized");
        }
        return view_;
    }

    public final void setRootView(View v) {
        this.view_ = v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is stored first because setupAdapter reaches the RecyclerView through
        // getRootView.
        setRootView(inflater.inflate(com.feetport.bsnl.sfas.salesport.R.layout.fragment_team_data, container, false));
        // Injection must come before setupAdapter, which calls getRolesPermissions.
        Objects.requireNonNull(activityComponent()).inject(this);
        try {
            // Builds only when an early visible hint was recorded and nothing has loaded yet;
            // otherwise the list stays without an adapter until a hint arrives while resumed.
            if (!dataLoaded) {
                if (loadPending) {
                    try {
                        setupAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
        return getRootView();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        try {
            if (visible) {
                // Once resumed the view already exists, so the adapter can be attached
                // immediately.
                if (isResumed()) {
                    dataLoaded = true;
                    loadPending = false;
                    visibilityHandled = true;
                    try {
                        setupAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    timber.log.Timber.d("FormsFragment setUserVisibleHint 111 ");
                } else {
                    // The view is not ready yet; onCreateView sets up the adapter instead.
                    dataLoaded = false;
                    loadPending = true;
                    visibilityHandled = true;
                    timber.log.Timber.d("FormsFragment setUserVisibleHint 222 ");
                }
            } else if (!visible) {
                // With both flags cleared, a later onCreateView leaves the list empty until the
                // page is shown again.
                if (visibilityHandled) {
                    loadPending = false;
                    dataLoaded = false;
                    timber.log.Timber.d("FormsFragment setUserVisibleHint 333 ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void onSelectionToggled(int position) {
    }

    @Override
    public void onActionSelected(String action, int position, TaskMetaData item) {
    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onTabDeselected() {

    }
}
