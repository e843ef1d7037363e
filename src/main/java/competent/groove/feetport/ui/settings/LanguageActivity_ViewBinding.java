/*
 * Connects LanguageActivity to its layout. The constructor finds the toolbar and the two language
 * labels in the source view and stores them in the activity's fields. It also makes a click on
 * either label call the activity's onClick. A missing view or a wrong type fails at once, with the
 * field name in the message.
 */
package competent.groove.feetport.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class LanguageActivity_ViewBinding implements Unbinder {
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lanuage_english, "field 'lanuage_english' and method 'onClick'");
    target.lanuage_english = Utils.castView(view, R.id.lanuage_english, "field 'lanuage_english'", TextView.class);
    // The debouncing listener ignores clicks that come too quickly after one it has passed on, so
    // one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_hindi, "field 'language_hindi' and method 'onClick'");
    target.language_hindi = Utils.castView(view, R.id.language_hindi, "field 'language_hindi'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
