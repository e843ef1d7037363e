/*
 * Wires a SentQuiz to its inflated layout and later detaches it. The constructor stores the target
 * and fills six view fields by resource id, and unbind clears those same fields so the fragment no
 * longer holds the views. All six lookups are required, so a missing or mistyped view fails
 * binding with an error that names the field.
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

public final class SentQuiz_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; a null here makes any later unbind call return without touching
   * the fragment.
   */
  private SentQuiz target;

  public SentQuiz_ViewBinding(SentQuiz target, View source) {
    this.target = target;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    target.loading_wrapper = Utils.findRequiredViewAsType(source, R.id.loading_wrapper, "field 'loading_wrapper'", RelativeLayout.class);
 }

  @Override
  public void unbind() {
    SentQuiz target = this.target;
    if (target == null) return;
    this.target = null;

    target.recyclerview = null;
    target.lnr_empty_wrapper = null;
    target.ic_empty_image = null;
    target.text_empty_title = null;
    target.text_empty_subtitle = null;
    target.loading_wrapper = null;
  }
}
