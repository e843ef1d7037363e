/*
 * Butter Knife binding that fills CustomerCollectionActivity's view fields from a root view and
 * sends clicks on the start-task and search buttons to the activity's single onClick. Each lookup
 * throws if the id is absent or the view has the wrong type, so the layout must contain all six
 * ids.
 */
package competent.groove.feetport.ui.tasklist;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

public final class CustomerCollectionActivity_ViewBinding implements Unbinder {
    public CustomerCollectionActivity_ViewBinding(final CustomerCollectionActivity target, View source) {
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // btn_cancel is bound as a field only and gets no listener here.
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        // One lookup serves both the field cast and the listener; the description string names
        // both so that a failure message points at each use.
        View view = Utils.findRequiredView(source, R.id.btn_start_task, "field 'btn_start_task' and method 'onClick'");
        target.btn_start_task = Utils.castView(view, R.id.btn_start_task, "field 'btn_start_task'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabSearch, "field 'fabSearch' and method 'onClick'");
        target.fabSearch = Utils.castView(view, R.id.fabSearch, "field 'fabSearch'", FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

  /**
   * Empty, so fields and listeners stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
