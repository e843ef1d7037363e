package competent.groove.feetport.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.navigation.NavigationView;

import competent.groove.feetport.SignedIn;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.kiosk.KioskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Section L: the kiosk a shared device shows to walk-ins. */
@RunWith(RobolectricTestRunner.class)
public class KioskJobsTest {

    /** Job 68: opened from the dashboard once the device credential is confirmed, the kiosk shows the company's kiosk greeting and a button per kiosk form. */
    @Test
    public void kioskShowsGreetingAndKioskForms() throws Exception {
        DashBoardActivity dashboard = HomeJobsTest.dashboard();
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

        assertEquals("Welcome to Demo Traders", ((TextView) kiosk.findViewById(R.id.text_title)).getText().toString());
        LinearLayout forms = kiosk.findViewById(R.id.lnr_content_layout);
        assertEquals(1, forms.getChildCount());
        assertEquals("Store Visit", ((Button) forms.getChildAt(0).findViewById(R.id.activityView)).getText().toString());
        assertEquals("the OK button waits for a form's upload", View.GONE, kiosk.findViewById(R.id.button_ok).getVisibility());
    }
}
