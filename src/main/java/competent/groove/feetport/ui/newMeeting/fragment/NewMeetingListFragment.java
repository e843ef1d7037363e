package competent.groove.feetport.ui.newMeeting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.newMeeting.list.EndlessScrollListener;
import competent.groove.feetport.ui.newMeeting.list.MeetingListAdapter;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.newMeeting.view.MeetingListView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The meetings tab of the calendar: the user's meetings from now on, a page at a time, with
 * earlier pages loaded when the list is scrolled to its top. A meeting opens its detail; the
 * calendar's add button creates one.
 */
public final class NewMeetingListFragment extends BaseFragment implements MeetingListView, MeetingListAdapter.OnItemClickListener {
    private static final int PAGE_SIZE = 20;
    private static final int REQUEST_DETAIL = 101;
    private static final int REQUEST_CREATE = 102;
    private static final String DOWN = "down";
    private static final String UP = "up";

    @Inject
    public MeetingListPresenter mPresenter;

    private View rootView;
    private MeetingListAdapter adapter;
    private final ArrayList<MeetingListData> meetingList = new ArrayList<>();
    private int selectedPosition = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_meeting, container, false);
        activityComponent().inject(this);
        mPresenter.attachView(this);
        rootView.findViewById(R.id.fabAdd).setVisibility(View.GONE);
        rootView.findViewById(R.id.meetingFab).setVisibility(View.GONE);

        RecyclerView list = rootView.findViewById(R.id.meetingRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new MeetingListAdapter(requireContext(), getModifyThemeColour(), this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void loadMoreBottom() {
                if (!meetingList.isEmpty()) {
                    mPresenter.loadMeetingList(meetingList.get(meetingList.size() - 1).getMeetingTimeFrom(), DOWN, PAGE_SIZE, false);
                }
            }

            @Override
            public void loadMoreTop() {
                if (!meetingList.isEmpty()) {
                    mPresenter.loadMeetingList(meetingList.get(0).getMeetingTimeFrom(), UP, PAGE_SIZE, false);
                }
            }
        });
        reload();
        return rootView;
    }

    /** Loads the first page: the meetings from now on. */
    private void reload() {
        meetingList.clear();
        mPresenter.loadMeetingList(DateUtils.currentIsoGmtString(), DOWN, PAGE_SIZE, true);
    }

    /** Opens the screen that creates a meeting; the list reloads when one is saved. */
    public void openCreateMeeting() {
        Intent intent = new Intent(getActivity(), CreateMeetingActivity.class);
        intent.putExtra("from", "calendar");
        startActivityForResult(intent, REQUEST_CREATE);
    }

    /** A page going down is added after the list, a page going up before it. */
    @Override
    public void showMeetings(ArrayList<MeetingListData> page, String direction) {
        ArrayList<MeetingListData> fresh = new ArrayList<>();
        for (MeetingListData meeting : page) {
            boolean known = false;
            for (MeetingListData shown : meetingList) {
                if (meeting.getMeetingId() != null && meeting.getMeetingId().equals(shown.getMeetingId())) {
                    known = true;
                }
            }
            if (!known) {
                fresh.add(meeting);
            }
        }
        if (UP.equals(direction)) {
            meetingList.addAll(0, fresh);
        } else {
            meetingList.addAll(fresh);
        }
        formatMeetingDates();
        adapter.setMeetings(meetingList);
        boolean empty = meetingList.isEmpty();
        rootView.findViewById(R.id.meetingRecyclerView).setVisibility(empty ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.emptyLayout).setVisibility(empty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.emptyImage).setVisibility(empty ? View.VISIBLE : View.GONE);
        RobotoRegularTextView emptyTitle = rootView.findViewById(R.id.emptyTitle);
        emptyTitle.setText(R.string.empty_title_calendar);
        emptyTitle.setVisibility(empty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.emptyMessage).setVisibility(View.GONE);
    }

    /** Shows the day label only above the first meeting of each day. */
    private void formatMeetingDates() {
        String previous = "";
        for (MeetingListData meeting : meetingList) {
            try {
                String day = DateUtils.INSTANCE.reformatDateNullSafe(
                        DateUtils.INSTANCE.formatIsoTimestamp(DateUtils.INSTANCE.parseIsoDateDefaultZone(meeting.getMeetingDate())),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM");
                meeting.setDateShow(day.equals(previous) ? "" : day);
                previous = day;
            } catch (Exception e) {
                meeting.setDateShow("");
            }
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0 || position >= meetingList.size()) {
            return;
        }
        selectedPosition = position;
        Intent intent = new Intent(getContext(), NewMeetingDetail2Activity.class);
        intent.putExtra("data", new Gson().toJson(meetingList.get(position)));
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CREATE) {
            reload();
        } else if (requestCode == REQUEST_DETAIL && intent != null && selectedPosition >= 0 && selectedPosition < meetingList.size()) {
            if (intent.getBooleanExtra("isDelete", false)) {
                meetingList.remove(selectedPosition);
            } else if (intent.getBooleanExtra("isEdit", false)) {
                meetingList.set(selectedPosition, new Gson().fromJson(intent.getStringExtra("data"), MeetingListData.class));
            }
            selectedPosition = -1;
            showMeetings(new ArrayList<>(), DOWN);
        }
    }
}
