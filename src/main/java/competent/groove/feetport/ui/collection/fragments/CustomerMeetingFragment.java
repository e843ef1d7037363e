/*
 * Shows the meetings tab for a contact inside a CalendarActivity host. onCreateView inflates the
 * layout, injects dependencies, attaches MeetingsPresenter and parses the "contactData" argument
 * into a DataModel. It also themes the fragment's own meetingFab. Tapping the FAB starts
 * CreateMeetingActivity with that contact serialized back to JSON and the collection name from
 * preferences. onResume rereads the beat plan item from the host's intent each time the fragment
 * resumes.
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

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.utils.AppConstants;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerMeetingFragment extends BaseFragment implements MvpView {
    public View rootView;

    /**
     * Beat plan item from the host intent, refreshed on every onResume.
     */
    private BeatPlanItem activityData;

    /**
     * Contact parsed in onCreateView; openCreateMeeting depends on it.
     */
    private DataModel contactData;

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public MeetingsPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_meeting, container, false);
        setRootView(view);
        activityComponent().inject(this);
        getMeetingsPresenter().attachView(this);

        // The host must be a CalendarActivity; this cast is outside any try, so another host type
        // throws here.
        CalendarActivity activity = ((CalendarActivity) getHost());
        // Also outside the try: missing arguments make requireArguments throw, and a missing key
        // gives Gson a null string, leaving contactData null.
        contactData = new Gson().fromJson(requireArguments().getString("contactData"), DataModel.class);

        try {
            // Below API 21 the FAB gets no colours and no click handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                ((FloatingActionButton) getRootView().findViewById(R.id.meetingFab)).setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getAccentColour()));

                Drawable myFabSrc = getResources().getDrawable(R.drawable.ic_plus_white);
                // The icon is copied and mutated so the filter does not change other uses of
                // ic_plus_white.
                Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                willBeWhite.mutate().setColorFilter(getModifyThemeColour().getPrimaryColour(), PorterDuff.Mode.MULTIPLY);

                ((FloatingActionButton) getRootView().findViewById(R.id.meetingFab)).setImageDrawable(willBeWhite);
                ((FloatingActionButton) getRootView().findViewById(R.id.meetingFab)).setOnClickListener(view12 -> onFabClicked(CustomerMeetingFragment.this, view12));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // A missing extra leaves activityData null, checkNotNull throws, and the catch
            // swallows it.
            activityData = requireActivity().getIntent().getParcelableExtra(AppConstants.INSTANCE.getBeatPlanItemKey());
            Intrinsics.checkNotNull(activityData);
            String path = String.valueOf(activityData.getCustomerId()) + "_" + activityData.getBeatPlanId();
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Receives the fragment explicitly; any failure while opening the meeting screen is printed
     * rather than thrown.
     */
    private static final void onFabClicked(CustomerMeetingFragment customerMeetingFragment, View view) {
        Intrinsics.checkNotNullParameter(customerMeetingFragment, "this$0");
        try {
            customerMeetingFragment.openCreateMeeting();
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Sends "from" as "contacts", the stored collection name, and the contact as JSON; a null
     * contactData throws inside the try, so no activity starts.
     */
    private final void openCreateMeeting() {
        try {
            Intrinsics.checkNotNull(contactData);
            timber.log.Timber.d(Intrinsics.stringPlus("Contact Data : ", contactData.getCol1()));
            Intent intent = new Intent(getActivity(), CreateMeetingActivity.class);
            intent.putExtra("from", "contacts");
            intent.putExtra("collection", getPrefsDataManager().getCollectionName());
            intent.putExtra("data", new Gson().toJson(contactData));
            startActivity(intent);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Throws until injection has set mPresenter.
     */
    public final MeetingsPresenter getMeetingsPresenter() {
        MeetingsPresenter meetingsPresenter = this.mPresenter;
        if (meetingsPresenter != null) {
            return meetingsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Throws until injection has set prefsDataManager.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    /**
     * Throws if called before onCreateView stores the view.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view1");
        throw null;
    }

    public final void setRootView(View view) {
        this.rootView = view;
    }
}
