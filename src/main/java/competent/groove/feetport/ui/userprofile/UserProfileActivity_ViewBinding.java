/*
 * Binds the profile screen's views to fields of the activity by looking up each ID in the given
 * root view. Clicks on the floating button are then sent to the activity's onClick. Each required
 * lookup fails at bind time if the ID is missing or the view has the wrong type.
 */
package competent.groove.feetport.ui.userprofile;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class UserProfileActivity_ViewBinding implements Unbinder {
    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
        target.recyclerViewProfile = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerViewProfile'", RecyclerView.class);


        View view;
        // Looked up as a plain View so that one reference both fills the fab field and takes the
        // click listener.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

  /**
   * Left empty, so the bound fields and the click listener stay attached after unbind.
   */
  @Override
  public void unbind() {
  }
}
