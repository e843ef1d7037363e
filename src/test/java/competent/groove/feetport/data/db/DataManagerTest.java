package competent.groove.feetport.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.SyncQueueManager;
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
                task("t3", AppConstants.completedTaskStage, now - 2 * DAY, "Old visit"), task("t4", AppConstants.completedTaskStage, now, "New visit"));

        ArrayList<HashMap<String, String>> found = manager.searchTasksByFormInRange("f1", "ravi", AppConstants.PENDING_STAGE, 0,
                new Date(now - 3 * DAY), new Date(now + DAY));
        assertEquals(1, found.size());
        assertEquals("t1", found.get(0).get("task_unq_id"));
        assertEquals("Ravi Kumar", found.get(0).get("value"));

        ArrayList<TaskMetaData> completed = manager.getCompletedTasks("north");
        assertEquals("t4", completed.get(0).getUnq_id());
        assertEquals("t3", completed.get(1).getUnq_id());

        receive(manager, task("t1", AppConstants.completedTaskStage, now - DAY, "Ravi Kumar"));
        assertEquals(AppConstants.completedTaskStage, manager.getTaskByUnqId("t1").getStage());
        assertTrue(manager.searchTasksByFormInRange("f1", "ravi", AppConstants.PENDING_STAGE, 0,
                new Date(now - 3 * DAY), new Date(now + DAY)).isEmpty());
        assertEquals(3, manager.getCompletedTasks("north").size());

        manager.deleteTaskByUnqId("t2");
        assertNull(manager.getTaskByUnqId("t2"));
    }

    @Test
    public void searchWithSecondStageFindsTasksOfEitherStage() throws Exception {
        DataManager manager = newDataManager();
        long now = System.currentTimeMillis();
        receive(manager, task("s1", AppConstants.completedTaskStage, now - DAY, "Shop visit"), task("s2", AppConstants.startedTaskStage, now, "Bank visit"),
                task("s3", AppConstants.PENDING_STAGE, now, "Home visit"));

        ArrayList<HashMap<String, String>> found = manager.searchTasksByFormInRange("f1", "visit", AppConstants.completedTaskStage, AppConstants.startedTaskStage,
                new Date(now - 3 * DAY), new Date(now + DAY));
        assertEquals(2, found.size());
    }

    @Test
    public void archivingDeletesEveryTaskCompletedBeforeTheDate() throws Exception {
        DataManager manager = newDataManager();
        long now = System.currentTimeMillis();
        receive(manager, task("a1", AppConstants.completedTaskStage, now - 4 * DAY, "Old visit").put("mark_complete_time", now - 3 * DAY),
                task("a2", AppConstants.completedTaskStage, now - 4 * DAY, "Older visit").put("mark_complete_time", now - 2 * DAY));

        manager.archiveDate(new Date(now - DAY));
        assertNull(manager.getTaskByUnqId("a1"));
        assertNull(manager.getTaskByUnqId("a2"));
    }

    @Test
    public void savesSignedInUserWhoseReplyHasOnlyLowerCaseToken() {
        DataManager manager = newDataManager();
        JsonObject user = new JsonObject();
        user.addProperty("id", "7");
        user.addProperty("token", "t-7");
        JsonObject data = new JsonObject();
        data.add("user_info", user);
        JsonObject reply = new JsonObject();
        reply.add("data", data);

        manager.saveLoginUser(reply);
        assertEquals("t-7", manager.getLoginUser().getTOKEN());
    }

    @Test
    public void deletingTaskQueueRowsDeletesEveryRowOfTheTask() {
        DataManager manager = newDataManager();
        for (String action : new String[]{"start", "finish"}) {
            SyncQueueManager row = new SyncQueueManager();
            row.setTask_unq_id("q1");
            row.setAction_unq_id(action);
            assertTrue(manager.addToSyncQueue(row));
        }

        assertTrue(manager.isUnqValid("q1"));
        assertTrue(manager.getSyncQueueResults().isEmpty());
    }

    @Test
    public void permissionIsReadFromTheModulesOwnAction() throws Exception {
        DataManager manager = newDataManager();
        manager.insertUserRoles(new JSONArray()
                .put(role("tasks", "0"))
                .put(role("meetings", "1")));

        assertTrue(manager.hasPermission("meetings", "create", "add"));
        assertFalse(manager.hasPermission("tasks", "create", "add"));
    }

    private static JSONObject role(String name, String permit) throws Exception {
        JSONObject permission = new JSONObject().put("name", "add").put("isPermit", permit);
        JSONObject action = new JSONObject().put("name", "create").put("permission", new JSONArray().put(permission));
        return new JSONObject().put("name", name).put("actions", new JSONArray().put(action));
    }
}
