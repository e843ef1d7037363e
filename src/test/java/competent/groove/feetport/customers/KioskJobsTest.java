package competent.groove.feetport.customers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Section L: the kiosk a shared device shows to walk-ins. */
@RunWith(RobolectricTestRunner.class)
public class KioskJobsTest {

    /** Job 68: opened from the dashboard, the kiosk shows the company's kiosk greeting and a button per kiosk form. */
    @Test
    public void kioskShowsGreetingAndKioskForms() throws Exception {
        FPApplication app = Customers.signedIn();
        ApplicationComponent component = app.getComponent();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedFormsMeta(component.getApiHeaders().getUserHeaders()).toBlocking().first());

        Intent intent = new Intent(app, KioskActivity.class)
                .putExtra(AppConstants.keyData(), "dashboard_kiosk").putExtra(AppConstants.KEY_SCREEN, "pin_screen");
        KioskActivity kiosk = Robolectric.buildActivity(KioskActivity.class, intent).setup().get();
        SignedIn.idle();

        assertEquals("Welcome to Demo Traders", ((TextView) kiosk.findViewById(R.id.text_title)).getText().toString());
        LinearLayout forms = kiosk.findViewById(R.id.lnr_content_layout);
        assertEquals(1, forms.getChildCount());
        assertEquals("Store Visit", ((Button) forms.getChildAt(0).findViewById(R.id.activityView)).getText().toString());
        assertEquals("the OK button waits for a form's upload", View.GONE, kiosk.findViewById(R.id.button_ok).getVisibility());
    }
}
