/*
 * Looks up a ManualActivity's toolbar and bottom navigation bar by id under the given view and
 * assigns them; a missing or mistyped view makes the lookup throw.
 */
package competent.groove.feetport.ui.manuals;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;

public final class ManualActivity_ViewBinding implements Unbinder {
    public ManualActivity_ViewBinding(ManualActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    }

    /**
     * Empty, so the view fields stay set.
     */
    public void unbind() {
    }
}
