package competent.groove.feetport.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.ui.newCallTracking.filter.CreateFilterCallLogActivity;
import competent.groove.feetport.ui.newTask.filter.CreateFilterTaskActivity;
import competent.groove.feetport.ui.newbeatplan.filters.NewCreateContactFilterActivity;
import competent.groove.feetport.ui.teamDirectory.filter.CreateFilterTeamDirectoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterScreensJobsTest {

    /** Issue 20: each filter editor shares no layout with the others: it shows one Save button and its own filter list. */
    @Test
    public void eachFilterScreenShowsOneSaveButtonAndItsList() throws Exception {
        FPApplication app = SignedIn.signIn();
        Class<?>[] screens = {CreateFilterTaskActivity.class, CreateFilterCallLogActivity.class,
                CreateFilterTeamDirectoryActivity.class, NewCreateContactFilterActivity.class};
        int[] lists = {R.id.rvFilters, R.id.recycler_filter_rows, R.id.recyclerView, R.id.rvFilters};
        for (int i = 0; i < screens.length; i++) {
            Intent open = new Intent(app, screens[i]).putExtra("title", "Big stores")
                    .putExtra("description", "Stores with stock").putExtra("icon_name", "filter");
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], open).setup().get();
            SignedIn.idle();
            assertEquals(screens[i].getSimpleName(), 1, shownButtons(screen.getWindow().getDecorView()));
            assertTrue(screens[i].getSimpleName(), screen.findViewById(lists[i]).isShown());
        }
    }

    private static int shownButtons(View view) {
        int count = view instanceof Button && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownButtons(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
