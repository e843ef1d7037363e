package competent.groove.feetport.ui.newbeatplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.view.BeatActionView;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.view.FormDataView;
import competent.groove.feetport.ui.newbeatplan.adapter.ContactsAdapter;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanDataView;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanView;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.dialog.ContactActionDialog;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * The contacts that a saved contact filter selects ("filterId", shown under "title"), a page at a
 * time. A contact opens its detail; its actions (meeting, reminder, task, call) are offered as on
 * the other contact lists.
 */
public final class BeatPlanContactFilterListActivity extends BaseActivity implements BeatPlanDataView, BeatActionView, BeatPlanView, FormDataView {

    @Inject
    public CustomTapTarget customTapTarget;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public ContactsPresenter contactsPresenter;

    @Inject
    public AddContactPresenter addContactPresenter;

    @Inject
    public BeatActionPresenter beatActionPresenter;

    @Inject
    public CreateTaskFromContactPresenter taskFromContactPresenter;

    /** The contact a task is being created for; filled by ContactActionCallback. */
    public BeatPlanItem taskModel;

    private ContactsAdapter adapter;
    private ArrayList<DataModel> models = new ArrayList<>();
    private String filterId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_plan_contact_filter_list);
        activityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getModifyThemeColour().applyToolbarColors(this, (Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }
        contactsPresenter.attachView((BeatPlanDataView) this);
        beatActionPresenter.attachView((BeatActionView) this);
        addContactPresenter.attachView((BeatPlanView) this);
        taskFromContactPresenter.attachView((FormDataView) this);
        filterId = getIntent().getStringExtra("filterId") == null ? "" : getIntent().getStringExtra("filterId");

        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactsAdapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadContacts(models.size());
            }
        });
        loadContacts(0);
    }

    /** Offset 0 starts the list again; the presenter hands back every contact loaded so far. */
    private void loadContacts(int offset) {
        contactsPresenter.getData("custom_filter", filterId, "created_date", "", offset, "list", "");
    }

    @Override
    public void showDataModels(ArrayList<DataModel> dataModels) {
        models = dataModels == null ? new ArrayList<>() : dataModels;
        findViewById(R.id.emptyText).setVisibility(models.isEmpty() ? View.VISIBLE : View.GONE);
        boolean showActions = contactsPresenter.canCreateMeeting() || contactsPresenter.canCreateTask() || contactsPresenter.canCreateReminder();
        final ArrayList<DataModel> shown = models;
        adapter.setData(customTapTarget, this, shown, showActions, (action, position) -> onContactAction(action, shown, position));
    }

    private void onContactAction(String action, ArrayList<DataModel> shown, int position) {
        if (position < 0 || position >= shown.size()) {
            return;
        }
        DataModel contact = shown.get(position);
        if ("contact".equalsIgnoreCase(action)) {
            new CallActionCallback(shown, position).onStringResult("call");
            PhoneActions.INSTANCE.trackedCall(this, contact.getPhoneNumber());
        } else if ("open_detail_view".equalsIgnoreCase(action)) {
            BeatPlanItem item = new BeatPlanItem();
            item.setId("" + contact.getId());
            item.setFormKey("" + prefsDataManager.getFormCode());
            item.setCollection(prefsDataManager.getCollectionName());
            item.setCollectionName(prefsDataManager.getCollectionName());
            item.setCol1(contact.getCol1());
            item.setAddress(contact.getAddress());
            item.setEmail(contact.getEmail());
            item.setPhoneNumber(contact.getPhoneNumber());
            Intent intent = new Intent(this, NewCustomerDetailActivity.class);
            intent.putExtra(AppConstants.beatPlanItemKey, item);
            intent.putExtra("data", new Gson().toJson(contact));
            startActivity(intent);
        } else {
            new ContactActionDialog().showContactActions(this, contactsPresenter, contactsPresenter.canCreateTask(),
                    new ContactActionCallback(this, shown, position));
        }
    }

    @Override
    public void showJsonContacts(JSONArray contacts) {
    }

    /** Nothing matches the filter. */
    @Override
    public void showEmptyState() {
        findViewById(R.id.emptyText).setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormData(ArrayList<JsonObject> formList, HashMap<String, JSONArray> dataByForm, HashMap<String, ArrayList<WorkFlow>> workFlowsByForm) {
    }

    /** The activities a task for the chosen contact can be created under. */
    @Override
    public void showWorkFlows(ArrayList<FormFilterData> formFilterData) {
        Intent intent = SelectActivityTerritoryActivity.Companion.createIntent(this, formFilterData);
        intent.putExtra(AppConstants.param1Key, "" + prefsDataManager.getCollectionName());
        intent.putExtra(AppConstants.getIntentParamKey(), taskModel);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        contactsPresenter.onDetach();
        beatActionPresenter.onDetach();
        addContactPresenter.onDetach();
        taskFromContactPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
