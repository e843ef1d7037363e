package competent.groove.feetport.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.ui.dashboard.locationAnalysis.ShowLocationTrackingPointsActivity;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.ShowLocationTrackingNewActivity;
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity;
import competent.groove.feetport.utils.DateUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/** Section K: the team directory and location analysis. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /** A point the app tracked for a user, as the server keeps it. */
    private static void tracked(String userId, double lat, double lng, String time, String taskId) {
        JsonObject point = new JsonObject();
        point.addProperty("user_id", userId);
        point.addProperty("latitude", lat);
        point.addProperty("longitude", lng);
        point.addProperty("created_date", "2026-12-14T" + time + "Z");
        point.addProperty("time", time);
        point.addProperty("task_id", taskId);
        point.addProperty("battery_status", "80");
        BackendServer.table("tracking").add(point);
    }

    /** The user's roles from the server, as a role update saves them. */
    /** The map's summary line once background work has drawn the given number of markers. */
    private static String map(MapView map, int markers) throws InterruptedException {
        String header = "";
        for (int i = 0; i < 400 && !header.contains(markers + " markers"); i++) {
            Thread.sleep(50);
            SignedIn.idle();
            header = map.getChildCount() == 0 ? "" : String.valueOf(((TextView) ((android.view.ViewGroup) map.getChildAt(0)).getChildAt(0)).getText());
        }
        return header;
    }

    /** Job 65: the team directory opens on the users list that the server pages out. */
    @Test
    public void directoryListsServerUsers() throws Exception {
        SignedIn.signIn();
        TeamDirectoryActivity directory = Robolectric.buildActivity(TeamDirectoryActivity.class).setup().get();
        RecyclerView users = directory.findViewById(R.id.userRecyclerView);
        SignedIn.waitUntil(() -> users.getAdapter() != null && users.getAdapter().getItemCount() > 0);
        assertEquals(BackendServer.table("users").size(), users.getAdapter().getItemCount());
    }

    /** Job 65, a manager's team list: a member with a position but no address offers to navigate to the coordinates. */
    @Test
    public void teamMemberWithoutAddressNavigatesToCoordinates() throws Exception {
        SignedIn.server();
        BackendServer.table("users").get(0).getAsJsonObject().addProperty("is_manager", "1");
        JsonObject ravi = BackendServer.table("users").get(1).getAsJsonObject();
        ravi.addProperty("latitude", 28.6519);
        ravi.addProperty("longitude", 77.1909);
        SignedIn.logIn();
        TeamDirectoryActivity directory = Robolectric.buildActivity(TeamDirectoryActivity.class).setup().get();
        RecyclerView team = directory.findViewById(R.id.recycler_view);
        SignedIn.waitUntil(() -> team.getAdapter() != null && team.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < team.getAdapter().getItemCount(); i++) {
            row = team.getAdapter().createViewHolder(team, 0);
            team.getAdapter().bindViewHolder(row, i);
            if ("Ravi Kumar".equals(((TextView) row.itemView.findViewById(R.id.nameText)).getText().toString())) break;
        }
        assertTrue(row.itemView.performClick());
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.linear_layout_nav).getVisibility());
        assertTrue(sheet.findViewById(R.id.linear_layout_nav).performClick());
        String asked = ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString();
        assertTrue(asked, asked.contains("28.6519&77.1909"));
    }

    /** Job 66: with the bird's-eye permission of the user's role, every user's last position is a marker. */
    @Test
    public void birdEyeViewMarksEachUsersLastPosition() throws Exception {
        FPApplication app = SignedIn.signIn();
        SignedIn.saveRoles(app);
        tracked("11", 28.6315, 77.2167, "09:10:00", null);
        tracked("12", 28.5355, 77.3910, "10:20:00", null);
        tracked("12", 28.4949, 77.0887, "11:30:00", null);

        ShowLocationTrackingNewActivity analysis = Robolectric.buildActivity(ShowLocationTrackingNewActivity.class).setup().get();

        assertTrue(map(analysis.findViewById(R.id.mapView), 2).contains("2 markers"));
        // A tapped marker shows that user's last position: battery and date as the tracking upload carried them.
        ((android.view.ViewGroup) ((MapView) analysis.findViewById(R.id.mapView)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("80", ((TextView) analysis.findViewById(R.id.batteryText)).getText().toString());
        assertFalse(((TextView) analysis.findViewById(R.id.dateText)).getText().toString().isEmpty());
    }

    /** Job 65: the directory's Filters tab lists the saved user filters the server holds for the user. */
    @Test
    public void filtersTabListsSavedUserFilters() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The role that lets the user see web users (and so filters), as a role update brings it.
        BackendServer.table("roles").add(com.google.gson.JsonParser.parseString("{\"name\":\"manage_user\",\"actions\":[{\"name\":\"web_user\","
                + "\"isPermit\":\"1\",\"permission\":[{\"name\":\"view_webuser\",\"isPermit\":\"1\"}]}]}"));
        SignedIn.saveRoles(app);
        TeamDirectoryActivity directory = Robolectric.buildActivity(TeamDirectoryActivity.class).setup().get();
        BottomNavigationBar tabs = directory.findViewById(R.id.bottomNavigation);
        for (int tab = 1; tab < 4 && directory.findViewById(R.id.recycler_filters) == null; tab++) {
            tabs.selectTab(tab);
            SignedIn.idle();
        }
        RecyclerView filters = directory.findViewById(R.id.recycler_filters);
        SignedIn.waitUntil(() -> filters.getAdapter().getItemCount() > 0);
        filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1080, 2000);
        assertEquals("Field executives", ((TextView) filters.findViewById(R.id.text_title)).getText().toString());
    }

    /** Job 66: a user picked on the analysis map shows the day's trail as markers, with the distance travelled. */
    @Test
    public void pickedUsersTrailShowsMarkersAndDistance() throws Exception {
        FPApplication app = SignedIn.signIn();
        SignedIn.saveRoles(app);
        String today = DateUtils.formatDateIso(DateUtils.currentIsoGmtDate());
        for (String[] at : new String[][]{{"28.6315", "77.2167", "09:10:00", "Connaught Place, New Delhi"}, {"28.6519", "77.1909", "10:40:00", "Karol Bagh, New Delhi"}}) {
            JsonObject point = new JsonObject();
            point.addProperty("user_id", "12");
            point.addProperty("latitude", at[0]);
            point.addProperty("longitude", at[1]);
            point.addProperty("created_date", today + "T" + at[2] + "Z");
            point.addProperty("location_name", at[3]);
            BackendServer.table("tracking").add(point);
        }
        ShowLocationTrackingNewActivity analysis = Robolectric.buildActivity(ShowLocationTrackingNewActivity.class).setup().get();
        analysis.findViewById(R.id.userListTv).performClick();
        ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(analysis).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(analysis).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("data", "[{\"id\":\"12\",\"first_name\":\"Ravi\"}]"));

        assertTrue(map(analysis.findViewById(R.id.mapView), 2).contains("2 markers"));
        assertEquals("Total Travel", ((TextView) analysis.findViewById(R.id.travelTitleText)).getText().toString());
        assertEquals("3.4 km", ((TextView) analysis.findViewById(R.id.travelValueText)).getText().toString());
        // The day strip under the map shows seven days to its width.
        android.view.ViewGroup days = analysis.findViewById(R.id.calendarView);
        assertEquals(days.getWidth() / 7, days.getChildAt(0).getWidth());
        // A tapped marker shows the day's point cards, each with the place the tracking upload named.
        ((android.view.ViewGroup) ((MapView) analysis.findViewById(R.id.mapView)).getChildAt(0)).getChildAt(1).performClick();
        SignedIn.idle();
        RecyclerView cards = analysis.findViewById(R.id.recyclerView);
        assertEquals("Connaught Place, New Delhi", ((TextView) cards.getChildAt(0).findViewById(R.id.addressText)).getText().toString());
    }

    /** Job 67: my own tracked points from the server are markers on the map. */
    @Test
    public void myTrackedPointsAreMarked() throws Exception {
        SignedIn.signIn();
        tracked("11", 28.6315, 77.2167, "09:10:00", "501");
        tracked("11", 28.6519, 77.1909, "10:40:00", null);
        tracked("12", 28.5355, 77.3910, "10:20:00", null);

        ShowLocationTrackingPointsActivity points = Robolectric.buildActivity(ShowLocationTrackingPointsActivity.class).setup().get();

        assertTrue(map(points.findViewById(R.id.mapView), 2).contains("2 markers"));
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        points.findViewById(R.id.toolbar).findViewsWithText(title, points.getString(R.string.location_analysis), View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the bar names the screen", title.isEmpty());
    }
}
