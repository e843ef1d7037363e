/*
 * Shows a dialog with a two-page, non-swipeable tabbed pager: the date page at position 0 and the
 * purpose page at position 1. It colours its header, tabs and labels from a theme held in a static
 * field. When the selected tab changes, it tells each page through CalendarTab. newInstance stores
 * the theme and DataManager statically before building the fragment, and onCreateView,
 * setInitialPage and isReminderEnabled all read those fields. setInitialPage picks a starting page
 * from the company's reminder and meeting flags. closeHost dismisses through the parent fragment,
 * or else through the host activity.
 */
package competent.groove.feetport.ui.calender.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.calender.adapter.TabPagerAdapter;
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DynamicHeightViewPager;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import org.json.JSONArray;

/**
 * Dialog showing the calendar date and purpose tabs.
 */
public final class CalendarTabsFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Its setters write this class's static fields, so a value set here is seen by every instance.
     */
    public static final Companion Companion = new Companion();

    /** Companion.newInstance on the class itself, as the calendar screen calls it. */
    public static CalendarTabsFragment newInstance(ModifyThemeColour modifyThemeColour, DataManager dataManager) {
        return Companion.newInstance(modifyThemeColour, dataManager);
    }

    /**
     * Set only through Companion; it must be set before setInitialPage or isReminderEnabled runs.
     */
    private static DataManager dataManager;

    /**
     * onCreateView dereferences this without a null check, so newInstance or setThemeColour has to
     * run before the view is created.
     */
    private static ModifyThemeColour themeColour;

    public View rootview;
    private TabPagerAdapter pagerAdapter;
    private CalendarActivity calendarActivity;
    private AttendanceInfoActivity attendanceActivity;
    /**
     * A public no-argument constructor lets the framework recreate the fragment; nothing is passed
     * through arguments.
     */
    public CalendarTabsFragment(){}

    public static final class Companion {
        private Companion() {
        }

        public final CalendarTabsFragment newInstance(ModifyThemeColour modifyThemeColour, DataManager dataManager) {
            setThemeColour(modifyThemeColour);
            setDataManager(dataManager);

            return new CalendarTabsFragment();
        }

        public final void setDataManager(DataManager dataManager) {
            CalendarTabsFragment.dataManager = dataManager;
        }

        public final void setThemeColour(ModifyThemeColour colour) {
            CalendarTabsFragment.themeColour = colour;
        }
    }

    private void onSecondPageClick() {
        ((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager)).setCurrentItem(2);
    }

    /**
     * With no parent fragment, calendarActivity is null and the call throws. Any exception from
     * dismissDialogAndShowTab also falls through to dismissing the attendance host instead.
     */
    public final void closeHost() {
        try {
            calendarActivity.dismissDialogAndShowTab();
        } catch (Exception e) {
            attendanceActivity.dismissAttendanceDialog();
        }

    }

    /**
     * Null until onCreateView has built it.
     */
    public final TabPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public final View getRootview() {
        return rootview;
    }

    public final void setRootview(View view) {
        rootview = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        setRootview(inflater.inflate(R.layout.dialog_leave_tab_layout, container, false));

        // This is null when the dialog has no parent fragment. A parent of another type throws
        // ClassCastException here, and that exception is not caught.
        calendarActivity = (CalendarActivity) getParentFragment();

        // When the host activity is not an AttendanceInfoActivity, the cast throws, the exception
        // is swallowed, and the field stays null.
        try {
            attendanceActivity = (AttendanceInfoActivity) getActivity();
        } catch (Exception ignored) {
        }

        ((TabLayout) getRootview().findViewById(R.id.tabLayout)).setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));

        ((RobotoBoldTextView) getRootview().findViewById(R.id.headerText)).setBackgroundColor(themeColour.getPrimaryDarkColorInt());
        ((RobotoBoldTextView) getRootview().findViewById(R.id.headerText)).setTextColor(themeColour.getPrimaryColorInt());

        // This runs after the white tab text colours are set, so any tab colours it applies take
        // precedence.
        themeColour.applyPrimaryTabColors((TabLayout) getRootview().findViewById(R.id.tabLayout));

        ((RobotoBoldTextView) getRootview().findViewById(R.id.nextText)).setTextColor(themeColour.getPrimaryDarkColorInt());
        ((RobotoBoldTextView) getRootview().findViewById(R.id.labelText)).setTextColor(themeColour.getPrimaryDarkColorInt());
        ((RobotoBoldTextView) getRootview().findViewById(R.id.captionText)).setTextColor(themeColour.getPrimaryDarkColorInt());



        // The child fragment manager owns the nested pages. Their add order fixes positions 0 and
        // 1, which the tab switch below relies on.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(
            new CalendarDateFragment(),
            "" + getResources().getString(R.string.fragment_name_date)
        );
        pagerAdapter.addFragment(
            new CalendarPurposeFragment(),
            "" + getResources().getString(R.string.fragment_name_purpose)
        );

        ((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager)).setAdapter(pagerAdapter);
        ((TabLayout) getRootview().findViewById(R.id.tabLayout)).setupWithViewPager((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager));
        // Consume every touch so the pages cannot be swiped
        ((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager)).setOnTouchListener((v, event) -> true);
        ((TabLayout) getRootview().findViewById(R.id.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Starting at 0 means the first selection deselects the date page. For example,
            // picking tab 1 first calls the date page's onTabDeselected and then the purpose
            // page's onTabSelected.
            private int previousPosition = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                timber.log.Timber.d("on tab selected " + tab.getPosition());
                // getItem returns the fragments added above, and each must implement CalendarTab
                // for the casts to succeed.
                int position = tab.getPosition();
                ((CalendarTab) getPagerAdapter().getItem(previousPosition)).onTabDeselected();
                ((CalendarTab) getPagerAdapter().getItem(position)).onTabSelected();
                previousPosition = position;

                timber.log.Timber.d("onPageSelected");

                int fetchedPos = tab.getPosition();


                // Page 0 hides the options row and shows Next. Page 1 only hides Next and leaves
                // optionsLayout as it was.
                switch (fetchedPos) {
                    case 0:
                        ((LinearLayout) getRootview().findViewById(R.id.optionsLayout)).setVisibility(View.GONE);
                        ((RobotoBoldTextView) getRootview().findViewById(R.id.nextText)).setVisibility(View.VISIBLE);
                        break;

                    case 1:
                        ((RobotoBoldTextView) getRootview().findViewById(R.id.nextText)).setVisibility(View.GONE);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ((RobotoBoldTextView) getRootview().findViewById(R.id.nextText)).setOnClickListener(v -> onSecondPageClick());

        // Each view creation replaces the shared cached array with an empty one. A failure is only
        // logged, and the view is still returned.
        try {
            AppConstants.Companion.setCachedArray(new JSONArray());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getRootview();
    }

    /**
     * Needs the view created, dataManager set and a CalendarActivity parent. Reminder on with
     * meeting "1" selects item 2, reminder on otherwise selects 1, reminder off with meeting "1"
     * selects 1, and all else selects 0. For example, reminder "1" with meeting "0" gives item 1.
     * isReminderEnabled is evaluated again in each condition, so the company is re-read each time.
     */
    public final void setInitialPage() {
        if (isReminderEnabled() && "1".equals(dataManager.getCompany().is_meeting_module())) {
            ((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager)).setCurrentItem(2);
        } else if (isReminderEnabled() && !"1".equals(dataManager.getCompany().is_meeting_module())) {
            ((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager)).setCurrentItem(1);
        } else if (!isReminderEnabled()) {
            if ("1".equals(dataManager.getCompany().is_meeting_module())) {
                ((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager)).setCurrentItem(1);
            } else {
                ((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager)).setCurrentItem(0);
            }
        } else {
            ((DynamicHeightViewPager) getRootview().findViewById(R.id.viewPager)).setCurrentItem(0);
        }

        // Runs after the page change and uses the parent fragment, which must be present.
        calendarActivity.getPastFragment().updateData();
    }

    /**
     * Returns true only when the company's reminder flag equals "1" ignoring case. A null
     * DataManager, company or flag, or any other exception, is logged and yields false.
     */
    public final boolean isReminderEnabled() {
        boolean isReminder = false;
        try {
            Company company = dataManager.getCompany();
            String reminder = company.is_reminder();
            timber.log.Timber.d("isReminder  " + reminder);
            isReminder = reminder.equalsIgnoreCase("1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isReminder;
    }

}
