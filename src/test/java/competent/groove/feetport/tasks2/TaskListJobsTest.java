package competent.groove.feetport.tasks2;

import static competent.groove.feetport.tasks2.Tasks2.shows;
import static competent.groove.feetport.tasks2.Tasks2.waitFor;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.utils.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Job 37: the classic task list (Scheduled / Pending / Completed tabs). */
@RunWith(RobolectricTestRunner.class)
public class TaskListJobsTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Job 37: opened from a beat-plan stop, the list opens on Pending and shows the server's open task. */
    @Test
    public void pendingTabListsTheServersOpenTask() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        ApplicationComponent component = app.getComponent();
        // The user's tasks, fetched and stored as the activities tab does (FormsNewPresenter).
        JsonObject tasks = component.getNetworkService()
                .getTasks(component.getApiHeaders().getSignedHeaders(""), new JsonObject()).toBlocking().first().body();
        app.getDataManager().saveTaskData(tasks);
        // The form and territory the caller stores before it opens the list (BeatActionPresenter).
        PrefsDataManager prefs = app.getPrefsDataManager();
        prefs.setTerritory("N1");
        prefs.setCanonicalName("store_visit");
        prefs.setFormShortcode("SV");
        prefs.setFormId("101");
        Intent open = new Intent(app, FormsTaskList.class)
                .putExtra(AppConstants.INSTANCE.getSourceKey(), "" + AppConstants.INSTANCE.getBeatPlanSource())
                .putExtra(AppConstants.INSTANCE.getParam2Key(), "start");
        FormsTaskList screen = Robolectric.buildActivity(FormsTaskList.class, open).setup().get();

        View root = screen.getWindow().getDecorView();
        waitFor("the pending tab lists the server's task", () -> {
            // Laid out tall enough for the row under its day header.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 8000);
            return shows(root, "Sharma Stores");
        });
    }
}
