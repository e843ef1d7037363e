/*
 * Shows a paged list of SMS records and lets the user act on one of them from a bottom-sheet menu.
 * Pages of ten, newest first, are requested from SmsLogPresenter with a filter built from the
 * fragment argument "filterData". They come back through appendCallLogs, which collects them in
 * smsItems. The SMS, meeting, reminder and customer detail options store the item's collection in
 * preferences, set a pending flag and ask IntentFilterPresenter to assign the item.
 * showCustomerDetail then builds the customer data and acts on whichever flag is set. onCreateView
 * must inject and attach both presenters before setupRecyclerView issues the first load.
 */
package competent.groove.feetport.ui.newCallTracking.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.SmsThreadListActivity;
import competent.groove.feetport.ui.newCallTracking.adapter.CallLogAdapter;
import competent.groove.feetport.ui.newCallTracking.adapter.SmsLogAdapter;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;
import competent.groove.feetport.ui.newCallTracking.view.CallLogListView;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;
import competent.groove.feetport.ui.newbeatplan.view.TaskView;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.intents.PhoneActions;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.NotImplementedError;
import net.steamcrafted.materialiconlib.MaterialMenuInflater;
import timber.log.Timber;

/**
 * Serves as the view for both injected presenters and as the click listener passed to
 * SmsLogAdapter.
 */
public final class SmsLogFragment extends BaseFragment implements CallLogListView, CallLogAdapter.CallLogListener, TaskView {
    /**
     * Inflated in onCreateView; every view lookup in setupRecyclerView, appendCallLogs and
     * showEmptyState goes through it, so those must run after inflation.
     */
    public View rootView;

    /**
     * Persistent sheet inside the layout, bound in setupRecyclerView; showOptionsDialog reads its
     * state, so it must be bound before any item is long-pressed or deleted.
     */
    private BottomSheetBehavior<?> bottomSheetBehavior;
    /**
     * The options dialog currently open, or null once it has been dismissed.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Number stored by the SMS option so that showCustomerDetail can place a tracked call to it
     * when it consumes the pending call flag.
     */
    private String phoneNumber = "";
    /**
     * Filter of the list as currently shown; the endless scroll listener reuses it so that later
     * pages keep the chosen date range.
     */
    private String filterData = "";

    @Inject
    public
    DataManager dataManager;

    @Inject
    public SmsLogPresenter smsLogPresenter;

    @Inject
    public IntentFilterPresenter intentFilterPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;
    private SmsLogAdapter adapter;
    /**
     * One-shot flags set by the sheet options before assignToMe; showCustomerDetail checks them in
     * the order call, reminder, meeting and clears only the one it acts on.
     */
    private boolean pendingReminder, pendingMeeting, pendingCall;
    /**
     * Created lazily in showCustomerDetail, then reused, and serialized to JSON for the activities
     * it opens.
     */
    private DataModel dataModel;
    /**
     * Last detail passed to showCustomerDetail; lookupCustomerValue reads it and throws if it is
     * still null.
     */
    private CustomerDetailData customerDetail;
    /**
     * All pages loaded so far; adapter positions index into it and its size is the offset for the
     * next page.
     */
    private ArrayList<CallRecord> smsItems = new ArrayList<>();
    /**
     * A single instance reused across calls to showCustomerDetail, so any field not set there
     * keeps the value from an earlier customer.
     */
    private final BeatPlanItem collectionData = new BeatPlanItem();

    public void setPendingCall(boolean b) {
        this.pendingCall = b;
    }

    public void setPendingMeeting(boolean b) {
        this.pendingMeeting = b;

    }

    public void setPendingReminder(boolean b) {
        this.pendingReminder = b;

    }

    public void setPhoneNumber(String s) {
        this.phoneNumber = s;
    }

    public void setRootView(View v) {
        this.rootView = v;
    }

    @Override
    public void onItemClicked(int pos) {
        // Forwards all fragment arguments, then adds the tapped record's collection code, item id
        // and customer name; pos must be a valid index into smsItems.
        Intent smsThreadList = new Intent(requireContext(), SmsThreadListActivity.class);
        smsThreadList.putExtras(requireArguments());
        smsThreadList.putExtra("code", smsItems.get(pos).getCollectionCode());
        smsThreadList.putExtra("id", smsItems.get(pos).getItemId());
        smsThreadList.putExtra("title", smsItems.get(pos).getDetails().getCustomerName());
        startActivity(smsThreadList);
    }

    public FormsMetaData findFormsMetaData(String collection) {
        return getDataManager().getFormsMetaByKey(collection);
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu icons are tinted with the theme's primary colour before the call log menu is
        // inflated.
        MaterialMenuInflater iconBuilder = MaterialMenuInflater.with(getActivity());
        iconBuilder.setDefaultColor(getModifyThemeColour().getPrimaryColorInt());
        iconBuilder.inflate(R.menu.menu_call_log, menu);
    }

    @Override
    public void onDeleteClicked(int pos) {
        // The adapter's delete callback opens the options sheet for that position; nothing is
        // removed here.
        showOptionsDialog(pos);
    }

    private void showOptionsDialog(int position) {
        // An expanded persistent sheet is collapsed before the dialog opens; bottomSheetBehavior
        // must already be bound by setupRecyclerView.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        }

        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_call_log_option, null);
        bottomSheetDialog = new BottomSheetDialog(requireContext());
        bottomSheetDialog.setContentView(sheetView);
        // The translucent status flag is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        bottomSheetDialog.show();
        // Clearing the field on dismiss marks that no dialog is open.
        bottomSheetDialog.setOnDismissListener(dialog -> bottomSheetDialog = null);

        // the customer detail option is hidden when already shown inside the customer detail screen
        try {
            // The cast works as a type test: if the host is not NewCustomerDetailActivity, the
            // ClassCastException path shows the option instead.
            NewCustomerDetailActivity newCustomerDetailActivity = (NewCustomerDetailActivity) requireActivity();
            sheetView.findViewById(R.id.lyt_customer_detail).setVisibility(View.GONE);
        } catch (Exception ex) {
            sheetView.findViewById(R.id.lyt_customer_detail).setVisibility(View.VISIBLE);
        }
        // Number of the tapped record, captured by the SMS, call and dialler listeners below.
        final String number = smsItems.get(position).getDetails().getNumber();
        final boolean valuesExists;


        // True when the record has no usable number: null, empty, or the text "null" in any case.
        // The SMS, dialler and call options are then hidden.
        valuesExists = number == null || number.length() == 0 || number.equalsIgnoreCase("null");

        if (valuesExists) {
            sheetView.findViewById(R.id.lyt_sms).setVisibility(View.GONE);
            sheetView.findViewById(R.id.lyt_dialler).setVisibility(View.GONE);
            sheetView.findViewById(R.id.lyt_call).setVisibility(View.GONE);
        } else {
            sheetView.findViewById(R.id.lyt_sms).setVisibility(View.VISIBLE);
            sheetView.findViewById(R.id.lyt_dialler).setVisibility(View.VISIBLE);
            sheetView.findViewById(R.id.lyt_call).setVisibility(View.VISIBLE);
        }

        // Sends no SMS itself. It records the number and the pending call flag, normalizes the
        // collection and requests assignment, so the tracked call happens later in
        // showCustomerDetail.
        sheetView.findViewById(R.id.lyt_sms).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            setPhoneNumber(number);
            setPendingCall(true);
            String colleectionId = smsItems.get(position).getItemId();
            String c1 = smsItems.get(position).getCollectionCode();
            assert c1 != null;
            // Collection codes are stored with a "df_" prefix and passed to assignToMe without it:
            // "abc" is saved as "df_abc" and sent as "abc". replace removes every occurrence, so
            // "df_a_df_b" is sent as "a_b".
            String col = !c1.startsWith("df_") ? "df_" + c1 : c1;
            prefsDataManager.setSelectedCollection(col);
            intentFilterPresenter.assignToMe(col.replace("df_", ""), colleectionId);
        });
        // Calls the number at once, with no assignment step; any failure is only printed.
        sheetView.findViewById(R.id.lyt_call).setOnClickListener(v -> {

            bottomSheetDialog.dismiss();
            try {
                Timber.d("phone nummber " + number);
                PhoneActions.INSTANCE.directCall(getActivity(),
                        number);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception iexception) {
                    iexception.printStackTrace();
                }
            }

        });
        // Hands the number to openDialer instead of directCall; failures are only printed.
        sheetView.findViewById(R.id.lyt_dialler).setOnClickListener(v -> {

            bottomSheetDialog.dismiss();
            try {
                Timber.d("phone nummber " + number);
                PhoneActions.INSTANCE.openDialer(getActivity(),

                        number);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception iexception) {
                    iexception.printStackTrace();
                }
            }

        });

        sheetView.findViewById(R.id.lyt_customer_detail).setOnClickListener(v -> {

            bottomSheetDialog.dismiss();

            try {
                // Inside the customer detail screen the first tab is selected. Elsewhere the cast
                // fails and the catch assigns the item with no pending flag set here, so
                // showCustomerDetail would fall through to openCustomerDetail.
                NewCustomerDetailActivity newtCustomerDetailActivity = (NewCustomerDetailActivity) requireActivity();

                newtCustomerDetailActivity.selectFirstTab();
            } catch (Exception ex) {
                String colleectionId = smsItems.get(position).getItemId();
                String c1 = smsItems.get(position).getCollectionCode();
                assert c1 != null;
                String col = !c1.startsWith("df_") ? "df_" + c1 : c1;
                prefsDataManager.setSelectedCollection(col);
                intentFilterPresenter.assignToMe(col.replace("df_", ""), colleectionId);


            }

        });


        sheetView.findViewById(R.id.lyt_meeting).setOnClickListener(v -> {

            bottomSheetDialog.dismiss();
            // Same assignment sequence as the SMS option; the meeting flag makes
            // showCustomerDetail open CreateMeetingActivity.
            setPendingMeeting(true);
            String colleectionId = smsItems.get(position).getItemId();
            String c1 = smsItems.get(position).getCollectionCode();
            assert c1 != null;
            String col = !c1.startsWith("df_") ? "df_" + c1 : c1;
            prefsDataManager.setSelectedCollection(col);
            intentFilterPresenter.assignToMe(col.replace("df_", ""), colleectionId);

        });
        sheetView.findViewById(R.id.lyt_reminders).setOnClickListener(v -> {

            bottomSheetDialog.dismiss();
            // The reminder flag makes showCustomerDetail open the reminders list once the item is
            // assigned.
            setPendingReminder(true);
            String colleectionId = smsItems.get(position).getItemId();
            String c1 = smsItems.get(position).getCollectionCode();
            assert c1 != null;
            String col = !c1.startsWith("df_") ? "df_" + c1 : c1;
            prefsDataManager.setSelectedCollection(col);
            intentFilterPresenter.assignToMe(col.replace("df_", ""), colleectionId);


        });

    }

    /**
     * Passes the shared collectionData as an extra and the data model as JSON under "data"; on
     * failure the error is printed and no screen opens.
     */
    private void openCustomerDetail() {
        try {

            Intent detailsIntent = new Intent(requireContext(), NewCustomerDetailActivity.class);
            detailsIntent.putExtra(AppConstants.INSTANCE.getCollectionDataKey(), collectionData);
            detailsIntent.putExtra("data", new Gson().toJson(dataModel));
            startActivity(detailsIntent);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ie) {
                ie.printStackTrace();
            }

        }
    }

    /**
     * Reads the first configured address column of the selected collection and looks up its value
     * in customerDetail. Null metadata throws out of the method; any failure inside the try, such
     * as a null or empty field list, yields "" instead.
     */
    private String getFirstAddress() {
        FormsMetaData colllectionMetaData = findFormsMetaData(getPrefsDataManager().getSelectedCollection());
        Objects.requireNonNull(colllectionMetaData);  // let it fail if null
        String address = "";

        try {

            RealmList<RealmString> fields = colllectionMetaData.getAddress_fields();

            assert fields != null;
            String v = Objects.requireNonNull(fields.get(0)).getValue();
            // An empty column key returns "" without a lookup.
            if (v != null && !v.equalsIgnoreCase("")) {
                address = lookupCustomerValue(v);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


        return address;
    }

    /**
     * Same steps as getFirstAddress, using the email columns.
     */
    private String getFirstEmail() {
        FormsMetaData colllectionMetaData = findFormsMetaData(getPrefsDataManager().getSelectedCollection());
        Objects.requireNonNull(colllectionMetaData);  // let it fail if null
        String email = "";
        try {

            RealmList<RealmString> fields = colllectionMetaData.getEmail_fields();

            assert fields != null;
            String v = Objects.requireNonNull(fields.get(0)).getValue();
            if (v != null && !v.equalsIgnoreCase("")) {
                email = lookupCustomerValue(v);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return email;
    }

    /**
     * Same steps as getFirstAddress, using the phone columns.
     */
    private String getFirstPhone() {
        FormsMetaData colllectionMetaData = findFormsMetaData(getPrefsDataManager().getSelectedCollection());
        Objects.requireNonNull(colllectionMetaData);  // let it fail if null
        String phone = "";
        try {

            RealmList<RealmString> fields = colllectionMetaData.getPhone_fields();

            assert fields != null;
            String v = Objects.requireNonNull(fields.get(0)).getValue();
            if (v != null && !v.equalsIgnoreCase("")) {
                phone = lookupCustomerValue(v);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return phone;
    }

    /**
     * Value of the first priority column, or "" when there are no priority fields, the column is
     * null or the lookup throws.
     */
    private String getPrimaryColumn() {
        FormsMetaData colllectionMetaData = findFormsMetaData(getPrefsDataManager().getSelectedCollection());
        Objects.requireNonNull(colllectionMetaData);  // let it fail if null
        RealmList<FormsFieldsPriority> prioity_fields = getPriorityFields(colllectionMetaData);
        try {

            if (!prioity_fields.isEmpty()) {
                return lookupCustomerValue(Objects.requireNonNull(Objects.requireNonNull(prioity_fields.get(0)).getCol()));

            }
        } catch (Exception e) {
            return "";
        }

        return "";
    }

    /**
     * Value of the second priority column; a list of one field returns "", so the secondary text
     * stays blank.
     */
    private String getSecondaryColumn() {
        FormsMetaData colllectionMetaData = findFormsMetaData(getPrefsDataManager().getSelectedCollection());
        Objects.requireNonNull(colllectionMetaData);  // let it fail if null
        RealmList<FormsFieldsPriority> prioity_fields = getPriorityFields(colllectionMetaData);
        try {

            if (!prioity_fields.isEmpty() && prioity_fields.size() > 1) {
                return lookupCustomerValue(Objects.requireNonNull(Objects.requireNonNull(prioity_fields.get(1)).getCol()));
            }
        } catch (Exception e) {
            return "";
        }

        return "";
    }

    /**
     * Linear scan of the customerDetail items for the first whose key equals col, returning its
     * value. Returns "" when no key matches or the list is empty; a null detail or item list
     * throws. For items (name, A) and (city, B): col "city" gives len 1, misses at i 0 and returns
     * B at i 1. Col "zip" misses at i 1 and returns "" because 2 > 1.
     */
    private String lookupCustomerValue(String col) {
        Objects.requireNonNull(customerDetail);//let it fail if null

        Objects.requireNonNull(customerDetail.getItems());  // let it fail if null
        final int len = customerDetail.getItems().size() - 1;
        if (len < 0) {
            return "";
        }
        int i = 0;
        while (true) {
            assert customerDetail != null;
            assert customerDetail.getItems() != null;
            if (Objects.equals(customerDetail.getItems().get(i).getKey(), col)) {
                Objects.requireNonNull(customerDetail.getItems());  // let it fail if null
                return customerDetail.getItems().get(i).getValue();
            }
            // Stops after the last index, so get is never called past the end.
            if (i + 1 > len) {
                return "";
            }
            i++;
        }
    }

    @Override
    public void showCustomerDetail(CustomerDetailData customerDetail) {
        this.customerDetail = customerDetail;

        FormsMetaData colllectionMetaData = findFormsMetaData(getPrefsDataManager().getSelectedCollection());
        // Without metadata for the selected collection nothing is filled and no pending action
        // runs, so the flags stay set for a later call.
        if (colllectionMetaData == null) {
            showError("collection not assigned");
            return;
        }
        // The returned list is discarded; this call only logs the priority fields.
        getPriorityFields(colllectionMetaData);
        getPrefsDataManager().setFormId(colllectionMetaData.getForm_id());

        // Ids become strings by concatenation, so a null id is stored as "null".
        collectionData.setId("" + customerDetail.getId());
        collectionData.setCollection("" + getPrefsDataManager().getSelectedCollection());
        if (dataModel == null) {
            dataModel = new DataModel();
        }

        dataModel.setId("" + customerDetail.getId());
        // True when the collection has no assigned activities; the flow then stops with an error,
        // again leaving the flags set.
        boolean assigned_activities = colllectionMetaData.getAssigned_activities() == null || colllectionMetaData.getAssigned_activities().isEmpty();

        if (assigned_activities) {
            showError("Activity not match with collection");
            return;
        }
        // The lookups return "" for a missing column, but a column whose stored value is null
        // makes requireNonNull throw here.
        dataModel.setCol1(Objects.requireNonNull(getPrimaryColumn()));
        dataModel.setCol2(Objects.requireNonNull(getSecondaryColumn()));
        dataModel.setEmail(Objects.requireNonNull(getFirstEmail()));
        dataModel.setPercentageTime(Objects.requireNonNull(getFirstPhone()));
        dataModel.setAddress(Objects.requireNonNull(getFirstAddress()));
        // Both objects take the first assigned activity; the check above guarantees at least one
        // exists.
        dataModel.setAssignedActivity(Objects.requireNonNull(Objects.requireNonNull(colllectionMetaData.getAssigned_activities().get(0)).getValue()));
        collectionData.setAssignedActivity(Objects.requireNonNull(colllectionMetaData.getAssigned_activities().get(0)).getValue());
        // Each getter runs again here, repeating the metadata and customer lookups.
        collectionData.setCol1(getPrimaryColumn());
        collectionData.setCol3("");
        collectionData.setCol2(getSecondaryColumn());
        collectionData.setPhone(getFirstPhone());
        collectionData.setAddress(getFirstAddress());
        collectionData.setEmail(getFirstEmail());
        // Copies every detail item into a key-value map; a later duplicate key overwrites an
        // earlier one. A null key or value throws out of this method before any pending action
        // runs.
        final HashMap<String, String> valuesData = new HashMap<>();
        if (customerDetail.getItems() != null && !customerDetail.getItems().isEmpty()) {

            Objects.requireNonNull(customerDetail.getItems());
            final int len = customerDetail.getItems().size() - 1;
            if (len >= 0) {
                int i = 0;
                while (true) {
                    valuesData.put(Objects.requireNonNull(customerDetail.getItems().get(i).getKey()),
                            Objects.requireNonNull(customerDetail.getItems().get(i).getValue()));

                    if (i + 1 > len) {
                        break;
                    }
                    i++;
                }
            }
        }
        collectionData.setValuesData(valuesData);
        try {
            // Date formatting failures are ignored, leaving any earlier value on the reused
            // objects.
            String date = DateUtils.INSTANCE.formatIsoAsDayMonthYearLocal(customerDetail.getCreatedDate());
            collectionData.setCreatedDate(date);
            dataModel.setCreatedDate(date);
        } catch (Exception ignored) {
        }
        try {
            // The contacted date is parsed as ISO in the default zone and written to both objects
            // in the short day-month-year form.
            Date d1 = DateUtils.INSTANCE.parseIsoDateDefaultZone(Objects.requireNonNull(customerDetail.getContactedDate()));
            collectionData.setContactedDate("" + DateUtils.INSTANCE.formatDayMonthYearShort(d1));
            dataModel.setContactedDate("" + DateUtils.INSTANCE.formatDayMonthYearShort(d1));
        } catch (Exception ignored) {
        }
        dataModel.setValuesData(collectionData.getValuesData());

        // Pending actions exclude each other: a set call flag wins over reminder and meeting, and
        // with no flag set the customer detail screen opens.
        if (pendingCall) {

            try {
                // The semi-manual flag and the data model are set on BeatPlanContacts before
                // trackedCall is made with the number stored by the SMS option.
                BeatPlanContacts.Companion.setSemiManual(true);
                pendingCall = false;
                BeatPlanContacts.Companion.setDataModel(dataModel);
                Timber.d("phone nummber " + phoneNumber);
                PhoneActions.INSTANCE.trackedCall(getActivity(),
                        phoneNumber);

            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception iexception) {
                    iexception.printStackTrace();
                }
            }
        } else {
            if (pendingReminder) {
                pendingReminder = false;
                openReminders();
            } else {
                if (pendingMeeting) {
                    pendingMeeting = false;
                    openCreateMeeting();
                } else {

                    openCustomerDetail();
                }
            }
        }

    }

    /**
     * Opens CreateMeetingActivity marked as coming from contacts, with the selected collection and
     * the data model as JSON.
     */
    public void openCreateMeeting() {
        try {
            Intent intent = new Intent(getActivity(), CreateMeetingActivity.class);
            intent.putExtra("from", "contacts");
            intent.putExtra("collection", getPrefsDataManager().getSelectedCollection());
            intent.putExtra("data", new Gson().toJson(dataModel));

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds a BeatPlanItem from the data model for RemindersListActivity; if building it fails,
     * the intent still starts without it.
     */
    public void openReminders() {
        try {
            Intent reminderIntent = new Intent(getActivity(), RemindersListActivity.class);
            try {
                BeatPlanItem item = new BeatPlanItem();
                item.setId("" + dataModel.getId());
                item.setCollection("" + getPrefsDataManager().getSelectedCollection());
                item.setAssignedActivity(dataModel.getAssignedActivity());
                item.setCol1(dataModel.getCol1());
                item.setAddress(dataModel.getAddress());


                reminderIntent.putExtra(AppConstants.INSTANCE.getCollectionDataKey(), item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reminderIntent.putExtra("action", "contacts");
            startActivity(reminderIntent);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void showTaskMeta(@Nullable TaskMetaData taskMetaData, TaskListAdapterModel data) {
        throw new NotImplementedError(
                "An operation is not implemented: " + "Not yet implemented");
    }

    public String getFilterData() {
        return filterData;
    }

    public IntentFilterPresenter getIntentFilterPresenter() {
        return intentFilterPresenter;
    }

    /**
     * Returns the live list, not a copy; the scroll listener reads its size as the next offset.
     */
    public ArrayList<CallRecord> getSmsItems() {
        return smsItems;
    }

    public PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }


    /**
     * Logs the canonical name and priority fields, then returns them; a null priority list throws
     * at the size call in the log line, before the assert.
     */
    public RealmList<FormsFieldsPriority> getPriorityFields(FormsMetaData colllectionMetaData) {
        Timber.d("getBeatPlanDataFromDB colllectionMetaData " + colllectionMetaData.getCanonical_name());
        RealmList<FormsFieldsPriority> prioity_fields = colllectionMetaData.getPriority_fields();
        String prioityCols = "" + colllectionMetaData.getPriority_fields();
        Timber.d("getBeatPlanDataFromDB priorityCols " + prioityCols + "size  " + colllectionMetaData.getPriority_fields().size());
        assert prioity_fields != null;
        return prioity_fields;
    }


    @NonNull
    public SmsLogPresenter getSmsLogPresenter() {
        return smsLogPresenter;
    }

    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.today:
                // Emptying smsItems also makes appendCallLogs treat the next page as the first
                // one.
                smsItems.clear();
                assert adapter != null;
                adapter.setItems(smsItems);
                filterData = getSmsLogPresenter().withTimestampFilterDays0To0(requireArguments().getString("filterData", ""));
                getSmsLogPresenter().loadSmsLog(filterData, "timestamp", "desc", 0, 10, true);
                break;
            case R.id.yesterday:
                smsItems.clear();
                assert adapter != null;
                adapter.setItems(smsItems);
                filterData = getSmsLogPresenter().withTimestampFilterDays1To0(requireArguments().getString("filterData", ""));
                getSmsLogPresenter().loadSmsLog(filterData, "timestamp", "desc", 0, 10, true);
                break;
            case R.id.all:
                smsItems.clear();
                assert adapter != null;
                adapter.setItems(smsItems);
                // The all option keeps the base filter unchanged, after handing it to passThrough.
                String allFilter = requireArguments().getString("filterData", "");
                getSmsLogPresenter().passThrough(allFilter);
                filterData = allFilter;

                getSmsLogPresenter().loadSmsLog(filterData, "timestamp", "desc", 0, 10, true);
                break;
            case R.id.lastWeek:
                smsItems.clear();
                assert adapter != null;
                adapter.setItems(smsItems);
                filterData = getSmsLogPresenter().withTimestampFilterDays14To7(requireArguments().getString("filterData", ""));
                getSmsLogPresenter().loadSmsLog(filterData, "timestamp", "desc", 0, 10, true);
                break;
            case R.id.thisWeek:
                smsItems.clear();
                assert adapter != null;
                adapter.setItems(smsItems);
                filterData = getSmsLogPresenter().withTimestampFilterDays7To0(requireArguments().getString("filterData", ""));
                getSmsLogPresenter().loadSmsLog(filterData, "timestamp", "desc", 0, 10, true);
                break;
            case R.id.lastMonth:
                smsItems.clear();
                assert adapter != null;
                adapter.setItems(smsItems);
                filterData = getSmsLogPresenter().withTimestampFilterDays60To30(requireArguments().getString("filterData", ""));
                getSmsLogPresenter().loadSmsLog(filterData, "timestamp", "desc", 0, 10, true);
                break;
            case R.id.thisMonth:
                smsItems.clear();
                assert adapter != null;
                adapter.setItems(smsItems);
                filterData = getSmsLogPresenter().withTimestampFilterDays30To0(requireArguments().getString("filterData", ""));
                getSmsLogPresenter().loadSmsLog(filterData, "timestamp", "desc", 0, 10, true);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    public View getRootView() {
        return this.rootView;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setupRecyclerView() {
        // Binds the persistent sheet, the vertical list, the adapter and the hidden floating
        // button, then issues the first load; requires rootView and the fragment arguments.
        bottomSheetBehavior = (BottomSheetBehavior<?>) BottomSheetBehavior
                .from((FrameLayout) rootView.findViewById(R.id.bottom_sheet));
        ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The "isOnline" argument, false when absent, is passed to the adapter.
        adapter = new SmsLogAdapter(Objects.requireNonNull(requireContext()), (getModifyThemeColour()), this, requireArguments().getBoolean("isOnline", false));

        ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).setAdapter(adapter);
        ((FloatingActionButton) rootView.findViewById(R.id.fab)).setColorNormal(getModifyThemeColour().getPrimaryColorInt());
        ((FloatingActionButton) rootView.findViewById(R.id.fab)).setColorPressed(getModifyThemeColour().getPrimaryColorInt());
        ((FloatingActionButton) rootView.findViewById(R.id.fab)).setImageDrawable(tintedIconDrawable("add", getModifyThemeColour().getPrimaryDarkColor()));
        ((FloatingActionButton) rootView.findViewById(R.id.fab)).setVisibility(View.GONE);
        ((FloatingActionButton) rootView.findViewById(R.id.fab)).setOnClickListener(view -> {
            // Sets the shared flag that onResume checks, so the list reloads when the feedback
            // screen returns.
            CallLogListActivity.Companion.setPopupOpened(true);
            Intent intent = new Intent(requireContext(), CallNotDetectLogFeedbackActivity.class);
            startActivity(intent);
        });
        ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrolledToEnd() {
                Timber.d("onscroll");
                // The next page starts after every loaded item: with 20 items the request is
                // offset 20, limit 10.
                int offset = getSmsItems().size();
                getSmsLogPresenter().loadSmsLog(getFilterData(), "timestamp", "desc", offset, 10, true);
            }
        });

        // The first load uses the base filter as given.
        String initialFilter = requireArguments().getString("filterData", "");
        getSmsLogPresenter().passThrough(initialFilter);
        filterData = initialFilter;

        getSmsLogPresenter().loadSmsLog(filterData, "timestamp", "desc", 0, 10, true);


    }

    @SuppressLint({"NotifyDataSetChanged", "DefaultLocale"})
    @Override
    public void appendCallLogs(@NonNull List<CallRecord> list) {
        if (smsItems.isEmpty()) {

            // Replacing the adapter drops rows shown before a filter change.
            adapter = new SmsLogAdapter(Objects.requireNonNull(requireContext()), (getModifyThemeColour()), this, requireArguments().getBoolean("isOnline", false));
            ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).setAdapter(adapter);
            smsItems.addAll(list);
            Timber.d("Size1: " + smsItems.size());
            if (smsItems.isEmpty()) {
                ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).setVisibility(View.GONE);
                showEmptyState();
            } else {
                ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.lyt_empty_view)).setVisibility(View.GONE);
                Timber.d("Size1: " + smsItems.size());
                adapter.setItems(smsItems);
            }

            ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).addOnScrollListener(new SmsLogScrollListener(list, this));
        } else {

            smsItems.addAll(list);
            Timber.d("Size: " + smsItems.size());
            // smsItems was non-empty before addAll in this branch, so the list is shown and
            // refreshed with all items.
            if (adapter != null) {
                if (smsItems.isEmpty()) {
                    ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).setVisibility(View.GONE);
                    showEmptyState();
                } else {
                    ((RecyclerView) rootView.findViewById(R.id.c_orders_list)).setVisibility(View.VISIBLE);
                    ((LinearLayout) rootView.findViewById(R.id.lyt_empty_view)).setVisibility(View.GONE);
                    Timber.d("Size1: " + smsItems.size());
                    adapter.setItems(smsItems);
                }
            }
        }

    }

    /**
     * Shows the empty-view image and title and hides the second line; any view or resource error
     * is only printed.
     */
    private void showEmptyState() {
        try {
            ((LinearLayout) rootView.findViewById(R.id.lyt_empty_view)).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.empty_view_image)).setImageResource(R.drawable.ic_empty_reminder2);
            ((RobotoRegularTextView) rootView.findViewById(R.id.empty_view_text1)).setText(getResources().getString(R.string.empty_title_calendar));
            ((RobotoRegularTextView) rootView.findViewById(R.id.empty_view_text2)).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the feedback screen, the flag is reset and the first page reloads with the base
        // filter argument rather than filterData. Clearing smsItems lets appendCallLogs install a
        // fresh adapter.
        if (CallLogListActivity.Companion.getPopupOpened()) {
            smsItems.clear();
            CallLogListActivity.Companion.setPopupOpened(false);
            getSmsLogPresenter().loadSmsLog(requireArguments().getString("filterData", ""), "timestamp", "desc", 0, 10, true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // The order matters: inflate, inject, attach both presenters, then setupRecyclerView
        // starts loading through them.
        rootView = inflater.inflate(R.layout.fragment_call_log, container, false);
        Objects.requireNonNull(activityComponent()).inject(this);
        getSmsLogPresenter().attachView(this);
        getIntentFilterPresenter().attachView(this);


        setupRecyclerView();
        return getRootView();

    }

}
