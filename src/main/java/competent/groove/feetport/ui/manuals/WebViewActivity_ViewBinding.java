package competent.groove.feetport.ui.manuals;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.c;

import com.feetport.bsnl.sfas.salesport.R;

public final class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        target.webView = c.d(source, R.id.webView, "field 'webView'", WebView.class);

        target.toolbar = c.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.progressBarWebView = c.d(source, R.id.progressBarWebView, "field 'progressBarWebView'", ProgressBar.class);
    }

    public void unbind() {
    }
}
