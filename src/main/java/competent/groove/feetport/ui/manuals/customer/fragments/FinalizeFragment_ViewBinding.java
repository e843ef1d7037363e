/*
 * Created by ButterKnife.bind in FinalizeFragment.onCreateView, this binding looks up eight views
 * by id in the inflated layout and stores them in the fragment's public fields, then clears them
 * again in unbind.
 */
package competent.groove.feetport.ui.manuals.customer.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FinalizeFragment_ViewBinding implements Unbinder {
   private FinalizeFragment target;

   /**
    * Utils.findRequiredViewAsType throws when an id is absent or its view has a different type, so
    * the layout must contain all eight views with these types; the quoted field name appears in
    * that error.
    */
   public FinalizeFragment_ViewBinding(FinalizeFragment fragment, View view) {
      this.target = fragment;
      fragment.text_input_layout = (TextInputLayout)Utils.findRequiredViewAsType(view, R.id.text_input_layout, "field 'text_input_layout'", TextInputLayout.class);
      fragment.text_body_input_layout = (TextInputLayout)Utils.findRequiredViewAsType(view, R.id.text_body_input_layout, "field 'text_body_input_layout'", TextInputLayout.class);
      fragment.et_text_body = (EditText)Utils.findRequiredViewAsType(view, R.id.et_text_body, "field 'et_text_body'", EditText.class);
      fragment.et_text= (EditText)Utils.findRequiredViewAsType(view, R.id.et_text, "field 'et_text'", EditText.class);
      fragment.layout_fixed = (LinearLayout)Utils.findRequiredViewAsType(view, R.id.layout_fixed, "field 'layout_fixed'", LinearLayout.class);
      fragment.layout_editable = (LinearLayout)Utils.findRequiredViewAsType(view, R.id.layout_editable, "field 'layout_editable'", LinearLayout.class);
      fragment.title = (TextView)Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
      fragment.body = (TextView)Utils.findRequiredViewAsType(view, R.id.body, "field 'body'", TextView.class);

   }

   /**
    * Clears the stored target first, so a second call returns at once; afterwards each fragment
    * view getter throws until the views are bound again.
    */
   @Override
   @CallSuper
   public void unbind() {
      FinalizeFragment target = this.target;
      if (target == null) return;
      this.target = null;

      target.text_input_layout = null;
      target.text_body_input_layout = null;
      target.et_text_body = null;
      target.et_text = null;
      target.layout_fixed = null;
      target.layout_editable = null;
      target.title = null;
      target.body = null;
   }
}
