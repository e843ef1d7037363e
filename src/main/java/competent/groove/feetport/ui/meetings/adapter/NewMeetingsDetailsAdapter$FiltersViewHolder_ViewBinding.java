/*
 * Fills six view fields of NewMeetingsDetailsAdapter.FiltersViewHolder from its row view: five
 * text views and a card. It binds the same ids as the NewMeetingsAdapter holder binding, less
 * text_stage and btn_action. Each lookup throws, naming the field, if the id is absent or the view
 * has another type.
 */
package competent.groove.feetport.ui.meetings.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class NewMeetingsDetailsAdapter$FiltersViewHolder_ViewBinding implements Unbinder {
  public NewMeetingsDetailsAdapter$FiltersViewHolder_ViewBinding(NewMeetingsDetailsAdapter.FiltersViewHolder target, View source) {
    target.cal_date = Utils.findRequiredViewAsType(source, R.id.cal_date, "field 'cal_date'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  /**
   * Leaves the holder's fields set; nothing is released.
   */
  @Override
  public void unbind() {
  }
}
