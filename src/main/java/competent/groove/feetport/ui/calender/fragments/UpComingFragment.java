package competent.groove.feetport.ui.calender.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.AttendanceDetail;
import competent.groove.feetport.ui.calender.adapter.CalendarPastAdapter;
import competent.groove.feetport.ui.calender.callback.TextCallback;
import competent.groove.feetport.ui.calender.model.AttendanceAdapterModel;
import competent.groove.feetport.ui.calender.presenter.PastPresenter;
import competent.groove.feetport.ui.calender.views.AttendanceListView;
import competent.groove.feetport.utils.AppConstants;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The days ahead: planned areas and approved leave from today on, as the presenter lists them.
 * The area-mapping dialog calls updateData after it changes a plan.
 */
public final class UpComingFragment extends BaseFragment implements AttendanceListView, TextCallback {

    @Inject
    public PastPresenter mPresenter;

    private View rootView;
    private CalendarPastAdapter adapter;

    public static UpComingFragment newInstance() {
        return new UpComingFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendance_list, container, false);
        activityComponent().inject(this);
        mPresenter.attachView(this);
        RecyclerView list = rootView.findViewById(R.id.attendanceList);
        list.setLayoutManager(new StickyHeaderLayoutManager());
        adapter = new CalendarPastAdapter();
        list.setAdapter(adapter);
        updateData();
        return rootView;
    }

    /** Reloads the upcoming days. */
    public void updateData() {
        if (mPresenter == null || rootView == null) {
            return;
        }
        ArrayList<AttendanceAdapterModel> list = mPresenter.getUpcomingAttendance();
        showAttendanceList(list == null ? new ArrayList<>() : list);
    }

    @Override
    public void showAttendanceList(ArrayList<AttendanceAdapterModel> list) {
        adapter.setData(list, requireActivity(), this);
        rootView.findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Opens the tapped day: its planned areas, or its punches for a day already present. */
    @Override
    public void onText(String date) {
        Intent intent = new Intent(requireContext(), AttendanceDetail.class);
        intent.putExtra(AppConstants.INSTANCE.getExtraDateKey(), date);
        startActivity(intent);
    }
}
