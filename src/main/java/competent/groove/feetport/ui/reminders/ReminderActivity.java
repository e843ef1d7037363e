package competent.groove.feetport.ui.reminders;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Creates a reminder, or edits the one named by the "reminder_id" extra. A reminder for a contact
 * carries the contact's collection and item: as "collection_code" and "item_id" (with param1 the
 * joined key), or as param1 (collection), param2 (name) and param4 (item id) with "phone". Saving
 * stores it in Realm and queues it for the server.
 */
public final class ReminderActivity extends BaseActivity {
    /** Minutes before the reminder time at which it notifies, as the list screen shows them. */
    private static final String[] NOTIFY_MINUTES = {"0", "5", "10", "60"};

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public CustomTapTarget tapTarget;

    private final Calendar when = Calendar.getInstance();
    private Reminders reminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        activityComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_reminder);
        }
        // The bar in the company's colours and its up arrow in the bar's text colour, as on the reminders list.
        getModifyThemeColour().setToolbarTheme(this, toolbar);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(getModifyThemeColour().getToolbarTextColor(), PorterDuff.Mode.SRC_ATOP);
        }

        Spinner notifyMe = findViewById(R.id.spinnerNotifyMe);
        notifyMe.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{
                getString(R.string.on_time), "5 " + getString(R.string.minutes_before),
                "10 " + getString(R.string.minutes_before), "1 " + getString(R.string.hour_before)}));

        String reminderId = getIntent().getStringExtra("reminder_id");
        Reminders stored = reminderId == null ? null : dataManager.getReminderById(reminderId);
        if (stored != null) {
            reminder = stored;
            ((EditText) findViewById(R.id.edtReminderTitle)).setText(stored.getTitle());
            ((EditText) findViewById(R.id.edtReminderDescription)).setText(stored.getDescription());
            if (stored.getTime() != null) {
                when.setTime(stored.getTime());
            }
            for (int i = 0; i < NOTIFY_MINUTES.length; i++) {
                if (NOTIFY_MINUTES[i].equals(stored.getSent_notification_on())) {
                    notifyMe.setSelection(i);
                }
            }
            showContact(stored.getContact_name());
        } else {
            reminder = new Reminders();
            reminder.setReminder_id(UUID.randomUUID().toString());
            readContactExtras();
        }
        showWhen();

        findViewById(R.id.txtReminderDate).setOnClickListener(v -> new DatePickerDialog(this, (picker, year, month, day) -> {
            when.set(year, month, day);
            showWhen();
        }, when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH)).show());
        findViewById(R.id.txtReminderTime).setOnClickListener(v -> new TimePickerDialog(this, (picker, hour, minute) -> {
            when.set(Calendar.HOUR_OF_DAY, hour);
            when.set(Calendar.MINUTE, minute);
            when.set(Calendar.SECOND, 0);
            showWhen();
        }, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), false).show());
        findViewById(R.id.btnSaveReminder).setOnClickListener(v -> saveReminder());
    }

    /** Links a new reminder to the contact that the caller names, if any. */
    private void readContactExtras() {
        String code = getIntent().getStringExtra("collection_code");
        String itemId = getIntent().getStringExtra("item_id");
        String key = getIntent().getStringExtra(AppConstants.param1Key);
        if (code == null && getIntent().hasExtra(AppConstants.INSTANCE.getParam4Key())) {
            code = key;
            itemId = getIntent().getStringExtra(AppConstants.INSTANCE.getParam4Key());
            key = code + "_" + itemId;
            reminder.setContact_name(getIntent().getStringExtra(AppConstants.INSTANCE.getParam2Key()));
            reminder.setContact_number(getIntent().getStringExtra("phone"));
        }
        if (code != null) {
            reminder.setCollection_code(code);
            reminder.setCollection_item_id(itemId);
            reminder.setColl_reminder_id(key);
            reminder.setAction("contacts");
        }
        String action = getIntent().getStringExtra("action");
        if (action != null) {
            reminder.setAction(action);
        }
        showContact(reminder.getContact_name());
    }

    private void showContact(String name) {
        TextView contact = findViewById(R.id.txtReminderContact);
        contact.setText(name == null ? "" : name);
        contact.setVisibility(name == null || name.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showWhen() {
        ((TextView) findViewById(R.id.txtReminderDate)).setText(DateFormat.getDateInstance().format(when.getTime()));
        ((TextView) findViewById(R.id.txtReminderTime)).setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(when.getTime()));
    }

    private void saveReminder() {
        String title = ((EditText) findViewById(R.id.edtReminderTitle)).getText().toString().trim();
        if (title.isEmpty()) {
            showError("Please enter a title");
            return;
        }
        reminder.setTitle(title);
        reminder.setDescription(((EditText) findViewById(R.id.edtReminderDescription)).getText().toString().trim());
        reminder.setDate(when.getTime());
        reminder.setTime(when.getTime());
        reminder.setSent_notification_on(NOTIFY_MINUTES[((Spinner) findViewById(R.id.spinnerNotifyMe)).getSelectedItemPosition()]);
        if (reminder.getType() == null) {
            reminder.setType("reminder");
        }
        if (dataManager.saveReminder(reminder)) {
            SyncQueueManager syncQueueManager = new SyncQueueManager();
            syncQueueManager.setAction_name(AppConstants.INSTANCE.getReminderKey());
            syncQueueManager.setAction_unq_id(reminder.getReminder_id());
            syncQueueManager.setTask_unq_id(reminder.getReminder_id());
            syncQueueManager.setTimestamp(DateUtils.currentMillis());
            dataManager.saveSyncQueue(syncQueueManager);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
