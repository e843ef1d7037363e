/*
 * Generated-style ButterKnife binding for FormDataActivity that looks up the frame layout and the
 * toolbar in the inflated view. Both lookups are required and type-checked, so a missing id or a
 * wrong view type throws during bind.
 */
package competent.groove.feetport.ui.homeBuilder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class FormDataActivity_ViewBinding implements Unbinder {
    public FormDataActivity_ViewBinding(FormDataActivity target, View source) {
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

  @Override
  public void unbind() {
  }
}
