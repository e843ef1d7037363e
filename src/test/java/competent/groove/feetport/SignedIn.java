package competent.groove.feetport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.util.function.BooleanSupplier;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.userlogin.LoginActivity;
import competent.groove.feetport.utils.BaseUrls;

import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import server.BackendServer;

/** Test set-up: a fresh stand-in backend, and a user signed in through LoginActivity as a person would. */
public final class SignedIn {

    private SignedIn() {
    }

    /** Starts the backend with a fresh store and points the app at it (the device's key store stand-in in place); returns its base URL. */
    public static String server() throws Exception {
        device.AndroidKeyStore.install();
        String server = BackendServer.start();
        System.setProperty(BaseUrls.SERVER_PROPERTY, server);
        System.setProperty("s3.endpoint", server);
        return server;
    }

    /** Signs in through the tenant page and its token redirect; returns the app once the next screen opens. */
    public static FPApplication signIn() throws Exception {
        server();
        return logIn();
    }

    /** Signs in to the backend already started, its stand-in data as the test set it; returns the app once the next screen opens. */
    public static FPApplication logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        assertNotNull("a screen after sign-in", signInOn(login));
        return FPApplication.Companion.from(login);
    }

    /** Follows the login page's tenant page and its token redirect; returns the screen the app opens next. */
    public static Intent signInOn(LoginActivity login) throws Exception {
        WebView webView = login.findViewById(R.id.webview_login);
        ShadowWebView web = shadowOf(webView);
        HttpURLConnection connection = (HttpURLConnection) new URL(web.getLastLoadedUrl().replace(" ", "%20")
                .replaceAll("%(?![0-9A-Fa-f]{2})", "%25")).openConnection();
        connection.setInstanceFollowRedirects(false);
        web.getWebViewClient().shouldOverrideUrlLoading(webView, connection.getHeaderField("Location"));
        return nextStarted(login);
    }

    /** The person confirms the device credential the activity asked for: the device's key store lets its keys be used, and the activity gets the result. */
    public static void confirmCredential(Activity activity, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the credential prompt", prompt);
        org.junit.Assert.assertEquals(requestCode, prompt.requestCode);
        device.AndroidKeyStore.credentialConfirmed();
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null);
    }

    /** Runs what is queued on the main looper. */
    /** Saves the user's roles from the server, as the dashboard's role sync does. */
    public static void saveRoles(FPApplication app) throws Exception {
        competent.groove.feetport.injection.component.ApplicationComponent component = app.getComponent();
        com.google.gson.JsonObject roles = component.getNetworkService().getRole(component.getApiHeaders().getUserHeaders()).toBlocking().first().body();
        app.getDataManager().insertUserRoles(new org.json.JSONArray(competent.groove.feetport.utils.JsonUtils.INSTANCE.toJSONObject(roles).getString("data")));
        app.getDataManager().insertWfUserRoles(competent.groove.feetport.utils.JsonUtils.INSTANCE.toJSONObject(roles).getJSONArray("wf_permission"));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stops the backend, then runs the main looper until the work that a test left running has failed against
     * it and gone quiet: its replies are handled here, not in the next test's set-up, before that test's app exists.
     */
    public static void stopServer() {
        BackendServer.stop();
        for (int quiet = 0, i = 0; quiet < 5 && i < 200; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().startsWith("RxIoScheduler") && t.getState() == Thread.State.RUNNABLE);
            quiet = busy ? 0 : quiet + 1;
            idle();
        }
    }

    /** Runs the main looper until the condition holds (background work answering it), up to twenty seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Waits up to twenty seconds (background work answering the main looper) for the activity to start another. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The col_unq_id that the current task's queued create request sends the server. */
    public static String queuedColUnqId(FPApplication app) throws Exception {
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        String queued = null;
        for (competent.groove.feetport.data.db.model.SyncQueueManager row : app.getDataManager().getSyncQueueResults()) {
            queued = taskId.equals(row.getTask_unq_id()) ? row.getAction_unq_id() : queued;
        }
        assertNotNull("the task is queued for the server", queued);
        return app.getDataManager().buildManualTaskJson(app, queued).getJSONObject("meta").getString("col_unq_id");
    }
}
