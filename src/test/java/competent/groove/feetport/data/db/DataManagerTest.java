package competent.groove.feetport.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.injection.module.ApplicationContextFactory;
import competent.groove.feetport.injection.module.ApplicationModule;
import competent.groove.feetport.injection.module.RealmConfigurationFactory;
import competent.groove.feetport.injection.module.RealmFactory;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tasks from the server: stored, searched through their field values, sorted, updated by key and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataManagerTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Wired as DaggerApplicationComponent wires it. */
    private static DataManager newDataManager() {
        ApplicationModule module = new ApplicationModule((Application) RuntimeEnvironment.getApplication());
        ApplicationContextFactory context = ApplicationContextFactory.create(module);
        RealmFactory realm = RealmFactory.create(module, RealmConfigurationFactory.create(module, context));
        return DataManagerFactory.create(RealmDataFactory.create(realm)).get();
    }

    private static JSONObject task(String unqId, int stage, long assigned, String value) throws Exception {
        return new JSONObject().put("unq_id", unqId).put("form_id", "f1").put("territory", "north")
                .put("stage", stage).put("completed_stages", 0).put("assign_date", assigned)
                .put("created_by", "7").put("created_by_type", "S")
                .put("data", new JSONArray().put(new JSONObject().put("value", value)));
    }

    private static void receive(DataManager manager, JSONObject... tasks) {
        JsonObject reply = new JsonObject();
        reply.addProperty("data", new JSONArray(java.util.Arrays.asList(tasks)).toString());
        manager.saveQuizData(reply);
    }

    @Test
    public void storesSearchesSortsUpdatesAndDeletesTasks() throws Exception {
        DataManager manager = newDataManager();
        long now = System.currentTimeMillis();
        receive(manager, task("t1", 2, now - DAY, "Ravi Kumar"), task("t2", 2, now, "Asha Rao"),
                task("t3", AppConstants.code5, now - 2 * DAY, "Old visit"), task("t4", AppConstants.code5, now, "New visit"));

        ArrayList<HashMap<String, String>> found = manager.getHashMapListThree("f1", "ravi", AppConstants.CODE2, 0,
                new Date(now - 3 * DAY), new Date(now + DAY));
        assertEquals(1, found.size());
        assertEquals("t1", found.get(0).get("task_unq_id"));
        assertEquals("Ravi Kumar", found.get(0).get("value"));

        ArrayList<TaskMetaData> completed = manager.getCompletedTasks("north");
        assertEquals("t4", completed.get(0).getUnq_id());
        assertEquals("t3", completed.get(1).getUnq_id());

        receive(manager, task("t1", AppConstants.code5, now - DAY, "Ravi Kumar"));
        assertEquals(AppConstants.code5, manager.getTaskByUnqId("t1").getStage());
        assertTrue(manager.getHashMapListThree("f1", "ravi", AppConstants.CODE2, 0,
                new Date(now - 3 * DAY), new Date(now + DAY)).isEmpty());
        assertEquals(3, manager.getCompletedTasks("north").size());

        manager.deleteTaskByUnqId("t2");
        assertNull(manager.getTaskByUnqId("t2"));
    }
}
