/*
 * Shows the user's reminders in a sticky-header list and routes row events to actions. onCreate
 * injects dependencies, binds views, attaches the presenter and runs initViews. Every onResume
 * asks the presenter to load reminders, and showReminderLists receives past and future lists and
 * merges them with future items first. Row events are dispatched by action string: open shows a
 * detail bottom sheet, delete goes through a confirm dialog and DeleteConfirmListener, edit asks
 * the presenter, and contact actions look up a number or email through the presenter. The floating
 * button and a "contacts" extra start ReminderActivity.
 */
package competent.groove.feetport.ui.reminders;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.adapter.ReminderStickyAdapter;
import competent.groove.feetport.ui.reminders.listener.ReminderActionListener;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter;
import competent.groove.feetport.ui.reminders.view.ReminderListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.AppHelper;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback;
import competent.groove.feetport.utils.intents.DialerLauncher;
import competent.groove.feetport.utils.intents.MapsLauncher;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import timber.log.Timber;

public final class RemindersListActivity extends BaseActivity implements ReminderListView {
    /**
     * Host view of the persistent bottom sheet; initViews takes bottomSheetBehavior from it.
     */
    @BindView(R.id.bottomSheetFeed)
    public FrameLayout bottomSheetFeed;
    @BindView(R.id.fab_icon)
    public FloatingActionButton fab_icon;
    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;
    @BindView(R.id.lnr_wrapper_empty_screens)
    public LinearLayout lnr_empty_wrapper;
    /**
     * Filled by activityComponent().inject in onCreate; supplies the screenshot preference,
     * toolbar text colour and tap-target flags.
     */
    @Inject
    public PrefsDataManager prefsDataManager;
    /**
     * Injected presenter; onCreate attaches this view to it before initViews, and all loading,
     * contact lookup and deletion go through it.
     */
    @Inject
    public RemindersListPresenter mPresenter;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * Shows the one-time tour highlight on the floating button.
     */
    @Inject
    public CustomTapTarget tapTarget;
    @BindView(R.id.text_empty_sub_title)
    public TextView text_empty_subtitle;
    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;
    @BindView(R.id.toolbarReminder)
    public Toolbar toolbarReminder;
    /**
     * Behavior of bottomSheetFeed; showReminderDetailSheet collapses it when it is expanded before
     * opening the detail dialog.
     */
    private BottomSheetBehavior<?> bottomSheetBehavior;
    /**
     * Created once by setupAdapter on the first non-empty result and reused; each later result
     * replaces its data through setData.
     */
    private ReminderStickyAdapter adapter;
    /**
     * The detail dialog currently open. Each showReminderDetailSheet call replaces it, and its
     * dismiss listener sets it back to null.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Holds the "action" extra copied in initViews; stays empty when the intent has none.
     */
    private String action = "";

    /**
     * Every setup step sits in its own try block, so a failure in one step (theming, extras, tap
     * target) doesn't skip the steps after it. The behavior is taken from the bottom sheet view
     * before anything else, because showReminderDetailSheet reads it later with no null check.
     */
    protected final void initViews() {
        // BottomSheetBehavior.from throws if the view's layout params carry no bottom sheet
        // behavior, and this call sits outside every try block, so such a layout ends initViews at
        // once.
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.getBottomSheetFeed());
        try {
            // Screenshots are blocked only when the saved preference disallows them and the
            // company flag equals "1", ignoring case. A null flag leaves the window unchanged, and
            // a null company throws into the outer catch with the same result.
            if (!this.getPrefsDataManager().isScreenshotAllowed()
                    && this.getMDataManager().getCompany().getIsDeleteScreenShot() != null) {
                if (this.getMDataManager().getCompany().getIsDeleteScreenShot().equalsIgnoreCase("1")) {
                    try {
                        // FLAG_SECURE blocks screenshots
                        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // setBackgroundTintList needs API 21, so older devices keep the button's look from the
            // layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getFabIcon().setBackgroundTintList(ColorStateList.valueOf(this.getModifyThemeColour().getPrimaryColor()));
                Drawable myFabSrc = this.getResources().getDrawable(R.drawable.ic_plus_white);
                // Making a new drawable from the constant state and calling mutate() keeps the
                // colour filter from reaching other drawables loaded from ic_plus_white.
                Drawable.ConstantState constantState = myFabSrc.getConstantState();
                Drawable willBeWhite = constantState.newDrawable();
                // MULTIPLY with the toolbar text colour recolours the white icon to that colour.
                // Color.parseColor throws on an unparsable preference string; the catch absorbs
                // it, and the button keeps its layout image.
                willBeWhite.mutate().setColorFilter(Color.parseColor(this.getPrefsDataManager().getToolbarTextColor()), PorterDuff.Mode.MULTIPLY);
                this.getFabIcon().setImageDrawable(willBeWhite);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only the value "contacts", in any case, opens the reminder form straight away; any
            // other value is just stored in action.
            if (this.getIntent().getStringExtra("action") != null) {
                String actionExtra = this.getIntent().getStringExtra("action");
                this.action = actionExtra;
                if (StringsKt.equals(actionExtra, "contacts", true)) {
                    this.openContactReminder();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The toolbar must become the support action bar before getSupportActionBar returns
            // it. A null there throws into the catch and skips the tinting and theming below.
            this.setSupportActionBar(this.getToolbarReminder());
            ActionBar supportActionBar = this.getSupportActionBar();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar = this.getSupportActionBar();
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar = this.getSupportActionBar();
            supportActionBar.setTitle(R.string.title_reminder);
            Drawable navigationIcon;
            // Tinting is wrapped on its own, so a null navigation icon doesn't skip the toolbar
            // and status bar theming that follow.
            try {
                navigationIcon = this.getToolbarReminder().getNavigationIcon();
                navigationIcon.setColorFilter(this.getModifyThemeColour().getToolbarTextColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.getModifyThemeColour().setToolbarTheme(this, this.getToolbarReminder());
            this.getModifyThemeColour().setStatusBarColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            RemindersListActivity activity = this;
            // The click goes through handleFabClick to openContactReminder, the same path the
            // "contacts" extra takes.
            this.getFabIcon().setOnClickListener((clickedView) -> {
                handleFabClick(activity, clickedView);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Timber.d("setDashboardTapTarget adp " + this.getPrefsDataManager().getDashboardTapTargets());
            // The highlight shows once: the reminders flag is set right after showing it, so later
            // launches skip this block.
            if (!this.getPrefsDataManager().getRemindersTapTargets()) {
                Timber.d("setDashboardTapTarget sequence forms fragment adapter ");
                this.getTapTarget().showRemindersFabTarget(this, this.getFabIcon());
                this.getPrefsDataManager().setRemindersTapTargets(true);
                Timber.d("setDashboardTapTarget getDashboardTapTargets adp " + this.getPrefsDataManager().getDashboardTapTargets());
                Timber.d("setDashboardTapTarget getUserProfileTapTargets adp " + this.getPrefsDataManager().getUserProfileTapTargets());
                // The reminders flag was just set, so this check passes only when the form's tap
                // target is also recorded; then the whole tour is marked done.
                if (this.getPrefsDataManager().getRemindersTapTargets() && this.getPrefsDataManager().getReminderFormTapTarget()) {
                    this.getPrefsDataManager().setTourDone(true);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Lambda target for the floating button; the clicked view is ignored.
     */
    private static final void handleFabClick(RemindersListActivity activity, View view) {
        activity.openContactReminder();
    }

    /**
     * Starts ReminderActivity with source "reminder" and the current "action" extra. When the
     * launching intent carries a BeatPlanItem under the source key, it also passes the item's id,
     * name, type, email and phone, plus the launch's title and description, to fill the form.
     * getExtras() is non-null in that branch because the item itself came from the extras.
     */
    private final void openContactReminder() {
        Intent currentIntent = this.getIntent();
        AppConstants constants = AppConstants.INSTANCE;
        BeatPlanItem item = currentIntent.getParcelableExtra(constants.getSourceKey());
        Intent intent = new Intent(this, ReminderActivity.class);
        if (item != null) {
            // Prefixing "" turns each value into a String, so a null field arrives as the text
            // "null" rather than as a missing extra.
            intent.putExtra("" + AppConstants.KEY_ID, "" + item.getId());
            intent.putExtra("" + constants.getNameKey(), "" + item.getName());
            intent.putExtra("" + constants.getTypeKey(), "" + item.getType());
            intent.putExtra(constants.getEmailKey(), "" + item.getEmail());
            currentIntent = this.getIntent();
            intent.putExtra("title", currentIntent.getExtras().getString("title", ""));
            currentIntent = this.getIntent();
            intent.putExtra("description", currentIntent.getExtras().getString("description", ""));
            // Phone is passed as is, unlike the fields above, so a null phone stays null.
            intent.putExtra("phone", item.getPhone());
        }

        intent.putExtra(constants.getSourceKey(), "reminder");
        intent.putExtra("action", this.getIntent().getStringExtra("action"));
        this.startActivity(intent);
    }

    /**
     * Fills the shared empty-screen block with the reminder image and title. The subtitle is
     * INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private final void showEmptyState() {
        try {
            this.getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            this.getIcEmptyImage().setImageResource(R.drawable.ic_empty_reminder2);
            this.getTextEmptyTitle().setText(this.getResources().getString(R.string.empty_title_calendar));
            this.getTextEmptySubtitle().setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the sticky-header layout manager and an adapter with an empty list only when no adapter
     * exists yet. Later calls leave both in place, and showReminderLists supplies the rows through
     * setData.
     */
    private final void setupAdapter() {
        try {
            if (this.adapter == null) {
                this.getRecyclerview().setLayoutManager(new StickyHeaderLayoutManager());
                this.adapter = new ReminderStickyAdapter(this, new ArrayList());
                this.getRecyclerview().setAdapter(this.adapter);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    /**
     * Builds a fresh detail dialog on each call. It collapses the persistent sheet if expanded,
     * inflates the detail layout, shows it and tints the icons. For a non-null reminder it then
     * fills the title, date, time and notice, and makes visible the contact row that matches the
     * action. Rows are only ever made VISIBLE here; the rest keep the visibility set in the
     * layout.
     */
    private final void showReminderDetailSheet(Reminders reminder) {
        if (this.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior<?> behavior = this.bottomSheetBehavior;
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // No parent is passed because the dialog supplies one; the root's layout params from the
        // XML are therefore not applied.
        View view = this.getLayoutInflater().inflate(R.layout.bottom_sheet_reminder_detail, (ViewGroup) null);
        this.bottomSheetDialog = new BottomSheetDialog(this);
        BottomSheetDialog dialog = this.bottomSheetDialog;
        dialog.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = this.bottomSheetDialog;
            // FLAG_TRANSLUCENT_STATUS lets the dialog window draw under the status bar on API 21
            // and above.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        dialog = this.bottomSheetDialog;
        dialog.show();
        dialog = this.bottomSheetDialog;
        RemindersListActivity activity = this;

        // The dismiss listener clears bottomSheetDialog, so the field refers only to a dialog that
        // is still open.
        dialog.setOnDismissListener((dialogInterface) -> {
            onDetailDismissed(activity, dialogInterface);
        });
        ImageView imgIconBottomSheetCircle = view.findViewById(R.id.imgReminderTitle);
        ImageView imgIconBottomSheetToday = view.findViewById(R.id.img1);
        ImageView imgIconBottomSheetSchedule = view.findViewById(R.id.img2);
        ImageView imgIconBottomSheetAlarm = view.findViewById(R.id.img3);
        ImageView imgIconBottomSheetCall = view.findViewById(R.id.img4);
        ImageView imgIconBottomSheetMsg = view.findViewById(R.id.img5);
        View found = view.findViewById(R.id.img6);
        MaterialIconView imgIconBottomSheetWhatsapp = (MaterialIconView) found;
        ImageView imgIconBottomSheetEmail = view.findViewById(R.id.img7);
        ImageView imgIconBottomSheetPerson = view.findViewById(R.id.img8);
        // Each icon comes from getDrawable(name, colour, size) with the theme's icon colour at
        // size 24; the messaging icon is a MaterialIconView and takes the primary colour through
        // setColor instead.
        imgIconBottomSheetCircle.setImageDrawable(this.getDrawable("circle", this.getModifyThemeColour().getIconColor(), 24));
        imgIconBottomSheetToday.setImageDrawable(this.getDrawable("today", this.getModifyThemeColour().getIconColor(), 24));
        imgIconBottomSheetSchedule.setImageDrawable(this.getDrawable("schedule", this.getModifyThemeColour().getIconColor(), 24));
        imgIconBottomSheetAlarm.setImageDrawable(this.getDrawable("schedule", this.getModifyThemeColour().getIconColor(), 24));
        imgIconBottomSheetCall.setImageDrawable(this.getDrawable("call", this.getModifyThemeColour().getIconColor(), 24));
        imgIconBottomSheetMsg.setImageDrawable(this.getDrawable("message", this.getModifyThemeColour().getIconColor(), 24));
        imgIconBottomSheetWhatsapp.setColor(this.getModifyThemeColour().getPrimaryColor());
        imgIconBottomSheetEmail.setImageDrawable(this.getDrawable("email", this.getModifyThemeColour().getIconColor(), 24));
        imgIconBottomSheetPerson.setImageDrawable(this.getDrawable("person", this.getModifyThemeColour().getIconColor(), 24));
        if (reminder != null) {
            TextView txtReminderTitle = view.findViewById(R.id.txtReminderTitle);
            TextView txtReminderDate = view.findViewById(R.id.txtReminderDate);
            TextView txtReminderTime = view.findViewById(R.id.txtReminderTime);
            TextView txtReminderNotifyMe = view.findViewById(R.id.txtReminderNotifyMe);
            found = view.findViewById(R.id.lnrReminderCall);
            ConstraintLayout lnrReminderCall = (ConstraintLayout) found;
            TextView txtValue4 = view.findViewById(R.id.txtValue4);
            found = view.findViewById(R.id.lnrReminderSms);
            ConstraintLayout lnrReminderSMS = (ConstraintLayout) found;
            TextView txtValue5 = view.findViewById(R.id.txtValue5);
            found = view.findViewById(R.id.lnrReminderWhatsapp);
            ConstraintLayout lnrReminderWhatsapp = (ConstraintLayout) found;
            TextView txtValue6 = view.findViewById(R.id.txtValue6);
            found = view.findViewById(R.id.lnrReminderEmail);
            ConstraintLayout lnrReminderEmail = (ConstraintLayout) found;
            TextView txtValue7 = view.findViewById(R.id.txtValue7);
            found = view.findViewById(R.id.lnrReminderCollection);
            ConstraintLayout lnrReminderCollection = (ConstraintLayout) found;
            TextView txtValue8 = view.findViewById(R.id.txtValue8);
            txtReminderTitle.setText(reminder.getTitle());
            DateUtils dateUtils = DateUtils.INSTANCE;
            Date reminderDate = reminder.getDate();
            // The Date is first written in the ISO pattern and then converted to the display
            // pattern: "EEEE dd MMM, yy" for the date, and "h:mm a" for the time, which gives text
            // such as "2:05 PM".
            txtReminderDate.setText(dateUtils.convertDateFormat(dateUtils.formatIsoDate(reminderDate), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEEE dd MMM, yy"));
            reminderDate = reminder.getTime();
            txtReminderTime.setText(dateUtils.convertDateFormat(dateUtils.formatIsoDate(reminderDate), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h:mm a"));
            // sent_notification_on counts minutes before the reminder: "60" shows as one hour,
            // "10" and "5" as minutes, and any other value, including null, as on time.
            if (StringsKt.equals(reminder.getSent_notification_on(), "60", true)) {
                txtReminderNotifyMe.setText(1 + " " + this.getString(R.string.hour_before));
            } else if (StringsKt.equals(reminder.getSent_notification_on(), "10", true)) {
                txtReminderNotifyMe.setText(10 + " " + this.getString(R.string.minutes_before));
            } else if (StringsKt.equals(reminder.getSent_notification_on(), "5", true)) {
                txtReminderNotifyMe.setText(5 + " " + this.getString(R.string.minutes_before));
            } else {
                txtReminderNotifyMe.setText(this.getString(R.string.on_time));
            }

            // At most one contact row is shown, chosen by the reminder's action ignoring case.
            // Email shows email_id, the others show contact_number, and an unknown action shows
            // none.
            if (StringsKt.equals(reminder.getAction(), "Call", true)) {
                lnrReminderCall.setVisibility(View.VISIBLE);
                txtValue4.setText(reminder.getContact_number());
            } else if (StringsKt.equals(reminder.getAction(), "SMS", true)) {
                lnrReminderSMS.setVisibility(View.VISIBLE);
                txtValue5.setText(reminder.getContact_number());
            } else if (StringsKt.equals(reminder.getAction(), "WhatsApp", true)) {
                lnrReminderWhatsapp.setVisibility(View.VISIBLE);
                txtValue6.setText(reminder.getContact_number());
            } else if (StringsKt.equals(reminder.getAction(), "Email", true)) {
                lnrReminderEmail.setVisibility(View.VISIBLE);
                txtValue7.setText(reminder.getEmail_id());
            }

            // The customer row doesn't depend on the action, so it can appear alongside a contact
            // row.
            if (StringsKt.equals(reminder.getContact_type(), "customer", true)) {
                lnrReminderCollection.setVisibility(View.VISIBLE);
                txtValue8.setText(reminder.getContact_name());
            }
        }

    }

    /**
     * Runs on dismiss; dropping the reference means a closed dialog isn't kept by the activity.
     */
    private static final void onDetailDismissed(RemindersListActivity activity, DialogInterface dialog) {
        activity.bottomSheetDialog = null;
    }

    public final void setView(View view) {
    }

    /**
     * View callback that reloads the list through the presenter, the same load onResume starts.
     */
    @Override
    public void refreshReminders() {
        try {
            this.getMPresenter().loadReminders();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens ReminderActivity for an existing reminder, identified only by the reminder_id extra
     * rather than by form fields. Concatenating "" turns a null id into the text "null".
     */
    @Override
    public void showReminderDetails(Reminders reminder) {
        try {
            Intent intent = new Intent(this, ReminderActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getSourceKey(), "reminder");
            Timber.d("reminder_id  editReminder " + reminder.getReminder_id());
            intent.putExtra("reminder_id", reminder.getReminder_id() + "");
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-empty result shows the list and hides the empty block; an empty one hides the list and
     * calls showEmptyState. If anything throws, such as a null list, the error is printed and
     * hideLoading runs, so a failed update still removes the loading indicator.
     */
    @Override
    public void showReminderLists(ArrayList<Reminders> pastList, ArrayList<Reminders> futureList) {
        try {
            Timber.d("prepareModelList " + pastList.size());
            Timber.d("prepareModelList imagesList " + futureList.size());
            ArrayList modelList = new ArrayList();
            // Future reminders go first, so upcoming items sit above past ones. With 2 past and 3
            // future, positions 0–2 hold the future items and 3–4 the past ones.
            modelList.addAll(futureList);
            modelList.addAll(pastList);
            if (modelList.size() > 0) {
                this.getRecyclerview().setVisibility(View.VISIBLE);
                this.getLnrEmptyWrapper().setVisibility(View.GONE);
                this.setupAdapter();
                ReminderStickyAdapter stickyAdapter = this.adapter;
                // A new listener is passed with every setData call. It captures the activity, not
                // the lists.
                stickyAdapter.setData(this.getModifyThemeColour(), modelList, new ReminderActionListener() {
                    @Override
                    public void onReminderEvent(String action, Reminders reminders) {
                        try {
                            // Actions are compared ignoring case, and unmatched actions are
                            // ignored. Any exception from a handler is printed, so a failing row
                            // event doesn't propagate out of the listener.
                            if (StringsKt.equals(action, "open", true)) {
                                RemindersListActivity.openReminderDetails(RemindersListActivity.this, reminders);
                            } else if (StringsKt.equals(action, "delete", true)) {
                                // Delete is offered only when the reminder's isValid() returns
                                // true; otherwise the event does nothing.
                                if (reminders.isValid()) {
                                    RemindersListActivity.requestDelete(RemindersListActivity.this, reminders);
                                }
                            } else if (StringsKt.equals(action, "edit", true)) {
                                String reminderId = reminders.getReminder_id();
                                // Edit only passes the id to the presenter; nothing is opened
                                // directly here.
                                RemindersListActivity.this.getMPresenter().loadReminder(reminderId);
                            } else if (StringsKt.equals(action, "Call", true)) {
                                String reminderId = reminders.getReminder_id();
                                // The number is looked up by id through the presenter, not read
                                // from the row's object. A null or empty result shows the
                                // missing-number error instead of dialing.
                                String value = RemindersListActivity.this.getMPresenter().getContactNumber(reminderId);
                                Timber.d("value   " + value);
                                if (value != null) {
                                    if (value.length() != 0) {
                                        PhoneActions.INSTANCE.makeCall(RemindersListActivity.this, value);
                                    } else {
                                        RemindersListActivity.this.showError(R.string.phone_number_does_not_exist);
                                    }
                                } else {
                                    RemindersListActivity.this.showError(R.string.phone_number_does_not_exist);
                                }
                            } else if (StringsKt.equals(action, "SMS", true)) {
                                String reminderId = reminders.getReminder_id();
                                String value = RemindersListActivity.this.getMPresenter().getContactNumber(reminderId);
                                // Same rule as Call: an SMS is started only for a non-null,
                                // non-empty number.
                                if (value != null && value.length() != 0) {
                                    PhoneActions.INSTANCE.sendSms(RemindersListActivity.this, value);
                                } else {
                                    RemindersListActivity.this.showError(R.string.phone_number_does_not_exist);
                                }
                            } else if (StringsKt.equals(action, "WhatsApp", true)) {
                                // The app must be installed before any lookup runs; otherwise the
                                // install message is shown and the number is never fetched.
                                if (AppHelper.INSTANCE.isPackageInstalled("com.whatsapp", RemindersListActivity.this)) {
                                    String reminderId = reminders.getReminder_id();
                                    String value = RemindersListActivity.this.getMPresenter().getContactNumber(reminderId);
                                    if (value != null && value.length() != 0) {
                                        PhoneActions.INSTANCE.openWhatsApp(RemindersListActivity.this, value);
                                    } else {
                                        RemindersListActivity.this.showError(R.string.phone_number_does_not_exist);
                                    }
                                } else {
                                    RemindersListActivity.this.showError(R.string.please_install_whatsapp);
                                }
                            } else if (StringsKt.equals(action, "Navigate", true)) {
                                MapsLauncher.INSTANCE.openMap(RemindersListActivity.this, "Chandigarh");
                            } else if (StringsKt.equals(action, "Email", true)) {
                                String reminderId = reminders.getReminder_id();
                                // Email uses getEmailId with the same null-or-empty check as the
                                // phone actions, but its own error text.
                                String value = RemindersListActivity.this.getMPresenter().getEmailId(reminderId);
                                if (value != null) {
                                    if (value.length() != 0) {
                                        DialerLauncher.INSTANCE.sendEmail(RemindersListActivity.this, value);
                                    } else {
                                        RemindersListActivity.this.showError(R.string.email_does_not_exist);
                                    }
                                } else {
                                    RemindersListActivity.this.showError(R.string.email_does_not_exist);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                this.getRecyclerview().setVisibility(View.GONE);
                this.showEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.hideLoading();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds views, and injection must fill
        // mPresenter before onAttach. initViews reads both the bound views and the injected
        // managers, so it runs last.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reminders_list);
        ActivityComponent component = this.activityComponent();
        component.inject(this);
        ButterKnife.bind(this);
        this.getMPresenter().onAttach(this);
        this.initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow, finishes the activity; the event still goes to the superclass, and
        // that result is returned.
        if (item.getItemId() == android.R.id.home) {
            try {
                this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Reloading on every resume, not once in onCreate, refreshes the list each time the
            // screen returns to the foreground, for example after ReminderActivity finishes.
            this.getMPresenter().loadReminders();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static entry points used by the adapter listener; this one and requestDelete forward to the
     * private showReminderDetailSheet and confirmDelete.
     */
    public static final void openReminderDetails(RemindersListActivity activity, Reminders reminders) {
        activity.showReminderDetailSheet(reminders);
    }

    public static final void requestDelete(RemindersListActivity activity, Reminders reminders) {
        activity.confirmDelete(reminders);
    }

    /**
     * Shows the shared confirm dialog. The delete itself happens only when DeleteConfirmListener
     * receives OK, one second later, through the presenter.
     */
    private final void confirmDelete(Reminders reminders) {
        String title = this.getString(R.string.delete_reminder);
        String message = this.getString(R.string.do_you_wanr_to_delete_reminder);
        DualStringDialogCallback callback = new DeleteConfirmListener(reminders, this);

        CustomAlerts.Companion.showConfirmDialog(this, title, message, callback);
    }

    /**
     * These getters return the bound and injected fields; they return null before ButterKnife.bind
     * and inject have run in onCreate.
     */
    public final TextView getTextEmptyTitle() {
        return this.text_empty_title;
    }

    public final TextView getTextEmptySubtitle() {
        return this.text_empty_subtitle;
    }

    public final ImageView getIcEmptyImage() {
        return this.ic_empty_image;
    }

    public final LinearLayout getLnrEmptyWrapper() {
        return this.lnr_empty_wrapper;
    }

    public final RemindersListPresenter getMPresenter() {
        return this.mPresenter;
    }

    public final FloatingActionButton getFabIcon() {
        return this.fab_icon;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }

    public final FrameLayout getBottomSheetFeed() {
        return this.bottomSheetFeed;
    }

    public final CustomTapTarget getTapTarget() {
        return this.tapTarget;
    }

    public final Toolbar getToolbarReminder() {
        return this.toolbarReminder;
    }

    public final RecyclerView getRecyclerview() {
        return this.recyclerview;
    }
}
