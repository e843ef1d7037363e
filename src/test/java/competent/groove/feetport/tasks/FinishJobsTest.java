package competent.groove.feetport.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import competent.groove.feetport.utils.AppConstants;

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

    /** Job 34: the Finish tab's finish button completes the filled task locally and queues its state for the server. */
    @Test
    public void finishCompletesTheTaskAndQueuesIt() throws Exception {
        FPApplication app = TaskSetup.signedInWithForms();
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
    }
}
