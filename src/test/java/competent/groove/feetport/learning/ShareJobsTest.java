package competent.groove.feetport.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment;
import competent.groove.feetport.utils.dialog.FileActionsBottomSheet;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import server.BackendServer;

/** Section J: a document shared with a customer through a message template. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    /**
     * Job 63: share a document from the documents module with a picked customer by e-mail template:
     * the message names the customer's address and the document; going back a tab on the way is harmless.
     */
    @Test
    public void shareDocumentWithCustomer() throws Exception {
        ShareCustomer share = customerPicked(false);
        emailTemplateAttached(share);
        SignedIn.idle();
        // Back to the templates and on again.
        share.getViewPager().setCurrentItem(1);
        SignedIn.idle();
        share.getViewPager().setCurrentItem(2);
        SignedIn.idle();

        FinalizeFragment finalize = LearningJobsTest.fragment(share.getSupportFragmentManager().getFragments(), FinalizeFragment.class);
        assertFalse("the message shows once, not again in fields", finalize.getEtTextBody().isShown());
        int before = BackendServer.table("messages").size();
        finalize.onOptionsItemSelected(new RoboMenuItem(R.id.save_reminder));
        SignedIn.waitUntil(() -> BackendServer.table("messages").size() > before);
        JsonObject sent = BackendServer.table("messages").get(before).getAsJsonObject();
        assertEquals("email", sent.get("type").getAsString());
        assertEquals("c-301@shops.example", sent.get("to").getAsString());
        assertTrue(sent.get("file_url").getAsString(), sent.get("file_url").getAsString().endsWith("catalogue.txt"));
        assertEquals("Brochure", sent.get("subject").getAsString());
        assertTrue(sent.get("content").getAsString(), sent.get("content").getAsString().matches("Dear Sharma Stores.*our brochure is attached. asha.rao"));
    }

    /** Job 63: with editable templates the message goes through the mail app, and it ends with the document's link. */
    @Test
    public void editableTemplateMailEndsWithDocumentLink() throws Exception {
        ShareCustomer share = customerPicked(true);
        emailTemplateAttached(share);
        share.getViewPager().setCurrentItem(2);
        SignedIn.idle();

        FinalizeFragment finalize = LearningJobsTest.fragment(share.getSupportFragmentManager().getFragments(), FinalizeFragment.class);
        finalize.onOptionsItemSelected(new RoboMenuItem(R.id.save_reminder));
        Intent mail = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("\n\n" + share.getFileUrl()) && share.getFileUrl().endsWith("catalogue.txt"));
    }

    /** Job 63: an SMS share offers every SMS template of the customers' form. */
    @Test
    public void smsShareListsEverySmsTemplate() throws Exception {
        ShareCustomer share = customerPicked(false);
        clickInDialog(share, R.id.lnr_layout_sms, "SMS");
        TemplatesFragment templates = LearningJobsTest.fragment(share.getSupportFragmentManager().getFragments(), TemplatesFragment.class);
        RecyclerView accordion = LearningJobsTest.rows(templates.getAccodionView());
        assertEquals(2, accordion.getAdapter().getItemCount());
    }

    /** By e-mail, the first template picked and the document attached. */
    private static void emailTemplateAttached(ShareCustomer share) throws Exception {
        clickInDialog(share, R.id.lnr_layout_email, "Email");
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
        clickInDialog(share, R.id.lnr_layout_attachment, "Attach file");
    }

    /** The documents module's Catalogue shared with customers (its templates editable or not): the share screen with Sharma Stores' actions opened. */
    private static ShareCustomer customerPicked(boolean editableTemplates) throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject meta = new JsonObject();
        meta.addProperty("is_share", "true");
        meta.addProperty("is_internal_share", "true");
        meta.addProperty("is_edit_template", String.valueOf(editableTemplates));
        BackendServer.table("file_modules").get(0).getAsJsonObject().add("meta", meta);
        // The customers collection has an e-mail field; its records carry their values as key/value data.
        JsonObject email = new JsonObject();
        email.addProperty("column_name", "email");
        email.addProperty("label_name", "Email");
        email.addProperty("sub_type", "email");
        BackendServer.table("collection_forms").get(0).getAsJsonObject().getAsJsonArray("fields").add(email);
        for (com.google.gson.JsonElement e : BackendServer.table("customers")) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("email", row.get("unq_id").getAsString() + "@shops.example");
            com.google.gson.JsonArray data = new com.google.gson.JsonArray();
            for (String key : new String[] {"name", "mobile_no", "email"}) {
                JsonObject value = new JsonObject();
                value.addProperty("key", key);
                value.addProperty("value", row.get(key).getAsString());
                data.add(value);
            }
            row.add("data", data);
        }
        DocumentJobsTest.saveFileModules(app);
        ApplicationComponent component = app.getComponent();
        Map<String, String> headers = component.getApiHeaders().getUserHeaders();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedCollectionMeta(headers).toBlocking().first());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        ManualActivity manuals = DocumentJobsTest.openModule("manual");
        TextView shareButton = DocumentJobsTest.row(DocumentJobsTest.shown(manuals, 2), "Catalogue").findViewById(R.id.share);
        assertNotEquals("the Share word is not white on the white card", Color.WHITE, shareButton.getCurrentTextColor());
        shareButton.performClick();
        SignedIn.idle();
        FileActionsBottomSheet sheet = LearningJobsTest.fragment(manuals.getSupportFragmentManager().getFragments(), FileActionsBottomSheet.class);
        assertFalse("no share through other apps unless the module allows it", sheet.getDialog().findViewById(R.id.tv_share_external).isShown());
        ViewGroup forms = sheet.getDialog().findViewById(R.id.ll_view_root);
        forms.getChildAt(forms.getChildCount() - 1).findViewById(R.id.share_customer).performClick();
        Intent open = SignedIn.nextStarted(manuals);
        assertEquals(ShareCustomer.class.getName(), open.getComponent().getClassName());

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
        View first = DocumentJobsTest.row(rows, "Sharma Stores");
        first.findViewById(R.id.ivAction).performClick();
        SignedIn.idle();
        return share;
    }

    private static void clickInDialog(ShareCustomer share, int row, String words) {
        for (Fragment f : share.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                View v = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(row);
                if (v != null) {
                    assertTrue("the row reads " + words, DocumentJobsTest.OnScreenText.has(v, words));
                    v.performClick();
                }
            }
        }
        SignedIn.idle();
    }
}
