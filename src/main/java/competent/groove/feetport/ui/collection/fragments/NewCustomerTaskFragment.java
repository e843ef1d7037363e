package competent.groove.feetport.ui.collection.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.collection.adapter.CollectionTaskAdapter;
import competent.groove.feetport.ui.collection.view.CollectionTaskView;
import competent.groove.feetport.ui.collection.model.task.TaskItem;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenter;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.view.FormDataView;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The tasks tab of a contact's visits: the tasks recorded for the contact that the customer
 * screen shows. A task opens in full; the add button starts a new task for the contact.
 */
public final class NewCustomerTaskFragment extends BaseFragment implements CollectionTaskView, FormDataView, CollectionTaskAdapter.TaskClickListener {

    @Inject
    public NewCustomerTaskPresenter taskPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public DataManager dataManager;

    @Inject
    public ContactsPresenter contactsPresenter;

    @Inject
    public CreateTaskFromContactPresenter taskFromContactPresenter;

    private View rootView;
    private CollectionTaskAdapter adapter;
    private List<TaskItem> tasks = new ArrayList<>();
    private String collection = "";
    private String code = "";
    private String itemId = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_customer_tasks, container, false);
        activityComponent().inject(this);
        taskPresenter.attachView(this);
        taskFromContactPresenter.attachView(this);

        if (requireActivity() instanceof NewCustomerDetailActivity) {
            BeatPlanItem contact = ((NewCustomerDetailActivity) requireActivity()).getContact();
            if (contact != null) {
                collection = contact.getCollectionName() == null ? "" : contact.getCollectionName();
                code = collection.replace("df_", "");
                itemId = contact.getId() == null ? "" : contact.getId();
            }
        }

        RecyclerView list = rootView.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CollectionTaskAdapter(requireContext(), getModifyThemeColour(), dataManager, this);
        list.setAdapter(adapter);
        rootView.findViewById(R.id.detailFab).setVisibility(View.GONE);
        View createTask = rootView.findViewById(R.id.createTaskFab);
        createTask.setVisibility(contactsPresenter.canCreateTask() ? View.VISIBLE : View.GONE);
        createTask.setOnClickListener(view -> {
            try {
                taskFromContactPresenter.loadFormData(collection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        if (!code.isEmpty()) {
            taskPresenter.assignToMe(code, itemId);
        }
        return rootView;
    }

    @Override
    public void showTaskItems(List<TaskItem> taskItemList) {
        tasks = taskItemList;
        adapter.setItems(taskItemList);
        boolean empty = taskItemList.isEmpty();
        rootView.findViewById(R.id.recyclerView).setVisibility(empty ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.emptyStateLayout).setVisibility(empty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.emptyStateTitle).setVisibility(empty ? View.VISIBLE : View.GONE);
        ((android.widget.TextView) rootView.findViewById(R.id.emptyStateTitle)).setText(R.string.empty_title_calendar);
    }

    @Override
    public void onItemClick(int position) {
        if (position >= 0 && position < tasks.size()) {
            taskPresenter.loadTaskFullView(code, "" + tasks.get(position).getTaskId());
        }
    }

    @Override
    public void showTaskMeta(TaskMetaData taskMetaData, TaskListAdapterModel taskItem) {
        Intent intent = new Intent(getActivity(), TaskDynamicForm.class);
        intent.putExtra("isOnline", true);
        intent.putExtra("taskData", new Gson().toJson(taskMetaData));
        intent.putExtra("modelData", new Gson().toJson(taskItem));
        startActivity(intent);
    }

    /** The activities the contact's collection allows; picking one starts the new task. */
    @Override
    public void showFormData(ArrayList<JsonObject> formList, HashMap<String, JSONArray> dataByForm, HashMap<String, ArrayList<WorkFlow>> workFlowsByForm) {
        Intent intent = SelectActivityTerritoryStateActivity.launcher.newIntent(requireActivity(), formList, dataByForm, workFlowsByForm);
        intent.putExtra(AppConstants.param1Key, collection);
        startActivity(intent);
    }

    @Override
    public void showWorkFlows(ArrayList<FormFilterData> formFilterData) {
    }
}
