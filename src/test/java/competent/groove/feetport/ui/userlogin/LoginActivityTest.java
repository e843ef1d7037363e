package competent.groove.feetport.ui.userlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.ui.intro_permissions.IntroActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BaseUrls;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import server.BackendServer;

/** Sign-in: the brand config's tenant page in the WebView, its token redirect, the profile download. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        System.setProperty(BaseUrls.SERVER_PROPERTY, server);
        System.setProperty("s3.endpoint", server);
    }

    /** What the browser does with the page: escape it as a URL and follow it to its redirect. */
    private static String redirectOf(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20").replaceAll("%(?![0-9A-Fa-f]{2})", "%25")).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(url, 302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    @Test
    public void signsInThroughTenantPageAndOpensIntro() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = login.findViewById(R.id.webview_login);
        ShadowWebView web = shadowOf(webView);
        String page = web.getLastLoadedUrl();
        assertTrue(page, page.startsWith(server + "/oauth/get-token?") && page.endsWith("&org_code=bsnl"));

        String callback = redirectOf(page);
        assertTrue(callback, callback.contains("oauth/callback?token="));
        web.getWebViewClient().shouldOverrideUrlLoading(webView, callback);

        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull("a screen after sign-in", next);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        FPApplication app = FPApplication.Companion.from(login);
        assertTrue(app.getPrefsDataManager().isLoggedIn());
        assertNotNull(app.getDataManager().getLoginUser());
        assertEquals(server, login.getSharedPreferences(AppConstants.INSTANCE.getFixedPrefsName(), Context.MODE_PRIVATE)
                .getString("base_url", ""));
    }
}
