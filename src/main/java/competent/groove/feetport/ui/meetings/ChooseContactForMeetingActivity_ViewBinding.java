/*
 * Binds a RecyclerView and a Toolbar from the source view into the contact picker's fields by id.
 * findRequiredViewAsType throws if either id is missing or has the wrong type, and unbind releases
 * nothing.
 */
package competent.groove.feetport.ui.meetings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class ChooseContactForMeetingActivity_ViewBinding implements Unbinder {
  public ChooseContactForMeetingActivity_ViewBinding(ChooseContactForMeetingActivity target, View source) {
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
