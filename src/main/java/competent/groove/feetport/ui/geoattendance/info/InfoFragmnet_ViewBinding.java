/*
 * Wires the info fragment's fields to views in its inflated layout, and sends clicks on the
 * next-tab button and the leave calendar area to the fragment's onClick. Each lookup throws if the
 * id is missing or the view has a different class, with the quoted field description in the
 * message, so the layout and the fields must stay in step. Clicks pass through ButterKnife's
 * debouncing listener, and unbind does nothing.
 */
package competent.groove.feetport.ui.geoattendance.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class InfoFragmnet_ViewBinding implements Unbinder {

    public InfoFragmnet_ViewBinding(final InfoFragmnet T, View view) {
        // Found as a plain View first, so the same object can be cast for the field and also given
        // the click listener; the description names both uses.
        View view2 = Utils.findRequiredView(view, R.id.fab_next_tab, "field 'fab_next_tab' and method 'onClick'");
        T.fab_next_tab = (FloatingActionButton) Utils.castView(view2, R.id.fab_next_tab, "field 'fab_next_tab'", FloatingActionButton.class);
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both click targets call the same onClick with the clicked view, so onClick has
                // to tell them apart by id.
                T.onClick(view);
            }
        });
        // Field names and ids differ here: text_in_time uses text_in_timings, and text_out_time
        // uses text_out_timings.
        T.text_in_time = (TextView) Utils.findRequiredViewAsType(view, R.id.text_in_timings, "field 'text_in_time'", TextView.class);
        T.text_out_time = (TextView) Utils.findRequiredViewAsType(view, R.id.text_out_timings, "field 'text_out_time'", TextView.class);
        // The id rel_leave_calendar is bound to the field ic_open_calendar and cast to
        // RelativeLayout, so the layout must use that class or a subclass at this id.
        View view3 = Utils.findRequiredView(view, R.id.rel_leave_calendar, "field 'ic_open_calendar' and method 'onClick'");
        T.ic_open_calendar = (RelativeLayout) Utils.castView(view3, R.id.rel_leave_calendar, "field 'ic_open_calendar'", RelativeLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                T.onClick(view);
            }
        });
        // text_name is read from the id text_user_name.
        T.text_name = (TextView) Utils.findRequiredViewAsType(view, R.id.text_user_name, "field 'text_name'", TextView.class);
        T.text_last_attendance = (TextView) Utils.findRequiredViewAsType(view, R.id.text_last_attendance, "field 'text_last_attendance'", TextView.class);
        T.text_leave_applied_dates = (TextView) Utils.findRequiredViewAsType(view, R.id.text_leave_applied_dates, "field 'text_leave_applied_dates'", TextView.class);
        // ic_int_time takes the id ic_in_time, and both time icons must be MaterialIconView in the
        // layout.
        T.ic_int_time = (MaterialIconView) Utils.findRequiredViewAsType(view, R.id.ic_in_time, "field 'ic_int_time'", MaterialIconView.class);
        T.ic_out_time = (MaterialIconView) Utils.findRequiredViewAsType(view, R.id.ic_out_time, "field 'ic_out_time'", MaterialIconView.class);
        T.mark_attendance_card = (CardView) Utils.findRequiredViewAsType(view, R.id.mark_attendance_card, "field 'mark_attendance_card'", CardView.class);
        T.ic_user_image = (ImageView) Utils.findRequiredViewAsType(view, R.id.ic_user_image, "field 'ic_user_image'", ImageView.class);
        // The numbered fields below pair with ids ending in the same digit; in_timings1/2 and
        // out_timings1/2 read ids prefixed text_.
        T.lnr_timingsLayout1 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.lnr_timingsLayout1, "field 'lnr_timingsLayout1'", LinearLayout.class);
        T.lnr_timingsLayout2 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.lnr_timingsLayout2, "field 'lnr_timingsLayout2'", LinearLayout.class);
        T.in_timings1 = (TextView) Utils.findRequiredViewAsType(view, R.id.text_in_timings1, "field 'in_timings1'", TextView.class);
        T.in_timings2 = (TextView) Utils.findRequiredViewAsType(view, R.id.text_in_timings2, "field 'in_timings2'", TextView.class);
        T.out_timings1 = (TextView) Utils.findRequiredViewAsType(view, R.id.text_out_timings1, "field 'out_timings1'", TextView.class);
        T.out_timings2 = (TextView) Utils.findRequiredViewAsType(view, R.id.text_out_timings2, "field 'out_timings2'", TextView.class);
        T.shift_start_time_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.shift_start_time_tv, "field 'shift_start_time_tv'", TextView.class);
        T.mark_in_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.mark_in_tv, "field 'mark_in_tv'", TextView.class);
        T.pending_task_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.pending_task_tv, "field 'pending_task_tv'", TextView.class);
        T.meeting_planned_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.meeting_planned_tv, "field 'meeting_planned_tv'", TextView.class);
        // in_timings_layout1 and in_timings_layout2 use ids lnr_inLayout1 and lnr_inLayout2, and
        // out_timings_layout2 uses lnr_outLayout2.
        T.in_timings_layout1 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.lnr_inLayout1, "field 'in_timings_layout1'", LinearLayout.class);
        T.in_timings_layout2 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.lnr_inLayout2, "field 'in_timings_layout2'", LinearLayout.class);
        T.out_timings_layout2 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.lnr_outLayout2, "field 'out_timings_layout2'", LinearLayout.class);
        T.lnr_wrppaer_timings = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.lnr_wrppaer_timings, "field 'lnr_wrppaer_timings'", LinearLayout.class);
        T.ic_pencil = (MaterialIconView) Utils.findRequiredViewAsType(view, R.id.ic_pencil, "field 'ic_pencil'", MaterialIconView.class);
        T.imgAttendence = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgAttendence, "field 'imgAttendence'", ImageView.class);
        T.imgToday = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgToday, "field 'imgToday'", ImageView.class);
        T.imgLearning = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgLearning, "field 'imgLearning'", ImageView.class);
    }

    

  /**
   * Does nothing, so the fields and click listeners set above stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
