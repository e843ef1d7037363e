/*
 * Hosts a customer's meetings inside a CalendarActivity: a view pager with an upcoming-meetings
 * tab, and a tinted floating button that starts a new meeting. onCreateView inflates the layout,
 * injects and attaches the presenter, reveals the host's action button, styles the local button
 * and builds the pager. A button tap runs startNewMeeting. That method checks GPS and attendance
 * through the presenter before opening NewMeetingsActivity with details of the beat plan item
 * taken from this fragment's arguments.
 */
package competent.groove.feetport.ui.collection.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment;
import competent.groove.feetport.ui.meetings.UpcomingMeetingsFragment;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;

import javax.inject.Inject;

public final class MeetingsFragment extends BaseFragment implements MvpView {

    @Inject
    public MeetingsPresenter mPresenter;
    @Inject
    public DataManager dataManager;
    @Inject
    public PrefsDataManager prefsDataManager;
    private UpcomingMeetingsFragment upcomingFragment;
    public View rootView;
    private CalendarActivity calendarActivity;
    private TitledTabPagerAdapter pagerAdapter;
    /**
     * Refreshed from the host activity's intent in each onResume.
     */
    private BeatPlanItem selectedItem;

    public final MeetingsPresenter getPresenter() {
        return mPresenter;
    }

    public final TitledTabPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setRootView(View view) {
        rootView = view;
    }

    /**
     * Called from the button's click listener. Exceptions from startNewMeeting are printed here
     * instead of being passed up.
     */
    private static void onFabClicked(MeetingsFragment fragment, View view) {

        try {
            fragment.startNewMeeting();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startNewMeeting() {

        try {

            AppConstants constants = AppConstants.INSTANCE;
            // requireArguments throws when the fragment has no arguments; the outermost catch
            // prints it and no screen opens. A missing item only leaves the detail extras out.
            BeatPlanItem item = requireArguments().getParcelable(constants.getBeatPlanItemKey());

            try {
                // Checks run in this order. When geo attendance is required, GPS must be on and
                // attendance must be accepted, and with GPS off the enable-location prompt shows
                // instead. Without geo attendance, only the attendance check applies.
                boolean isGeoAttendanceRequired = getPresenter().isGeoAttendanceRequired();
                if (isGeoAttendanceRequired) {
                    // 1 means GPS is switched on
                    if (LocationStatusHelper.INSTANCE.getGpsStatus(requireContext()) == 1) {
                        // Attendance passes only for the statuses attendance_marked or
                        // attendance_not_required, in any letter case, so ATTENDANCE_MARKED
                        // passes. A null status matches neither and blocks.
                        if (!"attendance_marked".equalsIgnoreCase(getPresenter().getAttendanceStatus()) && !"attendance_not_required".equalsIgnoreCase(getPresenter().getAttendanceStatus())) {
                            showErrorSnackbarWithRetry(getResources().getString(R.string.text_task_attendance_mandatory_error));
                            return;
                        }
                    } else {
                        showEnableLocationSnackbar(getResources().getString(R.string.enable_gps));
                        return;
                    }
                } else {
                    if (!"attendance_marked".equalsIgnoreCase(getPresenter().getAttendanceStatus()) && !"attendance_not_required".equalsIgnoreCase(getPresenter().getAttendanceStatus())) {
                        showErrorSnackbarWithRetry(getResources().getString(R.string.text_task_attendance_mandatory_error));
                        return;
                    }
                }
                try {
                    Intent intent = new Intent(getContext(), NewMeetingsActivity.class);
                    // Each value is joined onto an empty string, so a null name, address or area
                    // is sent as the text null. The id is also sent as text.
                    if (item != null) {
                        intent.putExtra("" + AppConstants.param1Key, "" + item.getName());
                        intent.putExtra("" + constants.getParam2Key(), "" + item.getAddress());
                        intent.putExtra("" + constants.getParam3Key(), "" + item.getArea());
                        intent.putExtra("id", "" + item.getsId());
                    }

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Re-read on every resume, so it follows the intent the activity holds at that time. A
            // missing item makes the next line throw, and the catch prints it.
            selectedItem = requireActivity().getIntent()
                    .getParcelableExtra(AppConstants.INSTANCE.getBeatPlanItemKey());

            String subTitle = "" + selectedItem.getName() + "_" + selectedItem.getsId();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setRootView(inflater.inflate(
                R.layout.customer_meetings_layout, container,
                false
        ));

        activityComponent().inject(this);
        getPresenter().onAttach(this);
        // The host must be a CalendarActivity. This cast sits outside any try, so any other host
        // makes onCreateView throw.
        calendarActivity = (CalendarActivity) getHost();

        try {
            // Makes the host activity's own action button visible each time this view is created.
            calendarActivity.getRootView().findViewById(R.id.fabNewAction).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Tinting and the click listener are applied only on API 21 and above. On older
            // devices the button keeps its layout look and gets no listener here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rootView.findViewById(R.id.fab).setBackgroundTintList(
                        ColorStateList.valueOf(getModifyThemeColour().getPrimaryDarkColorInt()));
                Drawable myFabSrc = getResources().getDrawable(R.drawable.ic_plus_white);
                // A fresh drawable is built from the constant state and mutated before filtering,
                // so the colour filter does not reach other users of the same resource. MULTIPLY
                // tints the white plus with the primary colour.
                Drawable myCrossIcon = myFabSrc.getConstantState().newDrawable();
                myCrossIcon.mutate().setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.MULTIPLY);
                rootView.<FloatingActionButton>findViewById(R.id.fab).setImageDrawable(myCrossIcon);
                rootView.findViewById(R.id.fab).setOnClickListener(it -> onFabClicked(this, it));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            setupViewPager();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return getRootView();
    }

    public final void setupViewPager() {
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager());
        upcomingFragment = UpcomingMeetingsFragment.Companion.newInstance("customer_collection");
        PastMeetingsFragment.Companion.newInstance("customer_collection");
        // Passes on this fragment's own arguments bundle, so the upcoming tab receives the same
        // beat plan item.
        upcomingFragment.setArguments(getArguments());
        pagerAdapter.addFragment(upcomingFragment, "" + getResources().getString(R.string.title_upcoming), "");

        rootView.<ViewPager>findViewById(R.id.viewPager).setAdapter(pagerAdapter);
        // Starting at page 0 keeps the listener's currentPosition, whose initial value is 0, in
        // step with the page shown.
        rootView.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(0);

        //set pager listener over adapter
        rootView.<ViewPager>findViewById(R.id.viewPager).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The last selected page, so the old tab can be told it lost focus before the new one
            // gains it.
            private int currentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every pager item must implement CalendarTab for these casts. Deselect runs before
            // select, so the previous tab is notified first.
            @Override
            public void onPageSelected(int position) {

                ((CalendarTab) getPagerAdapter().getItem(currentPosition)).onTabDeselected();
                ((CalendarTab) getPagerAdapter().getItem(position)).onTabSelected();
                currentPosition = position;
                timber.log.Timber.d("onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
