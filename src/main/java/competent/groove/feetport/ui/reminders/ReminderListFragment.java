/*
 * Shows the user's reminders in a sticky-header list, with a bottom-sheet detail view and per-row
 * actions (open, edit, delete, call, SMS, WhatsApp, email). Loading is put off until the fragment
 * is both visible and added: setUserVisibleHint either runs setupFragmentUi at once or sets
 * pendingLoad, so that onCreateView and onResume finish the work later. setupFragmentUi applies
 * screenshot blocking, styles the fab, shows a one-time tap target and asks the presenter to load
 * reminders. The loaded lists arrive through showReminderLists, which merges them and rebuilds the
 * adapter. Its row listener calls back into the presenter for edit, delete and contact lookups,
 * and showReminderDetails and refreshReminders are the other view callbacks.
 */
package competent.groove.feetport.ui.reminders;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.collection.adapter.ReminderStickyAdapter;
import competent.groove.feetport.ui.reminders.listener.ReminderActionListener;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter;
import competent.groove.feetport.ui.reminders.view.ReminderListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.AppHelper;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.intents.ContactActions;
import competent.groove.feetport.utils.intents.DialerLauncher;
import competent.groove.feetport.utils.intents.MapsLauncher;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.ArrayList;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public final class ReminderListFragment extends BaseFragment implements ReminderListView {

    public View rootView;
    /**
     * True only after setUserVisibleHint ran setupFragmentUi while the fragment was added; reset
     * to false when it is hidden again.
     */
    private boolean dataLoaded;
    /**
     * Set when the fragment became visible before it was added, so the load must be finished later
     * by onCreateView or onResume.
     */
    private boolean pendingLoad;
    /**
     * Set once any visible hint has arrived, so a hidden hint resets the flags only after the
     * fragment has been shown at least once.
     */
    private boolean visibilityChecked;

    @Inject
    public CustomTapTarget tapTarget;

    @Inject
    public RemindersListPresenter mPresenter;

    @Inject
    public DataManager mDataManager;

    @Inject
    public PrefsDataManager prefsDataManager;
    /**
     * Filled by setupFragmentUi; showReminderDetail reads it, so the detail sheet needs setup to
     * have run first.
     */
    private BottomSheetBehavior<?> bottomSheetBehavior;
    /**
     * Current detail dialog, set back to null by its dismiss listener.
     */
    private BottomSheetDialog detailDialog;
    @BindView(R.id.bottom_sheet_feed_reminder)
    public FrameLayout bottomSheetFeed;
    @BindView(R.id.fab_reminder)
    public FloatingActionButton fab_icon;
    @BindView(R.id.lnr_wrapper_empty)
    public LinearLayout lnr_empty_wrapper;

    @BindView(R.id.ic_empty)
    public ImageView ic_empty_image;

    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    @BindView(R.id.text_empty_subtitle)
    public TextView text_empty_subtitle;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * Replaced by a new instance each time setupRecyclerView runs.
     */
    private ReminderStickyAdapter reminderAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_reminder_list, container, false);
        // Injection must come first so mPresenter and the data managers exist before the presenter
        // is attached or setup runs.
        activityComponent().inject(this);
        // Views must be bound before setupFragmentUi, which reads bottomSheetFeed and fab_icon.
        ButterKnife.bind(this, rootView);
        mPresenter.onAttach(this);

        try {
            // Handles a visible hint that came before the fragment was added: setupFragmentUi
            // needs the bound views, which exist only from here on.
            if (!dataLoaded && pendingLoad) {
                try {
                    setupFragmentUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fab ends hidden whichever path runs, because setupFragmentUi also hides it at its
        // end.
        fab_icon.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {

            // Three cases. Visible and added runs setup now. Visible but not yet added only marks
            // pendingLoad, for example when the hint arrives before attach and onCreateView picks
            // it up. Hidden after an earlier visible hint clears both flags, so the next visible
            // hint loads again. A hidden hint before any visible one changes nothing.
            if (isVisibleToUser && isAdded()) {
                dataLoaded = true;
                pendingLoad = false;
                visibilityChecked = true;

                try {
                    setupFragmentUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.d("FormsFragment setUserVisibleHint 111 ");
            } else if (isVisibleToUser) {
                dataLoaded = false;
                pendingLoad = true;
                visibilityChecked = true;

                Timber.d("FormsFragment setUserVisibleHint 222 ");

            } else if (!isVisibleToUser && visibilityChecked) {
                pendingLoad = false;
                dataLoaded = false;

                Timber.d("FormsFragment setUserVisibleHint 333 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected final void setupFragmentUi() {

        // Stored for showReminderDetail, which collapses this sheet before opening its own dialog.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetFeed);
        try {
            // Screenshot blocking is skipped in the development environment and needs the company
            // flag to be present.
            if (!prefsDataManager.isDevelopmentEnvironment()) {
                if (mDataManager.getCompany().getIsDeleteScreenShot() != null) {
                    // Block screenshots when the company asks for it
                    if ("1".equalsIgnoreCase(mDataManager.getCompany().getIsDeleteScreenShot())) {
                        try {
                            requireActivity().getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Background tint and icon colour come from the theme's primary colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fab_icon.setBackgroundTintList(
                        ColorStateList.valueOf(getModifyThemeColour().getPrimary()));

                Drawable myFabSrc =
                        getResources().getDrawable(R.drawable.ic_plus_white);

                // newDrawable plus mutate gives this fab its own copy, so the colour filter does
                // not change the shared resource drawable used elsewhere.
                Drawable.ConstantState constantState = myFabSrc.getConstantState();
                Drawable willBeWhite =
                        constantState.newDrawable();
                // MULTIPLY over a white icon leaves the theme's text colour in its place.
                willBeWhite.mutate().setColorFilter(
                        getModifyThemeColour().getPrimaryTextColor(),
                        PorterDuff.Mode.MULTIPLY
                );
                fab_icon.setImageDrawable(willBeWhite);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Opens ReminderActivity for a new reminder. It uses the same screen-from extra as
            // showReminderDetails, but without a reminder_id.
            fab_icon.setOnClickListener(view -> {

                Intent intent = new Intent(getActivity(), ReminderActivity.class);
                intent.putExtra(AppConstants.INSTANCE.getSCREEN_FROM(), "reminder");
                startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            Timber.d("setDashboardTapTarget adp " + prefsDataManager.getDashboardTapTargets());
            // The reminders tap target is shown only once: the flag is stored as true right after
            // it is shown.
            if (!prefsDataManager.getRemindersTapTargets()) {

                Timber.d("setDashboardTapTarget sequence forms fragment adapter ");
                tapTarget.showRemindersFabTarget(getActivity(), fab_icon);

                prefsDataManager.setRemindersTapTargets(true);


                Timber.d("setDashboardTapTarget getDashboardTapTargets adp " + prefsDataManager.getDashboardTapTargets());
                Timber.d("setDashboardTapTarget getUserProfileTapTargets adp " + prefsDataManager.getUserProfileTapTargets());

                if (prefsDataManager.getRemindersTapTargets() || prefsDataManager.isFormsTapShown()) {
                    prefsDataManager.setDashboardUserProfileTapTargets(true);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Results arrive through showReminderLists, or through showEmptyState when both lists
            // are empty.
            mPresenter.loadReminders();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fab_icon.setVisibility(View.GONE);
    }




    /**
     * Empty state for a reminder list with no items. The subtitle is INVISIBLE rather than GONE,
     * so it keeps its space in the layout.
     */
    private void showEmptyState() {
        try {
            lnr_empty_wrapper.setVisibility(View.VISIBLE);
            ic_empty_image.setImageResource(R.drawable.ic_empty_reminder2);
            text_empty_title.setText(getResources().getString(R.string.empty_title_calendar));
            text_empty_subtitle.setVisibility(View.INVISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by showReminderLists before setData, so the empty list given to the adapter here is
     * only a starting value. Every call builds a fresh layout manager and adapter.
     */
    private void setupRecyclerView() {
        try {
            StickyHeaderLayoutManager mLayoutManager = new StickyHeaderLayoutManager();

            recyclerview.setLayoutManager(mLayoutManager);

            FragmentActivity mainActivity = requireActivity();

            ArrayList<Reminders> modelList = new ArrayList<>();
            reminderAdapter = new ReminderStickyAdapter(mainActivity, modelList);
            recyclerview.setAdapter(reminderAdapter);

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }



    /**
     * Builds a fresh bottom-sheet dialog for one reminder on each "open" event; only one action
     * row and the customer row are shown, chosen by the reminder's fields.
     */
    private void showReminderDetail(Reminders reminder) {

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Inflated with a null parent because the dialog becomes its parent through
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_reminder_detail, null);

        detailDialog = new BottomSheetDialog(requireContext());
        detailDialog.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detailDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        detailDialog.show();

        // Drops the reference on dismiss so a closed dialog is not held by the fragment.
        detailDialog.setOnDismissListener(dialog -> detailDialog = null);

        ImageView imgReminderTitle = view.findViewById(R.id.imgReminderTitle);
        ImageView imgReminderDate = view.findViewById(R.id.img1);
        ImageView imgReminderTime = view.findViewById(R.id.img2);
        ImageView imgReminderNotify = view.findViewById(R.id.img3);
        ImageView imgReminderType = view.findViewById(R.id.img4);
        ImageView imgReminderActionCall = view.findViewById(R.id.img5);
        MaterialIconView imgReminderActionOrder = (MaterialIconView) view.findViewById(R.id.img6);
        ImageView imgReminderActionSms = view.findViewById(R.id.img7);
        ImageView imgReminderActionWhastApp = view.findViewById(R.id.img8);

        // Icons are tinted before the null check, so a null reminder still shows a dialog with
        // themed icons but no text.
        imgReminderTitle.setImageDrawable(tintedIconDrawable("circle", getModifyThemeColour().getIconColor()));
        imgReminderDate.setImageDrawable(tintedIconDrawable("today", getModifyThemeColour().getIconColor()));
        imgReminderTime.setImageDrawable(tintedIconDrawable("schedule", getModifyThemeColour().getIconColor()));
        imgReminderNotify.setImageDrawable(tintedIconDrawable("schedule", getModifyThemeColour().getIconColor()));
        imgReminderType.setImageDrawable(tintedIconDrawable("call", getModifyThemeColour().getIconColor()));
        imgReminderActionCall.setImageDrawable(tintedIconDrawable("message", getModifyThemeColour().getIconColor()));
        imgReminderActionOrder.setColor(getModifyThemeColour().getPrimary());
        imgReminderActionSms.setImageDrawable(tintedIconDrawable("email", getModifyThemeColour().getIconColor()));
        imgReminderActionWhastApp.setImageDrawable(tintedIconDrawable("person", getModifyThemeColour().getIconColor()));


        if (reminder == null) {
            return;
        }

        TextView txtReminderTitle = view.findViewById(R.id.txtReminderTitle);
        TextView txtReminderDate = view.findViewById(R.id.txtReminderDate);
        TextView txtReminderTime = view.findViewById(R.id.txtReminderTime);
        TextView txtReminderNotifyMe = view.findViewById(R.id.txtReminderNotifyMe);

        ConstraintLayout lnrReminderCall = view.findViewById(R.id.lnrReminderCall);
        ConstraintLayout lnrReminderSms = view.findViewById(R.id.lnrReminderSms);
        ConstraintLayout lnrReminderWhatsapp = view.findViewById(R.id.lnrReminderWhatsapp);
        ConstraintLayout lnrReminderEmail = view.findViewById(R.id.lnrReminderEmail);
        ConstraintLayout lnrReminderCollection = view.findViewById(R.id.lnrReminderCollection);

        TextView txtValue4 = view.findViewById(R.id.txtValue4);
        TextView txtValue5 = view.findViewById(R.id.txtValue5);
        TextView txtValue6 = view.findViewById(R.id.txtValue6);
        TextView txtValue7 = view.findViewById(R.id.txtValue7);
        TextView txtValue8 = view.findViewById(R.id.txtValue8);

        txtReminderTitle.setText(reminder.getTitle());

        // Date and time are each turned into ISO form first and then reformatted. The date shows
        // as weekday, day, month and two-digit year, and the time as hour and minute with AM/PM.
        txtReminderDate.setText(DateUtils.INSTANCE.reformatDate(DateUtils.INSTANCE.formatISO(reminder.getDate()), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEEE dd MMM, yy"));
        txtReminderTime.setText(DateUtils.INSTANCE.reformatDate(DateUtils.INSTANCE.formatISO(reminder.getTime()), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h:mm a"));

        // Maps the notify offset to text: "60" shows "1 " plus the hour_before string, and "10" or
        // "5" show minutes_before. Any other value, null included, falls to on_time, since
        // equalsIgnoreCase on the literal returns false for null.
        if ("60".equalsIgnoreCase(reminder.getSent_notification_on())) {
            txtReminderNotifyMe.setText("1 " + getString(R.string.hour_before));
        } else if ("10".equalsIgnoreCase(reminder.getSent_notification_on())) {
            txtReminderNotifyMe.setText("10 " + getString(R.string.minutes_before));
        } else if ("5".equalsIgnoreCase(reminder.getSent_notification_on())) {
            txtReminderNotifyMe.setText("5 " + getString(R.string.minutes_before));
        } else {
            txtReminderNotifyMe.setText(getString(R.string.on_time));
        }

        // At most one contact row is made visible here. Call, SMS and WhatsApp show the contact
        // number, Email shows the email id, and any other action makes none visible.
        if ("Call".equalsIgnoreCase(reminder.getAction())) {

            lnrReminderCall.setVisibility(View.VISIBLE);
            txtValue4.setText(reminder.getContact_number());
        } else if ("SMS".equalsIgnoreCase(reminder.getAction())) {

            lnrReminderSms.setVisibility(View.VISIBLE);
            txtValue5.setText(reminder.getContact_number());
        } else if ("WhatsApp".equalsIgnoreCase(reminder.getAction())) {

            lnrReminderWhatsapp.setVisibility(View.VISIBLE);
            txtValue6.setText(reminder.getContact_number());
        } else if ("Email".equalsIgnoreCase(reminder.getAction())) {

            lnrReminderEmail.setVisibility(View.VISIBLE);
            txtValue7.setText(reminder.getEmail_id());
        }

        // The contact-name row is shown only for contacts of type "customer".
        if ("customer".equalsIgnoreCase(reminder.getContact_type())) {
            lnrReminderCollection.setVisibility(View.VISIBLE);
            txtValue8.setText(reminder.getContact_name());
        }


    }

    @Override
    public void showReminderLists(ArrayList<Reminders> pastList, ArrayList<Reminders> futureList) {

        try {
            Timber.d("prepareModelList " + pastList.size());
            Timber.d("prepareModelList imagesList " + futureList.size());

            // Future reminders come first: with 2 future and 3 past, indexes 0–1 are future and
            // 2–4 are past.
            ArrayList<Reminders> modelList = new ArrayList<>();
            modelList.addAll(futureList);
            modelList.addAll(pastList);

            // With no items the list is hidden and the empty state shown; otherwise the empty
            // wrapper is hidden.
            if (modelList.size() > 0) {
                lnr_empty_wrapper.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);

                setupRecyclerView();

                reminderAdapter.setData(getModifyThemeColour(), modelList, new ReminderActionListener() {
                    @Override
                    public void onReminderEvent(String action, Reminders reminder) {

                        try {
                            Timber.d("Reminder : " + reminder.getContact_number());
                            if (action.equalsIgnoreCase("open")) {
                                showReminderDetail(reminder);
                            } else if (action.equalsIgnoreCase("delete")) {
                                // Deletion is deferred by one second through a Handler on the
                                // calling thread's looper. Only the id string is captured, so the
                                // delayed task never reads the reminder object itself.
                                if (reminder.isValid()) {

                                    String reminder_id = reminder.getReminder_id();

                                    Handler loop_handler = new Handler();
                                    loop_handler.postDelayed(() -> deleteReminderLater(reminder_id), 1000L);
                                }
                            } else if (action.equalsIgnoreCase("edit")) {

                                String reminder_id = reminder.getReminder_id();
                                // Edit goes through the presenter; showReminderDetails is the
                                // callback that then opens the edit screen.
                                mPresenter.loadReminder(reminder_id);
                            } else if (action.equalsIgnoreCase("Call")) {
                                String reminder_id = reminder.getReminder_id();

                                // The number is looked up by id through the presenter rather than
                                // read from the row object. Null or empty gives an error message
                                // instead of a call.
                                String value = mPresenter.getContactNumber(reminder_id);

                                Timber.d("value   " + value);
                                if (value != null && value.length() != 0) {
                                    if ("".equalsIgnoreCase(reminder.getCollection_code())) {

                                        ContactActions.INSTANCE.callPhone(getActivity(), "" + value);

                                    } else {

                                        ContactActions.INSTANCE.callPhone(getActivity(), "" + value);

                                    }

                                } else {

                                    showError("Phone number does not exist");
                                }

                            } else if (action.equalsIgnoreCase("SMS")) {
                                String reminder_id = reminder.getReminder_id();

                                String value = mPresenter.getContactNumber(reminder_id);

                                if (value != null && value.length() != 0) {
                                    ContactActions.INSTANCE.sendSms(getActivity(), "" + value);

                                } else {

                                    showError("Phone number does not exist");
                                }

                            } else if (action.equalsIgnoreCase("WhatsApp")) {

                                // WhatsApp is opened only when its package is installed; the
                                // number check follows the same rule as Call and SMS.
                                if (AppHelper.INSTANCE.isPackageInstalled("com.whatsapp", getActivity())) {


                                    String reminder_id = reminder.getReminder_id();

                                    String value = mPresenter.getContactNumber(reminder_id);

                                    if (value != null && value.length() != 0) {
                                        ContactActions.INSTANCE.whatsapp(getActivity(), "" + value);
                                    } else {

                                        showError("Phone number does not exist");
                                    }

                                } else {
                                    showError("Please install whatsApp");
                                }


                            } else if (action.equalsIgnoreCase("Navigate")) {

                                MapsLauncher.INSTANCE.openMap(getActivity(), "Chandigarh");

                            } else if (action.equalsIgnoreCase("Email")) {
                                String reminder_id = reminder.getReminder_id();

                                // Same lookup pattern as the phone actions, but through
                                // getEmailId; an empty result shows an error.
                                String value = mPresenter.getEmailId(reminder_id);

                                if (value != null && value.length() != 0) {
                                    DialerLauncher.INSTANCE.launchEmail(getActivity(), "" + value);
                                } else {

                                    showError("Email does not exist");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                });

            } else {
                recyclerview.setVisibility(View.GONE);
                showEmptyState();
            }

        } catch (Exception e) {
            // Any failure while building the list also hides the loading indicator.
            e.printStackTrace();
            hideLoading();
        }

    }

    @Override
    public void showReminderDetails(Reminders reminder) {
        try {
            Intent intent = new Intent(getActivity(), ReminderActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getSCREEN_FROM(), "reminder");
            Timber.d("reminder_id  editReminder " + reminder.getReminder_id());
            intent.putExtra("reminder_id", "" + reminder.getReminder_id());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        // onCreateView does not clear these flags, so after a deferred setup there, this still
        // calls loadReminders once more when the fragment resumes.
        if (!dataLoaded && pendingLoad) {
            try {
                mPresenter.loadReminders();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

        }
    }

    /**
     * Runs from the delayed Handler task queued by the "delete" row event.
     */
    private void deleteReminderLater(String reminder_id) {

        mPresenter.deleteReminder(reminder_id);

    }


    /**
     * Reloads both lists; showReminderLists then rebuilds the adapter from scratch.
     */
    @Override
    public void refreshReminders() {
        try {
            mPresenter.loadReminders();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
