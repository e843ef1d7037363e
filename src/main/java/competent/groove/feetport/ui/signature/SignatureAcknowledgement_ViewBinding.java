package competent.groove.feetport.ui.signature;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/** Created through ButterKnife.bind(activity): the acknowledgement page, its bar and its agree option. */
public final class SignatureAcknowledgement_ViewBinding implements Unbinder {
  public SignatureAcknowledgement_ViewBinding(SignatureAcknowledgement target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.radio_btn_agreed = Utils.findRequiredViewAsType(source, R.id.radioBtnAgreed, "field 'radio_btn_agreed'", RadioButton.class);
  }

  @Override
  public void unbind() {
  }
}
