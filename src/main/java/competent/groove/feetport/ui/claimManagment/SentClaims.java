package competent.groove.feetport.ui.claimManagment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTrips;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.claimManagment.adapter.ClaimTripsAdapter;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenter;
import competent.groove.feetport.ui.claimManagment.view.ClaimTimerView;
import competent.groove.feetport.ui.comments.CommentsActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * The "Sent" tab of ClaimManagementActivity: trips that were submitted, are syncing, failed to
 * sync or came back flagged. While trips are still syncing the list reloads as soon as the queue
 * has sent them. Row actions: view (read-only form), comments, retry or cancel a failed send, and
 * take a flagged trip back to Pending to correct it.
 */
public final class SentClaims extends BaseFragment implements ClaimTimerView, CalendarTab {

    /** ClaimManagementActivity creates this fragment through factory on every resume. */
    public static final Factory factory = new Factory();

    @Inject
    public SentClaimPresenter mPresenter;

    @Inject
    public PrefsDataManager mPrefsManager;

    @Inject
    public CustomTapTarget tapTarget;

    private View rootView;
    private ClaimTripsAdapter claimsAdapter;
    private boolean hasTravel;
    private boolean hasFood;
    private boolean hasStay;
    private boolean hasOther;
    private boolean hasFuel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.claims, container, false);
        activityComponent().inject(this);
        mPresenter.onAttach(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        claimsAdapter = new ClaimTripsAdapter();
        recyclerView.setAdapter(claimsAdapter);
        mPresenter.loadCadres();
        // Trips approved, rejected or flagged on the server are fetched again when online.
        if (LocationStatusHelper.INSTANCE.isNetworkConnected(requireActivity())) {
            showLoading();
            mPresenter.fetchSubmittedClaims();
        }
        mPresenter.startCountDown();
        return rootView;
    }

    @Override
    public void showCadres(ArrayList<CadreInfo> cadreInfoList) {
        if (cadreInfoList != null) {
            for (CadreInfo cadre : cadreInfoList) {
                String name = cadre.getName();
                if ("travel".equalsIgnoreCase(name)) {
                    hasTravel = true;
                } else if ("food".equalsIgnoreCase(name)) {
                    hasFood = true;
                } else if ("stay".equalsIgnoreCase(name)) {
                    hasStay = true;
                } else if ("other".equalsIgnoreCase(name)) {
                    hasOther = true;
                } else if ("fuel".equalsIgnoreCase(name)) {
                    hasFuel = mPresenter.isFuelClaimAllowed();
                }
            }
        }
        mPresenter.loadSentClaims();
    }

    @Override
    public void showClaimTrips(ArrayList<ClaimTrips> claimTrips) {
        View emptyLayout = rootView.findViewById(R.id.emptyLayout);
        boolean empty = claimTrips == null || claimTrips.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            ((ImageView) rootView.findViewById(R.id.emptyImage)).setImageResource(R.drawable.ic_trip);
            ((RobotoRegularTextView) rootView.findViewById(R.id.emptyTitle)).setText(R.string.empty_title_trips);
            rootView.findViewById(R.id.emptySubtitle).setVisibility(View.INVISIBLE);
            claimTrips = new ArrayList<>();
        }
        claimsAdapter.setAdapterData(getModifyThemeColour(), getActivity(), claimTrips,
                hasTravel, hasFuel, hasOther, hasFood, hasStay,
                (selectedTrip, selectedAction, actionParam) -> onTripAction(selectedTrip, selectedAction, actionParam));
    }

    private void onTripAction(String tripId, String action, String actionParam) {
        try {
            if ("edit".equalsIgnoreCase(action)) {
                // The sent trip opens read-only.
                mPrefsManager.setClaimTripId(tripId);
                Intent intent = new Intent(getActivity(), NewClaimActivity.class);
                intent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "sent_claims");
                intent.putExtra(AppConstants.INSTANCE.getFromScreenKey(), "sent_claims");
                intent.putExtra(AppConstants.param1Key, "" + actionParam);
                startActivity(intent);
            } else if ("conversation".equalsIgnoreCase(action)) {
                JSONObject conversation = new JSONObject();
                conversation.put("activity_code", "");
                conversation.put("claim_id", "" + tripId);
                conversation.put("type", "claim");
                Intent intent = new Intent(getActivity(), CommentsActivity.class);
                intent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "" + conversation);
                intent.putExtra(AppConstants.param1Key, "claim");
                startActivity(intent);
            } else if ("retry".equalsIgnoreCase(action)) {
                // Back to the queued stage, then the queue is sent again.
                if (mPresenter.checkTripStatus(tripId, 2)) {
                    requireActivity().startService(new Intent(getActivity(), SyncQueueManagerService.class));
                    if (mPresenter.getCountDownTimer() != null) {
                        mPresenter.getCountDownTimer().cancel();
                    }
                    mPresenter.startCountDown();
                }
                mPresenter.loadSentClaims();
            } else if ("cancel".equalsIgnoreCase(action)) {
                // The queued send is dropped and the trip goes back to Pending.
                mPresenter.storeClaimData(tripId);
                mPresenter.checkClaimTrip(tripId, 1);
                mPresenter.loadSentClaims();
            } else if ("flagged".equalsIgnoreCase(action)) {
                // A flagged trip goes back to Pending, where it can be corrected and sent again.
                if (mPresenter.checkClaimTrip(tripId, 1)) {
                    ViewPager viewPager = requireActivity().findViewById(R.id.viewPager);
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Each tick of the presenter's countdown gives the number of trips still waiting to sync. */
    @Override
    public void startTimer(int interval, CountDownTimer waitTimer) {
        if (interval == 0) {
            if (waitTimer != null) {
                waitTimer.cancel();
            }
            if (isAdded()) {
                mPresenter.loadSentClaims();
            }
        }
    }

    @Override
    public void onTabSelected() {
        try {
            Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
            toolbar.setTitle("Sent trips");
            FloatingActionButton fab = requireActivity().findViewById(R.id.addFab);
            fab.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPresenter != null && rootView != null) {
            mPresenter.loadSentClaims();
        }
    }

    @Override
    public void onTabDeselected() {
    }

    @Override
    public void onDestroyView() {
        if (mPresenter.getCountDownTimer() != null) {
            mPresenter.getCountDownTimer().cancel();
        }
        mPresenter.onDetach();
        super.onDestroyView();
    }

    public static final class Factory {
        private Factory() {
        }

        public SentClaims create() {
            return new SentClaims();
        }
    }
}
