/*
 * Shows the reminders for one customer record inside CustomerDetailActivity, found by a key built
 * from the BeatPlanItem in the host activity's intent. onResume and onRemindersEmpty build that
 * key and ask CustomerReminderPresenter to load reminders. The results come back through
 * showReminders, which merges the lists into a sticky-header list or shows an empty state. Taps on
 * rows open a bottom-sheet detail, delete or edit through the presenter, or start call, SMS,
 * messaging, map or email intents using the fields named in the collection's form metadata.
 * onCreateView must inject and attach the presenter before any load, and it also themes and wires
 * the activity's reminder button and the fragment's add button, both of which open
 * ReminderActivity.
 */
package competent.groove.feetport.ui.collection.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.adapter.ReminderStickyAdapter;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenter;
import competent.groove.feetport.ui.collection.view.RemindersView;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.reminders.listener.ReminderActionListener;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.AppHelper;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.intents.ContactActions;
import competent.groove.feetport.utils.intents.EmailActions;
import competent.groove.feetport.utils.intents.MapsLauncher;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

/**
 * The presenter reports back through the view callbacks overridden here, so every result lands on
 * this fragment, which only draws it or starts other screens.
 */
public final class CustomerReminderFragment extends BaseFragment implements RemindersView {
    /**
     * Stays null until the first non-empty result reaches setupRecyclerView, so setData must never
     * run before that call.
     */
    private ReminderStickyAdapter reminderAdapter;
    /**
     * Read again from the host intent in onResume, onRemindersEmpty and the reminder button click.
     * The Call, SMS, messaging and Navigate handlers read it through getCollection, so they depend
     * on one of those having run first.
     */
    private BeatPlanItem collection;
    /**
     * Bound in onCreateView to the bottomSheet frame of this fragment's layout. showReminderDetail
     * collapses it before opening its own dialog.
     */
    private BottomSheetBehavior<?> bottomSheetBehavior;
    /**
     * The detail dialog that is currently open. Each showReminderDetail call replaces it, and its
     * dismiss listener sets it back to null.
     */
    private BottomSheetDialog detailDialog;
    /**
     * The inflated fragment layout. Every view lookup in this class goes through it, so it is
     * assigned first in onCreateView.
     */
    public View rootView;

    /**
     * This and the other injected fields stay null until activityComponent().inject(this) runs in
     * onCreateView. This one only decides whether the add button is shown.
     */
    @Inject
    public ContactsPresenter contactsPresenter;

    /**
     * Used only to look up a collection's form metadata by canonical name, which tells the action
     * handlers which field holds the phone number or the address.
     */
    @Inject
    public DataManager dataManager;

    /**
     * Attached to this view in onCreateView. It loads reminders by key, deletes them by id and
     * fetches a single reminder for editing.
     */
    @Inject
    public CustomerReminderPresenter mPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    public final ContactsPresenter getContactsPresenter() {
        return contactsPresenter;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final BeatPlanItem getCollection() {
        return collection;
    }

    public final void setCollection(BeatPlanItem collection) {
        this.collection = collection;
    }

    public final CustomerReminderPresenter getMPresenter() {
        return mPresenter;
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating comes first because the bottom sheet, both buttons and all later lookups go
        // through getRootView.
        setRootView(inflater.inflate(R.layout.layout_customer_info, container, false));

        // Injection must come before attachView, otherwise getMPresenter returns null and the call
        // throws.
        activityComponent().inject(this);
        getMPresenter().attachView(this);
        // The layout must contain a FrameLayout with id bottomSheet, or the cast or the from call
        // fails before any button is wired.
        bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) getRootView().findViewById(R.id.bottomSheet));

        try {
            // The reminder button lives in the host activity's layout, not in this fragment's, so
            // it is looked up through the activity. A host of another type throws
            // ClassCastException, which is caught below and leaves the button unwired.
            CustomerDetailActivity activity = (CustomerDetailActivity) getActivity();
            // Theming and the click listener are both inside this check, so on older releases the
            // reminder button keeps its default look and does nothing when tapped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) activity.findViewById(R.id.reminderFab))
                        .setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getSecondaryColor()));
                Drawable myFabSrc = requireActivity().getResources().getDrawable(R.drawable.reminder);
                // Copying through the constant state and then calling mutate gives this button its
                // own drawable state, so the colour filter does not tint other uses of the same
                // resource.
                Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                // The button background uses the secondary colour and the icon uses the primary
                // colour. The add button below swaps the two.
                willBeWhite.mutate()
                        .setColorFilter(getModifyThemeColour().getPrimaryColor(), PorterDuff.Mode.MULTIPLY);

                ((FloatingActionButton) activity.findViewById(R.id.reminderFab)).setImageDrawable(willBeWhite);

                ((FloatingActionButton) activity.findViewById(R.id.reminderFab)).setOnClickListener(view -> {
                    try {
                        Intent intent = requireActivity().getIntent();
                        // The item is read again on every tap, so the key always matches the
                        // intent the activity holds at that moment.
                        setCollection((BeatPlanItem) intent.getParcelableExtra(AppConstants.INSTANCE.getExtraDataKey()));

                        // Same key format as onRemindersEmpty and onResume. ReminderActivity gets it as
                        // param1 and also gets the two parts separately.
                        String idd = String.valueOf(getCollection().getCollectionName()) + "_" + getCollection().getItemId();

                        timber.log.Timber.d("dateeeeee   idd  " + idd);

                        Intent intent1 = new Intent(getActivity(), ReminderActivity.class);
                        // The extra-data key that carries the BeatPlanItem in the host intent
                        // carries the plain mode string "customer_collection" in this new intent.
                        intent1.putExtra(AppConstants.INSTANCE.getExtraDataKey(), "customer_collection");
                        // Prefixing with an empty string turns a null into the text "null". A null
                        // item id therefore gives "null" here and a key such as "customers_null"
                        // above.
                        intent1.putExtra(AppConstants.param1Key, "" + idd);
                        intent1.putExtra("collection_code", "" + getCollection().getCollectionName());
                        intent1.putExtra("item_id", "" + getCollection().getItemId());
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((FloatingActionButton) getRootView().findViewById(R.id.addFab)).setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) getRootView().findViewById(R.id.addFab))
                        .setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColor()));
                // The same copy-and-tint steps as for the reminder button, with the primary and
                // secondary colours swapped.
                Drawable myFabSrc = getResources().getDrawable(R.drawable.ic_plus_white);
                Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                willBeWhite.mutate()
                        .setColorFilter(getModifyThemeColour().getSecondaryColor(), PorterDuff.Mode.MULTIPLY);
                ((FloatingActionButton) getRootView().findViewById(R.id.addFab)).setImageDrawable(willBeWhite);

                ((FloatingActionButton) getRootView().findViewById(R.id.addFab)).setOnClickListener(view -> {
                    try {
                        Intent intent = requireActivity().getIntent();
                        BeatPlanItem beatPlanItem =
                                (BeatPlanItem) intent.getParcelableExtra(AppConstants.INSTANCE.getExtraDataKey());

                        Intent intent1 = new Intent(getContext(), ReminderActivity.class);
                        // If the host intent has no item, ReminderActivity gets only the mode and
                        // action extras below and none of the customer fields.
                        if (beatPlanItem != null) {
                            // Collection name, title, subtitle and item id go in as param1 to
                            // param4, each turned into a string, so a null becomes "null". The
                            // phone is passed as it is and may be null.
                            intent1.putExtra("" + AppConstants.param1Key, "" + beatPlanItem.getCollectionName());
                            intent1.putExtra("" + AppConstants.INSTANCE.getParam2Key(), "" + beatPlanItem.getTitle());
                            intent1.putExtra("" + AppConstants.INSTANCE.getParam3Key(), "" + beatPlanItem.getSubtitle());
                            intent1.putExtra(AppConstants.INSTANCE.getParam4Key(), "" + beatPlanItem.getItemId());
                            intent1.putExtra("phone", beatPlanItem.getPhone());
                        }

                        // This button sends mode "reminder" with action "contacts", while the
                        // reminder button sends "customer_collection" and a composite key.
                        intent1.putExtra(AppConstants.INSTANCE.getExtraDataKey(), "reminder");
                        intent1.putExtra("action", "contacts");
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even if either block above threw. On older releases the button may be visible
        // but, as with the reminder button, has no click listener attached.
        if (getContactsPresenter().canCreateReminder()) {
            ((FloatingActionButton) getRootView().findViewById(R.id.addFab)).setVisibility(View.VISIBLE);
        } else {
            ((FloatingActionButton) getRootView().findViewById(R.id.addFab)).setVisibility(View.GONE);
        }

        return getRootView();
    }

    /**
     * Only fills and shows the empty panel. Callers hide the list themselves. The message is set
     * to INVISIBLE rather than GONE, so it still takes up its space in the layout.
     */
    private void showEmptyState() {
        try {
            ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(View.VISIBLE);
            ((ImageView) getRootView().findViewById(R.id.emptyImage))
                    .setImageResource(R.drawable.ic_empty_reminder2);
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyTitle))
                    .setText(getResources().getString(R.string.empty_title_calendar));
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyMessage)).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        try {
            // The adapter is created once. Later calls reuse it, and setData replaces the rows. A
            // new list view gets a layout manager and the adapter the first time it is seen here.
            if (reminderAdapter == null) {
                FragmentActivity activity = requireActivity();
                reminderAdapter = new ReminderStickyAdapter(activity, new ArrayList<Reminders>());
            }
            // Only a list view with no adapter gets the layout manager. The same view is never set
            // up twice, while a recreated view is handed the existing adapter.
            if (((RecyclerView) getRootView().findViewById(R.id.reminderList)).getAdapter() == null) {
                ((RecyclerView) getRootView().findViewById(R.id.reminderList))
                        .setLayoutManager(new StickyHeaderLayoutManager());
                ((RecyclerView) getRootView().findViewById(R.id.reminderList)).setAdapter(reminderAdapter);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onRemindersEmpty() {
        try {
            Intent intent = requireActivity().getIntent();

            collection = (BeatPlanItem) intent.getParcelableExtra(AppConstants.INSTANCE.getExtraDataKey());
            // The reminder key is collection name, an underscore, then item id, so "customers" and
            // "42" give "customers_42". The reminder button click and onResume build the same key, and
            // all of them must stay in step or loads will miss the reminders.
            String idd = String.valueOf(collection.getCollectionName()) + "_" + collection.getItemId();

            // The result does not come back from this call. It arrives later through
            // showReminders.
            getMPresenter().loadReminders(idd);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void showReminders(ArrayList<Reminders> pastList, ArrayList<Reminders> futureList) {
        try {
            timber.log.Timber.d("prepareModelList pastList  " + pastList.size());

            timber.log.Timber.d("prepareModelList futureList " + futureList.size());

            // Future reminders go first and past ones after. For example, 2 future and 3 past give
            // 5 rows, with the future ones at index 0 and 1.
            ArrayList<Reminders> concatList = new ArrayList<>();
            concatList.addAll(futureList);
            concatList.addAll(pastList);
            if (concatList.size() > 0) {
                ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(View.GONE);
                ((RecyclerView) getRootView().findViewById(R.id.reminderList)).setVisibility(View.VISIBLE);

                // The adapter is created here, so this must run before reminderAdapter.setData or
                // that call throws.
                setupRecyclerView();

                // Each result replaces the rows and installs a new listener, so the handlers
                // always read the fragment's current state at tap time.
                reminderAdapter.setData(
                        getModifyThemeColour(),
                        concatList,
                        new ReminderActionListener() {
                            @Override
                            public void onReminderEvent(String type, Reminders reminder) {
                                // Types are matched ignoring case, so "call" and "CALL" both reach
                                // the Call branch. An unrecognised type does nothing.
                                if (StringsKt.equals(type, "open", true)) {
                                    showReminderDetail(reminder);
                                } else if (StringsKt.equals(type, "delete", true)) {
                                    // isValid is false for a Realm object that was deleted or
                                    // whose realm was closed. Such a row is skipped instead of
                                    // reading its id.
                                    if (reminder.isValid()) {
                                        String reminderId = reminder.getReminder_id();
                                        getMPresenter().deleteReminder(reminderId);
                                    }
                                } else if (StringsKt.equals(type, "edit", true)) {
                                    String reminderId = reminder.getReminder_id();
                                    // Unlike open, which uses the row object directly, edit asks
                                    // the presenter to fetch the reminder again by its id.
                                    getMPresenter().loadReminder(reminderId);
                                } else if (StringsKt.equals(type, "Call", true)) {
                                    // This runs when the row is tapped, outside the try in
                                    // showReminders, so exceptions here are not caught there. A
                                    // null collection name makes requireNonNull throw.
                                    FormsMetaData colllectionMetaData = getDataManager().getFormsMetaByCanonical(
                                            Objects.requireNonNull(getCollection().getCollectionName()));
                                    timber.log.Timber.d("colllectionMetaData  " + colllectionMetaData);
                                    timber.log.Timber.d("colllectionMetaData  getCollection_name  " + getCollection().getCollectionName());

                                    RealmList<RealmString> phoneFields = colllectionMetaData.getPhone_fields();
                                    // Only the first configured phone field is used. If the phone
                                    // fields are mobile and landline, the number is the value
                                    // stored under mobile in the item's field values. An empty
                                    // list, a missing value and an empty value each lead to their
                                    // own error text.
                                    if (phoneFields.size() != 0) {
                                        String key = colllectionMetaData.getPhone_fields().get(0).getValue();
                                        HashMap<String, String> fieldValues = getCollection().getFieldValues();
                                        String userPhnNumber12 = fieldValues.get(key);
                                        if (userPhnNumber12 != null && userPhnNumber12.length() > 0) {
                                            ContactActions.INSTANCE.call(getActivity(), "" + userPhnNumber12);
                                        } else {
                                            showError("Phone number does not exist");
                                        }
                                    } else {
                                        showError("Phone number Field does not exist");
                                    }
                                } else if (StringsKt.equals(type, "SMS", true)) {
                                    // The same lookup chain as Call, from metadata to the first
                                    // phone field to the item's field value, ending in an SMS
                                    // intent.
                                    FormsMetaData colllectionMetaData = getDataManager().getFormsMetaByCanonical(
                                            Objects.requireNonNull(getCollection().getCollectionName()));

                                    RealmList<RealmString> phoneFields = colllectionMetaData.getPhone_fields();
                                    if (phoneFields.size() != 0) {
                                        String key = colllectionMetaData.getPhone_fields().get(0).getValue();
                                        HashMap<String, String> fieldValues = getCollection().getFieldValues();
                                        String userPhnNumber12 = fieldValues.get(key);
                                        if (userPhnNumber12 != null && userPhnNumber12.length() > 0) {
                                            ContactActions.INSTANCE.sendSms(getActivity(), "" + userPhnNumber12);
                                        } else {
                                            showError("Phone number does not exist");
                                        }
                                    } else {
                                        showError("Phone number Field does not exist");
                                    }
                                } else if (StringsKt.equals(type, "WhatsApp", true)) {
                                    // The package check comes before the metadata lookup, so a
                                    // missing app is reported even when the phone number is also
                                    // missing.
                                    if (AppHelper.INSTANCE.isAppInstalled("com.whatsapp", requireActivity())) {
                                        FormsMetaData colllectionMetaData = getDataManager().getFormsMetaByCanonical(
                                                Objects.requireNonNull(getCollection().getCollectionName()));

                                        RealmList<RealmString> phoneFields = colllectionMetaData.getPhone_fields();
                                        if (phoneFields.size() != 0) {
                                            String key = colllectionMetaData.getPhone_fields().get(0).getValue();
                                            HashMap<String, String> fieldValues = getCollection().getFieldValues();
                                            String userPhnNumber12 = fieldValues.get(key);
                                            if (userPhnNumber12 != null && userPhnNumber12.length() > 0) {
                                                ContactActions.INSTANCE.openWhatsApp(getActivity(), "" + userPhnNumber12);
                                            } else {
                                                showError("Phone number does not exist");
                                            }
                                        } else {
                                            showError("Phone number Field does not exist");
                                        }
                                    } else {
                                        showError("Please install whatsApp");
                                    }
                                } else if (StringsKt.equals(type, "Navigate", true)) {
                                    // The first address field's value from the item is passed to
                                    // openMap. The phone fields are not used in this branch.
                                    FormsMetaData colllectionMetaData = getDataManager().getFormsMetaByCanonical(
                                            Objects.requireNonNull(getCollection().getCollectionName()));

                                    RealmList<RealmString> addressFields = colllectionMetaData.getAddress_fields();
                                    if (addressFields.size() != 0) {
                                        String key = colllectionMetaData.getAddress_fields().get(0).getValue();
                                        HashMap<String, String> fieldValues = getCollection().getFieldValues();
                                        String userPhnNumber12 = fieldValues.get(key);
                                        if (userPhnNumber12 != null && userPhnNumber12.length() > 0) {
                                            MapsLauncher.INSTANCE.openMap(getActivity(), "" + userPhnNumber12);
                                        } else {
                                            showError("Address does not exist");
                                        }
                                    } else {
                                        showError("Address Field does not exist");
                                    }
                                } else if (StringsKt.equals(type, "Email", true)) {
                                    reminder.getReminder_id();
                                    // Unlike the other actions, the address comes from the
                                    // reminder itself, not from the form metadata. A null is
                                    // turned into an empty string, so it reaches the error branch.
                                    String userPhnNumber12 = reminder.getEmail_id() != null ? reminder.getEmail_id() : "";
                                    if (userPhnNumber12.length() > 0) {
                                        EmailActions.INSTANCE.sendEmail(getActivity(), "" + userPhnNumber12);
                                    } else {
                                        showError("Email does not exist");
                                    }
                                }
                            }
                        });
            } else {
                ((RecyclerView) getRootView().findViewById(R.id.reminderList)).setVisibility(View.GONE);
                showEmptyState();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        hideLoading();
    }

    @Override
    public void showReminder(Reminders reminder) {
        try {
            Intent intent = new Intent(getActivity(), ReminderActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getExtraDataKey(), "reminder");
            intent.putExtra("reminder_id", "" + reminder.getReminder_id());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReminderDetail(Reminders reminder) {
        // The in-layout bottom sheet is collapsed first, so it is not left expanded behind the
        // dialog.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Inflated without a parent, so layout parameters from the root of the sheet layout are
        // not applied.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_reminder_detail, null);
        // A new dialog is built on every call. Any earlier reference is overwritten, not dismissed
        // here.
        detailDialog = new BottomSheetDialog(requireContext());

        detailDialog.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detailDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The views are filled after show(). This still works because they belong to the view
        // passed to setContentView.
        detailDialog.show();

        detailDialog.setOnDismissListener(dialog -> detailDialog = null);

        ImageView imageTitle = (ImageView) view.findViewById(R.id.imgReminderTitle);

        ImageView img1 = (ImageView) view.findViewById(R.id.img1);
        ImageView img2 = (ImageView) view.findViewById(R.id.img2);
        ImageView img3 = (ImageView) view.findViewById(R.id.img3);
        ImageView img4 = (ImageView) view.findViewById(R.id.img4);
        ImageView img5 = (ImageView) view.findViewById(R.id.img5);
        MaterialIconView img6 = (MaterialIconView) view.findViewById(R.id.img6);
        ImageView img7 = (ImageView) view.findViewById(R.id.img7);
        ImageView img8 = (ImageView) view.findViewById(R.id.img8);

        // Each icon is tinted with the theme's icon colour. img6 is a MaterialIconView, so it is
        // coloured directly with the primary colour instead.
        imageTitle.setImageDrawable(tintedIconDrawable("circle", getModifyThemeColour().getIconColor()));

        img1.setImageDrawable(tintedIconDrawable("today", getModifyThemeColour().getIconColor()));

        img2.setImageDrawable(tintedIconDrawable("schedule", getModifyThemeColour().getIconColor()));
        img3.setImageDrawable(tintedIconDrawable("schedule", getModifyThemeColour().getIconColor()));
        img4.setImageDrawable(tintedIconDrawable("call", getModifyThemeColour().getIconColor()));
        img5.setImageDrawable(tintedIconDrawable("message", getModifyThemeColour().getIconColor()));
        img6.setColor(getModifyThemeColour().getPrimaryColor());
        img7.setImageDrawable(tintedIconDrawable("email", getModifyThemeColour().getIconColor()));
        img8.setImageDrawable(tintedIconDrawable("person", getModifyThemeColour().getIconColor()));

        // For a null reminder the dialog shows only the tinted icons, and the texts keep their
        // layout defaults.
        if (reminder != null) {
            TextView txtReminderTitle = (TextView) view.findViewById(R.id.txtReminderTitle);

            TextView txtReminderDate = (TextView) view.findViewById(R.id.txtReminderDate);
            TextView txtReminderTime = (TextView) view.findViewById(R.id.txtReminderTime);

            TextView txtReminderNotifyMe = (TextView) view.findViewById(R.id.txtReminderNotifyMe);

            ConstraintLayout txtReminderCall = (ConstraintLayout) view.findViewById(R.id.lnrReminderCall);
            TextView txtValue4 = (TextView) view.findViewById(R.id.txtValue4);

            ConstraintLayout txtReminderSms = (ConstraintLayout) view.findViewById(R.id.lnrReminderSms);
            TextView txtValue5 = (TextView) view.findViewById(R.id.txtValue5);

            ConstraintLayout txtReminderWhatsapp = (ConstraintLayout) view.findViewById(R.id.lnrReminderWhatsapp);
            TextView txtValue6 = (TextView) view.findViewById(R.id.txtValue6);

            ConstraintLayout txtReminderEmail = (ConstraintLayout) view.findViewById(R.id.lnrReminderEmail);
            TextView txtValue7 = (TextView) view.findViewById(R.id.txtValue7);

            ConstraintLayout txtReminderCollection = (ConstraintLayout) view.findViewById(R.id.lnrReminderCollection);
            TextView txtValue8 = (TextView) view.findViewById(R.id.txtValue8);

            txtReminderTitle.setText(reminder.getTitle());

            // The stored date is first normalised by formatIsoTimestamp, then parsed with the ISO
            // pattern and printed as day name, two-digit day, short month and two-digit year. A
            // null date makes requireNonNull throw, and nothing here catches it.
            txtReminderDate.setText(
                    DateUtils.INSTANCE.reformatDateNullSafe(
                            DateUtils.INSTANCE.formatIsoTimestamp(Objects.requireNonNull(reminder.getDate())),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "EEEE dd MMM, yy"
                    )
            );
            // The same two steps as for the date, printed as the hour without padding, then
            // minutes and an AM/PM marker. A null time also throws.
            txtReminderTime.setText(
                    DateUtils.INSTANCE.reformatDateNullSafe(
                            DateUtils.INSTANCE.formatIsoTimestamp(Objects.requireNonNull(reminder.getTime())),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                    )
            );
            // "60" shows one hour before, "10" ten minutes and "5" five minutes. Any other value,
            // including null, shows the on-time text.
            if (StringsKt.equals(reminder.getSent_notification_on(), "60", true)) {
                txtReminderNotifyMe.setText("1 " + getString(R.string.hour_before));
            } else if (StringsKt.equals(reminder.getSent_notification_on(), "10", true)) {
                txtReminderNotifyMe.setText("10 " + getString(R.string.minutes_before));
            } else if (StringsKt.equals(reminder.getSent_notification_on(), "5", true)) {
                txtReminderNotifyMe.setText("5 " + getString(R.string.minutes_before));
            } else {
                txtReminderNotifyMe.setText(getString(R.string.on_time));
            }

            // At most one action row is made visible, chosen by the reminder's action. These rows
            // are never hidden here, so their hidden state comes from the layout.
            if (StringsKt.equals(reminder.getAction(), "Call", true)) {
                txtReminderCall.setVisibility(View.VISIBLE);
                txtValue4.setText(reminder.getContact_number());
            } else if (StringsKt.equals(reminder.getAction(), "SMS", true)) {
                txtReminderSms.setVisibility(View.VISIBLE);
                txtValue5.setText(reminder.getContact_number());
            } else if (StringsKt.equals(reminder.getAction(), "WhatsApp", true)) {
                txtReminderWhatsapp.setVisibility(View.VISIBLE);
                txtValue6.setText(reminder.getContact_number());
            } else if (StringsKt.equals(reminder.getAction(), "Email", true)) {
                txtReminderEmail.setVisibility(View.VISIBLE);
                txtValue7.setText(reminder.getEmail_id());
            }

            // The contact row is shown only when the contact type is "customer", ignoring case,
            // and it displays the contact name.
            if (StringsKt.equals(reminder.getContact_type(), "customer", true)) {
                txtReminderCollection.setVisibility(View.VISIBLE);
                txtValue8.setText(reminder.getContact_name());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Intent intent = requireActivity().getIntent();

            collection = (BeatPlanItem) intent.getParcelableExtra(AppConstants.INSTANCE.getExtraDataKey());
            String idd = String.valueOf(collection.getCollectionName()) + "_" + collection.getItemId();

            timber.log.Timber.d("Reminder unique id : " + idd);
            getMPresenter().loadReminders(idd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
