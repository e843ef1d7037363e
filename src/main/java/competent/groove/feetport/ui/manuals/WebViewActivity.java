/*
 * Shows one web page in a WebView inside a themed screen whose toolbar has an up button. onCreate
 * reads the address and title from the intent extras, installs PageClient, enables JavaScript and
 * loads the page. PageClient keeps every followed link in the same WebView and shows or hides the
 * progress bar as pages start and finish. The back key walks back through the page history before
 * leaving. Most setup steps sit in their own try block, so one failing step does not stop the
 * later ones.
 */
package competent.groove.feetport.ui.manuals;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;

import javax.inject.Inject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/*
* WebViewActivity
* Description : Used to display web view content
**/

public final class WebViewActivity extends BaseActivity {

    /**
     * Empty by default, but onCreate overwrites it with the intent extra, which is null when the
     * extra is absent.
     */
    private String url = "";

    @Inject
    public PrefsDataManager prefsDataManager;

    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.progressBarWebView)
    public ProgressBar progressBarWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view comes first because ButterKnife.bind looks the annotated views up
        // inside it; injection then fills prefsDataManager, which the screenshot check below
        // reads.
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        try {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            try {
                // Caught separately, so a missing navigation icon still leaves the action bar set
                // up and lets theming continue.
                getToolbar().getNavigationIcon().setColorFilter(getModifyThemeColour().getToolbarIconColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getModifyThemeColour().applyToolbarTheme(this, getToolbar());
        getModifyThemeColour().applyWindowTheme(this);

        // setIndeterminateTintList exists only from API 21, so older devices keep the default bar
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getProgressBarWebView().setIndeterminateTintList(ColorStateList.valueOf(getModifyThemeColour().getProgressColor()));
        }
        try {
            // This replaces the empty default even when the extra is missing, leaving url null.
            url = getIntent().getStringExtra(AppConstants.INSTANCE.getExtraKey());
            timber.log.Timber.d("WebViewActivity url  " + url);
            String titles = getIntent().getStringExtra("title");
            Intrinsics.stringPlus("titl es===>", titles);
            // A missing "title" extra passes null here; onPageFinished may later replace the title
            // with the page's own.
            getSupportActionBar().setTitle(titles);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The client is set before loadUrl, so the first page's start and finish already drive
            // the progress bar.
            webView.setWebViewClient(new PageClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // If the extra was missing, this check throws, the catch below runs and no page is
            // loaded.
            Intrinsics.checkNotNull(url);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // FLAG_SECURE is set only when preferences disallow screenshots and the company flag
            // equals "1", ignoring case. For example, a flag of "1" with screenshots disallowed
            // secures the window, while screenshots allowed skips it whatever the flag is.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                if (getMDataManager().getCompany().getIsDeleteScreenShot() != null) {
                    if (StringsKt.equals(getMDataManager().getCompany().getIsDeleteScreenShot(), "1", true)) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reaches the activity's progress bar, intent and action bar.
     */
    public final class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            view.loadUrl(url);
            progressBarWebView.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            super.onPageStarted(view, url, favicon);
            progressBarWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            super.onPageFinished(view, url);
            // The bar is hidden at the end of each load. The title follows the page's title only
            // when the "isTitleChange" extra is true, and any failure there is ignored silently.
            progressBarWebView.setVisibility(View.GONE);
            try {
                if (getIntent().getBooleanExtra("isTitleChange", false)) {
                    getSupportActionBar().setTitle(view.getTitle());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when no earlier page remains does
        // the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Up finishes the activity, but the result still comes from the superclass.
        if (item.getItemId() == android.R.id.home) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when called before injection; the
     * helper always throws, so the line after it never runs.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager2 = this.prefsDataManager;
        if (prefsDataManager2 != null) {
            return prefsDataManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    /**
     * Throws the same way as the getter above if used before ButterKnife.bind has filled the
     * field.
     */
    public final ProgressBar getProgressBarWebView() {
        ProgressBar progressBarWebView2 = this.progressBarWebView;
        if (progressBarWebView2 != null) {
            return progressBarWebView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressBarWebView");
        throw null;
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            return toolbar2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    public final String getUrl() {
        return this.url;
    }

    public final WebView getWebView() {
        WebView webView2 = this.webView;
        if (webView2 != null) {
            return webView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
    }

    /**
     * These setters reject null.
     */
    public final void setPrefsDataManager(PrefsDataManager prefsDataManager) {
        Intrinsics.checkNotNullParameter(prefsDataManager, "<set-?>");
        this.prefsDataManager = prefsDataManager;
    }

    public final void setProgressBarWebView(ProgressBar progressBarWebView) {
        Intrinsics.checkNotNullParameter(progressBarWebView, "<set-?>");
        this.progressBarWebView = progressBarWebView;
    }

    public final void setToolbar(Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "<set-?>");
        this.toolbar = toolbar;
    }

    /**
     * Unlike the other setters, this one accepts null.
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setWebView(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "<set-?>");
        this.webView = webView;
    }
}
