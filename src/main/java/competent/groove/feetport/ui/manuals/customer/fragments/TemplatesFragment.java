/*
 * Lists message templates in an accordion and loads them when the tab becomes visible.
 * setupAccordion passes the collapsed and expanded view factories with a shared item listener to
 * the accordion, restores the expanded item id saved by onSaveInstanceState, then asks
 * TemplatesPresenter for the templates for the channel and name held statically in ShareCustomer.
 * The presenter's answer arrives in onCustomersLoaded, which turns each JSON entry into an
 * accordion row. As in FinalizeFragment, setUserVisibleHint runs setupAccordion at once when the
 * fragment is resumed and otherwise defers it to onCreateView through pendingLoad.
 */
package competent.groove.feetport.ui.manuals.customer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.sysdata.widget.accordion.FancyAccordionView;
import com.sysdata.widget.accordion.c;
import com.sysdata.widget.accordion.f.d;
import com.sysdata.widget.accordion.f.f_2;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.analysis.model.SampleCollapsedViewHolder;
import competent.groove.feetport.ui.dashboard.analysis.model.SampleItem;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.sample.SampleItemFactory;
import competent.groove.feetport.ui.manuals.customer.callbacks.CustomerListListener;
import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import timber.log.Timber;

public final class TemplatesFragment extends BaseFragment implements CustomerListListener, CalendarTab {

    @BindView(R.id.accodion_view)
    public FancyAccordionView accodion_view;

    /**
     * Holds the savedInstanceState from onCreateView until setupAccordion reads the expanded id
     * from it.
     */
    private Bundle savedArgs;
    public View rootView;
    /**
     * Same visibility flags as FinalizeFragment: visibilityHandled marks that a visible hint was
     * seen, visibleLoaded that setup ran from the hint, and pendingLoad that onCreateView must run
     * it.
     */
    private boolean visibilityHandled;
    private boolean visibleLoaded;
    private boolean pendingLoad;
    @Inject
    public TemplatesPresenter mPresenter;
    /**
     * One listener instance is reused for both view types; the lambda's first argument reaches
     * onItemEvent as the accordion item and its second as the event type.
     */
    private final f_2 itemListener = (event, position) -> onItemEvent(this, event, position);

    /**
     * Runs again on every visible hint while resumed, so the factories are passed and the
     * templates fetched again each time. Failures, including a missing activity or an unbound
     * accordion, are printed and stop the remaining steps.
     */
    private final void setupAccordion() {
        try {
            FancyAccordionView accordion = this.getAccodionView();
            Intrinsics.checkNotNull(accordion);


            accordion.k(

                    SampleCollapsedViewHolder.Factory.Companion.create(
                        R.layout.dashboard_graphs_layout_collapsed  ),


                    itemListener,
                    1
            );

            FancyAccordionView expandableAccordion = this.getAccodionView();
            Intrinsics.checkNotNull(expandableAccordion);
            expandableAccordion.m(

                                    SampleItemFactory.ExpandedViewBuilder.create(
                                            R.layout.expanded_view_filetemplates,
                                           getActivity() ),


                                    itemListener,
                                    1
                                );

            if (savedArgs != null) {
                FancyAccordionView expandedAccordion = this.getAccodionView();
                Intrinsics.checkNotNull(expandedAccordion);

                // With no saved id, the default -1L is passed.
                expandedAccordion.setExpandedItemId(savedArgs.getLong("expandedId", -1L));
                // Restored once, so a later visit keeps the item the user expanded since.
                savedArgs = null;
            }

            this.loadTemplates();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the channel and name from ShareCustomer's static accessors rather than from the host
     * activity, so no cast of the host is needed; a presenter failure is only printed.
     */
    private final void loadTemplates() {
        try {

            TemplatesPresenter presenter = this.getMPresenter();
            ShareCustomer.Companion companion = ShareCustomer.Companion;
            presenter.fetchTemplates(companion.getSharedCustomerPhone(), companion.getSharedCustomerName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every event first passes the item's payload, cast to SampleItem, to the empty
     * onItemSelected; a payload of another type throws ClassCastException here. Event types 0 and
     * 1 are only logged, and other values are ignored.
     */
    private static final void onItemEvent(TemplatesFragment fragment, d accordionItem, int eventType) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.onItemSelected((SampleItem) accordionItem.f().a);
        switch(eventType) {
            case 0:
                Timber.d("DashboardGraphs Collapsedddd");
                break;
            case 1:
                Timber.d("DashboardGraphs Expandeeeeed");
        }
    }
    /**
     * Throws Kotlin's UninitializedPropertyAccessException until ButterKnife has bound the
     * accordion.
     */
    public final FancyAccordionView getAccodionView() {
        FancyAccordionView accodion_view = this.accodion_view;
        if (accodion_view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accodion_view");
        }

        return accodion_view;
    }

    public final TemplatesPresenter getMPresenter() {
        TemplatesPresenter mPresenter = this.mPresenter;
        if (mPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return mPresenter;
    }

    public final View getRootView() {
        View rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view1");
        }

        return rootView;
    }

    /**
     * Injection and attachView come before binding, and binding comes before a deferred
     * setupAccordion, because that method reads both the accordion view and the presenter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.savedArgs = savedInstanceState;
        View view = inflater.inflate(R.layout.fragment_dashboard_graphs, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026graphs, container, false)");
        this.setRootView(view);
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        this.getMPresenter().attachView(this);

        ButterKnife.bind(this, this.getRootView());

        try {
            // The tab became visible before its view existed, so load now
            if (!visibleLoaded && pendingLoad) {
                this.setupAccordion();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception printError) {
                printError.printStackTrace();
            }
        }

        return this.getRootView();
    }

    public final void setRootView(View view1) {
        Intrinsics.checkNotNullParameter(view1, "<set-?>");
        this.rootView = view1;
    }



    public final void onItemSelected(SampleItem item) {
    }

    /**
     * Builds one row per array entry from its "template_name" and "template" strings; for
     * [{"template_name":"Welcome","template":"Hi"}], one SampleItem is created from "Welcome" and
     * "Hi". A missing key makes getString throw JSONException, so no items are set and the
     * accordion keeps its previous rows. Null data fails the check and is printed, and an empty
     * array sets an empty list.
     */
    @Override
    public void onCustomersLoaded(JSONArray data) {
        try {
            Intrinsics.checkNotNull(data);
            List<c> itemHolders = new ArrayList<>(data.length());
            Timber.d("itemHolders  " + itemHolders.size());
            int index = 0;

            for(int count = data.length(); index < count; ++index) {
                String customer_name = data.getJSONObject(index).getString("template_name");
                Intrinsics.checkNotNullExpressionValue(customer_name, "data.getJSONObject(index\u2026etString(\"template_name\")");
                String address = data.getJSONObject(index).getString("template");
                SampleItem sampleItem = SampleItem.Companion.create(customer_name, address, null, this.requireActivity());
                itemHolders.add(new c(sampleItem, 1));
            }

            FancyAccordionView accordion = this.getAccodionView();
            Intrinsics.checkNotNull(accordion);

            accordion.setAdapterItems(itemHolders);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same state machine as FinalizeFragment.setUserVisibleHint, with setupAccordion as the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String message = "viewcreated AnalysisFragment setUserVisibleHint ";

        try {
            Timber.d(message);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (isVisibleToUser && this.isResumed()) {
                this.pendingLoad = false;
                this.visibilityHandled = true;
                this.visibleLoaded = true;

                try {
                    this.setupAccordion();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                message = "AnalysisFragment setUserVisibleHint 111 ";
                Timber.d(message);
            } else if (isVisibleToUser) {
                this.visibleLoaded = false;
                this.pendingLoad = true;
                this.visibilityHandled = true;
                message = "AnalysisFragment setUserVisibleHint 222 ";

                Timber.d(message);
            } else if (!isVisibleToUser && this.visibilityHandled) {
                this.pendingLoad = false;
                this.visibleLoaded = false;
                message = "AnalysisFragment setUserVisibleHint 333 ";

                Timber.d(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the field directly instead of through getAccodionView, so saving state before binding
     * or after unbind writes nothing instead of throwing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.accodion_view != null) {
            outState.putLong("expandedId", this.accodion_view.getExpandedItemId());
        }
    }

    /**
     * Empty; loading follows setUserVisibleHint.
     */
    @Override
    public void onTabSelected() {

    }

    @Override
    public void onTabDeselected() {

    }


}
