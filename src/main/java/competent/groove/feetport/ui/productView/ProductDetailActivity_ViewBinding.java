/*
 * Links ProductDetailActivity's two view fields to views found in the given root view.
 */
package competent.groove.feetport.ui.productView;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class ProductDetailActivity_ViewBinding implements Unbinder {
   public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View view) {
      // Each lookup throws if the id is missing or the view has another type, and the description
      // string names the field in that error.
      target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
      target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
   }

  @Override
  public void unbind() {
  }
}
