package competent.groove.feetport.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.tasks.TaskSetup;
import competent.groove.feetport.ui.OCR.DisplayOCRTextData;
import competent.groove.feetport.ui.OCR.ProcessOCRImage;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.nfc.NFCActivity;
import competent.groove.feetport.ui.scheduler.fragments.SchedulerFragment;
import competent.groove.feetport.ui.signature.SignatureAcknowledgement;
import competent.groove.feetport.ui.signature.SignaturePortrait;
import competent.groove.feetport.ui.video.VideoCameraActivity;
import competent.groove.feetport.ui.voiceText.VoiceTextActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

/** Jobs 35 and 36: scheduling a task's next visit, and a form's capture fields. */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    /** Job 35: a scheduled task's Schedule tab takes a date and time, and the check stores and queues the schedule. */
    @Test
    public void scheduleTabSchedulesTheNextVisit() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        NewCreateTaskActivity created = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app)).setup().get();
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        DataManager data = app.getDataManager();
        // The task waits at the scheduled stage; the Scheduled list opens it as ScheduledFragment.refresh does.
        data.updateUniqueId(AppConstants.scheduledStage, taskId);
        created.finish();
        Intent open = new Intent(app, TaskDynamicForm.class);
        open.putExtra("task_action", "null");
        TaskDynamicForm screen = Robolectric.buildActivity(TaskDynamicForm.class, open).setup().get();
        tab(screen, R.string.tab_name_schedule);
        SchedulerFragment schedule = page(screen, SchedulerFragment.class);
        assertNotNull("the Schedule tab shows", schedule);
        View page = schedule.requireView();
        assertEquals("the date row has its label", "Date", ((TextView) page.findViewById(R.id.text_date_title)).getText().toString());
        assertTrue("a visit that never repeats asks no stop condition", !page.findViewById(R.id.radio_time).isShown());

        schedule.getEtOnceDate().performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        schedule.getEtTime().performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        // A weekday switch goes through the bound listener.
        schedule.getSwitchMonday().setChecked(true);
        assertTrue(schedule.getModel().getDay().contains("2"));
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.schedule));
        SignedIn.idle();

        TaskMetaData task = data.getTaskByUnqId(taskId);
        assertNotNull("the next visit is stored on the task", task.getF_scheduled_date());
        Calendar stored = Calendar.getInstance();
        stored.setTime(task.getF_scheduled_date());
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), stored.get(Calendar.DAY_OF_MONTH));
        assertEquals(10, stored.get(Calendar.HOUR_OF_DAY));
        boolean queued = false;
        for (SyncQueueManager row : data.getSyncQueueResults()) {
            queued |= taskId.equals(row.getTask_unq_id()) && AppConstants.INSTANCE.getScheduleKey().equals(row.getAction_name());
        }
        assertTrue("the schedule is queued for the server", queued);
        assertTrue("the form closes", screen.isFinishing());
    }

    /** Job 35: a daily visit's stop time, picked after the start time, leaves the next visit at the start time. */
    @Test
    public void scheduleStopTimeKeepsTheStartTime() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The form schedules follow-ups, so a visit may repeat.
        JsonObject general = BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0)
                .getAsJsonObject().getAsJsonObject("general");
        general.addProperty("is_scheduler", "true");
        general.add("followup", com.google.gson.JsonParser.parseString("{\"is_followup\": \"true\", \"is_mobile_followup\": \"true\"}"));
        Tasks2.signedInWithForms(app);
        NewCreateTaskActivity created = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app)).setup().get();
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        app.getDataManager().updateUniqueId(AppConstants.scheduledStage, taskId);
        created.finish();
        TaskDynamicForm screen = Robolectric.buildActivity(TaskDynamicForm.class,
                new Intent(app, TaskDynamicForm.class).putExtra("task_action", "null")).setup().get();
        tab(screen, R.string.tab_name_schedule);
        SchedulerFragment schedule = page(screen, SchedulerFragment.class);
        schedule.getEtOnceDate().performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        schedule.getEtTime().performClick();
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(10, 30);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        // Every day, until a stop time.
        schedule.getRepeatSchedulerSpinner().setSelection(1);
        SignedIn.idle();
        click(schedule.requireView(), R.id.radio_time);
        schedule.getEtTerminateTime().performClick();
        TimePickerDialog stop = (TimePickerDialog) ShadowDialog.getLatestDialog();
        stop.updateTime(18, 0);
        stop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.schedule));
        SignedIn.idle();

        Calendar stored = Calendar.getInstance();
        stored.setTime(app.getDataManager().getTaskByUnqId(taskId).getF_scheduled_date());
        assertEquals("the next visit keeps its start time", "10:30", stored.get(Calendar.HOUR_OF_DAY) + ":" + stored.get(Calendar.MINUTE));
    }

    /** Job 35: a daily visit's stop date, picked after the start date, leaves the next visit on the start date. */
    @Test
    public void scheduleStopDateKeepsTheStartDate() throws Exception {
        FPApplication app = SignedIn.signIn();
        // The form schedules follow-ups, so a visit may repeat.
        JsonObject general = BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0)
                .getAsJsonObject().getAsJsonObject("general");
        general.addProperty("is_scheduler", "true");
        general.add("followup", com.google.gson.JsonParser.parseString("{\"is_followup\": \"true\", \"is_mobile_followup\": \"true\"}"));
        Tasks2.signedInWithForms(app);
        NewCreateTaskActivity created = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app)).setup().get();
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        app.getDataManager().updateUniqueId(AppConstants.scheduledStage, taskId);
        created.finish();
        TaskDynamicForm screen = Robolectric.buildActivity(TaskDynamicForm.class,
                new Intent(app, TaskDynamicForm.class).putExtra("task_action", "null")).setup().get();
        tab(screen, R.string.tab_name_schedule);
        SchedulerFragment schedule = page(screen, SchedulerFragment.class);
        schedule.getEtOnceDate().performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        schedule.getEtTime().performClick();
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(10, 30);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        // Every day, until a stop date a week on.
        schedule.getRepeatSchedulerSpinner().setSelection(1);
        SignedIn.idle();
        click(schedule.requireView(), R.id.radio_time);
        schedule.getEtTerminateDate().performClick();
        Calendar weekOn = (Calendar) tomorrow.clone();
        weekOn.add(Calendar.DAY_OF_MONTH, 7);
        DatePickerDialog stop = (DatePickerDialog) ShadowDialog.getLatestDialog();
        stop.updateDate(weekOn.get(Calendar.YEAR), weekOn.get(Calendar.MONTH), weekOn.get(Calendar.DAY_OF_MONTH));
        stop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.schedule));
        SignedIn.idle();

        Calendar stored = Calendar.getInstance();
        stored.setTime(app.getDataManager().getTaskByUnqId(taskId).getF_scheduled_date());
        assertEquals("the next visit keeps its start date", tomorrow.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.DAY_OF_YEAR));
    }

    /** Job 35: where two workflow states take manual tasks, the Schedule tab offers both and keeps the one picked, also after the user leaves the tab and comes back. */
    @Test
    public void scheduleOffersTheWorkflowStates() throws Exception {
        FPApplication app = SignedIn.signIn();
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0).getAsJsonObject()
                .getAsJsonArray("state").get(1).getAsJsonObject().addProperty("is_allow_manual_task", "true");
        Tasks2.signedInWithForms(app);
        SchedulerFragment schedule = openSchedule(app, "null");
        assertTrue("the state chooser shows", schedule.getLnrLayoutStatesOption().isShown());
        schedule.getSpinnerStatesOption().setSelection(1);
        SignedIn.idle();
        pickStart(schedule, 10, 30);
        NewCreateTaskActivity screen = (NewCreateTaskActivity) schedule.requireActivity();
        tab(screen, R.string.tab_name_form);
        tab(screen, R.string.tab_name_schedule);
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.schedule));
        SignedIn.idle();

        String saved = app.getDataManager().getTaskByUnqId(app.getPrefsDataManager().getCurrentTaskId()).getScheduler_data();
        assertTrue("the picked state is kept across tabs and saved: " + saved, saved.contains("\"task_state_name\":\"In progress\""));
    }

    /** Job 35: a meeting that ends before it starts is refused, and the schedule stays open unsaved. */
    @Test
    public void meetingEndingBeforeItsStartIsNotSaved() throws Exception {
        FPApplication app = Tasks2.signedInWithForms();
        SchedulerFragment schedule = openSchedule(app, "meeting");
        pickStart(schedule, 10, 30);
        schedule.getEtTimeTo().performClick();
        TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        end.updateTime(9, 0);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.schedule));
        SignedIn.idle();

        assertNull("no visit is stored", app.getDataManager().getTaskByUnqId(app.getPrefsDataManager().getCurrentTaskId()).getF_scheduled_date());
        assertTrue("the schedule stays open", !schedule.requireActivity().isFinishing());
    }

    /** Job 35: a day tapped on a reopened monthly schedule joins the days it was saved with. */
    @Test
    public void monthlyScheduleKeepsItsDaysWhenReopened() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject general = BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("form_settings").get(0)
                .getAsJsonObject().getAsJsonObject("general");
        general.addProperty("is_scheduler", "true");
        general.add("followup", com.google.gson.JsonParser.parseString("{\"is_followup\": \"true\", \"is_mobile_followup\": \"true\"}"));
        Tasks2.signedInWithForms(app);
        SchedulerFragment schedule = openSchedule(app, "null");
        pickStart(schedule, 10, 30);
        // Custom, monthly, on each of the days tapped.
        schedule.getRepeatSchedulerSpinner().setSelection(7);
        SignedIn.idle();
        schedule.getSchedulerSpinner().setSelection(2);
        SignedIn.idle();
        GridView grid = schedule.getEachDayGrid();
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.schedule));
        SignedIn.idle();

        TaskDynamicForm again = Robolectric.buildActivity(TaskDynamicForm.class,
                new Intent(app, TaskDynamicForm.class).putExtra("task_action", "null")).setup().get();
        tab(again, R.string.tab_name_schedule);
        schedule = page(again, SchedulerFragment.class);
        grid = schedule.getEachDayGrid();
        grid.performItemClick(grid.getChildAt(9), 9, 9);
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.schedule));
        SignedIn.idle();

        String saved = app.getDataManager().getTaskByUnqId(app.getPrefsDataManager().getCurrentTaskId()).getScheduler_data();
        assertTrue("both days are kept: " + saved, saved.contains("\"days\":[\"5\",\"10\"]"));
    }

    /**
     * Job 36: where the form has OCR settings, a photo field's preview offers OCR; it starts ProcessOCRImage on the
     * photo, which reads no text on the JVM and says so; backing out keeps the photo, read rows fill the fields they
     * name, and both go out with the finished form, with the signature drawn and saved on the signature field's screen.
     */
    @Test
    public void photoPreviewStartsOcrOnThePhoto() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject form = BackendServer.table("forms").get(0).getAsJsonObject();
        form.getAsJsonArray("fields").add(field("shop_doc", "Shop document", "5", "1"));
        form.getAsJsonArray("fields").add(field("customer_sign", "Customer signature", "6", "1"));
        JsonObject ocr = new JsonObject();
        ocr.addProperty("library", "google");
        JsonArray settings = new JsonArray();
        settings.add(ocr);
        form.getAsJsonArray("form_settings").get(0).getAsJsonObject().getAsJsonObject("general").add("ocr", settings);
        Tasks2.signedInWithForms(app);
        int tasksBefore = BackendServer.table("tasks").size();
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        assertTrue(MediaUtils.INSTANCE.saveBitmapToInternal(photo, "IMG_doc.jpg", app));
        Intent start = TaskSetup.startNewTask(app);
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, start).setup().get();
        tab(screen, R.string.tab_name_form);
        ActivityNewFragment page = page(screen, ActivityNewFragment.class);
        View root = page.requireView();
        click(root, R.id.click);
        CameraSettings taken = shadowOf(screen).getNextStartedActivityForResult().intent.getParcelableExtra(AppConstants.scannerPackage);
        taken.setImageName("IMG_doc.jpg");
        page.onActivityResult(4102, Activity.RESULT_OK, new Intent().putExtra(AppConstants.scannerPackage, taken));

        // With a photo, the field's button opens its preview, which offers OCR.
        click(root, R.id.click);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("show", open.getStringExtra("ocr_icon"));
        competent.groove.feetport.ui.camera.ImageView preview =
                Robolectric.buildActivity(competent.groove.feetport.ui.camera.ImageView.class, open).setup().get();
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.configure_ocr));
        page.onActivityResult(4103, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        Intent read = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ProcessOCRImage.class.getName(), read.getComponent().getClassName());
        ProcessOCRImage reader = Robolectric.buildActivity(ProcessOCRImage.class, read).setup().get();
        SignedIn.idle();
        assertTrue("no text is read, and the screen says so",
                Tasks2.shows(reader.getWindow().getDecorView(), app.getString(R.string.error_prompt)));
        // Read lines (as a working recogniser hands them on) open the rows; a row's label lists the form's fields.
        reader.openDisplayActivity(new JSONArray("[{\"name\":\"Ravi Stores\",\"type\":\"other\"},{\"name\":\"Total 40\",\"type\":\"other\"}]"));
        Intent shown = shadowOf(reader).getNextStartedActivityForResult().intent;
        DisplayOCRTextData rows = Robolectric.buildActivity(DisplayOCRTextData.class, shown).setup().get();
        SignedIn.idle();
        assertTrue("the photo is shown beside the rows", ((BitmapDrawable) rows.getImageView().getDrawable()).getBitmap() != null);
        TextView label = rows.getRecyclerview().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.searchable_spinner);
        assertEquals("Select", label.getText().toString());
        ((View) label.getParent()).performClick();
        SignedIn.idle();
        View fieldList = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Tasks2.shows(fieldList, "Store name") && Tasks2.shows(fieldList, "Units in stock"));
        assertTrue(!Tasks2.shows(fieldList, "Shop document"));
        TextView storeName = ShadowDialog.getLatestDialog().findViewById(R.id.text_suggestion);
        assertEquals("Store name", storeName.getText().toString());
        storeName.performClick();
        SignedIn.idle();
        assertTrue(Tasks2.shows(rows.getRecyclerview(), "Store name"));
        // Back asks whether to keep the rows, and the screen stays open until it is answered.
        rows.onBackPressed();
        assertTrue(!rows.isFinishing() && Tasks2.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.alert_message_to_save_data)));
        ShadowDialog.getLatestDialog().dismiss();
        rows.getFab().performClick();
        shadowOf(reader).receiveResult(shown, shadowOf(rows).getResultCode(), shadowOf(rows).getResultIntent());
        // Backing out of OCR changes nothing; the picked field takes its row's text, the row left at Select fills none.
        page.onActivityResult(4104, Activity.RESULT_CANCELED, null);
        page.onActivityResult(4104, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        SignedIn.idle();
        assertTrue(Tasks2.shows(root, "Ravi Stores") && !Tasks2.shows(root, "Total 40"));

        // The signature field's button opens the pad; Save waits for a stroke, then hands the drawn image back.
        ViewGroup fields = page.getContainerLayout();
        fields.getChildAt(fields.getChildCount() - 1).findViewById(R.id.click).performClick();
        SignedIn.idle();
        Intent sign = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SignaturePortrait.class.getName(), sign.getComponent().getClassName());
        SignaturePortrait pad = Robolectric.buildActivity(SignaturePortrait.class, sign).setup().get();
        assertTrue("Save waits for a stroke", !pad.findViewById(R.id.btn_save).isEnabled());
        View signature = pad.findViewById(R.id.signature_pad);
        signature.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 40, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150, 20, 0));
        pad.findViewById(R.id.btn_save).performClick();
        assertTrue("Save closes the pad", pad.isFinishing());
        String signed = shadowOf(pad).getResultIntent().<CameraSettings>getParcelableExtra(AppConstants.scannerPackage).getImageName();
        assertTrue("the drawn image is saved", new File(MediaUtils.INSTANCE.getInternalFilePath(app, signed)).length() > 0);
        page.onActivityResult(4102, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        SignedIn.idle();

        screen.findViewById(R.id.nextButton).performClick();
        SignedIn.idle();
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FinishFragment) {
                tab.requireView().findViewById(R.id.btn_finish).performClick();
            }
        }
        SignedIn.idle();
        Intent sync;
        do {
            sync = shadowOf(app).getNextStartedService();
        } while (!SyncQueueManagerService.class.getName().equals(sync.getComponent().getClassName()));
        Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
        Tasks2.waitFor("the finished form reaches the server", () -> BackendServer.table("tasks").size() > tasksBefore
                && BackendServer.table("tasks").get(tasksBefore).getAsJsonObject().has("store_name"));
        JsonObject sent = BackendServer.table("tasks").get(tasksBefore).getAsJsonObject();
        assertEquals("the finished form carries the read value: " + sent, "Ravi Stores", sent.get("store_name").getAsString());
        assertTrue("and the photo: " + sent, sent.get("shop_doc").getAsString().endsWith("IMG_doc.jpg"));
        assertTrue("and the signature: " + sent, sent.get("customer_sign").getAsString().endsWith(signed));
    }

    /**
     * Job 36: a photo field, an NFC field and an acknowledgement field each start their capture screen, and what comes
     * back is the field's stored value.
     */
    @Test
    public void captureFieldsStoreWhatTheirScreensReturn() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonArray fields = BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("fields");
        fields.add(field("shop_photo", "Shop photo", "5", "1"));
        fields.add(field("shelf_tag", "Shelf tag", "88", null));
        JsonObject terms = field("terms_ack", "Terms", "6", null);
        terms.addProperty("is_acknowledgement_page", "true");
        terms.addProperty("acknowledgement_page_url", "https://files.demo.example/terms.html");
        terms.addProperty("acknowledgement_text", "I agree to the terms");
        fields.add(terms);
        Tasks2.signedInWithForms(app);
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app)).setup().get();
        tab(screen, R.string.tab_name_form);
        ActivityNewFragment form = page(screen, ActivityNewFragment.class);
        View root = form.requireView();

        click(root, R.id.click);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CameraPortraitActivity.class.getName(), camera.getComponent().getClassName());
        CameraSettings photo = camera.getParcelableExtra(AppConstants.scannerPackage);
        photo.setImageName("IMG_shop.jpg");
        form.onActivityResult(4102, Activity.RESULT_OK, new Intent().putExtra(AppConstants.scannerPackage, photo));
        click(root, R.id.read_nfc);
        Intent nfc = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NFCActivity.class.getName(), nfc.getComponent().getClassName());
        form.onActivityResult(4102, Activity.RESULT_OK, new Intent().putExtra(AppConstants.param1Key, "04:A2:19:7C"));
        // Backing out of a screen changes nothing.
        click(root, R.id.read_nfc);
        form.onActivityResult(4102, Activity.RESULT_CANCELED, null);
        SignedIn.idle();
        // The acknowledgement field opens its page with the option to agree; the agreement comes back as its value.
        ViewGroup container = form.getContainerLayout();
        container.getChildAt(container.getChildCount() - 1).findViewById(R.id.click).performClick();
        SignedIn.idle();
        Intent page = shadowOf(screen).getNextStartedActivityForResult().intent;
        SignatureAcknowledgement agree = Robolectric.buildActivity(SignatureAcknowledgement.class, page).setup().get();
        assertEquals("the page opens", "https://files.demo.example/terms.html", shadowOf((android.webkit.WebView) agree.findViewById(R.id.webView)).getLastLoadedUrl());
        assertNotNull("the bar's tick shows", shadowOf(agree).getOptionsMenu().findItem(R.id.tick).getIcon());
        TextView option = agree.findViewById(R.id.radioBtnAgreed);
        assertEquals("I agree to the terms", option.getText().toString());
        option.performClick();
        agree.onOptionsItemSelected(new RoboMenuItem(R.id.tick));
        form.onActivityResult(4102, shadowOf(agree).getResultCode(), shadowOf(agree).getResultIntent());
        SignedIn.idle();

        TaskMetaData task = app.getDataManager().getTaskByUnqId(app.getPrefsDataManager().getCurrentTaskId());
        assertEquals("IMG_shop.jpg", value(task, "shop_photo"));
        assertEquals("04:A2:19:7C", value(task, "shelf_tag"));
        assertEquals("I agree to the terms", value(task, "terms_ack"));
        assertTrue(Tasks2.shows(root, "04:A2:19:7C"));
        assertNull("no placeholder under the photo field", ((ImageView) root.findViewById(R.id.ic_captured_image)).getDrawable());
    }

    /** Job 36: a text field with voice input opens VoiceTextActivity on it, and what is said there becomes its stored value. */
    @Test
    public void voiceInputDictatesATextField() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject remark = field("visit_remark", "Visit remark", "1", null);
        remark.addProperty("is_audio_input", "true");
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("fields").add(remark);
        Tasks2.signedInWithForms(app);
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app)).setup().get();
        tab(screen, R.string.tab_name_form);
        ActivityNewFragment form = page(screen, ActivityNewFragment.class);
        ViewGroup fields = form.getContainerLayout();
        Button voiceButton = (Button) fields.getChildAt(fields.getChildCount() - 1);
        assertEquals("Voice input", voiceButton.getText().toString());

        voiceButton.performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VoiceTextActivity.class.getName(), open.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceTextActivity voice = Robolectric.buildActivity(VoiceTextActivity.class, open).setup().get();
        GridView items = voice.findViewById(R.id.gridview);
        View row = items.getAdapter().getView(0, null, items);
        assertEquals("Visit remark", ((TextView) row.findViewById(R.id.text)).getText().toString());
        items.performItemClick(row, 0, 0);
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // Nothing understood first; the second try is heard.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        items.performItemClick(row, 0, 0);
        Bundle said = new Bundle();
        said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("two cartons short")));
        ((ShadowSpeechRecognizer) Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())).triggerOnResults(said);
        voice.findViewById(R.id.fab_icon).performClick();
        form.onActivityResult(4102, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        SignedIn.idle();

        TaskMetaData task = app.getDataManager().getTaskByUnqId(app.getPrefsDataManager().getCurrentTaskId());
        assertEquals("two cartons short", value(task, "visit_remark"));
        assertTrue(Tasks2.shows(form.requireView(), "two cartons short"));
    }

    /** Job 36: a video field opens the video camera, whose torch icon turns the flash on and, tapped again, off. */
    @Test
    public void videoTorchTurnsTheFlashOnAndOff() throws Exception {
        FPApplication app = SignedIn.signIn();
        BackendServer.table("forms").get(0).getAsJsonObject().getAsJsonArray("fields").add(field("shop_video", "Shop video", "13", null));
        Tasks2.signedInWithForms(app);
        NewCreateTaskActivity screen = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app)).setup().get();
        tab(screen, R.string.tab_name_form);
        click(page(screen, ActivityNewFragment.class).requireView(), R.id.click);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VideoCameraActivity.class.getName(), open.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        VideoCameraActivity video = Robolectric.buildActivity(VideoCameraActivity.class, open).setup().get();
        Camera camera = ReflectionHelpers.getField(video.getCameraController(), "camera");

        video.findViewById(R.id.ic_torch).performClick();
        assertEquals("the first tap turns the flash on", Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        video.findViewById(R.id.ic_torch).performClick();
        assertEquals("the second tap turns it off", Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    /** Opens the Schedule tab of a new task waiting at the scheduled stage, as the Scheduled list opens it with this action. */
    private static SchedulerFragment openSchedule(FPApplication app, String action) throws Exception {
        NewCreateTaskActivity created = Robolectric.buildActivity(NewCreateTaskActivity.class, TaskSetup.startNewTask(app)).setup().get();
        app.getDataManager().updateUniqueId(AppConstants.scheduledStage, app.getPrefsDataManager().getCurrentTaskId());
        created.finish();
        TaskDynamicForm screen = Robolectric.buildActivity(TaskDynamicForm.class,
                new Intent(app, TaskDynamicForm.class).putExtra("task_action", action)).setup().get();
        tab(screen, R.string.tab_name_schedule);
        return page(screen, SchedulerFragment.class);
    }

    /** Picks tomorrow and this time as the next visit's start. */
    private static void pickStart(SchedulerFragment schedule, int hour, int minute) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        schedule.getEtOnceDate().performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        schedule.getEtTime().performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
    }

    private static JsonObject field(String column, String label, String interfaceId, String orientation) {
        JsonObject field = new JsonObject();
        field.addProperty("column_name", column);
        field.addProperty("label_name", label);
        field.addProperty("interface_id", interfaceId);
        field.addProperty("is_required", "false");
        field.addProperty("is_visible", "true");
        field.addProperty("access", "rw");
        if (orientation != null) {
            JsonObject media = new JsonObject();
            media.addProperty("orientation", orientation);
            field.add("media_Settings", media);
        }
        return field;
    }

    private static String value(TaskMetaData task, String column) {
        for (int i = 0; i < task.getData().size(); i++) {
            if (column.equals(task.getData().get(i).getKey())) {
                return task.getData().get(i).getValue();
            }
        }
        return null;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        SignedIn.idle();
    }

    /** Taps the form's tab with this title. */
    private static void tab(NewCreateTaskActivity screen, int title) {
        TabLayout tabs = screen.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (screen.getString(title).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        SignedIn.idle();
    }

    private static <T extends Fragment> T page(NewCreateTaskActivity screen, Class<T> type) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        return null;
    }
}
