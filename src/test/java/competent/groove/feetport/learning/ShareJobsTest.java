package competent.groove.feetport.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment;
import competent.groove.feetport.ui.manuals.model.ModelMetaData;
import competent.groove.feetport.utils.AppConstants;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import server.BackendServer;

/** Section J: a document shared with a customer through a message template. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** Job 63: pick a customer and e-mail, pick a template, send: the message reaches the server. */
    @Test
    public void shareTemplateWithCustomer() throws Exception {
        FPApplication app = SignedIn.signIn();
        ApplicationComponent component = app.getComponent();
        Map<String, String> headers = component.getApiHeaders().getUserHeaders();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedCollectionMeta(headers).toBlocking().first());
        Intent open = new Intent(app, ShareCustomer.class).putExtra(AppConstants.scannerPackage, "customers")
                .putExtra("meta_data", new ModelMetaData());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShareCustomer share = Robolectric.buildActivity(ShareCustomer.class, open).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6315);
        here.setLongitude(77.2167);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        CustomersFragment customers = LearningJobsTest.fragment(share.getSupportFragmentManager().getFragments(), CustomersFragment.class);
        RecyclerView rows = LearningJobsTest.rows(customers.getRecyclerview());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.ivAction).performClick();
        SignedIn.idle();
        clickInDialog(share, R.id.lnr_layout_email);

        TemplatesFragment templates = LearningJobsTest.fragment(share.getSupportFragmentManager().getFragments(), TemplatesFragment.class);
        RecyclerView accordion = LearningJobsTest.rows(templates.getAccodionView());
        accordion.measure(0, 0);
        accordion.layout(0, 0, 1000, 2000);
        accordion.getChildAt(0).performClick();
        SignedIn.idle();
        accordion.measure(0, 0);
        accordion.layout(0, 0, 1000, 2000);
        accordion.getChildAt(0).findViewById(R.id.card_layout).performClick();
        SignedIn.idle();
        clickInDialog(share, R.id.lnr_layout_attachment);
        SignedIn.idle();

        FinalizeFragment finalize = LearningJobsTest.fragment(share.getSupportFragmentManager().getFragments(), FinalizeFragment.class);
        int before = BackendServer.table("messages").size();
        finalize.onOptionsItemSelected(new RoboMenuItem(R.id.save_reminder));
        for (int i = 0; i < 100 && BackendServer.table("messages").size() == before; i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
        JsonObject sent = BackendServer.table("messages").get(before).getAsJsonObject();
        assertEquals("email", sent.get("type").getAsString());
        assertEquals("Brochure", sent.get("subject").getAsString());
        assertTrue(sent.get("content").getAsString().endsWith("our brochure is attached. asha.rao"));
    }

    private static void clickInDialog(ShareCustomer share, int row) {
        for (Fragment f : share.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                View v = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(row);
                if (v != null) {
                    v.performClick();
                }
            }
        }
        SignedIn.idle();
    }
}
