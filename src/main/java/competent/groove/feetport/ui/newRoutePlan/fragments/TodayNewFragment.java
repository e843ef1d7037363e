package competent.groove.feetport.ui.newRoutePlan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newRoutePlan.adapter.TaskListAdapter;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter;
import competent.groove.feetport.ui.newRoutePlan.view.RoutePlanView;
import competent.groove.feetport.ui.newTask.me.MeDataFragment;
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.PiwikTracker;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

/**
 * The "Today" tab of Activities: today's pending route tasks. A tap or the card's action opens
 * the task's form (finish actions open it on the finish tab); the list reloads when a task joins
 * or leaves today's plan.
 */
public class TodayNewFragment extends BaseFragment implements RoutePlanView, CalendarTab,
        TaskListAdapter.TaskActionListener {

    /** The screens that host the Activities tabs. */
    public interface TodayListener {
    }

    @Inject
    public TodayTaskPresenter routePlanPresenter;
    @Inject
    public TaskMvpPresenter mPresenter;
    @Inject
    public FinishPresenter mFinishPresenter;
    @Inject
    public DataManager dataManager;
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public RolesPermissions rolesPermissions;
    @Inject
    public PiwikTracker piwikTracker;

    private final MeDataFragment.MeDataListener listener;
    private TaskListAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyMessage;
    private ArrayList<TaskMetaData> tasks = new ArrayList<>();

    public TodayNewFragment(MeDataFragment.MeDataListener listener) {
        this.listener = listener;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_new, container, false);
        Objects.requireNonNull(activityComponent()).inject(this);
        routePlanPresenter.attachView(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyMessage = view.findViewById(R.id.emptyMessage);
        adapter = new TaskListAdapter(requireContext(), getModifyThemeColour(), 0, rolesPermissions,
                dataManager, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        showLoading();
        routePlanPresenter.getPendingTodayRoute();
        return view;
    }

    @Override
    public void showPendingTasks(ArrayList<TaskMetaData> taskMetaDataList, ArrayList<RoutePlanListAdapterModel> routePlanList) {
        tasks = taskMetaDataList == null ? new ArrayList<>() : taskMetaDataList;
        if (tasks.isEmpty()) {
            showEmptyState();
            return;
        }
        hideLoading();
        emptyMessage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.updateData(tasks, routePlanList, false, true);
        listener.onMeDataUpdated();
    }

    @Override
    public void showEmptyState() {
        hideLoading();
        adapter.updateData(new ArrayList<>(), new ArrayList<>(), false, true);
        recyclerView.setVisibility(View.GONE);
        emptyMessage.setText(R.string.empty_title_activities);
        emptyMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshTaskLists() {
        routePlanPresenter.getPendingTodayRoute();
    }

    @Override
    public void onItemClick(int position) {
        if (position >= 0 && position < tasks.size()) {
            openTask(tasks.get(position), null);
        }
    }

    @Override
    public void onActionClick(int position) {
        onItemClick(position);
    }

    @Override
    public void onItemLongPress(int position) {
    }

    /** Start and follow-up open the form; finish opens it on the finish tab; sync labels reload. */
    @Override
    public void onStageChange(String item, int type, TaskMetaData task) {
        if (item.equalsIgnoreCase(getString(R.string.text_finish))) {
            openTask(task, "finish");
        } else if (item.equalsIgnoreCase(getString(R.string.text_start))
                || item.equalsIgnoreCase(getString(R.string.text_follow_up))) {
            openTask(task, null);
        } else {
            refreshTaskLists();
        }
    }

    /** Records the task and its form in prefs, as the route lists do, then opens its form. */
    private void openTask(TaskMetaData task, String action) {
        try {
            prefsDataManager.setTaskUnqId(task.getUnq_id());
            prefsDataManager.setTerritory(task.getTerritory());
            prefsDataManager.setTaskState(task.getState());
            prefsDataManager.setFormId(task.getForm_id());
            FormsMetaData form = dataManager.getFormsMetaDataById(task.getForm_id());
            if (form != null) {
                prefsDataManager.setCanonicalName(form.getCanonical_name());
                prefsDataManager.setFormShortcode(form.getForm_shortcode());
                prefsDataManager.setFormName(form.getForm_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(requireActivity(), TaskDynamicForm.class);
        intent.putExtra(AppConstants.SERVICE_ACTION, "route_plan");
        if (action != null) {
            intent.putExtra(AppConstants.getExtraKey(), action);
        }
        startActivity(intent);
    }

    @Override
    public void onTabSelected() {
        refreshTaskLists();
    }

    @Override
    public void onTabDeselected() {
    }

    @Override
    public void onDestroyView() {
        routePlanPresenter.onDetach();
        super.onDestroyView();
    }
}
