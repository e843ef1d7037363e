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
import competent.groove.feetport.ui.calender.adapter.PastAttendanceAdapter;
import competent.groove.feetport.ui.calender.callback.TextCallback;
import competent.groove.feetport.ui.calender.model.AttendanceAdapterModel;
import competent.groove.feetport.ui.calender.presenter.PastPresenter;
import competent.groove.feetport.ui.calender.views.AttendanceListView;
import competent.groove.feetport.utils.AppConstants;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The presence tab of the calendar: the user's attendance day by day, grouped by month, as the
 * presenter builds it. Tapping a day opens that day's attendance detail.
 */
public final class PastFragment extends BaseFragment implements AttendanceListView, TextCallback {

    @Inject
    public PastPresenter mPresenter;

    private View rootView;
    private PastAttendanceAdapter adapter;

    public static PastFragment newInstance() {
        return new PastFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendance_list, container, false);
        activityComponent().inject(this);
        mPresenter.attachView(this);
        RecyclerView list = rootView.findViewById(R.id.attendanceList);
        list.setLayoutManager(new StickyHeaderLayoutManager());
        adapter = new PastAttendanceAdapter();
        list.setAdapter(adapter);
        refreshList();
        return rootView;
    }

    /** The calendar tabs' name for refreshList. */
    public void updateData() {
        refreshList();
    }

    /** Rebuilds the list from the stored attendance. */
    public void refreshList() {
        if (mPresenter != null && rootView != null) {
            mPresenter.loadAttendanceList();
        }
    }

    @Override
    public void showAttendanceList(ArrayList<AttendanceAdapterModel> list) {
        adapter.setAttendanceData(list, requireActivity(), this);
        rootView.findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onText(String date) {
        Intent intent = new Intent(requireContext(), AttendanceDetail.class);
        intent.putExtra(AppConstants.INSTANCE.getExtraDateKey(), date);
        startActivity(intent);
    }
}
