/*
 * Fills the toolbar, bottom navigation bar and floating action button fields of a
 * FilePickerActivity by looking each one up by id under the given root view and casting it; the
 * lookup throws when a view is missing or of the wrong type.
 */
package competent.groove.feetport.ui.manuals;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

public final class FilePickerActivity_ViewBinding implements Unbinder {
    public FilePickerActivity_ViewBinding(FilePickerActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationBar'", BottomNavigationBar.class);
        target.fabSelection = Utils.findRequiredViewAsType(source, R.id.fabSelection, "field 'fabSelection'", FloatingActionButton.class);
    }

    /**
     * Empty, so the target keeps its view references after unbinding.
     */
    public void unbind() {
    }
}
