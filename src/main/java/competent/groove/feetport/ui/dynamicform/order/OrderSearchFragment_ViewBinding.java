/*
 * Binds OrderSearchFragment's text field by id from its inflated layout. Bind fails if
 * R.id.text_label is missing or not an EditText.
 */
package competent.groove.feetport.ui.dynamicform.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class OrderSearchFragment_ViewBinding implements Unbinder {
    public OrderSearchFragment_ViewBinding(OrderSearchFragment fragment, View view) {
        fragment.editText = Utils.findRequiredViewAsType(view, R.id.text_label, "field 'editText'", EditText.class);
    }

  @Override
  public void unbind() {
  }
}
