/*
 * Butter Knife binding that wires ActionMenuFragment's bottom sheet, status and priority labels,
 * header and action rows from a root view. The today, address, SMS, call, hold and comments rows
 * each get a debouncing listener that calls the fragment's one onClick, which receives the tapped
 * row as its argument. Every lookup is required, so a missing id or a wrong view type throws
 * during binding.
 */
package competent.groove.feetport.ui.tasklist.action_sheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ActionMenuFragment_ViewBinding implements Unbinder {
    public ActionMenuFragment_ViewBinding(final ActionMenuFragment target, View source) {
        // bottomSheet is kept as a plain View with no cast, so any view type at bottom_sheet1 is
        // accepted.
        target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet1, "field 'bottomSheet'");
        target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
        target.textAssignTime = Utils.findRequiredViewAsType(source, R.id.text_assign_time, "field 'textAssignTime'", TextView.class);
        // The three priority labels are bound one by one, from text_priority1 to text_priority3.
        target.textPriority1 = Utils.findRequiredViewAsType(source, R.id.text_priority1, "field 'textPriority1'", TextView.class);
        target.textPriority2 = Utils.findRequiredViewAsType(source, R.id.text_priority2, "field 'textPriority2'", TextView.class);
        target.textPriority3 = Utils.findRequiredViewAsType(source, R.id.text_priority3, "field 'textPriority3'", TextView.class);
        // The same view reference is cast into the field and given the listener; the local view
        // variable is reused for each clickable row that follows.
        View view = Utils.findRequiredView(source, R.id.lnr_layout_today, "field 'layoutToday' and method 'onClick'");
        target.layoutToday = Utils.castView(view, R.id.lnr_layout_today, "field 'layoutToday'", LinearLayout.class);
        // The listener filters rapid repeat taps and passes the tapped row to onClick as v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnr_layout_address, "field 'layoutAddress' and method 'onClick'");
        target.layoutAddress = Utils.castView(view, R.id.lnr_layout_address, "field 'layoutAddress'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnr_layout_sms, "field 'layoutSms' and method 'onClick'");
        target.layoutSms = Utils.castView(view, R.id.lnr_layout_sms, "field 'layoutSms'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnr_layout_call, "field 'layoutCall' and method 'onClick'");
        target.layoutCall = Utils.castView(view, R.id.lnr_layout_call, "field 'layoutCall'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnr_layout_hold, "field 'layoutHold' and method 'onClick'");
        target.layoutHold = Utils.castView(view, R.id.lnr_layout_hold, "field 'layoutHold'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // textQueue and hold_text are plain labels with no listener.
        target.textQueue = Utils.findRequiredViewAsType(source, R.id.text_queue, "field 'textQueue'", TextView.class);
        target.hold_text = Utils.findRequiredViewAsType(source, R.id.hold_text, "field 'hold_text'", TextView.class);
        // The comments row uses the same shared onClick as the other five rows.
        view = Utils.findRequiredView(source, R.id.lnr_layout_comments, "field 'lnr_layout_comments' and method 'onClick'");
        target.lnr_layout_comments = Utils.castView(view, R.id.lnr_layout_comments, "field 'lnr_layout_comments'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The header, icon and task-id views close the binding; they are looked up but not made
        // clickable.
        target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", LinearLayout.class);
        target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", MaterialIconView.class);
        target.text_taskid = Utils.findRequiredViewAsType(source, R.id.text_taskid, "field 'text_taskid'", TextView.class);
    }

  /**
   * Listeners set above are not removed here, so they keep referencing the fragment after unbind.
   */
  @Override
  public void unbind() {
  }
}
