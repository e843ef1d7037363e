/*
 * Binds three text labels, four spinners and a toolbar from the inflated source view into the
 * target's fields. Each lookup is by view id and is cast to the field's type. Butter Knife's
 * findRequiredViewAsType throws when an id is absent or the view has the wrong type, so the layout
 * must contain all eight ids before the constructor runs.
 */
package competent.groove.feetport.ui.meetings;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class ChooseActivityForNewMeeting_ViewBinding implements Unbinder {
  public ChooseActivityForNewMeeting_ViewBinding(ChooseActivityForNewMeeting target, View source) {
    target.default_activity_name = Utils.findRequiredViewAsType(source, R.id.default_activity_name, "field 'default_activity_name'", TextView.class);
    target.activity_selector = Utils.findRequiredViewAsType(source, R.id.activity_selector, "field 'activity_selector'", Spinner.class);
    target.default_territory_name = Utils.findRequiredViewAsType(source, R.id.default_territory_name, "field 'default_territory_name'", TextView.class);
    target.territory_selector = Utils.findRequiredViewAsType(source, R.id.territory_selector, "field 'territory_selector'", Spinner.class);
    target.default_state_name = Utils.findRequiredViewAsType(source, R.id.default_state_name, "field 'default_state_name'", TextView.class);
    target.state_selector = Utils.findRequiredViewAsType(source, R.id.state_selector, "field 'state_selector'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collection_selector = Utils.findRequiredViewAsType(source, R.id.collection_selector, "field 'collection_selector'", Spinner.class);
  }

  /**
   * Nothing is released here, so the target keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
