/*
 * Looks up the thirteen views of a task card row and stores each in a MyViewHolder field: three
 * buttons, the wrapper and icon rows, three priority texts, the assignment time, the queue text,
 * the card, a state image and a material priority icon. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws on the first id that is absent or of another type and
 * names the field in its message. unbind leaves every field set.
 */
package competent.groove.feetport.ui.tasklist.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class MyViewHolder_ViewBinding implements Unbinder {
    public MyViewHolder_ViewBinding(MyViewHolder target, View view) {
        target.btn_start = Utils.findRequiredViewAsType(view, R.id.start_btn, "field 'btn_start'", Button.class);
        target.btn_return = Utils.findRequiredViewAsType(view, R.id.return_btn, "field 'btn_return'", Button.class);
        target.btn_action = Utils.findRequiredViewAsType(view, R.id.action_btn, "field 'btn_action'", Button.class);
        target.wrapperLayout = Utils.findRequiredViewAsType(view, R.id.wrapperLayout, "field 'wrapperLayout'", LinearLayout.class);
        // Several ids differ from their field names, such as lnr_layout_icons for iconsLayout,
        // text_ic_queue for text_queue and cardview1 for cardview, so a layout rename must be
        // matched by the id here.
        target.iconsLayout = Utils.findRequiredViewAsType(view, R.id.lnr_layout_icons, "field 'iconsLayout'", LinearLayout.class);
        target.priority1 = Utils.findRequiredViewAsType(view, R.id.priority1, "field 'priority1'", TextView.class);
        target.priority2 = Utils.findRequiredViewAsType(view, R.id.priority2, "field 'priority2'", TextView.class);
        target.priority3 = Utils.findRequiredViewAsType(view, R.id.priority3, "field 'priority3'", TextView.class);
        target.assign_time = Utils.findRequiredViewAsType(view, R.id.assign_time, "field 'assign_time'", TextView.class);
        target.text_queue = Utils.findRequiredViewAsType(view, R.id.text_ic_queue, "field 'text_queue'", TextView.class);
        target.cardview = Utils.findRequiredViewAsType(view, R.id.cardview1, "field 'cardview'", CardView.class);
        target.ic_state = Utils.findRequiredViewAsType(view, R.id.ic_state, "field 'ic_state'", ImageView.class);
        target.task_priority = Utils.findRequiredViewAsType(view, R.id.ic_task_priority, "field 'task_priority'", MaterialIconView.class);
    }

  @Override
  public void unbind() {
  }
}
