/*
 * Fills the eight view fields of NewMeetingsAdapter.FiltersViewHolder from one row view by id,
 * casting each to its declared type: six text views, a card and a button. A missing id or a view
 * of another type raises an exception whose message names the field, so the row layout must hold
 * every id listed.
 */
package competent.groove.feetport.ui.meetings.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class NewMeetingsAdapter$FiltersViewHolder_ViewBinding implements Unbinder {
  public NewMeetingsAdapter$FiltersViewHolder_ViewBinding(NewMeetingsAdapter.FiltersViewHolder target, View source) {
    target.cal_date = Utils.findRequiredViewAsType(source, R.id.cal_date, "field 'cal_date'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.text_stage = Utils.findRequiredViewAsType(source, R.id.text_stage, "field 'text_stage'", TextView.class);
    target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", Button.class);
  }

  /**
   * Empty, so the holder's fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
