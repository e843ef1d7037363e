package competent.groove.feetport.ui.userlogin;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * Binds four LoginActivity views from source by R.id. The string passed with each id names the
 * field it fills.
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.webview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview_login, "field 'webview'", WebView.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_login, "field 'progressBar'", ProgressBar.class);
    // back_iv is looked up once. That one view fills the field and also gets the click listener
    // that calls target.onClick().
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = butterknife.internal.Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbarLogin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbarLogin, "field 'toolbarLogin'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
