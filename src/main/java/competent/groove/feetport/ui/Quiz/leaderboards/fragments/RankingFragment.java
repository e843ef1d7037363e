/*
 * Shows the overall quiz ranking as one tab page backed by a RecyclerView. Loading starts either
 * from setUserVisibleHint, when the page becomes visible while the fragment is added, or from
 * onCreateView, when visibility arrived earlier and left isLoadPending set. loadRanking shows a
 * loading indicator and asks RankingPresenter to fetch. The presenter later calls showRankings on
 * the main thread, which hides the loader and installs a new RankingAdapter. The presenter and
 * DataManager come from injection and the RecyclerView from ButterKnife binding, so their getters
 * throw until onCreate or onCreateView has run.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.Quiz.leaderboards.adapter.RankingAdapter;
import competent.groove.feetport.ui.Quiz.leaderboards.model.RankingData;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.view.RankingView;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class RankingFragment extends BaseFragment implements RankingView, CalendarTab {
    @Inject
    public DataManager dataManager;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @Inject
    public RankingPresenter mPresenter;
    /**
     * True only after a load was started directly from a visible hint while added; reset when the
     * page is hidden or shown before it is added.
     */
    private boolean isVisibleLoaded;

    /**
     * Set when the page became visible before isAdded() was true; onCreateView reads it to start
     * the deferred load.
     */
    private boolean isLoadPending;

    /**
     * Marks that a visible hint has arrived at least once, so a hidden hint resets the load flags
     * only after the page was shown.
     */
    private boolean hasVisibilityChanged;
    /**
     * Replaced on every showRankings call; it is null until the first result arrives.
     */
    private RankingAdapter rankingAdapter;
    public View rootView;

    /**
     * Exceptions from showLoading or the presenter call are printed and swallowed; the outcome
     * arrives later through showRankings or handleRetrofitError.
     */
    private void loadRanking() {
        try {
            showLoading();
            getPresenter().fetchRolePermissions();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the list parsed by RankingPresenter, which is empty when the server answered 204. A
     * fresh layout manager and adapter are set on each call, so a repeated load replaces the
     * previous rows rather than appending. requireActivity throws if the fragment is detached, and
     * that is printed by the catch.
     */
    @Override
    public void showRankings(ArrayList<RankingData> rankList) {
        try {
            hideLoading();
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
            FragmentActivity fragmentActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");

            rankingAdapter = new RankingAdapter(fragmentActivity, rankList, getDataManager());
            getRecyclerView().setAdapter(rankingAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
    }

    /**
     * Injection has to precede attachView, because getPresenter throws while mPresenter is still
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            activityComponent().inject(this);
            getPresenter().attachView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final RankingPresenter getPresenter() {
        RankingPresenter rankingPresenter = this.mPresenter;
        if (rankingPresenter != null) {
            return rankingPresenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerview;
        if (recyclerView != null) {
            return recyclerView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
            throw null;
        }
    }

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view1");
            throw null;
        }
    }

    /**
     * Inflates the recycler layout, stores it as rootView and binds recyclerview before anything
     * touches getRecyclerView. Injection and attachView run here again, as in onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        try {
            timber.log.Timber.d("viewcreated AnalysisFragment onCreateView ");
            View inflate = inflater.inflate(R.layout.recycler, container, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…cycler, container, false)");
            this.setRootView(inflate);
            ButterKnife.bind(this, getRootView());
            activityComponent().inject(this);
            getPresenter().attachView(this);
            // For example, setUserVisibleHint(true) arriving before the fragment is added leaves
            // isVisibleLoaded false and isLoadPending true, so this check fires once the
            // RecyclerView is bound.
            try {
                // The tab became visible before its view existed, so load now
                if (!isVisibleLoaded && isLoadPending) {
                    loadRanking();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            timber.log.Timber.d("Fragmentcycle onCreateView ");
            return getRootView();
        } catch (Exception e) {
            e.printStackTrace();
            return super.onCreateView(inflater, container, savedInstanceState);

        }
    }

    /**
     * Rejects null, so rootView can only ever hold an inflated view.
     */
    public final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        rootView = view;
    }

    /**
     * There are three cases. Visible and added loads immediately. Visible but not yet added defers
     * the load through isLoadPending. Hidden after an earlier visible hint clears both load flags.
     * A hidden hint that comes before any visible one changes nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            timber.log.Timber.d("viewcreated AnalysisFragment setUserVisibleHint ");
            if (isVisibleToUser && isAdded()) {
                isVisibleLoaded = true;
                isLoadPending = false;
                hasVisibilityChanged = true;
                try {
                    loadRanking();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timber.log.Timber.d("AnalysisFragment setUserVisibleHint 111 ");
            } else if (isVisibleToUser) {
                // Not attached yet: defer loading until onCreateView
                isVisibleLoaded = false;
                isLoadPending = true;
                hasVisibilityChanged = true;
                timber.log.Timber.d("AnalysisFragment setUserVisibleHint 222 ");
            } else if (!isVisibleToUser && hasVisibilityChanged) {
                isLoadPending = false;
                isVisibleLoaded = false;
                timber.log.Timber.d("AnalysisFragment setUserVisibleHint 333 ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty; loading here is driven by setUserVisibleHint and onCreateView, not by these tab
     * callbacks.
     */
    @Override
    public void onTabSelected() {
    }

    @Override
    public void onTabDeselected() {
    }
}
