/*
 * Created by ButterKnife.bind in TemplatesFragment.onCreateView, this binding sets accodion_view
 * from the layout and nulls it in unbind; findRequiredViewAsType throws if the id is missing or
 * its view is not a FancyAccordionView.
 */
package competent.groove.feetport.ui.manuals.customer.fragments;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.sysdata.widget.accordion.FancyAccordionView;

public final class TemplatesFragment_ViewBinding implements Unbinder {
   private TemplatesFragment target;

   public TemplatesFragment_ViewBinding(TemplatesFragment fragment, View view) {
      this.target = fragment;
      fragment.accodion_view = (FancyAccordionView) Utils.findRequiredViewAsType(view, R.id.accodion_view, "field 'accodion_view'", FancyAccordionView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Nulling target makes a second unbind do nothing.
      if (target != null) {
         target.accodion_view = null;
         target = null;
      }
   }
}
