/*
 * Shows a list of dashboard reports in an accordion and loads each report's chart data on demand.
 * onCreateView injects dependencies and attaches the presenter. setupAccordion then registers the
 * collapsed and expanded view factories, restores the saved expanded id and calls loadData; it
 * runs either from onCreateView or from setUserVisibleHint, depending on whether the fragment was
 * resumed when it became visible. showDashboardGraphsList fills the accordion. An item reaching
 * state 0 picks either a network fetch or a stored load, and showDashboardGraphs or showLineGraphs
 * rebuild the expanded factory with the resulting data and currentGraphs. Exceptions throughout
 * are printed rather than rethrown.
 */
package competent.groove.feetport.ui.dashboard.analysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.feetport.bsnl.sfas.salesport.R;
import com.sysdata.widget.accordion.FancyAccordionView;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData;
import competent.groove.feetport.data.db.model.DashboardGraphsData;
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData;
import competent.groove.feetport.data.db.model.DashboardLineGraphsData;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dashboard.analysis.model.SampleCollapsedViewHolder;
import competent.groove.feetport.ui.dashboard.analysis.model.SampleExpandedViewHolder;
import competent.groove.feetport.ui.dashboard.analysis.model.SampleItem;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every setup step and view callback reaches the accordion through getRootView, so each of them
 * needs onCreateView to have run first.
 */
public final class DashboardGraphs extends BaseFragment implements DashboardGraphsView {

    /**
     * Filled by component.inject in onCreateView and read through getPresenter, which throws while
     * this is still null.
     */
    @Inject
    public DashboardGraphsPresenter mPresenter;

    /**
     * Passed to every expanded-view factory and read through getDataManager, which throws while
     * this is still null.
     */
    @Inject
    public DataManager dataManager;

    /**
     * Item whose state changed last, set by onAccordionItemChanged; it stays null until the first
     * change.
     */
    private SampleItem currentItem;

    /**
     * True once setupAccordion has run from setUserVisibleHint while resumed; while it is true,
     * onCreateView does not run setup again.
     */
    private boolean isVisibleLoaded;
    /**
     * Set when the fragment became visible before it was resumed; onCreateView runs setupAccordion
     * only when this is true and isVisibleLoaded is false.
     */
    private boolean pendingLoad;
    /**
     * Bundle from onCreateView or onViewCreated, read by setupAccordion for the saved expanded id;
     * on a fresh start it is null and no id is restored.
     */
    private Bundle savedState;
    /**
     * Records that a visible hint has arrived at least once; a later hidden hint clears the other
     * two flags only when this is set.
     */
    private boolean visibilityChanged;

    /**
     * Report of the item last seen in state 0, handed to each expanded-view factory built after
     * that; it stays null until then.
     */
    private competent.groove.feetport.data.db.model.DashboardGraphs currentGraphs;

    public View rootView;

    /**
     * Throws an uninitialized-property exception if called before onCreateView stores the inflated
     * layout; callers inside try blocks catch and print it.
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
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    /**
     * The listener forwards each accordion change, together with this fragment, to the static
     * onAccordionItemChanged; it is built here so the final field is set before any setup uses it.
     */
    public DashboardGraphs() {
        com.sysdata.widget.accordion.f.f_2 listener = (accordionItem, state) -> onAccordionItemChanged(DashboardGraphs.this, accordionItem, state);
        this.clickListener = listener;
    }

    private final com.sysdata.widget.accordion.f.f_2 clickListener;

    /**
     * Registers both view factories with the shared clickListener, restores the saved expanded id
     * and then calls loadData. Any exception, such as a missing accordion view or an uninjected
     * presenter, is printed and the remaining steps are skipped.
     */
    private final void setupAccordion() {
        try {
            FancyAccordionView accordion = getRootView().findViewById(R.id.accordion);
            Intrinsics.checkNotNull(accordion);
            accordion.k(SampleCollapsedViewHolder.Factory.Companion.create(R.layout.dashboard_graphs_layout_collapsed), this.clickListener, 1);
            FancyAccordionView accordionExpanded = getRootView().findViewById(R.id.accordion);
            Intrinsics.checkNotNull(accordionExpanded);
            // This factory gets no metadata and currentGraphs as it is at setup time, which is
            // null unless an item has already reached state 0; the result callbacks below replace
            // it with one that carries fetched data.
            accordionExpanded.m(SampleExpandedViewHolder.Factory.Companion.createFactory(R.layout.dashboard_graphs_layout_expanded, null,
                    null, this.currentGraphs, getContext(), getDataManager(), getPresenter()), this.clickListener, 1);


            if (savedState != null) {
                FancyAccordionView accordionRestored = getRootView().findViewById(R.id.accordion);
                Intrinsics.checkNotNull(accordionRestored);
                Bundle savedBundle = this.savedState;
                Intrinsics.checkNotNull(savedBundle);
                // -1 is the fallback when the bundle has no expandedId key, that is, when
                // onSaveInstanceState stored nothing.
                long restored = savedBundle.getLong("expandedId", -1L);
                accordionRestored.setExpandedItemId(restored);
            }
            // Reached only when every step above succeeded, since any exception jumps straight to
            // the catch.
            loadData();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private final void loadData() {
        getPresenter().loadDashboardGraphs();
    }

    /**
     * The changed item becomes currentItem whatever the state. State 1 only logs and any state
     * other than 0 or 1 returns. State 0 copies the item's report into currentGraphs and requests
     * that report's data.
     */
    private static final void onAccordionItemChanged(DashboardGraphs fragment, com.sysdata.widget.accordion.f.d accordionItem, int state) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Casts the item's payload to SampleItem; a payload of another type throws
        // ClassCastException here, outside the try block, so it is not caught in this method.
        SampleItem data = (SampleItem) accordionItem.f().a;
        fragment.setCurrentItem(data);
        if (state != 0) {
            if (state != 1) return;
            timber.log.Timber.d("DashboardGraphs Expandeeeeed");
        } else {
            timber.log.Timber.d("DashboardGraphs Collapsedddd");
            try {
                SampleItem currentItem = fragment.getCurrentItem();
                Intrinsics.checkNotNull(currentItem);
                fragment.setCurrentGraphs(currentItem.getDashboardGraphs());
                SampleItem currentItem2 = fragment.getCurrentItem();
                Intrinsics.checkNotNull(currentItem2);
                competent.groove.feetport.data.db.model.DashboardGraphs graphs = currentItem2.getDashboardGraphs();
                Intrinsics.checkNotNull(graphs);
                // api_time is compared directly with DateUtils.currentMillis(). For example,
                // api_time 1000 with a current time of 1500 fetches from the network, while
                // api_time 1500 with a current time of 1500 reads the stored copy.
                long time = graphs.getApi_time();
                long currentTime = DateUtils.INSTANCE.currentMillis();
                timber.log.Timber.d(Intrinsics.stringPlus("api time  ", Long.valueOf(time)));
                timber.log.Timber.d(Intrinsics.stringPlus("api time  time  ", Long.valueOf(currentTime)));
                // Past the stored api time: request the graph data again
                if (currentTime > time) {
                    // The loading indicator is shown only on the network path; showDashboardGraphs
                    // and showLineGraphs hide it.
                    fragment.showLoading();
                    SampleItem currentItem3 = fragment.getCurrentItem();
                    Intrinsics.checkNotNull(currentItem3);
                    competent.groove.feetport.data.db.model.DashboardGraphs graphs2 = currentItem3.getDashboardGraphs();
                    Intrinsics.checkNotNull(graphs2);
                    int selected_interval_pos = graphs2.getSelected_interval_pos();
                    // Maps the stored interval position to the value passed to the presenter: 1
                    // gives 2, 2 gives 6, 3 gives 9, 4 gives 14, 5 gives 21 and 6 gives -1, while
                    // any other position, including 0, gives 0.
                    int interval = selected_interval_pos != 1 ? selected_interval_pos != 2 ? selected_interval_pos != 3 ? selected_interval_pos != 4 ? selected_interval_pos != 5 ? selected_interval_pos != 6 ?
                            0 : -1 : 21 : 14 : 9 : 6 : 2;
                    SampleItem currentItem4 = fragment.getCurrentItem();
                    Intrinsics.checkNotNull(currentItem4);
                    competent.groove.feetport.data.db.model.DashboardGraphs graphs3 = currentItem4.getDashboardGraphs();
                    Intrinsics.checkNotNull(graphs3);
                    // Case-insensitive match, so "Line" or "LINE" also take the line path; a null
                    // graph type does not match and falls to the other branch.
                    if (kotlin.text.StringsKt.equals(graphs3.getGraph_type(), "line", true)) {
                        DashboardGraphsPresenter mPresenter = fragment.getPresenter();
                        SampleItem currentItem5 = fragment.getCurrentItem();
                        Intrinsics.checkNotNull(currentItem5);
                        competent.groove.feetport.data.db.model.DashboardGraphs graphs4 = currentItem5.getDashboardGraphs();
                        Intrinsics.checkNotNull(graphs4);
                        // The first two arguments are empty strings; the line fetch takes auto_id
                        // as it is, while the other fetch gets it as a string.
                        mPresenter.fetchLineGraphsData("", "", graphs4.getAuto_id(), Intrinsics.stringPlus("", Integer.valueOf(interval)));
                    } else {
                        DashboardGraphsPresenter mPresenter2 = fragment.getPresenter();
                        SampleItem currentItem6 = fragment.getCurrentItem();
                        Intrinsics.checkNotNull(currentItem6);
                        competent.groove.feetport.data.db.model.DashboardGraphs graphs5 = currentItem6.getDashboardGraphs();
                        Intrinsics.checkNotNull(graphs5);
                        // Concatenation with "" turns both values into strings, so position 4 is
                        // sent as "14".
                        mPresenter2.fetchGraphsData("", "", Intrinsics.stringPlus("", graphs5.getAuto_id()), Intrinsics.stringPlus("", Integer.valueOf(interval)));
                    }
                } else {
                    SampleItem currentItem7 = fragment.getCurrentItem();
                    Intrinsics.checkNotNull(currentItem7);
                    competent.groove.feetport.data.db.model.DashboardGraphs graphs6 = currentItem7.getDashboardGraphs();
                    Intrinsics.checkNotNull(graphs6);
                    if (kotlin.text.StringsKt.equals(graphs6.getGraph_type(), "line", true)) {
                        DashboardGraphsPresenter mPresenter3 = fragment.getPresenter();
                        SampleItem currentItem8 = fragment.getCurrentItem();
                        Intrinsics.checkNotNull(currentItem8);
                        competent.groove.feetport.data.db.model.DashboardGraphs graphs7 = currentItem8.getDashboardGraphs();
                        Intrinsics.checkNotNull(graphs7);
                        // Not past api_time, so the stored data for this auto_id is loaded and no
                        // loading indicator is shown.
                        mPresenter3.loadStoredLineGraphsData(graphs7.getAuto_id());
                    } else {
                        DashboardGraphsPresenter mPresenter4 = fragment.getPresenter();
                        SampleItem currentItem9 = fragment.getCurrentItem();
                        Intrinsics.checkNotNull(currentItem9);
                        competent.groove.feetport.data.db.model.DashboardGraphs graphs8 = currentItem9.getDashboardGraphs();
                        Intrinsics.checkNotNull(graphs8);
                        mPresenter4.loadStoredGraphsData(graphs8.getAuto_id());
                    }
                }
            } catch (Exception error) {
                // A null current item or a null report lands here.
                error.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        timber.log.Timber.d("Fragmentcycle onAttach ");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        timber.log.Timber.d("viewcreated AnalysisFragment onCreateView ");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflatedView = layoutInflater.inflate(R.layout.fragment_dashboard_graphs, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "inflater.inflate(R.layou\u2026graphs, container, false)");
        setRootView(inflatedView);

        ActivityComponent component = activityComponent();
        Intrinsics.checkNotNull(component);

        // Injection must come before getPresenter, which throws while mPresenter is null, and
        // before setupAccordion, which passes the data manager and presenter to the factories.
        component.inject(this);
        getPresenter().attachView(this);

        // Stored before the setup call below so the restored expanded id is available to it.
        this.savedState = bundle;
        try {
            // Runs setup only when a visible hint arrived before the fragment was resumed; when
            // the hint comes after resume, setUserVisibleHint runs the setup itself.
            if (!this.isVisibleLoaded && this.pendingLoad) {
                setupAccordion();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }


        timber.log.Timber.d("Fragmentcycle onCreateView ");
        return getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);


        // onViewCreated runs after onCreateView, which has already stored this same bundle for
        // any setupAccordion call made from there.
        this.savedState = savedInstanceState;

        timber.log.Timber.d("Fragmentcycle onViewCreated ");


    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            timber.log.Timber.d("Fragmentcycle ondetach ");
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Like onCreate, onViewStateRestored and onResume below, this only logs after delegating to
     * the superclass.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        timber.log.Timber.d("Fragmentcycle onActivityCreated ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timber.log.Timber.d("Fragmentcycle onCreate ");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        timber.log.Timber.d("Fragmentcycle onViewStateRestored ");
    }


    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.d("screenShotCaptured graphs onRsume  ");
    }

    /**
     * Saves the expanded item id under the key that setupAccordion reads back; when the view or
     * accordion is missing nothing is saved, and a later restore falls back to -1.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.rootView != null) {
            FancyAccordionView accordion = this.rootView.findViewById(R.id.accordion);
            if (accordion != null) {
                outState.putLong("expandedId", accordion.getExpandedItemId());
            }
        }
    }



    /**
     * Builds one accordion entry per result from the report name, its description, the report
     * object and the host activity, then hands the whole list to the accordion in one call. A null
     * entry or a null report name throws before setAdapterItems, so the accordion keeps its
     * previous items; an empty result sets an empty list.
     */
    @Override
    public void showDashboardGraphsList(RealmResults<competent.groove.feetport.data.db.model.DashboardGraphs> dashboardGraphs) {
        try {
            Intrinsics.checkNotNull(dashboardGraphs);
            timber.log.Timber.d(Intrinsics.stringPlus("itemHolders  dashboardGraphs ", dashboardGraphs.size()));
            // The size only sets the capacity; the list starts empty, so the next log prints 0.
            List<com.sysdata.widget.accordion.c> itemHolders = new ArrayList<>(dashboardGraphs.size());
            timber.log.Timber.d(Intrinsics.stringPlus("itemHolders  ", itemHolders.size()));

            for (int i = 0; i < dashboardGraphs.size(); i = i + 1) {
                competent.groove.feetport.data.db.model.DashboardGraphs nameSource = dashboardGraphs.get(i);
                Intrinsics.checkNotNull(nameSource);
                String reportName = nameSource.getReport_name();
                Intrinsics.checkNotNull(reportName);
                competent.groove.feetport.data.db.model.DashboardGraphs descSource = dashboardGraphs.get(i);
                Intrinsics.checkNotNull(descSource);
                // Only the name is null-checked; the description may be null.
                String reportDesc = descSource.getReport_desc();
                competent.groove.feetport.data.db.model.DashboardGraphs graphs = dashboardGraphs.get(i);
                Intrinsics.checkNotNull(graphs);
                // requireActivity throws if the fragment is no longer attached, and that exception
                // is also caught below.
                androidx.fragment.app.FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

                itemHolders.add(new com.sysdata.widget.accordion.c(SampleItem.Companion.create(reportName,
                        reportDesc, graphs, activity), 1));

            }
            FancyAccordionView accordion = getRootView().findViewById(R.id.accordion);
            Intrinsics.checkNotNull(accordion);
            accordion.setAdapterItems(itemHolders);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * The loading indicator is hidden first so it is cleared even if the rest fails. Non-null
     * metadata rebuilds the expanded factory with that metadata and currentGraphs. Null metadata
     * rebuilds it with no data and no report. Both branches then request a redraw.
     */
    @Override
    public void showDashboardGraphs(DashboardGraphsMetaData dashboardGraphsMetaData) {
        try {
            hideLoading();
            if (dashboardGraphsMetaData != null) {
                RealmList<DashboardGraphsData> graphsData = dashboardGraphsMetaData.getGraph_data();
                Intrinsics.checkNotNull(graphsData);
                timber.log.Timber.d(
                        Intrinsics.stringPlus("graphsMetaData onSuccess ", graphsData.size()));
                FancyAccordionView accordion = getRootView().findViewById(R.id.accordion);
                Intrinsics.checkNotNull(accordion);
                accordion.m(SampleExpandedViewHolder.Factory.Companion.createFactory(
                        R.layout.dashboard_graphs_layout_expanded, null, dashboardGraphsMetaData,
                        this.currentGraphs, getContext(), getDataManager(), getPresenter()), this.clickListener, 1);
                try {
                    FancyAccordionView accordion1 = getRootView().findViewById(R.id.accordion);
                    Intrinsics.checkNotNull(accordion1);
                    // invalidate only schedules a redraw of the accordion view.
                    accordion1.invalidate();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            } else {

                timber.log.Timber.d("graphsMetaData onSuccess null ");
                FancyAccordionView accordion = getRootView().findViewById(R.id.accordion);
                Intrinsics.checkNotNull(accordion);
                accordion.m(SampleExpandedViewHolder.Factory.Companion.createFactory(R.layout.dashboard_graphs_layout_expanded,
                        null, null, null, getContext(), getDataManager(), getPresenter()), this.clickListener, 1);
                try {
                    ((FancyAccordionView) getRootView().findViewById(R.id.accordion)).invalidate();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }


    /**
     * Same flow as showDashboardGraphs for line charts, but the metadata goes in the factory's
     * first data slot. A null argument throws at checkNotNull and ends in the catch, with only the
     * loading indicator hidden.
     */
    @Override
    public void showLineGraphs(DashBoardLineGraphsMetaData dashBoardLineGraphsMetaData) {
        try {
            hideLoading();
            Intrinsics.checkNotNull(dashBoardLineGraphsMetaData);
            RealmList<DashboardLineGraphsData> graphsData = dashBoardLineGraphsMetaData.getGraph_data();
            Intrinsics.checkNotNull(graphsData);
            timber.log.Timber.d(Intrinsics.stringPlus("graphsMetaData  onLineGraphsSuccess ", graphsData.size()));

            FancyAccordionView accordion = getRootView().findViewById(R.id.accordion);
            Intrinsics.checkNotNull(accordion);
            accordion.m(SampleExpandedViewHolder.Factory.Companion.createFactory(R.layout.dashboard_graphs_layout_expanded, dashBoardLineGraphsMetaData,
                    null, this.currentGraphs, getContext(), getDataManager(), getPresenter()), this.clickListener, 1);
            ((FancyAccordionView) getRootView().findViewById(R.id.accordion)).invalidate();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Three cases. Visible with isResumed() true sets up the accordion now. Visible otherwise defers
     * setup to onCreateView. Hidden clears both flags, but only after some earlier visible call; a
     * hidden hint before any visible one changes nothing. visibilityChanged is never reset to
     * false.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        try {
            timber.log.Timber.d("viewcreated AnalysisFragment setUserVisibleHint ");
            try {
                // The fragment is already resumed, so setup runs now; pendingLoad is cleared so
                // onCreateView will not repeat it.
                if (visible && isResumed()) {
                    this.isVisibleLoaded = true;
                    this.pendingLoad = false;
                    this.visibilityChanged = true;
                    try {
                        setupAccordion();
                    } catch (Exception error2) {
                        error2.printStackTrace();
                    }
                    timber.log.Timber.d("AnalysisFragment setUserVisibleHint 111 ");
                } else if (visible) {
                    // View not ready yet: set up the accordion in onCreateView
                    this.isVisibleLoaded = false;
                    this.pendingLoad = true;
                    this.visibilityChanged = true;
                    timber.log.Timber.d("AnalysisFragment setUserVisibleHint 222 ");
                } else if (!visible && this.visibilityChanged) {
                    this.pendingLoad = false;
                    this.isVisibleLoaded = false;
                    timber.log.Timber.d("AnalysisFragment setUserVisibleHint 333 ");
                }
            } catch (Exception error3) {
                // The nested handlers only print the error again.
                try {
                    error3.printStackTrace();
                } catch (Exception error4) {
                    try {
                        error4.printStackTrace();
                    } catch (Exception error5) {
                        error3 = error5;
                        error3.printStackTrace();
                    }
                }
            }
        } catch (Exception error6) {
            error6.printStackTrace();
        }
    }

    public final SampleItem getCurrentItem() {
        return currentItem;
    }

    public final void setCurrentItem(SampleItem sampleItem) {
        this.currentItem = sampleItem;
    }

    /**
     * Throws instead of returning null, like getPresenter; injection sets both fields.
     */
    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    public final DashboardGraphsPresenter getPresenter() {
        DashboardGraphsPresenter dashboardGraphsPresenter = this.mPresenter;
        if (dashboardGraphsPresenter != null) {
            return dashboardGraphsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Called only from onAccordionItemChanged in state 0.
     */
    public final void setCurrentGraphs(competent.groove.feetport.data.db.model.DashboardGraphs dashboardGraphs) {
        this.currentGraphs = dashboardGraphs;
    }



}
