/*
 * Wires a PendingQuiz instance to its inflated layout: the constructor finds eight views in the
 * source view by resource id and writes each into the matching field of the target, so those
 * fields can be used as soon as construction returns.
 */
package competent.groove.feetport.ui.Quiz.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class PendingQuiz_ViewBinding implements Unbinder {
  public PendingQuiz_ViewBinding(PendingQuiz target, View source) {
    // Each required lookup throws if the id is absent or the view has a different type, and the
    // quoted string names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    // This title is the only optional lookup, so a layout without text_empty_title leaves the
    // field null instead of failing construction.
    target.text_empty_title = Utils.findOptionalViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    target.loading_wrapper = Utils.findRequiredViewAsType(source, R.id.loading_wrapper, "field 'loading_wrapper'", RelativeLayout.class);
    target.lock_layout = Utils.findRequiredViewAsType(source, R.id.lock_layout, "field 'lock_layout'", LinearLayout.class);
    target.list_data_layout = Utils.findRequiredViewAsType(source, R.id.list_data_layout, "field 'list_data_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
