package competent.groove.feetport.ui.newCallTracking.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.adapter.CallLogAdapter;
import competent.groove.feetport.ui.newCallTracking.view.CallLogView;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenter;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.view.TaskView;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.intents.PhoneActions;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists call records in pages of 10, newest first. The arguments give the base filter
 * ("filterData"), and, for one contact, its collection "code" and "id"; "isOnline" shows whose
 * record each row is. The menu narrows the list to a time range, tapping a row opens its contact
 * and the row's overflow dials the number again.
 */
public final class CallLogFragment extends BaseFragment implements CallLogView, CallLogAdapter.CallLogListener, TaskView {
    private static final int PAGE_SIZE = 10;

    @Inject
    public CallLogPresenter callLogPresenter;

    @Inject
    public IntentFilterPresenter intentFilterPresenter;

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public ContactsPresenter contactsPresenter;

    private View rootView;
    private CallLogAdapter adapter;
    private final ArrayList<CallRecord> callItems = new ArrayList<>();
    /** The call whose contact is being opened: its contact's name heads the contact screen. */
    private CallRecord tapped;
    private String filterData = "";
    private int pageNo;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_call_log, container, false);
        activityComponent().inject(this);
        callLogPresenter.attachView(this);
        intentFilterPresenter.attachView(this);
        setHasOptionsMenu(true);

        RecyclerView list = rootView.findViewById(R.id.c_orders_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CallLogAdapter(requireContext(), getModifyThemeColour(), this, requireArguments().getBoolean("isOnline", false));
        list.setAdapter(adapter);
        list.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadPage(pageNo + 1);
            }
        });

        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        fab.setColorNormal(getModifyThemeColour().getPrimaryColorInt());
        fab.setImageDrawable(tintedIconDrawable("add", getModifyThemeColour().getPrimaryDarkColor()));
        fab.setOnClickListener(view -> {
            // The list reloads in onResume once the missed call has been logged.
            CallLogListActivity.Companion.setPopupOpened(true);
            startActivity(new Intent(requireContext(), CallNotDetectLogFeedbackActivity.class));
        });

        applyFilter(requireArguments().getString("filterData", ""));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        callLogPresenter.onDetach();
        intentFilterPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CallLogListActivity.Companion.getPopupOpened()) {
            CallLogListActivity.Companion.setPopupOpened(false);
            applyFilter(filterData);
        }
    }

    /** Clears the list and loads the first page of the given filter. */
    private void applyFilter(String filter) {
        filterData = filter;
        callItems.clear();
        adapter.setItems(callItems);
        loadPage(0);
    }

    private void loadPage(int page) {
        pageNo = page;
        callLogPresenter.loadCallLogs(filterData, "timestamp", "desc", page, PAGE_SIZE,
                requireArguments().getString("code", ""), requireArguments().getString("id", ""), page == 0);
    }

    @Override
    public void showCallLogs(List<CallRecord> callLogs) {
        callItems.addAll(callLogs);
        adapter.setItems(callItems);
        boolean empty = callItems.isEmpty();
        rootView.findViewById(R.id.c_orders_list).setVisibility(empty ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.lyt_empty_view).setVisibility(empty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.empty_view_image).setVisibility(empty ? View.VISIBLE : View.GONE);
        RobotoRegularTextView emptyText = rootView.findViewById(R.id.empty_view_text1);
        emptyText.setText(R.string.empty_title_calendar);
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.empty_view_text2).setVisibility(View.GONE);
    }

    /** Opens the contact of the call: the record is fetched first, then showCustomerDetail runs. */
    @Override
    public void onItemClicked(int pos) {
        if (pos < 0 || pos >= callItems.size()) {
            return;
        }
        CallRecord record = callItems.get(pos);
        tapped = record;
        String code = record.getCollectionCode();
        if (code == null || code.isEmpty()) {
            return;
        }
        String collection = code.startsWith("df_") ? code : "df_" + code;
        prefsDataManager.setSelectedCollection(collection);
        // The contact screen reads its collection under the collection key, as the contacts list sets it.
        prefsDataManager.setCollectionKey(collection.replace("df_", ""));
        intentFilterPresenter.assignToMe(collection.replace("df_", ""), record.getItemId());
    }

    /** Dials the number of the call again. */
    @Override
    public void onDeleteClicked(int pos) {
        if (pos < 0 || pos >= callItems.size() || callItems.get(pos).getDetails() == null) {
            return;
        }
        PhoneActions.INSTANCE.openDialer(getActivity(), callItems.get(pos).getDetails().getNumber());
    }

    @Override
    public void showCustomerDetail(CustomerDetailData customerDetail) {
        BeatPlanItem item = new BeatPlanItem();
        item.setId("" + customerDetail.getId());
        item.setCollection(prefsDataManager.getSelectedCollection());
        item.setCollectionName(prefsDataManager.getSelectedCollection());
        item.setTitle(tapped.getDetails() != null ? tapped.getDetails().getCustomerName() : "");
        DataModel contact = new DataModel();
        contact.setId("" + customerDetail.getId());
        Intent intent = new Intent(requireContext(), NewCustomerDetailActivity.class);
        intent.putExtra(AppConstants.INSTANCE.getScannerPackage(), item);
        intent.putExtra("data", new Gson().toJson(contact));
        startActivity(intent);
    }

    @Override
    public void showTaskMeta(TaskMetaData taskMetaData, TaskListAdapterModel data) {
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MaterialMenuInflater iconBuilder = MaterialMenuInflater.with(getActivity());
        iconBuilder.setDefaultColor(getModifyThemeColour().getPrimaryColorInt());
        iconBuilder.inflate(R.menu.menu_call_log, menu);
    }

    /** Each range is built on the base filter, so choices replace each other. */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        String base = requireArguments().getString("filterData", "");
        int id = item.getItemId();
        if (id == R.id.today) {
            applyFilter(callLogPresenter.withTodayFilter(base));
        } else if (id == R.id.yesterday) {
            applyFilter(callLogPresenter.withYesterdayFilter(base));
        } else if (id == R.id.all) {
            applyFilter(base);
        } else if (id == R.id.lastWeek) {
            applyFilter(callLogPresenter.withPreviousWeekFilter(base));
        } else if (id == R.id.thisWeek) {
            applyFilter(callLogPresenter.withWeekToDateFilter(base));
        } else if (id == R.id.lastMonth) {
            applyFilter(callLogPresenter.withLastMonthFilter(base));
        } else if (id == R.id.thisMonth) {
            applyFilter(callLogPresenter.withMonthToDateFilter(base));
        }
        return super.onOptionsItemSelected(item);
    }
}
