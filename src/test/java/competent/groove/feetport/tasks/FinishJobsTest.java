package competent.groove.feetport.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.utils.AppConstants;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Job 34: finishing a task (no closure OTP for the seeded form). */
@RunWith(RobolectricTestRunner.class)
public class FinishJobsTest {

    @After
    public void tearDown() {
        TaskSetup.reset();
        BackendServer.stop();
    }

    /** Job 34: the Finish tab's finish button completes the filled task, and the sync it starts brings the form's values to the server's task. */
    @Test
    public void finishCompletesTheTaskAndQueuesIt() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
        int tasksBefore = BackendServer.table("tasks").size();
        Intent open = TaskSetup.startNewTask(app);
        // The user starts the pending task (the pending list's or the notification's START stores stage 3).
        app.getDataManager().updateUniqueId(AppConstants.getCode3(), app.getPrefsDataManager().getCurrentTaskId());
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, open).setup().get();
        TaskSetup.click(TaskSetup.shown(screen, screen.getString(R.string.tab_name_form)));
        View label = TaskSetup.shown(screen, "Store name *");
        ViewGroup fields = (ViewGroup) label.getParent();
        ((EditText) fields.getChildAt(fields.indexOfChild(label) + 1)).setText("Sharma Stores");
        screen.findViewById(R.id.nextButton).performClick();
        SignedIn.idle();
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        DataManager data = app.getDataManager();

        View finish = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof FinishFragment) {
                finish = page.requireView().findViewById(R.id.btn_finish);
            }
        }
        assertNotNull("the Finish tab shows its finish button", finish);
        assertTrue("shown, with no other screen's buttons", finish.isShown()
                && !((View) finish.getParent()).findViewById(R.id.btnPay).isShown());
        finish.performClick();
        SignedIn.idle();

        TaskMetaData task = data.getTaskByUnqId(taskId);
        assertEquals("the task is completed locally", AppConstants.code5, task.getStage());
        assertEquals(AppConstants.getFinishStatus(), task.getAction());
        assertTrue("the form closes", screen.isFinishing());
        SyncQueueManager queued = null;
        for (SyncQueueManager row : data.getSyncQueueResults()) {
            if (AppConstants.getUpdate_state_key().equals(row.getAction_name()) && taskId.equals(row.getTask_unq_id())) {
                queued = row;
            }
        }
        assertNotNull("its completion is queued for the server", queued);

        // The sync the finish starts sends the new task, then its state with the form's values.
        Intent sync;
        do {
            sync = shadowOf(app).getNextStartedService();
        } while (!SyncQueueManagerService.class.getName().equals(sync.getComponent().getClassName()));
        Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("the task is created once", 1, BackendServer.table("tasks").size() - tasksBefore);
        JsonObject sent = BackendServer.table("tasks").get(BackendServer.table("tasks").size() - 1).getAsJsonObject();
        // The state goes out under the id the server gave the task, which updates that task.
        assertEquals("the form's values reach the server's task: " + sent, "Sharma Stores", sent.get("store_name").getAsString());
        assertEquals("with the form's shortcode", app.getDataManager().getFormsMetaByForm("101").getForm_shortcode(),
                sent.get("form_code").getAsString());
        assertTrue("the queue is sent", data.getSyncQueueResults().isEmpty());
    }
}
