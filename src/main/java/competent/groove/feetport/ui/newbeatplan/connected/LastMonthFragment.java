package competent.groove.feetport.ui.newbeatplan.connected;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.gms.maps.MapView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.views.BeatActionView;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.view.FormDataView;
import competent.groove.feetport.ui.newbeatplan.CallActionCallback;
import competent.groove.feetport.ui.newbeatplan.adapter.ContactsAdapter;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanDataView;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.dialog.ContactActionDialog;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * The "last month" tab of the contacts met: the contacts connected with in the month before this
 * one, a page at a time. A contact opens its detail; its actions (meeting, reminder, task, call)
 * are offered as on the other contact tabs.
 */
public final class LastMonthFragment extends BaseFragment implements BeatPlanDataView, BeatActionView, CalendarTab, FormDataView {
    /** Days back the tab reaches, as the this-week (7), last-week (14) and this-month (30) tabs count. */
    private static final String PERIOD = "60";

    @Inject
    public ContactsPresenter contactsPresenter;

    @Inject
    public BeatActionPresenter beatActionPresenter;

    @Inject
    public CreateTaskFromContactPresenter taskFromContactPresenter;

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public CustomTapTarget customTapTarget;

    private ArrayList<DataModel> dataModels = new ArrayList<>();

    /** The contact a task is being created for. */
    private BeatPlanItem selectedContact;

    // The contact list's views, under the names the tab bindings use.
    public RecyclerView recyclerview;
    public LinearLayout lnr_empty_wrapper;
    public ImageView ic_empty_image;
    public TextView text_empty_title;
    public TextView text_empty_subtitle;
    public MapView mMapView;
    public RelativeLayout rel_list_view;
    public RelativeLayout rel_map_view;
    public CardView cardview1;
    public RelativeLayout card_details;
    public TextView text_name_letter;
    public TextView text_name;
    public TextView text_stage;
    public TextView text_store_name;
    public TextView text_percentage;
    public TextView text_created_date;
    public TextView text_contact_date;
    public TextView text_used_date;
    public Button btn_contacts;
    public Button btn_actions;
    public TextView text_distance;
    public MaterialIconView icon_created;
    public MaterialIconView icon_business;
    public MaterialIconView icon_used;
    public MaterialIconView icon_contacted;
    public TextView text_new_contact;

    private ContactsAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual, container, false);
        activityComponent().inject(this);
        contactsPresenter.attachView((BeatPlanDataView) this);
        beatActionPresenter.attachView(this);
        taskFromContactPresenter.attachView((FormDataView) this);

        recyclerview = view.findViewById(R.id.recyclerview);
        lnr_empty_wrapper = view.findViewById(R.id.lnr_wrapper_empty_screens);
        text_empty_title = view.findViewById(R.id.text_empty_title);
        text_new_contact = view.findViewById(R.id.text_new_contact);
        rel_list_view = view.findViewById(R.id.rel_list_view);
        rel_map_view = view.findViewById(R.id.rel_map_view);
        rel_list_view.setVisibility(View.VISIBLE);
        rel_map_view.setVisibility(View.GONE);

        recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ContactsAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadContacts(dataModels.size());
            }
        });
        loadContacts(0);
        return view;
    }

    /** The presenters let go of the tab with its view, so a page still loading is dropped. */
    @Override
    public void onDestroyView() {
        contactsPresenter.onDetach();
        beatActionPresenter.onDetach();
        taskFromContactPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onTabSelected() {
    }

    @Override
    public void onTabDeselected() {
    }

    /** Offset 0 starts the list again; the presenter hands back every contact loaded so far. */
    private void loadContacts(int offset) {
        contactsPresenter.getData("connected", PERIOD, "created_date", "", offset, "list", "");
    }

    @Override
    public void showDataModels(ArrayList<DataModel> models) {
        dataModels = models == null ? new ArrayList<>() : models;
        boolean empty = dataModels.isEmpty();
        lnr_empty_wrapper.setVisibility(empty ? View.VISIBLE : View.GONE);
        text_empty_title.setText(R.string.empty_title_data_pending);
        text_new_contact.setVisibility(View.GONE);
        boolean showActions = contactsPresenter.canCreateMeeting() || contactsPresenter.canCreateTask() || contactsPresenter.canCreateReminder();
        final ArrayList<DataModel> shown = dataModels;
        adapter.setData(customTapTarget, requireActivity(), shown, showActions, (action, position) -> onContactAction(action, shown, position));
    }

    private void onContactAction(String action, ArrayList<DataModel> shown, int position) {
        if (position < 0 || position >= shown.size()) {
            return;
        }
        DataModel contact = shown.get(position);
        if ("contact".equalsIgnoreCase(action)) {
            new CallActionCallback(shown, position).onStringResult("call");
            PhoneActions.INSTANCE.trackedCall(requireContext(), contact.getPhoneNumber());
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
            Intent intent = new Intent(requireContext(), NewCustomerDetailActivity.class);
            intent.putExtra(AppConstants.beatPlanItemKey, item);
            intent.putExtra("data", new Gson().toJson(contact));
            startActivity(intent);
        } else {
            new ContactActionDialog().showContactActions(requireActivity(), contactsPresenter, contactsPresenter.canCreateTask(),
                    new ContactActionHandler(this, shown, position));
        }
    }

    // ContactActionHandler and LazyContactActionHandler reach the tab through these: the host
    // screen, the list shown, the contact a task is being created for, and starting a screen.
    public FragmentActivity getHostContext() {
        return getActivity();
    }

    public ArrayList<DataModel> getBeatTaskDataModels() {
        return dataModels;
    }

    public BeatPlanItem getCustomerDetailModel() {
        return selectedContact;
    }

    public void setCustomerDetailModel(BeatPlanItem item) {
        selectedContact = item;
    }

    public void launchScreen(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showJsonContacts(JSONArray contacts) {
    }

    /** The activities the contact's collection allows; picking one starts the new task. */
    @Override
    public void showFormData(ArrayList<JsonObject> formList, HashMap<String, JSONArray> dataByForm, HashMap<String, ArrayList<WorkFlow>> workFlowsByForm) {
        Intent intent = SelectActivityTerritoryStateActivity.launcher.newIntent(requireActivity(), formList, dataByForm, workFlowsByForm);
        intent.putExtra(AppConstants.param1Key, "" + prefsDataManager.getCollectionName());
        startActivity(intent);
    }

    /** The activities a task for the chosen contact can be created under. */
    @Override
    public void showWorkFlows(ArrayList<FormFilterData> formFilterData) {
        Intent intent = SelectActivityTerritoryActivity.Companion.createIntent(requireContext(), formFilterData);
        intent.putExtra(AppConstants.param1Key, "" + prefsDataManager.getCollectionName());
        intent.putExtra(AppConstants.getIntentParamKey(), selectedContact);
        startActivity(intent);
    }
}
