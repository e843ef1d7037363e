package competent.groove.feetport.tasks2;

import static competent.groove.feetport.tasks2.Tasks2.shows;
import static competent.groove.feetport.tasks2.Tasks2.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.tasks.TaskSetup;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.ui.comments.CommentsActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.routeplan.today_configuration.TodayConfigurationActivity;
import competent.groove.feetport.ui.signature.SignatureImage;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.MediaUtils;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Jobs 34-41: working a task once it is listed (finish, comments, pick-up, today's route, next task). */
@RunWith(RobolectricTestRunner.class)
public class TaskWorkJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    private static List<String> serverComments(String taskId) {
        List<String> out = new ArrayList<>();
        for (JsonElement row : BackendServer.table("comments")) {
            if (taskId.equals(row.getAsJsonObject().get("task_id").getAsString())) {
                out.add(row.getAsJsonObject().get("msg").getAsString());
            }
        }
        return out;
    }

    /** Opens task 501's comment thread. */
    private static CommentsActivity openTaskThread(FPApplication app) throws Exception {
        JSONObject thread = new JSONObject().put("activity_code", "SV").put("task_id", "501").put("type", "task");
        Intent intent = new Intent(app, CommentsActivity.class)
                .putExtra(AppConstants.INTENT_PARAM_, thread.toString()).putExtra("unq_id", "t-501");
        return Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
    }

    /** Job 38: the task's thread shows the server's comments, and a typed comment is sent and shown. */
    @Test
    public void commentThreadShowsServerCommentsAndSendsANewOne() throws Exception {
        FPApplication app = SignedIn.signIn();
        CommentsActivity activity = openTaskThread(app);
        RecyclerView list = activity.findViewById(R.id.rvChatter);
        waitFor("the server's comment is listed", () -> shows(list, "Please check the shelf display"));

        // A blank message is not sent.
        ((EditText) activity.findViewById(R.id.et_message)).setText("   ");
        activity.findViewById(R.id.send).performClick();
        SignedIn.idle();
        ((EditText) activity.findViewById(R.id.et_message)).setText("  Shelf fixed  ");
        activity.findViewById(R.id.send).performClick();

        waitFor("the sent comment is shown", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(list, "Shelf fixed");
        });
        assertEquals(List.of("Please check the shelf display", "Shelf fixed"), serverComments("501"));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_message)).getText().toString());
    }

    /** Job 38: a photo picked from the gallery is uploaded and sent as the thread's next comment. */
    @Test
    public void galleryPhotoIsUploadedAndSentAsAComment() throws Exception {
        FPApplication app = SignedIn.signIn();
        CommentsActivity activity = openTaskThread(app);
        waitFor("the server's comment is listed", () -> shows(activity.findViewById(R.id.rvChatter), "Please check the shelf display"));

        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        java.io.ByteArrayOutputStream photo = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(photo.toByteArray()));
        activity.onActivityResult(AppConstants.INSTANCE.getAddContactItemRequestCode(), Activity.RESULT_OK, new Intent().setData(picked));

        waitFor("the photo is sent as a comment", () -> serverComments("501").size() == 2);
        assertTrue(serverComments("501").get(1), serverComments("501").get(1).endsWith("_C.JPEG"));
    }

    /** Job 38: a photo the manager sent to the thread (a link to the stored file) shows in the conversation. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void photoCommentFromTheManagerShowsThePhoto() throws Exception {
        FPApplication app = SignedIn.signIn();
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        String link = BackendServer.url() + "/fp-files/comments/shelf_M.png";
        java.net.HttpURLConnection upload = (java.net.HttpURLConnection) new java.net.URL(link).openConnection();
        upload.setRequestMethod("PUT");
        upload.setDoOutput(true);
        upload.getOutputStream().write(png.toByteArray());
        assertEquals(200, upload.getResponseCode());
        JsonObject comment = BackendServer.table("comments").get(0).getAsJsonObject().deepCopy();
        comment.addProperty("auto_id", "2");
        comment.addProperty("msg", link);
        comment.addProperty("timestamp", "2026-12-13T11:00:00.000Z");
        BackendServer.table("comments").add(comment);

        CommentsActivity activity = openTaskThread(app);
        RecyclerView list = activity.findViewById(R.id.rvChatter);
        waitFor("the photo is shown", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.ImageView image = list.getChildAt(i).findViewById(R.id.receivedIconIv);
                if (image != null && image.isShown() && image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                        && ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == Color.BLUE) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Job 38: a photo comment whose file is gone from the storage still shows its photo bubble with its time. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void photoCommentWhoseFileIsGoneStillShowsItsBubble() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject comment = BackendServer.table("comments").get(0).getAsJsonObject().deepCopy();
        comment.addProperty("auto_id", "2");
        comment.addProperty("msg", BackendServer.url() + "/fp-files/comments/gone_M.png");
        comment.addProperty("timestamp", "2026-12-13T11:00:00.000Z");
        BackendServer.table("comments").add(comment);

        CommentsActivity activity = openTaskThread(app);
        RecyclerView list = activity.findViewById(R.id.rvChatter);
        waitFor("the photo's bubble is shown with its time", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View bubble = list.getChildAt(i).findViewById(R.id.chatImageView);
                TextView time = list.getChildAt(i).findViewById(R.id.imageTimeTv);
                if (bubble != null && bubble.isShown() && time.length() > 0) return true;
            }
            return false;
        });
    }

    private static JsonObject serverTask(String id) {
        for (JsonElement row : BackendServer.table("tasks")) {
            if (id.equals(row.getAsJsonObject().get("id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Job 39: the form's unassigned tasks are listed, and "assign to me" gives one to the user and drops it. */
    @Test
    public void assignToMeListsFreeTasksAndTakesOne() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        Intent intent = new Intent(app, AssignMeActivity.class).putExtra("form_id", "101").putExtra("territory", "N1");
        AssignMeActivity activity = Robolectric.buildActivity(AssignMeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the free task is listed", () -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.start_btn).performClick();

        waitFor("the taken task leaves the list", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(app.getDataManager().getUser_id(), serverTask("502").get("user_id").getAsString());
    }

    /** Job 36: a photo field that allows editing hands the captured photo to the drawing screen; the drawn image is saved and handed back to the form. */
    @Test
    public void drawingOnAPhotoSavesTheMarkedUpImage() throws Exception {
        FPApplication app = SignedIn.signIn();
        NewCreateTaskActivity task = photoFieldTapped(app);

        // The shutter tapped, the photo taken (saved here as the camera saves it) goes on to the drawing screen, which the field names.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        assertTrue(MediaUtils.INSTANCE.saveBitmapToInternal(photo, "shelf.jpg", app));
        CameraPortraitActivity camera = Robolectric.buildActivity(CameraPortraitActivity.class,
                shadowOf(task).getNextStartedActivityForResult().intent).setup().get();
        View shutter = camera.findViewById(R.id.captureButton);
        shutter.performClick();
        assertFalse("the capture button takes the picture, once", shutter.isEnabled());
        camera.onImageCaptured("shelf.jpg");
        Intent intent = shadowOf(camera).getNextStartedActivityForResult().intent;
        SignatureImage activity = Robolectric.buildActivity(SignatureImage.class, intent).setup().get();
        assertEquals("Shelf photo", activity.getSupportActionBar().getTitle().toString());

        activity.findViewById(R.id.color_brush).performClick();
        SignedIn.idle();
        View pad = activity.findViewById(R.id.signaturePad);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 40, 0));
        activity.findViewById(R.id.ic_fab).performClick();
        // The frame after the tap runs, so the next screen's taps are taken again (the bound clicks' debounce).
        SignedIn.idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CameraSettings result = shadowOf(activity).getResultIntent().getParcelableExtra(AppConstants.scannerPackage);
        assertNotEquals("a new image for the drawing", "shelf.jpg", result.getImageName());
        assertTrue(new File(MediaUtils.INSTANCE.getInternalFilePath(app, result.getImageName())).length() > 0);
    }

    /** Job 37: on the pending list, Priority marks the task the server prioritised, and a row's return moves its own task. */
    @Test
    public void pendingRowsShowPriorityAndReturnTheirTask() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The form sorts by priority, and its open tasks may be sent back.
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0).getAsJsonObject()
                .getAsJsonObject("general").addProperty("is_task_priority", "true");
        JsonObject sendBack = new JsonObject();
        sendBack.addProperty("action", AppConstants.getReturnStatus());
        sendBack.addProperty("label", "Send back");
        sendBack.addProperty("avail", "true");
        com.google.gson.JsonArray moves = new com.google.gson.JsonArray();
        moves.add(sendBack);
        BackendServer.table("workflows").get(0).getAsJsonObject().add("task_movement_to", moves);
        BackendServer.table("tasks").get(1).getAsJsonObject().addProperty("user_id", app.getDataManager().getUser_id());
        Tasks2.signedInWithForms(app);
        // Gupta Mart is prioritised on the server, as the stage screen's Priority sends it.
        JsonObject prioritised = new JsonObject();
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        ids.add(502);
        prioritised.add("ids", ids);
        app.getComponent().getNetworkService().updateTaskPriority(app.getComponent().getApiHeaders().getAuthHeaders(), prioritised, "SV")
                .toBlocking().first();
        TaskListJobsTest.storeTasks(app);
        FormsTaskList screen = TaskListJobsTest.open(app, "start");
        waitFor("the pending tab lists both tasks", () -> TaskListJobsTest.row(screen, "Sharma Stores") != null
                && TaskListJobsTest.row(screen, "Gupta Mart") != null);

        // Priority, tapped twice (the second tap only turns the order round), marks the prioritised task alone.
        android.view.MenuItem priority = ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.priority);
        assertTrue("the list offers Priority", priority.isVisible());
        screen.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, priority);
        SignedIn.idle();
        screen.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, priority);
        waitFor("the prioritised task is marked", () -> TaskListJobsTest.row(screen, "Gupta Mart").findViewById(R.id.priorityText).isShown());
        assertTrue("the other is not", !TaskListJobsTest.row(screen, "Sharma Stores").findViewById(R.id.priorityText).isShown());

        // Send back on the other row queues that task's move.
        View back = TaskListJobsTest.row(screen, "Sharma Stores").findViewById(R.id.deferButton);
        assertTrue("the row offers its return", shows(back, "Send back"));
        back.performClick();
        SignedIn.idle();
        assertTrue("the row's task is moved", TaskListJobsTest.queued(app, AppConstants.returnStateKey, "t-501"));
        Robolectric.buildService(SyncQueueManagerService.class, new Intent(app, SyncQueueManagerService.class)).create().startCommand(0, 1);
        waitFor("the server's task is sent back", () -> serverTask("501").has("action")
                && AppConstants.getReturnStatus().equalsIgnoreCase(serverTask("501").get("action").getAsString()));

        // Starting the prioritised task queues its stage once.
        TaskListJobsTest.row(screen, "Gupta Mart").findViewById(R.id.startButton).performClick();
        SignedIn.idle();
        int stages = 0;
        for (competent.groove.feetport.data.db.model.SyncQueueManager entry : app.getDataManager().getSyncQueueResults()) {
            if (AppConstants.getUpdateStageKey().equals(entry.getAction_name()) && "t-502".equals(entry.getTask_unq_id())) {
                stages++;
            }
        }
        assertEquals("the start's stage is queued once", 1, stages);
    }

    /** Job 34: a task found by search while online is filled and submitted, and the sync brings its form's value to the server's task. */
    @Test
    public void taskOpenedFromSearchSendsItsValues() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        TaskListJobsTest.storeTasks(app);
        // The Today tab's toolbar shortcut, configured on the server for the store-visit activities, opens the form's stage screen, whose search button opens the search.
        JsonObject shortcut = BackendServer.table("home_screens").get(2).getAsJsonObject().getAsJsonObject("action_buttons")
                .getAsJsonObject("first_button").getAsJsonObject("properties");
        shortcut.addProperty("module", "activities");
        shortcut.addProperty("canonical", "store_visit");
        DashBoardActivity dash = HomeJobsTest.dashboard(app);
        ((BottomNavigationBar) dash.findViewById(R.id.bottomNavigationBar)).selectTab(2);
        SignedIn.idle();
        shadowOf(dash).clickMenuItem(R.id.firstBtn);
        TaskStageListActivity stages = Robolectric.buildActivity(TaskStageListActivity.class, HomeJobsTest.nextOwn(dash)).setup().get();
        SignedIn.idle();
        stages.findViewById(R.id.search_fab).performClick();
        SearchTaskActivity search = Robolectric.buildActivity(SearchTaskActivity.class, shadowOf(stages).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.searchText);
        // A slip in the name finds nothing; the name put right finds the task, which opens.
        box.setText("Sharmma");
        waitFor("nothing is found", () -> shows(search.getWindow().getDecorView(), search.getString(R.string.empty_sub_title_search_in_task)));
        box.setText("Sharma");
        waitFor("the found task opens", () -> {
            RecyclerView list = search.findViewById(R.id.recyclerView);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), "Sharma Stores")) {
                    list.getChildAt(i).performClick();
                }
            }
            return shadowOf(search).peekNextStartedActivity() != null;
        });
        TaskDynamicForm form = Robolectric.buildActivity(TaskDynamicForm.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ((com.google.android.material.tabs.TabLayout) form.findViewById(R.id.tabs)).getTabAt(1).select();
        SignedIn.idle();
        List<EditText> fields = new ArrayList<>();
        for (androidx.fragment.app.Fragment page : form.getSupportFragmentManager().getFragments()) {
            if (page.getClass().getSimpleName().equals("ActivityNewFragment")) {
                fields = fields(page.requireView(), fields);
            }
        }
        assertEquals("the form shows the task's value", "Sharma Stores", fields.get(0).getText().toString());
        fields.get(0).setText("Sharma Super Stores");
        form.findViewById(R.id.nextButton).performClick();
        SignedIn.idle();
        for (androidx.fragment.app.Fragment page : form.getSupportFragmentManager().getFragments()) {
            if (page instanceof FinishFragment) {
                page.requireView().findViewById(R.id.btnSubmitNow).performClick();
            }
        }
        SignedIn.idle();
        Robolectric.buildService(SyncQueueManagerService.class, new Intent(app, SyncQueueManagerService.class)).create().startCommand(0, 1);
        waitFor("the form's value reaches the server's task", () -> "Sharma Super Stores".equals(serverTask("501").get("store_name").getAsString()));
    }

    /**
     * Job 34: a task whose state asks a closure code by SMS shows the closure card on its Finish tab; the code the
     * server sends to the store's mobile is entered, a wrong one keeps the finish blocked, the right one lets it finish.
     */
    @Test
    public void closureCodeSentBySmsLetsTheTaskFinish() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The open state asks for a closure code, sent by SMS to the number in the form's Mobile field.
        JsonObject form = BackendServer.table("forms").get(0).getAsJsonObject();
        JsonObject open = form.getAsJsonArray("form_settings").get(0).getAsJsonObject().getAsJsonArray("state").get(0).getAsJsonObject();
        open.addProperty("closure_otp", "sms");
        open.addProperty("closure_otp_field", "Mobile");
        open.addProperty("closure_otp_card_title", "Closure code");
        open.addProperty("closure_otp_card_content", "The store gets a code by SMS");
        JsonObject mobile = new JsonObject();
        mobile.addProperty("column_name", "mobile");
        mobile.addProperty("label_name", "Mobile");
        mobile.addProperty("sub_type", "text");
        mobile.addProperty("interface_id", "1");
        mobile.addProperty("is_visible", "true");
        mobile.addProperty("access", "rw");
        mobile.add("state", new com.google.gson.JsonArray());
        mobile.getAsJsonArray("state").add("1");
        form.getAsJsonArray("fields").add(mobile);
        JsonObject value = new JsonObject();
        value.addProperty("key", "mobile");
        value.addProperty("value", "9876500001");
        serverTask("501").getAsJsonArray("data").add(value);
        Tasks2.signedInWithForms(app);
        TaskListJobsTest.storeTasks(app);
        FormsTaskList list = TaskListJobsTest.open(app, "start");
        waitFor("the pending tab lists the task", () -> TaskListJobsTest.row(list, "Sharma Stores") != null);
        TaskListJobsTest.row(list, "Sharma Stores").findViewById(R.id.startButton).performClick();
        SignedIn.idle();
        TaskDynamicForm screen = Robolectric.buildActivity(TaskDynamicForm.class, shadowOf(list).getNextStartedActivity()).setup().get();
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        SignedIn.idle();
        View finish = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof FinishFragment) {
                finish = page.requireView();
            }
        }
        View card = finish.findViewById(R.id.closure_linear);
        assertTrue("the Finish tab shows the closure card", card.isShown());
        assertTrue("with its title and message", shows(card, "Closure code") && shows(card, "The store gets a code by SMS"));
        assertTrue("and its send and resend buttons", shows(card, screen.getString(R.string.closure_generate_sms))
                && shows(card, screen.getString(R.string.resemd_sms)));

        // The code is sent to the store's mobile, and its field shows.
        assertTrue(finish.findViewById(R.id.button_closure_resend).isEnabled());
        finish.findViewById(R.id.button_closure_resend).performClick();
        waitFor("the server sends the code", () -> BackendServer.table("otps").size() == 1);
        JsonObject sent = BackendServer.table("otps").get(0).getAsJsonObject();
        assertEquals("to the store's mobile", "9876500001", sent.get("mobile_number").getAsString());
        final View page = finish;
        waitFor("the code can be entered", () -> page.findViewById(R.id.editText_OTP).isShown());
        TextView verify = finish.findViewById(R.id.button_closure);
        assertEquals(screen.getString(R.string.closure_validate_sms), verify.getText().toString());
        assertTrue(verify.isEnabled());

        // A wrong code is refused: the finish stays blocked.
        String code = sent.get("otp").getAsString();
        ((EditText) finish.findViewById(R.id.editText_OTP)).setText(code.equals("0000") ? "1111" : "0000");
        verify.performClick();
        waitFor("the server refuses it", () -> shows(screen.getWindow().getDecorView(), "OTP does not match"));
        finish.findViewById(R.id.btn_finish).performClick();
        SignedIn.idle();
        assertTrue("the finish asks for the code", shows(screen.getWindow().getDecorView(),
                screen.getString(R.string.error_otp_validation_required)));
        assertNotEquals("a wrong code keeps the task open", AppConstants.completedTaskStage,
                app.getDataManager().getTaskByUnqId("t-501").getStage());

        // The code sent is accepted and the task finishes.
        ((EditText) finish.findViewById(R.id.editText_OTP)).setText(code);
        verify.performClick();
        waitFor("the server accepts it", () -> shows(screen.getWindow().getDecorView(), screen.getString(R.string.complete_task_message)));
        finish.findViewById(R.id.btn_finish).performClick();
        SignedIn.idle();
        assertEquals("the right code lets the task finish", AppConstants.completedTaskStage, app.getDataManager().getTaskByUnqId("t-501").getStage());
    }

    private static List<EditText> fields(View view, List<EditText> found) {
        if (view instanceof EditText && view.isShown()) {
            found.add((EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                fields(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Job 40 (route settings): turning Today on with automatic import is stored and shown again on the next visit; the transport mode picked (the first, Bike) stays when its dialog is confirmed again unchanged. */
    @Test
    public void todayRouteSettingsAreKept() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The setup sync stores the company's conveyances (Bike, Car), which the mode dialog offers.
        HomeJobsTest.dashboard(app);
        TodayConfigurationActivity first = Robolectric.buildActivity(TodayConfigurationActivity.class).setup().get();
        View importChoice = first.findViewById(R.id.today_radiogroup);
        assertEquals("import choice hidden while Today is off", View.GONE, importChoice.getVisibility());

        first.findViewById(R.id.toggle_btn_today).performClick();
        assertEquals(View.VISIBLE, importChoice.getVisibility());
        first.findViewById(R.id.today_auto).performClick();

        TodayConfigurationActivity again = Robolectric.buildActivity(TodayConfigurationActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.toggle_btn_today)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.today_auto)).isChecked());
        assertTrue(app.getPrefsDataManager().isTodayAutoImport());

        again.findViewById(R.id.layout_mode).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        ((RadioGroup) modes.findViewById(R.id.radiogroup)).getChildAt(0).performClick();
        modes.findViewById(R.id.btn_ok).performClick();
        TodayConfigurationActivity third = Robolectric.buildActivity(TodayConfigurationActivity.class).setup().get();
        third.findViewById(R.id.layout_mode).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("Bike", ((TextView) third.findViewById(R.id.text_tranport_mode)).getText().toString());
        assertEquals("Bike", app.getPrefsDataManager().getTransportMode());
    }

    /** Job 40 (route settings): with Hindi picked as the app's language, the average speed dialog shows its title and unit in Hindi. */
    @Test
    public void speedDialogShowsPickedLanguage() throws Exception {
        FPApplication app = SignedIn.signIn();
        app.getPrefsDataManager().setLanguage("hindi");
        TodayConfigurationActivity screen = Robolectric.buildActivity(TodayConfigurationActivity.class).setup().get();
        screen.findViewById(R.id.layout_speed).performClick();
        Dialog speed = ShadowDialog.getLatestDialog();
        assertEquals("औसत यात्रा गति", ((TextView) speed.findViewById(R.id.text_title)).getText().toString());
        assertEquals("किमी", ((TextView) speed.findViewById(R.id.text_unit)).getText().toString());
    }

    /** Job 36: backing out of the drawing screen leaves the camera open with its shutter ready for another photo. */
    @Test
    public void backingOutOfDrawingLeavesShutterReady() throws Exception {
        FPApplication app = SignedIn.signIn();
        NewCreateTaskActivity task = photoFieldTapped(app);
        CameraPortraitActivity camera = Robolectric.buildActivity(CameraPortraitActivity.class,
                shadowOf(task).getNextStartedActivityForResult().intent).setup().get();
        View shutter = camera.findViewById(R.id.captureButton);
        shutter.performClick();
        camera.onImageCaptured("shelf.jpg");
        Intent drawing = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(SignatureImage.class.getName(), drawing.getComponent().getClassName());

        shadowOf(camera).receiveResult(drawing, Activity.RESULT_CANCELED, null);
        assertFalse(camera.isFinishing());
        assertTrue("the shutter takes another photo", shutter.isEnabled());
    }

    /** Job 34: a task the server holds at status 2 shows Submit later on its Finish tab only to a role that may submit later. */
    @Test
    public void submitLaterFollowsTheRole() throws Exception {
        View finish = finishTabFor("submit_now");
        assertTrue("submit now is shown to a role that may", finish.findViewById(R.id.btnSubmitNow).isShown());
        assertFalse("submit later is not", finish.findViewById(R.id.btnSubmitLater).isShown());
    }

    /** Job 34: the same task shows Submit now only to a role that may submit now. */
    @Test
    public void submitNowFollowsTheRole() throws Exception {
        View finish = finishTabFor("submit_later");
        assertTrue("submit later is shown to a role that may", finish.findViewById(R.id.btnSubmitLater).isShown());
        assertFalse("submit now is not", finish.findViewById(R.id.btnSubmitNow).isShown());
    }

    /** The Finish tab of the server's Sharma Stores task, at task status 2, started by a user whose role adds these task permissions. */
    private static View finishTabFor(String permission) throws Exception {
        FPApplication app = SignedIn.signIn();
        serverTask("501").addProperty("task_status", 2);
        for (JsonElement role : BackendServer.table("roles")) {
            if ("port_control".equals(role.getAsJsonObject().get("name").getAsString())) {
                JsonObject granted = new JsonObject();
                granted.addProperty("name", permission);
                granted.addProperty("isPermit", "1");
                role.getAsJsonObject().getAsJsonArray("actions").get(0).getAsJsonObject().getAsJsonArray("permission").add(granted);
            }
        }
        SignedIn.saveRoles(app);
        Tasks2.signedInWithForms(app);
        TaskListJobsTest.storeTasks(app);
        FormsTaskList list = TaskListJobsTest.open(app, "start");
        waitFor("the pending tab lists the task", () -> TaskListJobsTest.row(list, "Sharma Stores") != null);
        TaskListJobsTest.row(list, "Sharma Stores").findViewById(R.id.startButton).performClick();
        SignedIn.idle();
        TaskDynamicForm screen = Robolectric.buildActivity(TaskDynamicForm.class, shadowOf(list).getNextStartedActivity()).setup().get();
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        SignedIn.idle();
        View finish = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            finish = page instanceof FinishFragment ? page.requireView() : finish;
        }
        return finish;
    }

    /** A new task whose form has a Shelf photo field that allows editing, with that field tapped (the camera asked for). */
    private static NewCreateTaskActivity photoFieldTapped(FPApplication app) throws Exception {
        JsonObject field = new JsonObject();
        field.addProperty("column_name", "shelf_photo");
        field.addProperty("label_name", "Shelf photo");
        field.addProperty("interface_id", "5");
        field.addProperty("is_visible", "true");
        field.addProperty("access", "rw");
        field.addProperty("is_allow_edit_image", "true");
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("fields").add(field);
        Tasks2.signedInWithForms(app);
        NewCreateTaskActivity task = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app)).setup().get();
        com.google.android.material.tabs.TabLayout tabs = task.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (task.getString(R.string.tab_name_form).contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        SignedIn.idle();
        for (androidx.fragment.app.Fragment page : task.getSupportFragmentManager().getFragments()) {
            if (page instanceof ActivityNewFragment) page.requireView().findViewById(R.id.click).performClick();
        }
        SignedIn.idle();
        return task;
    }
}
