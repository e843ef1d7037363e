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

import DebugLogger.DebugLogRoot.Logger;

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

import kotlin.f0.StringsKt;
import kotlin.z.d.DefaultConstructorMarker;
import kotlin.z.d.Intrinsics;

public final class PendingClaims extends BaseFragment implements PendingClaimView, CalendarTab {
    /**
     * ClaimManagementActivity creates this fragment through FACTORY on every resume.
     */
    public static final Factory FACTORY = new Factory(null);
    private ClaimManagementActivity parentActivity;

    @Inject
    public PrefsDataManager mPrefsManager;

    @Inject
    public PendingClaimPresenter mPresenter;

    public View rootView;

    private ClaimTripsAdapter claimsAdapter;

    private boolean pendingVisibleOnly;
    private boolean userVisibleLoaded;
    private boolean visibilityChanged;
    private boolean hasStay;
    private boolean hasFood;
    private boolean hasTravel;
    private boolean hasOther;
    private boolean hasFuel;


    /**
     * Resets the stored claim trip id before opening NewClaimActivity. The "pending" from-screen
     * value goes with the intent.
     */
    private static final void openNewClaim(PendingClaims this$0, View it) {
        Intrinsics.e(this$0, "this$0");
        try {
            this$0.getPrefsManager().setClaimTripId("");
            Intent intent = new Intent(this$0.O6(), NewClaimActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getFromScreenKey(), "pending");

            this$0.v9(intent);
            this$0.Y8().finish();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Visibility 0 is VISIBLE. Visibility 4 is INVISIBLE, so the subtitle is hidden but keeps its
     * space in the layout.
     */
    private void showEmptyState() {
        try {
            ((LinearLayout) getRootView().findViewById(R.id.emptyLayout)).setVisibility(0);
            ((ImageView)getRootView().findViewById(R.id.emptyImage)).setImageResource(R.drawable.ic_trip);
            ((RobotoRegularTextView)getRootView().findViewById(R.id.emptyTitle)).setText(r7().getString(R.string.empty_title_trips));
            ((RobotoRegularTextView)getRootView().findViewById(R.id.emptySubtitle)).setVisibility(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabDeselected() {
        Logger.d("getClaims onPauseFragment ");
    }

    @Override

    public void onTabSelected() {

        try {
            Logger.d("getClaims onResumeFragment ");

        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    @Override
    public void showClaimTrips(ArrayList<ClaimTrips> iTripsList) {
        try {
            Intrinsics.c(iTripsList);
            // An empty list still goes on to setAdapterData below, so the adapter is updated as
            // well as the empty layout being shown.
            if (iTripsList.size() == 0) {
                showEmptyState();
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
            ClaimTripsAdapter claimTripsAdapter = claimsAdapter;
            Intrinsics.c(claimTripsAdapter);
            ModifyThemeColour themeColour = getModifyThemeColour();
            FragmentActivity fragmentActivity = O6();
            Intrinsics.c(iTripsList);
            // The five category flags come from showCadres. Trips are requested only after the
            // cadre loop there has finished.
            claimTripsAdapter.setAdapterData(themeColour,
                    fragmentActivity, iTripsList,
                    hasTravel, hasFuel, hasOther, hasFood, hasStay,
                    new TripSelectListener() {
                        @Override
                        public void onTripSelected(String selectedTrip,
                                                   String selectedAction, String actionParam) {
                            try {
                                // "edit" stores the selected trip id and opens NewClaimActivity
                                // with actionParam. It then finishes the host activity. Actions
                                // other than "edit" and "send" are ignored.
                                if (StringsKt.l(selectedAction, "edit", true)) {
                                    getPrefsManager().setClaimTripId(selectedTrip);

                                    Intent intent = new Intent(O6(), NewClaimActivity.class);
                                    intent.putExtra(AppConstants.INSTANCE.getFromScreenKey(), "pending");

                                    intent.putExtra(AppConstants.param1Key, "" + actionParam);

                                    intent .setFlags(32768);
                                            intent .setFlags(67108864);
                                    v9(intent);

                                    Activity activity = PendingClaims.this.O6();
                                    Intrinsics.c(activity);
                                    activity.finish();
                                } else if (StringsKt.l(selectedAction, "send", true)) {
                                    try {
                                        // A null selectedTrip stops the send here, and the
                                        // exception is only logged.
                                        PendingClaimPresenter presenter = getPresenter();
                                        Intrinsics.c(selectedTrip);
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

    @Override
    public void onTripSynced() {
        // After a trip is synced, switch the host pager to index 1, the Sent tab.
        try {
            AppCompatActivity activity = parentActivity;
            Intrinsics.c(activity);
            ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
            Intrinsics.c(viewPager);
            viewPager.setCurrentItem(1);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final PrefsDataManager getPrefsManager() {
        PrefsDataManager prefsDataManager = mPrefsManager;
        if (prefsDataManager == null) {
            Intrinsics.t("mPrefsManager");
            throw null;
        }
        return prefsDataManager;
    }

    public final PendingClaimPresenter getPresenter() {
        PendingClaimPresenter pendingClaimPresenter = mPresenter;
        if (pendingClaimPresenter == null) {
            Intrinsics.t("mPresenter");
            throw null;
        }
        return pendingClaimPresenter;
    }

    /**
     * rootView is set only in onCreateView. Calling this earlier does not return a view.
     */
    public final View getRootView() {
        View view = rootView;
        if (view == null) {
            Intrinsics.t("view1");
            throw null;
        }
        return view;
    }

    /**
     * The host must be a ClaimManagementActivity, or the cast fails and toolbar and FAB setup are
     * skipped. This can run more than once. Each run sets the title and FAB listener again, builds
     * a new adapter and reloads the cadres.
     */
    public final void initViews() {
        try {
            parentActivity = (ClaimManagementActivity) O6();
            AppCompatActivity activity = parentActivity;
            Intrinsics.c(activity);
            Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            Intrinsics.c(toolbar);
            toolbar.setTitle("" + r7().getString(R.string.pending_trips));
            AppCompatActivity activity2 = parentActivity;
            Intrinsics.c(activity2);
            FloatingActionButton floatingActionButton = (FloatingActionButton) activity2.findViewById(R.id.addFab);
            Intrinsics.c(floatingActionButton);
            floatingActionButton.setVisibility(View.VISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            AppCompatActivity activity3 = parentActivity;
            Intrinsics.c(activity3);
            FloatingActionButton floatingActionButton2 = (FloatingActionButton) activity3.findViewById(R.id.addFab);
            Intrinsics.c(floatingActionButton2);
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
        Intrinsics.e(iInflater, "inflater");

        // The view must be inflated and stored before injection and initViews, because initViews
        // reads the root view.
        View view = iInflater.inflate(R.layout.claims, iContainer, false);
        Intrinsics.d(view, "inflater.inflate(R.layou\u2026claims, container, false)");
        setRootView(view);
        ActivityComponent applicationComponent = activityComponent();
        Intrinsics.c(applicationComponent);
        applicationComponent.inject(this);
        getPresenter().onAttach(this);
        try {
            // initViews runs here only when a visible-only request arrived before the view
            // existed. Otherwise it runs from the visibility callback instead.
            if (userVisibleLoaded || !pendingVisibleOnly) {
            } else {
                Logger.d("PendingTodayRoute userVisible visible only on create ");
                initViews();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            AnimationUtils.loadAnimation(O6(), R.anim.fab_open);
            AnimationUtils.loadAnimation(O6(), R.anim.fab_close);
            AnimationUtils.loadAnimation(O6(), R.anim.rotate_forward);
            AnimationUtils.loadAnimation(O6(), R.anim.rotate_backward);
        } catch (Exception e22) {
            e22.printStackTrace();
        }

        return getRootView();
    }


    /**
     * Starts the chain: cadres load first, then showCadres sets the category flags and requests
     * the trips.
     */
    public final void setupRecyclerView(RecyclerView iRecyclerView) {
        RecyclerView recyclerView = iRecyclerView;
        Intrinsics.c(recyclerView);
        recyclerView.setHasFixedSize(true);
        this.claimsAdapter = new ClaimTripsAdapter();
        iRecyclerView.setAdapter(claimsAdapter);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(O6()));
        try {
            getPresenter().loadCadres();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public void showCadres(ArrayList<CadreInfo> iCadres) {
        try {
            int i = 0;
            Intrinsics.c(iCadres);
            // The loop covers indices 0 to size inclusive. An empty list gives -1, which skips the
            // loop but still loads the trips.
            int size = iCadres.size() - 1;
            if (size >= 0) {
                while (true) {
                    int i2 = i + 1;
                    // Flags are only ever set to true, never cleared, so repeated loads keep any
                    // earlier matches.
                    if (StringsKt.l(iCadres.get(i).getName(), "travel", true)) {
                        hasTravel = true;
                    } else if (StringsKt.l(iCadres.get(i).getName(), "food", true)) {
                        hasFood = true;
                    } else if (StringsKt.l(iCadres.get(i).getName(), "stay", true)) {
                        hasStay = true;
                    } else if (StringsKt.l(iCadres.get(i).getName(), "other", true)) {
                        hasOther = true;
                    } else if (StringsKt.l(iCadres.get(i).getName(), "fuel", true)) {

                        // A fuel cadre alone is not enough; the presenter's fuel setting decides
                        // hasFuel.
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
        try {
            getPresenter().loadClaimTrips();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void setRootView(View view1) {
        Intrinsics.e(view1, "<set-?>");
        rootView = view1;
    }

    @Override
    public void u8() {
        super.u8();
    }

    @Override
    public void u9(boolean iIsVisibleToUser) {
        super.u9(iIsVisibleToUser);
        // The first branch runs initViews at once. The second sets pendingVisibleOnly and runs
        // initViews only when C7() is non-null; otherwise onCreateView acts on the flag later.
        if (iIsVisibleToUser && P7()) {
            userVisibleLoaded = true;
            pendingVisibleOnly = false;
            visibilityChanged = true;
            Logger.d("PendingTodayRoute userVisible visible and resumed");
            initViews();
        } else if (iIsVisibleToUser) {
            userVisibleLoaded = false;
            pendingVisibleOnly = true;
            visibilityChanged = true;
            Logger.d("PendingTodayRoute userVisible visible only");

            if (C7() != null) {
                Logger.d("PendingTodayRoute userVisible visible only iff ");
                initViews();
            }
        } else if (!iIsVisibleToUser && visibilityChanged) {
            pendingVisibleOnly = false;
            userVisibleLoaded = false;
            Logger.d("PendingTodayRoute userVisible not visible");
        }
    }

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
