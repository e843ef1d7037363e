/*
 * Looks up the activity's toolbar and bottom navigation bar inside the given root view and stores
 * them in the target's fields; Utils.findRequiredViewAsType fails if either view is missing or has
 * the wrong type.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;

public final class NewLearningActivity_ViewBinding implements Unbinder {
  public NewLearningActivity_ViewBinding(NewLearningActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
  }
}
