/*
 * Looks up the reminder list screen's views in an inflated layout with ButterKnife's Utils and
 * stores each one into a field of the given ReminderListFragment. Once the constructor returns,
 * all seven view fields are non-null.
 */
package competent.groove.feetport.ui.reminders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

public final class ReminderListFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is absent from the layout or the view has another type; the
   * quoted string names the field in that error.
   */
  public ReminderListFragment_ViewBinding(ReminderListFragment target, View source) {
    target.fab_icon = Utils.findRequiredViewAsType(source, R.id.fab_icon, "field 'fab_icon'", FloatingActionButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    target.bottomSheetFeed = Utils.findRequiredViewAsType(source, R.id.bottomSheetFeed, "field 'bottomSheetFeed'", FrameLayout.class);
  }

  /**
   * Leaves the fragment's fields as they are, since no reference to the target is kept that could
   * be cleared.
   */
  @Override
  public void unbind() {
  }
}
