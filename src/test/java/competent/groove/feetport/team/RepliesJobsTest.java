package competent.groove.feetport.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.DatePickerDialog;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs whose screens read the stand-in backend's replies outside the team directory: route plans, companion requests, dashboards. */
@RunWith(RobolectricTestRunner.class)
public class RepliesJobsTest {

    /** A companion app's request of the given type for the signed-in user. */
    private static IntentFilterActivity companion(FPApplication app, String type, String data) {
        String request = "{\"user\":{\"id\":\"11\"},\"type\":\"" + type + "\",\"isocr\":false,\"data\":" + data + "}";
        return Robolectric.buildActivity(IntentFilterActivity.class, new Intent(app, IntentFilterActivity.class).putExtra("data", request))
                .setup().get();
    }

    /** Job 25: the routes planned for a day from the calendar's area dialog become that day's areas, as the server places them. */
    @Test
    public void plannedRoutesBecomeTheDaysAreas() throws Exception {
        FPApplication app = SignedIn.signIn();
        DashBoardStaticModulesActivity host = Robolectric.buildActivity(DashBoardStaticModulesActivity.class,
                new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "calendar").putExtra("title", "Calendar")).setup().get();
        SignedIn.idle();
        CalendarActivity calendar = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            calendar = f instanceof CalendarActivity ? (CalendarActivity) f : calendar;
        }
        calendar.showAreaMappingDialog();
        SignedIn.idle();
        DialogFragment dialog = (DialogFragment) calendar.getChildFragmentManager().findFragmentByTag("areaDialog");
        LinearLayout routes = dialog.requireView().findViewById(R.id.ll_routes);
        SignedIn.waitUntil(() -> routes.getChildCount() == 2);
        ((CheckBox) routes.getChildAt(0)).setChecked(true);
        assertTrue(dialog.requireView().findViewById(R.id.select_date).performClick());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        assertTrue(dialog.requireView().findViewById(R.id.submit).performClick());

        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        java.util.Date date = gmt.parse(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        SignedIn.waitUntil(() -> app.getDataManager().getGeoFencingAreasByDate(date).size() == 2);
        assertEquals(2, app.getDataManager().getGeoFencingAreasByDate(date).size());
        assertEquals("Connaught Place", app.getDataManager().getGeoFencingAreasByDate(date).get(0).getName());
    }

    /** Job 20: a companion app's request to view a task opens the task the server holds. */
    @Test
    public void companionRequestOpensTask() throws Exception {
        FPApplication app = SignedIn.signIn();
        app.getDataManager().saveForms(app.getComponent().getNetworkService()
                .getAssignedFormsMeta(app.getComponent().getApiHeaders().getUserHeaders(), "qr").toBlocking().first());
        IntentFilterActivity request = companion(app, "view_task", "{\"code\":\"SV\",\"id\":\"501\"}");
        Intent next = SignedIn.nextStarted(request);
        assertNotNull(next);
        assertTrue(next.getStringExtra("taskData"), next.getStringExtra("taskData").contains("Visit Sharma Stores"));
    }

    /** Job 20: the contact a companion app asks to view opens with its name and phone from the server. */
    @Test
    public void companionContactCarriesNameAndPhone() throws Exception {
        FPApplication app = SignedIn.signIn();
        app.getDataManager().saveForms(app.getComponent().getNetworkService()
                .getAssignedCollectionMeta(app.getComponent().getApiHeaders().getUserHeaders()).toBlocking().first());
        Intent next = SignedIn.nextStarted(companion(app, "view_contact", "{\"col_id\":\"301\",\"collection\":\"customers\"}"));
        assertNotNull(next);
        String contact = next.getStringExtra("data");
        assertTrue(contact, contact.contains("Sharma Stores") && contact.contains("9811111111"));
    }
}
