/*
 * ButterKnife view binding for BeatPlanContacts: the constructor finds the toolbar, bottom
 * navigation bar and add button in the source view and assigns them to the target's fields.
 */
package competent.groove.feetport.ui.newbeatplan;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

public final class BeatPlanContacts_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if any of these ids is missing or has the wrong type.
     */
    public BeatPlanContacts_ViewBinding(BeatPlanContacts target, View source) {
        target.toolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bottomNavigationBar = (BottomNavigationBar) Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationBar'", BottomNavigationBar.class);
        target.fab_Add = (FloatingActionButton) Utils.findRequiredViewAsType(source, R.id.fab_Add, "field 'fab_Add'", FloatingActionButton.class);
    }

  /**
   * unbind clears nothing, so the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
