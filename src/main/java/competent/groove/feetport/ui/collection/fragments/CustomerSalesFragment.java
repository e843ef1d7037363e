/*
 * Shows a customer's orders and sales as a list in a CustomerDetailActivity tab. onCreateView
 * inflates the layout, injects dependencies, attaches CustomerSalesPresenter, and themes the
 * host's detailFab with a cart icon whose taps go to "order_tab". It then gives the list a layout
 * manager. Each time the menu is prepared, onPrepareOptionsMenu reads the beat plan item from the
 * intent and passes its customer and beat plan ids to the presenter's sendTrackingData. Through
 * the CustomerSalesView callback showCustomerSales, the presenter delivers orders; a new adapter
 * is built for each call and the empty state shows when it has no rows.
 */
package competent.groove.feetport.ui.collection.fragments;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.adapter.CustomerOrderAdapter;
import competent.groove.feetport.ui.collection.view.CustomerSalesView;
import competent.groove.feetport.ui.collection.model.CustomerSalesModel;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class CustomerSalesFragment extends BaseFragment implements CustomerSalesView {
    /**
     * Reread from the intent each time the menu is prepared.
     */
    private BeatPlanItem selectedData;

    /**
     * Replaced by a new adapter on every showCustomerSales call.
     */
    private CustomerOrderAdapter salesAdapter;

    /**
     * The most recent menu passed to onPrepareOptionsMenu.
     */
    private Menu optionsMenu;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public CustomerSalesPresenter mPresenter;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_customer_tasks, container, false);
        setRootView(view);
        activityComponent().inject(this);
        getPresenter().attachView(this);

        // detailFab belongs to the host and is also themed by the info tab; whichever fragment ran
        // onCreateView last sets its icon and tap target.
        try {
            CustomerDetailActivity activity = (CustomerDetailActivity) getActivity();
            Drawable myFabSrc = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) activity.findViewById(R.id.detailFab)).setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColour()));
                // The cart icon is copied and mutated before tinting so the shared resource keeps
                // its colours.
                myFabSrc = requireActivity().getResources().getDrawable(R.drawable.cart);
                Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                willBeWhite.mutate().setColorFilter(getModifyThemeColour().getAccentColour(), PorterDuff.Mode.MULTIPLY);

                ((FloatingActionButton) activity.findViewById(R.id.detailFab)).setImageDrawable(willBeWhite);

                ((FloatingActionButton) activity.findViewById(R.id.detailFab)).setOnClickListener(view1 -> {
                    openOrderTab(activity, view1);
                });
            }
        } catch (Exception e) {e.printStackTrace();}

        setupRecyclerView();

        return getRootView();
    }

    /**
     * A host of another type only prints a stack trace instead of switching tabs.
     */
    private static final void openOrderTab(Activity activity, View view) {
        try {
            ((CustomerDetailActivity) activity).onFabAction("order_tab");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the info tab, the RecyclerView stays visible; only noDataLayout is revealed with the
     * sales icon and order title. A missing view throws and skips the later steps.
     */
    private final void showEmptyState() {
        try {
            ((LinearLayout) getRootView().findViewById(R.id.noDataLayout)).setVisibility(View.VISIBLE);
            ((ImageView) getRootView().findViewById(R.id.emptyImageView)).setImageResource(R.drawable.ic_empty_sales);
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyTitleView)).setText(getResources().getString(R.string.empty_title_order));
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptySubtitleView)).setText("");
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Sets only the layout manager; the adapter arrives later in showCustomerSales.
     */
    private final void setupRecyclerView() {
        ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * A null configObject or visitStartsOn throws before a new adapter is made, so the list keeps
     * its previous contents.
     */
    @Override
    public void showCustomerSales(ArrayList<CustomerSalesModel> customerOrders, JSONArray configObject, String visitStartsOn) {
        try{
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Intrinsics.checkNotNull(configObject);
            Intrinsics.checkNotNull(visitStartsOn);

            // Each call builds a new adapter from the delivered list and config, discarding the
            // old one.
            salesAdapter = new CustomerOrderAdapter(activity,
                    customerOrders,
                    configObject,
                    visitStartsOn);

            ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setAdapter(salesAdapter);
            Intrinsics.checkNotNull(salesAdapter);
            // Passes the same list again along with the theme colours and preferences.
            salesAdapter.updateData(getModifyThemeColour(), customerOrders, getPrefsDataManager());

            try {
                // Zero rows after the update, for example an empty customerOrders, switches to the
                // empty state.
                if (((RecyclerView) getRootView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0) showEmptyState();
            } catch (Exception e) {e.printStackTrace();}
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Throws until injection has set mPresenter.
     */
    public final CustomerSalesPresenter getPresenter() {
        CustomerSalesPresenter customerSalesPresenter = this.mPresenter;
        if (customerSalesPresenter != null) {
            return customerSalesPresenter;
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

    /**
     * Android calls this whenever the menu is prepared or invalidated, so sendTrackingData can be
     * sent more than once for the same customer.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onPrepareOptionsMenu(menu);

        try {
            optionsMenu = menu;

            timber.log.Timber.d("productCollectionList onPrepareOptionsMenu ");

            try {
                selectedData = requireActivity().getIntent().getParcelableExtra(AppConstants.INSTANCE.getBeatPlanItemKey());

                CustomerSalesPresenter customerSalesPresenter = getPresenter();
                // Without the intent extra this throws, the catch absorbs it, and no tracking data
                // is sent.
                Intrinsics.checkNotNull(selectedData);
                String customerId = selectedData.getCustomerId();
                String beatPlanId = selectedData.getBeatPlanId();
                customerSalesPresenter.sendTrackingData(customerId, beatPlanId);
            } catch (Exception e) {e.printStackTrace();}
        } catch (Exception e) {e.printStackTrace();}
    }

    public final void setRootView(View view) {
        this.rootView = view;
    }
}
