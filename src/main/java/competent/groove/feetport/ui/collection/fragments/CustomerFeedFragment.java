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

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.collection.OrderDetailActivity;
import competent.groove.feetport.ui.collection.adapter.FeedAdapter;
import competent.groove.feetport.ui.collection.view.TasksView;
import competent.groove.feetport.ui.collection.model.feed.CollectionDetail;
import competent.groove.feetport.ui.collection.model.order.OrderTaskData;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.intents.PhoneActions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The feed of one contact ("code" and "id" in the arguments, "filterData" the base filter): its
 * calls, messages, orders, meetings, reminders and stage changes, newest first, ten at a time.
 * Each entry opens what it records.
 */
public final class CustomerFeedFragment extends BaseFragment implements TasksView, FeedAdapter.FeedActions {
    private static final int PAGE_SIZE = 10;

    @Inject
    public CustomerFeedPresenter feedPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public DataManager dataManager;

    private View rootView;
    private FeedAdapter adapter;
    private final ArrayList<CollectionDetail> feed = new ArrayList<>();
    private int page;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_feed, container, false);
        activityComponent().inject(this);
        feedPresenter.attachView(this);
        RecyclerView list = rootView.findViewById(R.id.feedList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FeedAdapter(requireContext(), this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadPage(page + 1);
            }
        });
        loadPage(0);
        return rootView;
    }

    private String argument(String key) {
        return getArguments() == null ? "" : getArguments().getString(key, "");
    }

    private void loadPage(int page) {
        this.page = page;
        String filter = argument("filterData");
        feedPresenter.fetchFeedLog(filter.isEmpty() ? "{}" : filter, "timestamp", "desc", page, PAGE_SIZE,
                argument("code"), argument("id"), true);
    }

    /** Each page arrives on its own; the first replaces the feed, later ones extend it. */
    @Override
    public void showOrderList(List<CollectionDetail> orderList) {
        if (page == 0) {
            feed.clear();
        }
        feed.addAll(orderList);
        adapter.setItems(new ArrayList<>(feed));
        rootView.findViewById(R.id.emptyText).setVisibility(feed.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private CollectionDetail entry(int pos) {
        return pos >= 0 && pos < feed.size() ? feed.get(pos) : null;
    }

    @Override
    public void dialNumber(@NonNull String number) {
        PhoneActions.INSTANCE.dial(requireContext(), number);
    }

    @Override
    public void sendSms(@NonNull String number) {
        PhoneActions.INSTANCE.sendSms(requireContext(), number);
    }

    @Override
    public void checkIn(int pos) {
        viewTask(pos);
    }

    @Override
    public void checkOut(int pos) {
        viewTask(pos);
    }

    /** Opens the task the entry belongs to, as recorded on the server. */
    @Override
    public void viewTask(int pos) {
        CollectionDetail item = entry(pos);
        if (item != null) {
            feedPresenter.fetchTaskRecord(argument("code"), item.getState());
        }
    }

    @Override
    public void viewOrder(int pos) {
        CollectionDetail item = entry(pos);
        if (item != null && item.getState() != null) {
            feedPresenter.fetchOrderTask(argument("code"), item.getState());
        }
    }

    /** Opens the reminder or the meeting that the entry records. */
    @Override
    public void viewDetails(int pos) {
        CollectionDetail item = entry(pos);
        if (item == null) {
            return;
        }
        if (item.getReminder() != null && item.getReminder().getReminderId() != null) {
            feedPresenter.fetchReminder(item.getReminder().getReminderId());
        } else if (item.getMeeting() != null && item.getMeeting().getMeetingId() != null) {
            feedPresenter.fetchMeeting(item.getMeeting().getMeetingId());
        }
    }

    @Override
    public void showReminder(Reminders reminder) {
        if (reminder == null) {
            return;
        }
        // The feed's reminder comes with the server's id only.
        if (reminder.getReminder_id() == null) {
            reminder.setReminder_id(reminder.getColl_reminder_id());
        }
        dataManager.saveReminder(reminder);
        Intent intent = new Intent(getActivity(), ReminderActivity.class);
        intent.putExtra("reminder_id", reminder.getReminder_id());
        startActivity(intent);
    }

    @Override
    public void showTaskMeta(TaskMetaData taskMeta, TaskListAdapterModel taskItem) {
        Intent intent = new Intent(getActivity(), TaskDynamicForm.class);
        intent.putExtra("isOnline", true);
        intent.putExtra("taskData", new Gson().toJson(taskMeta));
        intent.putExtra("modelData", new Gson().toJson(taskItem));
        startActivity(intent);
    }

    @Override
    public void showOrderTask(OrderTaskData taskItem) {
        if (taskItem == null) {
            return;
        }
        // The contact comes from the customer screen's own "data" extra; the title is its name.
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("contactData", requireActivity().getIntent().getStringExtra("data"));
        intent.putExtra("orderData", new Gson().toJson(taskItem));
        startActivity(intent);
    }

    @Override
    public void showMeetingList(MeetingListData meeting) {
        if (meeting == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewMeetingDetail2Activity.class);
        intent.putExtra("data", new Gson().toJson(meeting));
        startActivity(intent);
    }
}
