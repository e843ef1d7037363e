package competent.groove.feetport.tasks2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.injection.component.ApplicationComponent;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Set-up for the task jobs: a signed-in user whose forms and workflows the setup sync has stored. */
final class Tasks2 {

    private Tasks2() {
    }

    /** Signs in, then stores the assigned forms and workflows as the setup sync does. */
    static FPApplication signedInWithForms() throws Exception {
        FPApplication app = SignedIn.signIn();
        ApplicationComponent component = app.getComponent();
        Map<String, String> headers = component.getApiHeaders().getUserHeaders();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedFormsMeta(headers).toBlocking().first());
        JsonObject workflows = component.getNetworkService().getAssignedWorkflows(headers, new JsonObject())
                .toBlocking().first().body();
        app.getDataManager().saveJsonData(workflows);
        return app;
    }

    /** Runs the main looper until the condition holds (background work answers it), up to twenty seconds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The clock moves too, so scrolls and animations that show a row run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Whether a shown view under root has this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Stores the assigned forms and workflows for a user already signed in, after a test changed the server's forms. */
    static FPApplication signedInWithForms(FPApplication app) throws Exception {
        ApplicationComponent component = app.getComponent();
        Map<String, String> headers = component.getApiHeaders().getUserHeaders();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedFormsMeta(headers).toBlocking().first());
        app.getDataManager().saveJsonData(component.getNetworkService().getAssignedWorkflows(headers, new JsonObject())
                .toBlocking().first().body());
        return app;
    }
}
