/*
 * Shows a screen of ten switches, each turning one section's tap-target flags on or off, plus a
 * button that calls CustomTapTarget.showTapTargets. onCreate binds the views, styles the toolbar
 * and asks the injected presenter which section containers to show. onResume asks the presenter to
 * sync. The set…TargetActive methods, declared by TapTargetsView, let the presenter check or clear
 * switches from code. Any switch change, whether from the user or from those methods, reaches
 * onCheckedChanged, which writes that section's flags through the preferences manager held by the
 * base activity. Fields are read through getters that throw when the field is still null.
 */
package competent.groove.feetport.ui.tapTargets;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.tapTargets.presenter.TapTargetsPresenter;
import competent.groove.feetport.ui.tapTargets.view.TapTargetsView;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class TapTargetsActivity extends BaseActivity implements TapTargetsView {

    /**
     * Its click is routed to onClick, which passes this same button to showTapTargets.
     */
    @BindView(R.id.tap_me)
    public Button tap_me;

    /**
     * Installed as the support action bar in onCreate and tinted there. Always read through
     * getToolbar.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Ten switches, one per section, and every one is wired to onCheckedChanged. Only seven have a
     * set…TargetActive method here that checks them from code; attendance, reminder and expenses
     * have none.
     */
    @BindView(R.id.switch_dashboard)
    public Switch switch_dashboard;
    @BindView(R.id.switch_activity)
    public Switch switch_activity;
    @BindView(R.id.switch_today)
    public Switch switch_today;
    @BindView(R.id.switch_task)
    public Switch switch_task;
    @BindView(R.id.switch_beatplan)
    public Switch switch_beatplan;
    @BindView(R.id.switch_calendar)
    public Switch switch_calendar;
    @BindView(R.id.switch_settings)
    public Switch switch_settings;
    @BindView(R.id.switch_attendance)
    public Switch switch_attendance;
    @BindView(R.id.switch_reminder)
    public Switch switch_reminder;
    @BindView(R.id.switch_expenses)
    public Switch switch_expenses;

    @BindView(R.id.ic_dashboard)
    public MaterialIconView ic_dashboard;
    @BindView(R.id.ic_activities)
    public MaterialIconView ic_activities;
    @BindView(R.id.ic_today)
    public MaterialIconView ic_today;
    @BindView(R.id.ic_task)
    public MaterialIconView ic_task;
    @BindView(R.id.ic_calendar)
    public MaterialIconView ic_calendar;
    @BindView(R.id.ic_beatplan)
    public MaterialIconView ic_beatplan;
    @BindView(R.id.ic_settings)
    public MaterialIconView ic_settings;

    /**
     * Section containers. onCreate shows or hides beatplan_targets and calendar_targets; nothing
     * in this class changes the visibility of the other three.
     */
    @BindView(R.id.beatplan_targets)
    public LinearLayout beatplan_targets;
    @BindView(R.id.calendar_targets)
    public LinearLayout calendar_targets;
    @BindView(R.id.expenses_targets)
    public LinearLayout expenses_targets;
    @BindView(R.id.reminders_targets)
    public LinearLayout reminders_targets;
    @BindView(R.id.attendance_targets)
    public LinearLayout attendance_targets;

    /**
     * Filled during injection in onCreate. onClick reads it through getCustomTapTarget, which
     * throws if the field is still null.
     */
    @Inject
    public CustomTapTarget customTapTarget;

    /**
     * Filled during injection and attached to this view in onCreate. Every read goes through
     * getPresenter.
     */
    @Inject
    public TapTargetsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because binding looks the views up
        // inside it.
        setContentView(R.layout.activity_tap_targets);
        // Must run before the next line, because getPresenter throws
        // UninitializedPropertyAccessException while mPresenter is null.
        activityComponent().inject(this);
        // Attaches this activity as the presenter's view. The switch fields stay null until the
        // bind call below, so any switch getter used before then throws, and that exception is
        // caught inside the set…TargetActive method.
        getPresenter().attachView(this);

        // Fills every @BindView field and wires the switch and button listeners. Every view getter
        // used below depends on this having run.
        ButterKnife.bind(this);


        // A failure here, such as a null action bar, is printed and ends the title setup, but
        // onCreate carries on.
        try {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setHomeButtonEnabled(true);
            // Enabling up makes the toolbar show a navigation icon, which the theme block below
            // tints.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setTitle("" + getString(R.string.title_activity_tap_targets));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            timber.log.Timber.d("catalogus " + " modifyThemeColour " + getModifyThemeColour());

            timber.log.Timber.d("catalogus " + " toolbar " + getModifyThemeColour());

            // The toolbar colour is applied before the activity theme colour; both come from the
            // base activity's theme helper.
            getModifyThemeColour().applyToolbarColour(TapTargetsActivity.this, getToolbar());
            getModifyThemeColour().applyThemeColour(TapTargetsActivity.this);
            try {
                // getNavigationIcon returns null when no icon is set. The inner catch handles that
                // case locally instead of in the outer handler.
                getToolbar().getNavigationIcon().setColorFilter(getModifyThemeColour().getIconColour(),
                        PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The calendar section is shown when the leave target is visible or, failing that, when
        // area mapping is enabled. For example, leave false with area mapping true still shows it;
        // both false hides it.
        try {
            if (getPresenter().isLeaveTargetVisible()) {
                getCalendarTargets().setVisibility(View.VISIBLE);
            } else {

                try {
                    if (getPresenter().isAreaMappingEnabled()) {
                        getCalendarTargets().setVisibility(View.VISIBLE);
                    } else {
                        getCalendarTargets().setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // If the check throws, calendar_targets keeps its current visibility and the method
            // goes on to the beatplan block. The return is reached only if printing the trace
            // itself throws.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }

        // Beatplan visibility follows isBeatPlanEnabled alone. Its own try keeps a failure here
        // apart from the calendar result above.
        try {
            if (getPresenter().isBeatPlanEnabled()) {
                getBeatplanTargets().setVisibility(View.VISIBLE);
            } else {
                getBeatplanTargets().setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Drives switch_calendar. setChecked fires the bound listener only when the state actually
     * changes, so a real change here also rewrites the calendar flags through onCheckedChanged.
     */
    @Override
    public void setLeaveTargetActive(boolean isEnabled) {
        try {
            getSwitchCalendar().setChecked(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives switch_dashboard. As with the other setters, a real change also triggers
     * onCheckedChanged and its preference writes.
     */
    @Override
    public void setHomeTargetActive(boolean isEnabled) {
        try {
            getSwitchDashboard().setChecked(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives switch_today, not switch_beatplan, so a change rewrites the single today flag.
     */
    @Override
    public void setBeatPlanTargetActive(boolean isEnabled) {
        try {
            getSwitchToday().setChecked(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives switch_activity, so a change rewrites all eight activity flags.
     */
    @Override
    public void setAreaMappingTargetActive(boolean isEnabled) {
        try {
            getSwitchActivity().setChecked(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives switch_beatplan, whose change rewrites the three beatplan flags.
     */
    @Override
    public void setPriorityTargetActive(boolean isEnabled) {
        try {
            getSwitchBeatplan().setChecked(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives switch_task, whose change rewrites the five task flags.
     */
    @Override
    public void setCommentsTargetActive(boolean isEnabled) {
        try {
            getSwitchTask().setChecked(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives switch_settings, whose change rewrites the three settings flags.
     */
    @Override
    public void setQueueTargetActive(boolean isEnabled) {
        try {
            getSwitchSettings().setChecked(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Each switch writes the inverse of its checked state to its section's tap-target flags.
    @OnCheckedChanged({R.id.switch_dashboard, R.id.switch_activity, R.id.switch_today, R.id.switch_task,
            R.id.switch_beatplan, R.id.switch_calendar, R.id.switch_settings, R.id.switch_attendance,
            R.id.switch_reminder, R.id.switch_expenses})
    public final void onCheckedChanged(CompoundButton buttonview, boolean isChecked) {

        // Sections write different numbers of flags: one each for today and attendance, three for
        // dashboard, beatplan, calendar, settings, reminder and expenses, five for task and eight
        // for activity. For example, turning switch_task on calls the five task setters with
        // false, and turning it off calls them with true.
        try {
            // An id outside the bound ten matches no case, so nothing is written.
            switch (buttonview.getId()) {
                case R.id.switch_dashboard:
                    // Each case has its own try. If a setter throws partway through, the flags
                    // already written in that section stay written and the later ones are skipped.
                    try {
                        if (isChecked) {
                            getMPrefsManager().setDashboardTapTargetFirst(false);
                            getMPrefsManager().setDashboardTapTargetSecond(false);
                            getMPrefsManager().setDashboardTapTargetThird(false);

                        } else {

                            getMPrefsManager().setDashboardTapTargetFirst(true);
                            getMPrefsManager().setDashboardTapTargetSecond(true);
                            getMPrefsManager().setDashboardTapTargetThird(true);
                        }

                        // Only the dashboard case logs, and it reads the stored dashboard flags
                        // back after the writes.
                        timber.log.Timber.d("setDashboardTapTarget adp isChecked " + getMPrefsManager().getDashboardTapTargets() + "  isChecked  " + isChecked);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.switch_activity:


                    try {
                        if (isChecked) {
                            getMPrefsManager().setActivityTapTargetFirst(false);
                            getMPrefsManager().setActivityTapTargetSecond(false);
                            getMPrefsManager().setActivityTapTargetThird(false);
                            getMPrefsManager().setActivityTapTargetFourth(false);
                            getMPrefsManager().setActivityTapTargetFifth(false);
                            getMPrefsManager().setActivityTapTargetSixth(false);
                            getMPrefsManager().setActivityTapTargetSeventh(false);
                            getMPrefsManager().setActivityTapTargetEighth(false);
                        } else {

                            getMPrefsManager().setActivityTapTargetFirst(true);
                            getMPrefsManager().setActivityTapTargetSecond(true);
                            getMPrefsManager().setActivityTapTargetThird(true);
                            getMPrefsManager().setActivityTapTargetFourth(true);
                            getMPrefsManager().setActivityTapTargetFifth(true);
                            getMPrefsManager().setActivityTapTargetSixth(true);
                            getMPrefsManager().setActivityTapTargetSeventh(true);
                            getMPrefsManager().setActivityTapTargetEighth(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.switch_today:

                    try {
                        if (isChecked) {
                            getMPrefsManager().setTodayTapTarget(false);
                        } else {

                            getMPrefsManager().setTodayTapTarget(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case R.id.switch_task:


                    try {
                        if (isChecked) {
                            getMPrefsManager().setTaskTapTargetFirst(false);
                            getMPrefsManager().setTaskTapTargetSecond(false);
                            getMPrefsManager().setTaskTapTargetThird(false);
                            getMPrefsManager().setTaskTapTargetFourth(false);
                            getMPrefsManager().setTaskTapTargetFifth(false);
                        } else {

                            getMPrefsManager().setTaskTapTargetFirst(true);
                            getMPrefsManager().setTaskTapTargetSecond(true);
                            getMPrefsManager().setTaskTapTargetThird(true);
                            getMPrefsManager().setTaskTapTargetFourth(true);
                            getMPrefsManager().setTaskTapTargetFifth(true);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                case R.id.switch_beatplan:

                    try {
                        if (isChecked) {
                            getMPrefsManager().setBeatplanTapTargetFirst(false);
                            getMPrefsManager().setBeatplanTapTargetSecond(false);
                            getMPrefsManager().setBeatplanTapTargetThird(false);
                        } else {

                            getMPrefsManager().setBeatplanTapTargetFirst(true);
                            getMPrefsManager().setBeatplanTapTargetSecond(true);
                            getMPrefsManager().setBeatplanTapTargetThird(true);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;


                case R.id.switch_calendar:


                    try {
                        if (isChecked) {
                            getMPrefsManager().setCalendarTapTargetFirst(false);
                            getMPrefsManager().setCalendarTapTargetSecond(false);
                            getMPrefsManager().setCalendarTapTargetThird(false);

                        } else {

                            getMPrefsManager().setCalendarTapTargetFirst(true);
                            getMPrefsManager().setCalendarTapTargetSecond(true);
                            getMPrefsManager().setCalendarTapTargetThird(true);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case R.id.switch_settings:


                    try {
                        if (isChecked) {
                            getMPrefsManager().setSettingsTapTargetFirst(false);
                            getMPrefsManager().setSettingsTapTargetSecond(false);
                            getMPrefsManager().setSettingsTapTargetThird(false);
                        } else {

                            getMPrefsManager().setSettingsTapTargetFirst(true);
                            getMPrefsManager().setSettingsTapTargetSecond(true);
                            getMPrefsManager().setSettingsTapTargetThird(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                case R.id.switch_attendance:


                    try {
                        if (isChecked) {
                            getMPrefsManager().setAttendanceTapTarget(false);
                        } else {

                            getMPrefsManager().setAttendanceTapTarget(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                case R.id.switch_reminder:
                    try {
                        if (isChecked) {
                            getMPrefsManager().setReminderTapTargetFirst(false);
                            getMPrefsManager().setReminderTapTargetSecond(false);
                            getMPrefsManager().setReminderTapTargetThird(false);
                        } else {

                            getMPrefsManager().setReminderTapTargetFirst(true);
                            getMPrefsManager().setReminderTapTargetSecond(true);
                            getMPrefsManager().setReminderTapTargetThird(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case R.id.switch_expenses:

                    try {
                        if (isChecked) {
                            getMPrefsManager().setExpensesTapTargetFirst(false);
                            getMPrefsManager().setExpensesTapTargetSecond(false);
                            getMPrefsManager().setExpensesTapTargetThird(false);
                        } else {

                            getMPrefsManager().setExpensesTapTargetFirst(true);
                            getMPrefsManager().setExpensesTapTargetSecond(true);
                            getMPrefsManager().setExpensesTapTargetThird(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;


            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @OnClick({R.id.tap_me})
    public final void onClick(View view) {

        // Only tap_me is bound to this handler, so the single case covers every call.
        switch (view.getId()) {

            case R.id.tap_me:

                try {
                    // The activity and the tap_me button go to the injected helper. Any exception
                    // it throws is printed instead of ending the click handling.
                    getCustomTapTarget().showTapTargets(TapTargetsActivity.this, getTapMe());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and finishes the activity. The item
        // is still passed to the superclass, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty override, so calling it does nothing here.
     */
    @Override
    public void _$_clearFindViewByIdCache() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only after creation, so target states are synced again each
        // time the activity returns to the front.
        try {
            getPresenter().syncTargetStates();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In a separate try, so the pending tap target is still set to an empty string when the
        // sync throws.
        try {
            getMPrefsManager().setPendingTapTarget("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException naming mPresenter when it
     * is null. The throw null line is never reached, since the Intrinsics call always throws; it
     * only gives Java a statement that ends the method.
     */
    public final TapTargetsPresenter getPresenter() {
        TapTargetsPresenter tapTargetsPresenter = this.mPresenter;
        if (tapTargetsPresenter != null) {
            return tapTargetsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Same null check as getPresenter, so it throws for toolbar until ButterKnife.bind has run.
     */
    public final Toolbar getToolbar() {
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            return toolbar2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    /**
     * Same pattern. The switch getters are used only by the set…TargetActive methods, whose try
     * blocks catch this exception.
     */
    public final Switch getSwitchBeatplan() {
        Switch switchR = this.switch_beatplan;
        if (switchR != null) {
            return switchR;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switch_beatplan");
        throw null;
    }

    public final Switch getSwitchToday() {
        Switch switchR = this.switch_today;
        if (switchR != null) {
            return switchR;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switch_today");
        throw null;
    }

    public final Switch getSwitchActivity() {
        Switch switchR = this.switch_activity;
        if (switchR != null) {
            return switchR;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switch_activity");
        throw null;
    }

    public final Switch getSwitchDashboard() {
        Switch switchR = this.switch_dashboard;
        if (switchR != null) {
            return switchR;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switch_dashboard");
        throw null;
    }

    public final Switch getSwitchCalendar() {
        Switch switchR = this.switch_calendar;
        if (switchR != null) {
            return switchR;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switch_calendar");
        throw null;
    }

    public final Switch getSwitchSettings() {
        Switch switchR = this.switch_settings;
        if (switchR != null) {
            return switchR;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switch_settings");
        throw null;
    }

    public final Switch getSwitchTask() {
        Switch switchR = this.switch_task;
        if (switchR != null) {
            return switchR;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switch_task");
        throw null;
    }

    /**
     * Read only in onCreate's visibility block, so a throw here lands in that block's catch.
     */
    public final LinearLayout getCalendarTargets() {
        LinearLayout linearLayout = this.calendar_targets;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendar_targets");
        throw null;
    }

    /**
     * Called from onClick, whose try catches the throw when injection has not filled the field.
     */
    public final CustomTapTarget getCustomTapTarget() {
        CustomTapTarget customTapTarget2 = this.customTapTarget;
        if (customTapTarget2 != null) {
            return customTapTarget2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("customTapTarget");
        throw null;
    }

    /**
     * Passed as the second argument to showTapTargets.
     */
    public final Button getTapMe() {
        Button button = this.tap_me;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tap_me");
        throw null;
    }

    /**
     * Same pattern as getCalendarTargets. A throw here is caught by the beatplan try in onCreate.
     */
    public final LinearLayout getBeatplanTargets() {
        LinearLayout linearLayout = this.beatplan_targets;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("beatplan_targets");
        throw null;
    }
}
