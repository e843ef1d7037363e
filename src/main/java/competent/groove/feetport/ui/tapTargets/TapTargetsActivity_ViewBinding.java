/*
 * Connects TapTargetsActivity's fields and handlers to the views of its layout. The constructor
 * looks up each id in the given root view and stores each view in the matching public field of the
 * activity. It also registers listeners that forward to the activity: all ten switches call its
 * one onCheckedChanged method, and tap_me calls onClick. Because the constructor writes the
 * activity's fields directly, those fields must stay visible to this class. unbind does nothing,
 * so the fields and listeners remain set after it.
 */
package competent.groove.feetport.ui.tapTargets;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class TapTargetsActivity_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind(this) in the activity builds this object with the activity's window decor
   * view as source, so the lookups search the content layout set by setContentView. A missing id,
   * or a view of the wrong type, throws IllegalStateException carrying the description string, and
   * binding stops at that view.
   */
  public TapTargetsActivity_ViewBinding(TapTargetsActivity target, View source) {
    // The toolbar needs no listener, so lookup and cast happen in one call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reused for each view that needs both a field and a listener.
    View view;
    // For each switch, the plain view is found first, then cast for the field, and the same object
    // gets the listener. The description names both the field and the method, so an error for a
    // missing id points at both. Listeners are added after the layout has set each switch's
    // initial state, so only later changes reach onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.switch_dashboard, "field 'switch_dashboard' and method 'onCheckedChanged'");
    target.switch_dashboard = Utils.castView(view, R.id.switch_dashboard, "field 'switch_dashboard'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Every switch forwards to the same activity method, which tells them apart by button id.
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_activity, "field 'switch_activity' and method 'onCheckedChanged'");
    target.switch_activity = Utils.castView(view, R.id.switch_activity, "field 'switch_activity'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_today, "field 'switch_today' and method 'onCheckedChanged'");
    target.switch_today = Utils.castView(view, R.id.switch_today, "field 'switch_today'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_task, "field 'switch_task' and method 'onCheckedChanged'");
    target.switch_task = Utils.castView(view, R.id.switch_task, "field 'switch_task'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_calendar, "field 'switch_calendar' and method 'onCheckedChanged'");
    target.switch_calendar = Utils.castView(view, R.id.switch_calendar, "field 'switch_calendar'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_beatplan, "field 'switch_beatplan' and method 'onCheckedChanged'");
    target.switch_beatplan = Utils.castView(view, R.id.switch_beatplan, "field 'switch_beatplan'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_settings, "field 'switch_settings' and method 'onCheckedChanged'");
    target.switch_settings = Utils.castView(view, R.id.switch_settings, "field 'switch_settings'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_attendance, "field 'switch_attendance' and method 'onCheckedChanged'");
    target.switch_attendance = Utils.castView(view, R.id.switch_attendance, "field 'switch_attendance'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_reminder, "field 'switch_reminder' and method 'onCheckedChanged'");
    target.switch_reminder = Utils.castView(view, R.id.switch_reminder, "field 'switch_reminder'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_expenses, "field 'switch_expenses' and method 'onCheckedChanged'");
    target.switch_expenses = Utils.castView(view, R.id.switch_expenses, "field 'switch_expenses'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    // Icon views and section containers are only stored; none of them gets a listener.
    target.ic_dashboard = Utils.findRequiredViewAsType(source, R.id.ic_dashboard, "field 'ic_dashboard'", MaterialIconView.class);
    target.ic_activities = Utils.findRequiredViewAsType(source, R.id.ic_activities, "field 'ic_activities'", MaterialIconView.class);
    target.ic_today = Utils.findRequiredViewAsType(source, R.id.ic_today, "field 'ic_today'", MaterialIconView.class);
    target.ic_task = Utils.findRequiredViewAsType(source, R.id.ic_task, "field 'ic_task'", MaterialIconView.class);
    target.ic_calendar = Utils.findRequiredViewAsType(source, R.id.ic_calendar, "field 'ic_calendar'", MaterialIconView.class);
    target.ic_beatplan = Utils.findRequiredViewAsType(source, R.id.ic_beatplan, "field 'ic_beatplan'", MaterialIconView.class);
    target.ic_settings = Utils.findRequiredViewAsType(source, R.id.ic_settings, "field 'ic_settings'", MaterialIconView.class);
    target.beatplan_targets = Utils.findRequiredViewAsType(source, R.id.beatplan_targets, "field 'beatplan_targets'", LinearLayout.class);
    target.calendar_targets = Utils.findRequiredViewAsType(source, R.id.calendar_targets, "field 'calendar_targets'", LinearLayout.class);
    target.expenses_targets = Utils.findRequiredViewAsType(source, R.id.expenses_targets, "field 'expenses_targets'", LinearLayout.class);
    target.reminders_targets = Utils.findRequiredViewAsType(source, R.id.reminders_targets, "field 'reminders_targets'", LinearLayout.class);
    target.attendance_targets = Utils.findRequiredViewAsType(source, R.id.attendance_targets, "field 'attendance_targets'", LinearLayout.class);
    // tap_me is bound last and is the only view given a click listener.
    view = Utils.findRequiredView(source, R.id.tap_me, "field 'tap_me' and method 'onClick'");
    target.tap_me = Utils.castView(view, R.id.tap_me, "field 'tap_me'", Button.class);
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Does nothing: the activity keeps its view fields, and every listener stays registered after
   * this call.
   */
  @Override
  public void unbind() {
  }
}
