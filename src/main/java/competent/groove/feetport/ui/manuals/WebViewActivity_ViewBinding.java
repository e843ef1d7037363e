/*
 * Binds the WebView, toolbar and progress bar of a WebViewActivity by id under the given root
 * view, writing the fields directly so the activity's getters stop throwing. Any missing or
 * mistyped view makes the lookup throw.
 */
package competent.groove.feetport.ui.manuals;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBarWebView, "field 'progressBarWebView'", ProgressBar.class);
    }

    public void unbind() {
    }
}
