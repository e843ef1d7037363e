package competent.groove.feetport.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.trackingCall.service.CallTrackingService;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.utils.AppConstants;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

import server.BackendServer;

/**
 * Jobs 55-57: the call log from the server, a call logged by hand with its outcome, and a tracked call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    @Test
    public void callLogListsTheServersCalls() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The role that lets the user see call logs, as a role update push brings it.
        Pushes.deliver(app, "role_update", "Role updated", "Your role was updated");
        // Two calls the server logged yesterday, beside its older one.
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(yesterday.getTime());
        for (String[] call : new String[][]{{"Gupta Traders", "T09:15:00.000Z"}, {"Verma Mart", "T16:40:00.000Z"}}) {
            JsonObject row = com.google.gson.JsonParser.parseString("{\"col_id\": \"302\", \"code\": \"customers\", \"operation\": \"CALL_LOG\", \"details\": {\"operation\": \"CALL_LOG\", \"customer_name\": \""
                    + call[0] + "\", \"comm_number\": \"9822222222\", \"comm_call_state\": \"Incoming\", \"comm_call_duration\": \"30\"}}").getAsJsonObject();
            row.addProperty("timestamp", day + call[1]);
            BackendServer.table("collection_logs").add(row);
        }
        CallLogListActivity calls = Robolectric.buildActivity(CallLogListActivity.class).setup().get();

        View row = null;
        for (int i = 0; i < 400 && row == null; i++) {
            Thread.sleep(50);
            SignedIn.idle();
            row = OnScreen.text(calls.getWindow().getDecorView(), "Sharma Stores");
        }
        assertNotNull("the logged call is listed", row);
        com.google.android.material.tabs.TabLayout tabs = calls.findViewById(R.id.tabs);
        android.widget.TextView open = tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView().findViewById(R.id.tabContent);
        assertEquals("the open tab's title takes the primary colour", android.graphics.Color.parseColor("#FF8F00"), open.getCurrentTextColor());

        // Job 55's filters: the server lists only the days the filter asks for.
        View list = calls.getWindow().getDecorView();
        shadowOf(calls).clickMenuItem(R.id.yesterday);
        SignedIn.waitUntil(() -> OnScreen.text(list, "Gupta Traders") != null && OnScreen.text(list, "Sharma Stores") == null);
        assertNull("an older call is not yesterday's", OnScreen.text(list, "Sharma Stores"));
        assertNotNull(OnScreen.text(list, "Gupta Traders"));
        assertNotNull(OnScreen.text(list, "Verma Mart"));
        shadowOf(calls).clickMenuItem(R.id.today);
        SignedIn.waitUntil(() -> calls.findViewById(R.id.lyt_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("no call today", View.VISIBLE, calls.findViewById(R.id.lyt_empty_view).getVisibility());
    }

    @Test
    public void undetectedCallIsLoggedWithItsOutcome() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The customer form, with its phone field, reaches the app as an assignment push does it.
        Pushes.deliver(app, "collection_assignment", "Customers assigned", "Sharma Stores is yours");
        CallNotDetectLogFeedbackActivity log = Robolectric.buildActivity(CallNotDetectLogFeedbackActivity.class).setup().get();
        log.findViewById(R.id.txtContactName).performClick();
        Intent pick = shadowOf(log).getNextStartedActivity();
        assertEquals(CollectionSelectionActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(log).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("data", "{\"id\":\"301\",\"col1\":\"Sharma Stores\",\"phone_number\":\"9811111111\"}")
                .putExtra("collection", "customers"));
        LinearLayout remarks = log.findViewById(R.id.llCallRemarks);
        ((EditText) remarks.findViewById(R.id.edtRemarkSingleLine)).setText("Will order next week");
        // A four-minute call, past the hundred seconds a bar without its range stops at.
        ((android.widget.SeekBar) log.findViewById(R.id.seekCallDuration)).setProgress(240);
        assertEquals("4m 0s ", ((TextView) log.findViewById(R.id.txtCallDuration)).getText().toString());

        assertEquals("the call type reads as a word", "Incoming", ((android.widget.Spinner) log.findViewById(R.id.spinnerCallType)).getSelectedItem());
        log.findViewById(R.id.btnSubmit).performClick();

        assertTrue("closed once sent", log.isFinishing());
        String sent = null;
        for (int i = 0; i < 400 && sent == null; i++) {
            Thread.sleep(50);
            SignedIn.idle();
            JsonArray rows = BackendServer.table("communications");
            sent = rows.size() == 0 ? null : rows.get(0).toString();
        }
        assertNotNull("the server got the call log", sent);
        assertTrue(sent, sent.contains("9811111111") && sent.contains("Sharma Stores") && sent.contains("Will order next week") && sent.contains("Incoming"));
        assertTrue(sent, sent.contains("\"comm_call_duration\":\"240\""));

        // The call log, once a role update lets the user see it, lists the logged call among today's calls, apart from the customer's older one.
        Pushes.deliver(app, "role_update", "Role updated", "Your role was updated");
        CallLogListActivity calls = Robolectric.buildActivity(CallLogListActivity.class).setup().get();
        View list = calls.getWindow().getDecorView();
        shadowOf(calls).clickMenuItem(R.id.today);
        SignedIn.waitUntil(() -> java.util.Collections.frequency(HomeJobsTest.texts(list, new java.util.ArrayList<>()), "Sharma Stores") == 1);
        assertEquals("the logged call is listed", 1, java.util.Collections.frequency(HomeJobsTest.texts(list, new java.util.ArrayList<>()), "Sharma Stores"));
        assertNotNull("as today's", OnScreen.text(list, "• Today"));
        // A tap on the call opens its contact, named as the call names it.
        ((androidx.recyclerview.widget.RecyclerView) calls.findViewById(R.id.c_orders_list)).getChildAt(0).performClick();
        Intent contact = SignedIn.nextStarted(calls);
        assertEquals(NewCustomerDetailActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("Sharma Stores", contact.<BeatPlanItem>getParcelableExtra(AppConstants.getScannerPackage()).getTitle());
        Robolectric.buildActivity(NewCustomerDetailActivity.class, contact).setup();
    }

    /** Job 56 with a remark picked from a list: the list is asked on the call and its pick sent with the call. */
    @Test
    public void undetectedCallSendsItsListedRemark() throws Exception {
        SignedIn.server();
        BackendServer.table("users").get(0).getAsJsonObject().getAsJsonObject("sms_call_recording").getAsJsonArray("data_capture_fields")
                .add(com.google.gson.JsonParser.parseString("{\"column_name\": \"interest\", \"label_name\": \"Interest\", \"sub_type\": \"dropdown\", \"category\": \"list\", \"icon\": \"comment\", \"is_system\": false, \"options\": [{\"label\": \"Interested\"}, {\"label\": \"Not now\"}]}"));
        FPApplication app = SignedIn.logIn();
        Pushes.deliver(app, "collection_assignment", "Customers assigned", "Sharma Stores is yours");
        CallNotDetectLogFeedbackActivity log = Robolectric.buildActivity(CallNotDetectLogFeedbackActivity.class).setup().get();
        log.findViewById(R.id.txtContactName).performClick();
        shadowOf(log).receiveResult(shadowOf(log).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("data", "{\"id\":\"301\",\"col1\":\"Sharma Stores\",\"phone_number\":\"9811111111\"}")
                .putExtra("collection", "customers"));
        ((android.widget.Spinner) log.findViewById(R.id.spinnerCallRemark)).setSelection(1);
        SignedIn.idle();
        log.findViewById(R.id.btnSubmit).performClick();

        SignedIn.waitUntil(() -> BackendServer.table("communications").size() > 0);
        JsonObject sent = BackendServer.table("communications").get(0).getAsJsonObject().getAsJsonObject("log");
        assertEquals("Not now", sent.get("interest").getAsString());
    }

    /** Job 55's SMS tab: with the role's SMS log, the server's message is listed under its contact, and a tap opens the contact's thread. */
    @Test
    public void smsTabListsTheServersMessages() throws Exception {
        SignedIn.server();
        BackendServer.table("roles").get(4).getAsJsonObject().getAsJsonArray("actions").add(com.google.gson.JsonParser.parseString(
                "{\"name\": \"sms_log\", \"label\": \"SMS log\", \"isPermit\": \"1\", \"permission\": [{\"name\": \"view\", \"isPermit\": \"1\"}]}"));
        Pushes.deliver(SignedIn.logIn(), "role_update", "Role updated", "Your role was updated");
        CallLogListActivity calls = Robolectric.buildActivity(CallLogListActivity.class).setup().get();
        View list = calls.getWindow().getDecorView();
        SignedIn.waitUntil(() -> OnScreen.text(list, "Order delivered") != null);
        TextView message = OnScreen.text(list, "Order delivered");
        assertNotNull("the SMS is listed", message);
        ((View) message.getParent().getParent()).performClick();
        Intent thread = shadowOf(calls).getNextStartedActivity();
        assertEquals(competent.groove.feetport.ui.newCallTracking.SmsThreadListActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("Sharma Stores", thread.getStringExtra("title"));
    }

    /** Job 55's SMS tab: a message's Meeting option opens meeting creation for its contact. */
    @Test
    public void smsMeetingOptionOpensMeetingCreation() throws Exception {
        SignedIn.server();
        BackendServer.table("roles").get(4).getAsJsonObject().getAsJsonArray("actions").add(com.google.gson.JsonParser.parseString(
                "{\"name\": \"sms_log\", \"label\": \"SMS log\", \"isPermit\": \"1\", \"permission\": [{\"name\": \"view\", \"isPermit\": \"1\"}]}"));
        // The customers collection under the name the log's actions look it up by: its code with the "df_" prefix.
        BackendServer.table("collection_forms").get(0).getAsJsonObject().addProperty("canonical_name", "df_customers");
        Pushes.deliver(competent.groove.feetport.customers.Customers.loggedIn(), "role_update", "Role updated", "Your role was updated");
        CallLogListActivity calls = Robolectric.buildActivity(CallLogListActivity.class).setup().get();
        View list = calls.getWindow().getDecorView();
        SignedIn.waitUntil(() -> OnScreen.text(list, "Order delivered") != null);
        ((View) OnScreen.text(list, "Order delivered").getParent().getParent()).findViewById(R.id.deleteIcon).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lyt_meeting).performClick();
        assertEquals(competent.groove.feetport.ui.newMeeting.CreateMeetingActivity.class.getName(), SignedIn.nextStarted(calls).getComponent().getClassName());
    }

    /** Job 57: where calls are monitored the dashboard starts call tracking; a call that ends is matched to its customer, and the call log asks its outcome. */
    @Test
    public void endedCallIsMatchedAndAskedForItsOutcome() throws Exception {
        FPApplication app = FPApplication.Companion.from(HomeJobsTest.dashboard());
        Intent tracking = null;
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            tracking = CallTrackingService.class.getName().equals(started.getComponent().getClassName()) ? started : tracking;
        }
        assertNotNull("call tracking started", tracking);
        Robolectric.buildService(CallTrackingService.class, tracking).create().startCommand(0, 1);

        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(List.of(CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DURATION));
        calls.setResults(new Object[][]{{"9811111111", CallLog.Calls.INCOMING_TYPE, 95L}});
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
            SignedIn.idle();
        }
        SignedIn.waitUntil(() -> BeatPlanContacts.semiManual);

        CallLogListActivity log = Robolectric.buildActivity(CallLogListActivity.class).setup().get();
        Intent popup = shadowOf(log).getNextStartedActivity();
        assertEquals(CallTrackingPopupActivity.class.getName(), popup.getComponent().getClassName());
        CallTrackingPopupActivity asked = Robolectric.buildActivity(CallTrackingPopupActivity.class, popup).setup().get();
        assertEquals("Sharma Stores", ((TextView) asked.findViewById(R.id.txtContactName)).getText().toString());
        ((EditText) asked.findViewById(R.id.edtCallOutcome)).setText("Wants a price list");
        asked.findViewById(R.id.btnSubmit).performClick();
        SignedIn.waitUntil(() -> BackendServer.table("communications").size() > 0);
        JsonObject sent = BackendServer.table("communications").get(0).getAsJsonObject().getAsJsonObject("log");
        assertEquals("the call's own duration", "95", sent.get("comm_call_duration").getAsString());
        assertEquals("Incoming", sent.get("comm_call_state").getAsString());
        assertEquals("Sharma Stores", sent.get("customer_name").getAsString());

        // A second call, with a customer the server knows by number only: the popup names it by its number, once.
        JsonObject nameless = new JsonObject();
        nameless.addProperty("id", "304");
        nameless.addProperty("mobile_no", "9844444444");
        BackendServer.table("customers").add(nameless);
        calls.setResults(new Object[][]{{"9844444444", CallLog.Calls.OUTGOING_TYPE, 12L}});
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
            SignedIn.idle();
        }
        SignedIn.waitUntil(() -> BeatPlanContacts.semiManual);
        Intent second = shadowOf(Robolectric.buildActivity(CallLogListActivity.class).setup().get()).getNextStartedActivity();
        CallTrackingPopupActivity unnamed = Robolectric.buildActivity(CallTrackingPopupActivity.class, second).setup().get();
        assertEquals("9844444444", ((TextView) unnamed.findViewById(R.id.txtContactName)).getText().toString());
        assertEquals("the number not again under it", View.GONE, unnamed.findViewById(R.id.txtContactNumber).getVisibility());
        assertEquals("a known name keeps its number under it", View.VISIBLE, asked.findViewById(R.id.txtContactNumber).getVisibility());
    }
}
