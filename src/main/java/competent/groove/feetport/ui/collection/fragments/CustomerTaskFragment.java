/*
 * Shows one customer's tasks as a sticky-header list inside CustomerDetailActivity and lets the
 * user start a new task. onCreateView injects dependencies, attaches the fragment as the view of
 * two presenters and themes both the activity's detail FAB and the fragment's own create-task FAB.
 * onPrepareOptionsMenu keeps the menu and sends tracking data for the customer taken from the
 * activity intent. The CustomerTaskView callbacks then work in order: showTasksJson fills the menu
 * with territories and passes the first territory's tasks to the presenter, and showTaskList draws
 * the list. The create-task FAB loads form data, and the showFormData callback opens
 * SelectActivityTerritoryStateActivity.
 */
package competent.groove.feetport.ui.collection.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.adapter.TaskSectionAdapter;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenter;
import competent.groove.feetport.ui.collection.view.CustomerTaskView;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.view.FormDataView;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback;
import competent.groove.feetport.ui.tasklist.model.ActionDataModel;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

/**
 * Acts as the view for CustomerTaskPresenter and CreateTaskFromContactPresenter, and as the
 * adapter's task callback. The RecyclerView touch-listener methods leave every touch unhandled.
 */
public final class CustomerTaskFragment extends BaseFragment implements CustomerTaskView, RecyclerView.OnItemTouchListener,
        TaskActionCallback, FormDataView {

    /**
     * Built again by each setupRecyclerView call, so it stays null until showTaskList first
     * receives a non-empty list.
     */
    private TaskSectionAdapter taskAdapter;
    /**
     * The customer read from the host activity's intent in onPrepareOptionsMenu.
     */
    private BeatPlanItem dataModel;
    /**
     * Kept from onPrepareOptionsMenu so that showTasksJson can add territory items; it is null
     * until the menu has been prepared.
     */
    private Menu optionsMenu;
    /**
     * Set from the cast in onCreateView and read later by the detail FAB's click listener.
     */
    private Activity hostActivity;
    public View rootView;

    @Inject
    public ContactsPresenter contactsPresenter;

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager mPrefsDataManager;

    @Inject
    public CustomerTaskPresenter mPresenter;

    @Inject
    public CreateTaskFromContactPresenter taskFromContactPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_customer_tasks, container, false);
        setRootView(view);

        // Injection has to come first because the presenters are injected fields; attaching before
        // this would dereference null.
        activityComponent().inject(this);
        getMPresenter().attachView(this);
        getTaskFromContactPresenter().attachView(this);

        try {
            // If the host is not a CustomerDetailActivity, the cast throws and the outer catch
            // skips all detail-FAB setup.
            CustomerDetailActivity activity = (CustomerDetailActivity) getActivity();
            hostActivity = activity;
            // The tint, icon and click listener are set only on API 21 and above, so on older
            // devices the FAB keeps its layout defaults and has no listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) activity.findViewById(R.id.detailFab))
                        .setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getColorPrimary()));
                Drawable myFabSrc = requireActivity().getResources().getDrawable(R.drawable.ic_plus_white);
                // A new drawable from the constant state, plus mutate, gives this FAB its own
                // copy, so the colour filter does not tint other users of the same resource.
                Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                // MULTIPLY scales the icon's pixels by the theme's secondary colour; the
                // background above uses the primary colour.
                willBeWhite.mutate()
                        .setColorFilter(getModifyThemeColour().getColorSecondary(), PorterDuff.Mode.MULTIPLY);
                ((FloatingActionButton) hostActivity.findViewById(R.id.detailFab))
                        .setImageDrawable(willBeWhite);
                ((FloatingActionButton) hostActivity.findViewById(R.id.detailFab))
                        .setOnClickListener(fabView -> {
                            try {
                                // "task_tab" tells the activity which tab raised the FAB action.
                                CustomerDetailActivity detailActivity = (CustomerDetailActivity) getHostActivity();
                                detailActivity.onFabAction("task_tab");
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        });
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        try {
            // The colours are the reverse of the detail FAB: secondary background, primary-tinted
            // icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) getRootView().findViewById(R.id.createTaskFab))
                        .setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getColorSecondary()));
                Drawable myFabSrc = getResources().getDrawable(R.drawable.ic_plus_white);
                Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                willBeWhite.mutate()
                        .setColorFilter(getModifyThemeColour().getColorPrimary(), PorterDuff.Mode.MULTIPLY);
                ((FloatingActionButton) getRootView().findViewById(R.id.createTaskFab))
                        .setImageDrawable(willBeWhite);
                ((FloatingActionButton) getRootView().findViewById(R.id.createTaskFab))
                        .setOnClickListener(fabView -> {
                            try {
                                // Requests the form list for the signed-in user; the answer comes
                                // back through showFormData.
                                getTaskFromContactPresenter().loadFormData(getMPrefsDataManager().getUserId());
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        });
            }

            // This runs outside the API check, so the permission-based visibility applies on every
            // API level.
            if (getContactsPresenter().canCreateTask()) {
                ((FloatingActionButton) getRootView().findViewById(R.id.createTaskFab)).setVisibility(View.VISIBLE);
            } else {
                ((FloatingActionButton) getRootView().findViewById(R.id.createTaskFab)).setVisibility(View.GONE);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        return getRootView();
    }

    /**
     * Uses the meeting image and the calendar title and blanks the message text.
     */
    private void showEmptyState() {
        try {
            ((LinearLayout) getRootView().findViewById(R.id.emptyStateLayout)).setVisibility(View.VISIBLE);
            ((ImageView) getRootView().findViewById(R.id.emptyStateImage)).setImageResource(R.drawable.ic_empty_meeting);
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyStateTitle)).setText(getResources().getString(R.string.empty_title_calendar));
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyStateMessage)).setText("");
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void showTaskList(ArrayList<TaskListAdapterModel> list) {
        try {
            // A null list throws here and is caught, so neither the list nor the empty state
            // changes.
            if (list.size() > 0) {
                timber.log.Timber.d("CustomerTask  modelList  " + list);

                ((LinearLayout) getRootView().findViewById(R.id.emptyStateLayout)).setVisibility(View.GONE);
                ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setVisibility(View.VISIBLE);
                // A fresh adapter is installed on each call, so the new list replaces the old one
                // instead of being merged into it.
                setupRecyclerView();
                taskAdapter.setTasks(
                        getModifyThemeColour(),
                        getMPrefsDataManager(),
                        getActivity(),
                        getDataManager(),
                        list
                );
            } else {
                ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setVisibility(View.GONE);
                showEmptyState();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void showTasksJson(JSONArray data) {
        try {
            // The loading indicator is hidden before parsing, so it disappears even if the JSON
            // later fails.
            hideLoading();
            timber.log.Timber.d("CustomerTask  data  " + data);
            // Expects an array of objects, each with "territory". The first object also needs
            // "form_id" and "tasks"."data".
            int count = data.length();
            // one options menu item per territory
            for (int i = 0; i < count; i++) {
                String territory = data.getJSONObject(i).getString("territory");
                // The item id equals the array index, and removing it first keeps repeated calls
                // from stacking duplicates. With two territories the ids are 0 and 1, and both go
                // to the overflow because showAsAction is 0. A null optionsMenu throws here and
                // stops everything below.
                optionsMenu.removeItem(i);
                optionsMenu.add(0, i, Menu.NONE, "" + territory).setShowAsAction(0);
            }
            try {
                // Only the first territory's tasks are shown. With an empty array the loop does
                // nothing, and getJSONObject(0) throws into the inner catch.
                JSONArray tasksData = data.getJSONObject(0).getJSONObject("tasks").getJSONArray("data");
                getMPresenter().prepareModelData(
                        tasksData, data.getJSONObject(0).getString("form_id"),
                        data.getJSONObject(0).getString("territory")
                );
            } catch (Exception error) {
                error.printStackTrace();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void openDynamicForm() {
        try {
            Intent intent = new Intent(getActivity(), TaskDynamicForm.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onActionSelected(CountdownViewHolder holder, ActionDataModel modelClass) {
    }

    @Override
    public void onActionClicked(String actionLabel, int position, TaskMetaData dataModel) {
    }

    /**
     * Any selected task opens the same dynamic form through openDynamicForm.
     */
    @Override
    public void onTaskSelected(TaskMetaData dataModel) {
        try {
            openDynamicForm();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false lets every touch reach the list items.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Runs each time the menu is prepared, so optionsMenu is refreshed and tracking data is sent
     * on every preparation.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        try {
            optionsMenu = menu;
            timber.log.Timber.d("productCollectionList onPrepareOptionsMenu ");
            try {
                // A missing extra yields null, and the NPE on getCustomerId is caught, so no
                // tracking is sent.
                dataModel = (BeatPlanItem) requireActivity().getIntent().getParcelableExtra(
                        AppConstants.INSTANCE.getTagDataModel()
                );

                getMPresenter().sendTrackingData(dataModel.getCustomerId(), dataModel.getCustomerCode());
            } catch (Exception error) {
                error.printStackTrace();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void showFormData(
            ArrayList<JsonObject> jsonArrayList,
            HashMap<String, JSONArray> resultDocList,
            HashMap<String, ArrayList<WorkFlow>> workFlowMap
    ) {
        // The launcher packs the form list, result documents and workflows into the intent. The
        // user id is added as a string through "" concatenation.
        Intent intent = SelectActivityTerritoryStateActivity.launcher.createIntent(getContext(), jsonArrayList, resultDocList, workFlowMap);
        intent.putExtra(AppConstants.param1Key, "" + getMPrefsDataManager().getUserId());

        startActivity(intent);
    }

    private void setupRecyclerView() {
        // StickyHeaderLayoutManager draws the section headers of TaskSectionAdapter. Passing this
        // makes the fragment the adapter's TaskActionCallback.
        taskAdapter = new TaskSectionAdapter(this);
        ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setLayoutManager(
                new StickyHeaderLayoutManager()
        );

        ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setAdapter(taskAdapter);
    }

    @Override
    public void showWorkFlows(ArrayList<FormFilterData> dataList) {
    }

    public final ContactsPresenter getContactsPresenter() {
        return contactsPresenter;
    }

    public final Activity getHostActivity() {
        return hostActivity;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final PrefsDataManager getMPrefsDataManager() {
        return mPrefsDataManager;
    }

    public final CustomerTaskPresenter getMPresenter() {
        return mPresenter;
    }

    public final CreateTaskFromContactPresenter getTaskFromContactPresenter() {
        return taskFromContactPresenter;
    }

    /**
     * Set in onCreateView; every view lookup in this fragment goes through it.
     */
    public final View getRootView() {
        return rootView;
    }

    public final void setRootView(View view) {
        rootView = view;
    }
}
