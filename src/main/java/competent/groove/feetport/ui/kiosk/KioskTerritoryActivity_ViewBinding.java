/*
 * Binds the two label views, the territory and state spinners and the toolbar of a
 * KioskTerritoryActivity by id from the given source view, all in the constructor.
 */
package competent.groove.feetport.ui.kiosk;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class KioskTerritoryActivity_ViewBinding implements Unbinder {
  public KioskTerritoryActivity_ViewBinding(KioskTerritoryActivity target, View source) {
    // Each lookup throws, naming the field, when the id is missing or the view is of another type,
    // so this must run against the inflated territory layout.
    target.default_territory_name = Utils.findRequiredViewAsType(source, R.id.default_territory_name, "field 'default_territory_name'", TextView.class);
    target.default_state_name = Utils.findRequiredViewAsType(source, R.id.default_state_name, "field 'default_state_name'", TextView.class);
    target.territory_selector = Utils.findRequiredViewAsType(source, R.id.territory_selector, "field 'territory_selector'", Spinner.class);
    target.state_selector = Utils.findRequiredViewAsType(source, R.id.state_selector, "field 'state_selector'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Releases nothing; the activity keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
