/*
 * Shows one customer's meetings, read from the fragment's "data" argument, and labels only the
 * first meeting of each run of same-day meetings with its date. onCreateView inflates the layout,
 * injects the presenters, attaches the beat action presenter and parses the contact, and only then
 * calls setupViews, which builds the adapter before loading meetings. Tapping a row opens the
 * detail screen with request 101, and a delete or edit result there changes meetingList at
 * selectedPosition. The add button opens meeting creation with request 102, and a successful
 * result asks the beat action presenter to assign the contact.
 */
package competent.groove.feetport.ui.newMeeting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.view.BeatActionView;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.newMeeting.list.MeetingListAdapter;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives row taps from MeetingListAdapter and presenter callbacks through BeatActionView.
 */
public final class BeatPlanMeetingListFragment extends BaseFragment implements MeetingListAdapter.OnItemClickListener, BeatActionView {
    private MeetingListAdapter adapter;
    /**
     * Backing list for the adapter. Its indexes are the adapter positions that onItemClick reports
     * and that onActivityResult changes.
     */
    private ArrayList<MeetingListData> meetingList = new ArrayList<>();
    /**
     * Parsed from the "contactData" argument in onCreateView. If that argument is missing, Gson
     * returns null, and openCreateMeeting and the 102 result path then fail their null checks.
     */
    private DataModel contactData;
    /**
     * Meeting id that loadMeetings looks for to set selectedPosition. It is cleared once found,
     * and an empty value skips the search.
     */
    private String pendingMeetingId = "";
    /**
     * Set once in onCreateView. Until then getRootView throws.
     */
    public View rootView;
    @Inject
    public BeatActionPresenter beatActionPresenter;
    @Inject
    public ContactsPresenter contactsPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;
    /**
     * Row last opened from onItemClick. The value -1 means no row.
     */
    private int selectedPosition = -1;

    /**
     * Called by the add button's listener. Any failure while launching is only logged.
     */
    private static final void onFabClick(BeatPlanMeetingListFragment beatPlanMeetingListFragment, View view) {
        Intrinsics.checkNotNullParameter(beatPlanMeetingListFragment, "this$0");
        try {
            beatPlanMeetingListFragment.openCreateMeeting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the contact as JSON with the collection name and uses request code 102, so a saved
     * meeting comes back to onActivityResult for assignment. A null contactData throws at the
     * check, the exception is caught, and nothing opens.
     */
    private final void openCreateMeeting() {
        try {
            DataModel dataModel = this.contactData;
            Intrinsics.checkNotNull(dataModel);
            timber.log.Timber.d(Intrinsics.stringPlus("Contact Data : ", dataModel.getCol1()));
            Intent intent = new Intent(getActivity(), CreateMeetingActivity.class);
            intent.putExtra("from", "contacts");
            intent.putExtra("collection", getPrefsDataManager().getCollectionName());
            intent.putExtra("data", new Gson().toJson(this.contactData));
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message view is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private final void showEmptyState() {
        try {
            ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(View.VISIBLE);
            ((ImageView) getRootView().findViewById(R.id.emptyImage)).setImageResource(R.drawable.ic_empty_reminder2);

            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyTitle)).setText(getResources().getString(R.string.empty_title_calendar));

            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyMessage)).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeetingAction(int position) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    /**
     * Handles results from the meeting detail screen (101) and the meeting creation screen (102).
     * Results that are cancelled or carry no intent are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && intent != null) {
            boolean booleanExtra = intent.getBooleanExtra("isDelete", false);
            if (booleanExtra) {
                timber.log.Timber.d(Intrinsics.stringPlus("Delete Meeting : ", Integer.valueOf(this.selectedPosition)));
                // Without a tapped row there is nothing to remove, but the reminder step below
                // still runs.
                if (this.selectedPosition != -1) {
                    timber.log.Timber.d(Intrinsics.stringPlus("List Meeting : ", Integer.valueOf(this.meetingList.size())));
                    // Uses the int overload, so the tapped row is removed by position, not by
                    // value.
                    this.meetingList.remove(this.selectedPosition);
                    timber.log.Timber.d(Intrinsics.stringPlus("List Meeting after : ", Integer.valueOf(this.meetingList.size())));
                    // Labels must be worked out again after a removal. With rows A (10 Jan,
                    // labelled) and B (10 Jan, blank), removing A leaves B blank until this call
                    // gives it "10 Jan".
                    formatMeetingDates();
                    MeetingListAdapter meetingListAdapter = this.adapter;
                    Intrinsics.checkNotNull(meetingListAdapter);
                    meetingListAdapter.setMeetings(this.meetingList);
                }
                // Passes every extra of the result on to the reminders list with action
                // "contacts". If there are no extras, the copy fails, the failure is logged, and
                // the screen still opens.
                if (intent.getBooleanExtra("isReminder", false)) {
                    try {
                        Intent reminderIntent = new Intent(requireContext(), RemindersListActivity.class);
                        try {
                            Bundle extras = intent.getExtras();
                            Intrinsics.checkNotNull(extras);
                            reminderIntent.putExtras(extras);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reminderIntent.putExtra("action", "contacts");
                        startActivity(reminderIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (intent.getBooleanExtra("isEdit", false)) {
                // Replaces the entry at selectedPosition, which must still be the row set by
                // onItemClick. The old label is copied onto the new object, and formatMeetingDates
                // then works out all labels again.
                MeetingListData meetingListData = (MeetingListData) new Gson().fromJson(intent.getStringExtra("data"), MeetingListData.class);
                String dateShow = this.meetingList.get(this.selectedPosition).getDateShow();
                this.meetingList.set(this.selectedPosition, meetingListData);
                this.meetingList.get(this.selectedPosition).setDateShow(dateShow);
                formatMeetingDates();
                RecyclerView.Adapter adapter = this.adapter;
                Intrinsics.checkNotNull(adapter);
                // Redraws all rows, because the edited meeting's date may change the labels of its
                // neighbours.
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK && intent != null) {
            BeatActionPresenter beatActionPresenter = getBeatActionPresenter();
            String collectionName = getPrefsDataManager().getCollectionName();
            Intrinsics.checkNotNull(collectionName);
            // Removes every "df_" from the stored collection name, so "df_customers" becomes
            // "customers" before the assignment call.
            String collection = kotlin.text.StringsKt.replace(collectionName, "df_", "", false);
            DataModel dataModel = this.contactData;
            Intrinsics.checkNotNull(dataModel);
            beatActionPresenter.assignToMe(collection, dataModel.getId());
        }
    }

    /**
     * Throws an uninitialized-property exception until injection in onCreateView has run. The two
     * getters below work the same way.
     */
    public final BeatActionPresenter getBeatActionPresenter() {
        BeatActionPresenter beatActionPresenter = this.beatActionPresenter;
        if (beatActionPresenter != null) {
            return beatActionPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("beatActionPresenter");
        throw null;
    }

    public final ContactsPresenter getContactsPresenter() {
        ContactsPresenter contactsPresenter = this.contactsPresenter;
        if (contactsPresenter != null) {
            return contactsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contactsPresenter");
        throw null;
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    /**
     * The exception reports the property as "view_".
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view_");
        throw null;
    }

    @Override
    public void onCustomerDetailLoaded(CustomerDetailData customerDetailData) {
        if (customerDetailData != null) {
            CustomerDetailActivity.Companion.setCustomerDetailData(customerDetailData);
            loadMeetings(customerDetailData);
        }
    }

    public final void setupViews() {
        try {
            // The tint, the icon and the click listener are all set only inside this branch, so on
            // older devices the button does not respond to taps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                FloatingActionButton floatingActionButton = (FloatingActionButton) getRootView().findViewById(R.id.fabAdd);
                ColorStateList valueOf = ColorStateList.valueOf(getModifyThemeColour().getPrimaryDarkColorInt());

                floatingActionButton.setBackgroundTintList(valueOf);
                // A new drawable from the constant state, made mutable, takes the colour filter
                // without tinting other users of ic_plus_white. MULTIPLY over the white icon gives
                // it the primary colour.
                Drawable.ConstantState constantState = getResources().getDrawable(R.drawable.ic_plus_white).getConstantState();
                Intrinsics.checkNotNull(constantState);
                Drawable drawable = constantState.newDrawable();
                Intrinsics.checkNotNullExpressionValue(drawable, "myFabSrc.constantState!!.newDrawable()");
                drawable.mutate().setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.MULTIPLY);
                ((FloatingActionButton) getRootView().findViewById(R.id.fabAdd)).setImageDrawable(drawable);
                ((FloatingActionButton) getRootView().findViewById(R.id.fabAdd)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        BeatPlanMeetingListFragment.onFabClick(BeatPlanMeetingListFragment.this, view);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button is shown only when the contacts presenter allows meeting creation.
        if (getContactsPresenter().canCreateMeeting()) {
            ((FloatingActionButton) getRootView().findViewById(R.id.fabAdd)).setVisibility(View.VISIBLE);
        } else {
            ((FloatingActionButton) getRootView().findViewById(R.id.fabAdd)).setVisibility(View.GONE);
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Must exist before loadMeetings below, which passes the list to this adapter.
        this.adapter = new MeetingListAdapter(requireContext, getModifyThemeColour(), this);
        ((RecyclerView) getRootView().findViewById(R.id.meetingRecyclerView)).setAdapter(this.adapter);
        try {
            // A missing "data" argument makes Gson return null and the null check throw, so this
            // case and bad JSON both end in the empty state.
            Object fromJson = new Gson().fromJson(requireArguments().getString("data"), CustomerDetailData.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(requireA…erDetailData::class.java)");
            loadMeetings((CustomerDetailData) fromJson);
        } catch (Exception unused) {
            ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(View.VISIBLE);
            ((RecyclerView) getRootView().findViewById(R.id.meetingRecyclerView)).setVisibility(View.GONE);
            showEmptyState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        View inflate = inflater.inflate(R.layout.fragment_customer_meeting, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…eeting, container, false)");
        setRootView(inflate);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Must run before any presenter getter, or those getters throw.
        activityComponent.inject(this);
        getBeatActionPresenter().attachView(this);
        this.contactData = (DataModel) new Gson().fromJson(requireArguments().getString("contactData"), DataModel.class);
        // Runs after injection and parsing, because setupViews reads contactsPresenter and may
        // load meetings straight away.
        setupViews();
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter while the view still exists, so no callback arrives after the
        // view is destroyed.
        getBeatActionPresenter().onDetach();
        super.onDestroyView();
    }

    /**
     * Replaces the list's contents with the given meetings, sets date labels, and switches between
     * the list and the empty state. Null detail or null meetings gives the empty state.
     */
    public final void loadMeetings(CustomerDetailData customerDetailData) {
        this.meetingList.clear();
        if (customerDetailData != null && customerDetailData.getMeetings() != null) {
            List<MeetingListData> meetings = customerDetailData.getMeetings();
            Intrinsics.checkNotNull(meetings);
            timber.log.Timber.d(Intrinsics.stringPlus("NewMeetingSize2: ", Integer.valueOf(meetings.size())));
            ArrayList<MeetingListData> list = this.meetingList;
            List<MeetingListData> newMeetings = customerDetailData.getMeetings();
            Intrinsics.checkNotNull(newMeetings);
            list.addAll(newMeetings);
            if (customerDetailData.getMeetings() != null) {
                Collection<MeetingListData> collection = customerDetailData.getMeetings();
                Intrinsics.checkNotNull(collection);
                if (!collection.isEmpty()) {
                    List<MeetingListData> allMeetings = customerDetailData.getMeetings();
                    Intrinsics.checkNotNull(allMeetings);
                    // Only meetings next to each other are compared, so the list order decides
                    // grouping. Meetings on 5 Mar 09:00, 5 Mar 14:00 and 6 Mar get "05 Mar", ""
                    // and "06 Mar". If the same day shows up again after another day, it is
                    // labelled again.
                    int size = allMeetings.size() - 1;
                    // Only the first meeting of each day shows its date
                    String previousDate = "";
                    for (int index = 0; index <= size; index++) {
                        String dateShow;
                        try {
                            DateUtils dateUtils = DateUtils.INSTANCE;
                            List<MeetingListData> currentMeetings = customerDetailData.getMeetings();
                            Intrinsics.checkNotNull(currentMeetings);
                            String meetingDate = currentMeetings.get(index).getMeetingDate();
                            Intrinsics.checkNotNull(meetingDate);
                            // Parses with parseIsoDate, while formatMeetingDates uses
                            // parseIsoDateDefaultZone.
                            Date parsedDate = dateUtils.parseIsoDate(meetingDate);
                            Intrinsics.checkNotNull(parsedDate);
                            dateShow = dateUtils.reformatDateNullSafe(dateUtils.formatIsoTimestamp(parsedDate), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM");
                            // A repeat of the previous label is left blank, and previousDate stays
                            // the same.
                            if (Intrinsics.areEqual(dateShow, previousDate)) {
                                this.meetingList.get(index).setDateShow("");
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.meetingList.get(index).setDateShow("");
                            continue;
                        }
                        try {
                            this.meetingList.get(index).setDateShow(dateShow);
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.meetingList.get(index).setDateShow("");
                        }
                        // Reached only when a new label was set, so previousDate always holds the
                        // last shown label.
                        previousDate = dateShow;
                    }
                }
            }
        }
        // The adapter gets the list only when it has meetings. An empty result leaves the old rows
        // in the adapter but hides the list.
        if (!this.meetingList.isEmpty()) {
            ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(View.GONE);
            ((RecyclerView) getRootView().findViewById(R.id.meetingRecyclerView)).setVisibility(View.VISIBLE);
            MeetingListAdapter meetingListAdapter = this.adapter;
            Intrinsics.checkNotNull(meetingListAdapter);
            meetingListAdapter.setMeetings(this.meetingList);
            // Stops at the first matching id. If none matches, the id is kept for the next load.
            if (this.pendingMeetingId.length() > 0) {
                int size = this.meetingList.size() - 1;
                for (int index = 0; index <= size; index++) {
                    if (Intrinsics.areEqual(this.meetingList.get(index).getMeetingId(), this.pendingMeetingId)) {
                        this.selectedPosition = index;
                        this.pendingMeetingId = "";
                        return;
                    }
                }
            }
        } else {
            ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(View.VISIBLE);
            ((RecyclerView) getRootView().findViewById(R.id.meetingRecyclerView)).setVisibility(View.GONE);
            showEmptyState();
        }
    }

    /**
     * Works out date labels again on the current meetingList with the same rule as loadMeetings.
     * It is used after a row is deleted or edited, and an empty list is left as it is.
     */
    public final void formatMeetingDates() {
        if (!this.meetingList.isEmpty()) {
            int size = this.meetingList.size() - 1;
            if (size >= 0) {
                String previousDate = "";
                int index = 0;
                while (true) {
                    // Works like a do-while loop over indexes 0 to size. The loop returns after
                    // the last index is processed.
                    int nextIndex = index + 1;
                    try {
                        DateUtils dateUtils = DateUtils.INSTANCE;
                        String meetingDate = this.meetingList.get(index).getMeetingDate();
                        Intrinsics.checkNotNull(meetingDate);
                        Date parseIsoDateDefaultZone = dateUtils.parseIsoDateDefaultZone(meetingDate);
                        Intrinsics.checkNotNull(parseIsoDateDefaultZone);
                        String formatIsoTimestamp = dateUtils.formatIsoTimestamp(parseIsoDateDefaultZone);
                        String reformatDateNullSafe = dateUtils.reformatDateNullSafe(formatIsoTimestamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM");
                        if (Intrinsics.areEqual(reformatDateNullSafe, previousDate)) {
                            this.meetingList.get(index).setDateShow("");
                        } else {
                            this.meetingList.get(index).setDateShow(reformatDateNullSafe);
                        }
                        // This is skipped when an exception occurs, so a bad date does not break
                        // grouping for the rows after it.
                        previousDate = reformatDateNullSafe;
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.meetingList.get(index).setDateShow("");
                    }
                    if (nextIndex <= size) {
                        index = nextIndex;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    public final void setRootView(View view) {
        // Called by onCreateView with the inflated layout. A null view is rejected.
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    @Override
    public void onItemClick(int position) {
        // Saved so that onActivityResult knows which row the detail screen's delete or edit
        // applies to.
        this.selectedPosition = position;
        Intent intent = new Intent(getContext(), NewMeetingDetail2Activity.class);
        intent.putExtra("data", new Gson().toJson(this.meetingList.get(position)));
        intent.putExtra("isTaskCreate", true);
        // Request 101 sends the result to the delete or edit path in onActivityResult.
        startActivityForResult(intent, 101);
    }

    /**
     * Refresh requests are ignored. The list changes only through loadMeetings and
     * onActivityResult.
     */
    @Override
    public void onListRefresh() {

    }
}
