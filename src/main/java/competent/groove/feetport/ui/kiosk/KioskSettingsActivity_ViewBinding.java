/*
 * Binds the toolbar and list views of a KioskSettingsActivity by id from the given source view; a
 * missing id or wrong view type throws at construction, and unbind releases nothing.
 */
package competent.groove.feetport.ui.kiosk;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class KioskSettingsActivity_ViewBinding implements Unbinder {
  public KioskSettingsActivity_ViewBinding(KioskSettingsActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
