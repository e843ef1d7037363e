package competent.groove.feetport.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;

import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.ui.kiosk.KioskSettingsActivity;
import competent.groove.feetport.ui.kiosk.KioskTerritoryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Section L: the kiosk a shared device shows to walk-ins. */
@RunWith(RobolectricTestRunner.class)
public class KioskJobsTest {

    /** Job 68: opened from the dashboard once the device credential is confirmed, the kiosk shows the company's kiosk greeting and a button per kiosk form. */
    @Test
    public void kioskShowsGreetingAndKioskForms() throws Exception {
        KioskActivity kiosk = kiosk(HomeJobsTest.dashboard());

        assertEquals("Welcome to Demo Traders", ((TextView) kiosk.findViewById(R.id.text_title)).getText().toString());
        LinearLayout forms = kiosk.findViewById(R.id.lnr_content_layout);
        assertEquals(1, forms.getChildCount());
        assertEquals("Store Visit", ((Button) forms.getChildAt(0).findViewById(R.id.activityView)).getText().toString());
        assertEquals("the OK button waits for a form's upload", View.GONE, kiosk.findViewById(R.id.button_ok).getVisibility());
    }

    /** Job 68: with the form's kiosk territory (North) and state set in the kiosk settings, each walk-in's tap makes a task of that form and territory, which the sync sends the server. */
    @Test
    public void walkInsMakeTasksOfTheKioskTerritory() throws Exception {
        DashBoardActivity dashboard = HomeJobsTest.dashboard();
        FPApplication app = FPApplication.Companion.from(dashboard);
        int before = BackendServer.table("tasks").size();
        KioskActivity kiosk = kiosk(dashboard);
        // Not set up yet: the tap asks for the settings, whose row opens the form's territory and state.
        ((LinearLayout) kiosk.findViewById(R.id.lnr_content_layout)).getChildAt(0).findViewById(R.id.activityView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        KioskSettingsActivity settings = Robolectric.buildActivity(KioskSettingsActivity.class, shadowOf(kiosk).getNextStartedActivity()).setup().get();
        RecyclerView rows = settings.getRecyclerview();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.lnr_layot).performClick();
        KioskTerritoryActivity pick = Robolectric.buildActivity(KioskTerritoryActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        pick.getTerritorySelector().setSelection(1);
        pick.getStateSelector().setSelection(1);
        SignedIn.idle();
        shadowOf(pick).clickMenuItem(R.id.contentSave);

        // A kiosk with its GPS off records each walk-in at once (with zero coordinates).
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        for (int walkIn = 0; walkIn < 2; walkIn++) {
            kiosk = kiosk(dashboard);
            ((LinearLayout) kiosk.findViewById(R.id.lnr_content_layout)).getChildAt(0).findViewById(R.id.activityView).performClick();
            SignedIn.idle();
            assertEquals(TaskDynamicForm.class.getName(), shadowOf(kiosk).getNextStartedActivity().getComponent().getClassName());
        }
        for (SyncQueueManager row : app.getDataManager().getSyncQueueResults()) {
            assertTrue("a task of the form's code: " + row.getTask_unq_id(), row.getTask_unq_id().matches("SV_\\d+-1"));
        }
        for (Intent sync = shadowOf(app).getNextStartedService(); sync != null; sync = shadowOf(app).getNextStartedService()) {
            if (SyncQueueManagerService.class.getName().equals(sync.getComponent().getClassName())) {
                Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
            }
        }
        // The sync sends a queued task a second (its next round) after the one before.
        for (int i = 0; i < 100 && BackendServer.table("tasks").size() < before + 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals(before + 2, BackendServer.table("tasks").size());
        for (int i = before; i < before + 2; i++) {
            JsonObject sent = BackendServer.table("tasks").get(i).getAsJsonObject();
            assertEquals(sent.toString(), "SV N1", sent.get("form_code").getAsString() + " " + sent.get("territory").getAsString());
        }
    }

    /** The kiosk, opened from the dashboard's drawer once the device credential is confirmed. */
    static KioskActivity kiosk(DashBoardActivity dashboard) throws Exception {
        shadowOf(dashboard.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(dashboard.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        while (shadowOf(dashboard).getNextStartedActivityForResult() != null) {
            // what set-up asked (battery settings) is not the job's
        }
        ((NavigationView) dashboard.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.welcome, 0);
        SignedIn.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        SignedIn.confirmCredential(dashboard, 1);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull("kiosk opened", intent);
        assertEquals(KioskActivity.class.getName(), intent.getComponent().getClassName());

        KioskActivity kiosk = Robolectric.buildActivity(KioskActivity.class, intent).setup().get();
        SignedIn.idle();
        return kiosk;
    }
}
