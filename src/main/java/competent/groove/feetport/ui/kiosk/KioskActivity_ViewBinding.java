/*
 * Binds the kiosk screen's views onto public fields of a KioskActivity and sends taps on the OK
 * button to its onClick method. Every lookup happens once, in the constructor, against the given
 * source view, so that view must already hold every listed id.
 */
package competent.groove.feetport.ui.kiosk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class KioskActivity_ViewBinding implements Unbinder {
  public KioskActivity_ViewBinding(final KioskActivity target, View source) {
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so the layout and these ids must stay in step.
    target.lnr_content_layout = Utils.findRequiredViewAsType(source, R.id.lnr_content_layout, "field 'lnr_content_layout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_sub_title = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'text_sub_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'button_ok' and method 'onClick'");
    target.button_ok = Utils.castView(view, R.id.button_ok, "field 'button_ok'", Button.class);
    // The debouncing listener drops further taps until the main thread runs again, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rel_bg_wrapper = Utils.findRequiredViewAsType(source, R.id.rel_bg_wrapper, "field 'rel_bg_wrapper'", RelativeLayout.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
  }

  /**
   * Releases nothing; the target keeps its view references and the OK listener stays attached.
   */
  @Override
  public void unbind() {
  }
}
