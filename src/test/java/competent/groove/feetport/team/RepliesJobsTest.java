package competent.groove.feetport.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs;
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

    /** The row of a list that shows the given text, or null. */
    private static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView ? text.contentEquals(((TextView) row).getText())
                    : row instanceof ViewGroup && rowWith((ViewGroup) row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** Job 14: a card dashboard opened in the analytics page fetches its figures, which the app stores and shows. */
    @Test
    public void cardDashboardFiguresAreStored() throws Exception {
        FPApplication app = SignedIn.signIn();
        app.getDataManager().saveWorkflow(app.getComponent().getNetworkService()
                .getDashboards(app.getComponent().getApiHeaders().getUserHeaders()).toBlocking().first().body());
        DashBoardStaticModulesActivity host = Robolectric.buildActivity(DashBoardStaticModulesActivity.class,
                new Intent(app, DashBoardStaticModulesActivity.class).putExtra("key", "activities").putExtra("title", "Performance")).setup().get();
        SignedIn.idle();
        Fragment forms = host.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = forms.requireView().findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        SignedIn.idle();
        DashboardGraphs analytics = null;
        for (Fragment page : forms.getChildFragmentManager().getFragments()) {
            analytics = page instanceof DashboardGraphs ? (DashboardGraphs) page : analytics;
        }
        ViewGroup list = analytics.requireView().findViewById(R.id.accordion);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        rowWith(list, "Visits this week").performClick();

        SignedIn.waitUntil(() -> app.getDataManager().getDashboardGraphsMeta("1") != null);
        assertEquals("Store visits", app.getDataManager().getDashboardGraphsMeta("1").getGraph_data().get(0).getLabel());
        // The figures show as the row's chart, with room to be read.
        SignedIn.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(list.findViewById(R.id.piechart).getHeight() > 0);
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
        SignedIn.idle();
        // The routes stack, each in view above the day and the buttons.
        assertTrue(routes.getChildAt(1).getTop() >= routes.getChildAt(0).getBottom());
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
