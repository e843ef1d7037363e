/*
 * Shows the Pending page of the claims pager: a list of claim trips plus the shared add button,
 * which opens NewClaimActivity for a new claim. Its views are set up in initViews, which runs once
 * the page becomes visible, either straight from setUserVisibleHint or, if the hint arrives before
 * the view exists, from onCreateView. initViews creates the list adapter and asks the presenter
 * for cadres. showCadres turns cadre names into category flags and then requests the trips, which
 * arrive in showClaimTrips together with a listener for edit and send actions. onTripSynced moves
 * the pager to the Sent page.
 */
package competent.groove.feetport.ui.claimManagment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import timber.log.Timber;

import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTrips;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.claimManagment.adapter.ClaimTripsAdapter;
import competent.groove.feetport.ui.claimManagment.adapter.TripSelectListener;
import competent.groove.feetport.ui.claimManagment.presenter.PendingClaimPresenter;
import competent.groove.feetport.ui.claimManagment.view.PendingClaimView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PendingClaims extends BaseFragment implements PendingClaimView, CalendarTab {
    /**
     * Single shared factory; ClaimManagementActivity creates a new instance through it each time
     * it rebuilds the pager.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Set in initViews by casting the host activity; it is null until then, so before that
     * onTripSynced only prints a caught exception.
     */
    private ClaimManagementActivity parentActivity;

    @Inject
    public PrefsDataManager mPrefsManager;

    @Inject
    public PendingClaimPresenter mPresenter;

    /**
     * Assigned in onCreateView before anything reads it; getRootView throws while it is unset.
     */
    public View rootView;

    /**
     * Created in setupRecyclerView; until then showClaimTrips fails its null check and leaves the
     * list unfilled.
     */
    private ClaimTripsAdapter claimsAdapter;

    /**
     * Set when the visible hint arrives before the page is resumed, so that onCreateView knows to
     * run initViews itself.
     */
    private boolean pendingVisibleOnly;
    /**
     * Set when initViews already ran from setUserVisibleHint, so onCreateView must not run it
     * again.
     */
    private boolean userVisibleLoaded;
    /**
     * Records that a visible hint has been seen, so a later hidden hint clears the two flags
     * above.
     */
    private boolean visibilityChanged;
    /**
     * Category flags filled by showCadres; they only ever turn on here and are passed to the
     * adapter with the trips.
     */
    private boolean hasStay;
    private boolean hasFood;
    private boolean hasTravel;
    private boolean hasOther;
    private boolean hasFuel;


    /**
     * Starts a new claim. The stored claim trip id is reset, unlike the edit path, which stores
     * the chosen trip's id. NewClaimActivity is started with "pending" as the screen it came from,
     * and the host activity is then finished.
     */
    private static final void openNewClaim(PendingClaims this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            this$0.getPrefsManager().setClaimTripId("");
            Intent intent = new Intent(this$0.getActivity(), NewClaimActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getFromScreenKey(), "pending");

            this$0.startActivity(intent);
            this$0.requireActivity().finish();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * The subtitle is INVISIBLE, so it is hidden but keeps its space in the layout.
     */
    private void showEmptyState() {
        try {
            ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(View.VISIBLE);
            ((ImageView)getRootView().findViewById(R.id.emptyImage)).setImageResource(R.drawable.ic_trip);
            ((RobotoRegularTextView)getRootView().findViewById(R.id.emptyTitle)).setText(getResources().getString(R.string.empty_title_trips));
            ((RobotoRegularTextView)getRootView().findViewById(R.id.emptySubtitle)).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both tab callbacks are called by the activity's page-change listener and only log.
     */
    @Override
    public void onTabDeselected() {
        Timber.d("getClaims onPauseFragment ");
    }

    @Override

    public void onTabSelected() {

        try {
            Timber.d("getClaims onResumeFragment ");

        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    /**
     * A null list fails the first null check and is caught; the second check fails too, so the
     * adapter is left untouched. An empty list shows the empty panel and is still handed to the
     * adapter, while a non-empty list hides the panel.
     */
    @Override
    public void showClaimTrips(ArrayList<ClaimTrips> iTripsList) {
        try {
            Intrinsics.checkNotNull(iTripsList);
            if (iTripsList.size() == 0) {
                showEmptyState();
            } else {
                ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            // The category flags are passed as they stand now; showCadres sets them before it
            // requests the trips.
            ClaimTripsAdapter claimTripsAdapter = claimsAdapter;
            Intrinsics.checkNotNull(claimTripsAdapter);
            ModifyThemeColour themeColour = getModifyThemeColour();
            FragmentActivity fragmentActivity = getActivity();
            Intrinsics.checkNotNull(iTripsList);
            claimTripsAdapter.setAdapterData(themeColour,
                    fragmentActivity, iTripsList,
                    hasTravel, hasFuel, hasOther, hasFood, hasStay,
                    new TripSelectListener() {
                        @Override
                        public void onTripSelected(String selectedTrip,
                                                   String selectedAction, String actionParam) {
                            try {
                                // Actions are matched ignoring case, and an action other than edit
                                // or send does nothing. Edit stores the trip id for
                                // NewClaimActivity, passes actionParam as a string extra, starts
                                // that screen and finishes the host.
                                if (StringsKt.equals(selectedAction, "edit", true)) {
                                    getPrefsManager().setClaimTripId(selectedTrip);

                                    Intent intent = new Intent(getActivity(), NewClaimActivity.class);
                                    intent.putExtra(AppConstants.INSTANCE.getFromScreenKey(), "pending");

                                    intent.putExtra(AppConstants.param1Key, "" + actionParam);

                                    intent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                    Activity activity = PendingClaims.this.getActivity();
                                    Intrinsics.checkNotNull(activity);
                                    activity.finish();
                                } else if (StringsKt.equals(selectedAction, "send", true)) {
                                    // Send hands the trip id to the presenter; a null id fails the
                                    // null check and is caught here, so nothing is queued.
                                    try {
                                        PendingClaimPresenter presenter = getPresenter();
                                        Intrinsics.checkNotNull(selectedTrip);
                                        presenter.queueTripSync(selectedTrip);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Moves the host pager to index 1, which is the Sent page as added in
     * ClaimManagementActivity.setupViewPager.
     */
    @Override
    public void onTripSynced() {
        try {
            AppCompatActivity activity = parentActivity;
            Intrinsics.checkNotNull(activity);
            ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
            Intrinsics.checkNotNull(viewPager);
            viewPager.setCurrentItem(1);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Like the two getters below, this throws UninitializedPropertyAccessException until injection
     * in onCreateView has filled the field.
     */
    public final PrefsDataManager getPrefsManager() {
        PrefsDataManager prefsDataManager = mPrefsManager;
        if (prefsDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrefsManager");
            throw null;
        }
        return prefsDataManager;
    }

    public final PendingClaimPresenter getPresenter() {
        PendingClaimPresenter pendingClaimPresenter = mPresenter;
        if (pendingClaimPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
        return pendingClaimPresenter;
    }

    public final View getRootView() {
        View view = rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view1");
            throw null;
        }
        return view;
    }

    /**
     * Each step has its own try block, so a failed toolbar or button lookup still lets the list be
     * set up. It runs on every visible hint that reaches it, so each run builds a new adapter and
     * reloads the cadres.
     */
    public final void initViews() {
        try {
            // The cast throws if the host is not ClaimManagementActivity, and parentActivity then
            // keeps its earlier value.
            parentActivity = (ClaimManagementActivity) getActivity();
            AppCompatActivity activity = parentActivity;
            Intrinsics.checkNotNull(activity);
            Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            Intrinsics.checkNotNull(toolbar);
            toolbar.setTitle("" + getResources().getString(R.string.pending_trips));
            AppCompatActivity activity2 = parentActivity;
            Intrinsics.checkNotNull(activity2);
            FloatingActionButton floatingActionButton = (FloatingActionButton) activity2.findViewById(R.id.addFab);
            Intrinsics.checkNotNull(floatingActionButton);
            floatingActionButton.setVisibility(View.VISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            AppCompatActivity activity3 = parentActivity;
            Intrinsics.checkNotNull(activity3);
            FloatingActionButton floatingActionButton2 = (FloatingActionButton) activity3.findViewById(R.id.addFab);
            Intrinsics.checkNotNull(floatingActionButton2);
            // Replaces any earlier click listener on the shared button.
            floatingActionButton2.setOnClickListener((view) -> {
                openNewClaim(this, view);
            });
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        try {
            setupRecyclerView((RecyclerView) getRootView().findViewById(R.id.recyclerView));
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater iInflater, ViewGroup iContainer, Bundle iSavedInstanceState) {
        Intrinsics.checkNotNullParameter(iInflater, "inflater");

        // Inflated with attachToRoot false, because the container attaches the fragment's view
        // itself.
        View view = iInflater.inflate(R.layout.claims, iContainer, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026claims, container, false)");
        // The root is stored before injection so that initViews, which may be called just below,
        // can find the list inside it.
        setRootView(view);
        ActivityComponent applicationComponent = activityComponent();
        Intrinsics.checkNotNull(applicationComponent);
        applicationComponent.inject(this);
        // The presenter is attached before initViews may call loadCadres through it.
        getPresenter().onAttach(this);
        try {
            // Runs initViews only when a visible hint came before the view existed and has not
            // already been handled; the empty first branch covers all other cases.
            if (userVisibleLoaded || !pendingVisibleOnly) {
            } else {
                Timber.d("PendingTodayRoute userVisible visible only on create ");
                initViews();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
            AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
            AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_forward);
            AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_backward);
        } catch (Exception e22) {
            e22.printStackTrace();
        }

        return getRootView();
    }


    /**
     * setHasFixedSize tells the list that its own size does not depend on adapter content. Cadres
     * are loaded first, and showCadres then asks for the trips.
     */
    public final void setupRecyclerView(RecyclerView iRecyclerView) {
        RecyclerView recyclerView = iRecyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setHasFixedSize(true);
        this.claimsAdapter = new ClaimTripsAdapter();
        iRecyclerView.setAdapter(claimsAdapter);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            getPresenter().loadCadres();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public void showCadres(ArrayList<CadreInfo> iCadres) {
        try {
            // Walks indices 0 through size - 1, with i2 as the next index; an empty list gives
            // size -1 and skips the loop. Names match ignoring case, so "Travel" sets hasTravel. A
            // "fuel" cadre sets hasFuel only as far as isFuelClaimEnabled allows, and unknown
            // names are ignored.
            int i = 0;
            Intrinsics.checkNotNull(iCadres);
            int size = iCadres.size() - 1;
            if (size >= 0) {
                while (true) {
                    int i2 = i + 1;
                    if (StringsKt.equals(iCadres.get(i).getName(), "travel", true)) {
                        hasTravel = true;
                    } else if (StringsKt.equals(iCadres.get(i).getName(), "food", true)) {
                        hasFood = true;
                    } else if (StringsKt.equals(iCadres.get(i).getName(), "stay", true)) {
                        hasStay = true;
                    } else if (StringsKt.equals(iCadres.get(i).getName(), "other", true)) {
                        hasOther = true;
                    } else if (StringsKt.equals(iCadres.get(i).getName(), "fuel", true)) {

                        try {
                            hasFuel = getPresenter().isFuelClaimEnabled();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i2 > size) {
                        break;
                    }
                    i = i2;
                }
            }

        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
        // Trips are requested even if the cadre loop failed; they are then shown with whatever
        // flags were already set.
        try {
            getPresenter().loadClaimTrips();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Rejects null through the Kotlin parameter check.
     */
    public final void setRootView(View view1) {
        Intrinsics.checkNotNullParameter(view1, "<set-?>");
        rootView = view1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean iIsVisibleToUser) {
        super.setUserVisibleHint(iIsVisibleToUser);
        // The first branch runs initViews at once. The second sets pendingVisibleOnly and runs
        // initViews only when getView() is non-null; otherwise onCreateView acts on the flag later.
        if (iIsVisibleToUser && isResumed()) {
            userVisibleLoaded = true;
            pendingVisibleOnly = false;
            visibilityChanged = true;
            Timber.d("PendingTodayRoute userVisible visible and resumed");
            initViews();
        } else if (iIsVisibleToUser) {
            userVisibleLoaded = false;
            pendingVisibleOnly = true;
            visibilityChanged = true;
            Timber.d("PendingTodayRoute userVisible visible only");

            if (getView() != null) {
                Timber.d("PendingTodayRoute userVisible visible only iff ");
                initViews();
            }
        } else if (!iIsVisibleToUser && visibilityChanged) {
            // A hidden hint after any visible one clears both pending flags, so a view created
            // later does not run initViews for a page that is no longer shown.
            pendingVisibleOnly = false;
            userVisibleLoaded = false;
            Timber.d("PendingTodayRoute userVisible not visible");
        }
    }

    /**
     * Holder for create; the constructor taking DefaultConstructorMarker only delegates to the
     * private one so that the FACTORY field can be built.
     */
    public static final class Factory {
        private Factory() {
        }

        public final PendingClaims create() {
            return new PendingClaims();
        }

        public  Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
