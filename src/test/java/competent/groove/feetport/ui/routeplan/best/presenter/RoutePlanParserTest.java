package competent.groove.feetport.ui.routeplan.best.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Best route: each open stop gets its leg's distance, duration and a visit slot; closed stops are skipped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoutePlanParserTest {

    private static String leg(String km, long seconds, String mins) {
        return "{\"distance\":{\"value\":1,\"text\":\"" + km + "\"},\"duration\":{\"value\":" + seconds
                + ",\"text\":\"" + mins + "\"},\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U\"}}]}";
    }

    private static long minutes(String hmm) throws Exception {
        return new SimpleDateFormat("h:mm a", Locale.ENGLISH).parse(hmm).getTime() / 60000;
    }

    @Test
    public void fillsLegsAndChainsSlotsByTheClockBuffer() throws Exception {
        JSONObject directions = new JSONObject("{\"routes\":[{\"legs\":[" + leg("3 km", 1800, "30 mins") + ","
                + leg("9 km", 600, "10 mins") + "," + leg("1 km", 60, "1 min") + "]}]}");
        ArrayList<RoutePlanListAdapterModel> stops = new ArrayList<>();
        for (int stage : new int[] {1, 5, 1}) {
            RoutePlanListAdapterModel stop = new RoutePlanListAdapterModel();
            stop.setStage(stage);
            stops.add(stop);
        }

        new RoutePlanParser().fillRouteInfo(directions, stops, 15);

        assertEquals("3 km", stops.get(0).getItem_distance());
        assertEquals("30 mins", stops.get(0).getItem_duration());
        assertNull(stops.get(1).getD_time());
        assertEquals("1 km", stops.get(2).getItem_distance());
        String[] first = stops.get(0).getD_time().split(" - ");
        String[] third = stops.get(2).getD_time().split(" - ");
        assertEquals(15, Math.floorMod(minutes(first[1]) - minutes(first[0]), 24 * 60));
        assertEquals(1, Math.floorMod(minutes(third[0]) - minutes(first[1]), 24 * 60));
        assertEquals(15, Math.floorMod(minutes(third[1]) - minutes(third[0]), 24 * 60));
    }

    /** Issue 57: a stop at the user's own position is 0 km away, not an unknown distance. */
    @Test
    public void stopAtTheUsersPositionIsZeroKilometresAway() {
        assertEquals(0.0, competent.groove.feetport.distance.DistanceCalculator.distanceKm(12.9004, 77.5946, 12.9004, 77.5946), 0.0);
    }
}
